/*
 * Builds a describe request for either a cursor id or a SQL text, and turns the reply into column
 * descriptions. streamOut writes a fixed header and then the SQL bytes. streamIn reads a 2-byte
 * column count and calls the static readColumn once per column. readColumn takes the connection as
 * a parameter because it needs the server version and current charset. getColumnDescriptions
 * returns null until streamIn has run.
 */
package com.ibm.crossworlds.jdbc.oracle.net8;

import com.ibm.crossworlds.jdbc.base.BaseColumn;
import com.ibm.crossworlds.jdbc.oracle.OracleColumn;
import com.ibm.crossworlds.jdbc.oracle.OracleImplConnection;
import com.ibm.crossworlds.util.UtilException;
import com.ibm.crossworlds.util.UtilTransliterator;

import java.sql.SQLException;

public class TTIFUN_ODNY extends TTIFUNDataPacket {

	private static String footprint = "$Revision:   3.13.1.5  $";
	
	private short cid;
	private String SQLToDescribe;
	private BaseColumn[] columnDescriptions;
	/**
	 * Set to -1 by both constructors until a reply has been read.
	 */
	private int nrColumns;
	/**
	 * Copied from the connection; it decides both the unit of the length field and how the SQL
	 * body is written.
	 */
	private boolean wireCSmatchesOracleCS = true;
	private OracleImplConnection implConn;
	
	public TTIFUN_ODNY (short cursorId, OracleImplConnection implConn) {
		super();
		this.TTCCode = 3;
		this.FUNCode = 98;
		this.wireCSmatchesOracleCS = implConn.wireCSmatchesOracleCS;
		this.implConn = implConn;
		this.cid = cursorId;
		this.SQLToDescribe = "";
		this.nrColumns = -1;
	}
	
	public TTIFUN_ODNY (String SQLToDescribe, OracleImplConnection implConn) {
		super();
		this.TTCCode = 3;
		this.FUNCode = 98;
		this.wireCSmatchesOracleCS = implConn.wireCSmatchesOracleCS;
		this.implConn = implConn;
		// The SQL-text form always sends cursor id 0.
		this.cid = 0;
		this.SQLToDescribe = SQLToDescribe;
		this.nrColumns = -1;
	}
	
	public void streamOut (OracleDataConsumer writeTo) throws UtilException {
		byte[] SQLBytesWireEncoding = writeTo.getTransliterator().encode (this.SQLToDescribe);
		
		writeTo.writeByte((byte)7);
		writeTo.writeB2(this.cid);
		// The cursor-id form has an empty SQL string, so this writes false, and in the writeCLR
		// path no body follows.
		writeTo.writeBoolean(SQLBytesWireEncoding.length>0);  // sql != 0
		// With matching charsets the length is the encoded byte count; otherwise it is the Java
		// character count. For example, 10 characters encoding to 12 bytes send 12 in the first
		// case and 10 in the second.
		if (this.wireCSmatchesOracleCS)
			writeTo.writeB4(SQLBytesWireEncoding.length);
		else
			writeTo.writeB4(this.SQLToDescribe.length());
		writeTo.writeB4(2);    // output flags
		writeTo.writeByte((byte)1);
		writeTo.writeByte((byte)1);
		
		if (this.wireCSmatchesOracleCS)
			writeTo.writeBytes(SQLBytesWireEncoding,0,SQLBytesWireEncoding.length);
		else
			if (SQLBytesWireEncoding.length > 0)
				writeTo.writeCLR(SQLBytesWireEncoding,0,SQLBytesWireEncoding.length);
	}
	
	public void streamIn (OracleDataProvider readFrom) throws UtilException,SQLException {
		this.nrColumns = readFrom.readB2();
		this.columnDescriptions = new BaseColumn[this.nrColumns];
		for (int i=0; i<this.nrColumns; i++) {
			BaseColumn column = readColumn(this.implConn, readFrom);
			this.columnDescriptions[i] = column;
		}
	}
	
	public static BaseColumn readColumn (OracleImplConnection implConn, OracleDataProvider readFrom) throws UtilException, SQLException {
		// The type arrives as a signed byte; adding 256 maps negatives to 128–255. For example,
		// -76 becomes 180, which takes the 2-byte max-length path below.
		int dataType = (readFrom.readByte());
		if (dataType < 0) dataType += 256;
		
		readFrom.readByte(); // ignore nullable information, not useful 
		byte precision = readFrom.readByte();
		short maxLength;
		switch (dataType) {
		case 2:
		case 180:
		case 181:
		case 183:
		case 231:
			maxLength = readFrom.readB2();
			break;
		default:
			maxLength = (short)readFrom.readByte();
			break;
		}
		int dataLength = readFrom.readB4();
		// Defaults to dataLength and is replaced by an explicit 4-byte value on servers at or
		// above the version 9 threshold.
		int displaySize = dataLength;
		readFrom.readB4(); // H-X, H-reserved
		readFrom.readB4(); // H-O
		byte[] nameBytes = readFrom.readVCS();
		readFrom.readB2(); // ignore type-len
		short col_rep = readFrom.readB2();
		byte cfrm = readFrom.readByte();
		// The record layout changes with server version; reading a field the server did not send
		// would shift every later read for this and all following columns.
		if (implConn.oracleServerVersion >= 9*100000000l)
			displaySize = readFrom.readB4();
		byte nullable = readFrom.readByte();
		readFrom.readByte(); // ignore highly unlikely byte
		// The first readVCS result held in nameBytes is discarded; this second string is the
		// column name.
		nameBytes = readFrom.readVCS();
		String columnName = readFrom.getTransliterator().decode (nameBytes, 0, nameBytes.length);
		readFrom.readVCS();
		readFrom.readVCS();
		
		UtilTransliterator col_transliterator= null;
		// Types 1, 96 and 112 with form 2 keep the wire charset id and use the national
		// transliterator. All other columns are forced to the connection's current charset, form 1
		// and the default transliterator.
		if ((dataType == 1 || dataType == 96 || dataType == 112) && cfrm == 2) {
			// national character set
			col_transliterator = readFrom.transliteratorForNationalCharset;
		} else {
			col_rep = implConn.currentOraCharset;      // set apo charset
			cfrm = 1;                 // set apo charsetform
			col_transliterator = readFrom.transliterator;
		}
		if (implConn.oracleServerVersion >= 10*100000000l)
			readFrom.readB4();          // 10.1 only
		OracleColumn column = new OracleColumn(dataType, columnName, dataLength, precision, displaySize, 
				maxLength, nullable, col_rep, cfrm, implConn, col_transliterator);
		return column;
	}
	
	public BaseColumn[] getColumnDescriptions () {
		return this.columnDescriptions;
	}
	
}
