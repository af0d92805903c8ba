package TalvoDex;

/**
 * Remote reference to IPerfMonitorEngine; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IPerfMonitorEngine extends IPerfMonitorEngineOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IPerfMonitorEngine
