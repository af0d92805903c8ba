/*
 * Writes the opening block of an FFDC report, one println per item: the file prefix, a fixed
 * server version line, the default locale, the current time and the error message that started the
 * report.
 */
package PrineVel.FFDC;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Locale;

public class FFDCHeader {

  public FFDCHeader(){
    // Constructor is currently empty
  }

  /**
   * Generates FFDC header in the output stream
   */
  public void generateFFDCHeader(PrintWriter prntWriter, String ffdcPrefix, String errorMessage) {
    try{
      // The prefix carries its own newline, so a blank line follows it.
      prntWriter.println( ffdcPrefix + "\n");
      prntWriter.println("Interhange Server Version: 4.3.0.3");
      prntWriter.println("Locale: " + Locale.getDefault());
      prntWriter.println("Date: " + (new Date()));
      prntWriter.println("Problem Report:" + errorMessage);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
}
