/*
 * A CORBA servant that lets one remote test client at a time run a test session against this
 * server. Trace control calls go to the shared TESupport home agent, which is given the trace
 * directory and this manager when the manager is built. While a session is open, the manager holds
 * the client's callback: server log lines are mirrored to it while remoteLogging is on, and
 * trace-file events are published to it. The client can also read files back from the TETrace
 * directory under the user's home. startTest must succeed before the publish methods have a
 * callback to use; stopTest or a failed callback clears it.
 */
package PrineVel.dynamicaspects.tesupport;

import PrineVel.CxConfigException;
import PrineVel.CxContext;

import PrideTia.TEClientAgent;
import PrideTia.TESupportAgentPOA;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.omg.CORBA.TRANSIENT;

public class TESupportManager extends TESupportAgentPOA {

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2004.";

	/**
	 * Message numbers handed to CxContext.msgs.generateMsg, one for each event this class logs.
	 */
	private final int ENABLE_SERVER_LOG_MIRROR = 16111;
	private final int DISABLE_SERVER_LOG_MIRROR = 16112;
	private final int START_TEST = 16113;
	private final int STOP_TEST = 16114;
	private final int CLEAR_UP_BO_TRACE_FILE = 16115;
	private final int CLEAR_UP_BO_TRACE_FILE_FAIL = 16116;
	private final int PUBLISH_TRACE_EVENT_FAIL = 16117;
	private final int MIRROR_LOGGING_FAIL = 16118;
	private final int NO_THIS_TRACE_FILE_ERROR = 16119;
	private final int ANOTHER_ITE_CONNECT = 16120;

	private TESupport.Home agent = TESupport.home;
	/**
	 * True from an accepted startTest until a matching stopTest, so only one client session exists
	 * at a time.
	 */
	private boolean testSeesionExcute = false;
	private boolean remoteLogging = false;
	private TEClientAgent callbackRef;
	/**
	 * The owner of the session, kept as the callback's toString, so stopTest can tell the owner
	 * from other clients.
	 */
	private String clientIdentifier = "";

	private final String userHome = System.getProperty("user.home");
	private final String fileSep = System.getProperty("file.separator");
	/**
	 * Every file served by getBOFromFile must lie inside this directory, and its contents are
	 * wiped at construction and at each new session.
	 */
	private final String traceDirectory = userHome + fileSep + "TETrace";

	/**
	 * The agent is configured before the wipe, so it already knows the directory and this manager
	 * when the wipe runs.
	 */
	public TESupportManager() {
		agent.setTraceDirectory(traceDirectory);
		agent.setTEManager(this);
		clearUpBOTrace();
	}

	public String getServerName() {
		return agent.getServerName();
	}

	public void startTrace() {
		agent.startTrace();
	}

	public void stopTrace() {
		agent.stopTrace();
	}

	public void setTraceTimeLimit(int minutes) {
		agent.setTraceTimeLimit(minutes);
	}

	public boolean isTraceing() {
		return agent.isTraceing();
	}

	public boolean startTest(TEClientAgent callback) {

		if (!testSeesionExcute) {

			callbackRef = callback;
			testSeesionExcute = true;
			clientIdentifier = callbackRef.toString();
			// Each new session starts with an empty trace directory, so files from a previous
			// client are not served.
			clearUpBOTrace();
			CxContext.log.logMsg(CxContext.msgs.generateMsg(START_TEST, 2));
			return true;
		} else {

			// Mirroring is switched on only to record the connection attempt; the state it had
			// before the call decides between refusal and takeover.
			boolean reEnableMirror = false;

			if (!remoteLogging) {
				enableServerLogMirror();
				reEnableMirror = true;
			}

			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(ANOTHER_ITE_CONNECT, 5));

			// Mirroring was already on before this call, so the new client is refused and the
			// current session is kept.
			if (!reEnableMirror) {
				if (reEnableMirror) {
					disableServerLogMirror();
				}
				return false;
			} else {
				// Mirroring was off, so the new client takes over: the session flag is reset and
				// the recursive call goes down the first branch, replacing callbackRef and
				// clientIdentifier.
				disableServerLogMirror();
				testSeesionExcute = false;
				startTest(callback);
				return true;
			}
		}

	}

	public boolean stopTest(TEClientAgent callback) {

		// Only the client whose toString matches clientIdentifier can end the session; it ends
		// both mirroring and tracing.
		if (callback != null) {
			if (callback.toString().equals(clientIdentifier)) {
				testSeesionExcute = false;
				callbackRef = null;
				disableServerLogMirror();
				stopTrace();
				CxContext.log.logMsg(CxContext.msgs.generateMsg(STOP_TEST, 2));
				return true;
			} else {
				return false;
			}
		} else {
			// A null callback is reported as stopped without touching the session.
			return true;
		}

	}

	public String getBOTraceFile(String msgUuid) {
		// msgUuid is used directly as a file path; the result is an empty string if the file
		// cannot be read or lies outside the trace directory.
		return getBOFromFile(msgUuid);
	}

	public String getServerLogFilePath() {
		String logFile = "";
		try {
			logFile = CxContext.config.getAttrValue("LOGGING", "LOG_FILE");
		} catch (CxConfigException e) {
			CxContext.log.logMsg(e);
		}
		// Empty when the LOGGING/LOG_FILE attribute cannot be read.
		return logFile;
	}

	public void enableServerLogMirror() {
		CxContext.log.enableSeverLogMirror();
		CxContext.trace.enableSeverLogMirror();
		// This flag gates publishLogMessage.
		remoteLogging = true;
		CxContext.log.logMsg(
			CxContext.msgs.generateMsg(ENABLE_SERVER_LOG_MIRROR, 2));
	}

	public void disableServerLogMirror() {
		CxContext.log.disableSeverLogMirror();
		CxContext.trace.disableSeverLogMirror();
		remoteLogging = false;
		CxContext.log.logMsg(
			CxContext.msgs.generateMsg(DISABLE_SERVER_LOG_MIRROR, 2));
	}

	public void clearUpBOTrace() {
		File delBOTraceDir = new File(traceDirectory);
		deleteDirectory(delBOTraceDir);
		CxContext.log.logMsg(CxContext.msgs.generateMsg(CLEAR_UP_BO_TRACE_FILE, 2));
	}

	/**
	 * Empties dir but keeps dir itself; subdirectories are emptied first, because File.delete
	 * fails on a directory that is not empty. If dir does not exist, listFiles returns null, and
	 * the resulting exception is logged as a clear-up failure.
	 */
	private void deleteDirectory(File dir) {
		try {
			File filesInDirectory[] = dir.listFiles();
			int len = filesInDirectory.length;
			for (int i = 0; i < len; i++) {
				if (filesInDirectory[i].isDirectory())
					deleteDirectory(filesInDirectory[i]);
				filesInDirectory[i].delete();
			}
		} catch (Exception e) {
			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(CLEAR_UP_BO_TRACE_FILE_FAIL, 4, e.toString()));
		}
	}

	protected void publishTraceEvent(
		File file,
		String type,
		String server,
		String aspect,
		String dest,
		String msgUuid) {
		try {
			String fileName = file.getPath();
			// Outside a session callbackRef is null; the resulting exception is caught below.
			callbackRef.notifyTraceEvent(fileName, type, server, aspect, dest, msgUuid);
		} catch (TRANSIENT t) {
			// Any delivery failure ends the session, since callbackRef's toString matches
			// clientIdentifier.
			stopTest(callbackRef);
			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(PUBLISH_TRACE_EVENT_FAIL, 6, type, server));
		} catch (Exception e) {
			stopTest(callbackRef);
			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(PUBLISH_TRACE_EVENT_FAIL, 6, type, server));
		}

	}

	protected void publishLogMessage(String message) {
		if (remoteLogging) {
			try {
				callbackRef.sendServerLogging(message);
			} catch (TRANSIENT t) {
				// A failed log delivery only turns mirroring off; the test session stays open.
				disableServerLogMirror();
				CxContext.log.logMsg(
					CxContext.msgs.generateMsg(MIRROR_LOGGING_FAIL, 4, t.toString()));
			} catch (Exception e) {
				disableServerLogMirror();
				CxContext.log.logMsg(
					CxContext.msgs.generateMsg(MIRROR_LOGGING_FAIL, 4, e.toString()));
			}

		}
	}

	private String getBOFromFile(String fileName) {
		StringBuffer BOBuffer = new StringBuffer();
		String boData = "";

		FileReader bofileReader = null;
		BufferedReader boreader = null;
		try {
			File boFile = new File(fileName);
			// A path outside the trace directory is handled like a missing file: it is logged and
			// an empty string is returned.
			if (!isInTraceDirectory(boFile)) {
				throw new FileNotFoundException(fileName);
			}
			bofileReader = new FileReader(boFile);
			boreader = new BufferedReader(bofileReader);
			while (boreader.ready()) {
				// Each line gets a trailing "\n", so "a\r\nb" becomes "a\nb\n".
				BOBuffer.append(boreader.readLine() + "\n");
			}
			boData = BOBuffer.toString();
		} catch (IOException e) {
			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(NO_THIS_TRACE_FILE_ERROR, 6, fileName));
			CxContext.log.logMsg(e);
		} finally {
			try {
				if (bofileReader != null) {
					bofileReader.close();
				}
				if (boreader != null) {
					boreader.close();
				}
			} catch (IOException e) {
				CxContext.log.logMsg(
					CxContext.msgs.generateMsg(NO_THIS_TRACE_FILE_ERROR, 6, fileName));
				CxContext.log.logMsg(e);

			}

		}

		return boData;
	}

	private boolean isInTraceDirectory(File file) throws IOException {
		String base = new File(traceDirectory).getCanonicalPath();
		// The separator stops a sibling such as /home/u/TETraceX/f from matching base
		// /home/u/TETrace; the canonical paths resolve ".." and links first.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

}
