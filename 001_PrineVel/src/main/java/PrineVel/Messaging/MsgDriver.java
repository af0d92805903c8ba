package PrineVel.Messaging;

import PrineVel.Configurable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.MQSeries.CxMQSession;
import PrineVel.Messaging.Tibco.TIBCOSession;
import PrineVel.Tracing.TraceObject;

/**
 * <h1>Overview</h1>
 * <p>
 * The <CODE>MsgDriver</CODE> class drives the messaging subsystem.  It
 * creates the messaging session for the MESSAGING_TYPE configured in the
 * MESSAGING section (TIB/RV or MQSERIES).
 */
public class MsgDriver implements Configurable
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";

	public static final String SUBSYSTEM_NAME = "MESSAGING";
	public static final String MESSAGING_TYPE = "MESSAGING_TYPE";
    public static final String MQSERIES_PERSISTENCE = "MQSERIES.PERSISTENCE_TYPE";
    public static final String MQSERIES_PERSISTENT_STORAGE = "PERSISTENT_STORAGE";
    public static final String MQSERIES_MESSAGING_QUEUE = "MESSAGING_QUEUE";
    public static final String TIBCO = "TIB/RV";
    public static final String MQSERIES = "MQSERIES";

	private static final int UNKNOWN_MESSAGING_TYPE = 0;
	private static final int TIBCO_TYPE             = 1;
	private static final int MQSERIES_TYPE          = 2;

	/**
	 * Shared by every driver instance and by MsgUtil; it is set lazily by createSession, so
	 * tracing calls made before then use a null reference.
	 */
	public static TraceObject myTrace = null;

	/**
	 * This field is what recoverEvents uses; createSession assigns it.
	 */
	DataCommSession session;

	// Constructor
	//
	public MsgDriver() throws MsgDrvException
	{
	}


	
	public void recoverEvents() throws MsgDrvException
	{
		session.recoverEvents();
	}

	  
  /**
   * Defaults to a non-flagged synchronous-send session.
   */
  public DataCommSession createSession(String asiName) throws MsgDrvException
  { return createSession(asiName, false, PacketSyncDrvInterface.PROTOOL_SEND_SYNCHRONOUS);
  }

	/**
	 * This method is used to create an instance of the messaging driver.
	 * The driver determines which messaging driver is configured, and then
	 * invokes a <CODE>createSession</CODE> method.
	 *
	 * @return The DataCommSession instance of the connection.
	 * @throws MsgDrvException If any error occurs.
	 */
	public DataCommSession createSession(String asiName, boolean transacted, int presistence) 
        throws MsgDrvException
  {
		// Get the Messaging Type
		//
		if (null == myTrace)
		{
			myTrace = CxContext.trace.getMyTraceObject(SUBSYSTEM_NAME);
		}

    session = null;
		// An unknown type throws inside getMsgDrvType, so the default branch is reached only if a
		// new type constant is added without a case.
		switch (getMsgDrvType())
		{
			case TIBCO_TYPE:
				if (myTrace.isEnabled())
				{
					CxContext.trace.write(
						SUBSYSTEM_NAME, "   ",
						CxContext.msgs.generateMsg(9023, 1, TIBCO, asiName).getMsg());
				}
				session = new TIBCOSession();
				break;
			case MQSERIES_TYPE:
				if (myTrace.isEnabled())
				{
					CxContext.trace.write(
						SUBSYSTEM_NAME, "   ",
						CxContext.msgs.generateMsg(9023, 1, MQSERIES, asiName).getMsg());
				}
				session = new CxMQSession();
				break;
			default:
				break;
		}
    
    // The session's own createSession opens the connection; construction alone does not.
    session.createSession(asiName, transacted, presistence);
    return session;
  }

	/**
	 * A missing MESSAGING_TYPE attribute logs a message and falls back to MQSERIES. An
	 * unrecognized value throws instead. The match is case-sensitive.
	 */
	private static int getMsgDrvType() throws MsgDrvException
	{
		String msgType = null;

		try
		{
			msgType = CxContext.config.getAttrValue(SUBSYSTEM_NAME, MESSAGING_TYPE);
		}
		catch (CxConfigException ex)
		{
			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(9024, 4));
			return MQSERIES_TYPE;
		}

		if (msgType.equals(TIBCO))
		{
			return TIBCO_TYPE;
		}
		else if (msgType.equals(MQSERIES))
		{
			return MQSERIES_TYPE;
		}
		else
		{
			MsgDrvException ex = new MsgDrvException(
				CxContext.msgs.generateMsg(9000, 9, msgType));
			throw(ex);
		}
	}

	/**
	 * This method gets the current type of messaging.
	 *
	 * @return A string containing the type of MESSAGING_TYPE.
	 */
	public static final String getMessaging()
	{
		// Get the Messaging Type
		//
		String msgType = null;
		try
		{
			msgType = CxContext.config.getAttrValue(SUBSYSTEM_NAME, MESSAGING_TYPE);
		}
		catch (CxConfigException ex)
		{
			// This silent fallback matches getMsgDrvType, but no message is logged here.
			return MQSERIES;
		}
		return msgType;
	}

	public final void upgradeConfig(
		CxVersion from, CxVersion to)
			throws CxUpgradeFailureException
	{
	}

  /**
   * Returns true only for MQSERIES when PERSISTENCE_TYPE is absent or differs from
   * PERSISTENT_STORAGE. It returns false for TIB/RV and for a bad configuration.
   */
  public static boolean getWIPStorageType()
  {
    int messagingType;
    try
    {
      messagingType = getMsgDrvType();
    }
    catch(MsgDrvException e)
    {
      return false;
    }

    if (messagingType == TIBCO_TYPE)
      return false;
    if (messagingType != MQSERIES_TYPE)
      return false;
    
    String storageType = null;
    try
    {
      storageType = CxContext.config.getAttrValue(SUBSYSTEM_NAME, MQSERIES_PERSISTENCE);
    }
    catch (CxConfigException ex)
    {
      return true;
    }

    if (storageType.equals(MQSERIES_PERSISTENT_STORAGE))
    { 
      return false;
    }
    return true;
  }
}
