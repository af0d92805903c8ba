/*
 * Keeps a two-way lookup between constant names and their int values, built once from parallel
 * arrays. type2int and int2type translate in either direction and throw
 * UnsupportedConstantException for anything not registered.
 */
package PrineVel;

import PrineVel.Exceptions.UnsupportedConstantException;

import java.util.HashMap;
import java.util.Map;

public class ConstantDispenser
{
  public static final String COPYRIGHT =
  "(C) Copyright Sample Vendor Inc. 1997, 2003.";

  Map type2int; //Maps the String types to Integer values.
  Map int2type; //Maps the Integer values to a String versions of the constant

  public ConstantDispenser(String types[], int vals[])
  {
    type2int = new HashMap(types.length);
    int2type = new HashMap(types.length);

    // types and vals pair by index. A repeated name or value overwrites the earlier entry in that
    // map.
    for (int i = 0; i < types.length; ++i)
    {
      Integer value = new Integer(vals[i]);
      type2int.put(types[i], value);
      int2type.put(value, types[i]);
    }
  }

  public int type2int(String attrType) throws UnsupportedConstantException
  {
    // Checked separately so null gets its own message rather than the plain not-found exception.
    if (attrType == null)
    {
      throw new UnsupportedConstantException("null Constants are not supported");
    }

    Integer retval = (Integer) type2int.get(attrType);
    if (retval == null)
    {
      throw new UnsupportedConstantException();
    }
    return retval.intValue();
  }

  public String int2type(int type) throws UnsupportedConstantException
  {
    String retval = (String) int2type.get(new Integer(type));
    if (retval == null)
    {
      throw new UnsupportedConstantException();
    }
    return retval;
  }
}
