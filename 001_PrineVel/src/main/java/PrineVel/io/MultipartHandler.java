package PrineVel.io;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.dom.DOMBuilder;

import java.io.Reader;

/**
 * Implemented by readers of MIME parts; the second form also takes a persistence session.
 */
public interface MultipartHandler {

   /*
    *  These methods read in MIME parts of the given content type.
    */


   /*
    * Read in a multipart block.
    */
   void readMultipartBlock( String         contentType,
                            Reader         contentReader,
                            DOMBuilder     domBuilder )
       throws InterchangeExceptions;

   /*
    * Read in a multipart block.
    */
   void readMultipartBlock( String            contentType,
                            Reader            contentReader,
                            DOMBuilder        domBuilder,
                            PersistentSession session )
       throws InterchangeExceptions;


   public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
}
