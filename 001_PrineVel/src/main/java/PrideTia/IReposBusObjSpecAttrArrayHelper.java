/*
 * Marshals an IBusObjSpecAttrStruct array as a CORBA sequence: a 32-bit element count followed by
 * each element in order, each read and written through IBusObjSpecAttrStructHelper.
 */
package PrideTia;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for IReposBusObjSpecAttrArray, an unbounded sequence of IBusObjSpecAttrStruct values.
 */
public abstract class IReposBusObjSpecAttrArrayHelper
{

    public static IBusObjSpecAttrStruct[] read(InputStream istream)
    {
        // The count is read from the stream before the array is allocated; a count of zero yields
        // an empty array, and a negative count throws NegativeArraySizeException.
        IBusObjSpecAttrStruct value[] = new IBusObjSpecAttrStruct[istream.read_long()];
        for(int _o1 = 0; _o1 < value.length; _o1++)
            value[_o1] = IBusObjSpecAttrStructHelper.read(istream);

        return value;
    }

    public static void write(OutputStream ostream, IBusObjSpecAttrStruct value[])
    {
        ostream.write_long(value.length);
        for(int _i0 = 0; _i0 < value.length; _i0++)
            IBusObjSpecAttrStructHelper.write(ostream, value[_i0]);

    }
}
