/*
 * Collects the names of maps that a model node depends on. For an Action node the user has
 * modified, it scans the node's code fragment for the arguments passed to runMap calls on
 * DtpMapService. For a SubMap node, it takes the submap's name. parseForDependencies chooses
 * between these two cases, and parseTheCode does the scanning.
 */
package Server.RepositoryServices;

import Model.Action;
import Model.CodeDependencyAnalyser;
import Model.ModelNode;
import Model.SubMap;

import java.util.HashSet;

public class MapDAParser implements DependencyAnalysisParser {

  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

  private static final int UNEXPECTED_ERROR = 2246;
  private static final int PARSING_ERROR = 2247;

  public MapDAParser() {
  }

  public HashSet parseForDependencies(ModelNode inNode)
    throws DependencyAnalysisException {
      HashSet set = null;
      // User-modified Action nodes are scanned for runMap calls.
      if (inNode.isUserModified() && inNode instanceof Action) {
        set = parseTheCode(inNode, set);
      }
      else
      if (inNode instanceof SubMap) {
        String submapName = ((SubMap) inNode).getSubMapName();
        set = new HashSet();
        set.add(submapName);
      }
      // An empty set is turned into null, so callers need to check only for null to learn that
      // there are no dependencies.
      return (set != null && set.size() != 0) ? set : null;
    }

  private HashSet parseTheCode(ModelNode inNode, HashSet set) {
      CodeDependencyAnalyser analyser = new CodeDependencyAnalyser
                                              (inNode.getCodeFragment(),
                                               "DtpMapService",
                                               "runMap");
      String className = analyser.findNextInvokedArg();
      // The loop ends when findNextInvokedArg returns an empty string. The set is created on the
      // first match, so code with no runMap call returns the null that was passed in.
      while (className.length() != 0) {
        if (set == null) {
          set = new HashSet();
        }
        set.add(className);
        className = analyser.findNextInvokedArg();
      }
      return set;
    }
}
