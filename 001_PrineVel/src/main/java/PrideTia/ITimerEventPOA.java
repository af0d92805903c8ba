/*
 * Decodes requests for the timer event interface into calls on ITimerEventOperations methods that
 * a subclass implements. A name lookup in _methods picks a case, and the case reads its arguments
 * in request order, calls the method and writes any result into the reply. Besides the initial
 * date and recurrence settings, it carries a next-occurrence date that is set and fetched as a
 * DateDef. No exception is caught, so anything an implementation throws propagates out of _invoke
 * to the ORB.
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

public abstract class ITimerEventPOA extends Servant implements ITimerEventOperations, InvokeHandler
{
	public ITimerEvent _this() 
	{
		return ITimerEventHelper.narrow(super._this_object());
	}
	public ITimerEvent _this(ORB orb) 
	{
		return ITimerEventHelper.narrow(super._this_object(orb));
	}
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		try { return(String[])__ids.clone(); } catch (Throwable e) { throw rethrow(e); }
	}

	/**
	 * Also reports IScheduleEvent, so narrowing a reference to that base interface succeeds.
	 */
	private static String[] __ids = 
	{
		"IDL:PrideTia/ITimerEvent:1.0", 
		"IDL:PrideTia/IScheduleEvent:1.0"
	};

	/**
	 * Names map to case numbers 0 to 14; slots 1 and 7 hold the next-occurrence setter and getter.
	 */
	private static Hashtable _methods = new Hashtable();
	static 
	{
		_methods.put("IsetInitialDate", new java.lang.Integer(0));
		_methods.put("IsetNextOccurrence", new java.lang.Integer(1));
		_methods.put("IsetRecurrence", new java.lang.Integer(2));
		_methods.put("IsetRecurrencePeriod", new java.lang.Integer(3));
		_methods.put("IsetRecurrenceType", new java.lang.Integer(4));
		_methods.put("IsetRecurrenceWeeks", new java.lang.Integer(5));
		_methods.put("IgetInitialDate", new java.lang.Integer(6));
		_methods.put("IgetNextOccurrence", new java.lang.Integer(7));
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
		// An unknown name fails with BAD_OPERATION before any argument is read.
		if(__method == null) throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		switch(__method.intValue())
		{
			case 0:
				{
					// DateDefHelper decodes the whole date argument from the stream before the
					// setter is called.
					IsetInitialDate(DateDefHelper.read(in));
					out = rh.createReply();
				}
				break;
			case 1:
				{
					// Like every setter case, this reads its argument, calls the method and
					// answers with an empty reply.
					IsetNextOccurrence(DateDefHelper.read(in));
					out = rh.createReply();
				}
				break;
			case 2:
				{
					// The arguments are evaluated left to right, so the three longs are consumed
					// in the order the client wrote them.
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
					PrideTia.DateDef __result = null;
					// Returns the same DateDef encoding that the setter in case 1 reads, so a
					// client can send back a value it fetched.
					__result = IgetNextOccurrence();
					out = rh.createReply();
					PrideTia.DateDefHelper.write(out, __result);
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
					out.write_string(__result);
				}
				break;
			default:
				// Reached only if a table number has no case; each of the numbers 0 to 14 has one.
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		return out;
	} // _invoke

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }

} // class ITimerEventPOA
