/*
 * Declares the operations of a benchmark admin proxy: sync, unsync with an array of time
 * intervals, reading bench properties, fetching the server object reference and setting the trace
 * level.
 */
package PrineVel.BenchMark;

import PrineVel.Exceptions.BenchMarkSyncFailedException;
import PrineVel.Exceptions.BenchmarkUnsyncFailedException;
import PrineVel.Exceptions.TransportException;

import PrideTia.BenchProperty;

public interface BenchAdminProxy
{
	public static final String COPYRIGHT = 
		"(C) Copyright IBM Corporation 1997, 2003.";

	void sync(boolean bSync) throws BenchMarkSyncFailedException,TransportException;

	void unsync(double[] timeIntervalArray)
		throws BenchmarkUnsyncFailedException,TransportException;

	BenchProperty[] getBenchProperties() throws TransportException;

	void getServerBenchAdminObjReference()
		throws TransportException;

	/**
	 * Unlike the other methods, this one declares no checked exception.
	 */
	void setBenchTraceLevel(int level);

}
