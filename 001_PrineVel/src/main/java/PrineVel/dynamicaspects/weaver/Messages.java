/*
 * Declares the numeric message IDs 16106 and 16107 as constants, alongside those inherited from
 * ExternalizedMessage.
 */
package PrineVel.dynamicaspects.weaver;

import PrineVel.common.ExternalizedMessage;

interface Messages extends ExternalizedMessage
{	
	String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003."; //$NON-NLS-1$
	
	public static final int WEAVER_NEEDS_PERMISSION$1 = 16106;
	public static final int $1_REQUIRES_ReflectPermission_suppressAccessChecks = 16107;
}
