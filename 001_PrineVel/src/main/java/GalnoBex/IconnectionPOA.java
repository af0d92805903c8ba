/*
 * Server skeleton for Iconnection. The static table maps the four operation names to switch cases.
 * _invoke looks up the name, reads any argument from the request, calls the subclass method, and
 * builds a normal reply with the result or an exception reply carrying ISQLException.
 */
package GalnoBex;

import java.util.Hashtable;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Server-side skeleton for Iconnection: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IconnectionPOA extends Servant
	implements IconnectionOperations, InvokeHandler
{

	public Iconnection _this()
	{
		// Narrowing turns the servant's own object reference into a typed Iconnection.
		return IconnectionHelper.narrow(_this_object());
	}

	public Iconnection _this(ORB orb)
	{
		return IconnectionHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// A clone is returned so callers cannot change the shared id array.
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:GalnoBex/Iconnection:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		_methods.put("IexecuteSQL", new Integer(0));
		_methods.put("Irelease", new Integer(1));
		_methods.put("IgetNext", new Integer(2));
		_methods.put("ImoreElements", new Integer(3));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		// An operation name missing from the table is rejected before any argument is read.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // IexecuteSQL
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_query = _in.read_string ();
				try {
					this.IexecuteSQL(_param_query);
					// The reply is made only after the call returns, so an ISQLException switches
					// to an exception reply instead.
					_out = rh.createReply();
				} catch (ISQLException __exception) {
					_out = rh.createExceptionReply();
					ISQLExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 1: // Irelease
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// Irelease declares no exception, so any unchecked one leaves _invoke uncaught.
				this.Irelease();
				_out = rh.createReply();
				break;
			}
			case 2: // IgetNext
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String[] _ret = null;
				try {
					_ret = this.IgetNext();
					_out = rh.createReply();
					// The result is written after the reply header, using the SQLResults encoding.
					SQLResultsHelper.write (_out, _ret);
				} catch (ISQLException __exception) {
					_out = rh.createExceptionReply();
					ISQLExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 3: // ImoreElements
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				boolean _ret = false;
				try {
					_ret = this.ImoreElements();
					_out = rh.createReply();
					// The boolean follows the reply header with no further encoding.
					_out.write_boolean (_ret);
				} catch (ISQLException __exception) {
					_out = rh.createExceptionReply();
					ISQLExceptionHelper.write(_out, __exception);
				}
				break;
			}
			default:
			{
				// Only indexes 0 to 3 are stored in the table, so this case is reached only if the
				// table and switch drift apart.
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
}
