/*
 * Writes one base business object as XML into a multipart part: the schema drives an encoder that
 * reads the object and feeds an XML writer bound to the multipart output.
 */
package Collaboration.LLBP;

import PrineVel.BusinessObject;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.dom.DOMException;
import PrineVel.io.MultipartContent;
import PrineVel.io.MultipartWriter;
import PrineVel.xbom.bo.BusObjEncoder;
import PrineVel.xbom.bo.BusObjXMLWriter;
import PrineVel.xbom.model.BusObjSchema;

import java.io.IOException;

/**
 * This class writes a base business object as XML into a multipart block.
 *
 */
public class SWABaseBusObjContent implements MultipartContent
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

  private final BusinessObject m_bo;
  private final BusObjSchema   m_bsDir;
  
  public SWABaseBusObjContent(BusinessObject bo, BusObjSchema bsDir)
  {
    m_bo   = bo;
    m_bsDir= bsDir; 
  }  

  /**
   * @see PrineVel.io.MultipartContent#writeMultipartBlock(MultipartWriter)
   */
  public void writeMultipartBlock(MultipartWriter out)
    throws DOMException, IOException
  {
     try
     {
       BusObjXMLWriter xmlWriter= new BusObjXMLWriter(m_bsDir, out); 
       xmlWriter.setDynamicBusObjPrefixOption(true);
       xmlWriter.setOutputFormat(true);
       // Encoder and writer share the same schema. read walks m_bo and pushes its content through
       // xmlWriter straight into out.
       BusObjEncoder encoder= new BusObjEncoder(m_bsDir, xmlWriter);    
       encoder.read(m_bo);
     }
     catch(InterchangeExceptions e)
     {
       // Engine exceptions are rewrapped as DOMException to match the interface's declared
       // exceptions.
       throw new DOMException(e.getExceptionObject());
     }
  }
}
