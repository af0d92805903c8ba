package Server.TransactionServices;

import java.util.Vector;

/**
 * Defines the Hashing object needed by Transaction Class
 */

public class TransactionHashObj
{
    static final public String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Position of the entry inside whichVec; it only has meaning together with that vector.
     */
    protected int indexOf;
    protected Vector whichVec;

    public TransactionHashObj(int idx, Vector v)
    {
        // The vector is stored by reference, so changes to it by others are seen through this
        // object.
        indexOf = idx;
        whichVec = v;
    }
};
