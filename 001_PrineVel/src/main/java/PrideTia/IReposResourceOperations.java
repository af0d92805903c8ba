package PrideTia;

/**
 * Operations that an IReposResource servant implements and its stub forwards.
 */
public interface IReposResourceOperations
{
  /**
   * Iname, IownerName and IownerType have getters only, so the skeleton maps only _get_ names for
   * them.
   */
  java.lang.String Iname ();
  java.lang.String IownerName ();
  java.lang.String IownerType ();
  /**
   * Ivalue is a read-write int that crosses the wire as a 32-bit IDL long in both directions.
   */
  int Ivalue ();
  void Ivalue (int _slot_Ivalue);
  /**
   * These three operations can throw ICwServerException. The skeleton returns it to the caller as
   * an exception reply rather than a normal one.
   */
  PrideTia.IResourcePoolAllocation[] IgetResourcePoolAllocation () throws PrideTia.ICwServerException;
  void IsetResourcePoolAllocation (PrideTia.IResourcePoolAllocation[] allocations) throws PrideTia.ICwServerException;
  void Isave () throws PrideTia.ICwServerException;
} // interface IReposResourceOperations
