/*
 * Records the outcome of a deploy-initialisation service run as a ServiceRunReport: severity,
 * message key, generated message text, current operation, service ID and an initially empty
 * results list. setServerMessage is the one method that changes severity and key, and it
 * regenerates and logs the message text from them. isSuccess then judges the run from severity
 * alone. Until setServerMessage is called, the report reads as successful, with key 2812, the same
 * value as ERR_NONE in ErrorMessages.
 */
package PrineVel.metadata.client;

import PrineVel.CxContext;
import PrineVel.CxVector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Node;

public class DeployInitReport implements ServiceRunReport
{
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 2004.";

  private int severity = 2;
  
  private String errorMessage = "";
  
  private int messageKey = 2812;
  
  private String curOperation = "";
  
  private String serviceID = "";
  
  private List results;
  
  public DeployInitReport()
  {
	results =new ArrayList();  
  }
  
  public int getSeverity() {
	return severity;
  }
  
  public String getErrorMessage() {
  	return errorMessage;
  }
  
  public int getMessageKey() {
  	return messageKey;
  }
  
  public List getResults() {
	return results;
  }
  
  /**
   * Only severities 1, 2 and 4 count as success; any other value, such as 3 or 0, makes the run a
   * failure.
   */
  public boolean isSuccess() {
    switch (severity) {
      case 1 :
      case 2 :
      case 4 :
        return true;

    }

    return false;
  }
  
  // empty implementation; always reports false
  public boolean createSOAPResponse(Node nodeArg,
                                       boolean serviceFailed)
  {
	return false;
  }
  
  public void setServerMessage(int msgKey, int severity, String curOperation){
	this.severity = severity;
	this.messageKey = msgKey;
    // The message is looked up from the key and severity just stored, so those two assignments
    // must come first.
    this.errorMessage = getServerMessage(messageKey, severity, new String[0]);
	CxContext.log.logMsg(errorMessage);
	this.curOperation = curOperation;
  }
  
  private String getServerMessage(int msgKey, int severity, String[] params)
  {
    CxVector cxParams = new CxVector(Arrays.asList(params));

    try {
      
      return CxContext.msgs.generateMsg(msgKey, severity, cxParams).getMsg();
    }
    catch (NullPointerException e) {
      // CxContext.msgs isn't set yet, so just return
      // a blank string
      return " ";
    }
  }

  public String getServiceID() {
	return serviceID;
  }
  
  public void setServiceID(String serviceID) {
	this.serviceID = serviceID;
  }
  
  public String getCurOperation() {
	  return curOperation;
  }
}
