package TalvoDex;

/**
 * Remote reference to IInterchangePerfMonitorSession; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IInterchangePerfMonitorSession extends IInterchangePerfMonitorSessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IInterchangePerfMonitorSession
