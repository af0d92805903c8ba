package PrineVel.dynamicaspects.tesupport;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The TraceListenerImpl is provided for remote tracing.
 * It exports itself over RMI and forwards trace-file notifications
 * to the listener it wraps.
 */
public class TraceListenerImpl extends UnicastRemoteObject implements RemoteTraceListener {

	/**
	 * Remote wrapper; exporting happens in the UnicastRemoteObject constructor before the listener
	 * field is set.
	 */
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	private RemoteTraceListener listener;

	public TraceListenerImpl(RemoteTraceListener listener) throws RemoteException { this.listener = listener; }
	
	/**
	 * Forwards to the wrapped listener, which must not be null.
	 */
	public void traceFileCreated(File traceFile) throws RemoteException { listener.traceFileCreated(traceFile); }

}
