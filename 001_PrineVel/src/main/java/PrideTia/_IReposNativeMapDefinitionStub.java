/*
 * Proxy for a remote object with the repository id "IDL:PrideTia/IReposNativeMapDefinition:1.0".
 * Each interface method first asks the delegate whether the servant lives in this ORB. If it does
 * not, the method marshals its arguments into a request, invokes it and unmarshals the reply or a
 * declared user exception. If it does, the method casts the servant to
 * IReposNativeMapDefinitionOperations and calls it directly, bracketed by preinvoke and
 * postinvoke. Remote failures follow one scheme in every method: declared user exceptions are
 * rebuilt by repository id, other user exceptions become UNKNOWN, RemarshalException restarts the
 * call, and UnknownException is unwrapped when it holds an unchecked throwable. Shared state is
 * the inherited delegate, the static id array and the cached operations class, and Java
 * serialization stores the reference as a stringified IOR.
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
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * The stub keeps no instance fields of its own, only statics and the delegate it inherits from
 * ObjectImpl. All state a call needs lives in locals of that call.
 */
public class _IReposNativeMapDefinitionStub extends ObjectImpl implements IReposNativeMapDefinition {

    /**
     * Holds the only repository id this stub reports through _ids(). ObjectImpl's interface checks
     * consult that array, so it decides which narrowing tests succeed without a round trip.
     */
    private static String[] __ids = {
            "IDL:PrideTia/IReposNativeMapDefinition:1.0"
    };

    /**
     * Leaves the delegate unset. Every operation begins by asking the delegate, through _is_local,
     * _request or _servant_preinvoke, so a delegate must be attached first, as the other
     * constructor and readObject do.
     */
    public _IReposNativeMapDefinitionStub() {
    }

    /**
     * Binds the stub to an existing ORB delegate. No request is sent here; the first remote
     * traffic happens when an operation is called.
     */
    public _IReposNativeMapDefinitionStub(Delegate delegate) {
        _set_delegate(delegate);
    }

    /**
     * Sends one NativeMapInstanceAttributes value and returns nothing. The only user exception
     * mapped back is ICxServerError, and any other user exception id becomes a CORBA UNKNOWN
     * system exception. The steps below form the template for every operation in this class.
     */
    @Override
    public void IsetInstanceAttributes(NativeMapInstanceAttributes instance) throws ICxServerError {
        // _is_local returns false when the servant is in another process or ORB, which selects the
        // marshal-and-invoke branch. True selects a direct Java call on the servant in the else
        // branch.
        if (!this._is_local()) {
            // Declared outside the try so that finally can release whichever reply stream this
            // attempt obtained, from a normal reply or from an exception. It stays null if the
            // request fails before any reply.
            InputStream _is = null;
            try {
                // Passing true asks for a response, so _invoke waits for the reply or an
                // exception. The operation name string is what the server dispatches on, so it
                // must match the server's name exactly.
                OutputStream os = this._request("IsetInstanceAttributes", true);
                // Arguments are written in declaration order, and the helper encodes the struct
                // field by field. The receiving side must read them back in exactly that order.
                NativeMapInstanceAttributesHelper.write(os, instance);
                // A void operation has an empty reply body, so nothing is read. The stream is
                // still kept so that finally hands it back.
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                // A user exception reply arrives as ApplicationException, with its stream
                // positioned at the exception body. Storing the stream in _is lets finally release
                // it after the helper below has read the body.
                _is = ex.getInputStream();
                String _id = ex.getId();
                // Ids are compared as exact strings. For example, a reply carrying any id other
                // than ICxServerErrorHelper.id() skips this branch and becomes UNKNOWN.
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    // UNKNOWN is unchecked, so it does not appear in the throws clause. The
                    // message keeps the unexpected id so the cause can be traced.
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // RemarshalException means the ORB wants the request sent again, for example after
                // a location forward. The recursive call builds a fresh request and goes through
                // the whole dispatch, including the _is_local check, once more.
                IsetInstanceAttributes( instance);
            } catch (UnknownException ex) {
                // UnknownException carries a Java throwable that the ORB could not express as a
                // CORBA exception; originalEx is that wrapped throwable.
                Throwable ex2 = ex.originalEx;
                // Unchecked throwables are rethrown unchanged, so the caller sees the same
                // RuntimeException or Error type that arose on the other side.
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                // A checked throwable cannot be thrown from here without declaring it, so the
                // UnknownException wrapper itself propagates instead.
                throw ex;
            } finally {
                // Runs on every exit: normal completion, a rebuilt user exception, UNKNOWN, or
                // return from the remarshal retry. Each attempt therefore returns its own reply
                // stream to the ORB.
                this._releaseReply(_is);
            }
        } else {
            // Asks the delegate for the collocated servant, passing _opsClass as the type the
            // servant must have. A null result means no suitable servant is available for an
            // in-process call.
            ServantObject so = _servant_preinvoke("IsetInstanceAttributes", _opsClass);
            // On null the method calls itself again, which re-evaluates _is_local. If the object
            // is no longer local, that second call takes the remote branch.
            if( so == null) {
                IsetInstanceAttributes(instance);
                return;
            }
            try {
                // so.servant is the servant object itself, so the argument is passed by Java
                // reference on this path; no CDR encoding or decoding takes place.
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IsetInstanceAttributes(instance);
            } finally {
                // Every non-null preinvoke must be paired with postinvoke. Placing it in finally
                // keeps the pair intact when the servant throws ICxServerError or an unchecked
                // exception.
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Returns the instance attributes decoded from the reply. Two user exceptions are declared,
     * ICxServerError and ICwServerNullException, and the reply's id picks which helper rebuilds
     * the exception.
     */
    @Override
    public NativeMapInstanceAttributes IgetInstanceAttributes() throws ICxServerError, ICwServerNullException {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                // The operation takes no arguments, so the request carries only its header before
                // _invoke sends it.
                OutputStream os = this._request("IgetInstanceAttributes", true);
                _is = this._invoke(os);
                // The struct is decoded inside the try, so a failure while reading propagates only
                // after finally has released the stream.
                return NativeMapInstanceAttributesHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                // Each declared id is tested by exact equality, so the order of the two tests does
                // not change which exception a given reply produces.
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else if(_id.equals(ICwServerNullExceptionHelper.id())){
                    throw  ICwServerNullExceptionHelper.read(_is);
                }else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // The retry's result is returned as it stands, so the caller only sees the value
                // from the last attempt.
                return IgetInstanceAttributes();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetInstanceAttributes", _opsClass);
            // When no servant is available, the local branch also falls back to a full retry and
            // returns whatever that call yields.
            if( so == null) return IgetInstanceAttributes();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                // The struct returned here is the servant's own object, not a copy decoded from
                // CDR as in the remote branch.
                return target.IgetInstanceAttributes();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Sends the new name as an IDL string, the narrow string type, unlike the wstring used by the
     * XML document operations. ICxServerError is the only user exception mapped back.
     */
    @Override
    public void IsetName(String Name) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IsetName", true);
                // The name is the only argument, so the request body consists of this one string.
                os.write_string(Name);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // For a void operation, control leaves through finally once the retry returns. _is
                // is still null for this attempt because _invoke threw before assigning it.
                IsetName(Name);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            // preinvoke receives the same operation name that the remote branch puts on the wire,
            // so both branches identify the call the same way.
            ServantObject so = _servant_preinvoke("IsetName", _opsClass);
            if( so == null) {
                IsetName(Name);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IsetName(Name);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Reads the name as a string. No user exceptions are declared, so every ApplicationException
     * here carries an unexpected id and always becomes UNKNOWN.
     */
    @Override
    public String IgetName() {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetName", true);
                _is = this._invoke(os);
                // The local variable only holds the decoded string so it can be returned, while
                // finally releases the stream afterwards.
                String result = _is.read_string();
                return result;
            } catch (ApplicationException ex) {
                // The exception stream is captured only so that finally can release it; nothing is
                // read from it because no exception body is decoded.
                _is = ex.getInputStream();
                String _id = ex.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_id);
            } catch (RemarshalException rm) {
                // A remarshal restarts the whole call and returns the name produced by that
                // attempt.
                return IgetName();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetName", _opsClass);
            // A null ServantObject sends control back through the full dispatch rather than
            // failing outright.
            if( so == null) return IgetName();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IgetName();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Returns the string read from the reply, with the same exception handling as IgetName: no
     * declared user exceptions, so only UNKNOWN, other system exceptions or an unwrapped unchecked
     * throwable can reach the caller.
     */
    @Override
    public String IgetVersion() {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetVersion", true);
                _is = this._invoke(os);
                // read_string decodes the IDL string that the server wrote as the operation
                // result.
                String result = _is.read_string();
                return result;
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                // Because the throws clause is empty, even an exception type that other operations
                // here accept becomes UNKNOWN on this operation.
                throw new UNKNOWN("Unexpected User Exception: "+_id);
            } catch (RemarshalException rm) {
                return IgetVersion();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetVersion", _opsClass);
            if( so == null) return IgetVersion();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                // The local call returns the servant's string directly, with no marshalling.
                return target.IgetVersion();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Another string getter without declared user exceptions. Callers only need to handle
     * unchecked failures from this call.
     */
    @Override
    public String IgetStructureVersion() {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetStructureVersion", true);
                _is = this._invoke(os);
                // The result is read before finally runs, so the stream is still open at this
                // point.
                String result = _is.read_string();
                return result;
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_id);
            } catch (RemarshalException rm) {
                // A remarshal sends the request again and returns the string obtained by that new
                // attempt.
                return IgetStructureVersion();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetStructureVersion", _opsClass);
            if( so == null) return IgetStructureVersion();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IgetStructureVersion();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Declares ICwServerException instead of the ICxServerError most setters here use. The id test
     * below therefore looks only for ICwServerExceptionHelper.id(), and every other id becomes
     * UNKNOWN.
     */
    @Override
    public void IsetStructureVersion(String StructureVersion) throws ICwServerException {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IsetStructureVersion", true);
                // The version text is written as an IDL string; it is the only argument.
                os.write_string(StructureVersion);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                // ICwServerExceptionHelper reads the exception body from the stream captured just
                // above, and the rebuilt exception is thrown to the caller.
                if(_id.equals(ICwServerExceptionHelper.id())){
                    throw  ICwServerExceptionHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                IsetStructureVersion(StructureVersion);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IsetStructureVersion", _opsClass);
            if( so == null) {
                IsetStructureVersion(StructureVersion);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                // The local servant may throw ICwServerException directly; it passes through
                // unchanged while finally still calls postinvoke.
                target.IsetStructureVersion(StructureVersion);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Sends an int status and declares no user exceptions, so any user exception from the server
     * turns into UNKNOWN.
     */
    @Override
    public void IsetStatus(int Status) {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IsetStatus", true);
                // The Java int travels as a 4-byte IDL long, so the whole int range passes through
                // unchanged. For example, Status 3 is written as the CDR long 3, aligned to a
                // 4-byte boundary in the request body.
                os.write_long(Status);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_id);
            } catch (RemarshalException rm) {
                // Retrying with the same Status sends an identical request; nothing from the
                // failed attempt is reused.
                IsetStatus(Status);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IsetStatus", _opsClass);
            if( so == null) {
                IsetStatus(Status);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                // In-process, the int goes straight to the servant without the 4-byte encoding.
                target.IsetStatus(Status);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Returns a status read as an IDL long, which is the counterpart of the write_long in
     * IsetStatus.
     */
    @Override
    public int IgetStatus() {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetStatus", true);
                _is = this._invoke(os);
                // read_long yields a signed 32-bit value. A negative status such as -1 arrives as
                // -1, with no conversion.
                int result = _is.read_long();
                return result;
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_id);
            } catch (RemarshalException rm) {
                // A remarshal retry returns the status from the repeated request.
                return IgetStatus();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetStatus", _opsClass);
            if( so == null) return IgetStatus();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IgetStatus();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Returns an int read as an IDL long, with no user exceptions declared; any value the reply
     * contains, zero or negative included, is returned unchanged.
     */
    @Override
    public int IgetSyncValue() {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetSyncValue", true);
                _is = this._invoke(os);
                // The value is decoded before finally releases the reply, and then returned.
                int result = _is.read_long();
                return result;
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_id);
            } catch (RemarshalException rm) {
                // Retrying resends the request, so the value returned comes from a fresh server
                // reply.
                return IgetSyncValue();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetSyncValue", _opsClass);
            if( so == null) return IgetSyncValue();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IgetSyncValue();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Sends a name and returns whatever IReposPropertyHelper decodes from the reply.
     * ICxServerError is the only user exception mapped back.
     */
    @Override
    public IReposProperty IcreateEmptyProperty(String Name) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IcreateEmptyProperty", true);
                // The name string is the only argument written.
                os.write_string(Name);
                _is = this._invoke(os);
                // The helper reads the result while the reply stream is still open; finally
                // releases it afterwards.
                return IReposPropertyHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // A remarshal repeats the creation request with the same name, and the second
                // attempt's result is what the caller receives.
                return IcreateEmptyProperty(Name);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IcreateEmptyProperty", _opsClass);
            if( so == null) return IcreateEmptyProperty(Name);
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                // The local servant's return value is passed back as is, with no helper decoding.
                return target.IcreateEmptyProperty(Name);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Writes the property with IReposPropertyHelper.write, the same helper that
     * IcreateEmptyProperty and IgetProperty use to read, so a value obtained from those can be
     * passed here.
     */
    @Override
    public void IaddProperty(IReposProperty Property) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IaddProperty", true);
                // The whole argument is encoded by the helper; this stub adds nothing to the
                // request body besides it.
                IReposPropertyHelper.write(os, Property);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // The retry passes the same Property object again, so it is encoded a second time
                // for the new request.
                IaddProperty(Property);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IaddProperty", _opsClass);
            if( so == null) {
                IaddProperty(Property);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IaddProperty(Property);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Names the property to delete by string. Nothing is returned, so success means the call
     * returned, and failure arrives as ICxServerError or a system exception.
     */
    @Override
    public void IdeleteProperty(String Name) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IdeleteProperty", true);
                // Only the name is sent; no property value takes part in a delete.
                os.write_string(Name);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                IdeleteProperty(Name);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IdeleteProperty", _opsClass);
            if( so == null) {
                IdeleteProperty(Name);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                // The local servant receives the same String instance the caller passed in.
                target.IdeleteProperty(Name);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Looks up a property by name and decodes it with the same helper as IcreateEmptyProperty. A
     * failed lookup can only surface as ICxServerError or a system exception, since no other user
     * exception is declared.
     */
    @Override
    public IReposProperty IgetProperty(String Name) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetProperty", true);
                os.write_string(Name);
                _is = this._invoke(os);
                // The decoded property becomes the return value; finally then releases the reply.
                return IReposPropertyHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // On remarshal the lookup is sent again and its result returned.
                return IgetProperty(Name);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetProperty", _opsClass);
            if( so == null) return IgetProperty(Name);
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IgetProperty(Name);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Declares only ICwServerNullException, unlike the single-property calls. Any other id,
     * ICxServerErrorHelper's included, therefore becomes UNKNOWN.
     */
    @Override
    public IReposPropEnum IgetAllProperties() throws ICwServerNullException {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetAllProperties", true);
                _is = this._invoke(os);
                // IReposPropEnumHelper decodes the whole enumeration result from the reply body.
                return IReposPropEnumHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                // Only this one id is recognised; a match is rebuilt by its helper and thrown.
                if(_id.equals(ICwServerNullExceptionHelper.id())){
                    throw  ICwServerNullExceptionHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // A remarshal repeats the request, and the enumeration from that attempt is
                // returned.
                return IgetAllProperties();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetAllProperties", _opsClass);
            if( so == null) return IgetAllProperties();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IgetAllProperties();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Sends a VersionRelatedInformation struct encoded by its helper. IgetVersionInfo reads the
     * same type back with the same helper.
     */
    @Override
    public void IsetVersionInfo(VersionRelatedInformation VersionInfo) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IsetVersionInfo", true);
                // The helper writes every field of the struct, so the struct must be complete
                // enough for the helper to encode it.
                VersionRelatedInformationHelper.write(os, VersionInfo);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // The retry re-encodes the same VersionInfo object for the new request.
                IsetVersionInfo(VersionInfo);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IsetVersionInfo", _opsClass);
            if( so == null) {
                IsetVersionInfo(VersionInfo);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IsetVersionInfo(VersionInfo);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Reads a VersionRelatedInformation struct. Unlike its setter it declares no user exceptions,
     * so every ApplicationException becomes UNKNOWN.
     */
    @Override
    public VersionRelatedInformation IgetVersionInfo() {
        if(!this._is_local()) {
            InputStream _is = null;
            try{
                OutputStream os = this._request("IgetVersionInfo", true);
                _is = this._invoke(os);
                // The struct is decoded directly from the reply stream and returned.
                return VersionRelatedInformationHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                // Even ICxServerError, which the setter accepts, is not recognised here and
                // arrives as UNKNOWN.
                throw  new UNKNOWN("Unexpected User Exception: "+_id);
            } catch (RemarshalException rm) {
                return IgetVersionInfo();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetVersionInfo",_opsClass);
            if(so == null) return IgetVersionInfo();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IgetVersionInfo();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Writes a NativeMapDLMInfo value. Its getter, IgetDLMInfo, maps ICwServerNullException, while
     * this setter maps only ICxServerError.
     */
    @Override
    public void IsetDLMInfo(NativeMapDLMInfo DlmInfo) throws ICxServerError {
        if(!this._is_local()) {

            InputStream _is = null;
            try
            {
                OutputStream os = this._request("IsetDLMInfo", true);
                // NativeMapDLMInfoHelper encodes the argument with the same layout that
                // IgetDLMInfo decodes.
                NativeMapDLMInfoHelper.write(os, DlmInfo);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                 // A remarshal sends the same DlmInfo again; the void retry returns nothing to
                 // pass on.
                 IsetDLMInfo(DlmInfo);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IsetDLMInfo",_opsClass);
            if(so == null) {
                IsetDLMInfo(DlmInfo);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IsetDLMInfo(DlmInfo);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Returns the NativeMapDLMInfo struct decoded from the reply. The single declared user
     * exception is ICwServerNullException.
     */
    @Override
    public NativeMapDLMInfo IgetDLMInfo() throws ICwServerNullException {
        if(!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetDLMInfo", true);
                _is = this._invoke(os);
                // The value is decoded with the same helper IsetDLMInfo writes with, so both
                // directions share one layout.
                return NativeMapDLMInfoHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                // Only the null-exception id is recognised here; every other id becomes UNKNOWN.
                if(_id.equals(ICwServerNullExceptionHelper.id())){
                    throw  ICwServerNullExceptionHelper.read(_is);
                } else {

                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                return IgetDLMInfo();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetDLMInfo",_opsClass);
            // As in the other getters, a null ServantObject triggers a full retry rather than an
            // error.
            if(so == null) return IgetDLMInfo();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IgetDLMInfo();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Sends a class name and returns an IReposNativeMapDLMInfo decoded by its helper. Both
     * ICxServerError and ICwServerNullException are rebuilt when their ids arrive.
     */
    @Override
    public IReposNativeMapDLMInfo IcreateEmptyDLMInfo(String ClassName) throws ICxServerError, ICwServerNullException {
        if(!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IcreateEmptyDLMInfo", true);
                // The class name is written as an IDL string and is the only argument.
                os.write_string(ClassName);
                _is = this._invoke(os);
                return IReposNativeMapDLMInfoHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                // The ICxServerError id is tested first and the null-exception id second; equal
                // ids are required for either branch to be taken.
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_is);
                } else if (_id.equals(ICwServerNullExceptionHelper.id())) {
                    throw  ICwServerNullExceptionHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                return IcreateEmptyDLMInfo(ClassName);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
           ServantObject so = _servant_preinvoke("IcreateEmptyDLMInfo",_opsClass);
           if(so == null) return IcreateEmptyDLMInfo(ClassName);
           try{
               IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
               // The local servant's result is returned as its own object, skipping the helper
               // entirely.
               return target.IcreateEmptyDLMInfo(ClassName);

           } finally {
               _servant_postinvoke(so);
           }

        }
    }


    /**
     * Writes an IReposNativeMapDLMInfo with the same helper that IcreateEmptyDLMInfo and
     * IgetDLMInterface use to read. ICxServerError is the only mapped user exception.
     */
    @Override
    public void IaddNativeMapDLMInfo(IReposNativeMapDLMInfo DLMInfo) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try
            {
                OutputStream os = this._request("IaddNativeMapDLMInfo", true);
                // The whole argument is encoded by IReposNativeMapDLMInfoHelper.write; nothing
                // else goes into the request body.
                IReposNativeMapDLMInfoHelper.write(os, DLMInfo);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // The retry re-encodes the same DLMInfo argument for a new request.
                IaddNativeMapDLMInfo(DLMInfo);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IaddNativeMapDLMInfo",_opsClass);
            if(so == null) {
                IaddNativeMapDLMInfo(DLMInfo);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IaddNativeMapDLMInfo(DLMInfo);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Returns an IReposNativeMapDLMInfo read with the same helper as IcreateEmptyDLMInfo, and maps
     * the same two user exceptions.
     */
    @Override
    public IReposNativeMapDLMInfo IgetDLMInterface() throws ICxServerError, ICwServerNullException {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetDLMInterface", true);
                _is = this._invoke(os);
                // The helper reads the result from the reply while the stream is still held in
                // _is.
                return IReposNativeMapDLMInfoHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_is);
                } else if (_id.equals(ICwServerNullExceptionHelper.id())) {
                    throw  ICwServerNullExceptionHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // On remarshal the request is repeated and its result returned.
                return IgetDLMInterface();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetDLMInterface",_opsClass);
            if(so == null) return IgetDLMInterface();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IgetDLMInterface();

            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Asks the server to delete the DLM info. No argument is sent and nothing is returned;
     * ICxServerError is the only mapped user exception.
     */
    @Override
    public void IdeleteDLMInfo() throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IdeleteDLMInfo", true);
                _is = this._invoke(os);
                // Returning from inside try still runs finally first, so the reply stream is
                // released before control leaves. The catch blocks below only apply when _invoke
                // throws.
                return;
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // Unlike the other catches, the retry here does not return explicitly. It
                // completes the call by falling off the end of the method after finally.
                IdeleteDLMInfo();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IdeleteDLMInfo",_opsClass);
            if(so == null) {
                IdeleteDLMInfo();
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                // The local servant performs the deletion directly; exceptions it throws pass
                // through after postinvoke.
                target.IdeleteDLMInfo();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Sends a model class name and returns an IModelDLMMethod decoded by its helper. Both
     * ICxServerError and ICwServerNullException are mapped back.
     */
    @Override
    public IModelDLMMethod IcreateEmptyModelDLMMethod(String ModelClassName) throws ICxServerError, ICwServerNullException {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IcreateEmptyModelDLMMethod", true);
                // The model class name is the only argument, written as an IDL string.
                os.write_string(ModelClassName);
                _is = this._invoke(os);
                return IModelDLMMethodHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_is);
                } else if (_id.equals(ICwServerNullExceptionHelper.id())) {
                    throw  ICwServerNullExceptionHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // A remarshal resends the same class name, and the caller receives the second
                // reply's result.
                return IcreateEmptyModelDLMMethod(ModelClassName);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IcreateEmptyModelDLMMethod",_opsClass);
            if(so == null) return IcreateEmptyModelDLMMethod(ModelClassName);
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IcreateEmptyModelDLMMethod(ModelClassName);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Looks up an IModelDLMMethod by model class name, with the same argument encoding, result
     * helper and exception mapping as IcreateEmptyModelDLMMethod.
     */
    @Override
    public IModelDLMMethod IgetModelDLMMethod(String ModelClassName) throws ICxServerError, ICwServerNullException {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetModelDLMMethod", true);
                os.write_string(ModelClassName);
                _is = this._invoke(os);
                // IModelDLMMethodHelper reads the result using the same decoding as the creation
                // call.
                return IModelDLMMethodHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if (_id.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(_is);
                } else if (_id.equals(ICwServerNullExceptionHelper.id())) {
                    throw  ICwServerNullExceptionHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // On retry the same lookup key is sent again.
                return IgetModelDLMMethod(ModelClassName);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetModelDLMMethod",_opsClass);
            if(so == null) return IgetModelDLMMethod(ModelClassName);
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                // The servant is called with the caller's String, and its result is returned
                // directly.
                return target.IgetModelDLMMethod(ModelClassName);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Takes no arguments and returns an IStringEnumeration decoded by its helper. Failures
     * reported under ICwServerException's id are rebuilt; every other user exception becomes
     * UNKNOWN.
     */
    @Override
    public IStringEnumeration Icompile() throws ICwServerException {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("Icompile", true);
                _is = this._invoke(os);
                // The enumeration is decoded inside the try, so a read failure still releases the
                // stream through finally.
                return IStringEnumerationHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICwServerExceptionHelper.id())){
                    throw  ICwServerExceptionHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // A remarshal issues the request again, and the enumeration from that attempt is
                // returned.
                return Icompile();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("Icompile",_opsClass);
            if(so == null) return Icompile();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                // Collocated calls go straight to the servant, and any ICwServerException it
                // throws propagates unchanged.
                return target.Icompile();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Sends a NativeMapId identifying what to load. The method returns nothing, and ICxServerError
     * is the only user exception mapped back.
     */
    @Override
    public void IloadMap(NativeMapId ToLoad) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IloadMap", true);
                // NativeMapIdHelper encodes the id; IunloadMap uses the same helper, so one
                // identifier works for both calls.
                NativeMapIdHelper.write(os, ToLoad);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // The retry sends the same identifier again.
                IloadMap(ToLoad);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IloadMap",_opsClass);
            if(so == null) {
                IloadMap(ToLoad);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IloadMap(ToLoad);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Counterpart to IloadMap: it sends a NativeMapId with the same helper and maps the same
     * single user exception.
     */
    @Override
    public void IunloadMap(NativeMapId ToUnload) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IunloadMap", true);
                // The identifier is encoded with the same layout IloadMap writes.
                NativeMapIdHelper.write(os, ToUnload);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // A remarshal resends the same identifier.
                IunloadMap(ToUnload);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IunloadMap",_opsClass);
            if(so == null) {
                IunloadMap(ToUnload);
                return;
            }
            try{
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations)so.servant;
                // The local servant receives the caller's NativeMapId object directly.
                target.IunloadMap(ToUnload);
            } finally {
                _servant_postinvoke(so);
            }

        }
    }


    /**
     * Returns a String array decoded by StringArrayHelper. ICxServerError is the only mapped user
     * exception.
     */
    @Override
    public String[] IgetBoundConns() throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetBoundConns", true);
                _is = this._invoke(os);
                // The helper builds the whole array from the reply, so the caller receives a new
                // array from each remote call.
                return StringArrayHelper.read(_is);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // A remarshal retry returns the array from the repeated request.
                return IgetBoundConns();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetBoundConns",_opsClass);
            if(so == null) return IgetBoundConns();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                // In-process, the array the servant returns is passed to the caller without being
                // decoded.
                return target.IgetBoundConns();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Writes a String array with StringArrayHelper, the same helper IgetBoundConns reads with. The
     * method returns nothing, and ICxServerError is the only mapped exception.
     */
    @Override
    public void IbindConns(String[] Bindings) throws ICxServerError {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IbindConns", true);
                // The helper encodes every element of Bindings into the request body.
                StringArrayHelper.write(os, Bindings);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICxServerErrorHelper.id())){
                    throw  ICxServerErrorHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // The retry encodes the same array again for the new request.
                IbindConns(Bindings);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IbindConns",_opsClass);
            if(so == null) {
                IbindConns(Bindings);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IbindConns(Bindings);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Sends one boolean flag and maps only ICwServerException; every other user exception id
     * becomes UNKNOWN.
     */
    @Override
    public void IsaveInsert(boolean IsInsert) throws ICwServerException {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IsaveInsert", true);
                // A CDR boolean is a single octet, 1 for true and 0 for false. For example,
                // IsaveInsert(true) writes the octet 1 as the whole request body.
                os.write_boolean(IsInsert);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICwServerExceptionHelper.id())){
                    throw  ICwServerExceptionHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // On remarshal the same flag value is sent again.
                IsaveInsert(IsInsert);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IsaveInsert",_opsClass);
            if(so == null) {
                IsaveInsert(IsInsert);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IsaveInsert(IsInsert);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Takes no arguments and returns nothing. Its only mapped user exception is
     * ICwServerException, and all other user exceptions become UNKNOWN.
     */
    @Override
    public void Isave() throws ICwServerException {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("Isave", true);
                // Success means _invoke returned a normal reply; there is no body to read.
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICwServerExceptionHelper.id())){
                    throw  ICwServerExceptionHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // The retry resends the empty request.
                Isave();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("Isave",_opsClass);
            if(so == null) {
                Isave();
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.Isave();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Same call shape as Isave, with the operation name "IsaveProperties": no arguments, no
     * result, and ICwServerException as the only mapped user exception.
     */
    @Override
    public void IsaveProperties() throws ICwServerException {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IsaveProperties", true);
                // The normal reply carries no data and is only released in finally.
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICwServerExceptionHelper.id())){
                    throw  ICwServerExceptionHelper.read(_is);
                } else {
                    throw new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // A remarshal repeats the request.
                IsaveProperties();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IsaveProperties",_opsClass);
            if(so == null) {
                IsaveProperties();
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IsaveProperties();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Sends the document as a wstring followed by a boolean flag. No user exceptions are declared,
     * so every ApplicationException becomes UNKNOWN.
     */
    @Override
    public void IsetXMLDoc(String Document, boolean IsSaved) {
        if (!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IsetXMLDoc", true);
                // The document is written as wstring, the wide string type, unlike the plain
                // strings used elsewhere in this class. It must come before the flag because the
                // server reads the arguments in that order.
                os.write_wstring(Document);
                // The flag follows the document as one octet, for example 0 for IsSaved false.
                os.write_boolean(IsSaved);
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                 throw  new UNKNOWN("Unexpected User Exception: "+_id);
            } catch (RemarshalException rm) {
                // The retry passes both arguments again in the same order.
                IsetXMLDoc(Document,IsSaved);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IsetXMLDoc",_opsClass);
            if(so == null){
                IsetXMLDoc(Document,IsSaved);
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IsetXMLDoc(Document,IsSaved);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Sends one boolean and reads the document back as a wstring. ICwServerException is the only
     * user exception mapped back.
     */
    @Override
    public String IgetXMLDoc(boolean InRaw) throws ICwServerException {
        if(!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetXMLDoc", true);
                os.write_boolean(InRaw);
                _is = this._invoke(os);
                // read_wstring matches the wide string type that IsetXMLDoc writes, so both
                // directions of the document use the same encoding.
                return _is.read_wstring();
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                // A matching id is rebuilt by ICwServerExceptionHelper; every other id becomes
                // UNKNOWN below.
                if(_id.equals(ICwServerExceptionHelper.id())){
                    throw  ICwServerExceptionHelper.read(_is);
                } else {
                throw  new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // A remarshal resends the same InRaw flag and returns the document from that
                // attempt.
                return IgetXMLDoc(InRaw);
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IgetXMLDoc",_opsClass);
            if(so == null) return IgetXMLDoc(InRaw);
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IgetXMLDoc(InRaw);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Takes no arguments and returns nothing; only ICwServerException is mapped back, and every
     * other user exception becomes UNKNOWN.
     */
    @Override
    public void Ipopulate() throws ICwServerException {
        if(!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("Ipopulate", true);
                // Success is simply _invoke returning without an exception.
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if(_id.equals(ICwServerExceptionHelper.id())){
                    throw  ICwServerExceptionHelper.read(_is);
                } else {
                    throw  new UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (RemarshalException rm) {
                // A remarshal resends the empty request.
                Ipopulate();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("Ipopulate",_opsClass);
            if(so == null){
                Ipopulate();
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.Ipopulate();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Another argument-free void operation, with ICwServerException as its only mapped user
     * exception.
     */
    @Override
    public void IsaveAndCompile() throws ICwServerException {
        if(!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IsaveAndCompile", true);
                // No reply body is expected, so the stream is only kept for release.
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                 if(_id.equals(ICwServerExceptionHelper.id())){
                     throw  ICwServerExceptionHelper.read(_is);
                } else{
                      throw new UNKNOWN("Unexpected User Exception: "+_id);
                 }

            } catch (RemarshalException rm) {
                // The retry reissues the request, and the call completes when the retry returns.
                IsaveAndCompile();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IsaveAndCompile",_opsClass);
            if(so == null) {
                IsaveAndCompile();
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IsaveAndCompile();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Returns a string read from the reply. No user exceptions are declared, so any
     * ApplicationException becomes UNKNOWN.
     */
    @Override
    public String IgetMessageFile() {
        if(!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IgetMessageFile", true);
                _is = this._invoke(os);
                // The string is returned straight from read_string; finally then releases the
                // stream.
                return _is.read_string();
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_id);
            } catch (RemarshalException rm) {
                // A remarshal returns the string from the repeated request.
                return IgetMessageFile();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else{
            ServantObject so = _servant_preinvoke("IgetMessageFile",_opsClass);
            if(so == null) return IgetMessageFile();
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                return target.IgetMessageFile();

            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Argument-free void operation that maps only ICwServerException.
     */
    @Override
    public void IdeleteDLMFile() throws ICwServerException {
        if(!this._is_local()) {
            InputStream _is = null;
            try {
                OutputStream os = this._request("IdeleteDLMFile", true);
                // A normal return from _invoke means the server completed the operation without
                // raising an exception.
                _is = this._invoke(os);
            } catch (ApplicationException ex) {
                _is = ex.getInputStream();
                String _id = ex.getId();
                if (_id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(_is);
                } else{
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
            } catch (RemarshalException rm) {
                // The retry resends the request.
                IdeleteDLMFile();
            } catch (UnknownException ex) {
                Throwable ex2 = ex.originalEx;
                if(ex2 instanceof RuntimeException) throw (RuntimeException)ex2;
                if(ex2 instanceof Error) throw (Error)ex2;
                throw ex;
            } finally {
                this._releaseReply(_is);
            }
        } else {
            ServantObject so = _servant_preinvoke("IdeleteDLMFile",_opsClass);
            if(so == null) {
                IdeleteDLMFile();
                return;
            }
            try {
                IReposNativeMapDefinitionOperations target = (IReposNativeMapDefinitionOperations) so.servant;
                target.IdeleteDLMFile();
            } finally {
                _servant_postinvoke(so);
            }
        }
    }


    /**
     * Returns the repository ids this reference claims to support; the ORB's interface checks read
     * this list.
     */
    @Override
    public String[] _ids() {
        // Clones the static array, so a caller that changes the returned array cannot alter the id
        // every stub reports.
        return (String[]) __ids.clone();
    }

    // Operations interface used for local (collocated) servant dispatch, loaded once and cached.
    public static final Class _opsClass = PrideTia._IReposNativeMapDefinitionStub.cachedOpsClass == null ? (PrideTia._IReposNativeMapDefinitionStub.cachedOpsClass = PrideTia._IReposNativeMapDefinitionStub.loadClass("PrideTia.IReposNativeMapDefinitionOperations")) : PrideTia._IReposNativeMapDefinitionStub.cachedOpsClass;
    /**
     * Has no initializer, so it is still null when the textually earlier _opsClass initializer
     * reads it. That initializer loads the operations class and stores it here, so loading happens
     * once per initialization of this stub class.
     */
    static Class cachedOpsClass;

    /**
     * Java deserialization hook. It reads back the text that writeObject stored and rebinds this
     * stub to a delegate, because the serialized form contains no delegate itself.
     */
    private void readObject(java.io.ObjectInputStream s) {
        try {
            // Reads the single UTF string that writeObject writes; the two methods must keep this
            // one-field format in step.
            String str = s.readUTF();
            // The cast selects the ORB.init(String[], Properties) overload, which creates an ORB
            // with default settings. string_to_object turns the stringified reference back into an
            // object.
            org.omg.CORBA.Object obj = ORB.init((String[]) null, null).string_to_object(str);
            // Only the delegate of the rebuilt reference is kept, and this stub adopts it. Later
            // calls go through the ORB just created.
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
            _set_delegate(delegate);
        } catch (java.io.IOException ex) {
        }
    }

    /**
     * Java serialization hook. It writes the reference as one UTF string holding the stringified
     * IOR, and writes nothing else.
     */
    private void writeObject(java.io.ObjectOutputStream s) {
        try {
            String[] args = null;
            java.util.Properties props = null;
            // The typed null locals make the call resolve to ORB.init(String[], Properties), just
            // as the cast does in readObject, instead of being ambiguous between two-argument
            // overloads.
            ORB orb = ORB.init(args, props);
            // object_to_string encodes the reference reached through this stub's delegate, and
            // writeUTF stores the result as the entire serialized state.
            s.writeUTF(orb.object_to_string(this));
        } catch (java.io.IOException ex) {
        }
    }


    /**
     * Loads the operations interface for the _opsClass initializer. Class.forName with one
     * argument uses the class loader of this stub class.
     */
    static java.lang.Class loadClass(final String cname) {
        try {
            return Class.forName(cname);
        } catch (ClassNotFoundException ex) {
            // Turns a missing class into NoClassDefFoundError with the original message. As an
            // Error it needs no declaration, so the static initializer can call this directly, and
            // the stub class then fails to initialize.
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }



}
