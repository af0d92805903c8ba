package PrideTia;

/**
 * Remote-reference type for IReposConnMappingEnum: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposConnMappingEnum extends IReposConnMappingEnumOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposConnMappingEnum
