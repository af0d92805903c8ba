package Server.RepositoryServices;

public class IdlReposAttrEnum 
{
}
