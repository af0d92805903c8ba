package PrineVel;

import PrineVel.Exceptions.SubmissionServicesException;

/**
 * The services provided by the Submission Management WIP resource.  
 * 
 */

public interface SubmissionManagerInterface 
{   
    /**
     * Events are named by the pair queueIndex and eventKeySeq, both passed as strings. dropEvent
     * and resubmitEvent act on the event registered under that pair. For a TRANSACTIONAL
     * structural type both calls also ask the broker parent to roll back, so every event of the
     * transaction is affected, not only the one named. resubmitEvent drops the event instead once
     * resubmitLimit resubmits have been used.
     */
    String COPYRIGHT               = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Fixed name of the submission manager resource; a lookup by name must match this text
     * exactly, spaces and capitals included.
     */
    String SUBMISSION_MANAGER_NAME = "EVENT SUBMISSION MANAGER";

    
/**
 * Register the inbound event.
 * 
 * @param queueIndex   The queue index (in Transaction Manager) that is storing the inbound event.
 * @param eventKeySeq  The item index (in Transaction Manager) of the inbound event.
 * @param eventVerb    The eventVerb of the inbound event.  
 * @return void
 */
    public void registerEvent (String queueIndex, String eventKeySeq, int eventVerb);

   
/**
 * Drop the event being managed by SubmissionServices.
 * This method will be called by the MapEvent component to tell the SubmissionService
 * to fail the input event.
 * <p>
 * When an event is dropped, several things can be occur depending in the 
 * eStructuralType.  DROPPED is the value added to the item indicating that the 
 * event is no longer to be used or handled as an inbound event.
 * The SubmissionService will request that the associated components "drop" their 
 * WIPObject.  If the eStructuralType is TRANSACTIONAL, SubmissionService will also 
 * request rollback to be performed by the Broker BO parent.
 * 
 * @param queueIndex:     The queue index (in Transaction Manager) that is storing
 *                        the inbound event. 
 * @param eventkeySeq:    The item index (in Transaction Manager) of the inbound event.
 * @param eStructuralType: Indication of the type of broker (used to determine if rollback
 *        should be performed during drop) (TRANSACTIONAL adapters will drop all
 *        their events associated with the transaction).
 *  
 * @return void
*/

    public void dropEvent (String queueIndex,
                           String eventKeySeq,
                           int eStructuralType)
    throws SubmissionServicesException;
    
/**
 * resubmit the event being managed by SubmissionManager
 * This method will be called by the MapEvent component to tell the SubmissionService
 * to fail the input event and send it to another queue for resubmission.
 * <p>
 * When an event is resubmitted, several things can be occur depending in the 
 * eStructuralType.  RESUBMIT is the value added to the item indicating that the 
 * event is no longer to be used or handled as an inbound event.
 * The SubmissionService will request that the associated components "resubmit" their 
 * WIPObject.  If the eStructuralType is TRANSACTIONAL, SubmissionService will also 
 * request rollback to be performed by the Broker BO parent.
 * 
 * @param queueIndex:     The queue index (in Transaction Manager) that is storing
 *                        the inbound event. 
 * @param eventkeySeq:    The item index (in Transaction Manager) of the inbound event.
 * @param eStructuralType: Indication of the type of broker (used to determine if rollback
 *        should be performed during resubmit) (TRANSACTIONAL adapters will resubmit all
 *        their events associated with the transaction).
 * @param newVerb:        The new verb of the event to be resubmitted
 * @param resubmitLimit:  The number of resubmits allowed before the event is dropped
 * @param theErrorMessage: A bmrt constant indicating what is wrong with the passed xml doc
 *  
 * @return void
*/

    public void resubmitEvent (String queueIndex,
                               String eventKeySeq,
                               int eStructuralType,
                               int newVerb,
                               int resubmitLimit,
                               int theErrorMessage)
    throws SubmissionServicesException; 
        
} // End of Interface - SubmissionManagerInterface
