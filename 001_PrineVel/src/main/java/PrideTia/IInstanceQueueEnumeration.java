package PrideTia;

/**
 * Remote-reference type for IInstanceQueueEnumeration: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IInstanceQueueEnumeration extends IInstanceQueueEnumerationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IInstanceQueueEnumeration
