package SydeFen;

/**
 * Remote reference to IInterchangeAccessSession; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IInterchangeAccessSession extends IInterchangeAccessSessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IInterchangeAccessSession
