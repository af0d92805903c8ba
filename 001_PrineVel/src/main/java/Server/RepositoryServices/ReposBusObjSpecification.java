package Server.RepositoryServices;

public class ReposBusObjSpecification extends ReposEntityWithProperties
{
}
