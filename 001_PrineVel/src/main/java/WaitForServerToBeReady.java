/*
 * Polls a server over CORBA until it reports itself up or a time budget runs out. main parses the
 * -s, -t, -u, -p and -w flags into static fields and clamps the wait total and the step to their
 * ranges. It then pauses 15 seconds and loops over initOrb, sleeping one step after each attempt.
 * Each attempt binds a session, logs in, asks whether the server is up and logs out. The process
 * exits with 0 whether or not a connection was made, and prints a message only on failure.
 */
import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineSession;
import PrideTia.IReposSession;

import java.util.Date;

import org.omg.CORBA.SystemException;

public class WaitForServerToBeReady
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n" +
    "5724-C10, 5724-E30, 5724-I78\n" +
    "(C) Copyright Acme Corporation 1997, 2004. " +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

    /**
     * Both fields are overwritten by initOrb on every attempt that gets past the login.
     */
    static IEngine ieServerEngine;
    static IReposSession reposSession;
    static String serverName;
    /**
     * Defaults used unless -u or -p replaces them.
     */
    static String userName = "admin";
    static String password = "admin";

    /** Time in seconds to wait for the server to come up.	*/
    static String serverSeconds = null;
    /** Time to wait between checks.  */
    static String serverWait = null;
    /** Total seconds to wait, 3 minutes by default. */
    static int serverSecs = 180;
    /** Milliseconds to sleep between checks. */
    static int serverSleep = 5000;
    /** Seconds added to the wait count after each check. */
    static int incTime = 5;

    private static void usage()
    {
        System.out.println(System.getProperty("line.separator")+"Usage: WaitForServerToBeReady -sserverName");
    }

    /**     Waits until the server accepts a connection or the wait time runs out.
      	    Parameters are passed in as command line in arbitrary order
     */
    public static void main(String[] args)
    {
        // At least one argument is required
        if (args.length < 1)
        {
            usage();
            System.exit(1);
        }

        // Each argument must be a dash, a letter and its value joined together, for example
        // "-sMyServer" or "-t300", so each argument needs at least two characters.
        for (int iLooper = 0; iLooper < args.length; iLooper++)
        {
            if (args[iLooper].charAt(0) == '-')
            {
                switch (args[iLooper].charAt(1))
                {
                    case 's':
                        serverName = args[iLooper].substring(2);
                        // Here continue moves to the next argument, which has the same effect as a
                        // break because nothing follows the switch in the loop body.
                        continue;
                    case 't':
                        serverSeconds = args[iLooper].substring(2);
                        continue;
                    case 'u':
                        userName = args[iLooper].substring(2);
                        continue;
                    case 'p':
                        password = args[iLooper].substring(2);
                        continue;
                    case 'w':
                        serverWait = args[iLooper].substring(2);
                        continue;
                    // An unknown flag letter prints usage and exits with status 1.
                    default:
                        usage();
                        System.exit(1);
                }
            }
            else
            {
                usage();
                System.exit(1);
            }
        }
        if (serverSeconds != null)
        {
            try
            {
                // A value that is not a number, or one outside 1..99999, falls back to 180; for
                // example "-t0" gives 180.
                serverSecs = Integer.parseInt(serverSeconds.trim());
                if ((serverSecs < 1) || (serverSecs > 99999))
                {
                    System.out.println("Number of seconds either less than 1 or greater then 99999.");
                    System.out.println("Default value of 180 used for seconds to wait.");
                    serverSecs = 180;
                }
            }
            catch (NumberFormatException e)
            {
                System.out.println(e.toString());
                System.out.println("Default value of 180 used for seconds to wait.");
                serverSecs = 180;
            }
        }
        else
            serverSecs = 180;

        if (serverWait != null)
        {
            try
            {
                // incTime (seconds added to the count) and serverSleep (milliseconds slept) are
                // set together so they stay in step; "-w10" gives incTime 10 and serverSleep
                // 10000, while "-w0" falls back to 5 and 5000.
                incTime = Integer.parseInt(serverWait.trim());
                if ((incTime < 1) || (incTime > 9999))
                {
                    System.out.println("Number of seconds to sleep either less than 1 or greater then 9999.");
                    System.out.println("Default value of 5 used for seconds to wait.");
                    incTime = 5;
                }
                serverSleep = incTime * 1000;
            }
            catch (NumberFormatException e)
            {
                System.out.println(e.toString());
                System.out.println("Default value of 5 used for seconds to sleep.");
                incTime = 5;
                serverSleep = 5000;
            }
        }
        else
        {
            incTime = 5;
            serverSleep = 5000;
        }

        // iCount adds up only the sleep steps, so time spent inside initOrb is not counted and
        // real elapsed time can exceed serverSecs.
        int iCount = 0;
        boolean connected = false;
        System.out.println("Waiting for server "+serverName+" to become ready...");
        // First wait for the server to come up...
        try
        {
            // A fixed 15-second pause that does not count against serverSecs; an interrupt just
            // ends it early.
            Thread.currentThread().sleep(15000);
        }
        catch (InterruptedException e)
        {}

        // See if we can connect...
        while ((!connected) && (iCount < serverSecs))
        {
            try
            {
                connected = initOrb(serverName, userName, password);
            }
            catch (RuntimeException e)
            {}

            try
            {
                Thread.currentThread().sleep(serverSleep);
                iCount += incTime;
            }
            catch (InterruptedException e)
            {}
        }

        if (!connected)
        {
            System.out.println("Unable to connect to server "+serverName);
        }
        // Exits with 0 on both success and timeout, so callers cannot tell the two apart by the
        // status alone.
        System.exit(0);
    }

    /**     connect to the server
     */
    public static boolean initOrb(String serverName, String userName, String password)
    {
        try
        {
            // Called before every bind attempt, so each retry starts from a freshly configured
            // ORB.
            CxCorbaConfig.setOrb(null, null);
            // The bound name is "Session" followed by the server name, for example "SessionSrv1"
            // for -sSrv1.
            IEngineSession sess = (IEngineSession) CxCorbaConfig.cxBind("Session" + serverName, PrideTia.IEngineSessionHelper.class);

            // Log in
            ieServerEngine = sess.login(userName, password);
            try
            {
                reposSession = ieServerEngine.IgetRepositorySession( userName, password);
            }
            catch (ICwServerNullException e)
            {}
            // The up flag is read before logout so the session is closed whatever the answer;
            // false makes main try again.
            boolean up = ieServerEngine.IserverUp();
            ieServerEngine.logout();
            if (!up)
                return false;
            System.out.println((new Date()).toString()+" Connected to Interchange Server \""+serverName+"\"");
            return true;
        }
        catch (ICxServerError serverError)
        {
            return false;
        }
        catch (org.omg.CORBA.SystemException sys)
        {
            return false;
        }
    }
}
