package Server.RepositoryServices;

public class ReposQuery extends RepositoryEntity
{
}
