package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Message;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "ModelMessageLink" XML element.  It constructs a Message
 * object (extends ModelLinkObject).
 *
 */
public class XMLModelMessageLink extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";  
     
    private final static String [] CHILD_TAG_NAMES = {
         "Link"
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelLink"
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
   
    private Message m_messageLink;
    
    public XMLModelMessageLink() {
        super(m_processorFactory, null);
    }
    
    /** 
     * This operation is done at open of the ModelMessageLink arc. 
     */
    public void open() throws InterchangeExceptions {
       // The enclosing delegate is cast to ModelProcess, so this element has to appear under a
       // handler whose delegate is a process.
       m_messageLink = new Message((ModelProcess) super.getDelegate());
    }
    
    /** 
     * Return the constructed data as the delegate.
     */
    public Object getDelegate() {
        // Children see the new Message as their delegate instead of the parent's process.
        return m_messageLink;
    }
    
    public void removeDelegate() {
        // The local object is dropped before the base class clears its own delegate, so no stale
        // Message is returned after removal.
        m_messageLink = null;
        super.removeDelegate();
    }
}
