/*
 * Builds an Activity for a SubDiagramNode element. open takes the enclosing ModelProcess from the
 * delegate, creates a new subprocess from that process's getProcess() result, and pairs the parent
 * and the subprocess in an Activity. getDelegate then returns the Activity instead of the process,
 * and CompositeNode children go to XMLModelCompositeNode.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Activity;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 *
 * This class handles "ModelSubDiagramNode" XML element.  It constructs a Activity
 * object.
 *
 */
public class XMLModelSubDiagramNode extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 
     
    private final static String [] CHILD_TAG_NAMES = {
         "CompositeNode"
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelCompositeNode"
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
    
    private Activity m_subdiagramNode;
    
    public XMLModelSubDiagramNode() {
        super(m_processorFactory, null);
    }

    /** 
     * This operation is done at open of the ModelSubDiagramNode arc. 
     */
    public void open() throws InterchangeExceptions {
       ModelProcess   delegate    = (ModelProcess) super.getDelegate();
       // The subprocess is built from delegate.getProcess() rather than from delegate itself, so
       // it is tied to whatever process the enclosing one reports.
       ModelProcess   subprocess  = new ModelProcess(delegate.getProcess());
       m_subdiagramNode = new Activity(delegate, subprocess);
    }
    
    /** 
     * Return the constructed data as the delegate.
     */
    public Object getDelegate() {
        return m_subdiagramNode;
    }
    
    public void removeDelegate() {
        m_subdiagramNode = null;
        super.removeDelegate();
    }
}
