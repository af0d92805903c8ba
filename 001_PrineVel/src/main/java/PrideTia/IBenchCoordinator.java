package PrideTia;

/**
 * Remote-reference type for IBenchCoordinator: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IBenchCoordinator extends IBenchCoordinatorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IBenchCoordinator
