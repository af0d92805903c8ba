package PrideTia;

/**
 * Remote-reference type for IBusObjSpecSession: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IBusObjSpecSession extends IBusObjSpecSessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IBusObjSpecSession
