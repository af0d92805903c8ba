/*
 * Servant for the IOadTrigger interface whose testAlive and start do nothing, so a successful call
 * only shows the object is reachable.
 */
package PrineVel.CorbaServices;

import PrideTia.IOadTriggerPOA;

/*******************************************************************************
 * IOadTriggerImpl
 *******************************************************************************
 */
public class IOadTriggerImpl extends IOadTriggerPOA
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    public void testAlive()
    {

    }

    public void start()
    {
    }


}
