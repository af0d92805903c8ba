package PrideTia;

/**
 * Remote-reference type for IReposBusObjSpec: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposBusObjSpec extends IReposBusObjSpecOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposBusObjSpec
