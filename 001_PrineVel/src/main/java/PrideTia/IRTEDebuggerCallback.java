package PrideTia;

/**
 * Remote reference to IRTEDebuggerCallback; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IRTEDebuggerCallback extends IRTEDebuggerCallbackOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IRTEDebuggerCallback
