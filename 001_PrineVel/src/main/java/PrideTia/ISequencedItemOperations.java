package PrideTia;

/**
 * Operations that an ISequencedItem servant implements and that its stub forwards.
 */
public interface ISequencedItemOperations
{
  /**
   * Every getter returns a String, including IgetIsSync and IgetTime.
   */
  String IgetName ();
  String IgetExecUnitName ();
  String IgetVerb ();
  String IgetBusObjKeys ();
  String IgetSleepingThread ();
  String IgetRunningThread ();
  String IgetIsSync ();
  String IgetTime ();
} // interface ISequencedItemOperations
