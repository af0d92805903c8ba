/*
 * Creates a SuccessEnd inside the enclosing ModelProcess when a SuccessEndNode element opens. It
 * exposes that object as this handler's delegate until removeDelegate clears it. The PseudoState
 * child goes to XMLModelPseudoState, which forwards its own Node child to XMLModelNode.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelProcess;
import Model.SuccessEnd;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "ModelSuccessEndNode" XML element.  
 */
public class XMLModelSuccessEndNode extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 
     
    private final static String [] CHILD_TAG_NAMES = {
        "PseudoState"
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelPseudoState"
    };
 
    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
    
    private SuccessEnd m_successEndNode;
    
    public XMLModelSuccessEndNode() {
        super(m_processorFactory, null);
    }
    
    /** 
     * This operation is done at open of the ModelSuccesEndNode arc. 
     */
    public void open() throws InterchangeExceptions {
       // The delegate must be a ModelProcess at open; any other object makes this cast throw
       // ClassCastException.
       m_successEndNode = new SuccessEnd((ModelProcess) super.getDelegate());
    }
    
    /** 
     * Return the constructed data as the delegate.
     */
    public Object getDelegate() {
        return m_successEndNode;
    }
    
    public void removeDelegate() {
        // The local field is cleared first, and then the base class removeDelegate runs.
        m_successEndNode = null;
        super.removeDelegate();
    }
}
