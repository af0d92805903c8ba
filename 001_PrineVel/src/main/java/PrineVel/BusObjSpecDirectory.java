package PrineVel;

import PrineVel.Exceptions.BusObjDuplicateSpecNameException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.xbom.model.BusObjSchema;

import java.util.Enumeration;

/**
 * This object maintains a list of BusObjSpec objects.
 */

/**************************************************************************/
/* Class BusObjSpecDirectory                                              */
/**************************************************************************/

public class BusObjSpecDirectory
{

  public static final String COPYRIGHT =
  "(C) Copyright Sample Vendor Inc. 1997, 2003.";

  /**
   * Maps each spec name to a BusObjVerList of that spec's versions, kept in ascending version
   * order.
   */
  protected CxHashMap itemList;

  //Member variables.
  private BusObjSchema  m_bsr;

  /**
   * Only this constructor creates the item list; the int constructor leaves itemList null until
   * setSpecList is called.
   */
  public BusObjSpecDirectory ()
  {
    itemList = new CxHashMap();
  }

  /**
   * This constructor instantiates this class without creating the item list.
   *
   * @param n   This is the number to be used as an initial size.
   *            NOTE: This value is not used.
   */

  public BusObjSpecDirectory (int n)
  {
  
  }

  /**************************************************************************/
  /* insert                                                                 */
  /**************************************************************************/

  /**
   * This method inserts a new BusObjSpec object in the BusObjSpecDirectory.
   *
   * @param spec                           This is the BusObjSpec object to be
   *                                       inserted.
   * @exception BusObjDuplicateSpecNameException  This exception is thrown if
   *                                       an attempt is made to insert a
   *                                       BusObjSpec object that already
   *                                       exists in the BusObjSpecDirectory.
   */

  public void insert (BusObjSpec spec)
	throws BusObjDuplicateSpecNameException
  {
    //insert an item into the BusObjSpecDirectory based on the spec name

    if (true == itemList.containsKey(spec.getName()))
    {
      ((BusObjVerList) itemList.get(spec.getName())).insert(spec);
    }
    else
    {
      // First version of a new name: a fresh version list holds it before the list is registered
      // under the name.
      BusObjVerList slist = new BusObjVerList();

      slist.insert(spec);
      itemList.put(spec.getName(),slist);
    }
    // The schema is built lazily by getBusObjSchema; until then only the item list is maintained,
    // and buildBusObjSchema later picks up every stored spec.
    if (this.m_bsr != null)
    {
      this.m_bsr.addBusObjSpecDefinition(spec.getBusObjSpecDefinition());
    }
  }

  /**************************************************************************/
  /* find                                                                   */
  /**************************************************************************/

  /**
   * This method finds a BusObjSpec object in the BusObjSpecDirectory object
   * based on a spec name.
   *
   * @param name  This is the name of the object.
   *
   * @return The BusObjSpec object requested or null if such object was not
   *         found.
   */

  public BusObjSpec find (String name)
  {
    BusObjVerList list = (BusObjVerList) itemList.get(name);

    if (list != null)
    {
      // LATESTVERSION resolves to the last element of the ascending list, so the highest version
      // is returned.
      return list.find(CxVersion.LATESTVERSION);
    }
    else
    {
      return null;
    }
  }

  /**
   * This method finds a BusObjSpec object in the BusObjSpecDirectory object
   * based on a BO name and string version.
   *
   * @param name      This is the name of the object.
   * @param strVersion    This is the string version.
   *
   * @return The BusObjSpec object requested or null if such object was not
   *         found.
   */

  public BusObjSpec find (String name, String strVersion)
  {
    BusObjVerList list = (BusObjVerList) itemList.get(name);

    if (list != null)
    {
      return list.find(strVersion);
    }
    else
    {
      return null;
    }
  }

  /**
   * This method finds a BusObjSpec object in the BusObjSpecDirectory object
   * based on a BO name and CxVersion object.
   *
   * @param name      This is the name of the object.
   * @param version       This is the version.
   *
   * @return The BusObjSpec object requested or null if such object was not
   *         found.
   */

  public BusObjSpec find (String name, CxVersion version)
  {
    BusObjVerList list = (BusObjVerList) itemList.get(name);

    if (list != null)
    {
      return list.find(version);
    }
    else
    {
      return null;
    }
  }

  /**
   * This method finds a BusObjSpec object in the BusObjSpecDirectory object
   * based on a BO name and CxVersion object. Includes flag to determine
   * if the 'find' operation is used to determine a specific object version
   * or to obtain the root object version.
   *
   * @param name            This is the name of the object.
   * @param version         This is the version.
   * @param isRootVersion   This is a flag. If 'true', the find operation
   *                        is used to determine the root object version.
   *
   * @return The BusObjSpec object requested or null if such object was not
   *         found.
   */

  public BusObjSpec find (String name, CxVersion version, boolean isRootVersion)
  {
    if (isRootVersion == false)
    {
      return find(name, version);
    }
    else
    {
      BusObjVerList list = (BusObjVerList) itemList.get(name);

      if (list != null && !list.isEmpty())
      {
        // The root version is the first element, which is the lowest version because the list is
        // kept sorted; firstElement throws if the list is empty.
        return (BusObjSpec) list.firstElement();
      }
      else
      {
        return null;
      }
    }
  }

  /**************************************************************************/
  /* delete                                                                 */
  /**************************************************************************/

  /**
   * This method deletes a BusObjSpec object in the BusObjSpecDirectory object
   * based on a name.
   *
   * @param name    This is the name of the object to be deleted.
   *
   * @exception BusObjSpecNameNotFoundException This exception is thrown if
   *                 the object given in the name parameter does not exist in
   *                 the BusObjSpecDirectory.
   */

  public void delete(String name, String strVersion)
	throws BusObjSpecNameNotFoundException
  {
    // delete an item into the BusObjSpecDirectory based on the spec name.
    // If alternate version exist, delete just the single object version.

    if (false == itemList.containsKey(name))
    {
      // Only the name is checked here; an unknown version reaches BusObjVerList.delete, which
      // looks it up by index.
      throw new BusObjSpecNameNotFoundException ( CxContext.msgs.generateMsg(63,6,name));
    }

    ((BusObjVerList) itemList.get(name)).delete(strVersion);
    // The schema entry is removed by name, and any other versions of the spec that remain in the
    // list are added back.
    if (this.m_bsr != null)
    {
      m_bsr.removeBusObjSpecDefinition(name);
      addRemainingBusObjSpecDefinitions((BusObjVerList) itemList.get(name));
    }
  }

  /**
   * This method deletes a BusObjSpec object in the BusObjSpecDirectory object
   * based on a name.
   *
   * @param name          This is the name of the object to be deleted.
   * @param version The version of the objectspec to be deleted.
   *
   * @exception BusObjSpecNameNotFoundException This exception is thrown if
   *                 the object given in the name parameter does not exist in
   *                 the BusObjSpecDirectory.
   */

  public void delete(String name,CxVersion version)
	throws BusObjSpecNameNotFoundException
  {
    // delete an item into the BusObjSpecDirectory based on the spec name.
    // If alternate version exist, delete just the single object version.

    if (false == itemList.containsKey(name))
    {
      throw new BusObjSpecNameNotFoundException ( CxContext.msgs.generateMsg(63,6,name));
    }

    ((BusObjVerList) itemList.get(name)).delete(version);
    if (this.m_bsr != null)
    {
      m_bsr.removeBusObjSpecDefinition(name);
      addRemainingBusObjSpecDefinitions((BusObjVerList) itemList.get(name));
    }
  }


  /**************************************************************************/
  /* update                                                                 */
  /**************************************************************************/

  /**
   * This method updates a BusObjSpec object in the BusObjSpecDirectory.
   *
   * @param oldSpec                 This is the object to be updated.
   * @param newSpec                 This is the new object that will replace the
   *                                oldSpec object.
   * @exception BusObjSpecNameNotFoundException   This exception is thrown if
   *                                an attempt is made to update an object that
   *                                does not exist.
   */

  public void update (BusObjSpec oldSpec, BusObjSpec newSpec)
	throws BusObjSpecNameNotFoundException
  {
    //update the BusObjSpecDirectory

    if (false == itemList.containsKey(oldSpec.getName()))
    {
      throw new BusObjSpecNameNotFoundException ( CxContext.msgs.generateMsg(63,6,oldSpec.getName()));
    }

    // When the names differ, nothing is changed and no exception is raised.
    if (true == oldSpec.getName().equals(newSpec.getName()))
    {

    BusObjVerList slist = (BusObjVerList) itemList.get(oldSpec.getName());

    // The old version is removed before the new one is inserted, so the new spec may carry the
    // same version number.
    slist.delete(oldSpec.getVersion());

    if (this.m_bsr != null)
    {
      m_bsr.removeBusObjSpecDefinition(oldSpec.getName());
      addRemainingBusObjSpecDefinitions(slist);
    }

    // A duplicate newSpec is ignored; in that case the old version is inserted again.
    try
    {
      slist.insert(newSpec);
      if (this.m_bsr != null)
      {
        this.m_bsr.addBusObjSpecDefinition(newSpec.getBusObjSpecDefinition());
      }
    }
    catch (BusObjDuplicateSpecNameException e)
    {
      try
      {
        slist.insert(oldSpec);
        if (this.m_bsr != null)
        {
          this.m_bsr.addBusObjSpecDefinition(oldSpec.getBusObjSpecDefinition());
        }
      }
      catch (BusObjDuplicateSpecNameException e2)
      {
      }
    }
    }
  }

  /**
   * Flattens all version lists into one enumeration of specs; the order between names follows the
   * hash map, while within a name it is ascending by version.
   */
  public Enumeration getSpecList()
  {
    Enumeration lists = itemList.elements();
    // Create a list for the elements and return it
    CxVector results = new CxVector();

    while (lists.hasMoreElements())
    {
      BusObjVerList bovl = (BusObjVerList) lists.nextElement();
      Enumeration e2 = bovl.elements();

      while (e2.hasMoreElements())
      {
        Object spec = e2.nextElement();
        results.addElement(spec);
      }
    }
    return results.elements();
  }

  /**
   * Replaces the whole map without touching an already-built schema, so m_bsr can go out of step
   * with the new list.
   */
  public void setSpecList(CxHashMap slist)
  {
    itemList = slist;
  }


  public BusObjSchema getBusObjSchema()
  {
    // Creation is synchronized so that concurrent callers build the schema at most once.
    synchronized (this)
    {
      if (m_bsr == null)
      {
        m_bsr = this.buildBusObjSchema();
      }
    }
    return m_bsr;
  }

  private void addRemainingBusObjSpecDefinitions(BusObjVerList list)
  {
    Enumeration e = list.elements();
    while (e.hasMoreElements())
    {
      BusObjSpec spec = (BusObjSpec) e.nextElement();
      m_bsr.addBusObjSpecDefinition(spec.getBusObjSpecDefinition());
    }
  }

  /**
   * Adds every stored version of every spec, not only the latest one.
   */
  private BusObjSchema buildBusObjSchema()
  {
    BusObjSchema bsr = new BusObjSchema();

    Enumeration lists = itemList.elements();
    while (lists.hasMoreElements())
    {
      BusObjVerList bovl = (BusObjVerList) lists.nextElement();
      Enumeration e2 = bovl.elements();
      while (e2.hasMoreElements())
      {
        BusObjSpec spec = (BusObjSpec) e2.nextElement();
        bsr.addBusObjSpecDefinition(spec.getBusObjSpecDefinition());
      }
    }
    return bsr;
  }

}
