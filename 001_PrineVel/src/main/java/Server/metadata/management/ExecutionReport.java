package Server.metadata.management;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.metadata.client.ErrorMessages;
import PrineVel.metadata.client.NodeWriter;
import PrineVel.metadata.client.ServiceRunReport;
import PrineVel.metadata.model.Artifact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Collects the outcome of one deployment run: a single overall severity, message key and message
 * text, plus a list of per-artifact result entries. Every state change and the result list are
 * guarded by this object's monitor.
 */
public class ExecutionReport 
   implements ServiceRunReport, ErrorMessages, Serializable
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2004.";
   /**
    * @serial
    */
   private int messageKey = 2812;
   /**
    * @serial
    */
   private int severity;
   /**
    * @serial
    */
   private String errorMessage = "";
   /**
    * @serial
    */
   private List results;

   /**
    * initializes an ExecutionReport's severity level and
    * list of results (List of Artifact objects)
    */
   public ExecutionReport()
   {
      // The initial state reads as a success: severity 2 passes isSuccess(), and messageKey starts
      // at 2812, the same key setErrorNone() uses with severity 2.
      severity = 2;
      results = new ArrayList();
   } // end constructor

   /**
    * get the severity level of the service execution.
    *
    * @return the severity level of service execution.
    */
   public synchronized int getSeverity()
   {
      return severity;
   } // end getSeverity

   /**
    * Retrieves the description of error message using
    * severity level and message key.
    *
    * @return the error message.
    */
   public synchronized String getErrorMessage()
   {
      return errorMessage;
   } // end getErrorMessage

   /**
    * get the message key
    *
    * @return the message key associated with the execution result.
    */
   public synchronized int getMessageKey()
   {
      return messageKey;
   } // end getMessageKey

   /**
    * Retrieves the service execution result.
    * return the list of Artifact objects
    */
   public synchronized List getResults()
   {
      // Callers get a read-only view backed by the live list, so entries added later still show
      // through it. Iterating it while another thread adds results is not covered by the lock.
      return Collections.unmodifiableList(results);
   } // end getResults

   /**
    * Each element must be an Artifact or the cast fails. Every error is formatted at severity 6
    * using its own error code, but the report's overall severity is left unchanged.
    */
   public void addErrors(List errorList)
   {
      Iterator iter = errorList.iterator();

      while (iter.hasNext())
         addError((Artifact)iter.next());

   } // end addErrors

   public void setErrorNone()
   {
      setServerMessage(2812, 2);
   }

   public void setErrorIncompleteRepository()
   {
      setError(2816);
   }

   public void setErrorIncompleteDeployment()
   {
      setError(2815);
   }

   public void setServerError(String error)
   {
      setServerMessage(2813, 6, error);
   }

   public void setErrorDeploymentFailed(String cause, String type, String name)
   {
      setError(2758, type, name, cause);
   }

   public void setErrorInvalidContent()
   {
      setError(2765);
   }

   public void setWarningServerNeedsReboot()
   {
      setServerMessage(2810, 4);
   }

   public void setErrorUpgradeFailed(String error)
   {
      setServerMessage(2777, 6, error);
   }

   public void setMissingDependencyGraph()
   {
      setError(2751);
   }

   public void setWarningIgnoredAllComponents()
   {
      setServerMessage(2841, 4);
   }

   /**
    * Set the execution error using exception message.
    *
    * @params ex the exception.
    */
   public void setError(Exception ex)
   {
      // The text is built from the exception's class and message. When getMessage() is null, the
      // literal text "null" ends up in the report.
      setServerError(ex.getClass().toString() + ": " + ex.getMessage());
   } // end setError(ex)

   /**
    * Set the execution error using its message key.
    *
    * @params messageKey to refer to the error message.
    */
   public void setError(int messageKey)
   {
      setServerMessage(messageKey, 6);
   } // end setError(messageKey)

   /**
    * Set the execution error using its message key.
    *
    * @params messageKey to refer to the error message.
    * @params token replaces the token that used in the error message.
    */
   public void setError(int messageKey, String token)
   {
      setServerMessage(messageKey, 6, token);
   } // end setError(messageKey, token)

   /**
    * Set the execution error using its message key.
    *
    * @param messageKey message key.
    * @param token1 first replacement token.
    * @param token2 second replacement token.
    */
   public void setError(int messageKey, String token1, String token2)
   {
      setServerMessage(messageKey, 6, token1, token2);
   } // end setError(messageKey, first, second)

   /**
    * Set the execution error using its message key.
    *
    * @param messageKey message key.
    * @param token1 first replacement token.
    * @param token2 second replacement token.
    * @param token3 third replacement token.
    */
   public void setError(int messageKey,
                        String token1,
                        String token2,
                        String token3)
   {
      setServerMessage(messageKey, 6, token1, token2, token3);
   } // end setError(messageKey, token1, token2, token3)

   /**
    * Get the server message using message key and replacement token.
    */
   public String getServerMessage(int messageKey, String token)
   {
      return getServerMessage(messageKey, 6, new String[] { token });
   } // end getServerMessage(messageKey, token)

   /**
    * Get the server message using message key and replacement tokens.
    */
   public String getServerMessage(int messageKey, String token1, String token2)
   {
      return getServerMessage(messageKey, 6, new String[] { token1, token2 });
   } // end getServerMessage(messageKey, token1, token2)

   /**
    * Get the server message using message key, severity level,
    * and replacement tokens.
    */
   public synchronized String getServerMessage(int messageKey,
                                               int severity,
                                               String[] tokens)
   {
      // Null tokens are passed through as list elements rather than dropped, so a null token stays
      // in its slot in the message.
      CxVector tokenVec = new CxVector(Arrays.asList(tokens));
      return CxContext.msgs.generateMsg(messageKey, severity, tokenVec).getMsg();
   } // end getServerMessage(messageKey, severity, tokens)

   /**
    * Set the error message using message key.
    */
   public void setServerMessage(int messageKey, int severity)
   {
      setServerMessage(messageKey, severity, new String[0]);
   }

   /**
    * Set the error message using message key
    * and the replacement token.
    */
   public void setServerMessage(int messageKey, 
                                int severity,
                                String token)
   {
      setServerMessage(messageKey, severity, new String[] {token});
   } // end setServerMessage(messageKey, severity, token)

   /**
    * Set the error message using message key
    * and the replacement tokens.
    */
   public void setServerMessage(int messageKey, 
                                int severity,
                                String token1,
                                String token2)
   {
      setServerMessage(messageKey, severity, new String[] { token1, token2 });
   } // end setServerMessage(messageKey, severity, token1, token2)

   /**
    * Set the error message using message key
    * and the replacement tokens.
    */
   public void setServerMessage(int messageKey, 
                                int severity, 
                                String token1, 
                                String token2, 
                                String token3)
   {
      setServerMessage(messageKey, severity, new String[] {token1, token2, token3});
   } // end setServerMessage(messageKey, severity, token1, token2, token3)

   /**
    * Set the error message using message key
    * and the replacement tokens.
    */
   public synchronized void setServerMessage(int messageKey, 
                                             int severity,
                                             String[] tokens)
   {
      // Whatever severity and key were set last replace the earlier values, so a later warning or
      // info message can hide an earlier error. Order matters: for example, calling
      // setWarningServerNeedsReboot after an error leaves severity 4, which counts as success.
      this.severity = severity;
      this.messageKey = messageKey;
      // The message text is generated from the new key and severity and is stored before it is
      // logged, so the log and the report always show the same text.
      errorMessage = getServerMessage(messageKey, severity, tokens);
      logMessage(errorMessage);
   } // end setServerMessage(messageKey, severity, tokens)

   public synchronized void addComponentDeploymentWarning(Artifact warning)
   {
      results.add(warning);
      logMessage(warning.getErrorMessage());
   } // end addComponentDeploymentWarning

   /**
    * Set the successful deployment information, typically
    * at the end of the deployment.
    */
   public void setInfoDeploymentComplete()
   {
      setServerMessage(2862, 2);
   } // end setInfoDeploymentComplete

   /**
    * Create a success entry for an artifact and add it to results.
    */
   public synchronized void addComponentDeploymentSuccess(Artifact success)
   {
      results.add(success);      
      logMessage(success.getErrorMessage());
   } // end addComponentDeploymentSuccess

   /**
    * Create an error entry for artifact and add it to results.
    */
   public synchronized void addComponentDeploymentError(Artifact failure)
   {
      // Only this method and addErrorMessage raise the overall severity from a per-artifact entry.
      // The add*Message paths record the entry but leave isSuccess unchanged.
      severity = 6;
      results.add(failure);
      logMessage(failure.getErrorMessage());
   } // end addComponentDeploymentError

   /**
    * Create an error entry with given message id and token. The token
    * will be the token needed in the error message.
    * @param messageId
    * @param token
    */
   public void addServerError(int messageId, String token)
   {
      // Create an artifact object for server to add it
      // into results
      Artifact resultError = new Artifact("server", "repos");
      // The entry is formatted at severity 6, but it never changes the report's overall severity.
      // Callers that want the run to fail also have to call a setError variant.
      String errMsg = getMessage(messageId, 6, token);
      resultError.setErrorMessage(errMsg);
      resultError.setErrorCode(messageId);
      addResultMessage(resultError);
   } // end addServerError 

   /**
    * Create an error entry with given message id and token. The first
    * and second token will be the token needed in the error message.
    * @param messageId
    * @param token1
    * @param token2
    */
   public void addServerError(int messageId, String token1, String token2)
   {
      // Create an artifact object for server to add it
      // into results
      Artifact resultError = new Artifact("server", "repos");
      String errMsg = getMessage(messageId, 6, token1, token2);
      resultError.setErrorMessage(errMsg);
      resultError.setErrorCode(messageId);
      addResultMessage(resultError);
   } // end addServerError

   /**
    * Set the content deployment error message which will be
    * stored with the artifact entry.
    * @param error artifact object
    * @param token1 first replacement token
    * @param token2 second replacement token
    */
   public static void setErrorMessage(Artifact error, 
                                      String token1, 
                                      String token2)
   {   
      setErrorMessage(error, new String[] {token1, token2});
   } // end setErrorMessage(error, token1, token2)
   
   /**
    * Set the content deployment error message which will be
    * stored with the artifact entry.
    * @param error artifact object
    * @param token1 first replacement token
    * @param token2 second replacement token
    * @param token3 third replacement token
    */
   public static void setErrorMessage(Artifact error, 
                                      String token1, 
                                      String token2, 
                                      String token3)
   {
      setErrorMessage(error, new String[] {token1, token2, token3});
   } // end setErrorMessage(error, token1, token2, token3)

   /**
    * Set the content deployment error message which will be
    * stored with the artifact entry.
    * @param error artifact object
    * @param tokens replacement token array
    */
   public static void setErrorMessage(Artifact error, String[] tokens)
   {
      // Unlike getMessage, this formats through getMsg using only the artifact's own error code,
      // with no severity. The code must already be set on the artifact before this is called.
      CxVector tokenVec = new CxVector(tokens.length);
      tokenVec.addAll(Arrays.asList(tokens));

      String errMsg = CxContext.msgs.getMsg(error.getErrorCode(), tokenVec);
      error.setErrorMessage(errMsg);
      logMessage(errMsg);
   } // end setErrorMessage(error, tokens)

   public static String getMessage(int messageKey, int severity, String token)
   {
      return getMessage(messageKey, severity, new String[] { token });
   } // end getMessage(messageKey, severity, token)
   public static String getMessage(
      int messageKey, int severity, String token1, String token2)
   {
      return getMessage(messageKey, severity, new String[] { token1, token2 });
   } // end getMessage(messageKey, severity, token1, token2)

   public static String getMessage(
      int messageKey, int severity, String token1, String token2, String token3)
   {
      return getMessage(messageKey, severity, new String[] { token1, token2, token3 });
   } // end getMessage(messageKey, severity, token1, token2, token3)

   public static String getMessage(int messageKey, int severity, String tokens[])
   {
      CxVector tokenVec = new CxVector(Arrays.asList(tokens));
      return CxContext.msgs.generateMsg(messageKey, severity, tokenVec).getMsg();
   } // end getMessage(messageKey, severity, tokens)
   
   public void addError(Artifact failure)
   {
      addMessage(failure, 6);
   } // end addError

   public void addServerError(int msgKey)
   {
      // Create an artifact object for server to add it
      // into results
      Artifact resultError = new Artifact("server", "repos");
      String errMsg = getMessage(msgKey, 6, new String[0]);
      resultError.setErrorMessage(errMsg);
      resultError.setErrorCode(msgKey);
      addResultMessage(resultError);
   } // end addServerError 
   
   /**
    * Create an error entry with given message id and a CxExceptionObject
    * token.
    *
    * @param messageId Message with which the error message is created 
    * @param exceptionObject To be used with the message key
    */
   public void addServerError(int messageId, CxExceptionObject exceptionObject)
   {
      // Create an artifact object for server to add it
      // into results
      Artifact resultError = new Artifact("server", "repos");
      resultError.setErrorCode(messageId);
      // The exception's message is used as the whole text, so no message-catalog formatting is
      // applied.
      addMessage(resultError, exceptionObject.getMsg());
   } // end addServerError 
   
   public void addServerMessage(int msgKey, int severity)
   {
      // Create an artifact object for server to add it
      // into results
      Artifact resultError = new Artifact("server", "repos");
      resultError.setErrorCode(msgKey);
      addMessage(resultError, severity);
   } // end addServerMessage

   public void addMessage(Artifact error, int errorLevel)
   {
      // Tokens are always the component type followed by the name. Message keys used here must
      // expect those two tokens, in that order.
      String[] tokens = new String[] { error.getComponentType(), error.getComponentName() };
      addMessage(error, error.getErrorCode(), errorLevel, tokens);
   } // end addMessage

   public void addMessage(Artifact error, int errCode, int errorLevel, String token)
   {
      addMessage(error, errCode, errorLevel,
                 new String[] { error.getComponentType(),
                                error.getComponentName(), token });
   } // end addMessage(error, errCode, errorLevel, token)

   public synchronized void addErrorMessage(Artifact failure)
   {
      severity = 6;
      addResultMessage(failure);
   } // end addErrorMessage

   private void addMessage(Artifact error,
                           int errCode,
                           int errorLevel,
                           String tokens[])
   {
      String errMsg = getMessage(errCode, errorLevel, tokens);
      addMessage(error, errMsg);
   } // end addMessage(error, errCode, errorLevel, tokens)

   public void addMessage(Artifact error, String msg)
   {
      error.setErrorMessage(msg);
      addResultMessage(error);
   } // end addMessage(error, message)

   public synchronized void addResultMessage(Artifact error)
   {
      results.add(error);
      logMessage(error.getErrorMessage());
   } // end addResultMessage(error)

   private static void logMessage(String msg)
   {
      CxContext.log.logMsg(msg);
   } // end logMessage

   /**
    * Indicate whether the execution is success or not
    */
   public synchronized boolean isSuccess()
   {
      // Severities 1, 2 and 4 count as success. Any other value, including 6 and values not
      // listed, counts as failure.
      switch (severity)
      {
         case 1:
         case 2:
         case 4:
            return true;
         default:
            return false;
      } // end switch (severity)
   } // end isSuccess

   /*
    * Persists instance of this class to the passed in node.
    */
   public synchronized boolean createSOAPResponse(Node parent, boolean full)
   {
      NodeWriter writer = new NodeWriter();

      Document doc = parent.getOwnerDocument();
      // Output goes under the first SOAP-ENV:envelope element in the document, not under parent.
      // If the document has no such element, item(0) returns null.
      Node envelopeNode = doc.getElementsByTagName("SOAP-ENV:envelope").item(0);

      writer.createElement(envelopeNode, "messageKey",
                           Integer.toString(messageKey));
      writer.createElement(envelopeNode, "severity",
                           Integer.toString(severity));
      writer.createElement(envelopeNode, "errorMessage",
                           errorMessage);
      writer.createElement(envelopeNode, "isSuccess",
                           Boolean.toString(isSuccess()));

      if(full)
      {
         // This also locks the list itself, on top of the object's monitor.
         synchronized(results)
         {
            int n = results.size();
            for(int i = 0; i < n; i++)
            {
               Artifact art = (Artifact)results.get(i);

               Element errArtifactNode;

               // Error code 5060 marks an artifact that was deployed successfully.
               if (art.getErrorCode() == 5060)
               {
                  // Every artifact gets its own wrapper element, so N successes produce N sibling
                  // "success" elements, each holding a single artifact.
                  errArtifactNode = writer.createElement(
                     writer.createElement(envelopeNode, "success"),
                     "artifact");
                  errArtifactNode.setAttribute("name", art.getComponentName());
                  errArtifactNode.setAttribute("type", art.getComponentType());               
               }
               else
               {
                  errArtifactNode = writer.createElement(
                     writer.createElement(envelopeNode, "error"),
                     "artifact");
                  // Error entries use getName/getType, while success entries use
                  // getComponentName/getComponentType.
                  errArtifactNode.setAttribute("name", art.getName());
                  errArtifactNode.setAttribute("type", art.getType());
                  errArtifactNode.setAttribute("version", art.getVersion());
                  errArtifactNode.setAttribute("structureVersion",
                             art.getStructureVersion());
                  errArtifactNode.setAttribute("errorcode", 
                             Integer.toString(art.getErrorCode()));
                  errArtifactNode.setAttribute("errormessage", 
                             art.getErrorMessage());
               }
            }
         }
      } //if full results

      return true;
   } // end createSOAPResponse

} // end class ExecutionReport
