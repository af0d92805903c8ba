package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelProcess;
import Model.ModelSendCall;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "ModelOutBoundServiceNode" XML element.  It constructs a ModelSendCall
 * object.
 *
 */
public class XMLModelOutBoundServiceNode extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 
     
    private final static String [] CHILD_TAG_NAMES = {
         "ServiceNode"
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelServiceNode"
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
    
    private ModelSendCall m_outBoundServiceNode;
    private boolean m_isSync;
    
    private final static String ATTRIBUTE_NAME = "Sync";
    
    public XMLModelOutBoundServiceNode() {
        super(m_processorFactory, null);
    }

    public void reset() {
        // Sync defaults to true on every reuse; only an explicit "false" attribute turns it off.
        m_isSync = true;
    }
    
    /** 
     * Grab the Sync attribute at open. 
     */
    public void setAttribute(String name, String value) throws InterchangeExceptions {
        if (ATTRIBUTE_NAME.equals(name)) {
            // Any value other than the exact string "false", such as "FALSE" or "no", leaves the
            // call synchronous.
            if ("false".equals(value)) m_isSync = false;
        }
    }

    /** 
     * This operation is done at open of the ModelOutBoundServiceNode arc. 
     */
    public void open() throws InterchangeExceptions {
       // The nested ServiceNode child receives this ModelSendCall as its delegate, so the service
       // handler fills in this same object.
       m_outBoundServiceNode = new ModelSendCall((ModelProcess) super.getDelegate());
    }

    /** 
     * This operation is done at close of the ModelOutBoundServiceNode arc.
     */
    public void close() throws InterchangeExceptions {
       // The flag is applied at close rather than at open, so it is set after the nested service
       // fields have been written.
       m_outBoundServiceNode.setSync(m_isSync);
    }
    
    /** 
     * Return the constructed data as the delegate.
     */
    public Object getDelegate() {
        return m_outBoundServiceNode;
    }
    
    public void removeDelegate() {
        // The local object is cleared first so that getDelegate stops returning the finished call.
        m_outBoundServiceNode = null;
        super.removeDelegate();
    }
}
