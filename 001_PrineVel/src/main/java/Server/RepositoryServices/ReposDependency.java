package Server.RepositoryServices;

public class ReposDependency extends RepositoryEntity
{
}
