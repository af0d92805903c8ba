package Server.RepositoryServices;

public class ReposBusinessObjectReference extends ReposEntityWithProperties
{
}
