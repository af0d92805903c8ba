package PrideTia;

/**
 * Remote reference to ITracingEnumeration; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ITracingEnumeration extends ITracingEnumerationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ITracingEnumeration
