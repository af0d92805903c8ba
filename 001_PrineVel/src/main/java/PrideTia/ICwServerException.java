package PrideTia;

/**
 * User exception carrying a message, a number, flags and a status. The helper marshals them in that
 * field order.
 */
public final class ICwServerException
	extends org.omg.CORBA.UserException
	implements org.omg.CORBA.portable.IDLEntity
{
	/** Error message text. */
	public String IerrorMessage = "";
	/** Error number code. */
	public int IerrorNumber = 0;
	/** Exception flags. */
	public int IexceptionFlags = 0;
	/** Status code. */
	public int Istatus = 0;
	/**
	 * The fields keep their defaults, an empty message and three zeros. Both constructors give
	 * UserException the helper's repository id as its message.
	 */
	public ICwServerException()
	{
		super( ICwServerExceptionHelper.id() );
	}

	/**
	 * Every argument is stored as given, with no checks, so a null message stays null.
	 */
	public ICwServerException(String _IerrorMessage, int _IerrorNumber, int _IexceptionFlags, int _Istatus)
	{
		super(ICwServerExceptionHelper.id());
		IerrorMessage = _IerrorMessage;
		IerrorNumber = _IerrorNumber;
		IexceptionFlags = _IexceptionFlags;
		Istatus = _Istatus;
	}
}
