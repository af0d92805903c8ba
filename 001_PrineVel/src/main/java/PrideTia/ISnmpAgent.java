package PrideTia;

/**
 * Remote reference to ISnmpAgent; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ISnmpAgent extends ISnmpAgentOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ISnmpAgent
