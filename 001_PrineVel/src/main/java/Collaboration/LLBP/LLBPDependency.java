package Collaboration.LLBP;

import java.util.HashSet;

/**
 * This class stores a uuid together with the business object names and
 * collaboration names that depend on it.
 */
public class LLBPDependency
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

  private final String m_uuid;
  /**
   * The sets are held as passed in, not copied, so changes made by the caller after construction
   * show through the getters.
   */
  private final HashSet m_boNames;
  private final HashSet m_collabNames;
  
  /**
   * Creates a new dependency based on the specified uuid, business object
   * names, and collaboration names.
   * @param uuid
   * @param boNames
   * @param collabNames
   */
  public LLBPDependency(String uuid, HashSet boNames, HashSet collabNames)
  {
    m_uuid= uuid;
    m_boNames= boNames;
    m_collabNames= collabNames;
  }

  /**
   * Gets the uuid.
   * @return String
   */
  public String getUuid()
  {
    return m_uuid;
  }

  /**
   * Gets the business object names.
   * @return HashSet
   */
  public HashSet getBusObjNames()
  {
    // Returns the stored set itself; callers that modify it change this dependency.
    return m_boNames;
  }

  /**
   * Gets the collaboration names.
   * @return HashSet
   */
  public HashSet getCollabNames()
  {
    return m_collabNames;
  }

}
