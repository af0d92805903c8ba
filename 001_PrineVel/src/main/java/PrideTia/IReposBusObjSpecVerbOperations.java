package PrideTia;

/**
 * Operations that an IReposBusObjSpecVerb servant implements and its stub forwards.
 */
public interface IReposBusObjSpecVerbOperations
{
  /**
   * Each attribute has a getter and a setter overload. The skeleton maps them to the _get_ and
   * _set_ request names.
   */
  String Iname ();
  void Iname (String newIname);
  boolean IsubscribesEvents ();
  void IsubscribesEvents (boolean newIsubscribesEvents);
  /**
   * IappSpecificInfo travels as a wide string, while Iname and IscenarioName travel as plain
   * strings.
   */
  String IappSpecificInfo ();
  void IappSpecificInfo (String newIappSpecificInfo);
  String IscenarioName ();
  void IscenarioName (String newIscenarioName);
} // interface IReposBusObjSpecVerbOperations
