/*
 * Dispatches remote requests on a business object verb spec to the subclass's getters and setters
 * for its name, event subscription flag, application-specific info and scenario name. _invoke
 * finds the case index for the request's _get_ or _set_ name in _methods, then either writes the
 * getter's result into a fresh reply or reads one argument and calls the setter. None of the eight
 * cases catches a user exception.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposBusObjSpecVerb requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IReposBusObjSpecVerbPOA extends org.omg.PortableServer.Servant
 implements IReposBusObjSpecVerbOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IReposBusObjSpecVerb _this()
  {
    return IReposBusObjSpecVerbHelper.narrow(
    super._this_object());
  }

  public IReposBusObjSpecVerb _this(org.omg.CORBA.ORB orb)
  {
    return IReposBusObjSpecVerbHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposBusObjSpecVerb:1.0"
	};

  /**
   * Lists the eight accessor names under their _get_ and _set_ forms. These must stay in step with
   * the case labels in _invoke.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("_get_Iname", 0);
    _methods.put ("_set_Iname", 1);
    _methods.put ("_get_IsubscribesEvents", 2);
    _methods.put ("_set_IsubscribesEvents", 3);
    _methods.put ("_get_IappSpecificInfo", 4);
    _methods.put ("_set_IappSpecificInfo", 5);
    _methods.put ("_get_IscenarioName", 6);
    _methods.put ("_set_IscenarioName", 7);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // An unknown operation name gives null here and is refused with BAD_OPERATION.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposBusObjSpecVerb/_get_Iname
       {
         String $result = null;
         $result = this.Iname ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // The setter reads one string and replies with an empty body once the subclass accepts the
       // value.
       case 1:  // PrideTia/IReposBusObjSpecVerb/_set_Iname
       {
         String newIname = in.read_string ();
         this.Iname (newIname);
         out = $rh.createReply();
         break;
       }

       case 2:  // PrideTia/IReposBusObjSpecVerb/_get_IsubscribesEvents
       {
         boolean $result = false;
         $result = this.IsubscribesEvents ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 3:  // PrideTia/IReposBusObjSpecVerb/_set_IsubscribesEvents
       {
         // The flag is read as a CORBA boolean and passed straight to the setter.
         boolean newIsubscribesEvents = in.read_boolean ();
         this.IsubscribesEvents (newIsubscribesEvents);
         out = $rh.createReply();
         break;
       }

       case 4:  // PrideTia/IReposBusObjSpecVerb/_get_IappSpecificInfo
       {
         String $result = null;
         $result = this.IappSpecificInfo ();
         out = $rh.createReply();
         // This attribute uses wide strings for both the get and set directions. The name and
         // scenario attributes use narrow strings.
         out.write_wstring ($result);
         break;
       }

       case 5:  // PrideTia/IReposBusObjSpecVerb/_set_IappSpecificInfo
       {
         String newIappSpecificInfo = in.read_wstring ();
         this.IappSpecificInfo (newIappSpecificInfo);
         out = $rh.createReply();
         break;
       }

       case 6:  // PrideTia/IReposBusObjSpecVerb/_get_IscenarioName
       {
         String $result = null;
         $result = this.IscenarioName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 7:  // PrideTia/IReposBusObjSpecVerb/_set_IscenarioName
       {
         String newIscenarioName = in.read_string ();
         this.IscenarioName (newIscenarioName);
         out = $rh.createReply();
         break;
       }

       // This branch runs only if the table maps a name to an index that has no case.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IReposBusObjSpecVerbPOA
