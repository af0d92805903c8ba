package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelActivityElement;
import Model.ModelLink;

import JallaLin.XMLBaseProcessor;

/**
 *
 * This class handles "ModelLinkConnection" XML element.  It constructs back
 * a ModelLink object.
 *
 */
public class XMLModelLinkConnection extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";  
     
    private final static String ATTRIBUTE_FROM = "From";
    private final static String ATTRIBUTE_TO = "To";
    
    private String m_fromId;   //id from UID 
    private String m_toId;
    
    public XMLModelLinkConnection() {
        super(null, null);
    }
    
    /** 
     * Reset all members.
     * This class will be reused multiple times.
     */
    public void reset() {
	    // Clearing both ids keeps a reused instance from carrying one link's endpoints into the
	    // next link when an attribute is missing.
	    m_fromId = null;
        m_toId = null;
    }
    
    /** 
     * Grab the From and To attributes of the link.
     */
    public void setAttribute(String name, String value) throws InterchangeExceptions {
        
        if (ATTRIBUTE_FROM.equals(name)) {
            m_fromId = value;
        }
        else if (ATTRIBUTE_TO.equals(name)) {
            m_toId = value;
        }
    }

    /** 
     * This operation is done at close of the ModelLinkConnection arc.
     * It adds the model link back to the model, just before the 
     * next model link begins.
     */
    public void close() throws InterchangeExceptions {
        
        // Both ids are converted before the link is added, so the From and To attributes must
        // already have been set by the time the element closes.
        int fromId = ModelActivityElement.getGraphicsIdFromUid(m_fromId);
        int toId   = ModelActivityElement.getGraphicsIdFromUid(m_toId);
        
        // The delegate is the ModelLink built by the enclosing handler; this class creates no
        // object of its own and only attaches the existing one to the parent's process.
        ModelLink delegate = (ModelLink) super.getDelegate();
        delegate.getParent().getProcess().addLink(delegate, fromId, toId);
    }
}
