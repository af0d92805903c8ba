package PrideTia;

/**
 * Remote reference to ITimerEvent; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ITimerEvent extends ITimerEventOperations, IScheduleEvent, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ITimerEvent
