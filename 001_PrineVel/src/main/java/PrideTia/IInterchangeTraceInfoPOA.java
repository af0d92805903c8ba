/*
 * Receives remote IInterchangeTraceInfo requests and dispatches them by name to a subclass's eight
 * operation methods. _invoke maps the name to an index through _methods, reads any argument from
 * the request stream, calls the method and builds the reply from the ResponseHandler. The three
 * setters get an empty reply, and the getters write their result into it. _this narrows the
 * servant's own reference through IInterchangeTraceInfoHelper.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IInterchangeTraceInfo requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IInterchangeTraceInfoPOA extends org.omg.PortableServer.Servant
 implements IInterchangeTraceInfoOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IInterchangeTraceInfo _this()
  {
    return IInterchangeTraceInfoHelper.narrow(
    super._this_object());
  }

  public IInterchangeTraceInfo _this(org.omg.CORBA.ORB orb)
  {
    return IInterchangeTraceInfoHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy so the shared static array stays unchanged.
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IInterchangeTraceInfo:1.0"
	};

  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // The indices must match the case labels in _invoke. An index with no case falls to the
    // default branch, and a name with no entry is rejected before the switch.
    _methods.put ("IsetTraceFor", 0);
    _methods.put ("IsetFilter", 1);
    _methods.put ("IremoveFilter", 2);
    _methods.put ("IisEnabled", 3);
    _methods.put ("IgetName", 4);
    _methods.put ("IgetType", 5);
    _methods.put ("IgetLevel", 6);
    _methods.put ("IgetAllFilters", 7);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // An operation name outside the table gives null and is answered with BAD_OPERATION and
    // COMPLETED_MAYBE.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IInterchangeTraceInfo/IsetTraceFor
       {
         // The IDL long level is read as a 32-bit Java int.
         int level = in.read_long ();
         this.IsetTraceFor (level);
         // IsetTraceFor returns nothing, so the reply is created but nothing is written into it.
         out = $rh.createReply();
         break;
       }

       case 1:  // PrideTia/IInterchangeTraceInfo/IsetFilter
       {
         // The filter string is read before the call, and case 2 reads IremoveFilter's argument
         // the same way.
         String filter = in.read_string ();
         this.IsetFilter (filter);
         out = $rh.createReply();
         break;
       }

       case 2:  // PrideTia/IInterchangeTraceInfo/IremoveFilter
       {
         String filter = in.read_string ();
         this.IremoveFilter (filter);
         out = $rh.createReply();
         break;
       }

       case 3:  // PrideTia/IInterchangeTraceInfo/IisEnabled
       {
         boolean $result = false;
         $result = this.IisEnabled ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 4:  // PrideTia/IInterchangeTraceInfo/IgetName
       {
         String $result = null;
         $result = this.IgetName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 5:  // PrideTia/IInterchangeTraceInfo/IgetType
       {
         String $result = null;
         $result = this.IgetType ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 6:  // PrideTia/IInterchangeTraceInfo/IgetLevel
       {
         int $result = 0;
         $result = this.IgetLevel ();
         out = $rh.createReply();
         // The int level goes back as an IDL long, the same width in which IsetTraceFor reads it.
         out.write_long ($result);
         break;
       }

       case 7:  // PrideTia/IInterchangeTraceInfo/IgetAllFilters
       {
         ITracingFilterEnum $result = null;
         $result = this.IgetAllFilters ();
         out = $rh.createReply();
         // The enumeration is written through ITracingFilterEnumHelper only after IgetAllFilters
         // has returned.
         ITracingFilterEnumHelper.write (out, $result);
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IInterchangeTraceInfoPOA
