package com.ibm.btools.orion;

import java.util.Vector;

/**
 * Stand-in for the XML binding library's XmlObjectVector (the maker's own code, not to be used):
 * the repeated child elements of one name, all of one class.
 */
public class XmlObjectVector<E> extends Vector<E>
{
    private final Class<?> elementClass;

    public XmlObjectVector(Class<?> elementClass)
    {
        this.elementClass = elementClass;
    }

    /** The element at that index, as an XmlObject. */
    public XmlObject getAt(int index)
    {
        return (XmlObject) get(index);
    }

    @SuppressWarnings("unchecked")
    public void setAt(int index, Object element)
    {
        set(index, (E) element);
    }

    public Class<?> getElementClass()
    {
        return elementClass;
    }
}
