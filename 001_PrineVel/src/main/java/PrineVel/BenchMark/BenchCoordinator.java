package PrineVel.BenchMark;

import PrineVel.CxContext;
import PrineVel.Exceptions.BenchMarkInitFailedException;
import PrineVel.Exceptions.BenchMarkSyncFailedException;
import PrineVel.Exceptions.BenchmarkShutdownException;
import PrineVel.Exceptions.BenchmarkUnsyncFailedException;

import Server.RepositoryServices.ReposBenchComponent;
import Server.RepositoryServices.ReposBenchMark;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The server's coordinator of one benchmark: its participants (connectors, agents,
 * collaborations, access clients) synchronize with it so that they all start together, and
 * unsynchronize with it when done, the sample providers handing over their samples. When the
 * last participant has unsynchronized, the coordinator analyzes the samples and reports the
 * results in the log and in the benchmark's output file, if one is configured.
 */
public class BenchCoordinator
{
	private ReposBenchMark benchConfig;
	private String benchmarkName;
	private int numParticipants;
	private BenchAnalyze analyzer;
	private boolean delta;

	// state of the current run
	private int syncCount;
	/**
	 * Waiters leave only when this changes, so spurious wakeups do not release them and a
	 * participant syncing for the next run waits for that run.
	 */
	private int syncGeneration;
	private int sampleProviders;
	private int unsyncCount;
	private Vector participants = new Vector();
	private Vector metricsList = new Vector();

	public BenchCoordinator(ReposBenchMark benchConfig) throws BenchMarkInitFailedException
	{
		this.benchConfig = benchConfig;
		benchmarkName = benchConfig.getEntityName();
		try {
			numParticipants = benchConfig.getNumParticipants();
			int minutes = Integer.parseInt(benchConfig.getBenchProperty(BenchConsts.BENCH_ATTR_TIME_IN_MINUTES));
			int steadyMinutes = Integer.parseInt(benchConfig.getBenchProperty(BenchConsts.BENCH_ATTR_MINUTES_TILL_STEADY_STATE));
			String samples = benchConfig.getBenchProperty(BenchConsts.BENCH_ATTR_NUM_SAMPLES);
			int numSamples = samples == null ? BenchConsts.DEFAULT_BENCH_NUM_SAMPLES : Integer.parseInt(samples);
			// the sample interval of the participants' timers (see BenchTimer)
			analyzer = new BenchAnalyze((minutes - steadyMinutes) * 60.0 / numSamples, benchConfig);
		}
		catch (NumberFormatException e) {
			// An unset or non-numeric time property also lands here, since parseInt(null) throws
			// NumberFormatException.
			throw new BenchMarkInitFailedException(CxContext.msgs.generateMsg(45149, 6, benchmarkName, BenchConsts.BENCHMARK_COORDINATOR));
		}
		// response times are samples of their own; the throughput counts are cumulative
		delta = !BenchConsts.ACCESS_RESPONSE_TIME_BENCHMARK.equalsIgnoreCase(benchConfig.getBenchMarkType());
	}

	public String getBenchmarkName()
	{
		return benchmarkName;
	}

	public void syncWithParticipants(BenchParticipant participant) throws BenchMarkSyncFailedException
	{
		syncWithParticipants(participant, false);
	}

	/**
	 * Waits until all participants of the benchmark have synchronized; the participant may be
	 * null for one outside the server.
	 * @param sampleProvider whether the participant hands over samples when it unsynchronizes
	 */
	public synchronized void syncWithParticipants(BenchParticipant participant, boolean sampleProvider)
		throws BenchMarkSyncFailedException
	{
		// A null participant is not kept, so benchShut cannot reach it.
		if (participant != null && !participants.contains(participant))
			participants.addElement(participant);
		// Counted once per sync call and used only in the report line.
		if (sampleProvider)
			sampleProviders++;
		trace(3, "participant " + (participant == null ? "" : participant.getParticipantName()) + " synced");
		int generation = syncGeneration;
		// The last participant to arrive does not wait. Resetting the count readies the next run.
		if (++syncCount >= numParticipants) {
			syncCount = 0;
			syncGeneration++;
			notifyAll();
			return;
		}
		try {
			while (generation == syncGeneration)
				wait();
		}
		catch (InterruptedException e) {
			// The interrupted participant stays counted in syncCount.
			throw new BenchMarkSyncFailedException(CxContext.msgs.generateMsg(45051, 6, benchmarkName, e.toString()));
		}
	}

	/**
	 * Takes the samples of a participant (null or empty for one that provides none); after
	 * the last participant the results are reported and the next run can start.
	 */
	public synchronized void unsync(double[] samples, String participantName) throws BenchmarkUnsyncFailedException
	{
		if (samples != null && samples.length > 0) {
			try {
				// When analysis throws, unsyncCount is not increased, so this participant does not
				// count toward the report.
				metricsList.addElement(analyzer.analyze(samples, participantName, delta));
			}
			catch (RuntimeException e) {
				throw new BenchmarkUnsyncFailedException(CxContext.msgs.generateMsg(45053, 6, benchmarkName, e.toString()));
			}
		}
		trace(3, "participant " + participantName + " unsynced");
		// The report comes after numParticipants calls, whether or not those callers supplied
		// samples.
		if (++unsyncCount < numParticipants)
			return;
		report();
		unsyncCount = 0;
		sampleProviders = 0;
		metricsList.removeAllElements();
	}

	/**
	 * Stops the benchmark work of the participants in this server and clears the run.
	 */
	public synchronized void benchShut() throws BenchmarkShutdownException
	{
		// A copy is taken so the list can be cleared before the participants are shut down. Their
		// benchShut calls run while this lock is held.
		Vector shut = (Vector) participants.clone();
		participants.removeAllElements();
		syncCount = 0;
		unsyncCount = 0;
		sampleProviders = 0;
		metricsList.removeAllElements();
		// Waiting participants are released as if their run were complete, and return without an
		// exception.
		syncGeneration++;
		notifyAll();
		for (Enumeration e = shut.elements(); e.hasMoreElements();)
			((BenchParticipant) e.nextElement()).benchShut();
	}

	private void report()
	{
		Vector lines = new Vector();
		lines.addElement("Benchmark " + benchmarkName + " (" + benchConfig.getBenchMarkType() + "): samples from "
			+ metricsList.size() + " of " + sampleProviders + " sample providers");
		for (Enumeration e = metricsList.elements(); e.hasMoreElements();)
			lines.addElement(format((BenchMetrics) e.nextElement()));
		// The average line is added only when there is more than one result.
		if (metricsList.size() > 1)
			lines.addElement(format(analyzer.calcMetrics(metricsList, "Average")));
		for (Enumeration e = lines.elements(); e.hasMoreElements();)
			CxContext.log.logMsg((String) e.nextElement());

		String outputFile = benchConfig.getBenchProperty(BenchConsts.BENCH_ATTR_BENCHOUTPUT_FILE);
		if (outputFile == null || outputFile.trim().length() == 0)
			return;
		try {
			// a name without a folder lands in ~/benchmark, where IgetBenchOutputFile reads it
			File file = new File(outputFile);
			if (!file.isAbsolute())
				file = new File(new File(System.getProperty("user.home"), BenchConsts.BENCH_OUTPUT_DIR), outputFile);
			file.getParentFile().mkdirs();
			// Appends, so repeated runs accumulate in the same file.
			PrintWriter out = new PrintWriter(new FileWriter(file, true));
			for (Enumeration e = lines.elements(); e.hasMoreElements();)
				out.println((String) e.nextElement());
			// PrintWriter reports no write errors, so the IOException can only come from opening
			// the file.
			out.close();
		}
		catch (IOException e) {
			CxContext.log.logMsg(CxContext.msgs.generateMsg(45053, 6, benchmarkName, e.toString()));
		}
	}

	private static String format(BenchMetrics m)
	{
		String unit = m.unit_of_measurement == null ? "" : m.unit_of_measurement;
		return m.name + ": min " + m.min + unit + ", max " + m.max + unit + ", mean " + m.mean + unit
			+ ", 90th percentile " + m.percentile90th + unit;
	}

	private void trace(int level, String text)
	{
		if (benchConfig.getTracelevel() >= level && CxContext.trace != null)
			CxContext.trace.write(BenchConsts.BENCHMARK_COORDINATOR, benchmarkName, text);
	}
}
