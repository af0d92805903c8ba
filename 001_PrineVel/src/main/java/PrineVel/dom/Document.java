package PrineVel.dom;

import java.io.IOException;
import java.io.Writer;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

/**
 * This is a helper w3c {@link org.w3c.dom.Document} handler. 
 */
public class Document {

  public static final String                COPYRIGHT     = "(C) Copyright Acme Software 1997, 2003.";
  private final org.w3c.dom.Document        m_doc;
  /**
   * Built lazily by getRootElement or set by createRootElement, then cached.
   */
  private Element                           m_root;
  /**
   * Zero until setLineWidth is called. Xerces treats zero as no line wrapping.
   */
  private int                               m_lineWidth;


  /**
   * The default number of spaces to indent.
   */
  public static final int                   DEFAULT_INDENT    = 2;


  /**
   * Create a new instance.
   *
   * @param doc an existing w3c <code>Document</code>.
   */
  public Document(org.w3c.dom.Document doc) {
    m_doc                   = doc;
  }


  /**
   * @return root element or <code>null</code> if there is none.
   */
  public Element getRootElement() {

    // A missing root is not cached, so later calls look again.
    if (m_root              == null) {
      org.w3c.dom.Element       root  = m_doc.getDocumentElement();
      if (root              != null) {
        m_root              = new Element(root);
      }
    }
    return                  m_root;
  }

  /**
   * @return the wrapped w3c document.
   */
  public org.w3c.dom.Document getDocument() {
    return                  m_doc;
  }


  /**
   * @return root element if it has the given namespace URI and name.
   * @exception DOMException if the root element does not match.
   */
  public Element getRootElement(String nsURI, String name) throws DOMException {

    Element                     root            = getRootElement();
    // nsURI and name must be non-null and the document must have a root. Otherwise a
    // NullPointerException escapes instead of DOMException.
    if (nsURI.equals(root.getURI()) && name.equals(root.getName())) {
      return                    root;
    }
    else {
      throw new DOMException(   "Invalid document root");
    }
  }



  /**
   * Create the root element of this {@link Document}.
   *
   * @param name the root element name.
   * @param ns the root element namespace.
   * @return a reference to the newly created root element.
   */
  public Element createRootElement(String name, Namespace ns) {

    // Only the first call creates the root. Later calls return it and ignore name and ns.
    if (m_root              == null) {
      String                   uri              = ns == null ? null : ns.getURI();
      // A null namespace or null URI gives a plain element. Otherwise the name is qualified
      // through ns.
      org.w3c.dom.Element        element           = (uri == null) ? m_doc.createElement(name) : m_doc.createElementNS(uri, ns.getQualifiedName(name));
      m_doc.appendChild(element);
      m_root                = new Element(        element);
      m_root.addNamespaceDeclaration(             ns);
    }

    return                  m_root;
  }


  /**
   * Set the absolute maximum line-width permitted before wrapping.
   *
   * @see   org.apache.xml.serialize.OutputFormat
   * @see   #serialize(Writer out, boolean indent)
   * @param lineWidth the absolute maximum line-width (in characters).
   */
  public void setLineWidth(int lineWidth) {
    m_lineWidth             = lineWidth;
  }


  /**
   * Serialize the document to its {@link Writer}.  This method defaults
   * to an indentation of {@link #DEFAULT_INDENT}.
   *
   * @param writer the destination.
   * @param indent <code>true</code> is formatting/indentation is desired.
   * @see   #DEFAULT_INDENT
   */
  public void serialize(Writer writer, boolean indent) throws IOException {
    serialize(              writer, indent, DEFAULT_INDENT);
  }


  /**
   * Serialize the document to its {@link Writer}.
   *
   * @param writer the destination.
   * @param indent <code>true</code> is formatting/indentation is desired.
   * @param indentAmount the number of spaces to indent
   */
  public void serialize(Writer writer, boolean indent, int indentAmount) throws IOException {

    org.w3c.dom.Element         root            = m_doc.getDocumentElement();
    //XERCES-SPECIFIC
    OutputFormat              oformat         = new OutputFormat(m_doc, "UTF-8", indent);
    // Indent amount and line width apply only when indenting. Otherwise the output is unformatted.
    if (indent) {
      oformat.setIndent(      indentAmount);
      oformat.setLineWidth(   m_lineWidth);
    }

    XMLSerializer             xs                = new XMLSerializer(writer, oformat);
    xs.serialize(           root);

    // The writer is flushed but not closed; the caller owns it.
    writer.flush();
  }

}
