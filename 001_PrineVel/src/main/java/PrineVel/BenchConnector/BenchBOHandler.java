/*
 * Simulates an application for benchmark runs: doVerbFor fails a random share of requests, and
 * routes the rest by verb to a handler that may overwrite key attributes with random numbers and
 * then sleeps for a configured latency. The constructor reads the success rate, trace level and
 * latency from connector configuration once. Every later call uses those fields and one shared
 * Random instance. Create, Retrieve and Update walk the object tree and rewrite keys, Delete only
 * waits, and any other verb returns 0 at once. A static counter numbers every request across all
 * handler instances.
 */
package PrineVel.BenchConnector;

import JalvoDor.BOHandlerBase;
import JalvoDor.JavaConnectorUtil;

import PrineVel.BusinessObject;
import PrineVel.BusinessObjectInterface;
import PrineVel.CxContext;
import PrineVel.CxObjectAttr;
import PrineVel.CxObjectContainer;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.SystemManagement.SystemManagementUtil;

import java.util.Random;

/**
 * BenchBOHandler : Class that implements the verb operations for the Benchmark BO subsystem connector
 */
public class BenchBOHandler extends BOHandlerBase
{

    /**
     * Percentage of requests allowed to succeed, or 100 when the property is missing or not an
     * integer; because it is compared against a draw in 0..99, a value of 99 or more never fails a
     * request.
     */
    protected int consumeSuccessRate;
    /**
     * Sleep applied by the Create, Retrieve, Update and Delete handlers; a value of 0 or below
     * disables the delay.
     */
    int appResponseTimeInMilliSecs;

    /**
     * Draw for the current request, 0..99; it is held in a field, so each call overwrites it.
     */
    int nextRandomValue;
    /**
     * Seeded from the clock in initialize and shared by the failure draw and by key generation.
     */
    Random randomValueGenerator;
    int  subsystemType = 0;
    String subsystemName = "";

    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * Above 1 traces verb dispatch, above 2 traces creates, and above 4 prints the draws and dumps
     * updated objects; a missing or non-numeric property leaves 0.
     */
    int benchTraceLevel = 0;

    /**
     * Shared across instances and incremented once per doVerbFor call, on both the failing and the
     * succeeding path, so failed and succeeded requests share one numbering in the log.
     */
    private static volatile long    objectCount = 0;

    //--------------------------------------------
    // Helper constructor
    //--------------------------------------------
    public BenchBOHandler()
    {
        // Resolved before initialize runs, because initialize puts the component type into its log
        // messages.
        subsystemType = SystemManagementUtil.getComponentType("BenchMark");
        subsystemName = "BenchMark";
        initialize();
    }
    //---------------------------------------------
    // initialize : to set the failure rate of the BO creation, the response time and  the debug level
    //---------------------------------------------
    private void initialize()
    {
        String consumeSuccess  = JavaConnectorUtil.getConfigProp("ConsumeSuccessRate");

        if (consumeSuccess != null)
        {
            try
            {
                consumeSuccessRate  = Integer.parseInt(consumeSuccess);
                JavaConnectorUtil.logMsg("Using Consume Success Rate of : "+consumeSuccessRate+" %");
            }
            catch(NumberFormatException e)
            {
                // A value that is present but not an integer is treated the same as a missing one.
                consumeSuccessRate = 100;
                JavaConnectorUtil.logMsg(subsystemType+" "+subsystemName+"No value set for Consume Success Rate - 100 % of the consume requests will succeed");
            }
        }
        else
        {
            consumeSuccessRate  = 100;
            JavaConnectorUtil.logMsg(subsystemType+" "+subsystemName+" No value set for Consume Success Rate - 100 % of the consume requests will succeed");
        }
        JavaConnectorUtil.logMsg("Using Consume Success rate of : "+consumeSuccessRate);

        // get the random value generator
        randomValueGenerator = new Random(System.currentTimeMillis());
        try
        {
            // A missing property also lands in the catch, because Integer.parseInt(null) throws
            // NumberFormatException.
            benchTraceLevel = Integer.parseInt(JavaConnectorUtil.getConfigProp("BenchTraceLevel"));
        }
        catch (NumberFormatException e)
        {
            benchTraceLevel = 0 ;
        }

        String appRTimeInMillis  = JavaConnectorUtil.getConfigProp("AppResponseTimeInMSecs");
        try
        {
            // The same rule applies here: a missing or malformed value gives no latency.
            appResponseTimeInMilliSecs = Integer.parseInt(appRTimeInMillis);
            JavaConnectorUtil.logMsg("BenchMark : Using Application response time latency of " + appResponseTimeInMilliSecs +" ms");
        }
        catch(NumberFormatException e)
        {
            appResponseTimeInMilliSecs  = 0 ;
            JavaConnectorUtil.logMsg("BenchMark : Using default application ResponseTime latency  of : " + appResponseTimeInMilliSecs+" ms");
        }
        JavaConnectorUtil.logMsg("Using appResponstime of : "+appResponseTimeInMilliSecs+" ms");
    }

    //-------------------------------------------------
    //  doVerbFor : Method over ridden from the  base connector. Fails a random share of the requests
    //   according to the consume success rate, otherwise dispatches the BO to the operation for its verb.
    //  Input Parameters : BO object, return_status descriptor
    //  Return type : integer (-1 for a failed request, else the result of the verb operation)
    //--------------------------------------------------
    public int doVerbFor(BusinessObjectInterface boi, ReturnStatusDescriptor rsDesc)
    {
        nextRandomValue = randomValueGenerator.nextInt(100);
        String verb  = boi.getVerb();
        if (benchTraceLevel >4)
        {
            System.out.println(" ****** 1 : nextRandomValue : "+nextRandomValue);
        }
        // With a rate of 90, draws 91..99 fail, which is 9 draws in 100; with a rate of 0, only a
        // draw of 0 succeeds.
        boolean failFlag = nextRandomValue > consumeSuccessRate;
        if (benchTraceLevel >4)
        {
            System.out.println(" ******* 2 : failFlag : "+failFlag);
        }

        // A failed request returns -1 before any verb handler runs, so its keys are not rewritten
        // and no latency is simulated.
        if (consumeSuccessRate < 100 && failFlag)
        {
            JavaConnectorUtil.logMsg("********* BenchMark : Failing event ********** "+ (++objectCount)+" "+verb);
            return -1;
        }
        if (benchTraceLevel >1)
        {
            JavaConnectorUtil.traceWrite(1, (subsystemType+" "+subsystemName+" in doVerbFor : verb = "+verb));
        }

        JavaConnectorUtil.logMsg ("doVerbFor() : count = "+ (++objectCount)+ " verb = "+verb);

        // Verb names match case-insensitively, and anything other than the four checked here falls
        // through to doGeneric.
        if (verb.equalsIgnoreCase("Create"))
        {
            return doCreate(boi,rsDesc);
        }
        else
        if (verb.equalsIgnoreCase("Update"))
        {
            return doUpdate(boi,rsDesc);
        }
        else
        if (verb.equalsIgnoreCase("Delete"))
        {
            return doDelete(boi,rsDesc);
        }
        else
        if (verb.equalsIgnoreCase("Retrieve"))
        {
            return doRetrieve(boi,rsDesc);
        }
        else
        {
            return doGeneric(boi,rsDesc);
        }

    }

    //---------------------------------------------
    // doCreate : does simulate the create event
    //---------------------------------------------
    private int doCreate(BusinessObjectInterface boi, ReturnStatusDescriptor rsDesc)
    {
        // make sure that the  key values are unique for every object
        updateKeyValues(boi);
        // simulate the delay
        if (appResponseTimeInMilliSecs > 0 )
        {
            try
            {
                // An interrupt cuts the sleep short and is ignored, so the request still reports
                // 1.
                Thread.sleep(appResponseTimeInMilliSecs);
            }
            catch(InterruptedException e)
            {
                // do nothing
            }
        }
        if (benchTraceLevel > 2)
        {
            CxContext.trace.write(subsystemType, subsystemName, " Creating BO : "+boi.getName());
        }
        return 1;
    }
    //---------------------------------------------
    // doRetrieve : does simulate the retrieve event
    //---------------------------------------------
    private int doRetrieve(BusinessObjectInterface boi, ReturnStatusDescriptor rsDesc)
    {
        // make sure that the  key values are unique for every object
        updateKeyValues(boi);
        // simulate the delay
        if (appResponseTimeInMilliSecs > 0 )
        {
            try
            {
                Thread.sleep(appResponseTimeInMilliSecs);
            }
            catch(InterruptedException e)
            {
                // do nothing
            }
        }
        return 1;
    }
    //---------------------------------------------
    // doDelete : does simulate the delete event
    //---------------------------------------------
    private int doDelete(BusinessObjectInterface boi, ReturnStatusDescriptor rsDesc)
    {
        // simulate the delay
        if (appResponseTimeInMilliSecs > 0 )
        {
            // Unlike Create, Retrieve and Update, Delete does not rewrite key attributes; it only
            // waits.
            try
            {
                Thread.sleep(appResponseTimeInMilliSecs);
            }
            catch(InterruptedException e)
            {
                // do nothing
            }
        }
        return 1;
    }
    //---------------------------------------------
    // doUpdate : does simulate the update  event
    //---------------------------------------------
    private int doUpdate(BusinessObjectInterface boi, ReturnStatusDescriptor rsDesc)
    {
        // make sure that the  key values are unique for every object
        updateKeyValues(boi);
        // simulate the delay
        if (appResponseTimeInMilliSecs > 0 )
        {
            try
            {
                Thread.sleep(appResponseTimeInMilliSecs);
            }
            catch(InterruptedException e)
            {
                // do nothing
            }
        }
        return 1;
    }

    //----------------------------------------------
    // updatekeyValues : send some values to the key attributes
    //----------------------------------------------
    private void updateKeyValues(BusinessObjectInterface boi)
    {
        CxObjectAttr        attr = null;
        Object              attrValue = null;
        int                 index;
        int  k;
        int attrCount = boi.getAttrCount();
        long valueGenerated;

        // Walks the attributes by index: object-typed attributes are recursed into, simple key
        // attributes get new values, and all other attributes are left unchanged.
        for(index =0; index<attrCount; index++)
        {
            // Reset on each pass so a failed lookup does not reuse the previous attribute's
            // descriptor or value.
            attr = null;
            attrValue = null;
            try
            {
                attr = boi.getAttrDesc(index);
                attrValue = boi.getAttribute(boi.getAttrName(index));
            }
            catch(CxObjectNoSuchAttributeException e)
            {
            }
            if (attr.isObjectType())
            {
                if (attr.isMultipleCard())
                {
                    // A multiple-cardinality attribute holds a container, and each contained
                    // object is updated recursively; a null container is skipped.
                    CxObjectContainer childCont = (CxObjectContainer)(attrValue);

                    if (childCont != null)
                    {
                        int childCount = childCont.getObjectCount();

                        for (k=0; k<childCount; k++)
                        {
                            BusinessObject childObj =(BusinessObject)(childCont.getBusinessObject(k));
                            updateKeyValues(childObj);
                        }

                    }
                }
                else if(attrValue != null)
                {
                    // A single child object is updated only when it is set.
                    updateKeyValues((BusinessObject)attrValue);
                }
            }
            else if (attr.isKeyAttr())
            {
                // nextInt(999999999) gives 0..999999998, stored as its decimal string, so a key
                // becomes at most nine digits.
                valueGenerated = randomValueGenerator.nextInt(999999999);
                try
                {
                    // Setter failures are swallowed, which leaves that key with its old value.
                    boi.setAttrValue(index, new Long(valueGenerated).toString());
                }
                catch(CxObjectNoSuchAttributeException e)
                {
                }
                catch(CxObjectInvalidAttrException e)
                {
                }
            }
        }
        // Runs at every recursion level, so each child object is dumped before its parent.
        if (benchTraceLevel >4)
        {
            CxContext.trace.write(subsystemType, subsystemName, "  Returning the following bo :");
            CxContext.trace.write(subsystemType, subsystemName, boi.dump());
        }
    }

    //-------------------------------------------------
    // doGeneric : does a generic operations on the BO
    //-------------------------------------------------
    private int doGeneric(BusinessObjectInterface boi, ReturnStatusDescriptor rsDesc)
    {
        // Verbs other than Create, Update, Delete and Retrieve do nothing and return 0, unlike the
        // 1 returned by the other handlers.
        return 0;
    }
}
