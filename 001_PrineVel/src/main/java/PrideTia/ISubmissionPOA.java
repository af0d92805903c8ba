/*
 * Turns incoming requests for the submission interface into calls on the abstract
 * ISubmissionOperations methods that a subclass supplies. _invoke looks the operation name up in
 * the static _methods table and reads the arguments from the request stream in declaration order.
 * It then calls the method and marshals either the result into a normal reply or an ICxServerError
 * into an exception reply. The _this methods return a typed object reference for the servant, and
 * _all_interfaces reports the repository ID it supports.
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

public abstract class ISubmissionPOA extends Servant implements ISubmissionOperations, InvokeHandler
{
	public ISubmission _this() 
	{
		// Narrowing through the helper checks the reference against ISubmission before returning
		// it typed.
		return ISubmissionHelper.narrow(super._this_object());
	}
	public ISubmission _this(ORB orb) 
	{
		// The ORB is passed explicitly, for use when the servant is not yet associated with one.
		return ISubmissionHelper.narrow(super._this_object(orb));
	}
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Returns a copy, so callers cannot change the static array that every instance shares.
		try { return(String[])__ids.clone(); } catch (Throwable e) { throw rethrow(e); }
	}
	/**
	 * ISubmission lists no base interfaces here, so this single ID is all a caller can narrow to.
	 */
	private static String[] __ids = 
	{
		"IDL:PrideTia/ISubmission:1.0"
	};

	/**
	 * Maps each operation name, as it arrives in the request, to a case number in _invoke. It is
	 * filled once when the class loads and is shared by every instance. Each number must match its
	 * case below, or calls reach the wrong method.
	 */
	private static Hashtable _methods = new Hashtable();
	static 
	{
		_methods.put("IgetBusObjOfEvent", new java.lang.Integer(0));
		_methods.put("IdropEvent", new java.lang.Integer(1));
		_methods.put("IdropEventsArray", new java.lang.Integer(2));
		_methods.put("IcancelWaitingEvent", new java.lang.Integer(3));
		_methods.put("IresubmitEvent", new java.lang.Integer(4));
		_methods.put("IresubmitEventArray", new java.lang.Integer(5));
		_methods.put("IresubmitEventWithFlowTrace", new java.lang.Integer(6));
		_methods.put("IgetEventTableColumnNames", new java.lang.Integer(7));
		_methods.put("IgetCollaborationsAndTriggers", new java.lang.Integer(8));
		_methods.put("IQueryFailedEvents", new java.lang.Integer(9));
		_methods.put("IQueryNumFailedEvents", new java.lang.Integer(10));		
		_methods.put("IgetTimeZone", new java.lang.Integer(11));
		_methods.put("IgetEventCount", new java.lang.Integer(12));
	}

	public OutputStream _invoke(String method, InputStream in, ResponseHandler rh)
	{
		OutputStream out = null;
		// Example: a request named IdropEvent yields 1, so that case reads two strings and a long
		// and sends an empty reply. Names must match exactly, including case, and an unknown name
		// is rejected with BAD_OPERATION before any argument is read.
		java.lang.Integer __method = (java.lang.Integer)_methods.get(method);
		if(__method == null) throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		switch(__method.intValue())
		{
			case 0:
				try
				{
					// Arguments must be read in the exact order and IDL types the client wrote
					// them; an IDL long arrives as a Java int.
					String aEventID=in.read_string();
					String aSessionID=in.read_string();
					int aScheduleMode=in.read_long();
					PrideTia.ReturnBusObjOfEventDef __result = null;
					__result = IgetBusObjOfEvent(aEventID, aSessionID, aScheduleMode);
					// The reply is created only after the call returns, so a thrown ICxServerError
					// leaves no partial normal reply and goes to the exception reply instead.
					out = rh.createReply();
					PrideTia.ReturnBusObjOfEventDefHelper.write(out, __result);
				}
				catch(PrideTia.ICxServerError i0)
				{
					// Only ICxServerError becomes an exception reply; any other exception escapes
					// _invoke to the ORB.
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			case 1:
				try
				{
					String aEventID=in.read_string();
					String aSessionID=in.read_string();
					int aScheduleMode=in.read_long();
					IdropEvent(aEventID, aSessionID, aScheduleMode);
					out = rh.createReply();
				}
				catch(PrideTia.ICxServerError i0)
				{
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			case 2:
				try
				{
					// The array helper reads the sequence length and then each element.
					PrideTia.FailedFlowEvent[] aFailedFlowEvents=PrideTia.FailedFlowEventArrayHelper.read(in);
					int __result = 0;
					__result = IdropEventsArray(aFailedFlowEvents);
					out = rh.createReply();
					// The int count from the implementation is sent back as an IDL long.
					out.write_long(__result);
				}
				catch(PrideTia.ICxServerError i0)
				{
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			case 3:
				try
				{
					String aEventID=in.read_string();
					String aSessionID=in.read_string();
					int aScheduleMode=in.read_long();
					PrideTia.FailedEventDef __result = null;
					__result = IcancelWaitingEvent(aEventID, aSessionID, aScheduleMode);
					out = rh.createReply();
					PrideTia.FailedEventDefHelper.write(out, __result);
				}
				catch(PrideTia.ICxServerError i0)
				{
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			case 4:
				try
				{
					String aEventID=in.read_string();
					String aSessionID=in.read_string();
					int aEventPriority=in.read_long();
					int aScheduleMode=in.read_long();
					int aFlowTraceLevel=in.read_long();
					int __result = 0;
					__result = IresubmitEvent(aEventID, aSessionID, aEventPriority, aScheduleMode, aFlowTraceLevel);
					out = rh.createReply();
					out.write_long(__result);
				}
				catch(PrideTia.ICxServerError i0)
				{
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			case 5:
				try
				{
					PrideTia.ResubmitEvent[] aResubmitEvents=ResubmitEventArrayHelper.read(in);
					int __result = 0;
					__result = IresubmitEventArray(aResubmitEvents);
					out = rh.createReply();
					out.write_long(__result);
				}
				catch(PrideTia.ICxServerError i0)
				{
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			case 6:
				try
				{
					String aEventID=in.read_string();
					String aSessionID=in.read_string();
					int aEventPriority=in.read_long();
					int aScheduleMode=in.read_long();
					int aFlowTraceLevel=in.read_long();
					// The extra kind value follows the same three longs as IresubmitEvent, so the
					// client must send it last.
					int aKind=in.read_long();
					int __result = 0;
					__result = IresubmitEventWithFlowTrace(aEventID, aSessionID, aEventPriority, aScheduleMode, aFlowTraceLevel, aKind);
					out = rh.createReply();
					out.write_long(__result);
				}
				catch(PrideTia.ICxServerError i0)
				{
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			case 7:
				try
				{
					// This operation takes no arguments, so nothing is read from the stream.
					PrideTia.IEventTableColumnNames __result = null;
					__result = IgetEventTableColumnNames();
					out = rh.createReply();
					PrideTia.IEventTableColumnNamesHelper.write(out, __result);
				}
				catch(PrideTia.ICxServerError i0)
				{
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			case 8:
				try
				{
					String aSessionID=in.read_string();
					PrideTia.CollabAndTriggerDef[] __result = null;
					__result = IgetCollaborationsAndTriggers(aSessionID);
					out = rh.createReply();
					PrideTia.CollabAndTriggerDefArrayHelper.write(out, __result);
				}
				catch(PrideTia.ICxServerError i0)
				{
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			case 9:
				try
				{
					// Cases 9 and 10 read identical arguments in the same order; they differ only
					// in the result, an array of failed events in one and their count in the
					// other.
					PrideTia.CollabAndTriggerDef[] aCollabDef=CollabAndTriggerDefArrayHelper.read(in);
					String queryString=in.read_string();
					String aSessionID=in.read_string();
					int aEventsCount=in.read_long();
					PrideTia.FailedEventDef[] __result = null;
					__result = IQueryFailedEvents(aCollabDef, queryString, aSessionID, aEventsCount);
					out = rh.createReply();
					PrideTia.FailedEventDefArrayHelper.write(out, __result);
				}
				catch(PrideTia.ICxServerError i0)
				{
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			case 10:
				try
				{
					PrideTia.CollabAndTriggerDef[] aCollabDef=CollabAndTriggerDefArrayHelper.read(in);
					String queryString=in.read_string();
					String aSessionID=in.read_string();
					int aEventsCount=in.read_long();
					int __result = 0;
					__result = IQueryNumFailedEvents(aCollabDef, queryString, aSessionID, aEventsCount);
					out = rh.createReply();
					out.write_long(__result);
				}
				catch(PrideTia.ICxServerError i0)
				{
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			// There is no try block because IgetTimeZone declares no user exception to turn into
			// an exception reply.
			case 11:
				{
					String __result = null;
					__result = IgetTimeZone();
					out = rh.createReply();
					// Written as a wide string, unlike the other string values, so the client must
					// read it with read_wstring.
					out.write_wstring(__result);
				}
				break;
			case 12:
				try
				{
					// Here the long comes before the string, the reverse of the ID-then-number
					// order the other operations use.
					int aEventKind = in.read_long();
					String aEventState = in.read_string();
					int __result = 0;
					__result = IgetEventCount(aEventKind, aEventState);
					out = rh.createReply();
					out.write_long(__result);
				}
				catch(PrideTia.ICxServerError i0)
				{
					out = rh.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(out, i0);
				}
				break;
			default:
				// Reached only if _methods holds a number that has no case; each of the thirteen
				// current numbers has one.
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		return out;
	} // _invoke

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }

} // class ISubmissionPOA
