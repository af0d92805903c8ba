/*
 * Client-side CORBA proxy for the ISubmission interface, which queries, drops, cancels and
 * resubmits events. Every operation runs the same retry loop. When the object is remote, it
 * marshals arguments into a request, invokes it and unmarshals the reply. When the ORB reports the
 * object is collocated, it calls the servant directly through ISubmissionOperations, using
 * _opsClass. A delegate, set by the constructor or by readObject, must be present before any call.
 * Java serialization carries the stub as a stringified IOR rather than as object state.
 */
package PrideTia;

/**
 * Stub for the ISubmission repository id listed in ids. It holds no fields of its own beyond
 * static ones, so all connection state lives in the inherited delegate.
 */
public class _ISubmissionStub 
    extends org.omg.CORBA_2_3.portable.ObjectImpl
    implements PrideTia.ISubmission
{

    /**
     * Leaves the delegate unset. Callers must then supply one through _set_delegate or
     * deserialization before invoking any operation.
     */
    public _ISubmissionStub() {
    }

    /**
     * Binds this stub to an existing ORB delegate, which decides whether calls go over the wire or
     * to a collocated servant.
     */
    public _ISubmissionStub(final org.omg.CORBA.portable.Delegate delegate) {
        this._set_delegate(delegate);
    }

    /**
     * Sends eventName, hostId and procId and decodes a ReturnBusObjOfEventDef from the reply. The
     * three arguments travel in this exact order for both the remote and local paths.
     */
    public ReturnBusObjOfEventDef IgetBusObjOfEvent (
            String eventName, 
            String hostId, 
            int procId)
    throws ICxServerError
    {
        // The operation name is used both as the GIOP request name and as the key for
        // _servant_preinvoke, so it must match the operation name the servant dispatches on.
        final String METHOD = "IgetBusObjOfEvent";
        // The loop exists only so that RemarshalException and a null local servant can restart the
        // whole call. Each other path returns or throws out of it.
        while(true) {
            // _is_local is re-evaluated on each pass, so a retry can switch between the remote and
            // collocated paths.
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    // The second argument true marks the request as expecting a reply. Without it
                    // _invoke would not wait for a result to read.
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    // Arguments must be written in the order the servant reads them. Swapping
                    // eventName and hostId would still marshal without error but would deliver the
                    // wrong values.
                    __os.write_string(eventName);
                    __os.write_string(hostId);
                    // A Java int is written as a 32-bit IDL long, so procId keeps its full int
                    // range.
                    __os.write_long(procId);
                    // _invoke blocks until the reply arrives. A user exception from the server
                    // surfaces as ApplicationException rather than as a normal reply.
                    __is = _invoke(__os);
                    return ReturnBusObjOfEventDefHelper.read(__is);
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    // The exception's stream replaces __is so that the finally block releases the
                    // error reply too.
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    // The repository id read from the reply selects the exception type. Only
                    // ICxServerError is declared for this operation, so it is the one id that is
                    // decoded into a typed exception.
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        // Any other user exception id cannot be represented by this method's
                        // throws clause, so it is turned into the CORBA system exception UNKNOWN
                        // carrying that id in its message.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // The ORB asks for the request to be rebuilt and resent, for example after a
                    // location forward. Continuing the loop re-marshals all arguments from
                    // scratch.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    // UnknownException wraps a non-CORBA throwable raised on the server side.
                    // Errors and RuntimeExceptions are rethrown unwrapped so callers see the
                    // original type. Checked causes stay wrapped because the method cannot declare
                    // them.
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Runs on every exit, including the successful return, so each reply stream is
                    // handed back to the ORB.
                    this._releaseReply(__is);
                }
            }
            else {
                // Asks the ORB for a collocated servant that implements _opsClass. A null result
                // means the local call cannot proceed, and the loop retries from the _is_local
                // check.
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // The servant is cast to the operations interface and called with the same
                    // arguments, bypassing marshalling entirely.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IgetBusObjOfEvent(eventName,hostId,procId);
                } finally {
                    // Must pair with the successful preinvoke on every exit, including exceptions
                    // from the servant, so the ORB can end the local invocation.
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Same protocol as the other operations but with no result. Both paths end with a break
     * instead of a return.
     */
    public void IdropEvent (
            String eventName, 
            String hostId, 
            int procId)
    throws ICxServerError
    {
        // Operation name shared by the remote request and the local preinvoke lookup.
        final String METHOD = "IdropEvent";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    __os.write_string(eventName);
                    __os.write_string(hostId);
                    // procId follows the two strings, matching the order used by IgetBusObjOfEvent
                    // and IcancelWaitingEvent.
                    __os.write_long(procId);
                    __is = _invoke(__os);
                    // The reply carries no data, so the break only leaves the loop. The finally
                    // block still releases __is first.
                    break;
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        // A declared ICxServerError is decoded from the exception stream and
                        // thrown as a typed exception.
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // Rebuilds and resends the request on a remarshal signal.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    // Unwraps a server-side non-CORBA cause as in the other operations.
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases the reply or error stream on every path.
                    this._releaseReply(__is);
                }
            }
            else {
                // A null servant sends control back to the top of the loop.
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    ((PrideTia.ISubmissionOperations)__so.servant).IdropEvent(eventName,hostId,procId);
                } finally {
                    // Ends the local invocation even when the servant throws.
                    _servant_postinvoke(__so);
                }
            }
            // Reached only after a local call completes normally, and ends the loop. Without it a
            // void local call would repeat forever.
            break;
        }
    }

    // Type FailedFlowEventArray is defined in IDL file.

    public int IdropEventsArray (
            FailedFlowEvent[] events)
    throws ICxServerError
    {
        // Sends a whole array of FailedFlowEvent values in one request and returns the int that
        // the server writes back.
        final String METHOD = "IdropEventsArray";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    // The array is encoded by its generated helper instead of element by element
                    // here, so its wire layout is defined by FailedFlowEventArrayHelper.
                    FailedFlowEventArrayHelper.write(__os,events);
                    __is = _invoke(__os);
                    // The result is read as a 32-bit IDL long immediately after a normal reply.
                    int out = __is.read_long();
                    return out;
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        // ICxServerError is the only user exception decoded for this operation.
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // On remarshal, the array is re-encoded in full on the next pass.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases the reply stream after the result or an exception.
                    this._releaseReply(__is);
                }
            }
            else {
                // Same local lookup as the other operations, keyed by the operation name.
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // The local servant receives the caller's array reference directly. No
                    // encoding happens on this path.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IdropEventsArray(events);
                } finally {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Sends the same three arguments as IdropEvent but expects a FailedEventDef describing the
     * event in reply.
     */
    public FailedEventDef IcancelWaitingEvent (
            String eventName, 
            String hostId, 
            int procId)
    throws ICxServerError
    {
        // Operation name for both dispatch paths.
        final String METHOD = "IcancelWaitingEvent";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    __os.write_string(eventName);
                    __os.write_string(hostId);
                    __os.write_long(procId);
                    __is = _invoke(__os);
                    // The reply body is decoded by FailedEventDefHelper. A normal reply always
                    // yields one FailedEventDef, never an array.
                    return FailedEventDefHelper.read(__is);
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // Repeats the whole request when the ORB asks for a remarshal.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases whichever stream was obtained, if any.
                    this._releaseReply(__is);
                }
            }
            else {
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // Collocated call with the same three arguments.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IcancelWaitingEvent(eventName,hostId,procId);
                } finally {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Resubmits one event with two extra int settings and returns the server's int result.
     */
    public int IresubmitEvent (
            String eventName, 
            String hostId, 
            int procId, 
            int executionCycles, 
            int batchSize)
    throws ICxServerError
    {
        // Operation name for both dispatch paths.
        final String METHOD = "IresubmitEvent";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    // The order is two strings, then three longs. For example,
                    // IresubmitEvent("E","h",7,3,10) writes "E", "h", 7, 3, 10. Swapping the
                    // executionCycles and batchSize writes would silently send 10 as the cycle
                    // count.
                    __os.write_string(eventName);
                    __os.write_string(hostId);
                    __os.write_long(procId);
                    __os.write_long(executionCycles);
                    __os.write_long(batchSize);
                    __is = _invoke(__os);
                    // Reads the 32-bit result that follows the normal reply header.
                    int out = __is.read_long();
                    return out;
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // Resends with all five arguments re-marshalled.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases the reply stream on every exit.
                    this._releaseReply(__is);
                }
            }
            else {
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // The local call passes all five arguments in the same order as the wire
                    // encoding.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IresubmitEvent(eventName,hostId,procId,executionCycles,batchSize);
                } finally {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Batch form of IresubmitEvent, taking ResubmitEvent records instead of separate arguments and
     * returning an int.
     */
    public int IresubmitEventArray (
            ResubmitEvent[] resubmitEventArray)
    throws ICxServerError
    {
        // Operation name for both dispatch paths.
        final String METHOD = "IresubmitEventArray";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    // The whole array is written by ResubmitEventArrayHelper as the only argument.
                    ResubmitEventArrayHelper.write(__os,resubmitEventArray);
                    __is = _invoke(__os);
                    // The int result is read directly from the reply stream.
                    int out = __is.read_long();
                    return out;
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // The array is re-encoded on a remarshal retry.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases the reply stream on every exit.
                    this._releaseReply(__is);
                }
            }
            else {
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // The local servant gets the same array reference, with no copy made here.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IresubmitEventArray(resubmitEventArray);
                } finally {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Like IresubmitEvent plus a flowTracePluginId, which is written last, after batchSize.
     */
    public int IresubmitEventWithFlowTrace (
            String eventName, 
            String hostId, 
            int procId, 
            int executionCycles, 
            int batchSize, 
            int flowTracePluginId)
    throws ICxServerError
    {
        // Operation name for both dispatch paths.
        final String METHOD = "IresubmitEventWithFlowTrace";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    __os.write_string(eventName);
                    __os.write_string(hostId);
                    __os.write_long(procId);
                    __os.write_long(executionCycles);
                    __os.write_long(batchSize);
                    // Sixth argument, appended after the five that IresubmitEvent sends, so the
                    // two operations share their leading layout.
                    __os.write_long(flowTracePluginId);
                    __is = _invoke(__os);
                    // Returns the int result without a temporary variable. The finally block still
                    // releases __is before the value reaches the caller.
                    return __is.read_long();
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // Re-marshals all six arguments on retry.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases the reply stream on every exit.
                    this._releaseReply(__is);
                }
            }
            else {
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // Collocated call with all six arguments in wire order.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IresubmitEventWithFlowTrace(eventName,hostId,procId,executionCycles,batchSize,flowTracePluginId);
                } finally {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Takes no arguments and returns an IEventTableColumnNames value decoded from the reply.
     */
    public IEventTableColumnNames IgetEventTableColumnNames ()
    throws ICxServerError
    {
        // Operation name for both dispatch paths.
        final String METHOD = "IgetEventTableColumnNames";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    // The request carries only the header and the operation name, because there
                    // are no parameters to write.
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    __is = _invoke(__os);
                    // The whole reply body is decoded by IEventTableColumnNamesHelper.
                    return IEventTableColumnNamesHelper.read(__is);
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // Resends the empty request on a remarshal signal.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases the reply stream on every exit.
                    this._releaseReply(__is);
                }
            }
            else {
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // Collocated call with no arguments.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IgetEventTableColumnNames();
                } finally {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Sends a single hostId string and returns an array of CollabAndTriggerDef.
     */
    public CollabAndTriggerDef[] IgetCollaborationsAndTriggers (
            String hostId)
    throws ICxServerError
    {
        // Operation name for both dispatch paths.
        final String METHOD = "IgetCollaborationsAndTriggers";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    __os.write_string(hostId);
                    __is = _invoke(__os);
                    // The array, including its length, is decoded by
                    // CollabAndTriggerDefArrayHelper.
                    return CollabAndTriggerDefArrayHelper.read(__is);
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // Resends the request on a remarshal signal.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases the reply stream on every exit.
                    this._releaseReply(__is);
                }
            }
            else {
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // The local servant's array is returned to the caller as is.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IgetCollaborationsAndTriggers(hostId);
                } finally {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Filters failed events by a collaboration and trigger list, an application name and an event
     * name, plus an orderBy code, and returns the matching FailedEventDef array.
     */
    public FailedEventDef[] IQueryFailedEvents (
            CollabAndTriggerDef[] collabTriggerList, 
            String appName, 
            String eventName, 
            int orderBy)
    throws ICxServerError
    {
        // Operation name for both dispatch paths.
        final String METHOD = "IQueryFailedEvents";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    // The array goes first, then the two strings and orderBy. The servant reads
                    // the arguments in this order, so the sequence must not change.
                    CollabAndTriggerDefArrayHelper.write(__os,collabTriggerList);
                    __os.write_string(appName);
                    __os.write_string(eventName);
                    __os.write_long(orderBy);
                    __is = _invoke(__os);
                    // The result array is decoded by FailedEventDefArrayHelper.
                    return FailedEventDefArrayHelper.read(__is);
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // Re-marshals the whole filter on retry.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases the reply stream on every exit.
                    this._releaseReply(__is);
                }
            }
            else {
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // The local call passes the filter arguments in wire order.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IQueryFailedEvents(collabTriggerList,appName,eventName,orderBy);
                } finally {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Takes the same four arguments, in the same order, as IQueryFailedEvents but returns only an
     * int.
     */
    public int IQueryNumFailedEvents (
            CollabAndTriggerDef[] collabTriggerList, 
            String appName, 
            String eventName, 
            int orderBy)
    throws ICxServerError
    {
        // Operation name for both dispatch paths.
        final String METHOD = "IQueryNumFailedEvents";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    // The same encoding sequence as IQueryFailedEvents, so a servant can handle
                    // both argument lists identically.
                    CollabAndTriggerDefArrayHelper.write(__os,collabTriggerList);
                    __os.write_string(appName);
                    __os.write_string(eventName);
                    __os.write_long(orderBy);
                    __is = _invoke(__os);
                    // The 32-bit result is the whole reply body.
                    return __is.read_long();
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // Resends the request on a remarshal signal.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases the reply stream on every exit.
                    this._releaseReply(__is);
                }
            }
            else {
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // Collocated call with the four filter arguments.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IQueryNumFailedEvents(collabTriggerList,appName,eventName,orderBy);
                } finally {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Takes no arguments and declares no user exceptions. The result is read as a wide string,
     * unlike the narrow strings used elsewhere in this stub.
     */
    public String IgetTimeZone ()
    {
        // Operation name for both dispatch paths.
        final String METHOD = "IgetTimeZone";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    __is = _invoke(__os);
                    // read_wstring must match the servant's wide-string encoding. Reading it with
                    // read_string would misparse the reply.
                    return __is.read_wstring();
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    // With no user exception declared, every ApplicationException id, including
                    // ICxServerError's, becomes UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // Resends the request on a remarshal signal.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases the reply stream on every exit.
                    this._releaseReply(__is);
                }
            }
            else {
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // Collocated call with no arguments.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IgetTimeZone();
                } finally {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Sends an int window followed by a state string, the reverse of the string-then-int order
     * used by the event operations, and returns the server's int count.
     */
    public int IgetEventCount (
            int nMinutesToDate, 
            String state)
    throws ICxServerError
    {
        // Operation name for both dispatch paths.
        final String METHOD = "IgetEventCount";
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream __is = null;
                try {
                    org.omg.CORBA.portable.OutputStream __os = _request(METHOD,true);
                    // For example, IgetEventCount(30, "x") writes the long 30 before the string
                    // "x". A servant reading the string first would fail to decode the request.
                    __os.write_long(nMinutesToDate);
                    __os.write_string(state);
                    __is = _invoke(__os);
                    // Reads the 32-bit count from the reply.
                    int out = __is.read_long();
                    return out;
                } catch (org.omg.CORBA.portable.ApplicationException __ex ) {
                    __is = __ex.getInputStream();
                    String __id = __ex.getId();
                    if (__id.equals(ICxServerErrorHelper.id())) {
                        throw ICxServerErrorHelper.read(__is);
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException __rm ) {
                    // Resends the request on a remarshal signal.
                    continue;
                } catch (org.omg.CORBA.portable.UnknownException ue ) {
                    final Throwable cause = ue.originalEx;
                    if ( cause instanceof Error )
                        throw (Error) cause;
                    else if ( cause instanceof RuntimeException )
                        throw (RuntimeException) cause;
                    else
                        throw ue;
                } finally {
                    // Releases the reply stream on every exit.
                    this._releaseReply(__is);
                }
            }
            else {
                final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke(METHOD, _opsClass);
                if( __so == null ) {
                    continue;
                }
                try {
                    // Collocated call with the same two arguments.
                    return ((PrideTia.ISubmissionOperations)__so.servant).IgetEventCount(nMinutesToDate,state);
                } finally {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    // Type Repository Ids
    // -------------------
    private static String[] ids = {"IDL:PrideTia/ISubmission:1.0"};
    /**
     * Returns a clone so callers cannot change the static id list. rethrow lets any throwable from
     * clone escape unchecked without widening this method's signature.
     */
    public String[] _ids() { try { return (String[]) ids.clone(); } catch( final Throwable t ) { throw rethrow(t); } }

    // Reconnect _ISubmissionStub object after it is deserialized.
    // -----------------------------------------------------------
    private void readObject(final java.io.ObjectInputStream stream) {
        // Read in and narrow a stringified IOR for this object.
        try {
            // Expects exactly the single UTF string that writeObject stores. If an IOException
            // occurs, it is swallowed and the stub keeps no delegate.
            final String ior = (String) stream.readUTF();
            // ORB.init with null arguments and properties gives an ORB with default configuration.
            // The IOR string is resolved to an object reference through it.
            final org.omg.CORBA.portable.ObjectImpl stub = (org.omg.CORBA.portable.ObjectImpl)org.omg.CORBA.ORB.init((String[])null, (java.util.Properties)null).string_to_object(ior);
            // Adopts the resolved reference's delegate, so the deserialized stub targets the same
            // remote object without copying any other state.
            this._set_delegate(stub._get_delegate());
        } catch (final java.io.IOException io) {
        }
    }

    // Store _ISubmissionStub object in a stringified format.
    // --------------------------------------------------------
    private void writeObject(final java.io.ObjectOutputStream stream) {
        // Create and store a stringified IOR for this object.
        try {
            // The stub is written through its stringified IOR. This needs the delegate to be set,
            // because the ORB builds the string from it.
            final String ior = org.omg.CORBA.ORB.init((String[])null, (java.util.Properties)null).object_to_string(this);
            // writeUTF is limited to 65535 encoded bytes. An IOException from writing is caught,
            // and nothing further is written for this object.
            stream.writeUTF(ior);
        } catch (final java.io.IOException io) {
        }
    }

    /**
     * Resolved once at class initialization and passed to every _servant_preinvoke, so the local
     * path can type-check the collocated servant against ISubmissionOperations.
     */
    public static final Class _opsClass = loadClass("PrideTia.ISubmissionOperations");
    /**
     * Converts a missing class into NoClassDefFoundError. Because it is thrown while _opsClass is
     * initialized, the whole stub class then fails to load.
     */
    static Class loadClass(final String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (final java.lang.ClassNotFoundException e) {
           throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
/**
 * T is inferred as unchecked at the call site, so a checked Throwable passes through without being
 * declared. The RuntimeException return type only lets callers write throw rethrow(t), since the
 * method never returns normally.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }
}
