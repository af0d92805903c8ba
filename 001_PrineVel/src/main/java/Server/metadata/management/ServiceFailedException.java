package Server.metadata.management;

/**
 * A runtime exception used by validators to notify a service that
 * the purpose of the service has failed.
 * This is typically thrown when error checking is done and it is not
 * productive to continue with the processing. Because it is unchecked,
 * callers can catch it behind the scenes and just return instead of
 * bailing out completely.
 */
class ServiceFailedException 
   extends RuntimeException
{
   /**
    * Unchecked, so it can pass through process() methods without being declared. Whoever throws it
    * has already written the error into the report.
    */
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

   ServiceFailedException()
   {
   } // end constructor

   ServiceFailedException(String s)
   {
      super(s);
   } // end constructor
} // end class ServiceFailedException
