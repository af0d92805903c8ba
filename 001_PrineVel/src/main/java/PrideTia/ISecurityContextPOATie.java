/*
 * Serves ISecurityContext requests by delegation: it extends ISecurityContextPOA so that requests
 * reach its five operations, and each forwards unchanged to the held ISecurityContextOperations
 * object. _default_POA prefers a POA given at construction.
 */
package PrideTia;

import org.omg.PortableServer.POA;

public class ISecurityContextPOATie
	extends ISecurityContextPOA
{
	private ISecurityContextOperations _delegate;

	private POA _poa;
	public ISecurityContextPOATie(ISecurityContextOperations delegate)
	{
		_delegate = delegate;
	}
	public ISecurityContextPOATie(ISecurityContextOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	public ISecurityContextOperations _delegate()
	{
		return _delegate;
	}
	/**
	 * Changes the target for every later call; with a null delegate, each operation fails with a
	 * NullPointerException.
	 */
	public void _delegate(ISecurityContextOperations delegate)
	{
		_delegate = delegate;
	}
	/**
	 * When no POA was passed to the constructor, this falls back to the default inherited from
	 * Servant.
	 */
	public POA _default_POA()
	{
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}
	public boolean canIViewComponents()
		throws PrideTia.ICwSecurityException
	{
		return _delegate.canIViewComponents();
	} // canIViewComponents

	public String[] IgetAllEventAccessibleComponents(int compType, int oper)
		throws PrideTia.ICwSecurityException
	{
		return _delegate.IgetAllEventAccessibleComponents(compType, oper);
	} // IgetAllEventAccessibleComponents

	public int getSessionId()
		throws PrideTia.ICwSecurityException
	{
		return _delegate.getSessionId();
	} // getSessionId

	public boolean isUserInRole(String name)
		throws PrideTia.ICwSecurityException
	{
		return _delegate.isUserInRole(name);
	} // isUserInRole

	public void changePassword(String oldP, String newP)
		throws PrideTia.ICwSecurityException
	{
		_delegate.changePassword(oldP, newP);
	} // changePassword

} // class ISecurityContextPOATie
