/*
 * Builds a BusinessObject tree from BusObjHandler events, keeping the root in m_topBo and a cursor
 * in m_currBo that every attribute event writes into. onBusObjDefinitionBegin must come first
 * because it creates the root. Child definition events create children and move the cursor, and
 * each child context's user data remembers the parent object so onBusObjChildDefinitionEnd can
 * move the cursor back. getBusinessObject returns the finished root, or null if no definition has
 * begun. Failures from BusinessObject calls are rethrown as BusObjDocumentException.
 */
package PrineVel.xbom.bo;

import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.CxObjectContainer;
import PrineVel.CxObjectSpec;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.model.BusObjSchema;

/**
 * To create Business Objects from our parsed in XML stream Business Objects.
 * XML is mapped to Java Objects this way. We want to then map our XML
 * to PrineVel.BusinessObject s.
 *
 * @see PrineVel.BusinessObject
 */
public class BusObjDecoder implements BusObjHandler
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   private final BusObjSchema m_bs;

   private BusinessObject  m_topBo;
   private BusinessObject  m_currBo;

   /**
    * Records, for one child definition, the object that was current when the definition began and,
    * for multiple cardinality, the container holding its children. A null container marks a single
    * child.
    */
   static class ContextData
   {
      private final BusinessObject   m_bo;
      private final CxObjectContainer m_container;

      ContextData( BusinessObject  bo, CxObjectContainer container )
      {
         m_bo = bo;
         m_container = container;
      }

      BusinessObject  getBusinessObject()
      {
         return m_bo;
      }

      CxObjectContainer getContainer()
      {
         return m_container;
      }
   }

   /**
    * Creates a new instance.
    *
    * @param model the model used to resolve BOD XML elements and attributes.
    */
   public BusObjDecoder( BusObjSchema model )
   {
      m_bs = model;
   }

   public BusinessObject getBusinessObject()
   {
      return m_topBo;
   }

   public void onBusObjDefinitionBegin( BusObjContext header,
                                        String version,
                                        String verb,
                                        String locale,
                                        boolean delta )
      throws BusObjDocumentException
   {
      try
      {
         // Root and cursor start at the same new object, so top-level attributes land on the root.
         m_currBo = m_topBo = new BusinessObject( header.getType() );
         // Verb and locale are applied only when they are non-null and non-empty, while delta is
         // always applied.
         if( null != verb && !"".equals( verb ))
         {
            m_currBo.setVerb( verb );
         }
         if( null != locale && !"".equals( locale ))
         {
            m_currBo.setLocale( locale );
         }

         m_currBo.setDelta( delta );
      }
      catch( InterchangeExceptions ex )
      {
         throw new BusObjDocumentException( ex.getExceptionObject() );
      }
   }

   public void onBusObjAttribute( BusObjContext typeDefBegin,
                                  int ordinalPosition,
                                  String attrValue )
      throws BusObjDocumentException
   {
      try
      {
         // Attribute events that arrive before any definition has begun are dropped.
         if( null != m_currBo )
         {
            m_currBo.setAttrValue( ordinalPosition, attrValue );
         }
      }
      catch( InterchangeExceptions ex )
      {
         throw new BusObjDocumentException( ex.getExceptionObject() );
      }
   }

   public void onBusObjChildDefinitionBegin( BusObjContext parentHeader,
                                             int ordinalPosition,
                                             BusObjContext header,
                                             int childObjCount )
      throws BusObjDocumentException
   {
      // A zero count or a null child context creates nothing and stores no ContextData, so the
      // matching end event leaves the cursor where it is.
      if( 0 < childObjCount && null != header )
      {
         try
         {
            String type = header.getType();

            // TODO check instance cardinality to determine single vs. multiple
            if( parentHeader.getAttribute( ordinalPosition ).isMulitpleCardinality() )
            {
               // use null for permissible types since we may not have them
               CxObjectContainer  container = new CxObjectContainer( (CxObjectSpec)null );
               // The cursor stays on the parent here. All childObjCount children are created empty
               // up front and linked to the parent, and onBusObjChildObjectBegin later moves the
               // cursor to one of them by index; with a count of 3, index 1 selects the second
               // object created.
               header.setUserData( new ContextData( m_currBo,
                                                    container ));
               for( int i=0; i<childObjCount; ++i )
               {
                  BusinessObject  childBo = new BusinessObject( type );
                  childBo.setParent( m_currBo );

                  // Set the 'theSpec' from the BO spec since our BO objects don't contain that info
                  container.setTheSpec((BusObjSpec) (childBo.getSpecFor()));

                  container.insertObject( childBo );
               }
               // The whole container is stored as the parent's attribute value at the given
               // position.
               m_currBo.setAttrValue( ordinalPosition,
                                      container );
            }
            else
            {
               // single child object: it becomes the current object
               header.setUserData( new ContextData( m_currBo,
                                                    null ));

               BusinessObject childBo = new BusinessObject( type );
               childBo.setParent( m_currBo );
               m_currBo.setAttrValue( ordinalPosition, childBo );
               // For a single child the cursor moves into it at once, because there is no
               // container for onBusObjChildObjectBegin to index.
               m_currBo = childBo;
            }
         }
         catch( InterchangeExceptions ex )
         {
            throw new BusObjDocumentException( ex.getExceptionObject() );
         }
      }
   }

   public void onBusObjChildObjectBegin( BusObjContext  header,
                                         int childObjIndex,
                                         String version,
                                         String verb,
                                         boolean delta )
      throws BusObjDocumentException
   {
      try
      {
         // Only multiple-cardinality definitions carry a container; for a single child the cursor
         // already points at it.
         ContextData contextData = (ContextData)header.getUserData();
         if( null != contextData )
         {
            CxObjectContainer container = contextData.getContainer();
            if( null != container )
            {
               m_currBo = (BusinessObject)container.getObject( childObjIndex );
            }
         }
         if( null != m_currBo )
         {
            // Verb and delta are set, as given, on whichever object the cursor now holds.
            m_currBo.setVerb( verb );
            m_currBo.setDelta( delta );
         }
      }
      catch( InterchangeExceptions ex )
      {
         throw new BusObjDocumentException( ex.getExceptionObject() );
      }
   }

   public void onBusObjChildObjectEnd( BusObjContext header )
      throws BusObjDocumentException
   {
   }

   public void onBusObjChildDefinitionEnd( BusObjContext  parentHeader,
                                           BusObjContext  childHeader )
      throws BusObjDocumentException
   {
      ContextData contextData = null;
      if( null != childHeader )
      {
         contextData = (ContextData)childHeader.getUserData();
      }
      if( null != contextData )
      {
         // Moves the cursor back to the parent saved when this child definition began. Because of
         // this, a grandchild inside child 0 returns the cursor to child 0 before the next child
         // object is selected.
         m_currBo = contextData.getBusinessObject();
      }
   }

   public void onBusObjDefinitionEnd( BusObjContext header )
      throws BusObjDocumentException
   {
   }
}
