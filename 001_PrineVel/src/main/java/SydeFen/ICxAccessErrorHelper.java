/*
 * Marshals the ICxAccessError exception, whose only field is the wide-string IerrorMessage. write
 * sends the repository id followed by the message, and read consumes them in the same order.
 * insert and extract move a value into and out of an Any by using those two methods. type() builds
 * the exception TypeCode lazily on first use and caches it in __typeCode.
 */
package SydeFen;

public abstract class ICxAccessErrorHelper
{

  private static String  _id = "IDL:SydeFen/ICxAccessError:1.0";

  public static void insert(org.omg.CORBA.Any any, SydeFen.ICxAccessError that)
  {
    // Marshals the value into a fresh stream, then has the Any read it back under the exception
    // TypeCode, so the Any ends up holding the encoded form.
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    any.type(type());
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static SydeFen.ICxAccessError extract(org.omg.CORBA.Any any)
  {
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  static java.lang.Class typeCodeClass;
  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so type() can use it
   * without declaring an exception.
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
   * The method is synchronized on the helper class and also takes the lock of the TypeCode Class
   * object before it checks the cache again. __active is set while the code is being built; a
   * re-entrant call made during construction returns a recursive TypeCode for _id instead of
   * recursing.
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
          // Bound 0 makes IerrorMessage an unbounded wide string.
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
          _members0[0] = new org.omg.CORBA.StructMember(
            "IerrorMessage",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init().create_exception_tc(SydeFen.ICxAccessErrorHelper.id(),
            "ICxAccessError",
            _members0);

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

  public static SydeFen.ICxAccessError read(org.omg.CORBA.portable.InputStream istream)
  {
    // The leading repository id is consumed to keep the stream aligned but is not compared with
    // _id.
    SydeFen.ICxAccessError value = new SydeFen.ICxAccessError();
    // read and discard the repository ID
    istream.read_string();
    value.IerrorMessage = istream.read_wstring();
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, SydeFen.ICxAccessError value)
  {
    // write the repository ID
    ostream.write_string(id());
    ostream.write_wstring(value.IerrorMessage);
  }

} // class ICxAccessErrorHelper
