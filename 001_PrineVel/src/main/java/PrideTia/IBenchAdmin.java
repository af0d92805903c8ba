package PrideTia;

/**
 * Remote-reference type for IBenchAdmin: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IBenchAdmin extends IBenchAdminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IBenchAdmin
