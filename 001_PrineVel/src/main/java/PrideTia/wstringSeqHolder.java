/*
 * Streamable holder wrapping a String array for wstringSeq out and inout arguments.
 * wstringSeqHelper does the marshalling and supplies the TypeCode, and value is null until it is
 * assigned or read.
 */
package PrideTia;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class wstringSeqHolder
    implements Streamable
{

    public String value[];

    public wstringSeqHolder()
    {
        value = null;
    }

    public wstringSeqHolder(String avalue[])
    {
        value = null;
        value = avalue;
    }

    public void _read(InputStream i)
    {
        value = wstringSeqHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        wstringSeqHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return wstringSeqHelper.type();
    }
}
