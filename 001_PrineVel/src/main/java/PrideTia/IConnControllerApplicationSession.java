package PrideTia;

/**
 * Remote-reference type for IConnControllerApplicationSession: joins its operations to CORBA object
 * and IDL entity behaviour.
 */
public interface IConnControllerApplicationSession extends IConnControllerApplicationSessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IConnControllerApplicationSession
