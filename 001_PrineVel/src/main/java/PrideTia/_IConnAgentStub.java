/*
 * Client-side proxy for the PrideTia IConnAgent interface. Each operation either marshals its
 * arguments into a two-way ORB request, or, when the target object lives in the same ORB, calls
 * the servant directly. Remote calls write parameters to an output stream in declaration order and
 * block in _invoke for the reply. They then read the return value, followed by any inout or out
 * holder values, and always release the reply stream in finally. Declared user exceptions are
 * rebuilt through their helpers, any other user exception becomes CORBA UNKNOWN, and a
 * RemarshalException makes the method call itself again with the same arguments. The only
 * per-instance state is the inherited delegate, which is set by a constructor or rebuilt by
 * readObject.
 */
package PrideTia;

/**
 * Extends the CORBA 2.3 ObjectImpl, so _request, _invoke, _releaseReply, _is_local and the servant
 * hooks all forward to the installed delegate. Those inherited methods raise BAD_OPERATION while
 * no delegate is set.
 */
public class _IConnAgentStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements PrideTia.IConnAgent {

    /**
     * Leaves the delegate unset, so the proxy cannot make calls until _set_delegate runs, as
     * readObject does after deserialization.
     */
    public _IConnAgentStub() {
    }

    /**
     * Binds this proxy to an existing delegate, which then decides for every call whether it goes
     * over the wire or to a co-located servant.
     */
    public _IConnAgentStub(org.omg.CORBA.portable.Delegate delegate) {
        _set_delegate(delegate);
    }

    /**
     * Takes no arguments and returns nothing, so a normal reply has an empty body; success means
     * only that _invoke returned without throwing. Every operation below repeats this shape: try
     * the remote branch or the local branch, map reply exceptions, retry on remarshal, and release
     * the reply in finally. Only the marshalled values, the result read and the declared exception
     * ids differ.
     */
    public void testAlive() {
        // _is_local asks the delegate whether the servant is hosted in this ORB; true selects
        // direct dispatch below, false selects marshalling.
        if (! _is_local()) {
            // Declared outside the try so that finally can release whichever reply stream was
            // obtained, from a normal reply or from an ApplicationException. It stays null when
            // _invoke throws anything else, and _releaseReply then receives null.
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                // The true flag asks for a reply, making this a synchronous two-way call even
                // though no data comes back. The operation name must match the server's operation
                // name exactly, character for character.
                org.omg.CORBA.portable.OutputStream _os = _request("testAlive", true);
                _is = _invoke(_os);
                // Returning inside the try still runs finally, so a successful call's reply stream
                // is released before control leaves the method.
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                // Storing the exception's stream in _is lets finally release it, even though
                // nothing is read from it here.
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                // This operation declares no user exceptions, so any repository id the server
                // reports is folded into the UNKNOWN system exception, with the id kept in the
                // message.
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                // The ORB signals that the request must be rebuilt, typically after a location
                // forward. Calling the method again reruns the whole path against the delegate's
                // updated target. Because the method returns void, control falls out of the catch
                // once the retry completes.
                testAlive(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                // originalEx is the non-CORBA throwable that the ORB wrapped when the servant
                // raised it.
                java.lang.Throwable _t = _ue.originalEx;
                // Error and RuntimeException need no throws clause, so they are rethrown as their
                // own class. For example, a NullPointerException raised in the servant reaches the
                // caller as a NullPointerException.
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    // A checked throwable cannot be rethrown from a method that does not declare
                    // it, so it stays wrapped in the UnknownException.
                    throw _ue;
                }
            } finally {
                // Runs on success, on failure and after a retry. During a retry the nested call
                // has already released its own stream, and _is here is still null because _invoke
                // threw before assigning it.
                _releaseReply(_is);
            }
        } else {
            // _servant_preinvoke returns the co-located servant wrapped in a ServantObject,
            // checked against _opsClass; a null result means the servant cannot be used directly
            // for this call.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("testAlive", _opsClass);
            if (_so == null) {
                // On null the method calls itself again. That call re-tests _is_local and may now
                // take the marshalling branch instead.
                testAlive(               );
                return;
            }
            // The cast is valid because preinvoke matched the servant against _opsClass, which is
            // IConnAgentOperations.
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            // The local branch has no catch clauses, so a servant exception reaches the caller
            // unchanged and is never mapped to UNKNOWN.
            try {
                _localServant.testAlive(               );
            } finally {
                // Each non-null preinvoke result must be paired with exactly one postinvoke.
                // Running it in finally guarantees that pairing even when the servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends one int as an IDL long, which is 32 bits with the same range as Java int, so every int
     * value arrives unchanged. No reply body is read.
     */
    public void IinitDone(int first) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IinitDone", true);
                // For IinitDone(5) the request body is the single 32-bit value 5; the server reads
                // it by position.
                _os.write_long(first);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                // The retry re-marshals the same argument into a brand-new request stream rather
                // than reusing the old one.
                IinitDone(        first);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IinitDone", _opsClass);
            if (_so == null) {
                IinitDone(               first);
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                // In the co-located case the int is passed by value, with no encoding step at all.
                _localServant.IinitDone(               first);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * A no-argument, no-result operation with the same error mapping as testAlive. It returns only
     * after the server has sent its reply, not when the request is merely queued.
     */
    public void Isuspend() {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("Isuspend", true);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                // Retry with no arguments; the rebuilt request is identical apart from its target.
                Isuspend(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Isuspend", _opsClass);
            if (_so == null) {
                Isuspend(               );
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.Isuspend(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Identical on the wire to Isuspend except for the operation name. Because each call blocks
     * until its reply arrives, a single thread's Isuspend and Iresume calls reach the server in
     * the order they were made.
     */
    public void Iresume() {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("Iresume", true);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                Iresume(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Iresume", _opsClass);
            if (_so == null) {
                Iresume(               );
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.Iresume(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same no-argument, no-result pattern. A server-side user exception here can only surface as
     * UNKNOWN, because nothing is declared.
     */
    public void Ideactivate() {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("Ideactivate", true);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                Ideactivate(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Ideactivate", _opsClass);
            if (_so == null) {
                Ideactivate(               );
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.Ideactivate(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same request shape as Ideactivate; only the operation name string sent to the server
     * differs.
     */
    public void Iactivate() {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("Iactivate", true);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                Iactivate(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Iactivate", _opsClass);
            if (_so == null) {
                Iactivate(               );
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.Iactivate(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Still a two-way call: the caller waits for the server's reply before this method returns,
     * and it does not return early.
     */
    public void IshutdownImmediate() {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IshutdownImmediate", true);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                IshutdownImmediate(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IshutdownImmediate", _opsClass);
            if (_so == null) {
                IshutdownImmediate(               );
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.IshutdownImmediate(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Unlike the earlier no-argument operations, this one declares ICwServerException. An
     * ApplicationException carrying that type's repository id is rebuilt as the typed exception
     * instead of becoming UNKNOWN.
     */
    public void Iterminate()
            throws PrideTia.ICwServerException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("Iterminate", true);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                // The comparison is exact string equality against the helper's repository id; any
                // other id, even that of a related exception type, falls through to UNKNOWN.
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                    // read consumes the exception body from the reply stream; finally still
                    // releases that stream after the throw.
                    throw PrideTia.ICwServerExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                Iterminate(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Iterminate", _opsClass);
            if (_so == null) {
                // The fallback call keeps the declared ICwServerException, so the caller sees the
                // same exception contract whichever branch the retry takes.
                Iterminate(               );
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.Iterminate(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends a single narrow string via write_string. It is encoded in the connection's narrow
     * character set, unlike the wstring values used by IupdateConfigProperty and the fifth holder
     * of the post calls.
     */
    public void IpostNewSubBOSpec(String first) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IpostNewSubBOSpec", true);
                // Writing the argument after _request and before _invoke is required; once _invoke
                // runs, the request body is closed.
                _os.write_string(first);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                IpostNewSubBOSpec(        first);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IpostNewSubBOSpec", _opsClass);
            if (_so == null) {
                IpostNewSubBOSpec(               first);
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.IpostNewSubBOSpec(               first);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Marshals two strings and then an int. IpostNewSub("A","B",3) sends "A", then "B", then the
     * 32-bit value 3. Reordering these writes would make the server read a string where it expects
     * a long.
     */
    public void IpostNewSub(String first, String second, int third) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IpostNewSub", true);
                _os.write_string(first);
                _os.write_string(second);
                _os.write_long(third);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                // The retry passes all three arguments again in the same order.
                IpostNewSub(        first,         second,         third);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IpostNewSub", _opsClass);
            if (_so == null) {
                // Falls back to a fresh call with the same arguments when the co-located servant
                // cannot be used.
                IpostNewSub(               first,		second,		third);
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.IpostNewSub(               first,		second,		third);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Four input parameters: two narrow strings followed by two 32-bit ints. Data flows only
     * toward the server, and the reply body is ignored.
     */
    public void IpostUpdateSub(String first, String second, int third, int fourth) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IpostUpdateSub", true);
                _os.write_string(first);
                _os.write_string(second);
                // The two ints are written after both strings; the server side reads them in this
                // exact sequence.
                _os.write_long(third);
                _os.write_long(fourth);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                IpostUpdateSub(        first,         second,         third,         fourth);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IpostUpdateSub", _opsClass);
            if (_so == null) {
                IpostUpdateSub(  first, second, third, fourth);
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.IpostUpdateSub(  first, second, third, fourth);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Three narrow strings written in declaration order. The server tells them apart only by
     * position, so IcancelSub(x,y,z) and IcancelSub(y,x,z) are different requests.
     */
    public void IcancelSub(String first, String second, String third) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IcancelSub", true);
                _os.write_string(first);
                _os.write_string(second);
                _os.write_string(third);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                IcancelSub(        first,         second,         third);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcancelSub", _opsClass);
            if (_so == null) {
                IcancelSub(     first,     second,     third);
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.IcancelSub(     first,     second,     third);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The first and fifth parameters are inout holders. Their current values are sent, and after
     * the reply their value fields are replaced with what the server returned. The int result
     * comes back as the method's return value.
     */
    public int InewpostBusObj(PrideTia.listByteArrayHolder first, String second, boolean third, String fourth, org.omg.CORBA.StringHolder fifth) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("InewpostBusObj", true);
                // Dereferencing first.value means a null holder fails with NullPointerException,
                // which is not caught here, before anything is sent.
                PrideTia.listByteArrayHelper.write(_os,first.value);
                _os.write_string(second);
                // The boolean sits between the two narrow strings on the wire, so the server's
                // read order must match string, boolean, string.
                _os.write_boolean(third);
                _os.write_string(fourth);
                // fifth travels as a wide string in both directions, unlike second and fourth,
                // which are narrow strings.
                _os.write_wstring(fifth.value);
                _is = _invoke(_os);
                // The reply order is fixed: return value first, then the inout values in parameter
                // order. The int must therefore be read before the list and the wide string.
                int _retVal = _is.read_long();
                // The holder's value is replaced, not merged, with the list the server sent back.
                first.value = PrideTia.listByteArrayHelper.read(_is);
                fifth.value = _is.read_wstring();
                // Returned only after both holders are updated, so a caller that sees the result
                // also sees the new holder values.
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                // The retry reuses the same holder objects. Their values are still the caller's
                // originals, because RemarshalException comes from _invoke before any reply value
                // is read.
                return InewpostBusObj(        first,         second,         third,         fourth,         fifth);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("InewpostBusObj", _opsClass);
            if (_so == null) {
                return InewpostBusObj(first, second, third, fourth, fifth);

            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                // The co-located call hands the caller's own holders to the servant, which updates
                // them in place with no intermediate copy. IgetStatus below behaves differently.
                return _localServant.InewpostBusObj(first, second, third, fourth, fifth);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same wire layout as InewpostBusObj, except that the first holder carries a single byte array
     * through byteArrayHelper instead of a list of arrays.
     */
    public int IpostBusObj(PrideTia.byteArrayHolder first, String second, boolean third, String fourth, org.omg.CORBA.StringHolder fifth) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IpostBusObj", true);
                // The byte array is marshalled from the holder's current value, so the holder must
                // be non-null even if its contents are ignored by the server.
                PrideTia.byteArrayHelper.write(_os,first.value);
                _os.write_string(second);
                _os.write_boolean(third);
                _os.write_string(fourth);
                _os.write_wstring(fifth.value);
                _is = _invoke(_os);
                int _retVal = _is.read_long();
                // After the reply, first.value points to a newly read array; any reference the
                // caller kept to the old array still sees the old bytes.
                first.value = PrideTia.byteArrayHelper.read(_is);
                fifth.value = _is.read_wstring();
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IpostBusObj(        first,         second,         third,         fourth,         fifth);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IpostBusObj", _opsClass);
            if (_so == null) {
                return IpostBusObj(first, second, third, fourth, fifth);

            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return     _localServant.IpostBusObj(     first,     second,     third,     fourth,     fifth);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Two out holders and no input values: the request body is empty and the reply carries two
     * 32-bit ints. For example, a reply of 3 then 7 leaves first.value at 3 and second.value at 7.
     * The holders' previous values are never sent.
     */
    public void IgetStatus(org.omg.CORBA.IntHolder first, org.omg.CORBA.IntHolder second) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IgetStatus", true);
                _is = _invoke(_os);
                // The read order matches the parameter order; swapping these two lines would swap
                // the values the caller sees.
                first.value = _is.read_long();
                second.value = _is.read_long();
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                IgetStatus(        first,         second);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetStatus", _opsClass);
            if (_so == null) {
                IgetStatus(        first,         second);
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                // Fresh holders are handed to the servant, and the caller's holders are written
                // only after the servant returns normally. If the servant throws, the caller's
                // holders keep their old values, unlike InewpostBusObj, which shares the caller's
                // holders.
                org.omg.CORBA.IntHolder otherFirst_ = new org.omg.CORBA.IntHolder();
                org.omg.CORBA.IntHolder otherSecond_ = new org.omg.CORBA.IntHolder();
                _localServant.IgetStatus(               otherFirst_,        otherSecond_);
                first.value = otherFirst_.value;
                second.value = otherSecond_.value;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns an object reference decoded from the reply by IConnAgentApplicationSessionHelper. A
     * declared ICwServerException is rethrown as that type.
     */
    public PrideTia.IConnAgentApplicationSession IgetApplicationSession()
            throws PrideTia.ICwServerException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IgetApplicationSession", true);
                _is = _invoke(_os);
                // The whole reply body is this one reference; no other value follows it.
                PrideTia.IConnAgentApplicationSession _retVal = PrideTia.IConnAgentApplicationSessionHelper.read(_is);
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                    throw PrideTia.ICwServerExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IgetApplicationSession(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetApplicationSession", _opsClass);
            if (_so == null) {
                // The value from the repeated call is passed straight through, whichever branch
                // that call ends up taking.
                return IgetApplicationSession(               );
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                // The return expression is evaluated before finally runs, so postinvoke cannot
                // alter the session already obtained from the servant.
                return _localServant.IgetApplicationSession(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Two narrow strings, sent in order, with nothing read back.
     */
    public void IupdateConfigProp(String first, String second) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IupdateConfigProp", true);
                _os.write_string(first);
                _os.write_string(second);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                IupdateConfigProp(        first,         second);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IupdateConfigProp", _opsClass);
            if (_so == null) {
                IupdateConfigProp(       first,         second);
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.IupdateConfigProp(       first,         second);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Differs from IupdateConfigProp only in sending the second argument with write_wstring, so it
     * can carry characters beyond the narrow character set. The first argument stays narrow.
     */
    public void IupdateConfigProperty(String first, String second) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IupdateConfigProperty", true);
                _os.write_string(first);
                // Mixing widths in one request is allowed; each value is encoded according to its
                // own write call.
                _os.write_wstring(second);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                IupdateConfigProperty(        first,         second);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IupdateConfigProperty", _opsClass);
            if (_so == null) {
                IupdateConfigProperty(       first,         second);
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.IupdateConfigProperty(       first,         second);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The key goes out as a narrow string and the result comes back as a wide string. The read
     * call must stay read_wstring to match how this reply body is encoded.
     */
    public String IgetConfigProp(String first) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IgetConfigProp", true);
                _os.write_string(first);
                _is = _invoke(_os);
                // The result is read only after _invoke, because the reply stream does not exist
                // until the server answers.
                String _retVal = _is.read_wstring();
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IgetConfigProp(        first);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetConfigProp", _opsClass);
            if (_so == null) {
                return IgetConfigProp(       first);
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.IgetConfigProp(       first);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Single narrow string in, nothing out, and no declared user exceptions.
     */
    public void IdeleteConfigProp(String first) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IdeleteConfigProp", true);
                _os.write_string(first);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                IdeleteConfigProp(        first);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IdeleteConfigProp", _opsClass);
            if (_so == null) {
                IdeleteConfigProp(first);
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.IdeleteConfigProp(       first);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * No arguments and no result, but declares ICwServerException, which is mapped back from the
     * reply the same way as in Iterminate.
     */
    public void ImaintainAgentConnection()
            throws PrideTia.ICwServerException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("ImaintainAgentConnection", true);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                    throw PrideTia.ICwServerExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                ImaintainAgentConnection(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("ImaintainAgentConnection", _opsClass);
            if (_so == null) {
                ImaintainAgentConnection(               );
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.ImaintainAgentConnection(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The reply holds a sequence that AgentSubInfoArrayHelper decodes into an array of
     * AgentSubInfo. A declared ICwServerException is rebuilt before any array is read.
     */
    public PrideTia.AgentSubInfo[] IgetAllSubscriptions()
            throws PrideTia.ICwServerException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IgetAllSubscriptions", true);
                _is = _invoke(_os);
                // The array is materialized fully from the reply before return, so it stays usable
                // after finally releases the stream.
                PrideTia.AgentSubInfo[] _retVal = PrideTia.AgentSubInfoArrayHelper.read(_is);
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                    throw PrideTia.ICwServerExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IgetAllSubscriptions(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAllSubscriptions", _opsClass);
            if (_so == null) {
                return IgetAllSubscriptions(               );
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.IgetAllSubscriptions(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the 32-bit int from the reply. With no declared user exceptions, every
     * ApplicationException becomes UNKNOWN.
     */
    public int IPoll() {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IPoll", true);
                _is = _invoke(_os);
                // read_long yields a Java int; IDL long never exceeds int range, so no narrowing
                // happens here.
                int _retVal = _is.read_long();
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IPoll(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IPoll", _opsClass);
            if (_so == null) {
                return IPoll(               );
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.IPoll(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Declares ICwServerNullException rather than ICwServerException, so only that id is rebuilt.
     * An ICwServerException sent by the server for this operation would surface here as UNKNOWN.
     */
    public PrideTia.IControllerWrapper IgetSlaveController(String first)
            throws PrideTia.ICwServerNullException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IgetSlaveController", true);
                _os.write_string(first);
                _is = _invoke(_os);
                // The reply carries one object reference, which is decoded through
                // IControllerWrapperHelper.
                PrideTia.IControllerWrapper _retVal = PrideTia.IControllerWrapperHelper.read(_is);
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                if (_id.equals(PrideTia.ICwServerNullExceptionHelper.id())) {
                    throw PrideTia.ICwServerNullExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IgetSlaveController(        first);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetSlaveController", _opsClass);
            if (_so == null) {
                return IgetSlaveController(       first);
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.IgetSlaveController(       first);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends a single IDL char, which is a narrow one-character value rather than a wchar.
     */
    public void IsendPollKey(char first) {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IsendPollKey", true);
                // write_char places exactly one character in the request; the method has no string
                // or length prefix.
                _os.write_char(first);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                IsendPollKey(        first);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsendPollKey", _opsClass);
            if (_so == null) {
                IsendPollKey(       first);
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.IsendPollKey(       first);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns raw bytes decoded by IByteArrayHelper. The proxy does not interpret them, so any
     * structure inside is up to the caller.
     */
    public byte[] IgetSerializedAgentMonitors()
            throws PrideTia.ICwServerException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IgetSerializedAgentMonitors", true);
                _is = _invoke(_os);
                byte[] _retVal = PrideTia.IByteArrayHelper.read(_is);
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                    throw PrideTia.ICwServerExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IgetSerializedAgentMonitors(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetSerializedAgentMonitors", _opsClass);
            if (_so == null) {
                return IgetSerializedAgentMonitors(               );
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.IgetSerializedAgentMonitors(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The return type is perfMonitorInfo[], but the reply is read through
     * AgentSubMonitorInfoArrayHelper. The assignment compiles only because that helper's read
     * returns perfMonitorInfo[].
     */
    public PrideTia.perfMonitorInfo[] IgetSerializedAgentPerfMonitors()
            throws PrideTia.ICwServerException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IgetSerializedAgentPerfMonitors", true);
                _is = _invoke(_os);
                PrideTia.perfMonitorInfo[] _retVal = PrideTia.AgentSubMonitorInfoArrayHelper.read(_is);
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                    throw PrideTia.ICwServerExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IgetSerializedAgentPerfMonitors(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetSerializedAgentPerfMonitors", _opsClass);
            if (_so == null) {
                return IgetSerializedAgentPerfMonitors(               );
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.IgetSerializedAgentPerfMonitors(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Byte array in, nothing out. The remote path sends a copy of the bytes, whereas the
     * co-located call passes the same array object, so changes the servant makes to its contents
     * become visible to the caller.
     */
    public void IupdateResources(byte[] first)
            throws PrideTia.ICwServerException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IupdateResources", true);
                // The array is written with IByteArrayHelper, the same helper that
                // IgetSerializedAgentMonitors uses to read its result.
                PrideTia.IByteArrayHelper.write(_os,first);
                _is = _invoke(_os);
                return;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                    throw PrideTia.ICwServerExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                IupdateResources(        first);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IupdateResources", _opsClass);
            if (_so == null) {
                IupdateResources(       first);
                return;
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                _localServant.IupdateResources(       first);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The result is a reference of a type from the GalnoBex package, read with that package's
     * helper.
     */
    public GalnoBex.ItIProcessTestDriver ItIgetProcessTestDriver()
            throws PrideTia.ICwServerNullException {
        // Declares only ICwServerNullException, and the reply body is a single object reference.
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("ItIgetProcessTestDriver", true);
                _is = _invoke(_os);
                GalnoBex.ItIProcessTestDriver _retVal = GalnoBex.ItIProcessTestDriverHelper.read(_is);
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                if (_id.equals(PrideTia.ICwServerNullExceptionHelper.id())) {
                    throw PrideTia.ICwServerNullExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return ItIgetProcessTestDriver(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("ItIgetProcessTestDriver", _opsClass);
            if (_so == null) {
                return ItIgetProcessTestDriver(               );
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.ItIgetProcessTestDriver(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The result is read with read_string, as a narrow string, unlike IgetConfigProp's wide
     * result.
     */
    public String IgetAgentSlaveName()
            throws PrideTia.ICwServerException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IgetAgentSlaveName", true);
                _is = _invoke(_os);
                String _retVal = _is.read_string();
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                    throw PrideTia.ICwServerExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IgetAgentSlaveName(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAgentSlaveName", _opsClass);
            if (_so == null) {
                return IgetAgentSlaveName(               );
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.IgetAgentSlaveName(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Narrow string in and narrow string out, with ICwServerException as the only typed failure.
     */
    public String IgetResourceClassName(String first)
            throws PrideTia.ICwServerException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IgetResourceClassName", true);
                _os.write_string(first);
                _is = _invoke(_os);
                String _retVal = _is.read_string();
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                    throw PrideTia.ICwServerExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IgetResourceClassName(        first);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetResourceClassName", _opsClass);
            if (_so == null) {
                return IgetResourceClassName(       first);
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.IgetResourceClassName(       first);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Declares two user exceptions and returns a 32-bit int. Each declared id gets its own helper,
     * and any other id still becomes UNKNOWN.
     */
    public int IgetCurrentRestartRetryNumber(String first)
            throws PrideTia.ICwServerNullException, PrideTia.ICwServerException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IgetCurrentRestartRetryNumber", true);
                _os.write_string(first);
                _is = _invoke(_os);
                int _retVal = _is.read_long();
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                // The ids are tested in order: ICwServerNullException first, then
                // ICwServerException. Each branch reads the body with the helper that matches the
                // id.
                if (_id.equals(PrideTia.ICwServerNullExceptionHelper.id())) {
                    throw PrideTia.ICwServerNullExceptionHelper.read(_is);
                }
                else if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                    throw PrideTia.ICwServerExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IgetCurrentRestartRetryNumber(        first);

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetCurrentRestartRetryNumber", _opsClass);
            if (_so == null) {
                return IgetCurrentRestartRetryNumber(       first);
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.IgetCurrentRestartRetryNumber(       first);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the boolean from the reply and declares no user exceptions.
     */
    public boolean IcheckIfAnySubscriptionsWereObtained() {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IcheckIfAnySubscriptionsWereObtained", true);
                _is = _invoke(_os);
                // An IDL boolean occupies one octet on the wire and maps directly to a Java
                // boolean.
                boolean _retVal = _is.read_boolean();
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IcheckIfAnySubscriptionsWereObtained(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcheckIfAnySubscriptionsWereObtained", _opsClass);
            if (_so == null) {
                return IcheckIfAnySubscriptionsWereObtained(               );
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.IcheckIfAnySubscriptionsWereObtained(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Boolean result like the previous operation, but with ICwServerException declared and rebuilt
     * from the reply.
     */
    public boolean IcheckIfRequestProcessedDuringMetadataSync()
            throws PrideTia.ICwServerException {
        if (! _is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("IcheckIfRequestProcessedDuringMetadataSync", true);
                _is = _invoke(_os);
                boolean _retVal = _is.read_boolean();
                return _retVal;
            } catch (org.omg.CORBA.portable.ApplicationException _fe) {
                _is = _fe.getInputStream();
                String _id = _fe.getId();
                if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
                    throw PrideTia.ICwServerExceptionHelper.read(_is);
                } else {
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
                }
            } catch (org.omg.CORBA.portable.RemarshalException _re) {
                return IcheckIfRequestProcessedDuringMetadataSync(        );

            } catch (org.omg.CORBA.portable.UnknownException _ue) {
                java.lang.Throwable _t = _ue.originalEx;
                if (_t instanceof java.lang.Error) {
                    throw (java.lang.Error)_t;
                } else if (_t instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)_t;
                } else {
                    throw _ue;
                }
            } finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcheckIfRequestProcessedDuringMetadataSync", _opsClass);
            if (_so == null) {
                return IcheckIfRequestProcessedDuringMetadataSync(               );
            }
            PrideTia.IConnAgentOperations _localServant = (PrideTia.IConnAgentOperations)_so.servant;

            try {
                return _localServant.IcheckIfRequestProcessedDuringMetadataSync(               );
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
            "IDL:PrideTia/IConnAgent:1.0"};

    /**
     * Returns a copy of the repository id list, so a caller that modifies the returned array
     * cannot change the shared static one.
     */
    public String[] _ids() { return (String[])__ids.clone(); }

    /**
     * Java serialization hook. It reads the stringified reference written by writeObject, resolves
     * it through a freshly initialized ORB with no arguments or properties, and adopts that
     * reference's delegate so this proxy can make calls again.
     */
    private void readObject(java.io.ObjectInputStream s) {
        try {
            // readUTF must mirror writeUTF in writeObject; the stream holds nothing but that one
            // string.
            String str = s.readUTF();
            org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null, null).string_to_object(str);
            // Only the delegate is kept; the temporary object returned by string_to_object is
            // otherwise discarded.
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
            _set_delegate(delegate);
        } catch (java.io.IOException e) {
        }
    }

    /**
     * Serializes the proxy as one UTF string, the reference produced by object_to_string, rather
     * than as field state. readObject reads it back with readUTF.
     */
    private void writeObject(java.io.ObjectOutputStream s) {
        try {
            String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
            s.writeUTF(str);
        } catch (java.io.IOException e) {
        }
    }
    /**
     * Passed to every _servant_preinvoke call as the type the co-located servant must implement,
     * which is what makes each local branch's cast to IConnAgentOperations valid.
     */
    public static final java.lang.Class _opsClass = PrideTia.IConnAgentOperations.class;
}
