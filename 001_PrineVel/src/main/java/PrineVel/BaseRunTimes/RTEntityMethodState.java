/*
 * Plain mutable holder of a method's name, execution state and status, which IdlRTEMethodState
 * reads field by field.
 */
package PrineVel.BaseRunTimes;

public class RTEntityMethodState {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
    public String name;
    public int executionState;
    public int status;
    
    public RTEntityMethodState () {
    	
    }
}
