package PrideTia;

/**
 * Share of a resource pool that one class may take: minimum and maximum allocation.
 */
public final class IResourcePoolAllocation implements org.omg.CORBA.portable.IDLEntity
{
  public String resourceClassName = null;
  public String resourceTag = null;
  public int minAllocValue = (int)0;
  public int maxAllocValue = (int)0;

  /**
   * Leaves both strings null and both limits 0; the helper's read sets every field afterwards.
   */
  public IResourcePoolAllocation ()
  {
  }

  public IResourcePoolAllocation (String _resourceClassName, String _resourceTag, int _minAllocValue, int _maxAllocValue)
  {
    resourceClassName = _resourceClassName;
    resourceTag = _resourceTag;
    minAllocValue = _minAllocValue;
    maxAllocValue = _maxAllocValue;
  }
} // class IResourcePoolAllocation
