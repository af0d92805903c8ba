package PrideTia;

/**
 * Remote-reference type for IControllerWrapper: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IControllerWrapper extends IControllerWrapperOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IControllerWrapper
