package PrideTia;

/**
 * Operations of a binary or text object kept in the repository for a component.
 */
public interface IReposBlobOperations
{
  /**
   * Only IgetBlob throws ICwServerNullException. The setters for blob, text, id and flags declare
   * no exception at all.
   */
  void IsetBlob (byte[] blob);
  void IsetText (String text);
  void IsetComponentType (String componentType) throws ICwServerException;
  String IgetComponentType ();
  void IsetId (String id);
  String IgetId ();
  void IsetDataType (int dataType) throws ICwServerException;
  int IgetDataType ();
  void IsetFlags (int flags);
  int IgetFlags ();
  void Isave () throws ICwServerException;
  void Iupdate () throws ICwServerException;
  void Idelete () throws ICwServerException;
  void Iretrieve () throws ICwServerException;
  String IgetText ();
  byte[] IgetBlob () throws ICwServerNullException;
} // interface IReposBlobOperations
