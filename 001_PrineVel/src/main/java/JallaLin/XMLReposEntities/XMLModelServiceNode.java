/*
 * Fills a ModelService from a service node element. open either reuses a ModelService already held
 * as delegate or creates one in the enclosing ModelProcess. setProperty collects six business
 * object strings, and close copies each collected string onto the service. ProcessStep,
 * WaitTimeout and CorrelationSet children go to their own handlers. reset clears the collected
 * strings so one instance can serve several elements in turn.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelProcess;
import Model.ModelService;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "XMLModelServiceNode" XML element.  It constructs back
 * a ModelService object, or reuses the delegate when it already is a
 * ModelService.
 *
 */
public class XMLModelServiceNode extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 
     
    private final static String [] CHILD_TAG_NAMES = {
         "ProcessStep",
         "WaitTimeout",
         "CorrelationSet"
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelProcessStep",
         "XMLModelTimeout",
         "XMLCorrelationSet"
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
    
    private final static String PROPERTY_REG_BUS_OBJ_NAME      = "RegBusObjName";
    private final static String PROPERTY_REG_BUS_OBJ_VERB      = "RegBusObjVerb";
    private final static String PROPERTY_REG_BUS_OBJ_REF_NAME  = "RegBusObjRefName";
    private final static String PROPERTY_CMP_BUS_OBJ_NAME      = "CmpBusObjName";
    private final static String PROPERTY_CMP_BUS_OBJ_VERB      = "CmpBusObjVerb";
    private final static String PROPERTY_CMP_BUS_OBJ_REF_NAME  = "CmpBusObjRefName";
   
    /**
     * These names are handed to the base constructor along with the child factory, and each one
     * matches one branch in setProperty.
     */
    private final static String[] PROPERTY_TAG_NAMES = {
        PROPERTY_REG_BUS_OBJ_NAME, 
        PROPERTY_REG_BUS_OBJ_VERB,
        PROPERTY_REG_BUS_OBJ_REF_NAME,
        PROPERTY_CMP_BUS_OBJ_NAME,
        PROPERTY_CMP_BUS_OBJ_VERB,
        PROPERTY_CMP_BUS_OBJ_REF_NAME
    }; 
    
    private String m_regBusObjName;      // RegisteredBusinessObjectName
    private String m_regBusObjVerb;      // RegisteredBusinessObjectVerb
    private String m_regBusObjRefName;   // RegisteredBusinessObjectReferenceName
    private String m_cmpBusObjName;      // ComponentBusinessObjectName
    private String m_cmpBusObjVerb;      // ComponentBusinessObjectVerb
    private String m_cmpBusObjRefName;   // ComponentBusinessObjectReferenceName
    private ModelService m_serviceNode;
    
    public XMLModelServiceNode() {
        super(m_processorFactory, PROPERTY_TAG_NAMES);
    }
    
    /** 
     * Reset all members. 
     */
    public void reset() {
	    // Only the six collected strings are cleared here; m_serviceNode is cleared separately by
	    // removeDelegate.
	    m_regBusObjName     = null;
	    m_regBusObjVerb     = null;
	    m_regBusObjRefName  = null;
	    m_cmpBusObjName     = null;
	    m_cmpBusObjVerb     = null;
	    m_cmpBusObjRefName  = null;
    }
    
    /** 
     * Set properties. 
     */
    public void setProperty(String name, String value) throws InterchangeExceptions {
        
        // Each branch passes the value gathered so far for that property, together with the new
        // value, to append and keeps the result. Repeated calls for one property therefore build
        // on earlier ones.
        if (PROPERTY_REG_BUS_OBJ_NAME.equals(name)) {
            m_regBusObjName = append(m_regBusObjName, value);
        }
        else if (PROPERTY_REG_BUS_OBJ_VERB.equals(name)) {
            m_regBusObjVerb = append(m_regBusObjVerb, value);
        }
        else if (PROPERTY_REG_BUS_OBJ_REF_NAME.equals(name)) {
            m_regBusObjRefName = append(m_regBusObjRefName, value);
        }
        
        // This second chain is separate from the first. Because the six names are distinct, a
        // given name still updates at most one field.
        if (PROPERTY_CMP_BUS_OBJ_NAME.equals(name)) {
            m_cmpBusObjName = append(m_cmpBusObjName, value);
        }
        else if (PROPERTY_CMP_BUS_OBJ_VERB.equals(name)) {
            m_cmpBusObjVerb = append(m_cmpBusObjVerb, value);
        }
        else if (PROPERTY_CMP_BUS_OBJ_REF_NAME.equals(name)) {
            m_cmpBusObjRefName = append(m_cmpBusObjRefName, value);
        }
    }
    
    /** 
     * This operation is done at open of the ModelServiceNode or ModelReceiveCall arc.
     */
    public void open() throws InterchangeExceptions {
       
        // The delegate decides the path. An existing ModelService is filled in place, while a
        // ModelProcess gets a new ModelService created inside it.
        Object delegate = super.getDelegate();
        
        if(delegate instanceof ModelService) {
            m_serviceNode = (ModelService) delegate;
        }
        else if (delegate instanceof ModelProcess) {
            m_serviceNode = new ModelService((ModelProcess) delegate);
        }
    }

    /** 
     * This operation is done at close of the ModelServiceNode or ModelReceiveCall arc.
     */
    public void close() throws InterchangeExceptions {
       
        // Only properties that appeared in the element are copied. The others keep the service's
        // current values, which matters when open reused an existing ModelService.
        if (m_regBusObjName != null) {
            m_serviceNode.setRegBusObjName(m_regBusObjName);
        }
        if (m_regBusObjVerb != null) {
            m_serviceNode.setRegBusObjVerb(m_regBusObjVerb);
        }
        if (m_regBusObjRefName != null) {
            m_serviceNode.setRegBusObjRefName(m_regBusObjRefName);
        }
        if (m_cmpBusObjName != null) {
            // The component values go to setters spelled with Comp, not cmp as in the field names.
            m_serviceNode.setCompBusObjName(m_cmpBusObjName);
        }
        if (m_cmpBusObjVerb != null) {
            m_serviceNode.setCompBusObjVerb(m_cmpBusObjVerb);
        }
        if (m_cmpBusObjRefName != null) {
            m_serviceNode.setCompBusObjRefName(m_cmpBusObjRefName);
        }  
    }
    
    /** 
     * Return the constructed data as the delegate.
     */
    public Object getDelegate() {
        return m_serviceNode;
    }
    
    public void removeDelegate() {
        // Cleared before the base removeDelegate runs, so getDelegate returns null from then on.
        m_serviceNode = null;
        super.removeDelegate();
    }
}
