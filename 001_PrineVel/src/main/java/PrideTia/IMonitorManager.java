package PrideTia;

/**
 * Remote reference to IMonitorManager; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IMonitorManager extends IMonitorManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IMonitorManager
