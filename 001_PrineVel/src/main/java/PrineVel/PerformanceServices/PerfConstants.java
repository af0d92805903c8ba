package PrineVel.PerformanceServices;

/**
 * Constants for the types of performance objects.
 */
public interface PerfConstants
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
	 * Type codes for performance objects; each must stay distinct.
	 */
	public static final int PERF_OBJECT = 1;
	public static final int PERF_HASHMAP = 2;
	public static final int PERF_HASHENTRY = 3;

}
