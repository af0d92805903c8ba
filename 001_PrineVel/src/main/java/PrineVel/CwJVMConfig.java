/*
 * Builds JVM command-line options from configuration values. Each heap or stack getter reads its
 * attribute from the "std_properties" section of CxContext.config. If that lookup throws
 * CxConfigException, it retries the old-style name under the "JVM" section. If that also fails, it
 * uses a default: "128m" for the maximum heap and an empty string for the others. A non-empty
 * value is then given its JVM flag prefix, while an empty value is returned as is, so no option is
 * emitted. The library-path option instead copies the running JVM's own java.library.path system
 * property.
 */
package PrineVel;

import PrineVel.Exceptions.CxUpgradeFailureException;

public class CwJVMConfig implements Configurable {


  /** The copyright notice. */
  public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2003.";

  /**
   * New-style attribute names, looked up in the "std_properties" section.
   */
  public static final String MIN_HEAP_SIZE =       "JvmMinHeapSize";
  public static final String MAX_HEAP_SIZE =       "JvmMaxHeapSize";
  public static final String MAX_JAVA_STACK_SIZE = "JvmMaxStackSize";
  public static final String MAX_NATIVE_STACK_SIZE = "JvmMaxNativeStackSize";

  /**
   * Old-style section and attribute names, consulted only when the matching new-style lookup
   * throws CxConfigException.
   */
  public static final String SUBSYSTEM_NAME_OLD = "JVM";
  public static final String MIN_HEAP_SIZE_OLD =       "MIN_HEAP_SIZE";
  public static final String MAX_HEAP_SIZE_OLD =       "MAX_HEAP_SIZE";
  public static final String MAX_JAVA_STACK_SIZE_OLD = "MAX_JAVA_STACK_SIZE";
  public static final String MAX_NATIVE_STACK_SIZE_OLD = "MAX_NATIVE_STACK_SIZE";

  public final void upgradeConfig(CxVersion oldVer, CxVersion newVer)
    throws CxUpgradeFailureException
  {
  }

  public final static String getJavaLibraryPathParmStr()
  {
    // If the property is unset, getProperty returns null and the concatenation yields
    // "-Djava.library.path=null".
    String jsApiPath = System.getProperty("java.library.path");
    return "-Djava.library.path=" + jsApiPath;
  }

  public final static  String getMinHeapSizeParmStr(String eServerRoot)
  {
    String minHeapSizeS = null;

    try {

      minHeapSizeS = CxContext.config.getAttrValue("std_properties", MIN_HEAP_SIZE);

    }
    catch (CxConfigException e) {

      // java: try the old style, then default
      try {
        minHeapSizeS = CxContext.config.getAttrValue(SUBSYSTEM_NAME_OLD, MIN_HEAP_SIZE_OLD);
      }
      catch (CxConfigException e_old) {
        // An empty default means the check below leaves it unprefixed, so the caller gets "" and
        // no minimum-heap option.
        minHeapSizeS = "";
      }

    }

    // A configured value of "64m" becomes "-ms64m".
    if (!minHeapSizeS.equals(""))
      minHeapSizeS = "-ms" + minHeapSizeS;
    String minMemSize = minHeapSizeS;
    return minMemSize;

  }

  public final static  String getMaxHeapSizeParmStr(String eServerRoot)
  {
    String maxHeapSizeS = null;

    try {

      maxHeapSizeS = CxContext.config.getAttrValue("std_properties", MAX_HEAP_SIZE);

    }
    catch (CxConfigException e) {

      // java: try the old style, then default
      try {
        maxHeapSizeS = CxContext.config.getAttrValue(SUBSYSTEM_NAME_OLD, MAX_HEAP_SIZE_OLD);
      }
      catch (CxConfigException e_old) {
        // Unlike the other sizes, the maximum heap always falls back to a real value, so with
        // neither key present the result is "-mx128m".
        maxHeapSizeS = "128m";
      }

    }

    // The prefix is applied without an emptiness check, so the result always starts with "-mx".
    String maxMemSize = "-mx" + maxHeapSizeS;
    return maxMemSize;

  }

  public final static String getMaxJavaStackSizeParmStr(String eServerRoot)
  {
    String maxJavaStackSizeS = null;

    try {

      maxJavaStackSizeS = CxContext.config.getAttrValue("std_properties", MAX_JAVA_STACK_SIZE);

    }
    catch (CxConfigException e) {

      // java: try the old style, then default
      try {
        maxJavaStackSizeS = CxContext.config.getAttrValue(SUBSYSTEM_NAME_OLD, MAX_JAVA_STACK_SIZE_OLD);
      }
      catch (CxConfigException e_old) {
        maxJavaStackSizeS = "";
      }

    }

    // A configured value of "512k" becomes "-oss512k"; an empty value stays "".
    if (!maxJavaStackSizeS.equals(""))
      maxJavaStackSizeS = "-oss" + maxJavaStackSizeS;
    String maxJavaStackMemSize = maxJavaStackSizeS;
    return maxJavaStackMemSize;

  }


  public final static String getMaxNativeStackSizeParmStr(String eServerRoot)
  {
    String maxNativeStackSizeS = null;

    try {

      maxNativeStackSizeS = CxContext.config.getAttrValue("std_properties", MAX_NATIVE_STACK_SIZE);

    }
    catch (CxConfigException e) {

      // java: try the old style, then default
      try {
        maxNativeStackSizeS = CxContext.config.getAttrValue(SUBSYSTEM_NAME_OLD, MAX_NATIVE_STACK_SIZE_OLD);
      }
      catch (CxConfigException e_old) {
        maxNativeStackSizeS = "";
      }

    }

    // A configured value of "256k" becomes "-ss256k"; an empty value stays "".
    if (!maxNativeStackSizeS.equals(""))
      maxNativeStackSizeS = "-ss" + maxNativeStackSizeS;
    String maxNativeStackMemSize = maxNativeStackSizeS;
    return maxNativeStackMemSize;

  }

}
