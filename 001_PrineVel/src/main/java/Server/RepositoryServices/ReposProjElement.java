package Server.RepositoryServices;

public class ReposProjElement extends RepositoryEntity
{
}
