package Server.metadata;

import PrineVel.SOAPServices.CxSOAPHandler;
import PrineVel.metadata.client.NodeWriter;

import Server.SecurityServices.CwSessionContext;
import Server.metadata.progress.MMSManager;
import Server.metadata.progress.ProgressInfoCacheTable;
import Server.metadata.progress.ProgressInfoRecord;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class that process SOAP compile request. The request body holds:
 *
 * artifact elements with the attributes
 *  name: The name of the object to compile. To compile all objects specify: *n.
 *  type: The type of the object. To specify all object types, use the wildcard *t.
 * CompileMode (optional): 'asynchronous' handles the request asynchronously,
 *  otherwise it is handled synchronously.
 * ignorewarnings (optional, empty): warnings are not treated as problems.
 *
 */
public class CxCompileSOAPHandler implements CxSOAPHandler
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

    public String getModule()
    {
        return "compile";
    }


    public String getOperation()
    {
        return "compile";
    }


    public String getSubOperation()
    {
        return null;
    }


    public void handleSOAPRequest(Node requestNode, Node responseNode, CwSessionContext sessionContext)
    {
        if (checkParameters(requestNode, responseNode) == false)
        {
            return;
        }

        MMSManager mmsmanager = MMSManager.getManager();


        // A successful check already takes the compile right; every later path must release it,
        // either through the finally below or through the task.
        if (mmsmanager.checkAllowCompile() == false)
        {
            // Compiles and deployments are NOT allowed to run at the same time.
            String optype = "";

            int optypenum = mmsmanager.getCurOperationType();

            // Operation type 2 is a compile and 3 is a deployment; any other value leaves the type
            // text empty.
            if (optypenum == 2)
            {
                optype = "compilation";
            }
            else if (optypenum == 3)
            {
                optype = "deployment";
            }

            createErrorResponseOnMultipleCompileDeploy(responseNode, optype);

            return;
        }


        // Determine synchronous / asynchronous mode
        boolean asynmode = false;
        // Stays true until setup succeeds, so the compile lock is released on failure.
        boolean processing = true;

        Thread compthread = null;
        ProgressInfoRecord progRecord = null;
        CompileTaskExecutor compTask = null;

        try {
            // Determine synchronous / asynchronous mode of this compile
            NodeList targetList = ((Element)requestNode).getElementsByTagName("CompileMode");
            if (targetList.getLength() > 0)
            {
                // A CompileMode element with no text has no first child, and reading it throws
                // before setup completes.
                String mtext = targetList.item(0).getFirstChild().getNodeValue();

                if ("asynchronous".equalsIgnoreCase(mtext))
                {
                    asynmode = true;
                }
            }

            progRecord = new ProgressInfoRecord(1);

            // Create a task object with the body node and callback function
            compTask = new CompileTaskExecutor(requestNode, progRecord, sessionContext);


            if (asynmode == true)
            {
                // Need to return ticket for this async call.  First let's register the service in the cache
                // table and return the ticket.
                String ticket = ProgressInfoCacheTable.getCacheTable().registerEntry(progRecord);
                // Create the response which have the ticket.
                createAsyncCompileResponse(responseNode, ticket);

                compthread = new Thread(compTask);

            }

            // From here on the task owns the lock and releases it itself when it finishes.
            processing = false;

        }
        finally {
            if(processing == true)
            {
                // We hit an error of some sort, and we must reset the lock!
                mmsmanager.endCompile();
            }
        }

        if (asynmode == true)
        {
            compthread.start();
        }
        else
        {
            // Run the compile task in this thread
            compTask.run();
            // Append the report to the response node
            progRecord.getReport().createSOAPResponse(responseNode, true);
        }

        return;
    }


    // Check the parameters from SOAP constructor. Return false if the parameters are not good.
    private boolean checkParameters(Node requestNode, Node responseNode)
    {
        if (requestNode == null || responseNode == null)
        {
            // Both nodes must be present.
            return false;
        }

        if (!(requestNode instanceof Element))
        {
            // The request node should be an instance of Element.
            return false;
        }

        return true;
    }


    private void createErrorResponseOnMultipleCompileDeploy(Node responseNode, String optype)
    {
        NodeWriter cwnw = new NodeWriter();

        // The response element is attached to the first SOAP-ENV:envelope element of the response
        // document, not to responseNode itself.
        cwnw.createElement(responseNode.getOwnerDocument().getElementsByTagName("SOAP-ENV:envelope").item(0), "MultipleCompileDeploy", optype);
    }


    private void createAsyncCompileResponse(Node responseNode, String ticket)
    {
        NodeWriter cwnw = new NodeWriter();

        cwnw.createElement(responseNode.getOwnerDocument().getElementsByTagName("SOAP-ENV:envelope").item(0), "ServiceID", ticket);

        return;
    }


}
