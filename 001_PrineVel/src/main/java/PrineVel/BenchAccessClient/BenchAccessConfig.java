package PrineVel.BenchAccessClient;

/**
 * The settings of the access benchmark client, from its command line: the server and
 * benchmark, the login, the number of access sessions and the formats in which business
 * objects are sent and answered (a mime type or a data handler class, and the policy chosen
 * from them).
 */
public class BenchAccessConfig
{
	/**
	 * Every field stays null, or 0 and false, until its setter is called. Setters store values as
	 * given, without checks.
	 */
	private String benchmarkName;
	private String serverName;
	private String configFilename;
	private String inputMimetype;
	private boolean multipleCallFormat;
	private String responseMimetype;
	private String boPrefix;
	private String datahandlerClassName;
	private String userId;
	private String password;
	private int accessSessionCount;
	private String inputDatahandlerPolicy;
	private String responseDatahandlerPolicy;

	public String getBenchmarkName() { return benchmarkName; }
	public void setBenchmarkName(String benchmarkName) { this.benchmarkName = benchmarkName; }

	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }

	public String getConfigFilename() { return configFilename; }
	public void setConfigFilename(String configFilename) { this.configFilename = configFilename; }

	public String getInputMimetype() { return inputMimetype; }
	public void setInputMimeType(String inputMimetype) { this.inputMimetype = inputMimetype; }

	/** whether several calls are sent in one request format */
	public boolean getmultipleCallFormat() { return multipleCallFormat; }
	public void setMultipleCallformat(boolean multipleCallFormat) { this.multipleCallFormat = multipleCallFormat; }

	public String getResponseMimetype() { return responseMimetype; }
	public void setResponseMimetype(String responseMimetype) { this.responseMimetype = responseMimetype; }

	/** prefix of the names of the business objects that are sent */
	public void setBoPrefix(String boPrefix) { this.boPrefix = boPrefix; }

	public String getDatahandlerClassName() { return datahandlerClassName; }
	public void setDatahandlerClassname(String datahandlerClassName) { this.datahandlerClassName = datahandlerClassName; }

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }

	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }

	public int getAccessSessionCount() { return accessSessionCount; }

	/**
	 * @throws NumberFormatException if the count is not a number
	 */
	public void setAccessSessionCount(String count) { accessSessionCount = Integer.parseInt(count); }

	/** "UseDataHandlerClass", "UseMimeType" or "UseCwFormat" */
	public void setInputDatahandlerPolicy(String policy) { inputDatahandlerPolicy = policy; }

	/** "UseMimeType" or "UseCwFormat" */
	public void setResponseDatahandlerPolicy(String policy) { responseDatahandlerPolicy = policy; }
}
