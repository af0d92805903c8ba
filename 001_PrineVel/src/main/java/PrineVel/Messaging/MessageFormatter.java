package PrineVel.Messaging;

import PrineVel.Exceptions.UnknownMimeTypeException;
import PrineVel.ReturnStatusDescriptor;

/**
 * A MessageFormatter is responsible for converting Business Object/Methods to or from well known formatted
 * String representations
 */
public interface MessageFormatter 
{
	/**
	 * Every conversion names its format through formatName and declares UnknownMimeTypeException.
	 * convertStringToBO and convertBOtoString are the business object pair. Commands are converted
	 * in both directions, while return statuses are only converted to strings.
	 */
	public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
   /**
    * Converts the supplied String into a Business Object using the supplied message
    * format description
    * @param messageObject the String to convert to a Business Object
    * @param formatName is the name of the format describing the structure of
    * the supplied message object
    */
    public BusObjMsgObject convertStringToBO( String messageObject, String formatName, boolean validateSubmit ) throws UnknownMimeTypeException;

   /**
    * Converts the supplied Business Object into a String using the supplied message
    * format.
    * @param messageObject the messageObject to convert to a String
    * @param formatName is the name of the format describing the structure of
    * the supplied message object
    */
    public String convertBOtoString( BusObjMsgObject messageObject, String formatName ) throws UnknownMimeTypeException;

   /**
    * Converts the supplied String into a CW Command
    * @param formatString is the nativeString representing the CwCommand in the given format
    * @param formatName is the name of the format as a String
    */	 
    public String convertStringtoCwCommand ( String formatString, String formatName ) throws UnknownMimeTypeException;
	
	/**
	 * Converts a CwCommand object into an output String formatted by the messager
	 * @param messageObject is the UntypedMsgObject to convert to a String
	 * @param methodName is the name of the connector method to be invoked
	 * @param formatName is a String describing the structure of the supplied formatting string Object
	 * @param nameSpace is the name space which should be used while formatting
	 */
    public String convertCwCommandtoString( UntypedMsgObject messageObject, String methodName, String formatName, String nameSpace ) throws UnknownMimeTypeException;

   /**
    * Converts a CwReturnStatus object into an String formatted by the messager
    * @param returnStatus is the value to convert to a String
    * @param formatName is a String describing the structure of the supplied formatting string Object
    */
    public String convertCwReturnStatustoString( ReturnStatusDescriptor returnStatus, String formatName ) throws UnknownMimeTypeException;
}
