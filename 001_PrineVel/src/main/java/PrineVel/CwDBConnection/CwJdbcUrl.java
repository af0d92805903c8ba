/*
 * Splits a JDBC URL into database type, host, port and database name for four URL prefixes: DB2,
 * SQL Server and two Oracle drivers. The constructor stores the URL and parses it at once, and the
 * getters only return the parsed fields. An unknown prefix leaves every field empty, and a parse
 * failure is logged rather than thrown.
 */
package PrineVel.CwDBConnection;

import PrineVel.CxContext;

import java.util.StringTokenizer;

public class CwJdbcUrl {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Every field starts empty, so a part that is not found or not reached stays "".
     */
    private String mJdbcUrl = "";
    private String mDBtype = "";
    private String mHost = "";
    private String mPort = "";
    private String mDBName = "";

    // private Strings for processing JDBC strings
    private static final String DB2_START = "jdbc:db2";
    private static final String MSSQL_START = "jdbc:ibm-valredor:sqlserver";
    private static final String ORACLE_DATADIRECT_START = "jdbc:ibm-valredor:oracle";
    private static final String ORACLE_THIN_START = "jdbc:oracle:thin";

    private static final String DB2_TYPE = "db2";
    private static final String MSSQL_TYPE = "sqlserver";
    private static final String ORACLE_DATADIRECT_TYPE = "oracledd";
    private static final String ORACLE_THIN_TYPE = "oraclethin";
    
     /*
     * Constructor
     * @param jdbcUrl the actual jdbc url to work on
     */
    public CwJdbcUrl(String jdbcUrl) {
    	mJdbcUrl =jdbcUrl;
    	parseUrl();	
    }
    
    public String getDBType() {
        return mDBtype;
    }
    
    public String getHost() {
    	return mHost;
    }
    
    public String getDBName() {
    	return mDBName;
    }
    

 /**
     * Extract db type, host, dbname into their respective fields
     */
    private void parseUrl() {
        // A null URL, a URL ending right after its prefix, or too few separated parts raises an
        // exception here that is caught and logged; fields assigned before the failure, such as
        // mDBtype, keep their values.
        try {
            if (mJdbcUrl.startsWith(DB2_START)) {
                mDBtype = DB2_TYPE;
                // The +1 skips the ':' after the prefix, and the rest becomes the database name as
                // is; host and port stay empty.
                mDBName = mJdbcUrl.substring(DB2_START.length() + 1);
            } else if (mJdbcUrl.startsWith(MSSQL_START)) {
                // Example: after the prefix, "//host1:1433;DatabaseName=sales" gives host
                // "//host1" stripped to "host1", port "1433", then tokens are scanned until one
                // contains DatabaseName=, giving "sales".
                StringTokenizer st = new StringTokenizer(mJdbcUrl.substring(MSSQL_START.length() + 1), ":");
                mDBtype = MSSQL_TYPE;
                mHost = st.nextToken();
                // strip off double leading slashes
                mHost = mHost.substring(2);
                // Passing ":;" also changes the delimiters for every later nextToken call, which
                // is what splits the ';' properties in the loop below.
                mPort = st.nextToken(":;");
                // search through all remaining tokens for DatabaseName
                while (st.hasMoreElements()) {
                    String token = st.nextToken();
                    int loc;
                    if ((loc = token.indexOf("DatabaseName=")) != -1) {
                        mDBName = token.substring(loc + "DatabaseName=".length());
                        break;
                    }
                }
            } else if (mJdbcUrl.startsWith(ORACLE_DATADIRECT_START)) {
                // Parsed like the SQL Server form, except the database name comes from the SID=
                // property.
                StringTokenizer st = new StringTokenizer(mJdbcUrl.substring(ORACLE_DATADIRECT_START.length() + 1), ":");
                mDBtype = ORACLE_DATADIRECT_TYPE;
                mHost = st.nextToken();
                // strip off double leading slashes
                mHost = mHost.substring(2);
                mPort = st.nextToken(":;");
                // search through all remaining tokens for SID
                while (st.hasMoreElements()) {
                    String token = st.nextToken();
                    int loc;
                    if ((loc = token.indexOf("SID=")) != -1) {
                        mDBName = token.substring(loc + "SID=".length());
                        break;
                    }
                }
            } else if (mJdbcUrl.startsWith(ORACLE_THIN_START)) {
                // Example: "jdbc:oracle:thin:@dbhost:1521:ORCL" gives host "dbhost" after dropping
                // '@', port "1521" and database name "ORCL".
                StringTokenizer st = new StringTokenizer(mJdbcUrl.substring(ORACLE_THIN_START.length() + 1), ":");
                mDBtype = ORACLE_THIN_TYPE;
                mHost = st.nextToken();
                // strip off the leading '@'
                mHost = mHost.substring(1);
                mPort = st.nextToken();
                mDBName = st.nextToken();
            }
        } catch (Exception e) {
            CxContext.log.logMsg(e.toString());
        }
    }

}
