package PrineVel;

import PrineVel.Exceptions.InterchangeExceptions;

/**
 * A business object text cannot be read or written in the readable format.
 */
public class BOFormatException extends InterchangeExceptions
{
    /**
     * Carries a message object instead of plain text.
     */
    public BOFormatException(CxExceptionObject msg)
    {
        super(msg);
    }

    public BOFormatException(String msg)
    {
        super(msg);
    }
}
