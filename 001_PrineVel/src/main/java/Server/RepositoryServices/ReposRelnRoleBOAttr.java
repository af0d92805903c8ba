package Server.RepositoryServices;

public class ReposRelnRoleBOAttr extends RepositoryEntity
{
}
