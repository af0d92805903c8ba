package PrideTia;

/**
 * Remote-reference type for IReposBusObjSpecAttr: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposBusObjSpecAttr extends IReposBusObjSpecAttrOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposBusObjSpecAttr
