package Server.RepositoryServices;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.IdlCache;

import PrideTia.ICxServerError;
import PrideTia.IReposStringEnum;
import PrideTia.IReposStringEnumHelper;
import PrideTia.IReposStringEnumPOA;

import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;

import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * CORBA enumeration over strings. Instances are created only through createIReposStringEnum, so
 * each one is activated and tied to a session.
 */
public class IdlReposStringEnum extends IReposStringEnumPOA {
  /** copyright statement.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

  /** reference to an object that implements an enumeration.
   */
  private Enumeration enum_;

  /** used to construct this object.
   * @param theEnum the object representing an enumeration.
   */  
  private IdlReposStringEnum(Enumeration theEnum) {
    enum_ = theEnum;
  }

  /** returns an object reference to a new IdlReposStringEnum object.
   * @param theEnum the object representing an enumeration.
   * @throws ServantNotActive
   * @throws WrongPolicy
   * @returns an object reference to a new IDlReposStringEnum object.
   */
  public static IReposStringEnum createIReposStringEnum(Enumeration theEnum,
                                                 CwSessionContext mySessionContext )
                                                 throws ServantNotActive,
                                                        WrongPolicy {
    // servant_to_reference activates the servant implicitly on the root POA, which must allow
    // implicit activation or WrongPolicy is thrown.
    IReposStringEnum er = IReposStringEnumHelper.narrow
                            (CxCorbaConfig.getRootPOA().
                              servant_to_reference( new IdlReposStringEnum
                                                        ( theEnum ) ) );
    // The reference is released together with the session.
    IdlCache.addToCleanup( mySessionContext, er );
    return er;
  }

  /** returns true only when this enumeration has more elements; returns false
   * otherwise.
   * @return true only when this enumeration has more elements; false otherwise.
   */
  public final boolean IhasMoreElements() {
    return enum_.hasMoreElements();
  }

  /** returns the next element of this enumeration.
   * @return the next String element of this enumeration.
   * @throws ICxServerError
   */
  public final String InextElement() throws ICxServerError {
    try {
      // Null elements are sent as "" because IDL strings cannot be null; non-String elements
      // surface as ICxServerError.
      String en = (String) enum_.nextElement();
      return (en != null) ? en : "" ;
    }
    catch (Exception e) {
      throw new ICxServerError(e.toString(), 0);
    }
  }

  /** gets the enum value for this IReposStringEnum object.
   * @return the enum value.
   */
  public Enumeration getEnum() {
    return enum_;
  }

  /** sets a new value for the enum value for this IReposStringEnum
   * object.
   * @param theEnum the new enum value.
   */
  public void setEnum(Enumeration theEnum) {
    enum_ = theEnum;
  }
}
