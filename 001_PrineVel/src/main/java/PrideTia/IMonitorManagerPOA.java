/*
 * Turns incoming monitor-manager requests into calls on a subclass's IMonitorManagerOperations
 * methods. _invoke finds the operation's case number in the static _methods table, reads that
 * operation's arguments from the request stream in parameter order and calls the method. It writes
 * the result into a normal reply, or writes a thrown ICwServerException into an exception reply;
 * every case catches that one exception. Sequence and date arguments go through their helper
 * classes, while ints, booleans and strings use the stream's primitive calls.
 */
package PrideTia;

import java.util.Hashtable;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Server-side skeleton for IMonitorManager: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IMonitorManagerPOA extends Servant
	implements IMonitorManagerOperations, InvokeHandler
{

	/**
	 * Narrows this servant's object reference through IMonitorManagerHelper to a typed
	 * IMonitorManager.
	 */
	public IMonitorManager _this()
	{
		return IMonitorManagerHelper.narrow(_this_object());
	}

	/**
	 * Same as _this(), but obtains the reference through the given ORB.
	 */
	public IMonitorManager _this(ORB orb)
	{
		return IMonitorManagerHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Returns a copy so callers cannot change the shared static __ids array.
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:PrideTia/IMonitorManager:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// Indices 0 to 10 follow declaration order and must equal the case labels in _invoke; a
		// name missing here is rejected with BAD_OPERATION.
		_methods.put("IpollMonitors", new Integer(0));
		_methods.put("IsetPersistenceSchedule", new Integer(1));
		_methods.put("IgetPersistenceSchedule", new Integer(2));
		_methods.put("IsetStateMonitoring", new Integer(3));
		_methods.put("IgetStateMonitoring", new Integer(4));
		_methods.put("IresetStatistics", new Integer(5));
		_methods.put("IdeleteStatisticsForDuration", new Integer(6));
		_methods.put("IdeleteStateChangeLogForDuration", new Integer(7));
		_methods.put("IpollPersistentStatistics", new Integer(8));
		_methods.put("IgetStateChangeLog", new Integer(9));
		_methods.put("IsysMonProcessXMLRequest", new Integer(10));
	}

	/**
	 * For example, opName "IgetPersistenceSchedule" maps to 2, so case 2 reads a long and two
	 * strings, calls the method and writes its int result as a long.
	 */
	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		// An unknown name fails before any argument is taken from the stream.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // IpollMonitors
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				String _param_hostname = _in.read_string ();
				// The required-monitor sequence is read after the two strings; reading it first
				// would misalign every later field.
				RequiredMonitorNames[] _param_required = RequiredMonitorNamesSeqHelper.read (_in);
				MonitorValue[] _ret = null;
				try {
					_ret = this.IpollMonitors(_param_name, _param_hostname, _param_required);
					// Creating the reply only after the call returns lets a thrown
					// ICwServerException still produce an exception reply.
					_out = rh.createReply();
					MonitorValueSeqHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					// The exception is marshalled through its helper as the body of the exception
					// reply.
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 1: // IsetPersistenceSchedule
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_connection = _in.read_long ();
				String _param_name = _in.read_string ();
				String _param_hostname = _in.read_string ();
				// secs is read last, after connection, name and hostname, matching the parameter
				// order.
				int _param_secs = _in.read_long ();
				boolean _ret = false;
				try {
					_ret = this.IsetPersistenceSchedule(_param_connection, _param_name, _param_hostname, _param_secs);
					_out = rh.createReply();
					// The boolean result is written with write_boolean; when an exception is
					// thrown, no result is written.
					_out.write_boolean (_ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 2: // IgetPersistenceSchedule
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_connection = _in.read_long ();
				String _param_name = _in.read_string ();
				String _param_hostname = _in.read_string ();
				int _ret = 0;
				try {
					_ret = this.IgetPersistenceSchedule(_param_connection, _param_name, _param_hostname);
					_out = rh.createReply();
					// The int result is written as a CORBA long, the same 32-bit type the int
					// arguments use.
					_out.write_long (_ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 3: // IsetStateMonitoring
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_connection = _in.read_long ();
				String _param_name = _in.read_string ();
				// Here state sits between name and hostname, unlike in the other operations, so
				// the read order must follow this signature exactly.
				String _param_state = _in.read_string ();
				String _param_hostname = _in.read_string ();
				boolean _ret = false;
				try {
					_ret = this.IsetStateMonitoring(_param_connection, _param_name, _param_state, _param_hostname);
					_out = rh.createReply();
					_out.write_boolean (_ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 4: // IgetStateMonitoring
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_connection = _in.read_long ();
				String _param_name = _in.read_string ();
				String _param_hostname = _in.read_string ();
				String _ret = null;
				try {
					_ret = this.IgetStateMonitoring(_param_connection, _param_name, _param_hostname);
					_out = rh.createReply();
					_out.write_string (_ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 5: // IresetStatistics
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_connection = _in.read_long ();
				String _param_name = _in.read_string ();
				String _param_hostname = _in.read_string ();
				boolean _ret = false;
				try {
					_ret = this.IresetStatistics(_param_connection, _param_name, _param_hostname);
					_out = rh.createReply();
					_out.write_boolean (_ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 6: // IdeleteStatisticsForDuration
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// Both DateDef values are read through DateDefHelper, start first, and the two
				// delete cases share this layout.
				DateDef _param_start = DateDefHelper.read (_in);
				DateDef _param_end = DateDefHelper.read (_in);
				boolean _ret = false;
				try {
					_ret = this.IdeleteStatisticsForDuration(_param_start, _param_end);
					_out = rh.createReply();
					// The delete cases return the method's boolean as the whole reply body.
					_out.write_boolean (_ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 7: // IdeleteStateChangeLogForDuration
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				DateDef _param_start = DateDefHelper.read (_in);
				DateDef _param_end = DateDefHelper.read (_in);
				boolean _ret = false;
				try {
					_ret = this.IdeleteStateChangeLogForDuration(_param_start, _param_end);
					_out = rh.createReply();
					_out.write_boolean (_ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 8: // IpollPersistentStatistics
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_connection = _in.read_long ();
				String _param_name = _in.read_string ();
				String _param_hostname = _in.read_string ();
				// Six arguments are read in this exact order: the connection, two strings, the
				// required-names sequence, then the start and end dates.
				RequiredMonitorNames[] _param_required = RequiredMonitorNamesSeqHelper.read (_in);
				DateDef _param_start = DateDefHelper.read (_in);
				DateDef _param_end = DateDefHelper.read (_in);
				PersistentMonitors[] _ret = null;
				try {
					_ret = this.IpollPersistentStatistics(_param_connection, _param_name, _param_hostname, _param_required, _param_start, _param_end);
					_out = rh.createReply();
					// The result array goes out through PersistentMonitorsSeqHelper as the reply
					// body.
					PersistentMonitorsSeqHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 9: // IgetStateChangeLog
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_connection = _in.read_long ();
				String _param_name = _in.read_string ();
				String _param_hostname = _in.read_string ();
				DateDef _param_start = DateDefHelper.read (_in);
				DateDef _param_end = DateDefHelper.read (_in);
				StateChangeValues[] _ret = null;
				try {
					_ret = this.IgetStateChangeLog(_param_connection, _param_name, _param_hostname, _param_start, _param_end);
					_out = rh.createReply();
					// The state-change results are written through stateChangeSeqHelper.
					stateChangeSeqHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 10: // IsysMonProcessXMLRequest
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// The XML input arrives, and the result leaves, as narrow strings via read_string
				// and write_string.
				String _param_input = _in.read_string ();
				String _ret = null;
				try {
					_ret = this.IsysMonProcessXMLRequest(_param_input);
					_out = rh.createReply();
					_out.write_string (_ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			default:
			{
				// Reached only if _methods holds an index with no case; it throws the same
				// BAD_OPERATION as an unknown name.
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
}
