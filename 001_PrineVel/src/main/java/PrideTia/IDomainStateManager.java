package PrideTia;

/**
 * Remote-reference type for IDomainStateManager: joins its operations to CORBA object and IDL
 * entity behaviour.
 */
public interface IDomainStateManager extends IDomainStateManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IDomainStateManager
