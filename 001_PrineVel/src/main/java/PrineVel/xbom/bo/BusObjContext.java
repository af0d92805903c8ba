/*
 * Holds the definition that a run of handler events applies to, the name it was built with, and
 * one slot of handler-owned data. getType reports the definition's name, while getName reports the
 * name given at construction; for child contexts that is the parent's attribute name, so the two
 * can differ.
 */
package PrineVel.xbom.bo;

import PrineVel.xbom.BusObjSpecAttributeNotFoundException;
import PrineVel.xbom.model.BusObjSpecAttribute;
import PrineVel.xbom.model.BusObjSpecDefinition;

/**
 * Stores information for taking on what definition the events we might be
 * parsing or generating apply to.
 */
public class BusObjContext
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   private final BusObjSpecDefinition m_bs;
   private final String m_name;

   /**
    * This slot is free for the handler to use. BusObjDecoder stores its ContextData here so that a
    * later child-definition end can move back to the parent object.
    */
   private Object m_userData;

   BusObjContext( BusObjSpecDefinition busObj,
                  String name )
   {
      m_bs      = busObj;
      m_name = name;
   }

   BusObjSpecDefinition getBusObjDefinition()
   {
      return m_bs;
   }

   String getName()
   {
      return m_name;
   }

   String getType()
   {
      return m_bs.getName();
   }

   Object getUserData()
   {
      return m_userData;
   }

   void setUserData( Object userData )
   {
      m_userData = userData;
   }

   // TODO make sure these don't violate data hiding
   BusObjSpecAttribute getAttribute( String attrName )
      throws BusObjSpecAttributeNotFoundException
   {
      return m_bs.getAttribute( attrName );
   }

   BusObjSpecAttribute getAttribute( int attrOrdinalPosition )
      throws BusObjSpecAttributeNotFoundException
   {
      return m_bs.getAttribute( attrOrdinalPosition );
   }
}
