package PrideTia;

/**
 * Resource with its value and its pool allocations.
 */
public final class IResource implements org.omg.CORBA.portable.IDLEntity
{
  public String resourceName = null;
  public int resourceValue = (int)0;
  public IResourcePoolAllocation[] allocArray = null;

  public IResource ()
  {
  }

  /**
   * Stores the given array reference itself, not a copy, so later changes to that array show
   * through this object.
   */
  public IResource (String _resourceName, int _resourceValue, IResourcePoolAllocation[] _allocArray)
  {
    resourceName = _resourceName;
    resourceValue = _resourceValue;
    allocArray = _allocArray;
  }
} // class IResource
