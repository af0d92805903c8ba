/*
 * Exposes a collaboration's runtime figures as strings for monitoring: uptime, current time,
 * running mode, thread limit, per-event elapsed times, event and call counters, and
 * work-in-progress queue statistics. Counters are read through the inherited getValue and
 * getMonitor, and the monitor's reset offset is subtracted where one applies. Mode, thread limit
 * and queue figures come from the CollaborationManager held in collabMgr. That field must be set
 * before those getters run, either by the manager-based constructor or once through setCollabMgr;
 * otherwise they fail on a null manager.
 */
package Collaboration;

import PrineVel.Exceptions.MonitorException;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.LongMonitor;
import PrineVel.SystemManagement.MemberStatus;
import PrineVel.SystemManagement.Monitor;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.SystemManagement.StringMonitor;

import FlowControl.FCSErrList;
import FlowControl.FCSException;
import FlowControl.FCSResource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

/**
 *	This is a monitor object for a collaboration. The monitoring information can
 *  be gotten via this object.
 *
 *  
 *  <INCLUDE=FALSE>
 */
public class CollaborationMonitorHandler extends DomainMember implements MonitorConstants {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
        
        /**
         * Manager that backs the mode, thread-pool and queue getters; null after the status-based
         * constructor until setCollabMgr supplies it.
         */
        private CollaborationManager collabMgr;

        /**
         * Passes 1 and the given status to DomainMember and leaves collabMgr unset, so
         * setCollabMgr must follow before the manager-backed getters are used.
         */
        public CollaborationMonitorHandler(String name, String version, MemberStatus status) {
                super(name, version, 1, status);
        }

        /**
         * Only the first call takes effect; later calls are ignored, even with a different
         * manager.
         */
        void setCollabMgr(CollaborationManager t) {
                if (this.collabMgr == null)
                        collabMgr = t;
        }

        /**
         *  Constructor
         *
         *  @param cm  the CollaborationManager instance this monitor points to
         *
         *  @Constructor
         */


        CollaborationMonitorHandler(CollaborationManager cm) {
                // Takes its member name and version string from the manager, so the handler is
                // registered under the collaboration's own identity.
                super(cm.getName(), cm.getVersion().toString(), 1);

                collabMgr = cm;
        }

        // get monitoring interface


        /**
         *  Get the amount of time this collaboration has been running (in milliseconds).
         *
         *  @Monitor=FALSE
         *
         *  @return  the amount of time this collaboration has been running (in milliseconds).
         *  @exception MonitorException <br>
         *  @exception java.text.ParseException <br>
         */


        public String getUpTime()
        throws MonitorException, ParseException {
                // Subtract the "CollabStartTime" monitor value from the current time;
                // the monitor value is parsed into a java.util.Date
                StringMonitor strMonitorObj = null;
                long upTime = 0;

                try {
                        strMonitorObj = (StringMonitor)this.getMonitor("CollabStartTime");

                        // The pattern must match the exact text stored in CollabStartTime,
                        // including the double spaces and the trailing zone; any mismatch makes
                        // parse throw ParseException, which is rethrown to the caller.
                        SimpleDateFormat formater = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss  , z");

                        java.util.Date startDate = null;

                        try {
                                startDate = formater.parse(strMonitorObj.value);
                        }
                        catch (ParseException pe) {
                                throw (pe);
                        }

                        // Clamped at zero so a start time later than the local clock gives "0"
                        // instead of a negative value; for example, a start 1500 ms before now
                        // gives 1500.
                        upTime = java.lang.Math.max(0, System.currentTimeMillis() - startDate.getTime());
                }
                catch (NumberFormatException nfe) {
                        throw (nfe);
                }

                // The uptime is returned as a decimal millisecond string, not a formatted
                // duration.
                return String.valueOf(upTime);
        }

        /**
         *  Get the current time since 00:00:00 Jan 1 1970, UTC in milliseconds .
         *
         *  @Monitor=FALSE
         *
         *  @return  the current time since 00:00:00 Jan 1 1970, UTC in milliseconds .
         */


        public String getCurrentTime() {
                // Milliseconds since the epoch as a decimal string, taken fresh on each call.
                return String.valueOf((new java.util.Date()).getTime());
        }


        /**
         *  Get the collaboration running mode. This returns "InDoubt" if the
         *  collaboration is in doubt, otherwise "Normal" or "Recovery" indicating
         *  whether this collaboration is currently in recovery mode or not.
         *
         *  @Monitor=FALSE
         *
         *  @return  "InDoubt", "Normal" or "Recovery"
         */


        public String getRunningMode() {
                int wipRange = collabMgr.getCollaborationState();
                // The in-doubt check comes first, so it wins whatever the state bits are;
                // otherwise the bit with value 8 decides, e.g. state 7 gives "Recovery" and state
                // 15 gives "Normal".
                if (collabMgr.isInDoubt()){
	                return "InDoubt";
                } else if ((wipRange & 8) == 0){
                	return "Recovery";
                }

                return "Normal";
        }

        public String getMaxNumOfConcurrentEvents()
        throws MonitorException {
                // Reports the configured maximum of the manager's thread pool, not the number of
                // threads in use.
                return String.valueOf(collabMgr.getThreadPool().getMaxThreadNum());
        }

        public Monitor getConcurrentEvents() {
                GroupMonitor collabEventsMonitor = null;
                GroupMonitor collabEventMonitor = null;
                GroupMonitor collabRequestMonitor = null;
                GroupMonitor outstandingCollabRequestMonitor = null;
                IntMonitor startTimeMonitor = null;
                Enumeration keys;
                Enumeration reqKeys;
                GroupMonitor key;

                // With no CollabEventsMonitor group registered, null is returned instead of an
                // empty group.
                collabEventsMonitor = (GroupMonitor)this.getMonitor("CollabEventsMonitor");

                if (collabEventsMonitor == null)
                        return null;

                // Any exception during the walk, such as a failed cast or a missing start-time
                // entry, ends the refresh silently; the group is still returned with whatever
                // entries were updated before it.
                try {
                        // Each key of the outer group is cast to GroupMonitor; every value is an
                        // event group holding a start time and a group of outstanding requests.
                        keys = collabEventsMonitor.value.keys();
                        while (keys.hasMoreElements()) {
                                key = (GroupMonitor)keys.nextElement();

                                if (collabEventsMonitor.value.containsKey(key))
                                        collabEventMonitor = (GroupMonitor)collabEventsMonitor.value.get(key);

                                // Elapsed times are recomputed on every call as now minus the
                                // stored start; e.g. start 10000 and now 13500 give 3500. The
                                // returned group therefore holds figures as of this call.
                                if (collabEventMonitor.value.containsKey("CollabEventStartTime"))
                                        startTimeMonitor = (IntMonitor)collabEventMonitor.value.get("CollabEventStartTime");

                                // update elapsed time
                                collabEventMonitor.value.put("CollabEventElapsedTime",
                                                new LongMonitor("CollabEventElapsedTime",
                                                                (System.currentTimeMillis() - startTimeMonitor.value)));

                                // Each outstanding request of the event gets its own
                                // CollabRequestElapsedTime, computed the same way from its
                                // CollabRequestStartTime.
                                outstandingCollabRequestMonitor = (GroupMonitor)collabEventMonitor.value.get("CollabEventOutstandingRequests");
                                reqKeys = outstandingCollabRequestMonitor.value.keys();

                                while (reqKeys.hasMoreElements()) {
                                        collabRequestMonitor = (GroupMonitor)outstandingCollabRequestMonitor.value.get(reqKeys.nextElement());
                                        startTimeMonitor = (IntMonitor)collabRequestMonitor.value.get("CollabRequestStartTime");

                                        // update elapsed time
                                        collabRequestMonitor.value.put("CollabRequestElapsedTime",
                                                        new LongMonitor("CollabRequestElapsedTime",
                                                                        (System.currentTimeMillis() - startTimeMonitor.value)));
                                }
                        }
                }
                catch (Exception e) {}

                return collabEventsMonitor;
        }

        public String getNumFailedEvents()
        throws MonitorException {
                // The raw failedEvents total minus the reset offset of CollabNumOfEventsFailed;
                // e.g. 120 failed with an offset of 20 gives "100". A non-numeric value throws
                // NumberFormatException.
                Long totalFailed = (new Long((String)this.getValue("failedEvents")));
                long resetValue = this.getMonitor("CollabNumOfEventsFailed").getResetOffset();

                return String.valueOf(totalFailed.longValue() - resetValue);
        }

        public String getNumEvents()
        throws MonitorException {
                // The raw totalEvents count minus the reset offset of CollabNumOfEventsProc, so
                // the figure restarts from zero after a reset.
                Long totalProcessed = (new Long((String)this.getValue("totalEvents")));
                long resetValue = this.getMonitor("CollabNumOfEventsProc").getResetOffset();

                return String.valueOf(totalProcessed.longValue() - resetValue);
        }

        /**
         *  Get the number of successful collaboration events processed since system started.
         *
         *  @Monitor=FALSE
         *
         *  @return  the number of successful collaboration events processed since system started.
         *  @exception MonitorException <br>
         */


        public String getNumSuccessEvents()
        throws MonitorException {
                // Subtracts the failed-events value from the processed-events value; e.g. 500
                // processed and 30 failed give "470".
                Long totalProcessed = (new Long((String)this.getValue("CollabNumOfEventsProc")));
                Long totalFailed = (new Long((String)this.getValue("CollabNumOfEventsFailed")));

                return String.valueOf(totalProcessed.longValue() - totalFailed.longValue());
        }

        public String getNumFailedCalls()
        throws MonitorException {
                // The failed-call total is the failedCalls value minus its reset offset, plus
                // failed synchronous calls from connectors; e.g. 40 - 10 + 5 gives "35".
                Long totalFailed = (new Long((String)this.getValue("failedCalls")));
                long resetValue = this.getMonitor("CollabNumOfFailedAccessEvents").getResetOffset();

                Long totalSyncCallFromConnectors = (new Long((String)this.getValue("totalFailedSyncCallFromConnector")));

                return String.valueOf(totalFailed.longValue() - resetValue + totalSyncCallFromConnectors.longValue());
        }

        public String getNumCalls()
        throws MonitorException {
                // The same scheme as failed calls: totalCalls minus the CollabNumOfAccessEvents
                // offset, plus synchronous connector calls; e.g. 200 - 50 + 12 gives "162".
                Long totalProcessed = (new Long((String)this.getValue("totalCalls")));
                long resetValue = this.getMonitor("CollabNumOfAccessEvents").getResetOffset();

                Long totalSyncCallFromConnectors = (new Long((String)this.getValue("totalSyncCallFromConnector")));

                return String.valueOf(totalProcessed.longValue() - resetValue + totalSyncCallFromConnectors.longValue());
        }

        /**
         *  Get the number of successful collaboration access events since system started.
         *
         *  @Monitor=FALSE
         *
         *  @return   the number of successful collaboration access events since system started.
         *  @exception MonitorException <br>
         */


        public String getNumSuccessCalls()
        throws MonitorException {
                // Succeeded calls equal access events minus failed access events; e.g. 162 and 35
                // give "127".
                Long totalProcessed = (new Long((String)this.getValue("CollabNumOfAccessEvents")));
                Long totalFailed = (new Long((String)this.getValue("CollabNumOfFailedAccessEvents")));

                return String.valueOf(totalProcessed.longValue() - totalFailed.longValue());
        }
        
        /**
         * Get the number of succeeded events from the "totalEvents" and "failedEvents" values.
         * 
         * @return the number of succeeded events
         * @throws MonitorException
         */
        public String getNumSucceededEventsPersist()
        throws MonitorException {
        	// Uses the raw totals with no reset offsets, so the result covers the whole persisted
        	// history; e.g. 900 total and 40 failed give "860".
        	Long totalEvents = (new Long((String)this.getValue("totalEvents")));
        	Long totalFailedEvents = (new Long((String)this.getValue("failedEvents")));
                        return String.valueOf(totalEvents.longValue() - totalFailedEvents.longValue());
                }
        
        /**
         * Get the number of succeeded calls from the "totalCalls" and "failedCalls" values.
         * 
         * @return the number of succeeded calls
         * @throws MonitorException
         */
        public String getNumSucceededCallsPersist()
        throws MonitorException {
        	// Uses raw call totals with no reset offset and no connector synchronous calls; e.g.
        	// 300 and 20 give "280".
        	Long totalCalls = (new Long((String)this.getValue("totalCalls")));
        	Long totalFailedCalls = (new Long((String)this.getValue("failedCalls")));
                        return String.valueOf(totalCalls.longValue() - totalFailedCalls.longValue());
                }	
        
        public String getEventsInBuf()
        throws MonitorException {
        	// The work-in-progress queue's stats() array is read by position; this getter uses
        	// slot 0, the count of events in the buffer.
        	FCSResource res = collabMgr.getWipQ();
                        if (res != null) {
                                try {
                                        int[] stats = (int[]) res.stats();
                                        if (stats != null)
                                                return (new Integer(stats[0])).toString();
                                }
                                catch (FCSException e) {
                        // Queue errors are rethrown as MonitorException carrying only the original
                        // message.
                        throw new MonitorException(e.getMessage());
                }
                        }
                        // Reached when the queue or its stats array is null; the warning argument
                        // tells the two cases apart as "NullResource" or "NullStats".
                        throw new MonitorException(FCSErrList.GetEx.getWarn(46020,
                                                                                                         new String[] { (res == null? "NullResource": "NullStats") }));
        }
        
        public String getMaxEventsInBuf()
        throws MonitorException {
        	FCSResource res = collabMgr.getWipQ();
        if (res != null) {
                try {
                        // Slot 1 of the stats array is reported here as the maximum number of
                        // events in the buffer.
                        int[] stats = (int[]) res.stats();
                        if (stats != null)
                                return Integer.toString(stats[1]);
                }
                catch (FCSException e) {
                throw new MonitorException(e.getMessage());
        }
        }
        throw new MonitorException(FCSErrList.GetEx.getWarn(46020,
                                                                                         new String[] { (res == null? "NullResource": "NullStats") }));	
        }

        public String getIsBlocked()
        throws MonitorException {
        	FCSResource res = collabMgr.getWipQ();
        if (res != null) {
                try {
                        // Slot 4 is a flag: exactly 1 gives "true", and any other value gives
                        // "false".
                        int[] stats = (int[]) res.stats();
                        if (stats != null)
                                return ((stats[4] == 1? (new Boolean(true)):
                                                (new Boolean(false)))).toString();
                }
                catch (FCSException e) {
                throw new MonitorException(e.getMessage());
        }
        }
        throw new MonitorException(FCSErrList.GetEx.getWarn(46020,
                                                                                         new String[] { (res == null? "NullResource": "NullStats") }));	
        }
        
        public String getEventsInRepos()
        throws MonitorException {
        	FCSResource res = collabMgr.getWipQ();
        
                        if (res != null) {
                                try {
                                        // Slot 2 of the same stats array is reported here as the
                                        // number of events in the repository.
                                        int[] stats = (int[]) res.stats();
                                        if (stats != null)
                                                return (new Integer(stats[2])).toString();
                                }
                                catch (FCSException e) {
                                        throw new MonitorException(e.getMessage());
                                }
                        }
                        throw new MonitorException(FCSErrList.GetEx.getWarn(46020,
                                                                                                         new String[] { (res == null? "NullResource": "NullStats") }));        	
        }
        
        public String getIsSaturated()
        throws MonitorException {
        	FCSResource res = collabMgr.getWipQ();
        if (res != null) {
                try {
                        // Slot 5 is read as a flag: 1 gives "true" and anything else gives
                        // "false".
                        int[] stats = (int[]) res.stats();
                        if (stats != null)
                                return ((stats[5] == 1? (new Boolean(true)):
                                                (new Boolean(false)))).toString();
                }
                catch (FCSException e) {
                throw new MonitorException(e.getMessage());
        }
        }
        throw new MonitorException(FCSErrList.GetEx.getWarn(46020,
                                                                                         new String[] { (res == null? "NullResource": "NullStats") }));	
        }
}
