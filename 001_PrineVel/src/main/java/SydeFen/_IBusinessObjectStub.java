/*
 * Client-side proxy for the IBusinessObject interface over CORBA. Each public method takes one of
 * two paths. If the delegate reports no colocated servant, the method marshals its arguments into
 * a named request, sends it and unmarshals the reply. Otherwise it fetches the in-process servant
 * and calls its IBusinessObjectOperations method directly. Both paths rely on the delegate set by
 * a constructor or by readObject. On the remote path, user-exception ids from the server are
 * turned back into the declared Java exceptions through the matching Helper classes. Java
 * serialization carries only the stringified reference.
 */
package SydeFen;

/**
 * Extends the CORBA_2_3 ObjectImpl, so _request, _invoke, _releaseReply, _is_local and the servant
 * pre- and post-invoke calls all forward to the delegate. None of the operations below can run
 * until a delegate has been set.
 */
public class _IBusinessObjectStub extends org.omg.CORBA_2_3.portable.ObjectImpl
			implements IBusinessObject
{
  /**
   * The one repository id this proxy reports. It is static and shared by every instance, so the
   * array itself must not be handed to callers.
   */
  private static String[] _ids_list = new String[] { "IDL:SydeFen/IBusinessObject:1.0" };

  /**
   * Returns a copy of the id array. A caller that edits the result therefore cannot change what
   * other proxies report when the ORB asks which interfaces this object supports.
   */
  public String[] _ids() { return (String[]) _ids_list.clone(); }

  /**
   * Rebuilds the proxy during Java deserialization. It reads back the reference string that
   * writeObject wrote, resolves it through an ORB initialised with no arguments and no properties,
   * and takes over that object's delegate. The cast requires the resolved object to be an
   * ObjectImpl. An IOException from the stream is caught here and not rethrown.
   */
  private void readObject(java.io.ObjectInputStream s) {
         try {
             String str = s.readUTF();
            // Each deserialization initialises its own ORB here; the proxy keeps no ORB of its
            // own.
            org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null,null).string_to_object(str);
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
            // Taking over the delegate, instead of keeping obj, makes this instance the live
            // reference that the operations below use.
            _set_delegate(delegate);
         } catch (java.io.IOException e) {}
  }

  /**
   * Writes only the stringified object reference, with writeUTF. No attribute state travels in the
   * Java stream, so readObject must read exactly one UTF string back in the same position.
   */
  private void writeObject(java.io.ObjectOutputStream s) {
         try {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null,null);
            // object_to_string goes through the delegate set on this proxy, so a proxy without a
            // delegate cannot be written.
            String str = orb.object_to_string(this);
            s.writeUTF(str);
         } catch (java.io.IOException e) {}
  }
  /**
   * Interface the colocated servant must implement. It is passed to every _servant_preinvoke call,
   * and the local path then casts _so.servant to it.
   */
  public static final java.lang.Class _opsClass = SydeFen.IBusinessObjectOperations.class;

  /**
   * Leaves the delegate unset. It must be supplied, for example by _set_delegate or readObject,
   * before any operation is invoked.
   */
  public _IBusinessObjectStub() {}

  /**
   * Binds the proxy to an existing delegate so that it can be used at once.
   */
  public _IBusinessObjectStub(org.omg.CORBA.portable.Delegate delegate) {
      _set_delegate(delegate);
  }

  /**
   * Fetches the object's name; the request carries no arguments. The remote and local branches
   * here set the pattern every later method follows, so its steps are explained once, in this
   * method. The reply is read as a narrow string, so the server must write it with the matching
   * narrow type.
   */
  public String IgetName()  {
	// _is_local() is asked on every call and again on every retry, so one call can switch between
	// the remote and local paths from one attempt to the next.
	if (!_is_local()) {
	    	// Declared outside the try so the finally block can see whichever reply stream was
	    	// obtained.
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	// The true flag asks for a response, so _invoke waits for the reply or a
	            	// failure rather than returning at once.
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetName",true);
	            	// _in is set only after a normal reply. If _request or _invoke throws first,
	            	// the finally block passes null to _releaseReply.
	            	_in = _invoke(_out);
				// The value is copied into a local before returning, so the finally block can
				// release the stream without losing the result.
				String _result = _in.read_string();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	// Pointing _in at the exception's stream means the finally block releases that
	            	// stream too, not just a normal reply.
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
	            	// IgetName declares no user exceptions, so any id the server sends, say X,
	            	// surfaces as CORBA UNKNOWN with the message "Unexpected User Exception: X".
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	// RemarshalException means the request has to be sent again. The method calls
	            	// itself, which builds a fresh request and re-tests _is_local(), and this
	            	// repeats until an attempt ends without that exception.
	            	return IgetName();
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	// UnknownException wraps a non-CORBA throwable reported through the delegate.
	              	// Errors and runtime exceptions are unwrapped so callers see the original
	              	// type. A checked original cannot be thrown from a method that does not
	              	// declare it, so the wrapper itself is rethrown.
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  // Runs on every exit from the remote branch, whether by return, mapped
					  // exception, retry or rethrow, so the ORB always gets the reply stream back.
					  _releaseReply(_in);
	            	  }
		  }
        // Asks the delegate for the colocated servant, checked against _opsClass; null means an
        // in-process call cannot be made right now.
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetName", _opsClass);
        // On null the method starts over. The next attempt re-tests _is_local() and may take the
        // remote path instead.
        if (_so == null)
            return IgetName();
        // No marshalling happens on this path: arguments and results pass as plain Java references
        // and values.
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetName();
        }
        finally {
            // Every _servant_preinvoke that returned a servant must be paired with
            // _servant_postinvoke. The finally block keeps the pairing even when the servant
            // throws.
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Fetches the verb as a narrow string. On the remote path exactly one user exception is mapped:
   * a reply whose id equals IVerbNotSetExceptionHelper.id() is decoded from _in and thrown as
   * IVerbNotSetException. Any other id becomes UNKNOWN. On the local path the servant's own
   * IVerbNotSetException passes through the finally block unchanged.
   */
  public String IgetVerb()  throws SydeFen.IVerbNotSetException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetVerb",true);
	            	_in = _invoke(_out);
				String _result = _in.read_string();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				// Ids are compared by exact string equality. The helper must read from _in, which
				// at this point is the exception stream assigned two lines above.
				if (_id.equals(IVerbNotSetExceptionHelper.id()))
		                throw IVerbNotSetExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	// The retry resends the whole verb request from scratch; no part of the failed
	            	// attempt is reused.
	            	return IgetVerb();
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        // The same two-step local call as in IgetName: the servant type is checked against
        // _opsClass before the cast below.
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetVerb", _opsClass);
        if (_so == null)
            return IgetVerb();
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetVerb();
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Sends the verb as one narrow string and expects an empty reply. The reply is still requested
   * with true so that a server-side failure can come back. IInvalidVerbException is the only user
   * exception turned back into its Java type.
   */
  public void IsetVerb(final String verb)  throws SydeFen.IInvalidVerbException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetVerb",true);
				// Arguments must be written after _request and before _invoke; anything written
				// after the invoke would never reach the server.
				_out.write_string(verb);
	            	// The returned stream holds no result for a void operation. It is kept only so
	            	// the finally block can release it.
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				// For example, a reply carrying IInvalidVerbExceptionHelper.id() is rebuilt here
				// and thrown; the UNKNOWN on the next line is reached only for other ids.
				if (_id.equals(IInvalidVerbExceptionHelper.id()))
		                throw IInvalidVerbExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	// The retry resends the same verb argument. Because the operation is void, the
	            	// branch returns explicitly once the resend completes.
	            	IsetVerb( verb );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetVerb", _opsClass);
        if (_so == null)
            {IsetVerb( verb );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            // The servant receives the caller's String directly, with nothing written to a stream.
            _self.IsetVerb(verb);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Reads an integer attribute by name. The name goes out as a narrow string and the value comes
   * back as an IDL long, which is 32 bits and maps to Java int. Four user exceptions are mapped by
   * id. For example, a reply with IAttributeBlankExceptionHelper.id() fails the not-set, name and
   * type comparisons and is thrown as IAttributeBlankException by the fourth check.
   */
  public int IgetIntAttribute(final String name)  throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetIntAttribute",true);
				// The attribute name is the only argument. It is encoded as a narrow string, so
				// the server must read it with read_string.
				_out.write_string(name);
	            	_in = _invoke(_out);
				// read_long consumes the 4-byte IDL long; a 64-bit read here would not match the
				// 32-bit value the reply holds.
				int _result = _in.read_long();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				// The four ids are distinct, so the order of these checks does not change which
				// exception is thrown; only an unmatched id falls through to UNKNOWN.
				if (_id.equals(IAttributeNotSetExceptionHelper.id()))
		                throw IAttributeNotSetExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IAttributeBlankExceptionHelper.id()))
		                throw IAttributeBlankExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	// The same name is sent again; nothing from the failed attempt is kept.
	            	return IgetIntAttribute( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetIntAttribute", _opsClass);
        if (_so == null)
            return IgetIntAttribute( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            // The local servant's int is returned as is, with no 32-bit wire step in between.
            return _self.IgetIntAttribute(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Same request as IgetIntAttribute, with the same four exceptions checked in the same order. The
   * reply is an IDL float read into a Java float. Only the operation name and the result type tell
   * the two apart on the wire.
   */
  public float IgetFloatAttribute(final String name)  throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetFloatAttribute",true);
				_out.write_string(name);
	            	_in = _invoke(_out);
				// The reply must hold a float at this position; reading any other type would
				// misread the stream.
				float _result = _in.read_float();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IAttributeNotSetExceptionHelper.id()))
		                throw IAttributeNotSetExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IAttributeBlankExceptionHelper.id()))
		                throw IAttributeBlankExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	// The retry resends only the attribute name, which is all this request
	            	// carries.
	            	return IgetFloatAttribute( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetFloatAttribute", _opsClass);
        if (_so == null)
            return IgetFloatAttribute( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetFloatAttribute(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Double counterpart of IgetFloatAttribute. read_double takes the 8-byte IDL double, so the
   * value keeps full Java double precision across the wire.
   */
  public double IgetDoubleAttribute(final String name)  throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetDoubleAttribute",true);
				_out.write_string(name);
	            	_in = _invoke(_out);
				// Reads 8 bytes, against the 4 that the float and int getters read.
				double _result = _in.read_double();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IAttributeNotSetExceptionHelper.id()))
		                throw IAttributeNotSetExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IAttributeBlankExceptionHelper.id()))
		                throw IAttributeBlankExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	// As in the other typed getters, the method restarts from the top, so
	            	// _is_local() is checked again.
	            	return IgetDoubleAttribute( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetDoubleAttribute", _opsClass);
        if (_so == null)
            return IgetDoubleAttribute( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetDoubleAttribute(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Returns a string attribute. The name is written narrow but the value is read wide with
   * read_wstring, and the server must use the same pairing. IgetLongTextAttribute reads wide the
   * same way, while IgetDateAttribute reads narrow.
   */
  public String IgetStringAttribute(final String name)  throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetStringAttribute",true);
				_out.write_string(name);
	            	_in = _invoke(_out);
				// A wide string is encoded differently from a narrow one, so read_string here
				// would not match the reply's encoding.
				String _result = _in.read_wstring();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IAttributeNotSetExceptionHelper.id()))
		                throw IAttributeNotSetExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IAttributeBlankExceptionHelper.id()))
		                throw IAttributeBlankExceptionHelper.read(_in);
	            	// Undeclared ids, for example one this interface defines only for setters, end
	            	// up here as UNKNOWN.
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetStringAttribute( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetStringAttribute", _opsClass);
        if (_so == null)
            return IgetStringAttribute( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetStringAttribute(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * On the wire this is identical to IgetStringAttribute apart from the operation name in the
   * request. The server tells the two attribute kinds apart only by that name.
   */
  public String IgetLongTextAttribute(final String name)  throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetLongTextAttribute",true);
				_out.write_string(name);
	            	_in = _invoke(_out);
				// Wide read, as for plain string attributes; the two getters must stay in step
				// with their setters, which also write wide.
				String _result = _in.read_wstring();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IAttributeNotSetExceptionHelper.id()))
		                throw IAttributeNotSetExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IAttributeBlankExceptionHelper.id()))
		                throw IAttributeBlankExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetLongTextAttribute( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetLongTextAttribute", _opsClass);
        if (_so == null)
            return IgetLongTextAttribute( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetLongTextAttribute(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Returns a date attribute as a narrow string. This proxy does no parsing or format checking, so
   * callers get exactly the text the server or the local servant supplied.
   */
  public String IgetDateAttribute(final String name)  throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetDateAttribute",true);
				_out.write_string(name);
	            	_in = _invoke(_out);
				// Narrow here, unlike the wide reads used for the string and long-text attributes.
				String _result = _in.read_string();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IAttributeNotSetExceptionHelper.id()))
		                throw IAttributeNotSetExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IAttributeBlankExceptionHelper.id()))
		                throw IAttributeBlankExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetDateAttribute( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetDateAttribute", _opsClass);
        if (_so == null)
            return IgetDateAttribute( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetDateAttribute(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Reads a boolean attribute; the reply is a single IDL boolean. Exceptions are mapped exactly as
   * in the other typed getters: not-set, invalid name, invalid type and blank.
   */
  public boolean IgetBooleanAttribute(final String name)  throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetBooleanAttribute",true);
				_out.write_string(name);
	            	_in = _invoke(_out);
				// An IDL boolean occupies one octet, so this read advances the stream by a single
				// byte.
				boolean _result = _in.read_boolean();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IAttributeNotSetExceptionHelper.id()))
		                throw IAttributeNotSetExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IAttributeBlankExceptionHelper.id()))
		                throw IAttributeBlankExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetBooleanAttribute( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetBooleanAttribute", _opsClass);
        if (_so == null)
            return IgetBooleanAttribute( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetBooleanAttribute(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Returns another business object held in the named attribute. On the remote path
   * IBusinessObjectHelper.read decodes the reply into an IBusinessObject. On the local path the
   * servant's return value is handed back unchanged.
   */
  public SydeFen.IBusinessObject IgetBusinessObjectAttribute(final String name)  throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetBusinessObjectAttribute",true);
				_out.write_string(name);
	            	_in = _invoke(_out);
				// The helper must read exactly what the server's matching write produced; the
				// stream is released only after this call returns.
				SydeFen.IBusinessObject _result = SydeFen.IBusinessObjectHelper.read(_in);
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IAttributeNotSetExceptionHelper.id()))
		                throw IAttributeNotSetExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IAttributeBlankExceptionHelper.id()))
		                throw IAttributeBlankExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetBusinessObjectAttribute( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetBusinessObjectAttribute", _opsClass);
        if (_so == null)
            return IgetBusinessObjectAttribute( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetBusinessObjectAttribute(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Array version of IgetBusinessObjectAttribute. The reply is decoded by
   * IBusinessObjectArrayHelper.read, whose layout this method relies on but does not check.
   */
  public SydeFen.IBusinessObjectArray IgetBusinessObjectArrayAttribute(final String name)  throws SydeFen.IAttributeNotSetException, SydeFen.IInvalidAttributeNameException, SydeFen.IInvalidAttributeTypeException, SydeFen.IAttributeBlankException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetBusinessObjectArrayAttribute",true);
				_out.write_string(name);
	            	_in = _invoke(_out);
				// The whole array is decoded before returning, so the finally block can release
				// the reply safely afterwards.
				SydeFen.IBusinessObjectArray _result = SydeFen.IBusinessObjectArrayHelper.read(_in);
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IAttributeNotSetExceptionHelper.id()))
		                throw IAttributeNotSetExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IAttributeBlankExceptionHelper.id()))
		                throw IAttributeBlankExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetBusinessObjectArrayAttribute( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetBusinessObjectArrayAttribute", _opsClass);
        if (_so == null)
            return IgetBusinessObjectArrayAttribute( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetBusinessObjectArrayAttribute(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Writes an attribute: the name first as a narrow string, then the float value, and the server
   * reads them in that order. Only IInvalidAttributeTypeException and
   * IInvalidAttributeNameException are mapped. Any other id, including the blank and not-set ids
   * that the getters map, becomes UNKNOWN.
   */
  public void IsetFloatAttribute(final String name,final float value)  throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetFloatAttribute",true);
				_out.write_string(name);
				// The value follows the name. Swapping these two writes would shift every field
				// the server reads.
				_out.write_float(value);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				// Type is checked before name here, the reverse of the getters' order; since the
				// ids differ, the order does not change the outcome.
				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	// The retry resends both the name and the value exactly as the caller passed
	            	// them.
	            	IsetFloatAttribute( name,  value );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetFloatAttribute", _opsClass);
        if (_so == null)
            {IsetFloatAttribute( name,  value );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetFloatAttribute(name,value);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Integer setter. write_long sends a 32-bit IDL long, so every Java int from -2147483648 to
   * 2147483647 crosses the wire unchanged.
   */
  public void IsetIntAttribute(final String name,final int value)  throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetIntAttribute",true);
				_out.write_string(name);
				// Mirrors read_long in IgetIntAttribute: 4 bytes after the name string.
				_out.write_long(value);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	IsetIntAttribute( name,  value );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetIntAttribute", _opsClass);
        if (_so == null)
            {IsetIntAttribute( name,  value );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetIntAttribute(name,value);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Sends the name narrow and the value wide. This matches the encoding IgetStringAttribute reads,
   * so set and get agree on the wire.
   */
  public void IsetStringAttribute(final String name,final String value)  throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetStringAttribute",true);
				_out.write_string(name);
				// A wide string for the value only; switching it to narrow would break the pairing
				// with the getter's read_wstring.
				_out.write_wstring(value);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	IsetStringAttribute( name,  value );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetStringAttribute", _opsClass);
        if (_so == null)
            {IsetStringAttribute( name,  value );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetStringAttribute(name,value);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Same wire layout as IsetStringAttribute, with a narrow name and a wide value. Only the
   * operation name differs, and the server routes on that name.
   */
  public void IsetLongTextAttribute(final String name,final String value)  throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetLongTextAttribute",true);
				_out.write_string(name);
				// Wide, to match IgetLongTextAttribute's read.
				_out.write_wstring(value);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	IsetLongTextAttribute( name,  value );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetLongTextAttribute", _opsClass);
        if (_so == null)
            {IsetLongTextAttribute( name,  value );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetLongTextAttribute(name,value);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Sends both the name and the value as narrow strings, in step with IgetDateAttribute. The date
   * text passes through this proxy unchecked.
   */
  public void IsetDateAttribute(final String name,final String value)  throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetDateAttribute",true);
				_out.write_string(name);
				// Narrow, unlike the value in the string and long-text setters.
				_out.write_string(value);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	IsetDateAttribute( name,  value );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetDateAttribute", _opsClass);
        if (_so == null)
            {IsetDateAttribute( name,  value );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetDateAttribute(name,value);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Double setter. write_double sends the full 8-byte value after the name, so no precision is
   * lost on the way.
   */
  public void IsetDoubleAttribute(final String name,final double value)  throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetDoubleAttribute",true);
				_out.write_string(name);
				// 8 bytes follow the name here, against 4 for the int and float setters.
				_out.write_double(value);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	IsetDoubleAttribute( name,  value );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetDoubleAttribute", _opsClass);
        if (_so == null)
            {IsetDoubleAttribute( name,  value );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetDoubleAttribute(name,value);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Boolean setter. The value goes out as one IDL boolean after the name, and the same two
   * exceptions are mapped as in the other setters.
   */
  public void IsetBooleanAttribute(final String name,final boolean value)  throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetBooleanAttribute",true);
				_out.write_string(name);
				_out.write_boolean(value);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	IsetBooleanAttribute( name,  value );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetBooleanAttribute", _opsClass);
        if (_so == null)
            {IsetBooleanAttribute( name,  value );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetBooleanAttribute(name,value);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Stores another business object in the named attribute. Remotely, IBusinessObjectHelper.write
   * marshals the value after the name. Locally, the caller's own reference is passed straight to
   * the servant.
   */
  public void IsetBusinessObjectAttribute(final String name,final SydeFen.IBusinessObject value)  throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetBusinessObjectAttribute",true);
				_out.write_string(name);
				// The helper writes the object in the format IBusinessObjectHelper.read expects on
				// the other side; the getter reads it back with that read.
				SydeFen.IBusinessObjectHelper.write(_out,value);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	IsetBusinessObjectAttribute( name,  value );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetBusinessObjectAttribute", _opsClass);
        if (_so == null)
            {IsetBusinessObjectAttribute( name,  value );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetBusinessObjectAttribute(name,value);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Array setter. The parameter is named valueSet, and IBusinessObjectArrayHelper.write marshals
   * it after the name. On the local path the caller's array object is handed to the servant with
   * no copy made by this proxy.
   */
  public void IsetBusinessObjectArrayAttribute(final String name,final SydeFen.IBusinessObjectArray valueSet)  throws SydeFen.IInvalidAttributeTypeException, SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetBusinessObjectArrayAttribute",true);
				_out.write_string(name);
				SydeFen.IBusinessObjectArrayHelper.write(_out,valueSet);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeTypeExceptionHelper.id()))
		                throw IInvalidAttributeTypeExceptionHelper.read(_in);				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	// The retry resends valueSet by marshalling it again from the same Java
	            	// object.
	            	IsetBusinessObjectArrayAttribute( name,  valueSet );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetBusinessObjectArrayAttribute", _opsClass);
        if (_so == null)
            {IsetBusinessObjectArrayAttribute( name,  valueSet );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetBusinessObjectArrayAttribute(name,valueSet);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Asks for a duplicate of the business object and returns it decoded by IBusinessObjectHelper.
   * No argument is sent. The only mapped user exception is ICxAccessError, matched on
   * ICxAccessErrorHelper.id().
   */
  public SydeFen.IBusinessObject Iduplicate()  throws SydeFen.ICxAccessError {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("Iduplicate",true);
	            	_in = _invoke(_out);
				SydeFen.IBusinessObject _result = SydeFen.IBusinessObjectHelper.read(_in);
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				// A duplicate request can fail only with this id or fall through to UNKNOWN; the
				// attribute exceptions are not checked here.
				if (_id.equals(ICxAccessErrorHelper.id()))
		                throw ICxAccessErrorHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return Iduplicate();
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Iduplicate", _opsClass);
        if (_so == null)
            return Iduplicate();
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            // The local path returns whatever object the servant produces, without passing it
            // through the helper.
            return _self.Iduplicate();
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Looks up application-specific information for one attribute. The attribute name goes out
   * narrow and the answer comes back wide. IInvalidAttributeNameException and
   * IValueNotSetException are mapped, in that order.
   */
  public String IgetAppSpecificInfo(final String attrName)  throws SydeFen.IInvalidAttributeNameException, SydeFen.IValueNotSetException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetAppSpecificInfo",true);
				_out.write_string(attrName);
	            	_in = _invoke(_out);
				// Wide read, like the other free-text replies in this class.
				String _result = _in.read_wstring();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IValueNotSetExceptionHelper.id()))
		                throw IValueNotSetExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetAppSpecificInfo( attrName );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAppSpecificInfo", _opsClass);
        if (_so == null)
            return IgetAppSpecificInfo( attrName );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetAppSpecificInfo(attrName);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Object-level variant of IgetAppSpecificInfo. It takes no arguments, so the request body is
   * empty, and only IValueNotSetException is mapped.
   */
  public String IgetBOAppSpecificInfo()  throws SydeFen.IValueNotSetException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetBOAppSpecificInfo",true);
	            	_in = _invoke(_out);
				// The reply is a single wide string, with nothing before or after it.
				String _result = _in.read_wstring();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IValueNotSetExceptionHelper.id()))
		                throw IValueNotSetExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetBOAppSpecificInfo();
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetBOAppSpecificInfo", _opsClass);
        if (_so == null)
            return IgetBOAppSpecificInfo();
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetBOAppSpecificInfo();
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Returns the named attribute's default as a wide string. It maps the same two exceptions as
   * IgetAppSpecificInfo, so a missing value reaches the caller as IValueNotSetException only if
   * the server sends that id.
   */
  public String IgetDefaultValue(final String name)  throws SydeFen.IInvalidAttributeNameException, SydeFen.IValueNotSetException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetDefaultValue",true);
				_out.write_string(name);
	            	_in = _invoke(_out);
				String _result = _in.read_wstring();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IValueNotSetExceptionHelper.id()))
		                throw IValueNotSetExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetDefaultValue( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetDefaultValue", _opsClass);
        if (_so == null)
            return IgetDefaultValue( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetDefaultValue(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Boolean query on the named attribute. Unlike IisBlankValue, it can also raise
   * IValueNotSetException as well as the invalid-name exception.
   */
  public boolean IisIgnoreValue(final String name)  throws SydeFen.IInvalidAttributeNameException, SydeFen.IValueNotSetException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IisIgnoreValue",true);
				_out.write_string(name);
	            	_in = _invoke(_out);
				boolean _result = _in.read_boolean();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				// The name check comes first, but with distinct ids either exception is rebuilt
				// and thrown from here.
				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);				if (_id.equals(IValueNotSetExceptionHelper.id()))
		                throw IValueNotSetExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IisIgnoreValue( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IisIgnoreValue", _opsClass);
        if (_so == null)
            return IisIgnoreValue( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IisIgnoreValue(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Boolean query whose only mapped failure is IInvalidAttributeNameException. The parameter is
   * named attributeName, but it travels exactly like the name argument of the typed getters.
   */
  public boolean IisBlankValue(final String attributeName)  throws SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IisBlankValue",true);
				_out.write_string(attributeName);
	            	_in = _invoke(_out);
				// One boolean in the reply, with nothing else to read.
				boolean _result = _in.read_boolean();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IisBlankValue( attributeName );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IisBlankValue", _opsClass);
        if (_so == null)
            return IisBlankValue( attributeName );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IisBlankValue(attributeName);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Sends only the attribute name and expects an empty reply. There is no value argument, so the
   * server alone decides what state the attribute ends in.
   */
  public void IsetAttributeToBlank(final String attributeName)  throws SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetAttributeToBlank",true);
				// The single narrow string is the entire request body.
				_out.write_string(attributeName);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	IsetAttributeToBlank( attributeName );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetAttributeToBlank", _opsClass);
        if (_so == null)
            {IsetAttributeToBlank( attributeName );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetAttributeToBlank(attributeName);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Same layout as IsetAttributeToBlank, differing only in the operation name. Any failure other
   * than an invalid name arrives as UNKNOWN.
   */
  public void IsetAttributeToIgnore(final String attributeName)  throws SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetAttributeToIgnore",true);
				_out.write_string(attributeName);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	IsetAttributeToIgnore( attributeName );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetAttributeToIgnore", _opsClass);
        if (_so == null)
            {IsetAttributeToIgnore( attributeName );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetAttributeToIgnore(attributeName);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Fetches the object's text form from the servant, read as a wide string. It declares no user
   * exceptions, so every id becomes UNKNOWN. This is a separate operation from Java's toString,
   * which this class does not define.
   */
  public String ItoString()  {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("ItoString",true);
	            	_in = _invoke(_out);
				// Wide read, so the text may hold characters that a narrow string could not carry.
				String _result = _in.read_wstring();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return ItoString();
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("ItoString", _opsClass);
        if (_so == null)
            return ItoString();
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.ItoString();
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Boolean query about the named attribute, returned as one IDL boolean. The only mapped failure
   * is IInvalidAttributeNameException.
   */
  public boolean IisKey(final String attributeName)  throws SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IisKey",true);
				_out.write_string(attributeName);
	            	_in = _invoke(_out);
				boolean _result = _in.read_boolean();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IisKey( attributeName );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IisKey", _opsClass);
        if (_so == null)
            return IisKey( attributeName );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IisKey(attributeName);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Same request and reply shape as IisKey under its own operation name, with the same single
   * mapped exception.
   */
  public boolean IisRequired(final String attributeName)  throws SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IisRequired",true);
				_out.write_string(attributeName);
	            	_in = _invoke(_out);
				boolean _result = _in.read_boolean();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IisRequired( attributeName );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IisRequired", _opsClass);
        if (_so == null)
            return IisRequired( attributeName );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IisRequired(attributeName);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Compares this object with another. The other object is marshalled with
   * IBusinessObjectHelper.write, a boolean is read back, and the comparison itself runs in the
   * servant. It is unrelated to Java's equals and declares no user exceptions.
   */
  public boolean Iequals(final SydeFen.IBusinessObject other)  {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("Iequals",true);
				// The only argument is the other object, written through the helper rather than as
				// a string.
				SydeFen.IBusinessObjectHelper.write(_out,other);
	            	_in = _invoke(_out);
				boolean _result = _in.read_boolean();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return Iequals( other );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Iequals", _opsClass);
        if (_so == null)
            return Iequals( other );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.Iequals(other);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Same shape as Iequals under a different operation name, so the servant alone defines what this
   * comparison checks. No user exceptions are declared.
   */
  public boolean IequalsKeys(final SydeFen.IBusinessObject other)  {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IequalsKeys",true);
				SydeFen.IBusinessObjectHelper.write(_out,other);
	            	_in = _invoke(_out);
				boolean _result = _in.read_boolean();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IequalsKeys( other );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IequalsKeys", _opsClass);
        if (_so == null)
            return IequalsKeys( other );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IequalsKeys(other);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Returns an int type code for the named attribute, read as an IDL long. The meaning of each
   * code is defined outside this proxy; it only carries the number.
   */
  public int IgetAttributeType(final String name)  throws SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetAttributeType",true);
				_out.write_string(name);
	            	_in = _invoke(_out);
				// 4-byte read, the same wire type the int getters use.
				int _result = _in.read_long();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetAttributeType( name );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAttributeType", _opsClass);
        if (_so == null)
            return IgetAttributeType( name );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetAttributeType(name);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Index-based version of IgetAttributeType. The int index goes out with write_long and the code
   * comes back the same way. The only mapped failure is IInvalidIndexException, and this proxy
   * does no range check of its own.
   */
  public int IgetAttributeTypeAtIndex(final int i)  throws SydeFen.IInvalidIndexException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetAttributeTypeAtIndex",true);
				// The index is the only argument; negative values are sent as they are.
				_out.write_long(i);
	            	_in = _invoke(_out);
				int _result = _in.read_long();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidIndexExceptionHelper.id()))
		                throw IInvalidIndexExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetAttributeTypeAtIndex( i );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAttributeTypeAtIndex", _opsClass);
        if (_so == null)
            return IgetAttributeTypeAtIndex( i );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetAttributeTypeAtIndex(i);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Boolean query on the named attribute with one mapped failure, the invalid-name exception; the
   * result is one IDL boolean.
   */
  public boolean IisAttributeMultipleCardinality(final String attributeName)  throws SydeFen.IInvalidAttributeNameException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IisAttributeMultipleCardinality",true);
				_out.write_string(attributeName);
	            	_in = _invoke(_out);
				boolean _result = _in.read_boolean();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidAttributeNameExceptionHelper.id()))
		                throw IInvalidAttributeNameExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IisAttributeMultipleCardinality( attributeName );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IisAttributeMultipleCardinality", _opsClass);
        if (_so == null)
            return IisAttributeMultipleCardinality( attributeName );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IisAttributeMultipleCardinality(attributeName);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Sets attribute data from a pair of strings. Unlike the typed setters, it writes the first
   * argument, named attributName, as a wide string and the value as a narrow one, and the server
   * must read them in that encoding and order. The only mapped failure is IMalFormedDataException.
   */
  public void IsetAttributes(final String attributName,final String attributeValue)  throws SydeFen.IMalFormedDataException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IsetAttributes",true);
				// Wide, the reverse of every other setter, where the name is narrow.
				_out.write_wstring(attributName);
				// Narrow value; swapping it with the line above would also swap which field the
				// server decodes as wide.
				_out.write_string(attributeValue);
	            	_in = _invoke(_out);
	            	return ;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IMalFormedDataExceptionHelper.id()))
		                throw IMalFormedDataExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	IsetAttributes( attributName,  attributeValue );
				return ;
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetAttributes", _opsClass);
        if (_so == null)
            {IsetAttributes( attributName,  attributeValue );
		return ;}
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            _self.IsetAttributes(attributName,attributeValue);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Sends a narrow format string and returns the rendered object as a wide string.
   * IMalFormedDataException is the only user exception mapped back.
   */
  public String ItoExternalForm(final String format)  throws SydeFen.IMalFormedDataException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("ItoExternalForm",true);
				_out.write_string(format);
	            	_in = _invoke(_out);
				// The result is wide even though the format argument was sent narrow.
				String _result = _in.read_wstring();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IMalFormedDataExceptionHelper.id()))
		                throw IMalFormedDataExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return ItoExternalForm( format );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("ItoExternalForm", _opsClass);
        if (_so == null)
            return ItoExternalForm( format );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.ItoExternalForm(format);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Returns a wide-string serialization produced by the servant. It is unrelated to the Java
   * serialization in readObject and writeObject, which carries only the reference.
   */
  public String Iserialize()  {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("Iserialize",true);
	            	_in = _invoke(_out);
				// A single wide string, with no length prefix added by this proxy beyond what the
				// wire type itself carries.
				String _result = _in.read_wstring();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return Iserialize();
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Iserialize", _opsClass);
        if (_so == null)
            return Iserialize();
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.Iserialize();
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Returns the attribute count as an IDL long. No arguments and no user exceptions are declared.
   * On the remote path, each call to this and to the index-based methods is a separate request.
   */
  public int IgetAttributeCount()  {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetAttributeCount",true);
	            	_in = _invoke(_out);
				// 32-bit read into a Java int.
				int _result = _in.read_long();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetAttributeCount();
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAttributeCount", _opsClass);
        if (_so == null)
            return IgetAttributeCount();
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetAttributeCount();
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

  /**
   * Returns the attribute name at an index as a narrow string. The index is written with
   * write_long, and IInvalidIndexException is the only mapped failure.
   */
  public String IgetAttributeName(final int i)  throws SydeFen.IInvalidIndexException {
	if (!_is_local()) {
	    	org.omg.CORBA.portable.InputStream _in = null;
       		  try	{
	            	org.omg.CORBA.portable.OutputStream _out = _request("IgetAttributeName",true);
				_out.write_long(i);
	            	_in = _invoke(_out);
				// Narrow read, matching the narrow encoding used when names are sent to the other
				// methods.
				String _result = _in.read_string();
	            	return _result;
	            	}
	        catch(final org.omg.CORBA.portable.ApplicationException _ex1)
	            	{
	            	_in = _ex1.getInputStream();
	            	String _id = _ex1.getId();
				if (_id.equals(IInvalidIndexExceptionHelper.id()))
		                throw IInvalidIndexExceptionHelper.read(_in);
	            	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
	            	}
	        catch(final org.omg.CORBA.portable.RemarshalException _ex2)
	            	{
	            	return IgetAttributeName( i );
	            	}
	        catch(org.omg.CORBA.portable.UnknownException _ex)
	            	{
	              	Throwable _t = _ex.originalEx;
	              	if (_t instanceof java.lang.Error)
	              		throw (java.lang.Error)_t;
	              	if (_t instanceof java.lang.RuntimeException)
	              		throw (java.lang.RuntimeException)_t;
	              	throw _ex;
	            	}
	           finally 
	          		  {
					  _releaseReply(_in);
	            	  }
		  }
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAttributeName", _opsClass);
        if (_so == null)
            return IgetAttributeName( i );
        final IBusinessObjectOperations _self = (IBusinessObjectOperations) _so.servant;
        try {
            return _self.IgetAttributeName(i);
        }
        finally {
            _servant_postinvoke(_so);
        }

	  }

} // class _IBusinessObjectStub
