package PrineVel.Exceptions;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;

import java.util.Collections;
import java.util.List;

/**
 * This class defines the exception DeployHaltException.
 */
public class DeployHaltException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Error code.
	 */
	private int m_errorCode;

	/**
	 * Results of the transaction performed.
	 */
	private List m_results;

	/**
	 * @param errorCode - The message code
	 * @param clientId - The client id
	 * @param errorMsg - The message
	 */
	public DeployHaltException(int errorCode, String clientId, String errorMsg)
	{
		// The message is built from the code, client id and text; the results list starts empty
		// and immutable.
		this(CxContext.msgs.generateMsg(errorCode, 6, clientId, errorMsg), errorCode, Collections.EMPTY_LIST);
	}

	/**
	 * Constructor
	 * @param errorCode a numeric error code.
	 * @param results the results list.
	 */
    public DeployHaltException(int errorCode, List results)
    {
    	// This constructor sets no message object, so getMessage returns null unless errorMessage
    	// is assigned later.
    	m_errorCode = errorCode;
    	// The list is kept as passed, not copied; null is accepted.
    	m_results = results;
    }

	/**
	 * Constructor
	 * @param msg an error object.
	 * @param errorCode a numeric error code.
	 * @param results the results list.
	 */
	public DeployHaltException(CxExceptionObject msg, int errorCode, List results)
	{
		// The base constructor reads the message text at once, so msg must not be null here.
		super(msg);

    	m_errorCode = errorCode;
    	m_results = results;
	}

	/**
	 * Set the error code.
	 * @param errorCode - The message code
	 */
	public void setErrorCode(int errorCode)
	{
		m_errorCode = errorCode;
	}

	/**
	 * Set the results.
	 * @param results - The results list
	 */
	public void setResults(List results)
	{
		// The list is stored as given; callers see later changes made to it.
		m_results = results;
	}

	/**
	 * @return Returns the errorCode.
	 */
	public int getErrorCode()
	{
		return m_errorCode;
	}

	/**
	 * @return Returns the results.
	 */
	public List getResults()
	{
		return m_results;
	}
}
