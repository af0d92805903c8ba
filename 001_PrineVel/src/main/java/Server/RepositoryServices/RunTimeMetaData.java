package Server.RepositoryServices;

/**
 * The RunTimeMetaData interface has methods that all RunTime artifacts
 * need to implement. 
 */

public interface RunTimeMetaData
{
   final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003."; 

   // Owner type codes; OWNER_TYPE_NAME holds their display names.
   public static final int OWNER_TYPE_MAP = 0;
   
   /**
    * Indexed by owner type code: OWNER_TYPE_MAP (0) gives "NativeMap" and index 1 gives "Invalid
    * Owner Type".
    */
   public static final String[] OWNER_TYPE_NAME = {"NativeMap", "Invalid Owner Type"};
   
   /**
    * The name of this entity. The name is read/written from/to the repository.
    */

   public String getEntityName();


   /**
    * The classpath of this entity. The classpath is read/written from/to the repository.
    */

   public String getClassPath();
   
   public int getOwnerType();
   
   public int getTraceLevel(); 
}
