package PrineVel.metadata.client;

import java.io.Serializable;

/**
 * <p>
 * An ExportResult encapsulates the design package file, and report information returned 
 * from server by a design package export request, into one object.
 * <p>
 * The design package file can be gotten by getFileContent() 
 * <p>
 * The report can be gotten by getReport() 
 * <p>
 * Based on isSuccess() of the report, we could decide whether export was successful or not
 * 
 * @see #getFileContent()
 * @see #getReport()
 *
 */
public interface ExportResult extends Serializable
{
  /**
   * Identifies the copyright for this interface.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

  /**
   * Returns the FileContent object containing name of the design package and underlying binary data
   * 
   * @see FileContent
   * 
   * 
   */
  public FileContent getFileContent();
  
  /**
   * Returns the ServiceRunReport containing other information of the service run, such as warning/error 
   * messages.
   * 
   * @see ServiceRunReport
   * 
   * 
   */
  public ServiceRunReport getReport();
}
