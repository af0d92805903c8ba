/*
 * Every test writes bytes to an in-memory wire through the data consumer out and reads them back
 * through a data provider from sent(). sent() hands over everything written so far and empties the
 * wire, so each read sees only the bytes written since the last call. The tests write a reply by
 * hand and stream it into a function object. Some then stream the function's request out and read
 * it back field by field in the exact order it was written, so any change to a field's width or
 * order breaks the assertions.
 */
package net8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.util.Arrays;

import javax.transaction.xa.Xid;

import org.junit.Test;

import com.ibm.crossworlds.jdbc.base.BaseColumn;
import com.ibm.crossworlds.jdbc.oracle.OracleColumn;
import com.ibm.crossworlds.jdbc.oracle.OracleImplConnection;
import com.ibm.crossworlds.jdbc.oracle.net8.OracleDataConsumer;
import com.ibm.crossworlds.jdbc.oracle.net8.OracleDataProvider;
import com.ibm.crossworlds.jdbc.oracle.net8.TTIFUN_OAUTHENTICATE;
import com.ibm.crossworlds.jdbc.oracle.net8.TTIFUN_ODNY;
import com.ibm.crossworlds.jdbc.oracle.net8.TTIFUN_OJTASTARTEND;
import com.ibm.crossworlds.util.UtilTransliterator;

/**
 * Wire packets written through the data consumer and read back through the data provider, as the
 * server would send and read them.
 */
public class Net8PacketsTest {

	/**
	 * Shared by out and sent(). It holds only the bytes written since the last sent().
	 */
	private final ByteArrayOutputStream wire = new ByteArrayOutputStream();
	private final UtilTransliterator ascii;
	/**
	 * Used for columns with the second form, as describeReadsEachColumnOfTheReply shows.
	 */
	private final UtilTransliterator national;
	private final OracleDataConsumer out;

	public Net8PacketsTest() throws Exception {
		ascii = new UtilTransliterator("US-ASCII");
		national = new UtilTransliterator("UTF-16BE");
		out = new OracleDataConsumer(wire, ascii);
	}

	private OracleDataProvider sent() {
		OracleDataProvider in = new OracleDataProvider(new ByteArrayInputStream(wire.toByteArray()), ascii, national);
		// Resetting after the snapshot keeps the next test step from reading these bytes again.
		wire.reset();
		return in;
	}

	/**
	 * Writes a 4-byte length followed by the encoded bytes; readString reads the same layout.
	 */
	private void writeString(String s) throws Exception {
		byte[] b = ascii.encode(s);
		out.writeB4(b.length);
		out.writeCLR(b, 0, b.length);
	}

	private String readString(OracleDataProvider in) throws Exception {
		byte[] b = in.readCLR(in.readB4());
		return ascii.decode(b, 0, b.length);
	}

	@Test
	public void loginTakesTheSessionKeyAndThenSendsThePassword() throws Exception {
		TTIFUN_OAUTHENTICATE login = new TTIFUN_OAUTHENTICATE("scott", true, false);
		byte[] key = new byte[100];
		Arrays.fill(key, (byte)0xFE);
		// One key/value pair follows: the key name, then the 100-byte key with its 4-byte length,
		// then a trailing 4-byte 0.
		out.writeB2((short)1);
		writeString("AUTH_SESSKEY");
		out.writeB4(key.length);
		out.writeCLR(key, 0, key.length);
		out.writeB4(0);
		login.streamIn(sent());
		assertArrayEquals(key, login.getEncryptionKey());

		login.setEncryptedPassword(new byte[] { 1, 2, 3 });
		login.streamOut(out);
		OracleDataProvider in = sent();
		assertEquals(1, in.readByte());
		// This value equals the length of "scott", whose 5 bytes are read further down.
		assertEquals(5, in.readB4());
		assertEquals(0x0101, in.readB4());
		assertEquals(1, in.readByte());
		assertEquals(3, in.readB4());
		in.readB2();
		byte[] user = new byte[5];
		in.readBytes(user, 0, 5);
		assertEquals("scott", ascii.decode(user, 0, 5));
		assertEquals("AUTH_PASSWORD", readString(in));
		assertArrayEquals(new byte[] { 1, 2, 3 }, in.readCLR(in.readB4()));
		assertEquals(0, in.readB4());
		// The name's length includes a trailing NUL character.
		assertEquals("AUTH_INTERNALNAME\0", readString(in));
		assertEquals("jdbc_ttc_impl", readString(in));
	}

	@Test
	public void loginReplyWithNegativePairCountIsRefused() throws Exception {
		out.writeB2((short)-1);
		try {
			// fail() throws an AssertionError, which the catch does not take, so the test fails
			// unless streamIn throws SQLException.
			new TTIFUN_OAUTHENTICATE("scott", true, false).streamIn(sent());
			fail();
		} catch (SQLException expected) {
		}
	}

	/**
	 * Writes one column description. twoByteLength chooses a 2-byte max length of 300 or a 1-byte
	 * max length of 30. form selects the character handling that the describe test checks. 40 is
	 * read back as the display size, and 2000 as the charset of form 2 columns.
	 */
	private void writeColumn(int type, boolean twoByteLength, int form, String name) throws Exception {
		out.writeByte((byte)type);
		out.writeByte((byte)0);
		out.writeByte((byte)7);
		if (twoByteLength)
			out.writeB2((short)300);
		else
			out.writeByte((byte)30);
		out.writeB4(22);
		out.writeB4(0);
		out.writeB4(0);
		writeString("T");
		out.writeB2((short)0);
		out.writeB2((short)2000);
		out.writeByte((byte)form);
		out.writeB4(40);
		out.writeByte((byte)1);
		out.writeByte((byte)0);
		writeString(name);
		out.writeB4(0);
		out.writeB4(0);
		out.writeB4(0);
	}

	@Test
	public void describeReadsEachColumnOfTheReply() throws Exception {
		OracleImplConnection conn = new OracleImplConnection();
		// TTIFUN_ODNY reads both fields from the connection. The charset 31 becomes the charsetId
		// of the form 1 column.
		conn.oracleServerVersion = 10 * 100000000L;
		conn.currentOraCharset = 31;
		// Column count. Two columns follow, one of each length width.
		out.writeB2((short)2);
		writeColumn(180, true, 1, "CREATED");
		writeColumn(1, false, 2, "LABEL");
		TTIFUN_ODNY describe = new TTIFUN_ODNY("select * from t", conn);
		describe.streamIn(sent());
		BaseColumn[] columns = describe.getColumnDescriptions();
		assertEquals(2, columns.length);
		OracleColumn created = (OracleColumn)columns[0];
		assertEquals(180, created.dataType);
		assertEquals("CREATED", created.columnName);
		assertEquals(300, created.maxLength);
		assertEquals(40, created.displaySize);
		assertEquals(31, created.charsetId);
		assertSame(ascii, created.transliterator);
		OracleColumn label = (OracleColumn)columns[1];
		assertEquals("LABEL", label.columnName);
		assertEquals(30, label.maxLength);
		assertEquals(2000, label.charsetId);
		assertSame(national, label.transliterator);
	}

	@Test
	public void transactionContextOfTheReplyIsSentBackOnEnd() throws Exception {
		byte[] context = new byte[5000];
		// Only the last byte is nonzero, so a copy cut short or shifted fails the array
		// comparison.
		context[4999] = 9;
		// The reply is a 4-byte return code, then the context with its 4-byte length. The function
		// keeps the context for its next request.
		out.writeB4(0);
		out.writeB4(context.length);
		out.writeBytes(context, 0, context.length);
		TTIFUN_OJTASTARTEND xa = new TTIFUN_OJTASTARTEND();
		xa.streamIn(sent());
		assertEquals(0, xa.xaRet);
		assertArrayEquals(context, xa.getContext());

		Xid xid = new Xid() {
			public int getFormatId() { return 4; }
			public byte[] getGlobalTransactionId() { return new byte[64]; }
			public byte[] getBranchQualifier() { return new byte[32]; }
		};
		xa.setInfo((byte)2, 60, 0, xid);
		xa.streamOut(out);
		OracleDataProvider in = sent();
		assertEquals(2, in.readB2());
		assertEquals(1, in.readByte());
		assertEquals(5000, in.readB4());
		// Skips 28 bytes of fields before the context, which must come back unchanged.
		byte[] rest = new byte[4 * 6 + 4];
		in.readBytes(rest, 0, rest.length);
		byte[] sentContext = new byte[5000];
		in.readBytes(sentContext, 0, 5000);
		assertArrayEquals(context, sentContext);
	}
}
