/*
 * Represents a SQL null value that records which CxSqlDataType code it belongs to; the no-argument
 * constructor leaves that code at -1.
 */
package PrineVel.PersistentServices;

public class CxSqlNull
	implements CxSqlDataType
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	private int typeNum = -1;

	public CxSqlNull(int tNum)
	{
		typeNum = tNum;
	}

	public CxSqlNull()
	{
	}

	public int getTypeNum()
	{
		return typeNum;
	}
}
