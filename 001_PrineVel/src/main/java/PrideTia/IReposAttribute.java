package PrideTia;

/**
 * Remote-reference type for IReposAttribute: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposAttribute extends IReposAttributeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposAttribute
