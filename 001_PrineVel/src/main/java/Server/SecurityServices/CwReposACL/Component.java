package Server.SecurityServices.CwReposACL;

import java.util.Vector;

/**
 * 
 * The Component class represents a component and contains its name, type and
 * operation related details that are needed for checking access control against
 * the Repository.
 * 
 * 
 */
public class Component {
  /**
   *  Variable which contains the copyright notice
   */
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

  /**
   * component name
   */
  public String name = "";
  /**
   * type of this component
   */
  public String type = "";
  /**
   * vector to hold operation objects
   */
  private Vector operation = new Vector();

  /**
   * constructor creates member data based on the parameters and creates the
   * first operation object
   * 
   * @param compName -
   *            component name
   * @param compType -
   *            component type
   * @param opName -
   *            operation name
   * @param role -
   *            role name
   */
  public Component(String compName,
                   String compType,
                   String opName,
                   String role) {
    // The constructor always stores one operation, so a Component never has an empty operation
    // list. Name and type together are the key that Components uses to find it.
    name = compName;
    type = compType;
    Operation op;
    op = new Operation(opName, role);
    operation.add(op);
  }

  /**
   * This method is used for updating the data in the component object instance
   * 
   * @param opName -
   *            operation name
   * @param role -
   *            role name
   */
  public void update(String opName,
                     String role) {
    Operation op;
    // Operations are matched by exact, case-sensitive name. A repeated name adds its role to the
    // existing entry instead of creating a second Operation.
    int opIndex = getOperationIndex(opName);
    if (opIndex == -1) {
      // This means that no operation object
      // existed for this operation , so create a new one
      op = new Operation(opName, role);
      operation.add(op);
    } else {
      // found that the operation object already existed, so no
      // need of creating a new one , just update the roles within 
      // the operation  
      op = (Operation) operation.elementAt(opIndex);
      op.update(role);
    }
  }

  /**
   * This method returns the index of the operation from the vector of
   * operations contained within the Component object
   * 
   * @param opName -
   *            operation name
   * @return - index of the operation
   */
  public int getOperationIndex(String opName) {
    // Returns -1 when nothing matches. The loop stops at the first match, so only the earliest
    // entry with that name is returned.
    int index = -1;
    int size = operation.size();
    for (int i = 0; i < size; i++) {
      Operation op = (Operation) operation.elementAt(i);
      if (op.name.equals(opName)) {
        index = i;
        break;
      }

    }
    return index;
  }

  /**
   * This method returns the name of the component associated with this object
   * 
   * @return - component name
   */
  public String getName() {
    return name;
  }

  /**
   * This method returns the type of the component associated with this object
   * 
   * @return - component type
   */
  public String getType() {
    return type;
  }

  /**
   * This method returns the vector of operations associated with this object
   * 
   * @return - vector of operations
   */
  public Vector getOperations() {
    // The live vector is returned, not a copy, so callers that add or remove entries change this
    // component directly.
    return operation;
  }
}
