/*
 * Server-side CORBA skeleton for a scenario-state object that exposes fourteen read-only
 * attributes. _invoke maps the requested name through _methods to a case, calls the matching
 * accessor on the concrete subclass and writes its value into a normal reply. Attribute reads take
 * no arguments, so nothing is read from the input stream. No case catches exceptions, so every
 * reply built here is a normal one.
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

public abstract class IScenarioStatePOA extends Servant
	implements IScenarioStateOperations, InvokeHandler
{

	public IScenarioState _this()
	{
		return IScenarioStateHelper.narrow(_this_object());
	}
	
	public IScenarioState _this(ORB orb)
	{
		return IScenarioStateHelper.narrow(_this_object(orb));
	}
	
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Returns a copy so callers cannot alter the shared static repository-id array.
		return (String[]) __ids.clone();
	}
	
	private static String[] __ids = {
		"IDL:PrideTia/IScenarioState:1.0"
	};

	private static Hashtable _methods = new Hashtable();
	static {
		// CORBA sends an attribute read as the operation "_get_" plus the attribute name. The
		// table has no "_set_" entries, so any remote write request falls through to
		// BAD_OPERATION.
		_methods.put("_get_IscenarioName", new Integer(0));
		_methods.put("_get_IscenarioStateValue", new Integer(1));
		_methods.put("_get_IstartTime", new Integer(2));
		_methods.put("_get_IelapsedTimeSeconds", new Integer(3));
		_methods.put("_get_IelapsedTimeMSeconds", new Integer(4));
		_methods.put("_get_IeventName", new Integer(5));
		_methods.put("_get_IeventVerb", new Integer(6));
		_methods.put("_get_IeventSource", new Integer(7));
		_methods.put("_get_IlastSentName", new Integer(8));
		_methods.put("_get_IlastSentVerb", new Integer(9));
		_methods.put("_get_IlastSentDestination", new Integer(10));
		_methods.put("_get_IlastReceivedName", new Integer(11));
		_methods.put("_get_IlastReceivedVerb", new Integer(12));
		_methods.put("_get_IlastReceivedSource", new Integer(13));
	}

	// Marshalling and Unmarshalling methods

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;

		// Do something based on operation name
		// Check whether the method name is in this interface

		Integer opsIndex = (Integer) _methods.get(opName);
		// Unknown operation names fail before a reply is created, and the client receives a
		// BAD_OPERATION system exception.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (opsIndex.intValue()) {
			case 0: // _get_IscenarioName
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				String _ret = null;
				// An exception thrown by an accessor is not caught here, so _out stays unset and
				// the exception propagates to the ORB instead of becoming a user-exception reply.
				_ret = this.IscenarioName();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 1: // _get_IscenarioStateValue
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				// A Java int maps to IDL long, which is 32 bits, so the value goes out through
				// write_long. The same mapping applies in cases 3 and 4.
				int _ret = 0;
				_ret = this.IscenarioStateValue();
				_out = rh.createReply();
				_out.write_long(_ret);
				break;
			}
			case 2: // _get_IstartTime
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				String _ret = null;
				_ret = this.IstartTime();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 3: // _get_IelapsedTimeSeconds
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				int _ret = 0;
				// Elapsed time is exposed as two separate attributes, seconds and milliseconds,
				// each fetched by its own request; a client reading both makes two round trips and
				// may see values from different moments.
				_ret = this.IelapsedTimeSeconds();
				_out = rh.createReply();
				_out.write_long(_ret);
				break;
			}
			case 4: // _get_IelapsedTimeMSeconds
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				int _ret = 0;
				_ret = this.IelapsedTimeMSeconds();
				_out = rh.createReply();
				_out.write_long(_ret);
				break;
			}
			case 5: // _get_IeventName
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				String _ret = null;
				// Cases 5 to 13 form three groups of three in table order: event, last sent and
				// last received. Each group has a name, a verb and a source or destination, all
				// sent as narrow strings.
				_ret = this.IeventName();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 6: // _get_IeventVerb
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				String _ret = null;
				_ret = this.IeventVerb();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 7: // _get_IeventSource
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				String _ret = null;
				_ret = this.IeventSource();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 8: // _get_IlastSentName
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				String _ret = null;
				_ret = this.IlastSentName();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 9: // _get_IlastSentVerb
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				String _ret = null;
				_ret = this.IlastSentVerb();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 10: // _get_IlastSentDestination
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				String _ret = null;
				_ret = this.IlastSentDestination();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 11: // _get_IlastReceivedName
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				String _ret = null;
				_ret = this.IlastReceivedName();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 12: // _get_IlastReceivedVerb
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				String _ret = null;
				_ret = this.IlastReceivedVerb();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 13: // _get_IlastReceivedSource
			{	// Attribute get
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream

				String _ret = null;
				_ret = this.IlastReceivedSource();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			// Reached only if _methods holds a number that has no case here, for example an entry
			// added to the table without a matching switch branch.
			default:
			{
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		// Each successful case assigns _out through createReply, so the stream returned here
		// already holds the reply header and any written value.
		return _out;
	}
}
