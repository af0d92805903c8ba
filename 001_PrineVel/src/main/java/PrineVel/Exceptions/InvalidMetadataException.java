package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

import java.util.List;

/**
 * <code>InvalidMetadataException</code> is thrown whenever the metadata is invalid.
 */
public class InvalidMetadataException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Error code.
	 */
	private int m_errorCode;

    /**
     * Errors list.
     */
    private List m_errors;

	/**
	 * Constructor that supplies a list of errors.
	 *
	 * @param msg error message object
	 * @param errorCode error code
	 * @param errors errors list
	 */
	public InvalidMetadataException(CxExceptionObject msg,
			int errorCode, List errors)
	{
		// A null msg fails here before the code or list are stored.
		super(msg);

		m_errorCode = errorCode;
		// The list is stored as given without a copy; null is accepted.
		m_errors = errors;
	}

	/**
	 * Retrieves the error code.
	 *
	 * @return error code.
	 */
	public int getErrorCode()
	{
		return m_errorCode;
	}

    /**
     * Retrieves errors list.
     *
     * @return errors list
     */
    public List getErrors()
    {
        // May be null if the constructor was given null.
        return m_errors;
    }
}
