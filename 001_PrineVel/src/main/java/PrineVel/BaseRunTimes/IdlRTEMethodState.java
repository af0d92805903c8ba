/*
 * CORBA servant that gives remote callers read-only access to one RTEntityMethodState, reading its
 * public fields on every call so later changes to that object show through.
 */
package PrineVel.BaseRunTimes;

import PrideTia.IRTEMethodStatePOA;

public class IdlRTEMethodState extends IRTEMethodStatePOA {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    private RTEntityMethodState state;

    private static final String NONAME = "";

    public IdlRTEMethodState(RTEntityMethodState state) {
        super();
        this.state = state;
    }

    public int IrteMethodStateValue() {
        return state.executionState;
    }

    public String IrteMethodName() {
        // A null name is sent as NONAME, the empty string.
        String rtVal = state.name;
        return ((rtVal == null) ? NONAME : rtVal);
    }

    public int Istatus() {
        return state.status;
    }
}
