/*
 * Marshals the participantValue struct, a narrow-string partName followed by a wide-string
 * partValue, to and from CORBA streams and Any values, and builds its TypeCode once. insert writes
 * the struct to a stream created from the Any and then loads it into the Any under type(). extract
 * reads the struct back from the Any's input stream. read and write must keep the member order of
 * the TypeCode, or the fields land in the wrong slots.
 */
package PrideTia;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class participantValueHelper
{

    public participantValueHelper()
    {
    }

    public static void insert(Any a, participantValue that)
    {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static participantValue extract(Any a)
    {
        return read(a.create_input_stream());
    }

    private static TypeCode __typeCode;
    private static String _id = "IDL:PrideTia/participantValue:1.0";
    private static boolean __active = false;
    static Class typeCodeClassCache;

    /**
     * Built lazily and cached in __typeCode. The method is synchronized, also locks the TypeCode
     * class and rechecks __typeCode inside that lock. While __active is true the struct is being
     * assembled, and a call that re-enters in that window gets a recursive TypeCode naming _id
     * instead of starting a second build.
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
                    StructMember _members[] = new StructMember[2];
                    TypeCode _tcOf_members0 = null;
                    // Bound 0 means an unbounded string; partValue below likewise uses an
                    // unbounded wstring.
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members[0] = new StructMember("partName", _tcOf_members0, null);
                    TypeCode _tcOf_members1 = null;
                    _tcOf_members1 = ORB.init().create_wstring_tc(0);
                    _members[1] = new StructMember("partValue", _tcOf_members1, null);
                    __typeCode = ORB.init().create_struct_tc(id(), "participantValue", _members);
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

    public static participantValue read(InputStream istream)
    {
        participantValue value = new participantValue();
        value.partName = istream.read_string();
        value.partValue = istream.read_wstring();
        return value;
    }

    public static void write(OutputStream ostream, participantValue value)
    {
        ostream.write_string(value.partName);
        ostream.write_wstring(value.partValue);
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
