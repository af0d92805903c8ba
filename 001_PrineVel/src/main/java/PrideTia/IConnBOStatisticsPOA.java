/*
 * Serves the read-only attributes of IConnBOStatistics over CORBA. _invoke maps the names
 * "_get_name", "_get_version" and "_get_totalSubscribers" through _methods to a case. Each case
 * calls the matching Java accessor, name(), version() or totalSubscribers(), and writes its value
 * into the reply. No case reads arguments from the request stream, and unknown names raise
 * BAD_OPERATION.
 */
package PrideTia;

public abstract class IConnBOStatisticsPOA extends org.omg.PortableServer.Servant
 implements PrideTia.IConnBOStatisticsOperations, org.omg.CORBA.portable.InvokeHandler
{

  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // Attribute reads arrive under "_get_" names, which the cases map to the plain Java accessor
    // names.
    _methods.put ("_get_name", new java.lang.Integer (0));
    _methods.put ("_get_version", new java.lang.Integer (1));
    _methods.put ("_get_totalSubscribers", new java.lang.Integer (2));
  }

  private static String[] __ids = {
    "IDL:PrideTia/IConnBOStatistics:1.0"};

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
        throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0: // PrideTia/IConnBOStatistics/_get_name
       {
         String $result = null;
         $result = this.name ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 1: // PrideTia/IConnBOStatistics/_get_version
       {
         String $result = null;
         $result = this.version ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 2: // PrideTia/IConnBOStatistics/_get_totalSubscribers
       {
         // The subscriber count goes on the wire as a 32-bit IDL long.
         int $result = (int)0;
         $result = this.totalSubscribers ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  public IConnBOStatistics _this() {
    return IConnBOStatisticsHelper.narrow(super._this_object());
  }

  public IConnBOStatistics _this(org.omg.CORBA.ORB orb) {
    return IConnBOStatisticsHelper.narrow(super._this_object(orb));
  }
 
   /**
    * Hands out a copy of the single repository id, so the static array stays unchanged.
    */
   public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objid) {
      return (String[]) __ids.clone();
    }

} // class IConnBOStatisticsPOA
