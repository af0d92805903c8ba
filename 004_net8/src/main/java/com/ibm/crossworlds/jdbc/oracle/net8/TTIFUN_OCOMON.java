/*
 * Sends a request with TTCCode 3 and FUNCode 12 and no body; streamOut writes nothing and streamIn
 * reads nothing, so only the codes identify it.
 */
package com.ibm.crossworlds.jdbc.oracle.net8;

import com.ibm.crossworlds.util.UtilException;

public class TTIFUN_OCOMON extends TTIFUNDataPacket {
	
	private static String footprint = "$Revision:   3.1.3.0  $";
	
	public TTIFUN_OCOMON () {
		super();
		this.TTCCode = 3;
		this.FUNCode = 12;
	}
	
	public void streamOut (OracleDataConsumer writeTo) throws UtilException {
	}
	
	public void streamIn (OracleDataProvider readFrom) throws UtilException {
	}
}
