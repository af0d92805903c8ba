/*
 * Marshals the IExecuteCollaborationError exception, which carries a wide-string IerrorMessage and
 * an integer status. write sends the repository id, then the message, then the status, and read
 * consumes the same three items in the same order. insert and extract wrap these two methods to
 * move a value through an Any. type() builds the exception TypeCode once and caches it for later
 * calls.
 */
package SydeFen;

public abstract class IExecuteCollaborationErrorHelper
{

  private static String  _id = "IDL:SydeFen/IExecuteCollaborationError:1.0";

  /**
   * Writes the value to a temporary stream and has the Any read it back typed as this exception.
   */
  public static void insert(org.omg.CORBA.Any any, SydeFen.IExecuteCollaborationError that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    any.type(type());
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static SydeFen.IExecuteCollaborationError extract(org.omg.CORBA.Any any)
  {
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  static java.lang.Class typeCodeClass;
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
   * __typeCode is checked both before and after the TypeCode class lock is taken. While the code
   * is being built, __active makes a nested call return a recursive TypeCode for _id rather than
   * loop.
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
          // The two members must stay in the order that read and write use on the wire:
          // IerrorMessage first, then status.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
          _members0[0] = new org.omg.CORBA.StructMember(
            "IerrorMessage",
            _tcOf_members0,
            null);
          // status is an IDL long, so it is a 32-bit int in Java and on the wire.
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          _members0[1] = new org.omg.CORBA.StructMember(
            "status",
            _tcOf_members0,
            null);
          // Builds the TypeCode from id(), which returns the same string that write sends as the
          // repository id.
          __typeCode = org.omg.CORBA.ORB.init().create_exception_tc(SydeFen.IExecuteCollaborationErrorHelper.id(),
            "IExecuteCollaborationError",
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

  public static SydeFen.IExecuteCollaborationError read(org.omg.CORBA.portable.InputStream istream)
  {
    // The repository id that write puts first is skipped unchecked, then the fields are read in
    // declaration order.
    SydeFen.IExecuteCollaborationError value = new SydeFen.IExecuteCollaborationError();
    // read and discard the repository ID
    istream.read_string();
    value.IerrorMessage = istream.read_wstring();
    value.status = istream.read_long();
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, SydeFen.IExecuteCollaborationError value)
  {
    // write the repository ID
    ostream.write_string(id());
    ostream.write_wstring(value.IerrorMessage);
    // If status is written before the message, or a field is added only here, read on the other
    // side decodes the wrong data.
    ostream.write_long(value.status);
  }

} // class IExecuteCollaborationErrorHelper
