/*
 * Walks the model graph of every method in a native map's DLM and stores the submap names it finds
 * as that map's dependencies. Each walk starts at a method's initial node and follows outgoing
 * links. process resets the shared walk state on every call. Each node is handed to the parser,
 * which supplies the names.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import Model.ModelLink;
import Model.ModelNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

/**
 * MapDependencyTraversal.java
 *
 * Class for traversing the Model objects that form the Map, to get dependencies
 * that indicate which subMaps are needed.
 *
 */

public class MapDependencyTraversal
{

   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

   private String mapName;
   private ReposNativeMapDefinition nativeMap;
   private HashMap nodeList;
   private HashSet submapNames;
   private DependencyAnalysisParser parser;

   public MapDependencyTraversal(ReposNativeMapDefinition reposMap) {
	   nativeMap = reposMap;
   }

   /**
    * Process this Map to determine dependencies.
    *
    */
   public void process(MapDAParser parser, PersistentSession pSession)
   	throws DependencyAnalysisException {
   		processModel(parser, pSession);
   }

   public void process(MapDAParser parser)
   	throws DependencyAnalysisException {
   		processModel(parser, null);
   }

   private void processModel(MapDAParser parser, PersistentSession pSession)
   	throws DependencyAnalysisException
   	{

	   	this.parser = parser;
   		// These are fresh on every run, so calling process a second time parses every node again.
   		this.nodeList = new HashMap();
   		this.submapNames = new HashSet();
   		ArrayList methodNames = new ArrayList();
   		try {
	   		ReposDLM reposDLM = nativeMap.getDLM();
	   		mapName = nativeMap.getEntityName();
	   		Enumeration reposDLMMethods = reposDLM.getAllDLMMethods();
	   		while (reposDLMMethods.hasMoreElements()) {
	   			// Only the method names are kept here; each method is looked up again by entity
	   			// name in the loop below.
	   			methodNames.add((ReposDLMMethod) reposDLMMethods.nextElement());
	   		}
	   		for (int i = 0; i < methodNames.size(); i++) {
	   			ModelNode modelNode = reposDLM.getDLMMethod(((ReposDLMMethod) methodNames.get(i)).getEntityName())
	   				.getModelDLMMethod().getImplementation().getInitialNode();
	   			if (modelNode != null) {
	   				traverseNode(modelNode);
	   			}
	   		}
	   		// Arriving here means that all submaps have been found.
	   		if (submapNames.size() > 0) {
	   			ReposMapDependency dependency = new ReposMapDependency();
	   			// With a session the dependencies are stored through it; the one-argument process
	   			// passes null, which selects the other overload.
	   			if (pSession != null) {
	   				dependency.storeDependencies(mapName, submapNames, pSession);
	   			}
	   			else {
	   				dependency.storeDependencies(mapName, submapNames);
	   			}
	   		}
   		}
   		catch (RepositoryException re) {
   			// The repository error's exception object is carried into the analysis exception.
   			throw new DependencyAnalysisException(re.getExceptionObject());
   		}
   	}

   private void traverseNode(ModelNode modelNode) throws DependencyAnalysisException {
		// put returns the node previously stored under an equal key. When that is this very node,
		// it was already visited, which stops loops on cyclic or merging links.
		if (modelNode == ((ModelNode) nodeList.put(modelNode, modelNode))) {
			return;
		}
		// A null result from the parser means this node contributes no names.
		HashSet set = parser.parseForDependencies(modelNode);
		if (set != null) {
			submapNames.addAll(set);
		}
		Vector outgoingVector = modelNode.getOutgoingSet();
		if (outgoingVector.size() < 1) {
			return;
		}
		for (int i = 0; i < outgoingVector.size(); i++) {
			traverseNode(((ModelLink) outgoingVector.elementAt(i)).getTarget());
		}
   	}

}
