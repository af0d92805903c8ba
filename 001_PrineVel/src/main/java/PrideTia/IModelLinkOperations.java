package PrideTia;

/**
 * Operations that an IModelLink servant implements and that its stub forwards.
 */
public interface IModelLinkOperations extends IModelActivityElementOperations
{
  /**
   * All six values are narrow strings on the wire. IsetEvent's parameter is named newId.
   */
  void IsetEvent (String newId);
  String IgetEvent ();
  void IsetGuardCondition (String newGuardCondition);
  String IgetGuardCondition ();
  void IsetExceptionName (String newExceptionName);
  String IgetExceptionName ();
} // interface IModelLinkOperations
