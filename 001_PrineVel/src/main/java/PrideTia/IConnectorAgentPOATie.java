/*
 * Forwards each connector agent operation unchanged to a separate IConnectorAgentOperations
 * object, so the class that does the work need not extend the skeleton. The delegate can be
 * swapped through the setter at any time, and a POA given to the constructor overrides the default
 * one.
 */
package PrideTia;

import org.omg.PortableServer.POA;

public class IConnectorAgentPOATie
	extends IConnectorAgentPOA
{
	private IConnectorAgentOperations _delegate;

	private POA _poa;
	public IConnectorAgentPOATie(IConnectorAgentOperations delegate)
	{
		// The one-argument form leaves _poa null, so _default_POA falls back to the inherited
		// default.
		this._delegate = delegate;
	}
	public IConnectorAgentPOATie(IConnectorAgentOperations delegate, POA poa)
	{
		this._delegate = delegate;
		this._poa = poa;
	}
	public IConnectorAgentOperations _delegate()
	{
		return this._delegate;
	}
	public void _delegate(IConnectorAgentOperations delegate)
	{
		this._delegate = delegate;
	}
	public POA _default_POA()
	{
		if (_poa != null)
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}
	public void Iactivate()
		throws ICxServerError
	{
		// Every forwarded call reads _delegate anew, so a delegate set through the setter takes
		// effect on the next request; a null delegate makes each call fail with
		// NullPointerException.
		_delegate.Iactivate();
	}
	public void Isuspend()
	{
		_delegate.Isuspend();
	}
	public void Iresume()
	{
		_delegate.Iresume();
	}
	public void Ideactivate()
	{
		_delegate.Ideactivate();
	}
	public void Iterminate()
		throws ICxServerError
	{
		_delegate.Iterminate();
	}
	public void Irestart()
		throws ICxServerError
	{
		_delegate.Irestart();
	}
	public IConnStatus IgetStatus()
		throws ICwServerNullException
	{
		return _delegate.IgetStatus();
	}
}
