/*
 * Holds an integer min and max pair, and can build the overlap of two such pairs.
 */
package PrineVel;

public class Range {

    public static final String COPYRIGHT   = "(C) Copyright IBM Corporation 1997, 2003.";

    int min;
    int max;

    public Range(int min, int max)
    {
        this.min = min;
        this.max = max;
    }
    
    /**
     * Takes the larger of the two mins and the smaller of the two maxes, so [2,10] with [5,8]
     * gives [5,8].
     */
    public Range(Range r1, Range r2)
    {
        this(Math.max(r1.min,r2.min),Math.min(r1.max,r2.max));
    }
    
    public int getMin()
    {
        return min;
    }

    public int getMax()
    {
        return max;
    }

}
