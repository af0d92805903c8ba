package PrineVel.Messaging.Socket;

import PrineVel.CxContext;
import PrineVel.Exceptions.CxSocketException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class CxSocket
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
	
	
    private Socket socket = null;
    private PrintWriter send = null;
    private BufferedReader receive = null;
    private String hostname;
    private int portNumber;

    public CxSocket() 
	{
    }

    /**
     * Wraps a socket that is already connected, such as one returned by accept. The streams start
     * out null, so the initial closeSocket does nothing.
     */
    public CxSocket(Socket aSocket) throws CxSocketException 
	{
		closeSocket();
		socket = aSocket;

		try
		{
			// Auto-flush means each println in sendString is sent straight away.
			send = new PrintWriter(socket.getOutputStream(), true);
		}
		catch(Exception e)
		{
	    	throw new CxSocketException(e.toString());
		}

		try
		{
			receive = new BufferedReader( new InputStreamReader (socket.getInputStream()));
		}
		catch(Exception e)
		{
	    	throw new CxSocketException(e.toString());
		}
    }

    /**
     * Unlike CxServerSocket, there is no upper limit on the port, and a non-blank hostname is
     * stored without trimming.
     */
    public CxSocket(String p_hostname, int p_portNumber) 
	{
		if(p_hostname != null && p_hostname.trim().length() > 0)
		{
			hostname = p_hostname;
		}
		else
		{
			// a problem has occured where an empty or null hostname has been attempted to be used
			// we log a warning and continue with a hostname of localhost
	    	CxContext.log.logMsg(CxContext.msgs.generateMsg(9201, 2, (this.hostname == null ? "\"\"" : this.hostname), "localhost"));
    		hostname = "localhost";
		}

		if(p_portNumber > 0)
		{
			portNumber = p_portNumber;
		}
		else
		{
			// a problem has occured where an invalid port has been specified
			// we log a warning and continue with a port number of 0 indicating the system
			// will choose a port based on it's own determination 
			CxContext.log.logMsg(CxContext.msgs.generateMsg(9200, 2, String.valueOf(this.portNumber), "0"));
			portNumber = 0;
		}
    }

    public CxSocket(int p_portNumber) 
	{
		this("localhost", p_portNumber);
		    
	    // a problem has occured where a hostname has not been provided
	    // we log a warning and continue with a hostname of localhost
	    CxContext.log.logMsg(CxContext.msgs.generateMsg(9201, 2, "\"\"", "localhost"));
    }

    public void opensocket() throws CxSocketException 
	{
    	// Opens a new connection when a host or port is set. Because the constructors never leave
    	// the hostname empty, the else branch is reached only when hostname was never set or is
    	// empty. Before opensocket runs, the hostname is always at least "localhost", so in
    	// practice this branch always reconnects.
    	if(hostname.length() > 0 || portNumber > 0)
    	{
			//this if statement exists in order to attempt and recover the host name and port 
			//that belongs to the given socket if the socket has opened correctly but the hostname or
			//port have not been supplied to the socket constructor.
			try
			{
				closeSocket();
			}
			catch(Exception e)
			{
				// exception now as a result of trying to close a non existent socket
			}
	
			try
			{
				socket = new Socket(hostname, portNumber);
			}
			catch(Exception e)
			{
	  			// an IO problem has occured
	    		throw new CxSocketException(e.toString());
			}
    	}
    	else
    	{
    		// Records the local end of an existing socket, not the remote one.
    		hostname = socket.getLocalAddress().toString();
    		portNumber = socket.getLocalPort();
    	}

		try
		{
			send = new PrintWriter(socket.getOutputStream(), true);
		}
		catch(Exception e)
		{
			// a problem has occured, still being determined
	    	throw new CxSocketException(e.toString());
		}

		try
		{
			receive = new BufferedReader( new InputStreamReader (socket.getInputStream()));
		}
		catch(Exception e)
		{
			// a problem has occured, still being determined
	    	throw new CxSocketException(e.toString());
		}
    }

    /**
     * Closes each part separately and ignores failures, including nulls, so it is safe to call
     * before anything has been opened.
     */
    public void closeSocket() 
	{
         try
   		{
			receive.close();
		}
		catch(Exception e)
		{
			// Do nothing
		}
		
		try
		{
			send.close();
		}
		catch(Exception e)
		{
			// Do nothing
		}
	    
		try
		{
			socket.close();
		}
		catch(Exception e)
		{
			// Do nothing
		}
    }

    // if there is no more lines to be read, return a null
	// indicating a terminating message
    public String receiveString() 
	{
        String s;
		try
		{
	    	s = receive.readLine(); 
		}
		catch(Exception e)
		{
	    	s = null;
		}

		while(s != null && s.length() == 0)
		{
			try
			{
				s = receive.readLine(); 
			}
			catch(Exception e)
			{
				s = null;
			}
		}

		return s;
    }

    /**
     * Always returns true. PrintWriter does not throw on an I/O error, so a failed send goes
     * unreported.
     */
    public boolean sendString(String reply) 
	{
    	send.println(reply);
    	return true;
    }
}
