/*
 * Builds a ModelTimeout for a WaitTimeout element and attaches it to the ModelService held as
 * delegate. setAttribute maps the Type attribute to a type constant, setProperty keeps the
 * TimeoutValue text, and open creates the timeout. close attaches the timeout and then sets its
 * type and value. reset restores NOTUSED_TYPE and clears the value and the timeout.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelService;
import Model.ModelTimeout;

import JallaLin.XMLBaseProcessor;

/**
 *
 * This class handles "ModelTimeout" XML element.  It constructs back
 * a ModelTimeout object.
 *
 */
public class XMLModelTimeout extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 
     
    private final static String ATTRIBUTE_NAME = "Type";

    private final static String PROPERTY_VALUE = "TimeoutValue";
    private final static String [] PROPERTY_TAG_NAMES = {
        PROPERTY_VALUE };
        
    private ModelTimeout m_timeout;

    int m_type;
    String m_value;

    public XMLModelTimeout() {
        super(null, PROPERTY_TAG_NAMES);
    }

    /**
     * Reset all members.
     */
    public void reset() {
	m_type = ModelTimeout.NOTUSED_TYPE;
	m_value = null; 	    
	m_timeout = null;
    }

    /**
     * grab attributes at open arc.
     */
    public void setAttribute(String name, String value) throws InterchangeExceptions {

        // The recognised values are Constant, Parameter (mapped to PROPERTY_TYPE), Variable and
        // NotUsed. Any other value leaves m_type as it was, which is NOTUSED_TYPE right after
        // reset.
        if (ATTRIBUTE_NAME.equals(name)) {
            if ("Constant".equals(value)) {
		m_type = ModelTimeout.CONSTANT_TYPE;
	    }
            else if ("Parameter".equals(value)) {
		m_type = ModelTimeout.PROPERTY_TYPE;
	    }
            else if ("Variable".equals(value)) { 	    
		m_type = ModelTimeout.VAR_TYPE;
	    }
            else if ("NotUsed".equals(value)) {
		m_type = ModelTimeout.NOTUSED_TYPE;
	    }
	}
    }

    /** 
     * Set timeout value.
     */
    public void setProperty(String name, String value) throws InterchangeExceptions {
        if (PROPERTY_VALUE.equals(name)) {
            m_value = value;
        }
    }

    /**
     * Create new ModelTimeout at open arc.
     */
    public void open() throws InterchangeExceptions {  
	m_timeout = new ModelTimeout();
    }
   
    /**
     * Update the timeout model then close arc.
     */
    public void close() throws InterchangeExceptions {
	// This check skips attaching when open has not run since reset left m_timeout null.
	if (m_timeout != null) {
	    ((ModelService)super.getDelegate()).setTimeout(m_timeout);
            // Type and value are applied after setTimeout, on the same object the service was
            // given.
            m_timeout.setType(m_type);
            m_timeout.setValue(m_value);
	}
    }
}
