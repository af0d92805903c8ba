/*
 * Thrown by ThreadPool.callFromOtherThread when the mailbox refuses a callback because its limit
 * of unfetched items is reached.
 */
package PrineVel.ThreadingServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class MaxQueueDepthException
extends    InterchangeExceptions
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    public
    MaxQueueDepthException(CxExceptionObject e)

    {
        super(e);
    }

}
