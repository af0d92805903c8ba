package JalvoDor;

import PrineVel.CxListBuffer;

/**
 * StringBucket provides a means of allowing string-based
 * parameters.
 *
 *
 */
public class StringBucket
{
    public static final String COPYRIGHT = "(C) Copyright Example Systems 1997, 2004.";

    /**
    The content String
    */
    public String content;
    /**
    The list based contents if used.
    */
    public CxListBuffer  content_list;

    /**
    Constructor with a String as input.

    @param cont The String contents.
    */
    public StringBucket(String cont)
    {
        super();
        // Only one of the two forms is filled; the other field stays null.
        content = cont;
        content_list = null;
    }

    /**
    Constructor with a CxListBuffer as input

    @param lcont The list contents.
    */
    public StringBucket(CxListBuffer lcont)
    {
        super();
        content = null;
        // Only the list form is set here; content stays null.
        content_list = lcont;
    }
}
