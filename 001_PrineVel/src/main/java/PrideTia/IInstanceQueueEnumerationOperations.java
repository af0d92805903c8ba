package PrideTia;

/**
 * Operations of a remote enumeration of ISequencedItem values, walked with IhasMoreElements and
 * InextElement.
 */
public interface IInstanceQueueEnumerationOperations
{
  /**
   * Callers test this before each InextElement call to walk the enumeration.
   */
  boolean IhasMoreElements ();
  ISequencedItem InextElement ();
} // interface IInstanceQueueEnumerationOperations
