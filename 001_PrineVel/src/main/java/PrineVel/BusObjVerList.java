package PrineVel;

import PrineVel.Exceptions.BusObjDuplicateSpecNameException;
import PrineVel.Exceptions.CxVersionFormatException;

import java.util.Vector;

/**
 * This object hold a vector of alternate Spec versions
 * @see BusObjSpec
 *
 **/
public class BusObjVerList extends Vector
{

  public static final String COPYRIGHT =
  "(C) Copyright Sample Vendor Inc. 1997, 2004.";

  /**
   * Returns elementCount - 1 for LATESTVERSION (-1 when the list is empty), the matching index, or
   * Integer.MAX_VALUE when no version matches.
   */
  private int lookupIndex (CxVersion version)
  {
    int i = 0;

    // Special handling if the request was for the "latest" version
    if (version.equals(CxVersion.LATESTVERSION))
    {
      return elementCount - 1;

    }
    // Otherwise, match a specific version until we find it, or not
    else
    {
      for (i = 0; i < elementCount; i++)
      {
        if (version.equals(((BusObjSpec) elementData[i]).getVersion()))
        {
          return i;
        }
      }
      return Integer.MAX_VALUE;

    }
  }

  /**
   * Insert a BusObjSpec object into our list
   */
  public void insert (BusObjSpec spec)
  throws BusObjDuplicateSpecNameException
  {
    int i = 0;

    CxVersion version = spec.getVersion();

    // Duplicate check uses Vector.contains, so it relies on BusObjSpec.equals.
    if (super.contains(spec) == true)
      throw new BusObjDuplicateSpecNameException
      (CxContext.msgs.generateMsg(52,8,spec.getName()));

    // Find our insertion point in the list as we step through
    // searching for the next highest version
    boolean end = false;

    // Finds the first element with a higher version. The loop still increments after the
    // decrement, so i ends at that element's index and the new spec goes in front of it; equal
    // versions go after existing ones.
    for (i = 0; i < size() && end == false; i++)
    {
      if (version.compareTo(((BusObjSpec) elementData[i]).getVersion()) < 0)
      {
        end = true;
        --i;

      }
    }
    // Insert our new entry
    super.insertElementAt(spec,i);

  }

  /**
   * find a BusObjSpec object based on string representation of its version attr
   */
  public BusObjSpec find(String strig)
  {
    CxVersion version = null;

    try
    {
      version = new CxVersion(strig);

    }
    catch (CxVersionFormatException e)
    {
      // An unparsable version string is treated as not found.
      return null;

    }
    return(find(version));

  }

  /**
   * find a BusObjSpec object based on CxVersion instance
   */
  public BusObjSpec find(CxVersion version)
  {
    int i = lookupIndex(version);

    if (i != Integer.MAX_VALUE && i >= 0)
      return (BusObjSpec) super.elementAt(i);

    return null;

  }

  /**
   * delete a BusObjSpec object based on the string version
   */
  public void delete(String strig)
  {
    CxVersion version = null;

    try
    {
      version = new CxVersion(strig);

    }
    catch (CxVersionFormatException e)
    {
      return;

    }
    delete(version);

  }

  /**
   * delete the BusObjSpec object based on the CxVersion instance
   */
  public void delete(CxVersion version)
  {
    // An unknown version gives Integer.MAX_VALUE and removeElementAt throws
    // ArrayIndexOutOfBoundsException; on an empty list LATESTVERSION gives -1, which also throws.
    super.removeElementAt(lookupIndex(version));

  }

  /**
   * update info in the BusObjVerList
   * note: This method makes very limited assumptions about the validity of
   *       the update...it simply uses the newSpec as a replacement for the
   *       entry indexed by oldSpec, assuming that oldSpec exists.
   */
  public void update(BusObjSpec oldSpec, BusObjSpec newSpec)
  {
    // Use the index from the old spec as the start point
    super.setElementAt(newSpec, lookupIndex(oldSpec.getVersion()));

  }


}
