package PrideTia;

/**
 * Remote-reference type for IReposProject: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposProject extends IReposProjectOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposProject
