/*
 * Client-side proxy for a connector's control interface. It covers lifecycle calls, property reads
 * and writes, resource listing and update, and accessors that return further remote objects such
 * as the agent, status, statistics, per-business-object statistics, application session and
 * instance queue enumeration. For a target outside this process, each method creates a request
 * named after the operation, writes its arguments in declaration order, decodes the reply with the
 * matching helper and releases the reply in `finally`. For a colocated target, each method calls
 * the servant between `_servant_preinvoke` and `_servant_postinvoke`. User exceptions are matched
 * by repository id against each method's declared list and decoded; unmatched ids become
 * `UNKNOWN`, and remarshal signals or a null servant object restart the call.
 */
package PrideTia;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;

/**
 * Client stub for IConnector: remote calls are marshalled through the ORB delegate, and calls on a
 * colocated object go straight to the servant.
 */
public class _IConnectorStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IConnector
{
	/**
	 * Repository id list consulted through `_ids()`; it must match the server's interface id for
	 * type checks to succeed.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IConnector:1.0"
	};

	public _IConnectorStub()
	{
	}

	/**
	 * Binds the proxy to an existing ORB delegate; the no-argument constructor leaves this to
	 * `_set_delegate` or deserialization.
	 */
	public _IConnectorStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	public void Iactivate() throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				// No arguments are written, so the request carries only the operation name.
				OutputStream out = _request("Iactivate", true);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// `ICxServerError` is the one user exception declared here. Its body is read from
				// the reply that carried the exception id.
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// Re-entering resends the request. After it returns, the `finally` block still
				// releases the first reply.
				Iactivate();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("Iactivate", _opsClass);
			// Falls back to a fresh call when the local servant cannot be obtained, and `return`
			// stops the code from reaching the cast with a null object.
			if (so == null) {
				Iactivate();
				return;
			}
			try {
				((IConnectorOperations) so.servant).Iactivate();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // Iactivate

	/**
	 * Declares no checked exceptions, so every failure reaches the caller as a CORBA system
	 * exception.
	 */
	public void Ideactivate()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("Ideactivate", true);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// Because the signature lists no user exceptions, any application exception id is
				// reported only as `UNKNOWN`.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				Ideactivate();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("Ideactivate", _opsClass);
			if (so == null) {
				Ideactivate();
				return;
			}
			try {
				((IConnectorOperations) so.servant).Ideactivate();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // Ideactivate

	public PrideTia.IConnectorAgent IgetConnectorAgent() throws PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetConnectorAgent", true);
				in = _invoke(out);
				// The helper decodes the returned agent reference from the reply. The reply is
				// released only after this value has been read.
				PrideTia.IConnectorAgent $result = PrideTia.IConnectorAgentHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// `ICwServerNullException` is the declared failure for all the object-returning
				// accessors below, and each of them checks it the same way.
				if (_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetConnectorAgent();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetConnectorAgent", _opsClass);
			if (so == null) return IgetConnectorAgent();
			try {
				// The local path returns whatever the servant returns, with no marshalling step.
				return ((IConnectorOperations) so.servant).IgetConnectorAgent();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetConnectorAgent

	public PrideTia.IConnStatus IgetStatus() throws PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetStatus", true);
				in = _invoke(out);
				// The status value is decoded by its own helper from the same reply stream.
				PrideTia.IConnStatus $result = PrideTia.IConnStatusHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetStatus();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetStatus", _opsClass);
			if (so == null) return IgetStatus();
			try {
				return ((IConnectorOperations) so.servant).IgetStatus();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetStatus

	public PrideTia.IConnStatistics IgetStatistics() throws PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetStatistics", true);
				in = _invoke(out);
				// Statistics are decoded with their helper; a remarshal retry fetches them again
				// rather than reusing this stream.
				PrideTia.IConnStatistics $result = PrideTia.IConnStatisticsHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetStatistics();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetStatistics", _opsClass);
			if (so == null) return IgetStatistics();
			try {
				return ((IConnectorOperations) so.servant).IgetStatistics();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetStatistics

	public PrideTia.IConnBOStatistics IgetBOStatistics(String IapplicationName, String IBOType) throws PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				// Two narrow strings are written, application name first and then type. The server
				// reads them in this order, so swapping them would mix the values.
				OutputStream out = _request("IgetBOStatistics", true);
				out.write_string(IapplicationName);
				out.write_string(IBOType);
				in = _invoke(out);
				// The result can be used through `IConnBOStatistics`, whose accessors return name,
				// version and subscriber count.
				PrideTia.IConnBOStatistics $result = PrideTia.IConnBOStatisticsHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The retry passes both original arguments unchanged.
				return IgetBOStatistics(IapplicationName, IBOType);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetBOStatistics", _opsClass);
			if (so == null) return IgetBOStatistics(IapplicationName, IBOType);
			try {
				return ((IConnectorOperations) so.servant).IgetBOStatistics(IapplicationName, IBOType);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetBOStatistics

	public PrideTia.IConnControllerApplicationSession IgetApplicationSession() throws PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetApplicationSession", true);
				in = _invoke(out);
				// The returned session supports sending commands and collecting their results
				// through the `IConnControllerApplicationSession` methods.
				PrideTia.IConnControllerApplicationSession $result = PrideTia.IConnControllerApplicationSessionHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetApplicationSession();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetApplicationSession", _opsClass);
			if (so == null) return IgetApplicationSession();
			try {
				return ((IConnectorOperations) so.servant).IgetApplicationSession();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetApplicationSession

	public void IsetProperty(String propName, String propValue) throws PrideTia.INoRuntimeUpdateException, PrideTia.ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IsetProperty", true);
				// The name is written as a narrow string and the value as a wide string. The order
				// and the string kinds must match the server's reading order.
				out.write_string(propName);
				out.write_wstring(propValue);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// The two declared exception ids are tested in turn, and the first match decides
				// which exception is decoded.
				if (_id.equals(PrideTia.INoRuntimeUpdateExceptionHelper.id()))
					throw PrideTia.INoRuntimeUpdateExceptionHelper.read(in);
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// Re-entering resends both the name and the value.
				IsetProperty(propName, propValue);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IsetProperty", _opsClass);
			if (so == null) {
				IsetProperty(propName, propValue);
				return;
			}
			try {
				((IConnectorOperations) so.servant).IsetProperty(propName, propValue);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IsetProperty

	public void IsetPropertyValueAndType(String propName, String propValue, int propType) throws PrideTia.INoRuntimeUpdateException, PrideTia.ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IsetPropertyValueAndType", true);
				out.write_string(propName);
				out.write_wstring(propValue);
				// The type code is written third as a 32-bit IDL long, after the name and the
				// value.
				out.write_long(propType);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// Same exception mapping as `IsetProperty`: a runtime-update refusal or a server
				// error, otherwise `UNKNOWN`.
				if (_id.equals(PrideTia.INoRuntimeUpdateExceptionHelper.id()))
					throw PrideTia.INoRuntimeUpdateExceptionHelper.read(in);
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				IsetPropertyValueAndType(propName, propValue, propType);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IsetPropertyValueAndType", _opsClass);
			if (so == null) {
				IsetPropertyValueAndType(propName, propValue, propType);
				return;
			}
			try {
				((IConnectorOperations) so.servant).IsetPropertyValueAndType(propName, propValue, propType);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IsetPropertyValueAndType

	public String IgetProperty(String propName) throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetProperty", true);
				out.write_string(propName);
				in = _invoke(out);
				// The value comes back as a wide string, the same kind `IsetProperty` writes, so a
				// stored value is read with the same encoding.
				String $result = in.read_wstring();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetProperty(propName);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetProperty", _opsClass);
			// When local dispatch cannot start, the lookup is repeated with the same property
			// name.
			if (so == null) return IgetProperty(propName);
			try {
				return ((IConnectorOperations) so.servant).IgetProperty(propName);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetProperty

	public void IdeleteProperty(String propName) throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IdeleteProperty", true);
				// Only the property name is sent, and no result is read.
				out.write_string(propName);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The retry sends the same name again.
				IdeleteProperty(propName);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IdeleteProperty", _opsClass);
			if (so == null) {
				IdeleteProperty(propName);
				return;
			}
			try {
				((IConnectorOperations) so.servant).IdeleteProperty(propName);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IdeleteProperty

	public PrideTia.IInstanceQueueEnumeration IgetInstanceQueueEnum() throws PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetInstanceQueueEnum", true);
				in = _invoke(out);
				// The enumeration reference is decoded from the reply by its helper.
				PrideTia.IInstanceQueueEnumeration $result = PrideTia.IInstanceQueueEnumerationHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetInstanceQueueEnum();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetInstanceQueueEnum", _opsClass);
			// A null servant object restarts the call with no arguments to repeat.
			if (so == null) return IgetInstanceQueueEnum();
			try {
				return ((IConnectorOperations) so.servant).IgetInstanceQueueEnum();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetInstanceQueueEnum

	public ConnectorPropsDef[] IgetAllProperties(boolean bShowMask) throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetAllProperties", true);
				// `bShowMask` is sent as an IDL boolean; what it changes in the returned list is
				// decided by the server.
				out.write_boolean(bShowMask);
				in = _invoke(out);
				// The array helper decodes the reply into an array of property definitions.
				ConnectorPropsDef[] $result = PrideTia.ConnectorPropsDefArrayHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetAllProperties(bShowMask);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetAllProperties", _opsClass);
			if (so == null) return IgetAllProperties(bShowMask);
			try {
				return ((IConnectorOperations) so.servant).IgetAllProperties(bShowMask);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetAllProperties

	public void IStart() throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				// The lifecycle operations `IStart`, `IStop` and `IPause` send no arguments and
				// declare only `ICwServerException`.
				OutputStream out = _request("IStart", true);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The retry re-enters `IStart`, and a second remarshal would re-enter it again.
				IStart();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IStart", _opsClass);
			if (so == null) {
				IStart();
				return;
			}
			try {
				((IConnectorOperations) so.servant).IStart();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IStart

	public void IStop() throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IStop", true);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// Same retry behaviour as `IStart`, applied to the stop request.
				IStop();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IStop", _opsClass);
			if (so == null) {
				IStop();
				return;
			}
			try {
				((IConnectorOperations) so.servant).IStop();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IStop

	public void IPause() throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IPause", true);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// Same retry behaviour, applied to the pause request.
				IPause();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IPause", _opsClass);
			if (so == null) {
				IPause();
				return;
			}
			try {
				((IConnectorOperations) so.servant).IPause();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IPause

	public PrideTia.IResource[] IgetAllResources() throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetAllResources", true);
				in = _invoke(out);
				// The array helper decodes the resource list, and the same helper encodes it for
				// `IupdateResources`.
				PrideTia.IResource[] $result = PrideTia.IResourceArrayHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetAllResources();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetAllResources", _opsClass);
			if (so == null) return IgetAllResources();
			try {
				return ((IConnectorOperations) so.servant).IgetAllResources();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetAllResources

	public void IupdateResources(PrideTia.IResource[] resources) throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IupdateResources", true);
				// The helper writes the whole resource array as the single request argument.
				PrideTia.IResourceArrayHelper.write(out, resources);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The retry sends the same array reference again.
				IupdateResources(resources);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IupdateResources", _opsClass);
			if (so == null) {
				IupdateResources(resources);
				return;
			}
			try {
				((IConnectorOperations) so.servant).IupdateResources(resources);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IupdateResources

	public void IrefreshConnector() throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				// The refresh request has no arguments, and its only declared failure is
				// `ICxServerError`.
				OutputStream out = _request("IrefreshConnector", true);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				IrefreshConnector();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IrefreshConnector", _opsClass);
			if (so == null) {
				// Falls back to a fresh call when no servant object is available, returning right
				// after so the cast below is skipped.
				IrefreshConnector();
				return;
			}
			try {
				((IConnectorOperations) so.servant).IrefreshConnector();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IrefreshConnector

	/**
	 * Returns a copy so the shared static id array cannot be altered by callers.
	 */
	public String[] _ids()
	{ return (String[]) __ids.clone(); }

	/**
	 * Restores the proxy by resolving the stored reference string with a default ORB and adopting
	 * that object's delegate.
	 */
	private void readObject(java.io.ObjectInputStream s) {
		try {
			String str = s.readUTF();
			org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null, null).string_to_object(str);
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_set_delegate(delegate);
		} catch (java.io.IOException e) {}
	}

	/**
	 * Writes only the stringified reference, not any connector state, so a deserialized proxy
	 * refers to the same remote object.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * Operations interface given to `_servant_preinvoke`; every local branch above casts the
	 * servant to it.
	 */
	public static final Class _opsClass = IConnectorOperations.class;

} // class _IConnectorStub
