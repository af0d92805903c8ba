/*
 * Turns BusObjHandler events into a readable text trace on an output stream. Definition begin,
 * each attribute and each child definition print as lines starting with an asterisk, while child
 * objects print as tag-like open and close lines around their attributes. Attribute names are
 * looked up by ordinal through the context's definition, so each event needs a context whose
 * definition holds that position. Child-definition end and definition end print nothing.
 */
package PrineVel.xbom.bo;

import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.model.BusObjSpecAttribute;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Prints the events of a Business Object to the given output stream.
 */
public class BusObjStreamWriter
   implements BusObjHandler
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

   private final OutputStream m_out;

   private final PrintStream m_print;

   public BusObjStreamWriter( OutputStream out )
   {
      m_out = out;
      // Autoflush is on, so each println call flushes to the underlying stream.
      m_print = new PrintStream( out, true );
   }

   public void onBusObjDefinitionBegin( BusObjContext header,
                                        String version,
                                        String verb,
                                        String locale,
                                        boolean delta )
      throws BusObjDocumentException
   {
      // Writes to the stream given to the constructor.
      m_print.println( "* BusObj: " + header.getType()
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
      // Looks up the attribute name by position. The lookup declares
      // BusObjSpecAttributeNotFoundException, which propagates unchanged.
      BusObjSpecAttribute attrSpec
         = typeDefBegin.getAttribute( ordinalPosition );

      m_print.print( "*[" + ordinalPosition + "] - "
                        + attrSpec.getName() );
      // A null value prints as "*[2] - Name is null.", and any other value as "*[2] -
      // Name=value.".
      if( null == attrValue )
      {
         m_print.println( " is null." );
      }
      else
      {
         m_print.println( "=" + attrValue + "." );
      }
   }

   public void onBusObjChildDefinitionBegin( BusObjContext parentHeader,
                                             int ordinalPosition,
                                             BusObjContext header,
                                             int childObjCount )
      throws BusObjDocumentException
   {
      // The name comes from the parent's definition because the child context can be null when the
      // count is zero, for example "*[3] - Items, BusObjCount: 2".
      BusObjSpecAttribute attrSpec
         = parentHeader.getAttribute( ordinalPosition );

      m_print.print( "*[" + ordinalPosition + "] - "
                        + attrSpec.getName() );
      m_print.println( ", BusObjCount: " + childObjCount );
   }

   public void onBusObjChildObjectBegin( BusObjContext header,
                                         int childObjIndex,
                                         String version,
                                         String verb,
                                         boolean delta )
      throws BusObjDocumentException
   {
      // Uses the child context's type, so it needs a non-null header; the reader and encoder in
      // this package call it only when the count is above zero. Delta is not printed here.
      m_print.println( "<" + header.getType() + " index = " + childObjIndex
                          + ", version = " + version
                          + ", verb = " + verb
                          + ">" );

   }

   public void onBusObjChildObjectEnd( BusObjContext header )
      throws BusObjDocumentException
   {
      m_print.println( "</" + header.getType() + ">" );
   }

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
