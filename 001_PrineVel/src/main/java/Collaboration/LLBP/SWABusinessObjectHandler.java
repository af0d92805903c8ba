package Collaboration.LLBP;

import PrineVel.BusinessObject;
import PrineVel.FlowExecContext;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.dom.DOMBuilder;
import PrineVel.dom.DOMException;
import PrineVel.dom.Document;
import PrineVel.dom.Element;
import PrineVel.io.MultipartHandler;

import java.io.Reader;

/**
 * This class handles the business object that is part of a SWA request.
 *
 */
public class SWABusinessObjectHandler implements MultipartHandler, LLBPConstants
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

  private final LLBPContextReader m_ctxr;
  
  public SWABusinessObjectHandler(LLBPContextReader ctxr)
  {
    m_ctxr= ctxr;
  }
    
  /**
   * Reads a BusinessObject.
   * 
   * Handles the bo part of a doc like this:
   *   <businessObject type='MyWFBO'
   *                   xmlns='http://www.ibm.com/websphere/valredor/2002/llbp/workflow'
   *                   xmlns:xlink='http://www.w3.org/2000/xlink'>
   *     <boContent xlink:href="cid:bomMainCID" />
   *     <flowContext xlink:href="cid:fecCID" />
   *   </businessObject>
   * 
   * @see PrineVel.io.MultipartHandler#readMultipartBlock(String, Reader, DOMBuilder)
   */
  public void readMultipartBlock(String href, Reader in, DOMBuilder builder)
    throws InterchangeExceptions
  {
		try
		{
  		Document doc= builder.build(in);
  		// A missing root element or attribute surfaces as a NullPointerException, reported below
  		// as an invalid document.
  		Element bo = doc.getRootElement("http://www.ibm.com/websphere/valredor/2002/llbp/workflow", "businessObject");
  		BusinessObject retval = readBusinessObject(bo);
  		m_ctxr.putBusinessObject(href, retval);  
		}
		catch(NullPointerException e)
		{
		    throw new DOMException("Invalid SWABusinessObjectHandler document");
		}
		catch(Exception e)
		{
		    throw new DOMException(e.toString());  
		}    
  }
  
  /**
   * parse BusinessObject content, a baseBusObj reference and a flow context reference  
   * 
   * @param bo
   * @return BusinessObject
   * @throws BusObjSpecNameNotFoundException
   */
  private BusinessObject readBusinessObject(Element bo)	throws BusObjSpecNameNotFoundException
  {
  	// Create the business object.
  	String bon = bo.getAttributeValue("type");
  	
  	BusinessObject retval = null;
  	
  	// Attempt to get the base business object.
  	Element boc = bo.getChild("boContent", m_ns);
  	
  	// The boContent link is optional; without it, or if it resolves to nothing, an empty business
  	// object of the named type is built.
  	if (boc != null)
  	{
    	String boContentLink = boc.getAttributeValue("href", m_xlink);  
    	// The base business object part must already have been read into the context reader,
    	// otherwise a fresh object is created instead.
    	retval = m_ctxr.getBaseBusObj(boContentLink);
  	}

  	// If there isn't a base BO, create one.
  	if (retval == null)
  	{
  		retval = new BusinessObject(bon);
  	}  
    
  	// flowContext
  	Element flowContext = bo.getChild("flowContext", m_ns);
  	
  	if (flowContext != null)
  	{
    	String fecCID = flowContext.getAttributeValue("href", m_xlink);   
    	// The flow context part must already be in the context reader; an unresolved link sets a
    	// null flow context.
    	FlowExecContext fec = m_ctxr.getFlowExecContext(fecCID);
    	retval.setFlowContext(fec);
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
