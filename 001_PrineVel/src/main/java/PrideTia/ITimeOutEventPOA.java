/*
 * Decodes requests for the time-out event interface and calls the matching ITimeOutEventOperations
 * method that a subclass implements. _invoke finds the case number for the operation name in
 * _methods, reads any arguments, calls the method and writes the result into a normal reply.
 * Setters get empty replies, and getters read no arguments. No branch catches an exception, so
 * whatever an implementation throws leaves _invoke and is handled by the ORB.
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

public abstract class ITimeOutEventPOA extends Servant implements ITimeOutEventOperations, InvokeHandler
{
	public ITimeOutEvent _this() 
	{
		return ITimeOutEventHelper.narrow(super._this_object());
	}
	public ITimeOutEvent _this(ORB orb) 
	{
		return ITimeOutEventHelper.narrow(super._this_object(orb));
	}
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		try { return(String[])__ids.clone(); } catch (Throwable e) { throw rethrow(e); }
	}

	/**
	 * IScheduleEvent is listed after the most derived ID, so the servant also answers as that base
	 * interface.
	 */
	private static String[] __ids = 
	{
		"IDL:PrideTia/ITimeOutEvent:1.0", 
		"IDL:PrideTia/IScheduleEvent:1.0"
	};

	/**
	 * Maps operation names to case numbers 0 to 14, shared by all instances; each entry must match
	 * a case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static 
	{
		_methods.put("IsetInitialDate", new java.lang.Integer(0));
		_methods.put("IsetTimeOutDuration", new java.lang.Integer(1));
		_methods.put("IsetRecurrence", new java.lang.Integer(2));
		_methods.put("IsetRecurrencePeriod", new java.lang.Integer(3));
		_methods.put("IsetRecurrenceType", new java.lang.Integer(4));
		_methods.put("IsetRecurrenceWeeks", new java.lang.Integer(5));
		_methods.put("IgetInitialDate", new java.lang.Integer(6));
		_methods.put("IgetTimeOutDuration", new java.lang.Integer(7));
		_methods.put("IgetRecurrencePeriod", new java.lang.Integer(8));
		_methods.put("IgetRecurrenceType", new java.lang.Integer(9));
		_methods.put("IgetRecurrenceWeeks", new java.lang.Integer(10));
		_methods.put("getDateDef", new java.lang.Integer(11));
		_methods.put("IsetAction", new java.lang.Integer(12));
		_methods.put("IgetAction", new java.lang.Integer(13));
		_methods.put("IgetEventString", new java.lang.Integer(14));
	}

	public OutputStream _invoke(String method, InputStream in, ResponseHandler rh)
	{
		OutputStream out = null;
		java.lang.Integer __method = (java.lang.Integer)_methods.get(method);
		// Unknown names are rejected here, with COMPLETED_MAYBE, before anything is read from the
		// stream.
		if(__method == null) throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		switch(__method.intValue())
		{
			case 0:
				{
					IsetInitialDate(DateDefHelper.read(in));
					out = rh.createReply();
				}
				break;
			case 1:
				{
					// The duration travels as an IDL long long, which is a Java long, unlike the
					// int values the other setters take.
					IsetTimeOutDuration(in.read_longlong());
					out = rh.createReply();
				}
				break;
			case 2:
				{
					// Java evaluates arguments left to right, so the three longs are read in the
					// order the client sent them; reading them inline relies on that.
					IsetRecurrence(in.read_long(), in.read_long(), in.read_long());
					out = rh.createReply();
				}
				break;
			case 3:
				{
					IsetRecurrencePeriod(in.read_long());
					out = rh.createReply();
				}
				break;
			case 4:
				{
					IsetRecurrenceType(in.read_long());
					out = rh.createReply();
				}
				break;
			case 5:
				{
					IsetRecurrenceWeeks(in.read_long());
					out = rh.createReply();
				}
				break;
			case 6:
				{
					PrideTia.DateDef __result = null;
					__result = IgetInitialDate();
					out = rh.createReply();
					PrideTia.DateDefHelper.write(out, __result);
				}
				break;
			case 7:
				{
					long __result = 0;
					__result = IgetTimeOutDuration();
					out = rh.createReply();
					// Written as a long long to match the type the setter reads.
					out.write_longlong(__result);
				}
				break;
			case 8:
				{
					int __result = 0;
					__result = IgetRecurrencePeriod();
					out = rh.createReply();
					out.write_long(__result);
				}
				break;
			case 9:
				{
					int __result = 0;
					__result = IgetRecurrenceType();
					out = rh.createReply();
					out.write_long(__result);
				}
				break;
			case 10:
				{
					int __result = 0;
					__result = IgetRecurrenceWeeks();
					out = rh.createReply();
					out.write_long(__result);
				}
				break;
			case 11:
				{
					PrideTia.DateDef __result = null;
					__result = getDateDef();
					out = rh.createReply();
					DateDefHelper.write(out, __result);
				}
				break;
			case 12:
				{
					IsetAction(in.read_long());
					out = rh.createReply();
				}
				break;
			case 13:
				{
					int __result = 0;
					__result = IgetAction();
					out = rh.createReply();
					out.write_long(__result);
				}
				break;
			case 14:
				{
					String __result = null;
					__result = IgetEventString();
					out = rh.createReply();
					// Sent with write_string, so the client must read it as a narrow string.
					out.write_string(__result);
				}
				break;
			default:
				// Reached only if the table holds a number that has no case; numbers 0 to 14 all
				// have one.
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		return out;
	} // _invoke

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }

} // class ITimeOutEventPOA
