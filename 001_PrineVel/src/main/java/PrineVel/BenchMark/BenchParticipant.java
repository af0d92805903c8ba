package PrineVel.BenchMark;

import PrineVel.Exceptions.BenchMarkSyncFailedException;
import PrineVel.Exceptions.BenchmarkRuntimeException;
import PrineVel.Exceptions.BenchmarkShutdownException;
import PrineVel.Exceptions.BenchmarkUnsyncFailedException;

/**
 * A component that takes part in a benchmark (connector controller, agent, access client):
 * it synchronizes with the benchmark's coordinator before the run and hands it its samples
 * when it unsynchronizes.
 */
public interface BenchParticipant
{
	/**
	 * Called before sampling starts; a failed synchronization throws BenchMarkSyncFailedException.
	 */
	void syncWithCoordinator() throws BenchMarkSyncFailedException;

	/**
	 * Takes one value per sample interval measured by the participant.
	 */
	void unsync(double[] samples) throws BenchmarkUnsyncFailedException;

	/**
	 * BenchTimer passes this name back to getSample for every sample it takes.
	 */
	String getParticipantName();

	/**
	 * Records one sample of the work done so far.
	 */
	int getSample(String name) throws BenchmarkRuntimeException;

	/**
	 * Stops the participant's benchmark work.
	 */
	void benchShut() throws BenchmarkShutdownException;
}
