/*
 * Server-side request dispatch for IBreakPointEnumeration servants, which hand out IBreakPoint
 * values one at a time. _invoke looks up the operation name in _methods. IhasMoreElements returns
 * a boolean. InextElement returns an IBreakPoint marshalled by IBreakPointHelper, or an
 * ICxServerError exception reply. Neither operation reads any arguments.
 */
package PrideTia;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class IBreakPointEnumerationPOA
    extends Servant
    implements IBreakPointEnumerationOperations, InvokeHandler
{

  public IBreakPointEnumeration _this()
  {
    return IBreakPointEnumerationHelper.narrow(super._this_object());
  }

  public IBreakPointEnumeration _this(org.omg.CORBA.ORB orb)
  {
    return IBreakPointEnumerationHelper.narrow(super._this_object(orb));
  }

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return (String[])__ids.clone();
  }

  private static String[] __ids =
      {
      "IDL:PrideTia/IBreakPointEnumeration:1.0"};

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

      case 0: // PrideTia/IBreakPointEnumeration/IhasMoreElements

        {
          // This case has no try block, so an exception thrown by IhasMoreElements propagates out
          // of _invoke rather than becoming an exception reply.
          boolean _result = IhasMoreElements();
          _out = handler.createReply();
          _out.write_boolean(_result);
        }
        break;

      case 1: // PrideTia/IBreakPointEnumeration/InextElement

        try
        {
          IBreakPoint _result = InextElement();
          _out = handler.createReply();
          // IBreakPointHelper writes the struct as its scenario string followed by its graphicId
          // long.
          IBreakPointHelper.write(_out, _result);
        }
        catch (ICxServerError ex)
        {
          _out = handler.createExceptionReply();
          // Only ICxServerError is turned into an exception reply; it is written after
          // createExceptionReply replaces the normal reply.
          ICxServerErrorHelper.write(_out, ex);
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
    _methods.put("IhasMoreElements", new Integer(0));
    _methods.put("InextElement", new Integer(1));
  }
}
