package Server.RepositoryServices;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IModelScenario;
import PrideTia.IModelScenarioHelper;
import PrideTia.IReposPropEnum;
import PrideTia.IReposPropEnumHelper;
import PrideTia.IReposProperty;
import PrideTia.IReposPropertyHelper;
import PrideTia.IReposScenarioPOA;

import Server.OrbObjActivator;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * CORBA servant wrapping a ReposScenario. Every IDL object it creates is registered against the
 * session so it can be released with that session.
 */
public class IdlReposScenario extends IReposScenarioPOA {
  /** copyright statement.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

  /** reference to ReposScenario object.
   */
  private ReposScenario reposScenario;

  /** reference to CwSessionContext object.
   */
  private CwSessionContext mySessionContext;

  /** used to construct object references for IReposScenario objects.
   * @throws SystemException
   */
  public IdlReposScenario() throws SystemException {
  }

  /** used to construct object references for IReposScenario objects.
   * @param iScenario the ReposScenario object associated with
   *                  the object to be created.
   * @param pSessionContext the CwSessionContext that is associated
   *                        with this object.
   * @throws SystemException
   */
  public IdlReposScenario(ReposScenario iScenario,
                          CwSessionContext pSessionContext)
                          throws SystemException {
    // Both fields stay null after the no-argument constructor, so any accessor called before
    // setReposScenario throws NullPointerException.
    reposScenario = iScenario;
    mySessionContext = pSessionContext;
  }

  /** gets the name value for this IReposScenario object.
   * @return the string representing the name value. An empty
   *         string if name value is null.
   */
  public final String Iname() {
    String s = reposScenario.getEntityName();
    return s == null ? "" : s;
  }

  /** gets the version value for this IReposScenario object.
   * @return the string representing the version value. An empty
   *         string if version value is null.
   */
  public final String Iversion() {
    String s = reposScenario.getVersion();
    return s == null ? "" : s;
  }

  /** sets the version value for this IReposScenario object.
   * @param pVersion the new version value.
   */
  public final void Iversion(String pVersion) {
    try {
      // A failure to parse or set the version is swallowed, leaving the old version in place and
      // giving the caller no error.
      reposScenario.setEntityVersion(new CxVersion(pVersion));
    }
    catch (InterchangeExceptions ie) {
    }
  }

  /** gets the description value for this IReposScenario object.
   * @return the string representing the description value. An
   *         empty string if description value is null.
   */
  public final String Idescription() {
    String s = reposScenario.getDescription();
    return s == null ? "" : s;
  }

  /** sets the description value for this IReposScenario object.
   * @param pDescription the new description value.
   */
  public final void Idescription(String pDescription){
    reposScenario.setDescription(pDescription);
  }

  /** gets the content for this IReposScenario object.
   * @return always an empty string.
   */
  public final String Icontent() {
    // Content is not supported over this interface; the setter below ignores its argument.
    return "";
  }

  /** sets new content values for this IReposScenario object; does nothing.
   * @param inContent a string representing the new content values.
   */
  public final void Icontent(String inContent) {
  }

  /** creates an empty IReposProperty object.
   * @param pPropName the name of the new IReposProperty object.
   * @return an IReposProperty object with the given name but no value.
   * @throws SystemException
   * @throws ICxServerError
   */
  public final IReposProperty IcreateEmptyProperty(String pPropName)
    throws SystemException, ICxServerError {
      try {
        // The repository property is wrapped in a servant, activated, and narrowed to a client
        // reference.
        IReposProperty prop = IReposPropertyHelper.narrow
          (OrbObjActivator.registerObject(new IdlReposProperty
           (reposScenario.createEmptyProperty(pPropName,
            reposScenario.getMsgPrefix()), mySessionContext)));
        // Registering the reference for cleanup lets it be deactivated when the session ends.
        IdlCache.addToCleanup(mySessionContext, prop);
        return prop;
      }
      catch (CorbaActiveObjException cwe) {
        throw new ICxServerError(cwe.getMessage(), 0);
      }
      catch (InterchangeExceptions ie) {
        throw new ICxServerError(ie.getMessage(), 0);
      }
    }

  /** adds a property to this IReposScenario object.
   * @param pProp the property to be added.
   * @throws ICxServerError
   */
  public final void IaddProperty(IReposProperty pProp)
    throws ICxServerError {
    try {
      // This works only for references served by this server's root POA; foreign or inactive
      // references end up in the catches below.
      IdlReposProperty delegate = (IdlReposProperty) CxCorbaConfig.
        getRootPOA().reference_to_servant(pProp);
      reposScenario.addProperty(delegate.getReposProperty());
    }
    catch (ObjectNotActive onae) {
      throw new ICxServerError(onae.getMessage(), 0);
    }
    catch (WrongAdapter wae) {
      throw new ICxServerError(wae.getMessage(), 0);
    }
    catch (WrongPolicy wpe) {
      throw new ICxServerError(wpe.getMessage(), 0);
    }
    catch (InterchangeExceptions ie) {
      throw new ICxServerError(ie.getMessage(), 0);
    }
  }

  /** deletes a property from this IReposScenario object.
   * @param pPropName the property to be deleterd.
   * @throws ICxServerError
   */
  public final void IdeleteProperty(String pPropName) throws ICxServerError {
    try {
      reposScenario.deleteProperty(pPropName);
    }
    catch (InterchangeExceptions ie) {
      throw new ICxServerError(ie.getMessage(), 0);
    }
  }

  /** gets a property from this IReposScenario object.
   * @param pPropName the name of the property to be retrieved.
   * @return an IReposProperty object associated with the given
   *         name.
   * @throws SystemException
   * @throws ICxServerError
   */
  public final IReposProperty IgetProperty(String pPropName)
    throws SystemException, ICxServerError {
    try {
      // Like the other creators, this reference is added to the session cleanup list.
      IReposProperty prop = IReposPropertyHelper.narrow
        (OrbObjActivator.registerObject(new IdlReposProperty
         (reposScenario.getProperty(pPropName), mySessionContext)));
      IdlCache.addToCleanup(mySessionContext, prop);
      return prop;
    }
    catch (CorbaActiveObjException cwe) {
      throw new ICxServerError(cwe.getMessage(), 0);
    }
    catch (InterchangeExceptions ie) {
      throw new ICxServerError(ie.getMessage(), 0);
    }
  }

  /** gets a list of property from thie IReposScenario object.
   * @return a sequence of all properties associated with
   *         this IReposScenario object.
   * @throws SystemException
   * @throws ICwServerNullException
   */
  public final IReposPropEnum IgetAllProperties()
    throws SystemException, ICwServerNullException {
    IReposPropEnum rProps = null;
    CxVector props = new CxVector();
    Enumeration en = reposScenario.getAllProperties();
    try {
      IReposProperty prop;
      while (en.hasMoreElements()) {
        // Each property reference is registered for cleanup as soon as it is created, so
        // references made before a failure are still released.
        prop = IReposPropertyHelper.narrow(OrbObjActivator.registerObject
          (new IdlReposProperty((ReposProperty) en.nextElement(),
                                mySessionContext)));
        props.addElement(prop);
        IdlCache.addToCleanup(mySessionContext, prop);
      }
      // The enumeration servant is built over the collected references, not over the repository
      // objects.
      rProps = IReposPropEnumHelper.narrow(OrbObjActivator.registerObject
        (new IdlReposPropEnum(props.elements())));
      IdlCache.addToCleanup(mySessionContext, rProps);
      return rProps;
    }
    catch (CorbaActiveObjException cwe) {
      CxContext.log.logMsg(cwe.getMessage());
      // The activation error is logged and the client gets a generic message instead of the
      // original text.
      throw new ICwServerNullException(CxContext.msgs.generateMsg
        (40, 2).getMsg(), 0, 12, 0);
    }
  }

  /** gets the reposScenario value for this IReposScenario object.
   * @return the reposScenario value.
   */
  public final ReposScenario getReposScenario() {
    return reposScenario;
  }

  /** sets a new value for the reposScenario value for this IReposScenario
   * object.
   * @param pReposScenario the new reposScenario value.
   */
  public final void setReposScenario(ReposScenario pReposScenario) {
    reposScenario = pReposScenario;
  }

//--------------------------------------------------------------------------
// IdlModelScenarioOperations
//--------------------------------------------------------------------------

  /** creates a new empty IModelScenario object.
   * @return an empty IModelScenario
   * @throws ICwServerNullException if the IModelScenario object can not
   *                                be created due to an error.
   */
  public IModelScenario IcreateEmptyModelScenario()
    throws ICwServerNullException {

    try {
      // Model scenarios are wrapped without the session context, but the reference is still tied
      // to it for cleanup.
      IModelScenario modelScenario_2 = IModelScenarioHelper.narrow
        (OrbObjActivator.registerObject(new IdlModelScenario
                                        (reposScenario.
                                          createEmptyModelScenario())));
      IdlCache.addToCleanup(mySessionContext, modelScenario_2);
      return modelScenario_2;
    }
    catch (CorbaActiveObjException cwe) {
      CxContext.log.logMsg(cwe.getMessage());
      throw new ICwServerNullException(CxContext.msgs.generateMsg
        ( 40, 2).getMsg(), 0, 12, 0);
    }
  }

  /** gets the IModelScenario of this IReposScenario object.
   * @return the IModelScenario value.
   * @throws ICxServerError if the IModelScenario object can not be
   *                        obtained.
   */
  public IModelScenario IgetModelScenario() throws ICxServerError {
    try {
      IModelScenario modelScenario = IModelScenarioHelper.narrow
        (OrbObjActivator.registerObject(new IdlModelScenario
                                         (reposScenario.
                                            getModelScenario())));
      IdlCache.addToCleanup(mySessionContext, modelScenario);
      return modelScenario;
    }
    catch (CorbaActiveObjException cwe) {
      throw new ICxServerError(cwe.getMessage(), 0);
    }
    catch (InterchangeExceptions ie) {
      throw new ICxServerError(ie.getMessage(), 0);
    }
  }
}
