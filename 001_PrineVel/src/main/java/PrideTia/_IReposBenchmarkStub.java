/*
 * Client-side proxy that turns calls on the IReposBenchmark interface into CORBA requests or, when
 * the target servant sits in the same ORB, into direct calls on an IReposBenchmarkOperations
 * object. Every operation follows one template. It first checks _is_local. On the remote path it
 * marshals arguments into the stream from _request, sends it with _invoke and decodes the reply
 * with a sequence or struct helper. On the local path it brackets a servant call between
 * _servant_preinvoke and _servant_postinvoke. Each remote path releases its reply stream in
 * finally, and a remarshal request or an unusable local servant makes the method call itself
 * again. Java serialization stores the object reference as a stringified IOR.
 */
package PrideTia;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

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

public class _IReposBenchmarkStub extends ObjectImpl implements IReposBenchmark {

    //---------------------Variables---------------------------------

    private static String[] __ids = new String[] { "IDL:PrideTia/IReposBenchmark:1.0" };

    //---------------------Constructors------------------------------

    public _IReposBenchmarkStub() {
    }

    /**
     * Binds the stub to an existing object reference. Every ORB call below, including _is_local,
     * _request, _invoke and _servant_preinvoke, goes through this delegate. A stub built with the
     * no-argument constructor has no delegate until one is set, for example by readObject.
     */
    public _IReposBenchmarkStub(Delegate d) {
        _set_delegate(d);
    }

    //---------------------Method Implementations--------------------

    public BenchConfig[] IgetAllBenchMarks() {

        // _is_local asks the delegate whether the servant is collocated in this ORB. False takes
        // the marshalling path, and true tries a direct Java call that skips encoding and the
        // network.
        if (!_is_local()) {
            // Declared outside the try so the finally block can release whichever reply stream was
            // obtained, either the normal reply or the exception stream. It stays null if _request
            // or _invoke fails before any reply exists.
            InputStream _is = null;
            try {
                // The true flag tells the ORB a response is expected, so _invoke waits for a reply
                // or an exception. This operation has no arguments, so the request is sent as
                // created.
                org.omg.CORBA.portable.OutputStream _os = _request(
                    "IgetAllBenchMarks", true);
                _is = _invoke(_os);
                // The sequence helper decodes the reply body as a length followed by that many
                // BenchConfig values, and the resulting array is returned directly.
                return BenchConfigSeqHelper.read(_is);
            } catch (ApplicationException appEx) {
                // No user exception is declared for this operation, so every ApplicationException
                // counts as unexpected. Its repository id serves only to build the message of the
                // UNKNOWN system exception thrown to the caller.
                _is = appEx.getInputStream();
                String helperID = appEx.getId();
                throw new UNKNOWN(
                    "Unexpected User Exception: " + helperID);
            } catch (RemarshalException remEx) {
                // RemarshalException means the ORB wants the request sent again, for example after
                // the target reference was forwarded. Calling the method anew builds a fresh
                // request through the current delegate and returns that call's result.
                return IgetAllBenchMarks();
            } catch (UnknownException e) {
                // UnknownException wraps a non-CORBA exception raised on the server side. Errors
                // and RuntimeExceptions are rethrown unwrapped so the caller sees the original
                // type. Any other Throwable keeps the wrapper, because this method cannot throw
                // checked exceptions.
                Throwable originalEx = e.originalEx;
                if (originalEx instanceof Error) {
                    throw ((Error) originalEx);
                } else if (originalEx instanceof RuntimeException) {
                    throw ((RuntimeException) originalEx);
                } else {
                    throw e;
                }
            } finally {
                // Hands the reply stream back to the ORB on success and on every exception path.
                // It receives null when no reply was ever obtained, for instance when a
                // RemarshalException led to a retry.
                _releaseReply(_is);
            }
        } else {
            // _servant_preinvoke returns the collocated servant wrapped in a ServantObject, with
            // _opsClass given as the expected servant type. Null means the servant cannot be
            // called directly right now, so the method starts over from the _is_local check.
            ServantObject servantobject = _servant_preinvoke(
                "IgetAllBenchMarks", _opsClass);
            if (servantobject == null) {
                return IgetAllBenchMarks();
            }
            try {
                // The cast relies on preinvoke having been asked for a servant of type _opsClass.
                IReposBenchmarkOperations servant = (IReposBenchmarkOperations) servantobject.servant;
                BenchConfig[] __result = servant.IgetAllBenchMarks();
                return __result;
            } finally {
                // Each successful preinvoke must be paired with a postinvoke, so this sits in
                // finally and also runs when the servant throws.
                _servant_postinvoke(servantobject);
            }
        }
    }

    public void Icreate(String Name)
        throws ICwServerException {

        // Same remote/local split as IgetAllBenchMarks. This operation can, however, raise
        // ICwServerException, and that exception is decoded into its Java type instead of being
        // turned into UNKNOWN.
        if (!this._is_local()) {
            InputStream in = null;
            try {
                // Arguments must be written in the IDL parameter order, because the server reads
                // them back in that order. Here the name is the only argument.
                OutputStream out = this._request("Icreate", true);
                // The reply to this void operation has no body, so the stream returned by _invoke
                // is kept only so that finally can release it.
                out.write_string(Name);
                in = this._invoke(out);
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                // Comparing the reply's repository id with the helper's id picks out the one
                // declared user exception. The helper then reads that exception's fields from the
                // same exception stream before it is thrown.
                if (id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(in);
                }
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                // A void operation just repeats itself. The nested call releases its own reply,
                // while this frame's stream variable is still null when its finally runs.
                this.Icreate(Name);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            // For the local path, _opsClass tells the ORB which operations interface the servant
            // must implement.
            ServantObject so = this._servant_preinvoke("Icreate", _opsClass);
            if (so == null) {
                // The explicit return is needed: without it the frame would fall into the servant
                // branch and dereference the null ServantObject.
                this.Icreate(Name);
                return;
            }
            try {
                ((IReposBenchmarkOperations) so.servant).Icreate(Name);
            } finally {
                // Releases the collocated servant whether Icreate returned normally or threw
                // ICwServerException.
                this._servant_postinvoke(so);
            }
        }
    }

    public void Idelete(String Name)
        throws ICwServerException {

        // Mirrors Icreate apart from the operation name sent to the server. The request carries
        // only the name, a successful reply has no body, and ICwServerException is the only user
        // exception decoded.
        if (!this._is_local()) {
            InputStream in = null;
            try {
                OutputStream out = this._request("Idelete", true);
                out.write_string(Name);
                in = this._invoke(out);
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                // The same id check as in Icreate lets a server-side ICwServerException reach the
                // caller with its fields intact.
                if (id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(in);
                }
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                // The retry after a RemarshalException re-sends the same name, so the server
                // receives the deletion request once per successful round trip.
                this.Idelete(Name);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            ServantObject so = this._servant_preinvoke("Idelete", _opsClass);
            if (so == null) {
                this.Idelete(Name);
                return;
            }
            try {
                ((IReposBenchmarkOperations) so.servant).Idelete(Name);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public int IgetStatus(String Name) {

        if (!_is_local()) {
            InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request(
                    "IgetStatus", true);
                // The name is written before _invoke because the request body must be complete
                // when it is sent.
                _os.write_string(Name);
                _is = _invoke(_os);
                // The status comes back as an IDL long, which is read as a 32-bit Java int and
                // returned as is.
                return _is.read_long();
            } catch (ApplicationException appEx) {
                _is = appEx.getInputStream();
                // IgetStatus declares no user exception, so even a server-side ICwServerException
                // would reach the caller as UNKNOWN carrying only its id.
                String helperID = appEx.getId();
                throw new UNKNOWN(
                    "Unexpected User Exception: " + helperID);
            } catch (RemarshalException remEx) {
                // The retried call's status becomes this call's return value.
                return IgetStatus(Name);
            } catch (UnknownException e) {
                Throwable originalEx = e.originalEx;
                if (originalEx instanceof Error) {
                    throw ((Error) originalEx);
                } else if (originalEx instanceof RuntimeException) {
                    throw ((RuntimeException) originalEx);
                } else {
                    throw e;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            ServantObject servantobject = _servant_preinvoke(
                "IgetStatus", _opsClass);
            if (servantobject == null) {
                return IgetStatus(Name);
            }
            try {
                IReposBenchmarkOperations servant = (IReposBenchmarkOperations) servantobject.servant;
                int __result = servant.IgetStatus(Name);
                return __result;
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    public void IsetStatus(String Name, int Status)
        throws ICwServerException {

        if (!this._is_local()) {
            InputStream in = null;
            try {
                OutputStream out = this._request("IsetStatus", true);
                // The name goes first and the status second, matching the signature. Swapping
                // these writes would send a long where the server expects a string.
                out.write_string(Name);
                out.write_long(Status);
                in = this._invoke(out);
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                // ICwServerException is the only user exception decoded here. Any other id ends in
                // UNKNOWN.
                if (id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(in);
                }
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                // Retries with the same name and status after the ORB asks for the request to be
                // marshalled again.
                this.IsetStatus(Name, Status);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            ServantObject so = this._servant_preinvoke(
                "IsetStatus", _opsClass);
            if (so == null) {
                // If no usable servant is available, the whole method restarts. The return keeps
                // this frame away from the servant call below.
                this.IsetStatus(Name, Status);
                return;
            }
            try {
                ((IReposBenchmarkOperations) so.servant).IsetStatus(Name, Status);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public int IgetType(String Name) {

        if (!this._is_local()) {
            InputStream in = null;
            try {
                OutputStream out = this._request("IgetType", true);
                // Only the name is sent. The reply body is a single IDL long holding the type.
                out.write_string(Name);
                in = this._invoke(out);
                return in.read_long();
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                // No user exception is declared, so any ApplicationException becomes UNKNOWN.
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                return this.IgetType(Name);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            ServantObject so = this._servant_preinvoke("IgetType", _opsClass);
            if (so == null) {
                // The local path returns the servant's value directly, while postinvoke still runs
                // in finally after the return value has been computed.
                return this.IgetType(Name);
            }
            try {
                return ((IReposBenchmarkOperations) so.servant).IgetType(Name);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public void IsetType(String Name, int type)
        throws ICwServerException {

        if (!this._is_local()) {
            InputStream in = null;
            try {
                OutputStream out = this._request("IsetType", true);
                // The name is written before the type value, in the same order as IsetStatus, so
                // the server can decode string then long.
                out.write_string(Name);
                out.write_long(type);
                in = this._invoke(out);
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                // Server-side failures of type ICwServerException are rethrown with their own
                // type. All other user exceptions become UNKNOWN.
                if (id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(in);
                }
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                this.IsetType(Name, type);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            ServantObject so = this._servant_preinvoke("IsetType", _opsClass);
            if (so == null) {
                this.IsetType(Name, type);
                return;
            }
            try {
                ((IReposBenchmarkOperations) so.servant).IsetType(Name, type);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public BMComponent[] IgetAllComponents(String Name)
        throws ICwServerException {

        if (!this._is_local()) {
            InputStream in = null;
            try {
                // This getter declares ICwServerException, so server failures reach the caller as
                // that exception rather than UNKNOWN, unlike IgetStatus and IgetType.
                OutputStream out = this._request("IgetAllComponents", true);
                out.write_string(Name);
                in = this._invoke(out);
                // BMComponentSeqHelper reads the length-prefixed component sequence from the reply
                // and returns it as an array.
                return (PrideTia.BMComponent[]) BMComponentSeqHelper.read(in);
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                if (id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(in);
                }
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                // The retried call's array is returned in place of the failed attempt's.
                return this.IgetAllComponents(Name);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            // On the local path the servant's array is returned without any encoding or decoding.
            ServantObject so = this._servant_preinvoke("IgetAllComponents", _opsClass);
            if (so == null) {
                return this.IgetAllComponents(Name);
            }
            try {
                return ((IReposBenchmarkOperations) so.servant).IgetAllComponents(Name);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public void IaddComponent(String Name, BMComponent[] components)
        throws ICwServerException {

       if (!this._is_local()) {
            InputStream in = null;
            try {
                // The request carries the benchmark name and then the component array. The reply
                // has no body.
                OutputStream out = this._request("IaddComponent", true);
                out.write_string(Name);
                // The sequence helper writes the array length followed by each component, so the
                // server learns the element count before reading the elements.
                BMComponentSeqHelper.write(out, components);
                in = this._invoke(out);
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                // An ICwServerException from the server is decoded and rethrown. Any other user
                // exception id becomes UNKNOWN.
                if (id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(in);
                }
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                // Retries with the same name and components. The outer finally then releases a
                // null stream.
                this.IaddComponent(Name, components);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            ServantObject so = this._servant_preinvoke("IaddComponent", _opsClass);
            if (so == null) {
                this.IaddComponent(Name, components);
                return;
            }
            try {
                ((IReposBenchmarkOperations) so.servant).IaddComponent(Name, components);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public void IremoveComponent(String Name, BMComponent[] components)
        throws ICwServerException {

        if (!this._is_local()) {
            InputStream in = null;
            try {
                // The payload is identical to IaddComponent. Only the operation name tells the
                // server to remove the components rather than add them.
                OutputStream out = this._request("IremoveComponent", true);
                out.write_string(Name);
                BMComponentSeqHelper.write(out, components);
                in = this._invoke(out);
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                if (id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(in);
                }
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                // Retries the removal with unchanged arguments when the ORB requests
                // remarshalling.
                this.IremoveComponent(Name, components);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            ServantObject so = this._servant_preinvoke("IremoveComponent", _opsClass);
            if (so == null) {
                this.IremoveComponent(Name, components);
                return;
            }
            try {
                ((IReposBenchmarkOperations) so.servant).IremoveComponent(Name, components);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public void IsetGlobalProperty(String Name, BenchProperty[] propParams)
        throws ICwServerException {

        if (!this._is_local()) {
            InputStream in = null;
            try {
                OutputStream out = this._request("IsetGlobalProperty", true);
                // The benchmark name precedes the property sequence, matching the server's read
                // order.
                out.write_string(Name);
                // BenchPropertySeqHelper encodes the properties as a length-prefixed sequence of
                // BenchProperty values.
                BenchPropertySeqHelper.write(out, propParams);
                in = this._invoke(out);
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                if (id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(in);
                }
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                this.IsetGlobalProperty(Name, propParams);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            ServantObject so = this._servant_preinvoke("IsetGlobalProperty", _opsClass);
            if (so == null) {
                this.IsetGlobalProperty(Name, propParams);
                return;
            }
            try {
                ((IReposBenchmarkOperations) so.servant).IsetGlobalProperty(Name, propParams);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public BenchProperty[] IgetGlobalProperty(String Name)
        throws ICwServerNullException {

        // This getter recognizes only ICwServerNullException. An ICwServerException or any other
        // user exception from the server therefore arrives as UNKNOWN.
        if (!_is_local()) {
            InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request(
                    "IgetGlobalProperty", true);
                _os.write_string(Name);
                _is = _invoke(_os);
                // The reply body is a BenchProperty sequence decoded by the helper into an array.
                return (PrideTia.BenchProperty[]) BenchPropertySeqHelper.read(_is);
            } catch (ApplicationException appEx) {
                _is = appEx.getInputStream();
                String helperID = appEx.getId();
                // The helper id check selects ICwServerNullException. Its fields are then read
                // from the exception stream before it is thrown.
                if (helperID.equals(ICwServerNullExceptionHelper.id())) {
                    throw (ICwServerNullExceptionHelper.read(_is));
                } else {
                    throw new UNKNOWN(
                        "Unexpected User Exception: " + helperID);
                }
            } catch (RemarshalException remEx) {
                // The retried call's result is returned in place of the failed attempt's.
                return IgetGlobalProperty(Name);
            } catch (UnknownException e) {
                Throwable originalEx = e.originalEx;
                if (originalEx instanceof Error) {
                    throw ((Error) originalEx);
                } else if (originalEx instanceof RuntimeException) {
                    throw ((RuntimeException) originalEx);
                } else {
                    throw e;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            ServantObject servantobject = _servant_preinvoke(
                "IgetGlobalProperty", _opsClass);
            // A null ServantObject restarts the method, and the value of that restarted call is
            // returned.
            if (servantobject == null) {
                return IgetGlobalProperty(Name);
            }
            try {
                IReposBenchmarkOperations servant = (IReposBenchmarkOperations) servantobject.servant;
                BenchProperty[] __result = servant.IgetGlobalProperty(Name);
                return __result;
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    public void IremoveGlobalProperty(String Name, BenchProperty[] propParams)
        throws ICwServerException {

        if (!this._is_local()) {
            InputStream in = null;
            try {
                OutputStream out = this._request("IremoveGlobalProperty", true);
                // The payload has the same shape as IsetGlobalProperty, name then property
                // sequence. Only the operation name differs.
                out.write_string(Name);
                BenchPropertySeqHelper.write(out, propParams);
                in = this._invoke(out);
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                if (id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(in);
                }
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                // Retries the removal with the same name and property array after a remarshal
                // request.
                this.IremoveGlobalProperty(Name, propParams);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            ServantObject so = this._servant_preinvoke("IremoveGlobalProperty", _opsClass);
            if (so == null) {
                this.IremoveGlobalProperty(Name, propParams);
                return;
            }
            try {
                ((IReposBenchmarkOperations) so.servant).IremoveGlobalProperty(Name, propParams);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public void IsetComponentProperty(
        String Name, String componentName, int instance, BenchProperty[] propParams)
        throws ICwServerException {

        if (!this._is_local()) {
            InputStream in = null;
            try {
                // Four arguments go out in a fixed order: benchmark name, component name, instance
                // number and property sequence. For example, ("b1", "c1", 2, props) is encoded as
                // string, string, long, sequence.
                OutputStream out = this._request("IsetComponentProperty", true);
                out.write_string(Name);
                out.write_string(componentName);
                // The instance number is written as an IDL long, so the full 32-bit int range is
                // carried unchanged.
                out.write_long(instance);
                BenchPropertySeqHelper.write(out, propParams);
                in = this._invoke(out);
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                // ICwServerException is the only user exception decoded. Other ids end in UNKNOWN.
                if (id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(in);
                }
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                // All four arguments are re-sent unchanged on retry.
                this.IsetComponentProperty(Name, componentName, instance, propParams);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            ServantObject so = this._servant_preinvoke("IsetComponentProperty", _opsClass);
            if (so == null) {
                this.IsetComponentProperty(Name, componentName, instance, propParams);
                return;
            }
            try {
                ((IReposBenchmarkOperations) so.servant).IsetComponentProperty(Name, componentName, instance, propParams);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public void IremoveComponentProperty(
        String Name, String componentName, int instance, BenchProperty[] propParams)
        throws ICwServerException{

        if (!this._is_local()) {
            InputStream in = null;
            try {
                // The request has the same four-part layout as IsetComponentProperty, and the
                // operation name selects removal instead of setting.
                OutputStream out = this._request("IremoveComponentProperty", true);
                out.write_string(Name);
                out.write_string(componentName);
                out.write_long(instance);
                BenchPropertySeqHelper.write(out, propParams);
                in = this._invoke(out);
            } catch (ApplicationException e) {
                in = e.getInputStream();
                String id = e.getId();
                if (id.equals(ICwServerExceptionHelper.id())) {
                    throw ICwServerExceptionHelper.read(in);
                }
                throw new UNKNOWN("Unexpected User Exception: " + id);
            } catch (RemarshalException e) {
                // Retries with the identical component, instance and property arguments.
                this.IremoveComponentProperty(Name, componentName, instance, propParams);
            } catch (UnknownException e) {
                Throwable ex = e.originalEx;
                if (ex instanceof Error) {
                    throw (Error) ex;
                } else if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else {
                    throw e;
                }
            } finally {
                this._releaseReply(in);
            }
        } else {
            ServantObject so = this._servant_preinvoke("IremoveComponentProperty", _opsClass);
            if (so == null) {
                this.IremoveComponentProperty(Name, componentName, instance, propParams);
                return;
            }
            try {
                ((IReposBenchmarkOperations) so.servant).IremoveComponentProperty(Name, componentName, instance, propParams);
            } finally {
                this._servant_postinvoke(so);
            }
        }
    }

    public PrideTia.BenchProperty[] IgetComponentProperty(String Name,
        String componentName, int instance)
        throws ICwServerNullException {

        if (!_is_local()) {
            InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request(
                    "IgetComponentProperty", true);
                // The component lookup is sent as name, component name and instance, in the same
                // order as the setter and remover.
                _os.write_string(Name);
                _os.write_string(componentName);
                _os.write_long(instance);
                _is = _invoke(_os);
                // The reply is the property sequence for that component instance, decoded into an
                // array.
                return (PrideTia.BenchProperty[]) BenchPropertySeqHelper.read(_is);
            } catch (ApplicationException appEx) {
                _is = appEx.getInputStream();
                String _id = appEx.getId();
                // As in IgetGlobalProperty, only ICwServerNullException is recognized, and every
                // other user exception id becomes UNKNOWN.
                if (_id.equals(ICwServerNullExceptionHelper.id()))
                    throw (ICwServerNullExceptionHelper.read(_is));
                else
                    throw new UNKNOWN(
                        "Unexpected User Exception: " + _id);
            } catch (RemarshalException rmEx) {
                return IgetComponentProperty(Name, componentName, instance);
            } catch (UnknownException e) {
                Throwable originalEx = e.originalEx;
                if (originalEx instanceof Error) {
                    throw ((Error) originalEx);
                } else if (originalEx instanceof RuntimeException) {
                    throw ((RuntimeException) originalEx);
                } else {
                    throw e;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            ServantObject servantobject = _servant_preinvoke(
                "IgetComponentProperty", _opsClass);
            if (servantobject == null) {
                // The restarted call's result is returned when no usable collocated servant is
                // available.
                return IgetComponentProperty(Name, componentName, instance);
            }
            try {
                IReposBenchmarkOperations servant = (IReposBenchmarkOperations) servantobject.servant;
                BenchProperty[] __result = servant.IgetComponentProperty(Name, componentName, instance);
                return __result;
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    public PrideTia.BMBOProperty[] IgetAllBO(String Name) {

        if (!_is_local()) {
            InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request(
                    "IgetAllBO", true);
                // Only the name is sent. IgetAllBO declares no user exception, so any
                // ApplicationException becomes UNKNOWN.
                _os.write_string(Name);
                _is = _invoke(_os);
                // BMBOPropertySeqHelper decodes the length-prefixed BMBOProperty sequence from the
                // reply.
                return (PrideTia.BMBOProperty[]) BMBOPropertySeqHelper.read(_is);
            } catch (ApplicationException appEx) {
                _is = appEx.getInputStream();
                String helperID = appEx.getId();
                throw new UNKNOWN(
                    "Unexpected User Exception: " + helperID);
            } catch (RemarshalException remEx) {
                return IgetAllBO(Name);
            } catch (UnknownException e) {
                Throwable originalEx = e.originalEx;
                if (originalEx instanceof Error) {
                    throw ((Error) originalEx);
                } else if (originalEx instanceof RuntimeException) {
                    throw ((RuntimeException) originalEx);
                } else {
                    throw e;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            ServantObject servantobject = _servant_preinvoke(
                "IgetAllBO", _opsClass);
            if (servantobject == null) {
                // A null ServantObject leads to a fresh call whose array is returned.
                return IgetAllBO(Name);
            }
            try {
                IReposBenchmarkOperations servant = (IReposBenchmarkOperations) servantobject.servant;
                BMBOProperty[] __result = servant.IgetAllBO(Name);
                return __result;
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    public void IsetAllBO(String Name, BMBOProperty[] boParams)
        throws ICwServerException {

        if (!_is_local()) {
            InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request(
                    "IsetAllBO", true);
                _os.write_string(Name);
                // The BMBOProperty array follows the name as a length-prefixed sequence.
                BMBOPropertySeqHelper.write(_os, boParams);
                // The reply to this void operation has no body, and nothing is read from it after
                // _invoke returns.
                _is = _invoke(_os);
            } catch (ApplicationException appEx) {
                _is = appEx.getInputStream();
                String helperID = appEx.getId();
                if (helperID.equals(ICwServerExceptionHelper.id())) {
                    // A server-side ICwServerException is decoded and rethrown with its own type.
                    throw (ICwServerExceptionHelper.read(_is));
                } else {
                    throw new UNKNOWN(
                        "Unexpected User Exception: " + helperID);
                }
            } catch (RemarshalException remEx) {
                // Retries with the same name and array. Afterwards control leaves through finally
                // with a null stream.
                IsetAllBO(Name, boParams);
            } catch (UnknownException e) {
                Throwable originalEx = e.originalEx;
                if (originalEx instanceof Error) {
                    throw ((Error) originalEx);
                } else if (originalEx instanceof RuntimeException) {
                    throw ((RuntimeException) originalEx);
                } else {
                    throw e;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            ServantObject servantobject = _servant_preinvoke(
                "IsetAllBO", _opsClass);
            if (servantobject == null) {
                IsetAllBO(Name, boParams);
                return;
            }
            try {
                IReposBenchmarkOperations servant = (IReposBenchmarkOperations) servantobject.servant;
                servant.IsetAllBO(Name, boParams);
           } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    public void IdeleteBO(String Name, BMBOProperty[] boParams)
        throws ICwServerException {

        if (!_is_local()) {
            InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request(
                    "IdeleteBO", true);
                _os.write_string(Name);
                // Uses the same payload shape as IsetAllBO. The operation name IdeleteBO makes the
                // server treat the array as entries to delete.
                BMBOPropertySeqHelper.write(_os, boParams);
                _is = _invoke(_os);
            } catch (ApplicationException appEx) {
                _is = appEx.getInputStream();
                String helperID = appEx.getId();
                if (helperID.equals(ICwServerExceptionHelper.id())) {
                    throw (ICwServerExceptionHelper.read(_is));
                } else {
                    throw new UNKNOWN(
                        "Unexpected User Exception: " + helperID);
                }
            } catch (RemarshalException remEx) {
                // Re-sends the same deletion request when the ORB asks for remarshalling.
                IdeleteBO(Name, boParams);
            } catch (UnknownException e) {
                Throwable originalEx = e.originalEx;
                if (originalEx instanceof Error) {
                    throw ((Error) originalEx);
                } else if (originalEx instanceof RuntimeException) {
                    throw ((RuntimeException) originalEx);
                } else {
                    throw e;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            ServantObject servantobject = _servant_preinvoke(
                "IdeleteBO", _opsClass);
            if (servantobject == null) {
                IdeleteBO(Name, boParams);
                return;
            }
            try {
                IReposBenchmarkOperations servant = (IReposBenchmarkOperations) servantobject.servant;
                servant.IdeleteBO(Name, boParams);
            }  finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    public void IgenerateWorkload(
        String Name, BenchWorkloadGen[] benchWkldGen)
        throws ICwServerException {

        if (!_is_local()) {
            InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request(
                    "IgenerateWorkload", true);
                _os.write_string(Name);
                // The workload generator descriptors are encoded as one BenchWorkloadGen sequence
                // after the name. The reply carries no result.
                BenchWorkloadGenSeqHelper.write(_os, benchWkldGen);
                _is = _invoke(_os);
            } catch (ApplicationException appEx) {
                _is = appEx.getInputStream();
                String helperID = appEx.getId();
                if (helperID.equals(ICwServerExceptionHelper.id())) {
                    // ICwServerException is the only user exception mapped to a Java type. Others
                    // become UNKNOWN.
                    throw (ICwServerExceptionHelper.read(_is));
                } else {
                    throw new UNKNOWN(
                        "Unexpected User Exception: " + helperID);
                }
            } catch (RemarshalException remEx) {
                // Retries the whole generation request with unchanged arguments.
                IgenerateWorkload(Name, benchWkldGen);
            } catch (UnknownException e) {
                Throwable originalEx = e.originalEx;
                if (originalEx instanceof Error) {
                    throw ((Error) originalEx);
                } else if (originalEx instanceof RuntimeException) {
                    throw ((RuntimeException) originalEx);
                } else {
                    throw e;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            ServantObject servantobject = _servant_preinvoke(
                "IgenerateWorkload", _opsClass);
            if (servantobject == null) {
                IgenerateWorkload(Name, benchWkldGen);
                return;
            }
            try {
                IReposBenchmarkOperations servant = (IReposBenchmarkOperations) servantobject.servant;
                servant.IgenerateWorkload(Name, benchWkldGen);
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    public PrideTia.BenchmarkResultProperty IgetBenchOutputFile(String Name)
        throws ICwServerException {

        if (!_is_local()) {
            InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request(
                    "IgetBenchOutputFile", true);
                _os.write_string(Name);
                _is = _invoke(_os);
                // The reply holds one BenchmarkResultProperty value, not a sequence, and its
                // helper decodes it directly.
                return BenchmarkResultPropertyHelper.read(_is);
            } catch (ApplicationException appEx) {
                _is = appEx.getInputStream();
                String helperID = appEx.getId();
                // A server-side ICwServerException reaches the caller with its own type.
                if (helperID.equals(ICwServerExceptionHelper.id())) {
                    throw (ICwServerExceptionHelper.read(_is));
                } else {
                    throw new UNKNOWN(
                        "Unexpected User Exception: " + helperID);
                }
            } catch (RemarshalException remEx) {
                return IgetBenchOutputFile(Name);
            } catch (UnknownException e) {
                Throwable originalEx = e.originalEx;
                if (originalEx instanceof Error) {
                    throw ((Error) originalEx);
                } else if (originalEx instanceof RuntimeException) {
                    throw ((RuntimeException) originalEx);
                } else {
                    throw e;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            ServantObject servantobject = _servant_preinvoke(
                "IgetBenchOutputFile", _opsClass);
            if (servantobject == null) {
                // When the local servant is unusable, the restarted call's result is returned.
                return IgetBenchOutputFile(Name);
            }
            try {
                IReposBenchmarkOperations servant = (IReposBenchmarkOperations) servantobject.servant;
                BenchmarkResultProperty __result = servant.IgetBenchOutputFile(Name);
                return __result;
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    public void Isave()
        throws ICwServerException {

        if (!_is_local()) {
            InputStream _is = null;
            try {
                // Isave has no arguments, so the request is invoked as soon as it is created.
                // Success or an exception is the only outcome carried back.
                org.omg.CORBA.portable.OutputStream _os = _request(
                    "Isave", true);
                _is = _invoke(_os);
            } catch (ApplicationException appEx) {
                _is = appEx.getInputStream();
                String helperID = appEx.getId();
                if (helperID.equals(ICwServerExceptionHelper.id())) {
                    // Failures reported as ICwServerException are rethrown with their own type,
                    // and any other user exception becomes UNKNOWN.
                    throw (ICwServerExceptionHelper.read(_is));
                } else {
                    throw new UNKNOWN(
                        "Unexpected User Exception: " + helperID);
                }
            } catch (RemarshalException remEx) {
                // Retries the save when the ORB requests remarshalling.
                Isave();
            } catch (UnknownException e) {
                Throwable originalEx = e.originalEx;
                if (originalEx instanceof Error) {
                    throw ((Error) originalEx);
                } else if (originalEx instanceof RuntimeException) {
                    throw ((RuntimeException) originalEx);
                } else {
                    throw e;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            ServantObject servantobject = _servant_preinvoke(
                "Isave", _opsClass);
            if (servantobject == null) {
                // Restarts the call when preinvoke yields no servant. The return prevents a null
                // dereference below.
                Isave();
                return;
            }
            try {
                IReposBenchmarkOperations servant = (IReposBenchmarkOperations) servantobject.servant;
                servant.Isave();
            } finally {
                _servant_postinvoke(servantobject);
            }
        }
    }

    //---------------------Internal Implementations------------------

    public String[] _ids() {
        // Returns a copy so callers cannot change the shared static id array used by every stub
        // instance.
        return (String[]) __ids.clone();
    }

    /**
     * Custom deserialization: the stream holds the stringified object reference produced by
     * writeObject. Turning it back into an object through an ORB and taking that object's delegate
     * rebinds this stub to the same target.
     */
    private void readObject(ObjectInputStream is) {
        try {
            // readUTF pairs with the writeUTF call in writeObject, so both sides exchange the
            // reference string in the same format.
            String str = is.readUTF();

            // ORB.init with null arguments and null properties uses the default ORB configuration
            // to parse the reference string.
            org.omg.CORBA.Object obj = ORB.init(
                (String[]) null, (java.util.Properties) null).string_to_object(str);

            // The stub adopts the parsed reference's delegate rather than the parsed object
            // itself, so this deserialized instance becomes the usable proxy.
            org.omg.CORBA.portable.Delegate delegate =
                ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();

            _set_delegate(delegate);

        } catch (IOException io) { }
    }

    /**
     * Serializes only the stringified IOR of this stub. object_to_string needs a bound delegate,
     * so the stub must have one before it is written.
     */
    private void writeObject(ObjectOutputStream os) {
        try {
            String str = ORB.init(
                (String[]) null, (java.util.Properties) null).object_to_string(this);
            os.writeUTF(str);
        } catch (IOException io) { }
    }

    //---------------------Accessories-------------------------------

    private static Class<?> iReposBenchmarkOperationsClass;
    /**
     * Resolved once while the class initializes. The static field above is still null at that
     * moment, so loadClass always runs and its result is stored in both fields. Every
     * _servant_preinvoke call passes this class as the required servant type.
     */
    public static final Class<?> _opsClass = (iReposBenchmarkOperationsClass == null
    ? (iReposBenchmarkOperationsClass = loadClass("PrideTia.IReposBenchmarkOperations"))
    : iReposBenchmarkOperationsClass);

    /**
     * Loads a class by name for the static initializer above.
     */
    static Class<?> loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // A missing class is rethrown as NoClassDefFoundError, an unchecked Error. The failure
            // therefore surfaces while this stub class initializes, which a static field
            // initializer requires, since it cannot throw checked exceptions.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
