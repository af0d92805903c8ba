/*
 * Hook that runs UI tests against a scenario and flow object.
 */
package Collaboration;

public interface TestDriver
{
   public final static String COPYRIGHT
      = "(C) Copyright Sample Vendor 1997, 2003.";

   /**
    * For a GUI.
    */
   int runUiTests(Object scenario, Object flowObj);
}
