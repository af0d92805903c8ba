package Connector;

import PrideTia.IConnControllerApplicationSessionPOA;
import PrideTia.ICxServerError;

/**
 * The implementation of IConnControllerApplicationSession IDL interface.<br>
 * Passes commands to the test collaboration of the business object manager.
 *
 * @see PrideTia.IConnControllerApplicationSession
 */

public
class IdlConnControllerApplicationSession extends IConnControllerApplicationSessionPOA
{
  /** Copyright Statement */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

/**
 * The collaboration or test collaboration you wish to communicate with through this session
 */

    private TestCollabInterface collab;

/**
 * Constructor to instantiate implementation of IDL interface.
 * @param: busObjMgr the business object manager that provides the test collaboration
 **/

    IdlConnControllerApplicationSession(BusObjManager busObjMgr)
    {
	// The test collaboration is fetched once, so a later change on the manager is not seen by this
	// session.
	collab = busObjMgr.getTestCollab();
    }

/**
 * Sends a command to the controller.
 * <p>
 * Commands are controller specific.
 *
 * @param cmd String, the controller command to be processed
 * @exception ICxServerError if an unexpected exception occurs.
 **/

    public void IsendCommand(String cmd) throws ICxServerError
    {
	try
	{
	    // Every exception, checked or not, becomes ICxServerError carrying only the message. This
	    // servant is passed with each command.
	    collab.sendCommand(this, cmd);
	}
	catch(Exception ex)
	{
	    throw new ICxServerError(ex.getMessage(), 0);
	}
    }

/**
 * Returns the result of a command sent through {@link #IsendCommand}.
 *
 * @param wait boolean, whether to wait for a command result
 * @exception ICxServerError if an unexpected exception occurs.
 * @return String, the result of the controller command, or an empty string if there is none
 *
 * @see #IsendCommand
 **/

    public String IrecvCommandResult(boolean wait) throws ICxServerError
    {
	try
	{
	    String s = collab.recvCommandResult(this, wait);
	    // No result, or a null result, is returned as an empty string, because an IDL string
	    // cannot be null.
	    return (s == null) ? "" : s;
	}
	catch(Exception ex)
	{
	    throw new ICxServerError(ex.getMessage(), 0);
	}
    }

/**
 * Executes a controller command and returns its result.
 * Commands are controller specific.
 *
 * @param cmd String, the command to execute on the controller.
 * @exception ICxServerError if an unexpected exception occurs.
 *
 * @see #IsendCommand
 * @see #IrecvCommandResult
 **/

    public String IexecuteCommand(String cmd) throws ICxServerError
    {
	try
	{
	    String s = collab.executeCommand(this, cmd);
	    // A null result is likewise mapped to an empty string.
	    return (s == null) ? "" : s;
	}
	catch(Exception ex)
	{
	    throw new ICxServerError(ex.getMessage(), 0);
	}
    }
}
