/*
 * Client-side proxy for a remote timeout-event object. Each public method either marshals its
 * arguments into a named request, sends it through the ORB delegate and unmarshals the reply, or,
 * when the target lives in this process, hands the call straight to the local servant. Every
 * operation repeats one template, so a change to error handling or retry behaviour has to be made
 * in all of them alike. The delegate, set at construction or restored by readObject, is the state
 * every call goes through. Static data supplies the repository ids reported by _ids and the
 * operations class used to check local servants.
 */
package PrideTia;

import org.omg.CORBA.ORB;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;

/**
 * Implements ITimeOutEvent by forwarding calls and holds no event data itself; the schedule-event
 * operations near the end use the same marshalling template.
 */
public class _ITimeOutEventStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements PrideTia.ITimeOutEvent {

    //  Constructors 

    public  _ITimeOutEventStub ()
    {
        // Leaves the delegate unset, so it must be attached later, for example through
        // _set_delegate or deserialization, before any operation is called.
        super();
    } // ctor

    public  _ITimeOutEventStub (Delegate del)
    {
        super();
        // The delegate binds this stub to one object reference and ORB; every _request, _invoke
        // and _is_local call below goes through it.
        _set_delegate(del);
    } // ctor

    // Type-specific CORBA::Object operations

    public void IsetInitialDate (DateDef aDate)
    {
        // Sets the initial date on the target object. _is_local chooses the path: false means a
        // marshalled request over the ORB, and true means a direct call into a servant in this
        // process.
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                // The operation name must match the name the server dispatches on exactly. The
                // true flag asks for a reply, so _invoke waits for the call to finish even though
                // nothing is returned.
                OutputStream out = _request( "IsetInitialDate", true );
                // The DateDef struct is written by its helper field by field; the server reads it
                // back with the same helper, so both sides must agree on its layout.
                DateDefHelper.write( out, aDate );
                in = ( InputStream) _invoke( out );
                // Returning inside try still runs the finally block, so the reply is released on
                // success too.
                return;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                // The operation declares no user exceptions, so a user exception in the reply has
                // no Java type to map to here. It is reported as a CORBA UNKNOWN system exception
                // carrying its repository id, for example "Unexpected User Exception:
                // IDL:Some/Error:1.0".
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                // A remarshal means the ORB wants the call sent again, for instance after a
                // location forward. Calling the method anew rebuilds the request from scratch and
                // re-checks locality. Each further remarshal adds one level of recursion, and once
                // that call returns this method ends normally because its return type is void.
                IsetInitialDate ( aDate);
            } catch ( UnknownException unk ) {
                // The ORB wraps a non-CORBA throwable raised by the servant. Errors and runtime
                // exceptions are unwrapped and rethrown as themselves; a checked throwable cannot
                // be thrown from this signature, so the wrapper itself is thrown.
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                // Runs on every exit path, including the exception paths, so the reply stream is
                // handed back to the ORB; in stays null when _invoke threw before a reply arrived.
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            // Asks the delegate for the local servant, passing _opsClass so the servant can be
            // checked against the expected operations type.
            ServantObject so = _servant_preinvoke( "IsetInitialDate", _opsClass );
            // Null here means no local servant could be obtained for this call.
            if ( so == null )   {
                // With no usable servant the call is repeated from the top, where _is_local is
                // consulted again and may now route the call remotely.
                IsetInitialDate ( aDate);
                return;
            }
            // The servant is called directly with the Java argument, so no marshalling or helper
            // is involved on this path.
            try {
                ((PrideTia.ITimeOutEventOperations) so.servant).IsetInitialDate( aDate);
            }
            finally {
                // Must pair with the successful _servant_preinvoke, also when the servant throws,
                // so the delegate can end the local invocation.
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * Follows the same template as IsetInitialDate, with one 64-bit argument.
     */
    public void IsetTimeOutDuration (long aDuration)
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IsetTimeOutDuration", true );
                // A Java long maps to IDL long long and is written as eight bytes. Using
                // write_long here would send only 32 bits and throw the server's read out of step.
                out.write_longlong(aDuration);
                in = ( InputStream) _invoke( out );
                return;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                IsetTimeOutDuration ( aDuration);
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IsetTimeOutDuration", _opsClass );
            if ( so == null )   {
                IsetTimeOutDuration ( aDuration);
                return;
            }
            try {
                ((PrideTia.ITimeOutEventOperations) so.servant).IsetTimeOutDuration( aDuration);
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * Sends three 32-bit values in a single request, so they change together rather than in three
     * round trips as with the individual setters below.
     */
    public void IsetRecurrence (int aPeriod, int aType, int someWeeks)
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IsetRecurrence", true );
                // Argument order is the wire order. IsetRecurrence(2, 1, 3) writes 2, then 1, then
                // 3, and the server reads period, type and weeks in that sequence; reordering
                // these writes would swap the values on the far side.
                out.write_long(aPeriod);
                out.write_long(aType);
                out.write_long(someWeeks);
                in = ( InputStream) _invoke( out );
                return;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                // Retries with the same three arguments, remarshalling all of them into a fresh
                // request.
                IsetRecurrence ( aPeriod, aType, someWeeks);
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IsetRecurrence", _opsClass );
            if ( so == null )   {
                IsetRecurrence ( aPeriod, aType, someWeeks);
                return;
            }
            try {
                ((PrideTia.ITimeOutEventOperations) so.servant).IsetRecurrence( aPeriod, aType, someWeeks);
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * Sends only the period; type and weeks travel in their own setters or together through
     * IsetRecurrence.
     */
    public void IsetRecurrencePeriod (int aPeriod)
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IsetRecurrencePeriod", true );
                // A Java int maps to IDL long, so write_long writes a 32-bit value.
                out.write_long(aPeriod);
                in = ( InputStream) _invoke( out );
                return;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                IsetRecurrencePeriod ( aPeriod);
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IsetRecurrencePeriod", _opsClass );
            if ( so == null )   {
                IsetRecurrencePeriod ( aPeriod);
                return;
            }
            try {
                ((PrideTia.ITimeOutEventOperations) so.servant).IsetRecurrencePeriod( aPeriod);
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * Follows the same single-int template as IsetRecurrencePeriod, under the operation name
     * IsetRecurrenceType.
     */
    public void IsetRecurrenceType (int aType)
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IsetRecurrenceType", true );
                out.write_long(aType);
                in = ( InputStream) _invoke( out );
                return;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                IsetRecurrenceType ( aType);
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IsetRecurrenceType", _opsClass );
            if ( so == null )   {
                IsetRecurrenceType ( aType);
                return;
            }
            try {
                ((PrideTia.ITimeOutEventOperations) so.servant).IsetRecurrenceType( aType);
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * Follows the same single-int template, under the operation name IsetRecurrenceWeeks.
     */
    public void IsetRecurrenceWeeks (int someWeeks)
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IsetRecurrenceWeeks", true );
                out.write_long(someWeeks);
                in = ( InputStream) _invoke( out );
                return;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                IsetRecurrenceWeeks ( someWeeks);
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IsetRecurrenceWeeks", _opsClass );
            if ( so == null )   {
                IsetRecurrenceWeeks ( someWeeks);
                return;
            }
            try {
                ((PrideTia.ITimeOutEventOperations) so.servant).IsetRecurrenceWeeks( someWeeks);
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * This is the first getter: the request carries no arguments, and the result is read from the
     * reply stream rather than written to the request.
     */
    public DateDef IgetInitialDate ()
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IgetInitialDate", true );
                in = ( InputStream) _invoke( out );
                // The reply body holds only the return value, so the helper reads one DateDef from
                // the start of the stream.
                DateDef __result = DateDefHelper.read (in);
                return __result;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                // Unlike the setters, the retry must return its value, so the recursive call's
                // result is passed straight back.
                return IgetInitialDate (  );
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IgetInitialDate", _opsClass );
            if ( so == null )   {
                return IgetInitialDate (  );
            }
            try {
                // Locally the servant's return value is handed back as is; the finally block still
                // runs postinvoke before the method returns.
                return ((PrideTia.ITimeOutEventOperations) so.servant).IgetInitialDate (  );
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    public long IgetTimeOutDuration ()
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IgetTimeOutDuration", true );
                in = ( InputStream) _invoke( out );
                // Read as an eight-byte long long, which matches the 64-bit value
                // IsetTimeOutDuration writes.
                long __result = in.read_longlong();
                return __result;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                return IgetTimeOutDuration (  );
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IgetTimeOutDuration", _opsClass );
            if ( so == null )   {
                return IgetTimeOutDuration (  );
            }
            try {
                return ((PrideTia.ITimeOutEventOperations) so.servant).IgetTimeOutDuration (  );
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * Reads one 32-bit value from the reply; the getters for type, weeks and action below follow
     * the same steps under their own names.
     */
    public int IgetRecurrencePeriod ()
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IgetRecurrencePeriod", true );
                in = ( InputStream) _invoke( out );
                int __result = in.read_long();
                return __result;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                return IgetRecurrencePeriod (  );
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IgetRecurrencePeriod", _opsClass );
            if ( so == null )   {
                return IgetRecurrencePeriod (  );
            }
            try {
                return ((PrideTia.ITimeOutEventOperations) so.servant).IgetRecurrencePeriod (  );
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * Same steps as IgetRecurrencePeriod, under the operation name IgetRecurrenceType.
     */
    public int IgetRecurrenceType ()
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IgetRecurrenceType", true );
                in = ( InputStream) _invoke( out );
                int __result = in.read_long();
                return __result;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                return IgetRecurrenceType (  );
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IgetRecurrenceType", _opsClass );
            if ( so == null )   {
                return IgetRecurrenceType (  );
            }
            try {
                return ((PrideTia.ITimeOutEventOperations) so.servant).IgetRecurrenceType (  );
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * Same steps as IgetRecurrencePeriod, under the operation name IgetRecurrenceWeeks.
     */
    public int IgetRecurrenceWeeks ()
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IgetRecurrenceWeeks", true );
                in = ( InputStream) _invoke( out );
                int __result = in.read_long();
                return __result;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                return IgetRecurrenceWeeks (  );
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IgetRecurrenceWeeks", _opsClass );
            if ( so == null )   {
                return IgetRecurrenceWeeks (  );
            }
            try {
                return ((PrideTia.ITimeOutEventOperations) so.servant).IgetRecurrenceWeeks (  );
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    //  Type-specific operations inherited from IScheduleEvent 
    public DateDef getDateDef ()
    {
        // Returns the event's DateDef through the same template. The local path casts the servant
        // to IScheduleEventOperations, the interface under which this operation is listed.
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "getDateDef", true );
                in = ( InputStream) _invoke( out );
                DateDef __result = DateDefHelper.read (in);
                return __result;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                return getDateDef (  );
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "getDateDef", _opsClass );
            if ( so == null )   {
                return getDateDef (  );
            }
            try {
                return ((PrideTia.IScheduleEventOperations) so.servant).getDateDef (  );
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * Sends one 32-bit action value under the operation name IsetAction.
     */
    public void IsetAction (int aAction)
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IsetAction", true );
                out.write_long(aAction);
                in = ( InputStream) _invoke( out );
                return;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                IsetAction ( aAction);
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IsetAction", _opsClass );
            if ( so == null )   {
                IsetAction ( aAction);
                return;
            }
            try {
                ((PrideTia.IScheduleEventOperations) so.servant).IsetAction( aAction);
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * Reads back one 32-bit action value from the reply.
     */
    public int IgetAction ()
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IgetAction", true );
                in = ( InputStream) _invoke( out );
                int __result = in.read_long();
                return __result;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                return IgetAction (  );
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IgetAction", _opsClass );
            if ( so == null )   {
                return IgetAction (  );
            }
            try {
                return ((PrideTia.IScheduleEventOperations) so.servant).IgetAction (  );
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    /**
     * Returns the event text; the String result arrives as an IDL string in the reply.
     */
    public java.lang.String IgetEventString ()
    {
        if ( !_is_local() ) {
            InputStream in = null;
            try {
                OutputStream out = _request( "IgetEventString", true );
                in = ( InputStream) _invoke( out );
                // read_string decodes an IDL string from the reply into a Java String.
                java.lang.String __result = in.read_string();
                return __result;
            } catch ( ApplicationException ex ) {
                in = ( InputStream) ex.getInputStream();
                String id = ex.getId();
                throw new UNKNOWN( "Unexpected User Exception: " + id );
            } catch ( RemarshalException rm ) {
                return IgetEventString (  );
            } catch ( UnknownException unk ) {
                Throwable original = unk.originalEx;
                if ( original instanceof java.lang.Error )
                    throw ( java.lang.Error) original;
                else if ( original instanceof java.lang.RuntimeException )
                    throw ( java.lang.RuntimeException) original;
                else
                    throw unk;
            } finally {
                _releaseReply( in );
            }
        } // end of remote invocation
        else {
            ServantObject so = _servant_preinvoke( "IgetEventString", _opsClass );
            if ( so == null )   {
                return IgetEventString (  );
            }
            try {
                return ((PrideTia.IScheduleEventOperations) so.servant).IgetEventString (  );
            }
            finally {
                _servant_postinvoke( so );
            }

        }
    }

    //  Private Data 
    private static String[] __ids =   {
        "IDL:PrideTia/ITimeOutEvent:1.0",
            "IDL:PrideTia/IScheduleEvent:1.0"    };
    /**
     * Static initialisers run in source order, so opsClassCache is still null here. The class is
     * loaded by name, stored in the cache and kept in _opsClass; _servant_preinvoke receives this
     * class on every local call.
     */
    public static final Class _opsClass = PrideTia._ITimeOutEventStub.opsClassCache == null ?
        (PrideTia._ITimeOutEventStub.opsClassCache = PrideTia._ITimeOutEventStub.classForName( "PrideTia.ITimeOutEventOperations" )) : PrideTia._ITimeOutEventStub.opsClassCache;
    /**
     * Filled in by the _opsClass initialiser above; this declaration has no initialiser of its
     * own, so it does not reset that value.
     */
    static Class opsClassCache;

    //  Inherited Operations 

    public String [] _ids ()
    {
        // Returns a copy of the repository ids, most derived interface first and the inherited
        // schedule-event one second, so callers cannot alter the static array.
        return (String[]) __ids.clone ();
    }

    //  Object methods 

    private void readObject (java.io.ObjectInputStream s)
    {
        // Custom deserialization: the stub is saved as a stringified object reference. Reading it
        // back means turning that string into an object through an ORB and adopting that object's
        // delegate.
        try
            {
                String str = s.readUTF ();
                // ORB.init with no arguments or properties creates an ORB from default settings;
                // string_to_object parses the reference text written by writeObject.
                org.omg.CORBA.Object obj = ORB.init((String[])null, null).string_to_object (str);
                // Only the delegate is taken, so this stub afterwards addresses the same object as
                // the parsed reference.
                org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
                _set_delegate(delegate);
            }
        catch (java.io.IOException e){}
    }

    /**
     * Custom serialization writes only the stringified reference produced by object_to_string, not
     * any stub fields.
     */
    private void writeObject (java.io.ObjectOutputStream s)
    {
        try
            {
                ORB orb = ORB.init((String[])null, null);
                String str = orb.object_to_string(this);
                s.writeUTF(str);
            }
        catch (java.io.IOException e){}
    }

    /**
     * Wraps Class.forName so it can be used in a static initialiser, which cannot throw checked
     * exceptions.
     */
    static Class classForName (String className)
    {
        try
            {
                return Class.forName(className);
            }
        catch (ClassNotFoundException e)
            {
                // Turns the checked ClassNotFoundException into an Error, keeping its message, so
                // a missing operations class fails initialisation of this stub class.
                throw new NoClassDefFoundError(e.getMessage());
            }
    }

} // class _ITimeOutEventStub
