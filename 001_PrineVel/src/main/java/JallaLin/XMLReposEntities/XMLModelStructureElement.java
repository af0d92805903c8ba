/*
 * Sets the Name attribute straight onto the ModelStructureElement held as delegate and hands
 * ModelElement children to XMLModelElement. Because the name is written during attribute handling,
 * the delegate must already be a ModelStructureElement at that point. Attributes other than Name
 * are ignored.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelStructureElement;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "ModelStructureElement" XML element.  
 */
public class XMLModelStructureElement extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 
     
    private final static String [] CHILD_TAG_NAMES = {
         "ModelElement"
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelElement"
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
    
    private final static String ATTRIBUTE_NAME = "Name";
    
    public XMLModelStructureElement() {
        super(m_processorFactory, null);
    }
    
    /** 
     * Grab name attribute at open. 
     */
    public void setAttribute(String name, String value) throws InterchangeExceptions {
        // Matching is case sensitive, so an attribute called "name" is ignored.
        if (ATTRIBUTE_NAME.equals(name)) {
           ((ModelStructureElement) super.getDelegate()).setName(value);
        }
    }
}
