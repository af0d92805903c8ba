package Server.RepositoryServices;

public class IdlModelDLMMethod 
{
}
