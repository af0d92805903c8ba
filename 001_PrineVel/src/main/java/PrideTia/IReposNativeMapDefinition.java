package PrideTia;

/**
 * Remote-reference type for IReposNativeMapDefinition: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposNativeMapDefinition extends IReposNativeMapDefinitionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposNativeMapDefinition
