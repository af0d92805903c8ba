package PrideTia;

/**
 * Remote-reference type for IReposBusObjSpecAttrEnum: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposBusObjSpecAttrEnum extends IReposBusObjSpecAttrEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposBusObjSpecAttrEnum
