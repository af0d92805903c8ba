/*
 * Routes the Node child of a ProcessStep element to XMLModelNode, which sets the node's flag and
 * adds the node to its process. This handler reads no attributes or properties and creates no
 * object itself.
 */
package JallaLin.XMLReposEntities;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "ModelProcessStep" XML element.  
 */
public class XMLModelProcessStep extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
     
    private final static String [] CHILD_TAG_NAMES = {
         "Node" 
    };
    
   private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelNode"
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
    
    public XMLModelProcessStep() {
        super(m_processorFactory, null);
    }
}
