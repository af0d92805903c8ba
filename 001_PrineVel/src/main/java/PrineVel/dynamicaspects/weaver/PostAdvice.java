package PrineVel.dynamicaspects.weaver;

import java.lang.reflect.Method;

public interface PostAdvice
{
	String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003."; //$NON-NLS-1$

	/**
	Advice that can be inserted after a join point.

	@param  jpThis   join point object
	@param  jpMethod join point method
	@param  jpArgs   join point method arguments
	@param  jpReturn join point return value
	@throws Throwable
	*/
	public void aboutToReturn (Object jpThis, Method jpMethod, Object [] jpArgs, Object jpReturn) throws Throwable;

	/**
	 * Called instead of aboutToReturn when the join point method throws; jpException is the thrown
	 * value.
	 */
	public void aboutToThrowException (Object jpThis, Method jpMethod, Object [] jpArgs, Throwable jpException) throws Throwable;
}
