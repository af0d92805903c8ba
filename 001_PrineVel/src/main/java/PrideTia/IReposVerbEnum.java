package PrideTia;

/**
 * Remote-reference type for IReposVerbEnum: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposVerbEnum extends IReposVerbEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposVerbEnum
