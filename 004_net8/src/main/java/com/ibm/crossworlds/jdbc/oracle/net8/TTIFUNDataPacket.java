package com.ibm.crossworlds.jdbc.oracle.net8;

import com.ibm.crossworlds.util.UtilException;

import java.sql.SQLException;

/**
 * One function call to the server: the TTC code and function code head the request, then
 * streamOut writes the payload; streamIn reads the reply body.
 */
public abstract class TTIFUNDataPacket {

	/**
	 * Set by each subclass to name its call; they precede the payload on the wire.
	 */
	protected byte TTCCode;
	protected byte FUNCode;

	public abstract void streamOut (OracleDataConsumer writeTo) throws UtilException;

	public abstract void streamIn (OracleDataProvider readFrom) throws UtilException, SQLException;
}
