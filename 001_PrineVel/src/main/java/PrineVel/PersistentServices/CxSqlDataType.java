/*
 * Integer codes for SQL value kinds, with -1 marking an invalid type; CxSqlNull implements this
 * interface to carry such a code.
 */
package PrineVel.PersistentServices;

public interface CxSqlDataType
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public static final int INVALID_TYPE_NUM = -1,
		OBJECT = 0,
		BOOLEAN = 1,
		INTEGER = 2,
		FLOAT = 3,
		DOUBLE = 4,
		STRING = 5,
		DATE = 6, 
		LONGTEXT = 7, 
		LONGVARCHAR = 8, 
		LONGVARBINARY = 9,
		BLOB = 10;
}
