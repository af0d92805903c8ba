package PrideTia;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for IByteArray, an unbounded sequence of octets that maps to a Java byte array.
 */
public abstract class IByteArrayHelper
{

    public static byte[] read(InputStream istream)
    {
        // The length read first sizes the buffer. A negative length throws
        // NegativeArraySizeException before any octets are read.
        byte value[] = new byte[istream.read_long()];
        istream.read_octet_array(value, 0, value.length);
        return value;
    }

    public static void write(OutputStream ostream, byte value[])
    {
        ostream.write_long(value.length);
        ostream.write_octet_array(value, 0, value.length);
    }
}
