/*
 * Console diagnostic that prints the JVM system properties and checks that every entry of the
 * class path, extension and library path properties exists on disk. It then runs the MQ round-trip
 * test, the naming server check and the database logon check, framed by begin and end banners.
 * main runs the whole sequence at once, while run first asks shouldRun, which reads a system
 * property named after this class's package. Each check reports through standard output rather
 * than by a return value.
 */
package com.valredor.diagnostics;

import PrineVel.CorbaServices.CxCosNameServerService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class acts as a program for determining the contents of
 * The Java VM's environment, including its class path.
 * <p/>
 * To run, call the main method.
 */
public class CheckEnv implements Runnable {
    public static final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 1997, 2004.";
    private Properties props;
    /**
     * The path properties that listClasspath checks one entry at a time instead of including them
     * in the general property dump.
     */
    public static final String[] details = {"java.class.path", "java.ext.dirs", "java.library.path"};

    /**
     * Because classpath can be a ':'-separated string on Unix, or ';'
     * on Windows, this property will hold the value of 'path.separator', the
     * class property that holds this info.
     */
    public static String pathSeparator = System.getProperties().getProperty("path.separator");

    public static void main(String args[]) {
        CheckEnv doChk = new CheckEnv();
        pathSeparator = System.getProperties().getProperty("path.separator");
        doChk.list();
    }

    public void list() {
        logBeginDiagnostics();
        // Works on a clone, so removing the path properties before printing leaves the JVM's own
        // properties untouched.
        props = (Properties) System.getProperties().clone();
        for (int n = 0; n < details.length; n++) {
            props.remove(details[n]);
        }
        props.list(System.out);

        for (int n = 0; n < details.length; n++) {
            listClasspath(details[n]);
        }

        logTestMQ();
        // TestMQ.main loads the global messaging and config files from the user's home directory,
        // and DBCheck later reads that config through CxContext.config, so the MQ test must run
        // before the database check.
        TestMQ.main(null);

        logTestNamingServer();
        CxCosNameServerService.main(new String[0]);

        logTestDBConnection();
        new DBCheck().run();

        logEndDiagnostics();
    }

    /**
     * Reports each missing entry, then a pass or fail line. For example, with entries a.jar and
     * b.jar where only b.jar is absent, it prints "Not found: b.jar" and then "Test failed - 1
     * file(s) missed." A property with no entries passes.
     */
    public void listClasspath(String p) {
        System.out.println("\n\n-- Checking " + p + " --");
        List jars = getClassPath(p);
        Iterator e = jars.iterator();
        int nErrs = 0;
        while (e.hasNext()) {
            File file = new File((String) e.next());
            if (!file.exists()) {
                nErrs++;
                System.out.println("Not found: " + file.getPath());
            }
        }
        if (nErrs == 0) {
            System.out.println("Test passed - Path all right!");
        } else {
            System.out.println("Test failed - " + nErrs + " file(s) missed.");
        }
    }

    /**
     * Get the Java class path from the given property
     */
    private List getClassPath(String property) {
        // An unset property (java.ext.dirs on newer JVMs) gives an empty list.
        String classPath = System.getProperties().getProperty(property, "");
        // StringTokenizer treats each character of the separator as a delimiter and skips empty
        // tokens, so "a.jar::b.jar" yields two entries.
        StringTokenizer st = new StringTokenizer(classPath,
                pathSeparator);
        List vec = new ArrayList();
        while (st.hasMoreElements()) {
            vec.add(st.nextElement());
        }
        return vec;
    }

    public void run() {
        if (!shouldRun())
            return;
        list();
    }

    /**
     * is this whole thing turned off?
     */
    private boolean shouldRun() {
        // For this package the flag is -Dcom.valredor.diagnostics. TRUE or FALSE, in any letter
        // case, runs or skips the diagnostics; an unset flag prints usage and skips; any other
        // value prints an error plus usage and skips.
        String packageName = this.getClass().getPackage().getName();
        String key = System.getProperty(packageName);
        if ("FALSE".equalsIgnoreCase(key)) {
            return false;
        }

        if (null == key) {
            logUsage(packageName);
            return false;
        }

        if (!"TRUE".equalsIgnoreCase(key)) {
            logInvalidUsage(packageName, key);
            return false;
        }
        return true;
    }

    private void logInvalidUsage(String packageName, String key) {
        System.out.println("***ERROR: invalid setting -D" + packageName + "=" + key);
        logUsage(packageName);
    }

    private void logUsage(String packageName) {
        System.out.println("***INFO: you can run or skip system diagnostics by setting -D" + packageName + " to TRUE or FALSE");
    }

    private void logBeginDiagnostics() {
        System.out.println("##################################  BEGIN DIAGNOSTICS ##################################\n\n");
    }

    private void logEndDiagnostics() {
        System.out.println("\n\n###################################  END DIAGNOSTICS ###################################");
    }

    private void logTestMQ() {
        System.out.println("\n\n-- MQ Availability Test --");
    }

    private void logTestNamingServer() {
        System.out.println("\n\n-- Perisistent Naming Server Test --");
    }

    private void logTestDBConnection() {
        System.out.println("\n\n-- Database Connection Test --");
    }
}
