package Collaboration.LLBP;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.WIPServices.WIPKey;
import PrineVel.dom.DOMBuilder;
import PrineVel.dom.DOMException;
import PrineVel.dom.Document;
import PrineVel.dom.Element;
import PrineVel.io.MultipartHandler;

import java.io.Reader;

/**
 * SWAWipKeyHandler
 * Reads a wip key and hands it to the context reader
 */
public class SWAWipKeyHandler implements MultipartHandler, LLBPConstants
{
	static public final String COPYRIGHT = "(C) Copyright Example Software 1997, 2004.";

	private final LLBPContextReader m_ctxr;

	/**
	 * SWAWipKeyHandler Constructor
	 * 
	 * @param ctxr
	 *            a LLBPContextReader
	 */
	public SWAWipKeyHandler(LLBPContextReader ctxr)
	{
		m_ctxr = ctxr;
	}

	/**
	 * readMultipartBlock
	 * 
	 * @param tag
	 *            the tag of the block to be read
	 * @param contentReader
	 *            the reader
	 * @param builder
	 *            the DOMBuilder
	 * @throws InterchangeExceptions
	 *             thrown if there is a problem during this operation
	 */
	public void readMultipartBlock(String tag, Reader contentReader, DOMBuilder builder) throws InterchangeExceptions
	{
		try {
			Document doc = builder.build(contentReader);

			// The root must be "wipKey" in the LLBP workflow namespace; a missing root or
			// attribute tends to surface as a NullPointerException, which is reported as an
			// invalid document.
			Element eleInputContext = doc.getRootElement("http://www.ibm.com/websphere/valredor/2002/llbp/workflow", "wipKey");
			WIPKey wipKey = readWipKey(eleInputContext);
			m_ctxr.putWipKey(tag, wipKey);
		} catch (NullPointerException npe) {
			throw new DOMException("Invalid SWAWipKeyHandler document");
		} catch (Exception e) {
			throw new DOMException(e.toString());
		}
	}

	/**
	 * Read the SWA Wip key from the Element
	 * 
	 * @param wipKeyEle
	 *            Element containing data
	 */
	private WIPKey readWipKey(Element wipKeyEle)
	{
		// The attribute names mirror those written by SWAWipKeyContent.
		int index = wipKeyEle.getAttributeIntValue("index");
		int stateRefCount = wipKeyEle.getAttributeIntValue("stateRefCount");
		boolean failedKeyReferenced = wipKeyEle.getAttributeBooleanValue("failedKeyReferenced");
		String connectorName = wipKeyEle.getAttributeValue("inputQName");
		String busObjName = wipKeyEle.getAttributeValue("busObjName");
		String busObjVerb = wipKeyEle.getAttributeValue("busObjVerb");

		// The third constructor argument is passed as null, so that part of the key is not
		// restored from the document.
		WIPKey wipKey = new WIPKey(connectorName, index, null, busObjName, busObjVerb);
		wipKey.setStateRefCount(stateRefCount);
		// The boolean attribute is mapped back to an int flag, true to 1 and false to 0.
		wipKey.setFailedKeyReferenced(failedKeyReferenced ? 1 : 0);
		wipKey.setEventSeqKey(wipKeyEle.getAttributeIntValue("eventSeqKey"));
		return wipKey;
	}

	/**
	 * readMultipartBlock
	 * 
	 * @param tag
	 *            the tag of the block to be read
	 * @param contentReader
	 *            the reader
	 * @param builder
	 *            the DOMBuilder
	 * @param session
	 *            the PersistentSession
	 * @throws InterchangeExceptions
	 *             thrown if there is a problem during this operation
	 */
	public void readMultipartBlock(String tag, Reader contentReader, DOMBuilder builder, PersistentSession session) throws InterchangeExceptions
	{
		// This does the same as the three-argument overload except that the key is stored through
		// the session.
		try {
			Document doc = builder.build(contentReader);
			Element eleInputContext = doc.getRootElement("http://www.ibm.com/websphere/valredor/2002/llbp/workflow", "wipKey");
			WIPKey wipKey = readWipKey(eleInputContext);
			// store this wipKey under the tag name within the session
			m_ctxr.putWipKey(tag, wipKey, session);
		} catch (NullPointerException npe) {
			throw new DOMException("Invalid SWAWipKeyHandler document");
		} catch (Exception e) {
			throw new DOMException(e.toString());
		}

	}
}
