package PrineVel.xbom;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Business Object Document exception class.
 */
public class BusObjDocumentException extends InterchangeExceptions
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   /**
    * This field is never assigned here; the message passed to the constructor goes to the
    * superclass instead.
    */
   public String errorMessage;
   
   /**
    * Wraps a plain message, for errors found while reading or writing a document.
    */
   public BusObjDocumentException(String errorMessage)
   {
      super( errorMessage );
   }

   // Used to rethrow exceptions as interchange exceptions when converting
   // from business objects and vice-versa
   public BusObjDocumentException(CxExceptionObject exceptionObject)
   {
      super(exceptionObject);
   }
}
