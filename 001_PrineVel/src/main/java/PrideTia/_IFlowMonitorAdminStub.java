/*
 * Client-side CORBA proxy for the IFlowMonitorAdmin interface. Each interface method either sends
 * a request to a remote object through the ORB delegate or, when the object is served in this ORB,
 * calls the servant directly. Every remote call follows one pattern: open a request stream with
 * _request, write the arguments, send it with _invoke, decode the reply, and release the reply
 * stream in finally. User exceptions arrive as ApplicationException and are matched by repository
 * ID, and a RemarshalException makes the method call itself again. The delegate is the state all
 * calls share, so it must be set before any operation runs.
 */
package PrideTia;

public class _IFlowMonitorAdminStub
        extends org.omg.CORBA_2_3.portable.ObjectImpl
        implements PrideTia.IFlowMonitorAdmin {

    /**
     * Repository IDs this stub reports through _ids; it holds one entry, the IDL interface the
     * stub represents.
     */
    private static String[] ids = {"IDL:PrideTia/IFlowMonitorAdmin:1.0"};
    /**
     * Operations interface passed to _servant_preinvoke on the local path, so the servant the ORB
     * returns matches the cast that follows in each method.
     */
    public static final java.lang.Class _opsClass = PrideTia.IFlowMonitorAdminOperations.class;

    /**
     * Creates a stub with no delegate; one must be attached, by _set_delegate or by readObject,
     * before any operation is called.
     */
    public _IFlowMonitorAdminStub() {}

    /**
     * Binds the stub to the ORB delegate that holds its object reference and carries out the
     * remote requests.
     */
    public _IFlowMonitorAdminStub(org.omg.CORBA.portable.Delegate delegate) {
        _set_delegate(delegate);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean IisAvailable() {
        // Remote path: _is_local is false when no servant in this ORB serves the target, so the
        // call has to be marshalled and sent.
        if (!this._is_local()) {
            // Declared outside the try so the finally block can release whichever reply stream was
            // obtained; it stays null if the request fails before any reply exists.
            org.omg.CORBA.portable.InputStream in = null;
            try {
                // The true flag asks for a response, so _invoke waits for the reply instead of
                // sending the request one-way.
                org.omg.CORBA.portable.OutputStream out = _request("IisAvailable", true);
                in =_invoke(out);
                // The reply body holds only the IDL boolean result.
                boolean _result = in.read_boolean();
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                in = ex.getInputStream();
                // This operation declares no user exceptions, so any repository ID arriving here
                // is unexpected and is reported as a CORBA UNKNOWN system exception that carries
                // the ID in its message.
                String _id = ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // The ORB asks for the request to be sent again, for example after a location
                // forward; calling the method again rebuilds and resends it from the start.
                return IisAvailable();
            } catch (org.omg.CORBA.portable.UnknownException ex) {
                // rethrow the wrapped exception if it is unchecked
                Throwable originalEx = ex.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error) originalEx;
                }
                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException) originalEx;
                }
                // A checked original exception cannot be thrown from this signature, so the
                // UnknownException itself, which is unchecked, is rethrown.
                throw ex;
            } finally {
                // Runs on every exit, including the retry and the exception paths, so each attempt
                // hands its reply stream back to the ORB.
                this._releaseReply(in);
            }
        } else {
            // Local path: asks the ORB for the co-located servant; every successful preinvoke must
            // be matched by _servant_postinvoke.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IisAvailable", _opsClass);
            // A null ServantObject means the servant cannot be used locally for this call, so the
            // method is re-entered and _is_local is checked again.
            if (so == null) return IisAvailable();
            PrideTia.IFlowMonitorAdminOperations self = (PrideTia.IFlowMonitorAdminOperations)so.servant;
            try {
                // A direct Java call with no marshalling, so the servant's result and any
                // exception it throws reach the caller unchanged.
                return self.IisAvailable();
            } finally {
                // Ends the local invocation started by _servant_preinvoke, even when the servant
                // throws.
                _servant_postinvoke(so);
            }
        }
    } // end IisAvailable

    /**
     * Same remote and local pattern as IisAvailable, except that this operation also declares
     * ICwServerException as a user exception.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean IisActive() throws ICwServerException {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("IisActive", true);
                in =_invoke(out);
                boolean _result = in.read_boolean();
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                in = ex.getInputStream();
                String _id = ex.getId();
                // Example: a reply whose ID equals ICwServerExceptionHelper.id() is unmarshalled
                // from the same reply stream by the helper and reaches the caller as the checked
                // ICwServerException; any other ID falls through to UNKNOWN.
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                        throw PrideTia.ICwServerExceptionHelper.read(in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                return IisActive();
            } catch (org.omg.CORBA.portable.UnknownException ex) {
                Throwable originalEx = ex.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error) originalEx;
                }
                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException) originalEx;
                }
                throw ex;
            } finally {
                this._releaseReply(in);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IisActive", _opsClass);
            if (so == null) return IisActive();
            PrideTia.IFlowMonitorAdminOperations self = (PrideTia.IFlowMonitorAdminOperations)so.servant;
            try {
                return self.IisActive();
            } finally {
                _servant_postinvoke(so);
            }
        }
    } // end IisActive

    /**
     * Sends one boolean and reads no result, but the request still expects a response, so an
     * ICwServerException raised by the server can come back in the reply.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void IsetIsActive(boolean bIsActive) throws ICwServerException {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("IsetIsActive", true);
                // Arguments are written after _request in IDL declaration order; here there is the
                // single boolean.
                out.write_boolean(bIsActive);
                in = _invoke(out);
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                in = ex.getInputStream();
                String _id = ex.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                        throw PrideTia.ICwServerExceptionHelper.read(in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // There is no value to return: after the retry finishes, control leaves the catch,
                // the finally releases this attempt's reply, and the method ends.
                IsetIsActive(bIsActive);
            } catch (org.omg.CORBA.portable.UnknownException ex) {
                Throwable originalEx = ex.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error) originalEx;
                }
                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException) originalEx;
                }
                throw ex;
            } finally {
                this._releaseReply(in);
            }
        } else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IsetIsActive", _opsClass);
            // For a void operation the local fallback re-enters the method and then returns, since
            // there is no result to pass on.
            if (so == null) {
                IsetIsActive(bIsActive);
                return;
            }
            PrideTia.IFlowMonitorAdminOperations self = (PrideTia.IFlowMonitorAdminOperations)so.servant;
            try {
                self.IsetIsActive(bIsActive);
            } finally {
                _servant_postinvoke(so);
            }
        }
    } // end IsetIsActive

    /**
     * Returns a DataSource decoded from the reply; no user exceptions are declared, so every
     * ApplicationException becomes UNKNOWN.
     */
    @Override
    @SuppressWarnings("deprecation")
    public DataSource IgetDataSource() {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("IgetDataSource", true);
                in =_invoke(out);
                // DataSourceHelper reads the value in the layout the server wrote, so its fields
                // must be read in the same order they were marshalled.
                DataSource _result = DataSourceHelper.read(in);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                in = ex.getInputStream();
                String _id = ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                return IgetDataSource();
            } catch (org.omg.CORBA.portable.UnknownException ex) {
                Throwable originalEx = ex.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error) originalEx;
                }
                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException) originalEx;
                }
                throw ex;
            } finally {
                this._releaseReply(in);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetDataSource", _opsClass);
            // The local path returns the servant's own DataSource object without any marshalling
            // or copying by this stub.
            if (so == null) return IgetDataSource();
            PrideTia.IFlowMonitorAdminOperations self = (PrideTia.IFlowMonitorAdminOperations)so.servant;
            try {
                return self.IgetDataSource();
            } finally {
                _servant_postinvoke(so);
            }
        }
    } // end IgetDataSource

    @Override
    @SuppressWarnings("deprecation")
    public int IgetMaxMonitorQueueDepth() {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("IgetMaxMonitorQueueDepth", true);
                in =_invoke(out);
                // An IDL long is 32 bits and maps to Java int, so read_long returns an int rather
                // than a Java long.
                int _result = in.read_long();
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                in = ex.getInputStream();
                String _id = ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                return IgetMaxMonitorQueueDepth();
            } catch (org.omg.CORBA.portable.UnknownException ex) {
                Throwable originalEx = ex.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error) originalEx;
                }
                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException) originalEx;
                }
                throw ex;
            } finally {
                this._releaseReply(in);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetMaxMonitorQueueDepth", _opsClass);
            if (so == null) return IgetMaxMonitorQueueDepth();
            PrideTia.IFlowMonitorAdminOperations self = (PrideTia.IFlowMonitorAdminOperations)so.servant;
            try {
                return self.IgetMaxMonitorQueueDepth();
            } finally {
                _servant_postinvoke(so);
            }
        }
    } // end IgetMaxMonitorQueueDepth

    /**
     * This stub does no checking of nMax itself; it only marshals the value and maps an
     * ICwServerException reply back to the caller.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void IsetMaxMonitorQueueDepth(int nMax) throws ICwServerException {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("IsetMaxMonitorQueueDepth", true);
                // nMax travels as a 32-bit IDL long; for example 500 is written as a four-byte
                // integer, and any Java int fits without loss.
                out.write_long(nMax);
                in = _invoke(out);
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                in = ex.getInputStream();
                String _id = ex.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                        throw PrideTia.ICwServerExceptionHelper.read(in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                IsetMaxMonitorQueueDepth(nMax);
            } catch (org.omg.CORBA.portable.UnknownException ex) {
                Throwable originalEx = ex.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error) originalEx;
                }
                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException) originalEx;
                }
                throw ex;
            } finally {
                this._releaseReply(in);
            }
        } else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IsetMaxMonitorQueueDepth", _opsClass);
            // When no local servant is available, the method is re-entered with the same nMax and
            // returns once that call completes.
            if (so == null) {
                IsetMaxMonitorQueueDepth(nMax);
                return;
            }
            PrideTia.IFlowMonitorAdminOperations self = (PrideTia.IFlowMonitorAdminOperations)so.servant;
            try {
                self.IsetMaxMonitorQueueDepth(nMax);
            } finally {
                _servant_postinvoke(so);
            }
        }
    } // end IsetMaxMonitorQueueDepth

    @Override
    @SuppressWarnings("deprecation")
    public String IgetErrorLog() {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("IgetErrorLog", true);
                in =_invoke(out);
                // The log comes back as an IDL wstring, so it must be read with read_wstring;
                // read_string would not decode the wide-string encoding.
                String _result = in.read_wstring();
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                in = ex.getInputStream();
                String _id = ex.getId();
                // No user exceptions are declared for fetching the log, so any
                // ApplicationException is reported as UNKNOWN with its repository ID.
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                return IgetErrorLog();
            } catch (org.omg.CORBA.portable.UnknownException ex) {
                Throwable originalEx = ex.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error) originalEx;
                }
                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException) originalEx;
                }
                throw ex;
            } finally {
                this._releaseReply(in);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetErrorLog", _opsClass);
            if (so == null) return IgetErrorLog();
            PrideTia.IFlowMonitorAdminOperations self = (PrideTia.IFlowMonitorAdminOperations)so.servant;
            try {
                return self.IgetErrorLog();
            } finally {
                _servant_postinvoke(so);
            }
        }
    } // end IgetErrorLog

    @Override
    @SuppressWarnings("deprecation")
    public void IaddCollaboration(String wsDN) throws ICwServerException {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("IaddCollaboration", true);
                // wsDN is sent as a narrow IDL string with write_string, not as a wstring, so the
                // server must read it with the matching narrow-string call.
                out.write_string(wsDN);
                in = _invoke(out);
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                in = ex.getInputStream();
                String _id = ex.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                        throw PrideTia.ICwServerExceptionHelper.read(in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // The retry resends the same wsDN in a freshly built request.
                IaddCollaboration(wsDN);
            } catch (org.omg.CORBA.portable.UnknownException ex) {
                Throwable originalEx = ex.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error) originalEx;
                }
                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException) originalEx;
                }
                throw ex;
            } finally {
                this._releaseReply(in);
            }
        } else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IaddCollaboration", _opsClass);
            if (so == null) {
                IaddCollaboration(wsDN);
                return;
            }
            PrideTia.IFlowMonitorAdminOperations self = (PrideTia.IFlowMonitorAdminOperations)so.servant;
            try {
                self.IaddCollaboration(wsDN);
            } finally {
                _servant_postinvoke(so);
            }
        }
    } // end IaddCollaboration

    /**
     * Mirrors IaddCollaboration: the same single string argument and the same ICwServerException
     * mapping, with a different operation name and servant method.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void IremoveCollaboration(String wsDN) throws ICwServerException {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("IremoveCollaboration", true);
                out.write_string(wsDN);
                in = _invoke(out);
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                in = ex.getInputStream();
                String _id = ex.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                        throw PrideTia.ICwServerExceptionHelper.read(in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                IremoveCollaboration(wsDN);
            } catch (org.omg.CORBA.portable.UnknownException ex) {
                Throwable originalEx = ex.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error) originalEx;
                }
                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException) originalEx;
                }
                throw ex;
            } finally {
                this._releaseReply(in);
            }
        } else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IremoveCollaboration", _opsClass);
            if (so == null) {
                IremoveCollaboration(wsDN);
                return;
            }
            PrideTia.IFlowMonitorAdminOperations self = (PrideTia.IFlowMonitorAdminOperations)so.servant;
            try {
                self.IremoveCollaboration(wsDN);
            } finally {
                _servant_postinvoke(so);
            }
        }
    } // end IremoveCollaboration

    /**
     * Returns the monitored collaboration names as an array and, unlike IgetDataSource or
     * IgetErrorLog, can also fail with ICwServerException.
     */
    @Override
    @SuppressWarnings("deprecation")
    public String[] IlistMonitoredCollaborations() throws ICwServerException {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("IlistMonitoredCollaborations", true);
                in =_invoke(out);
                // StringArrayHelper decodes the array from the reply; its layout must match what
                // the server wrote.
                String[] _result = StringArrayHelper.read(in);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                in = ex.getInputStream();
                String _id = ex.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                        throw PrideTia.ICwServerExceptionHelper.read(in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                return IlistMonitoredCollaborations();
            } catch (org.omg.CORBA.portable.UnknownException ex) {
                Throwable originalEx = ex.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error) originalEx;
                }
                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException) originalEx;
                }
                throw ex;
            } finally {
                this._releaseReply(in);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IlistMonitoredCollaborations", _opsClass);
            if (so == null) return IlistMonitoredCollaborations();
            PrideTia.IFlowMonitorAdminOperations self = (PrideTia.IFlowMonitorAdminOperations)so.servant;
            try {
                return self.IlistMonitoredCollaborations();
            } finally {
                _servant_postinvoke(so);
            }
        }
    } // end IlistMonitoredCollaborations

    @Override
    @SuppressWarnings("deprecation")
    public IComponentFlowDescriptor[] IgetCollaborationFlowDescriptors() throws ICwServerException {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("IgetCollaborationFlowDescriptors", true);
                in =_invoke(out);
                // FlowDescriptorArrayHelper turns the reply into an IComponentFlowDescriptor
                // array; on the local path the servant's array is returned directly without this
                // decoding.
                IComponentFlowDescriptor[] _result = FlowDescriptorArrayHelper.read(in);
                return _result;
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                in = ex.getInputStream();
                String _id = ex.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                        throw PrideTia.ICwServerExceptionHelper.read(in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                return IgetCollaborationFlowDescriptors();
            } catch (org.omg.CORBA.portable.UnknownException ex) {
                Throwable originalEx = ex.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error) originalEx;
                }
                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException) originalEx;
                }
                throw ex;
            } finally {
                this._releaseReply(in);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetCollaborationFlowDescriptors", _opsClass);
            if (so == null) return IgetCollaborationFlowDescriptors();
            PrideTia.IFlowMonitorAdminOperations self = (PrideTia.IFlowMonitorAdminOperations)so.servant;
            try {
                return self.IgetCollaborationFlowDescriptors();
            } finally {
                _servant_postinvoke(so);
            }
        }
    } // end IgetCollaborationFlowDescriptors

    @Override
    public String[] _ids() {
          // Returns a clone, so a caller that changes the returned array cannot alter the static
          // ids shared by all instances of this stub.
          return (String[]) ids.clone();
    }

    /**
     * Java deserialization hook: rebuilds the stub from the stringified object reference written
     * by writeObject and adopts the delegate of the newly resolved reference.
     */
    private void readObject(java.io.ObjectInputStream s) {
        try {
            String str = s.readUTF();
            org.omg.CORBA.Object oRef;
            // ORB.init with no arguments or properties gives an ORB with default configuration,
            // which is used here to parse the reference string.
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null, null);
            oRef = orb.string_to_object(str);
            // The resolved reference is cast to ObjectImpl so its delegate can be taken over; this
            // stub then routes its calls through that delegate.
            org.omg.CORBA.portable.Delegate theDelegate = ((org.omg.CORBA.portable.ObjectImpl) oRef)._get_delegate();
            _set_delegate(theDelegate);
        } catch (java.io.IOException e) {}
    } // end readObject

    /**
     * Java serialization hook: writes the reference as one UTF string from object_to_string, the
     * form that readObject parses back.
     */
    private void writeObject(java.io.ObjectOutputStream s) {
        try {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null, null);
            String str = orb.object_to_string(this);
            s.writeUTF(str);
        }
        catch (java.io.IOException e) {}
    } // end writeObject

} // end _IFlowMonitorAdminStub
