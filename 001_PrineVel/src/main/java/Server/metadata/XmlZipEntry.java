package Server.metadata;

import PrineVel.metadata.client.ConstantMaps;
import PrineVel.metadata.model.ComponentKey;

import com.ibm.btools.entity.RepositoryAPI.artifact;

/**
 * An entry of a deployment zip archive.
 * Associates an archive path with an actual resource (i.e., filename + data),
 * its type and its owner.
 */

public class XmlZipEntry implements ComponentKey
{
  public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2003.";
  
  protected String m_name;
  protected String m_filename;
  protected String m_ownerName;
  /**
   * Integer code whose meaning comes from the deployment type dispenser; -1 when built with only a
   * name.
   */
  protected int m_type;
  protected int m_ownerType;
  /**
   * Package-private so code in this package can set the content without the setter.
   */
  Object m_data;
  /**
   * Defaults to false; the constructors never set it, so only setIsDirectory changes it.
   */
  boolean isDirectory;
  
  /**
   * For internal use only.
   */
  XmlZipEntry()
  {
    // no-op
  }

  /**
   * Create an empty instance with an undefined type (-1).
   * @param name Name of entry.
   */
  public XmlZipEntry(String name)
  {
    // A type of -1 is not mapped by the constructor; getComponentType and toXmlArtifact pass it on
    // to the dispenser unchanged.
    this(name, -1);
  }

  /**
   * Create an empty instance.
   * @param name Name of entry.
   * @param type Type of deployment artifact represented by the entry.
   */
  public XmlZipEntry(String name, int type)
  {
    // The filename starts empty rather than null, so toString and callers of getFilename see ""
    // until setFilename is called.
    m_name = name;
    m_filename = "";
    m_type = type;
    // The owner name is left null here; only setOwnerName assigns it.
    m_data = null;
    // default owner type
    m_ownerType = 20;
  }

  /**
   * Get name of this entry.
   * @return Entry's name.
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * Set name of this entry.
   * @param name Set the name of the entry (this is not the filename).
   */
  public void setName(String name)
  {
    m_name = name;
  }

  /**
   * Get name of owner
   */
  public String getOwnerName()
  {
    return m_ownerName;
  }

  /**
   * Set name of owner
   */ 
  public void setOwnerName(String ownerName)
  {
    m_ownerName = ownerName;
    return;
  }

  /**
   * Get type of owner
   */
  public int getOwnerType()
  {
    return m_ownerType;
  }

  /**
   * Set type of owner
   */
  public void setOwnerType(int ownerType)
  {
    m_ownerType = ownerType;
    return;
  }

  /**
   * An entry stored in a zip file is actually a "file".  If
   * this entry will be stored in a zip file, its file must be set via this member.
   * @param fn File (with appropriate base path) to be stored under this entry's
   *   name in the archive.
   */
  public void setFilename(String fn)
  {
    m_filename = fn;
  }

  /**
   * Get the file name for this entry.
   * @return File name, e.g. "myMap.xml"
   */
  public String getFilename()
  {
    return m_filename;
  }

  /**
   * Get integer code for the type or class of this entry.
   */
  public int getType()
  {
    return m_type;
  }

  /**
   * Set integer code for the type or class of this entry.
   */
  public void setType(int type)
  {
    m_type = type;
  }

  /**
   * Get data object container for this entry.
   */
  public Object getData()
  {
    return m_data;
  }

  /**
   * Set data object contined for this entry.
   */
  public void setData(Object data)
  {
    m_data = data;
  }

  /**
   * Whether or not this XmlZipEntry is a directory
   */
	public boolean isDirectory()
	{
	  return isDirectory;
	}

	
  /**
   * Sets whether this XmlZipEntry represents a directory instead of a file
   */
	public void setIsDirectory(boolean newIsDirectory)
	{
		isDirectory = newIsDirectory;
	}
	
  /**
   * Satisfies ComponentKey using the entry name, not the archive filename.
   */
  public String getComponentName()
  {
    return getName();
  }

  /**
   * Translates the integer type back to its string form through the shared deployment type
   * dispenser.
   */
  public String getComponentType()
  {
    return ConstantMaps.deployTypeDispenser.int2type(getType());
  }

  /**
   * Only the name and the type string are copied into the artifact; filename, owner and data are
   * not carried over.
   */
  public artifact toXmlArtifact()
  {
    artifact xr = new artifact();
    xr.setArtifactName(m_name);
    xr.setType(ConstantMaps.deployTypeDispenser.int2type(m_type));
    return xr;
  }

  //
  // Debugging
  //
  public String toString()
  {
    // Only the data's class is printed, not its value, so large content never ends up in the log.
    String data;
    if (m_data == null)
      data = "null";
    else
      data = m_data.getClass().toString();
    // The label reads "XmlZipPacket" even though this is an XmlZipEntry; owner fields are not
    // printed.
    return new StringBuffer()
    .append("XmlZipPacket[name=")
    .append(m_name)
    .append(", filename=")
    .append(m_filename)
    .append(", type=")
    .append(m_type)
    .append(", data=(")
    .append(data)
    .append(")")
    .append("]")
    .toString();
  }
}
