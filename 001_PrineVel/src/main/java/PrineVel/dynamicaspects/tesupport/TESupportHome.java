/*
 * Single agent behind TESupport.home and the remote interface. It holds the trace directory and
 * the tracing flag, switches the CollaborationTrace aspect on and off, and forwards trace files
 * and log messages to the TESupportManager given by setTEManager. startUp enables wrapping of
 * TETrace calls in the weaver. startTrace then needs a trace directory. A Timer task can end
 * tracing after a time limit. Tracing start, stop, directory changes and time-limit changes are
 * synchronized on this object.
 */
package PrineVel.dynamicaspects.tesupport;

import PrineVel.EngineGlobals;
import PrineVel.common.ExtendedObject;
import PrineVel.dynamicaspects.aspects.DynamicAspect;
import PrineVel.dynamicaspects.weaver.Weaver;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

class TESupportHome
    extends ExtendedObject
    implements
    Messages,
    TESupport.Home,
    RemoteTESupport {

    public static final String COPYRIGHT = "(C) Copyright Example Software Co. 1997, 2004.";
    private RemoteTraceListener traceListener;
    private TraceTimer traceTimer;
    /**
     * One Timer, made with this object, runs every time-limit task.
     */
    private Timer timer = new Timer();

    private TESupportManager Manager;

    private File rootdir;

    private boolean isTraceing = false;

    private CollaborationTrace aspect;

    /**
     * Constructor for TESupportHome
     */
    public TESupportHome() {
        super();
    }
    public void setTEManager(TESupportManager manager) {
        this.Manager = manager;
    }

    //Trace Events

    public synchronized void startUp() {
        try {
            Weaver
                .home
                .get(
                    teTraceClass != null ?
                        teTraceClass  :
                        (teTraceClass = classForName("Collaboration.TETrace")))
                .enableWrapping();
            log(TE_AGENT_ENABLED, 0);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the aspect class once, then caches the instance DynamicAspect.home returns, so enable
     * and disable act on the same object.
     */
    public DynamicAspect getCollaborationTrace() {
        if (aspect == null) {
            DynamicAspect.home.load(
                collaborationTraceClass != null ?
                        collaborationTraceClass  :
                        (collaborationTraceClass = classForName("PrineVel.dynamicaspects.tesupport.CollaborationTrace")));
            aspect =
                (CollaborationTrace) DynamicAspect
                    .home
                    .getAspect(
                        collaborationTraceClass != null ?
                                collaborationTraceClass  :
                                (collaborationTraceClass = classForName("PrineVel.dynamicaspects.tesupport.CollaborationTrace")));
        }
        return aspect;
    }

    //~ RemoteTESupport and TEAgent interface api

    public synchronized String getServerName() {
        return EngineGlobals.getEngine().getServerName();
    }

    public synchronized boolean isTraceing() {
        return isTraceing;
    }

    public File getTraceDirectory() {
        return rootdir;
    }

    public synchronized void setTraceDirectory(File path) {
        // mkdir creates only the last level, so a missing parent ends in IllegalStateException. An
        // existing path that is a plain file is rejected.
        if (!path.exists()) {
            if (!path.mkdir()) {
                throw new IllegalStateException("cannot create trace directory:" + path.getPath());
            }
        }
        else if (!path.isDirectory()) {
            throw new IllegalArgumentException();
        }
        rootdir = path;
    }

    public void publishTraceEvent(
        File traceFile,
        String targetPortName,
        String context,
        String boName) {

        // extract tokens from args
        String collaboration = "";
        String port = "";
        String event = "";
        String user = "";

        // A location such as Orders.In splits at its first dot into collaboration Orders and port
        // In. An empty location, used for results and exceptions, leaves both empty.
        if (!targetPortName.equals("")) {

            int cut = targetPortName.indexOf('.');
            collaboration = targetPortName.substring(0, cut);
            port = targetPortName.substring(cut+1);
        }

        // The text before the first underscore becomes the user: src_42 gives user src. Without an
        // underscore, the user is a fixed placeholder.
        if( !boName.equals("")) {

            int cut = boName.indexOf('_');
            event = boName;
            if (cut != -1) {
                user = boName.substring(0, cut);
            }
            else {
                user = "BOwithUnknownSource";
            }
        }

        // Manager is null until setTEManager has run.
        Manager.publishTraceEvent(
            traceFile,
            collaboration,
            port,
            context,
            event,
            user);

        // log the published activity
        if( port.equals("")) {
            log(PUBLISH_TRACE_RESULT_OF_EVENT$1,0,event);
        }
        else {
            log(PUBLISH_TRACE_EVENT_IN_COLLAB$1_PORT$2, 0, collaboration, port);
        }
    }

    public void publishLogMessage(String message) {
        Manager.publishLogMessage(message);
    }

    public synchronized void setTraceDirectory(String path) {
        setTraceDirectory(new File(path));
    }

    public synchronized void startTrace() {
        if (getTraceDirectory() == null) {
            throw new IllegalStateException("must set trace dir first");
        }

        // A second start while tracing leaves the aspect as it is but still logs the start
        // message.
        if (!isTraceing()) {
            DynamicAspect.home.enableAspect(getCollaborationTrace());
            isTraceing = true;
        }

        log($1_STARTED_TRACEING, 0, TEAgent);
    }

    public synchronized void stopTrace() {
        if (isTraceing()) {

            // Cancels the pending time limit so it cannot fire during a later trace session.
            if (traceTimer != null) {
                traceTimer.cancel();
                traceTimer = null;
            }

            DynamicAspect.home.disableAspect(getCollaborationTrace());

            isTraceing = false;

            log($1_STOPPED_TRACEING, 0, TEAgent);
        }
    }

    public synchronized void setTraceTimeLimit(int seconds) {
        // Only one limit is active, because a new call cancels the earlier task. Seconds become
        // milliseconds, so 30 schedules the stop 30000 ms later. If tracing is already off when
        // the task fires, stopTrace does nothing.
        if (traceTimer != null) {
            traceTimer.cancel();
        }

        traceTimer = new TraceTimer(this);
        timer.schedule(traceTimer, seconds * 1000);
    }

    private static class TraceTimer extends TimerTask {

        private final TESupportHome owner;

        private TraceTimer(TESupportHome anOwner) {
            super();
            owner = anOwner;
        }

        public void run() {
            owner.stopTrace();
        }
    }

    /**
     * Static entry that TESupportLoader reaches by reflection; it starts the shared home instance.
     */
    static void startUpAgent() {
        TESupport.home.startUp();
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException anError) {
            throw new NoClassDefFoundError(anError.getMessage());
        }
    }
    static Class teTraceClass;
    static Class collaborationTraceClass;

}
