package PrideTia;

/**
 * Operations that an IRTEMethodState servant implements and that its stub forwards.
 */
public interface IRTEMethodStateOperations
{
  /**
   * Read-only attributes; the skeleton receives them as _get_ operations.
   */
  java.lang.String IrteMethodName ();
  int IrteMethodStateValue ();
  int Istatus ();
} // interface IRTEMethodStateOperations
