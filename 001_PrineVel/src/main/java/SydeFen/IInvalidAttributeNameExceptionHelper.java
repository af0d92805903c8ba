/*
 * Marshals the IInvalidAttributeNameException exception, whose only field is the wide-string
 * IerrorMessage. write sends the repository id and then the message, and read consumes both in
 * that order. insert and extract use the same two methods to move a value into and out of an Any.
 * type() builds the exception TypeCode lazily and caches it in __typeCode for all later calls.
 */
package SydeFen;

public abstract class IInvalidAttributeNameExceptionHelper
{

  private static String  _id = "IDL:SydeFen/IInvalidAttributeNameException:1.0";

  /**
   * Encodes the value into a temporary stream, then has the Any read that stream back with this
   * exception's TypeCode.
   */
  public static void insert(org.omg.CORBA.Any any, SydeFen.IInvalidAttributeNameException that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    any.type(type());
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  /**
   * Reads from the Any's own stream, so the Any must already hold this exception type for the
   * fields to decode correctly.
   */
  public static SydeFen.IInvalidAttributeNameException extract(org.omg.CORBA.Any any)
  {
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  static java.lang.Class typeCodeClass;
  /**
   * Any ClassNotFoundException becomes a NoClassDefFoundError carrying the same message.
   */
  static java.lang.Class classForName(String	className)
  {
  	try {
  		return java.lang.Class.forName(className);
  	}
  	catch (ClassNotFoundException ex){
  		throw new NoClassDefFoundError(ex.getMessage());
  	}
  }
  /**
   * The cache is checked once under the class lock and again under the TypeCode Class object's
   * lock. __active is true only during construction, and a nested call made then gets a recursive
   * TypeCode for _id.
   */
  public synchronized static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
  		java.lang.Class toSync = typeCodeClass == null ? (typeCodeClass = 
classForName("org.omg.CORBA.TypeCode")) : typeCodeClass;
	  	synchronized(toSync)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[1];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // create_wstring_tc(0) describes an unbounded wide string for IerrorMessage.
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
          _members0[0] = new org.omg.CORBA.StructMember(
            "IerrorMessage",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init().create_exception_tc(SydeFen.IInvalidAttributeNameExceptionHelper.id(),
            "IInvalidAttributeNameException",
            _members0);

          // __active is cleared only after __typeCode is set, so later calls take the cached
          // value.
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  public static SydeFen.IInvalidAttributeNameException read(org.omg.CORBA.portable.InputStream istream)
  {
    // The repository id is read and dropped without comparing it to _id, and then IerrorMessage is
    // read.
    SydeFen.IInvalidAttributeNameException value = new SydeFen.IInvalidAttributeNameException();
    // read and discard the repository ID
    istream.read_string();
    value.IerrorMessage = istream.read_wstring();
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, SydeFen.IInvalidAttributeNameException value)
  {
    // write the repository ID
    ostream.write_string(id());
    // Must stay in step with read: the id first, then the message as a wide string.
    ostream.write_wstring(value.IerrorMessage);
  }

} // class IInvalidAttributeNameExceptionHelper
