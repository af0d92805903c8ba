/*
 * Declares the traced entry points of a collaboration. They cover handling an incoming event,
 * synchronous sends with a request timeout, and asynchronous send and receive calls. Each send or
 * receive takes a home string and the ContinuationContext of the current step. The shared Home, a
 * BaseCollaborationHome, maps each BaseCollaboration to its TETrace reference and back.
 */
package Collaboration;

import PrineVel.BusinessObject;
import PrineVel.DeliveryItem;

/**
 * A Tracing Framework inteface used for trace purposes.
 */

public interface TETrace
{
   public final static String COPYRIGHT
      = "(C) Copyright Sample Vendor 1997, 2003.";

   public BusinessObject $workOnEvent(String cxHome, DeliveryItem d) throws CollaborationException;

   public void $send(String cxHome, BusObj bow,
      String destination, ContinuationContext cctx, int reqTimeout) throws CollaborationException;

   public BusObj $send(String cxHome, BusObj busObjSrc, String busObjSrcName,
      String busObjDesName, BusObj busObjDes, String destination,
      ContinuationContext cctx, int reqTimeout) throws CollaborationException;

   public void $asyncSend(String cxHome, BusObj busObjSrc, String busObjSrcName,
      ContinuationContext cctx) throws CollaborationException;

   /**
    * Accepts only the listed reply names and waits up to reqTimeout.
    */
   public BusObj $asyncReceive(String cxHome, BusObj busObjSrc, String busObjSrcName,
      String[] listOfReplyNames, int reqTimeout, ContinuationContext cctx) throws CollaborationException;

   public void $asyncSend(String cxHome, BusObj busObjSrc, String busObjSrcName,
      String busObjDesName, BusObj busObjDes, String destination,
      ContinuationContext cctx) throws CollaborationException;

   /**
    * As an interface field this is implicitly static and final, so every user shares one instance.
    */
   public static Home home = new BaseCollaborationHome();

   /**
    * Maps between collaborations and their trace references.
    */
   public interface Home
   {
      TETrace getReference(BaseCollaboration target);
      BaseCollaboration getImplementer(TETrace ref);
   }
}
