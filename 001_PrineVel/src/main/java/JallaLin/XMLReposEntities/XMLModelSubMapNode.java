package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelProcess;
import Model.SubMap;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "ModelSubMapNode" XML element.  It constructs a SubMap
 * object.
 *
 */
public class XMLModelSubMapNode extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 
     
    private final static String [] CHILD_TAG_NAMES = {
         "ActionNode"
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelActionNode"
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
    
    private final static String ATTRIBUTE_NAME = "SubMapName";
    private final static String ATTRIBUTE_TYPE = "SubMapType";
    
    private String m_name;
    private String m_type;
    private SubMap m_subMapNode;
    
    public XMLModelSubMapNode() {
        super(m_processorFactory, null);
    }
    
    /** 
     * Reset all members. 
     * This class may be used more than once.
     */
    public void reset() {
        // Both fields are cleared so that a reused handler does not name a submap after the
        // previous one.
        m_name = null;
        m_type = null;
    }
    
    /** 
     * Grab node name and type attributes at open. 
     */
    public void setAttribute(String name, String value) throws InterchangeExceptions {
        
        if (ATTRIBUTE_NAME.equals(name)) {
            m_name = value;
        }
        else if (ATTRIBUTE_TYPE.equals(name)) {
            m_type = value;
        }
    }

    /** 
     * This operation is done at open of the ModelSubMapNode arc. 
     */
    public void open() throws InterchangeExceptions {
       m_subMapNode = new SubMap((ModelProcess) super.getDelegate());
       // This relies on attributes having been delivered before open; if the name is absent, it is
       // set to null.
       m_subMapNode.setSubMapName(m_name);
       // The SubMapType attribute is not applied to the submap.
    }
    
    /** 
     * Return the constructed data as the delegate.
     */
    public Object getDelegate() {
        return m_subMapNode;
    }
    
    public void removeDelegate() {
        m_subMapNode = null;
        super.removeDelegate();
    }
}
