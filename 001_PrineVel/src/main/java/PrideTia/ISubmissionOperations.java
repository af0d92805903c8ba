/*
 * Declares the thirteen operations a submission servant must implement: fetching, dropping,
 * cancelling and resubmitting single events by event ID and session ID, dropping and resubmitting
 * whole arrays of events, querying failed events or their number, and reading event counts and the
 * time zone. ISubmissionPOA dispatches remote requests to these methods, and ISubmissionPOATie
 * forwards them to a delegate.
 */
package PrideTia;

public interface ISubmissionOperations
{
	PrideTia.ReturnBusObjOfEventDef IgetBusObjOfEvent(String aEventID, String aSessionID, int aScheduleMode) throws PrideTia.ICxServerError;
	void IdropEvent(String aEventID, String aSessionID, int aScheduleMode) throws PrideTia.ICxServerError;
	int IdropEventsArray(PrideTia.FailedFlowEvent[] aFailedFlowEvents) throws PrideTia.ICxServerError;
	PrideTia.FailedEventDef IcancelWaitingEvent(String aEventID, String aSessionID, int aScheduleMode) throws PrideTia.ICxServerError;
	int IresubmitEvent(String aEventID, String aSessionID, int aEventPriority, int aScheduleMode, int aFlowTraceLevel) throws PrideTia.ICxServerError;
	int IresubmitEventArray(PrideTia.ResubmitEvent[] aResubmitEvents) throws PrideTia.ICxServerError;
	int IresubmitEventWithFlowTrace(String aEventID, String aSessionID, int aEventPriority, int aScheduleMode, int aFlowTraceLevel, int aKind) throws PrideTia.ICxServerError;
	PrideTia.IEventTableColumnNames IgetEventTableColumnNames() throws PrideTia.ICxServerError;
	PrideTia.CollabAndTriggerDef[] IgetCollaborationsAndTriggers(String aSessionID) throws PrideTia.ICxServerError;
	PrideTia.FailedEventDef[] IQueryFailedEvents(PrideTia.CollabAndTriggerDef[] aCollabDef, String queryString, String aSessionID, int aEventsCount) throws PrideTia.ICxServerError;
	int IQueryNumFailedEvents(PrideTia.CollabAndTriggerDef[] aCollabDef, String queryString, String aSessionID, int aEventsCount) throws PrideTia.ICxServerError;
	/**
	 * The only operation that declares no ICxServerError, so the skeleton's branch for it has no
	 * exception reply path.
	 */
	String IgetTimeZone();
	int IgetEventCount(int aEventKind, String aEventState) throws PrideTia.ICxServerError;
} // interface ISubmissionOperations
