/*
 * Client-side CORBA proxy for the PrideTia/TESupportAgent interface. Each public operation either
 * sends a request through the ORB delegate or, when the servant is in the same process, calls it
 * directly through TESupportAgentOperations. The remote path creates a request named after the
 * operation, writes any argument, invokes it and reads the reply value, and it releases the reply
 * stream in every case. The local path wraps a direct servant call between _servant_preinvoke and
 * _servant_postinvoke. A delegate must be set, by the Delegate constructor or by readObject,
 * before any operation runs. Each operation repeats itself by recursion when the ORB asks for
 * remarshalling or when no local servant is returned.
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
 * Extends the CORBA 2.3 ObjectImpl, so _request, _invoke, _is_local and the servant hooks all act
 * through the delegate this stub holds.
 */
public class _TESupportAgentStub extends ObjectImpl implements TESupportAgent
{

    /**
     * Leaves the delegate unset, so _set_delegate must be called before any operation, as
     * readObject does.
     */
    public _TESupportAgentStub()
    {
    }

    /**
     * Binds the stub to an existing delegate, which carries the object reference and the transport
     * used by every call below.
     */
    public _TESupportAgentStub(Delegate delegate)
    {
        _set_delegate(delegate);
    }

    /**
     * Takes no argument and returns nothing, so the remote branch only sends the request and waits
     * for the empty reply.
     */
    public void startTrace()
    {
        // False means the servant is not collocated with this ORB, so the call goes over the wire.
        if(!_is_local())
        {
            // Starts null so the finally block can release it even when _request or _invoke fails
            // before any reply exists.
            InputStream _in = null;
            try
            {
                // The true flag asks for a response, so _invoke waits until the server answers or
                // fails.
                OutputStream _out = _request("startTrace", true);
                _in = _invoke(_out);
            }
            catch(ApplicationException _ex)
            {
                // The reply stream is kept in _in so the finally block still releases it. No user
                // exception is handled for this operation, so any user exception id is turned into
                // a CORBA UNKNOWN system exception that names the id.
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                // The ORB asks for the request to be sent again. The whole method is entered from
                // the top, including the _is_local() test, and its completion ends this call.
                startTrace();
                return;
            }
            catch(UnknownException nex)
            {
                // UnknownException wraps a non-CORBA exception from the server side. An Error or
                // RuntimeException original is rethrown as it was, and anything else leaves as the
                // wrapper itself.
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                // Runs on success and on every exception path, handing the reply stream back to
                // the ORB. Null is passed when no reply was ever received.
                _releaseReply(_in);
            }
            return;
        }
        // Collocated path: asks the delegate for the servant and passes _opsClass as the type it
        // must implement. A null result means no direct call is possible now.
        ServantObject _so = _servant_preinvoke("startTrace", _opsClass);
        if(_so == null)
        {
            // Without a servant the method is entered again from the top, so _is_local() is
            // evaluated anew.
            startTrace();
            return;
        }
        try
        {
            // The servant field is typed as Object, so the cast relies on the _opsClass check made
            // by _servant_preinvoke.
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            _localServant.startTrace();
        }
        finally
        {
            // Must follow every successful preinvoke, even if the servant throws, so the ORB can
            // close the collocated call.
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same shape as startTrace: no argument, no result, the same exception mapping and the same
     * local or remote split.
     */
    public void stopTrace()
    {
        if(!_is_local())
        {
            InputStream _in = null;
            try
            {
                OutputStream _out = _request("stopTrace", true);
                _in = _invoke(_out);
            }
            catch(ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                stopTrace();
                return;
            }
            catch(UnknownException nex)
            {
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                _releaseReply(_in);
            }
            return;
        }
        ServantObject _so = _servant_preinvoke("stopTrace", _opsClass);
        if(_so == null)
        {
            stopTrace();
            return;
        }
        try
        {
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            _localServant.stopTrace();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same flow as startTrace, with one int argument written into the request.
     */
    public void setTraceTimeLimit(int iLimit)
    {
        if(!_is_local())
        {
            InputStream _in = null;
            try
            {
                OutputStream _out = _request("setTraceTimeLimit", true);
                // IDL long is 32 bits, the same width as the Java int, so iLimit is written
                // unchanged; a limit of 30 goes out as the 32-bit value 30.
                _out.write_long(iLimit);
                _in = _invoke(_out);
            }
            catch(ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                // The retry passes the same iLimit, so a remarshalled request carries an identical
                // argument.
                setTraceTimeLimit(iLimit);
                return;
            }
            catch(UnknownException nex)
            {
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                _releaseReply(_in);
            }
            return;
        }
        ServantObject _so = _servant_preinvoke("setTraceTimeLimit", _opsClass);
        if(_so == null)
        {
            setTraceTimeLimit(iLimit);
            return;
        }
        try
        {
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            _localServant.setTraceTimeLimit(iLimit);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Returns the boolean carried in the reply, or the servant's own result on the collocated
     * path.
     */
    public boolean isTraceing()
    {
        if(!_is_local())
        {
            InputStream _in = null;
            try
            {
                OutputStream _out = _request("isTraceing", true);
                _in = _invoke(_out);
                // The value is read inside try because the finally block releases the stream; the
                // return value is fixed before that release runs.
                boolean _result = _in.read_boolean();
                return _result;
            }
            catch(ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                // The retried call's result is returned as this call's result, so the caller does
                // not see the remarshal.
                boolean flag1 = isTraceing();
                return flag1;
            }
            catch(UnknownException nex)
            {
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        ServantObject _so = _servant_preinvoke("isTraceing", _opsClass);
        if(_so == null)
        {
            // With no servant available, the value from the fresh attempt becomes this call's
            // result.
            boolean flag = isTraceing();
            return flag;
        }
        try
        {
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            boolean flag = _localServant.isTraceing();
            return flag;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Reads the result with read_wstring, so the server must reply with an IDL wstring rather than
     * a narrow string.
     */
    public String getServerName()
    {
        if(!_is_local())
        {
            InputStream _in = null;
            try
            {
                OutputStream _out = _request("getServerName", true);
                _in = _invoke(_out);
                String _result = _in.read_wstring();
                return _result;
            }
            catch(ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                String s2 = getServerName();
                return s2;
            }
            catch(UnknownException nex)
            {
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        ServantObject _so = _servant_preinvoke("getServerName", _opsClass);
        if(_so == null)
        {
            String s1 = getServerName();
            return s1;
        }
        try
        {
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            String s = _localServant.getServerName();
            return s;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * The client agent reference is the only argument. A remote call marshals it with
     * TEClientAgentHelper before invoking, while a local call hands the same Java object straight
     * to the servant.
     */
    public boolean startTest(TEClientAgent client)
    {
        if(!_is_local())
        {
            InputStream _in = null;
            try
            {
                OutputStream _out = _request("startTest", true);
                // Arguments must be written after _request and before _invoke, in the order the
                // operation declares them.
                TEClientAgentHelper.write(_out, client);
                _in = _invoke(_out);
                boolean _result = _in.read_boolean();
                return _result;
            }
            catch(ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                // The retry sends the same client reference again and returns that attempt's
                // boolean.
                boolean flag2 = startTest(client);
                return flag2;
            }
            catch(UnknownException nex)
            {
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        ServantObject _so = _servant_preinvoke("startTest", _opsClass);
        if(_so == null)
        {
            boolean flag1 = startTest(client);
            return flag1;
        }
        try
        {
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            // No marshalling on this path, so the servant receives exactly the reference the
            // caller passed.
            boolean flag = _localServant.startTest(client);
            return flag;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Mirror of startTest, with the same argument marshalling, boolean reply, retries and
     * exception mapping.
     */
    public boolean stopTest(TEClientAgent client)
    {
        if(!_is_local())
        {
            InputStream _in = null;
            try
            {
                OutputStream _out = _request("stopTest", true);
                TEClientAgentHelper.write(_out, client);
                _in = _invoke(_out);
                boolean _result = _in.read_boolean();
                return _result;
            }
            catch(ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                boolean flag2 = stopTest(client);
                return flag2;
            }
            catch(UnknownException nex)
            {
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        ServantObject _so = _servant_preinvoke("stopTest", _opsClass);
        if(_so == null)
        {
            boolean flag1 = stopTest(client);
            return flag1;
        }
        try
        {
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            boolean flag = _localServant.stopTest(client);
            return flag;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends boName as a wide string and reads the reply as a wide string, so both ends must use
     * the wstring encoding.
     */
    public String getBOTraceFile(String boName)
    {
        if(!_is_local())
        {
            InputStream _in = null;
            try
            {
                OutputStream _out = _request("getBOTraceFile", true);
                _out.write_wstring(boName);
                _in = _invoke(_out);
                String _result = _in.read_wstring();
                return _result;
            }
            catch(ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                // The remarshalled call repeats with the same boName, and its result is returned
                // unchanged.
                String s2 = getBOTraceFile(boName);
                return s2;
            }
            catch(UnknownException nex)
            {
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        ServantObject _so = _servant_preinvoke("getBOTraceFile", _opsClass);
        if(_so == null)
        {
            String s1 = getBOTraceFile(boName);
            return s1;
        }
        try
        {
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            String s = _localServant.getBOTraceFile(boName);
            return s;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Takes no argument and reads its result as a wstring, following the same flow as
     * getServerName.
     */
    public String getServerLogFilePath()
    {
        if(!_is_local())
        {
            InputStream _in = null;
            try
            {
                OutputStream _out = _request("getServerLogFilePath", true);
                _in = _invoke(_out);
                String _result = _in.read_wstring();
                return _result;
            }
            catch(ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                String s2 = getServerLogFilePath();
                return s2;
            }
            catch(UnknownException nex)
            {
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        ServantObject _so = _servant_preinvoke("getServerLogFilePath", _opsClass);
        if(_so == null)
        {
            String s1 = getServerLogFilePath();
            return s1;
        }
        try
        {
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            String s = _localServant.getServerLogFilePath();
            return s;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Takes no argument and returns nothing, with the same request, retry and release steps as
     * startTrace.
     */
    public void enableServerLogMirror()
    {
        if(!_is_local())
        {
            InputStream _in = null;
            try
            {
                OutputStream _out = _request("enableServerLogMirror", true);
                _in = _invoke(_out);
            }
            catch(ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                enableServerLogMirror();
                return;
            }
            catch(UnknownException nex)
            {
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                _releaseReply(_in);
            }
            return;
        }
        ServantObject _so = _servant_preinvoke("enableServerLogMirror", _opsClass);
        if(_so == null)
        {
            enableServerLogMirror();
            return;
        }
        try
        {
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            _localServant.enableServerLogMirror();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same argument-less, result-less flow as enableServerLogMirror, under its own operation name.
     */
    public void disableServerLogMirror()
    {
        if(!_is_local())
        {
            InputStream _in = null;
            try
            {
                OutputStream _out = _request("disableServerLogMirror", true);
                _in = _invoke(_out);
            }
            catch(ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                disableServerLogMirror();
                return;
            }
            catch(UnknownException nex)
            {
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                _releaseReply(_in);
            }
            return;
        }
        ServantObject _so = _servant_preinvoke("disableServerLogMirror", _opsClass);
        if(_so == null)
        {
            disableServerLogMirror();
            return;
        }
        try
        {
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            _localServant.disableServerLogMirror();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same argument-less, result-less flow as startTrace, under the operation name clearUpBOTrace.
     */
    public void clearUpBOTrace()
    {
        if(!_is_local())
        {
            InputStream _in = null;
            try
            {
                OutputStream _out = _request("clearUpBOTrace", true);
                _in = _invoke(_out);
            }
            catch(ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception: ").append(_id).toString());
            }
            catch(RemarshalException _rm)
            {
                clearUpBOTrace();
                return;
            }
            catch(UnknownException nex)
            {
                Throwable targetEx = nex.originalEx;
                if(targetEx instanceof Error)
                    throw (Error)targetEx;
                if(targetEx instanceof RuntimeException)
                    throw (RuntimeException)targetEx;
                else
                    throw nex;
            }
            finally
            {
                _releaseReply(_in);
            }
            return;
        }
        ServantObject _so = _servant_preinvoke("clearUpBOTrace", _opsClass);
        if(_so == null)
        {
            clearUpBOTrace();
            return;
        }
        try
        {
            TESupportAgentOperations _localServant = (TESupportAgentOperations)_so.servant;
            _localServant.clearUpBOTrace();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Lists the repository ids this stub answers to, which the inherited type checks consult. A
     * clone is returned so that a caller changing the array does not alter the shared static
     * __ids.
     */
    public String[] _ids()
    {
        return (String[])__ids.clone();
    }

    /**
     * Java deserialization hook that rebuilds the stub from the string written by writeObject. A
     * default ORB parses the string, and this stub adopts the delegate of the object it returns,
     * so it addresses the same remote object.
     */
    private void readObject(ObjectInputStream ois)
    {
        try
        {
            String str = ois.readUTF();
            // ORB.init with null arguments and properties gives an ORB with default settings;
            // string_to_object turns the stringified reference back into an object.
            org.omg.CORBA.Object obj = ORB.init((String[])null, null).string_to_object(str);
            Delegate dlg = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
            _set_delegate(dlg);
        }
        catch(IOException ioexception) { }
    }

    /**
     * Only the stringified object reference is serialized, through writeUTF, which limits it to
     * 65535 bytes of modified UTF-8.
     */
    private void writeObject(ObjectOutputStream oos)
    {
        try
        {
            ORB orb = ORB.init((String[])null, null);
            String str = orb.object_to_string(this);
            oos.writeUTF(str);
        }
        catch(IOException ioexception) { }
    }

    /**
     * Resolves a class by name. A missing class becomes NoClassDefFoundError, an unchecked error,
     * so the static initializer can call this without a checked exception.
     */
    static java.lang.Class loadClass(String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The single repository id, which names the IDL interface and its version on the wire.
     */
    private static String __ids[] = {
        "IDL:PrideTia/TESupportAgent:1.0"
    };
    /**
     * The operations type a collocated servant must implement; it is passed to every
     * _servant_preinvoke call.
     */
    public static final java.lang.Class _opsClass;
    /**
     * Checked by the static initializer before it loads the class by name.
     */
    static java.lang.Class opsClassCache;

    static 
    {
        // At class load opsClassCache is still null, so TESupportAgentOperations is loaded and
        // stored in both fields. If that class is absent, initialization of this stub fails with
        // NoClassDefFoundError.
        java.lang.Class cls = opsClassCache;
        _opsClass = cls != null ? cls : (_TESupportAgentStub.opsClassCache = _TESupportAgentStub.loadClass("PrideTia.TESupportAgentOperations"));
    }
}
