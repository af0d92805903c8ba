package PrineVel.PerformanceServices;

import java.util.TreeMap;

/**
 * Sorted map of the performance monitor's object pool: keys are flow, component and
 * statistics names, values are PerfFlowExecContext objects or nested CwPerfTreeMaps.
 */
public class CwPerfTreeMap extends TreeMap
{
	/**
	 * No comparator is given, so keys are sorted by natural order and must be mutually comparable,
	 * such as String names.
	 */
	public CwPerfTreeMap()
	{
		super();
	}
}
