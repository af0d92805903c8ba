/*
 * Adds to the base column the server's maximum length, character set id and form, plus the
 * connection and transliterator that decode the column's character data.
 */
package com.ibm.crossworlds.jdbc.oracle;

import com.ibm.crossworlds.jdbc.base.BaseColumn;
import com.ibm.crossworlds.util.UtilTransliterator;

/**
 * Result column with the server's character set and form, and the transliterator that decodes its
 * character data.
 */
public class OracleColumn extends BaseColumn {

	public short maxLength;
	public short charsetId;
	public byte charsetForm;
	public OracleImplConnection implConn;
	public UtilTransliterator transliterator;

	public OracleColumn(int dataType, String columnName, int dataLength, byte precision, int displaySize,
			short maxLength, byte nullable, short charsetId, byte charsetForm, OracleImplConnection implConn,
			UtilTransliterator transliterator) {
		// The server's nullable byte becomes a boolean, so any nonzero value, such as 1, means
		// nullable; the byte precision widens to an int.
		super(dataType, columnName, dataLength, precision, displaySize, nullable != 0);
		this.maxLength = maxLength;
		this.charsetId = charsetId;
		this.charsetForm = charsetForm;
		this.implConn = implConn;
		this.transliterator = transliterator;
	}
}
