package PrineVel.BenchAccessClient;

import PrineVel.BenchMark.BenchConsts;
import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;

import SydeFen.IBusinessObject;
import SydeFen.ICxAccessError;
import SydeFen.IExecuteCollaborationError;
import SydeFen.IInterchangeAccessSession;

import PrideTia.BMBOProperty;

/**
 * A worker of the access benchmark client: once all workers and the manager have
 * synchronized, it sends the benchmark's business objects in turn to their collaborations
 * through an access session until the benchmark time is over. Over the time after the steady
 * state it keeps one sample per interval (the number of calls, or for a response time
 * benchmark their mean response time in seconds) and hands the samples to the manager.
 * It starts itself when created.
 */
public class AccessWorkerThread extends Thread
{
	private BenchAccessManager manager;

	public AccessWorkerThread(BenchAccessManager manager, String threadName)
	{
		super(threadName);
		this.manager = manager;
		// The thread starts as soon as it is constructed, so anything run needs must be set before
		// this line.
		start();
	}

	public void run()
	{
		try {
			// Waits for all workers and the manager so that every worker's clock starts together.
			manager.syncWithWorkerThreads();
			IInterchangeAccessSession session = manager.getCurrentSession(getName());
			BMBOProperty[] entries = manager.getBusinessObjectCollabEntries();
			boolean responseTime = BenchConsts.ACCESS_RESPONSE_TIME_BENCHMARK.equalsIgnoreCase(manager.getBenchmarkType());
			// At least one sample, so the array and the interval division stay valid.
			int numSamples = Math.max(1, manager.getNumberOfSamples());
			long start = System.currentTimeMillis();
			// Minutes become milliseconds. E.g. 10 minutes with 2 till steady state and 4 samples
			// gives steady state at 120000 ms, end at 600000 ms and an interval of 120000 ms.
			long steadyState = start + manager.getBenchTimeTillSteadyState() * 60000L;
			long end = start + manager.getBenchTimeInMinutes() * 60000L;
			// At least 1 ms, so the index division below cannot divide by zero when steady state
			// reaches the end.
			long interval = Math.max(1, (end - steadyState) / numSamples);
			double[] samples = new double[numSamples];
			int[] calls = new int[numSamples];

			// With no entries nothing is sent and all-zero samples are handed over. Entries are
			// sent round robin.
			for (int i = 0; entries != null && entries.length > 0 && System.currentTimeMillis() < end; i = (i + 1) % entries.length) {
				long sent = System.currentTimeMillis();
				// Failed calls and calls sent before steady state are not counted.
				if (!call(session, entries[i]) || sent < steadyState)
					continue;
				int sample = (int) ((sent - steadyState) / interval);
				// Integer division of the interval leaves a remainder at the end. E.g. 10 ms in 3
				// samples gives 3 ms intervals, and a call at 9 ms maps to index 3 and is skipped.
				if (sample >= numSamples)
					continue;
				calls[sample]++;
				samples[sample] += responseTime ? (System.currentTimeMillis() - sent) / 1000.0 : 1;
			}
			if (responseTime) {
				for (int s = 0; s < numSamples; s++)
					samples[s] = calls[s] == 0 ? 0 : samples[s] / calls[s];
			}
			manager.collectSamples(samples);
		}
		catch (InterchangeExceptions e) {
			// After a failure the samples are not handed to the manager.
			CxContext.log.logMsg(e);
		}
	}

	/**
	 * Sends one business object to its collaboration; false when the call failed.
	 */
	private boolean call(IInterchangeAccessSession session, BMBOProperty entry)
	{
		try {
			IBusinessObject bo = session.IcreateBusinessObjectWithVerb(entry.busobj, entry.verb);
			IBusinessObject result = session.IexecuteCollaboration(entry.collaboration, entry.port, bo);
			session.IreleaseBusinessObject(bo);
			if (result != null)
				session.IreleaseBusinessObject(result);
			return true;
		}
		catch (ICxAccessError e) {
			CxContext.log.logMsg(getName() + ": " + entry.busobj + ": " + e.IerrorMessage);
		}
		catch (IExecuteCollaborationError e) {
			CxContext.log.logMsg(getName() + ": " + entry.collaboration + ": " + e.IerrorMessage);
		}
		return false;
	}
}
