/*
 * Turns a transition element into a Transition that belongs to the enclosing ModelProcess, and
 * routes Link children to XMLModelLink. open creates the Transition from the inherited delegate,
 * and setProperty gathers GuardCondition text. close then attaches that text as a Condition guard,
 * so open must run before close.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Condition;
import Model.ModelProcess;
import Model.Transition;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLModelTransitionLink extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	private static final String[] CHILD_TAG_NAMES =
	{
		"Link"
	};

	private static final String[] HANDLER_CLASS_NAMES =
	{
		"XMLModelLink"
	};

	private static final XMLProcessorFactory m_processorFactory =
		new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String PROPERTY_GUARD_CONDITION = "GuardCondition";

	private static final String[] PROPERTY_TAG_NAMES =
	{
		PROPERTY_GUARD_CONDITION
	};

    /**
     * Guard text that append builds up over one or more GuardCondition calls; it stays null when
     * none arrive.
     */
    String m_guardCondition;

	private Transition m_transitionLink;

	public XMLModelTransitionLink()
	{
		super(m_processorFactory, PROPERTY_TAG_NAMES);
	}

	/**
	 * Clears only the guard text; the Transition is kept until removeDelegate.
	 */
	public void reset()
	{
        m_guardCondition = null;
	}

	public void setProperty(String strPropertyName, String strValue) throws InterchangeExceptions
	{
        if (PROPERTY_GUARD_CONDITION.equals(strPropertyName))
        {
           m_guardCondition = XMLBaseProcessor.append(m_guardCondition, strValue);
        }
	}

	public void open() throws InterchangeExceptions
	{
		// the parent processor's delegate is the owning process
		m_transitionLink = new Transition((ModelProcess)super.getDelegate());
	}

	public void close() throws InterchangeExceptions
	{
		if (m_guardCondition != null)
		{
			Condition c = new Condition(m_transitionLink);
			c.setConditionExpression(m_guardCondition);
			m_transitionLink.setGuard(c);
			m_transitionLink.setGuardCondition(m_guardCondition);
		}
	}

	/**
	 * Overrides the inherited delegate, so callers get the Transition built in open rather than
	 * the owning process.
	 */
	public Object getDelegate()
	{
		return m_transitionLink;
	}

	public void removeDelegate()
	{
		m_transitionLink = null;
		super.removeDelegate();
	}

}
