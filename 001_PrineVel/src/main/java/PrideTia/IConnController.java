package PrideTia;

/**
 * Remote-reference type for IConnController: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IConnController extends IConnControllerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IConnController
