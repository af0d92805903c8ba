package PrideTia;

/**
 * Remote reference to ITransportSession; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface ITransportSession extends ITransportSessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ITransportSession
