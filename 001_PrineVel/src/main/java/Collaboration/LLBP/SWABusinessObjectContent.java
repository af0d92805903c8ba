package Collaboration.LLBP;

import PrineVel.BusinessObject;
import PrineVel.FlowExecContext;
import PrineVel.dom.DOMException;
import PrineVel.dom.Document;
import PrineVel.dom.Element;
import PrineVel.io.MultipartContent;
import PrineVel.io.MultipartWriter;

import java.io.IOException;

/**
 * This class writes a businessObject element that links to its base
 * business object and, if present, its flow context.
 *
 */
public class SWABusinessObjectContent implements MultipartContent, LLBPConstants
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
  private final BusinessObject    m_bo;
  private LLBPContextWriter m_ctxw;
   
  public SWABusinessObjectContent(BusinessObject bo)
  {
    m_bo= bo;
  }  

  /**
   * @see PrineVel.io.MultipartContent#writeMultipartBlock(MultipartWriter)
   */
  public void writeMultipartBlock(MultipartWriter outWriter)
    throws DOMException, IOException
  {
    // The writer must be an LLBPContextWriter, or this cast throws ClassCastException; the field
    // is set before the helpers that use it are called.
    m_ctxw = (LLBPContextWriter)outWriter;
    Document doc= outWriter.createDocument(); 
    Element bo = createBusinessObject(doc);
    addBaseBusObj(bo);
    // A null flow context leaves the flowContext element out.
    addFlowExecContext(bo, m_bo.getFlowContext()); 
    
    doc.serialize(outWriter,true);
  }

  /**
   * Create the businessObject element and set the type.
   *   <businessObject type='MyWFBO'>
   *   </businessObject>
   * 
   * @param doc
   * @return Element
   */
  private Element createBusinessObject(Document doc)
  {
  	Element root = doc.createRootElement("businessObject", m_ns);
  	root.addNamespaceDeclaration(LLBPConstants.m_xlink); 
    
  	root.setAttribute("type", m_bo.getName());  
  		
  	return root; 
  }

  /**
   * Add the base business object.
   *   <boContent xlink:href="bomMainCID" />
   * 
   * @param bo
   * 
   * @see LLBPContextWriter.getBaseBusObjLink
   */
  private void addBaseBusObj(Element bo)
  {
  	Element boContent = bo.createElement("boContent", m_ns);
  	bo.addContent(boContent);
  	
  	// The link is prefixed with "cid:" so the reader can resolve it to the part holding the base
  	// business object.
  	boContent.setAttribute("href", "cid:" + m_ctxw.getBaseBusObjLink(m_bo), m_xlink);
  }

  /**
   * Add the flow context if applicable.
   *   <flowContext xlink:href="fecCID" />
   * 
   * If fec is null, it will not be added.
   * 
   * @param bo
   * @param fec
   * 
   * @see LLBPContextWriter.getFlowExecCtxLink
   */
  private void addFlowExecContext(Element bo, FlowExecContext fec)
  {
  	if (fec == null) return;
  	
  	Element flowContext = bo.createElement("flowContext", m_ns);
  	bo.addContent(flowContext);
  	
  	flowContext.setAttribute("href", "cid:" + m_ctxw.getFlowExecCtxLink(fec), m_xlink);
  }
}
