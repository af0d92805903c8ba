package PrideTia;

/**
 * Remote-reference type for IReposSession: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposSession extends IReposSessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposSession
