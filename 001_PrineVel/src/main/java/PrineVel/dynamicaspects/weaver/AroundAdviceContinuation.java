package PrineVel.dynamicaspects.weaver;

import java.lang.reflect.Method;

/**
 * The rest of a chain of around advices: each call of process hands the
 * invocation to the next advice, and after the last one invokes the
 * method on the target.
 */
class AroundAdviceContinuation implements AroundAdvice.Continuation
{
	private final AroundAdvice[] advices;
	private final Object proxy;
	private final Object target;
	private final Object[] args;
	private final Method method;
	private int next;

	AroundAdviceContinuation(AroundAdvice[] advices, Object proxy, Object target, Object[] args, Method method)
	{
		this.advices = advices;
		this.proxy = proxy;
		this.target = target;
		this.args = args;
		this.method = method;
	}

	public Object process() throws Throwable
	{
		// next moves past an advice before that advice runs, so its call of process reaches the
		// following advice. Once all advices have run, each further call invokes the method.
		if (next < advices.length)
			return advices[next++].perform(method, args, this);
		// An InvocationTargetException is left to the interceptor, which tells the failure advice.
		return method.invoke(target, args);
	}

	public Object getTarget()
	{
		return target;
	}

	public Object getProxy()
	{
		return proxy;
	}
}
