/*
 * Declares the operations an engine servant provides: several ways to get a session from a user
 * name and credentials, closing or logging out a session, and reading the user registry string and
 * the public key details. Most of them report failures as ICxAccessError.
 */
package TalvoDex;

public interface IPerfMonitorEngineOperations
{
	/*
	 * Public operations defined in the IDL 
	 */
	public TalvoDex.IInterchangePerfMonitorSession IgetInterchangePerfMonitorSession(String IuserName, String Ipassword)
		throws TalvoDex.ICxAccessError;
	public void IcloseSession(TalvoDex.IInterchangePerfMonitorSession m);
	public TalvoDex.IInterchangePerfMonitorSession login(String IuserName, String Ipassword)
		throws TalvoDex.ICxAccessError;
	public TalvoDex.IInterchangePerfMonitorSession securelogin(String IuserName, String Ipassword)
		throws TalvoDex.ICxAccessError;
	public void logout(TalvoDex.IInterchangePerfMonitorSession m)
		throws TalvoDex.ICxAccessError;
	/**
	 * Unlike the other login forms, takes the key and the credential as byte arrays rather than a
	 * password string.
	 */
	public TalvoDex.IInterchangePerfMonitorSession encryptedLogin(String IuserName, byte[] IencryptedKey, byte[] IencryptedCredential)
		throws TalvoDex.ICxAccessError;
	public String getUserRegistry();
	public byte[] getPublicKey()
		throws TalvoDex.ICxAccessError;
	public String getPublicKeyAlgorithm()
		throws TalvoDex.ICxAccessError;
}
