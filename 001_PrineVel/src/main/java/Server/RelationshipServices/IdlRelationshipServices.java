package Server.RelationshipServices;

public class IdlRelationshipServices
{
}
