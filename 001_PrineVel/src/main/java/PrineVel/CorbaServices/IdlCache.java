/*
 * Caches IDL component objects per session context, keyed by a type code joined with a cid string,
 * and creates a missing one through IdlComponentFactory. The outer map sends each context to an
 * inner map, with the null key holding the map shared by calls that have no session. Inner maps
 * are created under a lock on the context, components under a lock on the caller's manageCB or
 * mutex. removeSession and removeIdlComponent deactivate objects in the root POA before releasing
 * them; addToCleanup queues extra objects that only removeSession releases.
 */
package PrineVel.CorbaServices;

import PrineVel.CxContext;

import Server.SecurityServices.CwSessionContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * IdlCache class
 *
 * synchronization is on the caller's object or the session context, not the Map.
 */

public class IdlCache {

    public static final int ISUBMISSION = 0;

    public static final int ICONN = 10;
    public static final int ICONN_A_STATUS = 12;     // default Status strategy
    public static final int ICONN_C_STATUS = 13;     // Conversation level
    public static final int ICONN_C_STATISTICS = 14; // Statstics
    public static final int ICONN_CTRL = 15; // Control
    public static final int ICONN_BO_STAT = 16;      // Business Object level Status Proxy

    /**
     * Groups the connector-related codes, for example to pass to removeIdlComponent so one cid's
     * entries of every such type go away together.
     */
    public static final int [] CONN = {ICONN, ICONN_A_STATUS, ICONN_C_STATUS, ICONN_C_STATISTICS, ICONN_CTRL, ICONN_BO_STAT};

    public static final int ICOLLAB = 21;
    public static final int ICOLLAB_ST = 22;
    public static final int ISCENARIO_ST = 23;

    public static final int [] COLLAB = {ICOLLAB, ICOLLAB_ST, ISCENARIO_ST};

    public static final int IREPOS_SESSION = 30;

    public static final int ISOAP_SESSION = 40;

    // cache of CIDs to idl objects
    // context -> {type + cid -> idl object}
    private static final Map cache = Collections.synchronizedMap(new HashMap());
    static {
        // HashMap accepts a null key, and this entry lets getIdlComponent without a context, and
        // getAndSetIdlComp with a null context, find the shared map.
        cache.put(null, Collections.synchronizedMap(new HashMap()));
    }

    private static final Map cleanupList = Collections.synchronizedMap(new HashMap());

    /**
     * A null context is ignored, so the object is never queued for release.
     */
    public static void addToCleanup(CwSessionContext context,
        org.omg.CORBA.Object obj) {
        if (context == null) {
            return;
        }
        List lst = (List) cleanupList.get(context);

        // Double-checked: the second get under the context lock stops two threads from each
        // installing a list and losing one's entries.
        if (lst == null) {
            synchronized (context) {
                lst = (List) cleanupList.get(context);
                if (lst == null) {
                    lst = Collections.synchronizedList(new ArrayList());
                    cleanupList.put(context, lst);
                }
            }
        }
        lst.add(obj);
    }

    public static Object getIdlComponent(String cid, int type, Object manageCB)
        throws ServantNotActive,
        WrongPolicy {
        return _getIdlComponent((Map) cache.get(null), null, cid, type, manageCB);
    }

    public static Object getIdlComponent(CwSessionContext context, String cid,
        int type, Object manageCB) throws ServantNotActive,
        WrongPolicy {
        Map sub = (Map) cache.get(context);
        if (sub == null) {
            synchronized (context) {
                sub = (Map) cache.get(context);
                if (sub == null) {
                    sub = Collections.synchronizedMap(new HashMap());
                    cache.put(context, sub);
                }
            }
        }

        return _getIdlComponent(sub, context, cid, type, manageCB);
    }

    private static Object _getIdlComponent(Map cache, CwSessionContext context,
        String cid, int type, Object manageCB) throws ServantNotActive,
        WrongPolicy {

        // For example, type 12 and cid "A7" give the key "12A7".
        String id = type + cid;
        Object idlObject = null;

        // The check and creation share one lock, so callers with the same manageCB create a
        // missing component once; manageCB must not be null.
        synchronized (manageCB) {
            idlObject = cache.get(id);

            if (idlObject == null) {
                // create idl component
                idlObject = IdlComponentFactory.createAndRegister(type, manageCB,
                    context);
                cache.put(id, idlObject);
            }
        }
        return idlObject;
    }

    // deactivates and releases the object; errors are logged
    // cache is already removed, no need to remove it
    private static void release(org.omg.CORBA.Object obj) {
        // Maps the reference back to its id in the root POA and deactivates it before dropping the
        // local reference; an exception skips the remaining steps and is only logged.
        try {
            byte[] theId =
                CxCorbaConfig.getRootPOA().reference_to_id(obj);
            CxCorbaConfig.getRootPOA().deactivate_object(theId);

            obj._release();
        }
        catch (Exception ex) {
            CxContext.log.logMsg(ex.toString());
        }
    }

    // remove all cache under a context
    public static void removeSession(CwSessionContext context) {
        if (context == null) {
            return;
        }

        // Detaching the map first makes later lookups for this context build a new map instead of
        // returning released objects.
        Map cache = (Map) IdlCache.cache.remove(context);
        if (cache != null) {
            // release all cached objects
            Iterator itr = cache.values().iterator();
            while (itr.hasNext()) {
                release((org.omg.CORBA.Object) itr.next());
            }
        }

        // release objects registered for cleanup
        List lst = (List) cleanupList.remove(context);
        if (lst != null) {
            int len = lst.size();
            for (int i = 0; i < len; i++) {
                release((org.omg.CORBA.Object) lst.get(i));
            }
        }

    }

    // remove one cache entry from all Maps
    public static void removeIdlComponent(int[] types, String cid) {
        // put all ids into an array
        int len = types.length;
        // Builds keys the same way as the cache, e.g. CONN with cid "X" gives "10X", "12X" up to
        // "16X"; each key is removed from every context's map, the shared one included.
        String[] ids = new String[len];
        for (int i = 0; i < len; i++) {
            ids[i] = types[i] + cid;
        }

        // A snapshot array lets the loop run without holding the outer map's lock while other
        // threads add contexts.
        Object[] caches = cache.values().toArray();
        int cLen = caches.length;
        for (int i = 0; i < cLen; i++) {
            for (int j = 0; j < len; j++) {
                org.omg.CORBA.Object obj = (org.omg.CORBA.Object) ( (Map)
                    caches[i]).remove(ids[j]);

                if (obj != null) {
                    release(obj);
                }
            }
        }
    }

    // client use private object to synchronize, so no contension
    public static Object getAndSetIdlComp(CwSessionContext context, String cid,
        int type, Object manageCB, Object mutex) throws
        ServantNotActive,
        ObjectNotActive,
        WrongPolicy,
        WrongAdapter {
        // Unlike getIdlComponent, a new component is created with a null context, and a hit passes
        // manageCB to the existing object through IdlComponentFactory.set. A null context needs no
        // lock because the shared map is never removed.
        Map cache = (Map) IdlCache.cache.get(context);
        if (cache == null) {
            // add a new map for context
            synchronized (context) {
                cache = (Map) IdlCache.cache.get(context);
                if (cache == null) {
                    cache = Collections.synchronizedMap(new HashMap());
                    IdlCache.cache.put(context, cache);
                }
            }
        }

        String id = type + cid;

        Object idlObject = cache.get(id);
        if (idlObject == null) {
            synchronized (mutex) {
                idlObject = cache.get(id);
                if (idlObject == null) {
                    // create idl component
                    idlObject = IdlComponentFactory.createAndRegister(type, manageCB, null);
                }

                // Runs also when another thread created the entry meanwhile, re-storing the same
                // object.
                cache.put(id, idlObject);
            }
        } else {
            // set new info into manageCB
            IdlComponentFactory.set(type, idlObject, manageCB);
        }
        return idlObject;
    }
}
