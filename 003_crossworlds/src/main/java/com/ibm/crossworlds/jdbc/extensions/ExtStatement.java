/*
 * Adds an int get/set pair for a statement's long-data cache size.
 */
package com.ibm.crossworlds.jdbc.extensions;

import java.sql.SQLException;

public interface ExtStatement {

  	static final String footprint =
       "$Revision:   1.0.1.0  $"; 

    
   void setLongDataCacheSize( int size ) throws SQLException;

   
   int getLongDataCacheSize() throws SQLException;
}
