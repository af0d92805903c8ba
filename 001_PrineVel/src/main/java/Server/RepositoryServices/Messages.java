package Server.RepositoryServices;

/** The messages associated with an exception are listed here.
 */
public interface Messages {

  String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

  /** Unable to register an accessor.
   */
  int UNABLE_TO_REGISER_ACCESSOR            =   2004;

}
