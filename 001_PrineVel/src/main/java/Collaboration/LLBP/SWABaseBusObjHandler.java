package Collaboration.LLBP;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.dom.DOMBuilder;
import PrineVel.io.MultipartHandler;
import PrineVel.xbom.bo.BusObjDecoder;
import PrineVel.xbom.bo.BusObjXMLReader;
import PrineVel.xbom.model.BusObjSchema;

import java.io.Reader;

/**
 * This class handles the base business object that is part of a SWA request.
 *
 */
public class SWABaseBusObjHandler implements MultipartHandler, LLBPConstants
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
  private final LLBPContextReader m_ctxr;
  private final BusObjDecoder     m_decoder;
  private final BusObjXMLReader   m_reader;
  
  public SWABaseBusObjHandler(LLBPContextReader ctxr, BusObjSchema bsDir)
  {
    m_ctxr= ctxr;
    m_decoder= new BusObjDecoder(bsDir);
    m_reader= new BusObjXMLReader(bsDir,m_decoder);
  }
    
  /**
   * Reads a base BusinessObject from its XML form and stores it in the
   * context reader under the given href.
   * 
   * @see PrineVel.io.MultipartHandler#readMultipartBlock(String, Reader, DOMBuilder)
   */
  public void readMultipartBlock(String href, Reader in, DOMBuilder builder)
    throws InterchangeExceptions
  {
		try
		{
  		// The decoder is filled by the reader; getBusinessObject then returns the object decoded
  		// from this block.
  		m_reader.read(in); 
  		m_ctxr.putBaseBusObj(href, m_decoder.getBusinessObject());  
		}
		catch(Exception e)
		{
		  throw new InterchangeExceptions(e.toString());  
		}    
  }
  
  /**
   * @see PrineVel.io.MultipartHandler#readMultipartBlock(String, Reader, DOMBuilder, PersistentSession)
   */
  public void readMultipartBlock(String href, Reader in, DOMBuilder builder, PersistentSession ps)
    throws InterchangeExceptions
  {
  	// The persistent session is ignored; reading is the same with or without it.
  	readMultipartBlock(href, in, builder);
  }
}
