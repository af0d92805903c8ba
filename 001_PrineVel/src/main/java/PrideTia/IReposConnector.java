package PrideTia;

/**
 * Remote-reference type for IReposConnector: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IReposConnector extends IReposConnectorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposConnector
