package PrideTia;

/**
 * Remote-reference type for IConnectorAgent: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IConnectorAgent extends IConnectorAgentOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IConnectorAgent
