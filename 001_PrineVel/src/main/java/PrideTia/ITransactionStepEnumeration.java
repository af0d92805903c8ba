package PrideTia;

/**
 * Remote reference to ITransactionStepEnumeration; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ITransactionStepEnumeration extends ITransactionStepEnumerationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ITransactionStepEnumeration
