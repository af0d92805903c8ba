package PrideTia;

/**
 * Remote reference to IRTEMethodState; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IRTEMethodState extends IRTEMethodStateOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IRTEMethodState
