package Collaboration.LLBP;

import PrineVel.WIPServices.WIPKey;
import PrineVel.dom.DOMException;
import PrineVel.dom.Document;
import PrineVel.dom.Element;
import PrineVel.io.MultipartContent;
import PrineVel.io.MultipartWriter;

import java.io.IOException;

/**
* SWAWipKeyContent
*/
public class SWAWipKeyContent implements MultipartContent, LLBPConstants
{
	static public final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";

	private final WIPKey m_wipKey;

	/**
	* SWAWipKeyContent Constructor
	*
	* @param wipKey the WIPKey to write
	*/
	public SWAWipKeyContent(WIPKey wipKey) { m_wipKey = wipKey; }

	/**
	* writeMultipartBlock
	*
	* @param writer the MultipartWriter
	* @throws DOMException thrown if there is a problem during this operation
	* @throws IOException thrown if there is a problem during this operation
	*/
	public void writeMultipartBlock(MultipartWriter writer) throws DOMException, IOException
	{
		Document doc = writer.createDocument();
		createWipKey(doc);
		// The document is serialized only after the whole wipKey element has been built on it.
		doc.serialize(writer, true);
	}

	private Element createWipKey(Document doc)
	{
		// The attribute names written here must match the ones SWAWipKeyHandler reads back, with
		// the connector name stored as "inputQName".
		Element ele = doc.createRootElement("wipKey", m_ns);
		ele.setAttribute("inputQName", m_wipKey.getConnectorName());
		ele.setAttribute("index", m_wipKey.getIndex());
		ele.setAttribute("stateRefCount", m_wipKey.getStateRefCount());
		ele.setAttribute("failedKeyReferenced", m_wipKey.getFailedKeyReferenced());
		ele.setAttribute("busObjName", m_wipKey.getBusObjName());
		ele.setAttribute("busObjVerb", m_wipKey.getBusObjVerb());
		ele.setAttribute("eventSeqKey",m_wipKey.getEventSeqKey());
		return ele;
	}
}
