package PrideTia;

/**
 * Remote-reference type for IReposRelationshipDefinition: joins its operations to CORBA object and
 * IDL entity behaviour.
 */
public interface IReposRelationshipDefinition extends IReposRelationshipDefinitionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposRelationshipDefinition
