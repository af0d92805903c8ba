package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposScenario;
import PrideTia.IReposScenarioEnumPOA;

import java.util.Enumeration;

import org.omg.CORBA.SystemException;

/**
 * CORBA enumeration servant. The wrapped Enumeration must already yield IReposScenario references.
 */
public class IdlReposScenarioEnum extends IReposScenarioEnumPOA {
  /** copyright statement.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

  /** reference to an object that implements an enumeration.
   */
  private Enumeration enum_;

  /** used to construct object references for IReposScenarioenum objects.
   * @param pEnum the object representing an enumeration.
   */
  public IdlReposScenarioEnum(Enumeration pEnum) {
    enum_ = pEnum;
  }

  /** returns true only when this enumeration has more elements; returns false
   * otherwise.
   * @return true only when this enumeration has more elements; false otherwise.
   * @throws SystemException
   */
  public boolean IhasMoreElements() throws SystemException {
    return enum_.hasMoreElements();
  }

  /** returns the next element of this enumeration.
   * @return the next IReposScenario element of this enumeration.
   * @throws SystemException
   * @throws ICxServerError
   */
  public IReposScenario InextElement() throws SystemException, ICxServerError {
    try {
      // A wrong element type or an exhausted enumeration is reported to the client as
      // ICxServerError holding the exception text.
      return ((IReposScenario) enum_.nextElement());
    }
    catch (Exception e) {
      throw new ICxServerError(e.toString(), 0);
    }
  }

  /** gets the enum value for this IReposScenarioEnum object.
   * @return the enum value.
   */
  public Enumeration getEnum() {
    return enum_;
  }

  /** sets a new value for the enum value for this IReposScenarioEnum
   * object.
   * @param pEnum the new enum value.
   */
  public void setEnum(Enumeration pEnum) {
    enum_ = pEnum;
  }
}
