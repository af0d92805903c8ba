/*
 * Splits a colon-separated stop handle into up to six fields and keeps everything before its last
 * colon as the execution path. For "Collaboration:Collab1:Instance00001:Create:Inbound:Inbound",
 * the instance ID is "Instance00001", the scenario is "Create", and the path drops the trailing
 * ":Inbound".
 */
package Collaboration;

import java.util.StringTokenizer;

/**
 * Utility class to interpret and act upon stopHandle.
 * Format of StopHandle:
 *      Class CollaborationName:PerformInstanceID:ScenarioID:BaseAdapter:ActuallyInvokedAdapterSpecificName:StartAdapterName
 *      For example:
 *      Collaboration:Collab1:Instance00001:Create:Inbound:Inbound
 *      Collaboration:Collab1:Instance00001:Create:Outbound:AdvancedObjDummy
 *      Collaboration:Collab1:Instance00001:Delete:EJB_Inbound:Outbound
 */

class StopHandle
{
   String values[] = new String[MAX_SIZE];
   private static int INSTANCE_ID = 2;
   private static int SCENARIO_NAME = 3;
   private static int MAX_SIZE = 6;
   String execPath;

   StopHandle (String stopHandle) {
      StringTokenizer st = new StringTokenizer(stopHandle, ":");// string, delimeter
      int count=0;
      // Tokens past the sixth are ignored, and fewer tokens leave the unused slots null.
      if(st.countTokens() > MAX_SIZE) {
         count = MAX_SIZE;
      }
      else {
         count = st.countTokens();
      }
      for(int i=0;i<count;i++) {
         values[i] = (String)st.nextElement();
      }
      // Needs at least one colon, because lastIndexOf returns -1 otherwise and substring then
      // throws.
      execPath = stopHandle.substring(0,stopHandle.lastIndexOf(':'));
   }
   String getInstanceId() {
      return values[INSTANCE_ID];
   }
   String getScenarioName() {
      return values[SCENARIO_NAME];
   }
   String getExecPath() {
      return execPath;
   }
}
