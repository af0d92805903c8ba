/*
 * Drives a ThreadPool of one to two threads with a queue limit of two by posting five ten-second
 * callbacks, printing the exception for each post the mailbox refuses.
 */
package PrineVel.ThreadingServices;

import PrineVel.CxContext;

public class ThreadTest {
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n" +
                                  "5724-C10, 5724-E30, 5724-I78\n" +
                                  "(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.\n"+
                                  "US Government Users Restricted Rights - Use, duplication or disclosure\n"+
                                  "restricted by GSA ADP Schedule Contract with Example Vendor.\n" +
                                  "\n";

    public static void main(String [] args)
    {
        // The rejection message comes from the messages file, as in the other tools.
        CxContext.setGlobalMessaging(System.getProperty("user.home") + System.getProperty("file.separator") + "messages" + System.getProperty("file.separator") + "InterchangeSystem.txt", "");
        new ThreadTest().doIt();
    }


    ThreadPool threads = null;


    public void doIt()
    {
        // The limit counts items not yet fetched: enqueue fails once size minus nextItem equals 2,
        // e.g. both threads asleep and two callbacks waiting.
        threads = new ThreadPool("mine", 1, 2, 2);
        for(int i=0; i<5; i++)
        {
            System.out.println(i);
            doThreadCall();
        }
        // Ends the process at once, without waiting for queued or running callbacks.
        System.exit(0);
    }
    public void doThreadCall()
    {
        try
        {
        threads.callFromOtherThread(new ThreadCallback()
        {
            public void callback()
            {
                try
                {
                    // The long sleep keeps threads busy so later posts pile up in the mailbox.
                    Thread.sleep(10000);
                }
                catch (InterruptedException e){}
            }
        });
        }
        catch(MaxQueueDepthException e)
        {
            System.out.println("Got maxqueuelength");
            System.out.println(e.toString());
        }
    }


}
