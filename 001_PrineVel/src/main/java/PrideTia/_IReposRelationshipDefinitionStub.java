/*
 * Client-side proxy for a remote relationship-definition object. Each interface method either
 * marshals its arguments into a CORBA request, sends it through the delegate and unmarshals the
 * reply, or, when the target lives in the same process, calls the servant directly. Every
 * operation runs in an endless loop that exits only by returning or throwing, so a remarshal
 * signal from the ORB, or a refused local preinvoke, simply starts another attempt. Declared
 * server exceptions are recognised by repository ID and rebuilt from the reply stream; any other
 * user exception becomes CORBA UNKNOWN. The delegate is the only per-instance state; it is set by
 * the constructor or restored on deserialization, and must exist before any operation is called.
 */
package PrideTia;

import java.io.IOException;

import org.omg.CORBA.ORB;

/**
 * Implements the interface by forwarding each call over the delegate inherited from ObjectImpl;
 * the class has no instance fields of its own, only the static ID list and operations class, so
 * all per-object state lives in that delegate.
 */
public class _IReposRelationshipDefinitionStub
    extends org.omg.CORBA_2_3.portable.ObjectImpl
    implements PrideTia.IReposRelationshipDefinition
{

	/**
	 * Leaves the delegate unset; one must be supplied through _set_delegate or deserialization
	 * before any operation runs, because every method begins by asking the delegate whether the
	 * target is local.
	 */
	public _IReposRelationshipDefinitionStub()
	{
	}

	/**
	 * Binds the stub to an ORB-supplied delegate, which carries the object reference and transport
	 * used by every later call.
	 */
	public _IReposRelationshipDefinitionStub(org.omg.CORBA.portable.Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	 * Sends the attribute struct to the target. Its body is the template every other operation in
	 * this class repeats; only the operation name, the argument writes, the result read and the
	 * list of matched exception IDs differ. Server failures surface as ICxServerError or
	 * ICwServerException.
	 */
	public void IsetInstanceAttributes (PrideTia.RelationshipDefinitionInstanceAttributes attributes) throws PrideTia.ICxServerError, PrideTia.ICwServerException
	{
			// The loop exits only by return or throw; a remarshal request or a null preinvoke
			// result falls through to another attempt, with no limit on the number of retries.
			while(true) {
				// The cast is to the base ObjectImpl; locality is checked on every pass of the
				// loop, so a retry after a refused local preinvoke decides again between the local
				// and the remote path.
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					// Declared outside the try so the finally block can release whichever reply
					// stream was obtained, whether from a normal reply or from an exception.
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						// Created inside the loop, so a retry builds a fresh request and marshals
						// the arguments again; the second argument true marks a two-way call that
						// waits for a reply.
						org.omg.CORBA.portable.OutputStream $out = _request("IsetInstanceAttributes",true);
						// Arguments must be written in the order and encoding the server side
						// reads them for this operation; the helper owns the struct's wire layout.
						PrideTia.RelationshipDefinitionInstanceAttributesHelper.write($out,attributes);
						// Blocks until the reply arrives; a void operation ignores the reply body
						// but still keeps the stream so that it can be released.
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						// A user-exception reply carries its own stream holding the exception's
						// contents; assigning it to $in lets the finally block release it too.
						$in = $ex.getInputStream();
						// The repository ID decides which helper can decode the body; comparing
						// IDs rather than Java types is how the exception is identified before it
						// is unmarshalled.
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						if(_id.equals(PrideTia.ICwServerExceptionHelper.id()))
							throw PrideTia.ICwServerExceptionHelper.read($in);
						// Reached only for an ID outside this operation's declared list; the ID
						// goes into the message so the unexpected type stays visible to the
						// caller.
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						// The ORB asks for the request to be rebuilt, for example after a location
						// forward; continue restarts the loop, which marshals the same argument
						// again into a new request.
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						// The ORB wraps a non-CORBA exception raised by the servant; unchecked
						// originals are rethrown unwrapped so callers see the real Error or
						// RuntimeException, while anything else stays wrapped.
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						// Runs on return, on throw and before continue, so each attempt's reply
						// resources are handed back to the ORB before the next attempt starts.
						_releaseReply($in);
					}
				} else {
					// Passing _opsClass lets the ORB confirm the in-process servant implements the
					// operations interface before it is cast below.
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetInstanceAttributes",_opsClass);
					// A null result means the servant cannot be used locally for this call; the
					// loop retries and the locality check runs again.
					if(_so == null)
						continue;
					// The servant is called directly with the caller's own argument objects;
					// nothing is marshalled on this path.
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IsetInstanceAttributes(attributes);
						return;
					} finally {
						// Pairs with every successful preinvoke, including when the servant
						// throws, so the ORB's per-call state is cleared.
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Returns the target's attribute struct, decoded from the reply by the struct helper. The IDs
	 * it recognises are ICxServerError and ICwServerNullException, unlike the setter, so an
	 * ICwServerException reply here would surface as UNKNOWN.
	 */
	public PrideTia.RelationshipDefinitionInstanceAttributes IgetInstanceAttributes() throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						// There are no arguments, so the request is invoked as soon as it is
						// created.
						$in = _invoke(_request("IgetInstanceAttributes",true));
						// The result is decoded before the finally block releases the reply
						// stream, so it must be fully read here and not later.
						PrideTia.RelationshipDefinitionInstanceAttributes $result = PrideTia.RelationshipDefinitionInstanceAttributesHelper.read($in);
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						if(_id.equals(PrideTia.ICwServerNullExceptionHelper.id()))
							throw PrideTia.ICwServerNullExceptionHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetInstanceAttributes",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						// On the local path the caller receives the very object the servant
						// returned, not a decoded copy.
						PrideTia.RelationshipDefinitionInstanceAttributes $result = _self.IgetInstanceAttributes();
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Sends the new name as a CORBA string; only ICxServerError is recognised, and any other user
	 * exception becomes UNKNOWN.
	 */
	public void IsetName (String name) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IsetName",true);
						// The stub performs no null or length check on the name; the ORB's string
						// encoding decides how it is written.
						$out.write_string(name);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetName",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IsetName(name);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Declares no user exceptions, so any ApplicationException in the reply, whatever its ID, is
	 * turned into UNKNOWN; other CORBA system exceptions from the ORB are not caught and pass
	 * through unchanged.
	 */
	public String IgetName()
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						$in = _invoke(_request("IgetName",true));
						// The string result is the only value this operation reads from the reply.
						String $result = $in.read_string();
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						// The exception's stream is captured only so the finally block can release
						// it; nothing is read from it.
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetName",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						String $result = _self.IgetName();
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Marshals the version struct through its helper and waits for the server's acknowledgment;
	 * recognises only ICxServerError.
	 */
	public void IsetVersionInfo (PrideTia.VersionRelatedInformation versionInfo) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IsetVersionInfo",true);
						// The helper fixes the struct's wire layout, so both sides must agree on
						// the same helper definition for the fields to line up.
						PrideTia.VersionRelatedInformationHelper.write($out,versionInfo);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetVersionInfo",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IsetVersionInfo(versionInfo);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Fetches the version struct; with no declared exceptions every user-exception ID becomes
	 * UNKNOWN, so callers see failures only as CORBA system exceptions.
	 */
	public PrideTia.VersionRelatedInformation IgetVersionInfo()
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						$in = _invoke(_request("IgetVersionInfo",true));
						PrideTia.VersionRelatedInformation $result = PrideTia.VersionRelatedInformationHelper.read($in);
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetVersionInfo",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						PrideTia.VersionRelatedInformation $result = _self.IgetVersionInfo();
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Sends the flag as a one-octet CORBA boolean; IsetIsStatic and IsetIsCached use the same
	 * single-boolean request shape, each paired with a getter that reads its flag back.
	 */
	public void IsetIsIdentity (boolean isIdentity) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IsetIsIdentity",true);
						$out.write_boolean(isIdentity);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetIsIdentity",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IsetIsIdentity(isIdentity);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Reads the flag with read_boolean; a reply carrying any user exception is reported as UNKNOWN
	 * because none is declared.
	 */
	public boolean IgetIsIdentity()
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						$in = _invoke(_request("IgetIsIdentity",true));
						boolean $result = $in.read_boolean();
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetIsIdentity",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						boolean $result = _self.IgetIsIdentity();
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Same request shape as IsetIsIdentity under the operation name IsetIsStatic; the name given
	 * to _request and to _servant_preinvoke must match the IDL operation exactly, or the call
	 * cannot be dispatched.
	 */
	public void IsetIsStatic (boolean isStatic) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IsetIsStatic",true);
						$out.write_boolean(isStatic);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetIsStatic",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IsetIsStatic(isStatic);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Returns the static flag; on the local path the servant's boolean is returned directly, with
	 * no reply stream involved.
	 */
	public boolean IgetIsStatic()
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						$in = _invoke(_request("IgetIsStatic",true));
						boolean $result = $in.read_boolean();
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetIsStatic",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						boolean $result = _self.IgetIsStatic();
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Sets the cached flag remotely or in-process; a failure reported by the server arrives as
	 * ICxServerError.
	 */
	public void IsetIsCached (boolean isCached) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IsetIsCached",true);
						$out.write_boolean(isCached);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetIsCached",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IsetIsCached(isCached);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Reads the cached flag back as a boolean; no user exceptions are declared, so only CORBA
	 * system exceptions, including UNKNOWN, can reach the caller.
	 */
	public boolean IgetIsCached()
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						$in = _invoke(_request("IgetIsCached",true));
						boolean $result = $in.read_boolean();
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetIsCached",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						boolean $result = _self.IgetIsCached();
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Marshals a DataSourceDef through its helper; on the local path the caller's DataSourceDef
	 * instance is handed to the servant itself.
	 */
	public void IsetDataSource (PrideTia.DataSourceDef dataSource) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IsetDataSource",true);
						PrideTia.DataSourceDefHelper.write($out,dataSource);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetDataSource",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IsetDataSource(dataSource);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Returns the data-source definition decoded by its helper; no user exceptions are declared.
	 */
	public PrideTia.DataSourceDef IgetDataSource()
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						$in = _invoke(_request("IgetDataSource",true));
						PrideTia.DataSourceDef $result = PrideTia.DataSourceDefHelper.read($in);
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetDataSource",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						PrideTia.DataSourceDef $result = _self.IgetDataSource();
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Sends an array of role attribute structs in one request; remotely the array helper marshals
	 * every element, locally the same array object reaches the servant.
	 */
	public void IsetRoleList (PrideTia.RelationshipRoleInstanceAttributes[] attributes) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IsetRoleList",true);
						// The whole array is marshalled into this single request, so its size
						// directly bounds the message size.
						PrideTia.RelationshipRoleInstanceAttributeArrayHelper.write($out,attributes);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetRoleList",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						// The array passed here is the caller's own object, so on this path the
						// caller and the servant share it and each sees changes the other makes.
						_self.IsetRoleList(attributes);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Sends a name and returns the role the target produces; remotely the reply carries an object
	 * reference that the role helper turns into a usable proxy.
	 */
	public PrideTia.IReposRelationshipRole IcreateEmptyRelationshipRole (String name) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IcreateEmptyRelationshipRole",true);
						$out.write_string(name);
						$in = _invoke($out);
						// Read only after _invoke succeeds; if the server raised ICxServerError
						// instead, the catch block decodes that and nothing is returned.
						PrideTia.IReposRelationshipRole $result = PrideTia.IReposRelationshipRoleHelper.read($in);
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateEmptyRelationshipRole",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						// The servant's returned role object is handed back directly rather than
						// as a reference decoded from a reply.
						PrideTia.IReposRelationshipRole $result = _self.IcreateEmptyRelationshipRole(name);
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Like IcreateEmptyRelationshipRole but sends a full attribute struct instead of a name, and
	 * returns the role reference from the reply.
	 */
	public PrideTia.IReposRelationshipRole IcreateRelationshipRole (PrideTia.RelationshipRoleInstanceAttributes attributes) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IcreateRelationshipRole",true);
						PrideTia.RelationshipRoleInstanceAttributesHelper.write($out,attributes);
						$in = _invoke($out);
						PrideTia.IReposRelationshipRole $result = PrideTia.IReposRelationshipRoleHelper.read($in);
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IcreateRelationshipRole",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						PrideTia.IReposRelationshipRole $result = _self.IcreateRelationshipRole(attributes);
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Passes a role object reference; the helper writes the reference, not the role's state, so
	 * the server works with the same role object the caller holds.
	 */
	public void IaddRole (PrideTia.IReposRelationshipRole role) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IaddRole",true);
						PrideTia.IReposRelationshipRoleHelper.write($out,role);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IaddRole",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IaddRole(role);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Batch form of IaddRole: all references travel in one request and one reply, so at most one
	 * exception comes back for the whole array.
	 */
	public void IaddRoles (PrideTia.IReposRelationshipRole[] roles) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IaddRoles",true);
						PrideTia.IReposRelationshipRoleArrayHelper.write($out,roles);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IaddRoles",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IaddRoles(roles);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Sends the role's name, rather than a role reference, under the operation IremoveRole;
	 * ICxServerError is the only recognised failure.
	 */
	public void IremoveRole (String roleName) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IremoveRole",true);
						$out.write_string(roleName);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IremoveRole",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IremoveRole(roleName);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Sends all names in one request through the string-array helper, in the order the caller
	 * gives them.
	 */
	public void IremoveRoles (String[] roleNames) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IremoveRoles",true);
						PrideTia.StringArrayHelper.write($out,roleNames);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IremoveRoles",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IremoveRoles(roleNames);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Sends a name and returns the role reference the server replies with; failures reported by
	 * the server arrive as ICxServerError.
	 */
	public PrideTia.IReposRelationshipRole IgetRole (String name) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IgetRole",true);
						$out.write_string(name);
						$in = _invoke($out);
						PrideTia.IReposRelationshipRole $result = PrideTia.IReposRelationshipRoleHelper.read($in);
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetRole",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						PrideTia.IReposRelationshipRole $result = _self.IgetRole(name);
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Returns an array of role references decoded from one reply; with no declared exceptions, a
	 * user-exception reply becomes UNKNOWN.
	 */
	public PrideTia.IReposRelationshipRole[] IgetRoles()
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						$in = _invoke(_request("IgetRoles",true));
						// C-style array declarator on the variable; the type is the same as
						// IReposRelationshipRole[].
						PrideTia.IReposRelationshipRole $result[] = PrideTia.IReposRelationshipRoleArrayHelper.read($in);
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetRoles",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						PrideTia.IReposRelationshipRole $result[] = _self.IgetRoles();
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Sends the single boolean phonyL and returns once the server acknowledges; ICxServerError is
	 * the only failure it decodes.
	 */
	public void Isave (boolean phonyL) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("Isave",true);
						$out.write_boolean(phonyL);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Isave",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.Isave(phonyL);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Writes three booleans in the order groupTransaction, saveOptional, phonyFlag; for example
	 * (true, false, true) goes on the wire as true, false, true and is read back positionally, so
	 * swapping two writes swaps their meaning. Unlike Isave it recognises ICwServerException
	 * rather than ICxServerError.
	 */
	public void IsaveInsert (boolean groupTransaction, boolean saveOptional, boolean phonyFlag) throws PrideTia.ICwServerException
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IsaveInsert",true);
						$out.write_boolean(groupTransaction);
						$out.write_boolean(saveOptional);
						$out.write_boolean(phonyFlag);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICwServerExceptionHelper.id()))
							throw PrideTia.ICwServerExceptionHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsaveInsert",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						// The local call passes the three flags positionally too, so the same
						// order holds on both paths.
						_self.IsaveInsert(groupTransaction,saveOptional,phonyFlag);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Sends phonyQ then phonyR and returns the int from the reply; ICxServerError is the only
	 * recognised failure.
	 */
	public int IsaveIgnore (boolean phonyQ, boolean phonyR) throws PrideTia.ICxServerError
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IsaveIgnore",true);
						$out.write_boolean(phonyQ);
						$out.write_boolean(phonyR);
						$in = _invoke($out);
						// CORBA long is 32 bits and maps to Java int, so read_long is the matching
						// call; read_longlong would read 64 bits and misread the reply.
						int $result = $in.read_long();
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICxServerErrorHelper.id()))
							throw PrideTia.ICxServerErrorHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsaveIgnore",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						// Locally the int comes straight from the servant, with no marshalling.
						int $result = _self.IsaveIgnore(phonyQ,phonyR);
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Returns the boolean answer from the server or local servant; takes no arguments and declares
	 * no user exceptions.
	 */
	public boolean IhasCompatibleRuntimeSchema()
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						$in = _invoke(_request("IhasCompatibleRuntimeSchema",true));
						boolean $result = $in.read_boolean();
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IhasCompatibleRuntimeSchema",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						boolean $result = _self.IhasCompatibleRuntimeSchema();
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * A call with no arguments and no result whose only declared failure is ICwServerException; it
	 * still waits for the reply, so an exception raised by the server reaches this caller.
	 */
	public void Istart() throws PrideTia.ICwServerException
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						// With nothing to marshal the request goes out as soon as it is built; the
						// empty reply is kept only so it can be released.
						$in = _invoke(_request("Istart",true));
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICwServerExceptionHelper.id()))
							throw PrideTia.ICwServerExceptionHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Istart",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.Istart();
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Mirrors Istart under the operation name Istop, with the same single recognised exception.
	 */
	public void Istop() throws PrideTia.ICwServerException
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						$in = _invoke(_request("Istop",true));
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						if(_id.equals(PrideTia.ICwServerExceptionHelper.id()))
							throw PrideTia.ICwServerExceptionHelper.read($in);
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("Istop",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.Istop();
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Sends the new state as a 32-bit CORBA long; the stub does no range check, so any int value,
	 * negative ones included, is sent unchanged.
	 */
	public void IsetState (int newState)
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						org.omg.CORBA.portable.OutputStream $out = _request("IsetState",true);
						// write_long writes the int's 32 bits as they are; for example -1 arrives
						// at the server as -1.
						$out.write_long(newState);
						$in = _invoke($out);
						return;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetState",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						_self.IsetState(newState);
						return;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}

	/**
	 * Reads the state as a 32-bit int and returns it as received, with no mapping to named states
	 * here.
	 */
	public int IgetState()
	{
			while(true) {
				if(!((org.omg.CORBA.portable.ObjectImpl)this)._is_local()) {
					org.omg.CORBA.portable.InputStream $in = null;
					try {
						$in = _invoke(_request("IgetState",true));
						int $result = $in.read_long();
						return $result;
					} catch(org.omg.CORBA.portable.ApplicationException $ex) {
						$in = $ex.getInputStream();
						String _id = $ex.getId();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
					} catch(org.omg.CORBA.portable.RemarshalException $rm) {
						continue;
					} catch(org.omg.CORBA.portable.UnknownException $ex) {
						Throwable ex = $ex.originalEx;
						if(ex instanceof java.lang.Error) throw (java.lang.Error)ex;
						if(ex instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)ex;
						throw $ex;
					} finally {
						_releaseReply($in);
					}
				} else {
					org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetState",_opsClass);
					if(_so == null)
						continue;
					PrideTia.IReposRelationshipDefinitionOperations _self = (PrideTia.IReposRelationshipDefinitionOperations)_so.servant;
					try{
						int $result = _self.IgetState();
						return $result;
					} finally {
						_servant_postinvoke(_so);
					}
				}
			}
	}


	/**
	 * Holds the one repository ID this stub reports through _ids; the string must equal the
	 * interface's IDL repository ID.
	 */
	private static String __ids[] = {
		"IDL:PrideTia/IReposRelationshipDefinition:1.0"	};
	/**
	 * Returns a copy so callers cannot alter the static array that every instance shares.
	 */
	public String[]  _ids()
	{
		return (String[])__ids.clone();
	}

	// Restores the delegate from the stringified object reference; read errors are ignored
	private void readObject(java.io.ObjectInputStream s)
	{
		// Only IOException is caught; a string the ORB cannot parse, or a parsed object that is
		// not an ObjectImpl, still throws.
		try {
			String str = s.readUTF();
			// Each deserialization initialises a new ORB with no arguments or properties, so the
			// restored reference is bound to that ORB rather than to the one the serialized stub
			// used.
			org.omg.CORBA.Object obj = ORB.init((java.lang.String[]) null,null).string_to_object(str);
			// Only the delegate is taken from the parsed object; the parsed object itself is then
			// discarded.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_set_delegate(delegate);
		} catch(IOException e) {
		}
	}

	// Serializes this stub as a stringified object reference; write errors are ignored
	private void writeObject(java.io.ObjectOutputStream s)
	{
		try {
			// Produces the string that readObject parses back; like readObject it initialises a
			// new ORB on every call.
			String str = ORB.init((java.lang.String[]) null,null).object_to_string(this);
			// writeUTF accepts at most 65535 encoded bytes; a longer string raises
			// UTFDataFormatException, an IOException, which the catch drops, so the stream then
			// holds no reference.
			s.writeUTF(str);
		} catch(IOException e) {
		}
	}
	/**
	 * Handed to every _servant_preinvoke call so the ORB checks the in-process servant against the
	 * operations interface that the local path casts to.
	 */
	public static final java.lang.Class _opsClass = PrideTia.IReposRelationshipDefinitionOperations.class;

}
