package Server.RepositoryServices;

public class ReposResource extends RepositoryEntity
{
}
