package PrineVel.security.WBIcrypto;

import java.io.Serializable;

/**
 * A data structure that stores a secure message.
 * A secure message contains a digital signature, signer name and 
 * encrypted string. 
 * When message privacy is present,
 * encrypted string is the cipher of the message.
 * When message integrity is present,
 * encrypted string is the clear text of the message.
 */
public class CxSecureMessage implements Serializable {

	public final static String COPYRIGHT = SecurityConstants.COPYRIGHT;
	
	
	/**
	 * mEncryptedKey holds the DES key wrapped with RSA, and mEncryptedData holds the DES cipher of
	 * the text. PrivacyProvider.encrypt sets both together and decrypt reads both.
	 */
	private byte[] mEncryptedKey = null;
	private byte[] mEncryptedData = null;
	private String mSignerName = null;	
	/**
	 * Covers the bytes of mText as made by PrivacyProvider.sign, so changing mText after signing
	 * makes verification fail.
	 */
	private byte[] mSignature = null;
	private String mText = null;
	private String mJmsType = null;
	
	public CxSecureMessage() {
     	
	}	
	
	/**
	 * Leaves mJmsType null. The arrays are stored by reference, so later changes to the caller's
	 * arrays show through here.
	 */
	public CxSecureMessage(byte[] encryptedKey, byte[] encryptedData, String signerName, byte[] signature, String text) {
		this.mEncryptedKey = encryptedKey;
		this.mEncryptedData = encryptedData;
		this.mSignerName = signerName;
		this.mSignature = signature;
		this.mText = text;
	}
	
	/**
	 * set the mEncryptedKey 
	 */
	public void setEncryptedKey(byte[] encryptedkey) {
		this.mEncryptedKey = encryptedkey;
	}
	
	/**
	 * get the mEncryptedKey
	 */
	public byte[] getEncryptedkey() {
		return mEncryptedKey;
	}
	/**
	 * set the mEncryptedData
	 */
	public void setEncrypteddata(byte[] encrypteddata) {
		this.mEncryptedData = encrypteddata;
	}
	/**
	 * get the mEncryptedData
	 */
	public byte[] getEncrypteddata() {
		return mEncryptedData;
	}
	
	/**
	 * set the mSignerName
	 */
	public void setSignerName(String signerName) {
		this.mSignerName = signerName;
	}
	/**
	 * get the mSignerName
	 */
	public String getSignerName() {
		return mSignerName;
	}
	/**
	 * get the mSignature for this message
	 */
	public byte[] getSignature() {
		return mSignature;		
	}
	/**
	 * set the mSignature for this message 
	 */
	public void setSignature(byte[] signature) {
		mSignature = signature;
	}	
	/**
	 * set the mText for this message 
	 */
	public void setText(String text) {
		mText = text ;
	}
	/**
	 * get the mText for this message
	 */
	public String getText() {
		return mText;
	}
	/**
	 * set the mJmsType for this message
	 */
	public void setJMSType(String jmsType) {
		mJmsType = jmsType;
	}
	/**
	 * get the mJmsType for this message
	 */	
	public String getJMSType() {
		return mJmsType;
	}	
	
}
