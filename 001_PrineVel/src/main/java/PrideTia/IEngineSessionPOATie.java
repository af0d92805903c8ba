/*
 * A tie servant that serves IEngineSession calls dispatched by IEngineSessionPOA by forwarding
 * every operation, arguments and results unchanged, to a replaceable IEngineSessionOperations
 * delegate. An optional POA given at construction overrides the inherited default.
 */
package PrideTia;

public class IEngineSessionPOATie extends IEngineSessionPOA
{
	public IEngineSessionPOATie( IEngineSessionOperations delegate ) {
		_delegate = delegate;
	}
	public IEngineSessionPOATie( IEngineSessionOperations delegate, org.omg.PortableServer.POA poa ) {
		_delegate = delegate;
		_poa = poa;
	}
	public IEngineSessionOperations _delegate() {
		return _delegate;
	}
	public void _delegate( IEngineSessionOperations delegate ) {
		_delegate = delegate;
	}
	/**
	 * Prefers the POA passed to the two-argument constructor and otherwise falls back to the
	 * superclass default.
	 */
	public org.omg.PortableServer.POA _default_POA() {
		if ( _poa != null )
			return _poa;
		else
			return super._default_POA();
	}
	public IEngine login( String uid, String passw )
	throws ICxServerError	{
		return _delegate.login(uid, passw);
	}

	public IEngine securelogin( String uid, String passw )
	throws ICxServerError	{
		return _delegate.securelogin(uid, passw);
	}

	/**
	 * The byte arrays are passed by reference to the delegate, not copied here.
	 */
	public IEngine encryptedLogin( String uid, byte[] passw, byte[] key )
	throws ICxServerError	{
		return _delegate.encryptedLogin(uid, passw, key);
	}

	public void logout( IEngine ie )
	throws ICxServerError {
		_delegate.logout(ie);
	}

	public void testAlive( ) {
		_delegate.testAlive();
	}

	public String getUserRegistry() {
		return _delegate.getUserRegistry();
	}

	public byte[] getPublicKey()
	throws ICxServerError	{
		return _delegate.getPublicKey();
	}

	public String getPublicKeyAlgorithm()
	throws ICxServerError	{
		return _delegate.getPublicKeyAlgorithm();
	}

	public boolean getSecurity() {
		return _delegate.getSecurity();
	}

	/**
	 * Receives every forwarded call; replacing it through the setter affects every later request.
	 */
	private IEngineSessionOperations _delegate;

	private org.omg.PortableServer.POA _poa;
}
