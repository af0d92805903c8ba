/*
 * Dispatches incoming requests for the IControllerWrapper interface, which has a single operation
 * returning the wrapped controller. _invoke maps the operation name through a one-entry table to a
 * case that calls IgetIdlController, then writes the controller reference into a normal reply or,
 * if ICwServerNullException is thrown, writes it into an exception reply.
 */
package PrideTia;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/*
* IControllerWrapper interface
*
* This interface is used to encompass a controller.
*
*/
public abstract class IControllerWrapperPOA
	extends Servant
	implements IControllerWrapperOperations, InvokeHandler
{
	/** Get the IControllerWrapper object that this servant implements. */
	public IControllerWrapper _this()
	{
		// Narrows the servant's generic reference to the typed IControllerWrapper reference
		// through the helper.
		return IControllerWrapperHelper.narrow(super._this_object());
	}
	/** Get the IControllerWrapper object that this servant implements. */
	public IControllerWrapper _this(ORB orb)
	{
		return IControllerWrapperHelper.narrow(super._this_object(orb));
	}
	// Methods from org.omg.PortableServer.Servant
	public String[] _all_interfaces(POA poa, byte[] oid)
	{
		try
		{
			// Returns a copy so that changes made by a caller do not reach the shared static
			// array.
			return (String[]) __ids.clone();
		}
		catch (java.lang.Throwable $ex)
		{
			throw sneakyThrow($ex);
		}
	}
	private static String[] __ids = new String[] {"IDL:PrideTia/IControllerWrapper:1.0"};
	// Method index hashtable
	private static Hashtable _methods = new Hashtable();
	static
	{
		// Index 0 must match the single case label in _invoke.
		_methods.put("IgetIdlController",new Integer(0));
	}
	// Method invoking methods
	public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// Get the method index
		Integer methodObj = (Integer)(_methods.get(method));
		if (methodObj == null)
		{
			// Any name other than "IgetIdlController" is rejected here with BAD_OPERATION before
			// anything is read.
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		}
		switch (methodObj.intValue())
		{
			// IgetIdlController
			case 0:
			{
				try
				{
					PrideTia.IConnController result = null;
					result = IgetIdlController();
					_out = handler.createReply();
					// The controller reference is written only after the reply is opened, so it
					// follows the reply header.
					PrideTia.IConnControllerHelper.write(_out,result);
				}
				catch (PrideTia.ICwServerNullException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerNullExceptionHelper.write(_out,_ex);
				}
				break;
			}
			default:
			{
				throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T
	{
		throw (T) ex;
	}
}
