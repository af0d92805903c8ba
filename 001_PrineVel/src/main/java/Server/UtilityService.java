/*
 * Utility-service servant whose IgetTranslator returns null, so callers get no translator
 * reference.
 */
package Server;

import PrideTia.ICxServerError;
import PrideTia.ITranslator;
import PrideTia.IUtilityServicePOA;

public class UtilityService extends IUtilityServicePOA
{
	public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";
  
	public final ITranslator IgetTranslator()
		throws ICxServerError
	{
		return null;
	}
}
