package Server.RelationshipServices;

public class Participant
{
}
