package PrineVel.SystemManagement;

import PrineVel.CxContext;
import PrineVel.Exceptions.CxSocketException;
import PrineVel.Messaging.Socket.CxServerSocket;
import PrineVel.Messaging.Socket.CxSocket;
import PrineVel.Messaging.Socket.Protocol.SocketProtocol;

/**
 * The service port of a process: it accepts connections on a port of this
 * machine and answers each request line through the protocol given, one
 * client at a time.
 */
public class CxSCManager implements Runnable
{
    private final int port;
    private final SocketProtocol protocol;

    public CxSCManager(int port, SocketProtocol protocol)
    {
        this.port = port;
        this.protocol = protocol;
    }

    public void run()
    {
        CxServerSocket server = new CxServerSocket("localhost", port);
        try {
            server.openSocket();
            // Requests are served one at a time: the next accept waits until this client's single
            // request line is answered and its socket is closed.
            while (!Thread.currentThread().isInterrupted()) {
                CxSocket client = server.accept();
                try {
                    String request = client.receiveString();
                    if (request != null)
                        client.sendString(protocol.processInput(request.trim()));
                } finally {
                    // Closes the client's socket even when processing throws. A CxSocketException
                    // from any client still leaves the loop, is logged, and ends the service.
                    client.closeSocket();
                }
            }
        } catch (CxSocketException e) {
            CxContext.log.logMsg(e.getMessage());
        } finally {
            // The server socket is closed on every way out of run.
            server.closeSocket();
        }
    }
}
