package PrideTia;

/**
 * Remote-reference type for IInterchangeObject: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IInterchangeObject extends IInterchangeObjectOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IInterchangeObject
