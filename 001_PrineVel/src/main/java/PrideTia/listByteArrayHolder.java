/*
 * Streamable holder for a two-dimensional byte array, letting the listByteArray type travel as an
 * out or inout argument. _read and _write hand marshalling to listByteArrayHelper, and value stays
 * null until it is set or read.
 */
package PrideTia;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class listByteArrayHolder
    implements Streamable
{

    public byte value[][];

    public listByteArrayHolder()
    {
        value = (byte[][])null;
    }

    public listByteArrayHolder(byte avalue[][])
    {
        value = (byte[][])null;
        value = avalue;
    }

    public void _read(InputStream i)
    {
        value = listByteArrayHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        listByteArrayHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return listByteArrayHelper.type();
    }
}
