package PrideTia;

/**
 * Remote-reference type for IReposBlob: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposBlob extends IReposBlobOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposBlob
