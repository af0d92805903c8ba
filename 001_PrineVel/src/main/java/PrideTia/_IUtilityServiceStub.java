/*
 * Client-side proxy for the IUtilityService CORBA interface, whose single operation IgetTranslator
 * takes no arguments and returns an ITranslator object reference. The call either goes out as a
 * two-way request through the stub's delegate or, for a servant in the same ORB, goes directly
 * through the IUtilityServiceOperations type in _opsClass. It retries by calling itself on
 * RemarshalException or a null ServantObject, and maps server exceptions to ICxServerError, CORBA
 * UNKNOWN, or the unwrapped Error or RuntimeException. The stub serializes itself as a stringified
 * object reference.
 */
package PrideTia;

import org.omg.CORBA.ORB;

public class _IUtilityServiceStub extends org.omg.CORBA_2_3.portable.ObjectImpl
  implements PrideTia.IUtilityService
{

  // Constructors
  
  public _IUtilityServiceStub ()
  {
    super();
  }

  public _IUtilityServiceStub (org.omg.CORBA.portable.Delegate delegate)
  {
    super();
    _set_delegate(delegate);
  }


  // IDL operations
  
  // Implementation of operation: IgetTranslator
  public PrideTia.ITranslator IgetTranslator() throws ICxServerError
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
          {
            // No arguments are written, so the request carries only the operation name. The reply
            // holds a single object reference, decoded by ITranslatorHelper.
            org.omg.CORBA.portable.OutputStream _out  = 
              _request("IgetTranslator",true);
            _in = _invoke(_out);
            PrideTia.ITranslator _result = 
              PrideTia.ITranslatorHelper.read(_in);
            return _result;
          }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
          {
            _in = _ex.getInputStream();
            String _exception_id = _ex.getId();
            // ICxServerError is the only declared user exception. A matching repository ID is
            // unmarshalled and thrown, and any other ID becomes CORBA UNKNOWN with that ID in the
            // message.
            if (_exception_id.equals(ICxServerErrorHelper.id()))
                throw ICxServerErrorHelper.read(_in);
            else
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
          }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
          {
            return IgetTranslator();
          }
        catch( org.omg.CORBA.portable.UnknownException _ex )
          {
            Throwable eThrowable = _ex.originalEx;
            if (eThrowable instanceof java.lang.Error) {
                throw (java.lang.Error)eThrowable;
            } else if (eThrowable instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)eThrowable;
	    } else {
                throw _ex;
	    }
          }
      finally 
        {
          // Releases whichever reply stream _in ended up holding, the normal reply or the
          // exception's.
          _releaseReply(_in);
        }
      } 
    else
      {
        // A null result means the servant cannot be used locally right now, and the self-call
        // makes the remote-or-local choice again.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetTranslator",_opsClass);
        if (_so == null)
            return IgetTranslator();
	  try
          {
	    PrideTia.IUtilityServiceOperations _localServant =  ( PrideTia.IUtilityServiceOperations )_so.servant;

            // The servant's ITranslator is returned as is, with no marshalling step between
            // servant and caller.
            return _localServant.IgetTranslator();
          }
        finally
          {
            _servant_postinvoke(_so);			
          }
      }
  }

  // Type-specific CORBA::Object operations
  private static String[] ids = {
    "IDL:PrideTia/IUtilityService:1.0"};

  /**
   * Returns a copy so the shared static repository ID array cannot be changed through the result.
   */
  public String[] _ids()
  { return (String[])ids.clone(); }

  /**
   * Rebuilds the stub from the stringified reference written by writeObject and adopts that
   * reference's delegate.
   */
  private void readObject(java.io.ObjectInputStream is)
  {
    try {
      String str = is.readUTF();
      org.omg.CORBA.Object obj = ORB.init((String[])null,null).string_to_object(str);
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _set_delegate(delegate);
    } catch (java.io.IOException e) {}
  }

  private void writeObject(java.io.ObjectOutputStream os)
  {
    try {
      // The stringified reference must fit within writeUTF's limit of 65535 encoded bytes.
      String str = ORB.init((String[])null,null).object_to_string(this);
      os.writeUTF(str);
    } catch (java.io.IOException e) {}
  }
 // Operations interface a co-located servant must implement
 public static final Class _opsClass = PrideTia.IUtilityServiceOperations.class;

}
