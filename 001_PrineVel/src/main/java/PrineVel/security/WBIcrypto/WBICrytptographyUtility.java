/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding. Text becomes UTF-8 bytes
 * before encryption and is rebuilt from UTF-8 after decryption. Cipher failures are logged through
 * CxContext and rethrown as CwSecurityException carrying the same message object. getString and
 * getBytes turn cipher bytes into dash-separated unsigned decimal text and back.
 */
package PrineVel.security.WBIcrypto;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.CwSecurityException;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class WBICrytptographyUtility
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 2004.";

	public static Key generateSecretKey()
	{
		KeyGenerator kgen = null;
		Key skey = null;
		try {
			kgen = KeyGenerator.getInstance("DES");
		} catch (NoSuchAlgorithmException e) {
			CxContext.log.logMsg(CxContext.msgs.generateMsg(84004, 6, e.toString()));
		}
		skey = kgen.generateKey();

		return skey;
	}

	public static byte[] encryptString(String toBeEncrypted, Key skey) throws CwSecurityException
	{
		try {
		// Choose cipher mode and key
		Cipher encryptor = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// PKCS5 padding rounds the output up to the next multiple of 8 bytes and always adds at
		// least one byte, so 5 bytes of UTF-8 encrypt to 8 and 8 bytes encrypt to 16.
		encryptor.init(Cipher.ENCRYPT_MODE, skey);

		// Convert the input string to bytes
		byte utf8[] = toBeEncrypted.getBytes("UTF8");

		// Encrypt the bytes
		byte enc[] = encryptor.doFinal(utf8);

		return enc;
		}
		catch (Exception e)
		{
			CxExceptionObject cxeo = CxContext.msgs.generateMsg(84030, 6, e.toString());
			CxContext.log.logMsg(cxeo);
			throw new CwSecurityException(cxeo);
		}
	}

	public static String getEncryptString(String toBeEncrypted, Key skey) throws CwSecurityException
	{
		return getString(encryptString(toBeEncrypted, skey));
	}

	public static String decryptString(byte[] bytes, Key skey) throws CwSecurityException
	{
		try {
		// Choose cipher mode and key
		Cipher decryptor = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// Input whose length is not a multiple of 8, or whose padding does not check out under
		// this key, makes doFinal throw, which ends up as CwSecurityException.
		decryptor.init(Cipher.DECRYPT_MODE, skey);

		byte dec[] = decryptor.doFinal(bytes);

		// Convert the bytes to a String
		String s = new String(dec, "UTF8");

		return s;
		}
		catch (Exception e)
		{
			CxExceptionObject cxeo = CxContext.msgs.generateMsg(84031, 6, e.toString());
			CxContext.log.logMsg(cxeo);
			throw new CwSecurityException(cxeo);
		}
	}

	public static String decryptString(String encryptedString, Key skey) throws CwSecurityException
	{
		return decryptString(encryptedString.getBytes(), skey);
	}

	public static String getString(byte[] bytes)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++)
		{
			 // The 0xff mask prints each byte as 0 to 255, so bytes -1, 0, 16 give "255-0-16"; an
			 // empty array gives an empty string.
			 sb.append( (bytes[i] & 0xff) );
			 if ((i + 1) < bytes.length)
			 {
			 	sb.append("-");
			 }
		}

		return sb.toString();
	}

	public static byte[] getBytes(String encryptedString)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		StringTokenizer st = new StringTokenizer(encryptedString, "-", false);
		while (st.hasMoreTokens())
		{
			// Casting the parsed int to byte restores signed values, so "255" becomes -1; empty
			// tokens between dashes are skipped, and a non-numeric token throws
			// NumberFormatException.
			baos.write((byte) Integer.parseInt(st.nextToken()));
		}

		return baos.toByteArray();
	}
}
