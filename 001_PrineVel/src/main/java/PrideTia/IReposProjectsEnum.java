package PrideTia;

/**
 * Remote-reference type for IReposProjectsEnum: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposProjectsEnum extends IReposProjectsEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposProjectsEnum
