/*
 * Lets a holder of the implementing object reach its InstanceQueue.
 */
package PrineVel.EventSequencing;

public interface IQClient {
	public static final String COPYRIGHT="(C) Copyright IBM Corporation 1997, 2003.";
	
	public InstanceQueue getInstanceQueue();
}
