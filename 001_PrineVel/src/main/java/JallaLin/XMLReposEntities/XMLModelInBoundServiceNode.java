/*
 * Handles an inbound service node: open creates a ModelReceiveCall on the ModelProcess from
 * super.getDelegate(), and ServiceNode children reach it through getDelegate. Values of the
 * MatchingAttributes property are gathered into a Vector that reset creates and removeDelegate
 * drops.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelProcess;
import Model.ModelReceiveCall;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

import java.util.Vector;

public class XMLModelInBoundServiceNode extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String[] CHILD_TAG_NAMES = { "ServiceNode" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelServiceNode" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private ModelReceiveCall m_inBoundServiceNode;
	
	private static String MATCHING_ATTRS_NAME = "MatchingAttributes";
	
	private Vector matchingAttrs;

	public XMLModelInBoundServiceNode()
	{
		super(m_processorFactory, null);
	}
	
	public void reset()
	{
		// Creates a new Vector for each element, so matches from one node are not counted in the
		// next. setProperty depends on reset having run, because the field starts out null.
		matchingAttrs = new Vector();	
	}
		
	public void setProperty(String name, String value) throws InterchangeExceptions
	{
		if (MATCHING_ATTRS_NAME.equals(name))
		{	
			// Each occurrence is added as its own entry in arrival order, duplicates included.
			matchingAttrs.addElement(value);
		}
	}

	public void open() throws InterchangeExceptions
	{
		m_inBoundServiceNode = new ModelReceiveCall((ModelProcess)super.getDelegate());
	}
	
	public void close() throws InterchangeExceptions
	{	
		
	}

	public Object getDelegate()
	{
		return m_inBoundServiceNode;
	}
	
	public void removeDelegate()
	{
		m_inBoundServiceNode = null;
		// Clears the collected values together with the node.
		matchingAttrs = null;
		super.removeDelegate();
	}
}
