package PrineVel.dynamicaspects.tesupport;

/**
 * Logger used when no remote client should receive messages.
 */
public class EmptyRemoteLogger implements RemoteLoggingSupport {

	public static final String COPYRIGHT = "(C) Copyright Example Software Co. 2004.";

	/**
	 * Constructor for EmptyRemoteLogger.
	 */
	public EmptyRemoteLogger() {
		super();
	}

	public void logToClient(String s){
		// no-op -- see also RealRemoteLogger
    }
}
