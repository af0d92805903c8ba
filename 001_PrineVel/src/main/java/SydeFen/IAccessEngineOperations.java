/*
 * Declares the nine operations of the IAccessEngine CORBA interface: opening a session by plain,
 * secure or encrypted login, closing or logging out a session, and reading the user registry and
 * public key details; seven of them can raise ICxAccessError.
 */
package SydeFen;

public interface IAccessEngineOperations
{
  IInterchangeAccessSession IgetInterchangeAccessSession (String IuserId, String IuserPassword) throws ICxAccessError;
  void IcloseSession (IInterchangeAccessSession session);
  IInterchangeAccessSession login (String IuserId, String IuserPassword) throws ICxAccessError;
  IInterchangeAccessSession securelogin (String IuserId, String IuserPassword) throws ICxAccessError;
  void logout (IInterchangeAccessSession newSession) throws ICxAccessError;
  IInterchangeAccessSession encryptedLogin (String IuserId, byte[] inEncryptedPassword, byte[] inEncryptedKey) throws ICxAccessError;
  String getUserRegistry ();
  byte[] getPublicKey () throws ICxAccessError;
  String getPublicKeyAlgorithm () throws ICxAccessError;
} // interface IAccessEngineOperations
