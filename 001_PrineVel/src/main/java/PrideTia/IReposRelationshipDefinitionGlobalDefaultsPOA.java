/*
 * Skeleton for the global-defaults interface. The ORB calls _invoke with an operation name, the
 * argument stream and a response handler. The name is mapped to an index through the static
 * _methods table, and the matching case reads the arguments, calls the abstract operation a
 * subclass supplies, and writes the result into a reply. An ICxServerError thrown by the servant
 * is caught and written into an exception reply instead. _this and _all_interfaces report the
 * typed reference and the single repository id this skeleton serves.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposRelationshipDefinitionGlobalDefaults requests into calls on
 * the subclass's own operation methods.
 */
public abstract class IReposRelationshipDefinitionGlobalDefaultsPOA extends org.omg.PortableServer.Servant
 implements IReposRelationshipDefinitionGlobalDefaultsOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Obtains this servant's reference from the servant base class and narrows it through the
   * helper, so callers get the typed interface instead of a plain CORBA object.
   */
  public IReposRelationshipDefinitionGlobalDefaults _this()
  {
    return IReposRelationshipDefinitionGlobalDefaultsHelper.narrow(
    super._this_object());
  }

  /**
   * Same as the no-argument form, but the base-class lookup is made against the given ORB.
   */
  public IReposRelationshipDefinitionGlobalDefaults _this(org.omg.CORBA.ORB orb)
  {
    return IReposRelationshipDefinitionGlobalDefaultsHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Hands out a clone so a caller that edits the result cannot alter the shared static array; poa
   * and objectId are not used.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * Holds the same repository id string that the helper's id() returns.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposRelationshipDefinitionGlobalDefaults:1.0"
	};

  /**
   * Name-to-index table read by _invoke; each index must match a case label below, e.g.
   * "IsetDbmsType" maps to 6, and case 6 reads an int argument.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IsetDbmsURL", 0);
    _methods.put ("IgetDbmsURL", 1);
    _methods.put ("IsetDbmsLoginName", 2);
    _methods.put ("IgetDbmsLoginName", 3);
    _methods.put ("IsetDbmsPassword", 4);
    _methods.put ("IgetDbmsPassword", 5);
    _methods.put ("IsetDbmsType", 6);
    _methods.put ("IgetDbmsType", 7);
    _methods.put ("IcheckGlobalDefaultExists", 8);
    _methods.put ("Isave", 9);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // A name missing from the table, including one that differs only in letter case, gives null
    // and so ends in BAD_OPERATION before any argument is read.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       // Setter cases read the argument, call the servant, and create the normal reply only after
       // it returns; if ICxServerError is thrown, no normal reply exists yet and the exception
       // reply carries the error instead.
       case 0:  // PrideTia/IReposRelationshipDefinitionGlobalDefaults/IsetDbmsURL
       {
         try {
           String url = in.read_string ();
           this.IsetDbmsURL (url);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // IgetDbmsURL declares no exception, so there is no try block and the string result is
       // written straight into the reply.
       case 1:  // PrideTia/IReposRelationshipDefinitionGlobalDefaults/IgetDbmsURL
       {
         String $result = null;
         $result = this.IgetDbmsURL ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 2:  // PrideTia/IReposRelationshipDefinitionGlobalDefaults/IsetDbmsLoginName
       {
         try {
           String loginName = in.read_string ();
           this.IsetDbmsLoginName (loginName);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // PrideTia/IReposRelationshipDefinitionGlobalDefaults/IgetDbmsLoginName
       {
         String $result = null;
         $result = this.IgetDbmsLoginName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 4:  // PrideTia/IReposRelationshipDefinitionGlobalDefaults/IsetDbmsPassword
       {
         try {
           String password = in.read_string ();
           this.IsetDbmsPassword (password);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // PrideTia/IReposRelationshipDefinitionGlobalDefaults/IgetDbmsPassword
       {
         String $result = null;
         $result = this.IgetDbmsPassword ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 6:  // PrideTia/IReposRelationshipDefinitionGlobalDefaults/IsetDbmsType
       {
         try {
           // The type travels as an IDL long, which is 32 bits and matches a Java int.
           int dbmsType = in.read_long ();
           this.IsetDbmsType (dbmsType);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Unlike the other getters, IgetDbmsType can throw ICxServerError, so its reply and
       // write_long sit inside the try block.
       case 7:  // PrideTia/IReposRelationshipDefinitionGlobalDefaults/IgetDbmsType
       {
         try {
           int $result = 0;
           $result = this.IgetDbmsType ();
           out = $rh.createReply();
           out.write_long ($result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The existence check takes no arguments and replies with one boolean.
       case 8:  // PrideTia/IReposRelationshipDefinitionGlobalDefaults/IcheckGlobalDefaultExists
       {
         boolean $result = false;
         $result = this.IcheckGlobalDefaultExists ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Isave takes no arguments; its reply has no body unless an ICxServerError turns it into an
       // exception reply.
       case 9:  // PrideTia/IReposRelationshipDefinitionGlobalDefaults/Isave
       {
         try {
           this.Isave ();
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Reached only for a table index with no matching case; it raises the same BAD_OPERATION as
       // an unknown name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Returns whichever reply stream the chosen case built, either a normal reply or an exception
    // reply.
    return out;
  } // _invoke

} // class IReposRelationshipDefinitionGlobalDefaultsPOA
