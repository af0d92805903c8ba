package PrideTia;

/**
 * Remote-reference type for IReposCollabEnum: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposCollabEnum extends IReposCollabEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposCollabEnum
