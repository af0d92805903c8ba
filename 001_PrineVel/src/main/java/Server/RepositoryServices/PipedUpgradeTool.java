package Server.RepositoryServices;

import PrineVel.CxEncryptJavaInterface;
import PrineVel.EngineGlobals;
import PrineVel.Tracing.BaseTrace;
import PrineVel.metadata.client.ProcessingInstructions;

import PrideTia.IReposSession;

import Utilities.UIConsole.PipedConsole;
import Utilities.UIConsole.UIExitException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An upgrade tool that communicates with the UI using input and output streams, supplied by the 
 * calling component.
 */
public class PipedUpgradeTool extends BaseTrace {

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

	private static final String TRACE_SUBSYSTEM = "PIPED_UPGRADE_TOOL";
	
	// The console that writes the tool's output to the output pipe.
	private PipedConsole m_console = new PipedConsole();
	
	private InputStream m_input;
	
	/**
	 * The calling component should set up the pipes externally, then hand them to 
	 * this constructor.
	 * 
	 * @param inputPipe the piped <code>InputStream</code> to read the export input stream.
	 * @param outputPipe the piped <code>OutputStream</code> to write output on.
	 */
	public PipedUpgradeTool(InputStream inputPipe, OutputStream outputPipe) {
		
		super(TRACE_SUBSYSTEM);

		m_input = inputPipe;
		
		// Bind the console to the output pipe
		m_console.SetOutputStream( outputPipe);
	}

	/**
	 * Execute the upgrade.
	 * 
	 * @param instructions the processing instructions to control the upgrade
	 * @throws Exception if anything goes wrong
	 */
	public final void upgrade(ProcessingInstructions instructions) throws Exception {
		
		// The repository session is opened with fixed credentials; getPassword is not used here.
		IReposSession reposSession = EngineGlobals.getEngine().IgetRepositorySession("admin", "admin");

		UpgradeTool ut = new UpgradeTool( reposSession, instructions, 
										  m_console);
		
		// Process the input on a separate thread.
		new UpgradeReposThread( ut, m_input).start();
	}

	/**
	 * Get the password from the system schema.
	 * 
	 * @return the repository system password
	 * @throws Exception if something fails with the DB or encryption.
	 */
	private final String getPassword() throws Exception {
		
		ReposSysInfo si = new ReposSysInfo();
		Object info1 = null;
		Object info2 = null;

		// get the encrypted password and the key
		String key = (si.retrieve( "DBInstallId")).getValue();
		// The stored admin value is ciphertext; the install id retrieved above is its key.
		String pwd = (si.retrieve( "admin")).getValue();
		
		// decrypt and return the password
		CxEncryptJavaInterface adminEncryptor = new CxEncryptJavaInterface();
		return adminEncryptor.decrypt( pwd, key);
	}
	
	/**
	 * Retrieve the exit code for this tool. No UI is active, so it is the responsibility
	 * of the calling component to provide more details of the error code.
	 * 
	 * @return the exit code
	 * @see UpgradeTool
	 * @see CliConsole
	 */
	public int getExitCode() {
		return m_console.getExitCode();
	}
	
	/**
	 * Retrieve the error string for this tool. No UI is active, so the calling component
	 * should provide more details.
	 * 
	 * @return the error message
	 * @see UpgradeTool.getErrorMesssages
	 * @see CliConsole.PrintExitMessage
	 */
	public String getErrMsg() {
		return m_console.getErrMsg();
	}
	
	/**
	 * Private inner class for executing the long-running upgrade tool.
	 */
	private class UpgradeReposThread extends Thread {

		private UpgradeTool m_ut = null;
		private InputStream m_in = null;
		
		/**
		 * @param ut the initialized but not started upgrade tool
		 * @param in the stream to get commands from
		 */
		private UpgradeReposThread( UpgradeTool ut, InputStream in) {
			
			m_ut = ut;
			m_in = in;
			
			setName( "UpgradeReposThread");
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			
			// With a null tool or stream the thread ends at once and never closes the output pipe,
			// so a reader waiting for its end would block.
			if( m_ut != null && m_in != null) {
				
				String pathname = "system-pipe";
				try {
					m_ut.readFromInput( pathname, m_in, false);
					// Closing the output pipe is what tells the reading side that the upgrade
					// finished normally.
					m_in.close();
					m_console.GetOutputStream().close();
				} catch( IOException ioe) {
					ioe.printStackTrace();
					try {
						m_in.close();
					} catch( IOException ce) {
						// not much we can do about this. Just ignore it.
					}
					try {
						m_console.GetOutputStream().close();
					} catch( IOException ce) {
						// not much we can do about this. Just ignore it.
					}
					// This exception ends only the worker thread; the caller of upgrade never
					// receives it.
					throw new IllegalStateException( ioe.getMessage());
				} catch( UIExitException e) {

					// close the output stream before returning
					try {
						// The output pipe is closed on a UI exit as well, so the reader sees end
						// of stream rather than waiting forever.
						m_console.GetOutputStream().close();
					} catch( IOException ioe) {
						// not much we can do about this. Just ignore it.
					}
					// A UI exit is not rethrown; the exit code and message stay in the console for
					// the caller to read.
					if( isTraceEnabled( 5)) {
						trace( 5, "upgrade failed: ");
						e.printStackTrace();
					}
				}
			} // if ...
		} // run()
	} // UpgradeReposThread.class
}
