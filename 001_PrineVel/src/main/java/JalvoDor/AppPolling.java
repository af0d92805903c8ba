package JalvoDor;

import PrineVel.CxContext;

import java.text.SimpleDateFormat;
import java.util.Date;

//------------------------------------------------------------------------------
/**
* Object that handles the polling of the application.
*
**/
//------------------------------------------------------------------------------
public class AppPolling 
        implements Runnable
{
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";
    
    //------------------------------------------------------------------------------
    // AppPolling constants and variables.
    //------------------------------------------------------------------------------
    
    static final int STATE_SLEEPING      = 0;  // Sleeping a specified # of milliseconds.
    static final int STATE_SUSPENDED     = 1;  // Suspended via polling error, key, or user.
    static final int STATE_POLLING       = 2;  // Actually polling the app.
    static final int STATE_RUNNING       = 3;  // Just running.
    static final int STATE_DYING         = 4;  // Dead.
    
    // Possible values for polling type.
    static final int POLLING_CONTINUOUS = 0;  // Polling continuously (never stops).
    static final int POLLING_OFF         = 1;  // Polling not allowed at all.
    static final int POLLING_KEY         = 2;  // Polling only occurs when 'p' key pressed.
    static final int POLLING_ON          = 3;  // Polling occurs at regular inervals.
    
    /**
     * Starts as off and running; the constructor's setupPolling call replaces pollType from the
     * configuration before run can start.
     */
    private int pollType  = POLLING_OFF;
    private int pollState = STATE_RUNNING;
    
    // The core AppEnd object, so we can make calls on it.
    private AppEnd theAppEnd;
    
    // The Business Object Manager, so we can poll for data.
    private AgentBusinessObjectManager theAgentBOM;
    
    // Polling configuration parameters.
    private String  pollFreq;       // Polling frequency.
    private String  pollStart;      // Start of polling interval.
    private String  pollEnd;        // end of polling interval.
    /**
     * Both offsets are written only by validPollTimes and read by timeToPoll and
     * msecUntilStartPoll.
     */
    private long    pollStartMsec;  // Msec into 24-hour clock of start.
    private long    pollEndMsec;    // Msec into 24-hour clock of end.
    protected boolean dieNow = false;
    
    /**
     * Monitor for the key-suspended wait. dieNow and gotKey set the state to running before
     * notifying, because the waiter loops until the state changes.
     */
    protected Object		appPollingSemaphore;
    
    /**
     * Shared by sleep and doNotPoll, so a single notifyAll from startPoll ends either wait early.
     */
    protected Object		callerSync;
    
    /**
     * Set, read and reset under pollDataLock; run re-reads the schedule while it is true.
     */
    protected boolean 		pollDataUpdated;
    protected Object 		pollDataLock;
    
    
    //------------------------------------------------------------------------------
    /**
    * Construct an instance of the AppPolling object.
    *
    * @param theAppEnd    The core AppEnd object.
    * @param theAgentBOM  The active BOM for the current agent.
    *
    **/
    public AppPolling (AppEnd theAppEnd, AgentBusinessObjectManager theAgentBOM) {
        // Initialize state variables.
        this.theAppEnd    = theAppEnd;
        this.theAgentBOM  = theAgentBOM;
        this.appPollingSemaphore = new Object();
        this.callerSync = new Object();
        this.pollDataUpdated = false;
        this.pollDataLock = new Object();
        // Registration is skipped when there is no AppEnd or no configuration object.
        if (null!=theAppEnd && null!=theAppEnd.getAppEndConfig()) {
            theAppEnd.getAppEndConfig().setAppPollingObject(this);
        }
        // Configure the polling settings for this agent, based on config file.
        setupPolling();
    }
    
    
    //------------------------------------------------------------------------------
    /**
    * Method that contains the polling loop.  This gets invoked when the object
    * is associated with a thread, and started via thread.start().
    *
    **/
    //------------------------------------------------------------------------------
    public void run () {
        
        // Each wait method returns after one cycle or wait, so dieNow and the updated flag are
        // rechecked on every pass of this loop.
        try {
            // Keep polling until no longer needed.
            while (!dieNow) {
                
                // A schedule change takes effect here, before the next dispatch, rather than in
                // the middle of a cycle.
                if(isPollDataUpdated()) {
                    // check for change in polling schedule
                    setupPolling();
                    
                    resetPollDataUpdated();
                }
                
                // Simply call the correct method based on polling setup.
                switch (pollType) {
                    case POLLING_CONTINUOUS:     doPollingContinuousWait();
                    break;
                    case POLLING_OFF:     doPollingOffWait();
                    break;
                    case POLLING_KEY:     doPollingKeyWait();
                    break;
                    case POLLING_ON:      doPollingOnWait();
                    break;
                }
                
                
            }
            // Reached once dieNow stops the loop; records the dying state.
            dieIfRequested();
        }
        catch (ThreadDeath td) {
        }
    }
    
    
    //------------------------------------------------------------------------------
    /**
    * Is it time to poll?  Based on poll start and end times, and when
    * current timestamp is between the start and end time indicated, it is
    * time to do polling.
    *
    * @return True if it is time to poll, false otherwise.
    *
    **/
    //------------------------------------------------------------------------------
    boolean timeToPoll () {
        
        // Time to poll?  Assume FALSE and set to true if calculations
        // determine otherwise.
        boolean timeToPoll = false;
        
        // Get the current time of day in the format "HH:mm".
        String currentTimeOfDay = new SimpleDateFormat("HH:mm").format(new Date());
        
        // Convert the current timestamp into a millisecond value for easy comparison.
        long currentTimeOfDayMsec = convert24HourToMsec (currentTimeOfDay);
        
        // For convenience, store long values of start and end polling timestamps.
        long startTimeOfDayMsec = getPollStartMsec();
        long endTimeOfDayMsec   = getPollEndMsec();
        
        // The current timestamp value can only be between (or exactly on) the
        // start and end timestamp values if startPoll < endPoll.
        
        if ( startTimeOfDayMsec < endTimeOfDayMsec) {
            // Times are compared at minute resolution, since the current time is formatted as
            // HH:mm. The window is half-open: with start 09:00 and end 17:00, 16:59 polls and
            // 17:00 does not. Equal start and end never poll.
            if ((currentTimeOfDayMsec >= startTimeOfDayMsec) &&
                    (currentTimeOfDayMsec < endTimeOfDayMsec) ) {
                timeToPoll = true;
            }
        }
        // But if start value is greater, the current timestamp value can
        // be "inverse between" the two.  This occurs when the start time is
        // at night, and the end time is the following morning.
        else {
            // Wrapping window: with start 22:00 (79,200,000) and end 06:00 (21,600,000), both
            // 23:30 and 05:59 poll, 06:00 does not.
            if ((startTimeOfDayMsec > endTimeOfDayMsec)  &&
                    ((currentTimeOfDayMsec >= startTimeOfDayMsec) ||
                    (currentTimeOfDayMsec < endTimeOfDayMsec)) ) {
                timeToPoll = true;
            }
        }
        
        // Return the result.
        return timeToPoll;
        
    }
    
    
    //----------------------------------------------------------------------
    /**
    * Calculate the number of milliseconds until the next time we
    * should do polling.
    *
    * In polling cycles that are defined via start and end timestamps,
    * we need to sleep until the next start polling time.  The start value
    * may later in the current day, or the next day, depending on when
    * we attempt to calculate remaining time.  This calculation takes
    * that into account.
    */
    //----------------------------------------------------------------------
    long msecUntilStartPoll() {
        // The current time is truncated to the minute, so waking after this delay lands inside the
        // start minute itself, where timeToPoll sees the window as open.
        long msecUntilStartPolling = 0;
        
        // Determine the current time of day, based on local host time.
        String currentTimeOfDay = new SimpleDateFormat("HH:mm").format(new Date());
        
        // Convert the current timestamp into a millisecond value for easy comparison.
        long currentTimeOfDayMsec = convert24HourToMsec (currentTimeOfDay);
        
        // For convenience, store long values of start and end polling timestamps.
        long startTimeOfDayMsec = getPollStartMsec();
        long endTimeOfDayMsec   = getPollEndMsec();
        
        // 24 h × 3,600,000 ms per hour.
        final long MSEC_PER_DAY = 86400000;
        
        // Example: at 23:00 (82,800,000) with start 01:00 (3,600,000), the else branch gives
        // 3,600,000 + 3,600,000 = 7,200,000, two hours. Exactly at the start minute the result is
        // a full day, never 0.
        if (currentTimeOfDayMsec < startTimeOfDayMsec)
            // easiest case, simple subtraction.
            msecUntilStartPolling = startTimeOfDayMsec - currentTimeOfDayMsec;
        else
            // We are past the start of polling, but must catch tomorrow's start.
            msecUntilStartPolling = startTimeOfDayMsec +
                    (MSEC_PER_DAY - currentTimeOfDayMsec);
        
        // Simply return calculated result.
        return msecUntilStartPolling;
    }
    
    
    //------------------------------------------------------------------------------
    /**
    * Setup all required polling-based data members based on configuration file
    * contents.
    *
    * The following members in this class get set up here:
    *   pollType
    *   pollFreq
    *   pollStart
    *   pollEnd
    *
    **/
    //------------------------------------------------------------------------------
    void setupPolling () {
        
        // Get the polling frequency value from config file.
        pollStart    = AppEndConfig.getConfig().getConfigProp ("PollStartTime");
        // Window times are re-read from configuration on every call, so a re-setup picks up new
        // values.
        pollEnd      = AppEndConfig.getConfig().getConfigProp ("PollEndTime");
        // A frequency set on the AppEnd takes precedence over the AppEndConfig value.
        if(theAppEnd.isPollFrequencySet())
            pollFreq = theAppEnd.getPollFrequency();
        else
            pollFreq = AppEndConfig.pollFreq;
        
        // Simply look for appropriate value in config and set polling type
        // appropriately.  All seems straightforward, but all exceptional cases
        // default polling type to OFF.
        if ( pollFreq == null || pollFreq.length() == 0 || 
                pollFreq.equalsIgnoreCase("no") )
            pollType = POLLING_OFF;
        else if ( pollFreq.equalsIgnoreCase("key") )
            pollType = POLLING_KEY;
        else // pollFreq specified frequency - e.g. 10000
            pollType = POLLING_ON;
        
        // if polling off, then don't do anything else
        if( pollType == POLLING_OFF || pollType == POLLING_KEY )
            return;
        
        // if polling frequency is < 0 or not a number, polling is off
        try{
            // Only the sign is checked; 0 is accepted and the numeric value is not stored.
            // Negative or non-numeric values turn polling off. A numeric frequency with a missing
            // or malformed window falls back to continuous polling below.
            if ( Integer.parseInt(pollFreq) < 0 )
                pollType = POLLING_OFF;
        }
        catch ( NumberFormatException nfe ) {
            pollType = POLLING_OFF;
        }
        
        // If it was determined polling type should be timestamp-based, check to
        // ensure we have proper values in timestamp strings.  If not, default to
        // continuous polling.
        if ( (pollType == POLLING_ON) && (!validPollTimes()) )
            pollType = POLLING_CONTINUOUS;
        
        // Done with setupPolling().
    }
    
    
    //------------------------------------------------------------------------------
    /**
    * Determines if the poll times specified in the config file are valid.
    *
    */
    //------------------------------------------------------------------------------
    boolean validPollTimes () {
        // If either value is null or empty, clearly is NOT valid.
        if ( (pollStart == null) || (pollEnd == null) ||
                (pollStart.length() == 0) || (pollEnd.length() == 0) )
            return false;
        
        
        // If both strings are not exactly 5 character long, we can't expect them
        // be of form "HH:mm".  Can't be valid.
        if ( (pollStart.length() != 5) || (pollEnd.length() != 5) )
            return false;
        
        // Ensure the seperator ":" appears between the hour value and the
        // minute value.
        if ( (pollStart.charAt(2) != ':')|| (pollEnd.charAt(2) != ':') )
            return false;
        
        // Convert the time of day to a long value equal to number of msec
        // into day for better time comparison.
        try {
            // On success this stores the offsets used by timeToPoll and msecUntilStartPoll; if
            // only the end fails, the start offset is already updated. Digits and ranges are
            // checked by convert24HourToMsec, so "24:00" fails.
            pollStartMsec = convert24HourToMsec (pollStart);
            pollEndMsec   = convert24HourToMsec (pollEnd);
        } catch ( NumberFormatException nfe ) {
            return false;
        }
        
        // Return our result.
        return true;
    }
    
    
    /**
     * Precondition: at least five characters, as validPollTimes ensures; a shorter string throws
     * StringIndexOutOfBoundsException, not NumberFormatException. Example: "13:45" gives 13 ×
     * 3,600,000 + 45 × 60,000 = 49,500,000.
     */
    long convert24HourToMsec (String timeOfDay)
    throws NumberFormatException {
        final long MILLISECONDS_PER_HOUR   = (60 * 60 * 1000);
        final long MILLISECONDS_PER_MINUTE = (      60 * 1000);
        
        // The passed String is assumed to be in "HH:mm" format.
        long hour   = Integer.parseInt(timeOfDay.substring(0,2));
        // Only characters 0-1 and 3-4 are parsed; the separator at index 2 is not checked here.
        long minute = Integer.parseInt(timeOfDay.substring(3,5));
        
        // Check for valid hour and minute ranges.
        if (hour > 23 || minute > 59) {
            // Only out-of-range values are logged; non-numeric ones throw from parseInt without a
            // log entry.
            theAgentBOM.logMsg(CxContext.msgs.generateMsg(17030, 2)
            .getFormattedMsg(), 2);
            throw new NumberFormatException();
        }
        
        // Calculate the hour and minute value.  Add these two values and return.
        long hourMsec   = (hour   * MILLISECONDS_PER_HOUR);
        long minuteMsec = (minute * MILLISECONDS_PER_MINUTE);
        long totalMsec  = (hourMsec + minuteMsec);
        
        // Return the absolute time in length of milliseconds.
        return totalMsec;
        
    }
    
    
    //------------------------------------------------------------------------------
    /**
    * Force the thread that calls this method to sleep for the indicated
    * number of milliseconds before returning.
    *
    * @param msec  Number of milliseconds to sleep.
    *
    **/
    //------------------------------------------------------------------------------
    void sleep (long msec) {
        // Sleeping state first, so dieNow interrupts this thread instead of notifying the
        // semaphore.
        try {
            setPollState(STATE_SLEEPING);
            synchronized (callerSync) {
                // Waits on callerSync, so startPoll ends the sleep early. Neither caller passes 0,
                // which wait treats as no timeout: getPollFreqValue returns at least 1 and
                // msecUntilStartPoll returns a full day instead of 0.
                callerSync.wait (msec);
            }
            setPollState(STATE_RUNNING);
        } catch (InterruptedException e) {
            // An interrupt from dieNow ends up here; dieIfRequested below then records the dying
            // state.
            setPollState(STATE_RUNNING);
        }
        
        // Check if we should be dying at this point.
        dieIfRequested();
    }
    
    //------------------------------------------------------------------------------
    /**
    * Cause an application poll to occur (application-specific logic).
    *
    * @return  Return code for poll operation.
    *
    **/
    //------------------------------------------------------------------------------
    int poll () {
        
        int ret;
        
        // While polling, dieNow does not interrupt; the request is seen after the BOM call
        // returns.
        setPollState(STATE_POLLING);
        
        // Poll the agent BOM (which calls all methods to implement poll).
        ret = theAgentBOM.poll();
        
        setPollState(STATE_RUNNING);
        
        // Check if we should be dying at this point.
        dieIfRequested();
        
        // Return the poll result.
        return ret;
    }
    
    
    //---------------------------------------------------------------------------
    /**
    * React to the fact this object has indicated we should be dying.
    */
    //---------------------------------------------------------------------------
    void dieIfRequested () {
        if (true == dieNow)
            setPollState(STATE_DYING);
    }
    
    
    //----------------------------------------------------------------------------
    /**
    * Performs all work required when the connector agent is requested to
    * shutdown.
    */
    //----------------------------------------------------------------------------
    public void dieNow (Thread whatThread) {
        
        // Set first, so whichever wait ends next leads run out of its loop.
        dieNow = true;
        
        // React to the fact this thread is either polling or sleeping.
        if (getPollState() == STATE_SLEEPING)
            whatThread.interrupt();
        else if (getPollState()== STATE_SUSPENDED) {
            // Running is set before notify because doPollingKeyWait keeps waiting while the state
            // is suspended.
            synchronized (appPollingSemaphore) {
                setPollState(STATE_RUNNING);
                appPollingSemaphore.notify();
            }
        }
        else
            startPoll();
    }
    
    
    //----------------------------------------------------------------------------
    /**
    * Handles notification to AppPolling object that a key has been hit.
    */
    //----------------------------------------------------------------------------
    public void gotKey (Thread whatThread, char theKey) {
        
        // Only a lowercase 'p', in key mode, while the thread is suspended, resumes polling; other
        // keys are ignored.
        if ( getPollType() == POLLING_KEY && theKey == 'p' && pollState == STATE_SUSPENDED ) {
            synchronized (appPollingSemaphore) {
                setPollState(STATE_RUNNING);
                appPollingSemaphore.notify();
            }
        }
    }
    
    
    //----------------------------------------------------------------------------
    /**
    * Determines if a poll frequency value specified in the repository is valid.
    *
    * @param   pollFreq  A String indicating the poll frequency specified in
    * repository.
    * @return  Whether or not the specified frequency is valid.
    */
    //----------------------------------------------------------------------------
    public static boolean isPollFreqValid (String pollFreq) {
        // First, the super easy cases to check for.  If the frequency values are
        // "KEY" or "NO", they are indeed valid values.
        if (pollFreq.equalsIgnoreCase("key") || pollFreq.equalsIgnoreCase("no"))
            return true;
        
        // Now do the harder case...determine if it is an integer value and that
        // it is greater than or equal to zero.
        try {
            // An empty string fails here as non-numeric; "0" is valid. A null argument throws
            // NullPointerException from the first check.
            int frequency = Integer.valueOf(pollFreq).intValue();
            if (frequency < 0)
                return false;
        } catch (NumberFormatException nfe) {
            return false;
        }
        
        // All checks passed, we must have a valid polling frequency!
        // Return this result.
        return true;
    }
    
    
    //-------------------------------------------------------------------------
    /**
    * Returns the polling start time of this AppPolling as msec into the day.
    *
    */
    //-------------------------------------------------------------------------
    public long getPollStartMsec(){
        return pollStartMsec;
    }
    
    
    
    //-------------------------------------------------------------------------
    /**
    * Returns the polling end time of this AppPolling as msec into the day.
    */
    //-------------------------------------------------------------------------
    public long getPollEndMsec(){
        return pollEndMsec;
    }
    
    //-------------------------------------------------------------------------
    /**
    * Returns the polling type of this AppPolling.
    */
    //-------------------------------------------------------------------------
    public int getPollType(){
        return pollType;
    }
    
    
    //-------------------------------------------------------------------------
    /**
    * Returns the polling state of this AppPolling.
    */
    //-------------------------------------------------------------------------
    public synchronized int getPollState(){
        return pollState;
    }
    
    
    //-------------------------------------------------------------------------
    /**
    * Sets the polling state of this AppPolling.
    */
    //-------------------------------------------------------------------------
    public synchronized void setPollState(int pollState){
        this.pollState = pollState;
    }
    
    
    //-------------------------------------------------------------------------
    /**
    *This method called by the thread that invokes the polling thread.  This
    * method is running from the context of the calling thread.  It will
    * cause the calling thread to wait until it gets a notification called
    * "notifyAll()" following a call to startPoll()
    */
    //-------------------------------------------------------------------------
    public void doNotPoll(){
        // Blocks with no timeout until startPoll notifies callerSync; callers loop on the
        // frequency value, so an early wake waits again while it is still "no".
        try{
            synchronized (callerSync) {
                callerSync.wait();
            }
            
            
        } catch (InterruptedException ie) {
            // An interrupt ends the wait after printing the trace; the caller's loop decides
            // whether to wait again.
            ie.printStackTrace();
        }
        
    }
    
    //-------------------------------------------------------------------------
    /**
    *Begin polling by notifying the current
    * thread that is waiting.  This is intended to be called by another thread
    * if the state is such that it wishes to cause the current thread
    * to poll immediately without waiting.  It will notify other threads
    * of a state change.
    */
    //-------------------------------------------------------------------------
    public void startPoll(){
        
        try{
            synchronized (callerSync) {
                // notifyAll also wakes a polling thread in sleep, so the next poll happens without
                // waiting out the interval.
                callerSync.notifyAll();
            }
            
        } catch (Exception ie) {
            ie.printStackTrace();
        }
        
    }
    
    /**
     * Reads AppEndConfig.pollFreq on every call, so a changed value applies to the next interval.
     * Blocks while the value is "no" and no shutdown is requested. Values of 0 or below, or
     * non-numeric ones such as "key",
     * become 10000 ms with a warning quoting pollFreq and the substituted value.
     */
    private  int getPollFreqValue() {
        String value;
        int    frequency = -1;
        value=AppEndConfig.pollFreq;
        
        // Wait while polling is turned off.
        while (!dieNow && value.equalsIgnoreCase("no")) {
            doNotPoll();
            value=AppEndConfig.pollFreq;
        }
        
        try {
            // The value is in milliseconds: "10000" is ten seconds.
            frequency = java.lang.Integer.parseInt(value);
            // if polling frequency is <= 0, log a message and use a
            // polling frequency of 10 seconds
            if (frequency <= 0)
            {
                // Initialize value for polling frequency of 10 seconds, in msec.
                value = "10000";
                
                frequency = java.lang.Integer.parseInt(value);
                theAgentBOM.logMsg(CxContext.msgs.generateMsg (14208, 4, pollFreq, value).getFormattedMsg(), 4);
            }
            
        } catch (Exception e) {
            // Otherwise, log an error message indicating a valid time could not
            // be found, then default to a 10 second poll frequency.
            // Initialize value for polling frequency of 10 seconds, in msec.
            value = "10000";
            
            frequency = java.lang.Integer.parseInt(value);
            theAgentBOM.logMsg(CxContext.msgs.generateMsg (14208, 4, pollFreq, value).getFormattedMsg(), 4);
        }
        
        return frequency;
    }
    
    public void triggerPollingSemaphore(){
        
        synchronized (appPollingSemaphore) {
            // Sets the same flag run checks, so the schedule is re-read on its next pass.
            pollDataUpdated = true;
            try {
                appPollingSemaphore.notifyAll();
            } catch (Exception ie) {
                ie.printStackTrace();
            }
        }
    }
    
    public void pollDataIsUpdated() {
        synchronized(pollDataLock){
            // run re-reads the schedule at the top of its next pass.
            pollDataUpdated = true;
            try{
                pollDataLock.notifyAll();
            }catch(Exception ie){}
        }
    }
    
    public boolean isPollDataUpdated() {
        boolean updated = false;
        
        synchronized(pollDataLock){
            
            // Also consulted by the wait methods to skip a poll while a schedule change is
            // pending.
            updated = pollDataUpdated;
            try{
                pollDataLock.notifyAll();
            }catch(Exception ie){}
            
        }
        
        return updated;
        
    }
    
    public void resetPollDataUpdated() {
        synchronized(pollDataLock){
            // run calls this only after setupPolling has applied the change.
            pollDataUpdated = false;
            try{
                pollDataLock.notifyAll();
            }catch(Exception ie){}
        }
        
    }
    
    protected void doPollingOffWait(){
        
        if (AppEndConfig.traceLevel >= 1) {
            theAgentBOM.trace(CxContext.msgs.generateMsg (17006, 1).getFormattedMsg());
        }
        // Blocks until startPoll wakes this thread with the frequency no longer "no", or until
        // shutdown is requested. The type
        // then becomes continuous; setupPolling revises it only once the updated flag is set.
        while (!dieNow && AppEndConfig.pollFreq.equalsIgnoreCase("no") ) {
            doNotPoll();
        }
        // The Pollfreq was changed and can be re-looked up
        pollType = POLLING_CONTINUOUS;
    }
    
    protected void doPollingContinuousWait(){
        if (AppEndConfig.traceLevel >= 1) {
            theAgentBOM.trace(CxContext.msgs.generateMsg (17008, 1, pollFreq).getFormattedMsg());
        }
        
        // The poll is skipped while a schedule change is pending, but the interval sleep still
        // follows. Exceptions are caught so one failed cycle does not end the polling thread.
        try {
            if (!isPollDataUpdated ())
                poll();
        }catch(Exception ie){
            ie.printStackTrace();
        }
        try {
            sleep(getPollFreqValue());
        }catch(Exception ie){}
    }
    
    protected void doPollingOnWait(){
        
        if (AppEndConfig.traceLevel >= 1) {
            theAgentBOM.trace(CxContext.msgs.generateMsg (17012, 1, pollFreq, pollStart, pollEnd).getFormattedMsg());
        }
        
        try {
            // Inside the window: poll, then sleep one interval. Outside: sleep until the next
            // window start, then recheck.
            if (timeToPoll()) {
                try {
                    if (!isPollDataUpdated ())
                        poll();
                }catch(Exception ie){
                    ie.printStackTrace();
                }
                
                sleep(getPollFreqValue());
            } else {
                sleep(msecUntilStartPoll ());
            }
        }catch(Exception ie){}		
    }
    
    protected void doPollingKeyWait(){
        // Logged on every key-mode pass, once per resumed poll.
        theAgentBOM.logMsg(CxContext.msgs.generateMsg (17010, 2).getFormattedMsg(), 2);
        try{
            // The suspended state tells dieNow to notify the semaphore rather than interrupt. The
            // loop ends only when gotKey or dieNow sets the state to running; interrupts are
            // ignored and the wait resumes.
            setPollState(STATE_SUSPENDED);
            synchronized (appPollingSemaphore) {
                while (getPollState() == STATE_SUSPENDED)
                    try {
                        appPollingSemaphore.wait();
                    } catch (InterruptedException ie) {
                    }
            }
            setPollState(STATE_RUNNING);
            if (!isPollDataUpdated ())
                poll();
            
        }catch(Exception ie){}
    }
}
