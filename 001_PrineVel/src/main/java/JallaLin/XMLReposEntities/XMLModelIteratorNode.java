/*
 * Builds a RepeatedActivity for an iterator element. open pairs the enclosing ModelProcess with a
 * new ModelProcess for the loop body, and CompositeNode children, handled by
 * XMLModelCompositeNode, work on the resulting node. Between reset and close, setProperty gathers
 * each iterator setting as text. close then copies those settings onto the node.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelProcess;
import Model.RepeatedActivity;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLModelIteratorNode extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	private static final String[] CHILD_TAG_NAMES = { "CompositeNode" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelCompositeNode" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String PROPERTY_ITERATOR_VARIABLE = "IteratorVariable";
	private static final String PROPERTY_BUSINESS_OBJ = "ThruThisObject";
	private static final String PROPERTY_START = "Start";
	private static final String PROPERTY_CONDITION = "Condition";
	private static final String PROPERTY_INCREMENT = "Increment";
	private static final String PROPERTY_ATTRIBUTE_ITERATOR_TYPE = "IteratorType";
	
	private static final String[] PROPERTY_TAG_NAMES = { PROPERTY_ITERATOR_VARIABLE, PROPERTY_BUSINESS_OBJ,
		PROPERTY_START, PROPERTY_CONDITION, PROPERTY_INCREMENT};

	/**
	 * IteratorType is passed to the base class in its own list, apart from the other property
	 * tags, yet it arrives through setProperty like them.
	 */
	private static final String[] PROPERTY_ATTRIBUTE_TAG_NAMES = { PROPERTY_ATTRIBUTE_ITERATOR_TYPE };

	/**
	 * Each of these fields stays null until its property appears, and close sets only the non-null
	 * ones.
	 */
	private String m_iteratorType;
	private String m_iteratorVariable;
	private String m_businessObj;
	private String m_start;
	private String m_condition;
	private String m_increment;
	
	private RepeatedActivity m_itertorNode;

	public XMLModelIteratorNode()
	{
		super(m_processorFactory, PROPERTY_TAG_NAMES, PROPERTY_ATTRIBUTE_TAG_NAMES);
	}
	
	public void reset()
	{
		// Clears every collected setting so values from one iterator do not reach the next.
		m_iteratorType = null;
		m_iteratorVariable = null;
		m_businessObj = null;
		m_start = null;
		m_condition = null;
		m_increment = null;
	}
	
	
	public void setProperty(String name, String value) throws InterchangeExceptions
	{
		// Each branch extends only its own field, so repeated or split text for one tag adds to
		// that tag alone. Unknown names are ignored.
		if (PROPERTY_ATTRIBUTE_ITERATOR_TYPE.equals(name))                                    
		{
			m_iteratorType = append(m_iteratorType, value);
		}
		else if (PROPERTY_ITERATOR_VARIABLE.equals(name))
		{
			m_iteratorVariable = append(m_iteratorVariable, value);
		}
		else if (PROPERTY_BUSINESS_OBJ.equals(name))
		{
			m_businessObj = append(m_businessObj, value);
		}
		else if (PROPERTY_START.equals(name))
		{
			m_start = append(m_start, value);
		}
		else if (PROPERTY_CONDITION.equals(name))
		{
			m_condition = append(m_condition, value);
		}
		else if (PROPERTY_INCREMENT.equals(name))
		{
			m_increment = append(m_increment, value);
		}
	}

	public void open() throws InterchangeExceptions
	{
		ModelProcess implementation = (ModelProcess)super.getDelegate();
		// The body process is built on the same underlying process that the enclosing one reports.
		ModelProcess newImpl = new ModelProcess(implementation.getProcess());
		
		// The arguments are the enclosing process and the new body process, in that order.
		m_itertorNode = new RepeatedActivity(implementation, newImpl);
	}
	
	public void close() throws InterchangeExceptions
	{
		// Setters run in a fixed order, with condition before start, whatever order the tags came
		// in. Example: an iterator with only Condition and Increment makes two setter calls, and
		// type, variable, object and start stay as the RepeatedActivity was created.
		if (m_iteratorType != null)
			m_itertorNode.setIteratorType(m_iteratorType);

		if (m_iteratorVariable != null)
			m_itertorNode.setIteratorVariable(m_iteratorVariable);

		if (m_businessObj != null)
			m_itertorNode.setIteratorBusinessObj(m_businessObj);

		if (m_condition != null)
			m_itertorNode.setIteratorCondition(m_condition);

		if (m_start != null)
			m_itertorNode.setIteratorStart(m_start);

		if (m_increment != null)
			m_itertorNode.setIteratorIncrement(m_increment);
	}

	public Object getDelegate()
	{
		return m_itertorNode;
	}
	
	public void removeDelegate()
	{
		m_itertorNode = null;
		super.removeDelegate();
	}
}
