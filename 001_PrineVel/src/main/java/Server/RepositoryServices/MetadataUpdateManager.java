package Server.RepositoryServices;

public class MetadataUpdateManager 
{
}
