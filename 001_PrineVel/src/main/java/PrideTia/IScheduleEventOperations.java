package PrideTia;

/**
 * Operations that an IScheduleEvent servant implements and that its stub forwards.
 */
public interface IScheduleEventOperations
{
  DateDef getDateDef ();
  void IsetAction (int lAction);
  int IgetAction ();
  String IgetEventString ();
} // interface IScheduleEventOperations
