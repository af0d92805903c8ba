/*
 * Walks an array of attributes in order through the Enumeration interface. It works on its own
 * copy of the array, so later changes to the caller's array do not show here.
 */
package PrineVel;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates a copy of a list of attributes.
 */
public class CxObjectAttrEnumerator implements Enumeration
{
    private final CxObjectAttr[] attrList;
    /**
     * Next position to hand out; it starts at 0 and equals attrList.length once every element has
     * been returned.
     */
    private int index;

    public CxObjectAttrEnumerator(CxObjectAttr[] list)
    {
        attrList = list.clone();
    }

    public boolean hasMoreElements()
    {
        return index < attrList.length;
    }

    public Object nextElement()
    {
        if (index >= attrList.length)
            throw new NoSuchElementException();
        return attrList[index++];
    }
}
