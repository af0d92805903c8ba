/*
 * Acts as the client-side proxy for the IDL interface PrideTia/IModelActivityElement, forwarding
 * each getter and setter either through the ORB or straight to a servant in the same process.
 * Every operation first asks _is_local(). A remote call writes its arguments into a request,
 * invokes it and reads the reply. A local call runs the servant between _servant_preinvoke and
 * _servant_postinvoke. The delegate, installed by the constructor or by readObject, is the only
 * per-instance state the calls use, while the static _opsClass names the operations interface the
 * ORB checks a colocated servant against.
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
 * Holds no attribute values of its own; every getter result comes from a fresh call through the
 * delegate inherited from ObjectImpl.
 */
public class _IModelActivityElementStub extends ObjectImpl implements IModelActivityElement {

    /**
     * Repository ids handed out by _ids(); with one entry, the reference claims only this
     * interface.
     */
    private static String[] __ids = {
        "IDL:PrideTia/IModelActivityElement:1.0"
    };

    /**
     * Leaves the delegate unset, so a delegate must be supplied through _set_delegate or
     * deserialization before any operation is called.
     */
    public _IModelActivityElementStub() {}

    /**
     * Binds the stub to an ORB delegate, which carries the target reference and the transport used
     * by _request and _invoke.
     */
    public _IModelActivityElementStub(Delegate delegate) {
        _set_delegate(delegate);
    }

    /**
     * Reads the element's type; the IDL long in the reply is read with read_long into a 32-bit
     * Java int. The shape of this method is repeated by every operation below.
     */
    @Override
    public int IgetType() {

        if (!this._is_local()) {
            InputStream $in = null;
            try
            {
                // Passing true asks for a response, so _invoke waits for the reply and returns its
                // stream.
                OutputStream $out = this._request("IgetType", true);
                $in = this._invoke($out);
                int $result = $in.read_long();
                return $result;
            }
            catch(ApplicationException $ex)
            {
                // The operation declares no user exceptions, so any the server raises is reported
                // as a CORBA UNKNOWN carrying its repository id; $in is assigned first so that
                // finally releases this reply stream too.
                $in = $ex.getInputStream();
                String _id = $ex.getId();

                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch(RemarshalException $rm)
            {
                // The ORB asks for the request to be sent again, so the whole method is repeated,
                // including the _is_local test, and its result is returned.
                return IgetType();
            }
            catch(UnknownException $unkEx)
            {
                // Unwraps a server-side Error or RuntimeException so callers see the original
                // type; any other throwable stays wrapped in UnknownException.
                Throwable originalEx = $unkEx.originalEx;
                if (originalEx instanceof Error)
                    throw (Error) originalEx;
                else if (originalEx instanceof RuntimeException)
                    throw (RuntimeException) originalEx;
                else
                    throw $unkEx;
            }
            finally {
                // Runs on every remote exit; $in is still null when _request or _invoke threw
                // before a reply existed.
                this._releaseReply($in);
            }
        }
        else {
            // Colocated path: preinvoke returns the servant only if it can be called directly as
            // an instance of _opsClass.
            ServantObject _so = _servant_preinvoke("IgetType", _opsClass);

            // A null ServantObject means no direct call is possible, so the method starts over and
            // decides again between the local and remote paths.
            if (_so == null)
            {
                return IgetType();
            }

            try {
                IModelActivityElementOperations _self = (IModelActivityElementOperations) _so.servant;
                return _self.IgetType();
            }
            finally {
                // Pairs with each non-null preinvoke and sits in finally so it runs even when the
                // servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same flow as IgetType under the operation name IgetId; the id also travels as an IDL long
     * read into an int.
     */
    @Override
    public int IgetId() {

        if (!this._is_local()) {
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
            finally {
                this._releaseReply($in);
            }
        }
        else {
            ServantObject _so = _servant_preinvoke("IgetId", _opsClass);

            if (_so == null)
            {
                return IgetId();
            }

            try {
                IModelActivityElementOperations _self = (IModelActivityElementOperations) _so.servant;
                return _self.IgetId();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends the label with write_string, the narrow string encoding; the reply carries no value,
     * so returning from _invoke without an exception means success.
     */
    @Override
    public void IsetLabel(String newId) {

        if (!this._is_local()) {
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
                // In this void method the retry runs inside the catch; afterwards control leaves
                // the try, finally releases the still-null $in, and the method ends.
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
            finally {
                this._releaseReply($in);
            }
        }
        else {
            ServantObject _so = _servant_preinvoke("IsetLabel", _opsClass);

            if (_so == null)
            {
                // The return keeps the fallback call from being followed by a direct call on a
                // null ServantObject.
                IsetLabel(newId);
                return;
            }

            try {
                IModelActivityElementOperations _self = (IModelActivityElementOperations) _so.servant;
                _self.IsetLabel(newId);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the label read with read_string, matching the narrow encoding IsetLabel writes.
     */
    @Override
    public String IgetLabel() {

        if (!this._is_local()) {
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
        else {
            ServantObject _so = _servant_preinvoke("IgetLabel", _opsClass);

            if (_so == null)
            {
                return IgetLabel();
            }

            try {
                IModelActivityElementOperations _self = (IModelActivityElementOperations) _so.servant;
                return _self.IgetLabel();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Writes the description with write_wstring, the wide-string encoding, unlike the label, so
     * the server must read a wstring in this position.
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
            finally {
                this._releaseReply($in);
            }
        }
        else {
            ServantObject _so = _servant_preinvoke("IsetDescription", _opsClass);

            if (_so == null)
            {
                IsetDescription(newDescription);
                return;
            }

            try {
                IModelActivityElementOperations _self = (IModelActivityElementOperations) _so.servant;
                _self.IsetDescription(newDescription);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the description back with read_wstring, matching the encoding IsetDescription uses.
     */
    @Override
    public String IgetDescription() {

        if (!this._is_local()) {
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
            finally {
                this._releaseReply($in);
            }
        }
        else {
            ServantObject _so = _servant_preinvoke("IgetDescription", _opsClass);

            if (_so == null)
            {
                return IgetDescription();
            }

            try {
                IModelActivityElementOperations _self = (IModelActivityElementOperations) _so.servant;
                return _self.IgetDescription();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns a copy so callers cannot change the shared static array.
     */
    @Override
    public String[] _ids() {
        try
        {
            return __ids.clone();
        }
        catch(Throwable t)
        {
             // rethrow passes the throwable on unchanged without a throws clause on this method.
             throw rethrow(t);
        }
    }

    /**
     * Rebuilds the binding after deserialization by reading the string written by writeObject,
     * turning it back into an object through a default ORB and adopting that object's delegate.
     */
    private void readObject(ObjectInputStream stream)
    {
        try
        {
            String str = stream.readUTF();
            org.omg.CORBA.Object objExt = (org.omg.CORBA.Object)ORB.init((String[])null, (java.util.Properties)null).string_to_object(str);
            Delegate del = ((org.omg.CORBA.portable.ObjectImpl)objExt)._get_delegate();
            this._set_delegate(del);
        }
        catch(IOException ioException) {}
    }

    /**
     * Serializes the reference as the string from object_to_string instead of as fields, so
     * readObject must read exactly one UTF string to match.
     */
    private void writeObject(ObjectOutputStream stream)
    {
        try
        {
            org.omg.CORBA.Object objExt = (org.omg.CORBA.Object)this;
            String str = ORB.init((String[])null, (java.util.Properties)null).object_to_string(objExt);
            stream.writeUTF(str);
        }
        catch(IOException ioException) {}
    }

    /**
     * The RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
     * the branch end, while the unchecked cast to T lets a checked exception escape undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
        {
        throw (T)t;
        }

    /**
     * Declared before _opsClass, so it is still null when _opsClass is initialised and the class
     * lookup always runs then.
     */
    static Class opsClassCache;

    /**
     * Passed to _servant_preinvoke so the ORB only hands over a servant implementing the
     * operations interface.
     */
    public static final Class _opsClass =
                                        (opsClassCache == null ? (opsClassCache = classForName("PrideTia.IModelActivityElementOperations")) : opsClassCache);
    
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the failure can
     * surface from the static initialiser.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
