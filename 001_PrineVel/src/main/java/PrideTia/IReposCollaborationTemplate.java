package PrideTia;

/**
 * Remote-reference type for IReposCollaborationTemplate: joins its operations to CORBA object and
 * IDL entity behaviour.
 */
public interface IReposCollaborationTemplate extends IReposCollaborationTemplateOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IReposCollaborationTemplate
