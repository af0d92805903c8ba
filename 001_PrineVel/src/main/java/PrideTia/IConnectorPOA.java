/*
 * Dispatches incoming requests for the IConnector interface to abstract operations that a subclass
 * implements. _invoke looks the operation name up in a static table to get an index, reads the
 * arguments from the request stream in declared order, calls the operation, then opens a normal
 * reply and writes any result through that type's helper. Declared user exceptions are caught and
 * written into an exception reply instead, while any other exception leaves _invoke uncaught. The
 * name table and the case labels must stay in step, and the repository id list reports the single
 * interface the servant supports.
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
* IConnector interface
*
* The interface supported by a Connector
*
*/
public abstract class IConnectorPOA
	extends Servant
	implements IConnectorOperations, InvokeHandler
{
	/** Get the IConnector object that this servant implements. */
	public IConnector _this()
	{
		// Turns the servant's generic object reference into the typed IConnector reference through
		// the helper's narrow.
		return IConnectorHelper.narrow(super._this_object());
	}
	/** Get the IConnector object that this servant implements. */
	public IConnector _this(ORB orb)
	{
		// Same as the no-argument form, but the reference is obtained through the given ORB.
		return IConnectorHelper.narrow(super._this_object(orb));
	}
	// Methods from org.omg.PortableServer.Servant
	public String[] _all_interfaces(POA poa, byte[] oid)
	{
		try
		{
			// Returns a copy of the shared static array, so a caller that alters the result does
			// not change what later calls return; sneakyThrow rethrows any Throwable without a
			// checked declaration.
			return (String[]) __ids.clone();
		}
		catch (java.lang.Throwable $ex)
		{
			throw sneakyThrow($ex);
		}
	}
	/**
	 * Holds only one repository id, so the servant reports IConnector and no other interface.
	 */
	private static String[] __ids = new String[] {"IDL:PrideTia/IConnector:1.0"};
	// Method index hashtable
	private static Hashtable _methods = new Hashtable();
	/**
	 * Each name maps to the case label of the same number in _invoke; for example "IgetProperty"
	 * gives 9, which selects the case that reads one string and replies with a wide string.
	 * Lookups are case-sensitive, so "IStart" matches but "Istart" would not, and adding an
	 * operation needs both an entry here and a matching case.
	 */
	static
	{
		_methods.put("Iactivate",new Integer(0));
		_methods.put("Ideactivate",new Integer(1));
		_methods.put("IgetConnectorAgent",new Integer(2));
		_methods.put("IgetStatus",new Integer(3));
		_methods.put("IgetStatistics",new Integer(4));
		_methods.put("IgetBOStatistics",new Integer(5));
		_methods.put("IgetApplicationSession",new Integer(6));
		_methods.put("IsetProperty",new Integer(7));
		_methods.put("IsetPropertyValueAndType",new Integer(8));
		_methods.put("IgetProperty",new Integer(9));
		_methods.put("IdeleteProperty",new Integer(10));
		_methods.put("IgetInstanceQueueEnum",new Integer(11));
		_methods.put("IgetAllProperties",new Integer(12));
		_methods.put("IStart",new Integer(13));
		_methods.put("IStop",new Integer(14));
		_methods.put("IPause",new Integer(15));
		_methods.put("IgetAllResources",new Integer(16));
		_methods.put("IupdateResources",new Integer(17));
		_methods.put("IrefreshConnector",new Integer(18));
	}
	// Method invoking methods
	public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
	{
		// Each case assigns either a normal or an exception reply here before breaking; the value
		// is returned to the caller as the response stream.
		org.omg.CORBA.portable.OutputStream _out = null;
		// Get the method index
		Integer methodObj = (Integer)(_methods.get(method));
		// An operation name missing from the table is rejected with BAD_OPERATION, minor code 0,
		// before any argument is read.
		if (methodObj == null)
		{
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		}
		switch (methodObj.intValue())
		{
			// Iactivate
			case 0:
			{
				try
				{
					Iactivate();
					// The normal reply is opened only after the call returns; if Iactivate throws
					// ICxServerError, control skips to the catch and an exception reply carries
					// the exception instead.
					_out = handler.createReply();
				}
				catch (PrideTia.ICxServerError _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(_out,_ex);
				}
				break;
			}
			// Ideactivate
			case 1:
			{
				// Ideactivate declares no user exception, so there is no catch here and any
				// runtime exception it throws passes straight out of _invoke.
				Ideactivate();
				_out = handler.createReply();
				break;
			}
			// IgetConnectorAgent
			case 2:
			{
				try
				{
					PrideTia.IConnectorAgent result = null;
					result = IgetConnectorAgent();
					_out = handler.createReply();
					// The result is written after createReply, so it follows the reply header in
					// the stream.
					PrideTia.IConnectorAgentHelper.write(_out,result);
				}
				catch (PrideTia.ICwServerNullException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerNullExceptionHelper.write(_out,_ex);
				}
				break;
			}
			// IgetStatus
			case 3:
			{
				try
				{
					PrideTia.IConnStatus result = null;
					result = IgetStatus();
					_out = handler.createReply();
					PrideTia.IConnStatusHelper.write(_out,result);
				}
				catch (PrideTia.ICwServerNullException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerNullExceptionHelper.write(_out,_ex);
				}
				break;
			}
			// IgetStatistics
			case 4:
			{
				try
				{
					PrideTia.IConnStatistics result = null;
					result = IgetStatistics();
					_out = handler.createReply();
					PrideTia.IConnStatisticsHelper.write(_out,result);
				}
				catch (PrideTia.ICwServerNullException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerNullExceptionHelper.write(_out,_ex);
				}
				break;
			}
			// IgetBOStatistics
			case 5:
			{
				try
				{
					// Arguments must be read in the order the client wrote them: application name
					// first, then business object type, both as narrow strings.
					String IapplicationName = _input.read_string();
					String IBOType = _input.read_string();
					PrideTia.IConnBOStatistics result = null;
					result = IgetBOStatistics(IapplicationName,IBOType);
					_out = handler.createReply();
					PrideTia.IConnBOStatisticsHelper.write(_out,result);
				}
				catch (PrideTia.ICwServerNullException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerNullExceptionHelper.write(_out,_ex);
				}
				break;
			}
			// IgetApplicationSession
			case 6:
			{
				try
				{
					PrideTia.IConnControllerApplicationSession result = null;
					result = IgetApplicationSession();
					_out = handler.createReply();
					PrideTia.IConnControllerApplicationSessionHelper.write(_out,result);
				}
				catch (PrideTia.ICwServerNullException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerNullExceptionHelper.write(_out,_ex);
				}
				break;
			}
			// IsetProperty
			case 7:
			{
				try
				{
					// The property name travels as a narrow string but the value as a wide string;
					// reading either with the other width would misread the stream.
					String propName = _input.read_string();
					String propValue = _input.read_wstring();
					IsetProperty(propName,propValue);
					_out = handler.createReply();
				}
				catch (PrideTia.INoRuntimeUpdateException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.INoRuntimeUpdateExceptionHelper.write(_out,_ex);
				}
				catch (PrideTia.ICxServerError _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(_out,_ex);
				}
				break;
			}
			// IsetPropertyValueAndType
			case 8:
			{
				try
				{
					String propName = _input.read_string();
					String propValue = _input.read_wstring();
					// An IDL long maps to a 32-bit Java int, read after the two strings.
					int propType = _input.read_long();
					IsetPropertyValueAndType(propName,propValue,propType);
					_out = handler.createReply();
				}
				catch (PrideTia.INoRuntimeUpdateException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.INoRuntimeUpdateExceptionHelper.write(_out,_ex);
				}
				catch (PrideTia.ICxServerError _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(_out,_ex);
				}
				break;
			}
			// IgetProperty
			case 9:
			{
				try
				{
					String propName = _input.read_string();
					String result = null;
					result = IgetProperty(propName);
					_out = handler.createReply();
					// The property value is sent back as a wide string, matching the width used
					// when it is set.
					_out.write_wstring(result);
				}
				catch (PrideTia.ICxServerError _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(_out,_ex);
				}
				break;
			}
			// IdeleteProperty
			case 10:
			{
				try
				{
					String propName = _input.read_string();
					IdeleteProperty(propName);
					_out = handler.createReply();
				}
				catch (PrideTia.ICxServerError _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(_out,_ex);
				}
				break;
			}
			// IgetInstanceQueueEnum
			case 11:
			{
				try
				{
					PrideTia.IInstanceQueueEnumeration result = null;
					result = IgetInstanceQueueEnum();
					_out = handler.createReply();
					PrideTia.IInstanceQueueEnumerationHelper.write(_out,result);
				}
				catch (PrideTia.ICwServerNullException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerNullExceptionHelper.write(_out,_ex);
				}
				break;
			}
			// IgetAllProperties
			case 12:
			{
				try
				{
					// A single boolean flag is the only argument and is passed straight through to
					// IgetAllProperties.
					boolean bShowMask = _input.read_boolean();
					ConnectorPropsDef[] result = null;
					result = IgetAllProperties(bShowMask);
					_out = handler.createReply();
					// The array helper writes the whole result array into the reply.
					PrideTia.ConnectorPropsDefArrayHelper.write(_out,result);
				}
				catch (PrideTia.ICxServerError _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(_out,_ex);
				}
				break;
			}
			// IStart
			case 13:
			{
				try
				{
					// IStart, IStop and IPause all report failure through ICwServerException
					// rather than ICxServerError.
					IStart();
					_out = handler.createReply();
				}
				catch (PrideTia.ICwServerException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerExceptionHelper.write(_out,_ex);
				}
				break;
			}
			// IStop
			case 14:
			{
				try
				{
					IStop();
					_out = handler.createReply();
				}
				catch (PrideTia.ICwServerException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerExceptionHelper.write(_out,_ex);
				}
				break;
			}
			// IPause
			case 15:
			{
				try
				{
					IPause();
					_out = handler.createReply();
				}
				catch (PrideTia.ICwServerException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerExceptionHelper.write(_out,_ex);
				}
				break;
			}
			// IgetAllResources
			case 16:
			{
				try
				{
					PrideTia.IResource[] result = null;
					result = IgetAllResources();
					_out = handler.createReply();
					PrideTia.IResourceArrayHelper.write(_out,result);
				}
				catch (PrideTia.ICwServerException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerExceptionHelper.write(_out,_ex);
				}
				break;
			}
			// IupdateResources
			case 17:
			{
				try
				{
					PrideTia.IResource[] resources = null;
					// The whole resource array is decoded from the request before IupdateResources
					// runs, so a malformed array fails before the operation is called.
					resources = PrideTia.IResourceArrayHelper.read(_input);
					IupdateResources(resources);
					_out = handler.createReply();
				}
				catch (PrideTia.ICwServerException _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwServerExceptionHelper.write(_out,_ex);
				}
				break;
			}
			// IrefreshConnector
			case 18:
			{
				try
				{
					IrefreshConnector();
					_out = handler.createReply();
				}
				catch (PrideTia.ICxServerError _ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(_out,_ex);
				}
				break;
			}
			default:
			{
				// Every index in the table has its own case, so this branch is reached only if the
				// table holds an index with no case.
				throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
	/**
	 * T is inferred as an unchecked type at the call site, so a checked Throwable can be thrown
	 * without being declared; the RuntimeException return type lets callers write throw
	 * sneakyThrow(...) so the method body type-checks.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T
	{
		throw (T) ex;
	}
}
