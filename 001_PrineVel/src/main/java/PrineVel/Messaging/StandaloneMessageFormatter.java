/*
 * Converts between message strings and business-object messages, connector commands and return
 * statuses. The constructor decides once, from the configured mime types, whether conversions use
 * native serialization or per-type data handlers held in a map; the two business-object conversion
 * methods branch on that choice. Command and status conversions ignore it and accept only the
 * "XML" mime type. Conversion failures inside a handler are logged and turn into a null result
 * rather than an exception, so callers must check for null.
 */
package PrineVel.Messaging;

import JalvoDor.AppEndConfig;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Exceptions.UnknownMimeTypeException;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.XMLServices.ConnectorUtilities.CwReturnDescriptorCmd;

import com.valredor.DataHandlers.DataHandler;
import com.ibm.btools.entity.ConnectorCommand.ConnectorCommand;
import com.ibm.btools.entity.ConnectorStatus.ConnectorStatus;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

public class StandaloneMessageFormatter implements MessageFormatter {



	public static final String CW_XML_TYPE = "CwXML";
	public static final String CW_SIZE_VALUE = "text/CwSizeValue";
	public static final String CW_DELIMITED = "text/CwDelimited";

	public static final String CW_XML_DATAHANDLER_CLASSNAME = "com.valredor.DataHandlers.text.cwxml";
	public static final String CW_SIZEVALUE_DATAHANDLER_CLASSNAME = "com.crossowrlds.datahandlers.text.sizevalue";
	public static final String CW_DELIMITED_DATAHANDLER_CLASSNAME = "com.valredor.datahandler.text.delimited";

	
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";


	/**
	 * Maps each supported mime-type constant to the data handler built for it; filled only by the
	 * constructor.
	 */
	private CxHashMap handlers = null;
	/**
	 * Set if any configured mime type is not one of the three handler types, and from then on
	 * applies to every business-object conversion.
	 */
	private boolean nativeSerialization = false;
	private String brokerName = null;

	public StandaloneMessageFormatter(String[] mimeTypes, String brokerName) {
		handlers = new CxHashMap(mimeTypes.length);
		this.brokerName = brokerName; 
		// Each entry either adds a handler under its constant name or turns on native
		// serialization. For example {"CwXML", "text/Other"} registers the CwXML handler and also
		// sets nativeSerialization, so that handler is then bypassed.
		for (int i=0;i<mimeTypes.length;i++) {
			if ((mimeTypes[i].equalsIgnoreCase(CW_XML_TYPE))
				|| (mimeTypes[i].equalsIgnoreCase(CW_SIZE_VALUE))
				|| (mimeTypes[i].equalsIgnoreCase(CW_DELIMITED)))				
			 {
			 	DataHandler aDataHandler = null;
			 	try {
			 		if (mimeTypes[i].equalsIgnoreCase(CW_XML_TYPE)) {
			 			aDataHandler = DataHandler.createHandler(CW_XML_DATAHANDLER_CLASSNAME,null,null,this.brokerName);		
		    			handlers.put(CW_XML_TYPE,aDataHandler);
			 		} else if (mimeTypes[i].equalsIgnoreCase(CW_SIZE_VALUE)) {
				    	aDataHandler = DataHandler.createHandler(CW_SIZEVALUE_DATAHANDLER_CLASSNAME,null,null,this.brokerName);
				    	handlers.put(CW_SIZE_VALUE,aDataHandler);
			 		} else if (mimeTypes[i].equalsIgnoreCase(CW_DELIMITED)) {
				    	aDataHandler = DataHandler.createHandler(CW_DELIMITED_DATAHANDLER_CLASSNAME,null,null,this.brokerName);
				    	handlers.put(CW_DELIMITED,aDataHandler);
			 		}
			 	} catch (Exception e) {
			 		// A handler that fails to load is logged and left out of the map, so later
			 		// conversions for that mime type throw UnknownMimeTypeException.
			 		CxContext.log.logMsg(CxContext.msgs.generateMsg(e.getMessage(), 6));
			 	} 
			} else {
				nativeSerialization = true;
			}
		}
	}

	/**
	 * @see MessageFormatter#convertBOtoString(BusObjMsgObject,String)
	 */
	public String convertBOtoString(BusObjMsgObject msgIn, String mimeType)
		throws UnknownMimeTypeException {
		// Native mode skips the handler map, so the mimeType argument is not checked.
		if (this.nativeSerialization) {
			return msgIn.serialize();
		} else {
			if (!(handlers.containsKey(mimeType)))
				throw new UnknownMimeTypeException(
					CxContext.msgs.generateMsg("Unknown MimeType",
					6));
			DataHandler handler = (DataHandler) handlers.get(mimeType);
			
			// The option is passed on only when its value is "short" (any case). Because the
			// handler is shared, the option stays set on it for later calls.
			String optionValueIn = AppEndConfig.getConfig().getConfigProp("XMLNameSpaceFormat");
			if (optionValueIn != null) {
				if (optionValueIn.equalsIgnoreCase("short")){
					handler.setOption("XMLNameSpaceFormat",optionValueIn);
				} 
			}
			String nouArg;
			ReturnStatusDescriptor returnObj = msgIn.getReturnObj();
			// The return descriptor is handed to the handler only when the message carries one;
			// either way a handler exception is logged and null is returned.
			if (returnObj == null)	{
				try {
	    			nouArg= handler.getStringFromBO(msgIn.getBusinessObject(), null);
				} catch (Exception err) {
					nouArg = null;
					CxContext.log.logMsg(CxContext.msgs.generateMsg(err.getMessage(), 6));
				}
			} else {
				try {
	    			nouArg = handler.getStringFromBO(msgIn.getBusinessObject(), returnObj); 
				} catch (Exception err) {
					nouArg = null;
					CxContext.log.logMsg(CxContext.msgs.generateMsg(err.getMessage(), 6));
				}
			}
			return nouArg;
		}			
	}

	/**
	 * @see MessageFormatter#convertStringtoBO(String,String,boolean)
	 */
	public BusObjMsgObject convertStringToBO(String msgIn, String mimeType,boolean isUnitOfWorkOn)
		throws UnknownMimeTypeException {
		// A string that fails the serialization-version check gives null instead of an exception.
		if (this.nativeSerialization) {
			try {
				return new BusObjMsgObject(new StringMessage(msgIn));
			} catch (SerializationVersionFormatException e) {
	    		return null;
			}
		} else {
			if (!(handlers.containsKey(mimeType)))
				throw new UnknownMimeTypeException(
					CxContext.msgs.generateMsg("Unknown MimeType",
					6));
			DataHandler handler = null;
			try {
				// Each call builds a fresh handler of the same class as the registered one instead
				// of using the cached instance. A failure here is reported as
				// UnknownMimeTypeException.
				handler = DataHandler.createHandler((((DataHandler)handlers.get(mimeType)).getClass()).getName(),null,null,this.brokerName);
			} catch(Exception err) {
				throw new UnknownMimeTypeException(CxContext.msgs.generateMsg(err.getMessage(),6));
			}
			BusObjMsgObject returnBusObjMsgObject = null;
			// A new descriptor is attached to the result in both cases, but the handler fills it
			// only when a unit of work is on.
			ReturnStatusDescriptor returnObj = new ReturnStatusDescriptor();
			try {
				BusinessObject bo;
				if (isUnitOfWorkOn) {
					bo = (BusinessObject)handler.getBO(msgIn,returnObj);
				} else {
					bo = (BusinessObject)handler.getBO(msgIn,null);
				}
				
				if (bo != null)	{
					// The parsed business object is turned back into its string form and wrapped
					// with the "ConsumeSync" id.
					returnBusObjMsgObject = new BusObjMsgObject(bo.toStringMessage().toString(),"ConsumeSync");
					returnBusObjMsgObject.setReturnObj(returnObj);
				} else {
					returnBusObjMsgObject = null;
				}
			} catch (Exception err) {
				CxContext.log.logMsg(CxContext.msgs.generateMsg(err.getMessage(), 6));
				returnBusObjMsgObject = null; 
			}
    		return returnBusObjMsgObject;
		}
	}

	/**
	 * @see MessageFormatter#convertStringtoCwCommand(String,String)
	 */
	public String convertStringtoCwCommand(String cmdStr, String mimeType)
		throws UnknownMimeTypeException {
		// Only the mime type "XML" (any case) is accepted; the command is read from the UTF-8
		// bytes of the string.
		if (!(mimeType.equalsIgnoreCase("XML")))
			throw new UnknownMimeTypeException(
				CxContext.msgs.generateMsg("Unknown MimeType",
				6));
		ConnectorCommand conCmd = new ConnectorCommand();
		XmlSerializer xmls = new XmlSerializer();
		ByteArrayInputStream bais = null;
		try {
			bais =
				new ByteArrayInputStream(cmdStr.getBytes("UTF8"));
		} catch (UnsupportedEncodingException e) {
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				80304,
				6,
				e.getMessage()));
		}
		xmls.deserialize(bais, conCmd);
		// The result is only the Command field of the parsed connector command.
		return (conCmd.Command.getValue());

	}

	/**
	 * @see MessageFormatter#convertCwCommandtoString(UntypedMsgObject,String,String,String)
	 */
	public String convertCwCommandtoString(
		UntypedMsgObject cmdObj,
		String mimeType,
		String encoding,
		String locale)
		throws UnknownMimeTypeException {

		String cmdStr = null;
		if (!(mimeType.equalsIgnoreCase("XML")))
			throw new UnknownMimeTypeException(
				CxContext.msgs.generateMsg("Unknown MimeType",
				6));

		ConnectorStatus conStatus = new ConnectorStatus();
		// The message payload is cast to String and used as the status value in the XML document.
		String connectorStatus = (String) cmdObj.getMsg();

		conStatus.status.setValue(connectorStatus);

		StringWriter sw = null;
		try {
			sw = new StringWriter();
			conStatus.toXML(sw);
			cmdStr = sw.getBuffer().toString();
		} catch (Exception e) {
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				80304,
				6,
				e.getMessage()));
		}
		// Null if XML serialization failed; the failure is logged.
		return (cmdStr);
	}
	
	
	/**
	 * @see MessageFormatter#convertCwReturnStatustoString(ReturnStatusDescriptor,String)
	 */
	public String convertCwReturnStatustoString(
		ReturnStatusDescriptor status,
		String mimeType)
		throws UnknownMimeTypeException {		
		
		if (!(mimeType.equalsIgnoreCase("XML")))
			throw new UnknownMimeTypeException(
				CxContext.msgs.generateMsg("Unknown MimeType",
				6));
		
		CwReturnDescriptorCmd cmd = new CwReturnDescriptorCmd();
		cmd.setErrorString(status.getErrorString());
		// The integer status is written as a decimal string, e.g. status 3 becomes "3".
		cmd.setSource(new Integer(status.getStatus()).toString());
		
		String stringStatus = null;
		try {
			stringStatus = cmd.getContent();
		} catch (Exception e) {
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				80304,
				6,
				e.getMessage()));
		}
		// Null if building the content failed; the failure is logged.
		return stringStatus;		
	}
		

}
