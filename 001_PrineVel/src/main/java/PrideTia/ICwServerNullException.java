package PrideTia;

/**
 * User exception raised when a requested server object is not there; it has the same fields as
 * ICwServerException.
 */
public final class ICwServerNullException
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
	public ICwServerNullException()
	{
		super( ICwServerNullExceptionHelper.id() );
	}

	/**
	 * Every argument is stored as given, with no checks, so a null message stays null.
	 */
	public ICwServerNullException(String _IerrorMessage, int _IerrorNumber, int _IexceptionFlags, int _Istatus)
	{
		super(ICwServerNullExceptionHelper.id());
		IerrorMessage = _IerrorMessage;
		IerrorNumber = _IerrorNumber;
		IexceptionFlags = _IexceptionFlags;
		Istatus = _Istatus;
	}
}
