/*
 * Static marshalling support for IEngineSession references. It reads and writes references on
 * CORBA streams, moves them into and out of Any values, exposes the repository id and a lazily
 * built interface TypeCode, and narrows generic references. read fetches a reference through the
 * stub class and then passes it through narrow.
 */
package PrideTia;

abstract public class IEngineSessionHelper
{
  /**
   * The repository id that narrow checks through _is_a and that type() embeds in the TypeCode.
   */
  private static String  _id = "IDL:PrideTia/IEngineSession:1.0";

  public static void insert (org.omg.CORBA.Any a, IEngineSession that)
  {
    // insert writes the reference into a fresh stream from the Any and then loads that stream back
    // into the Any under this TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static IEngineSession extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * Built on the first type() call and reused afterwards. The synchronized accessor keeps
   * concurrent first calls from racing.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (IEngineSessionHelper.id (), "IEngineSession");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static IEngineSession read (org.omg.CORBA.portable.InputStream istream)
  {
      // Asks the stream to build the reference with _IEngineSessionStub and then narrows it, so a
      // null reference comes back as null.
      return narrow (istream.read_Object (_IEngineSessionStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IEngineSession value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * narrow has four outcomes. A null reference returns null. An object that already implements
   * IEngineSession is returned as is. An object whose _is_a check fails raises BAD_PARAM. Anything
   * else is wrapped in a new stub that shares its delegate.
   */
  public static IEngineSession narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IEngineSession)
      return (IEngineSession)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // This cast assumes the reference is an ObjectImpl; the stub then sends its calls through
      // the same ORB delegate.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _IEngineSessionStub stub = new _IEngineSessionStub (delegate);
      return stub;
    }
  }

}
