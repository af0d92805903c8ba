package PrineVel.FFDC;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.PersistentServices.PersistentSession;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

/**
 * Controls generation of an FFDC file.
 */
public class FFDCGenerator {

  private PrintWriter output;
  private String errorMessage;
 
  // For pooled connection of FFDCGenerator.
  private PersistentSession ffdcPs;
  /**
   * Package-visible and still null if generateFFDCHeader fails before naming the file, so the
   * error log may print null.
   */
  String fileName;
  
  /**
   * Constructs FFDC object for use.  
   * 
   * @param errorMsg is the error message that initiated the FFDC 
   */
  public FFDCGenerator(String errorMsg) {
    this.errorMessage = errorMsg;
  }

  /** 
   * Opens FFDC file for output and causes standard header file information to be inserted 
   */
  public void generateFFDCHeader() throws IOException{
    //Create the file to write the FFDC to
    String destDirectory;
    try{
      // A missing FFDC attribute raises CxConfigException, which selects the fallback below.
      destDirectory = CxContext.config.getAttrValue("FFDC", "FFDC_DESTINATION_DIRECTORY");
    }catch(CxConfigException ce0){
      //Parameter wasn't set, default to user's home directory
      destDirectory = System.getProperty("user.home");
    }
    String ffdcPrefix;
    try{
      ffdcPrefix = CxContext.config.getAttrValue("FFDC", "FFDC_FILE_PREFIX");
    }catch(CxConfigException ce1){
      ffdcPrefix = "WICSFFDC";
    }
    // The millisecond timestamp keeps names distinct, e.g. dir/WICSFFDC1061234567890; two reports
    // in the same millisecond would overwrite each other.
    fileName = destDirectory + System.getProperty("file.separator") + ffdcPrefix + (new Long(System.currentTimeMillis()).toString());
    // FileWriter truncates any existing file of that name; IOException propagates to the caller.
    output = new PrintWriter(new FileWriter(fileName));
    CxContext.log.logMsg("FFDC: Generating FFDC log file "+fileName);
    
    // Generate the header
    FFDCHeader header = new FFDCHeader();
    header.generateFFDCHeader(output, ffdcPrefix, errorMessage);
  }

  /** 
   * Closes FFDC file output stream.
   */        
  private void closeFFDCFile(){
    if (output != null) {
      output.close();
    }
  }

  /** 
   * Generates FFDC file using the passed list of Diagnosable entities
   * 
   * @param diagnosableList is the list of Diagnosable entities
   */   
  public void generateFFDCFile(List diagnosableList){
    // Any failure, including a non-Diagnosable list element, is logged and swallowed, so callers
    // never see an exception.
    try{
      generateFFDCHeader();
      Iterator diagnosables = diagnosableList.iterator();
      while (diagnosables.hasNext()){
        Diagnosable diagnosable = (Diagnosable)diagnosables.next();
        diagnosable.generateState(this);
      }
    }catch(Exception e){
      e.printStackTrace();
      CxContext.log.logMsg("FFDC: error encountered attempting to generate FFDC log file "+fileName);
    } finally {
      // The pooled session is released and cleared before the file closes, so a later run fetches
      // a fresh one.
      if (ffdcPs != null) {
        ffdcPs.release();
      }
      ffdcPs = null;
      closeFFDCFile();
    }
  }
  
  /** 
   * Returns output stream for this FFDCGenerator instance
   */  
  public PrintWriter getOutputStream(){
    // Null until generateFFDCHeader has run, and closed once generateFFDCFile finishes.
    return output;
  }
  
  /** 
   * Gets pooled connection for database access during FFDC 
   */  
  public PersistentSession getDatabaseConnection(){
    // Lazily fetched once per run; Diagnosables share this session until generateFFDCFile releases
    // it.
    if (ffdcPs == null) {
      try {
        ffdcPs = EngineGlobals.getPersistentSession(0);
      }
      catch(Exception e){
        // Failure is only logged, so callers must handle a null return.
        CxContext.log.logMsg("FFDC: Cannot get database connection for datacapture : " + e.getMessage());
      }
    }
    return ffdcPs;
  }
  
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
}
