package PrideTia;

/**
 * Remote-reference type for ICxConfig: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface ICxConfig extends ICxConfigOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ICxConfig
