package PrideTia;

/**
 * Remote-reference type for IReposRelationshipDefinitionGlobalDefaults: joins its operations to
 * CORBA object and IDL entity behaviour.
 */
public interface IReposRelationshipDefinitionGlobalDefaults extends IReposRelationshipDefinitionGlobalDefaultsOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposRelationshipDefinitionGlobalDefaults
