/*
 * Holds a four-part call context (UUID, calling collaboration name, calling scenario name, integer
 * scenario state) and converts it to and from colon-separated text. One constructor parses a
 * cookie string and the other sets the fields directly through setLLBPCookie. The parser only
 * accepts strings starting with LLBP_PREFIX. toString writes the four values without that prefix,
 * so its output needs the prefix put in front before it can be parsed again.
 */
package PrineVel.Messaging;

import java.util.StringTokenizer;

public class MsgCookieContext
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	private String m_uuid;
	private String m_callingCollabName;
	private String m_callingScenarioName;
	private int    m_callingScenarioState;

	/**
	 * The same delimiter is used by toString to join the fields and by parseCookie to split them,
	 * so a colon inside any name shifts every later field.
	 */
	private final String LC_DELIMITER     = ":";
	final private String LLBP_PREFIX      = "ConsumeAsyncRequest";

	public MsgCookieContext(
		String cookie)
	{
		parseCookie(cookie);
	}

	public MsgCookieContext(
		String uuid,
		String callingCollabName,
		String callingScenarioName,
		int callingScenarioState)
	{
		setLLBPCookie
		(
			uuid,
			callingCollabName,
			callingScenarioName,
			callingScenarioState
		);
	}

	public void setUUID(
		String uuid)
	{
		m_uuid = uuid;
	}

	public String getUUID()
	{
		return m_uuid;
	}

	public void setLLBPCookie(
		String uuid,
		String callingCollabName,
		String callingScenarioName,
		int callingScenarioState)
	{
		m_uuid = uuid;
		m_callingCollabName = callingCollabName;
		m_callingScenarioName = callingScenarioName;
		m_callingScenarioState = callingScenarioState;
	}

	public String getCollabName()
	{
		return m_callingCollabName;
	}

	public String getScenarioName()
	{
		return m_callingScenarioName;
	}

	public int getScenarioState()
	{
		return m_callingScenarioState;
	}

	public String toString()
	{
		return m_uuid + LC_DELIMITER +
			m_callingCollabName + LC_DELIMITER +
			m_callingScenarioName + LC_DELIMITER +
			m_callingScenarioState;
	}

	/**
	 * Parses the cookie.  If any part of it is unavailable, then
	 * the corresponding values are unchanged.
	 */
	private void parseCookie(
		String cookie)
	{
		// On a null or unprefixed cookie every field keeps its default: null strings and state 0.
		if (cookie == null ||
			!cookie.startsWith(LLBP_PREFIX))
		{
			return;
		}

		String cookieAfterPrefix = cookie.substring(LLBP_PREFIX.length());
		// StringTokenizer collapses adjacent colons and skips empty fields. For example,
		// "ConsumeAsyncRequestu1:CollabX:ScenY:3" gives uuid "u1", collab "CollabX", scenario
		// "ScenY" and state 3, while "ConsumeAsyncRequestu1::ScenY" puts "ScenY" into the
		// collaboration name.
		StringTokenizer st = new StringTokenizer(cookieAfterPrefix, LC_DELIMITER);

		if (st.hasMoreTokens())
		{
			m_uuid = st.nextToken();
		}

		if (st.hasMoreTokens())
		{
			m_callingCollabName = st.nextToken();
		}

		if (st.hasMoreTokens())
		{
			m_callingScenarioName = st.nextToken();
		}

		if (st.hasMoreTokens())
		{
			String callingScenarioStateStr = st.nextToken();

			try
			{
				// A non-numeric fourth token leaves the state unchanged, and any tokens after the
				// fourth are ignored.
				m_callingScenarioState = Integer.parseInt(callingScenarioStateStr);
			}
			catch (NumberFormatException ex)
			{
			}
		}
	}
}
