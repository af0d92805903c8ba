package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.Exceptions.RepositoryException;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

/**
 * Generates XML that captures all child dependency relationships of a repository entity.
 *
 */

public class MapDependencyGeneration implements DependencyGeneration {
  /** copyright statement.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

  /**
   * Per-call state makes one instance unsafe to use from more than one thread at a time.
   */
  private StringBuffer buffer = null;
  private HashSet nodeList = new HashSet();

  private static final int KEY_ERROR = 2240;
  private static final String xmlDtd =
    "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n\n" +
    "<!DOCTYPE dependencyanalysis [\n" +
    "  <!ELEMENT dependencyanalysis (root)>\n" +
    "  <!ATTLIST dependencyanalysis version CDATA #REQUIRED>\n" +
    "  <!ELEMENT root (parent+)>\n" +
    "  <!ATTLIST root name CDATA #REQUIRED type CDATA #REQUIRED>\n" +
    "  <!ELEMENT parent (child*)>\n" +
    "  <!ATTLIST parent name CDATA #REQUIRED type CDATA #REQUIRED>\n" +
    "  <!ELEMENT child EMPTY>" +
    "  <!ATTLIST child name CDATA #REQUIRED type CDATA #REQUIRED>\n" +
    "]>\n\n";

  public MapDependencyGeneration() {
  }

  /**
   * Generates dependency information about the given <i>type</i>/<i>name</i> combination. This
   * generation constructs a string containing structured XML that defines the given combination
   * in relation to its children (and their children's, if any, and so on).
   *
   * @param type The entity type of the repository object.
   * @param name The entity name of the repository object.
   * @param signature Unused for this implementation.
   * @param model Unused for this implementation.
   *
   * @return Structured XML that defines dependency structure.
   * @throws RepositoryException
   */
  public String getDependency(String type, String name, long signature, long model)
    throws RepositoryException {
      // Visited keys are cleared so each call starts a fresh traversal.
      nodeList.clear();
      validate(type, name);

      buffer = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n\n" +
                                "<!DOCTYPE dependencyanalysis [\n" +
                                "  <!ELEMENT dependencyanalysis (root)>\n" +
                                "  <!ATTLIST dependencyanalysis version CDATA #REQUIRED>\n" +
                                "  <!ELEMENT root (parent+)>\n" +
                                "  <!ATTLIST root name CDATA #REQUIRED type CDATA #REQUIRED>\n" +
                                "  <!ELEMENT parent (child*)>\n" +
                                "  <!ATTLIST parent name CDATA #REQUIRED type CDATA #REQUIRED>\n" +
                                "  <!ELEMENT child EMPTY>" +
                                "  <!ATTLIST child name CDATA #REQUIRED type CDATA #REQUIRED>\n" +
                                "]>\n\n");
      // Names and types are appended without XML escaping, so a quote or < inside them makes the
      // output malformed.
      buffer.append("<dependencyanalysis version=\"1.0.0\">\n<root name=\"")
            .append(name).append("\" type=\"")
            .append(type).append("\">\n");

      // Resolve direct dependencies.
      recurseThroughDependency(type, name);

      buffer.append("</root>\n</dependencyanalysis>\n");

      return buffer.toString();
  }

  private void validate(String type, String name) throws RepositoryException {
    if (type == null || name == null) {
      Vector params = new Vector(2);
      params.addElement(type);
      params.addElement(name);
      throw new RepositoryException(CxContext.msgs.generateMsg(KEY_ERROR, 6, params));
    }
  }

  /**
   * Recursive method through which dependent node XML is generated.
   *
   * @param type The entity type of the repository object.
   * @param name The entity name of the repository object.
   */
  private void recurseThroughDependency(String type, String name)
    throws RepositoryException {
      // The key is type and name joined directly, so ("ab","c") and ("a","bc") give the same key
      // "abc" and the second is treated as already visited.
      String key = new StringBuffer().append(type).append(name).toString();
      // Checking visited nodes stops dependency cycles and shared children from being emitted
      // twice.
      if (nodeList.contains(key)) {
        return;
      }
      nodeList.add(key);
      Enumeration enum_ = (new ReposDependency(type, name)).retrieve();
      Vector col = null;
      if (!enum_.hasMoreElements()) {
        buffer.append("<parent name=\"").append(name).append("\" type=\"")
              .append(type).append("\"></parent>\n");
      }
      else {
        // Children are collected first so each parent element is closed before its children are
        // written as new parent elements.
        col = new Vector();
        buffer.append("<parent name=\"").append(name).append("\" type=\"")
              .append(type).append("\">\n");
        ReposDependency rd;
        while (enum_.hasMoreElements()) {
          rd = (ReposDependency) enum_.nextElement();
          col.addElement(rd);
          buffer.append("<child name=\"").append(rd.getChildName()).append("\" type=\"")
                 .append(rd.getChildType()).append("\"></child>\n");
        }
        buffer.append("</parent>\n");

        // Recurse.
        for (int i = 0, size = col.size(); i < size; i++) {
          rd = (ReposDependency) col.elementAt(i);
          recurseThroughDependency(rd.getChildType(), rd.getChildName());
        }
      }
    }
}
