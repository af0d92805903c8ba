package JalvoDor;

import PrineVel.CxVersion;
import PrineVel.ReturnStatusDescriptor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Wraps the application side connector and makes its calls under the configured threading model:
 * 0 (SINGLE_THREADED) lets one call in at a time, 1 (MULTI_THREADED) passes every call straight
 * through, and 2 (MAIN_SINGLE_THREADED) runs every call on the one thread that sits in
 * mainSingleThreadWait.
 */
public class AppCalls implements AppSideOperations
{
    /**
     * Every call is forwarded to this object; AppCalls itself only decides on which thread and
     * under which lock it runs.
     */
    private final AppSideOperations theApp;
    private final int threadingModel;
    private final LinkedBlockingQueue queuedCalls = new LinkedBlockingQueue();
    private volatile Thread appCallingThread;

    public AppCalls(AppSideOperations theApp, int threadingModel)
    {
        this.theApp = theApp;
        this.threadingModel = threadingModel;
    }

    /**
     * Makes the calling thread the one that runs the application calls, and runs them until it is
     * interrupted or setAppCallingThread names another thread.
     */
    public void mainSingleThreadWait()
    {
        Thread me = Thread.currentThread();
        appCallingThread = me;
        try
        {
            // The owner is rechecked only after each queued task has run, so a change of owner
            // takes effect after the next call arrives.
            while (appCallingThread == me)
                ((FutureTask)queuedCalls.take()).run();
        }
        catch (InterruptedException ie)
        {
            // asked to stop
            if (appCallingThread == me)
                appCallingThread = null;
        }
    }

    public Thread getAppCallingThread()
    {
        return appCallingThread;
    }

    public void setAppCallingThread(Thread t)
    {
        appCallingThread = t;
    }

    private Object call(Callable c)
    {
        try
        {
            // Model 1 takes no lock and uses no queue, so calls to theApp can overlap.
            if (threadingModel == 1)
                return c.call();
            // If no thread waits yet, calls run here under the lock. A call from the waiting
            // thread also runs directly, because queueing it would block on get with no one left
            // to take it.
            if (threadingModel == 0 || appCallingThread == null
                || appCallingThread == Thread.currentThread())
            {
                synchronized (this)
                {
                    return c.call();
                }
            }
            // Any other thread hands the call to the waiting thread and blocks until it has run. A
            // failure comes back as ExecutionException.
            FutureTask task = new FutureTask(c);
            queuedCalls.put(task);
            return task.get();
        }
        catch (ExecutionException ee)
        {
            // The cause is rethrown unwrapped, so callers see the application's own exception
            // rather than ExecutionException.
            Throwable t = ee.getCause();
            if (t instanceof Error)
                throw (Error)t;
            throw (RuntimeException)t;
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            // This wraps a checked exception from a direct call, or an InterruptedException from
            // put or get.
            throw new RuntimeException(e);
        }
    }

    private int callInt(Callable c)
    {
        // A null result fails the unboxing with NullPointerException.
        return ((Integer)call(c)).intValue();
    }

    public int SubscribeTo(String objName, String keys, int flags)
    {
        return callInt(() -> theApp.SubscribeTo(objName, keys, flags));
    }

    public int updateSubscription(String objName, String keyString, int responseFlag, int failureFlag)
    {
        return callInt(() -> theApp.updateSubscription(objName, keyString, responseFlag, failureFlag));
    }

    public int CancelSub(String objname, String keys, String reserved)
    {
        return callInt(() -> theApp.CancelSub(objname, keys, reserved));
    }

    public int DoVerbFor(StringBucket data, String verb, boolean keys, ReturnStatusDescriptor rsd)
    {
        return callInt(() -> theApp.DoVerbFor(data, verb, keys, rsd));
    }

    public int init(CxVersion installedVersion)
    {
        return callInt(() -> theApp.init(installedVersion));
    }

    public int terminate()
    {
        return callInt(() -> theApp.terminate());
    }

    public int poll()
    {
        return callInt(() -> theApp.poll());
    }

    public ConnectorInterface getAppConnector()
    {
        return (ConnectorInterface)call(() -> theApp.getAppConnector());
    }

    public void suspend()
    {
        // The void call returns null only to fit Callable.
        call(() -> { theApp.suspend(); return null; });
    }

    public void resume()
    {
        call(() -> { theApp.resume(); return null; });
    }

    public String getPerfMonitors()
    {
        return (String)call(() -> theApp.getPerfMonitors());
    }
}
