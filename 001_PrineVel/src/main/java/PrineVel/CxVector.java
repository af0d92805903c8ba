package PrineVel;

import java.util.Collection;
import java.util.Vector;

/**
 * A growable list of objects used throughout the server, most often to
 * carry the parameters of a message (see CxMsgFormat.createParamList).
 */
public class CxVector extends Vector
{
    public CxVector()
    {
        super();
    }

    public CxVector(int initialCapacity)
    {
        super(initialCapacity);
    }

    public CxVector(int initialCapacity, int capacityIncrement)
    {
        // A capacity increment of 0 or less makes the vector double its capacity when it grows.
        super(initialCapacity, capacityIncrement);
    }

    public CxVector(Collection c)
    {
        super(c);
    }
}
