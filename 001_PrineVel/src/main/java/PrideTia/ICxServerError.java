package PrideTia;

/**
 * User exception that server operations raise, with a message and a message number. The helper
 * marshals them in that field order.
 */
public final class ICxServerError
	extends org.omg.CORBA.UserException
	implements org.omg.CORBA.portable.IDLEntity
{
	/** Error message text. */
	public String IerrorMessage = "";
	/** Error number code. */
	public int IerrorNumber = 0;

	/**
	 * The default instance has an empty message and number 0. Both constructors hand UserException
	 * the helper's repository id.
	 */
	public ICxServerError()
	{
		super( ICxServerErrorHelper.id() );
	}

	public ICxServerError(String _IerrorMessage, int _IerrorNumber)
	{
		super(ICxServerErrorHelper.id());
		IerrorMessage = _IerrorMessage;
		IerrorNumber = _IerrorNumber;
	}
}
