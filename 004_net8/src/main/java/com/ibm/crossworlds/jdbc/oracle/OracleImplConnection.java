package com.ibm.crossworlds.jdbc.oracle;

/**
 * State of one server connection that the wire packets need: the server version (major version
 * times 100000000) and the character set in use.
 */
public class OracleImplConnection {

	/** True when the wire character set is the server's database character set. */
	public boolean wireCSmatchesOracleCS = true;

	/**
	 * Major version 9 is stored as 900000000, so compare against multiples of 100000000.
	 */
	public long oracleServerVersion;

	/** Server id of the connection character set. */
	public short currentOraCharset;
}
