/*
 * Marshals ProcessingInstructions as a CORBA valuetype: insert and extract move a value into and
 * out of an Any, read and write carry it over CORBA 2.3 portable streams, and type builds one
 * shared value TypeCode on first call. insert relies on both type and write, extract relies on
 * read, and the class objects needed for loading are cached in static fields the first time they
 * are used.
 */
package PrineVel.metadata.client;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public abstract class ProcessingInstructionsHelper
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
  /**
   * Repository ID returned by id(), used to build the value TypeCode and as the target of the
   * recursive TypeCode.
   */
  private static String  _id = "IDL:IdlPrineVel/metadata/client/ProcessingInstructions:1.0";
  private static TypeCode __typeCode = null;
  /**
   * True only while type() is building the TypeCode; a nested call seen in that window gets a
   * recursive TypeCode for _id instead of starting a second build.
   */
  private static boolean __active = false;
  static Class typeCodeClass;
  static Class processingInstructionsClass;

  public ProcessingInstructionsHelper ()
  {
  }

  public static void insert (Any a, ProcessingInstructions that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    // The Any's type is set before writing, then read_value loads the marshalled bytes back into
    // the Any under the same TypeCode.
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static PrineVel.metadata.client.ProcessingInstructions extract (org.omg.CORBA.Any a)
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
          if (!__active)
          {
            __active = true;
            ORB orb = ORB.init ();
            org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[0];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            // Describes the value with an empty member list and no concrete base type.
            __typeCode = orb.create_value_tc (id (), "ProcessingInstructions",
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

  public static PrineVel.metadata.client.ProcessingInstructions read (org.omg.CORBA.portable.InputStream istream)
  {
    Class cClass = processingInstructionsClass == null
    ? processingInstructionsClass = loadClass ("PrineVel.metadata.client.ProcessingInstructions")
    : processingInstructionsClass;
    // The cast to the CORBA 2.3 stream is needed for read_value(Class); a stream of another kind
    // fails with ClassCastException.
    return (PrineVel.metadata.client.ProcessingInstructions)((org.omg.CORBA_2_3.portable.InputStream)
            istream).read_value (cClass);
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, PrineVel.metadata.client.ProcessingInstructions value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value (value);
  }

  static Class loadClass (String className)
  {
    try
    {
      return Class.forName (className);
    }
    catch (ClassNotFoundException e)
    {
      // Turns the checked ClassNotFoundException into an unchecked Error, so type() and read()
      // declare no exceptions.
      throw new NoClassDefFoundError (e.getMessage ());
    }
  }
}
