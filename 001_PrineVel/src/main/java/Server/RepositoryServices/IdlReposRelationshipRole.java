package Server.RepositoryServices;

public class IdlReposRelationshipRole 
{
}
