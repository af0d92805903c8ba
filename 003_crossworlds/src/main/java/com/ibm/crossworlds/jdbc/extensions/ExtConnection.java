/*
 * Declares extra per-connection client properties a driver can expose as setter and getter pairs,
 * plus an abort call; every method may throw SQLException.
 */
package com.ibm.crossworlds.jdbc.extensions;

import java.sql.SQLException;

//provides method to set and get additional properties on the connection
public interface ExtConnection {

  	/**
  	 * Interface fields are implicitly public, static and final, so implementers inherit this
  	 * revision string.
  	 */
  	static final String footprint =
       "$Revision:   1.1.1.1  $"; 

   
   void setClientApplicationName( String name ) throws SQLException;

   
   String getClientApplicationName() throws SQLException;

 
   void setClientHostName( String name ) throws SQLException;

   
   String getClientHostName() throws SQLException;

  
   void setClientUser( String name ) throws SQLException;

  
   String getClientUser() throws SQLException;

  
   void setClientAccountingInfo( String info ) throws SQLException;

   
   String getClientAccountingInfo() throws SQLException;

   
   void abortConnection() throws SQLException;
}
