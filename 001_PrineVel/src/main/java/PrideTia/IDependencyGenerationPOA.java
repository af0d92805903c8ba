/*
 * Server-side dispatch base for a one-operation interface, IgetDependency. It takes a domain name,
 * a compile set id and two integer selectors, and returns a string. _invoke checks the operation
 * name against _methods, reads the four arguments in request order and calls the abstract
 * operation. It then writes either the string result or an ICwServerException reply.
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

public abstract class IDependencyGenerationPOA extends Servant implements IDependencyGenerationOperations,
        InvokeHandler
{
    public IDependencyGeneration _this()
    {
        return IDependencyGenerationHelper.narrow(super._this_object());
    }

    public IDependencyGeneration _this(ORB orb)
    {
        return IDependencyGenerationHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return (String[])__ids.clone();
    }

    private static String[] __ids = {
                                             "IDL:PrideTia/IDependencyGeneration:1.0"
    };

    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static
    {
        _methods.put("IgetDependency", new Integer(0));
    }

    public OutputStream _invoke(String $method, InputStream in, ResponseHandler $rh)
    {
        OutputStream out = null;
        // Only "IgetDependency" is in the table. Any other name gets BAD_OPERATION with
        // COMPLETED_MAYBE.
        java.lang.Integer __method = (java.lang.Integer)_methods.get($method);
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue())
        {

            case 0:       // PrideTia/IDependencyGeneration/IgetDependency

            {
                try
                {
                    String IdomainName = in.read_string();
                    String IcompileSetId = in.read_string();
                    // IPQueryMode and IKIND are 32-bit longs read after the two strings, in the
                    // order the caller wrote them.
                    int IPQueryMode = in.read_long();
                    int IKIND = in.read_long();
                    String $int = null;
                    $int = IgetDependency(IdomainName, IcompileSetId, IPQueryMode, IKIND);
                    // The reply is created only after IgetDependency returns. A thrown
                    // ICwServerException therefore switches to an exception reply with no result
                    // written.
                    out = $rh.createReply();
                    out.write_string($int);
                }
                catch (ICwServerException $ex)
                {
                    out = $rh.createExceptionReply();
                    ICwServerExceptionHelper.write(out, $ex);
                }
                break;
            }

            default:
                throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        return out;
    }
}
