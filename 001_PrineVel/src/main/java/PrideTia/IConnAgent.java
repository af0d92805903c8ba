package PrideTia;

/**
 * Remote-reference type for IConnAgent: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IConnAgent extends IConnAgentOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IConnAgent
