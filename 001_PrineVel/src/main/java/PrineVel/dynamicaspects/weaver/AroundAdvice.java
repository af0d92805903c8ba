package PrineVel.dynamicaspects.weaver;

import java.lang.reflect.Method;

/**
 * Like all pieces of advice, methods of this interface are invoked when
 * specific events occur in the lifetime of a wrapped object.  Unlike other
 * advice, however, implementations of this interface have the ability to
 * completely control the abstract flow of invocations during method calls.
 */
public interface AroundAdvice {

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
	/**
	 * Handle to the rest of the chain. An around advice decides whether, and how often, process is
	 * called; not calling it skips the target invocation.
	 */
	public interface Continuation {
		/**
		 * Executes the next invocation in the chain of advices
		 */
		public Object process() throws Throwable;

		/**
		 * @see AroundAdvice#perform
		 */
		public Object getTarget();

		/**
		 * @see AroundAdvice#perform
		 */
		public Object getProxy();
	}

	/**
	 * Method invocation for the result of {@link Method#invoke(Object,Object[])}
	 * is redirected to this method.  The evaluation of this method determines
	 * the subsequent flow of invocations.
	 *
	 * @param method the <code>Method</code> instance that has been invoked
	 * @param args the arguments passed into the invocation
	 * @param continuation the representation of the next invocation in the chain
	 * that is triggered by this method.  This chain is ultimately responsible
	 * for the invocation on the target object.
	 */
	public Object perform(Method method, Object[] args, Continuation continuation)
	throws Throwable;

}
