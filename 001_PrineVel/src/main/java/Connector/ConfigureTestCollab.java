/*
 * Checks a connector's repository configuration for an enabled test collaboration and, when asked,
 * creates that collaboration by reflection, passing the owning BusObjManager to its constructor so
 * the collaboration can talk to the BOM directly. The created instance goes into one static field
 * shared by every instance of this class. startTestCollab must therefore run before getTestCollab
 * or sendConsumeToTestCollab can reach a collaboration. Consumes are handed to that collaboration
 * synchronously.
 */
package Connector;

import PrineVel.CxContext;
import PrineVel.CxProperty;
import PrineVel.DeliveryItem;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.XMLServices.CxPropertyXMLDocHandler;

import Server.RepositoryServices.ReposConnector;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ConfigureTestCollab
{

  public static final String COPYRIGHT = 
	"(C) Copyright IBM Corporation 1997, 2003.";

  private static final String BOMCLASS = "Connector.BusObjManager";
  protected static final String TESTCOLLABORATION = "TestCollaboration";
  private static final String TESTCOLLABCLASS =
    "Connector.TestCollab.TestCollab";
  protected static final String TESTCOLLABORATIONNAME =
	"Cx_TestCollaboration";

  private BusObjManager bom;
  /**
   * Static, so each successful startTestCollab replaces the collaboration seen by all instances,
   * whichever BusObjManager created it.
   */
  private static TestCollabInterface tc = null;

  public ConfigureTestCollab(BusObjManager bom)
  {
    this.bom = bom;
  } // ConfigureTestCollab

  /**
   *  Retrieves internal state
   */
  protected static TestCollabInterface getTestCollab()
  {
    return tc;
  } // getTestCollab

  /**
  * checkForCollabConfiguredProperty
  *
  * Returns true if the TestCollaboration property is set to YES.
  */
  public static boolean checkForCollabConfiguredProperty(ReposConnector RC)
  {
    // Stays false when the config info, the property or its first value is missing; the match
    // ignores case, so "yes" or "Yes" also enables it.
    boolean collabPresent = false;
    CxPropertyXMLDocHandler configInfo = RC.getConfigInfo();
    if (null != configInfo)
    {
      CxProperty prop = configInfo.getProp(TESTCOLLABORATION);
      if (prop != null)
      {
        String bVal = prop.getFirstValue();
        if ("YES".equalsIgnoreCase(bVal))
        {
          collabPresent = true;
        }
      }
    }
    return collabPresent;
  } // checkForCollabConfiguredProperty

  /**
   *  Instantiates the collab and hands it a reference
   *  to itself so that the collab can talk directly
   *  to this BOM (as if it was the App).
   */
  public void startTestCollab()
  {
    Constructor c = null;
    try {
      Object[] args = new Object[1];
      args[0] = bom;
      Class[] a = new Class[1];
      // The constructor is looked up with the BusObjManager class as its single parameter type,
      // matching the one-element args array passed to newInstance.
      a[0] = Class.forName(BOMCLASS);
      c = Class.forName(TESTCOLLABCLASS).getDeclaredConstructor(a);
      tc = (TestCollabInterface)(c.newInstance(args));
    }
    catch (ClassNotFoundException cnfx)
    {
        bom.logMsg(CxContext.msgs.generateMsg(17113, 6, 
		cnfx.toString(), null, null, null, null));
    }
    catch (InstantiationException ix)
    {
        bom.logMsg(CxContext.msgs.generateMsg(17113, 6, 
		ix.toString(), null, null, null, null));
    }
    catch (IllegalAccessException iax)
    {
        bom.logMsg(CxContext.msgs.generateMsg(17113, 6, 
		iax.toString(), null, null, null, null));
    }
    catch (IllegalArgumentException iax)
    {
        bom.logMsg(CxContext.msgs.generateMsg(17113, 6, 
		iax.toString(), null, null, null, null));
    }
    catch (ClassCastException iax)
    {
        bom.logMsg(CxContext.msgs.generateMsg(17113, 6, 
		iax.toString(), null, null, null, null));
    }
    catch (NoSuchMethodException nsmx)
    {
        bom.logMsg(CxContext.msgs.generateMsg(17113, 6, 
		nsmx.toString(), null, null, null, null));
    }
    catch (InvocationTargetException itx)
    {
        bom.logMsg(CxContext.msgs.generateMsg(17113, 6, 
		itx.toString(), null, null, null, null));
    }
    return;
  } // startTestCollab

  public void sendConsumeToTestCollab(DeliveryItem delItem,
					ReturnStatusDescriptor returnStatus)
  {
	// Depends on startTestCollab having set tc; returnStatus is passed on for the collaboration to
	// fill in.
	tc.consumeSync(delItem, returnStatus);
  }
}
