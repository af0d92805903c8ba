/*
 * Client-side proxy for a remote object that exposes four attributes (Iname, IsubscribesEvents,
 * IappSpecificInfo and IscenarioName), each as a getter and setter pair. Every accessor first asks
 * its delegate whether the target is colocated. If it is not, the accessor marshals a _get_ or
 * _set_ request, invokes it and decodes the reply. If it is, the accessor obtains the servant
 * through _servant_preinvoke, calls the operations interface directly, and pairs that call with
 * _servant_postinvoke in a finally block. Java serialization writes and reads only a stringified
 * object reference. The operations class used for local dispatch is loaded once into a static
 * cache.
 */
package PrideTia;

import java.io.IOException;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;

/**
 * All transport work (_request, _invoke, _releaseReply, servant pre- and post-invoke) goes through
 * the delegate held by the CORBA 2.3 ObjectImpl base. The stub itself has only static fields.
 */
public class _IReposBusObjSpecVerbStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements PrideTia.IReposBusObjSpecVerb
{
 
    // Constructors
    
    public _IReposBusObjSpecVerbStub ()
    {
        // A stub built this way has no delegate, so calls that need one fail until _set_delegate
        // runs, for example from readObject.
        super();
    }
    
    public _IReposBusObjSpecVerbStub (org.omg.CORBA.portable.Delegate del)
    {
        // The delegate supplies the object reference and ORB connection that every accessor below
        // relies on.
        super();
        // always need to set the delegate after construction
        _set_delegate (del);
    }

    /**
     * Reads Iname. Remotely it is sent under the operation name _get_Iname and the reply carries a
     * narrow IDL string. Locally it is a plain Java call on the servant.
     */
    public String Iname ()
    {
        // The delegate decides locality. False means the target must be reached by marshalling
        // through the ORB.
        if (! _is_local()) 
        {
            InputStream _in = null;
            try {
                 // The true flag asks for a reply, which the getter needs in order to read the
                 // value back.
                 org.omg.CORBA.portable.OutputStream _out = _request ("_get_Iname", true);
                 _in = _invoke (_out);
                 String __result;
                 __result = _in.read_string();
                 return __result;
            } catch ( ApplicationException _ex ) {
                 // Assigning the exception's stream to _in lets the finally block release that
                 // reply too. No user exceptions are declared for this attribute, so any id is
                 // reported as CORBA UNKNOWN with the id in its message.
                 _in = _ex.getInputStream ();
                 String _id = _ex.getId ();
                 throw new UNKNOWN ("Unexpected User Exception: "+_id);
            } catch ( RemarshalException _rm ) {
                 // RemarshalException means the ORB wants the request built and sent again. The
                 // retry is a fresh call to this method, which also rechecks locality.
                 return Iname ();
            } catch ( UnknownException __ex ) {
                   // UnknownException wraps a non-CORBA throwable raised on the server side.
                   // Errors and runtime exceptions are rethrown as themselves so the caller sees
                   // the original type; anything else propagates still wrapped.
                   Throwable __thrown = __ex.originalEx;
                   if (__thrown instanceof java.lang.Error)
                         throw (java.lang.Error)__thrown;
                   if (__thrown instanceof java.lang.RuntimeException)
                         throw (java.lang.RuntimeException)__thrown;
    
                   throw __ex;
            } finally {
                 // Runs on every exit, including the retry return, so each reply stream is handed
                 // back to the ORB. If no reply was obtained, _in is still null and null is
                 // passed.
                 _releaseReply ( _in ) ;
            }
        }
           
        
        // Colocated path: the delegate is asked for the servant, with the operations class as the
        // expected type. A null result sends control back to the start of the method, where
        // locality is tested again.
        ServantObject __so = _servant_preinvoke ("_get_Iname", _opsClass ) ;
        if ( __so == null )
            return Iname ();
        
        // The servant implements the operations interface, so the value is read with an ordinary
        // Java call and no marshalling.
        IReposBusObjSpecVerbOperations __self = (IReposBusObjSpecVerbOperations) __so.servant;
        try 
        {
            return __self.Iname();
        } 
        finally 
        {
            // Must follow every _servant_preinvoke that returned a servant, even if the servant
            // throws, so the ORB can end the local invocation.
            _servant_postinvoke ( __so ) ;
        }
    } 
    
    /**
     * Writes Iname as a narrow IDL string under _set_Iname. The request still expects a reply, so
     * _invoke returns only after the server answers, and failures reach the caller as exceptions.
     */
    public void Iname (String newIname)
    {
        if (! _is_local())
        {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request ("_set_Iname", true);
                // The argument must be written after _request creates the stream and before
                // _invoke sends it.
                _out.write_string (newIname);
                _in = _invoke (_out);
            } catch ( ApplicationException _ex ) {
                 _in = _ex.getInputStream ();
                 String _id = _ex.getId ();
                 throw new UNKNOWN ("Unexpected User Exception: "+_id);
            } catch ( RemarshalException _rm ) {
                 // The retry resends the same value. Control then leaves the catch block, the
                 // finally block releases the reply, and the return below is reached.
                 Iname (newIname);
            } catch ( UnknownException __ex ) {
                   Throwable __thrown = __ex.originalEx;
                   if (__thrown instanceof java.lang.Error)
                         throw (java.lang.Error)__thrown;
                   if (__thrown instanceof java.lang.RuntimeException)
                         throw (java.lang.RuntimeException)__thrown;
    
                   throw __ex;
            } finally {
                 _releaseReply ( _in ) ;
            }
           // Without this return, the remote branch would fall through into the colocated code and
           // set the attribute a second time.
           return;
           
        }
           
        
        ServantObject __so = _servant_preinvoke ("_set_Iname", _opsClass ) ;
        // A null ServantObject restarts the setter. The return stops execution before the null
        // servant below would be dereferenced.
        if ( __so == null )
        {
            Iname (newIname);
            return;
        }
    
        IReposBusObjSpecVerbOperations __self = (IReposBusObjSpecVerbOperations) __so.servant;
        try 
        {
            __self.Iname(newIname);
        } 
        finally 
        {
            _servant_postinvoke ( __so ) ;
        }
    }

    /**
     * Same remote and local split as Iname, but the reply carries an IDL boolean that is returned
     * as read.
     */
    public boolean IsubscribesEvents ()
    {
        if (! _is_local()) 
        {
            InputStream _in = null;
            try {
                 org.omg.CORBA.portable.OutputStream _out = _request ("_get_IsubscribesEvents", true);
                 _in = _invoke (_out);
                 return _in.read_boolean();
            } catch ( ApplicationException _ex ) {
                 _in = _ex.getInputStream ();
                 String _id = _ex.getId ();
                 throw new UNKNOWN ("Unexpected User Exception: "+_id);
            } catch ( RemarshalException _rm ) {
                 return IsubscribesEvents ();
            } catch ( UnknownException __ex ) {
                   Throwable __thrown = __ex.originalEx;
                   if (__thrown instanceof java.lang.Error)
                         throw (java.lang.Error)__thrown;
                   if (__thrown instanceof java.lang.RuntimeException)
                         throw (java.lang.RuntimeException)__thrown;
    
                   throw __ex;
            } finally {
                 _releaseReply ( _in ) ;
            }
        }
           
        
        ServantObject __so = _servant_preinvoke ("_get_IsubscribesEvents", _opsClass ) ;
        if ( __so == null )
            return IsubscribesEvents ();
        
        IReposBusObjSpecVerbOperations __self = (IReposBusObjSpecVerbOperations) __so.servant;
        try 
        {
            return __self.IsubscribesEvents();
        } 
        finally 
        {
            _servant_postinvoke ( __so ) ;
        }
    } 
    
    /**
     * Sends the new flag as an IDL boolean in a _set_IsubscribesEvents request. The remote branch,
     * like every setter's, ends at its own return.
     */
    public void IsubscribesEvents (boolean newIsubscribesEvents)
    {
        if (! _is_local())
        {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request ("_set_IsubscribesEvents", true);
                _out.write_boolean (newIsubscribesEvents);
                _in = _invoke (_out);
            } catch ( ApplicationException _ex ) {
                 _in = _ex.getInputStream ();
                 String _id = _ex.getId ();
                 throw new UNKNOWN ("Unexpected User Exception: "+_id);
            } catch ( RemarshalException _rm ) {
                 IsubscribesEvents (newIsubscribesEvents);
            } catch ( UnknownException __ex ) {
                   Throwable __thrown = __ex.originalEx;
                   if (__thrown instanceof java.lang.Error)
                         throw (java.lang.Error)__thrown;
                   if (__thrown instanceof java.lang.RuntimeException)
                         throw (java.lang.RuntimeException)__thrown;
    
                   throw __ex;
            } finally {
                 _releaseReply ( _in ) ;
            }
           return;
           
        }
           
        
        ServantObject __so = _servant_preinvoke ("_set_IsubscribesEvents", _opsClass ) ;
        if ( __so == null )
        {
            IsubscribesEvents (newIsubscribesEvents);
            return;
        }
    
        IReposBusObjSpecVerbOperations __self = (IReposBusObjSpecVerbOperations) __so.servant;
        try 
        {
            __self.IsubscribesEvents(newIsubscribesEvents);
        } 
        finally 
        {
            _servant_postinvoke ( __so ) ;
        }
    }

    /**
     * Unlike the other string attributes, this one travels as an IDL wide string. read_wstring and
     * write_wstring must match the server's definition, because a narrow read would decode the
     * reply with the wrong encoding.
     */
    public String IappSpecificInfo ()
    {
        if (! _is_local()) 
        {
            InputStream _in = null;
            try {
                 org.omg.CORBA.portable.OutputStream _out = _request ("_get_IappSpecificInfo", true);
                 _in = _invoke (_out);
                 String __result;
                 __result = _in.read_wstring();
                 return __result;
            } catch ( ApplicationException _ex ) {
                 _in = _ex.getInputStream ();
                 String _id = _ex.getId ();
                 throw new UNKNOWN ("Unexpected User Exception: "+_id);
            } catch ( RemarshalException _rm ) {
                 return IappSpecificInfo ();
            } catch ( UnknownException __ex ) {
                   Throwable __thrown = __ex.originalEx;
                   if (__thrown instanceof java.lang.Error)
                         throw (java.lang.Error)__thrown;
                   if (__thrown instanceof java.lang.RuntimeException)
                         throw (java.lang.RuntimeException)__thrown;
    
                   throw __ex;
            } finally {
                 _releaseReply ( _in ) ;
            }
        }
           
        
        ServantObject __so = _servant_preinvoke ("_get_IappSpecificInfo", _opsClass ) ;
        if ( __so == null )
            return IappSpecificInfo ();
        
        IReposBusObjSpecVerbOperations __self = (IReposBusObjSpecVerbOperations) __so.servant;
        try 
        {
            return __self.IappSpecificInfo();
        } 
        finally 
        {
            _servant_postinvoke ( __so ) ;
        }
    } 
    
    /**
     * Writes the wide-string attribute with write_wstring, the counterpart of the getter's
     * read_wstring.
     */
    public void IappSpecificInfo (String newIappSpecificInfo)
    {
        if (! _is_local())
        {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request ("_set_IappSpecificInfo", true);
                _out.write_wstring (newIappSpecificInfo);
                _in = _invoke (_out);
            } catch ( ApplicationException _ex ) {
                 _in = _ex.getInputStream ();
                 String _id = _ex.getId ();
                 throw new UNKNOWN ("Unexpected User Exception: "+_id);
            } catch ( RemarshalException _rm ) {
                 IappSpecificInfo (newIappSpecificInfo);
            } catch ( UnknownException __ex ) {
                   Throwable __thrown = __ex.originalEx;
                   if (__thrown instanceof java.lang.Error)
                         throw (java.lang.Error)__thrown;
                   if (__thrown instanceof java.lang.RuntimeException)
                         throw (java.lang.RuntimeException)__thrown;
    
                   throw __ex;
            } finally {
                 _releaseReply ( _in ) ;
            }
           return;
           
        }
           
        
        ServantObject __so = _servant_preinvoke ("_set_IappSpecificInfo", _opsClass ) ;
        if ( __so == null )
        {
            IappSpecificInfo (newIappSpecificInfo);
            return;
        }
    
        IReposBusObjSpecVerbOperations __self = (IReposBusObjSpecVerbOperations) __so.servant;
        try 
        {
            __self.IappSpecificInfo(newIappSpecificInfo);
        } 
        finally 
        {
            _servant_postinvoke ( __so ) ;
        }
    }

    /**
     * Narrow-string attribute handled exactly like Iname, under the operation name
     * _get_IscenarioName.
     */
    public String IscenarioName ()
    {
        if (! _is_local()) 
        {
            InputStream _in = null;
            try {
                 org.omg.CORBA.portable.OutputStream _out = _request ("_get_IscenarioName", true);
                 _in = _invoke (_out);
                 String __result;
                 __result = _in.read_string();
                 return __result;
            } catch ( ApplicationException _ex ) {
                 _in = _ex.getInputStream ();
                 String _id = _ex.getId ();
                 throw new UNKNOWN ("Unexpected User Exception: "+_id);
            } catch ( RemarshalException _rm ) {
                 return IscenarioName ();
            } catch ( UnknownException __ex ) {
                   Throwable __thrown = __ex.originalEx;
                   if (__thrown instanceof java.lang.Error)
                         throw (java.lang.Error)__thrown;
                   if (__thrown instanceof java.lang.RuntimeException)
                         throw (java.lang.RuntimeException)__thrown;
    
                   throw __ex;
            } finally {
                 _releaseReply ( _in ) ;
            }
        }
           
        
        ServantObject __so = _servant_preinvoke ("_get_IscenarioName", _opsClass ) ;
        if ( __so == null )
            return IscenarioName ();
        
        IReposBusObjSpecVerbOperations __self = (IReposBusObjSpecVerbOperations) __so.servant;
        try 
        {
            return __self.IscenarioName();
        } 
        finally 
        {
            _servant_postinvoke ( __so ) ;
        }
    } 
    
    /**
     * Setter counterpart, sent as a narrow string under _set_IscenarioName.
     */
    public void IscenarioName (String newIscenarioName)
    {
        if (! _is_local())
        {
            InputStream _in = null;
            try {
                org.omg.CORBA.portable.OutputStream _out = _request ("_set_IscenarioName", true);
                _out.write_string (newIscenarioName);
                _in = _invoke (_out);
            } catch ( ApplicationException _ex ) {
                 _in = _ex.getInputStream ();
                 String _id = _ex.getId ();
                 throw new UNKNOWN ("Unexpected User Exception: "+_id);
            } catch ( RemarshalException _rm ) {
                 IscenarioName (newIscenarioName);
            } catch ( UnknownException __ex ) {
                   Throwable __thrown = __ex.originalEx;
                   if (__thrown instanceof java.lang.Error)
                         throw (java.lang.Error)__thrown;
                   if (__thrown instanceof java.lang.RuntimeException)
                         throw (java.lang.RuntimeException)__thrown;
    
                   throw __ex;
            } finally {
                 _releaseReply ( _in ) ;
            }
           return;
           
        }
           
        
        ServantObject __so = _servant_preinvoke ("_set_IscenarioName", _opsClass ) ;
        if ( __so == null )
        {
            IscenarioName (newIscenarioName);
            return;
        }
    
        IReposBusObjSpecVerbOperations __self = (IReposBusObjSpecVerbOperations) __so.servant;
        try 
        {
            __self.IscenarioName(newIscenarioName);
        } 
        finally 
        {
            _servant_postinvoke ( __so ) ;
        }
    }

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
        "IDL:PrideTia/IReposBusObjSpecVerb:1.0"};
        
    /**
     * Returns a copy of the repository id list, so callers cannot alter the shared static array.
     * Its single entry names the IDL interface this stub speaks for.
     */
    public String[] _ids ()
    { 
     return (String[])__ids.clone ();
    }

    /**
     * Restores a deserialized stub. The stream holds only the stringified reference that
     * writeObject produced, and an ORB turns it back into an object whose delegate this stub
     * adopts.
     */
    private void readObject (java.io.ObjectInputStream s)
    {
      try {
        String str = s.readUTF ();
        String[] args = null;
        java.util.Properties props = null;
        // ORB.init with null arguments and properties creates a default ORB each time this method
        // runs.
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
        org.omg.CORBA.Object obj = orb.string_to_object (str);
        // Only the delegate is kept; the temporary object returned by string_to_object is not
        // stored.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
        _set_delegate (delegate);
      } catch (IOException e) {
        // a failed read leaves the stub without a delegate
      }
    }

    /**
     * Serializes the stub as one UTF string holding its stringified object reference, the form
     * readObject reads back.
     */
    private void writeObject (java.io.ObjectOutputStream s)
    {
        String[] args = null;
        java.util.Properties props = null;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
      try {
        // The string encodes the object reference only, not the attribute values. Producing it
        // needs a delegate on this stub.
        String str = orb.object_to_string (this);
        s.writeUTF (str);
      } catch (IOException e) {
        // write failures are ignored
      }
    }

    // Class bytes for the impl upcall.
    public static final Class _opsClass = (_IReposBusObjSpecVerbStub.operationsClassCache == null)
       ? _IReposBusObjSpecVerbStub.operationsClassCache = 
	              _IReposBusObjSpecVerbStub.loadClass ("PrideTia.IReposBusObjSpecVerbOperations")
       : _IReposBusObjSpecVerbStub.operationsClassCache ;
    /**
     * Static initializers run in text order, so when _opsClass is computed this field still holds
     * its default null. The initializer therefore loads the class and stores it here as well.
     */
    static java.lang.Class operationsClassCache ;

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, which a static
     * initializer may throw. A failure leaves this stub class unusable.
     */
    private static java.lang.Class loadClass (java.lang.String className)
    {
        try 
        {
            return java.lang.Class.forName (className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError (e.getMessage());
        }
    }
} // class _IReposBusObjSpecVerbStub
