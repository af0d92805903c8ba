package PrideTia;

/**
 * Remote reference to IModelLink; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IModelLink extends IModelLinkOperations, IModelActivityElement, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IModelLink
