/*
 * Moves an ArtifactSet through CORBA streams and Any values as one Java-serialized byte block,
 * rather than as field-by-field IDL members. insert and write serialize the set and send a length
 * prefix followed by the raw octets; extract and read reverse this and deserialize under a class
 * filter. type() lazily builds one shared value TypeCode with no members, which insert attaches to
 * the Any.
 */
package PrineVel.metadata.model;

/**
 * CORBA helper for ArtifactSet; the set is transported as a serialized byte array.
 */

public abstract class ArtifactSetHelper
{
	public static final String COPYRIGHT = 
		"(C) Copyright IBM Corporation 1997, 2004.";
	
	/**
	 * Repository id returned by id(); type() passes it to both the full and the recursive
	 * TypeCode.
	 */
	private static String _id = "IDL:IdlPrineVel/metadata/model/ArtifactSet:1.0";
    
	public static void insert(org.omg.CORBA.Any a, PrineVel.metadata.model.ArtifactSet that)
    {
        // The Any ends up holding the encoded bytes because read_value pulls them back from the
        // stream just written.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }
    
    public static PrineVel.metadata.model.ArtifactSet extract(org.omg.CORBA.Any a)
    {
        return read(a.create_input_stream());
    }
    
    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Set only while type() builds the TypeCode, so a re-entrant call in the same thread gets a
     * recursive TypeCode instead of looping.
     */
    private static boolean __active = false;
    /**
     * Caches the TypeCode class object that type() uses as its lock.
     */
    static Class typeCodeClass;
    
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            Class cls;
            if (typeCodeClass == null) 
            {
                cls = classForName("org.omg.CORBA.TypeCode");
                typeCodeClass = cls;
            }
            else
            {
                cls = typeCodeClass;
            }
            // The null check is repeated under the lock so two threads cannot both build and
            // publish a TypeCode.
            synchronized (cls) 
            {
                if (__typeCode == null) 
                {
                    if (__active) 
                    {
                        return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
                    }
                    __active = true;
                    org.omg.CORBA.ValueMember[] _members;
                    _members = new org.omg.CORBA.ValueMember[0];
                    
                    org.omg.CORBA.TypeCode _type = null;
                    __typeCode = org.omg.CORBA.ORB.init ().create_value_tc (id (), "ArtifactSet", (short) 1, _type, _members);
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
    
    public static PrineVel.metadata.model.ArtifactSet read(org.omg.CORBA.portable.InputStream istream)
    {
        // The stream must be a CORBA_2_3 stream, or the cast throws ClassCastException.
        return readArtifactSet((org.omg.CORBA_2_3.portable.InputStream)istream);
    }

	public static void write(org.omg.CORBA.portable.OutputStream ostream, PrineVel.metadata.model.ArtifactSet value)
	{
        writeArtifactSet(value, (org.omg.CORBA_2_3.portable.OutputStream)ostream);
	}
		
	/**
	 * Wire format is a CDR long length followed by that many octets, e.g. a 300-byte serialization
	 * is sent as 300 and then 300 octets.
	 */
	private static void writeArtifactSet(PrineVel.metadata.model.ArtifactSet artifactSet, org.omg.CORBA_2_3.portable.OutputStream writer)
	{
		byte[] tmpBytes = getArtifactSetBytes(artifactSet);
		int intSize = tmpBytes.length;
		writer.write_long(intSize);
		writer.write_octet_array(tmpBytes, 0, intSize);
	}
			

	private static byte[] getArtifactSetBytes(PrineVel.metadata.model.ArtifactSet artifactSet)
	{
		// serialize the set into a byte array
		byte[] tmpBytes;
		// 1024 is only the starting capacity; the buffer grows for larger sets.
		java.io.ByteArrayOutputStream objOut = new java.io.ByteArrayOutputStream(1024);
		java.io.ObjectOutputStream objOutStream = null;
		try
		{
			objOutStream = new java.io.ObjectOutputStream(objOut);
			objOutStream.writeObject(artifactSet);
			// Closing flushes the object stream's internal buffer; without it toByteArray could
			// return an incomplete serialization.
			objOutStream.close();
		}
		catch (java.io.IOException ex)
		{
			ex.printStackTrace();
			throw new IllegalStateException("Cannot decode transmission");
		}
		tmpBytes = objOut.toByteArray();
		return tmpBytes;
	}
	
	
	public static PrineVel.metadata.model.ArtifactSet readArtifactSet(org.omg.CORBA_2_3.portable.InputStream is)
	{
		// The length written by writeArtifactSet sizes the buffer, so reader and writer must agree
		// on this prefix.
		int intSize = is.read_long();
		byte[] tmpBytes = new byte[intSize];
		is.read_octet_array (tmpBytes, 0, intSize);
		PrineVel.metadata.model.ArtifactSet artifactSet = getArtifactSetFromBytes(tmpBytes);
		return artifactSet;
	}
		
	private static PrineVel.metadata.model.ArtifactSet getArtifactSetFromBytes(byte[] tmpBytes)
	{
		PrineVel.metadata.model.ArtifactSet artifactSet;
		java.io.ByteArrayInputStream objIn = new java.io.ByteArrayInputStream(tmpBytes);
		try
		{
			java.io.ObjectInputStream objInStream = new java.io.ObjectInputStream(objIn);
			// only the set, its artifacts and their compile problems, with the java.lang and java.util classes they hold
			objInStream.setObjectInputFilter(java.io.ObjectInputFilter.Config.createFilter(
				"PrineVel.metadata.model.*;PrineVel.metadata.CompileException;PrineVel.metadata.CxException;java.lang.*;java.util.*;!*"));
			// A class outside the filter makes readObject throw InvalidClassException, an
			// IOException, which is rethrown below as IllegalStateException.
			artifactSet = (PrineVel.metadata.model.ArtifactSet)objInStream.readObject();
		}
		catch (java.io.IOException ex)
		{
			ex.printStackTrace();
			throw new IllegalStateException("Cannot decode transmission");
		}
		catch (java.lang.ClassNotFoundException ex)
		{
			ex.printStackTrace();
			throw new IllegalStateException("Cannot decode transmission");
		}
		return artifactSet;
	}
		

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so type() need not
     * declare or catch it.
     */
    static Class classForName(String className) 
    {
        try 
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) 
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
