/*
 * Declares the sixteen scheduler operations that IPersistentSchedulerPOA dispatches by name, using
 * ScheduleEntryDef records and arrays, int values and strings as arguments and results.
 */
package PrideTia;

/**
 * Operations that an IPersistentScheduler servant implements and that its stub forwards.
 */
public interface IPersistentSchedulerOperations
{
  ScheduleEntryDef IgetScheduleEntryDef ();
  /**
   * These event getters may fail with either ICwServerException or ICwServerNullException, which
   * the skeleton turns into exception replies.
   */
  ITimerEvent IgetTimerEvent () throws ICwServerException, ICwServerNullException;
  ITimeOutEvent IgetTimeOutEvent () throws ICwServerException, ICwServerNullException;
  IScheduleEvent IgetScheduleEvent (String arg0, int arg1) throws ICwServerException, ICwServerNullException;
  /**
   * Declares only ICwServerException, as do IenableSchedule, IdisableSchedule and the two All
   * operations, so Java stops their servants from raising the null variant.
   */
  int IaddScheduleEntry (ScheduleEntryDef arg0) throws ICwServerException;
  void IremoveScheduleEntry (ScheduleEntryDef arg0) throws ICwServerException, ICwServerNullException;
  void IupdateScheduleEntry (ScheduleEntryDef arg0) throws ICwServerException, ICwServerNullException;
  ScheduleEntryDef[] IgetSchedule (int arg0, String arg1, String arg2) throws ICwServerException, ICwServerNullException;
  ScheduleEntryDef[] IgetScheduleForType (int arg0) throws ICwServerException, ICwServerNullException;
  ScheduleEntryDef[] IgetAllSchedules () throws ICwServerException, ICwServerNullException;
  void IenableScheduleEntry (ScheduleEntryDef arg0) throws ICwServerException, ICwServerNullException;
  void IenableSchedule (int arg0, String arg1, String arg2) throws ICwServerException;
  void IenableAllSchedules () throws ICwServerException;
  void IdisableScheduleEntry (ScheduleEntryDef arg0) throws ICwServerException, ICwServerNullException;
  void IdisableSchedule (int arg0, String arg1, String arg2) throws ICwServerException;
  void IdisableAllSchedules () throws ICwServerException;
} // interface IPersistentSchedulerOperations
