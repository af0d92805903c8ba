/*
 * Receives remote requests for a repository blob object and dispatches them to the subclass's
 * methods through the name-to-case table in _methods. Setters unmarshal one argument and send an
 * empty reply, and getters call the method and marshal its result. The save, update, delete and
 * retrieve operations take no arguments at all. Cases whose operations declare ICwServerException
 * or ICwServerNullException turn a thrown exception into an exception reply; the others let any
 * failure propagate.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposBlob requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposBlobPOA extends org.omg.PortableServer.Servant
 implements IReposBlobOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Returns this servant's reference narrowed to IReposBlob; the overload with an ORB ties the
   * servant to that ORB first.
   */
  public IReposBlob _this()
  {
    return IReposBlobHelper.narrow(
    super._this_object());
  }

  public IReposBlob _this(org.omg.CORBA.ORB orb)
  {
    return IReposBlobHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Returns a copy so the static id list cannot be altered; poa and objectId are unused.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposBlob:1.0"
	};

  /**
   * Keys are the exact operation names clients send, and the values 0 to 15 select the switch
   * cases below.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IsetBlob", 0);
    _methods.put ("IsetText", 1);
    _methods.put ("IsetComponentType", 2);
    _methods.put ("IgetComponentType", 3);
    _methods.put ("IsetId", 4);
    _methods.put ("IgetId", 5);
    _methods.put ("IsetDataType", 6);
    _methods.put ("IgetDataType", 7);
    _methods.put ("IsetFlags", 8);
    _methods.put ("IgetFlags", 9);
    _methods.put ("Isave", 10);
    _methods.put ("Iupdate", 11);
    _methods.put ("Idelete", 12);
    _methods.put ("Iretrieve", 13);
    _methods.put ("IgetText", 14);
    _methods.put ("IgetBlob", 15);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Unknown operation names are rejected with BAD_OPERATION before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposBlob/IsetBlob
       {
         // The blob is read as a byte sequence through IByteArrayHelper and passed to the servant
         // as a byte array.
         byte[] blob = IByteArrayHelper.read (in);
         this.IsetBlob (blob);
         out = $rh.createReply();
         break;
       }

       case 1:  // PrideTia/IReposBlob/IsetText
       {
         // Text travels as a wide string, unlike the component type and id, which use read_string;
         // IgetText replies with write_wstring to match.
         String text = in.read_wstring ();
         this.IsetText (text);
         out = $rh.createReply();
         break;
       }

       case 2:  // PrideTia/IReposBlob/IsetComponentType
       {
         try {
           String componentType = in.read_string ();
           this.IsetComponentType (componentType);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // PrideTia/IReposBlob/IgetComponentType
       {
         String $result = null;
         $result = this.IgetComponentType ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 4:  // PrideTia/IReposBlob/IsetId
       {
         // IsetId declares no exception, so it has no try block, and a failure in it is not turned
         // into a user exception reply.
         String id = in.read_string ();
         this.IsetId (id);
         out = $rh.createReply();
         break;
       }

       case 5:  // PrideTia/IReposBlob/IgetId
       {
         String $result = null;
         $result = this.IgetId ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 6:  // PrideTia/IReposBlob/IsetDataType
       {
         try {
           int dataType = in.read_long ();
           this.IsetDataType (dataType);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // PrideTia/IReposBlob/IgetDataType
       {
         int $result = 0;
         $result = this.IgetDataType ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 8:  // PrideTia/IReposBlob/IsetFlags
       {
         int flags = in.read_long ();
         this.IsetFlags (flags);
         out = $rh.createReply();
         break;
       }

       case 9:  // PrideTia/IReposBlob/IgetFlags
       {
         int $result = 0;
         $result = this.IgetFlags ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 10:  // PrideTia/IReposBlob/Isave
       {
         try {
           // Isave, Iupdate, Idelete and Iretrieve read nothing from in, so any data they use must
           // already be held by the servant.
           this.Isave ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // PrideTia/IReposBlob/Iupdate
       {
         try {
           this.Iupdate ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // PrideTia/IReposBlob/Idelete
       {
         try {
           this.Idelete ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // PrideTia/IReposBlob/Iretrieve
       {
         try {
           this.Iretrieve ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 14:  // PrideTia/IReposBlob/IgetText
       {
         String $result = null;
         $result = this.IgetText ();
         out = $rh.createReply();
         out.write_wstring ($result);
         break;
       }

       case 15:  // PrideTia/IReposBlob/IgetBlob
       {
         try {
           byte[] $result = null;
           // If IgetBlob throws ICwServerNullException, no normal reply is created and the catch
           // writes the exception instead.
           $result = this.IgetBlob ();
           out = $rh.createReply();
           IByteArrayHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         // Reached only for a table value without a case; the table holds 0 to 15, and each of
         // these has a case.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Each case sets out before breaking, so the returned reply is never null.
    return out;
  } // _invoke

} // class IReposBlobPOA
