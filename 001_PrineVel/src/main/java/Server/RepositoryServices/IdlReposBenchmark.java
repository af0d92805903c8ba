package Server.RepositoryServices;

public class IdlReposBenchmark 
{
}
