package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;
import PrineVel.metadata.model.Artifact;

import com.ibm.btools.entity.RepositoryAPI.deployException;

import java.util.Iterator;
import java.util.List;

/**
 *  This Java class defines the UpdateHaltException.
 *  .
 */
public class UpdateHaltException extends InterchangeExceptions {

  private int    m_errorCode; // Code
  private List   m_results;   // List

  /** UpdateHaltException
   *  Takes a CxExceptionObject, error code and a java.util.List
   */

  public UpdateHaltException(CxExceptionObject exObj, int errorCode, java.util.List results) {
    // The exception object supplies the message used by toXmlDeployException for any code other
    // than 2812.
    super(exObj);
    m_errorCode = errorCode;
    m_results = results;
  }

  /** UpdateHaltException
   *  Takes an error code and a java.util.List
   */

  public UpdateHaltException(int errorCode, java.util.List results) {
    // No exception object is passed to the base here, so toXmlDeployException on a code other than
    // 2812 depends on getExceptionObject() still returning something usable.
    m_errorCode = errorCode;
    m_results = results;
  }

  /** getErrorCode
   *  Get error code for exception.
   */
  public int getErrorCode() {
    return m_errorCode;
  }

  /** getResults
   *  Get results for exception.
   */
  public List getResults() {
    return m_results;
  }

  public void setErrorCode(int errorCode) {
    m_errorCode = errorCode;
  }

  public void setResults(List results) {
    m_results = results;
  }

  /** Set deployException fields & get the Repository interpreted
   *  error code 
   */
  public deployException toXmlDeployException() {

    deployException dpe = new deployException();
    dpe.setErrorCode(m_errorCode);

    // Error code 2812 is reported as a successful deployment
    if (m_errorCode == 2812) {
      dpe.setErrorMessage("No error");
      dpe.setDeploySucceeded(true);
    } else {
      dpe.setErrorMessage(getExceptionObject().getMsg());
      dpe.setDeploySucceeded(false);
    }
	
    // A null result list is allowed and simply adds no artifacts.
    if (m_results != null){
      // Set the list of Artifacts into the deployment exception
      Iterator results = m_results.iterator();
      while(results.hasNext()){
        // Every element must be an Artifact, or the cast throws ClassCastException partway through
        // filling dpe.
        Artifact art = (Artifact)results.next();
        dpe.addArtifact(art.toXmlArtifact());
      }
    }
    return dpe;
  }

  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
}
