package com.ibm.crossworlds.jdbc.base;

/**
 * Finds the classes of one database driver from its root name, such as "Oracle" for
 * OracleDataSource and OracleConnection.
 */
public class BaseClassUtility {

	/**
	 * Returns the simple class name in name (a class name, optionally followed by @hash) without
	 * the given suffix.
	 */
	protected static String getRootName(String name, String suffix) {
		// With com.x.OracleDataSource@1b6d and suffix DataSource, the steps give
		// com.x.OracleDataSource, then OracleDataSource, then Oracle.
		int at = name.indexOf('@');
		if (at >= 0)
			name = name.substring(0, at);
		name = name.substring(name.lastIndexOf('.') + 1);
		if (name.endsWith(suffix))
			name = name.substring(0, name.length() - suffix.length());
		return name;
	}

	/**
	 * Creates the connection class com.ibm.crossworlds.jdbc.root.RootConnection of a root name.
	 */
	protected static BaseConnection getConnection(String rootName) {
		// Root Oracle gives com.ibm.crossworlds.jdbc.oracle.OracleConnection. A missing class or
		// no-argument constructor becomes IllegalArgumentException.
		String className = "com.ibm.crossworlds.jdbc." + rootName.toLowerCase() + "." + rootName + "Connection";
		try {
			return (BaseConnection)Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No connection class " + className, e);
		}
	}
}
