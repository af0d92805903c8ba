/*
 * Acts as the client-side proxy for the IDL interface PrideTia/IModelLink, which adds event, guard
 * condition and exception name attributes to the activity element operations it also forwards.
 * Each operation tests _is_local(). A remote call builds a request named after the operation,
 * writes any argument, invokes it through the delegate and reads the reply. A colocated call runs
 * the servant between _servant_preinvoke and _servant_postinvoke. The delegate is the only
 * per-instance state, while _opsClass, loaded while the class is initialised, names the operations
 * interface the ORB checks a local servant against. The reference survives Java serialization as a
 * stringified object reference.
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
 * Keeps no link data of its own; each getter fetches its value through the delegate on every call,
 * so two reads can differ if the target changes in between.
 */
public class _IModelLinkStub extends ObjectImpl implements IModelLink {

    /**
     * Lists the link interface first and the activity element interface it also answers to second,
     * so _ids() reports both.
     */
    private static String[] __ids = {
        "IDL:PrideTia/IModelLink:1.0", 
        "IDL:PrideTia/IModelActivityElement:1.0"
    };

    /**
     * Leaves the delegate unset; one must be supplied through _set_delegate or deserialization
     * before any operation runs.
     */
    public _IModelLinkStub() {}

    /**
     * Stores the ORB delegate used by _request, _invoke, _is_local and the servant pre- and
     * post-invoke calls.
     */
    public _IModelLinkStub(Delegate delegate)
    {
        _set_delegate(delegate);
    }

    /**
     * Sends the event as an IDL string and waits for an empty reply; this side neither checks nor
     * alters the value.
     */
    @Override
    public void IsetEvent(String newId) {

        if (!this._is_local())
        {
            InputStream $in = null;
            try
            {
                // Passing true requests a reply, so _invoke returns only once the server has
                // answered, and errors come back as exceptions.
                OutputStream $out = this._request("IsetEvent", true);
                $out.write_string(newId);
                $in = this._invoke($out);
                return;
            }
            catch(ApplicationException $ex)
            {
                // Reassigns $in to the exception's stream so the finally block releases that reply
                // too; the id is used only in the UNKNOWN message because the operation declares
                // no user exceptions.
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                // The retry re-enters IsetEvent from the top with the same argument; after it
                // returns, control leaves the catch and the void method ends.
                IsetEvent(newId);
            }
            catch(UnknownException $unkEx)
            {
                // A server-side Error or RuntimeException is rethrown as itself; anything else
                // keeps its UnknownException wrapper.
                Throwable originalEx = $unkEx.originalEx;

                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally
            {
                // Runs on every remote exit, including the remarshal path, where $in has not been
                // assigned and is null.
                this._releaseReply($in);
            }
        }
        else
        {
            // Asks the ORB for a servant that can be called directly and is checked against
            // _opsClass.
            ServantObject _so = _servant_preinvoke("IsetEvent", _opsClass);

            if (_so == null)
            {
                // With no servant available, the full method runs again and the return stops
                // execution before the cast below.
                IsetEvent(newId);
                return;
            }

            try
            {
                IModelLinkOperations _self = (IModelLinkOperations)_so.servant;
                _self.IsetEvent(newId);
            }
            finally
            {
                // Paired with the successful preinvoke; finally makes sure it runs even if the
                // servant method throws.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Fetches the event; read_string mirrors the write_string in IsetEvent, so both directions use
     * the narrow string encoding.
     */
    @Override
    public String IgetEvent() {

        if (!this._is_local())
        {
            InputStream $in = null;
            try
            {
                OutputStream $out = this._request("IgetEvent", true);
                $in = this._invoke($out);
                String $result;
                $result = $in.read_string();
                return $result;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                // Returning the retry's value makes the remarshalled reply this call's result.
                return IgetEvent();
            }
            catch(UnknownException $unkEx)
            {
                Throwable originalEx = $unkEx.originalEx;

                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally
            {
                this._releaseReply($in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("IgetEvent", _opsClass);

            if (_so == null)
            {
                // The fallback call's result is returned directly because no servant is held at
                // this point.
                return IgetEvent();
            }

            try
            {
                IModelLinkOperations _self = (IModelLinkOperations)_so.servant;
                return _self.IgetEvent();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Follows the same remote and local flow as IsetEvent; the name given to _request must match
     * the server's operation name exactly, or the call fails on the server side.
     */
    @Override
    public void IsetGuardCondition(String newGuardCondition) {

        if (!this._is_local()) {
            InputStream $in = null;
            try
            {
                OutputStream $out = this._request("IsetGuardCondition", true);
                // Exactly one value is written, matching the operation's single in-parameter.
                $out.write_string(newGuardCondition);
                $in = this._invoke($out);
                return;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                // Repeats the setter after a remarshal, then ends the method with no value to
                // return.
                IsetGuardCondition(newGuardCondition);
            }
            catch(UnknownException $unkEx)
            {
                Throwable originalEx = $unkEx.originalEx;

                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally
            {
                this._releaseReply($in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("IsetGuardCondition", _opsClass);

            if (_so == null)
            {
                IsetGuardCondition(newGuardCondition);
                return;
            }

            try
            {
                IModelLinkOperations _self = (IModelLinkOperations)_so.servant;
                _self.IsetGuardCondition(newGuardCondition);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the guard condition back as a narrow string; a user exception from the server arrives
     * as UNKNOWN, not as a typed exception.
     */
    @Override
    public String IgetGuardCondition() {

        if (!this._is_local()) {
            InputStream $in = null;
            try
            {
                OutputStream $out = this._request("IgetGuardCondition", true);
                $in = this._invoke($out);
                String $result;
                $result = $in.read_string();
                return $result;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                return IgetGuardCondition();
            }
            catch(UnknownException $unkEx)
            {
                Throwable originalEx = $unkEx.originalEx;
                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally
            {
                this._releaseReply($in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("IgetGuardCondition", _opsClass);

            if (_so == null)
            {
                // Starts the lookup over when the servant is no longer directly callable.
                return IgetGuardCondition();
            }

            try
            {
                IModelLinkOperations _self = (IModelLinkOperations)_so.servant;
                return _self.IgetGuardCondition();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends the exception name with write_string; like the other setters, success is signalled
     * only by the absence of an exception.
     */
    @Override
    public void IsetExceptionName(String newExceptionName) {

        if (!this._is_local())
        {
            InputStream $in = null;
            try
            {
                OutputStream $out = this._request("IsetExceptionName", true);
                $out.write_string(newExceptionName);
                $in = this._invoke($out);
                return;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                // The retried call writes a new request from scratch, so nothing from the
                // abandoned request is reused.
                IsetExceptionName(newExceptionName);
            }
            catch(UnknownException $unkEx)
            {
                Throwable originalEx = $unkEx.originalEx;
                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally
            {
                this._releaseReply($in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("IsetExceptionName", _opsClass);

            if (_so == null)
            {
                IsetExceptionName(newExceptionName);
                return;
            }

            try
            {
                IModelLinkOperations _self = (IModelLinkOperations)_so.servant;
                _self.IsetExceptionName(newExceptionName);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the exception name read as a narrow string, the encoding IsetExceptionName writes.
     */
    @Override
    public String IgetExceptionName() {

        if (!this._is_local())
        {
            InputStream $in = null;
            try
            {
                OutputStream $out = this._request("IgetExceptionName", true);
                $in = this._invoke($out);
                String $result;
                $result = $in.read_string();
                return $result;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                return IgetExceptionName();
            }
            catch(UnknownException $unkEx)
            {
                Throwable originalEx = $unkEx.originalEx;
                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally
            {
                this._releaseReply($in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("IgetExceptionName", _opsClass);

            if (_so == null)
            {
                // Re-enters the method so the local-or-remote decision is made again.
                return IgetExceptionName();
            }

            try
            {
                IModelLinkOperations _self = (IModelLinkOperations)_so.servant;
                return _self.IgetExceptionName();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Inherited operation: the request name IgetType and the IDL long reply read into an int match
     * the activity element form of this call.
     */
    @Override
    public int IgetType() {

        if (!this._is_local())
        {
            InputStream $in = null;
            try
            {
                OutputStream $out = this._request("IgetType", true);
                $in = this._invoke($out);
                int $result = $in.read_long();
                return $result;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                return IgetType();
            }
            catch(UnknownException $unkEx)
            {
                Throwable originalEx = $unkEx.originalEx;

                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally
            {
                this._releaseReply($in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("IgetType", _opsClass);

            if (_so == null)
            {
                return IgetType();
            }

            try
            {
                // The servant was checked against IModelLinkOperations in preinvoke but is cast
                // here to IModelActivityElementOperations, the interface that declares IgetType;
                // the cast succeeds only if the servant implements that interface as well.
                IModelActivityElementOperations _self = (IModelActivityElementOperations)_so.servant;
                return _self.IgetType();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Inherited operation returning the element id as an IDL long read into an int.
     */
    @Override
    public int IgetId() {

        if (!this._is_local())
        {
            InputStream $in = null;
            try
            {
                OutputStream $out = this._request("IgetId", true);
                $in = this._invoke($out);
                int $result = $in.read_long();
                return $result;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                return IgetId();
            }
            catch(UnknownException $unkEx)
            {
                Throwable originalEx = $unkEx.originalEx;
                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally
            {
                this._releaseReply($in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("IgetId", _opsClass);

            if (_so == null)
            {
                return IgetId();
            }

            try
            {
                // As in IgetType, the local servant is reached through the inherited operations
                // interface.
                IModelActivityElementOperations _self = (IModelActivityElementOperations)_so.servant;
                return _self.IgetId();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Inherited setter; the label travels as a narrow string, so IgetLabel must read it with
     * read_string.
     */
    @Override
    public void IsetLabel(String newId) {

        if (!this._is_local())
        {
            InputStream $in = null;
            try
            {
                OutputStream $out = this._request("IsetLabel", true);
                $out.write_string(newId);
                $in = this._invoke($out);
                return;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                IsetLabel(newId);
            }
            catch(UnknownException $unkEx)
            {
                Throwable originalEx = $unkEx.originalEx;
                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally
            {
                this._releaseReply($in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("IsetLabel", _opsClass);
            // Retries when the colocated servant is unavailable, returning right after so the
            // direct call below is skipped.
            if (_so == null)
            {
                IsetLabel(newId);
                return;
            }

            try
            {
                IModelActivityElementOperations _self = (IModelActivityElementOperations)_so.servant;
                _self.IsetLabel(newId);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Inherited getter pairing with IsetLabel's narrow string encoding.
     */
    @Override
    public String IgetLabel() {

        if (!this._is_local())
        {
            InputStream $in = null;
            try
            {
                OutputStream $out = this._request("IgetLabel", true);
                $in = this._invoke($out);
                String $result;
                $result = $in.read_string();
                return $result;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                return IgetLabel();
            }
            catch(UnknownException $unkEx)
            {
                Throwable originalEx = $unkEx.originalEx;
                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally {
                this._releaseReply($in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("IgetLabel", _opsClass);

            if (_so == null)
            {
                return IgetLabel();
            }

            try {
                IModelActivityElementOperations _self = (IModelActivityElementOperations)_so.servant;
                return _self.IgetLabel();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Inherited setter whose argument is written with write_wstring, so the receiver must read a
     * wide string here and IgetDescription reads it back with read_wstring.
     */
    @Override
    public void IsetDescription(String newDescription) {

        if (!this._is_local()) {
            InputStream $in = null;
            try
            {
                OutputStream $out = this._request("IsetDescription", true);
                $out.write_wstring(newDescription);
                $in = this._invoke($out);
                return;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                IsetDescription(newDescription);
            }
            catch(UnknownException $unkEx)
            {
                Throwable originalEx = $unkEx.originalEx;
                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally
            {
                this._releaseReply($in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("IsetDescription", _opsClass);

            if (_so == null)
            {
                IsetDescription(newDescription);
                return;
            }

            try
            {
                IModelActivityElementOperations _self = (IModelActivityElementOperations) _so.servant;
                _self.IsetDescription(newDescription);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the description as a wide string, the only wstring result among this stub's getters.
     */
    @Override
    public String IgetDescription() {

        if (!this._is_local())
        {
            InputStream $in = null;
            try
            {
                OutputStream $out = this._request("IgetDescription", true);
                $in = this._invoke($out);
                String $result;
                $result = $in.read_wstring();
                return $result;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                return IgetDescription();
            }
            catch(UnknownException $unkEx)
            {
                Throwable originalEx = $unkEx.originalEx;
                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally
            {
                this._releaseReply($in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("IgetDescription", _opsClass);

            if (_so == null)
            {
                return IgetDescription();
            }

            try
            {
                IModelActivityElementOperations _self = (IModelActivityElementOperations)_so.servant;
                return _self.IgetDescription();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Hands back a copy of both repository ids so callers cannot modify the shared static array.
     */
    @Override
    public String[] _ids() {
        try
        {
            return __ids.clone();
        }
        catch(Throwable t)
        {
            // The helper rethrows t unchanged; its RuntimeException return type only satisfies the
            // compiler that this branch ends.
            throw rethrow(t);
        }
    }

    /**
     * Restores the binding after deserialization from the single UTF string written by
     * writeObject.
     */
    private void readObject(ObjectInputStream stream)
    {
        try
        {
            String str = stream.readUTF();
            // ORB.init with null arguments and null properties gives an ORB with default
            // configuration, used here to parse the stringified reference.
            org.omg.CORBA.Object objExt = (org.omg.CORBA.Object)ORB.init((String[])null, (java.util.Properties)null).string_to_object(str);
            // Only the parsed object's delegate is kept; this stub adopts it, and the parsed
            // object is not used further.
            Delegate del = ((org.omg.CORBA.portable.ObjectImpl)objExt)._get_delegate();
            this._set_delegate(del);
        }
        catch(IOException ioException) {}
    }

    /**
     * Replaces default field serialization with the stringified reference, so only the target
     * binding is written, never attribute values.
     */
    private void writeObject(ObjectOutputStream stream)
    {
        try
        {
            org.omg.CORBA.Object objExt = (org.omg.CORBA.Object)this;
            // object_to_string produces the string form that readObject later feeds to
            // string_to_object.
            String str = ORB.init((String[])null, (java.util.Properties)null).object_to_string(objExt);
            stream.writeUTF(str);
        }
        catch(IOException ioException) {}
    }

    /**
     * Casting to the inferred type parameter T is unchecked and erased, so any Throwable, checked
     * or not, escapes without a throws clause on the caller.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T)t;
    }

    /**
     * Still null when _opsClass is initialised because it is declared first, so the lookup branch
     * is the one taken.
     */
    static Class opsClassCache;

    /**
     * Loads IModelLinkOperations once during class initialisation and caches it for every
     * _servant_preinvoke call in this stub.
     */
    public static final Class _opsClass = (opsClassCache == null ? _IModelLinkStub.opsClassCache = _IModelLinkStub.classForName("PrideTia.IModelLinkOperations") : _IModelLinkStub.opsClassCache);

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, keeping its message, so a missing
     * operations interface fails class initialisation instead of needing a checked exception.
     */
    static Class classForName(final String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
