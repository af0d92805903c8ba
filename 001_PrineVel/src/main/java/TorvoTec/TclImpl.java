package TorvoTec;

/**
 * Remote reference to TclImpl; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface TclImpl extends TclImplOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface TclImpl
