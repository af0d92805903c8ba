package PrineVel.xbom.bo;

import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.model.BusObjSpecAttribute;

import java.io.OutputStream;

/**
 * Prints the events of a Business Object to standard output.
 */
public class BusObjStreamWriter
   implements BusObjHandler
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   private final OutputStream m_out;

   public BusObjStreamWriter( OutputStream out )
   {
      m_out = out;
   }

   public void onBusObjDefinitionBegin( BusObjContext header,
                                        String version,
                                        String verb,
                                        String locale,
                                        boolean delta )
      throws BusObjDocumentException
   {
      // Writes to System.out; the stream given to the constructor is never used.
      System.out.println( "* BusObj: " + header.getType()
                          + ", version = " + version
                          + ", verb = " + verb
                          + ", locale = " + locale
                          + ", delta = " + delta );
   }

   public void onBusObjAttribute( BusObjContext typeDefBegin,
                                  int ordinalPosition,
                                  String attrValue )
      throws BusObjDocumentException
   {
      // Throws if the position does not resolve to an attribute of this definition.
      BusObjSpecAttribute attrSpec
         = typeDefBegin.getAttribute( ordinalPosition );

      System.out.print( "*[" + ordinalPosition + "] - "
                        + attrSpec.getName() );
      if( null == attrValue )
      {
         System.out.println( " is null." );
      }
      else
      {
         System.out.println( "=" + attrValue + "." );
      }
   }

   public void onBusObjChildDefinitionBegin( BusObjContext parentHeader,
                                             int ordinalPosition,
                                             BusObjContext header,
                                             int childObjCount )
      throws BusObjDocumentException
   {
      BusObjSpecAttribute attrSpec
         = parentHeader.getAttribute( ordinalPosition );

      System.out.print( "*[" + ordinalPosition + "] - "
                        + attrSpec.getName() );
      System.out.println( ", BusObjCount: " + childObjCount );
   }

   public void onBusObjChildObjectBegin( BusObjContext header,
                                         int childObjIndex,
                                         String version,
                                         String verb,
                                         boolean delta )
      throws BusObjDocumentException
   {
      System.out.println( "<" + header.getType() + " index = " + childObjIndex
                          + ", version = " + version
                          + ", verb = " + verb
                          + ">" );

   }

   public void onBusObjChildObjectEnd( BusObjContext header )
      throws BusObjDocumentException
   {
      System.out.println( "</" + header.getType() + ">" );
   }

   /**
    * No output is written for either end event of a child definition or of the document.
    */
   public void onBusObjChildDefinitionEnd( BusObjContext  parentHeader,
                                           BusObjContext  childHeader )
      throws BusObjDocumentException
   {
   }

   public void onBusObjDefinitionEnd( BusObjContext header )
      throws BusObjDocumentException
   {
   }

}
