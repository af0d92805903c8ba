package PrideTia;

/**
 * Operations of a role of a relationship definition in the repository.
 */
public interface IReposRelationshipRoleOperations
{

} // interface IReposRelationshipRoleOperations
