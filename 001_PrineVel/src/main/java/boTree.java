/*
 * Prints an indented text tree of business object specifications and their attributes from a
 * repository. main parses flags, binds an engine session, logs into the engine and the repository,
 * and stores the repository session in a static field. It then takes spec names from one of three
 * sources: every spec when neither -b nor -f is given, one name per line from the -f file, or the
 * "+"-separated -b list, with -f taking priority over -b. parseBusObjSpec prints a spec's name and
 * resets the shared depth counter, and parseBusObjSpecAttrs prints one line per attribute,
 * recursing into embedded object types when -r is set. Errors end the process with -1, though -i
 * lets attribute-level errors be skipped.
 */
import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineSession;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposBusObjSpecAttr;
import PrideTia.IReposBusObjSpecAttrEnum;
import PrideTia.IReposBusObjSpecEnum;
import PrideTia.IReposSession;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.StringTokenizer;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class boTree
{

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n" +
    "5724-C10, 5724-E30, 5724-I78\n" +
    "(C) Copyright Acme Corporation 1997, 2004. " +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

    private final static String emptyString   = "";
    private final static String tab           = "\t";
    /**
     * "+--- " marks attributes whose type is an embedded object and "|--- " marks simple types.
     */
    private final static String nonLeafNode   = "+--- ";
    private final static String leafNode      = "|--- ";
    private final static String openBracket   = "[";
    private final static String closeBracket  = "]";
    private final static String openParan     = "(";
    private final static String closeParan    = ")";

    private final static String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Set in main before any parse call; the parse methods use it to look specs up by name,
     * including nested ones.
     */
    private static IReposSession  session;

    /**
     * Current nesting depth, which is also the number of leading tabs printed before each
     * attribute line.
     */
    private static int levelOfRecursion = 0;

    private static boolean recursive = false;

    private static boolean tracing = false;

    /**
     * Affects only errors raised inside parseBusObjSpecAttrs, while errors in main still exit with
     * -1.
     */
    private static boolean ignoreAnyErrors = false;

    private static boolean specFileSpecified = false;

    /**
     * Auto-flush is on, so each println flushes, but plain print calls may not.
     */
    private static PrintWriter  printStream = new PrintWriter(System.out, true);

    private static String serverName    = "VALREDOR";

    private static String userName      = "admin";

    private static String password      = "admin";

    private static String specsToParse  = null;

    private static String specFileName  = null;

    private static void copyright()
    {
        System.err.println("boTree (business object spec Tree generator)");
        System.err.println("(c) Copyright 2001 Globex Corp.");
    }

    private static void usage()
    {
        copyright();
        System.err.println(LINE_SEPARATOR+"Usage: boTree -s<serverName> [-r(ecursive)] [-u<user>] [-p<password>] {[-b<boSpecName1>[+<boSpecName2>+...] | [-f<boSpecFileName>]} [-i(gnoreAnyErrors)]" + LINE_SEPARATOR);

    }

    /**     Prints the attribute tree of business object specifications from the repository.
     */
    public static void main(String[] args)
    {
        IReposBusObjSpec   busObjSpec   = null;

        // At least one argument is required
        if (args.length < 1) {
            usage();
            System.exit(1);
        }

        // Arguments without a leading dash are skipped silently here, and each flag must have at
        // least two characters.
        for (int iLooper=0; iLooper < args.length; iLooper++) {
            if (args[iLooper].charAt(0) == '-') {
                switch (args[iLooper].charAt(1)) {
                    case 's':
                        serverName = args[iLooper].substring(2);
                        break;
                    case 'u':
                        userName = args[iLooper].substring(2);
                        break;
                    case 'p':
                        password = args[iLooper].substring(2);
                        break;
                    case 'b':
                        specsToParse = args[iLooper].substring(2);
                        break;
                    case 'f':
                        specFileSpecified = true;
                        specFileName = args[iLooper].substring(2);

                        // Force folks to specify a filename!
                        if ("".equals(specFileName)) {
                            System.out.println("Specify spec filename with -f option ");
                            usage();
                            System.exit(1);
                        }
                        break;
                    // -t turns on progress messages on stderr around the two logins.
                    case 't':
                        tracing = true;
                        break;
                    case 'r':
                        recursive = true;
                        break;
                    case 'i':
                        ignoreAnyErrors = true;
                        break;
                    default:
                        usage();
                        System.exit(1);
                }
            }
        }
        try {
            Properties props = new Properties();
            props.put("ORBbackCompat", "true");
            props.put("ORBsendBind", "true");
            props.put("vbroker.orb.enableNullString", "true");

            // The bind goes through CxCorbaConfig, whose ORB is set up here.
            ORB orb = ORB.init(args, props);
            CxCorbaConfig.setOrb(null, args);

            // Binds the name "Session" followed by the server name, the same pattern the login has
            // to use.
            IEngineSession sess = (IEngineSession) CxCorbaConfig.cxBind( "Session" + serverName, PrideTia.IEngineSessionHelper.class);

            // Log in
            IEngine engine = sess.login( userName, password);
            if(tracing) {
                System.err.println("Connect successful");
                System.err.println("Attempting to log into repository");
            }

            // The repository session must be stored before any parse call, because every later
            // lookup goes through it.
            session = engine.IgetRepositorySession( userName, password);
            if(tracing) {
                System.err.println("Repository login successful");
            }

            copyright();
            System.err.println();

            // When both -b and -f are given, the else-if chain below reads the file and never
            // reaches the -b branch.
            if (specsToParse != null && specFileSpecified) {
                System.err.println("Since the -b and -f options have both been specified, the -b option will be ignored.");
            }

            printStream.println("----------------------------------------------");
            printStream.println("Globex Business Object Specification Tree");
            printStream.println("----------------------------------------------");

            if (specsToParse == null && !specFileSpecified) {
                IReposBusObjSpecEnum   specEnum   = null;

                specEnum = session.IgetAllBusObjSpecs();

                while (specEnum.IhasMoreElements()) {
                    printStream.println();
                    parseBusObjSpec(specEnum.InextElement());
                }
            }

            // Read spec names from the file, one per line
            else if (specFileSpecified) {
                try {
                    // Each line is passed as a spec name exactly as read, including blank lines
                    // and surrounding spaces.
                    BufferedReader reader = new BufferedReader(new FileReader(specFileName));

                    String line = reader.readLine();

                    while(line != null) {
                        printStream.println();
                        parseBusObjSpec(session.IgetBusObjSpec(line));
                        line = reader.readLine();
                    }
                }
                catch (FileNotFoundException fnf) {
                    System.err.println("Specified file " + specFileName + " was not found");
                    System.exit(1);
                }
                catch (IOException io) {
                    System.err.println("Error reading file " + specFileName);
                    System.err.println(io.getLocalizedMessage());
                    System.exit(1);
                }
            }

            // Read business object specifications directly
            else {
                // With "+" as the delimiter, "-bCustomer+Order" yields Customer and then Order;
                // repeated "+" signs produce no empty names.
                StringTokenizer strTok = new StringTokenizer(specsToParse, "+", false);

                while (strTok.hasMoreTokens())
                {
                    printStream.println();
                    parseBusObjSpec(session.IgetBusObjSpec(strTok.nextToken()));
                }
            }
            // Logout happens only after all output is printed, because the parse methods still
            // need the repository session.
            engine.logout();
        }
        catch (org.omg.CORBA.SystemException sys) {
            System.err.println(sys);
            System.err.println("The server "+ serverName + " is probably not running.");
            System.exit(-1);
        }
        catch (ICxServerError serverError)
        {
           System.err.println("Server error: " + serverError.IerrorMessage );
           System.exit(-1);
        }
        catch (Throwable t)
        {
           System.err.println("Server error: " + t.getMessage());
           t.printStackTrace();
           System.exit(-1);
        }

        // The final flush catches any output from plain print calls that auto-flush did not push
        // out.
        printStream.flush();
        System.exit(0);
    }

    private static void parseBusObjSpec(IReposBusObjSpec busObjSpec) {

        // Skip special business object specs
        if (session.IisSpecialBusObjSpec(busObjSpec.Iname())) {
            return;
        }

        printStream.println(busObjSpec.Iname());

        // Each top-level spec starts at depth 0, so its attributes have no leading tabs.
        levelOfRecursion = 0;
        parseBusObjSpecAttrs(busObjSpec);
    }

    private static void parseBusObjSpecAttrs(IReposBusObjSpec busObjSpec) {

        IReposBusObjSpecAttrEnum attrEnum   = null;

        // If the attribute list cannot be read, the error is printed and the process exits unless
        // -i is set; otherwise this spec, or this nested subtree, is skipped.
        try {
            attrEnum = busObjSpec.IgetAllAttributes();
        }
        catch(ICxServerError se) {
            System.err.println("Server error: " + se.IerrorMessage );
            if (!ignoreAnyErrors) {
                System.exit(-1);
            }
            return;
        }

        while(attrEnum.IhasMoreElements()) {

            try {
                // Indent as appropriate
                for(int i = 0; i < levelOfRecursion; i++) {
                    printStream.print(tab);
                }

                IReposBusObjSpecAttr    attr      = null;

                attr = attrEnum.InextElement();

                String  attrName    = null;
                int     dif         = 0;
                int     nameLength  = 0;
                String  attrType    = null;
                String  cardinality = null;
                StringBuffer  dots        = null; // size is same as difference

                attrName    = attr.Iname();
                nameLength  = attrName.length();
                // Fewer tabs after longer names so the type column lines up
                if (nameLength < 3)
                    dif = 5;
                else if (nameLength < 11)
                    dif = 4;
                else if (nameLength < 19)
                    dif = 3;
                else if (nameLength < 27)
                    dif = 2;
                else
                    dif = 1;
                // The buffer's initial capacity is dif, and the loop below fills it with dif tab
                // characters.
                dots = new StringBuffer(dif);

                for (int iLooper = 0; iLooper < dif; iLooper++)
                    dots.append(tab);

                attrType    = attr.IattrType();

                // Only print array size out for embedded objects
                boolean embeddedObjAttr = embeddedObjectType(attrType);
                if(embeddedObjAttr) {
                    cardinality = openBracket + attr.Icardinality() + closeBracket;
                    printStream.print(nonLeafNode);
                }
                else {
                    printStream.print(leafNode);
                    cardinality = emptyString;
                }

                printStream.println(attrName   +
                dots.toString() +
                openParan + attrType + closeParan +
                cardinality);

                // Recursion needs both -r and an embedded type, and the type name is used as the
                // spec name to look up; depth goes up before the call and back down after, so
                // sibling attributes keep the same indent.
                if(recursive && embeddedObjAttr) {
                    levelOfRecursion += 1;
                    parseBusObjSpecAttrs(session.IgetBusObjSpec(attrType));
                    levelOfRecursion -= 1;
                }
            }
            catch (ICxServerError serverError)
            {
               System.err.println("Server error: " + serverError.IerrorMessage );
               if (!ignoreAnyErrors)
                   System.exit(-1);
            }
        }
    }

    /**
     * Returns true for any type name other than the eight built-in names, compared
     * case-insensitively: "string" gives false and "Customer" gives true.
     */
    private static boolean embeddedObjectType(String typeName) {
        return !(typeName.equalsIgnoreCase("String") ||
                typeName.equalsIgnoreCase("Integer") ||
                typeName.equalsIgnoreCase("Float") ||
                typeName.equalsIgnoreCase("Double") ||
                typeName.equalsIgnoreCase("Date") ||
                typeName.equalsIgnoreCase("LongText") ||
                typeName.equalsIgnoreCase("CipherString") ||
                typeName.equalsIgnoreCase("Boolean"));
    }
}
