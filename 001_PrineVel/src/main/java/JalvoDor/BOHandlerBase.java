package JalvoDor;

import PrineVel.BOHandlerInterface;
import PrineVel.BusinessObject;
import PrineVel.BusinessObjectInterface;
import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.Tracing.TraceObject;
import PrineVel.TransactionBusinessObject;

//---------------------------------------------------------------------------
/**
 * Base implementation of the BOHandlerInterface.
 */
//---------------------------------------------------------------------------
public class BOHandlerBase
   implements BOHandlerInterface {

   public static final String COPYRIGHT = 
      "(C) Copyright IBM Corporation 1997, 2003.";

   private String name = null;
   
   /**
    * doDeltaCheck compares against this case-insensitively: only a delta-support value of "false"
    * skips delta processing; any other value, including null, requires it.
    */
   private static String check="false";

   protected void setName(String nameStr){
		  name=nameStr;
   }
	
   protected String getName(){
       return name;
   }
   
   //---------------------------------------------------------------------------
	/**
	 * Gets a configuration value for a specified configuration prop.
	 * 
	 * @param strProp a string indicating the config property to retrieve.
	 * @return a string representing the property's value.
	 */
   //---------------------------------------------------------------------------
   public String getConfigProp (String strProp)
   {
	    return AppEndConfig.getConfig().getConfigProp(strProp);
   }

   //---------------------------------------------------------------------------
	/**
	 * Logs a message with a specified severity.
	 * 
	 * @param strMessage the message to log.
	 * @param severity the severity level.
	 */
   //---------------------------------------------------------------------------
   public void logMsg (String strMessage, int severity) {
   	BusObjJavaInterface.getBOJavaIF().logMsg(strMessage, severity);
   }

   //---------------------------------------------------------------------------
	/**
	 * Logs a message with the default severity.
	 * 
	 * @param msg the message to log.
	 */
   //---------------------------------------------------------------------------
   public void logMsg (String msg)
   {
   	BusObjJavaInterface.getBOJavaIF().logMsg(msg);
   }

   //---------------------------------------------------------------------------
	/**
	 * Writes a trace statement to the trace file used by the connector, if
	 * tracing is enabled at the given level.
	 * 
	 * @param method the name of the method that is writing the message.
	 * @param level the trace level of the message, as defined by the TraceObject class.
	 * @param sourceClass the name of the class that is writing the message.
	 * @param tag attribute for the trace message.
	 * @param msg a string to get logged to the trace file.
	 */
   //---------------------------------------------------------------------------
   public void traceWrite (String method, int level, String sourceClass, String tag, String msg)
   {
	    // Only the level test happens here; the four-argument overload writes unconditionally and
	    // drops the method name.
	    if (isTraceEnabled(level))
	    	traceWrite(method, sourceClass, tag, msg);
   }

   //---------------------------------------------------------------------------
	/**
	 * Writes a trace statement to the trace file used by the connector.
	 * The method name is not written.
	 * 
	 * @param method the name of the method that is writing the message.
	 * @param sourceClass the name of the class that is writing the message.
	 * @param tag attribute for the trace message.
	 * @param msg a string to get logged to the trace file.
	 */
   //---------------------------------------------------------------------------
   public void traceWrite (String method, String sourceClass, String tag, String msg)
   {
   	CxContext.trace.write(AppEnd.getTheEnd().getConnectorName(),"ConnectorAgent",sourceClass,tag,msg);
   }

   //---------------------------------------------------------------------------
	/**
	 * Determines whether tracing has been enabled at a particular level.
	 * 
	 * @param level the trace level to check against the trace config file.
	 * @return true if tracing has been enabled, false otherwise.
	 */
   //---------------------------------------------------------------------------
   public boolean isTraceEnabled(int level) {
   	// Looked up on every call; a missing trace object means tracing is off at every level.
   	TraceObject traceObj = CxContext.trace.getMyTraceObject("ConnectorAgent",AppEnd.getTheEnd().getConnectorName());
   	if(traceObj != null && traceObj.isEnabled(level)){
   		return true;
   	}else{
   		return false;
   	}
   }
   
   //---------------------------------------------------------------------------
   /**
    * Returns a message string generated according to the arguments.
    *
    */
   public String generateMsg(int loggableNum, int severity,
      String msgID, int returnCode, int firstArg,
      String secondArg) {
        	return BusObjJavaInterface.getBOJavaIF().generateMsg(loggableNum,severity,msgID,returnCode,firstArg,secondArg);
   }
   
   
   //---------------------------------------------------------------------------

  /**
   * This method does all the work required to insure a "best effort" operation
   * does not result in inconsistent data in the app.<p>
   * 
   * in - a ptr to a BO that implements the TransactionBO interface.
   * 
   * out - rsd, a pointer to the Return Status Descriptor, which receives
   *       the error string on failure.
   *       
   * return - codes:  any "base Verb" return code is simply passed through.
   *          * -1: internal data inconsistency or exception.
   */
   //---------------------------------------------------------------------------
   public final int doBestEffort
      (TransactionBusinessObject txBO, ReturnStatusDescriptor rsd)
   {
      // Exception-based return code.
      int ret;
      
      String refKey = null;

      // Create an array for all the attribute values in this BO.
      Object[] values = new Object[txBO.getSpecFor().getAttributeCount()];
      
      // This block of code attempts to perform a "best effort" for this BO.
      // Get the reference key attribute values for this BO.
      try {
      	
      	// Phase one rebuilds the object from its reference attributes only, retrieves it and
      	// compares; the verb in phase two runs only if the reference attributes still match.
      	if (isTraceEnabled(5))
				traceWrite(null, "", "The Transactional Obj received " + txBO.dump(), null);
      	
         // Get the current reference attribute values into the values array.
         txBO.getRefAttrValues(values);
         
         // Create a new business object, using the current object as an example.
         BusinessObject boRetrieve = new BusinessObject(txBO.getName(), values);
         // Set the verb to Retrieve.
         boRetrieve.setVerb("Retrieve");
         
         // Retrieve the current state of the object from the app.
         
         ret = boRetrieve.doVerbFor(rsd);
         
			if (isTraceEnabled(5))
				traceWrite(null, "", "The Retrieved object for isolation check " + boRetrieve.dump(), null);
         
         // Any code of -1 or below except -5 ends here, returned unchanged with an error string in
         // rsd. -5 is logged and the comparison still runs.
         if ((ret <= -1) && (ret != -5)) {
         	logMsg(CxContext.msgs.generateMsg(17118, 6, boRetrieve.getName()).getFormattedMsg(), 6);
         	rsd.setErrorString(CxContext.msgs.generateMsg(17119, 6, AppEnd.getTheEnd().getConnectorName(), boRetrieve.getName()).getFormattedMsg());
         	return ret;
       	}
			else if (ret == -5)
				logMsg(CxContext.msgs.generateMsg(17057, 2).getFormattedMsg(), 6);
         	
         // A mismatch returns -1 with an error string in rsd, and the verb is never run.
         if (!txBO.equalsRefAttrs(boRetrieve)) {
         	logMsg(CxContext.msgs.generateMsg(17116, 6, boRetrieve.getName()).getFormattedMsg(), 6);
         	rsd.setErrorString(CxContext.msgs.generateMsg(17117, 6, AppEnd.getTheEnd().getConnectorName(), boRetrieve.getName()).getFormattedMsg());
         	return -1;
       	}

      } catch (Exception e) {
      	// Exceptions return -1 after logging, without setting an error string in rsd.
      	logMsg(CxContext.msgs.generateMsg(17110, 6, e.getMessage()).getFormattedMsg(), 6);
			return -1;
      }
      
      // This block of code performs the user-defined operation (create, update, delete).
      
      try {
      	// A fresh array, since phase two copies all attributes rather than only the reference
      	// ones.
      	values = new Object[txBO.getSpecFor().getAttributeCount()];
      	
         // Get all attribute values into the values array.
         txBO.getAttrValues(values);
         
         BusinessObject bo = new BusinessObject( txBO.getName(), values );
         bo.setVerb(txBO.getVerb());
         
         if (isTraceEnabled(5))
       		traceWrite(null, "", "The business object is " + bo.dump(), null);
         
         ret = bo.doVerbFor( rsd );

         // Only a return of 1 copies the results back into txBO; other codes leave it as received
         // and are returned as they are.
         if ( ret == 1 ) {
            // Grab all the attributes after operation has taken place.
            values = new Object[ txBO.getSpecFor().getAttributeCount()];
            bo.getAttrValues(values);
            
            // Place the results back into the Interchange/pipeline BO.
            txBO.setAttrValues(values);
         }
         
      } catch ( Exception e ) {
      	logMsg(CxContext.msgs.generateMsg(17110, 6, e.getMessage()).getFormattedMsg(), 6);
			return -1;
      }
      
      return ret;
   }
   
   /**
   * This method is used to check if the connector needs to do anything in relation
   * to the delta business object.  If this returns true, the connector should do the
   * Delta processing.
   *
   * @return boolean Indicates if the delta processing is needed for the particular business object.
   */
   public final boolean doDeltaCheck(BusinessObject bo)
   {
  	     if (check.equalsIgnoreCase(BusObjJavaInterface.getDeltaSupport(bo.getName()))) {
   	                return false;
             }
   	     else
 			return true;
   }

   public final int doDeltaWork(BusinessObject deltaObj, ReturnStatusDescriptor rsd) 
   {
 	int ret= 0;

	try
	{
		if (isTraceEnabled(5))
			traceWrite(null, "", "The Obj received " + deltaObj.dump(), null);
		    	
   	      // Clone to do transformation
   	      BusinessObject beforeObj = (BusinessObject) deltaObj.clone();
   	      // The clone, not deltaObj, receives the retrieved state; its delta flag is cleared
   	      // before the retrieve.
   	      beforeObj.setDelta(false);
			   		
	      beforeObj.setVerb("Retrieve");
   	      // Retrieve the current state of the object
   	      ret = beforeObj.doVerbFor(rsd);

   	      // A failed retrieve returns its code without building an after image and without setting
   	      // an error string in rsd.
   	      if (ret <= -1) {
            	logMsg(CxContext.msgs.generateMsg(17115, 6, beforeObj.getName()).getFormattedMsg(), 6);
  	       return ret;
            	}
	      	if (isTraceEnabled(5))
   	            traceWrite(null, "", "The obj returned " + beforeObj.dump(), null);
   	      
   	      // Create the afterObj
                beforeObj.createAfterImageFromDelta(deltaObj);
   	      
   	      if (isTraceEnabled(5))
   	            traceWrite(null, "", "The afterimage object is " + beforeObj.dump(), null);
			   	
   	      // This call's result is what the method returns; the copy below runs whatever it is.
   	      ret = beforeObj.doVerbFor(rsd);

   	      beforeObj.copy(deltaObj);

   	 } catch (InterchangeExceptions e) {
   		// Only InterchangeExceptions are caught here; other exceptions propagate to the caller.
   		logMsg(CxContext.msgs.generateMsg(17114, 6, e.getMessage()).getFormattedMsg(), 6);
   	     return -1;
   	  }

   	  return ret;
   }
   //---------------------------------------------------------------------------
   /**
    * Default verb handling; subclasses override this.  Always returns 9999.
    */
    //---------------------------------------------------------------------------
    public int doVerbFor( BusinessObjectInterface boi, ReturnStatusDescriptor rsd ) {
      return 9999;
    }
}
