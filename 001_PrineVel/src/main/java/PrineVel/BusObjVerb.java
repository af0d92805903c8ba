package PrineVel;

import PrineVel.Connectors.ConnectorConstants;

/**
 * This class represents verb and its application specific text.
 * This adds more sophistication to an individual verb
 * by adding this text attribute to it.
 */
public class BusObjVerb
{
	public static final String COPYRIGHT =
	  "(C) Copyright Sample Vendor Inc. 1997, 2003.";

    private String verb;
    private String AppSpecificText;
    

	/**
	 * BusObjVerb constructor.
     *
     * @param _verb      This represents the verb.
     * @param appSpecificText   The application specific text is what is applied
     *                   in addition to the verb. The CW_NULL_STRING value is
     *                   stored as null.
	 */
    public BusObjVerb (String _verb, String appSpecificText)
    {
        verb = _verb;
		// CW_NULL_STRING is normalized to null, so getAppSpecificText returns null for it.
		if (appSpecificText != null && 
            appSpecificText.equals(ConnectorConstants.CW_NULL_STRING))
        {
			AppSpecificText = null;
        }
        else
        {
			AppSpecificText = appSpecificText;
        }
    }


	/**
	 * Clones this BusObjVerb instance.
	 *
	 * @return a copy of this BusObjVerb instance.
	 */
	public Object clone()
	{
    // Passing a null text to the constructor keeps it null, so the copy matches the original.
    return new BusObjVerb (verb, AppSpecificText);
  }


	/**
	 * Gets the verb of this object.
	 *
	 * @return a Java.lang.String containing the verb which was set at construction 
     *         time.
	 */
	public String getVerb()
	{
    return verb;
  }


	/**
	 * Gets the additional text describing the verb.
	 *
	 * @return The method returns a java.lang.String, which can be null, that 
     *         serves to provide detailed information about the verb.  
	 */
	public String getAppSpecificText()
	{
    return AppSpecificText;
  }
}
