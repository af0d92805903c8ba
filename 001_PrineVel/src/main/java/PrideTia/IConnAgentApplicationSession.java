package PrideTia;

/**
 * Remote-reference type for IConnAgentApplicationSession: joins its operations to CORBA object and
 * IDL entity behaviour.
 */
public interface IConnAgentApplicationSession extends IConnAgentApplicationSessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IConnAgentApplicationSession
