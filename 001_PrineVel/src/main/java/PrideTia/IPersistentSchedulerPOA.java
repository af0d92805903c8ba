/*
 * Receives IPersistentScheduler requests and routes them to the servant methods a subclass
 * supplies. _invoke looks the operation name up in a static table, reads the arguments from the
 * request stream, calls the method and writes its result to a reply stream from the
 * ResponseHandler. A declared user exception is caught and written to an exception reply instead.
 * The name table, the switch cases and the argument order must stay aligned with one another and
 * with the callers' marshalling.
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
 * Server-side skeleton for IPersistentScheduler: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IPersistentSchedulerPOA extends Servant
	implements IPersistentSchedulerOperations, InvokeHandler
{

	/**
	 * Gets this servant's object reference from the portable server machinery, then narrows it
	 * through the helper to the typed interface.
	 */
	public IPersistentScheduler _this()
	{
		return IPersistentSchedulerHelper.narrow(_this_object());
	}

	/**
	 * Does the same as _this() but takes an explicit ORB, for a servant that must be tied to that
	 * ORB.
	 */
	public IPersistentScheduler _this(ORB orb)
	{
		return IPersistentSchedulerHelper.narrow(_this_object(orb));
	}

	/**
	 * Returns a copy, so callers cannot alter the shared static array that every instance reports.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return (String[]) __ids.clone();
	}

	/**
	 * Holds the single repository id this servant supports, the same string
	 * IPersistentSchedulerHelper.id() returns.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IPersistentScheduler:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// Indexes 0 to 15 must equal the case labels in _invoke; a name whose index has no case
		// reaches the default branch.
		_methods.put("IgetScheduleEntryDef", new Integer(0));
		_methods.put("IgetTimerEvent", new Integer(1));
		_methods.put("IgetTimeOutEvent", new Integer(2));
		_methods.put("IgetScheduleEvent", new Integer(3));
		_methods.put("IaddScheduleEntry", new Integer(4));
		_methods.put("IremoveScheduleEntry", new Integer(5));
		_methods.put("IupdateScheduleEntry", new Integer(6));
		_methods.put("IgetSchedule", new Integer(7));
		_methods.put("IgetScheduleForType", new Integer(8));
		_methods.put("IgetAllSchedules", new Integer(9));
		_methods.put("IenableScheduleEntry", new Integer(10));
		_methods.put("IenableSchedule", new Integer(11));
		_methods.put("IenableAllSchedules", new Integer(12));
		_methods.put("IdisableScheduleEntry", new Integer(13));
		_methods.put("IdisableSchedule", new Integer(14));
		_methods.put("IdisableAllSchedules", new Integer(15));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// An unknown operation name throws BAD_OPERATION before any argument is read, marked
		// COMPLETED_MAYBE.
		Integer opsIndex = (Integer) _methods.get(opName);
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			// Has no try block because IgetScheduleEntryDef declares no user exceptions, so any
			// unchecked exception leaves _invoke unhandled.
			case 0: // IgetScheduleEntryDef
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				ScheduleEntryDef _ret = null;
				_ret = this.IgetScheduleEntryDef();
				_out = rh.createReply();
				ScheduleEntryDefHelper.write (_out, _ret);
				break;
			}
			case 1: // IgetTimerEvent
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				ITimerEvent _ret = null;
				// createReply runs only after the servant returns. If the servant throws, the
				// normal reply is never started, and the catch builds an exception reply that the
				// matching helper fills.
				try {
					_ret = this.IgetTimerEvent();
					_out = rh.createReply();
					ITimerEventHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 2: // IgetTimeOutEvent
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				ITimeOutEvent _ret = null;
				try {
					_ret = this.IgetTimeOutEvent();
					_out = rh.createReply();
					ITimeOutEventHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 3: // IgetScheduleEvent
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// Reads a string and then an int, the reverse of the int-then-strings layout that
				// IgetSchedule, IenableSchedule and IdisableSchedule use.
				String _param_arg0 = _in.read_string ();
				int _param_arg1 = _in.read_long ();
				IScheduleEvent _ret = null;
				try {
					_ret = this.IgetScheduleEvent(_param_arg0, _param_arg1);
					_out = rh.createReply();
					IScheduleEventHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 4: // IaddScheduleEntry
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// The record is read before the try, so anything thrown while decoding it bypasses
				// the catch blocks below.
				ScheduleEntryDef _param_arg0 = ScheduleEntryDefHelper.read (_in);
				int _ret = 0;
				try {
					_ret = this.IaddScheduleEntry(_param_arg0);
					_out = rh.createReply();
					// The int result goes on the wire as a 32-bit IDL long.
					_out.write_long (_ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 5: // IremoveScheduleEntry
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				ScheduleEntryDef _param_arg0 = ScheduleEntryDefHelper.read (_in);
				try {
					this.IremoveScheduleEntry(_param_arg0);
					// Void operations send an empty normal reply, which tells the caller the call
					// completed.
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 6: // IupdateScheduleEntry
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				ScheduleEntryDef _param_arg0 = ScheduleEntryDefHelper.read (_in);
				try {
					this.IupdateScheduleEntry(_param_arg0);
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 7: // IgetSchedule
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// An int followed by two strings. Cases 11 and 14 read the same layout, so a
				// change to one signature must be repeated in its reader and its writer.
				int _param_arg0 = _in.read_long ();
				String _param_arg1 = _in.read_string ();
				String _param_arg2 = _in.read_string ();
				ScheduleEntryDef[] _ret = null;
				try {
					_ret = this.IgetSchedule(_param_arg0, _param_arg1, _param_arg2);
					_out = rh.createReply();
					// The result array is written whole by the array helper in a single call.
					ScheduleEntryDefArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 8: // IgetScheduleForType
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_arg0 = _in.read_long ();
				ScheduleEntryDef[] _ret = null;
				try {
					_ret = this.IgetScheduleForType(_param_arg0);
					_out = rh.createReply();
					ScheduleEntryDefArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 9: // IgetAllSchedules
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				ScheduleEntryDef[] _ret = null;
				try {
					_ret = this.IgetAllSchedules();
					_out = rh.createReply();
					ScheduleEntryDefArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 10: // IenableScheduleEntry
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				ScheduleEntryDef _param_arg0 = ScheduleEntryDefHelper.read (_in);
				try {
					this.IenableScheduleEntry(_param_arg0);
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 11: // IenableSchedule
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_arg0 = _in.read_long ();
				String _param_arg1 = _in.read_string ();
				String _param_arg2 = _in.read_string ();
				// No ICwServerNullException handler exists because IenableSchedule does not
				// declare it.
				try {
					this.IenableSchedule(_param_arg0, _param_arg1, _param_arg2);
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 12: // IenableAllSchedules
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// Takes no arguments, so nothing is read from the input stream before the call.
				try {
					this.IenableAllSchedules();
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 13: // IdisableScheduleEntry
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				ScheduleEntryDef _param_arg0 = ScheduleEntryDefHelper.read (_in);
				try {
					this.IdisableScheduleEntry(_param_arg0);
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 14: // IdisableSchedule
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_arg0 = _in.read_long ();
				String _param_arg1 = _in.read_string ();
				String _param_arg2 = _in.read_string ();
				try {
					// Mirrors case 11, with only ICwServerException to map.
					this.IdisableSchedule(_param_arg0, _param_arg1, _param_arg2);
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 15: // IdisableAllSchedules
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				try {
					this.IdisableAllSchedules();
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Reachable only if the name table holds an index with no matching case.
			default:
			{
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		// On every path that does not throw, _out has been set to either a normal or an exception
		// reply, so a non-null stream goes back to the ORB.
		return _out;
	}
}
