package PrideTia;

/**
 * Remote-reference type for IReposConnectorEnum: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposConnectorEnum extends IReposConnectorEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposConnectorEnum
