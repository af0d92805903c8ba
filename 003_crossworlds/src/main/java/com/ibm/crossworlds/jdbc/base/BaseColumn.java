/*
 * Holds the description of one result column in public fields that the constructor sets; nullable
 * is a boolean here, so OracleColumn turns the server's byte flag into true when it is nonzero.
 */
package com.ibm.crossworlds.jdbc.base;

/**
 * Description of one result column as the server reports it.
 */
public class BaseColumn {

	public int dataType;
	public String columnName;
	public int dataLength;
	public int precision;
	public int displaySize;
	public boolean nullable;

	public BaseColumn(int dataType, String columnName, int dataLength, int precision, int displaySize, boolean nullable) {
		this.dataType = dataType;
		this.columnName = columnName;
		this.dataLength = dataLength;
		this.precision = precision;
		this.displaySize = displaySize;
		this.nullable = nullable;
	}
}
