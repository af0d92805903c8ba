package PrideTia;

/**
 * Operations that an IobjectUpdateCallback servant implements and that its stub forwards.
 */
public interface IobjectUpdateCallbackOperations
{
  String IgetClientID ();
  /**
   * Both operations belong to the callback; InotifyCallback receives one IobjectUpdateDef per
   * call.
   */
  void InotifyCallback (PrideTia.IobjectUpdateDef objectUpdate);
} // interface IobjectUpdateCallbackOperations
