package PrideTia;

/**
 * Remote-reference type for ICollaborationState: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface ICollaborationState extends ICollaborationStateOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ICollaborationState
