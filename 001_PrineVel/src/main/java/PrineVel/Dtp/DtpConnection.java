package PrineVel.Dtp;

import PrineVel.PersistentServices.PersistentSession;

/**
 * A connection that maps and relationships use to reach an external data store, through the
 * persistent session that it holds.
 */
public class DtpConnection
{
	private PersistentSession ps;

	public DtpConnection(PersistentSession ps)
	{
		// The session is held as given, not copied, so callers share it.
		this.ps = ps;
	}

	public PersistentSession getPs()
	{
		return ps;
	}
}
