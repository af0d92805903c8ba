package PrideTia;

/**
 * User exception carrying a message, a number and flags. The helper marshals them in that field
 * order.
 */
public final class ICwSecurityException
	extends org.omg.CORBA.UserException
	implements org.omg.CORBA.portable.IDLEntity
{
	//
	//	Members
	//
	/** Error message text. */
	public String IerrorMessage = "";
	/** Error number code. */
	public int IerrorNumber = 0;
	/** Exception flags. */
	public int IexceptionFlags = 0;
	//
	//	Constructors
	//
	/**
		Constructs an anonymous default instance of ICwSecurityException.
	 */
	public ICwSecurityException()
	{
		// The repository id becomes the detail message, so getMessage returns the id.
		super( ICwSecurityExceptionHelper.id() );
	}
	/**
		Constructor which permits the setting of all data members.
		@param _IerrorMessage Error message text.
		@param _IerrorNumber Error number code.
		@param _IexceptionFlags Exception flags.
	 */
	public ICwSecurityException(String _IerrorMessage, int _IerrorNumber, int _IexceptionFlags)
	{
		super(ICwSecurityExceptionHelper.id());
		IerrorMessage = _IerrorMessage;
		IerrorNumber = _IerrorNumber;
		IexceptionFlags = _IexceptionFlags;
	}
	/**
		Constructs an instance of ICwSecurityException with a custom message included in the detail message.
		@param reason Custom message to be added to the detail message.
		@param _IerrorMessage Error message text.
		@param _IerrorNumber Error number code.
		@param _IexceptionFlags Exception flags.
	 */
	public ICwSecurityException(String reason, String _IerrorMessage, int _IerrorNumber, int _IexceptionFlags)
	{
		// The detail message is the id, two spaces, then the reason. With reason "x" it reads
		// "IDL:PrideTia/ICwSecurityException:1.0  x".
		super(ICwSecurityExceptionHelper.id() + "  " + reason);
		IerrorMessage = _IerrorMessage;
		IerrorNumber = _IerrorNumber;
		IexceptionFlags = _IexceptionFlags;
	}
}
