package Collaboration;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.EngineInterface;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Range;

import Server.Engine;
import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposConnector;
import Server.RepositoryServices.ReposVerb;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Static helpers for a collaboration group: the group is every collaboration reachable from a root
 * by following connector-name references in the repository, and each operation here acts on all of
 * those members.
 */
public class CollaborationGroup
{
    public static final String COPYRIGHT =
        "(C) Copyright Sample Vendor 1997, 2004.";
    
    public static final String NULL_STRING = "";

    /**
     * Retrieves an enumeration of all members of the specified collaboration
     * group. If any member is not found in the engine, no members are
     * returned.
     * 
     * @param   collabMgr   collaboration
     * @return  enumeration of collaboration group members
     */
    public static Enumeration members(CollaborationManager collabMgr)
    {
        // All-or-nothing: a single member missing from the engine empties the result, so callers
        // see either the full group or nothing.
        CxVector                members     = new CxVector();
        Enumeration             references  = memberNames(collabMgr.getName());
        EngineInterface         engine      = EngineGlobals.getEngine();
        String                  collabName;
        CollaborationManager    collab;

        while (references.hasMoreElements())
        {
            collabName = (String)(references.nextElement());
            try
            {
                collab = engine.getCollaboration(collabName);
                members.addElement(collab);
            }
            catch (CxEngineObjectNotFound e)
            {
                // Members already collected are discarded, so an empty enumeration can mean either
                // "no members" or "some member missing".
                members.removeAllElements();
                break;
            }
        }

        return members.elements();
    }

    /**
     * Retrieves an enumeration of all members of the specified collaboration.
     * Silent option can be used to skip members that are not found in the
     * engine instead of returning none.
     *
     * @param collabMgr 
     * @param silent true to return the members found even if some proxy
     *               is not found
     *
     * @return collaborations in group
     */
    public static Enumeration members(CollaborationManager collabMgr,
                                      boolean silent)
    {
        // if silent is false, no members are returned as soon as one
        // proxy is not available in the engine.

        if (!silent)
            return(members(collabMgr));

        // Same walk as members(CollaborationManager), but members missing from the engine are
        // skipped and the rest are kept.
        CxVector                members     = new CxVector();
        Enumeration             references  = memberNames(collabMgr.getName());
        EngineInterface         engine      = EngineGlobals.getEngine();
        String                  collabName;
        CollaborationManager    collab;

        while (references.hasMoreElements())
        {
            collabName = (String)(references.nextElement());
            try
            {
                collab = engine.getCollaboration(collabName);
                members.addElement(collab);
            }
            catch (CxEngineObjectNotFound e)
            {                
            }
        }

        return members.elements();
    }

    /**
     * Retrieves an enumeration of names of all known members of a collaboration
     * group.
     * Stops traversal if get to an element not in the repos
     * 
     * @param rootName  name of the QS for the collaboration group
     * @return  enumeration of collaborations in group
     */
    public static Enumeration memberNames(String rootName)
    {
        // The names come out in depth-first discovery order with the root first, and each name
        // appears only once.
        CxVector  referencedCollaborations = new CxVector();
        loadReferences(referencedCollaborations, rootName);
        return referencedCollaborations.elements();
    }

    /**
     * Recursively follows references from specified collaboration and record
     * all collaborations in repository traversed. 
     * 
     * @param referencedCollaborations  vector of known collaborations
     * @param nextSQName   name of the next stored query
     */
    private static void loadReferences(CxVector     referencedCollaborations,
                                      String      nextSQName)
    {
        try
        {
            // The name is recorded only after the repository lookup succeeds, so names not defined
            // in the repository never appear in the result.
            ReposCollaboration collabToLoad =
              (new ReposCollaboration()).retrieve(nextSQName);
            referencedCollaborations.addElement(nextSQName);
            Enumeration boRefs = collabToLoad.getAllBusinessObjects();
            while (boRefs.hasMoreElements())
            {
                String refSQName =
                  ((ReposBusinessObjectReference)(boRefs.nextElement()))
                    .getConnectorName();

                // check if the connectorName is null.
                // we ignore if null.

                if (refSQName != null) {
                   // The contains check keeps cycles between collaborations from recursing
                   // forever; the same vector serves as both the result and the visited set.
                   if (!(referencedCollaborations.contains(refSQName)))
                      loadReferences(referencedCollaborations, refSQName);
                }
            }
        }
        catch (RepositoryException e) {  //We got to a point not defined in repos
           // A lookup failure only ends this branch of the walk; names found before it, and
           // siblings reached through the caller, are kept.
           return;
        }
    }

    /**
     * Retrieves a vector of names of all known collaboration
     * 
     * @param sqName    name of the QS for the collaboration group
     * @return  enumeration of all collaborations in group
     */
    public static Enumeration allMemberNames(String sqName)
    {
        CxVector  referencedCollaborations = new CxVector();
        loadAllReferences(referencedCollaborations, sqName);
        return referencedCollaborations.elements();
    }

    /**
     * Recursively follows references from specified collaboration and record
     * all collaborations in repository traversed. 
     * 
     * @param referencedCollaborations  vector of known collaborations
     * @param nextSQName   name of the next stored query
     */
    private static void loadAllReferences(
            CxVector referencedCollaborations, String nextSQName)
    {
        try
        {
            // Unlike loadReferences, the name is added before the lookup, so names missing from
            // the repository are still listed; getGroupTranRange depends on this to see
            // connectors, which are not collaborations.
            referencedCollaborations.addElement(nextSQName);
            ReposCollaboration collabToLoad = 
                    (new ReposCollaboration()).retrieve(nextSQName);
            Enumeration boRefs = collabToLoad.getAllBusinessObjects();
            while (boRefs.hasMoreElements())
            {
                String refSQName = ((ReposBusinessObjectReference)
                        (boRefs.nextElement())).getConnectorName();
                // check if the connectorName is null.
                // we ignore if null.
                if ((refSQName != null) &&
                        (!(referencedCollaborations.contains(refSQName))))
                {
                    loadAllReferences(referencedCollaborations, refSQName);
                }
            }
        }
        catch (RepositoryException e) {   // We got to a point not defined in repos
            return;
        }
    }

    /**
     * Finds all of a specified collaboration's connector references and
     * builds each chain of references. A chain is added to the vector of
     * chains when no further collaboration is referenced from its end.
     * 
     * @param   chains  vector of chains
     * @param   curChain    current chain's vector
     * @param   collabName  name of the QS for the collaboration group
     * @return  true if the collaboration was found in the repository
     */
    public static boolean loadOrderedReferences(
        CxVector  chains, CxVector  curChain, String  collabName)
      throws CollaborationGroupException
    {
        // Becomes true once any referenced collaboration exists in the repository; only then does
        // this node stop being the end of a chain.
        boolean hasChildren = false;

        Enumeration boRefs;
        try
        {
            ReposCollaboration collabToLoad =
              (new ReposCollaboration()).retrieve(collabName);
            boRefs = collabToLoad.getAllBusinessObjects();
            // curChain is a shared path stack: push here, pop at the end, so the caller's chain
            // comes back unchanged.
            curChain.addElement(collabName);
        }
        catch (ReposEntityNotFoundException e)
        {
            // A missing name, such as a connector, yields false, so the caller's node still counts
            // as the end of a chain.
            return false;
        }
        catch (RepositoryException e)
        {
            throw new CollaborationGroupException(
              CxContext.msgs.generateMsg(11136, 6, e.getMessage()));
        }

        while (boRefs.hasMoreElements())
        {
            String refSQName =
              ((ReposBusinessObjectReference)(boRefs.nextElement()))
                .getConnectorName();

            // check if the connectorName is null.
            // we ignore if null.

            if (refSQName != null) {
               // The check runs only against the current path, not against all visited names, so a
               // collaboration reachable by two routes appears in several chains; it only blocks
               // cycles.
               if (!curChain.contains(refSQName))
                  hasChildren |=
                    loadOrderedReferences(chains, curChain, refSQName);
            }
        }
        if (!hasChildren)
            chains.addElement(curChain.clone());
        // removeElement drops the first equal element; the name is unique on the path because of
        // the contains check above, so this is the last element.
        curChain.removeElement(curChain.lastElement());
        return true;
    }

    /**
     * Finds all of a specified collaboration's connector references and
     * follows each chain of references to find the collaboration that
     * is the head of the chain. Only one head is allowed per subchain.
     * 
     * @param   heads   vector of visited collaborations
     * @param   collabName  name of collaboration
     * @return  name of chain head, or null if none found
     */
     public static String identifyHeadOfChain(CxVector heads,
                                              String collabName)
       throws CollaborationGroupException
     {
        String     headOfChain = null;
        Enumeration boRefs;

        try
        {
            ReposCollaboration collabToLoad =
				(new ReposCollaboration()).retrieve(collabName);
            boRefs = collabToLoad.getAllBusinessObjects();
            // heads is shared across the whole recursion as a visited set, so each collaboration
            // is examined at most once per call tree.
            heads.addElement(collabName);

            while (boRefs.hasMoreElements())
            {
                ReposBusinessObjectReference tmp =
    				(ReposBusinessObjectReference)(boRefs.nextElement());

    			// For an inbound binding rule there is no connector,
    			// so the business object name is used instead

    			boolean inboundCollabBinding = false;
    			String   refSQName = tmp.getConnectorName();
    			String   bindingRule = tmp.getBindingRule();

    			// With an inbound binding there is no connector, so the business object name
    			// stands in as the reference and is never looked up as a connector.
    			if ((bindingRule != null) && bindingRule.equals("Access::Inbound"))
    			   inboundCollabBinding = true;

    			if (inboundCollabBinding)
                     refSQName = tmp.getBusObjName();

                // make sure that refSQName is not empty or null string.

                if ((refSQName != null) && (!(heads.contains(refSQName))) &&
    			    !(refSQName.trim().equalsIgnoreCase("")))
                {
                    // it is possible that the target of the relation is a
                    // business object not a connector

    				ReposConnector c = null;

                    if (!inboundCollabBinding)
                    {
    					ReposConnector cc = new ReposConnector();

    					try
    					{
    						// A missing connector leaves c null, which means the reference points
    						// to another collaboration, and the search recurses into it.
    						c = cc.retrieve(refSQName);
    					}
    					catch (ReposEntityNotFoundException re)
    					{}
    				}

                    if ((c == null) && (!inboundCollabBinding))
                    {
                        // not our connector - go deeper
                        String tmpHead = identifyHeadOfChain(heads, refSQName);
                        if (tmpHead != null)
                        {
                            // A second head found under a different reference fails the whole
                            // search: a subchain may have only one head.
                            if (headOfChain != null)
                            {
                                // we have already found a head - only one head
                                // allowed per subchain
                                CxExceptionObject msg =
                                  CxContext.msgs.generateMsg(
                                    11137,
                                    6,
                                    CxMsgFormat.createParamList(headOfChain, tmpHead));

                                throw new CollaborationGroupException(msg);
                            }
                            else
                               headOfChain = tmpHead;
                        }
                    }
                    else
                    {
    					// this collaboration is the head if it subscribes
    					// to events for any verb
    					Enumeration verbs = tmp.getAllVerbs();
    					ReposVerb r = null;
    					while (verbs.hasMoreElements()) {
    						r = (ReposVerb) verbs.nextElement();
    						if (r.getSubscribesEvents()) {
    							// A head is a collaboration with a connector or inbound binding
    							// whose verbs subscribe to events; this can overwrite a head found
    							// deeper down without raising the one-head error.
    							headOfChain = collabName;
    						}
    					}
    				}
                }
            }
            return headOfChain;
        }
        catch (RepositoryException e)
        {
            CxExceptionObject msg = CxContext.msgs.generateMsg(
              11136, 6, e.getMessage());
            throw new CollaborationGroupException(msg);
        }
    }

    /**
     * Finds all of a specified collaboration's connector references and
     * follows each chain of references to find a collaboration that is
     * the head of a chain.
     * 
     * @param   heads   vector of visited collaborations
     * @param   collabName  name of collab
     * @return  name of chain head if one exists
     */
     public static String identifyAHeadOfChain(CxVector heads,
                                               String collabName)
         throws CollaborationGroupException
     {

        String     headOfChain = null;
        Enumeration boRefs;
 
        // The returned engine is discarded.
        EngineGlobals.getEngine();
        
        try
        {
           ReposCollaboration collabToLoad =
              (new ReposCollaboration()).retrieve(collabName);
           boRefs = collabToLoad.getAllBusinessObjects();
           heads.addElement(collabName);
        }
        catch (RepositoryException re)  {
           CxExceptionObject msg =
              CxContext.msgs.generateMsg(11136, 6, re.getMessage());
           throw new CollaborationGroupException(msg);
        }

        // Lenient variant: unlike identifyHeadOfChain, several heads are not an error; the first
        // head found in a subchain is kept.
        while (boRefs.hasMoreElements())
        {
            ReposBusinessObjectReference tmp =
               (ReposBusinessObjectReference) boRefs.nextElement();
            String   refSQName = tmp.getConnectorName();
            String   bindingRule = tmp.getBindingRule();
            boolean inboundCollabBinding = false;
            
            if ((bindingRule != null) && bindingRule.equals("Access::Inbound"))
               inboundCollabBinding = true;
            if (inboundCollabBinding)
               refSQName = tmp.getBusObjName();

            // make sure that refSQName is not empty or null string.
            if ((refSQName != null) && (!(heads.contains(refSQName))) &&
                !(refSQName.trim().equalsIgnoreCase("")))
            {
                // it is possible that the target of the relation is a
                // business object not a connector

                ReposConnector c = null;

                if (!inboundCollabBinding) {
				    ReposConnector cc = new ReposConnector();

				    try {
					  c = cc.retrieve(refSQName);
				    }
				    catch (ReposEntityNotFoundException rn) {}
				    catch (RepositoryException rr)          {
					   CxExceptionObject msg =
                          CxContext.msgs.generateMsg(
                          11136, 6, rr.getMessage());
                       throw new CollaborationGroupException(msg);
				 }
                }

                if ((c == null) && (!inboundCollabBinding))
                {
                    // not our connector - go deeper

                    String tmpHead = identifyAHeadOfChain(heads,refSQName);

                        // Keeps the first head returned by recursion; later ones are ignored,
                        // although a subscribing verb further on can still replace it with
                        // collabName.
                        if ((tmpHead != null) && (headOfChain == null))
                           headOfChain = tmpHead;
                }
                else
                {
					// this collaboration is the head if it subscribes
					// to events for any verb
					Enumeration verbs;
					try {
						verbs = tmp.getAllVerbs();
					}
					catch (RepositoryException rv) {
						throw new CollaborationGroupException(CxContext.msgs.generateMsg(11136, 6, rv.getMessage()));
					}
					ReposVerb r = null;
					while (verbs.hasMoreElements()) {
						r = (ReposVerb) verbs.nextElement();
						if (r.getSubscribesEvents()) {
							headOfChain = collabName;
						}
					}
				}
            }
        }
        return headOfChain;
    }

    /**
     * Finds the collaboration instance that is a head of some chain
     * 
     * @param collabName  name of the collaboration
     * @return  collaboration that is head of chain
     */
    public static CollaborationManager getHeadOfChain(String collabName)
        throws CollaborationGroupException
    {
        CollaborationManager ret = null;

        // headOfChain may be null when no member subscribes to events; the engine lookup then
        // receives null.
        String headOfChain = identifyHeadOfChain(new CxVector(),collabName);
        // All collaborations part of a group are all currently loaded into the
        // engine so we need only to go to the engine to get the proxy
        // for the head

        EngineInterface engine = EngineGlobals.getEngine();
        try
        {
            ret = engine.getCollaboration(headOfChain);
        }
        catch (CxEngineObjectNotFound e)
        {
            throw new CollaborationGroupException(
              CxContext.msgs.generateMsg(
                11136, 6, "Collaboration not in engine registry"));
        }
        return ret;
    }

    /**
     * Checks whether the specified collaboration references anything
     * that is not a connector in the repository.
     * 
     * @param collabName  name of collab
     * @return true if any referenced connector was not found
     */
    public static boolean identifyGroupCollaboration(String collabName)
         throws CollaborationGroupException
     {

        Enumeration boRefs;
        boolean     hasError = false;

        try {
           ReposCollaboration collabToLoad =
              (new ReposCollaboration()).retrieve(collabName);
           boRefs = collabToLoad.getAllBusinessObjects();
        } 
        catch (RepositoryException e) {
           CxExceptionObject msg =
              CxContext.msgs.generateMsg(11143, 6, e.getMessage());
           throw new CollaborationGroupException(msg);
        }

        while (boRefs.hasMoreElements())
        {
            ReposBusinessObjectReference tmp =
            (ReposBusinessObjectReference)(boRefs.nextElement());
            String refSQName = tmp.getConnectorName();
            String bindingRule = tmp.getBindingRule();
            boolean inboundCollabBinding = false;

            if ((bindingRule != null) && bindingRule.equals("Access::Inbound"))
                inboundCollabBinding = true;
            if (inboundCollabBinding) 
                refSQName = tmp.getBusObjName();         

            // Empty or blank names are skipped, and inbound bindings never count as errors because
            // they have no connector.
            if ((refSQName != null) && 
			    !(refSQName.trim().equalsIgnoreCase("")))
            {
                // it is possible that the target of the relation is a
                // business object not a connector

                if (!inboundCollabBinding)
                {
                    ReposConnector cc = new ReposConnector();

                    try
                    {
                        cc.retrieve(refSQName);
                    }
                    catch (ReposEntityNotFoundException e)
                    {
                        // mark as error but continue to find other errors
                        hasError = true;
                    }
                    catch (RepositoryException e)
                    {
                        CxExceptionObject msg =
                            CxContext.msgs.generateMsg(11143, 6, e.getMessage());
                        throw new CollaborationGroupException(msg);
                    }
                }
            } 
        }

        return hasError;
     }

    /**
     * Activates all of the collaborations in a group. If any member of the
     * group fails to start, all other are stopped.
     * 
     * @param collabMgr collaboration group
     * @exception   CollaborationActivationFailedException
     *              thrown if any collaboration in the group fails to
     *              activate
     */
    public static void activateCollabGroup(CollaborationManager
											 collabMgr)
        throws CollaborationActivationFailedException
    {
        /**
         * Dead lock detection logic
         */
        if (CollaborationManager.isDeadlockDetectionOn())
        {
            /**
             * Try to detect the presence of a dead lock in the repository.
             * At most 2 attempts are made.
             */
            for (int count = 0; count < 2; count ++)
            {
                try
                {
                    if (DeadlockDetector.willDeadlockOccur(collabMgr.getName(),
															false))
                    {
                        CxExceptionObject msg =
                            CxContext.msgs.generateMsg(11135, 
                                                       6,
														collabMgr.getName());
                        CxContext.log.logMsg(msg);
                    }
                    break;
                }
                catch (DeadlockCheckException e)
                {
                    // Record the exception and continue
                    CxExceptionObject msg =
                          CxContext.msgs.generateMsg(26102, 2, e.getMessage());
                    CxContext.log.logMsg(msg);                    
                }
            }
        }
        //validate the setup of this coll group.
        // all members must have the same LLBP setting

        Enumeration    members        = members(collabMgr);
        // Mixed LLBP settings among members suspend the whole group before any member is
        // activated.
        if (!validateSetup(members))    {
            suspendCollabGroup(false, collabMgr);
            throw new CollaborationActivationFailedException
                (CxContext.msgs.generateMsg(12101, 6, collabMgr.getName()));
        }

        // Member names are read from the repository again here, and members missing from the
        // engine are skipped rather than failing the start.
        Enumeration         memberNames    = memberNames(collabMgr.getName());
        ArrayList            collabs        = new ArrayList();
        EngineInterface     engine        = EngineGlobals.getEngine();
        CollaborationManager collab;
        String            memberName;
        CollaborationManager collabMgr2 = null; // for loop problems

        // first check that no member collab is in recovery

        while (memberNames.hasMoreElements())
        {
            memberName = (String)memberNames.nextElement();
            try
            {
                collab = engine.getCollaboration(memberName);
            }
            catch (CxEngineObjectNotFound e)
            {
                //the member proxy is not in the engine
                continue;
            }

            // The recovery check covers every member before any activation, so a recovering member
            // aborts the start with nothing changed yet.
            if (collab.isInRecovery())
            {
                // the member proxy is recovering
                throw new CollaborationActivationFailedException(
                    CxContext.msgs.generateMsg(11147, 6, "start",
											   collab.getName()));
            }
            else
                collabs.add(collab);
        }

        ArrayList        defreeze = new ArrayList();
        for (int i=0; i<collabs.size(); i++) {
           try {
              collabMgr2 = (CollaborationManager) collabs.get(i);
              collabMgr2.activateWithUndo(true);
           }
           catch(CollaborationActivationFailedException  e)
           {
              // Abort this operation
              for (int j = defreeze.size()-1; j >= 0; j--) {
                 collabMgr2 = (CollaborationManager) defreeze.get(j);
                 collabMgr2.undoStateTransition();
              }
              throw e;
           }
           catch (Exception  ex) {
              // undo the activations so far and report the failure
              for (int j = defreeze.size()-1; j >= 0; j--) {
                 collabMgr2 = (CollaborationManager) defreeze.get(j);
                 collabMgr2.undoStateTransition();
              }
              throw new CollaborationActivationFailedException(ex.getMessage());
           }

           // Add the collaboration to the list of collaborations that have
           // been successfully activated.
           defreeze.add(collabMgr2);
        }
     }

    /**
     * Brings up all of the collaborations in a group. If any member of the
     * group fails to start, all other are stopped. These member collabs
     * were in a suspended - started state.
     *
     * @param collabMgr collaboration group
     * @exception   CollaborationActivationFailedException
     *              thrown if any collaboration in the group fails to
     *              activate
     */
    public static void bringUpSuspendedCollabGroup(
			  CollaborationManager          collabMgr)
        throws CollaborationActivationFailedException
    {
        // if any member fails to come up then we undo the members
        // already brought up in reverse order

        Enumeration           members        = memberNames(collabMgr.getName());
        String                member;
        EngineInterface       engine         = EngineGlobals.getEngine();
        CollaborationManager  collabMgr2     = null;
        ArrayList             undos          = new ArrayList();

        while (members.hasMoreElements())
        {
            member = (String)members.nextElement();
            try
            {
                collabMgr2 = engine.getCollaboration(member);
            }
            catch (CxEngineObjectNotFound e)
            {
                 //member not in engine
                continue;
            }

            try
            {
               collabMgr2.bringUpSuspendedWithUndo();
            }
            catch(CollaborationActivationFailedException  cace)
            {
                // Undo the state transitions so far
                for (int i = undos.size()-1; i >= 0; i--) {
                    collabMgr2 = (CollaborationManager) undos.get(i);
                    collabMgr2.undoStateTransition();
                }
                throw cace;
            }
            // Add the collaboration to the list so that during an error, the
            // collab mgr can be resolved and the state transition undone.
            undos.add(collabMgr2);
        }
    }

    /**
     * Deactivates all of the collaborations in the group.
     * 
     * @param   collabMgr       collaboration group to deactivate
     * @param   keepStore  true if collaboration state is to be preserved
     * @exception   CollaborationDeactivationFailedException
     *              thrown if any of the collaborations cannot be deactivated
     */
    public static void deactivateCollabGroup(boolean keepStore,
									   CollaborationManager collabMgr)
        throws CollaborationDeactivationFailedException
    {
        deactivateCollabGroup(keepStore, true, collabMgr);
    }

    /**
     * Deactivates all of the collaborations in the group.
     * 
     * @param   collabMgr       collaboration group to deactivate
     * @param   keepStore  true if collaboration state is to be preserved
     * @param   notifyPeers     if true then notify all associated peer
     *                          engines of deactivation
     * @exception   CollaborationDeactivationFailedException
     *              thrown if any of the collaborations cannot be deactivated
     */
    public static void deactivateCollabGroup(boolean               keepStore, 
											 boolean               notifyPeers, 
                                             CollaborationManager  collabMgr)
        throws CollaborationDeactivationFailedException
    {
        // members(collabMgr) is empty if any member is missing from the engine, in which case
        // nothing is deactivated and no error is raised.
        Enumeration           members        = members(collabMgr);
        CollaborationManager  collabMgr2     = null;

        // if any member fails to deactivate then we undo deactivations
        // in member reverse order
        ArrayList   undos = new ArrayList();

        while (members.hasMoreElements())
        {
            collabMgr2 = (CollaborationManager)members.nextElement();
            try
            {
               collabMgr2.deactivateWithUndo(keepStore, notifyPeers);
            }
            catch(CollaborationDeactivationFailedException  e)
            {
                // Reverse order restores the members already deactivated; the failing member was
                // never added.
                for (int i = undos.size()-1; i >= 0; i--) {
                    collabMgr2 = (CollaborationManager) undos.get(i);
                    collabMgr2.undoStateTransition();
                }
                throw e;
            }
            // Add the collaboration to the list that has been deactivated
            // this way if a error occurs, we can undo deactivations
            // max undos are the total number of collabs that are members of
            // the group
            undos.add(collabMgr2);
        }
    }

    /**
     * Suspends all collaborations in the group.
     * @param collabMgr
     * @param keepState
     */
    public static void suspendCollabGroup(
                boolean  keepState,
                CollaborationManager  collabMgr)  {

		 // This version of suspendCollabGroup will always set the 
		 // notifyPeers parameter to true for suspend.
		 suspendCollabGroup(keepState, collabMgr, true); 
   }

    /**
     * Suspends all collaborations in the group.
     * @param collabMgr
     * @param keepState
     * @param notifyPeers 
     */
  public static void suspendCollabGroup(
				boolean  keepState,
				CollaborationManager  collabMgr,
				boolean notifyPeers)  {

		// No rollback: each member is suspended independently, and an empty enumeration, when a
		// member is missing from the engine, suspends nothing.
		Enumeration           members        = members(collabMgr);	
    CollaborationManager  collabMgr2     = null; 

		while (members.hasMoreElements())
    {
       collabMgr2 = (CollaborationManager)(members.nextElement());
			 collabMgr2._suspend(keepState,notifyPeers);
    }
	}


    /**
     * Resumes all of the collaborations in a group. If any member fails
     * to start all others are deactivated.
     * 
     * @param collabMgr collaboration group to resume
     * @exception   CollaborationActivationFailedException
     *              thrown if any collaboration in the group fails to
     *              activate
     */
    public static void resumeCollabGroup(CollaborationManager
                                           collabMgr)
        throws CollaborationActivationFailedException
    {

        if (CollaborationManager.isDeadlockDetectionOn())
        {
            /**
             * Try to detect the presence of a dead lock in the repository.
             * At most 2 attempts are made.
             */
            for (int count = 0; count < 2; count ++)
            {
                try
                {
                    if (DeadlockDetector.willDeadlockOccur(collabMgr.getName(),
                       false))
                    {
                        CxExceptionObject msg =
                            CxContext.msgs.generateMsg(11135,
                                                       6,
                                                       collabMgr.getName());
                        CxContext.log.logMsg(msg);
                    }
                    break;
                }
                catch (DeadlockCheckException e)
                {
                    // Record the exception and continue
                    CxExceptionObject msg =
                          CxContext.msgs.generateMsg(26102, 2, e.getMessage());
                    CxContext.log.logMsg(msg);
                }
            }
        }

        Enumeration           members        = members(collabMgr);

        // if any member fails to resume then we undo the resumptions
        // in member reverse order
        ArrayList   undos = new ArrayList();

        while (members.hasMoreElements())
        {
            // The collabMgr parameter is reused as the loop variable; after this point it no
            // longer refers to the group root.
            collabMgr        = (CollaborationManager)members.nextElement();

            try
            {
               collabMgr.resumeWithUndo();
            }
            catch(CollaborationActivationFailedException  cafe)
            {
               // If one of the collabs in the group failed to restart
               // undo action needs to be taken for all of the collabs whose
               // have already been restarted and whose suspension needs to be
               // undone.

               for (int i = undos.size()-1; i >= 0; i--) {
                  collabMgr  = (CollaborationManager) undos.get(i);
                  collabMgr.undoStateTransition();
               }
               throw cafe;
            }
            // add the collab manager just restarted to the list of
            // collabs who will be undone in case one of the collabs in
            // the group fails to restart
            undos.add(collabMgr);
        }
    }

    /**
     * Get the range of transaction levels supported by the Stored Queries and
     * Connectors in the given collab group.
     * 
     * @param   groupName collaboration group name
     * @return  allowable transaction level range for the named group
     * @exception   RepositoryException
     *              thrown if an error occurs in retrieving the collaboration
     *              or an error occurs in accessing the transactional levels of
     *              any of the contained Connectors or StoredQueries.
     */
    public static Range getGroupTranRange(String groupName)
        throws RepositoryException
    {
        // maxTranLevel is the highest level that any collaboration requires; minTran, starting
        // from 3, is the lowest maximum supported by any connector. Example: collaborations need 1
        // and 2, connectors support 3 and 2, giving Range(2, 2).
        int                     maxTranLevel = 0,
                                connTranLevel,
                                minTran = 3;

        ReposCollaboration      collab  = new ReposCollaboration();
        ReposConnector          conn    = new ReposConnector();
        ReposCollaboration      reposCollab;
        ReposConnector          reposConn;
        CxVector                collabNames = new CxVector();
        CxVector                connNames   = new CxVector();
        Enumeration             members, allNames;

        // Repository names are loaded first so each member can be sorted into collaboration or
        // connector; a name in neither list is ignored.
        allNames = collab.getAllNamesOnly();
        while (allNames.hasMoreElements())
        {
            collabNames.addElement(allNames.nextElement());
        }

        allNames = conn.getAllNames();
        while (allNames.hasMoreElements())
        {
            connNames.addElement(allNames.nextElement());
        }

        // allMemberNames is used because it also lists names missing from the repository as
        // collaborations, which is how connectors reach the branch below.
        members = allMemberNames(groupName);
        while (members.hasMoreElements())
        {
            groupName =  (String)members.nextElement();

            if (collabNames.indexOf(groupName) != -1)
            {
               reposCollab = collab.retrieve(groupName);
               connTranLevel = reposCollab.getMaxTranLevel();
               maxTranLevel = Math.max(maxTranLevel, connTranLevel);
            }
            else if(connNames.indexOf(groupName) != -1)
            {
                // Get the transactional level for the connector from the
                // repository
                reposConn = conn.retrieve(groupName);
                connTranLevel = reposConn.getMaxTranLevelSupported();
                // Check to see if this connector has a smaller max tran level
                // than that of other connectors in the group
                minTran = Math.min(minTran, connTranLevel);
            }
        }

        return new Range(maxTranLevel, minTran);
    }

    /**
     * Sets the in transit state persistence mode for all of
     * the collaborations in a given group. 
     * 
     * @param root root collaboration
     * @param isConfiguredForPersistentStore true if collaboration should use
     *        persistent store to track persistent compensation state
     * @see     CollaborationManager#setConfiguredForPersistentInTransitState
     */
    public static void configureAllMembersForInTransitStatePersistence(
        CollaborationManager root, boolean isConfiguredForPersistentStore)
    {
        Enumeration        members    = members(root);
        CollaborationManager collabMgr;
        
        while (members.hasMoreElements())
        {
            collabMgr = (CollaborationManager)members.nextElement();
            collabMgr.
                setConfiguredForPersistentInTransitState(isConfiguredForPersistentStore);
        }        
    }

    /**
     * Validates the setup of this collaboration group.
     * This method ensures that the LLBP configuration across all
     * collaboration members in the group is consistent.
     *
     *
     * @param members enumeration of collaborations in the group
     * @return boolean indicating setup is ok
     */
    private static boolean validateSetup(Enumeration members)   {

        // An empty group counts as consistent.
        if (!members.hasMoreElements())
            return true;

        CollaborationManager collabMgr = (CollaborationManager)
                                    members.nextElement();
        boolean tmpIsLLBP = collabMgr.isLLBP();

        while (members.hasMoreElements())   {
        collabMgr = (CollaborationManager)
                                    members.nextElement();
        if (tmpIsLLBP != collabMgr.isLLBP())
            return false;
        }


        // if we get here, then all members had
        // the same LLBP value. return true
        return true;
    }

    /**
     * Returns all in active collabs in collaboration group
     * @param collabMgr
     * @return names of the inactive members and of the members not in engine
     */
    public static Enumeration getAllInactiveCollabsInGroup
                                 (CollaborationManager collabMgr)   {

        CollaborationManager collabMgr2   = null;
        CxVector              inactiveColls = new CxVector();
        boolean               isInactive    = false;
        boolean               notInengine   = false;

        // The result includes members missing from the engine as well as deactivated ones; each
        // name is added at most once.
        Engine                coreEngine    = EngineGlobals.getEngine();

        Enumeration members   = memberNames(collabMgr.getName());
        String    collabName  = null;

        // get the members in the group
        // get the status of those members from the engine
        // if there are members not in engine put them in list too
        
        while (members.hasMoreElements())  {
            collabName = (String) members.nextElement();
            collabMgr2  = null;
            isInactive  = false;
            notInengine = false;
            
            try {
                collabMgr2 = (CollaborationManager) coreEngine.getInterchangeObject
                                        (collabName, "Collaboration");

                isInactive = collabMgr2.isDeActive();
            }
            catch (CxEngineObjectNotFound e)  {
               notInengine = true;
               inactiveColls.addElement(collabName);
            }

            if (isInactive)
                    inactiveColls.addElement(collabName);
        }
        
        return inactiveColls.elements();
    }
}
