/*
 * Serializable holder for one allocation of a resource class: its class name, its tag, and its
 * minimum and maximum allocation values.
 */
package PrineVel.ResourceManagement;

import java.io.Serializable;

public class ResourceAllocationInfo implements Serializable
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    public String resourceClassName;
    public String resourceTag;
    public int resourceMinAllocValue;
    public int resourceMaxAllocValue;

    /**
     * Stores the four arguments as given, with no check that the minimum is at most the maximum.
     */
    public ResourceAllocationInfo (String rClassName, String rTag, int rMinVal, int rMaxVal)
    {
        resourceClassName = rClassName;
        resourceTag = rTag;
        resourceMinAllocValue = rMinVal;
        resourceMaxAllocValue = rMaxVal;
    }
}
