package PrideTia;

/**
 * Remote-reference type for IReposCollaboration: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IReposCollaboration extends IReposCollaborationOperations, IReposCollaborationTemplate, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposCollaboration
