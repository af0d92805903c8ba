/*
 * Builds a two-step login request and parses the replies to it, reusing one object for both steps.
 * The first streamOut sends the user name together with program-name and machine key-value pairs.
 * streamIn then checks the reply for a session key; once one arrives, obtainedEncryptionKey flips
 * and FUNCode becomes 115. The next streamOut therefore sends the user name with the encrypted
 * password. The received key is exposed through getEncryptionKey. setEncryptedPassword must be
 * called before the second send, because that branch reads encryptedPassword's length.
 */
package com.ibm.crossworlds.jdbc.oracle.net8;

import com.ibm.crossworlds.util.UtilException;

import java.net.InetAddress;
import java.sql.SQLException;

public class TTIFUN_OAUTHENTICATE extends TTIFUNDataPacket {
	
	private static String footprint = "$Revision:   1.11.1.1  $";
	
	private String userName;
	/**
	 * Never null after setEncryptedPassword, which stores an empty array for null; only the
	 * second-pass branch of streamOut reads it.
	 */
	private byte[] encryptedPassword;
	/**
	 * Holds InetAddress.toString output, which has the form "hostname/address", or a fixed
	 * fallback name; it is sent as the AUTH_MACHINE value.
	 */
	private String localhost;
	private String progName;
	
	/**
	 * Stays null until streamIn sees AUTH_SESSKEY as the first key of a reply.
	 */
	private byte[] encryptionKey; 
	/**
	 * Chooses whether the user name goes out as raw bytes through writeBytes or through writeCLR.
	 */
	private boolean wireCSmatchesOracleCS;
	/**
	 * Set to true only when the constructor receives no user name, either null or empty.
	 */
	private boolean useOSAuthentication;
	/**
	 * Selects the streamOut branch, and stops streamIn from looking for a key again once it is
	 * true.
	 */
	private boolean obtainedEncryptionKey;
	/**
	 * When true, the password request declares and sends one key-value pair; otherwise it sends
	 * three.
	 */
	private boolean supportLinks;
	
	public TTIFUN_OAUTHENTICATE(String userName, boolean wireCSmatchesOracleCS, boolean supportLinks) {
		super();
		this.TTCCode = 3;
		// A non-empty user name starts with FUNCode 118, while a null or empty one starts directly
		// with 115.
		if ((userName != null) && (userName.length() > 0)) {
			this.FUNCode = 118;
			this.useOSAuthentication = false;
		} else {
			this.FUNCode = 115;
			this.useOSAuthentication = true;
		}
		this.supportLinks = supportLinks;
		this.userName = userName;
		this.obtainedEncryptionKey = false;
		// Any failure to resolve the local host is caught, so a name lookup problem never makes
		// construction fail.
		try {
			this.localhost = InetAddress.getLocalHost().toString();
		} catch (Exception e) {
			this.localhost = "unknownclient";
		}
		this.progName = "JDBC Connect Client";
		this.wireCSmatchesOracleCS = wireCSmatchesOracleCS;
	}
	
	/**
	 * A null argument becomes an empty array, so the password pair is still written, with length 0
	 * and no bytes.
	 */
	public void setEncryptedPassword (byte[] p) {
		if (p == null)
			this.encryptedPassword = new byte[0];
		else
			this.encryptedPassword = p;
	}
	
	public byte[] getEncryptionKey () {
		return this.encryptionKey;
	}
	
	/**
	 * Layout depends on obtainedEncryptionKey: the first pass sends program and machine pairs, the
	 * second sends the password pairs. A null userName is encoded as an empty array, because both
	 * branches read the encoded length.
	 */
	public void streamOut (OracleDataConsumer writeTo) throws UtilException {
		byte[] userNameBytesWireEncoding = new byte[0];
		if (this.userName!=null)
			userNameBytesWireEncoding = writeTo.getTransliterator().encode(this.userName);
		
		// Second pass: the session key has been received, so the password pairs are sent.
		if (this.obtainedEncryptionKey) {
			// this is set-password request
			writeTo.writeByte((byte)1);       
			writeTo.writeB4(userNameBytesWireEncoding.length);       // clrlen_username
			writeTo.writeB4(0x0101);
			writeTo.writeByte((byte)1);       // ptr to username
			// This count must match the pairs written below: AUTH_PASSWORD alone, or AUTH_PASSWORD
			// plus AUTH_INTERNALNAME_ and AUTH_EXTERNALNAME_.
			if (this.supportLinks)
				writeTo.writeB4 (1); // num_pairs
			else
				writeTo.writeB4 (3);
			
			writeTo.writeByte((byte)1);	       // ptr to key-value pairs
			writeTo.writeByte((byte)1);       // dty for username
			if (this.wireCSmatchesOracleCS)
				writeTo.writeBytes (userNameBytesWireEncoding, 0, userNameBytesWireEncoding.length); 
			else
				writeTo.writeCLR (userNameBytesWireEncoding, 0, userNameBytesWireEncoding.length); 
			
			byte[] keyBytesWireEncoding = writeTo.getTransliterator().encode ("AUTH_PASSWORD");
			writeTo.writeB4 (keyBytesWireEncoding.length);
			writeTo.writeCLR (keyBytesWireEncoding, 0, keyBytesWireEncoding.length);
			
			// Each pair is written as key length, key bytes, value length, value bytes, then a
			// 4-byte zero.
			writeTo.writeB4 (this.encryptedPassword.length);
			writeTo.writeCLR (this.encryptedPassword, 0, this.encryptedPassword.length);
			
			writeTo.writeB4 (0);        // dty + flag
			if (!this.supportLinks) {
				keyBytesWireEncoding =  writeTo.getTransliterator().encode ("AUTH_INTERNALNAME_");
				// The encoded trailing underscore is overwritten with a zero byte, so the length
				// stays the same. For example, 18 characters in a one-byte encoding are sent as 18
				// bytes with the last one 0.
				keyBytesWireEncoding[keyBytesWireEncoding.length-1]=0;
				writeTo.writeB4 (keyBytesWireEncoding.length);
				writeTo.writeCLR (keyBytesWireEncoding, 0, keyBytesWireEncoding.length);
				byte[] valueBytesWireEncoding =  writeTo.getTransliterator().encode ("jdbc_ttc_impl");
				writeTo.writeB4 (valueBytesWireEncoding.length);
				writeTo.writeCLR (valueBytesWireEncoding, 0, valueBytesWireEncoding.length);
				writeTo.writeB4 (0);	       // dty + flag
				
				keyBytesWireEncoding =  writeTo.getTransliterator().encode ("AUTH_EXTERNALNAME_");
				keyBytesWireEncoding[keyBytesWireEncoding.length-1]=0;
				writeTo.writeB4 (keyBytesWireEncoding.length);
				writeTo.writeCLR (keyBytesWireEncoding, 0, keyBytesWireEncoding.length);
				valueBytesWireEncoding =  writeTo.getTransliterator().encode ("jdbc_1");
				writeTo.writeB4 (valueBytesWireEncoding.length);
				writeTo.writeCLR (valueBytesWireEncoding, 0, valueBytesWireEncoding.length);
				writeTo.writeB4 (0);          // dty + flag
				
			}
			
		} else {
			
			// First pass: there is no session key yet, so program and machine identification pairs
			// are sent.
			writeTo.writeByte((byte)1);       // ptr to username
			writeTo.writeB4(userNameBytesWireEncoding.length);       // clrlen_username
			writeTo.writeB4(1);                      // flag : username
			writeTo.writeByte((byte)1);       // ptr to rsvd
			writeTo.writeB4(2);                      // flag  : rsvd
			
			writeTo.writeByte((byte)1);       // ptr to key-value pairs
			writeTo.writeByte((byte)1);       // flag  : key-value pairs
			// In the writeCLR path an empty name writes nothing after its zero length, unlike the
			// password branch, which always calls writeCLR.
			if (this.wireCSmatchesOracleCS)
				writeTo.writeBytes (userNameBytesWireEncoding, 0, userNameBytesWireEncoding.length); 
			else
				if (userNameBytesWireEncoding.length > 0)
					writeTo.writeCLR (userNameBytesWireEncoding, 0, userNameBytesWireEncoding.length); 
			
			// These two pairs match no count field in this branch; their layout repeats the key
			// length, key, value length, value, zero pattern.
			byte[] programNameKeyBytesWireEncoding = writeTo.getTransliterator().encode ("AUTH_PROGRAM_NM");
			writeTo.writeB4 (programNameKeyBytesWireEncoding.length);
			writeTo.writeCLR (programNameKeyBytesWireEncoding, 0, programNameKeyBytesWireEncoding.length);
			byte[] progNameBytesWireEncoding = writeTo.getTransliterator().encode (this.progName);
			writeTo.writeB4 (progNameBytesWireEncoding.length);
			writeTo.writeCLR (progNameBytesWireEncoding, 0, progNameBytesWireEncoding.length);
			writeTo.writeB4 (0);        // dty
			
			
			byte[] machineKeyBytesWireEncoding = writeTo.getTransliterator().encode ("AUTH_MACHINE");
			writeTo.writeB4 (machineKeyBytesWireEncoding.length);
			writeTo.writeCLR (machineKeyBytesWireEncoding, 0, machineKeyBytesWireEncoding.length);
			
			byte[] localhostBytesWireEncoding = writeTo.getTransliterator().encode (this.localhost);
			writeTo.writeB4 (localhostBytesWireEncoding.length);
			writeTo.writeCLR (localhostBytesWireEncoding, 0, localhostBytesWireEncoding.length);
			writeTo.writeB4 (0);          // dty
			
		}
	}
	
	/**
	 * The pair count is a signed 2-byte value, and a negative count is rejected. Only the first
	 * pair is checked, case-insensitively, for AUTH_SESSKEY. On a match its value becomes the key
	 * and FUNCode becomes 115 for the next send. Later replies are parsed but not inspected.
	 */
	public void streamIn (OracleDataProvider readFrom) throws UtilException, SQLException {        
		short numPairs = readFrom.readB2();   
		if (numPairs < 0)
			throw new SQLException("Invalid number of authentication key-value pairs: " + numPairs);
		byte[][] keys = new byte[numPairs] [];
		byte[][] values = new byte[numPairs][];
		readKeyValuePairs (readFrom, keys, values, numPairs);
		if (!this.obtainedEncryptionKey)
			if ((readFrom.getTransliterator().decode (keys[0], 0, keys[0].length)).equalsIgnoreCase ("AUTH_SESSKEY")) {
				this.encryptionKey = values[0];
				this.obtainedEncryptionKey = true;
				this.FUNCode = 115;  // set for second time            
			}
	}
	
	/**
	 * Each pair is a 4-byte key length and key, a 4-byte value length and value, then a 4-byte
	 * field that is read and discarded. A zero or negative length reads no bytes and leaves that
	 * slot null.
	 */
	void readKeyValuePairs (OracleDataProvider readFrom, byte[][] keys, byte[][] values, int noOfPairs) throws UtilException, SQLException
	{
		for (int i=0; i<noOfPairs; i++) {
			int len = readFrom.readB4();
			if (len>0)
				keys[i] = readFrom.readCLR (len);
			len = readFrom.readB4();
			if (len>0)
				values[i] = readFrom.readCLR(len);
			readFrom.readB4();
		}     
	}
}
