/*
 * Client proxy for IReposRelationshipRole; the stub defines no operations of its own and only
 * carries the repository ID, the delegate binding and Java serialization as a stringified object
 * reference.
 */
package PrideTia;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;

/**
 * Client stub for IReposRelationshipRole: remote calls are marshalled through the ORB delegate, and
 * calls on a colocated object go straight to the servant.
 */
public class _IReposRelationshipRoleStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IReposRelationshipRole
{
	private static String[] __ids = {
		"IDL:PrideTia/IReposRelationshipRole:1.0"
	};

	public _IReposRelationshipRoleStub()
	{
	}

	public _IReposRelationshipRoleStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}


	public String[] _ids()
	{ return (String[]) __ids.clone(); }

	/**
	 * Restores the reference by parsing the string written by writeObject with an ORB from
	 * ORB.init and adopting the resulting object's delegate, so both stubs reach the same target.
	 */
	private void readObject(java.io.ObjectInputStream s) {
		try {
			String str = s.readUTF();
			org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null, null).string_to_object(str);
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_set_delegate(delegate);
		} catch (java.io.IOException e) {}
	}

	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * Class that a colocated servant must implement for _servant_preinvoke to return it.
	 */
	public static final Class _opsClass = IReposRelationshipRoleOperations.class;

} // class _IReposRelationshipRoleStub
