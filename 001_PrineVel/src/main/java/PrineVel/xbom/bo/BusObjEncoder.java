package PrineVel.xbom.bo;

import PrineVel.BusinessObject;
import PrineVel.CxObjectContainer;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.bx.BusObjSpecConstants;
import PrineVel.xbom.model.BusObjSchema;
import PrineVel.xbom.model.BusObjSpecAttribute;
import PrineVel.xbom.model.BusObjSpecDefinition;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * To create BusObjectDocuments from BusinessObjects extracting Business
 * object definitions from the BusinessObject.
 *
 * Walks a BusinessObject and reports each of its parts to a BusObjHandler.
 *
 * @see PrineVel.BusinessObject
 */
public class BusObjEncoder implements BusObjSpecConstants
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   private final BusObjSchema m_bsDir;
   private final BusObjHandler m_delegate;

   private final boolean m_debug = false;

   /**
    * Creates a new instance
    *
    * @param model the model used to validate events against the specified
    *                    Business Object definition.
    */
   public BusObjEncoder( BusObjSchema model,
                         BusObjHandler delegate )
   {
      m_bsDir = model;
      m_delegate = delegate;
   }

   /**
    * Delegates calls for each relevant part of the source Business Object.
    *
    * @param businessObject the source Business Object.
    * @throws BusObjDocumentException
    * @throws IOException
    */
   public void read( BusinessObject businessObject )
      throws BusObjDocumentException,
             IOException
   {
      try
      {
         String name = businessObject.getName();
   
         Locale locale = businessObject.getLocale();
   
         // the type is the name since we don't have access to the original type name
         BusObjContext currBs
            = new BusObjContext( m_bsDir.getBusObjSpecDefinition( name ),
                                 name );
         m_delegate.onBusObjDefinitionBegin( currBs,
                                             businessObject.getBusinessObjectVersion(),
                                             businessObject.getVerb(),
                                             ( null != locale ) ? locale.toString() : null,
                                             businessObject.isDelta() );
         // Begin, body and end must stay in this order; handlers such as the decoder track the
         // current object from it.
         readBusObj( businessObject,
                     currBs );
         m_delegate.onBusObjDefinitionEnd( currBs );
      }
      catch( InterchangeExceptions ex )
      {
         throw new BusObjDocumentException( ex.getExceptionObject() );
      }
   }

   /**
    * Recursively called per object instance when reading business objects.
    *
    * @param bo read state of this instance of the business object type.
    * @param currentBS the meta data of the business object containing 
    *                    the state of the Business Object being read (bo).
    * @throws InterchangeExceptions
    * @throws IOException
    */
   private void readBusObj( BusinessObject bo,
                            BusObjContext currentBS )
      throws InterchangeExceptions,
             IOException
   {
      // Attributes are visited in the order the definition returns them, and each one raises
      // exactly one event or event group.
      Collection attributes = currentBS.getBusObjDefinition().getAttributes();
      Iterator attrsIt = attributes.iterator();
      while( attrsIt.hasNext() )
      {
         BusObjSpecAttribute attrSpec = (BusObjSpecAttribute)attrsIt.next();
         if( !attrSpec.isBusObj() )
         {
            readDataAttribute( bo,
                               currentBS,
                               attrSpec );
         }
         else
         {
            if( !attrSpec.isMulitpleCardinality() )
            {
               readChildAttribute( bo,
                                   currentBS,
                                   attrSpec );
            }
            else
            {
               readChildrenAttribute( bo,
                                      currentBS,
                                      attrSpec );
            }
         }
         
      }
   }

   /**
    * Extracts the data from a single attribute and dispatches an
    * onBusObjAttribute() event.
    * @param bo
    * @param currentBS
    * @param attrSpec
    * @throws InterchangeExceptions
    * @throws IOException
    */
   private void readDataAttribute( BusinessObject bo,
                                   final BusObjContext currentBS,
                                   BusObjSpecAttribute attrSpec )
      throws InterchangeExceptions,
             IOException
   {
      int ordinal = attrSpec.getOrdinalPosition();
      Object value = bo.getAttrValue( ordinal );


      // A null attribute value is passed on as null, not as the string "null".
      String stringValue = ( null == value ) ? null : value.toString();
      m_delegate.onBusObjAttribute( currentBS, ordinal, stringValue );
   }

   /**
    * Handles single child objects.
    * @param bo
    * @param currentBS
    * @param attrSpec
    * @throws InterchangeExceptions
    * @throws IOException
    */
   private void readChildAttribute( BusinessObject bo,
                                    BusObjContext currentBS,
                                    BusObjSpecAttribute attrSpec )
      throws InterchangeExceptions,
             IOException
   {
      int ordinal = attrSpec.getOrdinalPosition();

      // need to get the child bs from the model, don't know the type just by
      // using introspection
      BusObjSpecDefinition childBsDef = m_bsDir.getBusObjSpecDefinition( attrSpec.getTypeDesc() );
      BusinessObject childBo = (BusinessObject)bo.getAttrValue( ordinal );
      // An absent child gets a null context and a count of 0, so handlers see begin and end with
      // no object events between them.
      BusObjContext childBsCtx = ( null == childBo )
                                                 ?   null
                                                 :   new BusObjContext( childBsDef,
                                                                        attrSpec.getName() );
      m_delegate.onBusObjChildDefinitionBegin( currentBS,
                                               ordinal,
                                               childBsCtx,
                                               ( null == childBo ) ? 0 : 1 );
      if( null != childBo )
      {
         // A single child always has index 0, matching the decoder, which ignores the index when
         // there is no container.
         m_delegate.onBusObjChildObjectBegin( childBsCtx,
                                              0, // always 0 for one
                                              childBo.getBusinessObjectVersion(),
                                              childBo.getVerb(),
                                              childBo.isDelta() );
         readBusObj( childBo,
                     childBsCtx );
         m_delegate.onBusObjChildObjectEnd( childBsCtx );
      }
      m_delegate.onBusObjChildDefinitionEnd( currentBS,
                                             childBsCtx );
   }

   /**
    * Handles multiple child objects.
    * @param bo
    * @param currentBS
    * @param attrSpec
    * @throws InterchangeExceptions
    * @throws IOException
    */
   private void readChildrenAttribute( BusinessObject bo,
                                       BusObjContext currentBS,
                                       BusObjSpecAttribute attrSpec )
      throws InterchangeExceptions,
             IOException
   {
      int ordinal = attrSpec.getOrdinalPosition();

      // need to get the child bs from the model, don't know the type just by
      // using introspection
      BusObjSpecDefinition childBsDef = m_bsDir.getBusObjSpecDefinition( attrSpec.getTypeDesc() );
      CxObjectContainer container = (CxObjectContainer)bo.getAttrValue( ordinal );
      BusObjContext childBsCtx = ( null == container )
                                                   ? null
                                                   : new BusObjContext( childBsDef,
                                                                        attrSpec.getName() );
      // A missing container is reported like an empty one: count 0, with a null context.
      int childBoCount = ( null == container ) ? 0 : container.getObjectCount();

      m_delegate.onBusObjChildDefinitionBegin( currentBS,
                                               ordinal,
                                               childBsCtx,
                                               childBoCount );
      for( int i=0; i<childBoCount; ++i )
      {
         // Indexes run from 0 to count minus 1, in the container's own order.
         BusinessObject childBo = (BusinessObject)container.getBusinessObject( i );
         m_delegate.onBusObjChildObjectBegin( childBsCtx,
                                              i,
                                              childBo.getBusinessObjectVersion(),
                                              childBo.getVerb(),
                                              childBo.isDelta() );
         readBusObj( childBo,
                     childBsCtx );
         m_delegate.onBusObjChildObjectEnd( childBsCtx );
      }
      m_delegate.onBusObjChildDefinitionEnd( currentBS,
                                             childBsCtx );
   }
}
