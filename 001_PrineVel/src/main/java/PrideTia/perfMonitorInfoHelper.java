/*
 * Marshals the one-field perfMonitorInfo struct, whose agentMonitor member is an unbounded narrow
 * string, to and from CORBA streams and Any values, and builds its TypeCode lazily. insert writes
 * the value to a stream created from the Any and then reads it into the Any under type(). extract
 * reads a struct back from the Any's input stream.
 */
package PrideTia;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class perfMonitorInfoHelper
{

    public perfMonitorInfoHelper()
    {
    }

    public static void insert(Any a, perfMonitorInfo that)
    {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static perfMonitorInfo extract(Any a)
    {
        return read(a.create_input_stream());
    }

    private static TypeCode __typeCode;
    private static String _id = "IDL:PrideTia/perfMonitorInfo:1.0";
    private static boolean __active = false;
    static Class typeCodeClassCache;

    /**
     * Builds the TypeCode lazily, synchronized, with a recheck under a lock on the TypeCode class.
     * __active marks a build in progress, so a call that re-enters gets a recursive TypeCode by
     * _id rather than recursing.
     */
    public static synchronized TypeCode type()
    {
        if(__typeCode == null)
        {
            Class cls;
            if(typeCodeClassCache == null)
            {
                cls = loadClass("org.omg.CORBA.TypeCode");
                typeCodeClassCache = cls;
            } else
            {
                cls = typeCodeClassCache;
            }
            synchronized(cls)
            {
                if(__typeCode == null)
                {
                    if(__active)
                        return ORB.init().create_recursive_tc(_id);
                    __active = true;
                    StructMember _members[] = new StructMember[1];
                    TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members[0] = new StructMember("agentMonitor", _tcOf_members0, null);
                    __typeCode = ORB.init().create_struct_tc(id(), "perfMonitorInfo", _members);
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

    public static perfMonitorInfo read(InputStream istream)
    {
        perfMonitorInfo value = new perfMonitorInfo();
        // Uses read_string, so the wire value must be an IDL string, not a wstring; write below
        // uses the matching write_string.
        value.agentMonitor = istream.read_string();
        return value;
    }

    public static void write(OutputStream ostream, perfMonitorInfo value)
    {
        ostream.write_string(value.agentMonitor);
    }

    static java.lang.Class loadClass(String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
