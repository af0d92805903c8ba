package Server.MemoryServices;

import Connector.BusObjManager;
import PrineVel.Configurable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Tracing.Trace;
import Server.Engine;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Memory governor of the server. When the heap in use passes the configured limit, every
 * connector in the active list is paused with the memory checker as pause owner; once use falls
 * back below the limit they are resumed. The limit comes from the MEMORY_SERVICES subsystem of the
 * configuration: MAX_MEMORY in megabytes (0 or missing turns the check off) and CHECK_INTERVAL in
 * seconds.
 */
public class MemoryCheckThread extends Thread implements Configurable
{
    public static final String SUBSYSTEM_NAME = "MEMORY_SERVICES";
    public static final String MAX_MEMORY = "MAX_MEMORY";
    public static final String CHECK_INTERVAL = "CHECK_INTERVAL";
    private static final int DEFAULT_CHECK_INTERVAL = 60;

    /**
     * The single shared checker; it is made by getInstance.
     */
    private static MemoryCheckThread instance;
    /**
     * Shared across all callers and guarded by locking the list itself. It holds connector names,
     * each at most once.
     */
    private static List activeConnectors = new ArrayList();

    private Trace trace;
    private MemoryMXBean memoryBean;
    private long maxMemory;
    private int checkInterval = DEFAULT_CHECK_INTERVAL;
    private long usedMemory;
    private boolean memoryLow = false;

    /**
     * Used by the configuration upgrade, which builds each configurable by its class name.
     */
    public MemoryCheckThread() {
        super("MemoryCheckThread");
        // Daemon, so a running checker does not keep the JVM alive at shutdown.
        setDaemon(true);
        // Megabytes to bytes: a setting of 512 gives 536870912 bytes.
        maxMemory = readSetting(MAX_MEMORY, 0) * 1024L * 1024L;
        // In seconds; run() multiplies by 1000 for the sleep.
        checkInterval = (int) readSetting(CHECK_INTERVAL, DEFAULT_CHECK_INTERVAL);
    }

    /**
     * Returns the one memory checker of the server, made on first use.
     */
    public static synchronized MemoryCheckThread getInstance(Trace t) {
        if (instance == null)
            instance = new MemoryCheckThread();
        // The trace is replaced on every call, so all later output goes to the trace of the most
        // recent caller.
        instance.trace = t;
        return instance;
    }

    /**
     * A missing configuration, an unreadable value, a blank value or non-numeric text all yield
     * the default. A negative MAX_MEMORY is kept as given and, like 0, turns the check off.
     */
    private static long readSetting(String attr, long defaultValue) {
        try {
            if (CxContext.config == null)
                return defaultValue;
            String value = CxContext.config.getAttrValue(SUBSYSTEM_NAME, attr);
            if (value == null || value.trim().length() == 0)
                return defaultValue;
            return Long.parseLong(value.trim());
        } catch (CxConfigException e) {
            return defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * True when a memory limit is configured.
     */
    public boolean shouldCheckBeDone() {
        return maxMemory > 0;
    }

    /**
     * Binds the memory measurement service; returns true when memory governing is on, that is
     * when a limit is configured and the heap can be measured.
     */
    public synchronized boolean loadMemoryServiceLibrary() {
        if (!shouldCheckBeDone())
            return false;
        // The bean is fetched once and reused on every later check.
        if (memoryBean == null)
            memoryBean = ManagementFactory.getMemoryMXBean();
        return memoryBean != null;
    }

    /**
     * Measures the heap in use and returns true when it is above the configured limit.
     */
    public synchronized boolean updateAndCheckMemory() {
        if (!loadMemoryServiceLibrary())
            return false;
        // Only heap use is measured; non-heap memory is not counted.
        usedMemory = memoryBean.getHeapMemoryUsage().getUsed();
        if (trace != null)
            trace.write(SUBSYSTEM_NAME, "", "Heap in use " + usedMemory + " of " + maxMemory + " bytes allowed");
        // Strictly above: use exactly equal to the limit counts as normal.
        return usedMemory > maxMemory;
    }

    public static void addConnectorToActivelist(String connectorName) {
        synchronized (activeConnectors) {
            // Adding a name twice leaves one entry, so a single remove takes it out.
            if (!activeConnectors.contains(connectorName))
                activeConnectors.add(connectorName);
        }
    }

    public static void removeConnectorFromActivelist(String connectorName) {
        synchronized (activeConnectors) {
            activeConnectors.remove(connectorName);
        }
    }

    /**
     * Checks the memory every interval; when the state changes, every active connector is told,
     * so it pauses while memory is low and resumes afterwards.
     */
    public void run() {
        while (true) {
            try {
                // The thread sleeps before the first check, so nothing is measured during the
                // first interval. An interrupt ends the thread.
                Thread.sleep(checkInterval * 1000L);
            } catch (InterruptedException e) {
                return;
            }
            boolean low = updateAndCheckMemory();
            // Connectors are told only when the state changes, so each crossing of the limit sends
            // one pause or one resume, not one per check.
            if (low == memoryLow)
                continue;
            memoryLow = low;
            // Collection is requested only on entering the low state. The connectors are paused
            // regardless, and a later check decides when to resume.
            if (low)
                System.gc();
            // The argument is the inverse of low: false pauses the connectors, true resumes them.
            notifyConnectors(!low);
        }
    }

    private void notifyConnectors(boolean canProcess) {
        Engine engine = EngineGlobals.getEngine();
        // With no engine yet, no connector is told. memoryLow has already changed, though, so this
        // change is not sent again.
        if (engine == null)
            return;
        List names;
        synchronized (activeConnectors) {
            // Work on a copy so that connectors can register or leave during the loop, and the
            // list lock is not held while calling into connectors.
            names = new ArrayList(activeConnectors);
        }
        for (Iterator it = names.iterator(); it.hasNext(); ) {
            String name = (String) it.next();
            try {
                BusObjManager connector = engine.getConnector(name);
                connector.memCheckerdostateChange(canProcess);
            } catch (InterchangeExceptions e) {
                // A failure for one connector is logged and skipped; the remaining connectors are
                // still told.
                CxContext.log.logMsg(e.getMessage());
            }
        }
    }

    /**
     * The memory settings are optional and keep their defaults, so no version needs them moved.
     */
    public void upgradeConfig(CxVersion fromver, CxVersion tover) throws CxUpgradeFailureException {
    }
}
