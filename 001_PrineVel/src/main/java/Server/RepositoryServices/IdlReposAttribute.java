package Server.RepositoryServices;

public class IdlReposAttribute 
{
}
