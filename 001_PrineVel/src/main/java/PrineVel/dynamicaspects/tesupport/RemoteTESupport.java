/*
 * Remote form of the trace agent's controls, implemented by TESupportHome. It lets a caller set
 * the directory, start and stop tracing, set a time limit and query state; every method may throw
 * RemoteException.
 */
package PrineVel.dynamicaspects.tesupport;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteTESupport extends Remote {

	public static final String COPYRIGHT = "(C) Copyright Example Software Co. 1997, 2003.";

	public void startTrace() throws RemoteException;
	public void stopTrace() throws RemoteException;
	public void setTraceDirectory(String path) throws RemoteException;
	public void setTraceDirectory(File file) throws RemoteException;
	public File getTraceDirectory() throws RemoteException;
	public void setTraceTimeLimit(int seconds) throws RemoteException;
	public boolean isTraceing() throws RemoteException;
	public String getServerName() throws RemoteException;
}
