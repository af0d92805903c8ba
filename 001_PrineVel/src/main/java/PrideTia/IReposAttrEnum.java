package PrideTia;

/**
 * Remote-reference type for IReposAttrEnum: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposAttrEnum extends IReposAttrEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposAttrEnum
