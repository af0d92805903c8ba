package Collaboration;

import PrineVel.CxContext;
import PrineVel.CxVector;

import Server.RegistryService;

/**
  * The RecoveringCollabThread class is used to recover a CollaborationManager
  * (or a Collaboration Group) during the engine bootup process.
  */
public class RecoveringCollabThread implements Runnable
{
   public final static String COPYRIGHT
        = "(C) Copyright Sample Vendor 1997, 2003.";


   private CollaborationManager collaborationMan;
   private RegistryService engineObjRegistry;
   private String name;

   /**
     * Construct the collaboration thread.
     *
     * @param collaborationMan the collaboration's manager
     * @param engineObjReg the interchange object registry
     */
   public RecoveringCollabThread(CollaborationManager collaborationMan,
                                 RegistryService engineObjReg)
   {

      this.collaborationMan = collaborationMan;
      // The name is captured once, at construction.
      this.name = collaborationMan.getName();
      this.engineObjRegistry = engineObjReg;
   }

   /**
     * A thread runs this method in order to recover the collaboration manager.
     *
     */
   public void run()
   {
      try
      {
         // Events are recovered before any activation decision, including for managers that stay
         // suspended.
         collaborationMan.recoverEventsDuringBootup();
         // If this Collaboration Manager is to remain suspended, don't activate it.
         if (collaborationMan.isSuspended() == false)
         {
            // If this is a collaboration group, call the collaboration group code.
            if (CollaborationGroup.identifyGroupCollaboration(collaborationMan.getName()))
            {
               CxVector visitedGroups = new CxVector();
               // Every group member finds its chain head and decrements that head's in-recovery
               // counter. Only the member that is itself the head activates the group.
               String headOfGroupChain = CollaborationGroup.identifyAHeadOfChain(visitedGroups,collaborationMan.getName());
               // The head may not be registered. A missing head is logged below instead of being
               // activated.
               CollaborationManager cm =
                  (CollaborationManager)engineObjRegistry.find(headOfGroupChain);
               if (cm != null)
               {
                  cm.decCollabGroupElemsInRecoveryCount();
               }
               if (headOfGroupChain.equals(collaborationMan.getName()))
               {
                  if(cm != null)
                  {
                     cm.activateCollabGroup();
                  }
                  else
                  {
                     // issue error msg about not finding head of chain
                     CxContext.log.logMsg(CxContext.msgs.generateMsg(11148,
                        6, headOfGroupChain));
                  }
               }
            }
            else
            {
               // Non-group managers activate themselves directly.
               collaborationMan.activateWithUndo(true);
            }//end if identifyGroupCollaboration
         } //end if collab not suspended
      } // end try
      catch (OutOfMemoryError oom)
      {
         // Logging may itself run out of memory; that second error is swallowed so the process
         // still exits with status -1.
         try
         {
         CxContext.log.logMsg(oom);
         }
         catch (OutOfMemoryError oome) {}
         while (true)
         {
            java.lang.System.exit(-1);
         }
      }
      catch (Throwable re)
      {
         // Any other failure is logged. The manager is then left unactivated, and no exception is
         // rethrown.
         CxContext.log.logMsg(re);
      }
   }

} //end Class RecoveringCollabThread
