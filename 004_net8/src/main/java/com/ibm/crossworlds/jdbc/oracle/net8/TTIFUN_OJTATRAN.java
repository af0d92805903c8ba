/*
 * Sends a transaction request built from the operation, timeout, flags, context and Xid given to
 * setInfo, then reads back only a 4-byte return code. Operation 5 marks no context and writes
 * length 0. Other operations mark a context and send it when it is non-null, or send length 0 when
 * it is null. The Xid is padded to a fixed 128 bytes.
 */
package com.ibm.crossworlds.jdbc.oracle.net8;

import com.ibm.crossworlds.util.UtilException;

import java.sql.SQLException;

import javax.transaction.xa.Xid;

public class TTIFUN_OJTATRAN extends TTIFUNDataPacket {

	private static String footprint = "$Revision:   1.2.1.1  $";

	private byte operation;

	private byte[] context;
	private Xid xid;

	public int xaRet = -1;
	private int timeout = 60;  
	private int flags;

	public TTIFUN_OJTATRAN () {
		super();
		this.TTCCode = 3;
		this.FUNCode = 104;
	}

	public void setInfo (byte operation, int timeout, int flags, byte[] context, Xid xid) {
		this.operation = operation;
		this.timeout = timeout;
		this.flags = flags;
		this.context = context;
		this.xid = xid;
	}

	public void streamOut (OracleDataConsumer writeTo) throws UtilException {
		writeTo.writeB2((short)this.operation);
		if (this.operation == 5) {
			writeTo.writeByte((byte)0); // no sessionContext
		} else {
			writeTo.writeByte((byte)1); // sessionContext
		}
		// The length sent here must agree with the condition that writes the context bytes below,
		// so both check operation 5 and null the same way.
		if (this.operation == 5 || this.context == null)
			writeTo.writeB4(0);  // length of sessionContext
		else {
			writeTo.writeB4(this.context.length);           
		}
		writeTo.writeB4(this.xid.getFormatId());
		byte[] globalTransactionId = this.xid.getGlobalTransactionId();
		byte[] branchQualifier = this.xid.getBranchQualifier();
		writeTo.writeB4(globalTransactionId.length);
		writeTo.writeB4(branchQualifier.length);
		writeTo.writeByte((byte)1); // xidptr present
		writeTo.writeB4(128); // length of xid is constant 128
		// Here timeout precedes flags, the reverse of the order in the start/end packet.
		writeTo.writeB4(this.timeout);
		writeTo.writeB4(this.flags );  // nowait etc.
		writeTo.writeByte((byte)1); // not recording context
		
		if (!(this.operation == 5) && this.context != null)
			writeTo.writeBytes(this.context, 0, this.context.length);
		writeTo.writeBytes(globalTransactionId, 0, globalTransactionId.length);
		writeTo.writeBytes(branchQualifier, 0, branchQualifier.length);
		// Pads the two identifiers to 128 bytes. For example, 64 plus 0 bytes leaves 64 zero
		// bytes.
		int zeroBytes = 128 - (globalTransactionId.length + branchQualifier.length);
		if (zeroBytes > 0)
			writeTo.writeZeros(zeroBytes);
	}

	public void streamIn (OracleDataProvider readFrom) throws UtilException,SQLException {
		this.xaRet = readFrom.readB4();     
	}
}
