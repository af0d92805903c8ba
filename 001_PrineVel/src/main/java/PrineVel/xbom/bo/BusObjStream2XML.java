package PrineVel.xbom.bo;

import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.model.BusObjSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/**
 * Converts a Business Object stream to XML.
 */
public class BusObjStream2XML
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   private final BusObjStreamReader m_reader;

   /**
    * Read the Business Object model and use this information to perform 
    * the conversion.
    *
    * @param model information describing the business object src.
    */
   public BusObjStream2XML( BusObjSchema model,
                            Writer writer )
   {
      // XML is written with two-space indentation; the boolean is passed to the writer unchanged.
      BusObjXMLWriter delegate = new BusObjXMLWriter( model, writer );
      delegate.setOutputFormat( "  ", true );
      m_reader = new BusObjStreamReader( model, delegate );
   }

   /**
    * Performs the actual conversion
    *
    * @param in source where the stream can be read from.
    * @throws BusObjDocumentException
    * @throws IOException
    */
   public void transform( InputStream in )
      throws BusObjDocumentException,
             IOException
   {
      // Reads the whole stream at once; output goes to the writer given to the constructor.
      m_reader.read( in );
   }

}
