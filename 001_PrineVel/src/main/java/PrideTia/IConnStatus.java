package PrideTia;

/**
 * Remote-reference type for IConnStatus: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IConnStatus extends IConnStatusOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IConnStatus
