package Collaboration.LLBP;

import Collaboration.ContinuationContext;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.dom.DOMBuilder;
import PrineVel.dom.DOMException;
import PrineVel.dom.Document;
import PrineVel.dom.Element;
import PrineVel.io.MultipartHandler;

import java.io.Reader;

/**
* SWARequestCallbackHandler
*/
public class SWARequestCallbackHandler implements MultipartHandler, LLBPConstants
{
	static public final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";

	private final LLBPContextReader m_ctxr;
	private final SWAEventReader m_eventReader;

	/**
	* SWARequestCallbackHandler Constructor
	*
	* @param ctxr LLBPContextReader
	*/
	public SWARequestCallbackHandler(LLBPContextReader ctxr)
	{
		m_ctxr = ctxr;
		m_eventReader = new SWAEventReader(m_ctxr);
	}

	/**
	* readMultipartBlock
	*
	* @param tag the tag of the block to be read
	* @param contentReader the reader
	* @param builder the DOMBuilder
	* @throws InterchangeExceptions thrown if there is a problem during this operation
	*/
	public void readMultipartBlock(String tag, Reader contentReader, DOMBuilder builder) throws InterchangeExceptions
    {
		// Any failure while parsing or reading, including a missing root or child element that
		// surfaces as a NullPointerException, is rethrown as a DOMException.
		try {
			Document doc = builder.build(contentReader);

			// The root must be "requestCallback" in the LLBP workflow namespace; the child
			// elements below are looked up with m_ns.
			Element eleInputContext = doc.getRootElement("http://www.ibm.com/websphere/valredor/2002/llbp/workflow", "requestCallback");
			SWAEventRequestCallback reqCallback = readRequestCallback(eleInputContext);
			m_ctxr.putRequestCallback(tag, reqCallback);
		} catch (NullPointerException npe) {
			throw new DOMException("Invalid SWARequestCallbackHandler document");
		} catch (Exception e) {
			throw new DOMException(e.toString());
		}
	}

	/**
	 * Read the SWA Request Callback from the Element
	 * @param ele Element containing data
	 */
	private SWAEventRequestCallback readRequestCallback(Element ele)
	{
		SWAEventRequestCallback callback = new SWAEventRequestCallback();
		// The source link is optional; when the element is absent the callback's source link is
		// simply never set.
		Element eleTmp = ele.getChild("source", m_ns);
		if(eleTmp != null)
		{
			String tmp = eleTmp.getAttributeValue("href", m_xlink);
			callback.setSourceBoLink(tmp);
		}
		// The remaining children are handed to the event reader even when getChild returns null,
		// so how a missing element is handled is up to SWAEventReader.
		eleTmp = ele.getChild("continuationContext", m_ns);
		ContinuationContext currCC = m_eventReader.readContinuationContext(eleTmp);
		callback.setCurrCC(currCC);
		eleTmp = ele.getChild("callingCollab", m_ns);
		callback.setCallingCollabLink(m_eventReader.readCallingCollab(eleTmp));
		eleTmp = ele.getChild("destination", m_ns);
		SWAEventBusObjConsumer compSwaConsumer = m_eventReader.readBusObjConsumer(eleTmp);
		callback.setEventBusObjConsumer(compSwaConsumer);
		return callback;
	}

	/**
	* readMultipartBlock
	*
	* @param tag the tag of the block to be read
	* @param contentReader the reader
	* @param builder the DOMBuilder
	* @param session the PersistentSession
	* @throws InterchangeExceptions thrown if there is a problem during this operation
	*/
	public void readMultipartBlock(String tag, Reader contentReader, DOMBuilder builder, PersistentSession session) throws InterchangeExceptions
	{
		// The session is ignored, so both overloads store the callback in the context reader in
		// the same way.
		readMultipartBlock(tag, contentReader, builder);
	}
}
