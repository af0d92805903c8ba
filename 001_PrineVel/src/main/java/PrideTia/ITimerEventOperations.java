package PrideTia;

/**
 * Operations that an ITimerEvent servant implements and that its stub forwards.
 */
public interface ITimerEventOperations extends IScheduleEventOperations
{
  void IsetInitialDate (DateDef date);
  void IsetNextOccurrence (DateDef date);
  /**
   * Arguments run recurrence count, weeks, type; ITimeOutEventOperations puts type before weeks.
   */
  void IsetRecurrence (int reccurs, int weeks, int recurrenceType);
  void IsetRecurrencePeriod (int period);
  void IsetRecurrenceType (int type);
  void IsetRecurrenceWeeks (int weeks);
  DateDef IgetInitialDate ();
  DateDef IgetNextOccurrence ();
  int IgetRecurrencePeriod ();
  int IgetRecurrenceType ();
  int IgetRecurrenceWeeks ();
} // interface ITimerEventOperations
