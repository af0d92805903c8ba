/*
 * Server-side dispatch base for the ICxConfig interface, whose four operations a subclass supplies
 * through ICxConfigOperations. The ORB calls _invoke with an operation name and a request stream.
 * _invoke looks the name up in the static _methods table to get a case index, reads the arguments,
 * calls the matching abstract operation and writes either a normal reply or an ICwServerException
 * reply. _this returns a typed reference for this servant, and _all_interfaces reports its one
 * repository id.
 */
package PrideTia;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ICxConfigPOA extends Servant implements ICxConfigOperations, InvokeHandler
{
    /**
     * Converts the reference the POA holds for this servant to ICxConfig without naming an ORB;
     * the overload below takes an explicit ORB instead.
     */
    public ICxConfig _this()
    {
        return ICxConfigHelper.narrow(super._this_object());
    }

    public ICxConfig _this(ORB orb)
    {
        return ICxConfigHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        // Returns a copy, so a caller that changes the array cannot alter the shared __ids.
        return (String[])__ids.clone();
    }

    private static String[] __ids = {
                                             "IDL:PrideTia/ICxConfig:1.0"
    };

    /**
     * Maps each operation name as it arrives in a request to its case number in _invoke. Each name
     * and its number must stay paired with the switch below.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static
    {
        _methods.put("IgetAttrValue", new Integer(0));
        _methods.put("IsetAttrValue", new Integer(1));
        _methods.put("Iupdate", new Integer(2));
        _methods.put("IgetConfigFileName", new Integer(3));
    }

    public OutputStream _invoke(String $method, InputStream in, ResponseHandler $rh)
    {
        OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer)_methods.get($method);
        // An unknown name gets BAD_OPERATION with COMPLETED_MAYBE before the switch, so intValue
        // is never called on null.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue())
        {

            case 0:       // PrideTia/ICxConfig/IgetAttrValue

            {
                try
                {
                    // The attribute array is read whole by IconfigAttrArrayHelper before the
                    // operation runs, so the operation gets fully decoded input.
                    IconfigAttr attrs[] = null;
                    attrs = IconfigAttrArrayHelper.read(in);
                    IconfigAttr $int[] = null;
                    $int = IgetAttrValue(attrs);
                    // The reply stream is created only after IgetAttrValue returns, so a thrown
                    // ICwServerException leads to an exception reply with nothing of a normal
                    // reply written.
                    out = $rh.createReply();
                    IconfigAttrArrayHelper.write(out, $int);
                }
                catch (ICwServerException $ex)
                {
                    out = $rh.createExceptionReply();
                    ICwServerExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 1:       // PrideTia/ICxConfig/IsetAttrValue
            {
                try
                {
                    IconfigAttr attrs[] = null;
                    attrs = IconfigAttrArrayHelper.read(in);
                    IsetAttrValue(attrs);
                    out = $rh.createReply();
                }
                catch (ICwServerException $ex)
                {
                    out = $rh.createExceptionReply();
                    ICwServerExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 2:       // PrideTia/ICxConfig/Iupdate
            {
                try
                {
                    Iupdate();
                    out = $rh.createReply();
                }
                catch (ICwServerException $ex)
                {
                    out = $rh.createExceptionReply();
                    ICwServerExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 3:       // PrideTia/ICxConfig/IgetConfigFileName
            {
                String $int = null;
                // This case has no catch. Any exception from IgetConfigFileName leaves _invoke
                // before a reply is created, unlike the three cases above.
                $int = IgetConfigFileName();
                out = $rh.createReply();
                out.write_string($int);
                break;
            }

            default:
                throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        return out;
    }
}
