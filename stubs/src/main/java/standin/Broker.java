package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.plugin.StatisticsBrokerPlugin;

import com.ibm.mq.MQEnvironment;

/**
 * Starts the message broker that the stand-ins for the queue manager, the JMS providers and
 * the subject-based messaging hand their messages to, at MQEnvironment's host and port (this
 * machine by default). Run it as a program to keep a broker up for other processes:
 * {@code java standin.Broker [port]}.
 */
public class Broker
{
    private static BrokerService broker;

    /**
     * Starts an embedded broker on MQEnvironment's port unless one already answers there.
     * Returns true when this call started it.
     */
    public static synchronized boolean start() throws Exception
    {
        String host = MQEnvironment.brokerURL().replaceAll("^tcp://|:\\d+$", "");
        if (broker != null || answers(host, MQEnvironment.port))
            return false;
        BrokerService b = new BrokerService();
        b.setBrokerName("standin");
        b.setPersistent(false);
        b.setUseJmx(false);
        // the statistics plugin answers the queue depth requests of com.ibm.mq.MQQueue
        b.setPlugins(new BrokerPlugin[] { new StatisticsBrokerPlugin() });
        b.addConnector(MQEnvironment.brokerURL());
        b.start();
        b.waitUntilStarted();
        broker = b;
        return true;
    }

    /** Stops the broker that start() started, if any. */
    public static synchronized void stop() throws Exception
    {
        if (broker != null) {
            broker.stop();
            broker.waitUntilStopped();
            broker = null;
        }
    }

    private static boolean answers(String host, int port)
    {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(host, port), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length > 0)
            MQEnvironment.port = Integer.parseInt(args[0]);
        if (!start()) {
            System.out.println("A broker already answers at " + MQEnvironment.brokerURL());
            return;
        }
        System.out.println("Broker listening at " + MQEnvironment.brokerURL());
        broker.waitUntilStopped();
    }
}
