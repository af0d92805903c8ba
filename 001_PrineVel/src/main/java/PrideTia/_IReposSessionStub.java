/*
 * Client proxy for the IReposSession interface: each operation becomes either a CORBA request to a
 * remote servant or, when the servant lives in this process, a direct call on it. Every operation
 * first asks _is_local(). The remote path writes the arguments in signature order, invokes,
 * decodes any result and releases the reply in finally. The local path borrows the servant with
 * _servant_preinvoke against _opsClass and hands it back with _servant_postinvoke. Declared user
 * exceptions are rebuilt by their helpers, other ids become UNKNOWN, a RemarshalException makes
 * the method call itself again, and the only state is the inherited delegate.
 */
package PrideTia;

/**
 * Extends ObjectImpl, which stores the delegate that every _request, _invoke, _releaseReply,
 * _is_local and _servant_preinvoke call below goes through. It implements IReposSession, so
 * callers hold this object as that interface without knowing whether their calls cross the
 * network. Besides that inherited delegate the class keeps only static members, so two instances
 * that share one delegate behave the same for every operation.
 */
public class _IReposSessionStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements PrideTia.IReposSession
{

	/**
	 * Leaves the delegate unset. A delegate has to be supplied later through _set_delegate, as
	 * readObject does, before any operation here is called, because each operation reaches the ORB
	 * only through that delegate: the locality check, request creation, invocation and reply
	 * release all use it.
	 */
	public _IReposSessionStub()
	{
	}

	/**
	 * Binds this proxy to the given delegate, so every later operation checks locality, builds
	 * requests and releases replies through it. No other setup happens, so the new instance is
	 * ready to use as soon as the constructor returns.
	 */
	public _IReposSessionStub(org.omg.CORBA.portable.Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	 * Sends strId and a callback under the operation name IsubscribeUpdate and waits for an empty
	 * reply. This method shows the pattern every other operation repeats: choose the remote or
	 * local path, marshal arguments in signature order, translate exceptions, retry on
	 * RemarshalException and always release what was borrowed. No user exceptions are declared, so
	 * every application exception from the server turns into UNKNOWN here.
	 */
	public void IsubscribeUpdate(String strId, PrideTia.IobjectUpdateCallback callback)
	{
		// _is_local() asks the delegate whether the servant lives in this ORB. Only when it does
		// not are the arguments marshalled onto a request; otherwise the else branch calls the
		// servant object directly.
		if (!_is_local()) {
			// Starts as null so the finally block can release whatever reply stream exists. It
			// stays null when _request or _invoke throws before any reply arrives.
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				// The name given to _request is what the server dispatches on, so it must equal
				// the operation name exactly. The flag true asks for a two-way call: _invoke then
				// waits for a reply instead of returning as soon as the request is sent.
				org.omg.CORBA.portable.OutputStream _output = _request("IsubscribeUpdate",true);
				// Writes are positional, with strId first and callback second, as in the operation
				// signature. A string goes out as a 4-byte length that counts a trailing NUL,
				// followed by its bytes, so "ab" becomes length 3 followed by 'a', 'b' and 0.
				// Swapping the two writes would make the server decode the callback bytes as that
				// string.
				_output.write_string(strId);
				// The callback is encoded by its own helper directly after strId, so its bytes
				// follow the string in the request body.
				PrideTia.IobjectUpdateCallbackHelper.write(_output, callback);

				// _invoke sends the request and blocks until the reply comes. A normal reply
				// stream is kept in _input so finally can release it; a user-exception reply
				// arrives as ApplicationException instead.
				_input = this._invoke(_output);

				// The operation returns nothing, so no reply body is read. The finally block still
				// runs after this return and releases the reply.
				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				// Storing the exception's stream in _input hands it to the same finally, so that
				// stream is released even though this branch ends by throwing.
				_input = _exception.getInputStream();
				// The id is the repository id of the user exception the server raised, and it is
				// the only thing the catch block matches on.
				String _exception_id = _exception.getId();
				// With no user exceptions declared, every id ends here. An id such as IDL:X/Y:1.0
				// yields the message "Unexpected User Exception: IDL:X/Y:1.0" inside a CORBA
				// UNKNOWN, which is unchecked, so callers need no throws clause to receive it.
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				// RemarshalException means the ORB wants the request built again, for example
				// after the target was forwarded to another location. The method calls itself with
				// the same arguments, so the retry starts over at _is_local() and may even take
				// the local path this time.
				IsubscribeUpdate(strId,callback);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				// UnknownException wraps a non-CORBA throwable that reached the ORB; originalEx
				// holds the wrapped throwable.
				Throwable ex = _exception.originalEx;
				// Errors and RuntimeExceptions are rethrown as themselves, so callers can catch
				// their real types. A checked throwable cannot pass through this method's throws
				// clause, so the UnknownException, itself unchecked, is thrown instead.
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				// Runs on every exit: after a result has been decoded, and after an exception has
				// been chosen for throwing. This lets the ORB reclaim the reply buffer. It is
				// reached with _input still null when the failure came before any reply existed.
				_releaseReply(_input);
			}
		} else {
			// _servant_preinvoke hands out the colocated servant only if it matches _opsClass,
			// which is the same type the cast on the next call targets.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsubscribeUpdate", _opsClass);
			// A null result means the servant cannot be used in-process at this moment. Calling
			// the method again re-asks _is_local(), which can route the call onto the remote path.
			if (_so == null) {
				IsubscribeUpdate(strId,callback);
				return;
			}
			// The servant receives the caller's own argument objects with no marshalling. Any
			// exception it throws propagates unchanged instead of passing through the remote
			// branch's translation.
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsubscribeUpdate(strId,callback);
			}
			finally {
				// Pairs with _servant_preinvoke and runs whether the servant returned normally or
				// threw, so the ORB's bookkeeping for the borrowed servant is closed on every
				// path.
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes only the callback, so the server must work out which subscription to drop from the
	 * callback alone rather than from an id as in IsubscribeUpdate. Like IsubscribeUpdate it
	 * declares no user exceptions, so application errors surface as UNKNOWN. It returns as soon as
	 * the empty reply has been received, and a RemarshalException resends the same callback.
	 */
	public void IunSubscribeUpdate(PrideTia.IobjectUpdateCallback callback)
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IunSubscribeUpdate",true);
				// This single helper call produces the whole request body; nothing else is written
				// before _invoke.
				PrideTia.IobjectUpdateCallbackHelper.write(_output, callback);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IunSubscribeUpdate(callback);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IunSubscribeUpdate", _opsClass);
			if (_so == null) {
				IunSubscribeUpdate(callback);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IunSubscribeUpdate(callback);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends one busObjSpec and waits for an empty reply. This is the first operation with a
	 * declared user exception, ICxServerError, which the catch block decodes and throws as that
	 * checked type. A colocated servant instead receives the very busObjSpec object the caller
	 * passed, and the exception instance it throws reaches the caller unchanged.
	 */
	public void IsaveBO(PrideTia.IReposBusObjSpec busObjSpec)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IsaveBO",true);
				PrideTia.IReposBusObjSpecHelper.write(_output, busObjSpec);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				// The server's exception id is compared with ICxServerErrorHelper.id(). On a match
				// the helper decodes the exception from the same stream and it is thrown; the
				// finally block then releases that stream.
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				// Any id other than ICxServerError's falls through to UNKNOWN. A user exception
				// the server raises but this proxy does not declare still keeps its id, which is
				// placed in the message.
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				// The retry writes busObjSpec again from scratch through a fresh _request, because
				// the previous request stream is discarded together with the RemarshalException.
				IsaveBO(busObjSpec);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsaveBO", _opsClass);
			if (_so == null) {
				IsaveBO(busObjSpec);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsaveBO(busObjSpec);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends a collaboration through IReposCollaborationHelper and expects no result. Its declared
	 * failure is ICwServerException rather than ICxServerError, so the helper tested in the catch
	 * block differs from the one IsaveBO tests. The id test and the throws clause have to name the
	 * same exception, or a server error of that type would reach the caller as UNKNOWN.
	 */
	public void IsaveCollab(PrideTia.IReposCollaboration collaboration)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IsaveCollab",true);
				PrideTia.IReposCollaborationHelper.write(_output, collaboration);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IsaveCollab(collaboration);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsaveCollab", _opsClass);
			if (_so == null) {
				IsaveCollab(collaboration);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsaveCollab(collaboration);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes a connector through IReposConnectorHelper as the only argument and expects no result.
	 * The recognised user exception is ICxServerError. On the local path the servant's IsaveConn
	 * is called with the same connector object, and if _servant_preinvoke yields null the whole
	 * call starts over, re-checking locality.
	 */
	public void IsaveConn(PrideTia.IReposConnector connector)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IsaveConn",true);
				PrideTia.IReposConnectorHelper.write(_output, connector);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IsaveConn(connector);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsaveConn", _opsClass);
			if (_so == null) {
				IsaveConn(connector);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsaveConn(connector);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends an IReposNativeMapDefinition and returns nothing, recognising ICwServerException.
	 * IsaveMap and IsaveMapProperties put identical bytes on the wire for the same mapDef, so the
	 * operation name given to _request is the only thing that tells the server which action to
	 * perform.
	 */
	public void IsaveMap(PrideTia.IReposNativeMapDefinition mapDef)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IsaveMap",true);
				PrideTia.IReposNativeMapDefinitionHelper.write(_output, mapDef);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IsaveMap(mapDef);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsaveMap", _opsClass);
			if (_so == null) {
				IsaveMap(mapDef);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsaveMap(mapDef);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Differs from IsaveMap only in the operation string and in the servant method the local
	 * branch calls. Changing either string without a matching server operation would leave the
	 * server with nothing to dispatch the request to. ICwServerException is rebuilt from the reply
	 * when its id matches.
	 */
	public void IsaveMapProperties(PrideTia.IReposNativeMapDefinition mapDef)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IsaveMapProperties",true);
				PrideTia.IReposNativeMapDefinitionHelper.write(_output, mapDef);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IsaveMapProperties(mapDef);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsaveMapProperties", _opsClass);
			if (_so == null) {
				IsaveMapProperties(mapDef);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsaveMapProperties(mapDef);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends one project written by IReposProjectHelper. Because the request is two-way, the caller
	 * blocks until the server replies, so an ICwServerException is raised here before the caller's
	 * next statement runs. A reply with no exception is the only sign of success, since the
	 * operation returns nothing.
	 */
	public void IsavePrj(PrideTia.IReposProject prj)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IsavePrj",true);
				PrideTia.IReposProjectHelper.write(_output, prj);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IsavePrj(prj);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsavePrj", _opsClass);
			if (_so == null) {
				IsavePrj(prj);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsavePrj(prj);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends the relationship definition and then bForce, in that order, matching the operation
	 * signature. ICxServerError is the only declared user exception. A retry after
	 * RemarshalException passes both arguments again unchanged, and the local path hands both to
	 * the servant in the same order.
	 */
	public void IsaveRel(PrideTia.IReposRelationshipDefinition relationshipDef, boolean bForce)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IsaveRel",true);
				PrideTia.IReposRelationshipDefinitionHelper.write(_output, relationshipDef);
				// The boolean goes out as one octet, 1 for true and 0 for false, directly after
				// the definition's encoding.
				_output.write_boolean(bForce);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IsaveRel(relationshipDef,bForce);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsaveRel", _opsClass);
			if (_so == null) {
				IsaveRel(relationshipDef,bForce);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsaveRel(relationshipDef,bForce);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes a collaboration template and expects an empty reply, recognising ICwServerException.
	 * On the remote path that exception is rebuilt from the reply by its helper; on the local path
	 * the servant's own exception object reaches the caller.
	 */
	public void IsaveTemplate(PrideTia.IReposCollaborationTemplate coll)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IsaveTemplate",true);
				PrideTia.IReposCollaborationTemplateHelper.write(_output, coll);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IsaveTemplate(coll);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsaveTemplate", _opsClass);
			if (_so == null) {
				IsaveTemplate(coll);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsaveTemplate(coll);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends a template and reads back an IStringEnumeration, decoded by its helper, unlike the
	 * void save operations above. ICwServerException is the declared failure. Both the retry on
	 * RemarshalException and the local null-servant case return whatever value the repeated call
	 * yields.
	 */
	public PrideTia.IStringEnumeration IcompileTemplate(PrideTia.IReposCollaborationTemplate templ)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcompileTemplate",true);
				PrideTia.IReposCollaborationTemplateHelper.write(_output, templ);

				_input = this._invoke(_output);

				// The result is decoded inside the try, before finally releases the reply. Reading
				// it after the release would decode from a stream the ORB may already have
				// reclaimed.
				return PrideTia.IStringEnumerationHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcompileTemplate(templ);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcompileTemplate", _opsClass);
			if (_so == null) {
				return IcompileTemplate(templ);
			}
			try {
				// The enumeration object the servant returns is passed straight back; no helper is
				// involved on this path.
				return ((PrideTia.IReposSessionOperations)_so.servant).IcompileTemplate(templ);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same shape as IcompileTemplate, but the argument is a native map definition written with
	 * IReposNativeMapDefinitionHelper; the reply is again decoded as an IStringEnumeration. An
	 * ApplicationException whose id is not ICwServerException's becomes UNKNOWN, and the finally
	 * block releases the reply in both cases.
	 */
	public PrideTia.IStringEnumeration IcompileMap(PrideTia.IReposNativeMapDefinition mapDef)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcompileMap",true);
				PrideTia.IReposNativeMapDefinitionHelper.write(_output, mapDef);

				_input = this._invoke(_output);

				return PrideTia.IStringEnumerationHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcompileMap(mapDef);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcompileMap", _opsClass);
			if (_so == null) {
				return IcompileMap(mapDef);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcompileMap(mapDef);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Has neither arguments nor a result, so the request body is empty, yet the call is still
	 * two-way and blocks until the server acknowledges it. With no declared user exceptions, any
	 * application exception becomes UNKNOWN, and the retry on RemarshalException simply sends the
	 * empty request again.
	 */
	public void InotifyDropRepository()
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("InotifyDropRepository",true);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				InotifyDropRepository();
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("InotifyDropRepository", _opsClass);
			if (_so == null) {
				InotifyDropRepository();
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).InotifyDropRepository();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes IDBprocedure and then IDBargs as two strings. The server tells them apart only by
	 * position, so swapping the writes would swap their meaning without producing any error.
	 * ICxServerError is decoded and rethrown as its typed form; any other user-exception id
	 * becomes UNKNOWN.
	 */
	public void Iopen(String IDBprocedure, String IDBargs)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("Iopen",true);
				_output.write_string(IDBprocedure);
				_output.write_string(IDBargs);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				Iopen(IDBprocedure,IDBargs);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Iopen", _opsClass);
			if (_so == null) {
				Iopen(IDBprocedure,IDBargs);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).Iopen(IDBprocedure,IDBargs);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments, no result and no declared user exceptions. Nothing in this proxy changes after
	 * the call: the delegate stays set, so this object can still issue further requests, and the
	 * server decides how to answer them.
	 */
	public void Iclose()
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("Iclose",true);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				Iclose();
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Iclose", _opsClass);
			if (_so == null) {
				Iclose();
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).Iclose();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends an empty request and decodes a single string from the reply. ICxServerError is the
	 * declared failure. The local path returns the servant's string directly, and a null servant
	 * restarts the call from the locality check.
	 */
	public String IgetRepositoryVersion()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetRepositoryVersion",true);

				_input = this._invoke(_output);

				// The reply body for this operation is one string, read with read_string before
				// finally releases the stream.
				String _result = _input.read_string();
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetRepositoryVersion();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetRepositoryVersion", _opsClass);
			if (_so == null) {
				return IgetRepositoryVersion();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetRepositoryVersion();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes projectName and decodes an IReposProject through IReposProjectHelper.
	 * ICwServerException covers the declared failures. After a RemarshalException the project
	 * returned by the repeated exchange becomes this call's result.
	 */
	public PrideTia.IReposProject IcreateProject(String projectName)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateProject",true);
				_output.write_string(projectName);

				_input = this._invoke(_output);

				PrideTia.IReposProject _result = PrideTia.IReposProjectHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateProject(projectName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateProject", _opsClass);
			if (_so == null) {
				return IcreateProject(projectName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateProject(projectName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * For the same name this sends the same bytes as IcreateProject, one string in and one
	 * IReposProject out, so only the operation name separates a lookup from a creation.
	 * ICwServerException is the declared failure.
	 */
	public PrideTia.IReposProject IgetProject(String projectName)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetProject",true);
				_output.write_string(projectName);

				_input = this._invoke(_output);

				PrideTia.IReposProject _result = PrideTia.IReposProjectHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetProject(projectName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetProject", _opsClass);
			if (_so == null) {
				return IgetProject(projectName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetProject(projectName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends projectName and expects an empty reply. ICwServerException is the only typed failure
	 * the server can report through this proxy; any other user-exception id becomes UNKNOWN.
	 */
	public void IdeleteProject(String projectName)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteProject",true);
				_output.write_string(projectName);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteProject(projectName);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteProject", _opsClass);
			if (_so == null) {
				IdeleteProject(projectName);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteProject(projectName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends no arguments and decodes a string sequence into a String array with stringSeqHelper.
	 * ICwServerException is the declared failure. The array is read before finally releases the
	 * reply, and the local path returns the servant's array as is.
	 */
	public String[] IgetAllProjectNames()
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllProjectNames",true);

				_input = this._invoke(_output);

				String _result[] = PrideTia.stringSeqHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllProjectNames();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllProjectNames", _opsClass);
			if (_so == null) {
				return IgetAllProjectNames();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllProjectNames();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Returns an array of CollabAndDescription decoded by CollabAndDescriptionArrayHelper. Unlike
	 * IgetTemplateInfo, which fetches a single entry and declares ICwServerException, this
	 * whole-list call declares ICxServerError, so each catch block tests a different helper's id.
	 */
	public PrideTia.CollabAndDescription[] IgetCollaborationTemplateInfo()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetCollaborationTemplateInfo",true);

				_input = this._invoke(_output);

				PrideTia.CollabAndDescription _result[] = PrideTia.CollabAndDescriptionArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetCollaborationTemplateInfo();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetCollaborationTemplateInfo", _opsClass);
			if (_so == null) {
				return IgetCollaborationTemplateInfo();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetCollaborationTemplateInfo();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends nsPathName as its only argument and decodes one CollabAndDescription with
	 * CollabAndDescriptionHelper. ICwServerException is decoded on failure, and other
	 * user-exception ids become UNKNOWN.
	 */
	public PrideTia.CollabAndDescription IgetTemplateInfo(String nsPathName)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetTemplateInfo",true);
				_output.write_string(nsPathName);

				_input = this._invoke(_output);

				PrideTia.CollabAndDescription _result = PrideTia.CollabAndDescriptionHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetTemplateInfo(nsPathName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetTemplateInfo", _opsClass);
			if (_so == null) {
				return IgetTemplateInfo(nsPathName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetTemplateInfo(nsPathName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; the reply is an array of CollaborationDetailedDescription decoded by its array
	 * helper, with ICxServerError as the declared user exception. A RemarshalException returns the
	 * array from the repeated request.
	 */
	public PrideTia.CollaborationDetailedDescription[] IgetAllCollaborationDescriptions()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllCollaborationDescriptions",true);

				_input = this._invoke(_output);

				PrideTia.CollaborationDetailedDescription _result[] = PrideTia.CollaborationDetailedDescriptionArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllCollaborationDescriptions();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllCollaborationDescriptions", _opsClass);
			if (_so == null) {
				return IgetAllCollaborationDescriptions();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllCollaborationDescriptions();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes nsPathName and decodes the returned IReposCollaborationTemplate with its helper.
	 * ICxServerError is recognised. The local path returns the servant's template object directly,
	 * without going through the helper.
	 */
	public PrideTia.IReposCollaborationTemplate IcreateCollaborationTemplate(String nsPathName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateCollaborationTemplate",true);
				_output.write_string(nsPathName);

				_input = this._invoke(_output);

				PrideTia.IReposCollaborationTemplate _result = PrideTia.IReposCollaborationTemplateHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateCollaborationTemplate(nsPathName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateCollaborationTemplate", _opsClass);
			if (_so == null) {
				return IcreateCollaborationTemplate(nsPathName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateCollaborationTemplate(nsPathName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Takes only the new name and returns nothing, unlike IcreateCollaboration, which also sends a
	 * template name and decodes an IReposCollaboration. ICxServerError is the declared failure,
	 * and the empty reply is released in finally.
	 */
	public void IcreateCollaboration2(String nspnNew)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateCollaboration2",true);
				_output.write_string(nspnNew);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IcreateCollaboration2(nspnNew);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateCollaboration2", _opsClass);
			if (_so == null) {
				IcreateCollaboration2(nspnNew);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IcreateCollaboration2(nspnNew);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes nsPathName and decodes an IReposCollaborationTemplate. Two user exceptions are
	 * declared, ICwServerNullException and ICwServerException, and each has its own id test in the
	 * catch block before the UNKNOWN fallback.
	 */
	public PrideTia.IReposCollaborationTemplate IgetCollaborationTemplate(String nsPathName)
		throws PrideTia.ICwServerNullException, PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetCollaborationTemplate",true);
				_output.write_string(nsPathName);

				_input = this._invoke(_output);

				PrideTia.IReposCollaborationTemplate _result = PrideTia.IReposCollaborationTemplateHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				// Repository ids are distinct, so at most one test can match and the order of the
				// two checks does not change which exception is thrown. An id matching neither
				// becomes UNKNOWN.
				if (_exception_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetCollaborationTemplate(nsPathName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetCollaborationTemplate", _opsClass);
			if (_so == null) {
				return IgetCollaborationTemplate(nsPathName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetCollaborationTemplate(nsPathName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends nsPathName and expects no result; ICxServerError is decoded on failure. A null servant
	 * on the local path restarts the call, which may then go remote.
	 */
	public void IdeleteCollaborationTemplate(String nsPathName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteCollaborationTemplate",true);
				_output.write_string(nsPathName);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteCollaborationTemplate(nsPathName);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteCollaborationTemplate", _opsClass);
			if (_so == null) {
				IdeleteCollaborationTemplate(nsPathName);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteCollaborationTemplate(nsPathName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes nspnTemplate and then checkHierarchy as a one-octet boolean, the order in which the
	 * server reads them. It declares ICxServerError, like IdeleteCollaborationTemplate, which
	 * sends only the name.
	 */
	public void IdeleteCollaborationTemplateClmOption(String nspnTemplate, boolean checkHierarchy)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteCollaborationTemplateClmOption",true);
				_output.write_string(nspnTemplate);
				_output.write_boolean(checkHierarchy);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteCollaborationTemplateClmOption(nspnTemplate,checkHierarchy);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteCollaborationTemplateClmOption", _opsClass);
			if (_so == null) {
				IdeleteCollaborationTemplateClmOption(nspnTemplate,checkHierarchy);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteCollaborationTemplateClmOption(nspnTemplate,checkHierarchy);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; the reply is decoded by IReposCollTemplateEnumHelper, the same helper
	 * IgetCollaborationTemplates uses. ICxServerError is the declared failure, and the decoded
	 * enumeration is returned straight from the try.
	 */
	public PrideTia.IReposCollTemplateEnum IgetAllCollaborationTemplates()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllCollaborationTemplates",true);

				_input = this._invoke(_output);

				return PrideTia.IReposCollTemplateEnumHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllCollaborationTemplates();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllCollaborationTemplates", _opsClass);
			if (_so == null) {
				return IgetAllCollaborationTemplates();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllCollaborationTemplates();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends needClmScenario as its single boolean and decodes an IReposCollTemplateEnum. Passing
	 * true or false changes only that one octet in the request; the reply type is the same either
	 * way.
	 */
	public PrideTia.IReposCollTemplateEnum IgetCollaborationTemplates(boolean needClmScenario)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetCollaborationTemplates",true);
				_output.write_boolean(needClmScenario);

				_input = this._invoke(_output);

				return PrideTia.IReposCollTemplateEnumHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetCollaborationTemplates(needClmScenario);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetCollaborationTemplates", _opsClass);
			if (_so == null) {
				return IgetCollaborationTemplates(needClmScenario);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetCollaborationTemplates(needClmScenario);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes nspnTemplate first and nspnNew second, then decodes the returned IReposCollaboration.
	 * The two strings are told apart only by position, so the writes must keep the order of the
	 * signature. ICxServerError is the declared failure.
	 */
	public PrideTia.IReposCollaboration IcreateCollaboration(String nspnTemplate, String nspnNew)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateCollaboration",true);
				_output.write_string(nspnTemplate);
				_output.write_string(nspnNew);

				_input = this._invoke(_output);

				PrideTia.IReposCollaboration _result = PrideTia.IReposCollaborationHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateCollaboration(nspnTemplate,nspnNew);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateCollaboration", _opsClass);
			if (_so == null) {
				return IcreateCollaboration(nspnTemplate,nspnNew);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateCollaboration(nspnTemplate,nspnNew);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends nspnCollaboration and decodes an IReposCollaboration with its helper; ICxServerError
	 * is the declared failure. A retry returns the collaboration produced by the repeated request.
	 */
	public PrideTia.IReposCollaboration IgetCollaboration(String nspnCollaboration)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetCollaboration",true);
				_output.write_string(nspnCollaboration);

				_input = this._invoke(_output);

				PrideTia.IReposCollaboration _result = PrideTia.IReposCollaborationHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetCollaboration(nspnCollaboration);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetCollaboration", _opsClass);
			if (_so == null) {
				return IgetCollaboration(nspnCollaboration);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetCollaboration(nspnCollaboration);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends nspnCollaboration and expects an empty reply. ICxServerError is decoded and rethrown;
	 * other user-exception ids are reported as UNKNOWN.
	 */
	public void IdeleteCollaboration(String nspnCollaboration)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteCollaboration",true);
				_output.write_string(nspnCollaboration);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteCollaboration(nspnCollaboration);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteCollaboration", _opsClass);
			if (_so == null) {
				IdeleteCollaboration(nspnCollaboration);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteCollaboration(nspnCollaboration);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IReposCollabEnum from the reply with its helper, recognising
	 * ICxServerError. Locally the servant's enumeration is returned unchanged.
	 */
	public PrideTia.IReposCollabEnum IgetAllCollaborations()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllCollaborations",true);

				_input = this._invoke(_output);

				return PrideTia.IReposCollabEnumHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllCollaborations();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllCollaborations", _opsClass);
			if (_so == null) {
				return IgetAllCollaborations();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllCollaborations();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends strName and decodes an IReposBusObjSpec with IReposBusObjSpecHelper. ICxServerError is
	 * the declared user exception.
	 */
	public PrideTia.IReposBusObjSpec IcreateEmptyBusObjSpec(String strName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateEmptyBusObjSpec",true);
				_output.write_string(strName);

				_input = this._invoke(_output);

				PrideTia.IReposBusObjSpec _result = PrideTia.IReposBusObjSpecHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateEmptyBusObjSpec(strName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateEmptyBusObjSpec", _opsClass);
			if (_so == null) {
				return IcreateEmptyBusObjSpec(strName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateEmptyBusObjSpec(strName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes a busObjSpec with the same helper IsaveBO uses and expects no result. For the same
	 * object, IaddBusObjSpec and IsaveBO send identical bodies and differ only in operation name.
	 * ICxServerError is recognised.
	 */
	public void IaddBusObjSpec(PrideTia.IReposBusObjSpec busObjSpec)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IaddBusObjSpec",true);
				PrideTia.IReposBusObjSpecHelper.write(_output, busObjSpec);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IaddBusObjSpec(busObjSpec);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IaddBusObjSpec", _opsClass);
			if (_so == null) {
				IaddBusObjSpec(busObjSpec);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IaddBusObjSpec(busObjSpec);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends strName and returns nothing; ICwServerException is decoded on failure.
	 * IdeleteBusObjSpecWithRefs and IdeleteBusObjSpecNoDirUpdate send the same single string, so
	 * the operation name is what selects the server's behaviour.
	 */
	public void IdeleteBusObjSpec(String strName)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteBusObjSpec",true);
				_output.write_string(strName);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteBusObjSpec(strName);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteBusObjSpec", _opsClass);
			if (_so == null) {
				IdeleteBusObjSpec(strName);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteBusObjSpec(strName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same request body as IdeleteBusObjSpec, one string, under its own operation name.
	 * ICwServerException is the declared failure, and a retry resends strName unchanged.
	 */
	public void IdeleteBusObjSpecWithRefs(String strName)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteBusObjSpecWithRefs",true);
				_output.write_string(strName);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteBusObjSpecWithRefs(strName);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteBusObjSpecWithRefs", _opsClass);
			if (_so == null) {
				IdeleteBusObjSpecWithRefs(strName);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteBusObjSpecWithRefs(strName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Another single-string delete variant that the server distinguishes only by its operation
	 * name. It declares ICwServerException, and the empty reply is released in finally.
	 */
	public void IdeleteBusObjSpecNoDirUpdate(String strName)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteBusObjSpecNoDirUpdate",true);
				_output.write_string(strName);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteBusObjSpecNoDirUpdate(strName);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteBusObjSpecNoDirUpdate", _opsClass);
			if (_so == null) {
				IdeleteBusObjSpecNoDirUpdate(strName);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteBusObjSpecNoDirUpdate(strName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends strName and decodes an IReposBusObjSpec; ICxServerError is recognised. The local path
	 * returns the servant's object without going through the helper.
	 */
	public PrideTia.IReposBusObjSpec IgetBusObjSpec(String strName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetBusObjSpec",true);
				_output.write_string(strName);

				_input = this._invoke(_output);

				PrideTia.IReposBusObjSpec _result = PrideTia.IReposBusObjSpecHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetBusObjSpec(strName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetBusObjSpec", _opsClass);
			if (_so == null) {
				return IgetBusObjSpec(strName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetBusObjSpec(strName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; the reply is decoded with IReposBusObjSpecEnumHelper, and ICxServerError is
	 * the declared failure.
	 */
	public PrideTia.IReposBusObjSpecEnum IgetAllBusObjSpecs()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllBusObjSpecs",true);

				_input = this._invoke(_output);

				return PrideTia.IReposBusObjSpecEnumHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllBusObjSpecs();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllBusObjSpecs", _opsClass);
			if (_so == null) {
				return IgetAllBusObjSpecs();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllBusObjSpecs();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends strName and reads one boolean from the reply. No user exceptions are declared, so an
	 * application error from the server surfaces as UNKNOWN rather than as a false result.
	 */
	public boolean IisSpecialBusObjSpec(String strName)
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IisSpecialBusObjSpec",true);
				_output.write_string(strName);

				_input = this._invoke(_output);

				// read_boolean decodes the single octet that makes up the reply body, before
				// finally releases the stream.
				boolean _result = _input.read_boolean();
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IisSpecialBusObjSpec(strName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IisSpecialBusObjSpec", _opsClass);
			if (_so == null) {
				return IisSpecialBusObjSpec(strName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IisSpecialBusObjSpec(strName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends the strBOname array through StringArrayHelper and decodes an IStringEnumeration from
	 * the reply. ICxServerError is recognised. On the local path the servant receives the caller's
	 * own array.
	 */
	public PrideTia.IStringEnumeration IgetEventAttributesNames(String strBOname[])
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetEventAttributesNames",true);
				PrideTia.StringArrayHelper.write(_output, strBOname);

				_input = this._invoke(_output);

				return PrideTia.IStringEnumerationHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetEventAttributesNames(strBOname);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetEventAttributesNames", _opsClass);
			if (_so == null) {
				return IgetEventAttributesNames(strBOname);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetEventAttributesNames(strBOname);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes nsPathName and then isSpec_bo_or_rel as one octet, and decodes an IReposStringEnum.
	 * It declares ICwServerException and ICwServerNullException and tests them in that order;
	 * since their ids differ, the order does not matter.
	 */
	public PrideTia.IReposStringEnum IgetBusinessObjectSchema(String nsPathName, boolean isSpec_bo_or_rel)
		throws PrideTia.ICwServerException, PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetBusinessObjectSchema",true);
				_output.write_string(nsPathName);
				_output.write_boolean(isSpec_bo_or_rel);

				_input = this._invoke(_output);

				return PrideTia.IReposStringEnumHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetBusinessObjectSchema(nsPathName,isSpec_bo_or_rel);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetBusinessObjectSchema", _opsClass);
			if (_so == null) {
				return IgetBusinessObjectSchema(nsPathName,isSpec_bo_or_rel);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetBusinessObjectSchema(nsPathName,isSpec_bo_or_rel);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends the same two values in the same order as IgetBusinessObjectSchema but expects no
	 * result, so on the wire the two operations differ only by name. ICwServerException is the
	 * only typed failure.
	 */
	public void IsaveBusinessObjectSchema(String nsPathName, boolean isSpec_bo_or_rel)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IsaveBusinessObjectSchema",true);
				_output.write_string(nsPathName);
				_output.write_boolean(isSpec_bo_or_rel);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IsaveBusinessObjectSchema(nsPathName,isSpec_bo_or_rel);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsaveBusinessObjectSchema", _opsClass);
			if (_so == null) {
				IsaveBusinessObjectSchema(nsPathName,isSpec_bo_or_rel);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsaveBusinessObjectSchema(nsPathName,isSpec_bo_or_rel);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends nsPathName and decodes an IReposConnector with IReposConnectorHelper. ICxServerError
	 * is recognised, and a retry returns the connector from the repeated request.
	 */
	public PrideTia.IReposConnector IcreateConnector(String nsPathName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateConnector",true);
				_output.write_string(nsPathName);

				_input = this._invoke(_output);

				PrideTia.IReposConnector _result = PrideTia.IReposConnectorHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateConnector(nsPathName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateConnector", _opsClass);
			if (_so == null) {
				return IcreateConnector(nsPathName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateConnector(nsPathName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same wire shape as IcreateConnector, one string in and one IReposConnector out, with
	 * ICxServerError as the declared failure. Only the operation name distinguishes the two.
	 */
	public PrideTia.IReposConnector IgetConnector(String strName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetConnector",true);
				_output.write_string(strName);

				_input = this._invoke(_output);

				PrideTia.IReposConnector _result = PrideTia.IReposConnectorHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetConnector(strName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetConnector", _opsClass);
			if (_so == null) {
				return IgetConnector(strName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetConnector(strName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends strName and returns nothing; ICxServerError is decoded and rethrown as its typed form.
	 */
	public void IdeleteConnector(String strName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteConnector",true);
				_output.write_string(strName);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteConnector(strName);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteConnector", _opsClass);
			if (_so == null) {
				IdeleteConnector(strName);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteConnector(strName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IReposConnectorEnum with its helper, recognising ICxServerError.
	 */
	public PrideTia.IReposConnectorEnum IgetAllConnectors()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllConnectors",true);

				_input = this._invoke(_output);

				return PrideTia.IReposConnectorEnumHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllConnectors();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllConnectors", _opsClass);
			if (_so == null) {
				return IgetAllConnectors();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllConnectors();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IResource array with IResourceArrayHelper. It declares
	 * ICwServerException rather than the ICxServerError used by the other connector queries, so
	 * its catch block tests a different id.
	 */
	public PrideTia.IResource[] IgetDefaultConnectorResources()
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetDefaultConnectorResources",true);

				_input = this._invoke(_output);

				PrideTia.IResource _result[] = PrideTia.IResourceArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetDefaultConnectorResources();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetDefaultConnectorResources", _opsClass);
			if (_so == null) {
				return IgetDefaultConnectorResources();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetDefaultConnectorResources();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes NativeMapInstanceAttributes with its helper and decodes the resulting
	 * IReposNativeMapDefinition. ICxServerError is the declared failure.
	 */
	public PrideTia.IReposNativeMapDefinition IcreateNativeMapDefinition(PrideTia.NativeMapInstanceAttributes nativeMapAttrs)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateNativeMapDefinition",true);
				PrideTia.NativeMapInstanceAttributesHelper.write(_output, nativeMapAttrs);

				_input = this._invoke(_output);

				PrideTia.IReposNativeMapDefinition _result = PrideTia.IReposNativeMapDefinitionHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateNativeMapDefinition(nativeMapAttrs);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateNativeMapDefinition", _opsClass);
			if (_so == null) {
				return IcreateNativeMapDefinition(nativeMapAttrs);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateNativeMapDefinition(nativeMapAttrs);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes bstrName and then bstrConnectorName, and decodes an IReposNativeMapDefinition. Two
	 * user exceptions are declared, ICxServerError and ICwServerNullException, each matched by its
	 * own id before the UNKNOWN fallback.
	 */
	public PrideTia.IReposNativeMapDefinition IcreateEmptyNativeMapDefinition(String bstrName, String bstrConnectorName)
		throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateEmptyNativeMapDefinition",true);
				_output.write_string(bstrName);
				_output.write_string(bstrConnectorName);

				_input = this._invoke(_output);

				PrideTia.IReposNativeMapDefinition _result = PrideTia.IReposNativeMapDefinitionHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateEmptyNativeMapDefinition(bstrName,bstrConnectorName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateEmptyNativeMapDefinition", _opsClass);
			if (_so == null) {
				return IcreateEmptyNativeMapDefinition(bstrName,bstrConnectorName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateEmptyNativeMapDefinition(bstrName,bstrConnectorName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes a NativeMapId with NativeMapIdHelper and decodes an IReposNativeMapDefinition. It
	 * recognises ICwServerException and ICwServerNullException.
	 */
	public PrideTia.IReposNativeMapDefinition IgetNativeMapDefinition(PrideTia.NativeMapId nativeMapId)
		throws PrideTia.ICwServerException, PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetNativeMapDefinition",true);
				PrideTia.NativeMapIdHelper.write(_output, nativeMapId);

				_input = this._invoke(_output);

				PrideTia.IReposNativeMapDefinition _result = PrideTia.IReposNativeMapDefinitionHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetNativeMapDefinition(nativeMapId);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetNativeMapDefinition", _opsClass);
			if (_so == null) {
				return IgetNativeMapDefinition(nativeMapId);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetNativeMapDefinition(nativeMapId);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends the same NativeMapId encoding as IgetNativeMapDefinition but decodes
	 * NativeMapInstanceAttributes instead. It declares ICxServerError and ICwServerNullException.
	 */
	public PrideTia.NativeMapInstanceAttributes IgetNativeMapDescription(PrideTia.NativeMapId nativeMapId)
		throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetNativeMapDescription",true);
				PrideTia.NativeMapIdHelper.write(_output, nativeMapId);

				_input = this._invoke(_output);

				PrideTia.NativeMapInstanceAttributes _result = PrideTia.NativeMapInstanceAttributesHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetNativeMapDescription(nativeMapId);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetNativeMapDescription", _opsClass);
			if (_so == null) {
				return IgetNativeMapDescription(nativeMapId);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetNativeMapDescription(nativeMapId);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes a NativeMapInstanceAttributes array with
	 * NativeMapInstanceAttributeArrayHelper, recognising ICxServerError and
	 * ICwServerNullException.
	 */
	public PrideTia.NativeMapInstanceAttributes[] IgetNativeMapDescriptions()
		throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetNativeMapDescriptions",true);

				_input = this._invoke(_output);

				PrideTia.NativeMapInstanceAttributes _result[] = PrideTia.NativeMapInstanceAttributeArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetNativeMapDescriptions();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetNativeMapDescriptions", _opsClass);
			if (_so == null) {
				return IgetNativeMapDescriptions();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetNativeMapDescriptions();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes a NativeMapId and expects no result; ICxServerError is decoded on failure. The same
	 * id encoding is used by the map lookup operations above.
	 */
	public void IdeleteNativeMap(PrideTia.NativeMapId nativeMapId)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteNativeMap",true);
				PrideTia.NativeMapIdHelper.write(_output, nativeMapId);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteNativeMap(nativeMapId);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteNativeMap", _opsClass);
			if (_so == null) {
				IdeleteNativeMap(nativeMapId);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteNativeMap(nativeMapId);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes MercatorMapInstanceAttributes and decodes an IReposMercatorMapDefinition.
	 * ICxServerError is the declared failure.
	 */
	public PrideTia.IReposMercatorMapDefinition IcreateMercatorMapDefinition(PrideTia.MercatorMapInstanceAttributes mercatorMapAttrs)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateMercatorMapDefinition",true);
				PrideTia.MercatorMapInstanceAttributesHelper.write(_output, mercatorMapAttrs);

				_input = this._invoke(_output);

				PrideTia.IReposMercatorMapDefinition _result = PrideTia.IReposMercatorMapDefinitionHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateMercatorMapDefinition(mercatorMapAttrs);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateMercatorMapDefinition", _opsClass);
			if (_so == null) {
				return IcreateMercatorMapDefinition(mercatorMapAttrs);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateMercatorMapDefinition(mercatorMapAttrs);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends bstrName and decodes an IReposMercatorMapDefinition with its helper, recognising
	 * ICxServerError.
	 */
	public PrideTia.IReposMercatorMapDefinition IgetMercatorMapDefinition(String bstrName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetMercatorMapDefinition",true);
				_output.write_string(bstrName);

				_input = this._invoke(_output);

				PrideTia.IReposMercatorMapDefinition _result = PrideTia.IReposMercatorMapDefinitionHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetMercatorMapDefinition(bstrName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetMercatorMapDefinition", _opsClass);
			if (_so == null) {
				return IgetMercatorMapDefinition(bstrName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetMercatorMapDefinition(bstrName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends bstrName and decodes an IReposMercatorMapDefinition. Its wire shape matches
	 * IgetMercatorMapDefinition, and only the operation name separates the two.
	 */
	public PrideTia.IReposMercatorMapDefinition IcreateEmptyMercatorMapDefinition(String bstrName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateEmptyMercatorMapDefinition",true);
				_output.write_string(bstrName);

				_input = this._invoke(_output);

				PrideTia.IReposMercatorMapDefinition _result = PrideTia.IReposMercatorMapDefinitionHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateEmptyMercatorMapDefinition(bstrName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateEmptyMercatorMapDefinition", _opsClass);
			if (_so == null) {
				return IcreateEmptyMercatorMapDefinition(bstrName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateEmptyMercatorMapDefinition(bstrName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IReposMercatorMapDefinition and recognises ICxServerError. The
	 * local path returns the servant's definition directly.
	 */
	public PrideTia.IReposMercatorMapDefinition IgetBaseMercatorMapDefinition()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetBaseMercatorMapDefinition",true);

				_input = this._invoke(_output);

				PrideTia.IReposMercatorMapDefinition _result = PrideTia.IReposMercatorMapDefinitionHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetBaseMercatorMapDefinition();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetBaseMercatorMapDefinition", _opsClass);
			if (_so == null) {
				return IgetBaseMercatorMapDefinition();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetBaseMercatorMapDefinition();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends bstrMapName and decodes MercatorMapInstanceAttributes. Three user exceptions are
	 * declared, ICxServerError, ICwServerException and ICwServerNullException, each with its own
	 * id test before the UNKNOWN fallback.
	 */
	public PrideTia.MercatorMapInstanceAttributes IgetMercatorMapDescription(String bstrMapName)
		throws PrideTia.ICxServerError, PrideTia.ICwServerException, PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetMercatorMapDescription",true);
				_output.write_string(bstrMapName);

				_input = this._invoke(_output);

				PrideTia.MercatorMapInstanceAttributes _result = PrideTia.MercatorMapInstanceAttributesHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				// The three ids are checked one after another. At most one can equal the server's
				// id, and an id that matches none falls through to UNKNOWN.
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetMercatorMapDescription(bstrMapName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetMercatorMapDescription", _opsClass);
			if (_so == null) {
				return IgetMercatorMapDescription(bstrMapName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetMercatorMapDescription(bstrMapName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an array with MercatorMapInstanceAttributeArrayHelper. It declares
	 * only ICxServerError, unlike the single-entry IgetMercatorMapDescription.
	 */
	public PrideTia.MercatorMapInstanceAttributes[] IgetMercatorMapDescriptions()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetMercatorMapDescriptions",true);

				_input = this._invoke(_output);

				PrideTia.MercatorMapInstanceAttributes _result[] = PrideTia.MercatorMapInstanceAttributeArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetMercatorMapDescriptions();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetMercatorMapDescriptions", _opsClass);
			if (_so == null) {
				return IgetMercatorMapDescriptions();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetMercatorMapDescriptions();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends bstrMapName and expects no result; ICxServerError is decoded and rethrown.
	 */
	public void IdeleteMercatorMap(String bstrMapName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteMercatorMap",true);
				_output.write_string(bstrMapName);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteMercatorMap(bstrMapName);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteMercatorMap", _opsClass);
			if (_so == null) {
				IdeleteMercatorMap(bstrMapName);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteMercatorMap(bstrMapName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments and no declared user exceptions. It reads one string from the reply, and any
	 * application exception from the server becomes UNKNOWN.
	 */
	public String IgetMercBaseMapName()
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetMercBaseMapName",true);

				_input = this._invoke(_output);

				String _result = _input.read_string();
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetMercBaseMapName();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetMercBaseMapName", _opsClass);
			if (_so == null) {
				return IgetMercBaseMapName();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetMercBaseMapName();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes a RelationshipDefinitionId with its helper and decodes an
	 * IReposRelationshipDefinition. ICxServerError is recognised.
	 */
	public PrideTia.IReposRelationshipDefinition IcreateEmptyRelationshipDefinition(PrideTia.RelationshipDefinitionId relationshipDefId)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateEmptyRelationshipDefinition",true);
				PrideTia.RelationshipDefinitionIdHelper.write(_output, relationshipDefId);

				_input = this._invoke(_output);

				PrideTia.IReposRelationshipDefinition _result = PrideTia.IReposRelationshipDefinitionHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateEmptyRelationshipDefinition(relationshipDefId);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateEmptyRelationshipDefinition", _opsClass);
			if (_so == null) {
				return IcreateEmptyRelationshipDefinition(relationshipDefId);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateEmptyRelationshipDefinition(relationshipDefId);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes RelationshipDefinitionInstanceAttributes instead of an id and decodes an
	 * IReposRelationshipDefinition. ICxServerError is the declared failure.
	 */
	public PrideTia.IReposRelationshipDefinition IcreateRelationshipDefinition(PrideTia.RelationshipDefinitionInstanceAttributes relationshipDefInst)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateRelationshipDefinition",true);
				PrideTia.RelationshipDefinitionInstanceAttributesHelper.write(_output, relationshipDefInst);

				_input = this._invoke(_output);

				PrideTia.IReposRelationshipDefinition _result = PrideTia.IReposRelationshipDefinitionHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateRelationshipDefinition(relationshipDefInst);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateRelationshipDefinition", _opsClass);
			if (_so == null) {
				return IcreateRelationshipDefinition(relationshipDefInst);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateRelationshipDefinition(relationshipDefInst);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * For the same id this puts the same bytes on the wire as IcreateEmptyRelationshipDefinition,
	 * and only the operation name distinguishes the two. It decodes an
	 * IReposRelationshipDefinition.
	 */
	public PrideTia.IReposRelationshipDefinition IgetRelationshipDefinition(PrideTia.RelationshipDefinitionId relationshipDefId)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetRelationshipDefinition",true);
				PrideTia.RelationshipDefinitionIdHelper.write(_output, relationshipDefId);

				_input = this._invoke(_output);

				PrideTia.IReposRelationshipDefinition _result = PrideTia.IReposRelationshipDefinitionHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetRelationshipDefinition(relationshipDefId);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetRelationshipDefinition", _opsClass);
			if (_so == null) {
				return IgetRelationshipDefinition(relationshipDefId);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetRelationshipDefinition(relationshipDefId);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends a RelationshipDefinitionId and decodes RelationshipDefinitionInstanceAttributes. It
	 * declares three user exceptions: ICxServerError, ICwServerException and
	 * ICwServerNullException.
	 */
	public PrideTia.RelationshipDefinitionInstanceAttributes IgetRelationshipDefinitionDescription(PrideTia.RelationshipDefinitionId relationshipDefId)
		throws PrideTia.ICxServerError, PrideTia.ICwServerException, PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetRelationshipDefinitionDescription",true);
				PrideTia.RelationshipDefinitionIdHelper.write(_output, relationshipDefId);

				_input = this._invoke(_output);

				PrideTia.RelationshipDefinitionInstanceAttributes _result = PrideTia.RelationshipDefinitionInstanceAttributesHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetRelationshipDefinitionDescription(relationshipDefId);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetRelationshipDefinitionDescription", _opsClass);
			if (_so == null) {
				return IgetRelationshipDefinitionDescription(relationshipDefId);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetRelationshipDefinitionDescription(relationshipDefId);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends a RelationshipDefinitionId and reads one int from the reply. ICxServerError is the
	 * declared failure.
	 */
	public int IgetRelationshipDefinitionState(PrideTia.RelationshipDefinitionId relationshipDefId)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetRelationshipDefinitionState",true);
				PrideTia.RelationshipDefinitionIdHelper.write(_output, relationshipDefId);

				_input = this._invoke(_output);

				// read_long decodes a 4-byte IDL long, whose range of -2147483648 to 2147483647
				// matches Java int exactly, so no narrowing takes place.
				int _result = _input.read_long();
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetRelationshipDefinitionState(relationshipDefId);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetRelationshipDefinitionState", _opsClass);
			if (_so == null) {
				return IgetRelationshipDefinitionState(relationshipDefId);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetRelationshipDefinitionState(relationshipDefId);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an array with RelationshipDefinitionInstanceAttributeArrayHelper and
	 * recognises ICxServerError and ICwServerNullException.
	 */
	public PrideTia.RelationshipDefinitionInstanceAttributes[] IgetRelationshipDefinitionDescriptions()
		throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetRelationshipDefinitionDescriptions",true);

				_input = this._invoke(_output);

				PrideTia.RelationshipDefinitionInstanceAttributes _result[] = PrideTia.RelationshipDefinitionInstanceAttributeArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetRelationshipDefinitionDescriptions();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetRelationshipDefinitionDescriptions", _opsClass);
			if (_so == null) {
				return IgetRelationshipDefinitionDescriptions();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetRelationshipDefinitionDescriptions();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes a RelationshipDefinitionId and expects no result; ICxServerError is decoded on
	 * failure.
	 */
	public void IdeleteRelationshipDefinition(PrideTia.RelationshipDefinitionId relationshipDefId)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteRelationshipDefinition",true);
				PrideTia.RelationshipDefinitionIdHelper.write(_output, relationshipDefId);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteRelationshipDefinition(relationshipDefId);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteRelationshipDefinition", _opsClass);
			if (_so == null) {
				IdeleteRelationshipDefinition(relationshipDefId);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteRelationshipDefinition(relationshipDefId);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IReposRelationshipDefinitionGlobalDefaults with its helper,
	 * recognising ICxServerError.
	 */
	public PrideTia.IReposRelationshipDefinitionGlobalDefaults IgetRelationshipDefinitionGlobalDefaults()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetRelationshipDefinitionGlobalDefaults",true);

				_input = this._invoke(_output);

				return PrideTia.IReposRelationshipDefinitionGlobalDefaultsHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetRelationshipDefinitionGlobalDefaults();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetRelationshipDefinitionGlobalDefaults", _opsClass);
			if (_so == null) {
				return IgetRelationshipDefinitionGlobalDefaults();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetRelationshipDefinitionGlobalDefaults();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends retrieveLongDescription as one boolean and decodes the same
	 * IReposRelationshipDefinitionGlobalDefaults type that
	 * IgetRelationshipDefinitionGlobalDefaults returns without taking any argument.
	 */
	public PrideTia.IReposRelationshipDefinitionGlobalDefaults IgetExistingRelationshipGlobalDefaults(boolean retrieveLongDescription)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetExistingRelationshipGlobalDefaults",true);
				_output.write_boolean(retrieveLongDescription);

				_input = this._invoke(_output);

				return PrideTia.IReposRelationshipDefinitionGlobalDefaultsHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetExistingRelationshipGlobalDefaults(retrieveLongDescription);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetExistingRelationshipGlobalDefaults", _opsClass);
			if (_so == null) {
				return IgetExistingRelationshipGlobalDefaults(retrieveLongDescription);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetExistingRelationshipGlobalDefaults(retrieveLongDescription);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes userName and then userId as two strings and expects no result. The server tells them
	 * apart only by position. ICxServerError is the declared failure.
	 */
	public void IcreateUser(String userName, String userId)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateUser",true);
				_output.write_string(userName);
				_output.write_string(userId);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IcreateUser(userName,userId);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateUser", _opsClass);
			if (_so == null) {
				IcreateUser(userName,userId);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IcreateUser(userName,userId);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends userId and expects an empty reply; ICxServerError is decoded and rethrown.
	 */
	public void IdeleteUser(String userId)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IdeleteUser",true);
				_output.write_string(userId);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IdeleteUser(userId);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteUser", _opsClass);
			if (_so == null) {
				IdeleteUser(userId);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IdeleteUser(userId);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends three values, Id, old and _new, in that order and expects no result. ICxServerError is
	 * the declared failure. These are the only strings in the class written with write_wstring.
	 */
	public void IchangePassword(String Id, String old, String _new)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IchangePassword",true);
				// write_wstring uses the wide-string encoding, not the narrow one used for every
				// other string parameter here, so the server must read all three values as wide
				// strings. Switching any of these writes to write_string would misalign the rest
				// of the request.
				_output.write_wstring(Id);
				_output.write_wstring(old);
				_output.write_wstring(_new);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IchangePassword(Id,old,_new);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IchangePassword", _opsClass);
			if (_so == null) {
				IchangePassword(Id,old,_new);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IchangePassword(Id,old,_new);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments and no result; ICxServerError is the declared failure, and the two-way call
	 * blocks until the server answers.
	 */
	public void ICreateRepository()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("ICreateRepository",true);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				ICreateRepository();
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("ICreateRepository", _opsClass);
			if (_so == null) {
				ICreateRepository();
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).ICreateRepository();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same empty request as ICreateRepository, differing only in operation name. ICxServerError is
	 * recognised.
	 */
	public void IDeleteRepository()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IDeleteRepository",true);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IDeleteRepository();
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IDeleteRepository", _opsClass);
			if (_so == null) {
				IDeleteRepository();
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IDeleteRepository();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes a CollabId array with CollabIdArrayHelper and declares
	 * ICwServerException.
	 */
	public PrideTia.CollabId[] IgetAllCollabTemplateNames()
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllCollabTemplateNames",true);

				_input = this._invoke(_output);

				PrideTia.CollabId _result[] = PrideTia.CollabIdArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllCollabTemplateNames();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllCollabTemplateNames", _opsClass);
			if (_so == null) {
				return IgetAllCollabTemplateNames();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllCollabTemplateNames();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Decodes the same CollabId array type as IgetAllCollabTemplateNames from an empty request.
	 * ICwServerException is the declared failure.
	 */
	public PrideTia.CollabId[] IgetAllCollaborationNames()
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllCollaborationNames",true);

				_input = this._invoke(_output);

				PrideTia.CollabId _result[] = PrideTia.CollabIdArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllCollaborationNames();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllCollaborationNames", _opsClass);
			if (_so == null) {
				return IgetAllCollaborationNames();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllCollaborationNames();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IReposStringEnum and recognises ICxServerError and
	 * ICwServerNullException. IgetAllCollaborationNamesOnly, which has the same result type,
	 * declares only ICxServerError.
	 */
	public PrideTia.IReposStringEnum IgetAllCollabTemplateNamesOnly()
		throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllCollabTemplateNamesOnly",true);

				_input = this._invoke(_output);

				return PrideTia.IReposStringEnumHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllCollabTemplateNamesOnly();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllCollabTemplateNamesOnly", _opsClass);
			if (_so == null) {
				return IgetAllCollabTemplateNamesOnly();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllCollabTemplateNamesOnly();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IReposStringEnum with its helper and recognises ICxServerError.
	 */
	public PrideTia.IReposStringEnum IgetAllCollaborationNamesOnly()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllCollaborationNamesOnly",true);

				_input = this._invoke(_output);

				return PrideTia.IReposStringEnumHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllCollaborationNamesOnly();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllCollaborationNamesOnly", _opsClass);
			if (_so == null) {
				return IgetAllCollaborationNamesOnly();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllCollaborationNamesOnly();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IReposStringEnum through the same helper as the other name-only
	 * listings. ICxServerError is the declared failure.
	 */
	public PrideTia.IReposStringEnum IgetAllConnectorNames()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllConnectorNames",true);

				_input = this._invoke(_output);

				return PrideTia.IReposStringEnumHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllConnectorNames();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllConnectorNames", _opsClass);
			if (_so == null) {
				return IgetAllConnectorNames();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllConnectorNames();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IReposStringEnum and recognises ICxServerError. Only the operation
	 * name separates this listing from the connector and collaboration ones.
	 */
	public PrideTia.IReposStringEnum IgetAllBusObjSpecNames()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllBusObjSpecNames",true);

				_input = this._invoke(_output);

				return PrideTia.IReposStringEnumHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllBusObjSpecNames();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllBusObjSpecNames", _opsClass);
			if (_so == null) {
				return IgetAllBusObjSpecNames();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllBusObjSpecNames();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes a String array with stringSeqHelper, as IgetAllProjectNames does, but
	 * declares ICxServerError instead of ICwServerException.
	 */
	public String[] IgetAllMercatorMapNames()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllMercatorMapNames",true);

				_input = this._invoke(_output);

				String _result[] = PrideTia.stringSeqHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllMercatorMapNames();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllMercatorMapNames", _opsClass);
			if (_so == null) {
				return IgetAllMercatorMapNames();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllMercatorMapNames();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes a NativeMapId array with NativeMapIdArrayHelper and recognises
	 * ICxServerError.
	 */
	public PrideTia.NativeMapId[] IgetAllNativeMapNames()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllNativeMapNames",true);

				_input = this._invoke(_output);

				PrideTia.NativeMapId _result[] = PrideTia.NativeMapIdArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllNativeMapNames();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllNativeMapNames", _opsClass);
			if (_so == null) {
				return IgetAllNativeMapNames();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllNativeMapNames();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes a NativeMapWithState array with its array helper. ICxServerError is
	 * the declared failure.
	 */
	public PrideTia.NativeMapWithState[] IgetAllNativeMapsWithState()
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetAllNativeMapsWithState",true);

				_input = this._invoke(_output);

				PrideTia.NativeMapWithState _result[] = PrideTia.NativeMapWithStateArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetAllNativeMapsWithState();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllNativeMapsWithState", _opsClass);
			if (_so == null) {
				return IgetAllNativeMapsWithState();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetAllNativeMapsWithState();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes strName and then nFlag, and decodes a NativeMapId array with the same helper as
	 * IgetAllNativeMapNames. ICxServerError is recognised.
	 */
	public PrideTia.NativeMapId[] IgetRelatedMapNames(String strName, int nFlag)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetRelatedMapNames",true);
				_output.write_string(strName);
				// write_long sends nFlag as a 4-byte IDL long. Every Java int fits in that range,
				// so no value is truncated.
				_output.write_long(nFlag);

				_input = this._invoke(_output);

				PrideTia.NativeMapId _result[] = PrideTia.NativeMapIdArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetRelatedMapNames(strName,nFlag);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetRelatedMapNames", _opsClass);
			if (_so == null) {
				return IgetRelatedMapNames(strName,nFlag);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetRelatedMapNames(strName,nFlag);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends strName and decodes a String array with stringSeqHelper. ICxServerError is the
	 * declared failure.
	 */
	public String[] IgetConnsThatSupportSpec(String strName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetConnsThatSupportSpec",true);
				_output.write_string(strName);

				_input = this._invoke(_output);

				String _result[] = PrideTia.stringSeqHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetConnsThatSupportSpec(strName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetConnsThatSupportSpec", _opsClass);
			if (_so == null) {
				return IgetConnsThatSupportSpec(strName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetConnsThatSupportSpec(strName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same wire shape as IgetConnsThatSupportSpec, one string in and a string sequence out, and
	 * told apart from it only by operation name.
	 */
	public String[] IgetCollabsThatSupportSpec(String strName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetCollabsThatSupportSpec",true);
				_output.write_string(strName);

				_input = this._invoke(_output);

				String _result[] = PrideTia.stringSeqHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetCollabsThatSupportSpec(strName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetCollabsThatSupportSpec", _opsClass);
			if (_so == null) {
				return IgetCollabsThatSupportSpec(strName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetCollabsThatSupportSpec(strName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends strName and decodes a CollabAndPortForSpec array with CollabAndPortArrayHelper.
	 * ICxServerError is recognised.
	 */
	public PrideTia.CollabAndPortForSpec[] IgetCollabsAndPortsForSpec(String strName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetCollabsAndPortsForSpec",true);
				_output.write_string(strName);

				_input = this._invoke(_output);

				PrideTia.CollabAndPortForSpec _result[] = PrideTia.CollabAndPortArrayHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetCollabsAndPortsForSpec(strName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetCollabsAndPortsForSpec", _opsClass);
			if (_so == null) {
				return IgetCollabsAndPortsForSpec(strName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetCollabsAndPortsForSpec(strName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments and no declared user exceptions. It reads one string, and any application
	 * exception from the server becomes UNKNOWN.
	 */
	public String IgetModelVersion()
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetModelVersion",true);

				_input = this._invoke(_output);

				String _result = _input.read_string();
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetModelVersion();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetModelVersion", _opsClass);
			if (_so == null) {
				return IgetModelVersion();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetModelVersion();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IPersistentScheduler with its helper and declares
	 * ICwServerException.
	 */
	public PrideTia.IPersistentScheduler IgetJobScheduler()
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetJobScheduler",true);

				_input = this._invoke(_output);

				return PrideTia.IPersistentSchedulerHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetJobScheduler();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetJobScheduler", _opsClass);
			if (_so == null) {
				return IgetJobScheduler();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetJobScheduler();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IReposBenchmark and recognises ICwServerNullException and
	 * ICwServerException, checked in that order.
	 */
	public PrideTia.IReposBenchmark IgetBenchmark()
		throws PrideTia.ICwServerNullException, PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetBenchmark",true);

				_input = this._invoke(_output);

				return PrideTia.IReposBenchmarkHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					throw PrideTia.ICwServerNullExceptionHelper.read(_input);
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetBenchmark();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetBenchmark", _opsClass);
			if (_so == null) {
				return IgetBenchmark();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetBenchmark();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends nodeName and decodes an IReposBlob with IReposBlobHelper. ICwServerException is the
	 * declared failure.
	 */
	public PrideTia.IReposBlob IcreateReposBlob(String nodeName)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateReposBlob",true);
				_output.write_string(nodeName);

				_input = this._invoke(_output);

				PrideTia.IReposBlob _result = PrideTia.IReposBlobHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateReposBlob(nodeName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateReposBlob", _opsClass);
			if (_so == null) {
				return IcreateReposBlob(nodeName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateReposBlob(nodeName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes nsPathName and then propertyId, and decodes an IReposBlob, the same result type
	 * IcreateReposBlob returns. ICwServerException is recognised.
	 */
	public PrideTia.IReposBlob IretrieveReposBlob(String nsPathName, String propertyId)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IretrieveReposBlob",true);
				_output.write_string(nsPathName);
				_output.write_string(propertyId);

				_input = this._invoke(_output);

				PrideTia.IReposBlob _result = PrideTia.IReposBlobHelper.read(_input);
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IretrieveReposBlob(nsPathName,propertyId);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IretrieveReposBlob", _opsClass);
			if (_so == null) {
				return IretrieveReposBlob(nsPathName,propertyId);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IretrieveReposBlob(nsPathName,propertyId);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * No arguments; decodes an IDependencyGeneration with its helper and declares
	 * ICwServerException.
	 */
	public PrideTia.IDependencyGeneration IcreateDependencyGeneration()
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IcreateDependencyGeneration",true);

				_input = this._invoke(_output);

				return PrideTia.IDependencyGenerationHelper.read(_input);

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IcreateDependencyGeneration();
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateDependencyGeneration", _opsClass);
			if (_so == null) {
				return IcreateDependencyGeneration();
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IcreateDependencyGeneration();
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends nsPathName and reads one string from the reply. ICwServerException is the declared
	 * failure.
	 */
	public String IgetRuntimeEntityConfig(String nsPathName)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetRuntimeEntityConfig",true);
				_output.write_string(nsPathName);

				_input = this._invoke(_output);

				String _result = _input.read_string();
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetRuntimeEntityConfig(nsPathName);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetRuntimeEntityConfig", _opsClass);
			if (_so == null) {
				return IgetRuntimeEntityConfig(nsPathName);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetRuntimeEntityConfig(nsPathName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes nsPathName and then value, and expects no result. It pairs by name with
	 * IgetRuntimeEntityConfig, which sends only nsPathName and reads a string back.
	 */
	public void IsetRuntimeEntityConfig(String nsPathName, String value)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IsetRuntimeEntityConfig",true);
				_output.write_string(nsPathName);
				_output.write_string(value);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IsetRuntimeEntityConfig(nsPathName,value);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetRuntimeEntityConfig", _opsClass);
			if (_so == null) {
				IsetRuntimeEntityConfig(nsPathName,value);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsetRuntimeEntityConfig(nsPathName,value);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes nsPathName and then toWorkFlow as one octet, and reads a string from the reply.
	 * ICwServerException is recognised.
	 */
	public String IgetReposCopyRuntimeEntityConfig(String nsPathName, boolean toWorkFlow)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IgetReposCopyRuntimeEntityConfig",true);
				_output.write_string(nsPathName);
				_output.write_boolean(toWorkFlow);

				_input = this._invoke(_output);

				String _result = _input.read_string();
				return _result;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				return IgetReposCopyRuntimeEntityConfig(nsPathName,toWorkFlow);
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetReposCopyRuntimeEntityConfig", _opsClass);
			if (_so == null) {
				return IgetReposCopyRuntimeEntityConfig(nsPathName,toWorkFlow);
			}
			try {
				return ((PrideTia.IReposSessionOperations)_so.servant).IgetReposCopyRuntimeEntityConfig(nsPathName,toWorkFlow);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes nsPathName, value and toWorkFlow in that order and expects an empty reply. Here the
	 * boolean comes last, whereas in IgetReposCopyRuntimeEntityConfig it directly follows the
	 * path.
	 */
	public void IsetReposCopyRuntimeEntityConfig(String nsPathName, String value, boolean toWorkFlow)
		throws PrideTia.ICwServerException
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IsetReposCopyRuntimeEntityConfig",true);
				_output.write_string(nsPathName);
				_output.write_string(value);
				_output.write_boolean(toWorkFlow);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICwServerExceptionHelper.id()))
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IsetReposCopyRuntimeEntityConfig(nsPathName,value,toWorkFlow);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetReposCopyRuntimeEntityConfig", _opsClass);
			if (_so == null) {
				IsetReposCopyRuntimeEntityConfig(nsPathName,value,toWorkFlow);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IsetReposCopyRuntimeEntityConfig(nsPathName,value,toWorkFlow);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends connectorName and expects no result; ICxServerError is decoded and rethrown.
	 */
	public void IloadConnector(String connectorName)
		throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _input = null;
			try {

				org.omg.CORBA.portable.OutputStream _output = _request("IloadConnector",true);
				_output.write_string(connectorName);

				_input = this._invoke(_output);

				return;

			}
			catch( org.omg.CORBA.portable.ApplicationException _exception ) {
				_input = _exception.getInputStream();
				String _exception_id = _exception.getId();
				if (_exception_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(_input);
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
			}
			catch( org.omg.CORBA.portable.RemarshalException _exception ) {
				IloadConnector(connectorName);
				return;
			}
			catch( org.omg.CORBA.portable.UnknownException _exception ) {
				Throwable ex = _exception.originalEx;
				if (ex instanceof Error) {
					throw (Error)ex;
				} else if (ex instanceof RuntimeException) {
					throw (RuntimeException)ex;
				} else {
					throw _exception;
				}
			}
			finally {
				_releaseReply(_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IloadConnector", _opsClass);
			if (_so == null) {
				IloadConnector(connectorName);
				return;
			}
			try {
				((PrideTia.IReposSessionOperations)_so.servant).IloadConnector(connectorName);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * The repository ids returned through _ids(). Its single entry names IReposSession at version
	 * 1.0.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IReposSession:1.0"};

	/**
	 * Returns a clone, so a caller that modifies the returned array cannot change the shared
	 * static ids.
	 */
	public String[] _ids() { return (String[])__ids.clone(); }

	/**
	 * Restores the stub from the text written by writeObject. An ORB from ORB.init with no
	 * arguments or properties turns that text back into a reference, and this stub adopts that
	 * reference's delegate, so it targets the same object again.
	 */
	private void readObject(java.io.ObjectInputStream s)
	{
		try {
			String str = s.readUTF();
			org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[])null,null).string_to_object(str);
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_set_delegate(delegate);
		} catch (java.io.IOException e) {}
	}

	/**
	 * Serializes the stub as a stringified object reference rather than its fields, because the
	 * delegate itself is not written to the Java stream. writeUTF limits the encoded text to 65535
	 * bytes.
	 */
	private void writeObject(java.io.ObjectOutputStream s)
	{
		try {
			// ORB.init with a String array and Properties creates a new ORB instance on each call,
			// here with neither set, and object_to_string on that ORB produces the text.
			String str = org.omg.CORBA.ORB.init((String[])null,null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * The operations interface that each local branch passes to _servant_preinvoke. A colocated
	 * servant must implement it, because every local branch casts _so.servant to this type.
	 */
	public static final Class _opsClass = PrideTia.IReposSessionOperations.class;
}
