package PrideTia;

/**
 * Remote-reference type for IDomainStateCallback: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IDomainStateCallback extends IDomainStateCallbackOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IDomainStateCallback
