package PrideTia;

/**
 * Remote reference to IOadTrigger; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IOadTrigger extends IOadTriggerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IOadTrigger
