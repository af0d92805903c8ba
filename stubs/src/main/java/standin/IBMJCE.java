package standin;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

/**
 * Stand-in for the JCE provider named IBMJCE that the security code asks for by name. Its RSA
 * cipher and RSA key factory are those of the JDK's own providers. It is registered in the JVM's
 * provider list by the security properties file 001_PrineVel/config/java.security, given as
 * {@code -Djava.security.properties=<file>}.
 */
public final class IBMJCE extends Provider
{
	public IBMJCE()
	{
		super("IBMJCE", "1.0", "RSA cipher and key factory of the JDK's providers");
		// Only RSA Cipher and KeyFactory are offered, where the real IBMJCE offers many more
		// algorithms.
		for (String type : new String[] {"Cipher", "KeyFactory"})
			putService(new Service(this, type, "RSA", IBMJCE.class.getName(), null, null) {
				public Object newInstance(Object parameter) throws NoSuchAlgorithmException
				{
					for (Provider p : Security.getProviders())
						if (p != IBMJCE.this && p.getService(getType(), getAlgorithm()) != null)
							return p.getService(getType(), getAlgorithm()).newInstance(parameter);
					throw new NoSuchAlgorithmException(getType() + "." + getAlgorithm());
				}
			});
	}
}
