package PrineVel.BenchMark;

/**
 * The results of a benchmark measure: minimum, maximum, mean and 90th percentile of its
 * samples, and the unit they are in (null until set, e.g. " per minute").
 */
public class BenchMetrics
{
	/**
	 * Set only by the constructor; the statistics fields stay 0.0 until filled in.
	 */
	public String name;
	public double min;
	public double max;
	public double mean;
	public double percentile90th;
	public String unit_of_measurement;

	public BenchMetrics(String name)
	{
		this.name = name;
	}
}
