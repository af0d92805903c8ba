/*
 * Adapts a java.util.Enumeration of ScenarioState objects into a CORBA IScenarioStateEnumeration.
 * Each element is wrapped in an IdlScenarioState and registered with OrbObjActivator as it is
 * fetched.
 */
package Collaboration;

import PrineVel.Exceptions.CorbaActiveObjException;

import PrideTia.ICxServerError;
import PrideTia.IScenarioState;
import PrideTia.IScenarioStateEnumerationPOA;
import PrideTia.IScenarioStateHelper;

import Server.OrbObjActivator;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.omg.CORBA.SystemException;

public class IdlScenarioStateEnumeration extends IScenarioStateEnumerationPOA {
    
    public static final String COPYRIGHT =
        "(C) Copyright Example Vendor 1997, 2003." ;
    
    /**
     * Shared cursor that each InextElement call advances by one element.
     */
    private Enumeration enumeration;
    
    
    public IdlScenarioStateEnumeration(Enumeration aEnumeration) {
        enumeration = aEnumeration;
    }
    
    
    public boolean IhasMoreElements() {
        return enumeration.hasMoreElements();
    }
    
    public IScenarioState InextElement() throws ICxServerError, SystemException {
        ScenarioState Element = null;
        
        try {
            // An element that is not a ScenarioState throws ClassCastException, which is not
            // caught here. Exhaustion and registration failures both reach the client as
            // ICxServerError with code 0.
            Element = (ScenarioState)enumeration.nextElement();
            IdlScenarioState idlScenarioState = new IdlScenarioState(Element);
            
            IScenarioState scenarioState =
            IScenarioStateHelper.narrow(OrbObjActivator.registerObject(idlScenarioState));
            return(scenarioState);
        }catch(CorbaActiveObjException e){
            throw new ICxServerError(e.getMessage(),0);
        }catch(NoSuchElementException e){
            throw new ICxServerError(e.getMessage(),0);
        }
    }
}
