/*
 * Reports integer lengths for the client application name, host, user and accounting properties,
 * each call possibly throwing SQLException.
 */
package com.ibm.crossworlds.jdbc.extensions;

import java.sql.SQLException;

public interface ExtDatabaseMetaData {

  	static final String footprint =
       "$Revision:   1.1.1.0  $"; 

    
   int getClientApplicationNameLength() throws SQLException;

   
   int getClientHostNameLength() throws SQLException;

   
   int getClientUserLength() throws SQLException;
   
   
   int getClientAccountingInfoLength() throws SQLException;
}
