/*
 * Passes the command-line arguments straight to AppEnd.main, then ends the JVM with status 0.
 */
import JalvoDor.AppEnd;

/**
 * Runs <code>AppEnd</code> and exits the JVM once it returns.
 **/

public class AppEndWrapper
{
    public static final String COPYRIGHT = "\n\n" +
    "Licensed Materials - Property of Northwind Systems\n" +
    "5724-C10, 5724-E30, 5724-I78\n" +
    "(C) Copyright Northwind Systems 1997, 2003. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

    // MAIN METHOD

    public static void main (String[] args)
    {
        AppEnd.main(args);
        // Reached only if AppEnd.main returns without throwing; it stops the JVM even if
        // non-daemon threads are still running.
        System.exit(0);
    }

}
