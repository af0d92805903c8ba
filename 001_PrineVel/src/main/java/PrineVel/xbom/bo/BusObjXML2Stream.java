package PrineVel.xbom.bo;

import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.model.BusObjSchema;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;

import org.xml.sax.SAXException;

/**
 * Converting our parsed in Java mapped XML documents to a stream.
 */
public class BusObjXML2Stream
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   private final BusObjXMLReader m_reader;

   /**
    * Creates the XML reader and uses the schema and serves as the delegate
    * which actually creates our Java mapped XML.
    *
    * @param model information describing the business object src.
    */
   public BusObjXML2Stream( BusObjSchema model,
                            OutputStream out )
   {
      // Events are printed to the given stream.
      m_reader = new BusObjXMLReader( model,
                                      new BusObjStreamWriter( out ) );
   }

   /**
    * Actual conversion call.
    * @param in source to read Java mapped XML from.
    * @throws BusObjDocumentException
    * @throws IOException
    */
   public void transform( Reader in )
      throws BusObjDocumentException,
             IOException,
             SAXException
   {
      // A malformed document surfaces as a SAXException, passed through unwrapped.
      m_reader.read( in );
   }

}
