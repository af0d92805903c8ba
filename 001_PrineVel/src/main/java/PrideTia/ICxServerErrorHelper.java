/*
 * Converts the ICxServerError exception between Java objects, CORBA streams and Any values, and
 * builds its TypeCode once on demand. write emits the repository id, then the wide-string message,
 * then the 32-bit error number. read consumes the same three items in the same order and discards
 * the id. insert and extract go through write and read, and type() supplies the exception TypeCode
 * used by insert.
 */
package PrideTia;

public abstract class ICxServerErrorHelper
{
    private static String _id = "IDL:PrideTia/ICxServerError:1.0";

    public static void insert(org.omg.CORBA.Any any, ICxServerError s)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, s);
        // read_value loads the bytes just written back into the Any together with the TypeCode, so
        // the Any holds both the value and its type.
        any.read_value(out.create_input_stream(), type());
    }

    public static ICxServerError extract(org.omg.CORBA.Any any)
    {
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Stays true while the TypeCode is being built. A re-entrant call to type() during
     * construction then gets a recursive TypeCode for _id instead of starting the build again.
     */
    private static boolean __active = false;
    /**
     * Holds the TypeCode Class object, loaded once and then used as the monitor around
     * construction.
     */
    static Class typeCodeClass;
    
    /**
     * The method is synchronized, and __typeCode is checked again inside the inner lock. Once it
     * is set, every later call skips construction and returns the cached TypeCode.
     */
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            Class tmp;
            if(typeCodeClass == null)
            {
                tmp = loadClass("org.omg.CORBA.TypeCode");
                typeCodeClass = tmp;
            }
            else
            {
                tmp = typeCodeClass;
            }
            
            synchronized (tmp)
            {
                if (__typeCode == null)
                {
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc( _id );
                    }
                    __active = true;
                    org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
                    org.omg.CORBA.TypeCode _tcOf_members = null;
                    // A bound of 0 gives an unbounded wide string for IerrorMessage.
                    _tcOf_members = org.omg.CORBA.ORB.init().create_wstring_tc(0);
                    _members[0] = new org.omg.CORBA.StructMember(
                                      "IerrorMessage",
                                      _tcOf_members,
                                      null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[1] = new org.omg.CORBA.StructMember(
                                      "IerrorNumber",
                                      _tcOf_members,
                                      null);
                    // Built as an exception TypeCode rather than a struct, with members in the
                    // order write uses.
                    __typeCode = org.omg.CORBA.ORB.init().create_exception_tc(ICxServerErrorHelper.id(),"ICxServerError",_members);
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

    public static ICxServerError read(org.omg.CORBA.portable.InputStream is)
    {
        ICxServerError s = new ICxServerError();
        // skip the repository id
        is.read_string();
        // The fields follow the id in the order write emits them.
        s.IerrorMessage = is.read_wstring();
        s.IerrorNumber = is.read_long();
        return s;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os, ICxServerError s)
    {
        os.write_string(id());
        os.write_wstring(s.IerrorMessage);
        os.write_long(s.IerrorNumber);
    }
    static Class loadClass(String className) {
       try
       {
          return Class.forName(className);
        }
        catch ( ClassNotFoundException e )
        {
            // Turns the checked ClassNotFoundException into an unchecked error, so type() need not
            // declare it.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
