/*
 * Extends the base utility so a data source can find its connection through a root name.
 */
package com.ibm.crossworlds.jdbcx.base;

import com.ibm.crossworlds.jdbc.base.BaseClassUtility;
import com.ibm.crossworlds.jdbc.base.BaseConnection;

class BaseClassUtilityX extends BaseClassUtility
{  
	private static String footprint =
	   "$Revision:   3.0.6.0  $";


	protected static String getRootName( BaseDataSource obj ) {
		 
		// Passes the object's toString with the suffix "DataSource" to the inherited helper.
		return getRootName( obj.toString(), "DataSource" );
	}
	/**
	 * Derives the root name first, then uses the inherited name-based lookup.
	 */
	protected static BaseConnection getConnection( BaseDataSource ds) { 
		return getConnection( getRootName(ds) );
	}


}
