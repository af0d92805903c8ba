/*
 * Serves thirteen parameterless queries of an ICollaborationState by passing incoming requests to
 * getters that a subclass implements. An ORB calls _invoke with an operation name. The static
 * _methods table turns that name into a case number, and the switch calls the matching getter on
 * this servant. The value then goes into a reply stream obtained from the ResponseHandler: ints as
 * IDL long, the start time as a string. The _this methods return a typed reference by passing the
 * servant's object reference through ICollaborationStateHelper.narrow.
 */
package PrideTia;

/**
 * Skeleton that turns incoming ICollaborationState requests into calls on the subclass's own
 * operation methods.
 */
public abstract class ICollaborationStatePOA extends org.omg.PortableServer.Servant
 implements ICollaborationStateOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Takes the reference that the servant base class produces for this servant and narrows it to
   * ICollaborationState. The narrow call returns it unchanged if it already has that type;
   * otherwise it wraps its delegate in a stub.
   */
  public ICollaborationState _this()
  {
    return ICollaborationStateHelper.narrow(
    super._this_object());
  }

  /**
   * Works the same as the no-argument form, but gets the reference through the given ORB.
   */
  public ICollaborationState _this(org.omg.CORBA.ORB orb)
  {
    return ICollaborationStateHelper.narrow(
    super._this_object(orb));
  }

  /**
   * The poa and objectId arguments are ignored, so every object served by this class reports the
   * same single repository id. A clone is returned so that callers cannot change the shared static
   * array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * Holds the same id string that ICollaborationStateHelper.id() returns and that narrow passes to
 * _is_a.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/ICollaborationState:1.0"
	};

  /**
   * Maps each operation name to its case number in _invoke, so every number stored here must match
   * a case label. The raw Hashtable holds autoboxed Integers, which _invoke casts back.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IcollaborationStateValue", 0);
    _methods.put ("IstartTime", 1);
    _methods.put ("IworkerCount", 2);
    _methods.put ("IqueuedCount", 3);
    _methods.put ("IactiveWorkerCount", 4);
    _methods.put ("IworkCount", 5);
    _methods.put ("IcompletedWorkCount", 6);
    _methods.put ("IexecutionTimeSeconds", 7);
    _methods.put ("IexecutionTimeMSeconds", 8);
    _methods.put ("IidleTimeSeconds", 9);
    _methods.put ("IidleTimeMSeconds", 10);
    _methods.put ("IelapsedTimeSeconds", 11);
    _methods.put ("IelapsedTimeMSeconds", 12);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // A name missing from the table yields null, which becomes BAD_OPERATION with minor code 0 and
    // COMPLETED_MAYBE.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Example: the name "IworkerCount" maps to 2, so case 2 calls IworkerCount and writes its int.
    switch (__method.intValue ())
    {
       // No case reads from the input stream, because none of these operations takes arguments.
       // The getter runs before createReply, so a reply stream is only opened once a value exists.
       case 0:  // PrideTia/ICollaborationState/IcollaborationStateValue
       {
         int $result = 0;
         $result = this.IcollaborationStateValue ();
         out = $rh.createReply();
         // A Java int is written as an IDL long, which is 32 bits, so no value is narrowed.
         out.write_long ($result);
         break;
       }

       case 1:  // PrideTia/ICollaborationState/IstartTime
       {
         String $result = null;
         $result = this.IstartTime ();
         out = $rh.createReply();
         // The start time is sent as a string.
         out.write_string ($result);
         break;
       }

       case 2:  // PrideTia/ICollaborationState/IworkerCount
       {
         int $result = 0;
         $result = this.IworkerCount ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 3:  // PrideTia/ICollaborationState/IqueuedCount
       {
         int $result = 0;
         $result = this.IqueuedCount ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 4:  // PrideTia/ICollaborationState/IactiveWorkerCount
       {
         int $result = 0;
         $result = this.IactiveWorkerCount ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 5:  // PrideTia/ICollaborationState/IworkCount
       {
         int $result = 0;
         $result = this.IworkCount ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 6:  // PrideTia/ICollaborationState/IcompletedWorkCount
       {
         int $result = 0;
         $result = this.IcompletedWorkCount ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 7:  // PrideTia/ICollaborationState/IexecutionTimeSeconds
       {
         int $result = 0;
         $result = this.IexecutionTimeSeconds ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 8:  // PrideTia/ICollaborationState/IexecutionTimeMSeconds
       {
         int $result = 0;
         $result = this.IexecutionTimeMSeconds ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 9:  // PrideTia/ICollaborationState/IidleTimeSeconds
       {
         int $result = 0;
         $result = this.IidleTimeSeconds ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 10:  // PrideTia/ICollaborationState/IidleTimeMSeconds
       {
         int $result = 0;
         $result = this.IidleTimeMSeconds ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 11:  // PrideTia/ICollaborationState/IelapsedTimeSeconds
       {
         int $result = 0;
         $result = this.IelapsedTimeSeconds ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 12:  // PrideTia/ICollaborationState/IelapsedTimeMSeconds
       {
         int $result = 0;
         $result = this.IelapsedTimeMSeconds ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // This is reached only if the table holds a number that has no case, and it fails the same
       // way as an unknown name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // The filled reply stream goes back to the ORB, which sends it to the caller.
    return out;
  } // _invoke

} // class ICollaborationStatePOA
