package PrideTia;

/**
 * Remote reference to IModelNode; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IModelNode extends IModelNodeOperations, IModelActivityElement, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IModelNode
