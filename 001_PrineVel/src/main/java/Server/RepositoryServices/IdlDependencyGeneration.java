package Server.RepositoryServices;

public class IdlDependencyGeneration 
{
}
