package JalvoDor;

//------------------------------------------------------------------------------------
// SubscriptionInfo - class that contains info wrt each subscription needed for 
// dynamic and static availability
//------------------------------------------------------------------------------------
class SubscriptionInfo
{
    public static final String            COPYRIGHT = "(C) Copyright Example Systems 1997, 2003.";

   public String verb;
   public int      status; 
   public int perfTraceLevel;

   /**
    * New subscriptions start at status 2.
    */
   public SubscriptionInfo(String verb, int perfTraceLevel) {
      // initialize status to the default status
      this(verb,2, perfTraceLevel);
   }
   
   public SubscriptionInfo(String vb, int st, int perfTraceLevel) {
      super();
      this.verb = vb;
      this.status = st;
      this.perfTraceLevel = perfTraceLevel;
   }

   // records with the same verb and status are duplicates
   public boolean equals(Object info) {
      // The cast fails on a non-SubscriptionInfo argument, and hashCode is not overridden, so
      // hashed collections will not treat equal records as the same.
      if ((this.status == ((SubscriptionInfo)info).status) && (this.verb.equals(((SubscriptionInfo)info).verb)))
         return true;
      else
         return false;
   } // method   
} // class
