package TorvoTec;

/**
 * Remote reference to IResponseCallback; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface IResponseCallback extends IResponseCallbackOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IResponseCallback
