package PrideTia;

/**
 * Remote reference to IModelActivityElement; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IModelActivityElement extends IModelActivityElementOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IModelActivityElement
