package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposCollaborationTemplate;

import JallaLin.XMLBaseProcessor;

/**
 * Reads the Level attribute and stores the matching number on the parent template through
 * setMaxTranLevel.
 */
public class XMLCollabMinTransactionLevel extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Acme Vendor 1997, 2003.";

	private static final String ATTRIBUTE_LEVEL 		= "Level";
	private static final String ATTRIBUTE_LEVEL_MINIMUM = "Minimum";
	private static final String ATTRIBUTE_LEVEL_BEST 	= "Best";
	private static final String ATTRIBUTE_LEVEL_STRINGENT = "Stringent";

	/**
	 * Class constructor
	 */
	public XMLCollabMinTransactionLevel() {
		// This processor takes no child elements and no text properties.
		super(null, null);
	}

	/**
	 * Callback from the XMLBaseProcessor setting the attribute value.
	 * Maps the transaction level name to its numeric level on the template.
	 *
	 * @param	String attrName
	 * @param	String attrValue
	 * @return	none.
	 * @exception	InterchangeExceptions 
	 */
	public void setAttribute(String attrName, String attrValue)
		throws InterchangeExceptions
	{   
		if(ATTRIBUTE_LEVEL.equals(attrName)) {
			// 0 = none, 1 = minimum, 2 = best, 3 = stringent
			int transactionLevel = 0;
			// An unknown or missing level value falls through to 0; matching is case-sensitive.
			if(ATTRIBUTE_LEVEL_MINIMUM.equals(attrValue))
				transactionLevel = 1;
			else if(ATTRIBUTE_LEVEL_BEST.equals(attrValue))
				transactionLevel = 2;
			else if(ATTRIBUTE_LEVEL_STRINGENT.equals(attrValue))
				transactionLevel = 3;

			((ReposCollaborationTemplate)super.getDelegate()).setMaxTranLevel(transactionLevel);
		}
	}
}
