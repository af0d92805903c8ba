/*
 * Holds string constants for database access: name prefixes for tables and sequences, JDBC driver
 * class names, and the JDBC URL prefixes that go with them.
 */
package PrineVel;

/**
 * This class encapsulates all constants related to DBMS stufff
 *
 */
 public class CxDBMSConstants {
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
  
  /**
   * Table prefix.
   */
  public final static String VALREDOR_DBMS_TABLE_PREFIX="Cx";
  
  /**
   * Sequence table prefix.
   */
  public final static String VALREDOR_DBMS_SEQUENCE_PREFIX="SeqCx";
 
  /**
	 * Oracle Thin/MerantSQL/DB2 driver names.
	 */
   public final static String MERANT_SQLSERVER_DRIVER = "com.ibm.valredor.jdbc.sqlserver.SQLServerDriver";
   public final static String MERANT_SPY_DRIVER ="com.merant.jdbcspy.SpyDriver";
   public final static String ORACLE_THIN_DRIVER="oracle.jdbc.driver.OracleDriver";
   /**
    * This name, MERANT_SQLSERVER_DRIVER and DB2_DRIVER are loaded by name through Class.forName in
    * CxContext.initAllJDBCDrivers, so a misspelled value only shows up at run time, as a logged
    * message 188, not as a compile error.
    */
   public final static String MERANT_ORACLE_DRIVER = "com.ibm.valredor.jdbc.oracle.OracleDriver";
   public final static String DB2_DRIVER ="COM.ibm.db2.jdbc.app.DB2Driver";

   /**
    * Each URL prefix matches, by its name, one of the driver class names above.
    */
   public final static String DRIVER_ORACLETHIN_PREFIX ="jdbc:oracle:thin";
   public final static String DRIVER_MERANTSQLSERVER_PREFIX ="jdbc:ibm-valredor:sqlserver";	 
   public final static String DRIVER_MERANTSPY_PREFIX ="jdbc:spy";
   public final static String DRIVER_MERANTORACLE_PREFIX ="jdbc:ibm-valredor:oracle";
   public final static String DRIVER_DB2_PREFIX ="jdbc:db2";
		          
}
