/*
 * Wraps objects in java.lang.reflect.Proxy instances for a fixed set of interfaces and routes
 * every call on them through configurable advice. Each proxy's MyInvocationHandler hands calls to
 * delegate. delegate runs pre advice, then either the around-advice chain or a direct reflective
 * call, then post advice, or failure advice when the target throws. Advice lists are arrays that
 * synchronized add/remove methods replace with new copies through ArrayUtil, while delegate reads
 * them without locking. isEnabled switches advice on or off and decides whether getReference wraps
 * or unwraps.
 */
package PrineVel.dynamicaspects.weaver;

import PrineVel.common.ExtendedObject;
import PrineVel.common.Severity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.ReflectPermission;
import java.security.AccessControlContext;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.Permission;
import java.security.PrivilegedAction;

/**
 * Instances are made only inside the package, one per interface set.
 */
final class InvocationInterceptor extends ExtendedObject implements Weaver
, Messages, Severity {

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
	/**
	 * Off by default.
	 */
	private boolean isEnabled = false;
	/**
	 * The advice arrays are null while empty; ArrayUtil also returns null after the last advice is
	 * removed, so every reader checks for null.
	 */
	private PreAdvice[] preAdvices;
	private PostAdvice[] postAdvices;
	private AroundAdvice[] aroundAdvices;
	private Class[] interfaces;
	
	
	/**
	 * The single InvocationHandler parameter of the public constructor that every proxy class has.
	 */
	private static final Class[] constructorParams;

	/**
	 * Class objects cached on first use by the conditional expressions below.
	 */
	static Class interceptorClass = null;
	static Class invocationHandlerClass = null;
	static Class myInvocationHandlerClass = null;
	static Class preAdviceClass = null;
	static Class postAdviceClass = null;
	static Class aroundAdviceClass = null;
	
	static {
		// Checks whether the current context holds suppressAccessChecks; if not, message 16106 is
		// logged and class loading still goes on.
		AccessController.doPrivileged(
			new PrivilegedAction() {
				public Object run() {
					AccessControlContext acc = AccessController.getContext();
					Permission p = new ReflectPermission("suppressAccessChecks");
					try { acc.checkPermission(p); }
					catch (AccessControlException exc) {
						log(
							(interceptorClass == null)
								? interceptorClass = classForName("PrineVel.dynamicaspects.weaver.InvocationInterceptor") : interceptorClass,
							16106,
							1,
							new String[] { p.getName() }
						);
					}
					return null;
				}
			}
		);
		constructorParams = new Class[] {
			(invocationHandlerClass == null) ? invocationHandlerClass = classForName("java.lang.reflect.InvocationHandler") : invocationHandlerClass
		};
	}

	//Package visible constructor
	InvocationInterceptor(Class[] interfaces) { this.interfaces = interfaces; }

	public Object unwrap(Object o) {
		InvocationHandler handler = Proxy.getInvocationHandler(o);
		// Proxies whose handler is of another type are reported as IllegalArgumentException.
		try { return ((MyInvocationHandler)handler).getTarget(); }
		catch (NullPointerException exc) { throw new IllegalArgumentException(); }
		catch (ClassCastException exc) { throw new IllegalArgumentException(); }
	}

	public boolean isWrapped(Object o) {
		Class c = o.getClass();
		if (!Proxy.isProxyClass(c)) return false;
		Class invocationHandlerClass = (myInvocationHandlerClass == null) ? 
			myInvocationHandlerClass = classForName("PrineVel.dynamicaspects.weaver.InvocationInterceptor$MyInvocationHandler")
			: myInvocationHandlerClass;
		// True only for proxies whose handler is exactly MyInvocationHandler, so proxies made
		// elsewhere count as unwrapped.
		return invocationHandlerClass == Proxy.getInvocationHandler(o).getClass();
	}

	public Object getReference(Object o) {
		boolean isWrapped = isWrapped(o);
		// Enabled and unwrapped yields a new wrapper; disabled and wrapped yields the target; in
		// the other two cases o itself is returned.
		if (isEnabled) return isWrapped ? o : wrap(o); else return isWrapped ? unwrap(o) : o;
	}

	public boolean isEnabled() { return isEnabled; }
	
	public void enableWrapping() { isEnabled = true; }

	public void disableWrapping() { isEnabled = false; }

	public Object wrap(Object target) {
		// The proxy class is defined in the target's class loader, and each call makes a new proxy
		// and handler for the target.
		Class proxyClass = Proxy.getProxyClass(target.getClass().getClassLoader(),interfaces);
		InvocationHandler handler = createInvocationHandler(target);
		try {
			Constructor cons = proxyClass.getConstructor(constructorParams);
			return cons.newInstance(new Object[] { handler });
		} catch (InstantiationException exc) {
			exc.printStackTrace();
			throw new IllegalStateException();
		} catch (NoSuchMethodException exc) {
			exc.printStackTrace();
			throw new IllegalStateException();
		} catch (IllegalAccessException exc) {
			exc.printStackTrace();
			throw new IllegalStateException();
		} catch (InvocationTargetException exc) {
			exc.printStackTrace();
			throw new IllegalStateException();		
		}
	}

	public Object delegate(Object target, Object proxy, Method method, Object[] args)
	throws Throwable {
		
		/* Each advice array is read once into a local variable.  The arrays
		   may be temporarily inconsistent with the most recent advice status,
		   for example, if an advice is added after a local variable is set. */
		boolean isEnabled = this.isEnabled;
		PreAdvice[] preAdvices = this.preAdvices;

		// Pre advice cannot stop the call, because notifyPreInvocation swallows its exceptions.
		if (preAdvices != null && isEnabled)
			notifyPreInvocation(preAdvices,proxy,method,args);
		
		try {
			Object result = null;
			AroundAdvice[] aroundAdvices = this.aroundAdvices;
			if (aroundAdvices != null && isEnabled) {
				AroundAdviceContinuation cont = new AroundAdviceContinuation(
					aroundAdvices,
					proxy,
					target,
					args,
					method
				);
				// The continuation receives the whole chain with the target, and the value
				// returned by process() becomes the call's result.
				result = cont.process();
			} else {
				try {
					result = method.invoke(target,args);
				} catch (IllegalAccessException exc) {
					// One retry after making the method accessible; a second
					// IllegalAccessException reaches the outer catch.
					makeMethodAccessible(method);
					result = method.invoke(target,args);
				}
			}
			PostAdvice[] postAdvices = this.postAdvices;
			if (postAdvices != null && isEnabled)
				notifyPostInvocation(postAdvices,proxy,method,args,result);
			return result;
		} catch (IllegalAccessException exc1) {
			exc1.printStackTrace();
			throw new IllegalStateException("Programm should never get here");
		} catch (IllegalArgumentException exc2) {
			exc2.printStackTrace();
			throw new IllegalStateException("Programm should never get here");
		} catch (InvocationTargetException exc3) {
			// The target's own exception is passed to failure advice and then rethrown, so callers
			// see it unwrapped. This path does not check isEnabled. Exceptions of other types pass
			// through without failure notification.
			Throwable throwable = exc3.getTargetException();
			PostAdvice[] postAdvices = this.postAdvices;
			if (postAdvices != null)
				notifyFailedInvocation(postAdvices,proxy,method,args,throwable);
			throw throwable;
		}
	}

	/**
	 * The new array replaces the field in one assignment, so a delegate call still holding the old
	 * array is not affected. Adding the same reference twice leaves the array as it is.
	 */
	public synchronized void addAdvice(PreAdvice advice) {
		this.preAdvices = (PreAdvice[])new ArrayUtil().appendIfAbsent(
			this.preAdvices,
			(preAdviceClass == null) ? preAdviceClass = classForName("PrineVel.dynamicaspects.weaver.PreAdvice") : preAdviceClass,
			advice
		);
	}

	/**
	 * Removing the last advice leaves the field null.
	 */
	public synchronized void removeAdvice(PreAdvice advice) {
		this.preAdvices = (PreAdvice[])new ArrayUtil().removeIfPresent(
			this.preAdvices,
			(preAdviceClass == null) ? preAdviceClass = classForName("PrineVel.dynamicaspects.weaver.PreAdvice") : preAdviceClass,
			advice
		);
	}

	public synchronized void addAdvice(PostAdvice advice) {
		this.postAdvices = (PostAdvice[])new ArrayUtil().appendIfAbsent(
			this.postAdvices,
			(postAdviceClass == null) ? postAdviceClass = classForName("PrineVel.dynamicaspects.weaver.PostAdvice") : postAdviceClass,
			advice
		);
	}

	public synchronized void removeAdvice(PostAdvice advice) {
		this.postAdvices = (PostAdvice[])new ArrayUtil().removeIfPresent(
			this.postAdvices,
			(postAdviceClass == null) ? postAdviceClass = classForName("PrineVel.dynamicaspects.weaver.PostAdvice") : postAdviceClass,
			advice
		);
	}

	public synchronized void addAdvice(AroundAdvice advice) {
		this.aroundAdvices = (AroundAdvice[])new ArrayUtil().appendIfAbsent(
			this.aroundAdvices,
			(aroundAdviceClass == null) ? aroundAdviceClass = classForName("PrineVel.dynamicaspects.weaver.AroundAdvice") : aroundAdviceClass,
			advice
		);
	}

	public synchronized void removeAdvice(AroundAdvice advice) {
		this.aroundAdvices = (AroundAdvice[])new ArrayUtil().removeIfPresent(
			this.aroundAdvices,
			(aroundAdviceClass == null) ? aroundAdviceClass = classForName("PrineVel.dynamicaspects.weaver.AroundAdvice") : aroundAdviceClass,
			advice
		);
	}

	private InvocationHandler createInvocationHandler(Object target) {
		return new MyInvocationHandler(target);
	}

	private void notifyPreInvocation(PreAdvice[] advices, Object proxy, Method method,Object[] args) {
		// Each advice runs in isolation: one that throws is printed and the rest still run.
		for (int i = 0; i < advices.length; i++) {
			try { advices[i].aboutToInvoke(proxy, method, args); }
			catch (Throwable throwable) { throwable.printStackTrace(); }
		}
	}

	private void notifyPostInvocation(PostAdvice[] advices, Object proxy, Method method, Object[] args, Object result) {
		for (int i = 0; i < advices.length; i++) {
			try { advices[i].aboutToReturn(proxy, method, args, result); }
			catch (Throwable throwable) { throwable.printStackTrace(); }
		}
	}

	private void notifyFailedInvocation(PostAdvice[] advices, Object proxy, Method method, Object[] args, Throwable throwable) {
		for (int i = 0; i < advices.length; i++) {
			try { advices[i].aboutToThrowException(proxy, method, args, throwable); }
			catch (Throwable error) { error.printStackTrace(); }
		}
	}
	
	/**
	 * setAccessible runs in a privileged block; a SecurityException is logged as 16107, and the
	 * method stays inaccessible, so the retry in delegate fails.
	 */
	static void makeMethodAccessible(final Method method) {
		AccessController.doPrivileged(
			new PrivilegedAction() {
				public Object run() {
					try { method.setAccessible(true); }
					catch (SecurityException exc) {
						log(
							(interceptorClass == null)
								? interceptorClass = classForName("PrineVel.dynamicaspects.weaver.InvocationInterceptor") : interceptorClass,
							16107,
							2,
							getClass().getPackage().getName()
						);
					}
					return null;
				}
			}
		);
	}

	/**
	 * One handler per wrapped target; it holds the target and routes every proxy call to the outer
	 * interceptor's delegate.
	 */
	public final class MyInvocationHandler implements InvocationHandler {
		private Object target;

		private MyInvocationHandler(Object target) { this.target = target; }

		Object getTarget() { return target; }

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			return delegate(target,proxy,method,args);
		}
	}

	static Class classForName(String name) {
		// A missing class becomes NoClassDefFoundError, an Error that callers are not expected to
		// catch.
		try { return Class.forName(name); }
		catch (ClassNotFoundException exc) { throw new NoClassDefFoundError(exc.getMessage()); }
	}

}
