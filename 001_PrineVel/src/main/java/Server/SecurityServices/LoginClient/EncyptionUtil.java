package Server.SecurityServices.LoginClient;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxSecurityConfig;
import PrineVel.Exceptions.CwSecurityException;

import Server.InterchangeServerMain;

import java.io.FileInputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * This class is the helper class for encryption/decryption/keygeneration and
 * etc.
 * 
 * 
 */
public class EncyptionUtil {
  /**
   *  Variable which contains the copyright notice
   */
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

  /**
   * The shared DES key is cached for the whole JVM. encryptPwd creates it, and encryptSecretKey
   * later wraps the same key, so the encrypted password and the key sent with it stay matched.
   */
  private static Key secretKey = null;

  /**
   * This method is used for encrypting the shared key, with given public key.
   * This method is used by the client side.
   * 
   * @param publKey
   *            public key
   * @param algName
   *            algorithm name of the public key
   * @exception CwSecurityException
   *                Security Exception
   * @return byte[]
   *             encrypted shared key
   */
  public static byte[] encryptSecretKey(byte[] publKey,
                                        String algName) throws CwSecurityException {
    try {
      // Convert the public key bytes into a PublicKey object
      X509EncodedKeySpec x509keySpec = new X509EncodedKeySpec(publKey);

      // Convert the X509EncodedKeySpec into a Public Key
      KeyFactory keyFact = KeyFactory.getInstance(algName, "IBMJCE");
      // publKey must be X.509 encoded, and algName must name the key's algorithm, or KeyFactory
      // rejects it.
      PublicKey publicKey = keyFact.generatePublic(x509keySpec);

      // Encrypt shared-key using public key
      Cipher cipher = Cipher.getInstance("RSA", "IBMJCE");
      cipher.init(Cipher.ENCRYPT_MODE, publicKey);

      // Only encryptPwd sets secretKey, so encryptPwd must run before this method. The login
      // methods call them in that order.
      return cipher.doFinal(secretKey.getEncoded());
    } catch (Exception e) {
      // Any failure, such as bad key bytes or an unknown algorithm or provider, is logged and
      // rethrown as CwSecurityException, so callers handle a single exception type.
      CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(84030, 6, e.toString());
      CxContext.log.logMsg(exceptionObject);
      throw new CwSecurityException(exceptionObject);
    }
  }

  /**
   * This method is used for encrypting the given password using the internal
   * symmetric encryption mechanism called DES, with the given shared key. This
   * method is used by the client side only.
   * 
   * @param pwd
   *            password
   * @exception CwSecurityException
   *                Security Exception
   * @return byte[]
   *             encrypted password
   */
  public static byte[] encryptPwd(String pwd) throws CwSecurityException {
    try {

      // This is a quick check without the lock. generateSecretKey checks again under
      // synchronization, so concurrent first calls still end up with one key.
      if (secretKey == null)
        secretKey = EncyptionUtil.generateSecretKey();

      // Encrypt password using DES with given shared key
      Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, secretKey);
      // UTF-8 here must match the UTF-8 decoding in decryptPwd. PKCS5 padding fills out 8-byte
      // blocks: a 5-byte password gives 8 bytes of ciphertext, and an 8-byte one gives 16.
      byte[] utf8data = pwd.getBytes("UTF8");
      return cipher.doFinal(utf8data);

    } catch (Exception e) {
      CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(84030, 6, e.toString());
      CxContext.log.logMsg(exceptionObject);
      throw new CwSecurityException(exceptionObject);
    }
  }

  /**
   * This method is used for decrypting an encrypted shared-key. The decryption
   * technique used here is using asymmetric encryption mechanism with RSA
   * algorithm.
   * 
   * @param encryptedSeckey
   *            encrypted key
   * @exception CwSecurityException
   *                Security Exception
   * @return Key
   *             return secret key
   */
  public static Key decryptSecretKey(byte[] encryptedSeckey) throws CwSecurityException {
    try {
      // Get private key
      Key privateKey = getPrivateKey();

      // Decrypt using RSA
      Cipher cipher = Cipher.getInstance("RSA", "IBMJCE");
      cipher.init(Cipher.DECRYPT_MODE, privateKey);
      // The decrypted bytes are the raw DES key sent by encryptSecretKey. DESKeySpec reads the
      // first 8 bytes and throws if fewer are present.
      byte[] decbody = cipher.doFinal(encryptedSeckey);

      // Generate Secret Key from the clear text. 
      DESKeySpec desKeySpec = new DESKeySpec(decbody);
      SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
      return skf.generateSecret(desKeySpec);
    } catch (Exception e) {
      CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(84031, 6, e.toString());
      CxContext.log.logMsg(exceptionObject);
      throw new CwSecurityException(exceptionObject);
    }
  }

  /**
   * This method is used for decrypting the encrypted password. The decryption
   * technique used here is using symmetric encryption mechanism with DES
   * algorithm. This method is used by server side only.
   * 
   * @param encPwd
   *            encrypted password
   * @param secretKey
   *            shared secret key
   * @exception CwSecurityException
   *                Security Exception
   * @return String
   *             decrypted password
   */
  public static String decryptPwd(byte[] encPwd,
                                  Key secretKey) throws CwSecurityException {
    try {
      // The transformation must stay identical to the one in encryptPwd. A different mode or
      // padding makes doFinal fail or return wrong bytes.
      Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      byte[] decptrBytes = cipher.doFinal(encPwd);
      return new String(decptrBytes, "UTF8");
    } catch (Exception e) {
      CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(84031, 6, e.toString());
      CxContext.log.logMsg(exceptionObject);
      throw new CwSecurityException(exceptionObject);
    }
  }

  /**
   * This method is used for getting the private key used for the asymmetric
   * encryption from the configured keystore. This method is
   * used by the server side only.
   * 
   * @exception Exception
   *                exception
   * @return Key
   *             private key
   */
  private static Key getPrivateKey() throws Exception {

    // Get keystore file name and password
    CxSecurityConfig securityConfig = CxContext.config.getSecurityConfig();
    String keystoreFile = securityConfig.getKeystorefile();
    String keystorePwd = securityConfig.getKeystorePassword();

    FileInputStream keyFile = new FileInputStream(keystoreFile);
    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
    char[] utf8Pwd = keystorePwd.toCharArray();
    // The keystore password also unlocks the private key entry, so both passwords must be the
    // same. The entry's alias is the server name.
    keyStore.load(keyFile, utf8Pwd);

    // The server name is the key alias
    String svrName = InterchangeServerMain.getServerName();

    // Get private key from keystore file
    return keyStore.getKey(svrName, utf8Pwd);
  }

  /**
   * This method is used for getting the public key used for the asymmetric
   * encryption from the configured keystore. This method is
   * used by the server side only.
   * 
   * @exception CwSecurityException
   *                Security Exception
   * @return PublicKey
   *             public key
   */
  public static PublicKey getPublicKey() throws CwSecurityException {
    // Get keystore file name and password
    CxSecurityConfig securityConfig = CxContext.config.getSecurityConfig();
    try {
      String keystoreFile = securityConfig.getKeystorefile();
      String keystorePwd = securityConfig.getKeystorePassword();

      FileInputStream keyFile = new FileInputStream(keystoreFile);
      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      keyStore.load(keyFile, keystorePwd.toCharArray());

      // The server name is the certificate alias
      String svrName = InterchangeServerMain.getServerName();
      // getCertificate returns null for an unknown alias instead of throwing, so that case is
      // thrown explicitly here. The catch below then logs it and wraps it again.
      Certificate cert = keyStore.getCertificate(svrName);
      if (cert == null)
        throw new CwSecurityException(CxContext.msgs.generateMsg(84032, 6, svrName, keystoreFile));

      // Get public key from keystore file
      return cert.getPublicKey();
    } catch (Exception e) {
      CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(84029, 6, e.toString());
      CxContext.log.logMsg(exceptionObject);
      throw new CwSecurityException(exceptionObject);
    }
  }

  /**
   * This method is used for generating the shared key used for the symmetric
   * encryption. This shared key uses the DES algorithm. This method is
   * used by the client side only.
   * 
   * @return Key
   *             shared key
   */
  private static synchronized Key generateSecretKey() {
  	
	// This checks again under the class lock, so that two threads that both passed the unlocked
	// check in encryptPwd do not create two different keys.
	if (secretKey != null)
      return secretKey;
	  
    KeyGenerator kg = null;
    try {
      kg = KeyGenerator.getInstance("DES");
    } catch (NoSuchAlgorithmException nsae) {
      CxContext.log.logMsg(CxContext.msgs.generateMsg(84004, 6, nsae.toString()));
    }
    secretKey = kg.generateKey();
    return secretKey;
  }
}
