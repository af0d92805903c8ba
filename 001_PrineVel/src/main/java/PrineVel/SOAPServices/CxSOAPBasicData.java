package PrineVel.SOAPServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic Data for the SOAP Handler. It contians all the faults and errors
 * 
 */
public abstract class CxSOAPBasicData {
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Add error elements into this object
	 */
	protected void addErrorElements(Integer errorNumber, String errorMessage,
			String errorExpl) {
		// Faults build up in the order they were added; nothing is ever removed.
		mFaultVector.add(new CxSOAPFault(errorNumber, errorMessage, errorExpl));
	}

	/**
	 * Add error elements into this object
	 */
	protected void addErrorElements(String errorNumber, String errorMessage,
			String errorExpl) {
		// The text must parse as a decimal integer, or NumberFormatException is thrown from here.
		mFaultVector.add(new CxSOAPFault(new Integer(errorNumber),
				errorMessage, errorExpl));
	}

	/**
	 * get method for Fault data
	 */

	public List getFaults() {
		// Returns the live list, so callers that change it change this object's faults.
		return mFaultVector;
	}


	/******************************
	 * Operation Information Data
	 ******************************/

	public void setOperationName(String newOperationName) {
		mOperationName = newOperationName;
	}

	public String getOperationName() {
		return mOperationName;
	}

	// subOperation Name routines

	public void setSubOperationName(String newSubOperationName) {
		mSubOperationName = newSubOperationName;
	}

	public String getSubOperationName() {
		return mSubOperationName;
	}

	public void setModuleName(String newModuleName) {
		mModuleName = newModuleName;
	}

	public String getModuleName() {
		return mModuleName;
	}

	

	/******************************
	 * Client  Information Data - clientTool, clientVersion
	 ******************************/

	// Client Name routines
	public void setClientTool(String newClientTool) {
		mClientTool = newClientTool;
	}

	public String getClientTool() {
		return mClientTool;
	}

	// client version routines
	public void setClientVersion(String newClientVerson) {
		mClientVersion = newClientVerson;
	}

	public String getClientVersion() {
		return mClientVersion;
	}



	/******************************
	 * Time Data - Invoked Time
	 ******************************/

	// invoked Time routines
	public void setInvokedTime(String newInvokedTime) {
		mInvokedTime = newInvokedTime;
	}

	public String getInvokedTime() {
		return mInvokedTime;
	}


	/******************************
	 * Error Data
	 ******************************/
	public String getSOAPFaultCode() {
		return mSOAPFaultCode;
	}

	public void setSOAPFaultCode(String data) {
		mSOAPFaultCode = data;
	}

	public String getFaultString() {
		return mFaultString;
	}

	public void setFaultString(String data) {
		mFaultString = data;
	}

	public String getFaultActor() {
		return mFaultActor;
	}

	public void setFaultActor(String data) {
		mFaultActor = data;
	}

	// The Faults list - list of the fault data.
	protected List mFaultVector = new ArrayList();

	// Module Name
	protected String mModuleName = null;

	// Operation Name
	protected String mOperationName = null;

	// SubOperation Name - optional
	protected String mSubOperationName = null;

	// Client Tool
	protected String mClientTool = null;

	// Client Version
	protected String mClientVersion = null;

	// Invoked Time
	protected String mInvokedTime = null;

	// SOAPFaultCode
	protected String mSOAPFaultCode = null;

	// FaultString
	protected String mFaultString = null;

	// FaultActor
	protected String mFaultActor = null;

}
