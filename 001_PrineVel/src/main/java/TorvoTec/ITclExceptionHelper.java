/*
 * Marshals the ITclException user exception. write sends the repository ID, then the message
 * string, then the number as a 32-bit long, and read consumes the same three fields in the same
 * order, so the two must change together. insert and extract move the exception into and out of a
 * CORBA Any, and type builds the exception TypeCode for the two members on first use and caches
 * it.
 */
package TorvoTec;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ITclExceptionHelper {
    private static String _id = "IDL:TorvoTec/ITclException:1.0";

    // Methods
    public static void insert(Any a, ITclException that) {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        // Writing into a fresh stream and reading it back fills the Any with the marshalled value
        // under the exception TypeCode.
        a.read_value(out.create_input_stream(), type());
    }

    public static ITclException extract(Any a) {
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;

    /**
     * Set while the TypeCode is being built, so a re-entrant call during construction gets a
     * recursive TypeCode instead of starting the build again.
     */
    private static boolean __active = false;

    /**
     * The first call builds a TypeCode with an unbounded string member (bound 0) and a long
     * member, and later calls return the cached object.
     */
    public synchronized static TypeCode type() {
        if (__typeCode == null) {
            synchronized (TypeCode.class) {
                if (__typeCode == null) {
                    if (__active) {
                        return ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    StructMember[] _members0 = new StructMember[2];
                    TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[0] = new StructMember("IerrorMessage", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members0[1] = new StructMember("IerrorNumber", _tcOf_members0, null);
                    __typeCode = ORB.init().create_exception_tc(ITclExceptionHelper.id(), "ITclException", _members0);
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static ITclException read(InputStream istream) {
        ITclException value = new ITclException();
        // read and discard the repository ID
        istream.read_string();
        value.IerrorMessage = istream.read_string();
        value.IerrorNumber = istream.read_long();
        return value;
    }

    public static void write(OutputStream ostream, ITclException value) {
        // write the repository ID
        ostream.write_string(id());
        ostream.write_string(value.IerrorMessage);
        ostream.write_long(value.IerrorNumber);
    }

}
