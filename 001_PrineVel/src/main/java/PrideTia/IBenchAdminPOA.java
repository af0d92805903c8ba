/*
 * Server-side request dispatch for IBenchAdmin servants. _invoke maps the operation name to a case
 * through _methods and reads the argument in the order the caller wrote it. It then runs the
 * subclass's Isync or Iunsync. Neither operation returns a value, so the normal reply has no body.
 * Only an ICwServerException produces a reply with content, written by its helper.
 */
package PrideTia;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class IBenchAdminPOA
    extends Servant
    implements IBenchAdminOperations, InvokeHandler
{

  public IBenchAdmin _this()
  {
    return IBenchAdminHelper.narrow(super._this_object());
  }

  public IBenchAdmin _this(org.omg.CORBA.ORB orb)
  {
    return IBenchAdminHelper.narrow(super._this_object(orb));
  }

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return (String[])__ids.clone();
  }

  private static String[] __ids =
      {
      "IDL:PrideTia/IBenchAdmin:1.0"};

  public OutputStream _invoke(String method, InputStream _in,
                              ResponseHandler handler)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    // quick lookup of operation
    Integer opCode = (Integer)_methods.get(method);
    if (opCode == null)
      throw new org.omg.CORBA.BAD_OPERATION(0,
          org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (opCode.intValue())
    {

      case 0: // PrideTia/IBenchAdmin/Isync

        try
        {
          // Isync takes a single boolean, which is unmarshalled from the request before the
          // subclass method runs.
          boolean _arg0 = _in.read_boolean();
          Isync(_arg0);
          _out = handler.createReply();
        }
        catch (ICwServerException ex)
        {
          _out = handler.createExceptionReply();
          ICwServerExceptionHelper.write(_out, ex);
        }
        break;

      case 1: // PrideTia/IBenchAdmin/Iunsync

        try
        {
          // The double sequence is decoded by doubleSeqHelper into a Java array and passed
          // straight to Iunsync.
          double[] _arg0 = doubleSeqHelper.read(_in);
          Iunsync(_arg0);
          _out = handler.createReply();
        }
        catch (ICwServerException ex)
        {
          _out = handler.createExceptionReply();
          ICwServerExceptionHelper.write(_out, ex);
        }
        break;

      default:
        // This branch is reached only if _methods holds a code without a case; the table's two
        // codes, 0 and 1, both have cases.
        throw new org.omg.CORBA.BAD_OPERATION(0,
            org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }
    return _out;
  }

  private static Hashtable _methods = new Hashtable();

  static {
    _methods.put("Isync", new Integer(0));
    _methods.put("Iunsync", new Integer(1));
  }
}
