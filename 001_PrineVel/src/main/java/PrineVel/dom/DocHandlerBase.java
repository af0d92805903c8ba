package PrineVel.dom;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * The base class for all DOM document handlers.  This class manages the
 * reading and writing of {@link Document} instances to {@link Reader}s and
 * {@link Writer}s.
 */
public class DocHandlerBase {

  public static final String  COPYRIGHT     = "(C) Copyright Acme Software 1997, 2003.";


  public static final String W3_INSTANCE_URI      = "http://www.w3.org/2001/XMLSchema-instance";
  public static final String W3_INSTANCE_PREFIX   = "xsi";
  public static final String W3_INSTANCE_SCHEMA_LOCATION = "schemaLocation";

  /**
   * Root element name, both written on serialize and required to match on deserialize.
   */
  private final String                     m_docType;
  private final String                     m_docURI;
  private final String                     m_schemaLocation;
  /**
   * Null means the namespace is taken without a prefix.
   */
  private String                           m_namespacePrefix;
  private boolean                          m_validationSupport = true;

  /**
   * schemaLocation is written as the xsi:schemaLocation attribute only when a namespace is in use
   * and validation support is on.
   */
  public DocHandlerBase(String docType, String docURI, String schemaLocation) {

    m_docType               = docType;
    m_docURI                = docURI;
    m_schemaLocation        = schemaLocation;
  }


  /**
   * Set the desired namespace prefix.  This can be used to override the 
   * std (unprefixed) prefix.
   * 
   * @param prefix The desired prefix.
   */
  public void setNamespacePrefix(String prefix) {
    
    m_namespacePrefix       = prefix;
  }

  /**
   * Controls whether serialization writes the schema-instance namespace
   * declaration and schema location.  By default this is enabled.
   * 
   * @param validationSupport <code>true</code> if validation is enabled; <code>false</code>
   * if it is not.
   */
  public void setValidationSupport(boolean validationSupport) {    
    m_validationSupport     = validationSupport;
  }  
  
  
  /**
   * Serialize the given object to the given {@link Writer} as an XML document.
   *
   * @param out the destination <code>Writer</code>.
   * @see   #writeContent(Element,Namespace)
   * @exception IOException if there is a problem of the I/O kind...
   * @exception DOMException if there is a problem of the DOM kind...
   */
  public void serialize(Writer out) throws IOException, DOMException {

    _serialize(out, m_docURI);
  }


  /**
   * Serialize the given object to the given {@link Writer} as an XML document
   * that has no default namespace.
   *
   * @param out the destination <code>Writer</code>.
   * @see   #writeContent(Element,Namespace)
   * @exception IOException if there is a problem of the I/O kind...
   * @exception DOMException if there is a problem of the DOM kind...
   */
  public void serializeNoNamespace(Writer out) throws IOException, DOMException {

    _serialize(out, null);
  }


  /**
   * Serialize the given object to the given {@link Writer} as an XML document.
   * If the <code>nsURI</code> is <code>null</code> then no default namespace
   * is assumed.
   *
   * @param out the destination <code>Writer</code>.
   * @param nsURI the namespace URI to use by default or <code>null</code> if
   *  there is none.
   * @exception IOException if there is a problem of the I/O kind...
   * @exception DOMException if there is a problem of the DOM kind...
   */
  private void _serialize(Writer out, String nsURI) throws IOException, DOMException {

    Document                  d                 = null;
    DOMBuilder                b                 = null;

    try {
      // The builder is borrowed from the pool and returned in finally, even if writeContent or
      // serialization throws.
      b                       = DOMBuilder.getInstance();
      d                       = b.newDocument();
      Namespace                 ns              = null;

      if (m_namespacePrefix   == null) {
        ns                    = Namespace.getNamespace(     nsURI);
      }
      else {
        ns                    = Namespace.getNamespace(     m_namespacePrefix, nsURI);
      }
        
      Element                   r               = d.createRootElement(  m_docType, ns);
      // The xsi declaration and schemaLocation are written only with a non-null namespace. Turning
      // validation support off omits them.
      if (ns                  != null && m_validationSupport ) {
        Namespace               si              = Namespace.getNamespace(W3_INSTANCE_PREFIX, W3_INSTANCE_URI);
        
        r.addNamespaceDeclaration(si);
        r.setAttribute(         W3_INSTANCE_SCHEMA_LOCATION, m_schemaLocation, si);
      }

      // Subclass content is added after the root and its namespace attributes exist.
      writeContent(           r, ns);

      // Two-space indentation. The line width stays 0, so lines are not wrapped.
      d.serialize(            out, true, 2);
    }
    finally {
      if (b                   != null) {
        b.release();
        b                     = null;
      }
    }
  }


  /**
   * Deserialize a document from the given {@link Reader} and load it,
   * replacing the current object's content.
   *
   * @param in the source <code>Reader</code>.
   * @see   #readContent(Element,Namespace)
   * @exception IOException if there is a problem of the I/O kind...
   * @exception DOMException if there is a problem of the DOM kind...
   */
  public void deserialize(Reader in) throws IOException, DOMException {

    _deserialize(in, m_docURI);
  }


  /**
   * Deserialize a document from the given {@link Reader} and load it,
   * replacing the current object's content.  This method's purpose is to
   * support documents that have no default namespace.
   *
   * @param in the source <code>Reader</code>.
   * @see   #readContent(Element,Namespace)
   * @exception IOException if there is a problem of the I/O kind...
   * @exception DOMException if there is a problem of the DOM kind...
   */
  public void deserializeNoNamespace(Reader in) throws IOException, DOMException {

    _deserialize(in, null);
  }


  /**
   * Deserialize a document from a <code>Reader</code>.
   *
   * @param in the source <code>Reader</code>.
   * @param nsURI the namespace URI to expect or <code>null</code> to skip the check
   * @see   #readContent(Element,Namespace)
   * @exception IOException if there is a problem of the I/O kind...
   * @exception DOMException if there is a problem of the DOM kind...
   */
  private void _deserialize(Reader in, String nsURI) throws IOException, DOMException {

    DOMBuilder                b                 = null;

    try {
      // Borrowed builder; returned in the finally block whatever happens.
      b                       = DOMBuilder.getInstance();
      Document                  d               = b.build(in);
      // Null for a document without a root. The resulting NullPointerException is converted to
      // DOMException below.
      Element                   r               = d.getRootElement();
      Namespace                 ns              = r.getNamespace();

      //check the namespace
      if (nsURI               != null && ns != null) {
        String                    nst           = ns.getURI();
        if (!nsURI.equals(nst)) {
          throw new DOMException( nst);
        }
      }

      //check the document type
      String                    docType         = r.getName();
      // A root name other than m_docType throws with the found name as its message.
      if (!m_docType.equals(docType)) {
        throw new DOMException(  docType);
      }

      // Subclasses receive the document's own namespace, which may be null.
      readContent(            r, ns);
    }
    catch (NullPointerException ex) {
      // Turns missing roots and other null lookups into the declared DOMException.
      throw new DOMException( ex.toString());
    }
    finally {
      if (b                   != null) {
        b.release();
        b                     = null;
      }
    }
  }


  /**
   * NOP.
   *
   * @param root the "document" root element.
   * @param ns the namespace used.
   * @exception DOMException if there is a problem of the DOM kind...
   */
  protected void readContent(Element root, Namespace ns) throws DOMException {

  }


  /**
   * NOP.
   *
   * @param root the "document" root element.
   * @param ns the namespace to use.
   * @exception DOMException if there is a problem of the DOM kind...
   */
  protected void writeContent(Element root, Namespace ns) throws DOMException {

  }

}
