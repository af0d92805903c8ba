package PrineVel;

import PrineVel.Exceptions.SubmissionClientException;
import PrineVel.WIPServices.WIPObject;

/**
 * Implemented by the components that own a WIPObject. SubmissionServices calls back through it to
 * drop an event or to rerun it under a new verb. Either call can fail with
 * SubmissionClientException.
 */
public interface SubmissionClientInterface {

    
    String COPYRIGHT               = "(C) Copyright IBM Corporation 1997, 2003.";
    
    /**
     * This method will be called be the SubmissionServices to tell the components (owners of the 
     * WIPObject) that the event is dropped.  The components should delete the WIPObject
     * and all other information held for this event.
     * 
     * @param theWIPObject  The wip object to be dropped
     * 
     * @return void
     */
    public void dropEvent(WIPObject theWIPObject)
    throws SubmissionClientException;

    /**
     * This method will be called by the SubmissionServices to tell the components (owners of the
     * WIPObject) that the event is being rerun using a new eventKeySeq. The components should 
     * update the queueIndex, eventKeySeq, and resubmitAttempts information.  If needed, the components
     * should comeback to the SubmissionService to reregister the event.
     * 
     * @param theWIPobject   The wip object to be resubmitted
     * @param newVerb        A bmrt constant containing the new verb of the event to be resubmitted
     * 
     * @return void
     */
    public void resubmitEvent(WIPObject theWIPObject, int newVerb)
    throws SubmissionClientException;
    
}
