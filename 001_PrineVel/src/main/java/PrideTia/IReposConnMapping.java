package PrideTia;

/**
 * Remote-reference type for IReposConnMapping: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposConnMapping extends IReposConnMappingOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposConnMapping
