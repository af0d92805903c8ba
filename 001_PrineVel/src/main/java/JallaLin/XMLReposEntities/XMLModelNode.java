/*
 * Applies a node element's UserModified attribute to the ModelNode held as delegate and hands
 * ModelActivityElement children to XMLModelActivityElement. At close it registers the node with
 * the process reached through the node's parent. Both setAttribute and close cast the delegate, so
 * it must already be a ModelNode when attributes arrive.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelNode;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "ModelNode" XML element.  
 */
public class XMLModelNode extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 
     
    private final static String [] CHILD_TAG_NAMES = {
         "ModelActivityElement"
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelActivityElement"
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
    
    private final static String ATTRIBUTE_USER_MODIFIED = "UserModified";
    
    public XMLModelNode() {
        super(m_processorFactory, null);
    }
    
    /** 
     * Set the user-modified flag of the node.
     */
    public void setAttribute(String name, String value) throws InterchangeExceptions {
        
        // Only the exact string "Yes" sets the flag. "yes", "true" or any other value gives false.
        if (ATTRIBUTE_USER_MODIFIED.equals(name)) {
            ((ModelNode) super.getDelegate()).setUserModified("Yes".equals(value));
        }
    }

    /** 
     * Add the node to its process upon close of the ModelNode arc. 
     */
    public void close() throws InterchangeExceptions {
       
        ModelNode delegate = (ModelNode) super.getDelegate();
        // The node is added at close, once per element, through delegate.getParent().getProcess().
        delegate.getParent().getProcess().addNode(delegate);
    }
}
