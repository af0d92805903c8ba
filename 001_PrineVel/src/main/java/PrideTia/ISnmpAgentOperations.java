package PrideTia;

/**
 * Operations that an ISnmpAgent servant implements and that its stub forwards.
 */
public interface ISnmpAgentOperations
{
  /**
   * testAlive returns nothing, while IisAlive returns a boolean.
   */
  void testAlive ();
  void IshutdownImmediate ();
  boolean IisAlive ();
} // interface ISnmpAgentOperations
