package Server.SecurityServices.LoginClient;

import java.security.MessageDigest;

/**
 * 
 * This class is used for performing one-way SHA hash on the given
 * password.
 * 
 * 
 */
public class MessageDigestUsingSH1 {
  /**
   *  Variable which contains the copyright notice
   */
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

  /**
   * Each byte becomes its unsigned decimal value, and the values are joined by hyphens without
   * padding. For example, bytes 0x0A and 0xFF give "10-255".
   */
  private static String getString(byte[] hash) {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < hash.length; i++) {
      int x = hash[i] & 0xff;
      buf.append(x);
      if (i + 1 < hash.length)
        buf.append("-");
    }

    return buf.toString();
  }

  /**
   * This method uses SHA to hash the given password. This method
   * does one-way hashing.
   * 
   * @param password
   * @return String return hashed password string, or null on failure.
   */
  public static String getOneWayHashUsingSH1(String password) {

    byte[] hash = null;

    MessageDigest md = null;
    try {
      // Any failure is printed and turns into a null return instead of an exception. Callers pass
      // that null on as the hashed password.
      md = MessageDigest.getInstance("SHA");

      hash = md.digest(password.getBytes());
      return getString(hash);

    } catch (Exception e) {
      e.printStackTrace();

    }

    return null;
  }

}
