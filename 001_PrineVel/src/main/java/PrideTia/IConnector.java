package PrideTia;

/**
 * Remote-reference type for IConnector: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IConnector extends IConnectorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IConnector
