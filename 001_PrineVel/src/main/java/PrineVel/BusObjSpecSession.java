package PrineVel;

import PrineVel.Exceptions.BusObjSpecSessionException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.SerializationVersionFormatException;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * This class provide a mechanism for communicating BOSpec information between
 * Client Server combination.
 */

public class BusObjSpecSession
{

  public static final String COPYRIGHT =
  "(C) Copyright Sample Vendor Inc. 1997, 2004.";

  /**
   * Get a 'formatted' list of BusObjSpec objects including all
   * nested BusObjSpec objects for a list of BO Spec names.
   *
   * Please note the serialized format for each BO Spec consists of
   * an initial integer version value indicating the format version,
   * followed by multiple String tokens describing the BO Spec.
   *
   * @param nameArray
   *            This is an array of strings that represent the BusObjSpec names to be
   *            retrieved.
   *
   * @return The formatted list entries for the BusObjSpecs and nested BusObjSpecs
   * @throws PrineVel.Exceptions.BusObjSpecSessionException
   */

  public String[] getSerialisedBusObjSpec(String[] nameArray)
  throws BusObjSpecSessionException
  {
    // Collects serialized specs in depth-first order; each spec name appears at most once across
    // all requested names.
    CxVector collection = new CxVector();

    for (int a = 0; a < nameArray.length; a++)
    {
      getSerialisedSpecFor(nameArray[a],collection);
    } //endfor

    // return the collection
    String[] returnValue = new String[collection.size()];
    collection.toArray(returnValue);
    return returnValue;

  }

  /**
   * Get a 'formatted' list of BusObjSpec objects including all
   * nested BusObjSpec objects for a list of BO Spec names.
   * Based on getSerialisedBusObjSpec but will add an int
   * as first token indicating the number of subsequent tokens containing
   * the requested object names.
   *
   * Please note the serialized format for each BO Spec consists of
   * an initial integer version value indicating the format version,
   * followed by multiple String tokens describing the BO Spec.
   *
   * @param nameArray The BusObjSpec names, also attached after the count
   *
   * @return The count, the names and the formatted list entries for the BusObjSpecs and nested BusObjSpecs
   * @throws PrineVel.Exceptions.BusObjSpecSessionException
   */

  public String[] getSerialisedBusObjSpecAndAppEndSupportsList(String[] nameArray)
  throws BusObjSpecSessionException
  {
    String[] resultNames = getSerialisedBusObjSpec (nameArray);

    //Now serialize the app-supports end list
    int offset = 0;
    // Layout: [count, name1..nameN, spec1..specM]. For example, 2 names giving 3 specs yields 1 +
    // 2 + 3 = 6 entries.
    int resultSize = 1 + nameArray.length + resultNames.length;
    String[] items = new String[resultSize];
    items[offset++] = String.valueOf(nameArray.length);

    // Offset starts at 1, so this loop copies exactly nameArray.length names.
    for (int a = 0; offset <= nameArray.length; a++)
    {

      items [offset++] = nameArray[a];
    } //endfor

    // append the collection
    for (int b = 0; offset < items.length; b++)
    {

      items [offset++] = resultNames[b];
    }

    // return the result
    return items;

  }

  /**
   * Serializes the spec and then recurses into each object-typed attribute; because each name is
   * added once, cyclic references end.
   */
  private void getSerialisedSpecFor(String specName, CxVector collection)
  throws BusObjSpecSessionException
  {
    //Get the BusObjSpecDirectory
    BusObjSpecDirectory d = CxContext.getSpecDir();

    //Verify that the top-level BusObjSpec exists
    BusObjSpec bos = null;
    CxObjectAttr toa = null;

    // Only the latest version of each spec is serialized.
    if ((bos = d.find(specName)) == null)
    {
      throw new BusObjSpecSessionException (CxContext.msgs.generateMsg(1800,6,specName));

    }

    //or put the BusObjSpec formatted in a String
    StringMessage bof = null;

    //check the top-level BOSpec is already in the Collection
    if (!isAlreadyAdded(specName,collection))
    {
      bof = new StringMessage();
      bos.processToStringMessage(bof);
      collection.addElement(bof.toString());

    }
    //check the BusObjSpec attributes
    int a = bos.getAttributeCount();
    int i = 0;
    String objSpecName = null;

    for (; i < a; i++)
    {
      // try required to satisfy compiler
      try
      {
        // If getAttribute throws, toa keeps the previous attribute, or null on the first pass.
        toa = bos.getAttribute(i);
      }
      catch (CxObjectNoSuchAttributeException ignore) { }
      if (toa.isObjectType())
      {

        objSpecName = toa.getTypeName();

        //check whether the object type name is already added to the collection
        if (!isAlreadyAdded(objSpecName,collection))
        {
          //Get the sub BOSpec and place it into the Collection
          getSerialisedSpecFor(objSpecName,collection);
        }
      }
    }

  }

  /**
   * Check whether the specified name already added in the collection.
   *
   * @param specName The name to check
   * @param collection  The CxVector to check against
   *
   */

  private boolean isAlreadyAdded(String specName, CxVector collection)
  {
    // check for null
    if (specName == null || collection == null)
    {
      return false;
    }

    StringMessage bof = null;
    String itemName = null;
    Enumeration e = collection.elements();

    while (e.hasMoreElements())
    {
      // Each entry is a serialized spec whose third token is the spec name; the version and
      // description tokens come first.
      String item = (String) e.nextElement();

      // check the name of the serialized object spec
      bof = new StringMessage(item);

      try
      {
        // skip version token
        bof.nextToken();

        // skip description (identification for Generic Connectors)
        bof.nextToken();

        // read object name
        itemName = bof.nextToken();
      }
      catch (NoSuchElementException nsee) { }
      catch (SerializationVersionFormatException ignore) { }

      // comparison
      if (specName.equals(itemName))
      {
        return true;
      }
    }
    return false;
  }

}
