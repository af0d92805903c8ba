/*
 * Holds one SOAP fault entry: an error number, a message and an explanation. CxSOAPBasicData
 * collects these entries in its fault list.
 */
package PrineVel.SOAPServices;

/*
**
** Error Object data for SOAPHandler routine
**
*/

public class CxSOAPFault {
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
	/*************************************** Non-interface Data ***********************************/

	// errorNumber - Pointer to a Integer
	protected Integer mErrorNumber = null;

	// errorMessage - Pointer to an ErrorMessage
	protected String mErrorMessage = null;

	// message explanation
	protected String mErrorExpl = null;

	/*************************************** Non-interface methods ***********************************/
	public CxSOAPFault(int errorNumber) {
		mErrorNumber = new Integer(errorNumber);
	}

	/**
	 * new String(errMessage) throws NullPointerException on a null message, so this constructor
	 * and the three-argument int one need non-null strings.
	 */
	public CxSOAPFault(int errorNumber, String errMessage) {
		mErrorNumber = new Integer(errorNumber);
		mErrorMessage = new String(errMessage);
	}

	public CxSOAPFault(int errorNumber, String errMessage, String errExpl) {
		mErrorNumber = new Integer(errorNumber);
		mErrorMessage = new String(errMessage);
		mErrorExpl = new String(errExpl);
	}

	/**
	 * Unlike the int overloads, this one stores its arguments as given, so any of them may be
	 * null.
	 */
	public CxSOAPFault(Integer errorNumber, String errMessage, String errExpl) {
		mErrorNumber = errorNumber;
		mErrorMessage = errMessage;
		mErrorExpl = errExpl;
	}

	/*************************************** Interface methods ***********************************/
	public Integer getErrorNumber() {
		return mErrorNumber;
	}

	public String getErrorMsg() {
		return mErrorMessage;
	}

	public String getErrorExpl() {
		return mErrorExpl;
	}

	/**
	 * Builds a one-line summary. For example, CxSOAPFault(36501, "bad") gives "ErrorNumber =
	 * [36501], ErrorMessage = [bad], ErrorExplaination = [null]". A null error number, possible
	 * only through the Integer constructor, makes toString throw.
	 */
	public String debug() {
		StringBuffer sb = new StringBuffer();
		sb.append("ErrorNumber = [");
		sb.append(mErrorNumber.toString());
		sb.append("]");
		sb.append(", ErrorMessage = [");
		sb.append(mErrorMessage);
		sb.append("]");
		sb.append(", ErrorExplaination = [");
		sb.append(mErrorExpl);
		sb.append("]");

		return sb.toString();
	}

};
