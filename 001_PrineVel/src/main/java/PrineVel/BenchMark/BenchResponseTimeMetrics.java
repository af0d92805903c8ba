package PrineVel.BenchMark;

/**
 * The results of a response time benchmark, whose samples are times in seconds.
 */
public class BenchResponseTimeMetrics extends BenchMetrics
{
	public BenchResponseTimeMetrics(String name)
	{
		super(name);
		// The leading space keeps the unit apart from the number it follows.
		unit_of_measurement = " seconds";
	}
}
