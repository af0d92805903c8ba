package PrineVel.Scheduling;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * A schedule entry cannot be run, stored or read.
 */
public class SchedulerException extends InterchangeExceptions
{
    /**
     * In this package the message comes from CxContext.msgs.generateMsg.
     */
    public SchedulerException(CxExceptionObject msg)
    {
        super(msg);
    }
}
