package PrineVel.xbom.bo;

import PrineVel.xbom.BusObjDocumentException;

import java.io.IOException;

/**
 * Receives the events for each part of a Business Object as it is read or
 * generated.
 */
public interface BusObjHandler
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   /**
    * Indicates the beginning of a business object definition.
    * @param definition information on the definition
    * @param version the version of the definition
    * @param verb the verb to be performed
    * @param locale the language locale
    * @param delta is the definition a delta
    * @throws BusObjDocumentException
    * @throws IOException
    */
   void onBusObjDefinitionBegin( BusObjContext definition,
                                 String version,
                                 String verb,
                                 String locale,
                                 boolean delta )
      throws BusObjDocumentException,
             IOException ;


   /**
    * Indicates the attribute being read or generated.
    * @param header information on the definition.
    * @param attrPosition its position.
    * @param value its value.
    * @throws BusObjDocumentException
    * @throws IOException
    */
   void onBusObjAttribute( BusObjContext header,
                           int attrPosition,
                           String value )
      throws BusObjDocumentException,
             IOException ;


   /**
    * Indicates the beginning of child Business Object definition.
    * @param parent information on the parent definition.
    * @param parentAttrOrdinal the attribute of the parent the object maps to.
    * @param child information on the child definition.
    * @param instanceCount number of child instances.
    * @throws BusObjDocumentException
    * @throws IOException
    */
   void onBusObjChildDefinitionBegin( BusObjContext parent,
                                      int parentAttrOrdinal,
                                      BusObjContext child,
                                      int instanceCount )
      throws BusObjDocumentException,
             IOException ;

   /**
    * Indicates the beginning of a child Business Object being read or generated.
    * @param header information on the definition.
    * @param instanceIndex its index.
    * @param version its version.
    * @param verb the verb that pertains to this object.
    * @param delta is this a delta.
    * @throws BusObjDocumentException
    * @throws IOException
    */
   void onBusObjChildObjectBegin( BusObjContext header,
                                  int instanceIndex,
                                  String version,
                                  String verb,
                                  boolean delta )
      throws BusObjDocumentException,
             IOException ;

   /**
    * Indicates the ending of a child business object (parses in <\XXX> for XML).
    * @param header information about this definition.
    * @throws BusObjDocumentException
    * @throws IOException
    */
   void onBusObjChildObjectEnd( BusObjContext header )
      throws BusObjDocumentException,
             IOException ;

   /**
    * Indicates the ending of a child Business Object definition.
    * @param parent information on the parent definition.
    * @param child information on the child definition.
    * @throws BusObjDocumentException
    * @throws IOException
    */
   void onBusObjChildDefinitionEnd(  BusObjContext parent,
                                     BusObjContext child )
      throws BusObjDocumentException,
             IOException ;

   /**
    * Inidicates the end of a Business Object definition.
    * @param header information on the definition.
    * @throws BusObjDocumentException
    * @throws IOException
    */
   void onBusObjDefinitionEnd( BusObjContext header )
      throws BusObjDocumentException,
             IOException ;

}
