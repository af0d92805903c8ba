/*
 * Forwards benchmark synchronization calls to a remote bench admin object and turns each remote
 * failure into a local exception. The connectorController must already be set.
 * getServerBenchAdminObjReference uses it to fill idlBenchAdmin, which sync and unsync then call.
 * getBenchProperties asks connectorController directly. A server-reported error becomes a sync,
 * unsync or transport exception built from the server's own number, severity and text. A CORBA
 * system failure in sync or unsync becomes a TransportException. benchTraceLevel sets how much is
 * traced, with more detail above 2, 3 and 4.
 */
package PrineVel.Messaging.IIOP;

import JalvoDor.Agent;

import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.BenchMarkSyncFailedException;
import PrineVel.Exceptions.BenchmarkUnsyncFailedException;
import PrineVel.Exceptions.TransportException;

import PrideTia.BenchProperty;
import PrideTia.IBenchAdmin;
import PrideTia.IConnController;
import PrideTia.ICwServerException;

import org.omg.CORBA.SystemException;

public abstract class BaseIDLControllerProxy
    implements BenchAdminProxy
{
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	/**
	 * Source of both the bench properties and the bench admin reference.
	 */
	protected IConnController connectorController;
    protected Agent owner;
    /**
     * Stays null until getServerBenchAdminObjReference succeeds; sync and unsync call through it.
     */
    protected IBenchAdmin idlBenchAdmin;
    /**
     * Stays 0 until setBenchTraceLevel is called, and 0 disables every trace line below.
     */
    protected int benchTraceLevel;
    protected String benchComponentType;
    protected String benchComponentName;
	protected BaseIDLControllerProxy(){
		
	}
      /**
     * Synchs the Bench Component with the Benchmark Controller.
     *
     */
	public void sync(boolean force)
        throws BenchMarkSyncFailedException, TransportException
    {
        try
        {
            // The force flag is passed to the remote object unchanged.
            idlBenchAdmin.Isync(force);
        }

        catch ( ICwServerException b )
        {
			// The server exception's number, flags and text are copied into the local message, so
			// the caller sees the server's own error.
			int msgNum      = b.IerrorNumber;
            String msgstr   = b.IerrorMessage;
            int severity    = b.IexceptionFlags;
			CxExceptionObject eo = CxContext.msgs.generateMsg(msgNum, severity, msgstr);
        	
            throw new BenchMarkSyncFailedException(eo);
        }
        catch ( SystemException e )
        {
			// A communication failure uses a fixed message number and severity plus the component
			// name, which keeps it apart from errors the server reports.
			CxExceptionObject eo = CxContext.msgs.generateMsg(45051, 6, benchComponentName, e.getMessage());
            throw new TransportException(eo);
        }

        // Both catch blocks throw, so this trace runs only after a successful sync.
        if ( benchTraceLevel > 2 )
        {
            CxContext.trace.write(this.benchComponentType, this.benchComponentName, "synced with controller");
        }
    }
 /**
     * UnSynch the Bench Component with the Benchmark Controller.
     *
     */
    public void unsync(double[] samplePoints)
    throws BenchmarkUnsyncFailedException, TransportException
    {
        try
        {
            idlBenchAdmin.Iunsync(samplePoints);
        }

        catch ( ICwServerException b )
        {
            int msgNum      = b.IerrorNumber;
            String msgstr   = b.IerrorMessage;
            int severity    = b.IexceptionFlags;
			CxExceptionObject eo = CxContext.msgs.generateMsg(msgNum, severity, msgstr);
        	
            throw new BenchmarkUnsyncFailedException(eo);
        }
        catch ( SystemException e )
        {
			CxExceptionObject eo = CxContext.msgs.generateMsg(45053, 6, benchComponentName, e.getMessage());
            throw new TransportException(eo);
        }

        if ( benchTraceLevel > 2 )
        {
            CxContext.trace.write(this.benchComponentType, this.benchComponentName, "unsynced from controller");
        }
        if ( benchTraceLevel > 3 )
        {
            // Level 4 and up writes this line in addition to the level-3 line above.
            CxContext.trace.write(this.benchComponentType, this.benchComponentName, "unsynced from controller with sample set : "+samplePoints.toString());
        }
    }
/**
     * Gets the Bench Properties  from the Benchmark Controller.
     * Returns empty list instead of null
     */
    public BenchProperty[] getBenchProperties() throws TransportException
    {
        if ( benchTraceLevel  > 2 )
        {
            CxContext.trace.write(this.benchComponentType, this.benchComponentName, "Getting benchmark properties ");
        }

        BenchProperty benchProperties[] = null;
        BenchProperty[] benchPropertiesCopy;

        try
        {
            benchProperties = connectorController.IgetBenchProperties();

            if ( benchProperties == null )
            {
                // A null reply becomes an empty array, so callers never get null; the trace then
                // reports "got 0 properties".
                benchProperties = new BenchProperty[0];
            }
            // Defensively copy the array we got back from IDL.

            benchPropertiesCopy = new  BenchProperty[benchProperties.length];
            // System.arraycopy copies only references, so the new array holds the same
            // BenchProperty objects.
            System.arraycopy(benchProperties, 0, benchPropertiesCopy, 0, benchProperties.length);
            if ( benchTraceLevel > 3 )
            {
                CxContext.trace.write(this.benchComponentType, this.benchComponentName,
                " got " + benchProperties.length + " properties from controller.");
            }

            if ( benchTraceLevel > 4 )
            {
                CxContext.trace.write(this.benchComponentType, this.benchComponentName,
                    "properties received from controller : "+benchPropertiesCopy.toString());
            }

            return benchPropertiesCopy;
        }

        catch ( ICwServerException b )
        {
            int msgNum      = b.IerrorNumber;
            String msgstr   = b.IerrorMessage;
            int severity    = b.IexceptionFlags;
			CxExceptionObject eo = CxContext.msgs.generateMsg(msgNum, severity, msgstr);
        	
            // Unlike sync and unsync, a server error here is reported as a TransportException.
            throw new TransportException(eo);
        }
    }
    /**
     * Gets the  Bench Admin Object.
     * @exception TransportException
     */
    public void getServerBenchAdminObjReference()
    throws TransportException
    {
        if ( this.benchTraceLevel > 2 )
        {
            CxContext.trace.write(this.benchComponentType, this.benchComponentName,
            " getting handle to Server Benchmark Admin corba object");
        }

        try
        {
            // On failure the exception is thrown before assignment, so any earlier reference stays
            // in place.
            idlBenchAdmin = this.connectorController.IgetBenchAdmin();
        }
        catch ( ICwServerException b )
        {
            int msgNum      = b.IerrorNumber;
            String msgstr   = b.IerrorMessage;
            int severity    = b.IexceptionFlags;
			CxExceptionObject eo = CxContext.msgs.generateMsg(msgNum, severity, msgstr);
        	
            throw new TransportException(eo);
        }
    }
    /**
     * Also sets the component type and name to the same label; these appear in every trace line
     * and in the transport error messages built by sync and unsync.
     */
    public void setBenchTraceLevel(int level){
		this.benchTraceLevel = level;
		benchComponentType = "BenchMark";
    	benchComponentName = "BenchMark";
	}
   
}
