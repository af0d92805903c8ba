package PrineVel.metadata.client;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Node;

/**
 * This is the result of a service run.
 * Consult the message key and severity to determine what the result was.
 */
public interface ServiceRunReport extends Serializable {
  public static final String COPYRIGHT =
      "(C) Copyright IBM Corporation 1997, 2004.";

  /**
   * @return the severity rating for this message
   */
  public int getSeverity();

  /**
   * @return the error message based on the message key
   */
  public String getErrorMessage();

  /**
   * @return the message key for this result
   */
  public int getMessageKey();

  /**
   * @return the list of results
   */
  public List getResults();

  /**
   * @return true if this is a successful outcome
   */
  public boolean isSuccess();

/**
 * Writes this report into a SOAP response.
 * @param bodyNode the body node of the response
 * @param broadcast whether the response is for a broadcast
 */
public boolean createSOAPResponse(Node bodyNode, boolean broadcast);

}
