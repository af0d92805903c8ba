package PrideTia;

/**
 * Operations that an IModelActivityElement servant implements and that its stub forwards.
 */
public interface IModelActivityElementOperations
{
  /**
   * Type and id are plain ints, and no range is fixed here.
   */
  int IgetType ();
  int IgetId ();
  void IsetLabel (String newId);
  String IgetLabel ();
  void IsetDescription (String newDescription);
  String IgetDescription ();
} // interface IModelActivityElementOperations
