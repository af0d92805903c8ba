package Server.RelationshipServices;

public class Relationship
{
}
