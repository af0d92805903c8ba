package Server.RepositoryServices;

public class ReposBusObjSpecAttr extends RepositoryEntity
{
}
