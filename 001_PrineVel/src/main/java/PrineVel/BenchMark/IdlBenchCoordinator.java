/*
 * Lets CORBA clients drive a BenchCoordinator: each operation forwards to the coordinator and
 * turns any InterchangeExceptions it throws into an ICwServerException through idlException, so
 * callers only ever see the one IDL error type.
 */
package PrineVel.BenchMark;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.IBenchCoordinatorPOA;
import PrideTia.ICwServerException;

/**
 * CORBA servant of a benchmark coordinator, through which participants outside the server
 * (access clients) synchronize and unsynchronize.
 */
public class IdlBenchCoordinator extends IBenchCoordinatorPOA
{
	private BenchCoordinator coordinator;

	public IdlBenchCoordinator(BenchCoordinator coordinator)
	{
		super();
		this.coordinator = coordinator;
	}

	public void IsyncWithParticipants() throws ICwServerException
	{
		try {
			// Makes the same call as IsyncWithSampleProviders(false), with null as its first
			// argument.
			coordinator.syncWithParticipants(null, false);
		}
		catch (InterchangeExceptions e) {
			throw idlException(e);
		}
	}

	public void IsyncWithSampleProviders(boolean sampleProvider) throws ICwServerException
	{
		try {
			coordinator.syncWithParticipants(null, sampleProvider);
		}
		catch (InterchangeExceptions e) {
			throw idlException(e);
		}
	}

	public void IBenchShut() throws ICwServerException
	{
		try {
			coordinator.benchShut();
		}
		catch (InterchangeExceptions e) {
			throw idlException(e);
		}
	}

	public void IunsyncWithParticipants() throws ICwServerException
	{
		try {
			// Passes no samples and no prefix, unlike IunsyncWithSampleProviders, which forwards
			// what the client measured.
			coordinator.unsync(null, null);
		}
		catch (InterchangeExceptions e) {
			throw idlException(e);
		}
	}

	public void IunsyncWithSampleProviders(double[] samples, String samplePrefix) throws ICwServerException
	{
		try {
			coordinator.unsync(samples, samplePrefix);
		}
		catch (InterchangeExceptions e) {
			throw idlException(e);
		}
	}

	/**
	 * The IDL exception carrying the text and number of the message.
	 */
	private static ICwServerException idlException(InterchangeExceptions e)
	{
		CxExceptionObject eo = e.getExceptionObject();
		// The message text and number come from the exception object; the last two arguments are
		// the same for every error raised here.
		return new ICwServerException(eo.getFormattedMsg(), eo.getMsgNumber(), 4, 0);
	}
}
