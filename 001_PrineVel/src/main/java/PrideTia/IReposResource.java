package PrideTia;

/**
 * Remote-reference type for IReposResource: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposResource extends IReposResourceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposResource
