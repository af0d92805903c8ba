package PrineVel.dynamicaspects.weaver;

import java.lang.reflect.Method;

/**
 * Advice run before the join point method is invoked; the arguments array is passed as the call
 * received it.
 */
public interface PreAdvice
{
	String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003."; //$NON-NLS-1$

	/**
	Advice that can be inserted before a join point.

	@param  jpThis   join point object
	@param  jpMethod join point method
	@param  jpArgs   join point method arguments
	@throws Throwable
	*/
	public void aboutToInvoke (Object jpThis, Method jpMethod, Object[] jpArgs) throws Throwable;
}
