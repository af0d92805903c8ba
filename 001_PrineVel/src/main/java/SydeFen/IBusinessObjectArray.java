package SydeFen;

/**
 * Remote reference to IBusinessObjectArray; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IBusinessObjectArray extends IBusinessObjectArrayOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IBusinessObjectArray
