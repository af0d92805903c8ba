/*
 * Contract through which benchmark threads hand objects over for processing and the controller
 * samples, settles and stops a run and reads its metrics.
 */
package PrineVel.BenchMark;

public interface BenchSync {
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

    public void benchSync(Object obj);
    public void benchSync(Object obj, boolean resubmitMsg);
	public void benchSample(int messageCount);
	public void setSampleInterval(double sampleSize); 
	public void setSteadyState();	      
	public BenchMetrics getBenchMetrics();
	public void shutBench();
}
