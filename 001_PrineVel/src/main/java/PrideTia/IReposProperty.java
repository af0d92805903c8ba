package PrideTia;

/**
 * Remote-reference type for IReposProperty: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposProperty extends IReposPropertyOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposProperty
