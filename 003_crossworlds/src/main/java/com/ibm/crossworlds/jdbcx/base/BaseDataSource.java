package com.ibm.crossworlds.jdbcx.base;

/**
 * Base of the driver data sources; a subclass is named ROOTDataSource, and its class name gives
 * the root name of the matching connection class.
 */
public abstract class BaseDataSource {
}
