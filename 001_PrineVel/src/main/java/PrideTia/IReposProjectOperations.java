package PrideTia;

/**
 * Operations that an IReposProject servant implements and its stub forwards.
 */
public interface IReposProjectOperations
{
  /**
   * Content travels as a wide string. Name and structure version use plain strings.
   */
  void IsetContent (String content);
  java.lang.String IgetContent ();
  void Isave () throws PrideTia.ICwServerException;
  String IgetName ();
  String IgetStructureVersion ();
  void IsetStructureVersion (java.lang.String version) throws PrideTia.ICwServerException;
  PrideTia.ProjElementId[] IgetElementsInfo ();
} // interface IReposProjectOperations
