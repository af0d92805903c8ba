/*
 * Identifies one work-in-progress event by connector name and queue index, which alone decide
 * equality and hash, and carries the data kept about it: message handle and context, business
 * object name and verb, event sequence key, resubmitted and bomo flags, and two reference counts.
 * The counters and the failed-key flag change under the key's own lock, while the other setters
 * are unsynchronized.
 */
package PrineVel.WIPServices;

import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.OWIPMsgHandle;

import FlowControl.FCSEventKey;

public class WIPKey implements FCSEventKey{

  public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 1997, 2004.";

  private String inputQName;
  private OWIPMsgHandle oWipMsgHdl;
  private MsgContext msgContext;

  private int index;
  /**
   * Starts at zero in every constructor; WIPHelper sets it from the number of stored state records
   * for this connector and index.
   */
  private int stateRefCount;
  private boolean failedKeyReferenced;
  private String BusObjName;
  private String BusObjVerb;
  private boolean m_Resubmitted;
  private int eventSeqKey;
  private boolean bomo;

  private int msgRefCount = 0;

  public WIPKey() {
  }

  public WIPKey(String connName, int index, OWIPMsgHandle oWipMsgHdl) {
    this.index = index;
    this.inputQName = connName;
    this.stateRefCount = 0;
    this.failedKeyReferenced = false;
    this.msgContext = null;
    this.oWipMsgHdl = oWipMsgHdl;
  }

  /**
   * DataCommSession is assigned to the OWIPMsgHandle field, so any session passed here is kept as
   * the message handle.
   */
  public WIPKey(String connName, int index, DataCommSession oWipMsgHdl, String busObjName, String busObjVerb) {
    this.index = index;
    this.inputQName = connName;
    this.stateRefCount = 0;
    this.failedKeyReferenced = false;
    this.msgContext = null;
    this.oWipMsgHdl = oWipMsgHdl;
    this.BusObjName = busObjName;
    this.BusObjVerb = busObjVerb;
  }

  /**
   * The WIPObject is cast to MsgContext, so passing a WIPObject of another kind throws
   * ClassCastException.
   */
  public WIPKey(String connName, int index, WIPObject wipObject, DataCommSession oWipMsgHdl) {
    msgContext = (MsgContext)wipObject;
    this.index= index;
    this.inputQName = connName;
    this.stateRefCount = 0;
    this.failedKeyReferenced = false;
    this.oWipMsgHdl = oWipMsgHdl;
  }

  public WIPKey(String connName, int index, WIPObject wipObject, OWIPMsgHandle oWipMsgHdl, String busObjName, String busObjVerb) {
    msgContext = (MsgContext)wipObject;
    this.index= index;
    this.inputQName = connName;
    this.stateRefCount = 0;
    this.failedKeyReferenced = false;
    this.oWipMsgHdl = oWipMsgHdl;
    this.BusObjName = busObjName;
    this.BusObjVerb = busObjVerb;
  }

  public int hashCode(){
    // The + binds tighter than <<, so the name's hash is shifted by 8 + index bits, and Java uses
    // only the low five bits of that count. Equal keys still get equal hashes.
    return inputQName.hashCode() << 8 + index;
  }

  public boolean equals(Object arg){
    if(arg instanceof WIPKey){
      WIPKey compObj = (WIPKey) arg;
      // Only connector name and index are compared; counts, context and flags do not affect
      // equality.
      return (inputQName.equals(compObj.inputQName) && index == compObj.index);
    }
    return false;
  }

  public int getIndex(){
    return index;
  }
  public String getConnectorName(){
    return inputQName;
  }

  public void setIndex(int index){
    this.index = index;
  }

  public void setConnectorName(String qName){
    this.inputQName = qName;
  }

  public synchronized void incStateRefCount(){
    this.stateRefCount ++;
  }

  /**
   * Returns the count after the decrement, read under the same lock, so the caller sees its own
   * change.
   */
  public synchronized int decStateRefCount(){
    this.stateRefCount --;
    return this.stateRefCount;
  }

  public synchronized int getStateRefCount(){
    return this.stateRefCount;
  }

  public void setEventSeqKey(int eventSeqKey){
    this.eventSeqKey = eventSeqKey;
  }
  public int getEventSeqKey(){
    return eventSeqKey;
  }
  public synchronized void setStateRefCount(int pbosCount){
    this.stateRefCount = pbosCount;
  }
  public synchronized boolean getFailedKeyReferenced(){
    return this.failedKeyReferenced;
  }
  public synchronized void setFailedKeyReferenced(int count){
    // A zero or negative count clears the flag.
    if(count > 0)
      failedKeyReferenced = true;
    else
      failedKeyReferenced = false;
  }

  public OWIPMsgHandle getOWIPMsgHandle() {
    return this.oWipMsgHdl;
  }

  public MsgContext getMsgContext() {
    return msgContext;
  }

  public void setMsgContext(MsgContext msgContext){
    this.msgContext = msgContext;
  }

  public String getBusObjName(){
    return BusObjName;
  }

  public String getBusObjVerb(){
    return BusObjVerb;
  }

  public void setBusObjName(String busObjName){
    this.BusObjName = busObjName;
  }

  public void setBusObjVerb(String busObjVerb){
    this.BusObjVerb = busObjVerb;
  }
  
  public boolean isBomo() {
    return bomo;
  }

  public void setBomo(boolean bomo) {
    this.bomo = bomo;
  }

  public final boolean isReSubmitted(){
    return m_Resubmitted;
  }

  public final void setReSubmitted(){
    m_Resubmitted = true;
  }

  public final void resetReSubmitted(){
    m_Resubmitted = false;
  }

  /**
   * Satisfies FCSEventKey by returning the queue index, which WIPEventReader uses as the event id
   * to load state records.
   */
  public final int getEventId() {
    return getIndex();

  }
  public void setOWipMsgHdl(OWIPMsgHandle oWipMsgHdl){
    this.oWipMsgHdl = oWipMsgHdl;
  }

  public synchronized int getMsgRefCount() {
    return msgRefCount;
  }
  public synchronized int incMsgRefCount() {
    msgRefCount++;
    return msgRefCount;
  }
  public synchronized int decMsgRefCount() {
    msgRefCount--;
    return msgRefCount;
  }
}
