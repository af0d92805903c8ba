/*
 * A client-side proxy for the IPerfMonitorEngine interface over CORBA. Each operation either
 * marshals its arguments into a request on the object's delegate and unmarshals the reply, or,
 * when the delegate reports the target as co-located, passes the call straight to the servant
 * obtained through _servant_preinvoke. All operations follow one pattern: a remote branch that
 * maps reply exceptions (ICxAccessError user exceptions, unknown exceptions, remarshal requests)
 * back to Java throws, and a local branch bracketed by preinvoke and postinvoke. The delegate must
 * be set, through the Delegate constructor or deserialisation, before any operation is called.
 * Serialisation stores the object reference as a string and rebuilds the delegate from it on read.
 */
package TalvoDex;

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
 * Every operation reaches the ORB only through the inherited delegate; the stub keeps no per-call
 * state in its own fields.
 */
public class _IPerfMonitorEngineStub extends ObjectImpl implements IPerfMonitorEngine {
   /**
    * Repository ids returned by _ids(); the single entry identifies the IDL interface this stub
    * implements.
    */
   private static String[] __ids = {
      "IDL:TalvoDex/IPerfMonitorEngine:1.0"
   };
   /**
    * Operations class passed to _servant_preinvoke so a co-located servant can be checked against
    * it. When this initialiser runs during class initialisation, opsClassCache still holds its
    * default null because it is declared later. The ternary therefore always takes the
    * classForName branch and also stores the result in the cache.
    */
   public static final Class _opsClass = _IPerfMonitorEngineStub.opsClassCache == null ? (_IPerfMonitorEngineStub.opsClassCache = classForName("TalvoDex.IPerfMonitorEngineOperations")) : _IPerfMonitorEngineStub.opsClassCache;
   /**
    * Has no initialiser of its own, so it keeps the value assigned while _opsClass was set up.
    */
   static Class opsClassCache;

   /**
    * Leaves the delegate unset; it must be supplied with _set_delegate or through readObject
    * before any operation, since every call goes through the delegate.
    */
   public _IPerfMonitorEngineStub() {
   }

   /**
    * Binds the stub to the given delegate, through which all requests and local-servant checks are
    * made.
    */
   public _IPerfMonitorEngineStub(final Delegate delegate) {
      this._set_delegate(delegate);
   }

   /**
    * Opens a session for the given credentials. Each branch inside the loop either returns or
    * throws, so the body runs once; a retry happens by calling this method again from the top,
    * which builds a new request.
    */
   @Override
public IInterchangePerfMonitorSession IgetInterchangePerfMonitorSession(final String user, final String pass)
		throws ICxAccessError {
      while(true) {
         // _is_local asks the delegate whether the servant lives in this process; if so,
         // marshalling is skipped entirely.
         if (!this._is_local()) {
            InputStream _in = null;

            try {
               // The true flag marks a two-way call, so _invoke waits for and returns the reply
               // stream.
               OutputStream _out = this._request("IgetInterchangePerfMonitorSession", true);

               // Arguments are written as wide strings in this order, user then pass, and the
               // receiving side must read them in the same order.
               _out.write_wstring(user);
               _out.write_wstring(pass);

               _in = this._invoke(_out);
               return IInterchangePerfMonitorSessionHelper.read(_in);
            } catch (ApplicationException e) {
               // Assigning the exception's stream to _in lets the finally block release that reply
               // as well.
               _in = e.getInputStream();
               String _id = e.getId();
               // Only an exception whose repository id matches ICxAccessError is turned back into
               // that typed exception; any other user exception id becomes a CORBA UNKNOWN
               // carrying the id in its message.
               if (_id.equals(ICxAccessErrorHelper.id())) {
                  throw ICxAccessErrorHelper.read(_in);
               }

               throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _exception) {
               // The ORB asked for the request to be marshalled again, for example after a
               // location forward; recursing rebuilds the request from scratch with the same
               // arguments.
               return this.IgetInterchangePerfMonitorSession(user, pass);
            } catch (UnknownException _exception) {
               // UnknownException wraps a non-CORBA throwable from the server side. Errors and
               // RuntimeExceptions are unwrapped so callers see the original type, while a checked
               // original stays wrapped because this method cannot declare it.
               Throwable originalEx = _exception.originalEx;
               if (originalEx instanceof Error) {
                  throw (Error)originalEx;
               }

               if (originalEx instanceof RuntimeException) {
                  throw (RuntimeException)originalEx;
               }

               throw _exception;
            } finally {
               // Runs on success and failure alike; _in is still null here if _request or _invoke
               // threw before any reply was obtained.
               this._releaseReply(_in);
            }
         } else {
            // The operation name and operations class let the delegate confirm the servant
            // supports this call; the returned ServantObject gives direct access to the servant.
            ServantObject _so = this._servant_preinvoke("IgetInterchangePerfMonitorSession", _opsClass);
            // A null result means the servant cannot be used locally for this call, so the method
            // is re-entered and _is_local is asked again.
            if (_so == null) {
               return this.IgetInterchangePerfMonitorSession(user, pass);
            }

            try {
               // Exceptions thrown by the servant, including ICxAccessError, pass straight through
               // to the caller with no mapping.
               return ((IPerfMonitorEngineOperations)_so.servant).IgetInterchangePerfMonitorSession(user, pass);
            } finally {
               // Every successful preinvoke must be paired with postinvoke, so it sits in finally
               // and runs even when the servant throws.
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Ends a session. The interface declares no user exceptions here, so every ApplicationException
    * on the remote path becomes UNKNOWN.
    */
   @Override
public void IcloseSession(final IInterchangePerfMonitorSession sess) {
      while(true) {
         if (!this._is_local()) {
            InputStream _in = null;

            try {
               OutputStream _out = this._request("IcloseSession", true);
               // The session is marshalled by its helper. The reply carries no result, so _invoke
               // is needed only to wait for completion and surface exceptions.
               IInterchangePerfMonitorSessionHelper.write(_out, sess);
               _in = this._invoke(_out);
               return;
            } catch (ApplicationException e) {
               _in = e.getInputStream();
               String _id = e.getId();
               throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _exception) {
               // After the retry completes, return ends this call; the retry's own exceptions
               // propagate unchanged.
               this.IcloseSession(sess);
               return;
            } catch (UnknownException _exception) {
               Throwable originalEx = _exception.originalEx;
               if (originalEx instanceof Error) {
                  throw (Error)originalEx;
               }

               if (originalEx instanceof RuntimeException) {
                  throw (RuntimeException)originalEx;
               }

               throw _exception;
            } finally {
               this._releaseReply(_in);
            }
         } else {
            ServantObject _so = this._servant_preinvoke("IcloseSession", _opsClass);
            // As in the other operations, a null ServantObject sends the call back through the top
            // of the method.
            if (_so == null) {
               this.IcloseSession(sess);
               return;
            }

            try {
               ((IPerfMonitorEngineOperations)_so.servant).IcloseSession(sess);
               return;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Same request and reply shape as IgetInterchangePerfMonitorSession, sent under the operation
    * name "login"; only that name tells the server which operation to run.
    */
   @Override
public IInterchangePerfMonitorSession login(final String user, final String pass) throws ICxAccessError {
      while(true) {
         if (!this._is_local()) {
            InputStream _in = null;

            try {
               // The operation name string must match the server's operation exactly, since the
               // ORB dispatches on it.
               OutputStream _out = this._request("login", true);

               _out.write_wstring(user);
               _out.write_wstring(pass);

               _in = this._invoke(_out);
               return IInterchangePerfMonitorSessionHelper.read(_in);
            } catch (ApplicationException e) {
               _in = e.getInputStream();
               String _id = e.getId();
               if (_id.equals(ICxAccessErrorHelper.id())) {
                  throw ICxAccessErrorHelper.read(_in);
               }

               throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _exception) {
               return this.login(user, pass);
            } catch (UnknownException _exception) {
               Throwable originalEx = _exception.originalEx;
               if (originalEx instanceof Error) {
                  throw (Error)originalEx;
               }

               if (originalEx instanceof RuntimeException) {
                  throw (RuntimeException)originalEx;
               }

               throw _exception;
            } finally {
               this._releaseReply(_in);
            }
         } else {
            ServantObject _so = this._servant_preinvoke("login", _opsClass);
            if (_so == null) {
               return this.login(user, pass);
            }

            try {
               return ((IPerfMonitorEngineOperations)_so.servant).login(user, pass);
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Marshalling is identical to login; the second argument is sent exactly as received, and the
    * stub applies no encryption to encryptedPass itself.
    */
   @Override
public IInterchangePerfMonitorSession securelogin(final String user, final String encryptedPass) throws ICxAccessError {
      while(true) {
         if (!this._is_local()) {
            InputStream _in = null;

            try {
               OutputStream _out = this._request("securelogin", true);

               _out.write_wstring(user);
               _out.write_wstring(encryptedPass);

               _in = this._invoke(_out);
               return IInterchangePerfMonitorSessionHelper.read(_in);
            } catch (ApplicationException e) {
               _in = e.getInputStream();
               String _id = e.getId();
               if (_id.equals(ICxAccessErrorHelper.id())) {
                  throw ICxAccessErrorHelper.read(_in);
               }

               throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _exception) {
               return this.securelogin(user, encryptedPass);
            } catch (UnknownException _exception) {
               Throwable originalEx = _exception.originalEx;
               if (originalEx instanceof Error) {
                  throw (Error)originalEx;
               }

               if (originalEx instanceof RuntimeException) {
                  throw (RuntimeException)originalEx;
               }

               throw _exception;
            } finally {
               this._releaseReply(_in);
            }
         } else {
            ServantObject _so = this._servant_preinvoke("securelogin", _opsClass);
            if (_so == null) {
               return this.securelogin(user, encryptedPass);
            }

            try {
               return ((IPerfMonitorEngineOperations)_so.servant).securelogin(user, encryptedPass);
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Unlike IcloseSession, this operation may raise ICxAccessError, so that id is mapped back
    * before falling through to UNKNOWN.
    */
   @Override
public void logout(final IInterchangePerfMonitorSession sess) throws ICxAccessError {
      while(true) {
         if (!this._is_local()) {
            InputStream _in = null;

            try {
               OutputStream _out = this._request("logout", true);
               IInterchangePerfMonitorSessionHelper.write(_out, sess);
               _in = this._invoke(_out);
               return;
            } catch (ApplicationException e) {
               _in = e.getInputStream();
               String _id = e.getId();
               if (_id.equals(ICxAccessErrorHelper.id())) {
                  throw ICxAccessErrorHelper.read(_in);
               }

               throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _exception) {
               this.logout(sess);
               return;
            } catch (UnknownException _exception) {
               Throwable originalEx = _exception.originalEx;
               if (originalEx instanceof Error) {
                  throw (Error)originalEx;
               }

               if (originalEx instanceof RuntimeException) {
                  throw (RuntimeException)originalEx;
               }

               throw _exception;
            } finally {
               this._releaseReply(_in);
            }
         } else {
            ServantObject _so = this._servant_preinvoke("logout", _opsClass);
            if (_so == null) {
               this.logout(sess);
               return;
            }

            try {
               ((IPerfMonitorEngineOperations)_so.servant).logout(sess);
               return;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Sends the user as a wide string followed by two octet sequences written by IByteArrayHelper,
    * pass before key; swapping the writes would swap the values on the server side.
    */
   @Override
public IInterchangePerfMonitorSession encryptedLogin(final String user, final byte[] encryptedPass, final byte[] encryptedKey)
		throws ICxAccessError {
      while(true) {
         if (!this._is_local()) {
            InputStream _in = null;

            try {
               OutputStream _out = this._request("encryptedLogin", true);

               _out.write_wstring(user);
               IByteArrayHelper.write(_out, encryptedPass);
               IByteArrayHelper.write(_out, encryptedKey);

               _in = this._invoke(_out);
               return IInterchangePerfMonitorSessionHelper.read(_in);
            } catch (ApplicationException e) {
               _in = e.getInputStream();
               String _id = e.getId();
               if (_id.equals(ICxAccessErrorHelper.id())) {
                  throw ICxAccessErrorHelper.read(_in);
               }

               throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _exception) {
               return this.encryptedLogin(user, encryptedPass, encryptedKey);
            } catch (UnknownException _exception) {
               Throwable originalEx = _exception.originalEx;
               if (originalEx instanceof Error) {
                  throw (Error)originalEx;
               }

               if (originalEx instanceof RuntimeException) {
                  throw (RuntimeException)originalEx;
               }

               throw _exception;
            } finally {
               this._releaseReply(_in);
            }
         } else {
            ServantObject _so = this._servant_preinvoke("encryptedLogin", _opsClass);
            if (_so == null) {
               return this.encryptedLogin(user, encryptedPass, encryptedKey);
            }

            try {
               return ((IPerfMonitorEngineOperations)_so.servant).encryptedLogin(user, encryptedPass, encryptedKey);
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Takes no arguments, so the request body is empty and the reply holds one wide string. No user
    * exceptions are declared, so any ApplicationException becomes UNKNOWN.
    */
   @Override
public String getUserRegistry() {
      while(true) {
         if (!this._is_local()) {
            InputStream _in = null;

            try {
               OutputStream _out = this._request("getUserRegistry", true);
               _in = this._invoke(_out);
               return _in.read_wstring();
            } catch (ApplicationException e) {
               _in = e.getInputStream();
               String _id = e.getId();
               throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _exception) {
               return this.getUserRegistry();
            } catch (UnknownException _exception) {
               Throwable originalEx = _exception.originalEx;
               if (originalEx instanceof Error) {
                  throw (Error)originalEx;
               }

               if (originalEx instanceof RuntimeException) {
                  throw (RuntimeException)originalEx;
               }

               throw _exception;
            } finally {
               this._releaseReply(_in);
            }
         } else {
            ServantObject _so = this._servant_preinvoke("getUserRegistry", _opsClass);
            if (_so == null) {
               return this.getUserRegistry();
            }

            try {
               return ((IPerfMonitorEngineOperations)_so.servant).getUserRegistry();
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   @Override
public byte[] getPublicKey() throws ICxAccessError {
      while(true) {
         if (!this._is_local()) {
            InputStream _in = null;

            try {
               OutputStream _out = this._request("getPublicKey", true);
               _in = this._invoke(_out);
               // The key bytes are read with the same helper that writes byte arrays in
               // encryptedLogin, so both directions share one sequence encoding.
               byte[] r = IByteArrayHelper.read(_in);
               return r;
            } catch (ApplicationException e) {
               _in = e.getInputStream();
               String _id = e.getId();
               if (_id.equals(ICxAccessErrorHelper.id())) {
                  throw ICxAccessErrorHelper.read(_in);
               }

               throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _exception) {
               return this.getPublicKey();
            } catch (UnknownException _exception) {
               Throwable originalEx = _exception.originalEx;
               if (originalEx instanceof Error) {
                  throw (Error)originalEx;
               }

               if (originalEx instanceof RuntimeException) {
                  throw (RuntimeException)originalEx;
               }

               throw _exception;
            } finally {
               this._releaseReply(_in);
            }
         } else {
            ServantObject _so = this._servant_preinvoke("getPublicKey", _opsClass);
            if (_so == null) {
               return this.getPublicKey();
            }

            try {
               return ((IPerfMonitorEngineOperations)_so.servant).getPublicKey();
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * The reply carries a single wide string; the shape mirrors getUserRegistry, except that
    * ICxAccessError can come back here.
    */
   @Override
public String getPublicKeyAlgorithm() throws ICxAccessError {
      while(true) {
         if (!this._is_local()) {
            InputStream _in = null;

            try {
               OutputStream _out = this._request("getPublicKeyAlgorithm", true);
               _in = this._invoke(_out);
               return _in.read_wstring();
            } catch (ApplicationException e) {
               _in = e.getInputStream();
               String _id = e.getId();
               if (_id.equals(ICxAccessErrorHelper.id())) {
                  throw ICxAccessErrorHelper.read(_in);
               }

               throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _exception) {
               return this.getPublicKeyAlgorithm();
            } catch (UnknownException _exception) {
               Throwable originalEx = _exception.originalEx;
               if (originalEx instanceof Error) {
                  throw (Error)originalEx;
               }

               if (originalEx instanceof RuntimeException) {
                  throw (RuntimeException)originalEx;
               }

               throw _exception;
            } finally {
               this._releaseReply(_in);
            }
         } else {
            ServantObject _so = this._servant_preinvoke("getPublicKeyAlgorithm", _opsClass);
            if (_so == null) {
               return this.getPublicKeyAlgorithm();
            }

            try {
               return ((IPerfMonitorEngineOperations)_so.servant).getPublicKeyAlgorithm();
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   @Override
public String[] _ids() {
      // Returns a copy so a caller that changes the array cannot alter the ids shared by every
      // instance of this stub.
      return (String[])__ids.clone();
   }

   // Restores the delegate from the stringified object reference
   private void readObject(final ObjectInputStream s) {
      try {
         // Reads back the string written by writeObject. ORB.init with null arguments and
         // properties gives an ORB with default settings, which turns the string into an object
         // reference whose delegate this stub then adopts.
         String str = s.readUTF();
         org.omg.CORBA.Object obj = ORB.init((String[]) null,
				null).string_to_object(str);
         // The cast assumes string_to_object returned an ObjectImpl; otherwise a
         // ClassCastException escapes readObject.
         org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
         this._set_delegate(delegate);
      } catch (IOException e) {
      }

   }

   /**
    * Stores the reference as the ORB's stringified form through writeUTF, which readObject turns
    * back into a delegate.
    */
   private void writeObject(final ObjectOutputStream s) {
      try {
         String str = ORB.init((String[]) null,
				null).object_to_string(this);
         s.writeUTF(str);
      } catch (IOException e) {
      }

   }

   /**
    * Loads a class by name and turns ClassNotFoundException into an unchecked NoClassDefFoundError
    * with the same message, so the method can be used in the static field initialiser above, which
    * cannot throw checked exceptions.
    */
   static Class classForName(final String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
