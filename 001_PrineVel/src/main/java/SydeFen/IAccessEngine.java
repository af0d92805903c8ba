package SydeFen;

/**
 * Remote reference to IAccessEngine; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IAccessEngine extends IAccessEngineOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IAccessEngine
