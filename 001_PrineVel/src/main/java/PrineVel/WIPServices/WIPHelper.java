/*
 * Keeps one shared WIPKey per connector name and index in a table, and reads WIP settings from the
 * EVENT_MANAGEMENT configuration. getWIPKey finds or creates a key and, on its first use, fills
 * its state record count, failed-key flag, and business object name and verb from persistence.
 * setWIPKeys does the same for many keys at once with batch loads. removeWipKey and removeWipKeys
 * drop entries, and isBeingRecoveredByCollab reports whether an entry is present. Static helpers
 * tell whether WIP is enabled and which storage type is used, and two methods upgrade and encrypt
 * configuration attributes.
 */
package PrineVel.WIPServices;

import PrineVel.Configurable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EncryptInterface;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentFailedEventKeys;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Description: keeps the WIP keys in use and reads the WIP configuration
 *
 */

public class WIPHelper  implements Configurable, EncryptInterface{

  public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 1997, 2004.";

  /**
   * Maps the connector name followed by the decimal index (connector "Orders", index 7 gives
   * "Orders7") to the WIPKey shared by every caller for that event.
   */
  private Hashtable wipRefTable = new Hashtable();

  public static final String SUBSYSTEM_NAME = "EVENT_MANAGEMENT";

  public static final String WIP_NUM_CONNECTIONS = "NUM_CONNECTIONS";

  public static final int WIP_PERSISTENT_SESSION_DEFAULT_POOL_SIZE = 5;

  public static final String WIP_DBMS = "DBMS_NAME";

  public static final String WIP_CONNECTION_NAME = "DATA_SOURCE_NAME";

  public static final String WIP_ENABLED = "STATE";
  public static final String WIP_ON = "ENABLE";
  public static final String WIP_OFF = "DISABLE";


  public static final boolean WIP_OPTIMIZED = true;
  public static final boolean WIP_NOT_OPTIMIZED = false;
  
  public static final String DBMS_PASSWORD = "PASSWORD";  

  public WIPHelper () {
   
  }
  public WIPKey getWIPKey(String connName, int index, OWIPMsgHandle oHdl) throws WIPException{
    // Built the same way as in setWIPKeys, removeWipKey, removeWipKeys and
    // isBeingRecoveredByCollab, so all of them address the same entries.
    String key = new StringBuffer().append(connName).append(Integer.toString(index)).toString();
    Object entry = null;
    WIPKey wipKey = null;
    // The table lock covers only the lookup and insert; the slow persistence reads below run under
    // the key's own lock, so loading one key does not block lookups of others.
    synchronized(this){
      wipKey = (WIPKey)wipRefTable.get(key);
      if(null == wipKey){
        wipKey = new WIPKey(connName, index, oHdl);
        wipRefTable.put(key, wipKey);
      }
    }
    synchronized (wipKey) {

      try{
        // A null business object name marks a key whose persisted details were never loaded. If
        // loading throws, the key stays in the table unloaded, and the next call tries again.
        if(wipKey.getBusObjName() == null){
          PersistentBusObjState pbos = new PersistentBusObjState();
          PersistentFailedEventKeys pfk = new PersistentFailedEventKeys();
          PersistentBusinessObject pbo = new PersistentBusinessObject("CxWIPObjects");
          wipKey.setStateRefCount(pbos.howManyStateRecords(connName, index));
          // Passes the count of stored failed event keys; the key keeps only whether that count is
          // above zero.
          wipKey.setFailedKeyReferenced(pfk.getNumKeys(connName, index));
          wipKey.setBusObjName(pbo.getThisBusObjName(connName, index));
          wipKey.setBusObjVerb(pbo.getThisBusObjVerb());
        }
      } catch (InterchangeExceptions ie) {
        CxVector replVect = new CxVector(2);
        replVect.addElement(connName);
        replVect.addElement(new Integer(index));
        CxExceptionObject cxeoObj =
                                CxContext.msgs.generateMsg(1713, 8, replVect, ie.getMessage());
        cxeoObj.setExceptionStackString(ie);
        throw new WIPException(cxeoObj);
      }
      return wipKey;
    }

  }
  /**
   * The arrays are read in pairs, so indices must be at least as long as connectorNames. Unloaded
   * keys are gathered under the lock, loaded outside it with three batch calls, then published.
   */
  public void setWIPKeys(String[] connectorNames, int[] indices)
    throws WIPException {
    Hashtable wipKeysToSet = new Hashtable();
    CxVector dataObjectNames = new CxVector();
    HashMap connectorWipKeys = new HashMap();

    synchronized (this) {
      int numWipKeysCreated = 0;

      for (int i = 0; i < connectorNames.length; ++i) {
        String key = new StringBuffer().append(connectorNames[i]).append(Integer.
            toString(indices[i])).
            toString();
        Object entry = null;
        WIPKey wipKey = (WIPKey) wipRefTable.get(key);
        if (null == wipKey) {
          wipKey = new WIPKey(connectorNames[i], indices[i],
              (OWIPMsgHandle) null);
        }
        // Unloaded keys are grouped by connector, for example Orders mapped to [3, 7], which is
        // the form the batch loaders take, alongside the string-keyed map of the keys themselves.
        if(wipKey.getBusObjName() == null){
          wipKeysToSet.put(key, wipKey);
          CxVector cv = (CxVector) connectorWipKeys.get(connectorNames[i]);
          if (cv == null) {
            cv = new CxVector();
          }
          cv.addElement(new Integer(indices[i]));
          connectorWipKeys.put(connectorNames[i], cv);
        } else {
          wipRefTable.put(key, wipKey);
        }
      }

    }

    try {
        if(!wipKeysToSet.isEmpty()){
          PersistentBusObjState pbos = new PersistentBusObjState();
          PersistentFailedEventKeys pfk = new PersistentFailedEventKeys();
          PersistentBusinessObject pbo = new PersistentBusinessObject("CxWIPObjects");
          pbos.howManyStateRecords(connectorWipKeys, wipKeysToSet);
          pfk.setNumKeys(connectorWipKeys, wipKeysToSet);
          pbo.setBusObjAttributes(connectorWipKeys, wipKeysToSet);
        }
        synchronized (this) {
          for (Enumeration e = wipKeysToSet.keys(); e.hasMoreElements();) {
            Object k = e.nextElement();
            // Another thread may have inserted a key through getWIPKey while the batch load ran;
            // its object is kept, and the one loaded here is dropped.
            if (!wipRefTable.containsKey(k)) {
              wipRefTable.put(k, wipKeysToSet.get(k));
            }
          }
        }
    } catch (InterchangeExceptions ie) {
        CxExceptionObject cxeoObj =
                              CxContext.msgs.generateMsg(1713, 8,
                                                    ie.getMessage());
        cxeoObj.setExceptionStackString(ie);
        throw new WIPException(cxeoObj);
    }
  }
  /**
   * Hands a null DataCommSession to the three-argument getWIPKey, so the new key gets no message
   * handle.
   */
  public WIPKey getWIPKey (String connName, int index) throws WIPException{
    return getWIPKey (connName, index, (DataCommSession)null);
  }

  /**
   * Unsynchronized, but Hashtable locks each operation itself, so this single remove cannot
   * corrupt the table.
   */
  public void removeWipKey(WIPKey key) {
    String key1 = new StringBuffer().append(key.getConnectorName()).append(new
        Integer(key.getIndex()).toString()).toString();
    wipRefTable.remove(key1);
  }

  /**
   * Description: return true if WIP is enabled (optimized or not), false otherwise
   * */
  public static boolean isWIPEnabled(){
    try{
      // Only the exact value DISABLE turns WIP off; any other value, including other spellings,
      // leaves it on.
      if (CxContext.config.getAttrValue(SUBSYSTEM_NAME,WIP_ENABLED).equals(WIP_OFF)){
        return false;
      } else {
        return true;
      }
    }catch(CxConfigException e){
      // If the setting cannot be read, WIP is enabled by default
     return true;
    }
  }
  /**
   * Reports only whether a key for this connector and index is held in the table, whether or not
   * its details have been loaded.
   */
  public synchronized boolean isBeingRecoveredByCollab(String connName, int index) {
    String collKey = new StringBuffer(connName).append(Integer.toString(index)).toString();
    WIPKey collWipKey = (WIPKey)wipRefTable.get(collKey);
    return collWipKey != null;
  }

  public static boolean getWIPStorageType(){
    return MsgDriver.getWIPStorageType();
  }

  public final void upgradeConfig(CxVersion versionFrom, CxVersion versionTo) throws CxUpgradeFailureException {

    CxContext.config.upgradeConfig(versionFrom, versionTo, SUBSYSTEM_NAME,
         WIP_CONNECTION_NAME, WIP_DBMS, WIP_NUM_CONNECTIONS);
  }
  
  public final void encryptAttribute() throws CxUpgradeFailureException {
    try{
      // Reads the current password value and writes it back through the encrypting setter; a
      // configuration error is logged and does not propagate.
      CxContext.config.setEncryptedAttrValue(SUBSYSTEM_NAME,
                                             DBMS_PASSWORD,
                                             CxContext.config.getAttrValue(SUBSYSTEM_NAME, DBMS_PASSWORD));
    } catch(CxConfigException cce){
      CxExceptionObject cxeoObj = CxContext.msgs.generateMsg(13204 ,6,cce.getMessage());
      CxContext.log.logMsg(cxeoObj);
    }          
  }
  public void removeWipKeys(String[] connectorNames, int[] indicies) {
    synchronized (this) {
      for (int i = 0; i < connectorNames.length; ++i) {
        String key = new StringBuffer().append(connectorNames[i]).append(Integer.toString(indicies[i])).toString();
        if (wipRefTable.containsKey(key)) wipRefTable.remove(key);
      }
    }
  }
}
