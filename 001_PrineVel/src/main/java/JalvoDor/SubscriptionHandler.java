package JalvoDor;

import PrineVel.BusinessObject;
import PrineVel.CxVector;

import java.util.Enumeration;
import java.util.Hashtable;

public class SubscriptionHandler
{
    public static final String            COPYRIGHT                      = "(C) Copyright Example Systems 1997, 2003.";
   private Hashtable subVerbsSet;

   public BusObjJavaInterface theJavaIF;
   /**
    * Holds the most recently built handler, since every constructor call overwrites it.
    */
   private static SubscriptionHandler theSubMgr;

   private CxVector changedSubscriptions;
   private Object changedSubsSemaphore;
   

   public SubscriptionHandler(BusObjJavaInterface theJavaIF)
   {
      super();
      this.theJavaIF = theJavaIF;
      subVerbsSet = new Hashtable();
      changedSubscriptions = new CxVector();
      theSubMgr = this;
      changedSubsSemaphore = new Object();
   } // method


   public int getSubscriptionStatus(String boname, String verb) {
      
      if ( boname != null && verb != null ) {
         // With no matching record the status is 0, the same value returned for null arguments.
         SubscriptionInfo info = this.findSubscriptionInfo(boname,verb);
         if ( info == null ) 
            return 0;
         else 
            return info.status;
      }   
      // fail safe check
      return 0; // assume not subscribed 
   } 
   
   /**
    * Always returns 0, even when verb is null and nothing is added.
    */
   public int subscribeTo(String boname, String verb, int perfTraceLevel ) {
      addSubVerbs(boname,verb,perfTraceLevel);
      return 0; 
   }

   public int updateSubscription(String boname, String verb, int newStatus, int newPerfTraceLevel) {
      // validation of args
      if ( verb == null || boname == null ) return -1;

      // check whether we already have a subscription for these args, if not bail out
      SubscriptionInfo info = this.findSubscriptionInfo(boname,verb);
      // Unknown subscriptions are ignored and still return 0; only existing records get updated
      // and queued as changes.
      if  ( info != null ) {
         // now update change status and perfTraceLevel at the same time
         info.status = newStatus;
         info.perfTraceLevel = newPerfTraceLevel;

         // and record this change
         synchronized( this.changedSubsSemaphore ) {
            // A copy is queued so later edits to the live record do not alter the recorded change.
            this.changedSubscriptions.addElement(new SubscriptionInfo(info.verb,info.status,info.perfTraceLevel));
         }
         
      }
            
      return 0;
   }
   /**
    * c is ignored; the record is found by b and v only.
    */
   public int cancelSub(String b, String c, String v){
      removeSubVerbs(b,v);
      return 0;
   } // method

   public boolean isSubscribed(String boname, String verb) {
      if ( verb == null || boname == null ) return false;  // fail safe check

      if ( this.findSubscriptionInfo(boname,verb) == null ) return false; else return true;
   } // method

   public Enumeration getChangedSubscriptionsStatus() {
      Enumeration e = null;
      // Reading and clearing happen under one lock, so a change is handed out once and none is
      // lost between the two steps.
      synchronized( this.changedSubsSemaphore ) {
         // return the changed records and clear the list
         e = changedSubscriptions.elements();
         changedSubscriptions = new CxVector();
      }
      
      return e;
   } // method

   private SubscriptionInfo findSubscriptionInfo(String boname, String verb)
   {
      CxVector theRecord = null;
      SubscriptionInfo info = null, currentInfo = null;

      // find the subscription get CxVector for the bizobj
      theRecord = (CxVector)subVerbsSet.get(boname);
      if ( theRecord != null ) {
         // look thru the vector until u find the match of verb
         Enumeration e = theRecord.elements();
         while( e.hasMoreElements()) {
            currentInfo = (SubscriptionInfo)e.nextElement();
            // found the correct record for this verb
            if (currentInfo.verb.equals(verb)) return currentInfo;
         } // while
      }
      return null;
   }

   public int gotApplEvent( BusinessObject aBus ) {
      return theJavaIF.GotObjectFromApp(aBus);
   }    

   public static SubscriptionHandler getSubMgr(){
      return theSubMgr;
   }

   public BusObjJavaInterface getTheJavaIF(){
      return theJavaIF;
   }

   private CxVector getSubVerbsSet(String boname) {
      Object result = null;
      result = subVerbsSet.get(boname);   // this is CxVector of subscription info records

      if ( result == null ) return null; else return (CxVector)result;
   }

   private void addSubVerbs(String boname, String verb, int perfTraceLevel){
      CxVector verbs;

      if( verb == null) return;
      Object result = subVerbsSet.get(boname);
      // the CxVector will hold SubscriptioInfo recs
      if( result == null ){
         verbs = new CxVector();
         subVerbsSet.put(boname, verbs);
      } else  verbs = (CxVector)result;

      SubscriptionInfo temp = new SubscriptionInfo(verb, perfTraceLevel);

      // The duplicate check compares verb and status; existing records whose status has changed do
      // not match, so the same verb can be added twice.
      if( verbs.contains(temp) == false){
         verbs.addElement(temp);
      }
   }

   private void removeSubVerbs(String boname, String verb){
      CxVector verbs;

      if( verb == null) return;

      // use the vector to delete this if matched, else do nothing
      SubscriptionInfo temp = findSubscriptionInfo(boname, verb);
      if ( temp != null ) {
         verbs = (CxVector)subVerbsSet.get(boname);
         // Removes the first element equal to temp by verb and status; an empty vector is left
         // behind under its name.
         verbs.removeElement(temp);
      } // if
   }
   
   // accessor for the subscription table
   public Hashtable getsubTable() {
      return subVerbsSet;
   }
   
}
