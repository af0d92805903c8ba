/*
 * Declares the single logout call that CwEngineInterceptor implements for session teardown.
 */
package Server.SecurityServices;

public interface CwLogout
{
	public static final String COPYRIGHT =
		"(C) Copyright Acme Corporation 2004.";

	public void logout();
}
