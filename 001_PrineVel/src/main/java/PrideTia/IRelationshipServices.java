package PrideTia;

/**
 * Remote reference to IRelationshipServices; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IRelationshipServices extends IRelationshipServicesOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IRelationshipServices
