package PrineVel.xbom;

import PrineVel.CxExceptionObject;

/**
 * Exception class for handling Business Object specification definition not found errors.
 */
public class BusObjSpecDefinitionNotFoundException extends BusObjDocumentException
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   /**
    * The message names the business object definition that could not be resolved in the schema.
    */
   public BusObjSpecDefinitionNotFoundException( String busObjectName )
   {
      super("Cannot resolve Business Object Definition " + busObjectName);
   }

   // Used to rethrow exceptions as interchange exceptions when converting
   // from business objects and vice-versa
   public BusObjSpecDefinitionNotFoundException(CxExceptionObject exceptionObject)
   {
      super(exceptionObject);
   }
}
