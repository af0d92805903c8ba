package PrideTia;

/**
 * Remote-reference type for IReposBusObjReference: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposBusObjReference extends IReposBusObjReferenceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposBusObjReference
