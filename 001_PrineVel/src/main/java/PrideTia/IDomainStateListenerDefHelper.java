/*
 * Marshals the IDomainStateListenerDef struct to and from CORBA streams and Any values, and builds
 * its TypeCode once. The struct has a nested event value, handled by
 * IDomainStateListenerEventDefHelper, followed by a narrow callbackName string. write and read
 * keep that order, and type() lists the members the same way. insert and extract are built on
 * write and read.
 */
package PrideTia;

public abstract class IDomainStateListenerDefHelper
{
    private static String _id = "IDL:PrideTia/IDomainStateListenerDef:1.0";

    /**
     * Encodes the struct into a stream from the Any, then read_value loads it back into the Any
     * with this TypeCode.
     */
    public static void insert(org.omg.CORBA.Any any, IDomainStateListenerDef s)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static IDomainStateListenerDef extract(org.omg.CORBA.Any any)
    {
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Stays true during construction, so a re-entrant call to type() gets a recursive TypeCode by
     * _id instead of building again.
     */
    private static boolean __active = false;
    static Class typeCodeClass;
    
    /**
     * Checks __typeCode again under the TypeCode class monitor and caches the result, so later
     * calls return the same TypeCode without rebuilding.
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
                    org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
                    org.omg.CORBA.TypeCode _tcOf_members = null;
                    // The event member's TypeCode comes from
                    // IDomainStateListenerEventDefHelper.type(). A call back into this type()
                    // during that step would hit the __active check and get a recursive TypeCode.
                    _tcOf_members = IDomainStateListenerEventDefHelper.type();
                    _members[0] = new org.omg.CORBA.StructMember(
                                      "event",
                                      _tcOf_members,
                                      null);
                    // A bound of 0 makes callbackName an unbounded string.
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[1] = new org.omg.CORBA.StructMember(
                                      "callbackName",
                                      _tcOf_members,
                                      null);
                    __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(IDomainStateListenerDefHelper.id(),"IDomainStateListenerDef",_members);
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

    public static IDomainStateListenerDef read(org.omg.CORBA.portable.InputStream is)
    {
        IDomainStateListenerDef s = new IDomainStateListenerDef();
        // The nested event is read first by its own helper and then callbackName, which matches
        // write. A change to the event helper's layout changes this struct's encoding too.
        s.event = IDomainStateListenerEventDefHelper.read(is);
        s.callbackName = is.read_string();
        return s;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os, IDomainStateListenerDef s)
    {
        IDomainStateListenerEventDefHelper.write(os, s.event);
        os.write_string(s.callbackName);
    }
    static Class loadClass(String className) {
       try
       {
          return Class.forName(className);
        }
        catch ( ClassNotFoundException e )
        {
            // Converts ClassNotFoundException into an unchecked error, so type() need not declare
            // it.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
