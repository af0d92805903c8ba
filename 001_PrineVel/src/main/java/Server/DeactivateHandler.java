package Server;

/**
 * An event handler class for the deactivate event.
 *
 */
public class DeactivateHandler
{
  public static final String COPYRIGHT =
    "(C) Copyright IBM Corporation 1997, 2003.";
  
  /**
   * This field is only stored here and is never read.
   */
  private String name;


  /**
   * Constructs a deactivate handler for the named collaboration.
   *
   * @param  name the collaboration name
   */
  public DeactivateHandler(String name)
  {
    this.name = name;
  }

}
