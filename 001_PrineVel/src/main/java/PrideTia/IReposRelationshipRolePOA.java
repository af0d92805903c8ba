/*
 * Server-side skeleton for IReposRelationshipRole, whose operations interface declares no methods.
 * Its static _methods table is filled by an empty block, so _invoke turns down every incoming
 * request with BAD_OPERATION. _this and _all_interfaces still work: they give the servant a typed
 * reference and report its single repository id.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposRelationshipRole requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IReposRelationshipRolePOA extends org.omg.PortableServer.Servant
 implements IReposRelationshipRoleOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IReposRelationshipRole _this()
  {
    return IReposRelationshipRoleHelper.narrow(
    super._this_object());
  }

  public IReposRelationshipRole _this(org.omg.CORBA.ORB orb)
  {
    return IReposRelationshipRoleHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposRelationshipRole:1.0"
	};

  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {

  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // With the table empty, this lookup returns null for any operation name, so the throw below
    // ends each request before the switch is reached.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }
  } // _invoke

} // class IReposRelationshipRolePOA
