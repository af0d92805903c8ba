/*
 * Streamable holder wrapping an int array for longSeq out and inout arguments. Marshalling and the
 * TypeCode come from longSeqHelper, and value is null until it is assigned or read.
 */
package PrideTia;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class longSeqHolder
    implements Streamable
{

    public int value[];

    public longSeqHolder()
    {
        value = null;
    }

    public longSeqHolder(int avalue[])
    {
        value = null;
        value = avalue;
    }

    public void _read(InputStream i)
    {
        value = longSeqHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        longSeqHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return longSeqHelper.type();
    }
}
