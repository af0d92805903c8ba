package PrideTia;

/**
 * Remote-reference type for IReposRelationshipRole: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposRelationshipRole extends IReposRelationshipRoleOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposRelationshipRole
