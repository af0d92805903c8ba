package PrideTia;

/**
 * Remote-reference type for ICollaboration: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface ICollaboration extends ICollaborationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ICollaboration
