/*
 * Server-side request dispatch for IBenchCoordinator servants, with five operations that a
 * subclass implements. _invoke turns the operation name into a case number through _methods and
 * reads that operation's arguments from the request in declaration order. It then calls the
 * subclass method and returns an empty reply. If the method throws ICwServerException, an
 * exception reply carrying it is returned instead. No operation here returns a value, so a
 * successful reply carries nothing beyond the reply header.
 */
package PrideTia;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class IBenchCoordinatorPOA
    extends Servant
    implements IBenchCoordinatorOperations, InvokeHandler
{

  public IBenchCoordinator _this()
  {
    return IBenchCoordinatorHelper.narrow(super._this_object());
  }

  public IBenchCoordinator _this(org.omg.CORBA.ORB orb)
  {
    return IBenchCoordinatorHelper.narrow(super._this_object(orb));
  }

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return (String[])__ids.clone();
  }

  private static String[] __ids =
      {
      "IDL:PrideTia/IBenchCoordinator:1.0"};

  public OutputStream _invoke(String method, InputStream _in,
                              ResponseHandler handler)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    // quick lookup of operation
    Integer opCode = (Integer)_methods.get(method);
    if (opCode == null)
      throw new org.omg.CORBA.BAD_OPERATION(0,
          org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Case numbers come from _methods; for example, "IBenchShut" maps to 2, so a request with that
    // name runs case 2.
    switch (opCode.intValue())
    {

      case 0: // PrideTia/IBenchCoordinator/IsyncWithParticipants

        try
        {
          // IsyncWithParticipants reads no arguments, so nothing is taken from _in before the
          // call.
          IsyncWithParticipants();
          _out = handler.createReply();
        }
        catch (ICwServerException ex)
        {
          _out = handler.createExceptionReply();
          ICwServerExceptionHelper.write(_out, ex);
        }
        break;

      case 1: // PrideTia/IBenchCoordinator/IsyncWithSampleProviders

        try
        {
          // This operation, unlike IsyncWithParticipants, reads one boolean argument before the
          // call.
          boolean _arg0 = _in.read_boolean();
          IsyncWithSampleProviders(_arg0);
          _out = handler.createReply();
        }
        catch (ICwServerException ex)
        {
          _out = handler.createExceptionReply();
          ICwServerExceptionHelper.write(_out, ex);
        }
        break;

      case 2: // PrideTia/IBenchCoordinator/IBenchShut

        try
        {
          // IBenchShut takes no arguments; its reply is created only after the call returns
          // without an exception.
          IBenchShut();
          _out = handler.createReply();
        }
        catch (ICwServerException ex)
        {
          _out = handler.createExceptionReply();
          ICwServerExceptionHelper.write(_out, ex);
        }
        break;

      case 3: // PrideTia/IBenchCoordinator/IunsyncWithParticipants

        try
        {
          IunsyncWithParticipants();
          _out = handler.createReply();
        }
        catch (ICwServerException ex)
        {
          _out = handler.createExceptionReply();
          ICwServerExceptionHelper.write(_out, ex);
        }
        break;

      case 4: // PrideTia/IBenchCoordinator/IunsyncWithSampleProviders

        try
        {
          // Arguments are read in declaration order, the double sequence first and then a narrow
          // string. Reading them in another order would misparse the request bytes.
          double[] _arg0 = doubleSeqHelper.read(_in);
          String _arg1 = _in.read_string();
          IunsyncWithSampleProviders(_arg0, _arg1);
          _out = handler.createReply();
        }
        catch (ICwServerException ex)
        {
          // Every case handles ICwServerException the same way, replacing the normal reply with an
          // exception reply that carries the marshalled exception.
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

  /**
   * Holds five entries with codes 0 to 4, each matching one case in _invoke. A new operation needs
   * both an entry here and a case there.
   */
  private static Hashtable _methods = new Hashtable();

  static {
    _methods.put("IsyncWithParticipants", new Integer(0));
    _methods.put("IsyncWithSampleProviders", new Integer(1));
    _methods.put("IBenchShut", new Integer(2));
    _methods.put("IunsyncWithParticipants", new Integer(3));
    _methods.put("IunsyncWithSampleProviders", new Integer(4));
  }
}
