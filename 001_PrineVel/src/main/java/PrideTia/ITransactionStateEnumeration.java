package PrideTia;

/**
 * Remote reference to ITransactionStateEnumeration; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ITransactionStateEnumeration extends ITransactionStateEnumerationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ITransactionStateEnumeration
