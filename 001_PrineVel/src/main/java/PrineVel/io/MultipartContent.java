package PrineVel.io;

import PrineVel.Exceptions.InterchangeExceptions;

import java.io.IOException;

/**
 * Implemented by content that can write itself as one block through a MultipartWriter.
 */
public interface MultipartContent {

   /*
    *  Writes a multipart block with the implemented content to the Multipart writer.
    */

   void writeMultipartBlock( MultipartWriter out ) throws InterchangeExceptions, IOException;

   public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
}
