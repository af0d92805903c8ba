/*
 * Client-side proxy for a remote security administration interface covering roles, users,
 * sessions, access grants and registry import and export. Each public operation chooses one of two
 * routes. If the reference is remote, it marshals its arguments into a CORBA request, sends it and
 * decodes the reply, turning a declared security user exception back into its typed Java form. If
 * the reference is colocated, it calls the local servant between _servant_preinvoke and
 * _servant_postinvoke. Both routes go through the delegate inherited from ObjectImpl, so a
 * delegate has to be installed before any operation runs. Java serialization stores only the
 * stringified object reference and rebuilds the delegate from it on reading.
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

/**
 * Extends ObjectImpl for delegate handling and request plumbing and implements the application
 * interface, so callers use an ISecurityAdminService without seeing whether a call crosses the
 * network or stays in process.
 */
public class _ISecurityAdminServiceStub
	extends ObjectImpl
	implements ISecurityAdminService
{
	/**
	 * Repository ids this reference claims to support, reported through _ids; it holds one id
	 * naming the interface and its version, and the ORB compares it when checking the reference's
	 * type.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/ISecurityAdminService:1.0"};

	/**
	 * Expected servant type passed to _servant_preinvoke, so the ORB hands back a colocated
	 * servant only when it implements the operations interface; the cast in every local branch
	 * depends on this.
	 */
	public static final Class _opsClass = ISecurityAdminServiceOperations.class;

	/**
	 * Leaves the delegate unset; _set_delegate must be called before any operation, as readObject
	 * does after deserialisation, because every ObjectImpl request method works through the
	 * delegate.
	 */
	public _ISecurityAdminServiceStub ()
	{
	}

	/**
	 * Binds the stub to the ORB delegate that later answers _is_local, builds requests and
	 * supplies colocated servants for every operation in this class.
	 */
	public _ISecurityAdminServiceStub (Delegate delegate)
	{
		_set_delegate (delegate);
	}

	/**
	 * Turns security enforcement on or off with a single boolean; the server's security exception
	 * is the only declared failure.
	 */
	public void setSecurity (boolean onoff)
		throws ICwSecurityException
	{
		// Chooses the route on every call instead of remembering it: a remote reference takes the
		// marshalling branch and a colocated one calls the servant object directly.
		if (!_is_local()) {
			// Declared outside the try so the finally block can release whichever reply stream was
			// obtained, whether from a normal reply or from an ApplicationException; it stays null
			// when no reply arrived at all.
			InputStream $in = null;
			try {
				// The true flag asks for a response, so _invoke waits for the server to finish and
				// can surface its exceptions even though this operation returns nothing.
				OutputStream $out = _request ("setSecurity", true);
				// Arguments must be written in the order the server reads them; this operation's
				// whole request body is one CDR boolean.
				$out.write_boolean (onoff);
				// Returns normally only after the server completed; a declared user exception
				// comes back as ApplicationException and a request the ORB wants resent comes back
				// as RemarshalException.
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				// The exception's stream is positioned at the encoded user exception; storing it
				// in $in lets the body be read here and still be released in finally.
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				// Compares the repository id of the reported exception with the security
				// exception's id; on a match the helper unmarshals the body into the typed
				// exception that the signature declares.
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					// Any other id has no Java type in this signature, so it is reported as the
					// CORBA system exception UNKNOWN with the id kept in the message for
					// diagnosis.
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// Remarshal tells the stub to build the request again, for example after the ORB
				// followed a location forward; the method calls itself so the whole sequence,
				// including the _is_local choice, runs anew, and each retry adds a stack frame.
				setSecurity (onoff        );
			} catch (UnknownException $ex) {
				// UnknownException wraps a non-CORBA throwable raised behind the call; unchecked
				// ones are unwrapped so the caller sees the original Error or RuntimeException
				// type rather than the wrapper.
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				// A wrapped checked throwable cannot be rethrown without declaring it, so in that
				// case the UnknownException itself propagates.
				throw $ex;
			} finally {
				// Runs on every exit path, normal return or any exception, handing the reply
				// buffer back to the ORB.
				_releaseReply ($in);
			} // end try
		} else {
			// Asks the ORB for the colocated servant, naming the operation and the required
			// operations type; the ORB returns null when it will not allow a direct call.
			ServantObject _so = _servant_preinvoke ("setSecurity", _opsClass);
			if (_so == null) {
				// With no usable servant the method starts over, so _is_local is asked again and
				// the remote branch may be taken this time.
				setSecurity (onoff        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).setSecurity (onoff);
			} finally {
				// Placed in finally so the servant is released even when it throws; the servant's
				// own exception propagates to the caller unchanged.
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Reads the on/off flag; unlike every other operation here it declares no user exception, so
	 * any user exception the server reports ends up as UNKNOWN.
	 */
	public boolean getSecurity ()
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				// No arguments follow, so the request carries only the operation name and the
				// standard header.
				OutputStream $out = _request ("getSecurity", true);
				$in = _invoke ($out);
				boolean $result;
				// The reply body is a single CDR boolean, read only after _invoke returned without
				// throwing.
				$result = $in.read_boolean ();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				// No id comparison is made because the signature lists no user exception; the
				// stream is still kept in $in so finally releases it.
				throw new UNKNOWN ("Unexpected User Exception: " + _id);
			} catch (RemarshalException $rm) {
				// Returns the result of the retried call, since a remarshalled request produces a
				// fresh reply.
				return getSecurity (        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			// Local route for the getter: same preinvoke bracket as the setter, but the servant's
			// value is returned directly.
			ServantObject _so = _servant_preinvoke ("getSecurity", _opsClass);
			if (_so == null) {
				// Restarts the whole call when the ORB refuses a local servant, returning whatever
				// the restarted call yields.
				return getSecurity (        );
			}
			try {
				// The return value is computed before finally runs, so postinvoke completes before
				// the caller receives the flag.
				return ((ISecurityAdminServiceOperations)_so.servant).getSecurity ();
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Creates a role from two wide strings, group followed by description; swapping the two writes
	 * below would swap them on the server.
	 */
	public void CreateRole (String group, String description)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("CreateRole", true);
				// write_wstring sends the string as a CDR wide string, so names outside ASCII
				// reach the server intact.
				$out.write_wstring (group);
				$out.write_wstring (description);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// For a void operation the retried call simply returns; control then leaves the
				// catch, finally releases the abandoned stream, and the method ends.
				CreateRole (group        , description        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			// Colocated creation: the servant receives the same two strings in the same order as
			// the wire request would carry them.
			ServantObject _so = _servant_preinvoke ("CreateRole", _opsClass);
			if (_so == null) {
				CreateRole (group        , description        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).CreateRole (group, description);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Deletes the role identified by group; one wide string makes up the whole request body.
	 */
	public void DeleteRole (String group)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("DeleteRole", true);
				$out.write_wstring (group);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// A retry resends the same role name; whether deleting twice is harmless is
				// decided by the server, not here.
				DeleteRole (group        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			// Local deletion is bracketed by preinvoke and postinvoke like every other colocated
			// call in this class.
			ServantObject _so = _servant_preinvoke ("DeleteRole", _opsClass);
			if (_so == null) {
				DeleteRole (group        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).DeleteRole (group);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Looks up one role's description: one wide string goes out and one wide string comes back.
	 */
	public String getRoleDescription (String name)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getRoleDescription", true);
				$out.write_wstring (name);
				$in = _invoke ($out);
				String $result;
				// Decodes the single wide string in the reply; a remote failure never reaches this
				// line because _invoke throws first.
				$result = $in.read_wstring ();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// A remarshalled lookup returns the description from the fresh reply.
				return getRoleDescription (name        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getRoleDescription", _opsClass);
			if (_so == null) {
				return getRoleDescription (name        );
			}
			try {
				// The servant's string is returned as given; the stub neither checks it for null
				// nor alters it.
				return ((ISecurityAdminServiceOperations)_so.servant).getRoleDescription (name);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Same wire layout as CreateRole, group then description, but a different operation name, so
	 * the server dispatches it to the update operation.
	 */
	public void UpdateRoleDescription (String group, String description)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("UpdateRoleDescription", true);
				$out.write_wstring (group);
				$out.write_wstring (description);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry resends both strings unchanged.
				UpdateRoleDescription (group        , description        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			// Colocated update goes straight to the servant's UpdateRoleDescription with the same
			// two arguments.
			ServantObject _so = _servant_preinvoke ("UpdateRoleDescription", _opsClass);
			if (_so == null) {
				UpdateRoleDescription (group        , description        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).UpdateRoleDescription (group, description);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Returns every role name in a single round trip, with no arguments sent.
	 */
	public String[] getAllRoleNames ()
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getAllRoleNames", true);
				$in = _invoke ($out);
				// wstringSeqHelper owns the sequence layout; a CORBA sequence travels as a count
				// followed by that many elements, so a count of 3 yields a three-element array and
				// a count of 0 an empty one.
				String $result[] = wstringSeqHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// A retried listing returns the array decoded from the new reply.
				return getAllRoleNames (        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			// Local listing returns the servant's array as the servant produced it.
			ServantObject _so = _servant_preinvoke ("getAllRoleNames", _opsClass);
			if (_so == null) {
				return getAllRoleNames (        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getAllRoleNames ();
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Returns all roles as Role structs rather than names, decoded in one pass.
	 */
	public Role[] getAllRoles ()
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getAllRoles", true);
				$in = _invoke ($out);
				// RoleSeqHelper reads the whole array; the stub never looks at individual roles.
				Role $result[] = RoleSeqHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// Remarshal retries the full listing.
				return getAllRoles (        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getAllRoles", _opsClass);
			if (_so == null) {
				return getAllRoles (        );
			}
			try {
				// The servant's Role array is passed to the caller unchanged.
				return ((ISecurityAdminServiceOperations)_so.servant).getAllRoles ();
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Adds one user to one role; group is written first and userName second, and the server reads
	 * them by position.
	 */
	public void AddMemberToRole (String group, String userName)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("AddMemberToRole", true);
				$out.write_wstring (group);
				$out.write_wstring (userName);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry resends the same pair of names.
				AddMemberToRole (group        , userName        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			// Colocated membership change uses the same argument order as the wire request.
			ServantObject _so = _servant_preinvoke ("AddMemberToRole", _opsClass);
			if (_so == null) {
				AddMemberToRole (group        , userName        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).AddMemberToRole (group, userName);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Same argument layout as AddMemberToRole; only the operation name literal differs, and that
	 * literal is what selects the server method, so it must match the interface definition
	 * exactly.
	 */
	public void RemoveMemberFromRole (String group, String userName)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("RemoveMemberFromRole", true);
				$out.write_wstring (group);
				$out.write_wstring (userName);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry resends group and userName.
				RemoveMemberFromRole (group        , userName        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			// Local removal reaches the servant's RemoveMemberFromRole directly.
			ServantObject _so = _servant_preinvoke ("RemoveMemberFromRole", _opsClass);
			if (_so == null) {
				RemoveMemberFromRole (group        , userName        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).RemoveMemberFromRole (group, userName);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Lists the user names in one role: one wide string goes out and a wide-string sequence comes
	 * back.
	 */
	public String[] getMembers (String group)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getMembers", true);
				$out.write_wstring (group);
				$in = _invoke ($out);
				// Decoded with the same sequence helper as the role-name listing, so the result
				// type is a plain String array.
				String $result[] = wstringSeqHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// A retried query returns the members decoded from the new reply.
				return getMembers (group        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getMembers", _opsClass);
			if (_so == null) {
				return getMembers (group        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getMembers (group);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Inverse of getMembers: given a user id it returns the names of that user's roles, decoded
	 * the same way.
	 */
	public String[] getRoles (String userId)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getRoles", true);
				$out.write_wstring (userId);
				$in = _invoke ($out);
				String $result[] = wstringSeqHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry resends the user id and returns the fresh result.
				return getRoles (userId        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getRoles", _opsClass);
			if (_so == null) {
				return getRoles (userId        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getRoles (userId);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Fetches every membership record in one call, with no arguments sent.
	 */
	public Membership[] getMembership ()
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getMembership", true);
				$in = _invoke ($out);
				// MembershipSeqHelper decodes the array of Membership structs in one pass.
				Membership $result[] = MembershipSeqHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// A retried fetch returns the newly decoded records.
				return getMembership (        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getMembership", _opsClass);
			if (_so == null) {
				return getMembership (        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getMembership ();
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Five wide strings go out in the fixed order id, password, firstName, lastName, emailAddress;
	 * the server parses them by position, so the order of these writes is the contract.
	 */
	public void CreateUser (String id, String password, String firstName, String lastName, String emailAddress)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("CreateUser", true);
				$out.write_wstring (id);
				$out.write_wstring (password);
				$out.write_wstring (firstName);
				$out.write_wstring (lastName);
				$out.write_wstring (emailAddress);
				// Nothing is returned on success; a rejected user arrives as the security
				// exception through the ApplicationException path.
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry passes all five values again in the same order.
				CreateUser (id        , password        , firstName        , lastName        , emailAddress        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			// Colocated creation forwards all five strings to the servant in the same order.
			ServantObject _so = _servant_preinvoke ("CreateUser", _opsClass);
			if (_so == null) {
				CreateUser (id        , password        , firstName        , lastName        , emailAddress        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).CreateUser (id, password, firstName, lastName, emailAddress);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Batch form of CreateUser: one request carries the whole array and one ResultState array
	 * comes back, so many users cost a single round trip.
	 */
	public ResultState[] CreateUsers (UserWithPassword[] users)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("CreateUsers", true);
				// UsersWithPasswordHelper writes the entire array, count and elements, as the only
				// argument.
				UsersWithPasswordHelper.write ($out, users);
				$in = _invoke ($out);
				// StatusLogHelper decodes the per-user results that the server returns for the
				// batch.
				ResultState $result[] = StatusLogHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// A remarshal resends the entire batch, not just part of it.
				return CreateUsers (users        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("CreateUsers", _opsClass);
			if (_so == null) {
				return CreateUsers (users        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).CreateUsers (users);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Fetches one User struct by id.
	 */
	public User getUser (String userId)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getUser", true);
				$out.write_wstring (userId);
				$in = _invoke ($out);
				// The null start only satisfies definite assignment; the helper's result replaces
				// it on the next line.
				User $result = null;
				// UserHelper decodes every field of the struct from the reply.
				$result = UserHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// A retried lookup returns the User decoded from the new reply.
				return getUser (userId        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getUser", _opsClass);
			if (_so == null) {
				return getUser (userId        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getUser (userId);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Sends a whole User struct, written by UserHelper, as the only argument; the server decides
	 * which record it updates.
	 */
	public void UpdateUser (User updateUser)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("UpdateUser", true);
				// The struct is marshalled field by field by the helper before the request is
				// sent.
				UserHelper.write ($out, updateUser);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry sends the same User object again.
				UpdateUser (updateUser        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("UpdateUser", _opsClass);
			if (_so == null) {
				UpdateUser (updateUser        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).UpdateUser (updateUser);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Deletes one user; the request body is just the user id.
	 */
	public void DeleteUser (String userId)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("DeleteUser", true);
				$out.write_wstring (userId);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry resends the same id.
				DeleteUser (userId        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("DeleteUser", _opsClass);
			if (_so == null) {
				DeleteUser (userId        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).DeleteUser (userId);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Lists user ids only, decoded as a wide-string sequence like the role names.
	 */
	public String[] getAllUserNames ()
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getAllUserNames", true);
				$in = _invoke ($out);
				String $result[] = wstringSeqHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// A retried listing returns the fresh array.
				return getAllUserNames (        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getAllUserNames", _opsClass);
			if (_so == null) {
				return getAllUserNames (        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getAllUserNames ();
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Returns full User structs for every user instead of just their names.
	 */
	public User[] getAllUsers ()
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getAllUsers", true);
				$in = _invoke ($out);
				// UsersHelper decodes the User array from the reply.
				User $result[] = UsersHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// Remarshal repeats the whole listing.
				return getAllUsers (        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getAllUsers", _opsClass);
			if (_so == null) {
				return getAllUsers (        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getAllUsers ();
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Sets a password: the user id is written first, then the new password, both as wide strings.
	 */
	public void setPassword (String userId, String newPassword)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("setPassword", true);
				$out.write_wstring (userId);
				$out.write_wstring (newPassword);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry resends both strings.
				setPassword (userId        , newPassword        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("setPassword", _opsClass);
			if (_so == null) {
				setPassword (userId        , newPassword        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).setPassword (userId, newPassword);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Returns the server's boolean verdict for an id and password pair; a declared security
	 * exception comes back through the ApplicationException path rather than as false.
	 */
	public boolean CheckPassword (String userId, String password)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("CheckPassword", true);
				$out.write_wstring (userId);
				$out.write_wstring (password);
				$in = _invoke ($out);
				boolean $result;
				// Reads the boolean verdict from the reply body.
				$result = $in.read_boolean ();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// A remarshalled check returns the verdict from the new reply.
				return CheckPassword (userId        , password        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("CheckPassword", _opsClass);
			if (_so == null) {
				return CheckPassword (userId        , password        );
			}
			try {
				// Locally the servant's boolean is returned after postinvoke completes in finally.
				return ((ISecurityAdminServiceOperations)_so.servant).CheckPassword (userId, password);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Asks whether a user currently has a login; one wide string goes out and one boolean comes
	 * back.
	 */
	public boolean hasLoggedIn (String userId)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("hasLoggedIn", true);
				$out.write_wstring (userId);
				$in = _invoke ($out);
				boolean $result;
				// The boolean comes straight from the reply body.
				$result = $in.read_boolean ();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry returns the fresh answer.
				return hasLoggedIn (userId        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("hasLoggedIn", _opsClass);
			if (_so == null) {
				return hasLoggedIn (userId        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).hasLoggedIn (userId);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Returns runtime records for logged-in users, with no arguments sent.
	 */
	public UserRunTimeInfo[] getAllLoggedInUsers ()
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getAllLoggedInUsers", true);
				$in = _invoke ($out);
				// UsersRunTimeInfoHelper decodes the array of UserRunTimeInfo structs.
				UserRunTimeInfo $result[] = UsersRunTimeInfoHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// Remarshal repeats the whole query.
				return getAllLoggedInUsers (        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getAllLoggedInUsers", _opsClass);
			if (_so == null) {
				return getAllLoggedInUsers (        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getAllLoggedInUsers ();
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Combines a user id with a session number to select one session and returns its login time as
	 * a DateDef struct.
	 */
	public DateDef getLoggedInTime (String userId, int sessionId)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getLoggedInTime", true);
				$out.write_wstring (userId);
				// write_long sends the Java int as a 32-bit CORBA long, so any int value, for
				// example session 7, fits without narrowing; the ORB pads it to a four-byte
				// boundary after the preceding string.
				$out.write_long (sessionId);
				$in = _invoke ($out);
				// The null start only satisfies definite assignment before DateDefHelper decodes
				// the struct.
				DateDef $result = null;
				$result = DateDefHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry resends both the user id and the session number.
				return getLoggedInTime (userId        , sessionId        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getLoggedInTime", _opsClass);
			if (_so == null) {
				return getLoggedInTime (userId        , sessionId        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getLoggedInTime (userId, sessionId);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Ends every session of one user; only the user id is sent and no reply body is read.
	 */
	public void logoutAllSessions (String userId)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("logoutAllSessions", true);
				$out.write_wstring (userId);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry resends the user id.
				logoutAllSessions (userId        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("logoutAllSessions", _opsClass);
			if (_so == null) {
				logoutAllSessions (userId        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).logoutAllSessions (userId);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Same request layout as getLoggedInTime, user id then session number, but it reads no reply
	 * body.
	 */
	public void logoutSession (String userId, int sessionId)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("logoutSession", true);
				$out.write_wstring (userId);
				$out.write_long (sessionId);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// Remarshal resends both values.
				logoutSession (userId        , sessionId        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("logoutSession", _opsClass);
			if (_so == null) {
				logoutSession (userId        , sessionId        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).logoutSession (userId, sessionId);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Four arguments alternate between number and string: componentId, roleName, operationId,
	 * securedObjectName; they are written in exactly that order.
	 */
	public void GrantAccess (int componentId, String roleName, int operationId, String securedObjectName)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("GrantAccess", true);
				// Both numeric ids travel as 32-bit CORBA longs.
				$out.write_long (componentId);
				$out.write_wstring (roleName);
				$out.write_long (operationId);
				$out.write_wstring (securedObjectName);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry passes all four arguments in the same order.
				GrantAccess (componentId        , roleName        , operationId        , securedObjectName        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			// Colocated grant forwards the four values to the servant in the same order.
			ServantObject _so = _servant_preinvoke ("GrantAccess", _opsClass);
			if (_so == null) {
				GrantAccess (componentId        , roleName        , operationId        , securedObjectName        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).GrantAccess (componentId, roleName, operationId, securedObjectName);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Identical argument layout to GrantAccess; only the operation name differs.
	 */
	public void RevokeAccess (int componentId, String roleName, int operationId, String securedObjectName)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("RevokeAccess", true);
				$out.write_long (componentId);
				$out.write_wstring (roleName);
				$out.write_long (operationId);
				$out.write_wstring (securedObjectName);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry repeats the four-value request.
				RevokeAccess (componentId        , roleName        , operationId        , securedObjectName        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("RevokeAccess", _opsClass);
			if (_so == null) {
				RevokeAccess (componentId        , roleName        , operationId        , securedObjectName        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).RevokeAccess (componentId, roleName, operationId, securedObjectName);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Lists the components that can be secured; no arguments are sent.
	 */
	public SecureComponent[] getSecurableComponents ()
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getSecurableComponents", true);
				$in = _invoke ($out);
				// SecureComponentSeqHelper decodes the array of SecureComponent structs.
				SecureComponent $result[] = SecureComponentSeqHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				return getSecurableComponents (        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getSecurableComponents", _opsClass);
			if (_so == null) {
				return getSecurableComponents (        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getSecurableComponents ();
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Lists one component's securable operations; the component id is the only argument, sent as a
	 * long.
	 */
	public Operation[] getSecurableOperations (int componentId)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getSecurableOperations", true);
				$out.write_long (componentId);
				$in = _invoke ($out);
				// OperationSeqHelper decodes the Operation array.
				Operation $result[] = OperationSeqHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				return getSecurableOperations (componentId        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getSecurableOperations", _opsClass);
			if (_so == null) {
				return getSecurableOperations (componentId        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getSecurableOperations (componentId);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Same four-argument request layout as GrantAccess, but it reads back a boolean telling
	 * whether the access exists.
	 */
	public boolean QueryAccess (int componentId, String roleName, int operationId, String securedObjectName)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("QueryAccess", true);
				$out.write_long (componentId);
				$out.write_wstring (roleName);
				$out.write_long (operationId);
				$out.write_wstring (securedObjectName);
				$in = _invoke ($out);
				boolean $result;
				// The boolean answer is read from the reply body.
				$result = $in.read_boolean ();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry returns the answer from the new reply.
				return QueryAccess (componentId        , roleName        , operationId        , securedObjectName        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("QueryAccess", _opsClass);
			if (_so == null) {
				return QueryAccess (componentId        , roleName        , operationId        , securedObjectName        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).QueryAccess (componentId, roleName, operationId, securedObjectName);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * The argument order here differs from GrantAccess, with componentId, then securedObjectName,
	 * then operationId; the writes follow this method's own parameter order, not the grant
	 * methods' order.
	 */
	public String[] getRolesWithAccess (int componentId, String securedObjectName, int operationId)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getRolesWithAccess", true);
				$out.write_long (componentId);
				$out.write_wstring (securedObjectName);
				$out.write_long (operationId);
				$in = _invoke ($out);
				// The roles come back as a wide-string sequence.
				String $result[] = wstringSeqHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry keeps this method's own argument order.
				return getRolesWithAccess (componentId        , securedObjectName        , operationId        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getRolesWithAccess", _opsClass);
			if (_so == null) {
				return getRolesWithAccess (componentId        , securedObjectName        , operationId        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getRolesWithAccess (componentId, securedObjectName, operationId);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Lists the secured object names of one component, given its numeric id.
	 */
	public String[] getSecuredObjectNames (int componentId)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getSecuredObjectNames", true);
				$out.write_long (componentId);
				$in = _invoke ($out);
				// Decoded with the same wide-string sequence helper as the other name listings.
				String $result[] = wstringSeqHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				return getSecuredObjectNames (componentId        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getSecuredObjectNames", _opsClass);
			if (_so == null) {
				return getSecuredObjectNames (componentId        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getSecuredObjectNames (componentId);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Returns a summary array of secured components; no arguments are sent.
	 */
	public SecuredComponents[] getSecuredComponents ()
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("getSecuredComponents", true);
				$in = _invoke ($out);
				// SecuredComponentsSeqHelper decodes the array.
				SecuredComponents $result[] = SecuredComponentsSeqHelper.read ($in);
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				return getSecuredComponents (        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("getSecuredComponents", _opsClass);
			if (_so == null) {
				return getSecuredComponents (        );
			}
			try {
				return ((ISecurityAdminServiceOperations)_so.servant).getSecuredComponents ();
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Sends a file name and a key string; the stub only transports them, and any file work happens
	 * wherever the servant runs.
	 */
	public void exportUserRegistry (String fileName, String encryptionKey)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("exportUserRegistry", true);
				$out.write_wstring (fileName);
				// The key is written as a wide string right after the file name.
				$out.write_wstring (encryptionKey);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// Remarshal resends both strings.
				exportUserRegistry (fileName        , encryptionKey        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("exportUserRegistry", _opsClass);
			if (_so == null) {
				exportUserRegistry (fileName        , encryptionKey        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).exportUserRegistry (fileName, encryptionKey);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Adds a mergeRegistry flag after the two strings, written as a CDR boolean, so the import
	 * layout is string, string, boolean.
	 */
	public void importUserRegistry (String fileName, String encryptionKey, boolean mergeRegistry)
		throws ICwSecurityException
	{
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request ("importUserRegistry", true);
				$out.write_wstring (fileName);
				$out.write_wstring (encryptionKey);
				$out.write_boolean (mergeRegistry);
				$in = _invoke ($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream ();
				String _id = $ex.getId ();
				if (_id.equals (ICwSecurityExceptionHelper.id ())) {
					throw ICwSecurityExceptionHelper.read ($in);
				} else {
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			} catch (RemarshalException $rm) {
				// The retry passes the flag again alongside the two strings.
				importUserRegistry (fileName        , encryptionKey        , mergeRegistry        );
			} catch (UnknownException $ex) {
				if ( $ex.originalEx instanceof Error ) {
					throw (Error)$ex.originalEx;
				}
				if (  $ex.originalEx instanceof RuntimeException ) {
					throw (RuntimeException)$ex.originalEx;
				} 
				throw $ex;
			} finally {
				_releaseReply ($in);
			} // end try
		} else {
			ServantObject _so = _servant_preinvoke ("importUserRegistry", _opsClass);
			if (_so == null) {
				importUserRegistry (fileName        , encryptionKey        , mergeRegistry        );
				return;
			}
			try {
				((ISecurityAdminServiceOperations)_so.servant).importUserRegistry (fileName, encryptionKey, mergeRegistry);
			} finally {
				_servant_postinvoke (_so);
			}
		}
	}

	/**
	 * Reports the supported repository ids as ObjectImpl requires; a clone is returned so callers
	 * cannot overwrite the shared static array.
	 */
	public String[] _ids ()
	{
		return (String[])__ids.clone ();
	}

	/**
	 * Java deserialisation hook: it reads back the string that writeObject stored and adopts the
	 * delegate of the object the ORB builds from it, which replaces the delegate the no-argument
	 * constructor left unset.
	 */
	private void readObject (ObjectInputStream in)
	{
		try {
			// Reads the stringified reference in modified UTF-8, the same encoding that writeUTF
			// used.
			String str = in.readUTF ();
			// Initialises an ORB with no arguments and no properties, so the default ORB
			// configuration resolves the reference.
			ORB orb = ORB.init ((String[]) null, null);
			// The ORB turns the string back into an object reference bound to the same remote
			// target.
			org.omg.CORBA.Object obj = orb.string_to_object (str);
			// Casts the result to ObjectImpl and keeps only its delegate, which this stub then
			// uses for every later call.
			Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
			_set_delegate (delegate);
		} catch (IOException e) {
		} // end try
	}

	/**
	 * Serialises the reference rather than any state: the ORB renders this stub as a string, which
	 * readObject later turns back into a delegate.
	 */
	private void writeObject (ObjectOutputStream out)
	{
		try {
			ORB orb = ORB.init ((String[]) null, null);
			// object_to_string uses this stub's delegate, so the stub must already be bound when
			// it is serialised.
			String str = orb.object_to_string (this);
			// writeUTF accepts at most 65535 encoded bytes; a longer reference string makes it
			// throw UTFDataFormatException, which is an IOException.
			out.writeUTF (str);
		} catch (IOException e) {
		} // end try
	}
} // end class _ISecurityAdminServiceStub
