package PrineVel;

import PrineVel.Exceptions.EncryptionException;
import PrineVel.Tracing.TraceObject;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each instance keeps the last key and IV it used in its fields, and every encrypt, decrypt or
 * genkey call overwrites them.
 */
public class CxEncryptJavaInterface 
{
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";

    IvParameterSpec   ivParamSpec = null;
    SecretKey         secretKey;
    Cipher            cachedDesDecrypter = null;

    // fixed IV shared by encrypt and decrypt
    static byte[]     initializationVector = {3, -83, 32, -116, -75, -60, -92, 57};

    private static final String		TRACE_INDENT = "";

    public static final String		TRACE_SUBSYSTEM_NAME = "SECURITY.ENCRYPTION";
    
    public static final int			TRACE_NONE = 0;
    public static final int			TRACE_CONFIG = 1;
    public static final int			TRACE_INFO = 2;
    public static final int			TRACE_WORK = 3;
    public static final int			TRACE_ENCRYPT_INFO = 4;

    private static TraceObject trace = null;
    private static boolean traceConfigured = true;

    public CxEncryptJavaInterface() { }

    /**
     * Constructor that optionally creates a DES decrypter to be cached.  The
     * cached decrypter is reused by decrypt, which otherwise obtains a new
     * one through Cipher.getInstance on every call.
     * @param	useCachedDecrypter  if true then a decrypter is created and cached
     * @exception EncryptionException
     */
    public CxEncryptJavaInterface( boolean useCachedDecrypter ) throws EncryptionException
    {
    	this();
    	if ( useCachedDecrypter )
    	{
    		try
    		{
	            cachedDesDecrypter = Cipher.getInstance("DES/CBC/PKCS5Padding");
	    	}
		    catch(Exception e)
			{
	    		// Uses the same message number as a failed decrypt.
	    		throwEncryptionException(13203, e.getMessage());			
			}
    	}
    }
    
    /**
     * Encrypts the specified data using the specified key.
     * 
     * @param plainTxt		Data to be encrypted.
     * @param strKey		The base64 encoded key to use for encryption.
     * 
     * @exception EncryptionException
     * @return String		containing the encrypted form of input
     */ 
    public String encrypt(String plainTxt, String strKey) throws EncryptionException
    {
        Cipher       e1Cipher     = null;
        byte         byteBuffer[] = null;

        String 		 tempEplainText = null;

        int          plainTextLength = 0;
        byte[]       keyBytes;

        try
        {
	    	if (isTraceEnabled(TRACE_INFO))
	    		trace("Encryption object instance " );
            e1Cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            
            ivParamSpec = new IvParameterSpec(initializationVector);
            
			if (isTraceEnabled(TRACE_INFO))
				trace("Initializing encryption object " );

			// The key text must Base64-decode to a DES key (8 bytes, as genkey produces).
			// Otherwise init throws, and that is reported as message 13202.
			keyBytes = Base64.decode(strKey, true);
			secretKey = new SecretKeySpec(keyBytes, 0, keyBytes.length, "DES");
			
			e1Cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParamSpec);

			// UTF-8 on both sides keeps non-ASCII text intact across a round trip.
			byteBuffer = plainTxt.getBytes("UTF8");

			// encrypt
			byte[] encBuf = new byte[ e1Cipher.getOutputSize(byteBuffer.length) ];
			plainTextLength = e1Cipher.update(byteBuffer, 0, byteBuffer.length, encBuf, 0);
			
			if (isTraceEnabled(TRACE_INFO))
				trace("Finalizing encryption. ");

			e1Cipher.doFinal(encBuf, plainTextLength);

			tempEplainText = Base64.encode(encBuf, false);
        }
        catch(Exception e)
        {	
        	throwEncryptionException(13202, e.getMessage() );
        }

        // The trailing "1" marks the value as encrypted. decrypt rejects input without it and
        // strips it before decoding.
        return tempEplainText.concat("1");
    }


    /**
     * Decrypts the specified data using the specified key.
     * 
     * @param eplainText	Data to be decrypted.
     * @param strKey		The base64 encoded key to use for decryption.
     * 
     * @exception EncryptionException
     * @return String		containing the decrypted form of input
     */
    public String decrypt(String eplainText, String strKey) throws EncryptionException
    {	
    	// Null and empty input return early, before the marker check would call charAt on index
    	// -1.
    	if ( eplainText == null )
    		return null;

    	if ( eplainText.length() == 0 )
    		return "";
    	
        Cipher       d1Cipher = null;
        
        String       plainText = null;
      
    	int          plainTextLength = 0;
    	int          index = eplainText.length() - 1;
    	
        // Check to see if it's an encrypted value or not
        if(eplainText.charAt(index) != '1')
        {	
        	throwEncryptionException(13205,  "Invalid encrypted attribute Value." );
        }
        else
        {
        	eplainText = eplainText.substring(0, index);
        }
        
        try
        {
        	if (isTraceEnabled(TRACE_INFO))
        		trace("Decryption object instance.");
        	
	    	// A cached decrypter is reused but re-initialised with the given key and IV on every
	    	// call.
	    	if (cachedDesDecrypter == null )
	    	{
	    		d1Cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
	    	}
	    	else
	    	{
	    		d1Cipher = cachedDesDecrypter;
	    	}
        	
			byte[] keyBytes = Base64.decode(strKey, true);
			
			if (isTraceEnabled(TRACE_INFO))
				trace("Initializing decryption object.");
			
			ivParamSpec = new IvParameterSpec(initializationVector);
			secretKey = new SecretKeySpec(keyBytes, 0, keyBytes.length, "DES");
			
			byte[] eEncrypted = Base64.decode(eplainText, true);
			
			d1Cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParamSpec);
			
			//decrypt
			byte[] decBuf = new byte[ d1Cipher.getOutputSize(eEncrypted.length) ];
			plainTextLength = d1Cipher.update(eEncrypted, 0, eEncrypted.length, decBuf, 0);
			
			if (isTraceEnabled(TRACE_INFO))
				trace("Finalizing decryption. ");

			// Only the bytes counted by update plus doFinal are real plaintext. Any slack at the
			// end of decBuf is left out of the string.
			plainTextLength = plainTextLength + d1Cipher.doFinal(decBuf, plainTextLength);
        
			plainText = new String(decBuf, 0, plainTextLength, "UTF8");
        }
        catch(Exception e)
        {	
        	throwEncryptionException(13203, e.getMessage() );
        }

        return plainText;
    }


    /**
     * Generates a new DES key that is Base64 encoded and returns it.
     * Only keys generated by this class should be used for encryption 
     * and decryption.
     * 
     * @exception EncryptionException
     * @return String		containing a new key.
     */
    public String genkey() throws EncryptionException
    {
        String         strKey = null;
        SecureRandom   srand = null;

        try
        {	
	    	if (isTraceEnabled(TRACE_INFO))
	    		trace("Getting random algorithm object instance -- seeding random");
	    	srand = new SecureRandom();
        
			KeyGenerator dGenerator = KeyGenerator.getInstance("DES");
			// 56 is the DES key strength. The encoded key is 8 bytes, because each byte carries a
			// parity bit.
			dGenerator.init(56, srand);
			secretKey = dGenerator.generateKey();

			strKey = Base64.encode(secretKey.getEncoded(), false);
        }
        catch(Exception e)
        {
        	throwEncryptionException(13201, e.getMessage() );
        }

        return strKey;

    }
	
    /**
	 * Checks whether tracing is enabled at the given level, looking up the
	 * trace object of this subsystem on first use.
	 * 
	 * @param nLevel - Level to verify
	 * 
	 */
	private boolean isTraceEnabled(int nLevel)
	{
		boolean result = false;
		
		// Check to see if trace is turned on at all 
		if ( CxContext.trace == null )
			return result;
		
		// traceConfigured is static, so once the lookup yields null, tracing stays off for every
		// instance. A NullPointerException during lookup returns false without latching, so the
		// lookup is retried on the next call.
		if ( traceConfigured )
		{
			if ( trace == null )
			{
				try
				{
					trace = CxContext.trace.getMyTraceObject(TRACE_SUBSYSTEM_NAME);
				}
				catch ( java.lang.NullPointerException e )
				{					
					trace = null;
					return result;
				}
			}
			if ( trace != null )
			{
				result = trace.isEnabled(nLevel);
			}
			else
			{
				traceConfigured = false;
			}
		}

		return result;
	}
	
	/**
	 * This method uses the CxContext trace object to write the trace
	 * 
	 * @param data - trace data
	 * 
	 */	
	private void trace(String data)
	{
		if ( CxContext.trace == null )
			return;
		
		CxContext.trace.write(TRACE_SUBSYSTEM_NAME , TRACE_INDENT, data);
	}

      
    /**
     * Never returns normally. That is why callers can return a variable set only inside their try
     * block.
     */
    private void throwEncryptionException(int message_num, String encrypt_data) throws EncryptionException
    {	
    	if ( CxContext.msgs != null )
    	{
    		CxExceptionObject excep = CxContext.msgs.generateMsg(message_num, 8, encrypt_data);
    		throw new EncryptionException(excep);
    	}
    	else
    	{
    	    throw new EncryptionException( encrypt_data);
    	}
    }
}
