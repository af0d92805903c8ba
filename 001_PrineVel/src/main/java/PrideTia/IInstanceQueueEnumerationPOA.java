/*
 * Receives remote IInstanceQueueEnumeration requests and runs them on a subclass's
 * IhasMoreElements and InextElement. _invoke looks the operation name up in the static _methods
 * table and calls the matching method. It then writes the result into a reply obtained from the
 * ResponseHandler. _this narrows the servant's own object reference through
 * IInstanceQueueEnumerationHelper.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IInstanceQueueEnumeration requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IInstanceQueueEnumerationPOA extends org.omg.PortableServer.Servant
 implements IInstanceQueueEnumerationOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IInstanceQueueEnumeration _this()
  {
    return IInstanceQueueEnumerationHelper.narrow(
    super._this_object());
  }

  public IInstanceQueueEnumeration _this(org.omg.CORBA.ORB orb)
  {
    return IInstanceQueueEnumerationHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy so that no caller can alter the shared static id array.
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IInstanceQueueEnumeration:1.0"
	};

  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // The index values must match the case labels in _invoke, so adding an operation needs both an
    // entry here and a case below.
    _methods.put ("IhasMoreElements", 0);
    _methods.put ("InextElement", 1);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // A name that is not in the table gives null here and is rejected with BAD_OPERATION before
    // any reply is created.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IInstanceQueueEnumeration/IhasMoreElements
       {
         boolean $result = false;
         $result = this.IhasMoreElements ();
         // The reply is created only after the servant method returns, so an exception from that
         // method reaches the caller before anything is written.
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 1:  // PrideTia/IInstanceQueueEnumeration/InextElement
       {
         ISequencedItem $result = null;
         $result = this.InextElement ();
         out = $rh.createReply();
         ISequencedItemHelper.write (out, $result);
         break;
       }

       default:
         // Only indices 0 and 1 are put in the table, so this branch runs only if an entry is
         // added without a matching case.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IInstanceQueueEnumerationPOA
