/*
 * Exposes a repository collaboration to CORBA callers by delegating each I-prefixed operation to
 * the ReposCollaboration that the superclass holds as its base collaboration. Checked
 * RepositoryException failures become ICxServerError with code 0. Trace levels, the message
 * recipient and properties are written to the repository object first and then pushed to the
 * running CollaborationManager, which the engine finds by the collaboration's entity name;
 * failures in that step become ICwServerException. Isave checks access against the session context
 * stored by setSessionContext, so that context should be set before saving.
 */
package Server.RepositoryServices;

import Collaboration.CollaborationManager;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;

import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IReposCollaborationOperations;

import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;

/**
 * IdlReposCollaboration is the holder of the CORBA/POA implementation
 * for the ReposCollaboration IDL
 */

public class IdlReposCollaboration extends IdlReposCollaborationTemplate
  implements IReposCollaborationOperations, CwSecurable
{
    /**
     * Copyright string.
     */
  
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

    /**
     * Session Context
     */
    private CwSessionContext mySessionContext = null;

    /**
     * Constructor
     */
    
    public IdlReposCollaboration (ReposCollaboration collaboration)
    {
  		// The superclass keeps this object as the base collaboration; every method below casts
  		// getBaseCollaboration() back to ReposCollaboration, so the downcasts depend on this
  		// argument's type.
  		super(collaboration);
    }

    /**
     * Set Session Context
     */
    public void setSessionContext(CwSessionContext context)
    {
        // Isave is the only method here that reads this context; it is passed unchanged to the
        // auth service, and it stays null if this setter is never called.
        mySessionContext = context;
    }

    /**
     * Get Session Context
     */
    public CwSessionContext getSessionContext()
    {
        return mySessionContext;
    }

    /**
     * Returns the fromTemplate value of the underlying collaboration.
     */
    public final String IfromTemplate()
    {
          // The cast throws ClassCastException if the base collaboration is not a
          // ReposCollaboration.
          return ((ReposCollaboration)getBaseCollaboration()).getFromTemplate();
    }

    /**
     * updateConnectorNames
     */

    public final void IupdateConnectorNames(String sourceConnectorName, String destConnectorName)
        throws ICxServerError
    {
        ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
        try {
            // A repository failure is rethrown carrying only its message text, so the caller loses
            // the original exception type and stack.
            collab.updateConnectorNames(sourceConnectorName, destConnectorName);
        }
        catch (RepositoryException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    /**
     * setIsDelegatedTransaction
     * @param isDelegatedTransaction 
     */
    public void IisDelegatedTransaction(boolean isDelegatedTransaction) 
    {
		// This setter and the getter below share the IDL attribute name and differ only by
		// signature; neither declares a checked exception, so none is translated.
		ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
		collab.setIsDelegatedTransaction(isDelegatedTransaction);
	}    
  
    /**
     * getIsDelegatedTransaction
     * @return boolean 
     */
    public final boolean IisDelegatedTransaction() 
    {
        ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
        return collab.getIsDelegatedTransaction();
  	}

    /**
     * setTranLevel
     */

    public void IsetTranLevel(int in_tran_level)
       throws ICxServerError
    {
       ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
       try{
          // Only RepositoryException is translated; any unchecked exception from the repository
          // object reaches the ORB untranslated.
          collab.setTranLevel(in_tran_level);
       }
       catch(RepositoryException e){
          throw new ICxServerError(e.getMessage(), 0);
       }

    }
    
    /**
    * setEffectiveTranLevel
    */

    public void IsetEffectiveTranLevel(int in_tran_level)
       throws ICxServerError
    {
       ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();

       try{
          // This writes the effective level, which is the value IgetTranLevel reports back.
          collab.setEffectiveTranLevel(in_tran_level);
       }
       catch(RepositoryException e){
          throw new ICxServerError(e.getMessage(), 0);
       }
    }
    
    /**
     * IConfiguredStatus SETTER
     * @param configuredStatus
     */
    public void IConfiguredStatus(String configuredStatus) {
		ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
		collab.setConfiguredStatus(configuredStatus);		
	}

    /**
     * IConfiguredStatus GETTER
     * @return String 
     */
    public String IConfiguredStatus() {
		ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
		return collab.getConfiguredStatus();	
	}

    /**
     * getTranLevel
     */

    public int IgetTranLevel()
       throws ICxServerError
    {
       ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
       try{
          // This reads the effective level, not the value stored by IsetTranLevel, so a caller
          // that sets x through IsetTranLevel gets back x here only if the effective level also
          // equals x.
          return collab.getEffectiveTranLevel();
       }
       catch(RepositoryException e){
          throw new ICxServerError(e.getMessage(), 0);
       }
    }


    /**
     * getCollaborationTraceLevel
     */

    public int IgetCollaborationTraceLevel()
       throws ICxServerError
    {
       ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
       try{
          return collab.getCollaborationTraceLevel();
       }
       catch(RepositoryException e){
          throw new ICxServerError(e.getMessage(), 0);
       }

    }

    /**
     * setCollaborationTraceLevel
     */

    public void IsetCollaborationTraceLevel(int traceLevel)
    
    throws ICxServerError,ICwServerException
    {
       ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
       // The entity name is read before the try block because the same name is the key used to
       // look up the live CollaborationManager.
       String collabName = baseCollaboration.getEntityName();
       try{
           // The repository value changes before the engine lookup, so if the lookup or the
           // manager call throws InterchangeExceptions, the stored level stays changed while the
           // running collaboration keeps its old level.
           collab.setCollaborationTraceLevel(traceLevel);
           CollaborationManager monitor = (CollaborationManager) EngineGlobals.getEngine().getInterchangeObject(collabName);
		   monitor.setCollaborationTraceLevel(traceLevel);
       }
       catch (RepositoryException e){
          throw new ICxServerError(e.getMessage(), 0);
       }
       catch(InterchangeExceptions e){
          // Engine-side failures keep only the message, with fixed codes 0, 4 and 0.
          throw new ICwServerException(e.getMessage(),
                                       0, 4, 0
                                      );
       }
    }

    /**
     * setSystemTraceLevel
     */

    public void IsetSystemTraceLevel(int traceLevel)
    
    throws ICxServerError,ICwServerException
    {
       ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
       String collabName = baseCollaboration.getEntityName();
       try{
           // Unlike IsetCollaborationTraceLevel, this method has no RepositoryException handler,
           // and only engine-side failures are translated.
           collab.setSystemTraceLevel(traceLevel);
           CollaborationManager monitor = (CollaborationManager) EngineGlobals.getEngine().getInterchangeObject(collabName);
           monitor.setSystemTraceLevel(traceLevel);
       }
       catch(InterchangeExceptions e){
          throw new ICwServerException(e.getMessage()
                                       , 0, 4, 0
                                      );
       }
    }
    
    /**
     * setMessageRecipient
     */

    public void IsetMessageRecipient(String recipient)
    throws ICxServerError,ICwServerException
    {
        ReposCollaboration collab =(ReposCollaboration)getBaseCollaboration();
        String collabName = baseCollaboration.getEntityName();
        try{
        	// The same order applies here as for the trace levels: the repository value is updated
        	// first and the live manager second, so an engine failure leaves the two out of step.
        	collab.setMessageRecipientValue(recipient);
        	CollaborationManager cm = (CollaborationManager)EngineGlobals.getEngine().getInterchangeObject(collabName);
            cm.setMessageRecipient(recipient);
        }
        catch(InterchangeExceptions ie){
            throw new ICwServerException(ie.getMessage()
                                         , 0, 4, 0
                                        );
        }
    }

    /**
     * getMessageRecipient
     */
    public String IgetMessageRecipient()
    {
        ReposCollaboration collab =(ReposCollaboration)getBaseCollaboration();
        String msgRecipient = null;
        // The repository value is returned as is, with no replacement of null by "" as the
        // property getters below do.
        msgRecipient = collab.getMessageRecipient();

        return msgRecipient;
    }

    /**
     * setProperty
     */

    public void IsetProperty(String name, String value)
       throws ICxServerError,ICwServerException
    {
       ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();

       try{
            collab.setProperty(name, value);
            // The manager lookup uses the entity name inline; a RepositoryException from
            // setProperty skips the live update entirely, so the two stores change only together
            // or the repository fails first.
            CollaborationManager monitor = (CollaborationManager) EngineGlobals.getEngine().getInterchangeObject(baseCollaboration.getEntityName());
            monitor.setProperty(name, value);
       }
       catch(RepositoryException e){
          throw new ICxServerError(e.getMessage(), 0);
       }
       catch(InterchangeExceptions e){
          throw new ICwServerException(e.getMessage()
                                       , 0, 4, 0
                                      );
       }
    }
    /**
     * setSystemProperty
     */
    public void IsetSystemProperty(String name, String value)
       throws ICxServerError,ICwServerException
    {
       ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
       try{
           collab.setSystemProperty(name, value);
           CollaborationManager monitor = (CollaborationManager) EngineGlobals.getEngine().getInterchangeObject(baseCollaboration.getEntityName());
           monitor.setSystemProperty(name, value);
       }
       catch(RepositoryException e){
          throw new ICxServerError(e.getMessage(), 0);
       }
       catch(InterchangeExceptions e){
          throw new ICwServerException(e.getMessage()
                                       , 0, 4, 0
                                      );
       }
    }

    /**
     * getPropertyValue
     */

    public String IgetPropertyValue(String name)
       throws ICxServerError
    {
       String value = null;
       ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
       try{
          value = collab.getPropertyValue(name);
       }
       catch(RepositoryException e){
          throw new ICxServerError(e.getMessage(), 0);
       }

      // A null property value is returned as an empty string because a CORBA string result cannot
      // carry null; callers therefore cannot tell an empty value from a missing one.
      if(value != null)
          return value;
      else
          return "";
    }
    /**
     * getSystemPropertyValue
     */
    public String IgetSystemPropertyValue(String name)
       throws ICxServerError
    {
       String value = null;
       ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
       try{
          value = collab.getSystemPropertyValue(name);
      }
      catch(RepositoryException e){
         throw new ICxServerError(e.getMessage(), 0);
      }

      // The same null-to-empty rule as IgetPropertyValue applies to system properties.
      if(value != null)
          return value;
      else
          return "";
    }

    /**
     * save
     */

    public void Isave()
       throws ICwServerException
    {
        try {
          ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();

          // security access check: create for new objects, write otherwise
          CwAuthService authService = CxContext.getAuthService ();
          // getIsNewObject decides which access code is requested; the other arguments to
          // checkAccess stay the same on both paths.
          if ( collab.getIsNewObject() )
          {
             authService.checkAccess(mySessionContext,
                                     3,
                                     baseCollaboration.getEntityName(),
                                     1
                                    );
          }
          else
          {
             authService.checkAccess(mySessionContext,
                                     3,
                                     baseCollaboration.getEntityName(),
                                     2
                                    );
          }
          // The write(true) variant is called when the base collaboration is a ReposCollaboration;
          // otherwise the plain write is used.
          if (baseCollaboration instanceof ReposCollaboration){
             ((ReposCollaboration)baseCollaboration).write(true);
          }
          else {
             baseCollaboration.write();
          }
        }
        catch (CwSecurityException e){
           // A security failure passes on its own message number from the exception object, while
           // any other InterchangeExceptions failure below reports 0 in that position.
           throw new ICwServerException(e.getMessage()
                                        ,e.getExceptionObject().getMsgNumber()
                                        , 4, 0
                                       );
        }
        catch(InterchangeExceptions e){
          throw new ICwServerException(e.getMessage()
                                        , 0, 4, 0
                                      );
        }
    }

    public boolean IgetInTransitPersistence()
        throws ICxServerError
    {
        ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
        try{
            // A repository failure while reading the flag is rethrown as ICxServerError with code
            // 0.
            return collab.getInTransitPersistence();
        } catch(RepositoryException e){
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public void IsetInTransitPersistence(boolean value)
        throws ICxServerError
    {
       ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
       try{
            // The setter stores the flag through setInTransitPersistenceAcrossGroup, a different
            // method from the getInTransitPersistence read above.
            collab.setInTransitPersistenceAcrossGroup(value);
       }
       catch(RepositoryException e){
            throw new ICxServerError(e.getMessage(), 0);
       }
    }


} // end class IdlReposCollaboration
