package PrineVel.BenchMark;

import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Times the sampling of a benchmark participant: waits until the benchmark reaches its steady
 * state, takes the given number of samples at even intervals over the rest of the run, and
 * then unsynchronizes the participant so that its samples go to the coordinator.
 */
public class BenchTimer implements Runnable
{
	private BenchParticipant participant;
	private long durationSeconds;
	private long steadyStateSeconds;
	private int numSamples;

	/**
	 * @param durationSeconds the whole run, steady state included
	 * @param steadyStateSeconds the time before the first sample period starts
	 */
	public BenchTimer(BenchParticipant participant, long durationSeconds, long steadyStateSeconds, int numSamples)
	{
		this.participant = participant;
		this.durationSeconds = durationSeconds;
		this.steadyStateSeconds = steadyStateSeconds;
		// Forcing at least one sample keeps the division in run from dividing by zero.
		this.numSamples = numSamples < 1 ? 1 : numSamples;
	}

	public void run()
	{
		// A steady state longer than the run gives 0 ms intervals, not a negative sleep; e.g. a
		// 600 s run, 60 s steady state and 10 samples give (600 - 60) * 1000 / 10 = 54000 ms.
		long intervalMillis = Math.max(0, durationSeconds - steadyStateSeconds) * 1000 / numSamples;
		try {
			Thread.sleep(steadyStateSeconds * 1000);
			for (int i = 0; i < numSamples; i++) {
				Thread.sleep(intervalMillis);
				participant.getSample(participant.getParticipantName());
			}
			// Reached only after every sample was taken; an interrupt or an interchange exception
			// skips it.
			participant.unsync(null);
		}
		catch (InterruptedException e) {
			// the benchmark was stopped
		}
		catch (InterchangeExceptions e) {
			CxContext.log.logMsg(e);
		}
	}
}
