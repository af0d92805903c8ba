package Server.SecurityServices.CwReposACL;

import PrineVel.CxContext;
import PrineVel.Exceptions.CwSecurityException;

import Server.SecurityServices.CwConstants;
import Server.SecurityServices.CwSecuredComponents;

import java.util.Vector;

/**
 * 
 * The Components class represents a vector of the Component class objects The
 * objects of the Component class contains the component name, type and
 * operation related details that are needed for checking access control against
 * the Repository.
 * 
 * 
 */
public class Components {
  /**
   *  Variable which contains the copyright notice
   */
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

  /** vector of components */
  private Vector components = new Vector();

  /**
   * constructor , for each CwSecuredComponents object create a new Component
   * object add this object to the vector - components or update the existing
   * object based upon the values within the CwSecuredComponents object
   * 
   * @param secComps -
   *            vector of CwSecuredComponents class objects
   */
  public Components(Vector secComps) {
    // Entries with the same name and type share one Component, and their operation and role pairs
    // accumulate in it. An empty input vector leaves the list empty.
    int secCompSize = secComps.size();
    for (int i = 0; i < secCompSize; i++) {
      CwSecuredComponents secComp = (CwSecuredComponents) secComps.elementAt(i);
      try {
        int intType = secComp.getComponentType();
        int intOpera = secComp.getOperationId();
        String name = secComp.getComponentName();
        String role = secComp.getRoleName();
        // Either lookup can throw CwSecurityException. The entry is then logged and skipped, and
        // the loop continues with the next one, so one bad entry does not stop the rest.
        String type = CwConstants.getComponentName(intType);
        String opera = CwConstants.getOperationName(intType, intOpera);

        // Matching uses the type name after conversion from the numeric id, so two entries merge
        // only when both name strings and type strings are equal.
        int index = getComponentIndex(name, type);
        if (index != -1) {
          Component comp = (Component) components.elementAt(index);
          comp.update(opera, role);
        } else {
          Component comp = new Component(name, type, opera, role);
          components.add(comp);
        }

      } catch (CwSecurityException se) {
        CxContext.log.logMsg(se.getMessage());
      } // end of catch

    } // end of for

  } // end of constructor Components

  /**
   * returns the index of the component object within the components vector
   * 
   * @param name -
   *            component name
   * @param type -
   *            component type
   * @return - index of the component
   */
  public int getComponentIndex(String name,
                               String type) {
    int index = -1;
    int size = components.size();
    for (int i = 0; i < size; i++) {
      Component comp = (Component) components.elementAt(i);
      if (comp.name.equals(name) && comp.type.equals(type)) {
        index = i;
        break;
      }
    }
    return index;
  } // end of the method getComponentIndex

  /**
   * returns the vector of components
   * 
   * @return - vector of components
   */
  public Vector getComponents() {
    // The live vector is returned, so changes made by callers affect this object.
    return components;
  } // end of the method getComponents

} // end of the class Components
