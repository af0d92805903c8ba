/*
 * Describes one resource used by a collaboration or conversion: a name, an integer value, and an
 * array of per-class allocation entries. A ResourceInfo is built either from plain values or from
 * a resource entity. The static converter then turns an array of them into IResource objects,
 * replacing null strings with empty ones.
 */
package PrineVel.ResourceManagement;

import PrideTia.IResource;
import PrideTia.IResourcePoolAllocation;

import com.ibm.btools.entity.CWTypeLibrary.resource;
import com.ibm.btools.entity.CWTypeLibrary.resourceAllocation;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * ResourceInfo objects contain information about the resources used by a
 * Collaboration/Conversion. Multiple resource objects can exist for a
 * single collaboration.
 *
 */

public class ResourceInfo implements Serializable
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    /** The name (id) of the collab object's resource */
    public String resourceName;
    /** The value of the collab object's resource */
    public int resourceValue;
    /** Information about the resource allocation enquired by the collab obj */
    public ResourceAllocationInfo[] resAllocInfo;

    public ResourceInfo (String resName, int resVal, ResourceAllocationInfo[] ai)
    {
         this.resourceName = resName;
         this.resourceValue = resVal;
         this.resAllocInfo = ai;
    }

    /**
     * Each of name, count and allocation is copied only when it is non-null. Otherwise the field
     * keeps its default: a null name, a value of 0, or a null allocation array.
     */
    public ResourceInfo (resource r) {
      if( r.name != null )
        resourceName = r.name.getValue();
      if( r.count != null )
        resourceValue = r.count.getIntValue();
      if( r.allocation != null ) {
        // The array is sized from allocation.size() and filled in enumeration order. Each
        // element's class name, tag, minimum and maximum must be non-null, because getValue or
        // getIntValue is called on them directly.
        resAllocInfo = new ResourceAllocationInfo[r.allocation.size()];
        Enumeration e = r.allocation.elements();
        int i = 0;
        while( e.hasMoreElements() ) {
          resourceAllocation resAlloc = (resourceAllocation)e.nextElement();
          resAllocInfo[i++] = new ResourceAllocationInfo( resAlloc.className.getValue(), resAlloc.tag.getValue(), resAlloc.minimum.getIntValue(), resAlloc.maximum.getIntValue() );        
        }
      }
    }


    /**
     * Returns one IResource per input, in the same order. Every input and its resAllocInfo array
     * must be non-null, since their lengths are read directly. For example, name null, value 3 and
     * one allocation (null class, tag "t", 1, 5) becomes IResource("", 3,
     * [IResourcePoolAllocation("", "t", 1, 5)]).
     */
    static public IResource[] getIResourceInfoArray(ResourceInfo[] resObjects)
    {
        int size = resObjects.length;
        IResource[] result = new IResource[size];
        for (int i=0; i<size; i++)
        {
            int rsize;
            IResourcePoolAllocation[] resourcePoolInfo;
            rsize = resObjects[i].resAllocInfo.length;
            resourcePoolInfo = new IResourcePoolAllocation[rsize];
            for (int j=0; j<rsize; j++)
            {
                ResourceAllocationInfo r = resObjects[i].resAllocInfo[j];
                String str1 = r.resourceClassName;
                String str2 = r.resourceTag;
                if (str1 == null) str1 = "";
                if (str2 == null) str2 = "";
                resourcePoolInfo[j] = new IResourcePoolAllocation(str1, str2,
                                             r.resourceMinAllocValue, r.resourceMaxAllocValue);
            }
            String str = resObjects[i].resourceName;
            if (str == null) str = "";
            result[i] = new IResource(str, resObjects[i].resourceValue,
                                       resourcePoolInfo);
        }
        return result;
    }
}
