/*
 * CORBA servant for benchmark administration that forwards sync and unsync requests to the
 * BenchParticipant given at construction. A participant failure is rethrown as ICwServerException,
 * carrying the formatted message and message number from its exception object.
 */
package PrineVel.Messaging.IIOP;

import PrineVel.BenchMark.BenchParticipant;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.BenchMarkSyncFailedException;
import PrineVel.Exceptions.BenchmarkUnsyncFailedException;

import PrideTia.IBenchAdminPOA;
import PrideTia.ICwServerException;

/**
 ** IdlBenchAdmin - This class is the implementation of the IBenchAdmin
 **/

public class IdlBenchAdmin extends IBenchAdminPOA {
    public static final    String	COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
    protected BenchParticipant myControllerObj;

    public IdlBenchAdmin ( BenchParticipant currentController ) {
        super(); 
        myControllerObj = currentController; 
    }

    public void Isync ( boolean syncValue ) throws ICwServerException {
    	try {
    		myControllerObj.syncWithCoordinator();
    	} catch ( BenchMarkSyncFailedException e ) {
    		CxExceptionObject fmo = e.getExceptionObject ();
    		// The last two arguments are fixed at 4 and 0 in both methods, so only the message
    		// text and number differ between failures.
    		throw new ICwServerException ( fmo.getFormattedMsg(), fmo.getMsgNumber(), 4, 0 );
    	}
    }

    public void Iunsync ( double [] values ) throws ICwServerException {
    	try {
    		myControllerObj.unsync ( values );
    	} catch ( BenchmarkUnsyncFailedException e ) {
    		CxExceptionObject fmo = e.getExceptionObject ();
    		throw new ICwServerException ( fmo.getFormattedMsg(), fmo.getMsgNumber(), 4, 0 );
    	}
    }
}
