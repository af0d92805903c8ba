package PrideTia;

/**
 * Remote-reference type for IDebuggerCallback: joins its operations to CORBA object and IDL entity
 * behaviour.
 */
public interface IDebuggerCallback extends IDebuggerCallbackOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IDebuggerCallback
