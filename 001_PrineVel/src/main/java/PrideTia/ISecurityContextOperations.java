/*
 * Declares the five security-context operations that ISecurityContextPOA dispatches to and
 * ISecurityContextPOATie forwards; each may throw ICwSecurityException.
 */
package PrideTia;

public interface ISecurityContextOperations
{
	/* operations  */
	boolean canIViewComponents()
		throws PrideTia.ICwSecurityException;
	String[] IgetAllEventAccessibleComponents(int compType, int oper)
		throws PrideTia.ICwSecurityException;
	int getSessionId()
		throws PrideTia.ICwSecurityException;
	boolean isUserInRole(String name)
		throws PrideTia.ICwSecurityException;
	void changePassword(String oldP, String newP)
		throws PrideTia.ICwSecurityException;
}
