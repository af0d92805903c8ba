package PrideTia;

/**
 * Operations that an IOadTrigger servant implements and that its stub forwards.
 */
public interface IOadTriggerOperations
{
  /**
   * Neither operation takes arguments or returns a value, so requests carry no body.
   */
  void start ();
  void testAlive ();
} // interface IOadTriggerOperations
