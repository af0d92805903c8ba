package PrideTia;

/**
 * Operations that an IRange servant implements and that its stub forwards.
 */
public interface IRangeOperations
{
  /**
   * Read-only attributes, fetched by the skeleton as _get_minValue and _get_maxValue.
   */
  int minValue ();
  int maxValue ();
} // interface IRangeOperations
