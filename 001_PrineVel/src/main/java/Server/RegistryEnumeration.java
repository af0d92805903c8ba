/*
 * Wraps an Enumeration of RegistryEntry values and yields each entry's object reference instead of
 * the entry itself. References that are not InterchangeObject come back as a new empty Object, so
 * callers always get a non-null element.
 */
package Server;

import java.util.Enumeration;

/**
 * Title: Interchange Server Services<br>
 * Description: This class facilitates casting references received from the JVM<br>
*/

public class RegistryEnumeration implements Enumeration {
    public static final String COPYRIGHT = "(C) Copyright ExampleCo 1997, 2003.";
    private Enumeration enumerator;

    public RegistryEnumeration(Enumeration e) {
	enumerator = e;
    }

    public boolean hasMoreElements() {
	return enumerator.hasMoreElements();
    }

    public Object nextElement() {
	// Only the cast of objRef is guarded; an element that is not a RegistryEntry throws
	// ClassCastException to the caller.
	RegistryEntry re = (RegistryEntry)enumerator.nextElement();
	try {
	    return (InterchangeObject)re.objRef;
	} catch (java.lang.ClassCastException ce) {
	    return new Object();
	}
    }

    public Enumeration getEnumerator() {
	return enumerator;
    }

    public void setEnumerator(Enumeration enumeratorRef) {
	enumerator = enumeratorRef;
    }
}
