/*
 * Sends one LOB operation, selected by lobops, using public fields that the caller sets before
 * streamOut. streamIn reads results back under the same conditions the send used. Locator arrays
 * are overwritten in place, and CharSet, LobAmt, isNull and lobscnldata are updated. Servers at or
 * above the 10*100000000 version threshold get a different layout: offsets move after lobops and
 * the amount moves to the end.
 */
package com.ibm.crossworlds.jdbc.oracle.net8;

import com.ibm.crossworlds.jdbc.oracle.OracleImplConnection;
import com.ibm.crossworlds.util.UtilException;

import java.sql.SQLException;

public class TTIFUN_OLOBOPS extends TTIFUNDataPacket {

	private static String footprint = "$Revision:   1.6.1.1  $";

	/**
	 * Operation codes written unchanged as the 4-byte lobops field.
	 */
	public static final int LOB_GETLEN   = 1;
	public static final int LOB_READ   = 2;
	public static final int LOB_TRIM   = 32;
	public static final int LOB_WRITE   = 64;
	public static final int LOB_OPEN   = 256;
	public static final int LOB_TMPCREATE  = 272;
	public static final int LOB_TMPFREE  = 273;
	public static final int LOB_CLOSE  = 512;
	public static final int LOB_GETCHUNKSIZE = 16384;
	public static final int LOB_BFILEEXISTS = 32*1024;

	public byte[] SourceLobLocator;
	public byte[] DestinationLobLocator;
	public int SourceOffset;
	public int DestinationOffset;
	public int DestinationLength;
	public boolean brequestCharset;
	public boolean brequestLobamt;
	public boolean brequestIfnull;
	public int lobops;
	public boolean lobscnl;
	public short CharSet;
	public long LobAmt;
	public int[] lobscnldata;
	/**
	 * Updated only when brequestIfnull is set before the exchange.
	 */
	public short isNull = 0;
	private OracleImplConnection implConn;

	public TTIFUN_OLOBOPS (int lobops, OracleImplConnection implConn) {
		super();
		this.TTCCode = 3;
		this.FUNCode = 96;
		this.SourceLobLocator = null;
		this.DestinationLobLocator = null;
		this.SourceOffset = 0;
		this.DestinationOffset = 0;
		this.DestinationLength = 0;
		this.brequestLobamt = true;
		this.brequestIfnull = false;
		this.lobops = lobops;
		this.CharSet = 0; 
		this.LobAmt = 0;
		this.lobscnldata = null;
		// A read starts at source offset 1; every other operation starts at 0.
		if (this.lobops == LOB_READ)
			this.SourceOffset = 1;
		this.implConn = implConn;
	}

	public TTIFUN_OLOBOPS(int lobops, byte[] locator, OracleImplConnection implConn) {
		this(lobops,implConn);
		this.SourceLobLocator = locator;
	}
	
	public void streamOut (OracleDataConsumer writeTo) throws UtilException {
		// A null locator is sent as two zero bytes, where a non-null one sends a presence flag and
		// a 4-byte length.
		if (this.SourceLobLocator != null) {
			writeTo.writeBoolean(this.SourceLobLocator.length > 0);// ptr to union qlbs_src_lob_loc 
			writeTo.writeB4(this.SourceLobLocator.length);     
		}
		else {
			writeTo.writeByte((byte)0);
			writeTo.writeByte((byte)0);
		}
		if (this.DestinationLobLocator != null) {
			writeTo.writeBoolean(this.DestinationLobLocator.length > 0);// ptr to union qlbs_dest_loc 
			writeTo.writeB4(this.DestinationLobLocator.length);     
		} else
			if (this.DestinationLength != 0) {
				writeTo.writeByte((byte)0);                          // qlbs_dest_loc is null 
				writeTo.writeB4(this.DestinationLength);                         // qlbs_dest_loc_len
			} else {
				writeTo.writeByte((byte)0);                          // qlbs_dest_loc is null 
				writeTo.writeByte((byte)0);                          // qlbs_dest_loc_len
			}
		// On newer servers the offset pointers are sent as zeros here, and the real offsets follow
		// lobops.
		if (this.implConn.oracleServerVersion >= 10*100000000l) {
			writeTo.writeByte((byte)0);                          // ptr to qlbs_src_offset 
			writeTo.writeByte((byte)0);                          // ptr to qlbs_dest_offset 
		}
		else {
			writeTo.writeB4(this.SourceOffset);                   // qlbs_src_offset
			writeTo.writeB4(this.DestinationOffset);                   // qlbs_dest_offset
		}
		writeTo.writeBoolean(this.CharSet != 0);                     // qlbs_char_set 
		// On older servers the amount-present flag goes here. Newer servers send it as a boolean
		// after the offsets, so this byte is 0 for them.
		if (this.brequestLobamt && this.implConn.oracleServerVersion < 10*100000000l)
			writeTo.writeByte((byte)1);
		else
			writeTo.writeByte((byte)0);
		writeTo.writeBoolean(this.brequestIfnull);                // qlbs_retvalfg_isnull
		writeTo.writeB4(this.lobops);                          // qlbs_lobops
		if (this.lobscnldata != null) {
			writeTo.writeBoolean(this.lobscnldata.length > 0);   // qlbs_anscnl_dat 
			writeTo.writeB4(this.lobscnldata.length);            // qlbs_anscnl_dat_len 
		} else {
			writeTo.writeByte((byte)0);   // qlbs_anscnl_dat 
			writeTo.writeByte((byte)0);            // qlbs_anscnl_dat_len 
		}
		if (this.implConn.oracleServerVersion >= 10*100000000l) {
			writeTo.writeB4(this.SourceOffset);                   // qlbs_src_offset
			writeTo.writeB4(this.DestinationOffset);              // qlbs_dest_offset
			writeTo.writeBoolean(this.brequestLobamt);
		}
		if (this.SourceLobLocator != null)
			writeTo.writeBytes (this.SourceLobLocator, 0, this.SourceLobLocator.length);
		if (this.DestinationLobLocator != null)
			writeTo.writeBytes (this.DestinationLobLocator, 0, this.DestinationLobLocator.length);
		// CharSet 0 means none is sent, matching the false flag written earlier.
		if (this.CharSet != 0)
			writeTo.writeB2(this.CharSet);                       // qlbs_char_set
		// The amount is cast to int and sent as 4 bytes, here before the scn data for older
		// servers and after it for newer ones.
		if (this.brequestLobamt && this.implConn.oracleServerVersion < 10*100000000l)
			writeTo.writeB4((int)this.LobAmt);
		if (this.lobscnldata != null) {
			for (int i=0; i<this.lobscnldata.length; i++){
				writeTo.writeB4(this.lobscnldata[i]);       // qlbs_anscnl_dat
			}
		}
		if (this.brequestLobamt && this.implConn.oracleServerVersion >= 10*100000000l)
			writeTo.writeB4((int)this.LobAmt);
	}

	/**
	 * The locators' current lengths decide how many bytes are read into them. LobAmt is read
	 * whenever brequestLobamt is set, on any server version, as a signed 4-byte value.
	 */
	public void streamIn (OracleDataProvider readFrom) throws UtilException,SQLException {
		if (this.SourceLobLocator != null)
			readFrom.readBytes (this.SourceLobLocator,0,this.SourceLobLocator.length);
		if (this.DestinationLobLocator != null)
			readFrom.readBytes (this.DestinationLobLocator,0,this.DestinationLobLocator.length);
		if (this.CharSet != 0)
			this.CharSet = readFrom.readB2();
		if (this.brequestLobamt)
			this.LobAmt = readFrom.readSB4();
		if (this.brequestIfnull)
			this.isNull = readFrom.readB2();
		if (this.lobscnldata != null) {
			for (int i=0; i<this.lobscnldata.length; i++)
				this.lobscnldata[i] = readFrom.readB4();
		}
	}
}
