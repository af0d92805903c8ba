/*
 * Sends a request with TTCCode 3 and FUNCode 8 whose body is only the 2-byte cursor id given at
 * construction; streamIn reads nothing back.
 */
package com.ibm.crossworlds.jdbc.oracle.net8;

import com.ibm.crossworlds.util.UtilException;

public class TTIFUN_OCLOSE extends TTIFUNDataPacket {
	
	private static String footprint = "$Revision:   3.2.2.0  $";
	
	private short cid;
	
	public TTIFUN_OCLOSE(short cursorId) {
		super();
		this.TTCCode = 3;
		this.FUNCode = 8;
		this.cid = cursorId;
	}
	
	public void streamOut (OracleDataConsumer writeTo) throws UtilException {
		writeTo.writeB2(cid);
	}
	
	public void streamIn (OracleDataProvider readFrom) throws UtilException {
	}
}
