/*
 * CORBA servant that hands command requests to the agent's application connector, passing itself
 * as the first argument of each call. Any exception from the connector becomes an ICxServerError
 * with its message and code 0, and a null result is returned as an empty string.
 */
package PrineVel.Messaging.IIOP;

import JalvoDor.Agent;
import JalvoDor.ConnectorInterface;

import PrideTia.IConnAgentApplicationSessionPOA;
import PrideTia.ICxServerError;

public class IdlConnAgentApplicationSession extends IConnAgentApplicationSessionPOA
{
    public	static final String	COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
    private ConnectorInterface conn = null ;

    IdlConnAgentApplicationSession(Agent connectorAgent)
    {
           // The connector is fetched once here; every later call uses that same reference.
           this.conn = connectorAgent.getAppConnector() ;
    }

    public void IsendCommand(String command) throws ICxServerError
    {
	try
	{
		conn.sendCommand(this, command);
	}
	catch(Exception e)
	{
		throw new ICxServerError(e.getMessage(), 0);
	}
    }

    public String IrecvCommandResult(boolean block) throws ICxServerError
    {
	String str =null;

	try
	{
		str = conn.recvCommandResult(this, block) ;
	}
	catch(Exception e)
	{
		throw new ICxServerError(e.getMessage(), 0);
	}
		if (str != null)
			return str;
		else
			return "";
    }

    public String IexecuteCommand(String command) throws ICxServerError
    {
	String str = null ;
	
	try
	{
		str = conn.executeCommand(this, command) ;
	}
	catch(Exception e)
	{
		throw new ICxServerError(e.getMessage(), 0);
	}
		if (str != null)
			return str;
		else
			return "";
    }
}
