package PrideTia;

/**
 * Remote reference to IModelDLMMethod; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IModelDLMMethod extends IModelDLMMethodOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IModelDLMMethod
