package PrideTia;

/**
 * Remote-reference type for IReposPropEnum: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposPropEnum extends IReposPropEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposPropEnum
