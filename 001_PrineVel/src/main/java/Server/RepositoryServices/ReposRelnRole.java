package Server.RepositoryServices;

public class ReposRelnRole extends RepositoryEntity
{
}
