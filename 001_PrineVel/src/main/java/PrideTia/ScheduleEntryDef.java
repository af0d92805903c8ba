/*
 * Holds one schedule entry as public fields that ScheduleEntryDefHelper reads and writes.
 */
package PrideTia;

/**
 * Scheduled action on a component, with its timer event.
 */
public final class ScheduleEntryDef implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * The four ints travel as 32-bit IDL longs; the no-arg constructor leaves them at 0 and leaves
   * every reference field null until set.
   */
  public int id = (int)0;
  public int componentType = (int)0;
  public int status = (int)0;
  public int action = (int)0;
  public String componentName = null;
  public String componentVersion = null;
  public ITimerEvent event = null;
  public String userComments = null;

  public ScheduleEntryDef ()
  {
  }

  public ScheduleEntryDef (int _id, int _componentType, int _status, int _action, String _componentName, String _componentVersion, ITimerEvent _event, String _userComments)
  {
    id = _id;
    componentType = _componentType;
    status = _status;
    action = _action;
    componentName = _componentName;
    componentVersion = _componentVersion;
    event = _event;
    userComments = _userComments;
  }
} // class ScheduleEntryDef
