package PrineVel.Dtp;

import Collaboration.BusObj;

import PrineVel.BusinessObject;

import java.util.Locale;

/**
 * The context of one map execution, kept in the execution context under "MAPCONTEXT": who
 * started the map (e.g. "CONSUME", "DELIVERBUSOBJ"), the connector, the locale of the
 * result, the original request and generic business objects, and the map trace level.
 */
public class MapExeContext
{
	/**
	 * All fields are null, and traceLevel 0, until set.
	 */
	private String initiator;
	private String connName;
	private Locale locale;
	private BusObj originalRequestBO;
	private BusObj genericBO;
	private int traceLevel;

	public String getInitiator()
	{
		return initiator;
	}

	public void setInitiator(String initiator)
	{
		this.initiator = initiator;
	}

	public String getConnName()
	{
		return connName;
	}

	public void setConnName(String connName)
	{
		this.connName = connName;
	}

	public Locale getLocale()
	{
		return locale;
	}

	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}

	public BusObj getOriginalRequestBO()
	{
		return originalRequestBO;
	}

	public void setOriginalRequestBO(BusinessObject bo)
	{
		// Wraps the object in a new BusObj. The getter returns that wrapper, and null clears it.
		originalRequestBO = bo == null ? null : new BusObj(bo);
	}

	public BusObj getGenericBO()
	{
		return genericBO;
	}

	public void setGenericBO(BusinessObject bo)
	{
		genericBO = bo == null ? null : new BusObj(bo);
	}

	public int getTraceLevel()
	{
		return traceLevel;
	}

	public void setTraceLevel(int traceLevel)
	{
		this.traceLevel = traceLevel;
	}

	/**
	 * A new context with the same values; the business objects are shared.
	 */
	public MapExeContext copyOf()
	{
		// Setting a field on the copy leaves this context unchanged, but the wrapped business
		// objects are the same instances.
		MapExeContext copy = new MapExeContext();
		copy.initiator = initiator;
		copy.connName = connName;
		copy.locale = locale;
		copy.originalRequestBO = originalRequestBO;
		copy.genericBO = genericBO;
		copy.traceLevel = traceLevel;
		return copy;
	}
}
