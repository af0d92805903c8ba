/*
 * Client-side CORBA stub for the PrideTia ITransactionStep interface. Each public operation does
 * one of two things. It marshals its arguments into a request, sends the request through the
 * delegate and unmarshals the reply. Or, when the delegate reports a collocated servant, it calls
 * the ITransactionStepOperations implementation directly. The delegate, set by the constructor or
 * by deserialization, is the only state the calls share. Remote failures are mapped the same way
 * everywhere: a declared ICxServerError is read back from the reply, any other user exception
 * becomes UNKNOWN, and a remarshal request reissues the same call.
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

public class _ITransactionStepStub
  extends ObjectImpl
  implements ITransactionStep
{
  public _ITransactionStepStub()
  {
  }

  /**
   * Binds the stub to an existing delegate; the no-argument constructor leaves it unset, so calls
   * on such a stub depend on a delegate being set later, for example by readObject.
   */
  public _ITransactionStepStub( Delegate delegate )
  {
    _set_delegate( delegate );
  }

  public String IgetConnectorName()
  {
    // _is_local asks the delegate whether the target servant lives in this ORB; only when it does
    // not is a request marshalled and sent.
    if( !_is_local() ) {
      InputStream $in = null;
      try {
        // The true flag asks for a reply, so _invoke waits until the reply stream is available;
        // the single string result is then read from it.
        OutputStream $out = _request( "IgetConnectorName", true );
        $in = _invoke( $out );
        String $result = $in.read_string();
        return $result;
      }
      catch( ApplicationException $ex ) {
        // The reply stream is kept in $in so the finally block releases it, even though this
        // operation declares no user exception to read from it.
        $in = $ex.getInputStream();
        String _id = $ex.getId();
        throw new UNKNOWN( "Unexpected User Exception: "+_id );
      }
      catch( RemarshalException $rm ) {
        // A remarshal means the ORB wants the request rebuilt; the call simply starts again from
        // the top, including the local check.
        return IgetConnectorName();
      }
      catch( UnknownException $e ) {
        // Unwraps a server-side exception so unchecked exceptions and errors reach the caller with
        // their original type; anything else is rethrown still wrapped.
        Throwable $ex = $e.originalEx;
        if( $ex instanceof RuntimeException ) {
          throw (RuntimeException)$ex;
        }
        if( $ex instanceof Error ) {
          throw (Error)$ex;
        }
        throw $e;
      }
      finally {
        _releaseReply( $in );
      }
    }
    // Collocated servant: call it directly
    ServantObject $so = _servant_preinvoke( "IgetConnectorName", _opsClass );
    // A null ServantObject means the servant cannot be used locally right now, so the method
    // restarts, where _is_local may now route it remotely.
    if( $so == null ) {
      return IgetConnectorName();
    }
    try {
      return ((ITransactionStepOperations)$so.servant).IgetConnectorName();
    }
    finally {
      // Paired with _servant_preinvoke on every exit path, including when the servant throws.
      _servant_postinvoke( $so );
    }
  }

  public String IgetTransactionName()
  {
    if( !_is_local() ) {
      InputStream $in = null;
      try {
        OutputStream $out = _request( "IgetTransactionName", true );
        $in = _invoke( $out );
        String $result = $in.read_string();
        return $result;
      }
      catch( ApplicationException $ex ) {
        $in = $ex.getInputStream();
        String _id = $ex.getId();
        throw new UNKNOWN( "Unexpected User Exception: "+_id );
      }
      catch( RemarshalException $rm ) {
        return IgetTransactionName();
      }
      catch( UnknownException $e ) {
        Throwable $ex = $e.originalEx;
        if( $ex instanceof RuntimeException ) {
          throw (RuntimeException)$ex;
        }
        if( $ex instanceof Error ) {
          throw (Error)$ex;
        }
        throw $e;
      }
      finally {
        _releaseReply( $in );
      }
    }
    ServantObject $so = _servant_preinvoke( "IgetTransactionName", _opsClass );
    if( $so == null ) {
      return IgetTransactionName();
    }
    try {
      return ((ITransactionStepOperations)$so.servant).IgetTransactionName();
    }
    finally {
      _servant_postinvoke( $so );
    }
  }

  public int IgetSequenceNumber()
  {
    if( !_is_local() ) {
      InputStream $in = null;
      try {
        OutputStream $out = _request( "IgetSequenceNumber", true );
        $in = _invoke( $out );
        // An IDL long is 32 bits, so it maps directly to a Java int.
        int $result = $in.read_long();
        return $result;
      }
      catch( ApplicationException $ex ) {
        $in = $ex.getInputStream();
        String _id = $ex.getId();
        throw new UNKNOWN( "Unexpected User Exception: "+_id );
      }
      catch( RemarshalException $rm ) {
        return IgetSequenceNumber();
      }
      catch( UnknownException $e ) {
        Throwable $ex = $e.originalEx;
        if( $ex instanceof RuntimeException ) {
          throw (RuntimeException)$ex;
        }
        if( $ex instanceof Error ) {
          throw (Error)$ex;
        }
        throw $e;
      }
      finally {
        _releaseReply( $in );
      }
    }
    ServantObject $so = _servant_preinvoke( "IgetSequenceNumber", _opsClass );
    if( $so == null ) {
      return IgetSequenceNumber();
    }
    try {
      return ((ITransactionStepOperations)$so.servant).IgetSequenceNumber();
    }
    finally {
      _servant_postinvoke( $so );
    }
  }

  public String IgetBusinessObject( int boNumber )
    throws ICxServerError
  {
    if( !_is_local() ) {
      InputStream $in = null;
      try {
        OutputStream $out = _request( "IgetBusinessObject", true );
        // boNumber is marshalled as an IDL long before the invoke; the result comes back as a wide
        // string, unlike the narrow strings returned by the other getters.
        $out.write_long( boNumber );
        $in = _invoke( $out );
        String $result = $in.read_wstring();
        return $result;
      }
      catch( ApplicationException $ex ) {
        $in = $ex.getInputStream();
        String _id = $ex.getId();
        // ICxServerError is the one declared exception: its repository id is compared with the
        // helper's, and the exception body is read from the same reply stream.
        if( _id.equals( ICxServerErrorHelper.id() ) ) {
          throw ICxServerErrorHelper.read( $in );
        }
        throw new UNKNOWN( "Unexpected User Exception: "+_id );
      }
      catch( RemarshalException $rm ) {
        return IgetBusinessObject(boNumber);
      }
      catch( UnknownException $e ) {
        Throwable $ex = $e.originalEx;
        if( $ex instanceof RuntimeException ) {
          throw (RuntimeException)$ex;
        }
        if( $ex instanceof Error ) {
          throw (Error)$ex;
        }
        throw $e;
      }
      finally {
        _releaseReply( $in );
      }
    }
    ServantObject $so = _servant_preinvoke( "IgetBusinessObject", _opsClass );
    if( $so == null ) {
      return IgetBusinessObject(boNumber);
    }
    try {
      return ((ITransactionStepOperations)$so.servant).IgetBusinessObject(boNumber);
    }
    finally {
      _servant_postinvoke( $so );
    }
  }

  public void IsetBusinessObject( int boNumber, String format, String value )
    throws ICxServerError
  {
    if( !_is_local() ) {
      InputStream $in = null;
      try {
        // Argument order must match the IDL signature: a long, then format as a wide string, then
        // value as a narrow string.
        OutputStream $out = _request( "IsetBusinessObject", true );
        $out.write_long( boNumber );
        $out.write_wstring( format );
        $out.write_string( value );
        $in = _invoke( $out );
      }
      catch( ApplicationException $ex ) {
        $in = $ex.getInputStream();
        String _id = $ex.getId();
        if( _id.equals( ICxServerErrorHelper.id() ) ) {
          throw ICxServerErrorHelper.read( $in );
        }
        throw new UNKNOWN( "Unexpected User Exception: "+_id );
      }
      catch( RemarshalException $rm ) {
        IsetBusinessObject(boNumber,format,value);
        return;
      }
      catch( UnknownException $e ) {
        Throwable $ex = $e.originalEx;
        if( $ex instanceof RuntimeException ) {
          throw (RuntimeException)$ex;
        }
        if( $ex instanceof Error ) {
          throw (Error)$ex;
        }
        throw $e;
      }
      finally {
        _releaseReply( $in );
      }
      return;
    }
    ServantObject $so = _servant_preinvoke( "IsetBusinessObject", _opsClass );
    if( $so == null ) {
      IsetBusinessObject(boNumber,format,value);
      return;
    }
    try {
      ((ITransactionStepOperations)$so.servant).IsetBusinessObject(boNumber,format,value);
    }
    finally {
      _servant_postinvoke( $so );
    }
  }

  private static String[] __ids = {
    "IDL:PrideTia/ITransactionStep:1.0"
  };

  public String[] _ids()
  {
    // Returns a copy so callers cannot change the shared static repository id list.
    return (String[]) __ids.clone();
  }

  /**
   * Serialization hook: reads the stringified object reference written by writeObject and adopts
   * the delegate of the object the ORB resolves from it.
   */
  private void readObject( ObjectInputStream s )
  {
    try {
      String str = s.readUTF();
      org.omg.CORBA.Object obj = ORB.init((String[]) null,null).string_to_object(str);
      Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _set_delegate(delegate);
    }
    catch (IOException e) {}
  }

  private void writeObject( ObjectOutputStream s )
  {
    try {
      String str = ORB.init((String[]) null,null).object_to_string(this);
      s.writeUTF(str);
    }
    catch (IOException e) {}
  }

  static java.lang.Class loadClass(String name)
  {
    try {
      return java.lang.Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static java.lang.Class cachedOpsClass;

  /**
   * At class initialization cachedOpsClass is still null, so loadClass runs once; a missing
   * operations class surfaces as NoClassDefFoundError.
   */
  public static final java.lang.Class _opsClass =
    ( cachedOpsClass != null ) ? cachedOpsClass :
    ( cachedOpsClass = loadClass( "PrideTia.ITransactionStepOperations" ) );

}
