/*
 * Converts IDomainStateListenerEventDef values to and from CORBA streams and Any values, and
 * builds the struct TypeCode that describes them. insert writes the value into a fresh output
 * stream from the Any, sets the Any's type, then reads that stream back into the Any; extract
 * reads straight from the Any's input stream. read and write handle the five fields in one fixed
 * order and hand the callback field to IDomainStateCallbackHelper. type() builds its TypeCode on
 * first use and caches it in static fields.
 */
package PrideTia;

abstract public class IDomainStateListenerEventDefHelper
{
		private static String  _id = "IDL:PrideTia/IDomainStateListenerEventDef:1.0";
		/**
		 * Holds the Class of org.omg.CORBA.TypeCode, which type() loads on first use and uses only
		 * as a lock object.
		 */
		static Class typeCodeClass;
	
		public static void insert (org.omg.CORBA.Any a, IDomainStateListenerEventDef that)
		{
			org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
			a.type (type ());
			write (out, that);
			a.read_value (out.create_input_stream (), type ());
		}

		/**
		 * Turns a missing class into NoClassDefFoundError, which is an Error, so callers of type()
		 * need no checked-exception handling.
		 */
		static Class loadClass(String className )
	    {
			try
			{
				return Class.forName( className );
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
	    }
	
		public static IDomainStateListenerEventDef extract (org.omg.CORBA.Any a)
		{
			return read (a.create_input_stream ());
		}
	
		private static org.omg.CORBA.TypeCode __typeCode = null;
		/**
		 * Set while the TypeCode is being built. The method is synchronized, so only the same
		 * thread can re-enter type() during the build, and it gets a recursive TypeCode for this
		 * id instead of looping.
		 */
		private static boolean __active = false;
		synchronized public static org.omg.CORBA.TypeCode type ()
		{
			if (__typeCode == null)
			{
				{
					if (typeCodeClass == null)
	          typeCodeClass = loadClass ("org.omg.CORBA.TypeCode");
	
					synchronized (typeCodeClass)
					{
						// Checked again under the lock, so the struct TypeCode is built at most
						// once even if two calls got past the outer check.
						if (__typeCode == null)
						{
							if (__active)
							{
								return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
							}
							__active = true;
							// The member order here must match the order that read and write use
							// on the stream: two strings, two longs, then the callback.
							org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [5];
							org.omg.CORBA.TypeCode _tcOf_members0 = null;
							_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
							_members0[0] = new org.omg.CORBA.StructMember (
								"interestedName",
								_tcOf_members0,
								null);
							_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
							_members0[1] = new org.omg.CORBA.StructMember (
								"interestedVersion",
								_tcOf_members0,
								null);
							_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
							_members0[2] = new org.omg.CORBA.StructMember (
								"interestedType",
								_tcOf_members0,
								null);
							_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
							_members0[3] = new org.omg.CORBA.StructMember (
								"interestedStatus",
								_tcOf_members0,
								null);
							_tcOf_members0 = IDomainStateCallbackHelper.type ();
							_members0[4] = new org.omg.CORBA.StructMember (
								"callback",
								_tcOf_members0,
								null);
							__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (IDomainStateListenerEventDefHelper.id (), "IDomainStateListenerEventDef", _members0);
							__active = false;
						}
					}
				}
			}
			return __typeCode;
		}
	
		public static String id ()
		{
			return _id;
		}
	
		/**
		 * Fields are read in the struct's order. A stream written in any other order would put the
		 * strings and longs into the wrong fields.
		 */
		public static IDomainStateListenerEventDef read (org.omg.CORBA.portable.InputStream istream)
		{
			IDomainStateListenerEventDef value = new IDomainStateListenerEventDef ();
			value.interestedName = istream.read_string ();
			value.interestedVersion = istream.read_string ();
			value.interestedType = istream.read_long ();
			value.interestedStatus = istream.read_long ();
			value.callback = IDomainStateCallbackHelper.read (istream);
			return value;
		}
	
		public static void write (org.omg.CORBA.portable.OutputStream ostream, IDomainStateListenerEventDef value)
		{
			ostream.write_string (value.interestedName);
			ostream.write_string (value.interestedVersion);
			ostream.write_long (value.interestedType);
			ostream.write_long (value.interestedStatus);
			IDomainStateCallbackHelper.write (ostream, value.callback);
		}
	}
