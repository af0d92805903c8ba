/*
 * The session operations: three login forms that each return an IEngine, logout of an engine, a
 * liveness check, and queries for the user registry, the public key, the key algorithm and the
 * security flag.
 */
package PrideTia;

public interface IEngineSessionOperations 
{
  IEngine login (String uid, String passw) throws ICxServerError;
  IEngine securelogin (String uid, String passw) throws ICxServerError;
  IEngine encryptedLogin (String uid, byte[] passw, byte[] key) throws ICxServerError;
  void logout (IEngine ie) throws ICxServerError;
  void testAlive ();
  String getUserRegistry ();
  byte[] getPublicKey () throws ICxServerError;
  String getPublicKeyAlgorithm () throws ICxServerError;
  boolean getSecurity ();
} // interface IEngineSessionOperations
