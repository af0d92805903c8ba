/*
 * Sends a request with TTCCode 3 and FUNCode 20 whose whole body is the 2-byte cursor id; streamIn
 * reads nothing.
 */
package com.ibm.crossworlds.jdbc.oracle.net8;

import com.ibm.crossworlds.util.UtilException;

public class TTIFUN_OCANCEL extends TTIFUNDataPacket {
	
	private static String footprint = "$Revision:   3.2.2.0  $";
	
	private short cid;
	
	public TTIFUN_OCANCEL (short cursorId) {
		super();
		this.TTCCode = 3;
		this.FUNCode = 20;
		this.cid = cursorId;
	}
	
	/**
	 * Lets one object be reused for another cursor without reconstructing it.
	 */
	public void reset (short cursorId) {
		this.TTCCode = 3;
		this.FUNCode = 20;
		this.cid = cursorId;
	}
	
	public void streamOut (OracleDataConsumer writeTo) throws UtilException {
		writeTo.writeB2(cid);
	}
	
	public void streamIn (OracleDataProvider readFrom) throws UtilException {
	}
}
