package PrineVel.Tracing;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxLogging;
import PrineVel.FlowExecContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 * The trace facility of the process.  It writes trace lines to the trace
 * file (or standard output) and keeps a TraceObject with the trace level
 * of each traced element, found by its name and type.
 */
public class Trace extends CxLogging
{
    /** Name of the configuration section of tracing. */
    public static final String TRACING_SECTION = "TRACING";

    /** Type of the elements traced by subsystem name alone. */
    public static final String SUBSYSTEM_TYPE = "Subsystem";

    private static final String TRACE_FILE = "TRACE_FILE";

    /** While set, no element traces. */
    public static boolean globalTraceOff = false;

    /** TraceObjects by type and name. */
    private final Hashtable traceObjects = new Hashtable();

    /** Makes an instance for the configuration upgrade, which writes nothing. */
    public Trace()
    {
    }

    /**
     * Traces to the given file.  With interChange a TRACE_FILE set in the
     * TRACING section of the configuration takes its place.
     */
    public Trace(String traceFile, boolean interChange)
    {
        // The file name has to be chosen before the super call, hence a static helper; it reads
        // the configuration, which may not exist yet.
        super(interChange ? configuredTraceFile(traceFile) : traceFile, false);
    }

    /** Traces to the file the configuration names, or standard output. */
    public Trace(boolean interChange)
    {
        this(null, interChange);
    }

    private static String configuredTraceFile(String defaultFile)
    {
        try {
            String f = CxContext.config == null ? null : CxContext.config.getAttrValue(TRACING_SECTION, TRACE_FILE);
            // A blank or missing TRACE_FILE, no configuration, or a configuration error keeps the
            // given default, which may be null.
            return f == null || f.trim().length() == 0 ? defaultFile : f;
        } catch (CxConfigException e) {
            return defaultFile;
        }
    }

    public static void setglobalTraceOff(boolean off)
    {
        globalTraceOff = off;
    }

    /** Writes the trace lines to another file from now on. */
    public void resetTraceFile(String traceFile)
    {
        resetLogFile(traceFile, false);
    }

    /**
     * Returns the TraceObject of a subsystem; a new one takes its level
     * from the TRACING section of the configuration.
     */
    public TraceObject getMyTraceObject(String name)
    {
        return getMyTraceObject(name, SUBSYSTEM_TYPE);
    }

    /** Returns the TraceObject of the element, made with level 0 if it is new. */
    public synchronized TraceObject getMyTraceObject(String name, String type)
    {
        // Type and name together form the key, for example Subsystem/MESSAGING, so elements of
        // different types that share a name keep separate levels.
        String key = type + "/" + name;
        TraceObject t = (TraceObject) traceObjects.get(key);
        // Runs under the lock, so two threads asking for the same new element get the same object.
        if (t == null) {
            // Only subsystems read a level from the configuration; other elements start at 0,
            // which is off, until setTraceFor raises it.
            t = new TraceObject(name, type, SUBSYSTEM_TYPE.equals(type) ? configuredLevel(name) : 0);
            traceObjects.put(key, t);
        }
        return t;
    }

    private static int configuredLevel(String name)
    {
        try {
            String level = CxContext.config == null ? null : CxContext.config.getAttrValue(TRACING_SECTION, name);
            // A value that is not a whole number, or any configuration error, leaves the subsystem
            // at 0 instead of failing.
            return level == null || level.trim().length() == 0 ? 0 : Integer.parseInt(level.trim());
        } catch (CxConfigException e) {
            return 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setTraceFor(String name, String type, int level)
    {
        getMyTraceObject(name, type).setLevel(level);
    }

    public void setTraceFor(String name, int level)
    {
        getMyTraceObject(name).setLevel(level);
    }

    /** Returns every TraceObject made so far. */
    public synchronized Collection getAllTraceObjects()
    {
        // Returns a copy, so callers can walk it while other threads add elements.
        return new ArrayList(traceObjects.values());
    }

    /** Returns the flow trace level of the flow the current thread runs. */
    public int getFlowTraceLevelFromCurrentThread()
    {
        FlowExecContext ctx = CxContext.getFlowContext();
        // Gives 0 when the thread runs no flow.
        return ctx == null ? 0 : ctx.traceLevel;
    }

    /** Writes a trace line of the component (see SystemManagementUtil) and subsystem. */
    public void write(int sender, String subSysName, String msg)
    {
        // globalTraceOff silences every write, whatever the element's level.
        if (!globalTraceOff)
            writeMsg(getFormattedMessage(sender, subSysName, msg));
    }

    /** Writes a trace line of the element, such as write("MESSAGING", "   ", text). */
    public void write(String name, String type, String msg)
    {
        write(name, type, "", msg, null);
    }

    public void write(String name, String type, String prefix, String msg)
    {
        write(name, type, prefix, msg, null);
    }

    /** Writes a trace line of the element with text before and after the message. */
    public void write(String name, String type, String prefix, String msg, String postfix)
    {
        if (globalTraceOff)
            return;
        writeMsg(line(name, type, prefix, msg, postfix));
    }

    /** As above; with echo the line also goes to standard output. */
    public void write(String name, String type, String prefix, String msg, String postfix, boolean echo)
    {
        if (globalTraceOff)
            return;
        String line = line(name, type, prefix, msg, postfix);
        writeMsg(line);
        // The echo prints the same formatted line that went to the trace file.
        if (echo)
            System.out.println(line);
    }

    private static String line(String name, String type, String prefix, String msg, String postfix)
    {
        // Sized for the message plus room for the name, the type and the formatting.
        StringBuffer b = new StringBuffer(64 + (msg == null ? 0 : msg.length()));
        b.append('[').append(name);
        // The type follows a dot only when it has text. For example, name MESSAGING with type
        // Connector gives [MESSAGING.Connector], and a blank type gives [MESSAGING].
        if (type != null && type.trim().length() > 0)
            b.append('.').append(type.trim());
        b.append("] ");
        if (prefix != null)
            b.append(prefix);
        // A null message is appended as the text null.
        b.append(msg);
        if (postfix != null)
            b.append(postfix);
        // Formatted with sender 0 and no subsystem, since the element is already named in the
        // brackets.
        return getFormattedMessage(0, null, b.toString());
    }

    /** Writes a flow trace line about a business object. */
    public void write(String busObjName, int sender, String subSysName, String msg)
    {
        write(busObjName, sender, subSysName, msg, null);
    }

    /** Writes a flow trace line about a business object, with its dump. */
    public void write(String busObjName, int sender, String subSysName, String msg, String busObjData)
    {
        if (!globalTraceOff)
            writeMsg(getFormattedMessage(busObjName, sender, subSysName, msg, busObjData));
    }
}
