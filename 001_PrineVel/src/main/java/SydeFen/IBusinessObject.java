package SydeFen;

/**
 * Remote reference to IBusinessObject; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IBusinessObject extends IBusinessObjectOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IBusinessObject
