/*
 * Lets one thread block until a set number of collaborations report shutdown; each
 * DecrementCollabsToShut call lowers the count, and the call that reaches zero wakes the waiter.
 */
package Server;

public class CxCollabShutDownCallBack
{

  public static final String COPYRIGHT =
    "(C) Copyright IBM Corporation 1997, 2003.";

  private int mNumberOfCollabsToStop;
  private Object mDoneShuttingCollabs;
  
  CxCollabShutDownCallBack(int numberOfCollabsToStop)
  {
    mNumberOfCollabsToStop = numberOfCollabsToStop;
    mDoneShuttingCollabs = new Object();
  }
  
  public void WaitForCollabsToShutDown() throws InterruptedException
  {
    synchronized(mDoneShuttingCollabs)
    {
    // Re-checking the count lets a late waiter return at once.
    while (mNumberOfCollabsToStop != 0){
      mDoneShuttingCollabs.wait();
    }
    }
  }
  
  public synchronized void DecrementCollabsToShut()
  {
    mNumberOfCollabsToStop--;
    if (mNumberOfCollabsToStop == 0){
      synchronized(mDoneShuttingCollabs){
        mDoneShuttingCollabs.notify();
      }
    }
  }
}
