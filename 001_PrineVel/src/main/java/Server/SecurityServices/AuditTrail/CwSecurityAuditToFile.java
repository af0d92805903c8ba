package Server.SecurityServices.AuditTrail;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.CxMsgFormat;
import PrineVel.CxSecurityConfig;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.security.WBIcrypto.SecurityConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * Creates a log file which will contain the audit information 
 */
public class CwSecurityAuditToFile implements CwSecurityAudit {
	
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2004.";

	/**
	 * member variable for the location of the log file
	 */
	private File auditFile = null;
	
	/**
	 * member variable for opening a FileWriter handle to the log file
	 */
	private FileWriter fileToWrite = null;
	
	/**
	 * member variable for Buffered Writer to improve i/o efficiency
	 */
	private BufferedWriter bufferWriter = null;
	
	/**
	 * member variable for printing audit records to file
	 */
	private PrintWriter printer = null;
	
	/**
	 * member variable for Message formatter object
	 */
	private static CxMsgFormat msg = CxContext.msgs;
	
	/**
	 * member variable for Frequency of new file creation
	 * It can be DAILY or WEEKLY or MONTHLY
	 */
	private String frequencyOfNewFile = "";
	
	/**
	 * member variable for audit directory
	 */
	private String auditDir = "";
	
	/**
	 * member variable for the name of the log file
	 */
	private String logFileName = "";
	
	/**
	 * member variable for Size of the audit file
	 */
	private long auditFileSize = 0;
	
	/**
	 * member variable for true or false if auditing is turned on.
	 */
	private boolean auditStatus = false;
	
	/**
	 * member variable for Date from Engine system time
	 */
	private int date = 0;
	
	/**
	 * member variable for week from Engine system time
	 */
	private int week = 0;
	
	/**
	 * member variable for Month from Engine system time
	 */
	private int month = 0;
	
	/**
	 * member variable for year from Engine system time
	 */
	private int year = 0;
	
	/**
	 * Used if size of the log file increases beyond prescribed size in configuration
	 * by which new log files are created with different suffix
	 */
	private int suffixCount = 1;
	
	/**
	 * member variable to indicate if the file is going to be rolled over to the next file because
	 * of size contraint
	 */
	private boolean sizeOverflow = false;
	
	/**
	 * member variable to indicate if the log file exists already in the file system or this is a 
	 * first time call and a new log file needs to be created
	 */
	private boolean isNewFile = true;

	/**
	 * member variable for concurrency control and prevent multiple threads from accessing semaphore
	 * at the same time
	 */
	private Object logSemaphore = new Object();

	/**
	 * Constructor for CwSecurityAuditToFile
	 */
	public CwSecurityAuditToFile() {

		// When auditing is off, no file is opened and printer stays null, so log(String) would
		// throw NullPointerException if called.
		auditStatus = isAuditingTurnedOn();
		if(auditStatus){
			frequencyOfNewFile = getLogFileChangeFrequecy();
			createAuditDirectory();
			auditFileSize = getAuditFileSize();
			getFileHandleToAuditLogFile();
		} else {
			CxExceptionObject exceptObj = CxContext.msgs.generateMsg(81107, 2);
			CxContext.log.logMsg(exceptObj); 
		}
		return;
	}

	/**
	 * Gets the audit directory entry from configuration file and creates the hierarchy of directories
	 * if they do not exist
	 */
	public void createAuditDirectory() {

		auditDir = getAuditDirectory();				
		String fileSeparator = System.getProperty("file.separator");
		// Because StringTokenizer drops empty tokens, a leading "/" is added back by hand on Unix
		// so the path stays absolute; on Windows the first token, such as a drive, is used as is.
		StringTokenizer st = new StringTokenizer(auditDir,fileSeparator);
		String traverseDirectory = "";
		int index = 0;
    
		while (st.hasMoreTokens()) {
			if (index == 0) {
				if (fileSeparator.equals("\\")) {
					traverseDirectory = st.nextToken();
				} else if (fileSeparator.equals("/")) {
					traverseDirectory = fileSeparator.concat(st.nextToken());
				}
			} else {
				traverseDirectory = traverseDirectory.concat(fileSeparator).concat(st.nextToken());
			}
			index++;
        
			File dirCreation = new File(traverseDirectory);
			if (!dirCreation.exists()) {
				// Each level is created one at a time so that missing parent directories are made
				// first; the result of mkdir is not checked.
				dirCreation.mkdir();
			}
		}  //while  
	}  //createAuditDirectory

	/**
	 * Opens the log file handle for writing
	 */
	public void getFileHandleToAuditLogFile() {
		setLogFileName(generateLogFileName());
		openHandleToFile(getFullyQualifiedAuditFilename());
		// The version header is written only when openHandleToFile found no existing file, so
		// reopening a file does not write it again.
		printHeader();
	}

	/**
	 * Prints the header to the logfile if file is new.
	 */
	public void printHeader(){
		if(isNewFile){
			this.log(CxLogging.LOG_VERSION_STRING);
		}
	}  //printHeader
	
	/**
	 * Returns the fully qualified filename of the log file
	 * @return - the fully qualified filename
	 */
	public String getFullyQualifiedAuditFilename() {
		String  fileSeparator = System.getProperty("file.separator");
		String fileName = getLogFileName();
		String fullyQualifiedFileName = auditDir + fileSeparator + fileName;
		return fullyQualifiedFileName;
	}

	public void log(StringBuffer timeStamp, String userName, String msg) {
		try {
		  boolean isSecure = CxContext.getAuthService().getSecurity();
		  boolean isAuditOn = this.auditStatus;
		  
		// Records are written only while both server security and auditing are on; otherwise the
		// call does nothing.
		if((isSecure) && (isAuditOn)) {
			// The rollover check happens outside the lock, so two threads can both decide to roll
			// over at the same time.
			if(needsRollOver()) {
				 rollOverToNextFile();
			}
			synchronized(logSemaphore) {
			 String logMsg = "[Time:" + timeStamp + "]" + " " + "[User:" + userName + "]" + " " + msg;
			 printer.println(logMsg);
			 printer.flush();
			}
		  }
		}  catch (Exception e){
			Vector audit = new Vector(1);
			audit.addElement(e.getMessage());
			CxContext.log.logMsg(new CwSecurityException(CwSecurityAuditToFile.msg.generateMsg(81090, 6, audit)));
		}
	}
	
	/**
	 * Logs messages to the output/log file.
	 * 
	 * @param msg the message that needs to be logged
	 */
	public void log(String msg) {

		synchronized(logSemaphore) {
			printer.println(msg);
			printer.flush();
		}
	}

	public void log(StringBuffer timeStamp, String userName, CxExceptionObject exceptionObject) {

		String logMsg = ""; 
		String msgNumberString = "";
		String msgString = "";
		int msgType = 0;
		String typeStringMessage = "";
		
    		if(exceptionObject != null) {
    			msgNumberString = new Integer(exceptionObject.getMsgNumber()).toString();
    			msgString = exceptionObject.getMsg();
    			msgType = exceptionObject.getMsgType();
    		}
    		
    		// 6 is an error message, 2 an informational one
    		if(msgType == 6) {
    			typeStringMessage = "Error";
    		} else if(msgType == 2) {
    			typeStringMessage = "Info";
    		}
    		
    		logMsg = "[Type: " + typeStringMessage + "] " 
    									  + "[MsgID: " + msgNumberString + "] " 
    									  + "[Mesg: " + msgString + "]" ;
    		
        		log(timeStamp,userName,logMsg);		
	}

	public boolean needsRollOver() {

            // The returned name is discarded; size is measured on the File opened most recently.
            getFullyQualifiedAuditFilename();
      
            // Integer division to whole MB: a 1.9 MB file counts as 1, so with a limit of 1 the
            // rollover begins at 1 MB.
            long filesize = (auditFile.length()/1024)/1024;      
            // The size check comes first and is the only case that sets sizeOverflow; a limit of 0
            // makes every write roll over.
            if(filesize >= auditFileSize) {
                sizeOverflow = true;
                return true;
            } else if(SecurityConstants.FREQ_DAILY.equals(frequencyOfNewFile)) {
                if(hasDayChanged()) {
                    return true;
                }
            } else if(SecurityConstants.FREQ_WEEKLY.equals(frequencyOfNewFile)) {
                if(hasWeekChanged()) {
                    return true;
                }
            } else if(SecurityConstants.FREQ_MONTHLY.equals(frequencyOfNewFile)) {
                if(hasMonthChanged()) {
                    return true;
                }
            }                
            return false;
	}   //needsRollOver

	public void rollOverToNextFile() {

            if(sizeOverflow) {
                // A size rollover increases the suffix within the same period, and a period change
                // resets it to 1; for example, _002 follows _001.
                suffixCount = suffixCount + 1;
            } else {
                suffixCount = 1;
            }
            sizeOverflow = false;
            signOfFiles();
            closeFileHandles();
            // Opening the new file also refreshes the stored date, week, month and year used by
            // the has*Changed checks.
            getFileHandleToAuditLogFile();
	}

	public String generateLogFileName() {

		String generatedLogFileName = "";
		Calendar s = Calendar.getInstance();
		date = s.get(Calendar.DATE);
		week = s.get(Calendar.WEEK_OF_MONTH);
		month = s.get(Calendar.MONTH);
		year = s.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so it indexes this array directly.
		String[] mons = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
		String monsIndex = mons[month];
		String yearString = new Integer(year).toString();
		String weekString = new Integer(week).toString();
		String dateString = new Integer(date).toString();
		String newFileName = null;
		String seq = new Integer(suffixCount).toString();
		// Zero-pads to three digits: 7 becomes "007"; values of 1000 or more keep all four digits.
		while(seq.length() < 3) {
			seq = "0"+ seq;
		}
		while(dateString.length()<2) {
			dateString = "0"+ dateString;
		}
		// Example: daily on 5 Mar 2004 with suffix 1 gives
		// InterchangeSystemAudit_2004Mar05_001.log; weekly in the second week gives
		// InterchangeSystemAudit_2004MarW2_001.log; monthly adds neither part.
		newFileName = "InterchangeSystemAudit_" + yearString + monsIndex;
		if("DAILY".equals(frequencyOfNewFile)) {
			newFileName = newFileName + dateString;
		}
		if("WEEKLY".equals(frequencyOfNewFile)) {
			newFileName = newFileName + "W" + weekString;
		}
		generatedLogFileName = newFileName+ "_" + seq + ".log";
		return generatedLogFileName;
	}

	private void setLogFileName(String name) {
		logFileName = name;
	}

	private String getLogFileName() {
		return logFileName;
	}  

	public String getLogFileChangeFrequecy() {
		String freq = SecurityConstants.defaultFequency;
		CxSecurityConfig cxSecConfig = CxContext.config.getSecurityConfig();
		if(null!=cxSecConfig)
			freq = cxSecConfig.getAuditLogFrequency();
		return freq;
	}  

	public String getAuditDirectory() {
		String userHome = System.getProperty("user.home");
		String fileSeperator = System.getProperty("file.separator");
		String auditDir = userHome + fileSeperator + "logs" + fileSeperator + "Audit";
		CxSecurityConfig cxSecConfig = CxContext.config.getSecurityConfig();
		if(null!=cxSecConfig)
			auditDir = cxSecConfig.getAuditLogDirectory();
		return auditDir;
	}  

	public boolean isAuditingTurnedOn() {
		boolean status = true;
		String statusString = "true";
		CxSecurityConfig cxSecConfig = CxContext.config.getSecurityConfig();
		if(null!=cxSecConfig)
			statusString = cxSecConfig.getIsAuditTurnedOn();
		if("false".equals(statusString)) {
			status = false;
		}
		return status;

	}   //isAuditingTurnedOn

	public int getAuditFileSize() {

		int aFileSize = 1;
		String auditFileSize = "";
		CxSecurityConfig cxSecConfig = CxContext.config.getSecurityConfig();
		if(null!=cxSecConfig)
			auditFileSize = cxSecConfig.getAuditLogFileSize();
		// With no security config the string stays empty and the default size of one
		// is kept.
		if(null!=cxSecConfig)
			aFileSize = Integer.parseInt(auditFileSize,10);
		return aFileSize;
	}   //getAuditFileSize

	public void openHandleToFile(String auditFile) {

		  try {
		    this.auditFile = new File(auditFile);

		    if(this.auditFile.exists()) {
		      isNewFile = false;
		    } else {
		      isNewFile = true;
		    }
		    // Append mode, so records written before a restart in the same period are kept.
		    fileToWrite = new FileWriter(auditFile,true);
		    bufferWriter = new BufferedWriter(fileToWrite);
		    printer = new PrintWriter(bufferWriter);
		      
		  }  catch (Exception e){
		    Vector audit = new Vector(1);
		    audit.addElement(e.getMessage());
		    CxContext.log.logMsg(new CwSecurityException(msg.generateMsg(81089, 6, audit)));
		  }
	}   //openHandleToFile

	public void closeFileHandles() {
		try {
			printer.close();
			bufferWriter.close();
			fileToWrite.close();
		} catch (IOException e) {
			Vector audit = new Vector(1);
			audit.addElement(e.getMessage());
			CxContext.log.logMsg(CxContext.msgs.generateMsg(81093, 6, audit));
		}

	}   //closeFileHandles  

	public void signOfFiles() {
		// Signing of the audit files is not implemented.
	}    

	/**
	 *  Finds out if the day from system changed from its first initialization
	 * @return true if the day has changed
	 */
	public boolean hasDayChanged() {
		Calendar s = Calendar.getInstance();
		int newdate = s.get(Calendar.DATE);
		int newYear = s.get(Calendar.YEAR);
		int newMonth = s.get(Calendar.MONTH);

		if(!((newdate == date)  && (newMonth == month) && (newYear == year))) {
			return true;
		} 
		return false;
	}    

	/**
	 * Finds out if the week from system changed from its first initialization
	 * @return true if the week has changed
	 */
	public boolean hasWeekChanged() {
		Calendar s = Calendar.getInstance();
		int newWeek = s.get(Calendar.WEEK_OF_MONTH);
		int newYear = s.get(Calendar.YEAR);
		int newMonth = s.get(Calendar.MONTH);

		// WEEK_OF_MONTH repeats in every month, so month and year are compared as well.
		if(!((newWeek == week) && (newMonth == month) && (newYear == year))) {
			return true;
		} 
		return false;
	}    

	/**
	 * Finds out if the month from system changed from its first initialization
	 * @return true if the month has changed
	 */
	public boolean hasMonthChanged() {
		Calendar s = Calendar.getInstance();
		int newYear = s.get(Calendar.YEAR);
		int newMonth = s.get(Calendar.MONTH);
		if(!((newMonth == month) && (newYear == year))) {
			return true;
		} 
		return false;
	}  
}
