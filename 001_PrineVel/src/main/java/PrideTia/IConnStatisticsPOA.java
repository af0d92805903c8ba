/*
 * Dispatches requests for IConnStatistics. Each request name is an attribute read of the form
 * _get_ plus the attribute name. _invoke looks it up in _methods, calls the matching no-argument
 * getter on the subclass and writes the value into a normal reply. No arguments are read and no
 * checked exceptions are declared, so every case creates its reply directly.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IConnStatistics requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IConnStatisticsPOA extends org.omg.PortableServer.Servant
 implements IConnStatisticsOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Returns this servant's own reference, typed through IConnStatisticsHelper.
   */
  public IConnStatistics _this()
  {
    return IConnStatisticsHelper.narrow(
    super._this_object());
  }

  public IConnStatistics _this(org.omg.CORBA.ORB orb)
  {
    return IConnStatisticsHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, so callers cannot alter the shared id array.
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IConnStatistics:1.0"
	};

  /**
   * Keys carry the _get_ prefix because the requests are attribute reads. The getter names in
   * IConnStatisticsOperations drop that prefix, so each table key differs from its Java method
   * name.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("_get_startTime", 0);
    _methods.put ("_get_lastPingTime", 1);
    _methods.put ("_get_lastPingRespTime", 2);
    _methods.put ("_get_totalSubDevFromConnector", 3);
    _methods.put ("_get_totalSubDevToCollabs", 4);
    _methods.put ("_get_totalMapExecutions", 5);
    _methods.put ("_get_totalMapFailures", 6);
    _methods.put ("_get_totalDeliveryFailures", 7);
    _methods.put ("_get_totalConsumes", 8);
    _methods.put ("_get_currentConsumesPending", 9);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An unknown name, including a bare getter name without _get_, is rejected here with
    // BAD_OPERATION.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IConnStatistics/_get_startTime
       {
         // The three time values are Java longs, so they are written with write_longlong, the
         // 64-bit encoding a long needs.
         long $result = 0;
         $result = this.startTime ();
         out = $rh.createReply();
         out.write_longlong ($result);
         break;
       }

       case 1:  // PrideTia/IConnStatistics/_get_lastPingTime
       {
         long $result = 0;
         $result = this.lastPingTime ();
         out = $rh.createReply();
         out.write_longlong ($result);
         break;
       }

       case 2:  // PrideTia/IConnStatistics/_get_lastPingRespTime
       {
         long $result = 0;
         $result = this.lastPingRespTime ();
         out = $rh.createReply();
         out.write_longlong ($result);
         break;
       }

       case 3:  // PrideTia/IConnStatistics/_get_totalSubDevFromConnector
       {
         // From here on the counters are Java ints, sent as 32-bit CORBA longs.
         int $result = 0;
         $result = this.totalSubDevFromConnector ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 4:  // PrideTia/IConnStatistics/_get_totalSubDevToCollabs
       {
         int $result = 0;
         $result = this.totalSubDevToCollabs ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 5:  // PrideTia/IConnStatistics/_get_totalMapExecutions
       {
         int $result = 0;
         $result = this.totalMapExecutions ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 6:  // PrideTia/IConnStatistics/_get_totalMapFailures
       {
         int $result = 0;
         $result = this.totalMapFailures ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 7:  // PrideTia/IConnStatistics/_get_totalDeliveryFailures
       {
         int $result = 0;
         $result = this.totalDeliveryFailures ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 8:  // PrideTia/IConnStatistics/_get_totalConsumes
       {
         int $result = 0;
         $result = this.totalConsumes ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 9:  // PrideTia/IConnStatistics/_get_currentConsumesPending
       {
         int $result = 0;
         // The getter runs on each request, so each call reports the servant's value at the moment
         // the request arrives.
         $result = this.currentConsumesPending ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       default:
         // Reached only if _methods holds a number that has no case here.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IConnStatisticsPOA
