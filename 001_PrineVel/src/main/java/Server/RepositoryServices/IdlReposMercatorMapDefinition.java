package Server.RepositoryServices;

public class IdlReposMercatorMapDefinition 
{
}
