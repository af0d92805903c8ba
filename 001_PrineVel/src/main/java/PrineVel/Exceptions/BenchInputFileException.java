package PrineVel.Exceptions;

/**
 * Input file error raised by benchmark code.
 */
public class BenchInputFileException	extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	public BenchInputFileException()
	{
		super();
	}

		public BenchInputFileException(String errorMessage)
	{
		super();
		// The message is stored in the inherited errorMessage field after the no-argument
		// constructor runs, instead of through super(errorMessage).
		this.errorMessage = errorMessage;
	}



	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

}
