/*
 * Server-side request dispatch for the IBOFormatter interface, where a subclass supplies Iload and
 * Isave. The ORB hands each incoming request to _invoke. _invoke looks up the operation name in
 * the static _methods table and reads one wide-string argument. It then calls the matching method
 * and marshals either the wide-string result or an ICxServerError. The _this methods narrow the
 * servant's object reference to the typed IBOFormatter.
 */
package PrideTia;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class IBOFormatterPOA
    extends Servant
    implements IBOFormatterOperations, InvokeHandler
{

  public IBOFormatter _this()
  {
    return IBOFormatterHelper.narrow(super._this_object());
  }

  public IBOFormatter _this(org.omg.CORBA.ORB orb)
  {
    return IBOFormatterHelper.narrow(super._this_object(orb));
  }

  /**
   * Returns a copy of __ids, so a caller that changes the returned array cannot alter the
   * repository id reported on later calls.
   */
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return (String[])__ids.clone();
  }

  private static String[] __ids =
      {
      "IDL:PrideTia/IBOFormatter:1.0"};

  public OutputStream _invoke(String method, InputStream _in,
                              ResponseHandler handler)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    // quick lookup of operation
    Integer opCode = (Integer)_methods.get(method);
    // Any name not in _methods, such as a misspelled operation, fails here with BAD_OPERATION
    // before any argument is read from the request.
    if (opCode == null)
      throw new org.omg.CORBA.BAD_OPERATION(0,
          org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (opCode.intValue())
    {

      case 0: // PrideTia/IBOFormatter/Iload

        try
        {
          String _arg0 = _in.read_wstring();
          // The result is computed before createReply is called. If Iload throws, no normal reply
          // has been started and only the exception reply below is sent.
          String _result = Iload(_arg0);
          _out = handler.createReply();
          _out.write_wstring(_result);
        }
        catch (ICxServerError ex)
        {
          // createExceptionReply takes the place of the normal reply, and ICxServerErrorHelper
          // marshals the caught exception into it.
          _out = handler.createExceptionReply();
          ICxServerErrorHelper.write(_out, ex);
        }
        break;

      case 1: // PrideTia/IBOFormatter/Isave

        try
        {
          String _arg0 = _in.read_wstring();
          String _result = Isave(_arg0);
          _out = handler.createReply();
          _out.write_wstring(_result);
        }
        catch (ICxServerError ex)
        {
          _out = handler.createExceptionReply();
          ICxServerErrorHelper.write(_out, ex);
        }
        break;

      default:
        throw new org.omg.CORBA.BAD_OPERATION(0,
            org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }
    return _out;
  }

  /**
   * Maps operation names to the case numbers used in _invoke; for example, "Isave" maps to 1 and
   * runs case 1. It is filled once in the static block and only read afterwards.
   */
  private static Hashtable _methods = new Hashtable();

  static {
    _methods.put("Iload", new Integer(0));
    _methods.put("Isave", new Integer(1));
  }
}
