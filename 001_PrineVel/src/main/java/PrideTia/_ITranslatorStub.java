/*
 * Client-side CORBA stub for the PrideTia ITranslator interface, whose operations take
 * business-object attribute arrays and names and return a string or an int. Each operation checks
 * whether the delegate can reach a servant in this ORB. If not, it marshals the arguments in IDL
 * order, invokes the request and reads the result; otherwise it casts the collocated servant to
 * ITranslatorOperations and calls it between preinvoke and postinvoke. Every operation treats
 * ICxServerError as its only declared exception and maps any other user exception to UNKNOWN. The
 * delegate, set by a constructor or restored by readObject, is the only per-instance state, and
 * _opsClass is shared and resolved once.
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

public class _ITranslatorStub
  extends ObjectImpl
  implements ITranslator
{
  public _ITranslatorStub()
  {
  }

  /**
   * Attaches the given delegate; the stub cannot send or route calls until a delegate is present,
   * so the no-argument form relies on one being set later, for example by readObject.
   */
  public _ITranslatorStub( Delegate delegate )
  {
    _set_delegate( delegate );
  }

  public int IconversionLevel( String requesterBOName, String providerBOName )
    throws ICxServerError
  {
    // Remote path: taken whenever the delegate reports that no servant is available in this ORB.
    if( !_is_local() ) {
      InputStream $in = null;
      try {
        // The two business-object names go out as narrow strings in parameter order, and the int
        // result is read as an IDL long.
        OutputStream $out = _request( "IconversionLevel", true );
        $out.write_string( requesterBOName );
        $out.write_string( providerBOName );
        $in = _invoke( $out );
        int $result = $in.read_long();
        return $result;
      }
      catch( ApplicationException $ex ) {
        // On a user exception the reply stream comes from the exception itself; assigning it to
        // $in lets the finally block release it after any helper has read from it.
        $in = $ex.getInputStream();
        String _id = $ex.getId();
        if( _id.equals( ICxServerErrorHelper.id() ) ) {
          throw ICxServerErrorHelper.read( $in );
        }
        throw new UNKNOWN( "Unexpected User Exception: "+_id );
      }
      catch( RemarshalException $rm ) {
        // Retries by reissuing the whole call with the same arguments, so the ORB can rebuild the
        // request, possibly against a different target.
        return IconversionLevel(requesterBOName,providerBOName);
      }
      catch( UnknownException $e ) {
        // The ORB wraps non-CORBA server exceptions; a RuntimeException or Error inside is
        // rethrown as itself, and any other cause leaves the UnknownException as it was.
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
    ServantObject $so = _servant_preinvoke( "IconversionLevel", _opsClass );
    // No usable local servant was returned, so the call starts again and may take the remote path
    // this time.
    if( $so == null ) {
      return IconversionLevel(requesterBOName,providerBOName);
    }
    try {
      return ((ITranslatorOperations)$so.servant).IconversionLevel(requesterBOName,providerBOName);
    }
    finally {
      // Always balances the preinvoke, whether the servant returns normally or throws
      // ICxServerError or a runtime exception.
      _servant_postinvoke( $so );
    }
  }

  public String IcallSubMap( BusObjAttr[] srcAttrArray, BusObjAttr[] trgAttrArray, String repName, String trsdataString, String option )
    throws ICxServerError
  {
    if( !_is_local() ) {
      InputStream $in = null;
      try {
        // Both attribute arrays are written by BOAttrArrayHelper, source first, then target,
        // followed by the three strings; the servant reads them back in exactly this order.
        OutputStream $out = _request( "IcallSubMap", true );
        BOAttrArrayHelper.write( $out, srcAttrArray );
        BOAttrArrayHelper.write( $out, trgAttrArray );
        $out.write_string( repName );
        $out.write_string( trsdataString );
        $out.write_string( option );
        $in = _invoke( $out );
        String $result = $in.read_string();
        return $result;
      }
      catch( ApplicationException $ex ) {
        $in = $ex.getInputStream();
        String _id = $ex.getId();
        // Only an exception whose repository id matches ICxServerErrorHelper is decoded and thrown
        // as ICxServerError; its fields are read from the reply stream before it is released.
        if( _id.equals( ICxServerErrorHelper.id() ) ) {
          throw ICxServerErrorHelper.read( $in );
        }
        throw new UNKNOWN( "Unexpected User Exception: "+_id );
      }
      catch( RemarshalException $rm ) {
        return IcallSubMap(srcAttrArray,trgAttrArray,repName,trsdataString,option);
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
    ServantObject $so = _servant_preinvoke( "IcallSubMap", _opsClass );
    if( $so == null ) {
      return IcallSubMap(srcAttrArray,trgAttrArray,repName,trsdataString,option);
    }
    try {
      return ((ITranslatorOperations)$so.servant).IcallSubMap(srcAttrArray,trgAttrArray,repName,trsdataString,option);
    }
    finally {
      _servant_postinvoke( $so );
    }
  }

  public String Icopy( BusObjAttr[] srcAttrArray, BusObjAttr[] trgAttrArray )
    throws ICxServerError
  {
    if( !_is_local() ) {
      InputStream $in = null;
      try {
        // Icopy, Ijoin and Isplit share this shape: two attribute arrays in, one string out; only
        // the operation name sent in the request differs.
        OutputStream $out = _request( "Icopy", true );
        BOAttrArrayHelper.write( $out, srcAttrArray );
        BOAttrArrayHelper.write( $out, trgAttrArray );
        $in = _invoke( $out );
        String $result = $in.read_string();
        return $result;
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
        return Icopy(srcAttrArray,trgAttrArray);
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
    ServantObject $so = _servant_preinvoke( "Icopy", _opsClass );
    if( $so == null ) {
      return Icopy(srcAttrArray,trgAttrArray);
    }
    try {
      return ((ITranslatorOperations)$so.servant).Icopy(srcAttrArray,trgAttrArray);
    }
    finally {
      _servant_postinvoke( $so );
    }
  }

  public String Ijoin( BusObjAttr[] srcAttrArray, BusObjAttr[] trgAttrArray )
    throws ICxServerError
  {
    if( !_is_local() ) {
      InputStream $in = null;
      try {
        // The operation name must match the IDL operation exactly, because the server dispatches
        // on this string.
        OutputStream $out = _request( "Ijoin", true );
        BOAttrArrayHelper.write( $out, srcAttrArray );
        BOAttrArrayHelper.write( $out, trgAttrArray );
        $in = _invoke( $out );
        String $result = $in.read_string();
        return $result;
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
        return Ijoin(srcAttrArray,trgAttrArray);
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
    ServantObject $so = _servant_preinvoke( "Ijoin", _opsClass );
    if( $so == null ) {
      return Ijoin(srcAttrArray,trgAttrArray);
    }
    try {
      return ((ITranslatorOperations)$so.servant).Ijoin(srcAttrArray,trgAttrArray);
    }
    finally {
      _servant_postinvoke( $so );
    }
  }

  public String Isplit( BusObjAttr[] srcAttrArray, BusObjAttr[] trgAttrArray )
    throws ICxServerError
  {
    if( !_is_local() ) {
      InputStream $in = null;
      try {
        // Same marshalling as Icopy and Ijoin; any change to BOAttrArrayHelper's wire format
        // affects all of these operations at once.
        OutputStream $out = _request( "Isplit", true );
        BOAttrArrayHelper.write( $out, srcAttrArray );
        BOAttrArrayHelper.write( $out, trgAttrArray );
        $in = _invoke( $out );
        String $result = $in.read_string();
        return $result;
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
        return Isplit(srcAttrArray,trgAttrArray);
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
    ServantObject $so = _servant_preinvoke( "Isplit", _opsClass );
    if( $so == null ) {
      return Isplit(srcAttrArray,trgAttrArray);
    }
    try {
      return ((ITranslatorOperations)$so.servant).Isplit(srcAttrArray,trgAttrArray);
    }
    finally {
      _servant_postinvoke( $so );
    }
  }

  private static String[] __ids = {
    "IDL:PrideTia/ITranslator:1.0"
  };

  /**
   * Clones the static array so that changes made by a caller do not alter the repository id this
   * stub reports for every instance.
   */
  public String[] _ids()
  {
    return (String[]) __ids.clone();
  }

  /**
   * Deserialization restores the object reference from its stringified form; ORB.init with null
   * arguments supplies the ORB used to resolve it, and the stub then shares the resolved object's
   * delegate.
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

  /**
   * Writes the stub as the stringified reference produced by the ORB, so only the reference, not
   * any call state, is serialized.
   */
  private void writeObject( ObjectOutputStream s )
  {
    try {
      String str = ORB.init((String[]) null,null).object_to_string(this);
      s.writeUTF(str);
    }
    catch (IOException e) {}
  }

  /**
   * Turns a checked ClassNotFoundException into an error, since it runs inside a static
   * initializer that cannot throw checked exceptions.
   */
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
   * Evaluated once when the class is initialized; the collocated path passes it to
   * _servant_preinvoke as the expected servant type.
   */
  public static final java.lang.Class _opsClass =
    ( cachedOpsClass != null ) ? cachedOpsClass :
    ( cachedOpsClass = loadClass( "PrideTia.ITranslatorOperations" ) );

}
