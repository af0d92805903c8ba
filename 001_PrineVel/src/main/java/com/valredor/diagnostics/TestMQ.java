/*
 * Checks MQ connectivity with a round trip. main loads the messaging and config files from the
 * user's home directory and reads queue manager, host, channel and port from the MESSAGING
 * section. The constructor then connects, opens a fixed queue, puts one UTF text message, gets it
 * back by message id and prints its text. That text is itself the "Test passed" line, so the line
 * appears only when the get succeeds; MQ and buffer errors print a "Test failed" line instead.
 * Nothing is returned or kept, and all the work happens inside the constructor.
 */
package com.valredor.diagnostics;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxLogging;
import PrineVel.Messaging.MQSeries.CxMQTrace;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;

public class TestMQ {

    public static final String COPYRIGHT = "\n\n"
            + "Licensed Materials - Property of Example Vendor Inc.\n"
            + "5724-I78\n"
            + "(C) Copyright Example Vendor Inc. 2004. All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Vendor Inc." + "\n\n";

    public static void main(String args[]) {
        String hostname = null;
        int port = 0;
        String channel = null;
        String qmanager = null;
        String qname = "SYSTEM.DEFAULT.LOCAL.QUEUE";
        MQQueueManager qMgr = null;

        String config_file_path = System.getProperty("user.home")
                + System.getProperty("file.separator")
                + "InterchangeSystem.cfg";
        String message_file_path = System.getProperty("user.home")
                + System.getProperty("file.separator")
                + "messages"
                + System.getProperty("file.separator")
                + "InterchangeSystem.txt";

        // The first failing lookup skips the rest and leaves those settings null; the failure is
        // printed and the test still goes on.
        try {
            CxContext.setGlobalMessaging(message_file_path, "");
            CxContext.setGlobalConfig(config_file_path, CxContext.getInfrastructureVersion());
            qmanager = CxContext.config.getAttrValue("MESSAGING", "QUEUE_MANAGER");
            hostname = CxContext.config.getAttrValue("MESSAGING", "HOST_NAME");
            channel = CxContext.config.getAttrValue("MESSAGING", "CLIENT_CHANNEL");
        } catch (CxConfigException e) {
            CxLogging.logStdOut("Test failed - " + e.getMessage());
        }

        // A missing PORT or a non-numeric value leaves port at 0, which the constructor treats as
        // keeping MQEnvironment's current port.
        try {
            port = Integer.parseInt(CxContext.config.getAttrValue("MESSAGING", "PORT"));
        } catch (CxConfigException e) {
            port = 0;
        } catch (NumberFormatException e) {
            CxLogging.logStdOut("Test failed - MQ port number is not right, port = " + e.getMessage());
        }

        // Any Throwable from tracing setup is ignored, so tracing problems never stop the test.
        try {
            CxMQTrace.setupMQSeriesTracing();
        } catch (Throwable e) {
        }

        new TestMQ(hostname, port, channel, qmanager, qMgr, qname);
    }

    public TestMQ(String hostname, int port, String channel, String qmanager, MQQueueManager qMgr, String qname) {
        try {
            // Set up MQ envionment
            MQEnvironment.hostname = hostname;
            if (port != 0) {
                MQEnvironment.port = port;
            }
            MQEnvironment.channel = channel;

            // Create a connection to the QueueManager
            qMgr = new MQQueueManager(qmanager);

            // Specify the queuename and the open options
            int openOptions = MQC.MQOO_INPUT_AS_Q_DEF | MQC.MQOO_OUTPUT;
            // Opened for both input and output, so the same handle both puts and gets the test
            // message.
            MQQueue queue = qMgr.accessQueue(qname, openOptions, null, null, null);

            // Define a simple WebSphere MQ message to test putting messages on the queue
            MQMessage sendmsg = new MQMessage();
            sendmsg.writeUTF("Test passed - MQSeries ready for Interchange Srever.");
            MQPutMessageOptions pmo = new MQPutMessageOptions();
            queue.put(sendmsg, pmo);

            // Get the test message just placed for testing.
            MQMessage getmsg = new MQMessage();
            // put fills in the id on sendmsg; copying it here makes the get select that message
            // rather than any other on the queue.
            getmsg.messageId = sendmsg.messageId;
            MQGetMessageOptions gmo = new MQGetMessageOptions();
            // 100 is the largest message size accepted; the written text is 52 characters, which
            // writeUTF stores as 54 bytes with its 2-byte length prefix.
            queue.get(getmsg, gmo, 100);
            String content = getmsg.readUTF();
            System.out.println(content);
            queue.close();
            qMgr.disconnect();
        } catch (MQException ex) {
            System.out.println("Test failed - An MQ error occurred : Completion code " + ex.completionCode + " Reason code " + ex.reasonCode);
        } catch (IOException ex) {
            System.out.println("Test failed - An error occurred while writing to the message buffer: " + ex);
        }
    }
}
