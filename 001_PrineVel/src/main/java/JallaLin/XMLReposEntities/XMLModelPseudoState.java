/*
 * Passes the single Node child of a PseudoState element to XMLModelNode, which applies the
 * UserModified flag and adds the node to its process at close. Nothing is read or built here.
 */
package JallaLin.XMLReposEntities;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "ModelPseudoState" XML element.   
 */
public class XMLModelPseudoState extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";  
     
    private final static String [] CHILD_TAG_NAMES = {
         "Node"
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelNode"
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
    
    public XMLModelPseudoState() {
        super(m_processorFactory, null);
    }
}
