package ZalbeNia;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.Exceptions.InternalException;

import Server.InterchangeServerMain;

/**
 * This class contains method(s) for initializing a JDBC driver for database connectivity
 * as well as reading JDBC configuration data (drivername, user id, password, etc) from
 * an active config.
 */
public class DBConfigurator {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    // Keys to section and entries of global CW database connectivity information
    public static final String KEY_DB_GLOBAL_SECTION = "DB_CONNECTIVITY";
    public static final String KEY_DBMS = "DBMS";
    public static final String KEY_DRIVER = "DRIVER";

    // Note for userid and passwords: Actual section key is set by app
    public static final String KEY_DATA_SOURCE = "DATA_SOURCE_NAME";
    public static final String KEY_USERNAME = "USER_NAME";
    public static final String KEY_PASSWORD = "PASSWORD";

    public static final String DBMS_TYPE_ORACLE = "Oracle";
    public static final String DBMS_TYPE_SQLSERVER = "SQLServer";
    public static final String ORACLE_THIN_DRIVER =
            "oracle.jdbc.driver.OracleDriver";
    public static final String DBMS_DEFAULT_DB_TYPE = DBMS_TYPE_SQLSERVER;

    // Default JDBC driver class names
    public static final String MERANT_SQLSERVER_DRIVER =
            "com.ibm.valredor.jdbc.sqlserver.SQLServerDriver";
    public static final String MERANT_ORACLE_DRIVER =
            "com.ibm.valredor.jdbc.oracle.OracleDriver";
    public static final String DBMS_DEFAULT_DRIVER = MERANT_SQLSERVER_DRIVER;
    public static final String DBMS_TYPE_DB2 = "DB2";
    public static final String DB2_DRIVER = "COM.ibm.db2.jdbc.app.DB2Driver";

    private String dbSectionKey;

    /**
     * Constructor: If no sectionKey passed when constructing DBConfigurator,
     * the default section key of "REPOSITORY" should be used.
     */
    public DBConfigurator() {
        // Use default name for sectionkey if none passed
        dbSectionKey = "REPOSITORY";
        // Load system JDBC drivers
        CxContext.initAllJDBCDrivers();
    }

    /**
     * Constructor (with info passed): reads the DBMS type from the config
     * and initialises the JDBC driver for the given section.
     *
     * @param   dbSection  The section of CxConfig which contains database connectivity information.
     * @exception   CxConfigException   if configuration file does not contain required db connectivity info.
     */
    public DBConfigurator(String dbSection) throws CxConfigException, InternalException {
        init(dbSection);
    }

    /**
     * Sets the section key and initialises the JDBC driver for it.
     *
     * @param   dbSection  The section of CxConfig which contains database connectivity information.
     * @exception   CxConfigException   if configuration file does not contain required db connectivity info.
     */
    public void init(String dbSection) throws CxConfigException, InternalException {
        // Stored first so that getAttrValue below reads data source names from this section.
        dbSectionKey = dbSection;

        // If we can't get DBMS, default to SQLServer for JDBC driver.
        String dbmsType;
        try {
            // A missing DBMS entry is not an error: it falls back to SQLServer.
            dbmsType = CxContext.config.getAttrValue(KEY_DB_GLOBAL_SECTION, KEY_DBMS);
        } catch (CxConfigException e) {
            dbmsType = DBMS_DEFAULT_DB_TYPE;
        }
        // The driver must be set up before any connection is made from this section.
        initJDBCDriver(dbmsType);
    }

    /**
     * Initialise the specified JDBC driver.
     *
     * Reads jdbc driver information from global portion of config file.
     * Initialise JDBC requires a DBMS type as well as the data source name.
     * @param   DbmsType    e.g. Oracle or SQLServer
     */
    private void initJDBCDriver(String DbmsType) throws CxConfigException, InternalException {
        // The DRIVER entry has to be present and non-empty, yet only its name goes into the error
        // message; the server is given the DBMS type and data source.
        String jdbcDriverName = CxContext.config.getAttrValue(KEY_DB_GLOBAL_SECTION, KEY_DRIVER);
        if (jdbcDriverName == null || jdbcDriverName.equals("")) {
            throw new CxConfigException(
                CxContext.msgs.generateMsg(
                    185,
                    8,
                    KEY_DB_GLOBAL_SECTION));
        } else {
            try {
                // The data source comes from this instance's section, not from the global section.
                InterchangeServerMain.initJdbcDriver(DbmsType, getAttrValue(KEY_DATA_SOURCE));
            } catch (Throwable t) {
                // InternalException passes through unchanged; any other Throwable, Errors
                // included, is wrapped with the driver name.
                if (t instanceof InternalException)
                    throw (InternalException)t;
                else
                    throw new InternalException(
                        CxContext.msgs.generateMsg(
                            170,
                            8,
                            jdbcDriverName,
                            t.toString()));
            }
        } // end else
    } // end initjdbcDriver

    /**
     * Convenience method to access feature within CxConfig class to retrieve
     * settable db attributes (username, password, etc) from ICS config.
     *
     * @param   attrKey     Name of attribute (value) to retrieve.
     * @return  A String containing aptr. value of requested attribute
     * @exception   CxConfigException   if attribute value not found
     */
    public String getAttrValue(String attrKey) throws CxConfigException {
        // Looks the key up in this instance's section, set by the constructor or init.
        return CxContext.config.getAttrValue(dbSectionKey, attrKey); // throws CxConfigException
    }
}
