package Server.SecurityServices.CwReposACL;

import java.util.Vector;

/**
 * 
 * The Operation class represents an operation and contains its name and roles
 * (as roles since an operation can be associated with more than one role)
 * 
 * 
 */
public class Operation {
  /**
   *  Variable which contains the copyright notice
   */
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

  /**
   * name of the operation
   */
  public String name = "";
  /**
   * vector of roles to hold roles
   */
  private Vector roles = new Vector();

  /**
   * constructor creates member data based upon the parameters and
   * also adds the first role from the parameters
   * @param opName Operation Name
   * @param role Role Name
   */
  public Operation(String opName,
                   String role) {
    // The first role is added without a check. Later roles go through update, which drops
    // duplicates, so the vector holds each role once, in order of first appearance.
    name = opName;
    roles.add(role);
  }

  /**
   * This method is used for updating the role data in the operation object 
   * instance 
   * @param role - role name
   */
  public void update(String role) {
    if (!roles.contains(role)) {
      roles.add(role);
    }
  }

  /**
   *  return the name of the operation
   * @return operation name
   */
  public String getName() {
    return name;
  }

  /**
   * return the vector of roles
   * @return - vector of roles
   */
  public Vector getRoles() {
    // The live vector is returned, not a copy.
    return roles;
  }
}
