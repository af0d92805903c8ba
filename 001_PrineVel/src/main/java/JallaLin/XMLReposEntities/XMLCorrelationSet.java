package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.CorrelationSet;
import Model.Initial;
import Model.ModelNode;
import Model.ModelService;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class represents the xml Correlation Set processor and
 * is a sub-class of the XMLBaseProcessor.
 */
public class XMLCorrelationSet extends XMLBaseProcessor
{	
	/**
	 * Nested CorrelationSet elements are handled by this same class through the factory below.
	 */
	public static final String COPYRIGHT = "(C) Copyright Acme Vendor 1997, 2003.";

    private static final String [] CHILD_TAG_NAMES = {
		"CorrelationSet"
	};
    private static final String [] HANDLER_CLASS_NAMES = {
		"XMLCorrelationSet"
	};
    private static final XMLProcessorFactory m_processorFactory 
		= new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

    private static final String ATTRIBUTE_ISINIT = "IsInit";

	private String m_isInit;
	private CorrelationSet m_correlSet;

    /**
     * Class constructor
     */
    public XMLCorrelationSet() {
		super(m_processorFactory, null);
    }

    public void reset()
    {
		// When IsInit is absent the value defaults to "Yes", which also keeps m_isInit non-null
		// for close().
		m_isInit 		= "Yes";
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
		if (ATTRIBUTE_ISINIT.equals(attrName)) {
        	m_isInit = attrValue;
		}
    }

    public void open()
		throws InterchangeExceptions
    {
	    ModelNode parent = (ModelNode)super.getDelegate();

		// Only an Initial or a ModelService parent gets a set; for any other parent m_correlSet
		// stays null and close() does nothing.
		if(parent instanceof Initial) {
			m_correlSet = ((Initial)parent).createEmptySet();
		} else if(parent instanceof ModelService) {
			m_correlSet = ((ModelService)parent).createEmptySet();
		}
    }

    public void close()
		throws InterchangeExceptions
    {
		if(m_correlSet != null) {
			m_correlSet.setIsInit(m_isInit.equals("Yes"));
		}
    }

    /**
     * Returns the correlation set created for this element.
     *
     * @return	element delegate.
     */
    public Object getDelegate()
    {
        return m_correlSet;
    }

    public void removeDelegate()
    {
		m_correlSet = null;
    	super.removeDelegate();
    }
}
