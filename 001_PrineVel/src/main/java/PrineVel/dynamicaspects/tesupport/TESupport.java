/*
 * Local control interface for the trace agent. Home adds startup, publishing and manager wiring,
 * and home at the end is the one instance the package shares.
 */
package PrineVel.dynamicaspects.tesupport;

import java.io.File;

public interface TESupport {

    public static final String COPYRIGHT = "(C) Copyright Example Software Co. 1997, 2004.";

    public void setTraceDirectory(String directory);
    public void setTraceDirectory(File path);

    public File getTraceDirectory();

    public void startTrace();
    public void stopTrace();

    public void setTraceTimeLimit(int seconds);

    public boolean isTraceing();

    public String getServerName();

    interface Home extends TESupportConstants, TESupport {

        public void startUp();

        public void publishTraceEvent(
            File traceFile,
            String targetPort,
            String context,
            String boName);

        public void publishLogMessage(String message);

        public void setTEManager(TESupportManager Manager);

    }

    /**
     * Created when the interface is first initialised; CollaborationTrace and RealRemoteLogger
     * both work through this instance.
     */
    static final TESupport.Home home = new TESupportHome();
}
