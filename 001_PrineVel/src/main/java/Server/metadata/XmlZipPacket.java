package Server.metadata;

/**
 * A record to store information about any deployment artifact
 * appearing in the deployment package (i.e., the zip file).
 */

public class XmlZipPacket
{
  public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2003.";

  /**
   * The type is fixed at construction; there is no setter for it.
   */
  public XmlZipPacket(String name, int type)
  {
    m_name = name;
    m_type = type;
  }

  String m_name;
  int m_type;
  /**
   * Stays null until setData is called.
   */
  Object m_data;

  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  public int getType()
  {
    return m_type;
  }

  public Object getData()
  {
    return m_data;
  }

  public void setData(Object obj)
  {
    m_data = obj;
  }

  //
  // Debugging
  //
  public String toString()
  {
    String ptype;

    // Reports only whether data is present, never the data itself.
    ptype = (m_data == null) ? "null" : "non-null";

    return new StringBuffer()
    .append("XmlZipPacket[name= ")
    .append(m_name)
    .append(", type=")
    .append(m_type)
    .append(", data=")
    .append(ptype)
    .append("]")
    .toString();
  }
}
