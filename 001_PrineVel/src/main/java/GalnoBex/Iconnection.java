package GalnoBex;

/**
 * Remote reference to Iconnection; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface Iconnection extends IconnectionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Iconnection
