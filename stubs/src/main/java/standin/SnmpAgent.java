package standin;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import PrideTia.ISnmpAgentPOA;

/**
 * Stands in for the SNMP agent, a program of its own that the SNMP agent tools talk to: it binds an
 * ISnmpAgent in the name service under the given name, answers that it is alive and ends when it is
 * told to shut down. {@code java standin.SnmpAgent <name>}, with the ORB settings of the name service.
 */
public class SnmpAgent extends ISnmpAgentPOA
{
    private final ORB orb;

    private SnmpAgent(ORB orb)
    {
        this.orb = orb;
    }

    public boolean IisAlive()
    {
        return true;
    }

    public void testAlive()
    {
    }

    public void IshutdownImmediate()
    {
        new Thread(() -> orb.shutdown(false)).start();
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length != 1) {
            System.out.println("Usage: standin.SnmpAgent <name>");
            System.exit(1);
        }
        ORB orb = ORB.init(args, System.getProperties());
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        NamingContextExt names = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
        names.rebind(names.to_name(args[0]), poa.servant_to_reference(new SnmpAgent(orb)));
        System.out.println("SNMP agent " + args[0] + " is bound and waits for requests.");
        orb.run();
        try {
            names.unbind(names.to_name(args[0]));
        } catch (Exception e) {
            // the name service may be gone already
        }
        System.out.println("SNMP agent " + args[0] + " stopped.");
        System.exit(0);
    }
}
