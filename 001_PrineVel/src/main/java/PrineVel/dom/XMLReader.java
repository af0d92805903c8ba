package PrineVel.dom;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * XMLReader reads XML from an XML source and parses it using the SAX
 * parser.
 * <P>
 * Instances are pooled; call release once parsing is complete to return the
 * reader to the pool.
 */
public class XMLReader {
	
	public final static String COPYRIGHT =			"(C) Copyright Sample Vendor 1997, 2003.";

	private static final String CLASS_SAX_PARSER = "org.apache.xerces.parsers.SAXParser";
	
	/**
	 * The pool holds weak references, so idle readers can be garbage collected and the pool never
	 * keeps parsers alive by itself.
	 */
	private static final LinkedList m_objectPool = new LinkedList();

	private final org.xml.sax.XMLReader m_reader;

	/**
	 * Private constructor for the XMLReader, since the factory will construct the items.
	 * 
	 * @param reader SAX2 XMLReader
	 */
	private XMLReader(org.xml.sax.XMLReader reader) {
		m_reader = reader;
		return;
	}


	/**
	 * Check the object pool and if empty, create instance. New readers are
	 * created from the Xerces SAX parser class.
	 * 
	 * @return XMLReader instance from the pool (if applicable) or a new instance
	 * @throws SAXException may occurs if creating a reader
	 */
	public static XMLReader getInstance() throws SAXException {
			
		// note that the parsing is done in the XMLReader (the SAX2 XMLReader)
		synchronized (m_objectPool) {
			while (!m_objectPool.isEmpty()) {
				// Entries whose reader has been collected return null and are dropped, and the
				// loop continues with the next entry.
				XMLReader r = (XMLReader) ((WeakReference) m_objectPool.removeFirst()).get();
				if (r != null) {
					return r; 
				}
			}
		}
		// Creation happens outside the lock, so concurrent callers do not wait on one another
		// while a parser is being built.
		org.xml.sax.XMLReader reader = XMLReaderFactory.createXMLReader(CLASS_SAX_PARSER);
		// external entities are not resolved
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// Both external entity features are switched off before the reader is first handed out;
		// pooled readers keep these settings.
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return new XMLReader(reader);
	}
	
	/**
	 * Sets the content handler for this reader.
	 * 
	 * @param handler content handler implementation used to process the Document
	 */
	public void setContentHandler(ContentHandler handler) {
		m_reader.setContentHandler(handler);
		return;
	}
	
	/**
	 * Parses the source for the document.
	 * 
	 * @param input source for the XMLData
	 * @throws IOException if an error occurs reading the document
	 * @throws SAXException contains the SAX exception thrown from the client application code 
	 */
	public void parse(InputSource input) throws IOException, SAXException {
		m_reader.parse(input);
		return;
	}
	
	/**
	 * Add the item to the pool once the parse is complete.
	 */
	public void release() {
		synchronized (m_objectPool) {
			// After release the caller must stop using this reader, because another thread may
			// take it from the pool. The content handler set earlier stays attached until the next
			// caller replaces it.
			m_objectPool.addLast(new WeakReference(this));
		}
		return;
	}

}
