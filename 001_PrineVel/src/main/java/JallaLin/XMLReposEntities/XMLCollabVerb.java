package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposVerb;

import JallaLin.XMLBaseProcessor;

/**
 * Handles a Verb under a BusObjRef. A verb is created only at close(), once all attributes and
 * ScenarioName text are known.
 */
public class XMLCollabVerb extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Acme Vendor 1997, 2003.";

	private static final String ATTRIBUTE_NAME 		= "Name";
	private static final String ATTRIBUTE_ISSUBSCRIBEEVENT = "IsSubscribeEvent";

	private String 	m_name;
	private String 	m_isSubscribeEvent;
	private String 	m_scenarioName;

	private static final String PROPERTY_SCENARIONAME = "ScenarioName";
	private static final String [] PROPERTY_TAG_NAMES = { 
		PROPERTY_SCENARIONAME
	};

	/**
	 * Class constructor
	 */
	public XMLCollabVerb() {
		// A Verb has no child elements, so no factory is passed.
		super(null, PROPERTY_TAG_NAMES);
	}

	/**
	 * This method is required to reset the state of the object for reuse.
	 *
	 * @param	none
	 * @return	none
	 * @exception	none.
	 */
	public void reset()
	{
		m_name 				= null;
		m_isSubscribeEvent 	= null;

		m_scenarioName 		= null;
	}

	/**
	 * Callback from the XMLBaseProcessor setting the attribute value.
	 *
	 * @param	attrName XML attribute name.
	 * @param	attrValue XML attribute value.
	 * @return	none.
	 * @exception	none.
	 */
	public void setAttribute(String attrName, String attrValue)
		throws InterchangeExceptions
	{
		if (ATTRIBUTE_NAME.equals(attrName)) {
			m_name = attrValue;
		} else if (ATTRIBUTE_ISSUBSCRIBEEVENT.equals(attrName)) {
			m_isSubscribeEvent = attrValue;
		} 
	}

	/**
	 * Callback from the XMLBaseProcessor setting the tag value.
	 *
	 * @param	tag XML tag name.
	 * @param	value XML tag value.
	 * @return	none.
	 * @exception	none.
	 */
	public void setProperty(String tag, String value)
		throws InterchangeExceptions
	{
		if (PROPERTY_SCENARIONAME.equals(tag)) {
			m_scenarioName = append(m_scenarioName, value);
		} 
	}

	public void close()
		throws InterchangeExceptions
	{
		// The verb is added only if IsSubscribeEvent is exactly "Yes" and both the name and the
		// scenario name are present; otherwise nothing is created.
		if ("Yes".equals(m_isSubscribeEvent) 
			&& m_scenarioName != null && m_name != null) {
			// Here the delegate is the ReposBusinessObjectReference returned by
			// XMLCollabBusObjRef.getDelegate().
			ReposBusinessObjectReference parent 
				= (ReposBusinessObjectReference)super.getDelegate();

			ReposVerb verb = parent.createVerb(m_name);
			verb.setIsNewObject(true);
			verb.setSubscribesEvents(true);
			verb.setScenarioName(m_scenarioName);

			parent.addVerb(verb);
		}
	}
}
