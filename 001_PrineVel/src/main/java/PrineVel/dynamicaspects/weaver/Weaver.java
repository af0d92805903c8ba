/*
 * Defines a weaver that wraps target objects in proxies, can be enabled or disabled, and takes
 * pre, post and around advice that can be added or removed. delegate receives a proxy, its
 * reference, the method and a copy of the arguments. The nested Manager returns weavers for one
 * class, several classes, or class names, and get on names can throw ClassNotFoundException.
 */
package PrineVel.dynamicaspects.weaver;

import java.lang.reflect.Method;

public interface Weaver
{
	String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003."; //$NON-NLS-1$

	/**
	 * Set once, when Weaver is initialized, from InvocationInterceptorManager.current().
	 */
	public static final Manager home = InvocationInterceptorManager.current();

	Object wrap(Object target);
	Object unwrap(Object proxy);
	boolean isWrapped(Object proxy);
	Object getReference(Object proxy);
	boolean isEnabled();
	void enableWrapping();
	void disableWrapping();
	void addAdvice(PreAdvice pre);
	void removeAdvice(PreAdvice pre);
	void addAdvice(PostAdvice post);
	void removeAdvice(PostAdvice post);
	void addAdvice(AroundAdvice around);
	void removeAdvice(AroundAdvice around);
	Object delegate(Object proxy, Object reference, Method method, Object[] copyOfArgArray) throws Throwable;

	public interface Manager
	{
		Weaver get(Class[] classAry);
		Weaver get(String[] classNameAry) throws ClassNotFoundException;
		Weaver lookup(String[] classNameAry);
		Weaver get(Class cls);
		Weaver get(String className) throws ClassNotFoundException;
		Weaver lookup(String className);
		Object getTarget(Object proxy);
	}
}
