package Zenlalor.flowmonitor.console.rdbmsstorage;

/**
 * Which database product a session talks to, as its JDBC driver names it.
 */
public class DbmsConfiguration
{
	private String productName;

	public DbmsConfiguration(String productName)
	{
		// Null counts as an unknown product, so both checks return false; upper case lets "Oracle"
		// match ORACLE.
		this.productName = (productName == null) ? "" : productName.toUpperCase();
	}

	public boolean isDbmsOracle()
	{
		return productName.indexOf("ORACLE") >= 0;
	}

	public boolean isDbmsDB2()
	{
		return productName.indexOf("DB2") >= 0;
	}
}
