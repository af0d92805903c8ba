package PrineVel.BaseRunTimes;

import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.IRTEDebuggerCallback;

import Server.RepositoryServices.RepositoryEntity;
import Server.RepositoryServices.RunTimeMetaData;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.TreeSet;

/**
 * Manages a runtime entity of the server, such as a map: it loads the
 * class of the entity from <user.home>/<type>s/classes, keeps a pool of
 * configured instances, the properties of the entity and the state a
 * debugger sets on it.
 */
public abstract class BaseRunTimeManager
{
    /**
     * Stored as text in the system properties; setSystemProperty only accepts integer text for it.
     */
    public static final String TRACE_LEVEL = "TraceLevel";

    /**
     * Names the folder the class loader reads from. It is fixed for the life of the manager while
     * name and class can change.
     */
    private final String type;
    private String name;
    private CxVersion version;
    private RunTimeMetaData metaData;
    private Class entityClass;
    /**
     * Replaced on every initClass, so callers should not keep a reference to it across reloads.
     */
    protected EntityPool entityPool;

    private final Hashtable properties = new Hashtable();
    private final Hashtable systemProperties = new Hashtable();

    private String debuggerId;
    private IRTEDebuggerCallback debugger;
    /**
     * Holds "method:line" texts, so setting the same breakpoint twice keeps one entry and the
     * second debugSetBreakpoint returns false.
     */
    private final TreeSet breakpoints = new TreeSet();

    /** Variables of the stopped frames, by frame id; each a table of name to value. */
    private final Hashtable frames = new Hashtable();

    /** How each stopped frame is to go on ("go", "stepIn", "stepOver"), by frame id. */
    private final Hashtable resumeRequests = new Hashtable();

    /** The instances of one entity class that are free for use. */
    protected class EntityPool
    {
        private final LinkedList free = new LinkedList();
        /**
         * Counts instances handed out and not yet released, including those of a class replaced
         * since.
         */
        private int inUse;

        /** Returns a free instance, or a new configured one. */
        public synchronized BaseRunTimeEntity getInstance() throws RunTimeEntityException
        {
            BaseRunTimeEntity e;
            // Free instances are reused before new ones are made.
            if (!free.isEmpty())
                e = (BaseRunTimeEntity) free.removeFirst();
            else {
                try {
                    e = (BaseRunTimeEntity) entityClass.newInstance();
                } catch (Exception ex) {
                    throw new RunTimeEntityException(ex.getClass().getName(), ex.toString());
                }
                // Only new instances are configured. Reused ones were reset by reInitSpecific when
                // released.
                e.configure(BaseRunTimeManager.this, CxContext.trace, metaData);
            }
            inUse++;
            return e;
        }

        /** Takes back an instance after use. */
        public synchronized void releaseInstance(BaseRunTimeEntity e) throws RunTimeEntityException
        {
            if (e.getClass() != entityClass) {
                // Still counted down so that getInUse stays balanced when the instance itself is
                // dropped.
                inUse--;
                return;       // an instance of a class replaced since is dropped
            }
            // The reset happens before the instance goes back, so getInstance can hand it out
            // again without configuring it.
            e.reInitSpecific();
            free.addLast(e);
            inUse--;
        }

        synchronized int getInUse()
        {
            return inUse;
        }
    }

    /**
     * Loads the class of the entity the repository object describes.
     * @param type kind of entity, such as "DLM"; it names the folder of
     *             the classes and messages.
     */
    public BaseRunTimeManager(RunTimeMetaData metaData, String type) throws RTEInitFailedException
    {
        this.type = type;
        // The class and pool exist before setupEntitySpecificProps runs. That call comes from this
        // constructor, before the subclass's own field initializers have run.
        initClass(metaData);
        setupEntitySpecificProps();
    }

    /** Loads the class again from a new repository object; instances made before are dropped. */
    public synchronized void initClass(RunTimeMetaData metaData) throws RTEInitFailedException
    {
        this.metaData = metaData;
        name = metaData.getEntityName();
        // When the metadata is not a RepositoryEntity, the version from an earlier load, or null,
        // is kept.
        if (metaData instanceof RepositoryEntity)
            version = ((RepositoryEntity) metaData).getEntityVersion();
        systemProperties.put(TRACE_LEVEL, String.valueOf(metaData.getTraceLevel()));
        String pkg = metaData.getClassPath();
        // A null or blank class path falls back to the NativeMaps package, e.g. entity "OrderMap"
        // is loaded as "NativeMaps.OrderMap".
        pkg = pkg == null || pkg.trim().length() == 0 ? "NativeMaps" : pkg.trim();
        try {
            // A new loader is made on each call.
            entityClass = new RunTimeEntityClassLoader(type).loadClass(pkg + "." + name);
        } catch (ClassNotFoundException e) {
            // By this point metaData, name, version and trace level already hold the new values,
            // while entityClass and entityPool keep the old ones.
            throw new RTEInitFailedException(CxContext.msgs.generateMsg(16030, 6, pkg + "." + name, e.toString()));
        }
        // Free instances of the previous pool are dropped along with it.
        entityPool = new EntityPool();
    }

    /** Sets up what the kind of entity needs beyond the class and the pool. */
    public abstract void setupEntitySpecificProps();

    public String getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }

    public CxVersion getVersion()
    {
        return version;
    }

    public int getTraceLevel()
    {
        try {
            // Falls back to 0 when the trace level is unset or not a number.
            return Integer.parseInt(getSystemProperty(TRACE_LEVEL));
        } catch (InterchangeExceptions e) {
            return 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String get(Hashtable table, String property, String kind) throws RunTimeEntityException
    {
        // Hashtable holds no null values, so null here always means the property was never set.
        String v = (String) table.get(property);
        if (v == null)
            throw new RunTimeEntityException("PropertyNotFound", kind + " property " + property + " is not set");
        return v;
    }

    public String getProperty(String property) throws RunTimeEntityException
    {
        return get(properties, property, "The");
    }

    public void setProperty(String property, String value) throws RunTimeEntityException
    {
        // Hashtable rejects null keys and values, so a null property or value throws
        // NullPointerException.
        properties.put(property, value);
    }

    public String getSystemProperty(String property) throws RunTimeEntityException
    {
        return get(systemProperties, property, "The system");
    }

    public void setSystemProperty(String property, String value) throws RunTimeEntityException
    {
        // Only the trace level is checked, so that getTraceLevel can parse it.
        if (TRACE_LEVEL.equals(property))
            try {
                Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new RunTimeEntityException("InvalidPropertyValue", property + " " + value);
            }
        systemProperties.put(property, value);
    }

    /**
     * Returns the state of a method of the entity: status 1 and, as
     * execution state, the number of instances in use.
     */
    public RTEntityMethodState getMethodState(String methodName) throws RunTimeEntityException
    {
        // getMethods lists public methods only, inherited ones included. The first with the name
        // matches, and overloads are not told apart.
        Method[] methods = entityClass.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(methodName)) {
                RTEntityMethodState s = new RTEntityMethodState();
                s.name = methodName;
                s.status = 1;
                // The count is for the whole pool, not for the one method.
                s.executionState = entityPool.getInUse();
                return s;
            }
        }
        throw new RunTimeEntityException("MethodNotFound", name + " has no method " + methodName);
    }

    /** Attaches a debugger; only one can be attached at a time. */
    public synchronized void debugAttach(String id, IRTEDebuggerCallback callback) throws RunTimeEntityException
    {
        // A second attach fails even when it has the same id.
        if (debugger != null)
            throw new RunTimeEntityException("DebuggerAttached", name + " is already debugged by " + debuggerId);
        debuggerId = id;
        debugger = callback;
    }

    /** Detaches the debugger and lets every stopped frame go on. */
    public synchronized void debugDetach()
    {
        debugger = null;
        debuggerId = null;
        // Breakpoints are cleared, and every stopped frame is told to go and woken, so that no
        // thread stays stopped without a debugger.
        breakpoints.clear();
        for (Enumeration e = frames.keys(); e.hasMoreElements(); )
            resumeRequests.put(e.nextElement(), "go");
        notifyAll();
    }

    public synchronized boolean debugIsAttached()
    {
        return debugger != null;
    }

    private static String breakpoint(String method, int line)
    {
        return method + ":" + line;
    }

    public synchronized boolean debugSetBreakpoint(String method, int sourceLine)
    {
        return breakpoints.add(breakpoint(method, sourceLine));
    }

    public synchronized boolean debugClearBreakpoint(String method, int sourceLine)
    {
        return breakpoints.remove(breakpoint(method, sourceLine));
    }

    public synchronized void debugClearAllBreakpoints()
    {
        breakpoints.clear();
    }

    /** Returns the breakpoints as method:line texts. */
    public synchronized Enumeration debugGetAllBreakpoints()
    {
        // The copy keeps the enumeration unaffected by later breakpoint changes. Entries come in
        // sorted text order.
        return Collections.enumeration(new TreeSet(breakpoints));
    }

    private synchronized void resume(String frameId, String how)
    {
        // An unknown frame gives an unchecked exception here, while variable access throws
        // RunTimeEntityException.
        if (!frames.containsKey(frameId))
            throw new IllegalStateException("No stopped frame " + frameId + " in " + name);
        resumeRequests.put(frameId, how);
        // Wakes the threads that wait on this manager for a resume request.
        notifyAll();
    }

    public void debugGo(String frameId)
    {
        resume(frameId, "go");
    }

    public void debugStepIn(String frameId)
    {
        resume(frameId, "stepIn");
    }

    public void debugStepOver(String frameId)
    {
        resume(frameId, "stepOver");
    }

    private Hashtable frame(String frameId) throws RunTimeEntityException
    {
        Hashtable vars = (Hashtable) frames.get(frameId);
        if (vars == null)
            throw new RunTimeEntityException("FrameNotFound", "No stopped frame " + frameId);
        return vars;
    }

    /** Returns the names of the variables of a stopped frame. */
    public synchronized Enumeration debugGetAllVariables(String frameId)
    {
        Hashtable vars = (Hashtable) frames.get(frameId);
        // An unknown frame gives an empty enumeration rather than an error. The clone keeps the
        // keys stable while the frame's table changes.
        return vars == null ? Collections.enumeration(Collections.EMPTY_LIST) : ((Hashtable) vars.clone()).keys();
    }

    public synchronized String debugGetVariable(String variableName, String frameId) throws RunTimeEntityException
    {
        Object v = frame(frameId).get(variableName);
        if (v == null)
            throw new RunTimeEntityException("VariableNotFound", "No variable " + variableName + " in frame " + frameId);
        return v.toString();
    }

    public synchronized void debugSetVariable(String variableName, String frameId, String value)
        throws RunTimeEntityException
    {
        Hashtable vars = frame(frameId);
        // Only variables that already exist can be set, and the new value is stored as a String
        // whatever its earlier type.
        if (!vars.containsKey(variableName))
            throw new RunTimeEntityException("VariableNotFound", "No variable " + variableName + " in frame " + frameId);
        vars.put(variableName, value);
    }
}
