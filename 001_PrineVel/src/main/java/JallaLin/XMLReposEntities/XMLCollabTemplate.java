/*
 * Handles a collaboration template element by copying its Name, Version and FormatVersion
 * attributes onto the ReposCollaborationTemplate held by the enclosing processor. It keeps no
 * fields or delegate of its own. TemplateDefinition, Scenario and Messages children are routed to
 * their handler classes, while Header has no handler.
 */
package JallaLin.XMLReposEntities;

import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposCollaborationTemplate;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLCollabTemplate extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Acme Vendor 1997, 2003.";

	private static final String [] CHILD_TAG_NAMES = { 
		"Header",
		"TemplateDefinition",
		"Scenario",
		"Messages"
	};
	private static final String [] HANDLER_CLASS_NAMES = {
		null,
		"XMLCollabTemplateDefinition",
		"XMLCollabScenario",
		"XMLEntityMessages"
	};
	private static final XMLProcessorFactory m_processorFactory 
		= new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String ATTRIBUTE_NAME 			= "Name";
	private static final String ATTRIBUTE_VERSION 		= "Version";
	private static final String ATTRIBUTE_FORMAT_VERSION = "FormatVersion";

	/**
	 * Class constructor
	 */
	public XMLCollabTemplate() {
		super(m_processorFactory, null);
	}

	public void setAttribute(String attrName, String attrValue)
		throws InterchangeExceptions
	{
		// The inherited delegate must be a ReposCollaborationTemplate, or this cast throws
		// ClassCastException.
		ReposCollaborationTemplate parent 
			= (ReposCollaborationTemplate)super.getDelegate();

		if (ATTRIBUTE_NAME.equals(attrName)) {
			parent.setEntityName(attrValue);
		} else if (ATTRIBUTE_VERSION.equals(attrName)) {
			// Version is parsed into a CxVersion, while FormatVersion below is stored as the raw
			// string; attributes with any other name are ignored.
			parent.setEntityVersion(new CxVersion(attrValue));
		} else if (ATTRIBUTE_FORMAT_VERSION.equals(attrName)) {
			parent.setStructureVersion(attrValue);
		}
	}
}
