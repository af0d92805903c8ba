package PrineVel.dynamicaspects.weaver;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
    The <code>InvocationInterceptor</code> manager contains the management logic
    for the <code>InvocationInterceptor</code> class.  There is a one-to-one
    correspondence between the set of implemented interfaces and a wrapping
    intercepter instance.<P>
	
	In addition to being a container for the set of interceptors, instances of
	this class can also return the target object held by a wrapper.
*/
class InvocationInterceptorManager implements Weaver.Manager{

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003."; 

	/**
	 * Keyed by interface names in order, so {A,B} and {B,A} get separate weavers.
	 */
	private Map<String,Weaver> weavers = new HashMap<String,Weaver>();

	private static InvocationInterceptorManager current = new InvocationInterceptorManager();

	static InvocationInterceptorManager current() { return current; }

	/**
	 * Synchronized together with creation so concurrent callers for one key share a single weaver.
	 */
	public synchronized Weaver get(Class[] interfaces) { return getInvocationInterceptor(interfaces); }

	public Weaver get(Class theInterface) { return get(new Class[] { theInterface }); }

	private synchronized InvocationInterceptor getInvocationInterceptor(Class[] interfaces) {
		String key = constructKey(interfaces);
		return getOrCreateAndRegisterWeaver(key,interfaces);
	}

	/**
	 * Throws ClassCastException when the proxy was not produced by an InvocationInterceptor.
	 */
	public Object getTarget(Object wrapped) {
		Object target =((InvocationInterceptor.MyInvocationHandler)(Proxy.getInvocationHandler(wrapped))).getTarget();
		return target;
	}

	public Weaver get(String[] interfaceNames) throws ClassNotFoundException {
		Class[] interfaces = (Class[]) Array.newInstance((classClass == null) ? classClass = classForName("java.lang.Class") : classClass, interfaceNames.length);
		for (int i=0;i<interfaceNames.length;i++){interfaces[i] = Class.forName(interfaceNames[i]);}
		return get(interfaces);
	}

	public Weaver get(String interfaceName) throws ClassNotFoundException { return get(new String[] {interfaceName}); }
	
	public Weaver lookup(String interfaceName) { return lookup(new String[] {interfaceName}); }
	
	/**
	 * Unsynchronized read of the map, and no weaver is created; null when none was registered for
	 * these names.
	 */
	public Weaver lookup(String[] interfaceNames) {
		String key = constructKey(interfaceNames);
		return weavers.get(key);
	}
	
	
	/**
	 * Must produce the same format as the Class overload; for example {"a.B","c.D"} gives
	 * "a.B;c.D;".
	 */
	private String constructKey(String[] interfaceNames){
		StringBuffer sb = new StringBuffer(30);
		for (int i = 0; i < interfaceNames.length; i++) {
			sb.append(interfaceNames[i]);
			sb.append(';');
		}
		return sb.toString();
	}

	private String constructKey(Class[] interfaces){
		StringBuffer sb = new StringBuffer(30);
		for (int i = 0; i < interfaces.length; i++) {
			sb.append(interfaces[i].getName());
			sb.append(';');
		}
		return sb.toString();
	}
	
	/**
	 * Returns the weaver currently stored in the map with the specified key;
	 * creates a new instance if the stored weaver is null.
	 *
	 * @param key
	 * @param interfaces
	 * @return The weaver created or found in the map.
	 */
	private InvocationInterceptor getOrCreateAndRegisterWeaver(String key, Class[] interfaces) {
		InvocationInterceptor result = (InvocationInterceptor)weavers.get(key);
		if (result == null) {
			result = new InvocationInterceptor(interfaces);
			weavers.put(key,result);
		}
		return result;
	}

	static Class classClass = null;

	static Class classForName(String name) {
		try { return Class.forName(name); }
		catch (ClassNotFoundException exc) { throw new NoClassDefFoundError(exc.getMessage()); }
	}

}
