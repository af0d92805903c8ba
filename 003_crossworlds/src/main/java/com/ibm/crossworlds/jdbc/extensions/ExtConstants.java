/*
 * Holds an extra transaction isolation code for drivers to accept.
 */
package com.ibm.crossworlds.jdbc.extensions;

public class ExtConstants 
{
	static final String footprint =
       "$Revision:   1.0.1.0  $";

   
   public static final int TRANSACTION_SNAPSHOT = 16;
}
