package PrideTia;

/**
 * Operations that an ITimeOutEvent servant implements and that its stub forwards.
 */
public interface ITimeOutEventOperations extends IScheduleEventOperations
{
  void IsetInitialDate (DateDef aDate);
  void IsetTimeOutDuration (long aDuration);
  /**
   * Arguments run period, type, weeks; the IsetRecurrence of ITimerEventOperations orders its
   * three ints differently.
   */
  void IsetRecurrence (int aPeriod, int aType, int someWeeks);
  void IsetRecurrencePeriod (int aPeriod);
  void IsetRecurrenceType (int aType);
  void IsetRecurrenceWeeks (int someWeeks);
  DateDef IgetInitialDate ();
  long IgetTimeOutDuration ();
  int IgetRecurrencePeriod ();
  int IgetRecurrenceType ();
  int IgetRecurrenceWeeks ();
} // interface ITimeOutEventOperations
