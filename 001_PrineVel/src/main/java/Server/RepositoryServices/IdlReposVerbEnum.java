package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposBusObjSpecVerb;
import PrideTia.IReposVerbEnumPOA;

import java.util.Enumeration;

/**
 * CORBA enumeration servant. The wrapped Enumeration must yield IReposBusObjSpecVerb references.
 */
public class IdlReposVerbEnum extends IReposVerbEnumPOA {
  /** copyright statement.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

  /** reference to an object that implements an enumeration.
   */
  private Enumeration enum_;

  /** used to construct IdlReposVerbEnum objects.
   * @param pEnum the object representing an enumeration.
   */
  public IdlReposVerbEnum(Enumeration pEnum) {
    enum_ = pEnum;
  }

  /** returns true only when this enumeration has more elements; returns false
   * otherwise.
   * @return true only when this enumeration has more elements; false otherwise.
   */
  public final boolean IhasMoreElements() {
    return enum_.hasMoreElements();
  }

  /** returns the next element of this enumeration.
   * @return the next IReposBusObjSpecVerb element of this enumeration.
   * @throws ICxServerError
   */
  public final IReposBusObjSpecVerb InextElement() throws ICxServerError {
    try {
      // A cast failure or exhaustion is wrapped in ICxServerError.
      return ((IReposBusObjSpecVerb) enum_.nextElement());
    }
    catch (Exception e) {
      throw new ICxServerError(e.toString(), 0);
    }
  }

  /** gets the enum value for this IdlReposVerbEnum object.
   * @return the enum value.
   */
  public Enumeration getEnum() {
    return enum_;
  }

  /** sets a new value for the enum value for this IdlReposVerbEnum
   * object.
   * @param pEnum the new enum value.
   */
  public void setEnum(Enumeration pEnum) {
    enum_ = pEnum;
  }
}
