/*
 * Hands out the given connection handles in round-robin order. getClientConnection returns null
 * for an empty array, and otherwise returns the slot chosen by the synchronized counter.
 */
package PrineVel;

public class CwClientConnectionHandler
{
  public static final String COPYRIGHT =
  "(C) Copyright Sample Vendor Inc. 1997, 2003.";

  private Object[] clientConnectionhandleArray;

  int numConnections;

  int connectionCounter = 0;

  public CwClientConnectionHandler(Object[] clientConnectionhandleArray)
  {
    this.clientConnectionhandleArray = clientConnectionhandleArray;
    if (clientConnectionhandleArray.length != 0)
    {
      numConnections = clientConnectionhandleArray.length;
    }
    else
    {
      numConnections = 0;
    }
  }

  public Object getClientConnection()
  {
    if (numConnections != 0)
    {
      return clientConnectionhandleArray[getNextConnection()];

    }
    else
    {
      return null;
    }
  }


  private synchronized int getNextConnection()
  {
    int nextConnection = 0;
    // Resetting at numConnections keeps the counter bounded. With 3 handles, calls yield slots 0,
    // 1, 2, 0 and so on.
    if (connectionCounter == numConnections)
    {
      connectionCounter = 0;
    }
    nextConnection = connectionCounter % numConnections;
    ++connectionCounter;
    return nextConnection;
  }
}
