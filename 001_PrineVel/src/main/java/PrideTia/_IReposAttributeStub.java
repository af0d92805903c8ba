/*
 * Client-side CORBA stub for reading and writing the Iname, IattrType, Ivalue and Idescription
 * attributes of an object whose repository id is IDL:PrideTia/IReposAttribute:1.0. Each accessor
 * first asks the delegate through _is_local whether the servant is colocated. If it is not, the
 * accessor marshals a request named _get_ or _set_ plus the attribute name, invokes it and
 * unmarshals any result. If it is, the accessor calls the servant directly through the
 * IReposAttributeOperations view named by _opsClass. The remote paths share one exception policy,
 * and Java serialization stores the stub as a stringified object reference from which its delegate
 * is rebuilt.
 */
package PrideTia;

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

public class _IReposAttributeStub extends ObjectImpl implements IReposAttribute
{

    /**
     * Repository ids reported by _ids, which hands out a clone each time so callers cannot alter
     * this shared static array.
     */
    private static String[] __ids = {"IDL:PrideTia/IReposAttribute:1.0"};


        
    /**
     * Iname has a getter only, so _get_Iname is the only operation sent for it. Its reply is a
     * narrow string read with read_string, while Ivalue and Idescription use wide strings.
     */
    public String Iname()
    {
        if( !_is_local( ) )
        {
            InputStream _is = null;
            try
            {
                // Passing true marks the request as expecting a response, so _invoke waits for a
                // reply stream before the result is read.
                OutputStream _os = _request( "_get_Iname", true );
                _is = _invoke(_os);
                return _is.read_string();
            } catch( ApplicationException _aex )
            {
                // The stream is kept only so the finally block can release it. This accessor
                // handles no user exceptions, so any that arrives is reported as the system
                // exception UNKNOWN, carrying its repository id.
                _is = _aex.getInputStream();
                throw new UNKNOWN("Unexpected User Exception: " + _aex.getId());
            } catch( RemarshalException _rm )
            {
                // The ORB asked for the request to be marshalled again, so the whole accessor is
                // re-entered from the top, including the _is_local check.
                return Iname();
            } catch( UnknownException _uex )
            {
                throw rethrow(_uex);
            } finally
            {
                // Runs on every exit, including the retry and exception paths. _is is still null
                // when the failure came before any reply stream was obtained.
                _releaseReply( _is );
            }
        } else
        {
            // Local path: the ORB is asked for the servant handling this operation, typed by the
            // operations interface in _opsClass.
            ServantObject so = _servant_preinvoke("_get_Iname" , _opsClass );
            // A null ServantObject means the servant cannot be called directly right now. The
            // accessor is therefore re-entered, which evaluates _is_local again.
            if ( so == null )
                return Iname();

            try
            {
                return ((IReposAttributeOperations)so.servant ).Iname();
            } finally
            {
                // Every preinvoke that returned a servant is paired with a postinvoke here, so the
                // ORB can undo its setup even if the servant throws.
                _servant_postinvoke(so);
            }
        }
    }

        
    /**
     * The attribute type is an IDL long, which maps to a Java int and is read with read_long.
     */
    public int IattrType()
    {
        if( !_is_local( ) )
        {
            InputStream _is = null;
            try
            {
                OutputStream _os = _request( "_get_IattrType", true );
                _is = _invoke(_os);
                return _is.read_long();
            } catch( ApplicationException _aex )
            {
                _is = _aex.getInputStream();
                throw new UNKNOWN("Unexpected User Exception: " + _aex.getId());
            } catch( RemarshalException _rm )
            {
                return IattrType();
            } catch( UnknownException _uex )
            {
                throw rethrow(_uex);
            } finally
            {
                _releaseReply( _is );
            }
        } else
        {
            ServantObject so = _servant_preinvoke("_get_IattrType" , _opsClass );
            if ( so == null )
                return IattrType();

            try
            {
                return ((IReposAttributeOperations)so.servant ).IattrType();
            } finally
            {
                _servant_postinvoke(so);
            }
        }
    }

        
    public void IattrType(int arg)
    {
        if( !_is_local( ) )
        {
            InputStream _is = null;
            try
            {
                OutputStream _os = _request( "_set_IattrType", true );
                // The argument is written after the request header and before _invoke. A setter's
                // reply has no body, so nothing is read from _is.
                _os.write_long(arg);
                _is = _invoke(_os);
            } catch( ApplicationException _aex )
            {
                _is = _aex.getInputStream();
                throw new UNKNOWN("Unexpected User Exception: " + _aex.getId());
            } catch( RemarshalException _rm )
            {
                // The retry re-sends the same argument value through a fresh request.
                IattrType(arg);
            } catch( UnknownException _uex )
            {
                throw rethrow(_uex);
            } finally
            {
                _releaseReply( _is );
            }
        } else
        {
            ServantObject so = _servant_preinvoke("_set_IattrType" , _opsClass );
            if ( so == null )
            {
                // A void setter must return explicitly after the fallback call, or the servant
                // path below would run as well and apply the value twice.
                IattrType(arg);
                return;
            }

            try
            {
                ((IReposAttributeOperations)so.servant ).IattrType(arg);
            } finally
            {
                _servant_postinvoke(so);
            }
        }
    }

        
    /**
     * The value travels as an IDL wstring, read with read_wstring and written with write_wstring.
     */
    public String Ivalue()
    {
        if( !_is_local( ) )
        {
            InputStream _is = null;
            try
            {
                OutputStream _os = _request( "_get_Ivalue", true );
                _is = _invoke(_os);
                return _is.read_wstring();
            } catch( ApplicationException _aex )
            {
                _is = _aex.getInputStream();
                throw new UNKNOWN("Unexpected User Exception: " + _aex.getId());
            } catch( RemarshalException _rm )
            {
                return Ivalue();
            } catch( UnknownException _uex )
            {
                throw rethrow(_uex);
            } finally
            {
                _releaseReply( _is );
            }
        } else
        {
            ServantObject so = _servant_preinvoke("_get_Ivalue" , _opsClass );
            if ( so == null )
                return Ivalue();

            try
            {
                return ((IReposAttributeOperations)so.servant ).Ivalue();
            } finally
            {
                _servant_postinvoke(so);
            }
        }
    }

        
    public void Ivalue(String arg)
    {
        if( !_is_local( ) )
        {
            InputStream _is = null;
            try
            {
                OutputStream _os = _request( "_set_Ivalue", true );
                // The new value is marshalled as a wide string before the request is invoked.
                _os.write_wstring(arg);
                _is = _invoke(_os);
            } catch( ApplicationException _aex )
            {
                _is = _aex.getInputStream();
                throw new UNKNOWN("Unexpected User Exception: " + _aex.getId());
            } catch( RemarshalException _rm )
            {
                Ivalue(arg);
            } catch( UnknownException _uex )
            {
                throw rethrow(_uex);
            } finally
            {
                _releaseReply( _is );
            }
        } else
        {
            ServantObject so = _servant_preinvoke("_set_Ivalue" , _opsClass );
            if ( so == null )
            {
                Ivalue(arg);
                return;
            }

            try
            {
                ((IReposAttributeOperations)so.servant ).Ivalue(arg);
            } finally
            {
                _servant_postinvoke(so);
            }
        }
    }

        
    /**
     * The description also travels as a wide string and follows the same remote and local paths as
     * Ivalue.
     */
    public String Idescription()
    {
        if( !_is_local( ) )
        {
            InputStream _is = null;
            try
            {
                OutputStream _os = _request( "_get_Idescription", true );
                _is = _invoke(_os);
                return _is.read_wstring();
            } catch( ApplicationException _aex )
            {
                _is = _aex.getInputStream();
                throw new UNKNOWN("Unexpected User Exception: " + _aex.getId());
            } catch( RemarshalException _rm )
            {
                return Idescription();
            } catch( UnknownException _uex )
            {
                throw rethrow(_uex);
            } finally
            {
                _releaseReply( _is );
            }
        } else
        {
            ServantObject so = _servant_preinvoke("_get_Idescription" , _opsClass );
            if ( so == null )
                return Idescription();

            try
            {
                return ((IReposAttributeOperations)so.servant ).Idescription();
            } finally
            {
                _servant_postinvoke(so);
            }
        }
    }

        
    public void Idescription(String arg)
    {
        if( !_is_local( ) )
        {
            InputStream _is = null;
            try
            {
                OutputStream _os = _request( "_set_Idescription", true );
                // The description is written as a wide string, matching the getter's read_wstring.
                _os.write_wstring(arg);
                _is = _invoke(_os);
            } catch( ApplicationException _aex )
            {
                _is = _aex.getInputStream();
                throw new UNKNOWN("Unexpected User Exception: " + _aex.getId());
            } catch( RemarshalException _rm )
            {
                Idescription(arg);
            } catch( UnknownException _uex )
            {
                throw rethrow(_uex);
            } finally
            {
                _releaseReply( _is );
            }
        } else
        {
            ServantObject so = _servant_preinvoke("_set_Idescription" , _opsClass );
            if ( so == null )
            {
                Idescription(arg);
                return;
            }

            try
            {
                ((IReposAttributeOperations)so.servant ).Idescription(arg);
            } finally
            {
                _servant_postinvoke(so);
            }
        }
    }

    // Throws the wrapped Error or RuntimeException if there is one, otherwise hands back the UnknownException itself
    private static RuntimeException rethrow(UnknownException _uex)
    {
        // originalEx is the Throwable that the UnknownException wraps. Callers write throw
        // rethrow(_uex), so every catch branch ends in a throw as far as the compiler can tell,
        // even though this method itself throws in two of its three cases.
        Throwable originalEx = _uex.originalEx;
        if (originalEx instanceof Error)
            throw (Error) originalEx;
        if (originalEx instanceof RuntimeException)
            throw (RuntimeException) originalEx;
        return _uex;
    }

    
    public String[] _ids()
    {
        // Cloning means a caller that edits the returned array does not change the ids that later
        // calls report.
        return (String[]) __ids.clone();
    }

    /**
     * Reads back the stringified reference that writeObject wrote. It resolves that reference to
     * an object and adopts the object's delegate, so the deserialized stub addresses the same
     * target as the one that was serialized.
     */
    private void readObject( java.io.ObjectInputStream s )
    {
        try
        {
            String str = s.readUTF();
            // ORB.init is called with no arguments and no properties, and the resulting ORB turns
            // the string back into an object reference.
            org.omg.CORBA.Object obj = ORB.init((String[]) null,null).string_to_object( str );
            // Only the delegate is taken from the resolved object, by casting it to ObjectImpl;
            // the resolved object itself is not kept.
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
            _set_delegate(delegate);
        } catch( java.io.IOException io )
        {

        }
    }

    /**
     * Only the stringified object reference is serialized, using writeUTF, and readObject reads
     * exactly that one string back.
     */
    private void writeObject( java.io.ObjectOutputStream s )
    {
        try
        {
            String str = ORB.init((String[]) null,null).object_to_string(this);
            s.writeUTF(str);
        } catch( java.io.IOException io )
        {
        }
    }
    /**
     * Passed to _servant_preinvoke on every local call; the servant returned is then cast to this
     * interface.
     */
    public static final java.lang.Class _opsClass = PrideTia.IReposAttributeOperations.class;
    /**
     * Leaves the delegate unset, so one must be attached through _set_delegate before any accessor
     * runs, since _is_local and _request go through it.
     */
    public _IReposAttributeStub()
    {
    }

    /**
     * Binds the stub to the given delegate, which carries the ORB connection used for every
     * request and locality check.
     */
    public _IReposAttributeStub(Delegate del)
    {
        super();
        _set_delegate(del);
    }
}
