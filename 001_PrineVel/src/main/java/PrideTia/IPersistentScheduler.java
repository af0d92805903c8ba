package PrideTia;

/**
 * Remote reference to IPersistentScheduler; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IPersistentScheduler extends IPersistentSchedulerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IPersistentScheduler
