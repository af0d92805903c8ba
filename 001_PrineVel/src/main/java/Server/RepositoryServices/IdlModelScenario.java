package Server.RepositoryServices;

public class IdlModelScenario 
{
}
