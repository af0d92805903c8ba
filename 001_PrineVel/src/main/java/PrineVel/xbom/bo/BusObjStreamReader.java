/*
 * Parses a delimited token stream into BusObjHandler events, using the schema to know how many
 * attribute tokens follow each header and which attributes are child objects. read consumes a
 * header, reports the definition begin, walks the top-level definition's attributes in the order
 * its attribute collection gives, and reports the definition end. Child objects recurse through
 * readBusObj; each is preceded by its own header and followed by one skipped token, so the stream
 * must match the schema exactly or every later token shifts.
 */
package PrineVel.xbom.bo;

import PrineVel.io.CxStreamTokenizer;
import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.bx.BusObjSpecConstants;
import PrineVel.xbom.model.BusObjSchema;
import PrineVel.xbom.model.BusObjSpecAttribute;
import PrineVel.xbom.model.BusObjSpecDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * Reads a delimited Business Object stream and reports each of its parts
 * to a BusObjHandler.
 */
public class BusObjStreamReader
   implements BusObjSpecConstants
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   /**
    * These are marker tokens: CX_IGNORE becomes a null value and CX_BLANK becomes an empty string,
    * while any other token is passed through unchanged.
    */
   private static final String CX_IGNORE = "CxIgnore";
   private static final String CX_BLANK = "CxBlank";

   /**
    * Passed to CxStreamTokenizer as the byte that separates tokens, with UTF-8 as the decoding.
    */
   private static final byte TOKEN_DELIMITER = 0x03;

   private final BusObjSchema m_bsDir;
   private final BusObjHandler m_delegate;

   /**
    * Holds parsed header fields. delta is true only for the token "true" in any letter case,
    * following Boolean.valueOf. A non-numeric attribute count makes Integer.parseInt throw
    * NumberFormatException rather than BusObjDocumentException.
    */
   static class BusObjInfo
   {
      String m_name;
      String m_version;
      String m_verb;
      String m_locale;
      boolean m_delta;
      int m_attrNum;

      BusObjInfo( String name,
                  String version,
                  String delta,
                  String verb,
                  String locale,
                  String attrNum )
      {
         m_name = name;
         m_version = version;
         m_verb = verb;
         m_locale = locale;
         m_delta = Boolean.valueOf( delta ).booleanValue();
         m_attrNum = Integer.parseInt( attrNum );
      }
   }

   public BusObjStreamReader( BusObjSchema model,
                              BusObjHandler delegate )
   {
      m_bsDir = model;
      m_delegate = delegate;
   }

   public void read( InputStream in )
      throws BusObjDocumentException,
             IOException
   {
      // need a tokenizer
      CxStreamTokenizer tokenizer = new CxStreamTokenizer( in, TOKEN_DELIMITER, "UTF-8" );

      BusObjInfo busObjInfo = getBusObjInfo( tokenizer );
      
      // The header's name selects the top-level definition and also names the context.
      String type = busObjInfo.m_name;
        
      // the type is the name since we don't have access to the original type name
      BusObjContext currBs
         = new BusObjContext( m_bsDir.getBusObjSpecDefinition( type ),
                              type );
      m_delegate.onBusObjDefinitionBegin( currBs,
                                          busObjInfo.m_version,
                                          busObjInfo.m_verb,
                                          busObjInfo.m_locale,
                                          busObjInfo.m_delta );

      readBusObj( tokenizer,
                  currBs );


      m_delegate.onBusObjDefinitionEnd( currBs );
   }

   private static final String BO_HEADER = "BusinessObject";

   private BusObjInfo getBusObjInfo( CxStreamTokenizer tokenizer )
      throws BusObjDocumentException,
             IOException
   {
      String token = tokenizer.nextToken();
      
      // Every header, whether top-level or child, must start with the literal token
      // BusinessObject.
      if( !BO_HEADER.equals( token ))
      {
         throw new BusObjDocumentException("Invalid Business Object header \"" + token + "\"" );
      }

	  // Arguments are evaluated left to right, so the six tokens after the header map in stream
	  // order to name, version, delta, verb, locale and attribute count. For example, Order, 1.0,
	  // false, Create, en_US, 3 gives delta false and m_attrNum 3.
	  BusObjInfo result = new BusObjInfo (tokenizer.nextToken (),
	 									  tokenizer.nextToken (),
										  tokenizer.nextToken (),
										  tokenizer.nextToken (),
										  tokenizer.nextToken (),
										  tokenizer.nextToken ());

      String type = result.m_name;
      // The declared count must equal the number of attributes in the schema definition of that
      // name. A definition with 5 attributes and a header saying 4 fails here, before any
      // attribute token is read.
      int numberOfAttrs = m_bsDir.getBusObjSpecDefinition( type ).getAttributes().size();
      
      // TODO throw different exception checking for valid number of attributes
      if( numberOfAttrs != result.m_attrNum )
      {
         throw new BusObjDocumentException( "Wrong number of attributes for child "
                                            + "Business Object type \""
                                            + type  + "\"" );
      }

      return result;
   }


   /**
    * Recursively called per object instance when reading business objects.
    *
    * @param currentBS the meta data of this instance of the business object
    *
    * @throws BusObjDocumentException
    * @throws IOException
    */
   private void readBusObj( CxStreamTokenizer tokenizer,
                            BusObjContext currentBS )
      throws BusObjDocumentException,
             IOException
   {
      Collection attributes = currentBS.getBusObjDefinition().getAttributes();
      Iterator attrsIt = attributes.iterator();
      while( attrsIt.hasNext() )
      {
         BusObjSpecAttribute attrSpec = (BusObjSpecAttribute)attrsIt.next();
         // Makes one pass per schema attribute: plain attributes take one token, and child
         // attributes take a count followed by that many nested objects.
         if( !attrSpec.isBusObj() )
         {
            readDataAttribute( tokenizer,
                               currentBS,
                               attrSpec );
         }
         else
         {
            readChildAttribute( tokenizer,
                                currentBS,
                                attrSpec );
         }
      }
   }


   /**
    * Extracts the data from a single attribute and dispatches an
    * onBusObjAttribute() event.
    * @param currentBS
    * @param attrSpec
    * @throws BusObjDocumentException
    * @throws IOException
    */
   private void readDataAttribute( CxStreamTokenizer tokenizer,
                                   final BusObjContext currentBS,
                                   BusObjSpecAttribute attrSpec )
      throws BusObjDocumentException,
             IOException
   {
      String value = tokenizer.nextToken(); 

      if( CX_IGNORE.equals( value ))
      {
         value = null;
      }
      else if( CX_BLANK.equals( value ))
      {
         value = "";
      }

      m_delegate.onBusObjAttribute( currentBS,
                                    attrSpec.getOrdinalPosition(),
                                    value );
   }


   /**
    * Handles child objects regardless of multiplicity.
    * @param currentBS
    * @param attrSpec
    * @throws BusObjDocumentException
    * @throws IOException
    */
   private void readChildAttribute( CxStreamTokenizer tokenizer,
                                    BusObjContext currentBS,
                                    BusObjSpecAttribute attrSpec )
      throws BusObjDocumentException,
             IOException
   {
      // The first token of a child attribute is its instance count, whatever its cardinality.
      int childBoCount
         = Integer.parseInt( tokenizer.nextToken() );
 
      int ordinal                 = attrSpec.getOrdinalPosition();
      BusObjSpecDefinition childBsDef
         = m_bsDir.getBusObjSpecDefinition( attrSpec.getTypeDesc() );

      // With a count of zero no context is built, yet begin and end are still reported, with a
      // null child context.
      BusObjContext childBsCtx
         = childBoCount == 0 ?   null :
           new BusObjContext( childBsDef, attrSpec.getName());

      m_delegate.onBusObjChildDefinitionBegin( currentBS,
                                               ordinal,
                                               childBsCtx,
                                               childBoCount );

      for( int i=0; i<childBoCount; ++i )
      {
      	 // Each child object brings its own header, checked like the top-level one. Its name and
      	 // locale are read, but only version, verb and delta are passed on, and its attributes are
      	 // read against the definition named by the attribute's type description.
      	 BusObjInfo busObjInfo = getBusObjInfo( tokenizer );

         m_delegate.onBusObjChildObjectBegin( childBsCtx,
                                              i,
                                              busObjInfo.m_version,
                                              busObjInfo.m_verb,
                                              busObjInfo.m_delta );
         readBusObj( tokenizer,
                     childBsCtx );


         // Each child therefore spans a header, its attribute tokens and one trailing token; with
         // a count of 2 that pattern repeats twice before the definition end is reported.
         m_delegate.onBusObjChildObjectEnd( childBsCtx );
 
         // skip the token following each child object
         tokenizer.nextToken();
      }

      m_delegate.onBusObjChildDefinitionEnd( currentBS,
                                             childBsCtx );
   }

}
