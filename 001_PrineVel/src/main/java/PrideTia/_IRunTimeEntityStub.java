/*
 * Client-side proxy for a runtime entity reached through a CORBA ORB. Each interface method takes
 * one of two paths. It either marshals its arguments into a request, sends it and unmarshals the
 * reply, or, when the servant lives in the same ORB, calls that servant directly through the
 * operations interface. Every method follows the same pattern: _is_local() picks the path, remote
 * failures are sorted by exception type, and the reply stream is released in a finally block. The
 * operations cover property access (name, version, entity and system properties) and a debugging
 * session (attach, breakpoints, stepping, variable inspection). The target is held in the ORB
 * delegate, which the constructor sets or readObject restores from a stringified object reference.
 */
package PrideTia;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.omg.CORBA.ORB;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Extends the CORBA 2.3 ObjectImpl, so every transport call (_request, _invoke, _releaseReply,
 * _servant_preinvoke) goes through whatever Delegate is installed on this instance. Calls made
 * before a delegate is set fail inside ObjectImpl.
 */
public class _IRunTimeEntityStub
        extends ObjectImpl
        implements IRunTimeEntity {

    /**
     * Leaves the delegate unset. It must be supplied by a later _set_delegate call or by
     * readObject before any operation is invoked.
     */
    public _IRunTimeEntityStub() {
    }

    /**
     * Binds the stub to an existing ORB delegate, which carries the object reference and transport
     * used by every remote call below.
     */
    public _IRunTimeEntityStub(Delegate delegate) {
        _set_delegate(delegate);
    }

    /**
     * Takes no arguments, and the reply carries one IDL string. No user exception is recognized
     * here, so any ApplicationException becomes the system exception UNKNOWN, carrying the
     * repository id it reported.
     */
    public String IgetName() {
        // _is_local() is true when the ORB can hand back a servant in this same process. Otherwise
        // the call is marshalled and sent.
        if (!_is_local()) {
            InputStream _input = null;
            try {
                // The second argument, true, asks for a response, so _invoke waits for a reply or
                // an exception instead of returning at once.
                OutputStream _output = _request("IgetName", true);
                // _invoke sends the request and returns the reply stream, positioned at the return
                // value.
                _input = _invoke(_output);
                // The read type must match the servant's declared return type. Reading a wstring
                // here would misalign the reply.
                String _result = _input.read_string();
                return _result;
            }
            catch (ApplicationException _ex) {
                // The exception's stream is stored in _input so that finally releases it as well,
                // even though nothing is read from it on this path.
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                // RemarshalException means the ORB wants the request sent again, for instance
                // after a location forward. The whole method is called again, and each retry
                // builds a fresh request.
                return IgetName();
            }
            catch (UnknownException _uex) {
                // UnknownException wraps a Java exception raised in the servant. Error and
                // RuntimeException are rethrown as themselves so callers see the original type;
                // anything else stays wrapped.
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                // Runs on every path, including returns and throws. _input is still null if
                // _request or _invoke failed before a reply existed.
                _releaseReply(_input);
            }

        } else {
            // Asks the ORB for the local servant, checked against _opsClass. The result is null
            // when the servant cannot be used locally at this moment.
            ServantObject _so = _servant_preinvoke("IgetName", _opsClass);
            // On null the method restarts from the top, where _is_local() is checked again and may
            // now send the call remotely.
            if (_so == null) {
                return IgetName();
            }
            try {
                // Casting to the operations interface, not to the stub type, lets the servant be
                // called directly with no marshalling.
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                String result = _localServant.IgetName();
                return result;
            }
            finally {
                // Every non-null preinvoke must be paired with postinvoke so the ORB can close its
                // per-call bookkeeping, which is why this sits in finally.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same shape as IgetName: no arguments, one IDL string back, and no recognized user exception.
     * Only the operation name sent to the servant differs.
     */
    public String IgetVersion() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IgetVersion", true);
                _input = _invoke(_output);
                String _result = _input.read_string();
                return _result;
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                return IgetVersion();
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IgetVersion", _opsClass);
            if (_so == null) {
                return IgetVersion();
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                String result = _localServant.IgetVersion();
                return result;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The request carries the name as an IDL string and the reply carries the value as an IDL
     * wstring. Changing either type on this side alone breaks the wire format the servant expects.
     */
    public String IgetProperty(String name) throws ICxServerError {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IgetProperty", true);
                // Arguments must be written in IDL parameter order. Here the only one is name.
                _output.write_string(name);
                _input = _invoke(_output);
                // Wide string read, matching the wstring the servant returns for property values.
                String _result = _input.read_wstring();
                return _result;
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                // Only the ICxServerError repository id is known. Its helper unmarshals the
                // exception body from the same stream, and it is thrown as the checked exception
                // this method declares. Any other id becomes UNKNOWN.
                if (_id.equals(ICxServerErrorHelper.id()))
                    throw ICxServerErrorHelper.read(_input);
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                return IgetProperty(name);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IgetProperty", _opsClass);
            if (_so == null) {
                return IgetProperty(name);
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                String result = _localServant.IgetProperty(name);
                return result;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Marshals name as a string, then value as a wstring, the same types IgetProperty uses. The
     * reply is empty, so success means only that no exception came back.
     */
    public void IsetProperty(String name, String value) throws ICxServerError {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IsetProperty", true);
                _output.write_string(name);
                _output.write_wstring(value);
                // The reply is obtained only so it can be released, because a void operation has
                // nothing to read.
                _input = _invoke(_output);
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                    throw ICxServerErrorHelper.read(_input);
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                // Resends after RemarshalException. Because the method is void, control then falls
                // through finally and returns normally.
                IsetProperty(name, value);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("IsetProperty", _opsClass);
            if (_so == null) {
                // Retries from the top. The return keeps the local code below from running with a
                // null servant.
                IsetProperty(name, value);
                return;
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                _localServant.IsetProperty(name, value);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Mirrors IgetProperty on the wire (string name in, wstring value out, ICxServerError
     * recognized) but invokes the separate IgetSystemProperty operation.
     */
    public String IgetSystemProperty(String name) throws ICxServerError {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IgetSystemProperty", true);
                _output.write_string(name);
                _input = _invoke(_output);
                String _result = _input.read_wstring();
                return _result;
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                // Same user-exception mapping as the entity-property methods, so callers handle
                // both property kinds with one catch clause.
                if (_id.equals(ICxServerErrorHelper.id()))
                    throw ICxServerErrorHelper.read(_input);
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                return IgetSystemProperty(name);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IgetSystemProperty", _opsClass);
            if (_so == null) {
                return IgetSystemProperty(name);
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                String result = _localServant.IgetSystemProperty(name);
                return result;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Counterpart of IsetProperty for system properties: name as string, value as wstring, empty
     * reply.
     */
    public void IsetSystemProperty(String name, String value) throws ICxServerError {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IsetSystemProperty", true);
                _output.write_string(name);
                _output.write_wstring(value);
                _input = _invoke(_output);
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                    throw ICxServerErrorHelper.read(_input);
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                IsetSystemProperty(name, value);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IsetSystemProperty", _opsClass);
            if (_so == null) {
                IsetSystemProperty(name, value);
                return;
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                // The local path passes both strings straight through, so no narrow or wide
                // encoding applies here.
                _localServant.IsetSystemProperty(name, value);
            }
            finally {
                _servant_postinvoke(_so);

            }
        }
    }

    /**
     * Returns a structured IRTEMethodState instead of a string. IRTEMethodStateHelper decodes it
     * from the reply stream.
     */
    public IRTEMethodState IgetMethodState(String name) throws ICxServerError {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IgetMethodState", true);
                _output.write_string(name);
                _input = _invoke(_output);
                // The helper must read fields in the same order the servant wrote them. Any change
                // to the type's layout has to be made on both sides.
                IRTEMethodState _result = IRTEMethodStateHelper.read(_input);
                return _result;
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                    throw ICxServerErrorHelper.read(_input);
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                return IgetMethodState(name);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IgetMethodState", _opsClass);
            if (_so == null) {
                return IgetMethodState(name);
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                // Locally, the servant's IRTEMethodState object is returned directly rather than
                // rebuilt from a stream.
                IRTEMethodState result = _localServant.IgetMethodState(name);
                return result;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends the name followed by a debugger callback. On the remote path the callback is
     * marshalled by its helper; on the local path the same instance is handed to the servant.
     */
    public void IdebugAttach(String name, IRTEDebuggerCallback debugger) throws ICxServerError {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugAttach", true);
                _output.write_string(name);
                // Written after name to match the parameter order the servant reads.
                IRTEDebuggerCallbackHelper.write(_output, debugger);
                _input = _invoke(_output);
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                    throw ICxServerErrorHelper.read(_input);
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                IdebugAttach(name, debugger);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IdebugAttach", _opsClass);
            if (_so == null) {
                IdebugAttach(name, debugger);
                return;
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                // No marshalling on this path: the servant receives the caller's own callback
                // object.
                _localServant.IdebugAttach(name, debugger);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * No arguments and no result. No user exception is recognized, so any ApplicationException
     * becomes UNKNOWN.
     */
    public void IdebugDetach() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugDetach", true);
                _input = _invoke(_output);
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                IdebugDetach();
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IdebugDetach", _opsClass);
            if (_so == null) {
                IdebugDetach();
                return;
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                _localServant.IdebugDetach();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The only thing read from the reply is one IDL boolean.
     */
    public boolean IdebugIsAttached() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugIsAttached", true);
                _input = _invoke(_output);
                // read_boolean decodes a single octet into a Java boolean.
                boolean _result = _input.read_boolean();
                return _result;
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                return IdebugIsAttached();
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IdebugIsAttached", _opsClass);
            if (_so == null) {
                return IdebugIsAttached();
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                boolean result = _localServant.IdebugIsAttached();
                return result;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends a file name and a line number. The boolean reply is returned unchanged from the
     * servant.
     */
    public boolean IdebugSetBreakpoint(String file_name,
                                       int line_number) {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugSetBreakpoint", true);
                _output.write_string(file_name);
                // write_long writes an IDL long, which is 32 bits and matches Java int, not Java
                // long. For example, line_number 42 goes out as a four-byte integer.
                _output.write_long(line_number);
                _input = _invoke(_output);
                boolean _result = _input.read_boolean();
                return _result;
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                return IdebugSetBreakpoint(file_name, line_number);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IdebugSetBreakpoint", _opsClass);
            if (_so == null) {
                return IdebugSetBreakpoint(file_name, line_number);
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                // Locally, the int is passed straight through, so the 32-bit encoding above does
                // not apply.
                boolean result = _localServant.IdebugSetBreakpoint(file_name, line_number);
                return result;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same wire layout as IdebugSetBreakpoint (string and 32-bit long in, boolean out), but for a
     * different operation. Keep the two in step if the parameter types change.
     */
    public boolean IdebugClearBreakpoint(String file_name,
                                         int line_number) {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugClearBreakpoint", true);
                _output.write_string(file_name);
                // Written after file_name. Reversing the two writes would misalign what the
                // servant reads.
                _output.write_long(line_number);
                _input = _invoke(_output);
                boolean _result = _input.read_boolean();
                return _result;
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                return IdebugClearBreakpoint(file_name, line_number);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("IdebugClearBreakpoint", _opsClass);
            if (_so == null) {
                return IdebugClearBreakpoint(file_name, line_number);
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                boolean result = _localServant.IdebugClearBreakpoint(file_name, line_number);
                return result;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Argumentless void operation. Like IdebugDetach, it only checks for exceptions.
     */
    public void IdebugClearAllBreakpoints() {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugClearAllBreakpoints", true);
                _input = _invoke(_output);
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                IdebugClearAllBreakpoints();
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IdebugClearAllBreakpoints", _opsClass);
            if (_so == null) {
                IdebugClearAllBreakpoints();
                return;
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                _localServant.IdebugClearAllBreakpoints();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns an IStringEnumeration decoded by its helper. The user exception it recognizes is
     * ICwServerNullException, not ICxServerError.
     */
    public IStringEnumeration IdebugGetAllBreakpoints()
            throws ICwServerNullException {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugGetAllBreakpoints", true);
                _input = _invoke(_output);
                // The enumeration is unmarshalled from the reply by its helper rather than read as
                // a primitive.
                IStringEnumeration _result = IStringEnumerationHelper.read(_input);
                return _result;
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                // Only the ICwServerNullException id is mapped here, so an ICxServerError id in
                // the reply would surface as UNKNOWN.
                if (_id.equals(ICwServerNullExceptionHelper.id()))
                    throw ICwServerNullExceptionHelper.read(_input);
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                return IdebugGetAllBreakpoints();
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IdebugGetAllBreakpoints", _opsClass);
            if (_so == null) {
                return IdebugGetAllBreakpoints();
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                IStringEnumeration result = _localServant.IdebugGetAllBreakpoints();
                return result;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends one method name as a string and waits for the empty reply, so the call returns once
     * the servant's operation has returned.
     */
    public void IdebugGo(String method_name) {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugGo", true);
                _output.write_string(method_name);
                _input = _invoke(_output);
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                IdebugGo(method_name);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IdebugGo", _opsClass);
            if (_so == null) {
                IdebugGo(method_name);
                return;
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                _localServant.IdebugGo(method_name);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same wire shape as IdebugGo (one string in, nothing out), sent under the IdebugStepInto
     * operation name.
     */
    public void IdebugStepInto(String method_name) {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugStepInto", true);
                _output.write_string(method_name);
                _input = _invoke(_output);
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                IdebugStepInto(method_name);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IdebugStepInto", _opsClass);
            if (_so == null) {
                IdebugStepInto(method_name);
                return;
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                _localServant.IdebugStepInto(method_name);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same wire shape as IdebugGo and IdebugStepInto, under the IdebugStepOver operation name.
     */
    public void IdebugStepOver(String method_name) {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugStepOver", true);
                _output.write_string(method_name);
                _input = _invoke(_output);
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                IdebugStepOver(method_name);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IdebugStepOver", _opsClass);
            if (_so == null) {
                IdebugStepOver(method_name);
                return;
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                _localServant.IdebugStepOver(method_name);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes a method name like IdebugGo and returns an IStringEnumeration with
     * ICwServerNullException mapping like IdebugGetAllBreakpoints.
     */
    public IStringEnumeration IdebugGetAllVariables(String method_name)
            throws ICwServerNullException {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugGetAllVariables", true);
                _output.write_string(method_name);
                _input = _invoke(_output);
                // The result type and helper are the same as for IdebugGetAllBreakpoints.
                IStringEnumeration _result = IStringEnumerationHelper.read(_input);
                return _result;
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICwServerNullExceptionHelper.id()))
                    throw ICwServerNullExceptionHelper.read(_input);
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                return IdebugGetAllVariables(method_name);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("IdebugGetAllVariables", _opsClass);
            if (_so == null) {
                return IdebugGetAllVariables(method_name);
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                IStringEnumeration result = _localServant.IdebugGetAllVariables(method_name);
                return result;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Two strings go out, method name first and then variable name. The value comes back as a
     * wstring, the same way property values travel.
     */
    public String IdebugGetVariable(String method_name, String name)
            throws ICxServerError {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugGetVariable", true);
                _output.write_string(method_name);
                // The second write follows method_name. The servant reads its parameters in this
                // order.
                _output.write_string(name);
                _input = _invoke(_output);
                String _result = _input.read_wstring();
                return _result;
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                    throw ICxServerErrorHelper.read(_input);
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                return IdebugGetVariable(method_name, name);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("IdebugGetVariable", _opsClass);
            if (_so == null) {
                return IdebugGetVariable(method_name, name);
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                String result = _localServant.IdebugGetVariable(method_name, name);
                return result;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Three arguments in order: method name and variable name as strings, then val as a wstring.
     * Changing the write order would misalign the servant's reads.
     */
    public void IdebugSetVariable(String method_name, String name,
                                  String val)
            throws ICxServerError {
        if (!_is_local()) {
            InputStream _input = null;
            try {
                OutputStream _output = _request("IdebugSetVariable", true);
                _output.write_string(method_name);
                _output.write_string(name);
                // The value is written wide, matching the wstring IdebugGetVariable returns, so a
                // value can be read back in the form it was set.
                _output.write_wstring(val);
                _input = _invoke(_output);
            }
            catch (ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                    throw ICxServerErrorHelper.read(_input);
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException _rm) {
                IdebugSetVariable(method_name, name, val);
            }
            catch (UnknownException _uex) {
                Throwable originalEx = _uex.originalEx;
                if (originalEx instanceof java.lang.Error)
                    throw (java.lang.Error) originalEx;
                else if (originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) originalEx;
                else throw _uex;
            }
            finally {
                _releaseReply(_input);
            }

        } else {
            ServantObject _so = _servant_preinvoke("IdebugSetVariable", _opsClass);
            if (_so == null) {
                IdebugSetVariable(method_name, name, val);
                return;
            }
            try {
                IRunTimeEntityOperations _localServant = (IRunTimeEntityOperations) _so.servant;
                _localServant.IdebugSetVariable(method_name, name, val);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
            "IDL:PrideTia/IRunTimeEntity:1.0"};

    /**
     * Returns a copy of the array, so callers cannot alter the stub's repository id list. The ORB
     * uses this list to decide which interface the stub implements.
     */
    public String[] _ids() {
        return (String[]) __ids.clone();
    }

    /**
     * Restores the stub during Java deserialization. It reads the stringified reference written by
     * writeObject, resolves it through a newly initialized ORB, and adopts that object's delegate
     * so this instance points at the same target.
     */
    private void readObject(ObjectInputStream s) {
        try {
            String str = s.readUTF();
            // ORB.init with null arguments and null properties configures the ORB from system
            // defaults only. string_to_object parses the text back into an object reference.
            org.omg.CORBA.Object obj = ORB.init((String[]) null, null).string_to_object(str);
            // The cast requires the ORB to return an ObjectImpl, which lets the delegate be lifted
            // out without narrowing.
            Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
            _set_delegate(delegate);
        }
        catch (IOException e) {
        }
    }

    /**
     * Serializes the stub as the ORB's stringified form of this reference, so the stream holds
     * only that text and no ORB state.
     */
    private void writeObject(ObjectOutputStream s) {
        try {
            ORB orb = ORB.init((String[]) null, null);
            String str = orb.object_to_string(this);
            // writeUTF stores a two-byte length prefix, so the encoded string must fit in 65535
            // bytes.
            s.writeUTF(str);
        }
        catch (IOException e) {
        }
    }

    /**
     * Resolved once when the class initializes. At that point opsClassCache is still null, so
     * classForName loads the operations interface and the result is stored in both fields.
     * _servant_preinvoke uses this class to require that a local servant implement that interface.
     */
    public static final Class _opsClass = _IRunTimeEntityStub.opsClassCache == null ? _IRunTimeEntityStub.opsClassCache = classForName("PrideTia.IRunTimeEntityOperations") : _IRunTimeEntityStub.opsClassCache;
    /**
     * Declared after _opsClass, but as a static field it already exists, holding null, while
     * _opsClass's initializer runs.
     */
    static Class opsClassCache;

    /**
     * Converts the checked ClassNotFoundException into the unchecked NoClassDefFoundError so the
     * method can run inside a static initializer. If the lookup fails, initialization of the stub
     * class fails with that error.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
