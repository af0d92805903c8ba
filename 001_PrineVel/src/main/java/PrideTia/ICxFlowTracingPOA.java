/*
 * Server-side dispatch base for the ICxFlowTracing interface, which sets and reads a flow trace
 * level per business object name and lists flow execution statuses. _invoke resolves the incoming
 * operation name through _methods and reads that operation's arguments in request order. It then
 * calls the abstract operation a subclass implements and marshals the result. An
 * ICwServerException from any of the three operations becomes an exception reply; other exceptions
 * are not caught here.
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

public abstract class ICxFlowTracingPOA extends Servant implements ICxFlowTracingOperations, InvokeHandler
{
    public ICxFlowTracing _this()
    {
        return ICxFlowTracingHelper.narrow(super._this_object());
    }

    public ICxFlowTracing _this(ORB orb)
    {
        return ICxFlowTracingHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return (String[])__ids.clone();
    }

    private static String[] __ids = {
                                             "IDL:PrideTia/ICxFlowTracing:1.0"
    };

    /**
     * Pairs each incoming operation name with its case index in _invoke. Adding an operation needs
     * both an entry here and a matching case.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static
    {
        _methods.put("IsetBusObjFlowTraceLevel", new Integer(0));
        _methods.put("IgetBusObjFlowTraceLevel", new Integer(1));
        _methods.put("IgetAllFlowExecStatusesArray", new Integer(2));
    }

    public OutputStream _invoke(String $method, InputStream in, ResponseHandler $rh)
    {
        OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer)_methods.get($method);
        // Names not in the table get BAD_OPERATION with COMPLETED_MAYBE.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue())
        {

            case 0:       // PrideTia/ICxFlowTracing/IsetBusObjFlowTraceLevel

            {
                try
                {
                    String IbusObjName = in.read_string();
                    // The trace level travels as a CORBA long, which is 32 bits and so fits a Java
                    // int. It is read after the name because the caller wrote the arguments in
                    // that order.
                    int IflowTraceLevel = in.read_long();
                    IsetBusObjFlowTraceLevel(IbusObjName, IflowTraceLevel);
                    // The reply is created only once the setter returns. It carries no result, so
                    // it only confirms success.
                    out = $rh.createReply();
                }
                catch (ICwServerException $ex)
                {
                    out = $rh.createExceptionReply();
                    ICwServerExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 1:       // PrideTia/ICxFlowTracing/IgetBusObjFlowTraceLevel
            {
                try
                {
                    String IbusObjName = in.read_string();
                    int $int = 0;
                    $int = IgetBusObjFlowTraceLevel(IbusObjName);
                    out = $rh.createReply();
                    // The level returned by the operation goes back as a 32-bit long in the normal
                    // reply.
                    out.write_long($int);
                }
                catch (ICwServerException $ex)
                {
                    out = $rh.createExceptionReply();
                    ICwServerExceptionHelper.write(out, $ex);
                }
                break;
            }

            case 2:       // PrideTia/ICxFlowTracing/IgetAllFlowExecStatusesArray
            {
                try
                {
                    IflowExecContextStruct[] $int = null;
                    $int = IgetAllFlowExecStatusesArray();
                    out = $rh.createReply();
                    // The result array is marshalled as a sequence of IflowExecContextStruct by
                    // IflowExecContextSeqHelper.
                    IflowExecContextSeqHelper.write(out, $int);
                }
                catch (ICwServerException $ex)
                {
                    // The exception reply carries the ICwServerException encoded by its helper in
                    // place of any result.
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
