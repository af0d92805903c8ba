/*
 * Public mutable struct of a name and its VersionRelatedInformation.
 * MercatorMapInstanceAttributesHelper marshals these two fields in this order.
 */
package PrideTia;

/**
 * External map definition: name and version.
 */
public final class MercatorMapInstanceAttributes implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public VersionRelatedInformation versionInfo = null;

  /**
   * Leaves both fields null.
   */
  public MercatorMapInstanceAttributes ()
  {
  }

  public MercatorMapInstanceAttributes (String _name, VersionRelatedInformation _versionInfo)
  {
    name = _name;
    versionInfo = _versionInfo;
  }
} // class MercatorMapInstanceAttributes
