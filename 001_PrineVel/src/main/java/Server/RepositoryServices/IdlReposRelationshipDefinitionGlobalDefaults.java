package Server.RepositoryServices;

public class IdlReposRelationshipDefinitionGlobalDefaults 
{
}
