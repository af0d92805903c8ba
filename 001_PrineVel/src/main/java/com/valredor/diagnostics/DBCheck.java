package com.valredor.diagnostics;

import PrineVel.CxConfigException;
import PrineVel.CxContext;

import Zenlalor.flowmonitor.console.rdbmsstorage.DbmsSessionException;
import Zenlalor.flowmonitor.console.rdbmsstorage.DbmsSessionFactory;

import java.io.File;
import java.sql.Connection;

/**
 * This class makes diagnostics on the ICS database authentication parameters
 * by opening the default repository and afterwards closing it. Exceptions that
 * occur during the operations is being logged to the console.
 * <p/>
 * To run, call the main method in this class.
 */
public class DBCheck implements Runnable {
    public static final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 2004.";

    public static void main(String[] args) {
        // Run on its own, the check reads the config and messages files of the user's home
        // directory, as TestMQ does before CheckEnv runs this check.
        String home = System.getProperty("user.home") + File.separator;
        CxContext.setGlobalMessaging(home + "messages" + File.separator + "InterchangeSystem.txt", "");
        try {
            CxContext.setGlobalConfig(home + "InterchangeSystem.cfg", CxContext.getInfrastructureVersion());
        } catch (CxConfigException e) {
            System.out.println("Test failed - " + e.getMessage());
            return;
        }
        new DBCheck().run();
    }

    private static final String SEC_REPOSITORY = "REPOSITORY";
    private static final String PARM_USER = "USER_NAME";
    private static final String PARM_PASSWORD = "PASSWORD";
    private static final String PARM_DATA_SRC = "DATA_SOURCE_NAME";

    public void run() {
        checkDB();
    }

    public void checkDB() {
        String databaseName = null;
        String url = null;
        try {
            // Without a data source there is nothing to connect to, so the check stops here.
            url = CxContext.config.getAttrValue(SEC_REPOSITORY, PARM_DATA_SRC);
        } catch (CxConfigException e2) {
            System.out.println("Cannot acquire jdbc url");
            e2.printStackTrace();
            return;
        }
        try {
            // A missing user is reported but the logon is still attempted with a null user.
            databaseName = CxContext.config.getAttrValue(SEC_REPOSITORY, PARM_USER);
        } catch (CxConfigException e1) {
            System.out.println("Cannot acquire db user");
            e1.printStackTrace();
        }
        String password = null;
        try {
            password = CxContext.config.getAttrValue(SEC_REPOSITORY, PARM_PASSWORD);
        } catch (CxConfigException e1) {
            // A missing password falls back to an empty string with no message.
            password = "";
        }
        // The password is masked so it never reaches console output.
        System.out.println("About to log on to: \"" + url + "\" user:\"" + databaseName + "\" password: \"" + "*****" + "\"");
        Connection con = null;
        try {
            con = (new DbmsSessionFactory(url, databaseName, password)).getRawConnection();

            System.out.println("Test passed - Database Logon Succeeded.");
        } catch (DbmsSessionException e) {
            System.out.println("Test failed - Database Logon Failed.");
            e.printStackTrace();
        } finally {
            try {
                // The connection stays null when logon failed, so close is attempted only after a
                // successful logon.
                if (con != null)
                    con.close(); // might not be initialized
            } catch (Exception e) {
                System.out.println("Cannot close acquired test session");
                e.printStackTrace();
            }
        }
    }
}
