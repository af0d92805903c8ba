package PrideTia;

/**
 * State change of a component: the activity and when it happened.
 */
public final class StateChangeValues implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * activity starts null and must be set before the struct is written.
   */
  public String activity = null;
  public DateDef time = null;

  public StateChangeValues ()
  {
  }

  public StateChangeValues (String _activity, DateDef _time)
  {
    activity = _activity;
    time = _time;
  }
} // class StateChangeValues
