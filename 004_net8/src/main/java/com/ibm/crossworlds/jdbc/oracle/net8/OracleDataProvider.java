package com.ibm.crossworlds.jdbc.oracle.net8;

import com.ibm.crossworlds.util.UtilException;
import com.ibm.crossworlds.util.UtilTransliterator;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the fields of a server reply in the form OracleDataConsumer writes them.
 */
public class OracleDataProvider {

	private DataInputStream in;

	/** Decodes the connection character set. */
	public UtilTransliterator transliterator;

	/** Decodes the national character set of NCHAR columns. */
	public UtilTransliterator transliteratorForNationalCharset;

	public OracleDataProvider (InputStream in, UtilTransliterator transliterator, UtilTransliterator transliteratorForNationalCharset) {
		this.in = new DataInputStream(in);
		this.transliterator = transliterator;
		this.transliteratorForNationalCharset = transliteratorForNationalCharset;
	}

	public UtilTransliterator getTransliterator () {
		return this.transliterator;
	}

	public byte readByte () throws UtilException {
		try {
			return this.in.readByte();
		} catch (IOException e) {
			throw new UtilException("Read from server failed", e);
		}
	}

	public short readB2 () throws UtilException {
		try {
			// DataInputStream reads big-endian, matching writeB2 and writeB4. End of stream throws
			// EOFException, which is reported as UtilException.
			return this.in.readShort();
		} catch (IOException e) {
			throw new UtilException("Read from server failed", e);
		}
	}

	public int readB4 () throws UtilException {
		try {
			return this.in.readInt();
		} catch (IOException e) {
			throw new UtilException("Read from server failed", e);
		}
	}

	/** Signed four-byte value. */
	public long readSB4 () throws UtilException {
		// Widens with sign, so 0xFFFFFFFF reads as -1.
		return readB4();
	}

	public void readBytes (byte[] data, int offset, int length) throws UtilException {
		try {
			this.in.readFully(data, offset, length);
		} catch (IOException e) {
			throw new UtilException("Read from server failed", e);
		}
	}

	/**
	 * Reads a byte string of the given length in CLR form: a length byte and the bytes, or the
	 * marker 0xFE followed by length-prefixed chunks up to a zero length.
	 */
	public byte[] readCLR (int length) throws UtilException {
		// Masked to 0..255, so the 0xFE marker and lengths above 127 compare unsigned.
		int first = readByte() & 0xFF;
		if (first != 0xFE) {
			// The length byte decides the size here; the length argument is not used on this path.
			byte[] data = new byte[first];
			readBytes(data, 0, first);
			return data;
		}
		// length only sizes the buffer; the chunks that are read decide how many bytes come back.
		ByteArrayOutputStream data = new ByteArrayOutputStream(length);
		for (int n = readByte() & 0xFF; n > 0; n = readByte() & 0xFF) {
			byte[] chunk = new byte[n];
			readBytes(chunk, 0, n);
			data.write(chunk, 0, n);
		}
		return data.toByteArray();
	}

	/**
	 * Reads a variable byte string: its length as four bytes, then the bytes in CLR form when
	 * the length is above zero.
	 */
	public byte[] readVCS () throws UtilException {
		int length = readB4();
		// A length of zero or below reads nothing more from the stream and gives an empty array.
		return length > 0 ? readCLR(length) : new byte[0];
	}
}
