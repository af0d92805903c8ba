package ZalbeNia;

import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.Exceptions.InternalException;
import PrineVel.PersistentServices.PersistentSession;

import Server.InterchangeServerMain;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Creates JDBC connections to the database described in an ICS config file.
 */
public class DBConnectionFactory {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * These settings are static, so the most recently built factory decides what every
     * createConnection call uses.
     */
    private static String dbUsername = null;
    private static String dbPassword = null;

    private static String jdbcUrl = null;
    private static String dbType = null;

    private String dbSectionKey = null;
    private DBConfigurator dbConfig = null;

    private static final String ICS_MESSAGE_FILE = InterchangeServerMain.ICS_MESSAGE_FILE_NAME;
    private static final String ICS_LOG_FILE = "InterchangeSystem.log";

    /**
     * Constructor: sets up messaging, loads and upgrades the configuration, sets up logging
     * and reads the connection settings used by <code>createConnection</code>.
     * Note: this constructor must be passed a <code>CxConfig</code> section with valid db
     * connectivity information.
     * @param   configFilePath  The <code>java.lang.String</code> path to config file
     * @param   dbSectionKey   The section of CxConfig which contains database connectivity info.
     * @exception CxConfigException
     * @exception IllegalArgumentException  if either config file path or dbSection were null
     */
    public DBConnectionFactory(String configFilePath, String dbSectionKey)
        throws CxConfigException,
               InternalException,
               IllegalArgumentException {
        // Both arguments are required; if either is null, nothing global is touched before the
        // exception.
        if (configFilePath != null && dbSectionKey != null) {
            this.dbSectionKey = dbSectionKey;

            // Setup up messaging and logging using passed baseString
            String basePath = getBasePath(configFilePath);
            // Messaging is set up before the config is loaded, so config errors can produce
            // messages.
            CxContext.setGlobalMessaging(basePath + ICS_MESSAGE_FILE, "");
            // Replaces the process-wide config; later reads from CxContext see this file.
            CxContext.config = new CxConfig(configFilePath, CxContext.getInfrastructureVersion());
            // We do allow upgrade here, though.
            CxContext.config.upgrade("4.3.0");
            CxContext.setGlobalLogging(basePath + ICS_LOG_FILE);

            // The no-argument configurator uses the "REPOSITORY" section for the data source, not
            // dbSectionKey.
            dbConfig = new DBConfigurator();
            initSelf();

        } else
            throw new IllegalArgumentException(
                "Both configfilePath and dbSection must be non-null Strings.");

    } // end constructor

    /**
     * Extract base path from complete config path + config file name. Returns ""
     * if no File Separator found (config file in current directory).
     */
    private String getBasePath(String path) {
        String basePath;
        // Example: "cfg/ics.cfg" gives "cfg/" with a '/' separator; "ics.cfg" gives "".
        int lastSeparatorIndex = path.lastIndexOf(File.separatorChar);
        if (lastSeparatorIndex == -1)
            basePath = new String("");
        else
            basePath = path.substring(0, lastSeparatorIndex + 1); // index + 1 to INCLUDE separator

        return basePath;
    } // end getBasePath

    private void initSelf() throws CxConfigException {
        // Initialise the settable values (username, password, jdbcUrl, etc.
        jdbcUrl = dbConfig.getAttrValue(DBConfigurator.KEY_DATA_SOURCE);
        // The username and password come from the section passed to the constructor.
        dbUsername = CxContext.config.getAttrValue(dbSectionKey, DBConfigurator.KEY_USERNAME);
        dbPassword = CxContext.config.getAttrValue(dbSectionKey, DBConfigurator.KEY_PASSWORD);

        try {
            dbType = CxContext.config.getAttrValue(DBConfigurator.KEY_DB_GLOBAL_SECTION, DBConfigurator.KEY_DBMS);
        } catch (CxConfigException e) {
            // Uses the same SQLServer default as DBConfigurator.
            dbType = DBConfigurator.DBMS_DEFAULT_DB_TYPE;
        } // end catch

    } // end initSelf

    /**
     * Creates and returns a newly allocated <code>java.sql.Connection</code> to JDBC data source,
     * passing the DBMS type (Oracle or SQLServer) along to <code>PersistentSession</code>.
     * (Path, dbmsType, section, username have already been extracted or chosen by constructor.)
     *
     * @exception   SQLException    if failure in getting a database connection from JDBC driver
     */
    public static Connection createConnection() throws SQLException {
        // Until a factory has been built, all four values are null.
        return PersistentSession.getJdbcConnection(jdbcUrl, dbUsername, dbPassword, dbType);
    } // end createConnection

}
