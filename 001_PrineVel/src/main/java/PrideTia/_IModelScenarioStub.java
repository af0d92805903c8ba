/*
 * Client-side proxy for the IModelScenario CORBA interface. It turns each Java call into either a
 * remote request or a direct call on a servant in the same process. Each operation first asks
 * `_is_local()`. If the target is remote, the operation writes its arguments in declared order to
 * the stream from `_request`, sends it with `_invoke`, reads any result from the reply and
 * releases the reply in a `finally` block. If the target is local, it calls the
 * IModelScenarioOperations servant between `_servant_preinvoke` and `_servant_postinvoke`.
 * Declared server exceptions are rebuilt from the reply by their helpers, other user exceptions
 * become UNKNOWN, and a remarshal request repeats the whole call. Java serialization stores and
 * restores the stub as a stringified object reference.
 */
package PrideTia;

/**
 * The only state is the delegate inherited from ObjectImpl. Every operation reaches the ORB
 * through it via `_is_local`, `_request`, `_invoke` or `_servant_preinvoke`, so a delegate must be
 * installed before any operation is called.
 */
public class _IModelScenarioStub extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements PrideTia.IModelScenario
{

	// Constructors
	
	public _IModelScenarioStub() 
    {
        // Leaves the delegate unset, so the stub cannot be used until `_set_delegate` is called or
        // `readObject` installs one during deserialization.
        super();
    }

    /**
     * Binds the new stub to an existing delegate, which ties it to the ORB and target object that
     * the delegate represents.
     */
    public _IModelScenarioStub(org.omg.CORBA.portable.Delegate del)
    {
        super();
        _set_delegate(del);
    }
	
	// Id Information Methods
	
	private static String[] __ids = 
    {
        "IDL:PrideTia/IModelScenario:1.0"
    };

    /**
     * Returns the repository ids this stub claims to support. The shared `__ids` array holds
     * exactly one entry, the IDL id of PrideTia/IModelScenario at version 1.0.
     */
    public String[] _ids()
    {
        // Returns a clone so that a caller who edits the returned array cannot change the static
        // array that every instance of this stub shares.
        return (String[])__ids.clone();
    }

	// Stub Methods
	
    public boolean IisUniqueId(int graphicsId)
    {
        // Chooses the path for this call. A remote target is marshalled over the ORB in the block
        // below, while a collocated one skips to the servant path after it. This operation
        // declares no user exceptions, so any user exception in the reply ends as UNKNOWN.
        if (!this._is_local())
        {
            // `_in` starts as null so the `finally` block can release it even when the failure
            // happens before any reply or exception stream has been obtained.
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                // The boolean true asks for a two-way request, so `_invoke` waits for a reply. The
                // operation name string must match the name the server side dispatches on.
                org.omg.CORBA.portable.OutputStream _out = _request("IisUniqueId",
                        true);
                // The int is sent as a 32-bit IDL long. The reply body holds a single IDL boolean,
                // which is read straight into the result.
                _out.write_long(graphicsId);
                _in = _invoke(_out);
                boolean _result = _in.read_boolean(); 
                return _result;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                // Keeps the exception's input stream in `_in` so the `finally` block releases it,
                // just as it would release a normal reply.
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                // No user exception is declared for this operation, so any repository id that
                // arrives is reported as a CORBA UNKNOWN system exception with the id in its
                // message.
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // RemarshalException means the ORB wants the request built and sent again. Calling
                // the method anew writes a fresh request and repeats the `_is_local` check, so a
                // retry can end up on either path.
                return IisUniqueId(graphicsId);
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {

                // UnknownException carries a non-CORBA Java exception raised behind the call. An
                // Error or RuntimeException is rethrown as its own type, so callers catch the
                // original class. Anything else, such as a checked exception, stays wrapped and
                // the UnknownException is thrown.
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                // Runs on success, on each thrown exception and after a remarshal retry returns,
                // so the reply stream is handed back to the ORB on every exit from the remote
                // block.
                _releaseReply(_in);
            }
        }
        // Collocated path: asks the delegate for a servant able to run this operation. `_opsClass`
        // is the operations interface the servant is expected to implement.
        org.omg.CORBA.portable.ServantObject _so = 
            _servant_preinvoke("IisUniqueId",_opsClass);
        // Null means the servant cannot be used locally for this call. Calling the method again
        // re-evaluates `_is_local()`, so the call may proceed remotely instead.
        if (_so == null)
            return IisUniqueId(graphicsId);
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            // Direct Java call with no marshalling. Any exception the servant throws propagates
            // unchanged, and the `finally` block still runs.
            return _oper.IisUniqueId(graphicsId);
        }
        finally
        {
            // Must pair with the successful `_servant_preinvoke` above on every exit, including
            // when the servant throws, so the ORB can finish its per-call bookkeeping.
            _servant_postinvoke(_so);
        }
    }


    /**
     * Sends a uid string and receives an int graphics id. Unlike `IisUniqueId`, this operation
     * declares ICxServerError, so one user exception id is recognised before falling back to
     * UNKNOWN.
     */
    public int IgetGraphicsIdFromUid(String uid) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = 
                    _request("IgetGraphicsIdFromUid", true);
                // The uid is written as a narrow IDL string. The reply is read as an IDL long,
                // which maps to a Java int.
                _out.write_string(uid);
                _in = _invoke(_out);
                int _result = _in.read_long();
                return _result;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                // Compares the reply's repository id with the id published by
                // ICxServerErrorHelper. On a match, the helper decodes the exception body from the
                // same stream and it is thrown as the checked ICxServerError. Any other id becomes
                // UNKNOWN.
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // Retries the whole lookup, re-sending the same uid in a freshly marshalled
                // request.
                return IgetGraphicsIdFromUid(uid);
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Local servant path for the uid lookup. It follows the same preinvoke, call and
        // postinvoke sequence as the other operations.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IgetGraphicsIdFromUid",_opsClass);
        if (_so == null)
            return IgetGraphicsIdFromUid(uid);
        try
        {
            IModelScenarioOperations _oper = 
                    (IModelScenarioOperations)_so.servant;
            return _oper.IgetGraphicsIdFromUid(uid);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Inverse mapping of `IgetGraphicsIdFromUid`: an int graphics id goes out as an IDL long and a
     * narrow IDL string comes back as the uid.
     */
    public String IgetUidFromGraphicsId(int graphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out =
                        _request("IgetUidFromGraphicsId", true);
                _out.write_long(graphicsId);
                _in = _invoke(_out);
                // Reads the reply body as a narrow string, which matches the narrow `write_string`
                // used for the uid in the opposite lookup.
                String _result = _in.read_string();
                return _result;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    // Only ICxServerError is recognised here. The helper reads its fields from the
                    // exception stream kept in `_in` before the exception is thrown.
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                return IgetUidFromGraphicsId(graphicsId);
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // On the collocated path, the servant's ICxServerError reaches the caller directly without
        // being rebuilt from a stream.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IgetUidFromGraphicsId",_opsClass);
        if (_so == null)
            return IgetUidFromGraphicsId(graphicsId);
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            return _oper.IgetUidFromGraphicsId(graphicsId);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Looks up a node by graphics id. The reply is decoded by IModelNodeHelper rather than by a
     * primitive read, because the result type is IModelNode.
     */
    public IModelNode IgetNode(int graphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IgetNode", true);
                _out.write_long(graphicsId);
                _in = _invoke(_out);
                // The result must be read with the helper for IModelNode so the reply bytes are
                // interpreted with the same layout the server used to write them.
                IModelNode _result = IModelNodeHelper.read(_in);
                return _result;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // A remarshal retry sends the same graphics id again and returns whatever node the
                // repeated request yields.
                return IgetNode(graphicsId);
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Local path: the servant returns its IModelNode directly and no helper decoding takes
        // place.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IgetNode",_opsClass);
        if (_so == null)
            return IgetNode(graphicsId);
        try
        {
            IModelScenarioOperations _oper = (IModelScenarioOperations)_so.servant;
            return _oper.IgetNode(graphicsId);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Link counterpart of `IgetNode`: same request shape of one IDL long, with the reply decoded
     * by IModelLinkHelper into an IModelLink.
     */
    public IModelLink IgetLink(int graphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IgetLink", true);
                _out.write_long(graphicsId);
                _in = _invoke(_out);
                // Decodes the link from the reply using the IModelLink helper. A node helper would
                // misread this stream.
                IModelLink _result = IModelLinkHelper.read(_in);
                return _result;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                return IgetLink(graphicsId);
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Collocated lookup of the link, bracketed by preinvoke and postinvoke just like
        // `IgetNode`.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IgetLink",_opsClass);
        if (_so == null)
            return IgetLink(graphicsId);
        try
        {
            IModelScenarioOperations _oper = (IModelScenarioOperations)_so.servant;
            return _oper.IgetLink(graphicsId);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Void operation taking two ints. Because the request is two-way, `_invoke` still waits for
     * the server's reply, so an ICxServerError raised by the server surfaces in this call even
     * though no value is returned.
     */
    public void IaddNode(int parentNodeGraphicsId, int graphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IaddNode", true);
                // Argument order is part of the wire contract: the parent id goes first, then the
                // new id. Swapping these lines would make the server read the two values in the
                // wrong roles.
                _out.write_long(parentNodeGraphicsId);
                _out.write_long(graphicsId);
                // The reply has no body to read. `_in` is kept only so the `finally` block
                // releases it.
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // For a void operation the retry's outcome is its side effect alone. The explicit
                // return stops execution here once the repeated request completes.
                IaddNode(parentNodeGraphicsId, graphicsId);
                return;
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IaddNode",_opsClass);
        // The braces and explicit return after the re-call stop a null `_so` from reaching the
        // `try` block, where reading `_so.servant` would fail.
        if (_so == null)
        {
            IaddNode(parentNodeGraphicsId, graphicsId);
            return;
        }
        try
        {
            IModelScenarioOperations _oper = (IModelScenarioOperations)_so.servant;
            _oper.IaddNode(parentNodeGraphicsId, graphicsId);
            return;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Void operation with three int arguments, marshalled as three IDL longs in the declared
     * order: parentLinkGraphicsId, nodeGraphicsId, graphicsId.
     */
    public void IaddNodeUnder(int parentLinkGraphicsId, int nodeGraphicsId, int graphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IaddNodeUnder", true);
                // The three writes must stay in this sequence. For example, arguments (7, 8, 9)
                // travel as the longs 7, 8, 9 and are read back in that same order by the
                // receiver.
                _out.write_long(parentLinkGraphicsId);
                _out.write_long(nodeGraphicsId);
                _out.write_long(graphicsId);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // A retry repeats all three arguments unchanged in a new request.
                IaddNodeUnder(parentLinkGraphicsId, nodeGraphicsId, graphicsId);
                return;
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Local path hands the three ints to the servant in the same order as the remote path
        // marshals them.
        org.omg.CORBA.portable.ServantObject _so = 
            _servant_preinvoke("IaddNodeUnder",_opsClass);
        if (_so == null)
        {
            IaddNodeUnder(parentLinkGraphicsId, nodeGraphicsId, graphicsId);
            return;
        }
        try
        {
            IModelScenarioOperations _oper =
                (IModelScenarioOperations)_so.servant;
            _oper.IaddNodeUnder(parentLinkGraphicsId, nodeGraphicsId, graphicsId);
            return;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Removes by a single graphics id sent as one IDL long. There is no result, but the two-way
     * request still waits for the reply so failures reach the caller.
     */
    public void IremoveNode(int graphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IremoveNode", true);
                _out.write_long(graphicsId);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // Repeats the removal request when the ORB asks for remarshalling. The retried
                // request carries the same id.
                IremoveNode(graphicsId);
                return;
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Collocated removal, where the servant receives the int directly.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IremoveNode",_opsClass);
        if (_so == null)
        {
            IremoveNode(graphicsId);
            return;
        }
        try
        {
            IModelScenarioOperations _oper = (IModelScenarioOperations)_so.servant;
            _oper.IremoveNode(graphicsId);
            return;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * The widest request in this stub: five ints marshalled as five consecutive IDL longs. Because
     * the values are positional, any change to their order must be matched on the server side.
     */
    public void IaddLink(int parentNodeGraphicsId, int graphicsId, int nodeGraphicsId, int outgoingLinkGraphicsId, int incomingLinkGraphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IaddLink", true);
                // Wire sequence: parentNodeGraphicsId, graphicsId, nodeGraphicsId,
                // outgoingLinkGraphicsId, incomingLinkGraphicsId. This differs from `IaddNode`,
                // where the parent id also leads but only one other value follows.
                _out.write_long(parentNodeGraphicsId);
                _out.write_long(graphicsId);
                _out.write_long(nodeGraphicsId);
                _out.write_long(outgoingLinkGraphicsId);
                _out.write_long(incomingLinkGraphicsId);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // The retry passes all five values through in the same positions as the first
                // attempt.
                IaddLink(parentNodeGraphicsId, graphicsId, nodeGraphicsId, outgoingLinkGraphicsId, incomingLinkGraphicsId);
                return;
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // The local path forwards the five ints to the servant in their declared positions, with
        // no marshalling step.
        org.omg.CORBA.portable.ServantObject _so = 
            _servant_preinvoke("IaddLink",_opsClass);
        if (_so == null)
        {
            IaddLink(parentNodeGraphicsId, graphicsId, nodeGraphicsId, outgoingLinkGraphicsId, incomingLinkGraphicsId);
            return;
        }
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            _oper.IaddLink(parentNodeGraphicsId, graphicsId, nodeGraphicsId, outgoingLinkGraphicsId, incomingLinkGraphicsId);
            return;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Link removal: same single-long request shape as `IremoveNode`, with a different operation
     * name.
     */
    public void IremoveLink(int graphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IremoveLink", true);
                _out.write_long(graphicsId);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // A remarshal retry re-sends the same link id.
                IremoveLink(graphicsId);
                return;
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Collocated link removal, bracketed by preinvoke and postinvoke.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IremoveLink",_opsClass);
        if (_so == null)
        {
            IremoveLink(graphicsId);
            return;
        }
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            _oper.IremoveLink(graphicsId);
            return;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends two IDL longs, the element's graphics id first and the outgoing link id second, and
     * expects an empty reply.
     */
    public void IsetOutgoingLink(int graphicsId, int outgoingLinkGraphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IsetOutgoingLink", true);
                // The element id is written before the link id. The receiving side reads them back
                // in the same positional order.
                _out.write_long(graphicsId);
                _out.write_long(outgoingLinkGraphicsId);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // The retry repeats both ids in their original order.
                IsetOutgoingLink(graphicsId, outgoingLinkGraphicsId);
                return;
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Local path forwards both ints to the servant unchanged.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IsetOutgoingLink",_opsClass);
        if (_so == null)
        {
            IsetOutgoingLink(graphicsId, outgoingLinkGraphicsId);
            return;
        }
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            _oper.IsetOutgoingLink(graphicsId, outgoingLinkGraphicsId);
            return;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Mirror of `IsetOutgoingLink` for the incoming side, with an identical two-long layout under
     * a different operation name.
     */
    public void IsetIncomingLink(int graphicsId, int incomingLinkGraphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IsetIncomingLink", true);
                // As in `IsetOutgoingLink`, the element's graphics id precedes the link id on the
                // wire.
                _out.write_long(graphicsId);
                _out.write_long(incomingLinkGraphicsId);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                IsetIncomingLink(graphicsId, incomingLinkGraphicsId);
                return;
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Collocated setter for the incoming link.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IsetIncomingLink",_opsClass);
        if (_so == null)
        {
            IsetIncomingLink(graphicsId, incomingLinkGraphicsId);
            return;
        }
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            _oper.IsetIncomingLink(graphicsId, incomingLinkGraphicsId);
            return;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends an int followed by a byte array. The array is marshalled by IByteArrayHelper rather
     * than by a primitive write, so its encoding is whatever that helper defines.
     */
    public void IsetClientData(int graphicsId, byte[] clientData) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IsetClientData", true);
                _out.write_long(graphicsId);
                // The id must be written before the array because the receiver reads the IDL long
                // first and then hands the rest of the stream to the array decoder.
                IByteArrayHelper.write(_out, clientData);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // A retry marshals the same array again from the caller's object, so its current
                // contents are sent.
                IsetClientData(graphicsId, clientData);
                return;
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // On this path the servant receives the caller's own array object rather than an
        // unmarshalled copy, so later changes the caller makes to that array are visible through
        // any reference the servant keeps.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IsetClientData",_opsClass);
        if (_so == null)
        {
            IsetClientData(graphicsId, clientData);
            return;
        }
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            _oper.IsetClientData(graphicsId, clientData);
            return;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * The only operation here with two declared user exceptions. The reply's repository id is
     * checked against each helper in turn before the UNKNOWN fallback.
     */
    public byte[] IgetClientData(int graphicsId) throws ICxServerError, ICwServerNullException
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IgetClientData", true);
                _out.write_long(graphicsId);
                _in = _invoke(_out);
                // On success the reply body is decoded into a byte array by the same helper that
                // `IsetClientData` uses for writing.
                byte _result[] = IByteArrayHelper.read(_in);
                return _result;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                // ICxServerError is tested first, then ICwServerNullException. A repository id can
                // match at most one of them, so swapping the two checks would not change the
                // outcome.
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                if (_id.equals(ICwServerNullExceptionHelper.id()))
                {
                    // The second declared exception is read from the same stream and thrown as the
                    // checked ICwServerNullException.
                    throw ICwServerNullExceptionHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                return IgetClientData(graphicsId);
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Local path: the servant's own array is returned to the caller directly, and either
        // declared exception propagates without decoding.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IgetClientData",_opsClass);
        if (_so == null)
            return IgetClientData(graphicsId);
        try
        {
            IModelScenarioOperations _oper = 
                    (IModelScenarioOperations)_so.servant;
            return _oper.IgetClientData(graphicsId);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends one graphics id and reads a single IDL boolean reply. Unlike `IisUniqueId`, it
     * recognises ICxServerError.
     */
    public boolean IClientDataExists(int graphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IClientDataExists", true);
                _out.write_long(graphicsId);
                _in = _invoke(_out);
                // The reply carries only a boolean, read the same way as in `IisUniqueId`.
                boolean _result = _in.read_boolean();
                return _result;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                return IClientDataExists(graphicsId);
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Collocated existence check, bracketed by preinvoke and postinvoke.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IClientDataExists",_opsClass);
        if (_so == null)
            return IClientDataExists(graphicsId);
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            return _oper.IClientDataExists(graphicsId);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Returns an IStringEnumeration decoded by its helper from the reply to a single-long request.
     */
    public IStringEnumeration IgetComposites(int graphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IgetComposites", true);
                _out.write_long(graphicsId);
                _in = _invoke(_out);
                // The enumeration is rebuilt by IStringEnumerationHelper. The stub itself does not
                // interpret its contents.
                IStringEnumeration _result = IStringEnumerationHelper.read(_in);
                return _result;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                return IgetComposites(graphicsId);
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Local path returns the servant's IStringEnumeration directly.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IgetComposites",_opsClass);
        if (_so == null)
            return IgetComposites(graphicsId);
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            return _oper.IgetComposites(graphicsId);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends a single string as a wide IDL wstring. This is the only argument here marshalled with
     * `write_wstring`. No user exceptions are declared, so server-side failures arrive as system
     * exceptions or as UNKNOWN.
     */
    public void IsetDeclarationBlock(String declarationBlock)
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IsetDeclarationBlock", true);
                // Wide-string encoding must match `read_wstring` in `IgetDeclarationBlock` and the
                // declared parameter type on the server. A narrow write here would not decode as a
                // wstring.
                _out.write_wstring(declarationBlock);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                // With nothing declared, every user exception id becomes UNKNOWN.
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // The retry re-sends the same declaration text.
                IsetDeclarationBlock(declarationBlock);
                return;
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // The local path passes the string to the servant directly, with no wide-character
        // encoding step.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IsetDeclarationBlock",_opsClass);
        if (_so == null)
        {
            IsetDeclarationBlock(declarationBlock);
            return;
        }
        try
        {
            IModelScenarioOperations _oper = (IModelScenarioOperations)_so.servant;
            _oper.IsetDeclarationBlock(declarationBlock);
            return;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Takes no arguments, so the request carries only the operation name. The reply holds one wide
     * string.
     */
    public String IgetDeclarationBlock()
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                // Nothing is written between `_request` and `_invoke` because the operation has no
                // parameters.
                org.omg.CORBA.portable.OutputStream _out = _request("IgetDeclarationBlock", true);
                _in = _invoke(_out);
                // Read as a wide string, matching the wstring encoding used by
                // `IsetDeclarationBlock`.
                String _result = _in.read_wstring();
                return _result;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // Repeats the parameterless request.
                return IgetDeclarationBlock();
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = 
            _servant_preinvoke("IgetDeclarationBlock",_opsClass);
        if (_so == null)
            return IgetDeclarationBlock();
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            return _oper.IgetDeclarationBlock();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Parameterless request whose reply is a byte array decoded by IByteArrayHelper. It is the
     * read-side partner of `IdeserializeFromByteArray`, which writes a byte array.
     */
    public byte[] IserializeToByteArray() throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IserializeToByteArray", true);
                _in = _invoke(_out);
                // Uses the same array helper as the other byte-array operations, so the encoding
                // stays consistent with `IdeserializeFromByteArray`.
                byte _result[]  = IByteArrayHelper.read(_in);
                return _result;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                return IserializeToByteArray();
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Locally, the servant's returned array reaches the caller with no decoding.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IserializeToByteArray",_opsClass);
        if (_so == null)
            return IserializeToByteArray();
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            return _oper.IserializeToByteArray();
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends one byte array and expects an empty reply. Only ICxServerError is recognised among
     * user exceptions.
     */
    public void IdeserializeFromByteArray(byte[] data) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IdeserializeFromByteArray", true);
                // The array is the request's only content, written by the same helper used
                // throughout the stub for byte arrays.
                IByteArrayHelper.write(_out, data);
                _in = _invoke(_out);
                return;
            }
            // This is a user exception, this method throws:
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // A retry marshals the caller's array again, using its contents at the time of the
                // retry.
                IdeserializeFromByteArray(data);
                return;
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // The collocated servant receives the caller's array object itself rather than a decoded
        // copy.
        org.omg.CORBA.portable.ServantObject _so = 
                _servant_preinvoke("IdeserializeFromByteArray",_opsClass);
        if (_so == null)
        {
            IdeserializeFromByteArray(data);
            return;
        }
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            _oper.IdeserializeFromByteArray(data);
            return;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Takes one graphics id as an IDL long and returns nothing. As a two-way request, it still
     * waits for the server to finish before returning.
     */
    public void IclearDiagram(int graphicsId) throws ICxServerError
    {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request("IclearDiagram", true);
                _out.write_long(graphicsId);
                _in = _invoke(_out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException _ax)
            {
                _in = _ax.getInputStream();
                String _id = _ax.getId();
                if (_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
            catch (org.omg.CORBA.portable.RemarshalException _rx)
            {
                // Repeats the request with the same id when the ORB asks for remarshalling.
                IclearDiagram(graphicsId);
                return;
            }
            catch (org.omg.CORBA.portable.UnknownException _ux)
            {
                Throwable rootCause = _ux.originalEx;
                if(rootCause instanceof java.lang.Error)
                    throw ((java.lang.Error)rootCause);

                if(rootCause instanceof java.lang.RuntimeException)
                    throw ((java.lang.RuntimeException)rootCause);

                throw _ux;
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Collocated path for the single-id operation, bracketed by preinvoke and postinvoke.
        org.omg.CORBA.portable.ServantObject _so = 
            _servant_preinvoke("IclearDiagram",_opsClass);
        if (_so == null)
        {
            IclearDiagram(graphicsId);
            return;
        }
        try
        {
            IModelScenarioOperations _oper = 
                (IModelScenarioOperations)_so.servant;
            _oper.IclearDiagram(graphicsId);
            return;
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

	// De-Serialization support
    
	public static final Class _opsClass = 
        (_IModelScenarioStub.opsClassCache == null) ?
        (opsClassCache = loadClass("PrideTia.IModelScenarioOperations")) :
	    _IModelScenarioStub.opsClassCache;
	/**
	 * Static initializers run in text order. When `_opsClass` is initialized above, this field
	 * still holds its default null, so `loadClass` runs and its result is stored in both fields.
	 * This declaration has no initializer, so it does not reset the cached value. Every
	 * `_servant_preinvoke` call passes `_opsClass`.
	 */
	static Class opsClassCache;

    /**
     * Java deserialization hook: reads the stringified reference that `writeObject` stored and
     * rebuilds the delegate from it. The stub constructed during deserialization has no delegate
     * until this method sets one.
     */
    private void readObject(java.io.ObjectInputStream s)
    {
        try
        {
            org.omg.CORBA.Object obj;
            String str = s.readUTF();
            // `ORB.init` with null arguments and null properties gives an ORB with default
            // configuration, which is then used only to parse the reference string.
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null, null);
            obj = orb.string_to_object(str);
            // The parsed object is cast to ObjectImpl to reach its delegate. Adopting that
            // delegate makes this stub address the same target as the parsed reference.
            org.omg.CORBA.portable.Delegate del = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
            _set_delegate(del);
        }
        catch (java.io.IOException e)
        {
        }
    }
    
    /**
     * Java serialization hook: stores the reference as one UTF string instead of any field data,
     * so the stream carries only what `readObject` needs to rebind the stub.
     */
    private void writeObject(java.io.ObjectOutputStream s)
    {
        try
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null, null);
            // `object_to_string` produces the stringified reference for this stub. `readObject`
            // turns it back into a reference with `string_to_object`.
            String str = orb.object_to_string(this);
            s.writeUTF(str);
        }
        catch (java.io.IOException e)
        {
        }
    }

	/**
	 * Wraps `Class.forName` so a missing class surfaces as NoClassDefFoundError, an unchecked
	 * Error. Because an Error thrown during static initialization propagates as that same Error, a
	 * missing PrideTia.IModelScenarioOperations makes loading this stub class fail with
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String className)
	{
	    try
	    {
		return Class.forName(className);
	    }
        catch (ClassNotFoundException e)
        {
		// Keeps the ClassNotFoundException message, which normally names the missing class, but
		// not the exception itself as the cause.
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}

}
