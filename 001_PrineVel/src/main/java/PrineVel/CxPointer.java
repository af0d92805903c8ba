package PrineVel;

/**
 * Simple holder for a reference to an object.
 *
 */
public class CxPointer {
    /**
     * The public value field can be read and replaced directly by whoever holds this object; the
     * no-argument constructor leaves it null.
     */
    public static final String COPYRIGHT = "(C) Copyright Acme Software 2004.";
    
    /** The object we are a pointer to. */
    public Object value;
    
    /**
     * Default constructor
     * 
     */
    public CxPointer() 
    {
        this.value = null;
    } // end CxPointer.constructor

    /**
     * Constructor for initialized instance.
     * @param o the object we are pointing to
     */
    public CxPointer(Object o) 
    {
        this.value = o;
    } // end CxPointer.constructor
    
} // end CxPointer class
