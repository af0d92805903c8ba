package com.ibm.crossworlds.jdbcx.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.crossworlds.jdbc.sample.SampleConnection;

/**
 * A data source finds the connection class of its driver by its own class name.
 */
public class BaseClassUtilityXTest {

	@Test
	public void dataSourceGivesTheConnectionOfItsDriver() {
		BaseDataSource ds = new SampleDataSource();
		// The root name is the class name without DataSource: SampleDataSource gives Sample, and
		// that leads to SampleConnection.
		assertEquals("Sample", BaseClassUtilityX.getRootName(ds));
		assertEquals(SampleConnection.class, BaseClassUtilityX.getConnection(ds).getClass());
	}
}

/**
 * This is a bare subclass; only its class name matters.
 */
class SampleDataSource extends BaseDataSource {
}
