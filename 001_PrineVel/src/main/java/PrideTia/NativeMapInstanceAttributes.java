/*
 * Public mutable struct that joins a map name, its VersionRelatedInformation and its
 * NativeMapDLMInfo. NativeMapInstanceAttributesHelper marshals the three fields in this order.
 */
package PrideTia;

/**
 * Map definition: name, version and map method.
 */
public final class NativeMapInstanceAttributes implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public VersionRelatedInformation versionInfo = null;
  public NativeMapDLMInfo dlmInfo = null;

  /**
   * Leaves all three fields null.
   */
  public NativeMapInstanceAttributes ()
  {
  }

  public NativeMapInstanceAttributes (String _name, VersionRelatedInformation _versionInfo, NativeMapDLMInfo _dlmInfo)
  {
    name = _name;
    versionInfo = _versionInfo;
    dlmInfo = _dlmInfo;
  }
} // class NativeMapInstanceAttributes
