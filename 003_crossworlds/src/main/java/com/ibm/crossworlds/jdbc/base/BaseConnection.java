package com.ibm.crossworlds.jdbc.base;

/**
 * Base of the driver connections; each database has one subclass named ROOTConnection in the
 * package com.ibm.crossworlds.jdbc.root, which BaseClassUtility creates by that name.
 */
public abstract class BaseConnection {
}
