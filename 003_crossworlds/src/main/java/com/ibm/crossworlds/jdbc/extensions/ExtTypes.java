/*
 * Defines negative integer type codes for national character, varying and large-object columns.
 */
package com.ibm.crossworlds.jdbc.extensions;

public class ExtTypes 
{
	static final String footprint =
       "$Revision:   1.0.1.0  $";

   
   public static final int NCHAR = -8;

  
   public static final int NVARCHAR = -9;

   
   public static final int NCLOB = -10;
}
