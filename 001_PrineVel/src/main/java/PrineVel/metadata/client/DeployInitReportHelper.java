/*
 * Moves DeployInitReport values in and out of CORBA Any containers and portable streams as an IDL
 * value type named by the repository id in _id. insert and extract go through write and read,
 * which cast to the CORBA 2.3 stream subclasses, so plain streams would fail the cast. type()
 * builds the value TypeCode once and caches it, and insert stamps that TypeCode on the Any.
 */
package PrineVel.metadata.client;

import org.omg.CORBA.TypeCode;

public abstract class DeployInitReportHelper
{ 
  /**
   * Identifies the copyright for this class.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 2004.";

  private static String  _id = "IDL:PrineVel/metadata/client/DeployInitReport:1.0";
  /**
   * Set once by type(); active is true only while that TypeCode is being built, so a re-entrant
   * call gets a recursive TypeCode instead of looping.
   */
  private static TypeCode  typeCode = null;
  private static boolean active = false;

  public static void insert (org.omg.CORBA.Any a, DeployInitReport s)
  {  
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());     
    write (out, s);      
    // Reading the written stream back into the Any makes it hold the value together with its type.
    a.read_value (out.create_input_stream (), type ());                      
  }

  public static DeployInitReport extract (org.omg.CORBA.Any a)
  {         
    return read (a.create_input_stream ());        
  }

  public static synchronized TypeCode type ()
  {      
    if (typeCode == null) {       

      // The static method is already synchronized; this inner lock is on the TypeCode Class
      // object, which is loaded on first use.
      synchronized (typeCodeClass != null ? typeCodeClass : (typeCodeClass = loadClass ("org.omg.CORBA.TypeCode"))) {
        if (typeCode == null) {       
          if (active) 
	        return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
          
          active = true;                                  
          org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember [0];                                                   
          org.omg.CORBA.TypeCode _tcOf_members0 = null;            
          typeCode = org.omg.CORBA.ORB.init().create_value_tc (_id, "DeployInitReport", (short) 1, null, _members0);
          active = false;                            
        }
      }
    }       
    return typeCode;          
  }

  public static String id ()
  {
    return _id;
  }

  public static DeployInitReport read (org.omg.CORBA.portable.InputStream istream)
  {         
    return (DeployInitReport)((org.omg.CORBA_2_3.portable.InputStream) istream).read_value (deployInitReportClass == null ? (deployInitReportClass = loadClass ("PrineVel.metadata.client.DeployInitReport")) : deployInitReportClass);        
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, DeployInitReport value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value (value, id ());
  }

  static Class typeCodeClass, deployInitReportClass;

  static Class loadClass (String className)	
  {
    try {	
      return Class.forName (className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError (e.getMessage ());
    }
  }
}
