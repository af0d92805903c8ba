/*
 * Turns any ITimerEventOperations object into a servant by composition: each skeleton method calls
 * the same method on the held delegate and hands back its result unchanged. A POA given at
 * construction is what the ORB sees as this servant's default POA.
 */
package PrideTia;

import org.omg.PortableServer.POA;

/**
 * Tie form of the skeleton: every operation is forwarded to a delegate, so an implementation need
 * not extend ITimerEventPOA.
 */
public class ITimerEventPOATie extends ITimerEventPOA
{
	public ITimerEventPOATie(ITimerEventOperations delegate) { this._delegate = delegate; }
	/**
	 * A null poa here makes _default_POA fall back to the inherited choice.
	 */
	public ITimerEventPOATie(ITimerEventOperations delegate, POA poa){ this._delegate = delegate; this._poa = poa; }
	public ITimerEventOperations _delegate(){ return this._delegate; }
	/**
	 * Later forwarded calls go to the new delegate.
	 */
	public void _delegate(ITimerEventOperations delegate){ this._delegate = delegate; }
	public POA _default_POA(){ if(_poa != null) { return _poa; } else { return super._default_POA(); } }

	public void IsetInitialDate(DateDef date) {	_delegate.IsetInitialDate(date); }
	public void IsetNextOccurrence(DateDef date) {	_delegate.IsetNextOccurrence(date); }
	public void IsetRecurrence(int reccurs, int weeks, int recurrenceType) {	_delegate.IsetRecurrence(reccurs, weeks, recurrenceType); }
	public void IsetRecurrencePeriod(int period) {	_delegate.IsetRecurrencePeriod(period); }
	public void IsetRecurrenceType(int type) {	_delegate.IsetRecurrenceType(type); }
	public void IsetRecurrenceWeeks(int weeks) {	_delegate.IsetRecurrenceWeeks(weeks); }
	public DateDef IgetInitialDate() {	return _delegate.IgetInitialDate(); }
	public DateDef IgetNextOccurrence() {	return _delegate.IgetNextOccurrence(); }
	public int IgetRecurrencePeriod() {	return _delegate.IgetRecurrencePeriod(); }
	public int IgetRecurrenceType() {	return _delegate.IgetRecurrenceType(); }
	public int IgetRecurrenceWeeks() {	return _delegate.IgetRecurrenceWeeks(); }
	/**
	 * These four are not declared in ITimerEventOperations itself, so they come from
	 * IScheduleEventOperations and are forwarded the same way.
	 */
	public DateDef getDateDef() {	return _delegate.getDateDef(); }
	public void IsetAction(int action) {	_delegate.IsetAction(action); }
	public int IgetAction() {	return _delegate.IgetAction(); }
	public String IgetEventString() {	return _delegate.IgetEventString(); }

	/**
	 * Neither constructor checks it, so a null delegate shows up as a NullPointerException on the
	 * first forwarded call.
	 */
	private ITimerEventOperations _delegate;
	private POA _poa;

} // class ITimerEventPOATie
