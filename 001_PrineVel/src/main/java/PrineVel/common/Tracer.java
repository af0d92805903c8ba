package PrineVel.common;

/**
 * Interface to the trace mechanism.
 */
public interface Tracer
{
  public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2004.";


  public interface Home {
    /**
     * Retrieve the {@link Tracer Tracer} for the specified system component id.
     */
    public Tracer getTracer(int id);
  }


  /**
   * Fixed to CwTrace's factory. Each getTracer call builds a new CwTrace whose id must index
   * CommonSystemManagement.COMPONENT_STRINGS.
   */
  public static final Home home = new CwTrace.Factory();


	/**
	 *	Answer true if the specified tracelevel is enabled
	 */
	public boolean isTraceEnabled(int level);

  
  /**
   *  Writes the message as a TRACE log record.
   *
   *  @param msg The message to be traced.
   */
  public void trace(String msg);

  
  /**
   *  Writes the message specified by the message id and substitutions as a TRACE log record.
   *
   *  @param id the message number
   *  @param subs the result of any substitutions that need to be resolved before writing the message
   */
  public void trace(int id, String[] subs);

 
}
