/*
 * Holds one registry record made of a name, an object reference and a type string. The fields are
 * protected so code in the same package, such as RegistryEnumeration, can read objRef directly.
 */
package Server;

public class RegistryEntry {
/**
 *  class RegistryEntry - stores metadata and object reference in an internal hash table
 *
 */
    public static final String COPYRIGHT = "(C) Copyright ExampleCo 1997, 2003.";
    protected String objName;
    protected Object objRef;
    protected String objType;

    /**
     * Protected, so only the same package or subclasses can create entries.
     */
    protected RegistryEntry(String nameRE, Object objRe, String typeRe) {
	objName = nameRE;
	objRef = objRe;
	objType = typeRe;
    }

    public String getObjName() {
	return objName;
    }
    public void setObjName(String nameRE) {
	objName = nameRE;
    }
    public Object getObjRef() {
	return objRef;
    }
    public void setObjRef(Object objRe) {
	objRef = objRe;
    }
    public String getObjType() {
	return objType;
    }
    public void setObjType(String typeRef) {
	objType = typeRef;
    }
}
