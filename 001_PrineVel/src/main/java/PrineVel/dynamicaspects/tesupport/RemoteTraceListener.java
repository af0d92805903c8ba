/*
 * Remote callback that receives each created trace file; being remote, every call may throw
 * RemoteException.
 */
package PrineVel.dynamicaspects.tesupport;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteTraceListener extends Remote {

	public static final String COPYRIGHT = "(C) Copyright Example Software Co. 1997, 2003.";

	public void traceFileCreated(File file) throws RemoteException;
}
