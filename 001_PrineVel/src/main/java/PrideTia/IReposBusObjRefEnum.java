package PrideTia;

/**
 * Remote-reference type for IReposBusObjRefEnum: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposBusObjRefEnum extends IReposBusObjRefEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposBusObjRefEnum
