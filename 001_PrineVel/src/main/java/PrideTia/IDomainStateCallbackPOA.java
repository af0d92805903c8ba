/*
 * Server-side dispatch base for a domain-state callback interface with two operations. Each
 * operation receives one IDomainMemberDef. _invoke resolves the operation name through _methods,
 * decodes the struct with IDomainMemberDefHelper and calls the abstract handler a subclass
 * implements. It then sends a normal reply with no result. No exceptions are caught, so neither
 * case writes an exception reply.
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

public abstract class IDomainStateCallbackPOA extends Servant implements IDomainStateCallbackOperations, InvokeHandler
{
    public IDomainStateCallback _this()
    {
        return IDomainStateCallbackHelper.narrow(super._this_object());
    }

    public IDomainStateCallback _this(ORB orb)
    {
        return IDomainStateCallbackHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return (String[])__ids.clone();
    }

    private static String[] __ids = {
                                             "IDL:PrideTia/IDomainStateCallback:1.0"
    };

    /**
     * Maps the two callback names to case indexes 0 and 1 in _invoke.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static
    {
        _methods.put("InotifyCallback", new Integer(0));
        _methods.put("InotifyDeleteCallback", new Integer(1));
    }

    public OutputStream _invoke(String $method, InputStream in, ResponseHandler $rh)
    {
        OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer)_methods.get($method);
        // An unknown operation name is rejected with BAD_OPERATION and COMPLETED_MAYBE.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue())
        {

            case 0:       // PrideTia/IDomainStateCallback/InotifyCallback

            {
                // The whole struct is decoded by IDomainMemberDefHelper.read, so its field order
                // decides how this argument is read.
                IDomainMemberDef IdomainMember = IDomainMemberDefHelper.read(in);
                InotifyCallback(IdomainMember);
                // The reply carries no data; it only confirms that the handler returned.
                out = $rh.createReply();
                break;
            }

            case 1:       // PrideTia/IDomainStateCallback/InotifyDeleteCallback
            {
                IDomainMemberDef IdomainMember = IDomainMemberDefHelper.read(in);
                InotifyDeleteCallback(IdomainMember);
                out = $rh.createReply();
                break;
            }

            default:
                throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        return out;
    }
}
