package PrineVel.dom;

import java.io.Reader;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;

/**
 * A helper for building <code>org.w3c.dom.Document</code> instances; acquires and recycles JAXP {@link DocumentBuilder}.
 */
public class DOMBuilder {

  public static final String COPYRIGHT      = "(C) Copyright Acme Software 1997, 2003.";


  private final DocumentBuilder             m_builder;

  /**
   * Weak references let idle pooled builders be collected under memory pressure. All access
   * synchronizes on the list itself.
   */
  private static final LinkedList           m_objectPool = new LinkedList();

  /**
   * One factory is shared by all builders and configured once in the static block below.
   */
  private static final DocumentBuilderFactory m_dbf =
    DocumentBuilderFactory.newInstance();

  static {
    m_dbf.setNamespaceAware(true);
    try {
      // Turning off external entities keeps parsing from reading outside resources. If the first
      // call throws, the second is never attempted.
      m_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      m_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }
    catch (ParserConfigurationException ex) {
      //the parser does not support these features; keep its defaults
    }
  }

  private DOMBuilder(DocumentBuilder builder) {
    m_builder               = builder;
  }

  /**
   * @return a newly created instance of DOMBuilder.
   */
  public static DOMBuilder newInstance() throws DOMException {

    try {
      return new DOMBuilder(  m_dbf.newDocumentBuilder());
    }
    catch (ParserConfigurationException ex) {
      throw new DOMException( ex.toString());
    }
  }


  /**
   * Retrieve a DOMBuilder from the pool, or create one if the pool holds none.
   */
  public static DOMBuilder getInstance() throws DOMException {

    synchronized (m_objectPool) {
      while (!m_objectPool.isEmpty()) {
        // References cleared by the collector are discarded and the next is tried. An empty pool
        // falls through to newInstance.
        DOMBuilder builder  = (DOMBuilder) ((WeakReference) m_objectPool.removeFirst()).get();
        if (builder         != null) {
          return            builder;
        }
      }
    }
    return                  newInstance();
  }


  /**
   * Return the DOMBuilder instance to the pool.
   */
  public void release() {

    synchronized (m_objectPool) {
      // Release each builder once and stop using it afterwards. A builder queued twice could be
      // handed to two callers at once.
      m_objectPool.addLast( new WeakReference(this));
    }
  }


  /**
   * Build a document from the given {@link Reader}.
   *
   * @param xmlReader provides source document bytes.
   * @return the built document.
   * @exception DOMException if there is a problem with the source document.
   */
  public Document build(Reader xmlReader) throws DOMException {

    try {
      // Any parse or read failure is wrapped with only its toString text. The reader is not closed
      // here.
      return new Document(    m_builder.parse(new InputSource(xmlReader)));
    }
    catch (Exception ex) {
      throw new DOMException( ex.toString());
    }
  }



  /**
   * Create a new empty document.
   *
   * @return the built document.
   * @exception DOMException if there is a problem creating the document.
   */
  public Document newDocument() throws DOMException {

    try {
      return new Document(m_builder.newDocument());
    }
    catch (Exception ex) {
      throw new DOMException(ex.toString());
    }

  }



}
