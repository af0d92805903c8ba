package PrideTia;

/**
 * Remote reference to IStringEnumeration; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IStringEnumeration extends IStringEnumerationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IStringEnumeration
