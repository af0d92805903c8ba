package PrineVel.xbom;

import PrineVel.CxExceptionObject;

/**
 * Exception class for handling Business Object specification verb not found errors.
 */
public class BusObjSpecVerbNotFoundException extends BusObjDocumentException
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   /**
    * The message names the verb that could not be resolved for the business object.
    */
   public BusObjSpecVerbNotFoundException( String verb )
   {
      super("Cannot resolve Business Object Verb " + verb );
   }

   // Used to rethrow exceptions as interchange exceptions when converting
   // from business objects and vice-versa
   public BusObjSpecVerbNotFoundException(CxExceptionObject exceptionObject)
   {
      super(exceptionObject);
   }
}
