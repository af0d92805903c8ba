package PrideTia;

/**
 * Remote reference to ITransactionState; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ITransactionState extends ITransactionStateOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ITransactionState
