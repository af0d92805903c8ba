package Server.RepositoryServices;

public class ReposProject extends RepositoryEntity
{
}
