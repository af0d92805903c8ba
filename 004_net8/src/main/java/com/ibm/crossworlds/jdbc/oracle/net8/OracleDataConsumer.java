package com.ibm.crossworlds.jdbc.oracle.net8;

import com.ibm.crossworlds.util.UtilException;
import com.ibm.crossworlds.util.UtilTransliterator;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the fields of a request to the server stream: integers big-endian, byte strings in
 * chunked CLR form.
 */
public class OracleDataConsumer {

	/** Longest byte string sent as one chunk; longer ones are split. */
	private static final int CLR_CHUNK = 64;

	private OutputStream out;
	private UtilTransliterator transliterator;

	public OracleDataConsumer (OutputStream out, UtilTransliterator transliterator) {
		this.out = out;
		this.transliterator = transliterator;
	}

	public UtilTransliterator getTransliterator () {
		return this.transliterator;
	}

	public void writeByte (byte b) throws UtilException {
		try {
			this.out.write(b);
		} catch (IOException e) {
			throw new UtilException("Write to server failed", e);
		}
	}

	public void writeBoolean (boolean b) throws UtilException {
		writeByte((byte)(b ? 1 : 0));
	}

	public void writeB2 (short value) throws UtilException {
		// Big-endian: 0x1234 is written as 0x12 then 0x34.
		writeByte((byte)(value >> 8));
		writeByte((byte)value);
	}

	public void writeB4 (int value) throws UtilException {
		// High half first: 0x12345678 is written as 12 34 56 78.
		writeB2((short)(value >> 16));
		writeB2((short)value);
	}

	public void writeBytes (byte[] data, int offset, int length) throws UtilException {
		try {
			this.out.write(data, offset, length);
		} catch (IOException e) {
			throw new UtilException("Write to server failed", e);
		}
	}

	public void writeZeros (int count) throws UtilException {
		// A fresh array is all zeros, so count zero bytes go out; a negative count throws.
		writeBytes(new byte[count], 0, count);
	}

	/**
	 * Writes a byte string: a short one as length byte and bytes, a longer one as the marker 0xFE,
	 * chunks of at most 64 bytes each with its length byte, and a closing zero length.
	 */
	public void writeCLR (byte[] data, int offset, int length) throws UtilException {
		// Up to 64 bytes fit behind one length byte, and 64 never collides with the 0xFE marker.
		if (length <= CLR_CHUNK) {
			writeByte((byte)length);
			writeBytes(data, offset, length);
			return;
		}
		writeByte((byte)0xFE);
		// 130 bytes go out as FE, then 64 and 64 bytes, then 2 and 2 bytes, then 0.
		for (int done = 0; done < length; done += CLR_CHUNK) {
			int n = Math.min(CLR_CHUNK, length - done);
			writeByte((byte)n);
			writeBytes(data, offset + done, n);
		}
		writeByte((byte)0);
	}
}
