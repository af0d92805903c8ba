/*
 * Server-side skeleton for IDomainStateManager. The ORB hands each incoming request to _invoke,
 * which maps the operation name to a number through the static _methods table and reads the
 * arguments from the request stream. It then calls the matching IDomainStateManagerOperations
 * method, which a subclass implements, and writes the result into a reply. _this and
 * _all_interfaces tie the servant to its repository id.
 */
package PrideTia;

abstract public class IDomainStateManagerPOA extends org.omg.PortableServer.Servant implements IDomainStateManagerOperations, org.omg.CORBA.portable.InvokeHandler
{
		public IDomainStateManager _this ()
		{
			return IDomainStateManagerHelper.narrow (super._this_object ());
		}

		public IDomainStateManager _this (org.omg.CORBA.ORB orb)
		{
			return IDomainStateManagerHelper.narrow (super._this_object (orb));
		}

		public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
		{
				// Returns a copy, so callers cannot change the shared __ids array.
				return (String[])__ids.clone ();
				  }

		private static String[] __ids = {
			"IDL:PrideTia/IDomainStateManager:1.0"  };
	
		/**
		 * Filled once in the static block. Each number must match a case label in _invoke.
		 */
		private static java.util.Hashtable _methods = new java.util.Hashtable ();
		static
		{
			_methods.put ("IgetMember", new Integer (0));
			_methods.put ("IgetMemberIgnoreVersion", new Integer (1));
			_methods.put ("IgetMembers", new Integer (2));
			_methods.put ("IgetAllMembers", new Integer (3));
			_methods.put ("IaddListener", new Integer (4));
			_methods.put ("IremoveListener", new Integer (5));
		}

		public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
		{
			org.omg.CORBA.portable.OutputStream out = null;
			Integer browser_method_id = (Integer)_methods.get (method);
			// An operation name that is not in the table is rejected with BAD_OPERATION before any
			// argument is read.
			if (browser_method_id == null) { throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE); }
			switch (browser_method_id.intValue ())
			{
			case 0: //IgetMember
			{
				// Here an ICxServerError becomes an exception reply that carries the error. Any
				// other exception leaves _invoke uncaught.
				try {
					// Arguments are read in the order the caller wrote them: name, version, then
					// type.
					String name = _input.read_string ();
					String version = _input.read_string ();
					int type = _input.read_long ();
					IDomainMemberDef result = null;

					result = this.IgetMember (name, version, type);
					out = handler.createReply ();
					IDomainMemberDefHelper.write (out, result);
				}
			catch (ICxServerError $ex)
				{
					out = handler.createExceptionReply ();
					ICxServerErrorHelper.write (out, $ex);
				}
				break;
			}
	
			case 1: //IgetMemberIgnoreVersion
			{
				try {
					String name = _input.read_string ();
					int type = _input.read_long ();
					IDomainMemberDef result = null;

					result = this.IgetMemberIgnoreVersion (name, type);
					out = handler.createReply ();
					IDomainMemberDefHelper.write (out, result);
				}
			catch (ICxServerError $ex)
				{
					out = handler.createExceptionReply ();
					ICxServerErrorHelper.write (out, $ex);
				}
				break;
			}
	
			case 2: //IgetMembers
			{
				int statusType = _input.read_long ();
				IDomainMemberDef[] result = null;

				// There is no catch block here, so this method turns nothing thrown by IgetMembers
				// into an exception reply.
				result = this.IgetMembers (statusType);
				out = handler.createReply ();
				DomainMemberSeqHelper.write (out, result);
				break;
			}
	
			case 3: //IgetAllMembers
			{
				IDomainMemberDef[] result = null;

				result = this.IgetAllMembers ();
				out = handler.createReply ();
				DomainMemberSeqHelper.write (out, result);
				break;
			}
	
			case 4: //IaddListener
			{
				IDomainStateListenerDef interestedMembers = IDomainStateListenerDefHelper.read (_input);

				// The reply has no body because IaddListener returns nothing. The empty reply
				// still completes the request for the caller.
				this.IaddListener (interestedMembers);
				out = handler.createReply ();
				break;
			}
	
			case 5: //IremoveListener
			{
				IDomainStateListenerDef interestedMembers = IDomainStateListenerDefHelper.read (_input);

				this.IremoveListener (interestedMembers);
				out = handler.createReply ();
				break;
			}
	
			// Reached only if _methods maps a name to a number that has no case.
			default:
				throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}

			return out;
		}
	}
