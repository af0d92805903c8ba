package PrideTia;

/**
 * Remote-reference type for IBreakPointEnumeration: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IBreakPointEnumeration extends IBreakPointEnumerationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IBreakPointEnumeration
