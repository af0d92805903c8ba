package Server;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxHashMap;
import PrineVel.Exceptions.CxEngineDelObjNotFound;
import PrineVel.Exceptions.CxEngineDuplicateObject;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * <p>Title: RegistryService</p>
 * <p>Description: Synchronized class for performing Registry-functions</p>
 *
 */

public class RegistryService {
    public static final String COPYRIGHT = "(C) Copyright ExampleCo 1997, 2004.";
    /**
     * The table is static, so every RegistryService instance shares one registry.
     */
    private static Map registryTable =  Collections.synchronizedMap(new CxHashMap());

    /**
    * Returns a specific IDL stub reference, given its name
    * @param name The name of the IDL object
    * @return Instance of the CORBA stub object
    */

    public Object find(String name) {
        RegistryEntry re;
        re = (RegistryEntry)registryTable.get(name);
        if (re != null) {
            return re.objRef;
        } else {
            return null;
        }
    }
    /**
    * Inserts an IDL object into the registry given the name, object reference and type
    * @param name Name of the object in the registry
    * @param objRe CORBA object reference
    * @param typeRe Type of registry object
    * @exception CxEngineDuplicateObject Inserted object was already in the registry
    */

    public void insert(String name, Object objRe,
    	String typeRe) throws CxEngineDuplicateObject {
    	RegistryEntry re = (RegistryEntry)registryTable.get(name);
    	if (re != null) {
    	    CxExceptionObject errMsg =
    	        CxContext.msgs.generateMsg(
    	        	50,
    	        	8, name);
    	    throw (new CxEngineDuplicateObject(errMsg));
    	} else {
    	    re = new RegistryEntry(name, objRe, typeRe);
    	    registryTable.put(name,  re);
    	}
    }
    /**
    * Deletes an IDL object from the internal table, given its name
    * @param name Name of the object in the registry
    * @exception CxEngineDelObjNotFound Object to delete was not found in the registry
    */

    public void delete(java.lang.String name) throws CxEngineDelObjNotFound {
    	RegistryEntry re = null;
    	// Removes the entry in one step and reports a missing name as CxEngineDelObjNotFound.
    	re = (RegistryEntry)registryTable.remove(name);
    	if (re == null) {
    	    CxExceptionObject errMsg = CxContext.msgs.generateMsg(
    	    	51,
    	    	8, name);
    	    throw (new CxEngineDelObjNotFound(errMsg));
    	} else {
    	    re = null;
    	}
    }

    //Return the values of the internal hash table

    public Collection values( ) {
	// Iterating this view needs a lock on the map returned by getRegistryTable.
	return registryTable.values();
    }

   //Return the number of registered objects
   public synchronized int getSize(){
      return registryTable.size();
   }

    //Return the internal hash table object

    public Map getRegistryTable() {
	return registryTable;
    }

    //Replace the internal hash table object

    public void setRegistryTable(Map rt) {
	// Replaces the shared table for all instances; the passed map is wrapped, so later changes
	// should go through the registry rather than the original map.
	registryTable = Collections.synchronizedMap(rt);
    }
}
