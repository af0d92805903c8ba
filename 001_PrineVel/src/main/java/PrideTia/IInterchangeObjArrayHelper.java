/*
 * Marshals an array of IInterchangeObject references as a CDR sequence: a long count, then each
 * element through IInterchangeObjectHelper. read consumes the stream in the same order that write
 * produces it.
 */
package PrideTia;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for IInterchangeObjArray, an unbounded sequence of IInterchangeObject references.
 */
public abstract class IInterchangeObjArrayHelper
{

    public static IInterchangeObject[] read(InputStream istream)
    {
        // The count read from the stream sizes the array directly, and a negative count makes the
        // allocation throw NegativeArraySizeException.
        IInterchangeObject value[] = new IInterchangeObject[istream.read_long()];
        for(int _o1 = 0; _o1 < value.length; _o1++)
            value[_o1] = IInterchangeObjectHelper.read(istream);

        return value;
    }

    public static void write(OutputStream ostream, IInterchangeObject value[])
    {
        ostream.write_long(value.length);
        for(int _i0 = 0; _i0 < value.length; _i0++)
            IInterchangeObjectHelper.write(ostream, value[_i0]);

    }
}
