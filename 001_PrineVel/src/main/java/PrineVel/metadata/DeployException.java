package PrineVel.metadata;

import PrineVel.metadata.client.ServiceProgressReport;
import PrineVel.metadata.client.ServiceRunReport;
import PrineVel.metadata.model.Artifact;

import com.ibm.btools.entity.RepositoryAPI.artifact;
import com.ibm.btools.entity.RepositoryAPI.deployException;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Reports deployment warnings and errors. These results can be obtained by
 * catching a DeployException and invoking getArtifacts() on it.
 * 
 * 
 * @see PrineVel.metadata.model.Artifact#getCompileProblems()
 * 
 */
public class DeployException extends CxException
{
  /**
   * Identifies the copyright for this class.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

  /**
   * List of affected artifacts.
   */
  List m_artifacts;

  /**
   * Indicates whether deployment succeeded.
   */
  boolean m_deploySucceeded;


  // Module level service progress report; may be null
  ServiceProgressReport m_report = null;
  /**
   * Plain constructor initializes the class.
   * 
   * @param errorMessage Message describing the exception
   * @param errorCode Integer corresponding to the error code
   * @param deploySucceeded Flag indicating whether design package deployment
   *        succeeded
   * @param artifacts List of artifacts, each corresponding to a design package
   *        file that was deployed successfully
   */
  public DeployException(String errorMessage, int errorCode,
                         boolean deploySucceeded, List artifacts)
  {
    super(errorMessage, errorCode);
    m_artifacts = artifacts;
    m_deploySucceeded = deploySucceeded;
  }

  /**
   * Class constructor instantiates an object from an XML representation.
   * 
   * @param xml_i The XML object containing the deployment exception information
   */
  public DeployException(deployException xml_i)
  {
    // The list starts as the immutable empty list and is replaced only when the XML carries
    // artifacts, so an empty XML vector never allocates and add() is never called on EMPTY_LIST.
    this(xml_i.getErrorMessage(),
         xml_i.getErrorCode(),
         xml_i.getDeploySucceeded(),
         Collections.EMPTY_LIST);

    XmlObjectVector artifacts = xml_i.getArtifacts();
    if(artifacts.size() > 0) {
      // Each XML artifact element is wrapped in an Artifact model object, keeping the XML order.
      m_artifacts = new ArrayList(artifacts.size());

      for(Iterator i=artifacts.iterator(); i.hasNext(); ) {
        artifact xmlArtifact = (artifact)i.next();
        m_artifacts.add(new Artifact(xmlArtifact));
      }
    }
  }

  /**
   * Class constructor with ServiceRunReport.
   *
   * @param report The report returned from server.
   */
  public DeployException(ServiceRunReport report)
  {
	  // The report's message key becomes the error code, so codes here come from the ErrorMessages
	  // table rather than a separate numbering.
	  super(report.getErrorMessage(), report.getMessageKey());
	  m_deploySucceeded = report.isSuccess();
	  // The report's result list is stored by reference, not copied; later changes to the report's
	  // list show through getArtifacts().
	  m_artifacts = report.getResults();
  }
  
  /**
   * Accessor method returns a list of Artifact objects that correspond to a
   * list of durable design packages that were successfully deployed.
   * 
   * @return Unmodifiable list of artifacts
   */
  public List getArtifacts()
  {
    // A null list, as passed by MultipleCompileDeployException, yields an empty list.
    if(m_artifacts == null)
      return Collections.EMPTY_LIST;
    return Collections.unmodifiableList(m_artifacts);
  }

  /**
   * Set the ServiceProgressReport.
   * 
   * This may be used only if the report is from the module level.
   * 
   * @see ServiceProgressReport
   * 
   * @param report
   */
  public void setServiceProgressReport(ServiceProgressReport report)
  {
  	m_report = report;
  }
  /**
   * Method to get the ServiceProgressReport.
   *
   * Return value may be null.
   * 
   * @see ServiceProgressReport
   * 
   * @return The module level report, or null
   */
  public ServiceProgressReport getServiceProgressReport()
  {
  	return m_report;
  }
  
  /**
   * Accessor method indicates whether deployment succeeded.
   * 
   * @return Flag indicating whether deployment succeeded
   */
  public boolean deploySucceeded()
  {
    return m_deploySucceeded;
  }

  /**
   * Accessor method returns a string representation of this object.
   * 
   * @return String containing the object's string representation
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();

    buf.append("DeployException: [message= <")
       .append(getMessage()).append(">,")
       .append("\n\t errorCode= ").append(getErrorCode()).append(", ")
       .append("succeeded= ").append(m_deploySucceeded).append(",")
       .append("\n\t ## artifacts (")
    ;

    // Expects m_artifacts to hold Artifact instances and to be non-null; any other element type
    // throws ClassCastException here.
    for(Iterator i=m_artifacts.iterator(); i.hasNext(); ) {
      Artifact a = (Artifact)i.next();

      buf.append("\n\t")
         .append(a.getComponentType())
         .append(' ')
         .append('\"').append(a.getComponentName()).append('\"')
         .append(' ')
         .append(a.getErrorCode()).append(':')
         .append(a.getErrorMessage())
      ;

      Iterator j = a.getCompileProblems().iterator();
      // The compile-problems block is written only when an artifact has at least one problem, so
      // clean artifacts print a single line.
      if(j.hasNext()) {
        buf.append("\n\t\tcompile-problems= <");
        while(j.hasNext()) {
          CompileException ce = (CompileException)j.next();

          buf.append("error code=")
             .append(ce.getErrorCode()).append(':')
             .append(' ')
             .append(ce.getMessage())
          ;
          // The separator goes between entries only, so the last problem is followed directly by
          // '>'.
          if(j.hasNext())
            buf.append(",\n\t\t   ");
        }
        buf.append('>');
      }
    }
    buf.append(")]");

    return buf.toString();
  }
}
