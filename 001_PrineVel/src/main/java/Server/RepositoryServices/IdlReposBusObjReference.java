/*
 * Serves one repository business object reference over CORBA, forwarding attribute reads and
 * writes to a ReposBusinessObjectReference and wrapping its failures as ICxServerError with code
 * 0. Methods that hand out properties, verbs or enumerations wrap the repository object in a new
 * servant. They activate it through OrbObjActivator.registerObject, narrow it to its IDL type and
 * queue it with IdlCache for cleanup under the session context. Methods that accept a property or
 * verb resolve the reference back to its local servant through the root POA and pass the wrapped
 * repository object on. String attribute reads turn null into an empty string.
 */
package Server.RepositoryServices;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxVector;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;

import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposBusObjReferencePOA;
import PrideTia.IReposBusObjSpecVerb;
import PrideTia.IReposBusObjSpecVerbHelper;
import PrideTia.IReposPropEnum;
import PrideTia.IReposPropEnumHelper;
import PrideTia.IReposProperty;
import PrideTia.IReposPropertyHelper;
import PrideTia.IReposVerbEnum;
import PrideTia.IReposVerbEnumHelper;
import PrideTia.MapsAssociated;

import Server.OrbObjActivator;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
  *
  * <!-- begin-model-doc -->
  * This class defines the server-side implementation class for the IDL interface IReposBusObjReference.
  * <!-- end-model-doc -->
  */
public class IdlReposBusObjReference extends IReposBusObjReferencePOA
  {
    public static final String COPYRIGHT = "(C) Copyright Example Corporation 1997, 2003.";

    /**
     * Target of every I-method. The no-argument constructor leaves it null, so setBusObjReference
     * must run before any I-method is called.
     */
    private ReposBusinessObjectReference busObjReference;

    /**
     * Session under which every created servant is queued for cleanup; only the two-argument
     * constructor sets it.
     */
    private CwSessionContext mySessionContext;
  
    public IdlReposBusObjReference()
      {
       }

  /**
    *
    * @param _busObjReference
    * @param _sessionContext
    */
    public IdlReposBusObjReference(ReposBusinessObjectReference _busObjReference,
                                   CwSessionContext _sessionContext)
      {
        busObjReference = _busObjReference;
        mySessionContext = _sessionContext;
       }

    /**
     * createEmptyProperty receives the reference's own message prefix. The wrapped property is
     * activated, narrowed and queued for cleanup before it is returned, so the client gets a live
     * object reference.
     */
    public final IReposProperty IcreateEmptyProperty(String propName) throws ICxServerError
      {
       try
        {
        IReposProperty reposProp =
		IReposPropertyHelper.narrow(OrbObjActivator.registerObject(new 
		IdlReposProperty(busObjReference.createEmptyProperty(propName, busObjReference.getMsgPrefix()),
                                 mySessionContext) ) );

        // Queuing under the session ties the activated servant to that session's cleanup; without
        // this step the object would stay registered with no cleanup entry.
        IdlCache.addToCleanup(mySessionContext, reposProp);
        return reposProp;
        }
        catch(CorbaActiveObjException caoe)
            {
               throw new ICxServerError(caoe.getMessage(), 0);
            }
        catch(InterchangeExceptions ie)
            {
               throw new ICxServerError(ie.getMessage(), 0);
            }

	}

    /**
     * reference_to_servant resolves only objects active in this process's root POA; a reference
     * from elsewhere fails with ObjectNotActive or WrongAdapter. A servant of another class fails
     * the cast with ClassCastException, which this method does not catch.
     */
    public final void IaddProperty(IReposProperty prop) throws ICxServerError, org.omg.CORBA.SystemException
      {
        try {
             IdlReposProperty propToAdd = (IdlReposProperty) CxCorbaConfig.getRootPOA().reference_to_servant(prop);
            busObjReference.addProperty(propToAdd.getReposProperty());
        }catch(ObjectNotActive ona)
            {
               throw new ICxServerError(ona.getMessage(), 0);
            }
        catch(WrongAdapter wa)
            {
               throw new ICxServerError(wa.getMessage(), 0);
            }
        catch(WrongPolicy wp)
            {
               throw new ICxServerError(wp.getMessage(), 0);
            }
        catch(InterchangeExceptions ie)
            {
               throw new ICxServerError(ie.getMessage(), 0);
            }


}

    /**
     * Each call builds and activates a fresh servant, so asking twice for the same name yields two
     * distinct servants, both queued for this session's cleanup.
     */
    public final IReposProperty IgetProperty(String propName) throws ICxServerError, org.omg.CORBA.SystemException
      {
        try {

            IReposProperty reposProp =
		IReposPropertyHelper.narrow(OrbObjActivator.registerObject(new 
		IdlReposProperty(busObjReference.getProperty(propName), mySessionContext) ) );

            IdlCache.addToCleanup(mySessionContext, reposProp);
            return reposProp;
            }
        catch(CorbaActiveObjException caoe)
            {
               throw new ICxServerError(caoe.getMessage(), 0);
            }
        catch(InterchangeExceptions ie)
            {
               throw new ICxServerError(ie.getMessage(), 0);
            }
       }

    public final void IdeleteProperty(String propName) throws ICxServerError, org.omg.CORBA.SystemException
      {
        try { busObjReference.deleteProperty(propName); }
        catch(InterchangeExceptions ie)
            {
               throw new ICxServerError(ie.getMessage(), 0);
            }
   }

    /**
     * Each property is wrapped and registered on its own, then the collected references are
     * wrapped in one IdlReposPropEnum that is registered too. With no properties, the client still
     * gets an empty, registered enumeration. getAllProperties runs before the try, so only
     * activation failures are translated here.
     */
    public final IReposPropEnum IgetAllProperties() throws ICxServerError, org.omg.CORBA.SystemException, ICwServerNullException
      {
	CxVector coll = null;
        coll = new CxVector();
        IReposPropEnum retValue = null;
        Enumeration collEnum = busObjReference.getAllProperties();
        IReposProperty reposProp;
        try {
            while (collEnum.hasMoreElements())
                {
                    reposProp = IReposPropertyHelper.narrow(OrbObjActivator.registerObject(new 
		                  IdlReposProperty((ReposProperty) collEnum.nextElement(),
		                                   mySessionContext) ) );
                    IdlCache.addToCleanup(mySessionContext, reposProp);
                    coll.addElement(reposProp); 
                }
            
            retValue =			IReposPropEnumHelper.narrow(OrbObjActivator.registerObject(new 
			IdlReposPropEnum(coll.elements())));

            IdlCache.addToCleanup(mySessionContext, retValue);
        }
        catch(CorbaActiveObjException caoe)
            {
               throw new ICxServerError(caoe.getMessage(), 0);
            }

        return (retValue);

 }

    /**
     * Creates the verb and attaches it to the reference in one step. No servant is made, so
     * nothing is returned or queued for cleanup, and only RepositoryException is translated.
     */
    public final void IcreateVerb(String verbName) throws ICxServerError
      {
	      	try {
		      	ReposVerb verb = busObjReference.createVerb(verbName);
		      	busObjReference.addVerb(verb);
	      	} catch (RepositoryException sqle) {
		      	throw new ICxServerError(sqle.getMessage(), 0);
	      	}
	  }

    /**
     * Returns a servant for the verb from createVerb without calling addVerb; IaddVerb is the
     * shown way to attach it. The verb servant is built without the session context but is still
     * queued under this session.
     */
    public final IReposBusObjSpecVerb IcreateEmptyVerb(String verbName) throws ICxServerError
      {
	      try {
		      IReposBusObjSpecVerb verb = IReposBusObjSpecVerbHelper.narrow(OrbObjActivator.registerObject(new 
		      IdlReposBusObjSpecVerb(busObjReference.createVerb(verbName) ) ) );

		      IdlCache.addToCleanup(mySessionContext, verb);
		      return verb;
		  }
	      catch(CorbaActiveObjException caoe) {
		      throw new ICxServerError(caoe.getMessage(), 0);
	      }
	      catch(InterchangeExceptions ie) {
		      throw new ICxServerError(ie.getMessage(), 0);
              }
	  }

    /**
     * As with IgetProperty, each call wraps and activates a fresh servant around the verb that the
     * reference returns.
     */
    public final IReposBusObjSpecVerb IgetVerb(String verbName) throws ICxServerError
      {
      	  try {
		      IReposBusObjSpecVerb verb = IReposBusObjSpecVerbHelper.narrow(OrbObjActivator.registerObject(new 
		      IdlReposBusObjSpecVerb(busObjReference.getVerb(verbName) ) ));

		      IdlCache.addToCleanup(mySessionContext, verb);
		      return verb;
              }
	      catch(CorbaActiveObjException caoe) {
		      throw new ICxServerError(caoe.getMessage(), 0);
	      }
	      catch(InterchangeExceptions ie) {
		      throw new ICxServerError(ie.getMessage(), 0);
                }
    }

    /**
     * Mirror of IaddProperty: the verb reference must belong to an IdlReposBusObjSpecVerb active
     * in this process's root POA.
     */
    public final void IaddVerb(IReposBusObjSpecVerb verb) throws ICxServerError, org.omg.CORBA.SystemException
      {
            try {
            
            IdlReposBusObjSpecVerb verbToAdd = (IdlReposBusObjSpecVerb) CxCorbaConfig.getRootPOA().reference_to_servant(verb);

             busObjReference.addVerb(verbToAdd.getReposVerb());
            }catch(ObjectNotActive ona)
            {
               throw new ICxServerError(ona.getMessage(), 0);
            }
            catch(WrongAdapter wa)
            {
               throw new ICxServerError(wa.getMessage(), 0);
            }
            catch(WrongPolicy wp)
            {
               throw new ICxServerError(wp.getMessage(), 0);
            }
            catch(InterchangeExceptions ie)
            {
               throw new ICxServerError(ie.getMessage(), 0);
            }
       }

    public final void IdeleteVerb(String verbName) throws ICxServerError, org.omg.CORBA.SystemException
      {
	    try {
		busObjReference.deleteVerb(verbName);
        }
        catch(InterchangeExceptions ie) {
		throw new ICxServerError(ie.getMessage(), 0);
        }
    }

    /**
     * Wraps each ReposVerb in its own registered servant, collects them in enumeration order, and
     * returns them through one registered IdlReposVerbEnum. Unlike IgetAllProperties, getAllVerbs
     * runs inside the try, so its InterchangeExceptions also become ICxServerError.
     */
    public final IReposVerbEnum IgetAllVerbs() throws ICxServerError
      {
	      	IReposVerbEnum retValue = null;

        	try 	{
            	CxVector verbVector = new CxVector();
  		java.util.Enumeration verbEnum = null;
			verbEnum = busObjReference.getAllVerbs();
	    
            while (verbEnum.hasMoreElements()) {
                	IReposBusObjSpecVerb bov = IReposBusObjSpecVerbHelper.narrow(
                		            OrbObjActivator.registerObject(new
					    IdlReposBusObjSpecVerb((ReposVerb) verbEnum.nextElement())));
               	verbVector.addElement(bov);
   			IdlCache.addToCleanup(mySessionContext, bov);
            }

            retValue =
		IReposVerbEnumHelper.narrow(
			OrbObjActivator.registerObject(new
				IdlReposVerbEnum(verbVector.elements())));

	    	IdlCache.addToCleanup(mySessionContext, retValue);
        }
        
        catch(CorbaActiveObjException caoe) {
        	throw new ICxServerError(caoe.getMessage(), 0);
        }
	catch(InterchangeExceptions ie){
		throw new ICxServerError(ie.getMessage(), 0);
	}
	
	return retValue;
    }

    /**
     * Follows the IDL attribute mapping, where the no-argument form reads and the one-argument
     * form writes. A null read becomes "" so the client always gets a string, and the other string
     * attributes below follow the same rule.
     */
    public final String IbusObjName()
      {
	  String retValue = busObjReference.getBusObjName();
	  if (retValue == null)
		  retValue = "";
	  return retValue;
      }

    public final void IbusObjName(String busObjName)
      {
	  busObjReference.setBusObjName(busObjName);
      }

    public final String IconnectorName()
      {
	  String retValue = busObjReference.getConnectorName();
	  if (retValue == null) {
		  retValue = "";
	  }
	  if (retValue == null) {
		  retValue = "";
	  }
	  return retValue;
      }

    public final void IconnectorName(String connectorName)
      {
	  busObjReference.setConnectorName(connectorName);
      }

    public final String IbusObjType()
      {
	  String retValue = busObjReference.getBusObjType();
	  if (retValue == null)
		  retValue = "";
	  return retValue;
      }

    public final void IbusObjType(String busObjType)
      {
	  busObjReference.setBusObjType(busObjType);
      }

    public final String IbindingRule() throws org.omg.CORBA.SystemException
      {
          String retValue = busObjReference.getBindingRule();
          if (retValue == null)
                 retValue = "";
          return retValue;
      }

    public final void IbindingRule(String bindingRule) throws org.omg.CORBA.SystemException
      {
          busObjReference.setBindingRule(bindingRule);
      }

    /**
     * Boolean attributes pass straight through, with no defaulting in either direction.
     */
    public final boolean IisRequired()
      {
          boolean retValue = busObjReference.getIsRequired();
	  return retValue;
      }

    public final void IisRequired(boolean isRequired)
      {
          busObjReference.setIsRequired(isRequired);
      }

    public final boolean IisConfigured()
      {
          boolean retValue = busObjReference.getIsConfigured();
          return retValue;
      }

    public final void IisConfigured(boolean isConfigured)
      {
          busObjReference.setIsConfigured(isConfigured);
      }

    public final String IremotePortName()
      {
	  String retValue = busObjReference.getRemotePortName();
	  if (retValue == null)
		  retValue = "";
	  return retValue;
      }

    public final void IremotePortName(String remotePortName)
      {
	  busObjReference.setRemotePortName(remotePortName);
      }

  /**
   * The map methods pass the MapsAssociated array to the reference unchanged. Only
   * InterchangeExceptions are translated, keeping the message and using code 0.
   */
  public void IaddMaps(MapsAssociated[] Maps) throws ICxServerError
      {
          try
            {
              busObjReference.addMaps(Maps);
            }
          catch(InterchangeExceptions ie)
            {
               throw new ICxServerError(ie.getMessage(), 0);
            }
      }

  public void IdeleteMaps(MapsAssociated[] Maps) throws ICxServerError
      {
        try { busObjReference.deleteMaps(Maps);}
        catch(InterchangeExceptions ie)
            {
               throw new ICxServerError(ie.getMessage(), 0);
            }
      }

  /**
   * Whatever getMaps returns is handed back with no defaulting, unlike the string readers.
   */
  public MapsAssociated[] IgetMaps() throws ICxServerError
      {
        try { return (busObjReference.getMaps()); }
        catch(InterchangeExceptions ie)
            {
               throw new ICxServerError(ie.getMessage(), 0);
            }
      }

    public void IdeleteAllMaps() throws ICxServerError
        {
           try
            {
                busObjReference.deleteAllMaps();
            }
          catch(InterchangeExceptions ie)
            {
               throw new ICxServerError(ie.getMessage(), 0);
            }
        }

  /** getBusObjReference
    *
    * @return busObjReference
    */
    public ReposBusinessObjectReference getBusObjReference()
      {
        return busObjReference;
       }

  /** setBusObjReference 
    *
    * @param _busObjReference 
    */
    public void setBusObjReference(ReposBusinessObjectReference _busObjReference)
      {
        // Replacing the reference redirects all later calls. Servants already handed out keep the
        // repository objects they were built around.
        busObjReference = _busObjReference;
       }

}
