package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelScenario;

import Server.RepositoryServices.ReposScenario;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

import java.util.HashMap;

/**
 *
 * This class handles "ModelScenario" XML element.  It constructs a ModelScenario
 * object. 
 *
 */
public class XMLModelScenario extends XMLBaseProcessor {
     static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; 
     
    private final static String [] CHILD_TAG_NAMES = {
        "Diagram"
    };
    
    private final static String [] HANDLER_CLASS_NAMES = {
         "XMLModelDiagram"
    };

    private final static XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, 
        HANDLER_CLASS_NAMES);
    
    private ModelScenario m_modelScenario;

    public XMLModelScenario() {
        super(m_processorFactory, null);
    }

    /** 
     * This operation is done at open of the ModelScenario arc. 
     */
    public void open() throws InterchangeExceptions {
       // The repository scenario supplies an empty model that the Diagram children then fill in.
       m_modelScenario = ((ReposScenario) super.getDelegate()).createEmptyModelScenario();
       // A fresh context map is set for each scenario, so values registered while parsing one
       // scenario do not leak into the next.
       setContext(new HashMap());
    } 

    /** 
     * Return the constructed data as the delegate.
     */
    
    public Object getDelegate() {
        // Children receive the ModelScenario, not the ReposScenario that was passed in.
        return m_modelScenario;
    }
    
    public void removeDelegate() {
        m_modelScenario = null;
        super.removeDelegate();
    }
    
}
