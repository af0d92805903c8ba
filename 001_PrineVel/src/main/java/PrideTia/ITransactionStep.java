package PrideTia;

/**
 * Remote reference to ITransactionStep; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ITransactionStep extends ITransactionStepOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ITransactionStep
