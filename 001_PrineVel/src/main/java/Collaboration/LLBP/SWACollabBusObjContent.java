package Collaboration.LLBP;

import Collaboration.BusObj;

import PrineVel.dom.DOMException;
import PrineVel.dom.Document;
import PrineVel.dom.Element;
import PrineVel.io.MultipartContent;
import PrineVel.io.MultipartWriter;

import java.io.IOException;

/**
 * This class writes a collaboration business object.
 *
 */
public class SWACollabBusObjContent implements MultipartContent, LLBPConstants
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
  private final BusObj m_bo;
  private LLBPContextWriter m_ctxw;
   
  public SWACollabBusObjContent(BusObj bo)
  {
    m_bo= bo;
  }  

  /**
   * @see PrineVel.io.MultipartContent#writeMultipartBlock(MultipartWriter)
   */
  public void writeMultipartBlock(MultipartWriter outWriter)
    throws DOMException, IOException
  {
    // The writer must be an LLBPContextWriter; it is stored before addBusinessObject uses it.
    m_ctxw = (LLBPContextWriter)outWriter;
    Document doc= outWriter.createDocument(); 
    Element cbo = createCollabBusObj(doc);
    addBusinessObject(cbo);
	addConsumer(cbo);
    
    doc.serialize(outWriter,true);
  }

  /**
   * Create the BusObj root element.
   *   <BusObj>
   *   </BusObj>
   * 
   * @param doc
   * @return Element
   */
  private Element createCollabBusObj(Document doc)
  {
	Element root = doc.createRootElement("BusObj",m_ns); 
	root.addNamespaceDeclaration(m_xlink);  
		
	return root; 
  }

  /**
   * Add the business object link.
   *   <businessObject xlink:href="boCID" />
   * 
   * @param bo
   * 
   * @see LLBPContextWriter.getBusinessObjectLink
   */
  private void addBusinessObject(Element bo)
  {
  	Element boc = bo.createElement("businessObject", m_ns);  	
  	bo.addContent(boc);
  	
  	// The link refers to the wrapped BusinessObject, which the writer emits as its own part.
  	boc.setAttribute("href", "cid:" + m_ctxw.getBusinessObjectLink(m_bo.getContent()),m_xlink);     	  	
  }
  
  /**
   * Add the consumer if applicable.
   *   <busObjConsumer name="ConsumerName" />
   * 
   * If the consumer is null or empty, it will not be added.
   * 
   * @param bo, an Element
   */
  private void addConsumer(Element bo)
  {
	String busObjConsumer = m_bo.getConsumer();
	// Null and empty consumer names both omit the element.
	if ("".equals(busObjConsumer) || busObjConsumer == null)
    {
      return; 
    }	
	
	Element busObjCon = bo.createElement("busObjConsumer", m_ns);
	bo.addContent(busObjCon); 
	busObjCon.setAttribute("name",m_bo.getConsumer());  		
  }
}
