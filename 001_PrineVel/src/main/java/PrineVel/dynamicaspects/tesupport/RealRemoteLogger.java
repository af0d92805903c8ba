/*
 * Sends each message to the shared TESupport home's publishLogMessage, which forwards it to the
 * TESupportManager set on that home.
 */
package PrineVel.dynamicaspects.tesupport;

public class RealRemoteLogger implements RemoteLoggingSupport {

	public static final String COPYRIGHT = "(C) Copyright Example Software Co. 2004.";

	private TESupport.Home agent = TESupport.home;

	/**
	 * Constructor for RealRemoteLogger.
	 */
	public RealRemoteLogger() {
		super();
	}

	public void logToClient(String message) {
		agent.publishLogMessage(message);
	}

}
