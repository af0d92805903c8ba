package PrideTia;

/**
 * Remote reference to IScheduleEvent; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IScheduleEvent extends IScheduleEventOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IScheduleEvent
