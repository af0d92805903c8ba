import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.PersistentServices.JdbcException;

import Zenlalor.flowmonitor.console.rdbmsstorage.DbmsSessionException;
import Zenlalor.flowmonitor.console.rdbmsstorage.DbmsSessionFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;

/**
 * The <code>DeleteRepos</code> class deletes ValreDor repository data from
 * 	a Relational Database Management System (RDBMS).
 *
 **/

public class DeleteRepos
{
    private static final String copyright = "\n\n" +
    "Licensed Materials - Property of Northwind Systems\n" +
    "5724-C10, 5724-E30, 5724-D17\n" +
    "(C) Copyright Northwind Systems 1997, 2003. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

    // ------------------------------------------------------------ STATIC MEMBER DATA
    // DBMS connection info storage class
    private static class DBConnInfo
    {
        String jdbcUrl;
        String userName;
        String password;
    }

    private static boolean forceDelete = false;			// flag of forced deletion
    private static String dbmsName = null; 				// the name of the DBMS; e.g. "SQLSERVER"
    private static String dbmsDriverName = null;			// the name of the DBMS driver
    private static DBConnInfo reposDBConnInfo = null;	// connection info for repository database
    private static Connection reposConn = null;		// connection handle for repository database
    // config file sections and parameter names
    private static final String SEC_DB_CNCTVTY = "DB_CONNECTIVITY";	// DBMS section of config file
    private static final String SEC_REPOSITORY = "REPOSITORY";			// repository section of config file
    private static final String PARM_DBMS = "DBMS";
    private static final String PARM_DRIVER = "DRIVER";
    private static final String PARM_DATA_SRC= "DATA_SOURCE_NAME";
    private static final String PARM_USER= "USER_NAME";
    private static final String PARM_PASSWORD = "PASSWORD";
    private static final String PARM_HOST_NAME= "HOST_NAME";

    private static final String ORACLE_DBMS = "ORACLE";
    private static final String SQLSERVER_DBMS = "SQLSERVER";
    private static final String DB2_DBMS = "DB2";

    private static final int DB2_DRIVER_TYPE = 2;
    private static final int ORACLE_DRIVER_TYPE = 1;

    private static final String db2Name = "COM.ibm.db2.jdbc.app.DB2Driver";

    private static final String REPOS_TABLE_PREFIX_PATTERN = "%";
    private static final String USER_HOME_DIR = System.getProperty("user.home") + System.getProperty("file.separator");

    // default config file name
    private static String configFileName = USER_HOME_DIR + "InterchangeSystem.cfg";

    // message file name
    private static String errorMsgFileName = USER_HOME_DIR + "messages" + File.separator + "InterchangeSystem.txt";

    // ------------------------------------------------------- PUBLIC METHODS

    public static void main(String[] args)
    {
        // parse command line parameters
        for(int i = 0; i < args.length; i++)
        {
            // An empty argument throws StringIndexOutOfBoundsException here, and an argument of
            // just "-" fails on charAt(1); arguments not starting with '-' are silently ignored.
            if(args[i].charAt(0) == '-')
            {
                switch(args[i].charAt(1))
                {
                    case 'c':
                        // The file name follows the flag with no space, e.g. "-c/tmp/x.cfg" gives
                        // "/tmp/x.cfg".
                        configFileName = args[i].substring(2);
                        System.out.println("The config file is " + configFileName);
                        break;
                    // Skips the confirmation prompt below; the only way to run without a terminal
                    // answer.
                    case 'f':
                        forceDelete = true;
                        break;
                    // Any other flag prints usage and exits with status 1, before any database
                    // work is done.
                    default:
                        usage();
                        System.exit(1);
                }
            }
        }

        // prompt user to input "yes"
        if(!forceDelete)
        {
            System.out.println("WARNING: This utility will drop all schema objects in the ValreDor repository database.\n");
            System.out.print("Are you sure that you want to continue ? [no] ");
            System.out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try
            {
                String s = in.readLine();
                // Only "yes" or "y", in any case, continues; an empty answer exits. At end of
                // input readLine returns null, and the resulting NullPointerException is caught
                // below and also exits.
                if(!(s.equalsIgnoreCase("yes")) && !(s.equalsIgnoreCase("y")))
                    System.exit(-1);
            }
            catch(IOException e)
            {
                CxContext.log.logStdOut("Unable to read from standard input. " + e.getMessage());
                System.exit(-1);
            }
            catch(Exception e)
            {
                System.exit(-1);
            }
        }

        // initConnection either sets reposConn or exits the process, so the steps below always
        // have a connection.
        initConnection();

        // delete all of the tables
        deleteTables(reposConn, REPOS_TABLE_PREFIX_PATTERN);

        //Drop stored procedures.
        dropProcedures(reposConn, "%");

        //drop sequences (Oracle only)
        dropSequences(reposConn);

    } // main()

    /**
     * Loads the configuration, initializes the JDBC drivers and opens the
     * repository connection; exits the process on failure.
     */
    private static void initConnection()
    {
        // obtain repository DBMS (db connectivity) parameters
        // Initialize context class - set up by brokers
        try
        {
            System.out.println("The config file is " + configFileName);
            CxContext.setGlobalMessaging(errorMsgFileName, "");
            CxContext.setGlobalConfig(configFileName,CxContext.getInfrastructureVersion());
        }
        catch(CxConfigException e)
        {
            CxContext.log.logStdOut("Error occurred while trying read configuration information "
                    + " from file " + configFileName + "'");
            CxContext.log.logStdOut(e.getMessage());
            System.exit(-1);
        }
        catch(Exception e)
        {
            CxContext.log.logStdOut(e.getMessage());
        }

        try
        {
            dbmsName = CxContext.config.getAttrValue(SEC_DB_CNCTVTY, PARM_DBMS);
        }
        catch(CxConfigException e)
        {
            // A missing DBMS entry falls back to "SqlServer", which matches neither ORACLE nor
            // DB2, so the SQL Server branches are taken below.
            dbmsName = "SqlServer";
        }

        // initialize JDBC drivers required for the listed DBMS
        try
        {
            dbmsDriverName = CxContext.config.getAttrValue(SEC_DB_CNCTVTY, PARM_DRIVER);
            // Logging is redirected to standard output before the drivers load, so driver messages
            // appear on the console.
            CxContext.setGlobalLogging("STDOUT", false);
            CxContext.initAllJDBCDrivers();
        }
        catch (Exception e)
        {
            CxContext.log.logStdOut("Error occurred during JDBC driver loading.");
            CxContext.log.logStdOut(e.getMessage());
            System.exit(-1);
        }

        // get a connection for the repository
        try
        {
            // reposDBConnInfo is still null here; getConnectionHandle reads its settings from the
            // REPOSITORY section instead of this argument.
            reposConn = getConnectionHandle(reposDBConnInfo, SEC_REPOSITORY);
        }
        catch(SQLException e)
        {
            CxContext.log.logStdOut("Error occurred while obtaining a SQL connection.");
            CxContext.log.logStdOut(e.getMessage());
            System.exit(-1);
        }
        catch (DbmsSessionException e)
        {
            CxContext.log.logStdOut(e.getMessage());
            System.exit(-1);
        }
        catch(Exception e)
        {
            CxContext.log.logStdOut(e.getMessage());
            System.exit(-1);
        }

    }

    /**
     *
     * @return A connection handle obtained using JDBCurl
     */
    private static Connection getConnectionHandle(DBConnInfo dbConnInfo, String section)
    throws CxConfigException, SQLException, DbmsSessionException
    {
        // connect to the DBMS
        DBConnInfo result = new DBConnInfo();
        result.jdbcUrl = CxContext.config.getAttrValue(section, PARM_DATA_SRC);
        result.userName = CxContext.config.getAttrValue(section, PARM_USER);
        try
        {
            // The password is optional; if it is missing from the section, an empty string is
            // used.
            result.password = CxContext.config.getAttrValue(section, PARM_PASSWORD);
        }
        catch(CxConfigException e)
        {
            result.password = "";
        }
        // get raw JDBC connection to reference DBMS
        DbmsSessionFactory sessionFactory = new DbmsSessionFactory(result.jdbcUrl, result.userName, result.password);
        return sessionFactory.getRawConnection();
    }

    /**
     * This method queries database for tables of the specified
     * pattern; the known repository tables are dropped and the
     * rows of the other tables are deleted.
     * @param connection
     * @param tablePattern
     * <BR>example tablePattern's:<UL>
     *		<LI>"CX%"
     *		<LI>"%"
     *		</UL>
     **/
    private static void deleteTables(Connection connection, String tablePattern)
    {
        // variable 'tableNames' stores table names retrieved from the
        // DBMS with the specified pattern
        CxVector tableNames = new CxVector();
        String tableName = "";
        String userName = null;

        System.out.println("dbms name is " + dbmsName);
        // Only Oracle and DB2 restrict the table lookup to the current user's schema; otherwise
        // userName stays null and tables are matched across all schemas.
        if(dbmsName.equalsIgnoreCase(ORACLE_DBMS) || dbmsName.equalsIgnoreCase(DB2_DBMS))
        {
            try
            {
                userName = getCurrentUser(connection);
                userName = userName.toUpperCase();
                System.out.println("Current user is " + userName);
            }
            catch(PersistentSessionException e)
            {
                CxContext.log.logStdOut("Error occurred while getting user information.");
                CxContext.log.logStdOut(e.getMessage());
                System.exit(-1);
            }
        }

        try
        {

            Statement stmt = connection.createStatement();

            // The pattern is upper-cased because Oracle and DB2 store unquoted names in upper
            // case; "%" is unchanged.
            String tmpPattern = tablePattern.toUpperCase();

            System.out.println("Pattern is "+ tmpPattern);

            try
            {
                tableNames = getSchemaInfo(connection, userName, tmpPattern);
            }
            catch(PersistentSessionException e)
            {
                CxContext.log.logStdOut("Error occurred while getting info for tables.");
                CxContext.log.logStdOut(e.getMessage());
                System.exit(-1);
            }

            //loop through the table names and drop or empty each table
            Enumeration elements = tableNames.elements();

            System.out.println("starting deleting tables");

            while (elements.hasMoreElements())
            {
                tableName = (String)(elements.nextElement());

                // This exact-case name is kept so that the repository sequence table survives; an
                // upper-case name falls through to the rules below.
                if(tableName.equals("CxReposSequence"))
                    continue;
                else if (tableName.equalsIgnoreCase("CXREPOSACL") ||
                        tableName.equalsIgnoreCase("CXREPOSBOSPECATTRS") ||
                        tableName.equalsIgnoreCase("CXREPOSBUSOBJSPECS") ||
                        tableName.equalsIgnoreCase("CXREPOSMERCMAPINFO") ||
                        tableName.equalsIgnoreCase("CXREPOSRESOURCECLASSES") ||
                        tableName.equalsIgnoreCase("CXREPOSROLE") ||
                        tableName.equalsIgnoreCase("CXREPOSSYSINFO") ||
                        tableName.equalsIgnoreCase("CXREPOSUSER"))
                {
                    System.out.println("currentTable name is " + tableName);
                    // Only these repository tables are dropped outright; every other matched table
                    // is only emptied with "delete from".
                    stmt.execute("drop table " + tableName);
                }
                else if (tableName.equalsIgnoreCase("CXREPOSVERSIONS"))
                {
                    // the versions table is left untouched
                    continue;
                }
                else if(dbmsName.equalsIgnoreCase(ORACLE_DBMS) ||
                        dbmsName.equalsIgnoreCase(DB2_DBMS))
                                stmt.execute("delete from " + tableName);
                else
                {
                    //ignore the dt%, sys% tables
                    if(tableName.startsWith("dt") || tableName.startsWith("sys"))
                        continue;

                    stmt.execute("delete from " + tableName);
                }
            }
            stmt.close();

            System.out.println("Deleting finished");
        }
        catch (Exception e)
        {
            // tableName holds the table being processed when the failure happened, or "" if it
            // failed before the loop.
            CxContext.log.logStdOut("Error occurred while trying to drop table '" + tableName + "'");
            if(e instanceof SQLException)
                CxContext.log.logStdOut(e.getMessage());
            else
                CxContext.log.logStdOut(e.toString());
            System.exit(-1);
        }
    }

    private static void dropProcedures(Connection connection, String procPattern)
    {
        // variable 'procNames' stores procedure names retrieved from the
        // DBMS with the specified pattern
        CxVector procNames = new CxVector();
        String procName = null;
        String userName = null;

        if(dbmsName.equalsIgnoreCase(ORACLE_DBMS) ||
                dbmsName.equalsIgnoreCase(DB2_DBMS))
        {
            try
            {
                userName = getCurrentUser(connection);
            }
            catch(PersistentSessionException e)
            {
                CxContext.log.logStdOut("Error occurred while getting user information.");
                CxContext.log.logStdOut(e.getMessage());
                System.exit(-1);
            }
        }

        try
        {
            Statement stmt = connection.createStatement();

            try
            {
                // userName is null except on Oracle and DB2, in which case procedures from every
                // schema are matched.
                procNames = getSPInfo(connection, userName, procPattern);
            }
            catch(PersistentSessionException e)
            {
                CxContext.log.logStdOut("Error occurred while getting info for procedures.");
                CxContext.log.logStdOut(e.getMessage());
                System.exit(-1);
            }
            for(Enumeration e = procNames.elements(); e.hasMoreElements(); )
            {
                // keep only the part of the name before any ';'
                procName = ((String)(e.nextElement())).split(";")[0];
                // The sequence procedure is kept, and rows whose name came back as the text "null"
                // are skipped.
                if(procName.equals("CxReposSequence_SP") || procName.equalsIgnoreCase("null"))
                    continue;
                stmt.execute("drop procedure " + procName);
            }
            stmt.close();
        }
        catch (Exception e)
        {
            CxContext.log.logStdOut("Error occurred while trying to drop procedure '" + procName + "'");
            e.printStackTrace();
            if(e instanceof SQLException)
                CxContext.log.logStdOut(e.getMessage());
            else
                CxContext.log.logStdOut(e.toString());
            System.exit(-1);
        }
    }

    private static void dropSequences(Connection connection)
    {
        String pattern = "SeqCxRepos%";
        //use getSequenceInfo() to get the list of sequences
        if (!dbmsName.equalsIgnoreCase(ORACLE_DBMS))
            return;

        CxVector seqNames = new CxVector();
        String seqName = null;
        try
        {
            Statement stmt = connection.createStatement();

            try
            {
                // DB2_DRIVER_TYPE is 2, not 4, so getSequenceInfo runs the Oracle USER_SEQUENCES
                // query.
                seqNames = getSequenceInfo(connection, pattern, DB2_DRIVER_TYPE);
            }
            catch(PersistentSessionException e)
            {
                CxContext.log.logStdOut("Error occurred while getting info for sequences.");
                CxContext.log.logStdOut(e.getMessage());
                System.exit(-1);
            }
            for(Enumeration e = seqNames.elements(); e.hasMoreElements(); )
            {
                seqName = (String)(e.nextElement());
                if(seqName.equals("CxReposSequence"))
                    continue;

                if (dbmsName.equalsIgnoreCase(DB2_DBMS))
                    stmt.execute("drop sequence " + seqName + " restrict ");
                else
                    stmt.execute("drop sequence " + seqName);
            }
            stmt.close();
        }
        catch (Exception e)
        {
            CxContext.log.logStdOut("Error occurred while trying to drop sequence '" + seqName + "'");
            if(e instanceof SQLException)
                CxContext.log.logStdOut(e.getMessage());
            else
                CxContext.log.logStdOut(e.toString());
            System.exit(-1);
        }
    }


    /**
     * Returns the name of the current user
     * @return the upper-cased user name of the connection
     * @throws PersistentSessionException
     */
    public static String getCurrentUser(Connection connection)
    throws PersistentSessionException
    {
        try
        {
            // Upper-cased to match how Oracle and DB2 store schema names in metadata queries.
            return (connection.getMetaData().getUserName()).toUpperCase();
        } catch (SQLException sqle)
        {
            PersistentSessionException pse = new PersistentSessionException(
                    JdbcException.getException(sqle, 8, 5519, null));
            pse.setSQLExceptionCodes(sqle);
            throw pse;
        }
    }


    /**
     * Returns a list of tables which are part of the connection.
     * @return <code>CxVector</code> of table names
     * @param connection
     * @param user
     *            the schema whose tables are listed
     * @param tableNamePattern
     *            used to narrow down which tables are returned
     * @throws PersistentSessionException
     */
    public static CxVector getSchemaInfo(Connection connection, String user, String tableNamePattern)
    throws PersistentSessionException
    {
        ResultSet schema = null;

        try
        {
            // A null catalog means every catalog and only ordinary tables are listed; a null user
            // means every schema.
            schema = connection.getMetaData().getTables(null,
                    user, tableNamePattern, new String[] {"TABLE"});

            // Retrieve all their names (index = 3 is the TABLE_NAME column)
            CxVector schemaInfo = new CxVector();
            while (schema.next())
            {
                // Column 3 of getTables is TABLE_NAME per JDBC.
                schemaInfo.addElement(schema.getString(3));
            }
            schema.close();

            return schemaInfo;
        }
        catch (SQLException sqle)
        {
            PersistentSessionException pse = new PersistentSessionException(
                    JdbcException.getException(sqle, 6, 5515, null));
            pse.setSQLExceptionCodes(sqle);
            throw pse;
        }
    }

    /**
     * This method returns a list of all stored procedures in the schema.
     * @param connection
     * @param user the database user (schema owner) for which the stored procedures must be returned
     * @param spNamePattern
     * @return <code>CxVector</code> of procedure names
     * @throws PersistentSessionException
     */
    public static CxVector getSPInfo(Connection connection, String user, String spNamePattern)
    throws PersistentSessionException
    {
        ResultSet schema = null;
        try
        {
            schema = connection.getMetaData().getProcedures(null, user, spNamePattern);
            // Retrieve all their names (index = 3 is the PROCEDURE_NAME column)
            CxVector schemaInfo = new CxVector();
            while (schema.next())
            {
                // Column 3 of getProcedures is PROCEDURE_NAME per JDBC.
                schemaInfo.addElement(schema.getString(3));
            }
            schema.close();

            return schemaInfo;
        }
        catch (SQLException sqle)
        {
            PersistentSessionException pse = new PersistentSessionException(
                    JdbcException.getException(sqle, 6, 5515, null));
            pse.setSQLExceptionCodes(sqle);
            throw pse;
        }
    }

    /**
     * @param connection
     * @param sequenceNamePattern
     * @param driverType 4 queries the DB2 catalog, any other value the Oracle one
     * @return <code>CxVector</code> of sequence names
     * @throws PersistentSessionException
     */
    public static final CxVector getSequenceInfo(Connection connection,
            String sequenceNamePattern, int driverType)
    throws PersistentSessionException
    {
        String sequenceNameQuery = null;
        try
        {
            CxVector sequenceNames = new CxVector();
            ResultSet resultSet = null;
            PreparedStatement statement = null;

            if(driverType == 4)
            {
                // UPPER(?) makes a mixed-case pattern such as "SeqCxRepos%" match upper-case
                // catalog names. The two string pieces join without a space before AND, right
                // after the closing parenthesis.
                sequenceNameQuery = "select SEQNAME from syscat.sequences s where s.SEQNAME like UPPER(?)"
                    + "AND S.SEQSCHEMA = ?";
                statement = connection.prepareStatement(sequenceNameQuery);
                statement.setString(1, sequenceNamePattern);
                statement.setString(2, getCurrentUser(connection));
            }
            else
            {
                // USER_SEQUENCES lists only sequences owned by the connected user, so no schema
                // parameter is needed.
                sequenceNameQuery = "select SEQUENCE_NAME from USER_SEQUENCES where SEQUENCE_NAME like UPPER(?)";
                statement = connection.prepareStatement(sequenceNameQuery);
                statement.setString(1, sequenceNamePattern);
            }
            resultSet = statement.executeQuery();
            while (resultSet.next())
            {
                sequenceNames.addElement(resultSet.getString(1));
            }
            resultSet.close();

            return sequenceNames;
        }
        catch (SQLException sqle)
        {
            PersistentSessionException pse = new PersistentSessionException(
                    JdbcException.getException(sqle, 6, 5515, null));
            pse.setSQLExceptionCodes(sqle);
            throw pse;
        }
    }

    // ----------------------------------------------------------------------------- PRIVATE METHODS

    /**
     * display the usage info. for this class
     */
    private static void usage()
    {
        // Only the -c option is shown; -f is accepted but not listed.
        System.out.println("\nUsage: DropRepos " + "[-cCONFIG_FILE_NAME]");
    }

}
