/*
 * Entry point that passes its command-line arguments on to InterchangeServerMain.main, so the
 * server starts through this class name with the same arguments.
 */
import Server.InterchangeServerMain;

public class ServerWrapper {

   // copyright notice
   public static final String COPYRIGHT = "\n\n" +
                                "Licensed Materials - Property of Northwind Systems\n" +                                "5724-C10, 5724-E30, 5724-I78\n" +                                "(C) Copyright Northwind Systems 1997, 2003. All Rights Reserved.\n" +                                "US Government Users Restricted Rights - Use, duplication or disclosure\n" +                                "restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

   /**
    * Whatever the delegated main throws propagates out of this method.
    */
   public static void main(String[] args) {
      InterchangeServerMain.main(args);
   }
}
