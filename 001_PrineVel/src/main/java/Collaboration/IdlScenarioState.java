/*
 * Presents one ScenarioState to CORBA clients as IScenarioState by reading its public fields on
 * every call. Name and start time fall back to an empty string when null, and elapsed milliseconds
 * are split into seconds and remaining milliseconds. The event, last-sent and last-received
 * messages each give a name, a verb and their source's name, or NONAME when that message is null.
 */
package Collaboration;

import PrideTia.IScenarioStatePOA;

public class IdlScenarioState extends IScenarioStatePOA {
    
    public static final String COPYRIGHT =
        "(C) Copyright Example Vendor 1997, 2003." ;
    
    private ScenarioState state;
    /**
     * Returned in place of a name, verb or source when the corresponding message is absent.
     */
    private static final String NONAME = "";
    
    
    public IdlScenarioState(ScenarioState scenarioState) {
        state = scenarioState;
    }
    
    public void setState(ScenarioState scenarioState) {
        state = scenarioState;
    }
    
    public int IscenarioStateValue() {
        int retVal = -1;
        
        switch (state.executionState) {
        
            case 0:
                retVal = 0;
                break;
                
            case 1:
                retVal = 1;
                break;
                
        }
        return state.executionState;
    }
    
    public String IscenarioName() {
        String strVal = state.name;
        
        if (strVal == null) {
            strVal = "";
        }
        
        return strVal;
    }
    
    public String IstartTime() {
        String strVal = state.startTime.toString();
        
        if (strVal == null) {
            strVal = "";
        }
        
        return strVal;
    }
    
    public int IelapsedTimeSeconds() {
        // The elapsed time is stored in milliseconds. For example, 2500 gives 2 here and 500 from
        // the method below.
        return (int) (state.elapsedTime / 1000);
    }
    
    public int IelapsedTimeMSeconds() {
        return (int) (state.elapsedTime % 1000);
    }
    
    public String IeventName() {
        // Only the message itself is null-checked. Its content and source are dereferenced as
        // returned.
        return (state.event != null) ? state.event.getContent().getName() : NONAME ;
    }
    
    public String IeventVerb() {
        return (state.event != null) ? state.event.getContent().getVerb() : NONAME;
    }
    
    public String IeventSource() {
        return (state.event != null) ? state.event.getSource().getName()  : NONAME;
    }
    
    public String IlastSentName() {
        return (state.lastSent != null) ? state.lastSent.getContent().getName() : NONAME;
    }
    
    public String IlastSentVerb() {
        return (state.lastSent != null) ? state.lastSent.getContent().getVerb() : NONAME;
    }
    
    public String IlastSentDestination() {
        // Reads getSource, as IeventSource and IlastReceivedSource do.
        return (state.lastSent != null) ? state.lastSent.getSource().getName() : NONAME;
    }
    
    public String IlastReceivedName() {
        return (state.lastReceived != null) ? state.lastReceived.getContent().getName() : NONAME;
    }
    
    public String IlastReceivedVerb() {
        return (state.lastReceived != null) ? state.lastReceived.getContent().getVerb() : NONAME;
    }
    
    public String IlastReceivedSource() {
        return (state.lastReceived != null) ? state.lastReceived.getSource().getName() : NONAME;
    }
}
