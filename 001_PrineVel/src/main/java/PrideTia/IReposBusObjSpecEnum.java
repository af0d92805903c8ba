package PrideTia;

/**
 * Remote-reference type for IReposBusObjSpecEnum: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposBusObjSpecEnum extends IReposBusObjSpecEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposBusObjSpecEnum
