/*
 * Formats log messages and writes them to a log file or to standard output, and can also send them
 * to a remote client and by email. Each formatter builds one line from the time, the component, an
 * optional subsystem, the thread and the message, with optional type, flow, business-object and
 * stack sections. File output goes through writeMsg, which first mirrors the message to the remote
 * logger. It then counts the characters written and, once the configured maximum is reached,
 * closes and reopens the file so CxFileArchive can roll it into numbered archives.
 * writeMsgWithCheck retries failed writes by reopening the file, and after the last try sends the
 * message to standard output. logSession and logFileSize are guarded by logSemaphore and the
 * instance monitor, while prologLines and traceLength are static and shared by every instance.
 */
package PrineVel;

import PrineVel.Email.CxBaseEmail;
import PrineVel.Email.CxEmailFactory;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.SystemManagement.SystemManagementUtil;
import PrineVel.dynamicaspects.tesupport.EmptyRemoteLogger;
import PrineVel.dynamicaspects.tesupport.RealRemoteLogger;
import PrineVel.dynamicaspects.tesupport.RemoteLoggingSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

/**
 * <p>
 * CxLogging takes a message to be logged and performs any necessary formatting
 * before logging it to its destination. The destination is either a file or the
 * standard output.
 * </p>
 * 
 */

public class CxLogging implements Configurable  {
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2004.";
    /**
     * Config section under which every logging attribute below is read: LOG_FILE, mirroring,
     * sizes, archive count, retry time and tries.
     */
    private static final String SUBSYSTEM_NAME = "LOGGING";
    private static final String LOG_FILE = "LOG_FILE";
    /**
     * Compared case-insensitively with file names and the LOG_FILE setting; a match sets
     * logFileName to null, which routes all output to standard output.
     */
    private static final String STANDARD_OUT = "STDOUT";
    private static final String MIRROR_LOG_TO_STDOUT = "MIRROR_LOG_TO_STDOUT";
    /**
     * The value may be a plain byte count, a number followed by KB, MB or GB, or UNLIMITED;
     * setupArchiveLogs converts it to bytes.
     */
    private static final String MAX_LOG_FILE_SIZE = "MAX_LOG_FILE_SIZE";
    private static final String NUMBER_OF_ARCHIVE_LOGS =
        "NUMBER_OF_ARCHIVE_LOGS";
    /**
     * Read only after a failed write, in milliseconds, by getConfiguredRetryInterval.
     */
    private static final String SLEEP_TIME =
        "SLEEP_TIME";
    /**
     * Read only after a failed write, by getConfiguredMaxTries, to bound the reopen-and-rewrite
     * loop.
     */
    private static final String MAX_LOG_WRITE_TRIES =
        "MAX_LOG_WRITE_TRIES";
    public static final String EMAIL_SUBSYSTEM_NAME = "EMAIL";
    /**
     * Old logging-section attribute that upgradeConfig moves into the EMAIL section.
     */
    public final static String MESSAGE_RECIPIENT = "MESSAGE_RECIPIENT";
    public static final String STACK_TRACE_ENABLED = "STACK_TRACE_ENABLED";
    public static final String INNER_STACK_TRACE_ENABLED =
        "INNER_STACK_TRACE_ENABLED";
    public static final String STACK_TRACE_SEVERITY_LEVEL =
        "STACK_TRACE_SEVERITY_LEVEL";
    /**
     * Suffixes are matched case-sensitively with indexOf, in the order KB, MB, GB.
     */
    public static final String SIZE_UNIT_KB = "KB";
    public static final String SIZE_UNIT_MB = "MB";
    public static final String SIZE_UNIT_GB = "GB";
    public static final String SIZE_UNLIMITED = "UNLIMITED";
    /**
     * Upper bound for the configured archive count; it matches the two-digit numbering used in
     * archive file names.
     */
    private static final int MAX_NUMBER_OF_ARCHIVE_LOGS = 99;
    /**
     * Milliseconds passed to Thread.sleep between write retries, so the default is 20 seconds.
     */
    private static final int DEFAULT_SLEEP_TIME = 20000;
    private static final int DEFAULT_NUMBER_OF_ARCHIVE_LOGS = 5;
    private static final int DEFAULT_LOG_WRITE_TRIES = 3;
    private static final boolean DEFAULT_STACK_TRACE_ENABLE_STATUS = false;
    private static final boolean DEFAULT_INNER_STACK_TRACE_ENABLE_STATUS =
        false;
    /**
     * Same value that msStackTracingSeverities gives to "error", and that
     * DEFAULT_STACK_TRACE_SEVERITY_LEVEL_STRING names.
     */
    private static final int DEFAULT_STACK_TRACE_SEVERITY_LEVEL = 6;
    private static final String DEFAULT_STACK_TRACE_SEVERITY_LEVEL_STRING =
        "Error";
    // Controls how much of the stack trace is printed in the log for exceptions
    private static final int DEFAULT_SERVER_STACK_TRACE_PROLOG_LINES = 10;
    private static final int DEFAULT_AGENT_STACK_TRACE_PROLOG_LINES = 4;
    /**
     * Printed to System.err, followed by the log file name, when every retry in writeMsgWithCheck
     * has failed.
     */
    private static final String SYSTEM_ERROR_LOG_WARNING =
        CxMsgFormat.LINE_SEPARATOR
            + "  ### System Error : "
            + "Operating system error when writing to log file. For example, the disk may be full."
            + CxMsgFormat.LINE_SEPARATOR
            + "                     From now on, all log messages for this file will output to STDOUT. "
            + "The log file that encountered the error is ";
    /**
     * Built once when the class loads, using the default time-zone ID of that moment, and written
     * first whenever a file is opened with writeVersionString true.
     */
    public final static String LOG_VERSION_STRING =
        "[Version:4.3.0.3][TZ:"
            + TimeZone.getDefault().getID() + "]";
    /**
     * Printed to standard output before each retry sleep, followed by the interval and "ms".
     */
    private static final String RETRY_FILE_LOGGING =
        " Unable to write to the log File. Attempting"
        + " to rewrite based on current retry interval. To change the current retry interval modify cfg"
        + " File. Retry interval is : ";
    /**
     * Null means no log file, and every write then goes to System.out; otherwise this is the
     * configured path that is archived and reopened.
     */
    private String logFileName;
    /**
     * Built by setupArchiveLogs and handed to CxFileArchive.archiveOldFiles on every open; it
     * holds one name per archive slot.
     */
    private String[] archiveFileNames;
    /**
     * Auto-flushing writer positioned at the end of the file; when it is null, writeMsg prints to
     * standard output instead.
     */
    protected PrintWriter logSession;
    /**
     * When true, writeMsg neither counts sizes nor rotates files; it is set for UNLIMITED and for
     * any unreadable size setting.
     */
    private boolean unlimitedLogFileSize = false;
    /**
     * When true, the writer wraps a CxTeeOutputStream, so every file line is also copied to
     * System.out.
     */
    private boolean teeToStdOut = false;
    /**
     * Public and static, so one setting applies to every instance; it sets how many stack lines
     * getStackTrace and limitStackTraceString keep.
     */
    public static int prologLines = DEFAULT_SERVER_STACK_TRACE_PROLOG_LINES;
    /**
     * Lock shared by writeMsg, the version-string write, closeLogFile, resetLogFile and
     * renameLogFile, so a rotation or reset cannot interleave with a write.
     */
    private Object logSemaphore = new Object();
    /**
     * Set only by initializeEmailProvider; the sendEmail flag guards every use in the logMsg
     * methods.
     */
    private CxBaseEmail email;
    /**
     * Stays 0 when setupArchiveLogs returns early for unlimited size, and writeMsg rotates only
     * when this is above 0.
     */
    private int numberOfArchiveLogs;
    /**
     * Limit in bytes after unit conversion; writeMsg compares the running logFileSize with it.
     */
    private long maxLogFileSize;
    /**
     * Starts at the file length when the file is opened, then grows by each message's character
     * count (the line separator is not counted) in writeMsg.
     */
    private long logFileSize = 0;
    protected boolean mStackTracingEnabled = DEFAULT_STACK_TRACE_ENABLE_STATUS;
    protected boolean mInnerStackTracingEnabled =
        DEFAULT_INNER_STACK_TRACE_ENABLE_STATUS;
    /**
     * Threshold used by isStackTraceEnabled: a message type at or above it gets a stack section.
     */
    protected int mStackTraceSeverityLevel = DEFAULT_STACK_TRACE_SEVERITY_LEVEL;
    private boolean sendEmail = false;

    /**
     * Suppresses the "using default value" notices in setupArchiveLogs when set.
     */
    protected boolean mInstallerUse = false;

    /**
     * Maps lowercase severity names to numeric levels; setStackTracinglevel lowercases the
     * configured value before lookup, and getStackTracingLevelString maps back.
     */
    private static Map msStackTracingSeverities = new HashMap();
    static {
        msStackTracingSeverities.put(
            "warning",
            new Integer(4));
        msStackTracingSeverities.put(
            "info",
            new Integer(2));
        msStackTracingSeverities.put(
            "error",
            new Integer(6));
        msStackTracingSeverities.put(
            "fatal",
            new Integer(8));
    }

    /**
     * Starts as the no-op logger; enableSeverLogMirror and disableSeverLogMirror swap the
     * implementation that writeMsg calls for every message.
     */
    private RemoteLoggingSupport remoteLogger = new EmptyRemoteLogger();

    // Number of frames in the last stack trace passed to getStackTraceString
    private static int traceLength;
    
    /**
     * Leaves logFileName null and reads no configuration, so output goes to standard output and
     * stack tracing keeps its defaults.
     */
    public CxLogging() {
    }

    /**
     * Same as the three-argument constructor with installerUse false.
     */
    public CxLogging(String fileName, boolean interChange) {
        this(fileName, interChange, false);
    }

    /**
     * Resolves the target in order: clear to standard output, apply the argument (blank is
     * ignored), then for interchange let the config LOG_FILE override. Example: argument "a.log",
     * interchange true, LOG_FILE "stdout" gives a null name, so output goes to standard output.
     */
    public CxLogging(
        String fileName,
        boolean interChange,
        boolean installerUse) {

        // Must be set before openLogFileForWriting, because setupArchiveLogs reads it to decide
        // whether to log default-value notices.
        mInstallerUse = installerUse;

        if (interChange) {
            setStdOutFileName();
            setLogFileName(fileName);
            setInterChangeFileName();
        } else {
            setStdOutFileName();
            setLogFileName(fileName);
        }

        if (logFileName != null) {
            openLogFileForWriting(true, true);
        }

        // interChange is passed as isSetup, so loggers that are not interchange loggers skip the
        // stack-tracing config; true marks the notices as initial settings rather than changes.
        setupStackTracing(interChange, true);

    }

    /**
     * Must be called after construction for any email to go out; sendEmail becomes true only when
     * the EMAIL subsystem is defined and the factory returns a provider.
     */
    public void initializeEmailProvider() {
        if (CxContext.config != null
            && CxContext.config.isSubSystemDefined(EMAIL_SUBSYSTEM_NAME)) {
            email = CxEmailFactory.getEmailProvider();
            if (email == null) {
                sendEmail = false;
            } else {
                sendEmail = true;
            }
        } else {
            sendEmail = false;
        }
    }

    /**
     * check true rereads the logging config and rebuilds archive names (construction, reset,
     * rename); rotation passes false and reuses them. Old files are archived before the open, so
     * an oversized file is rolled before appending. Any exception clears logFileName, so the error
     * notice and all later writes go to standard output.
     */
    private void openLogFileForWriting(
        boolean check,
        boolean writeVersionString) {

        try {
            // The local form is used only to open the file; archiving receives logFileName as
            // configured.
            String fileName = FormatFileName.getLocalFileName(logFileName);
            if (check) {
                setupArchiveLogs(logFileName);
            }
            // Runs on every open, so a reopen after the size limit lets the archiver move the full
            // file aside before the new writer is created.
            CxFileArchive.archiveOldFiles(
                numberOfArchiveLogs,
                logFileName,
                archiveFileNames,
                maxLogFileSize);
            // Cleared first so that a failure below leaves no stale writer for writeMsg to use.
            this.logSession = null;
            // "rw" creates a missing file and does not truncate an existing one; the seek below
            // makes writes append.
            RandomAccessFile rFile = new RandomAccessFile(fileName, "rw");
            // Retrieves the current size of the log file
            logFileSize = rFile.length();
            // Moves the file pointer to the end of the log file
            rFile.seek(logFileSize);

            // The tee writer uses PrintWriter's default charset, while the file-only writer below
            // encodes UTF-8; both flush on each println.
            if (teeToStdOut) {
                logSession =
                    new PrintWriter(
                        new CxTeeOutputStream(
                            new FileOutputStream(rFile.getFD()),
                            System.out),
                        true);
            } else {
                logSession = new PrintWriter(new OutputStreamWriter(new FileOutputStream(rFile.getFD()), "UTF8"), true);
            }

            // Written through writeMsgWithCheck so a failing first write gets the retry handling;
            // its length is not added to logFileSize.
            if (writeVersionString) {
                synchronized (logSemaphore) {
                    writeMsgWithCheck(LOG_VERSION_STRING);
                }
            }
        }

        catch (Exception e) {
            // Kept for the notice before logFileName is cleared, which also makes that notice go
            // to standard output.
            String temp = logFileName;
            logFileName = null;
            logMsg(
                CxContext.msgs
                    .generateMsg(
                        14,
                        6,
                        temp).getMsg()
                    + " "
                    + e.toString());
        }
    }

    /**
     * Reads the mirroring flag, the maximum size and the archive count from the logging section,
     * then derives one archive file name per slot.
     */
    private void setupArchiveLogs(String fileName) {
        Boolean buffer = null;
        // When a console file is set, teeToStdOut keeps its earlier value.
        if (!CxContext.isConsoleFileSet()) {
            try {
                // new Boolean(String) is true only for "true" in any case; a missing or other
                // value gives false.
                teeToStdOut =
                    new Boolean(CxContext.config.getAttrValue(
                        SUBSYSTEM_NAME,
                        MIRROR_LOG_TO_STDOUT)).booleanValue();
            } catch (CxConfigException e) {
                teeToStdOut = false;
            }
        }

        String bufferString = null;
        try {
            // Example: "5MB" finds MB at index 1 and gives 5*1024*1024 = 5242880 bytes; "5 KB"
            // trims to "5" and gives 5120; "2048" gives 2048 bytes. A lowercase suffix such as
            // "5mb" reaches parseLong and throws NumberFormatException.
            bufferString = CxContext.config.getAttrValue(SUBSYSTEM_NAME, MAX_LOG_FILE_SIZE);
            if (bufferString.equalsIgnoreCase(SIZE_UNLIMITED)) {
                unlimitedLogFileSize = true;
            } else {
                int index = bufferString.indexOf(SIZE_UNIT_KB);
                if (index >= 0) {
                    maxLogFileSize =
                        Long.parseLong(bufferString.substring(0, index).trim()) * 1024L;
                } else {
                    index = bufferString.indexOf(SIZE_UNIT_MB);
                    if (index >= 0) {
                        maxLogFileSize =
                            Long.parseLong(bufferString.substring(0, index).trim()) * 1024L * 1024L;
                    } else {
                        index = bufferString.indexOf(SIZE_UNIT_GB);
                        if (index >= 0) {
                            maxLogFileSize =
                                Long.parseLong(bufferString.substring(0, index).trim())
                                    * 1024L
                                    * 1024L
                                    * 1024L;
                        } else {
                            maxLogFileSize = Long.parseLong(bufferString);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing attribute or an unparsable number, ends in unlimited
            // size; only a parse failure also logs the invalid-value notice.
            if (e instanceof NumberFormatException) {
                logMsg(
                    CxContext.msgs
                        .generateMsg(
                            102,
                            4,
                            bufferString,
                            MAX_LOG_FILE_SIZE,
                            SUBSYSTEM_NAME));
            }
            if (!mInstallerUse) {
                logMsg(
                    CxContext.msgs.generateMsg(
                        159,
                        2,
                        SIZE_UNLIMITED,
                        MAX_LOG_FILE_SIZE,
                        SUBSYSTEM_NAME));
                
            }
            unlimitedLogFileSize = true;
        }

        // Returns before the archive count is read, so numberOfArchiveLogs and archiveFileNames
        // keep their previous values (0 and null on first setup).
        if (unlimitedLogFileSize) {
			return;
		}

        String numArchLogs = null;
        try {
            numArchLogs = CxContext.config.getAttrValue(SUBSYSTEM_NAME, NUMBER_OF_ARCHIVE_LOGS);
            // A value of 0 gives an empty name array and no rotation in writeMsg; a negative value
            // makes the array allocation below throw, which ends in openLogFileForWriting's
            // handler.
            numberOfArchiveLogs = Integer.parseInt(numArchLogs);
        } catch (Exception e) {
            if (e instanceof NumberFormatException) {
                logMsg(
                    CxContext.msgs
                        .generateMsg(
                            102,
                            4,
                            numArchLogs,
                            NUMBER_OF_ARCHIVE_LOGS,
                            SUBSYSTEM_NAME));
            }
            if (!mInstallerUse) {
                logMsg(
                    CxContext.msgs.generateMsg(
                        159,
                        2,
                        new Integer(DEFAULT_NUMBER_OF_ARCHIVE_LOGS)
                            .toString(),
                        NUMBER_OF_ARCHIVE_LOGS,
                        SUBSYSTEM_NAME));
            }
            // Any failure, including a missing attribute, falls back to 5 archives.
            numberOfArchiveLogs = DEFAULT_NUMBER_OF_ARCHIVE_LOGS;
        }

        if (numberOfArchiveLogs > MAX_NUMBER_OF_ARCHIVE_LOGS) {
            numberOfArchiveLogs = MAX_NUMBER_OF_ARCHIVE_LOGS;
        }

        archiveFileNames = new String[numberOfArchiveLogs];

        // Splits at the last dot: "logs/server.log" gives name "logs/server" and extension ".log",
        // so the first archive is "logs/server_Arc_01.log"; a name with no dot gets no extension.
        int index = fileName.lastIndexOf(".");
        String name;
        String extension;
        if (index >= 0) {
            name = fileName.substring(0, index);
            extension = fileName.substring(index);
        } else {
            name = fileName;
            extension = "";
        }
        for (int i = 1; i <= numberOfArchiveLogs; i++) {
            String buffString;
            // Zero-pads slots 1 to 9 so names run _Arc_01 to _Arc_99 and sort in order.
            if (i <= 9) {
                buffString = "0" + i;
            } else {
                buffString = "" + i;
            }
            String archiveFileName = name + "_Arc_" + buffString + extension;
            {
                archiveFileNames[i - 1] = archiveFileName;
            }
        }
    }

    /**
     * Overrides the name with the config LOG_FILE value, where STDOUT means standard output; if
     * the attribute cannot be read, the name set from the constructor argument stays.
     */
    private void setInterChangeFileName() {

        try {
            String fileBuffer = CxContext.config.getAttrValue(SUBSYSTEM_NAME, LOG_FILE);
            if (fileBuffer.equalsIgnoreCase(STANDARD_OUT)) {
                logFileName = null;
            } else {
                logFileName = fileBuffer;
            }
        } catch (CxConfigException e1) {
        }

    }

    /**
     * A null or blank argument leaves logFileName unchanged; callers clear it first with
     * setStdOutFileName, so the result is standard output.
     */
    private void setLogFileName(String fileName) {
        if (fileName == null || fileName.trim().equals("")) {

        } else {
            if (fileName.equalsIgnoreCase(STANDARD_OUT)) {
                logFileName = null;
            } else {
                logFileName = fileName;
            }
        }
    }

    private void setStdOutFileName() {
        logFileName = null;
    }

    /**
     * Uses component 0 and no subsystem, so the line has no [SS:] section and the text sits inside
     * a [Mesg:] label.
     */
    public void logMsg(String msg) {
        if (msg != null) {
            writeMsg(getFormattedMessage(
                0,
                null,
                msg));
        }
    }

    /**
     * Logs only the message of an InterchangeExceptions that has one; any other throwable is
     * logged with its full stack trace.
     */
    public void logMsg(Throwable e) {
        logMsg(getExceptionString(e));
    }

    /**
     * Wraps the exception's message in a CxExceptionObject and stores its stack text, so the
     * [Stack:] section shows the exception's own trace rather than the current call stack. When
     * email is enabled, a notice is sent for every such call whatever the type, unlike the
     * CxExceptionObject overloads that need type 6 or above.
     */
    public void logMsg(int component, String subSysName, Exception e) {

        if (e != null) {
            CxExceptionObject tempMsg =
                new CxExceptionObject(
                    null,
                    0,
                    component,
                    e.getMessage());

            tempMsg.setExceptionStackString(e);
            String formattedMsg =
                getFormattedMessage(component, subSysName, tempMsg);
            writeMsg(formattedMsg);
            if (sendEmail)
                email.sendEmailNotification(formattedMsg);
        }
    }

    public void logMsg(
        int component,
        String subSysName,
        String msg) {
        if (msg != null) {
            writeMsg(getFormattedMessage(component, subSysName, msg));
        }
    }

    /**
     * Passes false to the formatter, so the text is appended without the [Mesg:] label.
     */
    public void logMsg(
        int component,
        String subSysName,
        String msg,
        boolean showLabels) {

        if (msg != null) {
            writeMsg(getFormattedMessage(
                component,
                subSysName,
                msg,
                false));
        }

    }

    /**
     * Adds a [Type:] section from the message catalog for msgType, and a [Stack:] of the current
     * call stack when the global logger's threshold allows it.
     */
    public void logMsg(
        int component,
        String subSysName,
        int msgType,
        String msg) {
        if (msg != null) {
            writeMsg(getFormattedMessage(
                component,
                subSysName,
                msgType,
                msg));
        }
    }

    /**
     * The dump becomes the [BOD:] data; the object name passed on is null, so the [BO:] section
     * falls back to the flow context's originator name.
     */
    public void logMsg(
        int sender,
        String subSysName,
        String boInfo,
        BusinessObject bo) {

        String _bo = null;
        if (bo != null)
            _bo = bo.dump();
        logMsg(_bo, null, sender, subSysName, boInfo);
    }

    /**
     * The formatter receives object as the BO name and bo as the BOD data, so the first two
     * parameters trade places; nothing is written when boInfo is null.
     */
    public void logMsg(
        String bo,
        String object,
        int sender,
        String subSysName,
        String boInfo) {

        if (boInfo != null) {
            writeMsg(getFormattedMessage(
                object,
                sender,
                subSysName,
                boInfo,
                bo));
        }
    }

    /**
     * Returns the message for an InterchangeExceptions with a non-null message; otherwise,
     * including a null message, returns the full printStackTrace text.
     */
    public static String getExceptionString(Throwable e) {
        String exceptionString = null;
        if (e instanceof InterchangeExceptions) {
            exceptionString = e.getMessage();
        }
        if (exceptionString == null) {
            ByteArrayOutputStream byteOutputStream =
                new ByteArrayOutputStream();
            PrintWriter pw = new PrintWriter(byteOutputStream, true);
            e.printStackTrace(pw);
            exceptionString = byteOutputStream.toString();
            try {
                byteOutputStream.close();
            } catch (java.io.IOException ioe) {
            }
        }

        return exceptionString;
    }

    /**
     * Non-Interchange throwables give toString, that is the class name and the message.
     */
    public static String getExceptionStringWithoutStackTrace(Throwable e) {
        String exceptionString = null;
        if (e instanceof InterchangeExceptions) {
            exceptionString = e.getMessage();
        } else {
            exceptionString = e.toString();
        }

        return exceptionString;
    }

    /**
     * Returns the complete, untrimmed printStackTrace text of the exception.
     */
    public static String getStackTrace(Exception e) {
        String exceptionString = null;
        ByteArrayOutputStream byteOutputStream =
            new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(byteOutputStream, true);
        e.printStackTrace(pw);
        exceptionString = byteOutputStream.toString();
        try {
            byteOutputStream.close();
        } catch (java.io.IOException ioe) {
        }

        return exceptionString;
    }

    // Returns the exception stack string, trimmed to the prolog lines
    public static String getStackTraceString(Throwable e) {
        // this is the complete lenth of the whole trace
        traceLength = e.getStackTrace().length; 
        String exceptionString = null;
        ByteArrayOutputStream byteOutputStream =
            new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(byteOutputStream, true);
        e.printStackTrace(pw);
        exceptionString = byteOutputStream.toString();
        try {
            byteOutputStream.close();
        } catch (java.io.IOException ioe) {
            // Can be ignored
            ioe.printStackTrace();
        }
        return limitStackTraceString(exceptionString);
    }

    // This method is similar to getStackTrace method
    // but returns a trimmed stack trace as specified by the client server
    // stack trace prolog lines
    private static String limitStackTraceString(String stackString) {

        int startIndex = -1, startIndex2 = -1;
        int _prologLines = 0;

        while (_prologLines <= prologLines) {
            startIndex2 = startIndex;
            startIndex = stackString.indexOf('\n', startIndex2 + 1);
            if (startIndex < 0) {
				break;
			} else {
				_prologLines++;
			}
        }

        if (startIndex <= 0) {
			return stackString;
		}

        // The stack trace prolog shows the number of lines in the trace
        // that are not shown
        stackString =
            stackString.substring(0, startIndex)
                + "\n\t"
                + (traceLength - prologLines)
                + " more lines ..";
        return stackString;
    }

    /**
     * Builds a fresh Exception to capture the current call stack, then keeps text up to the
     * prologLines-th newline (strict <): with 10, the header plus 9 frames, with no "more lines"
     * suffix. The first frames kept are this method and its callers inside this class.
     */
    public static String getStackTrace() {
        String stackString = getStackTrace(new Exception(""));
        int startIndex = -1, startIndex2 = -1;
        int _prologLines = 0;

        while (_prologLines < prologLines) {
            startIndex2 = startIndex;
            startIndex = stackString.indexOf('\n', startIndex2 + 1);
            if (startIndex < 0) {
				break;
			} else {
				_prologLines++;
			}
        }

        return (startIndex <= 0) ? stackString : stackString.substring(
            0,
            startIndex);
    }

    /**
     * Shared labelled form, used by logStdOut and the plain logMsg overloads.
     */
    protected static String getFormattedMessage(
        int component,
        String subSysName,
        String msg) {
        return getFormattedMessage(component, subSysName, msg, true);
    }

    /**
     * Builds "[Time: ...] [System: ...] [SS: ...] [Thread: name (#hash)] " and then the message,
     * labelled or bare. [SS:] appears only when sender is nonzero and subsystem is non-null. The
     * thread hash code tells apart threads that share a name; 220 plus the message length only
     * sizes the buffer.
     */
    private static String getFormattedMessage(
        int sender,
        String subSysName,
        String msg,
        boolean showLabels) {

        int length = 0;

        if (msg != null) {
            length = msg.length();
        }

        CxStringBuffer result =
            new CxStringBuffer(220 + length);

        result.append("[Time: ");
        result.append(getDate().toString());
        result.append("] [System: ");
        result.append(SystemManagementUtil.getComponentString(sender));
        result.append("] ");

        if (sender != 0 && subSysName != null) {
            result.append("[SS: ");
            result.append(subSysName);
            result.append("] ");
        }
        result.append(
            "[Thread: "
                + Thread.currentThread().getName()
                + " (#"
                + Thread.currentThread().hashCode()
                + ")"
                + "] ");

        if (!showLabels) {
            result.append(msg);
        } else {
            result.append("[Mesg: ");
            result.append(msg);
            result.append("] ");
        }

        return result.toString();
    }

    /**
     * Unlike the other formatters, [SS:] here needs only a non-null subsystem, even with sender 0.
     * The stack check asks the global CxContext.log rather than this instance, and is skipped when
     * sender is 3.
     */
    private static String getFormattedMessage(
        int sender,
        String subSysName,
        int level,
        String msg) {
        int length = 0;
        if (msg != null) {
            length = msg.length();
        }
        CxStringBuffer result =
            new CxStringBuffer(256 + length);
        result.append("[Time: ");
        result.append(getDate().toString());
        result.append("] [System: ");
        result.append(SystemManagementUtil.getComponentString(sender));
        result.append("] ");
        if (subSysName != null) {
            result.append("[SS: ");
            result.append(subSysName);
            result.append("] ");
        }
        result.append(
            "[Thread: "
                + Thread.currentThread().getName()
                + " (#"
                + Thread.currentThread().hashCode()
                + ")"
                + "] ");
        result.append("[Type: ");
        // The catalog prefix for the level is used as the type label, so levels not known to the
        // catalog depend on getMsgPrefix.
        result.append(CxContext.msgs.getMsgPrefix(level));
        result.append("] ");
        result.append("[Mesg: ");
        result.append(msg);
        result.append("] ");
        if (CxContext.log != null) {
            if (CxContext.log.isStackTraceEnabled(level)
                && sender != 3) {
                result.append("[Stack: ");
                result.append(getStackTrace());
                result.append("] ");
            }
        }
        return result.toString();
    }

    private static String getFormattedMessage(
        int sender,
        String subSysName,
        CxExceptionObject ex) {

        return getFormattedMessage(sender, subSysName, ex, true);
    }

    /**
     * showLabels adds the [Type:], [MsgID:] and [Mesg:] labels, or otherwise appends the bare
     * message. The [Stack:] section prefers the stack text stored in the exception object and
     * falls back to the current call stack.
     */
    private static String getFormattedMessage(
        int sender,
        String subSysName,
        CxExceptionObject ex,
        boolean showLabels) {

        int length = 0;
        if (ex.getMsg() != null) {
            length = ex.getMsg().length();
        }

        Integer errorCode = new Integer(ex.getMsgNumber());

        CxStringBuffer result =
            new CxStringBuffer(256 + length);
        result.append("[Time: ");
        result.append(getDate().toString());
        result.append("] [System: ");
        result.append(SystemManagementUtil.getComponentString(sender));
        result.append("] ");
        if (sender != 0 && subSysName != null) {
            result.append("[SS: ");
            result.append(subSysName);
            result.append("] ");
        }
        result.append(
            "[Thread: "
                + Thread.currentThread().getName()
                + " (#"
                + Thread.currentThread().hashCode()
                + ")"
                + "] ");
        if (showLabels) {
            result.append("[Type: ");
            result.append(CxContext.msgs.getMsgPrefix(ex.getMsgType()));
            result.append("] ");
            result.append("[MsgID: ");
            result.append(errorCode.toString());
            result.append("] ");
            result.append("[Mesg: ");
            result.append(ex.getMsg());
            result.append("] ");
        } else {
            result.append(ex.getMsg());
        }
        if (CxContext.log != null) {
            if (CxContext.log.isStackTraceEnabled(ex.getMsgType())
                && sender != 3) {

                result.append("[Stack: ");
                // Objects built by logMsg(int, String, Exception) carry the thrown exception's
                // trace; other objects may have none.
                if (ex.getExceptionStackString() != null) {
                    result.append(ex.getExceptionStackString());
                } else {
                    result.append(getStackTrace());
                }
                result.append("] ");
            }
        }
        return result.toString();
    }

    /**
     * Formats flow-trace lines. When the current flow context is the UNKNOWN_FLOW_CONTEXT constant
     * (compared by reference), the type is plain Trace. Otherwise the line gains the flow's
     * object-event id and a BO name, taken from bo or else the flow originator. [SS:] needs a
     * non-empty subsystem, and [BOD:] appears only for non-null data.
     */
    protected static String getFormattedMessage(
        String bo,
        int sender,
        String subSysName,
        String msg,
        String boData) {

        int length = 0;
        String boName = null;
        FlowExecContext flowContext =
            CxContext.getFlowContext();

        if (boData != null) {
            length = boData.length();
        }
        if (msg != null) {
            length += msg.length();
        }

        CxStringBuffer result =
            new CxStringBuffer(256 + length);

        result.append("[Time: ");
        result.append(getDate().toString());
        result.append("] [System: ");
        result.append(SystemManagementUtil.getComponentString(sender));
        result.append("] ");
        if (sender != 0
            && (subSysName != null && !subSysName.equals(""))) {
            result.append("[SS: ");
            result.append(subSysName);
            result.append("] ");
        }
        result.append(
            "[Thread: "
                + Thread.currentThread().getName()
                + " (#"
                + Thread.currentThread().hashCode()
                + ")"
                + "] ");

        if (flowContext == CxConstant.UNKNOWN_FLOW_CONTEXT) {
            result.append("[Type: Trace] ");
        } else {
            result.append("[Type: Flow Trace] ");
            result.append("[FID: ");
            result.append(flowContext.getObjectEventId());
            result.append("] ");
            result.append("[BO: ");
            if (bo != null) {
                result.append(bo);
            } else {
                boName = flowContext.getOriginatorDefinitionName();
                result.append(boName);
            }
            result.append("] ");
        }
        result.append("[Mesg: ");
        result.append(msg);
        result.append("] ");
        if (boData != null) {
            result.append("[BOD: ");
            result.append(boData);
            result.append("] ");
        }
        return result.toString();
    }

    /**
     * Email goes out only for types 6 and above, which are error and fatal in the severity map.
     */
    public void logMsg(CxExceptionObject ex) {

        if (ex != null) {
            String msg =
                getFormattedMessage(
                    0,
                    null,
                    ex);

            writeMsg(msg);
            if (ex.getMsgType() >= 6 && sendEmail) {
                email.sendEmailNotification(ex, msg);
            }
        }
    }

    /**
     * Writes only when showLabels is true; with false, nothing is logged. This overload never
     * sends email.
     */
    public void logMsg(CxExceptionObject ex, boolean showLabels) {
        if (ex != null && showLabels) {

            String msg =
                getFormattedMessage(
                    0,
                    null,
                    ex);

            writeMsg(msg);
        }
    }

    /**
     * Like the overload above but honours showLabels and lets the caller suppress the email for
     * types 6 and above.
     */
    public void logMsg(
        CxExceptionObject ex,
        boolean showLabels,
        boolean suppressEmail) {

        if (ex != null) {

            String msg =
                getFormattedMessage(
                    0,
                    null,
                    ex,
                    showLabels);

            writeMsg(msg);
            if (ex.getMsgType() >= 6
                && !suppressEmail
                && sendEmail) {
                email.sendEmailNotification(ex, msg);
            }
        }
    }

    /**
     * Sends email only and writes nothing to the log; recipients is read only after subject and
     * message are found non-null.
     */
    public void logMsg(
        String subject,
        String emailMessage,
        Vector recipients) {

        if (subject != null && emailMessage != null && recipients.size() != 0) {
            if (sendEmail) {
                email.sendEmailNotification(subject, emailMessage, recipients);
            }
        }
    }
    
	public void logMsg(
		int sender,
		String subSysName,
		CxExceptionObject ex) {

		if (ex != null ) {

			String msg =
				getFormattedMessage(sender,
						subSysName,
						ex);

			writeMsg(msg);
			if (ex.getMsgType() >= 6 && sendEmail) {
				email.sendEmailNotification(ex, msg);
			}
		}
	}

    public void logMsg(
        int sender,
        String subSysName,
        CxExceptionObject ex,
        boolean showLabels,
        boolean suppressEmail) {

        if (ex != null) {

            String msg =
                getFormattedMessage(sender, subSysName, ex, showLabels);

            writeMsg(msg);
            if (ex.getMsgType() >= 6
                && !suppressEmail
                && sendEmail) {
                email.sendEmailNotification(ex, msg);
            }
        }
    }

    /**
     * Logs with component 0 and no subsystem, then emails the formatted line to the given
     * recipient.
     */
    public void logMsg(String recipient, String emailMessage) {
        logMsg(
            0,
            null,
            recipient,
            emailMessage);
    }

    /**
     * Writes the labelled line and, if email is enabled, passes the formatted line, a fixed
     * notification subject and the recipient to the provider, whatever the severity.
     */
    public void logMsg(
        int sender,
        String subSysName,
        String recipient,
        String emailMessage) {

        if (emailMessage != null) {
            String msg =
                getFormattedMessage(sender, subSysName, emailMessage);
            writeMsg(msg);
            if (sendEmail) {
                email.sendEmailNotification(
                    msg,
                    "Acme Integration Broker Error Notification",
                    recipient);
            }
        }
    }

    /**
     * Unlike the overloads without a recipient, emails on every call when enabled, with no type
     * threshold.
     */
    public void logMsg(
        int sender,
        String subSysName,
        String recipient,
        CxExceptionObject ex) {

        if (ex == null) {
			return;
		}

        String msg = getFormattedMessage(sender, subSysName, ex);
        writeMsg(msg);

        if (sendEmail) {
            email.sendEmailNotification(ex, msg, recipient);
        }
    }

    /**
     * Formats with the level's type label and possible stack section, then emails the result to
     * the recipient when enabled.
     */
    public void logMsg(
        int sender,
        String subSysName,
        int level,
        String recipient,
        String emailMessage) {

        if (emailMessage != null) {
            String msg =
                getFormattedMessage(
                    sender,
                    subSysName,
                    level,
                    emailMessage);
            writeMsg(msg);

            if (sendEmail) {
                email.sendEmailNotification(
                    msg,
                    "Acme Integration Broker Error Notification",
                    recipient);
            }
        }
    }

    /**
     * Calls the provider without checking sendEmail, so initializeEmailProvider must have found a
     * provider first, or email is null.
     */
    public void sendEmailNotification(
        String subject,
        String emailMessage,
        Vector recipientList) {

        email.sendEmailNotification(subject, emailMessage, recipientList);
    }

    public void sendEmailNotification(
        String subject,
        String emailMessage) {

        email.sendEmailNotification(subject, emailMessage);
    }

    /**
     * The static standard-output variants skip writeMsg, so there is no file write, remote mirror
     * or size counting.
     */
    public static void logStdOut(String msg) {
        logStdOut(0, null, msg);
    }

    public static void logStdOut(
        int sender,
        String subSysName,
        String msg) {
        logStdOut(sender, subSysName, msg, true);
    }

    public static void logStdOut(
        int sender,
        String subSysName,
        String msg,
        int level) {

        String tempMsg =
            getFormattedMessage(sender, subSysName, level, msg);
        System.out.println(tempMsg);
    }

    /**
     * Static synchronized, so it locks the class rather than any instance, keeping these lines
     * from mixing with each other.
     */
    public static synchronized void logStdOut(
        int sender,
        String subSysName,
        String msg,
        boolean showLabels) {

        if (msg != null) {
            String tempMsg =
                getFormattedMessage(
                    sender,
                    subSysName,
                    msg,
                    showLabels);
            System.out.println(tempMsg);
        }

    }

    public void logStdOut(
        int sender,
        String subSysName,
        CxExceptionObject ex) {

        logStdOut(sender, subSysName, ex, true);
    }

    /**
     * Locks the instance, which is the same monitor writeMsg uses.
     */
    public synchronized void logStdOut(
        int sender,
        String subSysName,
        CxExceptionObject ex,
        boolean showLabels) {

        if (ex != null) {
            String tempMsg =
                getFormattedMessage(sender, subSysName, ex, showLabels);
            System.out.println(tempMsg);
        }
    }

    /**
     * Writes text that is already formatted, as given, through the normal file, rotation and
     * remote path.
     */
    public void logFormattedMsg(String msg) {
        writeMsg(msg);
    }

    /**
     * Holds the instance monitor and then logSemaphore. Example: limit 1024, size 1000, a
     * 30-character message gives 1030 >= 1024, so the file is closed, archived and reopened before
     * the write, and the message opens the new file. If the reopen fails, logSession stays null
     * and the message goes to standard output.
     */
    protected final synchronized void writeMsg(String msg) {
        // Mirror the message to the remote client when server log mirroring is enabled
        remoteLogger.logToClient(msg);

        if (null == logFileName || logSession == null) {
            // We are not writing to a log file; write message to standard-out
            System.out.println(msg);
        }
        else {
            synchronized (logSemaphore) {
                // Rotation is skipped when the archive count is 0 or size is unlimited, so the
                // file then grows without bound.
                if (numberOfArchiveLogs > 0 && !unlimitedLogFileSize) {
                    logFileSize += msg.length();
                    if (logFileSize >= maxLogFileSize) {
                        logSession.close();
                        logSession = null;
                        // check false keeps the archive names and config already read; only
                        // archiving and the reopen happen.
                        openLogFileForWriting(false, true);
                    }
                }
                if (logSession == null) {
                    System.out.println(msg);
                } else {
                    writeMsgWithCheck(msg);
                }
            }
        }
    }
    
    /**
     * Every later writeMsg call also sends its message to the remote client.
     */
    public void enableSeverLogMirror() {
		remoteLogger = new RealRemoteLogger();
	}
	
	public void disableSeverLogMirror() {
		remoteLogger = new EmptyRemoteLogger();
	}

    /**
     * PrintWriter hides IOExceptions, so checkError is the only failure signal. On failure it
     * reads tries and interval (defaults 3 and 20000 ms), then closes, sleeps, reopens and
     * rewrites until the write succeeds or the tries run out. With defaults, that is up to three
     * tries and about 60 seconds asleep.
     */
    private final synchronized void writeMsgWithCheck(String msg) {
        int tries = 0;
        String message = null;
        int maxTries = 0;
        int retryInterval = 0;
        boolean failure = true;
        logSession.println(msg);
        if (logSession.checkError()) {
            maxTries = getConfiguredMaxTries(MAX_LOG_WRITE_TRIES);
            retryInterval = getConfiguredRetryInterval(SLEEP_TIME);
            // Reopen the log file and retry the write until it succeeds or the tries run out
            while (tries < maxTries && failure == true) {
                if (logSession != null) {
                    // Closes and clears the writer, so a logMsg issued during the retry goes to
                    // standard output rather than back into the failing file.
                    this.finalize();
                }
                try {
                    tries++;
                    System.out.println(RETRY_FILE_LOGGING
                        + retryInterval + "ms");
                    // An interrupt during the sleep is swallowed; the try is already counted, so
                    // the loop still ends.
                    Thread.sleep(retryInterval);
                    this.openLogFileSession();
                    logSession.println(msg);
                    failure = logSession.checkError();
                } catch (InterruptedException e) {

                } catch (Exception e) {
                    // A reopen failure leaves logSession null and failure true, so the notice
                    // below is printed to standard output and the loop goes on.
                    String tempLogFileName = logFileName;
                    String tempMaxTries = Integer.toString(maxTries);
                    logMsg(CxContext.msgs.generateMsg(
						202,
						4,
						tempLogFileName,
						tempMaxTries));

                }
            }
            // Reached with a null writer after a failed reopen, or with the error flag still set;
            // afterwards logSession is null, so writeMsg sends every later message to standard
            // output while logFileName is kept.
            if (logSession == null || logSession.checkError()) {
                if (logSession != null) {
                    this.finalize();
                }
                if (sendEmail) {
                    email.sendEmailNotification(message);
                }
                String system_error_message =
                    SYSTEM_ERROR_LOG_WARNING + logFileName;
                System.err.println(system_error_message);
                System.out.println(msg);
            }
        }
    }

    /**
     * Closes and clears the writer; the retry path calls it directly and checks for a null writer
     * first, and as an Object.finalize override it may also run during garbage collection.
     */
    protected void finalize() {
        logSession.close();
        logSession = null;
    }

    /**
     * Reopens for appending like openLogFileForWriting, but without archiving, config reads or the
     * version string. It rethrows so the retry loop counts the failure, and its file-only writer
     * uses PrintWriter's default charset.
     */
    private void openLogFileSession() throws Exception {

        try {
            String fileName = FormatFileName.getLocalFileName(logFileName);
            RandomAccessFile rFile = new RandomAccessFile(fileName, "rw");
            // Retrieves the current size of the log file
            logFileSize = rFile.length();
            // Moves the file pointer to the end of the log file
            rFile.seek(logFileSize);

            if (teeToStdOut) {
                logSession =
                    new PrintWriter(
                        new CxTeeOutputStream(
                            new FileOutputStream(rFile.getFD()),
                            System.out),
                        true);
            } else {
                logSession =
                    new PrintWriter(
                        new FileOutputStream(rFile.getFD()),
                        true);
            }
        }

        catch (Exception e) {
            throw (e);
        }

    }

    /**
     * Reads SLEEP_TIME from the logging section; a missing or non-numeric value gives 20000. A
     * negative value makes Thread.sleep throw, which the retry loop's generic handler catches.
     */
    private int getConfiguredRetryInterval(String subSysName) {
        int retryVal = 0;
        String logRetryAttr = null;
        try {
            logRetryAttr =
                CxContext.config.getAttrValue(SUBSYSTEM_NAME, SLEEP_TIME);
            if (logRetryAttr != null)
                retryVal = Integer.parseInt(logRetryAttr);
            else
                retryVal = DEFAULT_SLEEP_TIME;
        } catch (Exception e) {
            retryVal = DEFAULT_SLEEP_TIME;
        }
        return retryVal;
    }

    /**
     * Reads MAX_LOG_WRITE_TRIES; a missing or non-numeric value gives 3, and 0 or less means no
     * retry.
     */
    private int getConfiguredMaxTries(String subSysName) {
        int maxRetry = 0;
        String maxRetryAttr = null;
        try {
            maxRetryAttr =
                CxContext.config.getAttrValue(SUBSYSTEM_NAME, MAX_LOG_WRITE_TRIES);
            if (maxRetryAttr != null)
                maxRetry = Integer.parseInt(maxRetryAttr);
            else
                maxRetry = DEFAULT_LOG_WRITE_TRIES;
        } catch (Exception e) {
            maxRetry = DEFAULT_LOG_WRITE_TRIES;
        }
        return maxRetry;
    }

    /**
     * Local default time zone, formatted year/MM/dd HH:mm:ss.SSS; the month gets 1 added because
     * Calendar months start at 0.
     */
    public final static StringBuffer getDate() {
        Calendar calendar = Calendar.getInstance();
        StringBuffer result = new StringBuffer();
        result.append(calendar.get(Calendar.YEAR));
        result.append("/");
        result.append(formatNumber(calendar.get(Calendar.MONTH) + 1, 2));
        result.append("/");
        result.append(formatNumber(calendar.get(Calendar.DATE), 2));
        result.append(" ");
        result.append(formatNumber(calendar.get(Calendar.HOUR_OF_DAY), 2));
        result.append(":");
        result.append(formatNumber(calendar.get(Calendar.MINUTE), 2));
        result.append(":");
        result.append(formatNumber(calendar.get(Calendar.SECOND), 2));
        result.append(".");
        result.append(formatNumber(calendar.get(Calendar.MILLISECOND), 3));

        calendar = null;

        return result;
    }

    /**
     * Left-pads with zeros up to width: 7 with width 2 gives "07", 45 with width 3 gives "045",
     * and longer values are returned unchanged.
     */
    private final static String formatNumber(int source, int width) {
        String temp = String.valueOf(source);
        int len = temp.length();
        StringBuffer result = new StringBuffer();

        while (len++ < width) {
            result.append("0");
        }
        result.append(temp);
        return result.toString();
    }

    /**
     * Text for display, giving "standard output" when no file is in use.
     */
    public String getLogFileName() {
        return logFileName == null ? "standard output" : logFileName;
    }

    /**
     * Runs only when the old version's string form sorts before "4.2.0" in a string comparison,
     * for example "4.1.0". A stored MESSAGE_RECIPIENT is copied into each default EMAIL recipient
     * attribute, and the send type is set, before the old attribute is removed. Without a
     * recipient nothing changes, and a config failure is wrapped in CxUpgradeFailureException.
     */
    public final void upgradeConfig(CxVersion fromVersion, CxVersion toVersion)
        throws CxUpgradeFailureException {

        String emailAddress = null;

        if (fromVersion.toString().compareTo("4.2.0") < 0) {
            try {
                emailAddress =
                    CxContext.config.getAttrValue(
                        SUBSYSTEM_NAME,
                        MESSAGE_RECIPIENT);
            } catch (CxConfigException e2) {
            }

            try {
                if (emailAddress != null) {
                    CxContext.config.addSubsystem(EMAIL_SUBSYSTEM_NAME);
                    CxContext.config.setAttrValue(
                        EMAIL_SUBSYSTEM_NAME,
                        "EMAIL_SEND_TYPE",
                        "CONNECTORMAIL");

                    for (int i = 0;
                        i < CxBaseEmail.EMAIL_RECIPIENTS_DEFAULT_TABLE.length;
                        i++) {

                        CxContext.config.setAttrValue(
                            EMAIL_SUBSYSTEM_NAME,
                            CxBaseEmail.EMAIL_RECIPIENTS_DEFAULT_TABLE[i],
                            emailAddress);
                    }
                    CxContext.config.removeAttrValue(
                        SUBSYSTEM_NAME,
                        MESSAGE_RECIPIENT);
                }

            } catch (CxConfigException e) {

                throw new CxUpgradeFailureException(
                    CxContext.msgs.generateMsg(
                        91,
                        6,
                        fromVersion.toString(),
                        toVersion.toString(),
                        e.toString()));
            }
        }
    }

    public void closeLogFile() {
        synchronized (logSemaphore) {
            // logSession can be null here, for example after a failed reopen, so it is checked
            // before close().
            if (logFileName != null && !logFileName.equals(STANDARD_OUT) && logSession != null) {
                logSession.close();
            }
            // Cleared in every case, so writeMsg goes to standard output until a file is opened
            // again.
            logSession = null;
        }
    }

    /**
     * Reopens with the version string written first.
     */
    public void resetLogFile(String fileName) {
        resetLogFile(fileName, true);
    }

    /**
     * Closes, renames the old file to the new path, then opens the new name with config reread.
     * The renameTo result is not checked, so if the rename fails a new file is created under the
     * new name. The nested logSemaphore locks are reentrant.
     */
    public void renameLogFile(String fileName) {
        synchronized (logSemaphore) {
            File newLogFile = new File(fileName);
            closeLogFile();
            File oldLogFile = new File(logFileName);
            oldLogFile.renameTo(newLogFile);
            setStdOutFileName();
            setLogFileName(fileName);
            if (logFileName != null) {
                openLogFileForWriting(true, true);
            }
        }
    }

    /**
     * Clears the name before applying the argument, so a null or blank file name leaves output on
     * standard output instead of reopening the old file.
     */
    public void resetLogFile(String fileName, boolean writeVersionString) {
        synchronized (logSemaphore) {
            closeLogFile();
            setStdOutFileName();
            setLogFileName(fileName);
            if (logFileName != null) {
                if (writeVersionString)
                    openLogFileForWriting(true, true);
                else
                    openLogFileForWriting(true, false);
            }
        }
    }

    /**
     * Does nothing when isSetup is false, and turns tracing off when there is no config. The level
     * is read only when tracing is on, so otherwise the level stays as it was.
     */
    public void setupStackTracing(boolean isSetup, boolean enabledOrDisabled) {
        if (false == isSetup) {
			return;
		}

        if (CxContext.config == null) {
            mStackTracingEnabled = false;
            return;
        }

        // Check to see if stack tracing is enabled for the server
        setStackTracingEnabled(enabledOrDisabled);
        setInnerStackTracingEnabled();

        // set the severity level for stack tracing only if stack tracing is
        // enabled
        if (isStackTracingEnabled()) {
            setStackTracinglevel(enabledOrDisabled);
        }

    }

    /**
     * Any value other than "true" (any case), including a missing one, disables tracing. isInit
     * chooses between the initial-setting notice and a change notice that shows the previous
     * value.
     */
    public void setStackTracingEnabled(boolean isInit) {
        String bufferString = null;
        boolean previous = isStackTracingEnabled();
        try {
            bufferString =
                CxContext.config.getAttrValue(
                    CxConfig.LOGGING_SECTION,
                    STACK_TRACE_ENABLED);
            // A read failure goes to the catch below, which also forces false and logs the failure
            // notice for either case.
            mStackTracingEnabled =
                bufferString == null
                    ? false
                    : bufferString.equalsIgnoreCase("true");
            if (isInit) {
                logMsg(
                    CxContext.msgs.generateMsg(121, 2, (new Boolean(mStackTracingEnabled)).toString()));
            } else {
                logMsg(
                    CxContext.msgs.generateMsg(122,
                    		2,(new Boolean(previous)).toString(), bufferString));
            }
        } catch (Exception e) {
            mStackTracingEnabled = false;
            logMsg(CxContext.msgs.generateMsg(
                isInit
                    ? 123
                    : 124,
                2,
                (new Boolean(mStackTracingEnabled)).toString()));
        }
    }

    /**
     * Same parsing as setStackTracingEnabled, but it logs one notice whether this is the first
     * read or a change.
     */
    public void setInnerStackTracingEnabled() {

        String bufferString = null;
        try {
            bufferString =
                CxContext.config.getAttrValue(
                    CxConfig.LOGGING_SECTION,
                    INNER_STACK_TRACE_ENABLED);
            mInnerStackTracingEnabled =
                bufferString == null
                    ? false
                    : bufferString.equalsIgnoreCase("true");
            logMsg(
                CxContext.msgs
                    .generateMsg(
                        131,
                        2,
                        ((new Boolean(mInnerStackTracingEnabled)).toString())));

        } catch (Exception e) {
            mInnerStackTracingEnabled = false;
            logMsg(
                CxContext.msgs
                    .generateMsg(
                        132,
                        2,
                        (new Boolean(mInnerStackTracingEnabled)).toString()));

        }
    }

    public boolean isStackTracingEnabled() {
        return mStackTracingEnabled;
    }

    /**
     * Example at the default threshold 6: type 8 gets a stack section and type 4 does not; with
     * tracing off, none do.
     */
    public boolean isStackTraceEnabled(int type) {
        return isStackTracingEnabled() && type >= getStackTracingLevel();
    }

    public boolean isInnerStackTracingEnabled() {
        return mInnerStackTracingEnabled;
    }

    /**
     * The configured name is lowercased and looked up: "Warning" gives 4. An unknown name sets 6
     * and logs a default notice. A missing value throws to the catch, which logs a default notice
     * but leaves the level as it was.
     */
    public void setStackTracinglevel(boolean isInit) {

        String previousString = null;
        previousString = getStackTracingLevelString();
        // This value is defaulted to this level
        int errorLevelFromConfig = 6;
        try {

            String bufferString =
                CxContext.config.getAttrValue(
                    CxConfig.LOGGING_SECTION,
                    STACK_TRACE_SEVERITY_LEVEL);
            if (bufferString == null) {
				throw new Exception();
			}

            Integer level =
                (Integer) msStackTracingSeverities.get(
                    bufferString.toLowerCase());

            if (level == null) {
                mStackTraceSeverityLevel = 6;
                logMsg(
                    CxContext.msgs.generateMsg(
                        isInit
                            ? 129
                            : 130,
                        2,
                        bufferString,
                        DEFAULT_STACK_TRACE_SEVERITY_LEVEL_STRING));
            } else {
                mStackTraceSeverityLevel = level.intValue();
                if (isInit) {
                    logMsg(
                        CxContext.msgs.generateMsg(125, 2 , bufferString));
                } else {
                    logMsg(
                        CxContext.msgs.generateMsg(
                            126,
                            2, previousString, bufferString));
                }
            }
        } catch (Exception e) {
            logMsg(
                CxContext.msgs
                    .generateMsg(
                        isInit
                            ? 127
                            : 128,
                        2,
                        DEFAULT_STACK_TRACE_SEVERITY_LEVEL_STRING));
        }
    }

    public int getStackTracingLevel() {
        return mStackTraceSeverityLevel;
    }

    /**
     * Reverse of msStackTracingSeverities; any level outside 2, 4, 6 and 8 is reported as "error".
     */
    public String getStackTracingLevelString() {
        if (getStackTracingLevel() == 4) {
            return "warning";
        } else if (getStackTracingLevel() == 2) {
            return "info";
        } else if (getStackTracingLevel() == 6) {
            return "error";
        } else if (getStackTracingLevel() == 8) {
            return "fatal";
        }
        return "error";
    }
}
