/*
 * Server-side request dispatch for IBusObjSpecSession servants, which have one operation,
 * IgetSerialisedBusObjSpec. _invoke checks the name against _methods. It reads a string array
 * argument with StringArrayHelper and calls the subclass method. It writes the returned array with
 * WStringArrayHelper, or writes an ICwServerException into an exception reply.
 */
package PrideTia;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class IBusObjSpecSessionPOA
    extends Servant
    implements IBusObjSpecSessionOperations, InvokeHandler
{

  public IBusObjSpecSession _this()
  {
    return IBusObjSpecSessionHelper.narrow(super._this_object());
  }

  public IBusObjSpecSession _this(org.omg.CORBA.ORB orb)
  {
    return IBusObjSpecSessionHelper.narrow(super._this_object(orb));
  }

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return (String[])__ids.clone();
  }

  private static String[] __ids =
      {
      "IDL:PrideTia/IBusObjSpecSession:1.0"};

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

      case 0: // PrideTia/IBusObjSpecSession/IgetSerialisedBusObjSpec

        try
        {
          // The argument is read with StringArrayHelper, while the result below is written with
          // WStringArrayHelper, so the request and the reply use different sequence helpers.
          String[] _arg0 = StringArrayHelper.read(_in);
          String[] _result = IgetSerialisedBusObjSpec(_arg0);
          _out = handler.createReply();
          // The reply is created only after the call succeeds, so a thrown ICwServerException
          // leaves only the exception reply.
          WStringArrayHelper.write(_out, _result);
        }
        catch (ICwServerException ex)
        {
          _out = handler.createExceptionReply();
          ICwServerExceptionHelper.write(_out, ex);
        }
        break;

      default:
        throw new org.omg.CORBA.BAD_OPERATION(0,
            org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }
    return _out;
  }

  private static Hashtable _methods = new Hashtable();

  static {
    // The table's single entry maps this operation to case 0; any other name reaches
    // BAD_OPERATION.
    _methods.put("IgetSerialisedBusObjSpec", new Integer(0));
  }
}
