package PrideTia;

/**
 * Remote reference to IobjectUpdateCallback; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IobjectUpdateCallback extends IobjectUpdateCallbackOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IobjectUpdateCallback
