package Collaboration;

import PrineVel.SubscriptionItem;

class SubscriptionInfo
{
   public final static String COPYRIGHT
      = "(C) Copyright Sample Vendor 1997, 2003.";

   /**
    * The default accessFlag of 0 equals INTERNAL_PORT, while ACCESS_PORT marks the access port
    * scenario.
    */
   static int INTERNAL_PORT=0;
   static int ACCESS_PORT=1;

   String scenarioName;
   String publisherName;

   // Verb and Business Object name as specified in subscription
   String verb;
   String busObjName;

   // Specific verb and busobjectname received on port
   String actualName;

   //to indicate the access port scenario.
   int accessFlag= 0;

   SubscriptionItem subscriptionItem;

   public SubscriptionInfo() {}
}
