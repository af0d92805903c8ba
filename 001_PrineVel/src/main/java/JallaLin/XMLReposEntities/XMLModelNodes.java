/*
 * Sends each child of a ModelNodes element to the handler for its node kind. Twelve tags are
 * covered, from InitialNode to JoinNode. This class has no attribute or property handling; the
 * per-kind handlers build the model objects.
 */
package JallaLin.XMLReposEntities;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "ModelNodes" XML element.  
 */
public class XMLModelNodes extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 
     
    /**
     * Must stay aligned by position with HANDLER_CLASS_NAMES: the tag at position n pairs with the
     * handler at position n. For example, "ServiceNode" (sixth) pairs with "XMLModelServiceNode"
     * (sixth).
     */
    private final static String [] CHILD_TAG_NAMES = {
         "InitialNode",
         "ActionNode",
         "SubMapNode",
         "SubDiagramNode",
         "IteratorNode",
         "ServiceNode",
         "InBoundServiceNode",
         "OutBoundServiceNode",
         "SuccessEndNode",
         "FailureEndNode",
         "ForkNode",
         "JoinNode"
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelInitialNode",
         "XMLModelActionNode",
         "XMLModelSubMapNode",
         "XMLModelSubDiagramNode",
         "XMLModelIteratorNode",
         "XMLModelServiceNode",
         "XMLModelInBoundServiceNode",
         "XMLModelOutBoundServiceNode",    
         "XMLModelSuccessEndNode",
         "XMLModelFailureEndNode",
         "XMLModelForkNode",
         "XMLModelJoinNode" 
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
        
    public XMLModelNodes() {
        super(m_processorFactory, null);
    }
}
