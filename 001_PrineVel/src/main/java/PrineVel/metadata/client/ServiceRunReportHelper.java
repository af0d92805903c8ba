/*
 * Marshals ServiceRunReport values as a CORBA valuetype: insert and extract wrap a report in an
 * Any, read and write move it through CORBA 2.3 portable streams, and type lazily creates one
 * value TypeCode under this repository ID. insert calls type and write, extract calls read, and
 * the report class is loaded once and cached for later reads.
 */
package PrineVel.metadata.client;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public abstract class ServiceRunReportHelper
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
  private static String  _id = "IDL:IdlPrineVel/metadata/client/ServiceRunReport:1.0";
  private static TypeCode __typeCode = null;
  private static boolean __active = false;
  static Class typeCodeClass;
  static Class serviceRunReportClass;

  public ServiceRunReportHelper ()
  {
  }

  public static void insert (Any a, ServiceRunReport that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    // Setting the type first lets read_value reload the written bytes into the Any under the same
    // TypeCode.
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static PrineVel.metadata.client.ServiceRunReport extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  public synchronized static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      Class jClass;
      jClass = (typeCodeClass == null)
      ? typeCodeClass = loadClass ("org.omg.CORBA.TypeCode")
      : typeCodeClass;
      synchronized (jClass)
      {
        if (__typeCode == null) // check again
        {
          // While a build is in progress, a re-entrant call returns a recursive TypeCode for _id
          // rather than building another.
          if (!__active)
          {
            __active = true;
            ORB orb = ORB.init ();
            org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[0];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            __typeCode = orb.create_value_tc (id (), "ServiceRunReport",
                    (short) 1, null, _members0);
            __active = false;
          }
          else
          {
            return ORB.init ().create_recursive_tc (_id);
          }
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static PrineVel.metadata.client.ServiceRunReport read (org.omg.CORBA.portable.InputStream istream)
  {
    // The class is loaded on first read and reused afterwards; a missing class surfaces as
    // NoClassDefFoundError from loadClass.
    Class cClass = serviceRunReportClass == null
    ? serviceRunReportClass = loadClass ("PrineVel.metadata.client.ServiceRunReport")
    : serviceRunReportClass;
    // read_value(Class) exists only on the CORBA 2.3 stream, so a stream of another kind fails
    // here with ClassCastException.
    return (PrineVel.metadata.client.ServiceRunReport)((org.omg.CORBA_2_3.portable.InputStream)
            istream).read_value (cClass);
  }

  /**
   * Passes this helper's repository ID to write_value together with the report.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, PrineVel.metadata.client.ServiceRunReport value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value (value, id ());
  }

  static Class loadClass (String className)
  {
    try
    {
      return Class.forName (className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError (e.getMessage ());
    }
  }
}
