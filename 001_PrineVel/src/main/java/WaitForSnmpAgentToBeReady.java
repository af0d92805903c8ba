/*
 * Waits until a CORBA bind to the named SNMP agent succeeds, or until a fixed budget runs out.
 * main accepts only -s, pauses 15 seconds, then calls initOrb up to 36 times, sleeping 5 seconds
 * after each call. An attempt counts as a success as soon as the bind returns without a CORBA
 * system exception. The process exits with 0 either way and prints a message only on timeout.
 */
import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.ISnmpAgent;

import org.omg.CORBA.SystemException;

public class WaitForSnmpAgentToBeReady
{
    static ISnmpAgent snmpAgent;
    static String serverName;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n" +
    "5724-C10, 5724-E30, 5724-I78\n" +
    "(C) Copyright Acme Corporation 1997, 2003. " +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

    private static void usage()
    {
        System.out.println(System.getProperty("line.separator")+"Usage: WaitForSnmpAgentToBeReady -sSnmpAgent");
    }

    /**     Waits until the SNMP agent can be bound or the wait time runs out.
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

        // Only -s is accepted; any other flag, or any argument without a leading dash, prints
        // usage and exits with 1.
        for (int iLooper = 0; iLooper < args.length; iLooper++)
        {
            if (args[iLooper].charAt(0) == '-')
            {
                switch (args[iLooper].charAt(1))
                {
                    case 's':
                        serverName = args[iLooper].substring(2);
                        break;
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
        int iCount = 0;
        boolean connected = false;
        System.out.println("Waiting for SNMP Agent ["+serverName+"] to become ready...");
        // First wait for the server to come up...
        try
        {
            Thread.currentThread().sleep(15000);
        }
        catch (InterruptedException e)
        {}

        // See if we can connect...
        while ((!connected) && (iCount < 180))
        {
            try
            {
                connected = initOrb(serverName);
            }
            catch (RuntimeException e)
            {}

            try
            {
                Thread.currentThread().sleep(5000);
                iCount += 5;
            }
            catch (InterruptedException e)
            {}
        }

        if (!connected)
        {
            System.out.println("Unable to connect to SNMP agent "+serverName);
        }
        // Exits with 0 on both success and timeout.
        System.exit(0);
    }

    /**     connect to the SnmpAgent
     */
    public static boolean initOrb(String serverName)
    {
        try
        {
            CxCorbaConfig.setOrb( null, null);
            // Success means only that the bind returned; no method is called on the agent to check
            // that it responds.
            snmpAgent = (ISnmpAgent)CxCorbaConfig.cxBind( serverName, PrideTia.ISnmpAgentHelper.class);

            return true;
        }
        catch (org.omg.CORBA.SystemException sys)
        {
            return false;
        }
    }
}
