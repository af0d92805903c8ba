/*
 * Marshals the wstringSeq alias, an unbounded sequence of unbounded wide strings, between Java
 * String arrays and CORBA streams or Any values, and builds its TypeCode once in type().
 */
package PrideTia;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class wstringSeqHelper
{

    public wstringSeqHelper()
    {
    }

    public static void insert(Any a, String that[])
    {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static String[] extract(Any a)
    {
        return read(a.create_input_stream());
    }

    private static TypeCode __typeCode = null;
    private static String _id = "IDL:PrideTia/wstringSeq:1.0";

    public static synchronized TypeCode type()
    {
        if(__typeCode == null)
        {
            __typeCode = ORB.init().create_wstring_tc(0);
            // The TypeCode is built from the inside out: the element wstring, then an unbounded
            // sequence of it, then the named alias carrying this helper's id.
            __typeCode = ORB.init().create_sequence_tc(0, __typeCode);
            __typeCode = ORB.init().create_alias_tc(id(), "wstringSeq", __typeCode);
        }
        return __typeCode;
    }

    public static String id()
    {
        return _id;
    }

    public static String[] read(InputStream istream)
    {
        String value[] = null;
        // The length prefix comes first. A stream holding 2 followed by two wstrings yields a
        // two-element array, and a length of 0 yields an empty array.
        int _len0 = istream.read_long();
        value = new String[_len0];
        for(int _o1 = 0; _o1 < value.length; _o1++)
            value[_o1] = istream.read_wstring();

        return value;
    }

    public static void write(OutputStream ostream, String value[])
    {
        // A null value fails here with NullPointerException before anything is written.
        ostream.write_long(value.length);
        for(int _i0 = 0; _i0 < value.length; _i0++)
            ostream.write_wstring(value[_i0]);

    }
}
