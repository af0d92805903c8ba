/*
 * Routes the children of a ModelLinks element to one handler per link kind: TransitionLink,
 * MessageLink and ExceptionLink each go to their own link processor. It reads no attributes or
 * properties and builds no model object itself.
 */
package JallaLin.XMLReposEntities;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "ModelLinks" XML element.  
 */
public class XMLModelLinks extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";  
     
    /**
     * Entries line up by position with HANDLER_CLASS_NAMES, so any tag added or removed here needs
     * the matching change in that array.
     */
    private final static String [] CHILD_TAG_NAMES = {
        "TransitionLink",
        "MessageLink", 
        "ExceptionLink" 
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelTransitionLink",
         "XMLModelMessageLink",
         "XMLModelExceptionLink"
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
    
    
    public XMLModelLinks() {
        super(m_processorFactory, null);
    }
}
