package TorvoTec;

/**
 * Remote reference to TclListImpl; joins its operations to CORBA object and IDL entity behaviour.
 */
public interface TclListImpl extends TclListImplOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface TclListImpl
