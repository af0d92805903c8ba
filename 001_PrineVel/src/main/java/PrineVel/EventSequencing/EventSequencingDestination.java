/*
 * Gives a destination's name, which sequenced items report and InstanceQueue builds into item
 * keys.
 */
package PrineVel.EventSequencing;

public interface EventSequencingDestination {
	public static final String COPYRIGHT="(C) Copyright IBM Corporation 1997, 2003.";
	
	String getName();
}
