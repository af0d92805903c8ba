/*
 * Generates a synthetic load for a collaboration while it is active. The constructor expands each
 * benchmark business object into one entry per parsed verb and builds a workload generator from
 * the object names and sizes. It then reads the optional poll settings. Each round of run creates
 * objectsPerPoll objects for every entry, sets the entry's verb, and hands each object to the
 * collaboration synchronously before sleeping.
 */
package Collaboration;

import PrineVel.BenchMark.BenchSourceObjectCreator;
import PrineVel.BenchMark.BenchmarkUtil;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.Exceptions.BenchMarkInitFailedException;
import PrineVel.Exceptions.InvalidBenchBOException;

import Server.RepositoryServices.ReposBenchBusObj;
import Server.RepositoryServices.ReposBenchComponent;
import Server.RepositoryServices.ReposBenchMark;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Workload of a collaboration benchmark: while the collaboration is active, it makes
 * NumObjectsPerPoll business objects for each benchmark business object and verb of the
 * component, has the collaboration consume them, and then sleeps PollFrequency milliseconds.
 */
public class CollaborationBenchmarkThread extends Thread
{
    private final CollaborationManager myParent;
    private final BenchSourceObjectCreator myWorkloadGenerator;
    /**
     * busObjNames and verbs are parallel: index i of each forms one object and verb pair, so an
     * object whose verbs parse into two values takes two entries.
     */
    private final Vector busObjNames = new Vector();
    private final Vector verbs = new Vector();
    /**
     * These defaults stay in force when the component properties are missing or not numeric.
     */
    private int objectsPerPoll = 1;
    private long pollFrequency = 1000;

    public CollaborationBenchmarkThread(CollaborationManager parent, ReposBenchMark benchConfig,
                                        ReposBenchComponent benchComponent)
        throws BenchMarkInitFailedException
    {
        super("CollaborationBenchmarkThread-" + parent.getName());
        myParent = parent;
        // Unlike busObjNames, names and sizes hold one entry per benchmark object, whatever the
        // number of its verbs.
        CxVector names = new CxVector();
        CxVector sizes = new CxVector();
        Enumeration bos = benchComponent.getAllBOs().elements();
        while (bos.hasMoreElements())
        {
            ReposBenchBusObj bo = (ReposBenchBusObj)bos.nextElement();
            names.addElement(bo.getBusObjName());
            sizes.addElement(Integer.valueOf(bo.getSize()));
            Enumeration e = BenchmarkUtil.parseVerbs(bo.getVerb());
            while (e.hasMoreElements())
            {
                busObjNames.add(bo.getBusObjName());
                verbs.add(e.nextElement());
            }
        }
        try
        {
            myWorkloadGenerator = new BenchSourceObjectCreator(names, sizes, false, null, null, null);
        }
        catch (InvalidBenchBOException e)
        {
            throw new BenchMarkInitFailedException(e.getExceptionObject());
        }
        try
        {
            // A missing property reaches Integer.parseInt as null and throws
            // NumberFormatException. That exception, like any other, is caught below, so the
            // default of one object is kept.
            objectsPerPoll = Integer.parseInt(benchComponent.getProperty("NumObjectsPerPoll"));
        }
        catch (Exception e)
        {
            // keeps one object per poll
        }
        try
        {
            // The value is used as a sleep time in milliseconds; a missing or unparsable value
            // keeps the default of 1000.
            pollFrequency = Integer.parseInt(benchComponent.getProperty("PollFrequency"));
        }
        catch (Exception e)
        {
            // keeps one poll a second
        }
    }

    public void run()
    {
        try
        {
            // Activity is checked only between rounds, so a collaboration that is deactivated
            // mid-round still receives the rest of that round.
            while (myParent.isActive())
            {
                for (int i = 0; i < busObjNames.size(); i++)
                {
                    // One round makes entries × objectsPerPoll calls, for example 3 entries × 5
                    // objects = 15 calls to ConsumeSync.
                    for (int j = 0; j < objectsPerPoll; j++)
                    {
                        try
                        {
                            BusinessObject bo = myWorkloadGenerator.getBusinessObject((String)busObjNames.elementAt(i));
                            bo.setVerb((String)verbs.elementAt(i));
                            DeliveryItem item = new DeliveryItem();
                            item.setContent(bo);
                            // Because the call is synchronous, the rate is limited by how fast the
                            // collaboration processes each object.
                            myParent.ConsumeSync(item);
                        }
                        catch (Exception e)
                        {
                            // A failure on one object is logged and the loop goes on to the next
                            // object, so one bad object does not stop the benchmark.
                            CxContext.log.logMsg(e);
                        }
                    }
                }
                // A zero or negative PollFrequency skips the sleep, so rounds follow each other
                // with no pause.
                if (pollFrequency > 0)
                    sleep(pollFrequency);
            }
        }
        catch (InterruptedException ie)
        {
            // asked to stop
        }
        catch (Throwable t)
        {
            // Anything else that escapes the loop is logged and ends the thread; an interrupt ends
            // it silently.
            CxContext.log.logMsg(t);
        }
    }
}
