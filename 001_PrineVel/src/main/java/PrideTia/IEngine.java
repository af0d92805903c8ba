package PrideTia;

/**
 * Remote-reference type for IEngine: joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IEngine extends IEngineOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IEngine
