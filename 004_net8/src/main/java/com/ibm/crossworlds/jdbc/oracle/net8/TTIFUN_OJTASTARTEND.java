/*
 * Sends a transaction request for the Xid, operation, flags and timeout given to setInfo, and
 * reads back a return code and a context byte array. Operation 1 sends no context. Any other
 * operation sends this.context, which is filled only by streamIn, so those operations need an
 * earlier reply on the same object. The Xid always occupies a fixed 128-byte area.
 */
package com.ibm.crossworlds.jdbc.oracle.net8;

import com.ibm.crossworlds.util.UtilException;

import java.sql.SQLException;

import javax.transaction.xa.Xid;

public class TTIFUN_OJTASTARTEND extends TTIFUNDataPacket {
	
	private static String footprint = "$Revision:   1.2.1.1  $";
	
	private byte operation;
	
	private byte[] context;
	private Xid xid;
	
	/**
	 * Holds -1 until a reply is read.
	 */
	public int xaRet = -1;
	/**
	 * Defaults to 60 unless setInfo supplies another value.
	 */
	private int timeout = 60;  
	private int flags;
	
	public TTIFUN_OJTASTARTEND () {
		super();
		this.TTCCode = 3;
		this.FUNCode = 103;
	}
	
	public void setInfo (byte operation, int timeout, int flags, Xid xid) {
		this.operation = operation;
		this.timeout = timeout;
		this.flags = flags;
		this.xid = xid;
	}
	
	public byte[] getContext () {
		return this.context;
	}
	
	public void streamOut (OracleDataConsumer writeTo) throws UtilException {
		boolean sessionAttached = false;
		writeTo.writeB2((short)this.operation);
		if (this.operation == 1) {
			writeTo.writeByte((byte)0); // no sessionContext
			writeTo.writeB4(0);         // session Context
		} else {
			writeTo.writeByte((byte)1); // sessionContext
			writeTo.writeB4(this.context.length);           
			sessionAttached = true;
		}
		writeTo.writeB4(this.xid.getFormatId());
		byte[] globalTransactionId = this.xid.getGlobalTransactionId();
		byte[] branchQualifier = this.xid.getBranchQualifier();
		writeTo.writeB4(globalTransactionId.length);
		writeTo.writeB4(branchQualifier.length);
		writeTo.writeByte((byte)1); // xidptr present
		writeTo.writeB4(128); // length of xid is constant 128
		writeTo.writeB4(this.flags);
		writeTo.writeB4(this.timeout);
		writeTo.writeByte((byte)1); // onepchint ptr
		writeTo.writeByte((byte)1); // onepcount ptr
		writeTo.writeByte((byte)1); // not recording context
		
		if (sessionAttached)
			writeTo.writeBytes(this.context, 0, this.context.length);
		writeTo.writeBytes(globalTransactionId, 0, globalTransactionId.length);
		writeTo.writeBytes(branchQualifier, 0, branchQualifier.length);
		// The identifiers fill a fixed 128-byte area. For example, 20 plus 10 bytes are followed
		// by 98 zero bytes; when they total 128 or more, no padding is written.
		int zeroBytes = 128 - (globalTransactionId.length + branchQualifier.length);
		if (zeroBytes > 0)
			writeTo.writeZeros(zeroBytes);
		
		writeTo.writeByte((byte)0); // no context info
	}
	
	public void streamIn (OracleDataProvider readFrom) throws UtilException,SQLException {
		this.xaRet = readFrom.readB4();
		int contextSize = readFrom.readB4();
		if (contextSize < 0)
			throw new SQLException("Invalid transaction context length: " + contextSize);
		this.context = readContext(readFrom, contextSize);
	}
	
	/**
	 * The buffer starts at the smaller of size and 4096 and doubles, capped at size, each time it
	 * fills. For example, a size of 10000 grows 4096, 8192, 10000. A size of 0 returns an empty
	 * array.
	 */
	private static byte[] readContext (OracleDataProvider readFrom, int size) throws UtilException,SQLException {
		byte[] data = new byte[Math.min(size, 4096)];
		int read = 0;
		while (read < size) {
			if (read == data.length) {
				byte[] grown = new byte[(int)Math.min((long)size, 2L * data.length)];
				System.arraycopy(data, 0, grown, 0, read);
				data = grown;
			}
			int n = data.length - read;
			readFrom.readBytes(data, read, n);
			read += n;
		}
		return data;
	}
}
