package PrineVel;

import PrineVel.Exceptions.InterchangeExceptions;

public class CxExceptionObject 
{
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";

	//Define all instance variables
	private String msgTag;
	private int msgNumber;
	private int msgType;
	private String msg;
	private String expl;
	protected String mExceptionStackString = null;
	protected int mMaxExceptionLoggingCount = 0;
	
	/*****************************************************************************
	*
	*  CxExceptionObject
	*
	*  Constructor
	*
	*  Results:  None
	*
	***************************************************************************/

	public CxExceptionObject(String tag, int number, int type, String msg)
	{
		//Assign values to instance variables
		msgTag = tag;
		msgNumber = number;
		msgType = type;
		this.msg = msg;
		// expl starts as an empty string, never null.
		expl = "";
	}


	/*****************************************************************************
	*
	*  getMsgTag
	*
	*  Retrieves message tag
	*
	*  Results:  Returns message tag from exception object
	*
	***************************************************************************/

	public String getMsgTag()
	{
		return (msgTag);
	}


	/*****************************************************************************
	*
	*  getMsgNumber
	*
	*  Retrieves message number
	*
	*  Results:  Returns message number from exception object
	*
	***************************************************************************/

	public int getMsgNumber()
	{
		return (msgNumber);
	}


	/*****************************************************************************
	*
	*  getMsg
	*
	*  Retrieves message
	*
	*  Results:  Returns message from exception object
	*
	***************************************************************************/

	public String getMsg()
	{
		return (msg);
	}


	/*****************************************************************************
	*
	*  getFormattedMsg
	*
	*  Retrieves properly formatted message
	*
	*  Results:  Returns properly formatted message
	*
	***************************************************************************/

	public String getFormattedMsg()
	{
		// Needs CxContext.msgs to be set, or this throws NullPointerException. An example result
		// is "[Type: <prefix>] [MsgID: 13202] [Mesg: text] ".
		return("[Type: " +
				CxContext.msgs.getMsgPrefix(getMsgType()) +
				"] " +
				"[MsgID: " +
				(new Integer(getMsgNumber())).toString() +
				"] " +
				"[Mesg: "+
				getMsg()+
				"] "
			);
	}


	/*****************************************************************************
	*
	*  setMsg
	*
	*  Sets message
	*
	*  Results:  None
	*
	***************************************************************************/

	public void setMsg(String msg) 
    {
		this.msg = msg;
	}
	
	/**
	 * Retrieves the message type referenced by this exception object
	 */
	public int getMsgType()
	{
		return (this.msgType);
	}
	
	public void setMsgType(int type)
	{
		this.msgType = type;
	}
	
	public void setExpl(String expl)
	{
		this.expl = expl;
	}
	
	public String getExpl()
	{
		return expl;
	}

	 /**
     * Method getExceptionStackString.
     * @return String
     */
    public String getExceptionStackString() {
        return mExceptionStackString;
    }
 /**
    * Method setExceptionStackString.
    * @param pString String stack
    */
    public void setExceptionStackString(String pString) {
   	
        mExceptionStackString = pString;
    }
    
    /**
    * Sets the ExceptionStackString.
    * @param e Throwable object
    */
    public void setExceptionStackString(Throwable e) 
    {
		if (null == e)
		{
			mExceptionStackString = null;
			return;
	    }
	    // An inner InterchangeExceptions passes on its own stack string. If it has none, the field
	    // becomes null here.
	    if (e instanceof InterchangeExceptions)
	    {
			mExceptionStackString = ((InterchangeExceptions)e).getExceptionObject().getExceptionStackString();
		}
	    // The field's current value, which may come from an earlier call, decides the branch. When
	    // inner tracing is on, this throwable's trace is appended after the marker. Otherwise the
	    // field is replaced by the trace of e alone. CxContext.log must be set whenever the field
	    // is non-null.
	    if (mExceptionStackString != null && CxContext.log.isInnerStackTracingEnabled()) 
	    {
			StringBuffer sb = new StringBuffer(mExceptionStackString);
			sb.append("\n Inner Stack Trace --> \n");
			//this gets the inner stack trace
			sb.append(CxLogging.getStackTraceString(e));
			mExceptionStackString = sb.toString();
		}
	    else
	    {
				mExceptionStackString = CxLogging.getStackTraceString(e);
	    }
    }
    
    /**
     * Method setLoggedCount.
     * <i>Sets the number of times this exception has been logged.</i>
     * <br>
     * @param pCount The number of times to set the MaxExceptionLoggingCount to.
     *
     * @return int the number of times this MaxExceptionLoggingCount has currently been set to.
     */
    public int setLoggedCount(int pCount)
    {
		// Negative counts are ignored and the current count is returned unchanged.
		if (pCount >= 0)
		{
		    mMaxExceptionLoggingCount = pCount;
		}
		return mMaxExceptionLoggingCount;
    }
    
    /**
     * Method incrementLoggedCount.
     * <i>Increments the number of times this exception has been logged.</i>
     *
     * @return int the number of times this MaxExceptionLoggingCount has currently been set to.
     */
    public int incrementLoggedCount()
    {
    	mMaxExceptionLoggingCount++;
	return mMaxExceptionLoggingCount;
    }
    
    /**
     * Method decrementLoggedCount.
     * <i>Decrements the number of times this exception has been logged.</i>
     *
     * @return int the number of times this MaxExceptionLoggingCount has currently been set to.
     */
    public int decrementLoggedCount()
    {
		// There is no lower bound, so repeated calls can make the count negative.
		mMaxExceptionLoggingCount--;
	return mMaxExceptionLoggingCount;
    }
	
}
