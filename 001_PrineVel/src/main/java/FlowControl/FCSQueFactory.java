/*
 * Builds flow controlled queues by reflection, keeps them by name, and starts and stops the shared
 * saturated state service with the factory. createFCSResource makes a controller from the
 * descriptor and appends it to the descriptor's constructor arguments. It resolves the queue class
 * through the package list and uses the first public constructor whose parameter count matches and
 * whose last parameter is FCSQueController. The queue is stored under the descriptor name, which
 * removeFCSResource drops; building the same name again replaces the earlier entry.
 */
package FlowControl;

import PrineVel.CxContext;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
 * Builds the flow controlled queues: each gets its own FCSQueController, passed to the queue's
 * constructor after the descriptor's arguments. It also runs the saturated state manager.
 */
public class FCSQueFactory {

    /** Packages searched for a queue class given by its short name. */
    private static final String[] QUE_PACKAGES = {"PrineVel.WIPServices.", "PrineVel.EventSequencing.", ""};

    /**
     * The single instance that getQueFactory hands out.
     */
    private static final FCSQueFactory theFactory = new FCSQueFactory();

    /**
     * Descriptor name to built queue; Hashtable rejects a null name with NullPointerException,
     * which the catch in createFCSResource turns into FCSException.
     */
    private final Hashtable m_Resources = new Hashtable();

    public static FCSQueFactory getQueFactory() {
        return theFactory;
    }

    public void startService(Object arg) {
        // The trace level is set before the service starts, so the service's own start message is
        // filtered by it.
        TraceMsgsOut.initTraceLevel(CxContext.trace.getMyTraceObject("FLOWCONTROL"));
        SatStateMgr.getSatStateMgr().start();
        if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
            TraceMsgsOut.traceMsg("FCSQueFactory", TraceMsgsOut.FACTORY_START_SERVICE_L1, null);
    }

    public void stopService(Object arg) {
        SatStateMgr.getSatStateMgr().stop();
        if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
            TraceMsgsOut.traceMsg("FCSQueFactory", TraceMsgsOut.FACTORY_STOP_SERVICE_L1, null);
    }

    /**
     * Builds the queue the descriptor names.
     */
    public FCSResource createFCSResource(FCSQueDescriptor desc) throws FCSException {
        FCSQueController ctrl = new FCSQueController(desc);
        // Null arguments count as none, so the controller is the only argument; with two
        // arguments, ctorArgs has length 3 and the controller sits at index 2.
        Object[] args = desc.getCreateArgs() == null ? new Object[0] : desc.getCreateArgs();
        Object[] ctorArgs = new Object[args.length + 1];
        System.arraycopy(args, 0, ctorArgs, 0, args.length);
        ctorArgs[args.length] = ctrl;
        try {
            Constructor[] ctors = queClass(desc.getQueClass()).getConstructors();
            for (int i = 0; i < ctors.length; i++) {
                Class[] p = ctors[i].getParameterTypes();
                // Only the count and the last parameter type are compared; a mismatch in an
                // earlier parameter shows up as an exception from newInstance and is wrapped
                // below.
                if (p.length == ctorArgs.length && p[p.length - 1] == FCSQueController.class) {
                    FCSResource res = (FCSResource) ctors[i].newInstance(ctorArgs);
                    m_Resources.put(desc.getName(), res);
                    if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
                        TraceMsgsOut.traceMsg("FCSQueFactory", TraceMsgsOut.CREATE_RESOURCE_L1,
                                              new String[] {desc.toString()});
                    return res;
                }
            }
        } catch (Exception e) {
            // Any reflection failure, including an unknown class, leaves the table untouched.
            throw new FCSException("Cannot build " + desc + ": " + e);
        }
        // Reached when the loop finds no constructor with the right count and a trailing
        // FCSQueController.
        throw new FCSException("Cannot build " + desc + ": " + desc.getQueClass() + " has no constructor taking its arguments and an FCSQueController");
    }

    private static Class queClass(String name) throws ClassNotFoundException {
        // The loop stops before the empty prefix, so the plain name is tried last, outside the
        // try, and its ClassNotFoundException propagates; "Foo" tries PrineVel.WIPServices.Foo,
        // then PrineVel.EventSequencing.Foo, then Foo.
        for (int i = 0; i < QUE_PACKAGES.length - 1; i++) {
            try {
                return Class.forName(QUE_PACKAGES[i] + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        return Class.forName(name);
    }

    public void removeFCSResource(FCSDescriptor desc) throws FCSException {
        // An unknown name throws; a known one is only dropped from the table.
        if (m_Resources.remove(desc.getName()) == null)
            throw new FCSException("No flow control resource " + desc.getName());
        if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
            TraceMsgsOut.traceMsg("FCSQueFactory", TraceMsgsOut.REMOVE_RESOURCE_L1, new String[] {desc.getName()});
    }
}
