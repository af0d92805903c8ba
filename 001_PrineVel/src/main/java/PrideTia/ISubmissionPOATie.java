/*
 * Builds a submission servant by composition: ISubmissionPOA decodes each request, and this class
 * forwards every operation unchanged to a held ISubmissionOperations delegate. The constructors
 * set the delegate and an optional POA, and the delegate can be read or replaced afterwards.
 */
package PrideTia;

import org.omg.PortableServer.POA;

public class ISubmissionPOATie extends ISubmissionPOA
{
	//Constructors
	public ISubmissionPOATie(ISubmissionOperations delegate) { this._delegate = delegate; }
	/**
	 * Supplying a POA here makes _default_POA return it instead of the inherited default.
	 */
	public ISubmissionPOATie(ISubmissionOperations delegate, POA poa){ this._delegate = delegate; this._poa = poa; }
	public ISubmissionOperations _delegate(){ return this._delegate; }
	/**
	 * Replacing the delegate redirects all later calls; if it is null, every operation throws
	 * NullPointerException.
	 */
	public void _delegate(ISubmissionOperations delegate){ this._delegate = delegate; }
	/**
	 * A null _poa, as left by the one-argument constructor, falls back to the Servant default.
	 */
	public POA _default_POA(){ if(_poa != null) { return _poa; } else { return super._default_POA(); } }

	//methods
	public PrideTia.ReturnBusObjOfEventDef IgetBusObjOfEvent(String aEventID, String aSessionID, int aScheduleMode) throws PrideTia.ICxServerError {	return _delegate.IgetBusObjOfEvent(aEventID, aSessionID, aScheduleMode); }
	public void IdropEvent(String aEventID, String aSessionID, int aScheduleMode) throws PrideTia.ICxServerError {	_delegate.IdropEvent(aEventID, aSessionID, aScheduleMode); }
	public int IdropEventsArray(PrideTia.FailedFlowEvent[] aFailedFlowEvents) throws PrideTia.ICxServerError {	return _delegate.IdropEventsArray(aFailedFlowEvents); }
	public PrideTia.FailedEventDef IcancelWaitingEvent(String aEventID, String aSessionID, int aScheduleMode) throws PrideTia.ICxServerError {	return _delegate.IcancelWaitingEvent(aEventID, aSessionID, aScheduleMode); }
	public int IresubmitEvent(String aEventID, String aSessionID, int aEventPriority, int aScheduleMode, int aFlowTraceLevel) throws PrideTia.ICxServerError {	return _delegate.IresubmitEvent(aEventID, aSessionID, aEventPriority, aScheduleMode, aFlowTraceLevel); }
	public int IresubmitEventArray(PrideTia.ResubmitEvent[] aResubmitEvents) throws PrideTia.ICxServerError {	return _delegate.IresubmitEventArray(aResubmitEvents); }
	public int IresubmitEventWithFlowTrace(String aEventID, String aSessionID, int aEventPriority, int aScheduleMode, int aFlowTraceLevel, int aKind) throws PrideTia.ICxServerError {	return _delegate.IresubmitEventWithFlowTrace(aEventID, aSessionID, aEventPriority, aScheduleMode, aFlowTraceLevel, aKind); }
	public PrideTia.IEventTableColumnNames IgetEventTableColumnNames() throws PrideTia.ICxServerError {	return _delegate.IgetEventTableColumnNames(); }
	public PrideTia.CollabAndTriggerDef[] IgetCollaborationsAndTriggers(String aSessionID) throws PrideTia.ICxServerError {	return _delegate.IgetCollaborationsAndTriggers(aSessionID); }
	public PrideTia.FailedEventDef[] IQueryFailedEvents(PrideTia.CollabAndTriggerDef[] aCollabDef, String queryString, String aSessionID, int aEventsCount) throws PrideTia.ICxServerError {	return _delegate.IQueryFailedEvents(aCollabDef, queryString, aSessionID, aEventsCount); }
	public int IQueryNumFailedEvents(PrideTia.CollabAndTriggerDef[] aCollabDef, String queryString, String aSessionID, int aEventsCount) throws PrideTia.ICxServerError
	{
		return _delegate.IQueryNumFailedEvents(aCollabDef, queryString, aSessionID, aEventsCount);
	}
	public String IgetTimeZone()
	{
		return _delegate.IgetTimeZone();
	}
	public int IgetEventCount(int aEventKind, String aEventState) throws PrideTia.ICxServerError
	{
		return _delegate.IgetEventCount(aEventKind, aEventState);
	}

	// private fields
	private ISubmissionOperations _delegate;
	private POA _poa;

} // class ISubmissionPOATie
