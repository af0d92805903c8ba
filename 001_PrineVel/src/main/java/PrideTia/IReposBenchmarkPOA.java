/*
 * Receives remote benchmark repository requests and dispatches them to the operation methods a
 * subclass implements. _invoke maps the operation name to a case number through the static
 * _methods table, unmarshals the arguments in their declared order, and calls the method. It then
 * builds either a normal reply carrying any result or an exception reply carrying a declared user
 * exception. Every case sets out to one of those two replies before it breaks, and exceptions a
 * method does not declare are not caught here, so they leave _invoke.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposBenchmark requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposBenchmarkPOA extends org.omg.PortableServer.Servant
 implements IReposBenchmarkOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Narrows the servant's own object reference through the helper so the result is typed as
   * IReposBenchmark; the ORB overload first ties the servant to that ORB.
   */
  public IReposBenchmark _this()
  {
    return IReposBenchmarkHelper.narrow(
    super._this_object());
  }

  public IReposBenchmark _this(org.omg.CORBA.ORB orb)
  {
    return IReposBenchmarkHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Hands out a clone of __ids so no caller can change the static list; both parameters are
   * ignored.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * The only repository id this servant reports as supported.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposBenchmark:1.0"
	};

  /**
   * Name-to-case table for _invoke. Keys must match the operation names that clients send exactly,
   * and each number must have a case in the switch; for example, "IsetType" maps to 6, the case
   * that reads a name and an int.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IgetAllBenchMarks", 0);
    _methods.put ("Icreate", 1);
    _methods.put ("Idelete", 2);
    _methods.put ("IgetStatus", 3);
    _methods.put ("IsetStatus", 4);
    _methods.put ("IgetType", 5);
    _methods.put ("IsetType", 6);
    _methods.put ("IgetAllComponents", 7);
    _methods.put ("IaddComponent", 8);
    _methods.put ("IremoveComponent", 9);
    _methods.put ("IsetGlobalProperty", 10);
    _methods.put ("IgetGlobalProperty", 11);
    _methods.put ("IremoveGlobalProperty", 12);
    _methods.put ("IsetComponentProperty", 13);
    _methods.put ("IremoveComponentProperty", 14);
    _methods.put ("IgetComponentProperty", 15);
    _methods.put ("IgetAllBO", 16);
    _methods.put ("IsetAllBO", 17);
    _methods.put ("IdeleteBO", 18);
    _methods.put ("IgenerateWorkload", 19);
    _methods.put ("IgetBenchOutputFile", 20);
    _methods.put ("Isave", 21);
  }

  /**
   * Arguments must be read in the order the client stub wrote them. IsetComponentProperty, for
   * example, reads Name, componentName, instance and then the property sequence; reading instance
   * before componentName would misread the stream.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // A name missing from the table, such as an attribute getter name meant for another interface,
    // yields BAD_OPERATION with COMPLETED_MAYBE.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposBenchmark/IgetAllBenchMarks
       {
         BenchConfig[] $result = null;
         $result = this.IgetAllBenchMarks ();
         out = $rh.createReply();
         // Sequences are marshalled through their SeqHelper classes rather than through stream
         // primitives.
         BenchConfigSeqHelper.write (out, $result);
         break;
       }

       case 1:  // PrideTia/IReposBenchmark/Icreate
       {
         try {
           String Name = in.read_string ();
           // createReply is reached only if Icreate returns. When Icreate throws
           // ICwServerException, control jumps to the catch, which builds an exception reply
           // instead, so the client never gets both.
           this.Icreate (Name);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // PrideTia/IReposBenchmark/Idelete
       {
         try {
           String Name = in.read_string ();
           this.Idelete (Name);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // PrideTia/IReposBenchmark/IgetStatus
       {
         // No try block here: IgetStatus declares no checked exception, so a runtime failure in it
         // propagates out of _invoke to the ORB.
         String Name = in.read_string ();
         int $result = 0;
         $result = this.IgetStatus (Name);
         out = $rh.createReply();
         // The int status is sent as an IDL long.
         out.write_long ($result);
         break;
       }

       case 4:  // PrideTia/IReposBenchmark/IsetStatus
       {
         try {
           String Name = in.read_string ();
           int Status = in.read_long ();
           this.IsetStatus (Name, Status);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // PrideTia/IReposBenchmark/IgetType
       {
         String Name = in.read_string ();
         int $result = 0;
         $result = this.IgetType (Name);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 6:  // PrideTia/IReposBenchmark/IsetType
       {
         try {
           String Name = in.read_string ();
           int type = in.read_long ();
           this.IsetType (Name, type);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // PrideTia/IReposBenchmark/IgetAllComponents
       {
         try {
           String Name = in.read_string ();
           BMComponent[] $result = null;
           $result = this.IgetAllComponents (Name);
           out = $rh.createReply();
           BMComponentSeqHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // PrideTia/IReposBenchmark/IaddComponent
       {
         try {
           String Name = in.read_string ();
           // The component sequence is read only after Name, matching the operation's parameter
           // order.
           BMComponent[] components = BMComponentSeqHelper.read (in);
           this.IaddComponent (Name, components);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // PrideTia/IReposBenchmark/IremoveComponent
       {
         try {
           String Name = in.read_string ();
           BMComponent[] components = BMComponentSeqHelper.read (in);
           this.IremoveComponent (Name, components);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // PrideTia/IReposBenchmark/IsetGlobalProperty
       {
         // IsetGlobalProperty and IremoveGlobalProperty share this layout: a name followed by a
         // property sequence.
         try {
           String Name = in.read_string ();
           BenchProperty[] propParams = BenchPropertySeqHelper.read (in);
           this.IsetGlobalProperty (Name, propParams);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // PrideTia/IReposBenchmark/IgetGlobalProperty
       {
         try {
           String Name = in.read_string ();
           BenchProperty[] $result = null;
           // Only ICwServerNullException is caught for this getter, because it is the only
           // exception the operation declares.
           $result = this.IgetGlobalProperty (Name);
           out = $rh.createReply();
           BenchPropertySeqHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // PrideTia/IReposBenchmark/IremoveGlobalProperty
       {
         try {
           String Name = in.read_string ();
           BenchProperty[] propParams = BenchPropertySeqHelper.read (in);
           this.IremoveGlobalProperty (Name, propParams);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // PrideTia/IReposBenchmark/IsetComponentProperty
       {
         try {
           String Name = in.read_string ();
           String componentName = in.read_string ();
           // instance is read as a long between the component name and the property sequence;
           // cases 14 and 15 use the same layout.
           int instance = in.read_long ();
           BenchProperty[] propParams = BenchPropertySeqHelper.read (in);
           this.IsetComponentProperty (Name, componentName, instance, propParams);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 14:  // PrideTia/IReposBenchmark/IremoveComponentProperty
       {
         try {
           String Name = in.read_string ();
           String componentName = in.read_string ();
           int instance = in.read_long ();
           BenchProperty[] propParams = BenchPropertySeqHelper.read (in);
           this.IremoveComponentProperty (Name, componentName, instance, propParams);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 15:  // PrideTia/IReposBenchmark/IgetComponentProperty
       {
         try {
           String Name = in.read_string ();
           String componentName = in.read_string ();
           int instance = in.read_long ();
           PrideTia.BenchProperty[] $result = null;
           // The result is written only after the getter returns, so a thrown
           // ICwServerNullException leaves nothing of a normal reply written.
           $result = this.IgetComponentProperty (Name, componentName, instance);
           out = $rh.createReply();
           BenchPropertySeqHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 16:  // PrideTia/IReposBenchmark/IgetAllBO
       {
         String Name = in.read_string ();
         PrideTia.BMBOProperty[] $result = null;
         $result = this.IgetAllBO (Name);
         out = $rh.createReply();
         // IgetAllBO, like IgetAllBenchMarks, declares no exception and is handled without a
         // catch.
         BMBOPropertySeqHelper.write (out, $result);
         break;
       }

       case 17:  // PrideTia/IReposBenchmark/IsetAllBO
       {
         try {
           String Name = in.read_string ();
           // BO parameters use BMBOPropertySeqHelper for reading, here and in IdeleteBO, and for
           // writing in IgetAllBO.
           BMBOProperty[] boParams = BMBOPropertySeqHelper.read (in);
           this.IsetAllBO (Name, boParams);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // PrideTia/IReposBenchmark/IdeleteBO
       {
         try {
           String Name = in.read_string ();
           BMBOProperty[] boParams = BMBOPropertySeqHelper.read (in);
           this.IdeleteBO (Name, boParams);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // PrideTia/IReposBenchmark/IgenerateWorkload
       {
         try {
           String Name = in.read_string ();
           // The workload entries are unmarshalled in full before IgenerateWorkload is called.
           BenchWorkloadGen[] benchWkldGen = BenchWorkloadGenSeqHelper.read (in);
           this.IgenerateWorkload (Name, benchWkldGen);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 20:  // PrideTia/IReposBenchmark/IgetBenchOutputFile
       {
         try {
           String Name = in.read_string ();
           PrideTia.BenchmarkResultProperty $result = null;
           $result = this.IgetBenchOutputFile (Name);
           out = $rh.createReply();
           // The single result struct is written through BenchmarkResultPropertyHelper, not
           // through a sequence helper.
           BenchmarkResultPropertyHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 21:  // PrideTia/IReposBenchmark/Isave
       {
         try {
           // Isave takes no arguments, so nothing is read from in.
           this.Isave ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         // Handles any table number without a case; each number put in _methods, 0 to 21, has one.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // out is never null here, because every case assigns a normal or exception reply before
    // breaking and the other paths throw.
    return out;
  } // _invoke

} // class IReposBenchmarkPOA
