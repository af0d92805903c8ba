package PrideTia;

/**
 * Remote-reference type for IBOFormatter: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IBOFormatter extends IBOFormatterOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IBOFormatter
