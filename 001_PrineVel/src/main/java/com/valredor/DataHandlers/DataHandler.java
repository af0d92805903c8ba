package com.valredor.DataHandlers;

import java.util.HashMap;
import java.util.Locale;

/**
 * Base of the data handlers, which turn serialized data into business objects and back. A
 * handler class is named by its class name, or else by its MIME type: type/subtype is the class
 * com.valredor.DataHandlers.type.subtype.
 */
public abstract class DataHandler
{
	private static final String HANDLER_PACKAGE = "com.valredor.DataHandlers.";

	/** Name of the meta-object that configures the handlers. */
	protected static String configMOName;

	protected String mimeType;
	protected String userId;
	protected String brokerName;
	protected Locale locale;
	/**
	 * Options belong to each handler, unlike configMOName, which all handlers share.
	 */
	protected HashMap options = new HashMap();

	public static void setConfigMOName(String moName)
	{
		configMOName = moName;
	}

	/**
	 * Creates the handler of the class name, or of the MIME type when the class name is null.
	 */
	public static DataHandler createHandler(String className, String mimeType, String userId, String brokerName)
		throws Exception
	{
		// Without a class name the MIME type picks the class: "text/xml" gives
		// com.valredor.DataHandlers.text.xml. One of the two must be non-null.
		if (className == null)
			className = HANDLER_PACKAGE + mimeType.replace('/', '.');
		// The class needs a no-argument constructor and must extend DataHandler, or the cast
		// fails.
		DataHandler handler = (DataHandler) Class.forName(className).getDeclaredConstructor().newInstance();
		handler.mimeType = mimeType;
		handler.userId = userId;
		handler.brokerName = brokerName;
		return handler;
	}

	public void setOption(String name, String value)
	{
		options.put(name, value);
	}

	public String getOption(String name)
	{
		return (String) options.get(name);
	}

	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}

	/**
	 * Reads a new business object from the data; config, if given, receives the status.
	 */
	public abstract Object getBO(Object serializedData, Object config) throws Exception;

	/**
	 * Reads the data into the given business object.
	 */
	public abstract void getBO(String serializedData, Object businessObject, Object config) throws Exception;

	/**
	 * Writes the business object as data.
	 */
	public abstract String getStringFromBO(Object businessObject, Object config) throws Exception;
}
