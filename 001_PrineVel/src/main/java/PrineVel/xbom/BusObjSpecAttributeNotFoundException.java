package PrineVel.xbom;

import PrineVel.CxExceptionObject;

/**
 * Exception class for handling Business Object specification attribute not found errors.
 */
public class BusObjSpecAttributeNotFoundException extends BusObjDocumentException
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   /**
    * The message names the attribute that could not be resolved, so callers can report it as it
    * stands.
    */
   public BusObjSpecAttributeNotFoundException( String attributeName )
   {
      super("Cannot resolve Business Object Attribute " + attributeName);
   }

   // Used to rethrow exceptions as interchange exceptions when converting
   // from business objects and vice-versa
   public BusObjSpecAttributeNotFoundException(CxExceptionObject exceptionObject)
   {
      super(exceptionObject);
   }
}
