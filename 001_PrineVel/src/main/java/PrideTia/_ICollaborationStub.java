/*
 * Acts as the client-side proxy for the remote ICollaboration object. Each public operation either
 * marshals its arguments into a CORBA request and decodes the reply, or, when the target lives in
 * the same process, calls the servant directly through the ORB's colocated path. Every operation
 * follows one sequence. It checks _is_local, then either runs _request, writes its arguments in
 * declared order, runs _invoke, reads the result and calls _releaseReply in finally, or runs
 * _servant_preinvoke, casts the servant to ICollaborationOperations, calls it and runs
 * _servant_postinvoke in finally. Declared user exceptions are matched by repository id and
 * rebuilt by their helper, and any other id becomes CORBA UNKNOWN. A RemarshalException or a null
 * servant object makes the method call itself again from the top.
 */
package PrideTia;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * All transport work is done by the inherited ObjectImpl methods, which forward to the Delegate
 * held by this stub. Until a delegate is set, ObjectImpl's _get_delegate throws BAD_OPERATION, so
 * every operation here needs a delegate from the constructor, from _set_delegate or from
 * readObject before its first call.
 */
public class _ICollaborationStub extends ObjectImpl implements ICollaboration {
    /**
     * The single repository id this stub reports, in the standard IDL:module/interface:version
     * form. It is shared by all instances and only handed out as a copy through _ids.
     */
    private static String[] __ids = { "IDL:PrideTia/ICollaboration:1.0" };

    /**
     * Leaves the stub without a delegate; it becomes usable only once something calls
     * _set_delegate, as readObject does after deserialization.
     */
    public _ICollaborationStub() {}

    /**
     * Binds the stub to an ORB delegate at construction, which is what makes _is_local, _request
     * and _invoke work for every later call.
     */
    public _ICollaborationStub(Delegate delegate) {
        _set_delegate(delegate);
    }

    /**
     * Sends the no-argument Iactivate operation and returns nothing. This method shows the full
     * pattern the rest of the class repeats. The remote branch builds and sends a request, turns
     * the declared ICxServerError back into a Java exception, and retries on remarshal. The local
     * branch hands the call to the in-process servant between a preinvoke and a postinvoke.
     */
    public void Iactivate() throws ICxServerError {
        // The colocation test runs on every call, not once per stub, so the same stub can switch
        // between the remote and local branches between two calls.
        if (!this._is_local()) {
            // Starts as null so the finally block can run even when _request or _invoke throws
            // before any reply stream exists.
            InputStream _in = null;
            try {
                // The second argument true marks the request as expecting a response, so _invoke
                // blocks for the reply and user exceptions can come back to this caller.
                org.omg.CORBA.portable.OutputStream _out = this._request("Iactivate", true);
                // No argument is written, so the request body is empty. For a void operation the
                // reply carries no value, but it must still be received so that errors from the
                // server surface here.
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                // The ApplicationException carries the reply stream, positioned so the helper can
                // read the exception from it. Storing it in _in lets the finally block release
                // this stream as well.
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                // ICxServerError is the only user exception this operation declares, so its
                // repository id string is the only one compared.
                if (_id.equals(ICxServerErrorHelper.id())) {
                    // The helper reads the exception's fields from the reply stream and the result
                    // is thrown as the checked exception the interface declares.
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    // Any other repository id is reported as the system exception UNKNOWN with the
                    // id in its message. For example, an id of IDL:PrideTia/Other:1.0 yields the
                    // message "Unexpected User Exception: IDL:PrideTia/Other:1.0".
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The ORB signals that the request must be sent again. The recursive call starts
                // over at _is_local and builds a fresh request, and each further
                // RemarshalException adds one more nested call.
                this.Iactivate();
            } catch (UnknownException _ex) {
                // An UnknownException wraps a Java throwable raised by the servant; originalEx is
                // that throwable.
                Throwable _orig = _ex.originalEx;
                // Errors and runtime exceptions are unchecked, so they can be rethrown unchanged
                // and the caller sees the same type the servant threw.
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    // A checked throwable not declared by this method cannot be rethrown as is, so
                    // the wrapper itself propagates.
                    throw _ex;
                }
            } finally {
                // Runs on every exit, including the throws above and the return from a retry, so
                // the ORB always gets the reply stream back. On a retry, the nested call releases
                // its own reply before this one releases the stream of the abandoned attempt.
                this._releaseReply(_in);
            }
        } else {
            // In the colocated case the ORB is asked for the servant. _opsClass tells it which
            // operations interface the caller will cast the servant to.
            ServantObject _so = this._servant_preinvoke("Iactivate", _opsClass);
            // A null result means the ORB declined local dispatch for this call. Calling the
            // method again re-runs _is_local, which may now choose the remote branch.
            if(_so == null) {
                this.Iactivate();

            } else {
                // No stream is involved here; arguments, results and exceptions pass straight
                // between this thread and the servant object.
                try {
                    ((ICollaborationOperations)_so.servant).Iactivate();

                } finally {
                    // Each non-null preinvoke must be paired with a postinvoke. Doing it in
                    // finally keeps the pairing even when the servant throws ICxServerError, which
                    // then reaches the caller directly with no id matching.
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * The Class object for PrideTia.ICollaborationOperations is resolved by name once, when this
     * class is initialised. Static initialisers run in textual order, so __ids is set before this
     * field even though the field appears between methods. If the class cannot be found,
     * initialising this stub fails with the NoClassDefFoundError raised by loadClass.
     */
    public static final Class _opsClass = PrideTia._ICollaborationStub.loadClass("PrideTia.ICollaborationOperations");

    /**
     * Sends Isuspend with one boolean argument encoded as an IDL boolean, and returns nothing. The
     * same bSync value is passed again on a remarshal retry and handed unchanged to a local
     * servant.
     */
    public void Isuspend(boolean bSync) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("Isuspend", true);
                // Must come after _request and before _invoke. The order and type of the writes
                // form the contract with the server side, which reads the body in the same order.
                _out.write_boolean(bSync);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    // Only ICxServerError is decoded, just as for Iactivate; any other
                    // declared-elsewhere exception id arrives here as UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The retry repeats the whole exchange with the same flag, so the server may see
                // the operation requested again.
                this.Isuspend(bSync);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("Isuspend", _opsClass);
            if(_so == null) {
                // Falls back to a fresh call with the same flag, which re-decides between the
                // remote and local paths.
                this.Isuspend(bSync);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).Isuspend(bSync);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends Iresume with an empty body and returns nothing. ICxServerError is the only user
     * exception turned back into a Java exception; any other reported id surfaces as UNKNOWN.
     */
    public void Iresume() throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("Iresume", true);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // With no arguments, a retry sends an identical request.
                this.Iresume();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            // The operation name given to preinvoke matches the one sent remotely, so the ORB sees
            // the same name on both paths.
            ServantObject _so = this._servant_preinvoke("Iresume", _opsClass);
            if(_so == null) {
                this.Iresume();

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).Iresume();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends Ideactivate with no arguments and no result. The error handling is the
     * ICxServerError-only form used by the other lifecycle operations.
     */
    public void Ideactivate() throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("Ideactivate", true);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // Re-sends the request after the ORB asks for remarshalling; any result or
                // exception of the nested call becomes this call's outcome.
                this.Ideactivate();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("Ideactivate", _opsClass);
            if(_so == null) {
                this.Ideactivate();

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).Ideactivate();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Asks for the collaboration's state and returns the value decoded by
     * ICollaborationStateHelper. Unlike the lifecycle calls, this one declares
     * ICwServerNullException instead of ICxServerError.
     */
    public ICollaborationState IgetState() throws ICwServerNullException {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetState", true);
                _in = this._invoke(_out);
                // The value is read inside the try, so the whole reply is decoded before finally
                // releases the stream.
                return ICollaborationStateHelper.read(_in);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                // Only the ICwServerNullException id is recognised here, so an ICxServerError
                // reply for this operation becomes UNKNOWN.
                if (_id.equals(ICwServerNullExceptionHelper.id())) {
                    throw ICwServerNullExceptionHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The value of the repeated call is returned as this call's result.
                return this.IgetState();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetState", _opsClass);
            if(_so == null) {
                // A declined local dispatch falls back to a full new call, whose result is
                // returned.
                return this.IgetState();

            } else {
                try {
                    // The servant's return value comes back without passing through a stream or
                    // helper.
                    return ((ICollaborationOperations)_so.servant).IgetState();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Returns a name read from the reply as an IDL string, the narrow form, unlike property and
     * variable values, which use wide strings. No user exception is declared, so every
     * ApplicationException becomes UNKNOWN.
     */
    public String IgetName() {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetName", true);
                _in = this._invoke(_out);
                // read_string must match how the server writes this result; decoding with
                // read_wstring would misread the reply.
                return _in.read_string();
            } catch (ApplicationException _ex) {
                // The exception body is never read; the stream is kept only so that finally
                // releases it.
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                return this.IgetName();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetName", _opsClass);
            if(_so == null) {
                return this.IgetName();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IgetName();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Returns a version text as an IDL narrow string. It has the same shape as IgetName: no
     * arguments and no user exceptions, so any ApplicationException is reported as UNKNOWN.
     */
    public String IgetVersion() {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetVersion", true);
                _in = this._invoke(_out);
                return _in.read_string();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // The retry keeps the same empty request and returns the new call's string.
                return this.IgetVersion();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetVersion", _opsClass);
            if(_so == null) {
                return this.IgetVersion();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IgetVersion();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Returns the scenario states as an IScenarioStateEnumeration decoded by its helper.
     * ICwServerNullException is the one user exception recognised.
     */
    public IScenarioStateEnumeration IgetScenarioStates() throws ICwServerNullException {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetScenarioStates", true);
                _in = this._invoke(_out);
                // The helper consumes the reply body in the layout its type defines; nothing else
                // is read afterwards.
                return IScenarioStateEnumerationHelper.read(_in);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICwServerNullExceptionHelper.id())) {
                    throw ICwServerNullExceptionHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                return this.IgetScenarioStates();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetScenarioStates", _opsClass);
            if(_so == null) {
                return this.IgetScenarioStates();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IgetScenarioStates();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Looks up one scenario state by name. The name goes out as an IDL string, the reply is
     * decoded by IScenarioStateHelper, and ICxServerError is the recognised failure.
     */
    public IScenarioState IgetScenarioState(String strName) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetScenarioState", true);
                // The name is the only argument. It is written as a narrow string, so characters
                // outside what the connection's narrow code set can carry are not preserved.
                _out.write_string(strName);
                _in = this._invoke(_out);
                return IScenarioStateHelper.read(_in);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The same name is sent again on a remarshal retry.
                return this.IgetScenarioState(strName);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetScenarioState", _opsClass);
            if(_so == null) {
                return this.IgetScenarioState(strName);

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IgetScenarioState(strName);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Reads a property: the name is sent as a narrow string and the value comes back as a wide
     * string via read_wstring. Both sides must keep this pairing, or the reply is decoded with the
     * wrong encoding.
     */
    public String IgetProperty(String strName) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetProperty", true);
                _out.write_string(strName);
                _in = this._invoke(_out);
                // A wide string here, unlike IgetName, which reads a narrow one; each operation's
                // read must mirror the server's write.
                return _in.read_wstring();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // Retries with the same property name and returns whatever the repeated call
                // yields.
                return this.IgetProperty(strName);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetProperty", _opsClass);
            if(_so == null) {
                return this.IgetProperty(strName);

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IgetProperty(strName);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sets a property by sending the name as a narrow string and then the value as a wide string,
     * with nothing returned. Name-then-value is the required wire order.
     */
    public void IsetProperty(String strName, String strValue) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IsetProperty", true);
                _out.write_string(strName);
                // The value uses the wide form, matching how IgetProperty reads it back.
                _out.write_wstring(strValue);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // A remarshal retry sends both strings again in the same order.
                this.IsetProperty(strName, strValue);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IsetProperty", _opsClass);
            if(_so == null) {
                this.IsetProperty(strName, strValue);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IsetProperty(strName, strValue);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Returns an integer limit read as an IDL long, a 32-bit value that maps to Java int. No user
     * exception is declared.
     */
    public int IgetMaxNumThreadsUpperLimit() {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetMaxNumThreadsUpperLimit", true);
                _in = this._invoke(_out);
                // read_long yields a Java int, so the full signed 32-bit range can come back,
                // including negative values if the server sends them.
                return _in.read_long();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // The retry returns the integer from the repeated request.
                return this.IgetMaxNumThreadsUpperLimit();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetMaxNumThreadsUpperLimit", _opsClass);
            if(_so == null) {
                return this.IgetMaxNumThreadsUpperLimit();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IgetMaxNumThreadsUpperLimit();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends one 32-bit integer as an IDL long and returns nothing. There are no declared user
     * exceptions, so any ApplicationException surfaces as UNKNOWN.
     */
    public void IsetMinTranLevelRequired(int lTranLevel) {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IsetMinTranLevelRequired", true);
                // write_long takes a Java int, so every int value, negative ones included, is sent
                // without narrowing.
                _out.write_long(lTranLevel);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // The same integer is sent again on a remarshal retry.
                this.IsetMinTranLevelRequired(lTranLevel);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IsetMinTranLevelRequired", _opsClass);
            if(_so == null) {
                this.IsetMinTranLevelRequired(lTranLevel);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IsetMinTranLevelRequired(lTranLevel);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Reads a system property: a narrow-string name goes out and a wide-string value comes back,
     * with ICxServerError as the recognised failure. It mirrors IgetProperty under a separate
     * operation name.
     */
    public String IgetSystemProperty(String strPropertyName) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetSystemProperty", true);
                _out.write_string(strPropertyName);
                _in = this._invoke(_out);
                // The wide-string read matches the wide-string write in IsetSystemProperty.
                return _in.read_wstring();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // Retries with the same property name.
                return this.IgetSystemProperty(strPropertyName);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetSystemProperty", _opsClass);
            if(_so == null) {
                return this.IgetSystemProperty(strPropertyName);

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IgetSystemProperty(strPropertyName);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Writes a system property as a narrow-string name followed by a wide-string value. The shape
     * is the same as IsetProperty but it is dispatched under its own operation name.
     */
    public void IsetSystemProperty(String strPropertyName, String strPropertyValue) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IsetSystemProperty", true);
                _out.write_string(strPropertyName);
                // The value must follow the name; reversing the two writes would change what the
                // server decodes as the name.
                _out.write_wstring(strPropertyValue);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // Both strings are resent in the same order on a retry.
                this.IsetSystemProperty(strPropertyName, strPropertyValue);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IsetSystemProperty", _opsClass);
            if(_so == null) {
                this.IsetSystemProperty(strPropertyName, strPropertyValue);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IsetSystemProperty(strPropertyName, strPropertyValue);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Returns the instance queues as an IInstanceQueueEnumeration decoded by its helper. Like the
     * other enumeration getter IgetScenarioStates, it recognises only ICwServerNullException.
     */
    public IInstanceQueueEnumeration IgetInstanceQueueEnum() throws ICwServerNullException {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetInstanceQueueEnum", true);
                _in = this._invoke(_out);
                return IInstanceQueueEnumerationHelper.read(_in);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICwServerNullExceptionHelper.id())) {
                    throw ICwServerNullExceptionHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The retry's decoded enumeration becomes this call's result.
                return this.IgetInstanceQueueEnum();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetInstanceQueueEnum", _opsClass);
            if(_so == null) {
                return this.IgetInstanceQueueEnum();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IgetInstanceQueueEnum();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends the IRunTimeDdlkChk operation with no arguments and no result. The caller learns of a
     * problem only through ICxServerError or a system exception.
     */
    public void IRunTimeDdlkChk() throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IRunTimeDdlkChk", true);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // A retry resends the empty request.
                this.IRunTimeDdlkChk();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IRunTimeDdlkChk", _opsClass);
            if(_so == null) {
                this.IRunTimeDdlkChk();

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IRunTimeDdlkChk();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends IRunDiagnostics with no arguments and returns its report, read as a wide string.
     * ICxServerError is the recognised failure.
     */
    public String IRunDiagnostics() throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IRunDiagnostics", true);
                _in = this._invoke(_out);
                // The result is decoded with read_wstring, so the server must write a wide string
                // for this operation.
                return _in.read_wstring();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The repeated call's report is returned.
                return this.IRunDiagnostics();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IRunDiagnostics", _opsClass);
            if(_so == null) {
                return this.IRunDiagnostics();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IRunDiagnostics();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends Iabort with no arguments and no result, with the same ICxServerError-only handling as
     * the other lifecycle calls.
     */
    public void Iabort() throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("Iabort", true);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // On remarshal the abort request is sent again as a fresh request.
                this.Iabort();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("Iabort", _opsClass);
            if(_so == null) {
                this.Iabort();

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).Iabort();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Returns the transaction states as an ITransactionStateEnumeration decoded by its helper.
     * Unlike the other enumeration getters, this one declares ICxServerError rather than
     * ICwServerNullException.
     */
    public ITransactionStateEnumeration IgetTransactionStates() throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetTransactionStates", true);
                _in = this._invoke(_out);
                return ITransactionStateEnumerationHelper.read(_in);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                // The id compared is ICxServerError's, so an ICwServerNullException reply for this
                // operation surfaces as UNKNOWN.
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The retry's decoded enumeration is returned.
                return this.IgetTransactionStates();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetTransactionStates", _opsClass);
            if(_so == null) {
                return this.IgetTransactionStates();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IgetTransactionStates();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Removes a transaction identified by two narrow strings, session first and then tran, and
     * returns nothing. ICxServerError is the recognised failure.
     */
    public void IremoveTran(String session, String tran) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IremoveTran", true);
                _out.write_string(session);
                // The second argument follows the first on the wire; swapping the writes would
                // swap the two identifiers on the server.
                _out.write_string(tran);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // Both identifiers are resent in the same order if the ORB requests remarshalling.
                this.IremoveTran(session, tran);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IremoveTran", _opsClass);
            if(_so == null) {
                this.IremoveTran(session, tran);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IremoveTran(session, tran);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Runs a transaction identified by the same session-then-tran pair of narrow strings as
     * IremoveTran, under its own operation name.
     */
    public void IexecuteTran(String session, String tran) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IexecuteTran", true);
                _out.write_string(session);
                _out.write_string(tran);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // A remarshal retry sends the execute request again with both identifiers.
                this.IexecuteTran(session, tran);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IexecuteTran", _opsClass);
            if(_so == null) {
                this.IexecuteTran(session, tran);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IexecuteTran(session, tran);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Opens a session with a narrow-string name followed by a boolean flag, and returns nothing.
     * ICxServerError is the recognised failure.
     */
    public void IopenSession(String name, boolean sync) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IopenSession", true);
                _out.write_string(name);
                // The boolean follows the string, so the server must read the name before the
                // flag.
                _out.write_boolean(sync);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The retry resends the same name and flag.
                this.IopenSession(name, sync);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IopenSession", _opsClass);
            if(_so == null) {
                this.IopenSession(name, sync);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IopenSession(name, sync);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Closes the session named by a single narrow string and returns nothing, with
     * ICxServerError-only handling.
     */
    public void IcloseSession(String session) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IcloseSession", true);
                _out.write_string(session);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The same session name is sent again on retry.
                this.IcloseSession(session);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IcloseSession", _opsClass);
            if(_so == null) {
                this.IcloseSession(session);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IcloseSession(session);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Attaches a debugger. It sends an id string followed by the debugClient argument, which is
     * marshalled by IDebuggerCallbackHelper, and returns nothing. On the local path the
     * debugClient object is passed to the servant as is, with no helper involved.
     */
    public void IdebugAttach(String id, IDebuggerCallback debugClient) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugAttach", true);
                _out.write_string(id);
                // The helper writes debugClient into the request after the id string, in the
                // layout its type defines.
                IDebuggerCallbackHelper.write(_out, debugClient);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // A retry marshals both the id and debugClient again.
                this.IdebugAttach(id, debugClient);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugAttach", _opsClass);
            if(_so == null) {
                this.IdebugAttach(id, debugClient);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IdebugAttach(id, debugClient);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends IdebugDetach with no arguments and no result. Having no declared user exceptions, it
     * turns any ApplicationException into UNKNOWN.
     */
    public void IdebugDetach() {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugDetach", true);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // A retry resends the empty detach request.
                this.IdebugDetach();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugDetach", _opsClass);
            if(_so == null) {
                this.IdebugDetach();

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IdebugDetach();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Asks whether a debugger is attached and returns the boolean read from the reply. No user
     * exceptions are declared.
     */
    public boolean IdebugIsAttached() {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugIsAttached", true);
                _in = this._invoke(_out);
                // The boolean is the whole reply body for this operation.
                return _in.read_boolean();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // The boolean from the repeated call is returned.
                return this.IdebugIsAttached();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugIsAttached", _opsClass);
            if(_so == null) {
                return this.IdebugIsAttached();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IdebugIsAttached();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends one IBreakPoint, marshalled by its helper, and returns the boolean read from the
     * reply. No user exception is declared, so any ApplicationException becomes UNKNOWN.
     */
    public boolean IdebugSetBreakpoint(IBreakPoint breakPoint) {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugSetBreakpoint", true);
                // IBreakPointHelper writes the breakpoint in its type's layout; the server decodes
                // it with the matching read.
                IBreakPointHelper.write(_out, breakPoint);
                _in = this._invoke(_out);
                return _in.read_boolean();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // The same breakpoint is marshalled again on retry.
                return this.IdebugSetBreakpoint(breakPoint);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugSetBreakpoint", _opsClass);
            if(_so == null) {
                return this.IdebugSetBreakpoint(breakPoint);

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IdebugSetBreakpoint(breakPoint);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Same wire shape as IdebugSetBreakpoint, one breakpoint out and a boolean back, but
     * dispatched as IdebugClearBreakpoint.
     */
    public boolean IdebugClearBreakpoint(IBreakPoint breakPoint) {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugClearBreakpoint", true);
                IBreakPointHelper.write(_out, breakPoint);
                _in = this._invoke(_out);
                return _in.read_boolean();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // Retries with the same breakpoint and returns the new boolean.
                return this.IdebugClearBreakpoint(breakPoint);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugClearBreakpoint", _opsClass);
            if(_so == null) {
                return this.IdebugClearBreakpoint(breakPoint);

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IdebugClearBreakpoint(breakPoint);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends a whole IBreakPoint array, marshalled in one go by IBreakPointArrayHelper, and
     * receives a single boolean for the batch rather than one per element.
     */
    public boolean IdebugSetBreakpoints(IBreakPoint[] breakPoints) {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugSetBreakpoints", true);
                // The array helper writes every element into the one request, so the request body
                // grows with the array's length.
                IBreakPointArrayHelper.write(_out, breakPoints);
                _in = this._invoke(_out);
                return _in.read_boolean();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // The entire array is marshalled again on retry.
                return this.IdebugSetBreakpoints(breakPoints);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugSetBreakpoints", _opsClass);
            if(_so == null) {
                return this.IdebugSetBreakpoints(breakPoints);

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IdebugSetBreakpoints(breakPoints);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Batch counterpart of IdebugClearBreakpoint: the whole array goes out through
     * IBreakPointArrayHelper and one boolean comes back.
     */
    public boolean IdebugClearBreakpoints(IBreakPoint[] breakPoints) {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugClearBreakpoints", true);
                IBreakPointArrayHelper.write(_out, breakPoints);
                _in = this._invoke(_out);
                return _in.read_boolean();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // The retry sends the full array again.
                return this.IdebugClearBreakpoints(breakPoints);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugClearBreakpoints", _opsClass);
            if(_so == null) {
                return this.IdebugClearBreakpoints(breakPoints);

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IdebugClearBreakpoints(breakPoints);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Returns all breakpoints as an IBreakPointEnumeration decoded by its helper, with
     * ICwServerNullException as the one recognised failure.
     */
    public IBreakPointEnumeration IdebugGetAllBreakpoints() throws ICwServerNullException {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugGetAllBreakpoints", true);
                _in = this._invoke(_out);
                return IBreakPointEnumerationHelper.read(_in);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICwServerNullExceptionHelper.id())) {
                    throw ICwServerNullExceptionHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The retry's decoded enumeration is returned.
                return this.IdebugGetAllBreakpoints();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugGetAllBreakpoints", _opsClass);
            if(_so == null) {
                return this.IdebugGetAllBreakpoints();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IdebugGetAllBreakpoints();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends IdebugGo with a single id as a narrow string and returns nothing. It is one of four
     * debug control calls that share this exact wire shape and ICxServerError handling.
     */
    public void IdebugGo(String id) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugGo", true);
                _out.write_string(id);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // A retry resends the same id.
                this.IdebugGo(id);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugGo", _opsClass);
            if(_so == null) {
                this.IdebugGo(id);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IdebugGo(id);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Same single-id, no-result shape as IdebugGo, dispatched under the name IdebugStepInto.
     */
    public void IdebugStepInto(String id) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugStepInto", true);
                _out.write_string(id);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The id is sent again if the ORB asks for remarshalling.
                this.IdebugStepInto(id);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugStepInto", _opsClass);
            if(_so == null) {
                this.IdebugStepInto(id);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IdebugStepInto(id);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Single narrow-string id in, nothing out, dispatched as IdebugStepOver; failures other than
     * ICxServerError arrive as system exceptions.
     */
    public void IdebugStepOver(String id) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugStepOver", true);
                _out.write_string(id);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // Retries with the same id.
                this.IdebugStepOver(id);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugStepOver", _opsClass);
            if(_so == null) {
                this.IdebugStepOver(id);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IdebugStepOver(id);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Dispatched as IdebugStepOut with the same single-id request and ICxServerError-only decoding
     * as the other step calls.
     */
    public void IdebugStepOut(String id) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugStepOut", true);
                _out.write_string(id);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // A retry resends the id.
                this.IdebugStepOut(id);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugStepOut", _opsClass);
            if(_so == null) {
                this.IdebugStepOut(id);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IdebugStepOut(id);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends an id string followed by an IBreakPoint written by its helper, and returns nothing.
     * ICxServerError is the recognised failure.
     */
    public void IdebugRunTo(String id, IBreakPoint bkPoint) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugRunTo", true);
                _out.write_string(id);
                // The breakpoint is written after the id, which is the order the server must read
                // them in.
                IBreakPointHelper.write(_out, bkPoint);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // Both the id and the breakpoint are marshalled again on retry.
                this.IdebugRunTo(id, bkPoint);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugRunTo", _opsClass);
            if(_so == null) {
                this.IdebugRunTo(id, bkPoint);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IdebugRunTo(id, bkPoint);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends IdebugClearAllBreakpoints with no arguments and returns the boolean read from the
     * reply. No user exceptions are declared.
     */
    public boolean IdebugClearAllBreakpoints() {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugClearAllBreakpoints", true);
                _in = this._invoke(_out);
                return _in.read_boolean();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // The repeated call's boolean is returned.
                return this.IdebugClearAllBreakpoints();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugClearAllBreakpoints", _opsClass);
            if(_so == null) {
                return this.IdebugClearAllBreakpoints();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IdebugClearAllBreakpoints();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends an id string and returns an IVariable array decoded by IVariableArrayHelper.
     * ICwServerNullException is the recognised failure.
     */
    public IVariable[] IdebugGetAllVariables(String id) throws ICwServerNullException {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugGetAllVariables", true);
                _out.write_string(id);
                _in = this._invoke(_out);
                // The array helper reads the whole array from the reply before finally releases
                // the stream.
                return IVariableArrayHelper.read(_in);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICwServerNullExceptionHelper.id())) {
                    throw ICwServerNullExceptionHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The retry returns a freshly decoded array.
                return this.IdebugGetAllVariables(id);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugGetAllVariables", _opsClass);
            if(_so == null) {
                return this.IdebugGetAllVariables(id);

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IdebugGetAllVariables(id);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Reads one variable. Scope and name go out as narrow strings in that order, and the value
     * comes back as a wide string. ICxServerError is the recognised failure.
     */
    public String IdebugGetVariable(String scope, String name) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugGetVariable", true);
                _out.write_string(scope);
                _out.write_string(name);
                _in = this._invoke(_out);
                // The wide-string read matches the wide-string value written by IdebugSetVariable.
                return _in.read_wstring();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // Retries with the same scope and name.
                return this.IdebugGetVariable(scope, name);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugGetVariable", _opsClass);
            if(_so == null) {
                return this.IdebugGetVariable(scope, name);

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IdebugGetVariable(scope, name);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sets a variable by sending scope and name as narrow strings and then the value as a wide
     * string, with nothing returned. The three writes must stay in this order.
     */
    public void IdebugSetVariable(String scope, String name, String value) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IdebugSetVariable", true);
                _out.write_string(scope);
                _out.write_string(name);
                // The value alone uses the wide form, matching how IdebugGetVariable reads it
                // back.
                _out.write_wstring(value);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // All three strings are resent in order on retry.
                this.IdebugSetVariable(scope, name, value);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IdebugSetVariable", _opsClass);
            if(_so == null) {
                this.IdebugSetVariable(scope, name, value);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IdebugSetVariable(scope, name, value);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Sends one boolean and returns nothing, with no declared user exceptions, so any
     * ApplicationException becomes UNKNOWN.
     */
    public void IsetInTransitPersistence(boolean persistent) {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IsetInTransitPersistence", true);
                _out.write_boolean(persistent);
                _in = this._invoke(_out);
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // The same flag is sent again on retry.
                this.IsetInTransitPersistence(persistent);
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IsetInTransitPersistence", _opsClass);
            if(_so == null) {
                this.IsetInTransitPersistence(persistent);

            } else {
                try {
                    ((ICollaborationOperations)_so.servant).IsetInTransitPersistence(persistent);

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Returns the boolean read from the reply to a no-argument request, the read side of
     * IsetInTransitPersistence. No user exceptions are declared.
     */
    public boolean IgetInTransitPersistence() {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetInTransitPersistence", true);
                _in = this._invoke(_out);
                return _in.read_boolean();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm) {
                // The boolean from the repeated call is returned.
                return this.IgetInTransitPersistence();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetInTransitPersistence", _opsClass);
            if(_so == null) {
                return this.IgetInTransitPersistence();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IgetInTransitPersistence();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    /**
     * Returns a narrow string read from the reply to a no-argument request. Unlike the other
     * narrow-string getters, IgetName and IgetVersion, it declares ICxServerError.
     */
    public String IgetMessageRecipient() throws ICxServerError {
        if (!this._is_local()) {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = this._request("IgetMessageRecipient", true);
                _in = this._invoke(_out);
                // Read as a narrow string, so the server must write this result with the narrow
                // string form.
                return _in.read_string();
            } catch (ApplicationException _ex) {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_in);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException _rm) {
                // The retry's string is returned.
                return this.IgetMessageRecipient();
            } catch (UnknownException _ex) {
                Throwable _orig = _ex.originalEx;
                if (_orig instanceof java.lang.Error) {
                    throw (java.lang.Error)_orig;
                } else if (_orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_orig;
                } else {
                    throw _ex;
                }
            } finally {
                this._releaseReply(_in);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("IgetMessageRecipient", _opsClass);
            if(_so == null) {
                return this.IgetMessageRecipient();

            } else {
                try {
                    return ((ICollaborationOperations)_so.servant).IgetMessageRecipient();

                } finally {
                    this._servant_postinvoke(_so);
                }
            }

        }
    }

    // Type-specific CORBA::Object operations
    public String[] _ids() { 
        // Hands back a copy, so a caller that changes the returned array cannot alter the shared
        // static __ids seen by other stubs.
        return (String[])__ids.clone();
    }

    /**
     * Called by Java deserialization. It rebuilds the stub's connection by reading the stringified
     * object reference that writeObject stored and adopting the delegate of the object the ORB
     * creates from it.
     */
    private void readObject(ObjectInputStream s) {
        try {
            // The string read here is the one writeObject produced with object_to_string; both
            // sides must use writeUTF/readUTF.
            String str = s.readUTF();
            String[] args = null;
            java.util.Properties props = null;
            // ORB.init with null arguments and properties creates an ORB configured from system
            // properties and defaults, not the ORB the stub was serialised from.
            ORB orb = ORB.init(args, props);
            org.omg.CORBA.Object obj = orb.string_to_object(str);
            // Only the delegate is taken from the ORB's new object, so this deserialised stub, not
            // that object, becomes the live reference for later calls.
            Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
            _set_delegate(delegate);
        } catch (IOException e) {
        }
    }

    /**
     * Called by Java serialization. The only state it stores is the stub's object reference in
     * stringified form, which needs a delegate already set on this stub.
     */
    private void writeObject(ObjectOutputStream s) {
        try {
            String[] args = null;
            java.util.Properties props = null;
            ORB orb = ORB.init(args, props);
            // object_to_string produces the stringified reference that readObject turns back into
            // an object.
            String str = orb.object_to_string(this);
            // writeUTF stores the string in modified UTF-8 behind a two-byte length, so it is
            // limited to 65535 encoded bytes.
            s.writeUTF(str);
        } catch (IOException e) {
        }
    }
    /**
     * Lets a static field initialiser load a class by name. The checked ClassNotFoundException
     * becomes NoClassDefFoundError, an unchecked Error carrying the same message, which is why
     * _opsClass can call this method directly.
     */
    static Class loadClass(String name)
    {
        try
        {
            // Class.forName with a single argument loads through the class loader that defined
            // this stub class.
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
