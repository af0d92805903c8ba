package PrineVel.Messaging.Socket;

import PrineVel.CxContext;
import PrineVel.Exceptions.CxSocketException;

import java.net.ServerSocket;
import java.net.Socket;

public class CxServerSocket
{
	
	
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
	
	
	
    private ServerSocket socket = null;
    private String hostname;
    private int portNumber = 0;

    public CxServerSocket() 
	{
    }

    public CxServerSocket(String p_hostname, int p_portNumber) 
	{
    	// A null or blank hostname falls back to "localhost". The hostname is only used in log
    	// messages, because openSocket binds by port alone.
    	if(p_hostname == null || p_hostname.trim().length() <= 0)
	    {
	    	// a problem has occured where an empty or null hostname has been attempted to be used
	    	// we log a warning and continue with a hostname of localhost
	    	CxContext.log.logMsg(CxContext.msgs.generateMsg(9201, 2, (this.hostname == null ? "\"\"" : this.hostname), "\"localhost\""));
	    	this.hostname = "localhost";
	    }
	    else
	    {
	    	this.hostname = p_hostname.trim();
	    }
	    
	    // Accepts 1 through 65536. A port of 65536 passes this check even though ServerSocket
	    // rejects it later.
	    if(p_portNumber <= 0 || p_portNumber >= 65537)
	    {
	    	// a problem has occured where an invalid port has been specified
		    // we log a warning and continue with a port number of 0 indicating the system
		    // will choose a port based on it's own determination 
	    	CxContext.log.logMsg(CxContext.msgs.generateMsg(9200, 2, String.valueOf(this.portNumber), "0"));
		    // Port 0 lets the system pick a free port when the socket is bound.
		    this.portNumber = 0;
	    }
	    else
	    {
	    	this.portNumber = p_portNumber;
	    }
    }

    public CxServerSocket(int p_portNumber) 
	{
    	// Delegating with "localhost" means the constructor itself never warns; the warning below
    	// is logged unconditionally.
    	this("localhost", p_portNumber);
    	
    	// a problem has occured where a hostname has not been provided
	    // we log a warning and continue with a hostname of localhost
	    CxContext.log.logMsg(CxContext.msgs.generateMsg(9201, 2, "\"\"", "\"localhost\""));
    }

    /**
     * Blocks until a client connects. openSocket must run first, because the socket is null until
     * then.
     */
    public CxSocket accept() throws CxSocketException 
	{
		try
		{
	    	Socket connection = socket.accept();
			CxSocket rsocket = new CxSocket(connection);
	    	return rsocket;
		}
		catch(Exception e)
		{
			// a problem has occured, still being determined
			CxContext.log.logMsg(CxContext.msgs.generateMsg(9202, 6, hostname, String.valueOf(portNumber)));
	    	throw new CxSocketException(e.getMessage());
		}
    }

    public void openSocket() throws CxSocketException 
	{
		try
		{
			// Closes any earlier server socket first so that reopening does not leak it. A null
			// socket is tolerated because closeSocket swallows the exception.
			closeSocket();
		}
		catch(Exception e)
		{
			// execption now as a result of trying to close a non existent socket
		}
		
		try
		{
			// Binds on all interfaces at portNumber; the stored hostname plays no part.
			socket = new ServerSocket(portNumber);
		}
		catch(Exception e)
		{
			// a problem has occured, still being determined
			CxContext.log.logMsg(CxContext.msgs.generateMsg(9202, 6, hostname, String.valueOf(portNumber)));
		    throw new CxSocketException(e.getMessage());
		}
    }

    public void closeSocket() 
	{
    	try
    	{
			socket.close();
    	}
    	catch(Exception e)
    	{
    		// do nothing
    	}
    }
}
