/*
 * Marshals an IReposRelationshipRole array as a count followed by each element, passing every
 * element through IReposRelationshipRoleHelper.
 */
package PrideTia;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for IReposRelationshipRoleArray, an unbounded sequence of IReposRelationshipRole
 * references.
 */
public abstract class IReposRelationshipRoleArrayHelper
{

    public static IReposRelationshipRole[] read(InputStream istream)
    {
        // A count of 2 read from the stream allocates two slots, each filled by reading one
        // reference; a count of 0 gives an empty array.
        IReposRelationshipRole value[] = new IReposRelationshipRole[istream.read_long()];
        for(int _o1 = 0; _o1 < value.length; _o1++)
            value[_o1] = IReposRelationshipRoleHelper.read(istream);

        return value;
    }

    public static void write(OutputStream ostream, IReposRelationshipRole value[])
    {
        // The length is written first so that read can size the array; value must not be null.
        ostream.write_long(value.length);
        for(int _i0 = 0; _i0 < value.length; _i0++)
            IReposRelationshipRoleHelper.write(ostream, value[_i0]);

    }
}
