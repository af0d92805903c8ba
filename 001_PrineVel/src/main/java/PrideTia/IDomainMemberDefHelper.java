/*
 * Marshals the six-field IDomainMemberDef struct to and from CORBA streams and Any values, and
 * builds its struct TypeCode once on demand. write and read handle the fields in one fixed order:
 * name, version, type, cause, StatusChangeTimestamp, status. type() describes them in that same
 * order. cause is the only wide string, type and status are 32-bit longs, and the other three are
 * narrow strings. insert and extract are built on write and read.
 */
package PrideTia;

public abstract class IDomainMemberDefHelper
{
    private static String _id = "IDL:PrideTia/IDomainMemberDef:1.0";

    /**
     * Writes the struct into a new stream from the Any, then read_value loads those bytes back
     * into the Any under this TypeCode.
     */
    public static void insert(org.omg.CORBA.Any any, IDomainMemberDef s)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     * Reads the fields directly from the Any's stream, so it depends on the Any holding this
     * struct's encoding.
     */
    public static IDomainMemberDef extract(org.omg.CORBA.Any any)
    {
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Stays true during construction, so a re-entrant call to type() gets a recursive TypeCode for
     * _id instead of rebuilding.
     */
    private static boolean __active = false;
    /**
     * The TypeCode Class object, loaded once and used as the monitor for construction.
     */
    static Class typeCodeClass;
    
    /**
     * __typeCode is checked again inside the inner lock. Once built, the TypeCode is cached and
     * returned on every later call.
     */
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            Class tmp;
            if(typeCodeClass == null)
            {
                tmp = loadClass("org.omg.CORBA.TypeCode");
                typeCodeClass = tmp;
            }
            else
            {
                tmp = typeCodeClass;
            }
            
            synchronized (tmp)
            {
                if (__typeCode == null)
                {
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc( _id );
                    }
                    __active = true;
                    // The member count and order here must match read and write. For example, a
                    // seventh field needs a larger array and a matching read and write.
                    org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[6];
                    org.omg.CORBA.TypeCode _tcOf_members = null;
                    // A bound of 0 means an unbounded string.
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[0] = new org.omg.CORBA.StructMember(
                                      "name",
                                      _tcOf_members,
                                      null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[1] = new org.omg.CORBA.StructMember(
                                      "version",
                                      _tcOf_members,
                                      null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[2] = new org.omg.CORBA.StructMember(
                                      "type",
                                      _tcOf_members,
                                      null);
                    // cause is the only wide-string member, so read and write use the wstring
                    // calls for it.
                    _tcOf_members = org.omg.CORBA.ORB.init().create_wstring_tc(0);
                    _members[3] = new org.omg.CORBA.StructMember(
                                      "cause",
                                      _tcOf_members,
                                      null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[4] = new org.omg.CORBA.StructMember(
                                      "StatusChangeTimestamp",
                                      _tcOf_members,
                                      null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[5] = new org.omg.CORBA.StructMember(
                                      "status",
                                      _tcOf_members,
                                      null);
                    // Creates a struct TypeCode named by the repository id from id().
                    __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(IDomainMemberDefHelper.id(),"IDomainMemberDef",_members);
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id()
    {
        return _id;
    }

    public static IDomainMemberDef read(org.omg.CORBA.portable.InputStream is)
    {
        IDomainMemberDef s = new IDomainMemberDef();
        // Fields are read in the order write emits them. name and version are two strings, and
        // type is then read as a 32-bit long. Reordering either side shifts every field after it.
        s.name = is.read_string();
        s.version = is.read_string();
        s.type = is.read_long();
        s.cause = is.read_wstring();
        s.StatusChangeTimestamp = is.read_string();
        s.status = is.read_long();
        return s;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os, IDomainMemberDef s)
    {
        os.write_string(s.name);
        os.write_string(s.version);
        os.write_long(s.type);
        // The wide-string write for cause has to match read_wstring in read.
        os.write_wstring(s.cause);
        os.write_string(s.StatusChangeTimestamp);
        os.write_long(s.status);
    }
    static Class loadClass(String className) {
       try
       {
          return Class.forName(className);
        }
        catch ( ClassNotFoundException e )
        {
            // Turns ClassNotFoundException into an unchecked error, so type() need not declare it.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
