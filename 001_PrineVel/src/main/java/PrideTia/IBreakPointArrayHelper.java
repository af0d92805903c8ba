/*
 * Marshals an IBreakPoint array as a long element count followed by each element in index order,
 * handing every element to IBreakPointHelper, so read and write must keep the same layout.
 */
package PrideTia;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for IBreakPointArray, an unbounded sequence of IBreakPoint structs.
 */
public abstract class IBreakPointArrayHelper
{

    public static IBreakPoint[] read(InputStream istream)
    {
        // The array is sized from the leading count, so a count of 0 yields an empty array and a
        // negative count throws NegativeArraySizeException.
        IBreakPoint value[] = new IBreakPoint[istream.read_long()];
        for(int _o1 = 0; _o1 < value.length; _o1++)
            value[_o1] = IBreakPointHelper.read(istream);

        return value;
    }

    public static void write(OutputStream ostream, IBreakPoint value[])
    {
        ostream.write_long(value.length);
        for(int _i0 = 0; _i0 < value.length; _i0++)
            IBreakPointHelper.write(ostream, value[_i0]);

    }
}
