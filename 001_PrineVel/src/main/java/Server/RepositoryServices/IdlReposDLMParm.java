package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.BusinessObjectDefinitionId;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposNativeMapDLMParmPOA;
import PrideTia.NativeMapDLMParmInfo;

/**
 * Implements the Repository DLM Parameter CORBA object itself. Delegates all actions to the ReposDLMParmReference
 * that it contains.
 */
public class IdlReposDLMParm extends IReposNativeMapDLMParmPOA {
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
  
  private ReposDLMParmReference delegate = null;
  
  /**
   * Creates the CORBA DLM Parameter with the given delegate.
   */
  public IdlReposDLMParm (ReposDLMParmReference dlmParmRef) {
    this.delegate = dlmParmRef;
  }
  
  /**
   * Sets the attributes of this DLM parameter. <code>attrib2</code> is a NativeMapDLMParmInfo object.
   * Updates this DLM parameters
   */
  public void IsetInstanceAttributes (NativeMapDLMParmInfo attrib2) throws ICxServerError {
    // A null parmName leaves the name unchanged, because IsetName ignores null.
    IsetName(attrib2.parmName);
    delegate.setParmObjType(attrib2.parmType.name);
    delegate.setVersionReq(attrib2.parmType.version);
    // Usage code 1 means input and 2 means not input; IgetInstanceAttributes maps them back.
    if (attrib2.isInput == true) {
      delegate.setParmUsage(1);
    } else {
      delegate.setParmUsage(2);
    }
  }

  /**
   * Returns the ParmObject with information in it.
   * It is created using the delegate information that
   * the DLMParm contains
   */
  public NativeMapDLMParmInfo IgetInstanceAttributes () throws ICwServerNullException {
    // Only the delegate is null-checked here; the other methods assume a non-null delegate.
    if (delegate == null) {
      throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(), 0, 12, 0);
    }

    boolean parmUsage=false;
    // Any usage other than 1, including 2 or an unset value, reads back as not input.
    if (delegate.getparmUsage() == 1) {
      parmUsage = true;
    }
    // The name and business object id never contain null; their getters substitute "".
    NativeMapDLMParmInfo diff = new NativeMapDLMParmInfo(IgetName(), parmUsage,delegate.getseqNo(), IgetBOId());
    
    return diff;
  }
  
  /**
   * Sets the name of this EntityObject. A null name is ignored.
   */
  public void IsetName(String entityName) throws ICxServerError {
    if (entityName != null)
      delegate.setEntityName(entityName);
  }

   /**
   * Returns the name of this EntityObject. Returns an empty (N.B. not null)
   * string if it has no name.
   */
  public String IgetName() {
    String name = delegate.getEntityName();
    if (name==null)
      name="";
    return name;
  }

  /**
   * Returns the business Object Definition Id that is created using the
   * delegate information
   */
  public BusinessObjectDefinitionId IgetBOId () {
    String name=delegate.getParmObjType();
    String version=delegate.getVersionReq();
    // Null name or version become "" so the returned id always has both strings set.
    if (name==null)
      name="";
    if (version==null)
      version="";
    
    return (new BusinessObjectDefinitionId(name, version));
  }
  
  /**
   * Returns the delegate of this DLMParm
   */
  public ReposDLMParmReference getDelegate() {
    return delegate;
  }
  
    /**
     * Writes the delegate to the Repository.
     */
    public void Isave() throws ICxServerError {
        try {
            delegate.write();
        } catch (InterchangeExceptions rE) {
            // Keeps the repository message number from the exception object.
            throw new ICxServerError(rE.getMessage(), rE.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Delete thyself from the Repository.
     */
    public void delete() throws ICxServerError {
        try {
            delegate.delete();
        } catch (InterchangeExceptions repE) {
            throw new ICxServerError(repE.getMessage(), repE.getExceptionObject().getMsgNumber());
        }
    }
  
}
