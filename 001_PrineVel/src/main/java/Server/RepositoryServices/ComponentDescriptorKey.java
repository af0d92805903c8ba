package Server.RepositoryServices;

/**
 * Names a repository component by its descriptor class and its name.
 */
public interface ComponentDescriptorKey
{
    /**
     * Together with getComponentName, this pair identifies one component.
     */
    public Class getComponentClass();

    public String getComponentName();
}
