package PrineVel.flowmonitor;

/**
 * This class is a factory class that returns the correct Recorder object to the
 * caller, depending on whether flow monitoring is enabled.
 */
public class FlowEventRecorderFactory
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003."; //$NON-NLS-1$
	/**
	 * Both recorders are created once in the static block and shared by all callers.
	 */
	public static final FlowEventRecorderFactory home = new FlowEventRecorderFactory();

	private static FlowEventRecorder emptyRecorder;
	private static FlowEventRecorder actualRecorder;
	
	static
	{
		emptyRecorder = new EmptyEventRecorder();
		actualRecorder = new QueueEventRecorder();
	}
	
	public FlowEventRecorder getFlowEventRecorder(boolean isFlowMonitorEnabled)
	{
		// Returns the same shared instance on every call for a given flag.
		return isFlowMonitorEnabled? actualRecorder: emptyRecorder;
	}
}
