package PrideTia;

/**
 * Remote reference to ITimeOutEvent; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ITimeOutEvent extends ITimeOutEventOperations, IScheduleEvent, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ITimeOutEvent
