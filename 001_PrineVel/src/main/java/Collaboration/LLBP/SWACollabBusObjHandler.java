package Collaboration.LLBP;

import Collaboration.BusObj;
import Collaboration.CollaborationException;

import PrineVel.BusinessObject;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.dom.DOMBuilder;
import PrineVel.dom.DOMException;
import PrineVel.dom.Document;
import PrineVel.dom.Element;
import PrineVel.io.MultipartHandler;

import java.io.Reader;

/**
 * This class handles a Collaboration Business Object that is part of a SWA 
 * request.
 *
 */
public class SWACollabBusObjHandler implements MultipartHandler, LLBPConstants
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
  private final LLBPContextReader m_ctxr;

  public SWACollabBusObjHandler(LLBPContextReader ctxr)
  {
    m_ctxr= ctxr;
  }
    
  /**
   * Reads a BusObj.
   * 
   * Handles the bo part of a doc like this:
   *  <BusObj
   *      xmlns='http://www.ibm.com/websphere/valredor/2002/llbp/workflow'
   *      xmlns:xlink='http://www.w3.org/2000/xlink'>
   *    <businessObject xlink:href="cid:boCID"/>
   *  </BusObj>
   * @see PrineVel.io.MultipartHandler#readMultipartBlock(String, Reader, DOMBuilder)
   */
  public void readMultipartBlock(String href, Reader in, DOMBuilder builder)
    throws InterchangeExceptions
  {
		try
		{
		  Document document= builder.build(in);
		  // A missing root or businessObject child ends in a NullPointerException, reported as an
		  // invalid document.
		  Element bo = document.getRootElement("http://www.ibm.com/websphere/valredor/2002/llbp/workflow", "BusObj");
  		BusObj retval = readCollabBusObj(bo);
  		// The stored value is null when the linked business object is not yet in the context
  		// reader.
  		m_ctxr.putCollabBusObj(href, retval);  
		}
		catch(NullPointerException e)
		{
		    throw new DOMException("Invalid SWACollabBusObjHandler document");
		}
		catch(Exception e)
		{
		    throw new DOMException(e.toString());  
		}    
  }
  
  /**
   * parse a busObj 
   * 
   * @param busObj 
   * @return BusObj, or null if the linked business object is not found
   * @throws CollaborationException
   */
  private BusObj readCollabBusObj(Element busObj) throws CollaborationException
  {
	Element boc = busObj.getChild("businessObject" , m_ns);  
	String businessObjectLink = boc.getAttributeValue("href", m_xlink); 
	// The business object part must be read before this one for the link to resolve.
	BusinessObject bo = m_ctxr.getBusinessObject(businessObjectLink);
	if (bo == null)
	{
	  return null; 
	}
	BusObj retval = new BusObj(bo);	
	Element busObjCon = busObj.getChild("busObjConsumer", m_ns);
	if (busObjCon != null)
	{
	  retval.getFlowExecContext().setOriginatorConnector(busObjCon.getAttributeValue("name"));
	}
	      
	return retval;
  }  
  
  /**
   * @see PrineVel.io.MultipartHandler#readMultipartBlock(String, Reader, DOMBuilder, PersistentSession)
   */
  public void readMultipartBlock(String href, Reader in, DOMBuilder builder, PersistentSession ps)
    throws InterchangeExceptions
  {
  	readMultipartBlock(href, in, builder);
  }
}
