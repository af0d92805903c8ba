package PrineVel.security.WBIcrypto;

import PrineVel.CxContext;
import PrineVel.Exceptions.CwSecurityException;

import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * PrivacyProvider is an implementation class for Encryption
 * and Digital Signature using JCE and the keystore.
 * JCE and keystore implementation have to be
 * properly initialized and setup before a 
 * PrivacyProvider instance can be created for use.
 */
public class PrivacyProvider {

	public final static String COPYRIGHT = SecurityConstants.COPYRIGHT;
	
	
	/**
	 * Created lazily on the first encryption and then reused for every later key.
	 */
	private KeyStore mkeystore =null;	
	private KeyGenerator mkeyGenerator = null;
	
	
    /**
     * set the keystore
     * @param keystore 
     */
	public PrivacyProvider(KeyStore keystore) {
		this.mkeystore = keystore;
	}
    
	/**
	 * On failure only a message is logged and mkeyGenerator stays null.
	 */
	private void initKeyForDES() {
		try {
			mkeyGenerator = KeyGenerator.getInstance("DES");
		} 
		catch (NoSuchAlgorithmException se) {
			CxContext.log.logMsg(CxContext.msgs.generateMsg(84004,6,se.toString()));
		}
	}
	
	/**
	 * produce a signed message using public key and private key
	 * @param signerName - a String that identifies the name of the
	 *         person that signs this message
	 * @param passwd - pass word to access the private key of the signer
	 * @param text -  clear text to be signed
	 * @return CxSecureMessage - a secure message that contains the clear text
	 *             string, signer's name and a signature	 
	 */
	public CxSecureMessage sign(String signerName, 
								char[] passwd,
								String text) {
        // getBytes() uses the platform default charset, so verify must be given the same bytes or
        // the signature will not match.
        byte[] signature = createSignature(signerName, passwd, text.getBytes());
		CxSecureMessage message = new CxSecureMessage();
		message.setSignerName(signerName);
		message.setSignature(signature);
		message.setText(text);
		return message;
	}
	
	/**
	 * produce a digital signature for a byte array
	 * @param signerName - a String that identifies the name of the
	 *         person that signs this signature
	 * @param passwd - pass word to access the private key of the signer
	 * @param    data -  byte array to be signed
	 * @return    byte[] the signature of this signer, or null on failure
	 */
	private byte[] createSignature(String signerName,
								char[] passwd,
								byte[] data) {								
		// Every failure, including an unknown alias or a wrong password, is logged and null is
		// returned rather than thrown. Callers must check for null.
		byte[] signature = null;		
		try {
			PrivateKey key = (PrivateKey)mkeystore.getKey(signerName, passwd);
			// Must name the same algorithm as verify, since a signature made with one algorithm
			// cannot be checked with another.
			Signature dSignature = Signature.getInstance("MD5withRSA");
			dSignature.initSign(key);	
			dSignature.update(data);
			signature = dSignature.sign();					
		} 
		catch (Exception se) {
			CxContext.log.logMsg(CxContext.msgs.generateMsg(84002,6,se.toString()));								
		}
		return signature;
	}	
			
	/**
	 * verify a signed message
	 *  
	 * @param signerName - a String that identifies the name of the
	 *         person that signs this signature
	 * @param clearText - message that is used to generate the signature
	 * @param signature - signature produced by the signer 
	 * @return    boolean - true if signature is verified, false if not
	 */
	public boolean verify(String signerName, byte [] clearText, byte [] signature) {
		// Any exception, including a missing certificate for signerName, gives false. A failed
		// lookup and a bad signature therefore look the same to the caller.
		boolean result = false;
		try {
			Certificate cert = mkeystore.getCertificate(signerName);
			PublicKey pk = cert.getPublicKey();
			Signature dSignature = Signature.getInstance("MD5withRSA");
			dSignature.initVerify(pk);
			dSignature.update(clearText);			
			result = dSignature.verify(signature);
		} 
		catch (Exception s) {
			CxContext.log.logMsg(CxContext.msgs.generateMsg(84006,6));
		}
		return result;	
	}
	
	/**
	 * decrypt a secure message using symmetric key
	 * @param message - secure message to be unencrypted
	 * @return byte[] - clear text, or null on failure
	 */
	public byte[] decrypt(CxSecureMessage message, String alias, char[] passwd) {
		byte result[] = null;
		try {
			/*
			 * Recover the DES secret key with the private key,
			 * then decrypt the data with it.
			 */
			 
			KeySpec ks = null;
			SecretKey sk1  = null;
		    Cipher rsaCipher = null;	
			 
			// This private key must pair with the certificate whose public key wrapped the DES key
			// in encryptMsg.
			Key key = mkeystore.getKey(alias, passwd);
		    rsaCipher = Cipher.getInstance("RSA", "IBMJCE");					
			byte[] encryptedData = message.getEncrypteddata();
			rsaCipher.init(Cipher.DECRYPT_MODE, key);
			byte[] SecretKeyBytes = rsaCipher.doFinal(message.getEncryptedkey());					
            								
			// The unwrapped bytes are the raw key from skey.getEncoded(), and DESKeySpec reads the
			// first 8 of them.
			ks = new DESKeySpec(SecretKeyBytes);
			sk1 = SecretKeyFactory.getInstance("DES").generateSecret(ks);
			Cipher c1 = null;
			// The transformation must match encryptMsg exactly, or the padding check fails on the
			// final block.
			c1 = Cipher.getInstance("DES/ECB/PKCS5Padding");        		
			c1.init(Cipher.DECRYPT_MODE, sk1);		            			
			result = c1.doFinal(encryptedData);			
		} catch (Exception se) {
			CxContext.log.logMsg(CxContext.msgs.generateMsg(84004,6,se.toString()));
			
		}
		return result;
	}
	
	/**
	 * encrypt the given clear text bytes
	 * @param dest - destination that this message will be sent to
	 * @param clearText - clear text to be encrypted 
	 * @return CxSecureMessage - a secure message that contains the encrypted
	 *        data and the encrypted secret key, or null on failure
	 */
	public CxSecureMessage encrypt(String dest, byte [] clearText) throws Exception {
		return encryptMsg(null, dest, clearText);
	}
	
	/**
	 * encrypt the given clear text bytes
	 * @param secureMsg - secure message to be filled with the
	 *        encrypted data. This input message will be appended with the 
	 *        encrypted data and will be returned.
	 * @param dest - destination that this message will be sent to
	 * @param clearText - clear text to be encrypted 
	 * @return CxSecureMessage - a secure message that contains the encrypted
	 *        data and the encrypted secret key, or null on failure
	 */
	public CxSecureMessage encrypt(CxSecureMessage secureMsg, String dest, byte [] clearText) throws Exception {
		return encryptMsg(secureMsg, dest, clearText);
	}
	
    /**
     * Makes a fresh DES key on every call, encrypts the data with it, then wraps that key with the
     * public key of dest's certificate. A passed-in message is changed in place and returned, and
     * fields set earlier, such as signer and signature, are kept. Although the method is declared
     * to throw, every exception is caught below, including the one for a missing certificate. It
     * is logged and null is returned.
     */
    private CxSecureMessage encryptMsg(CxSecureMessage message, String dest, byte [] clearText) throws Exception {
		Key skey = null; 
		Cipher c = null;	
		Certificate cert = null;
		CxSecureMessage retMessage = null;
		Cipher rsaCipher = null;
    
		try {
	  
			if (null == mkeyGenerator)
				initKeyForDES();      	    
		
			// PKCS5 padding fills out 8-byte blocks, so 13 bytes of clear text give 16 bytes of
			// cipher and 16 bytes give 24.
			skey = mkeyGenerator.generateKey();        	
					// Create the cipher 
			c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, skey);
   					// Encrypt the data
			byte[] encryptedBytes = c.doFinal(clearText);
        
					// Now encrypt the secret 
			rsaCipher = Cipher.getInstance("RSA", "IBMJCE");
						
			cert = mkeystore.getCertificate(dest);         	        	
			if (cert == null) { 	
					throw new CwSecurityException(	CxContext.msgs.generateMsg(	84032,
																				6,
																				dest,
																				mkeystore.toString())); 
			}        	
			rsaCipher.init(Cipher.ENCRYPT_MODE, cert.getPublicKey());
			byte[] encKey = rsaCipher.doFinal(skey.getEncoded());
					
			if (message == null)
				retMessage = new CxSecureMessage();
			else
				retMessage = message;
			retMessage.setEncryptedKey(encKey);
			retMessage.setEncrypteddata(encryptedBytes);
		}
		catch(Exception se) {				
			CxContext.log.logMsg(CxContext.msgs.generateMsg(84003,6,se.toString()));
		}
		return retMessage;
	}
}
