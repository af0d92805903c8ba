package PrideTia;

/**
 * Remote-reference type for IReposStringEnum: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposStringEnum extends IReposStringEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposStringEnum
