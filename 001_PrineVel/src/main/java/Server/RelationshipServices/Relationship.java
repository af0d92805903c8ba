/*
 * Stores and reads the participants of relationship instances through a persistent session. Most
 * data methods follow one pattern: look up the relationship definition, take its connection, run a
 * role accessor with a parameter vector, and release the connection in a finally block. Rows come
 * back as vectors of instance id, status, key, data text and change time, and participant() turns
 * each one into a Participant. add() refuses an active duplicate key before inserting, and takes a
 * new id from the id generator when none is given. The underscore helpers read and write key
 * attributes, generic ids and event ids on business objects.
 */
package Server.RelationshipServices;

import Collaboration.BusObj;
import Collaboration.BusObjArray;
import Collaboration.CollaborationException;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Dtp.MapExeContext;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RelationshipRuntimeDuplicateIdentityEntryException;
import PrineVel.Exceptions.RelationshipRuntimeException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.PersistentServices.StoredProcedureOutParam;
import PrineVel.StringMessage;

import Server.RepositoryServices.ReposRelnDefinition;
import Server.RepositoryServices.ReposRelnRole;
import Server.RepositoryServices.ReposRelnRoleBOAttr;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The run-time service of relationships. A relationship instance has an id and one or more
 * participants in each of its roles; the participants of a role are rows of the run-time table
 * of the role, with status 0 while active and 1 once deactivated. A participant is a business
 * object, stored with its key and its data, or a simple value.
 */
public class Relationship
{
    /**
     * Values of the status column; add() inserts ACTIVE, and deactivateParticipant() moves active
     * rows to DEACTIVATED.
     */
    static final int ACTIVE = 0;
    static final int DEACTIVATED = 1;

    /**
     * Matched case-insensitively by _isSupportedCallingContext().
     */
    private static final String[] CALLING_CONTEXTS = {
        "SUBSCRIPTION_DELIVERY", "CONSUME", "ACCESS_RETURN_REQUEST", "CONSUME_FAILED", "DELIVERBUSOBJ"
    };
    /**
     * Matched case-insensitively by _isSupportedVerb().
     */
    private static final String[] VERBS = { "Create", "Update", "Delete", "Retrieve" };
    /**
     * Attribute name that _setObjEventId() copies from each source object to its target.
     */
    private static final String OBJECT_EVENT_ID = "ObjectEventId";

    private Relationship() {
    }

    // ---- definitions and sessions

    static ReposRelnDefinition definition(String relName) throws RelationshipRuntimeException {
        // Wraps the engine's InterchangeExceptions into a RelationshipRuntimeException that
        // carries the same exception object, so callers deal with one exception type.
        try {
            return EngineGlobals.getEngine().getRelationship(relName);
        } catch (InterchangeExceptions e) {
            throw new RelationshipRuntimeException(e.getExceptionObject());
        }
    }

    static ReposRelnRole role(String relName, String roleName) throws RelationshipRuntimeException {
        // An error raised by definition() is passed through unchanged; only a failing findRole()
        // is wrapped.
        try {
            return definition(relName).findRole(roleName);
        } catch (RelationshipRuntimeException e) {
            throw e;
        } catch (InterchangeExceptions e) {
            throw new RelationshipRuntimeException(e.getExceptionObject());
        }
    }

    static PersistentSession connection(ReposRelnDefinition def) throws RelationshipRuntimeException {
        try {
            return def.getRelationshipConnection();
        } catch (InterchangeExceptions e) {
            throw new RelationshipRuntimeException(e.getExceptionObject());
        }
    }

    /**
     * Runs the role accessor for op, then drains the session's result enumeration into a vector of
     * row vectors. The session stays open, so the caller must release it.
     */
    static Vector query(PersistentSession con, ReposRelnRole role, String op, CxVector params) throws InterchangeExceptions {
        Vector rows = new Vector();
        con.doService(role.accessorName(op), params);
        while (con.hasMoreElements())
            rows.addElement(con.nextElement());
        return rows;
    }

    /**
     * Two-value parameter vector, used as (key, status), (instanceId, status) and (key,
     * instanceId) by the accessors below.
     */
    static CxVector params(Object a, Object b) {
        CxVector v = new CxVector(2);
        v.addElement(a);
        v.addElement(b);
        return v;
    }

    /**
     * One-value parameter vector holding only the status, used with the ALL accessor.
     */
    static CxVector status(int status) {
        CxVector v = new CxVector(1);
        v.addElement(new Integer(status));
        return v;
    }

    /**
     * Runs the id generator procedure with the definition's input and output vectors. The new id
     * is read from the out parameter at ID_GENERATOR_SPROC_ID_INDEX and must be a Number.
     */
    private static int nextInstanceId(ReposRelnDefinition def, PersistentSession con) throws InterchangeExceptions {
        CxVector out = def.getIdGenOutputVector();
        con.doService(def.ID_GENERATOR, def.getIdGenInputVector(), out, null);
        Object id = ((StoredProcedureOutParam) out.elementAt(ReposRelnDefinition.ID_GENERATOR_SPROC_ID_INDEX)).getValue();
        return ((Number) id).intValue();
    }

    // ---- participant data

    /**
     * The key of a participant: for a business object the values of the key attributes of the
     * role, for a simple value the value itself.
     */
    static String keyOf(ReposRelnRole role, Object data) throws RelationshipRuntimeException {
        // A simple value's key is its String.valueOf() form, so 42 gives "42" and null gives
        // "null". A business object's key joins its key attribute values with '|', so "A" and "7"
        // give "A|7".
        if (!(data instanceof BusObj))
            return String.valueOf(data);
        try {
            return Participant.keyOf(role, (BusObj) data);
        } catch (CollaborationException e) {
            throw new RelationshipRuntimeException(e.getMessage());
        }
    }

    /**
     * A business object is stored as its string message; participant() rebuilds a BusObj from that
     * text when it reads the row back.
     */
    private static String dataOf(Object data) {
        if (data instanceof BusObj)
            return ((BusObj) data).getContent().toStringMessage().toString();
        return String.valueOf(data);
    }

    private static Participant participant(String relName, ReposRelnRole role, Object row) {
        Vector r = (Vector) row;
        // Row columns follow the insert order in add(): 0 instance id, 1 status, 2 key, 3 data
        // text, 4 change time.
        int instanceId = ((Number) r.elementAt(0)).intValue();
        // Trimmed, so trailing blanks in the stored value do not make it differ from a key
        // computed by keyOf().
        String key = String.valueOf(r.elementAt(2)).trim();
        Object text = r.elementAt(3);
        Object data = text;
        // Only roles that are not simple get their text parsed back into a BusObj. If parsing
        // fails, the error is logged and data stays the raw text.
        if (!role.getIsSimpleBO() && text != null) {
            try {
                data = new BusObj(new BusinessObject(new StringMessage(text.toString())));
            } catch (Exception e) {
                CxContext.log.logMsg(e.toString());
            }
        }
        Participant p = new Participant(relName, role.getEntityName(), data, key, instanceId);
        // Status 0 means active. A null change time becomes 0; otherwise the stored milliseconds
        // are parsed.
        p.setState(((Number) r.elementAt(1)).intValue() == ACTIVE, r.elementAt(4) == null ? 0 : Long.parseLong(r.elementAt(4).toString().trim()));
        return p;
    }

    static Participant[] participants(String relName, ReposRelnRole role, Vector rows) {
        Participant[] result = new Participant[rows.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = participant(relName, role, rows.elementAt(i));
        return result;
    }

    // ---- instances

    /**
     * Creates a relationship instance with the given participant and returns its id.
     */
    public static int create(String relName, String roleName, Object data) throws RelationshipRuntimeException {
        // Passes no instance id, so add() generates a new one after the duplicate check.
        return addParticipant(relName, roleName, data);
    }

    /**
     * Adds the participant to a new instance. A participant already active in the role is not
     * added again; its instance id comes with the duplicate error.
     */
    public static int addParticipant(String relName, String roleName, Object data) throws RelationshipRuntimeException {
        ReposRelnDefinition def = definition(relName);
        PersistentSession con = connection(def);
        // The connection is released in finally even when add() throws, including on a duplicate.
        try {
            return add(def, con, roleName, -1, data);
        } finally {
            con.release();
        }
    }

    /**
     * Adds the participant to the given instance.
     */
    public static int addParticipant(String relName, String roleName, int instanceId, Object data) throws RelationshipRuntimeException {
        ReposRelnDefinition def = definition(relName);
        PersistentSession con = connection(def);
        try {
            return add(def, con, roleName, instanceId, data);
        } finally {
            con.release();
        }
    }

    private static int add(ReposRelnDefinition def, PersistentSession con, String roleName, int instanceId, Object data)
            throws RelationshipRuntimeException {
        try {
            ReposRelnRole role = def.findRole(roleName);
            String key = keyOf(role, data);
            // Looks up only active rows with the same key in this role; deactivated rows never
            // block an add.
            Vector existing = query(con, role, ReposRelnRole.BY_KEY, params(key, new Integer(ACTIVE)));
            for (Enumeration e = existing.elements(); e.hasMoreElements(); ) {
                int id = ((Number) ((Vector) e.nextElement()).elementAt(0)).intValue();
                // With no instance id (-1), any active row with this key is a duplicate. With a
                // given id, only a row in that same instance is. For example, if "A|7" is active
                // in instance 5, adding to 5 or with -1 fails with id 5, while adding to 9
                // succeeds.
                if (instanceId == -1 || id == instanceId)
                    throw new RelationshipRuntimeDuplicateIdentityEntryException(
                            CxContext.msgs.generateMsg(26229, 6, def.getEntityName(), roleName, key), id);
            }
            // The id is generated only after the duplicate check, so a rejected add takes no id.
            if (instanceId == -1)
                instanceId = nextInstanceId(def, con);
            // Values in the column order that participant() reads: id, ACTIVE, key, data text,
            // current time in milliseconds.
            CxVector values = new CxVector(5);
            values.addElement(new Integer(instanceId));
            values.addElement(new Integer(ACTIVE));
            values.addElement(key);
            values.addElement(dataOf(data));
            values.addElement(Long.toString(System.currentTimeMillis()));
            con.doService(role.accessorName(ReposRelnRole.INSERT), values);
            return instanceId;
        } catch (RelationshipRuntimeException e) {
            throw e;
        } catch (InterchangeExceptions e) {
            throw new RelationshipRuntimeException(e.getExceptionObject());
        }
    }

    /**
     * Returns the ids of the active instances in which the participant takes part in the role.
     */
    public static int[] retrieveInstances(String relName, String roleName, Object data) throws RelationshipRuntimeException {
        // Instance ids are collected without duplicates in first-seen order, so rows in instances
        // 3, 3 and 8 give [3, 8].
        Participant[] found = byKey(relName, role(relName, roleName), data, ACTIVE);
        Vector ids = new Vector();
        for (int i = 0; i < found.length; i++)
            if (!ids.contains(new Integer(found[i].getInstanceId())))
                ids.addElement(new Integer(found[i].getInstanceId()));
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = ((Integer) ids.elementAt(i)).intValue();
        return result;
    }

    /**
     * Returns the ids of the instances in which the business object takes part, in any role that
     * takes its type.
     */
    public static int[] retrieveInstances(String relName, BusObj data) throws RelationshipRuntimeException {
        // Only roles whose business object definition name equals the object's type are searched.
        // Ids are merged across roles without duplicates, and each role lookup opens its own
        // connection.
        Vector ids = new Vector();
        for (Enumeration e = definition(relName).getAllRoles(); e.hasMoreElements(); ) {
            ReposRelnRole role = (ReposRelnRole) e.nextElement();
            if (!data.getType().equals(role.getBusObjDefName()))
                continue;
            int[] found = retrieveInstances(relName, role.getEntityName(), data);
            for (int i = 0; i < found.length; i++)
                if (!ids.contains(new Integer(found[i])))
                    ids.addElement(new Integer(found[i]));
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = ((Integer) ids.elementAt(i)).intValue();
        return result;
    }

    private static Participant[] byKey(String relName, ReposRelnRole role, Object data, int status) throws RelationshipRuntimeException {
        ReposRelnDefinition def = definition(relName);
        PersistentSession con = connection(def);
        try {
            // Matches rows by key and by the given status, so the same method serves both the
            // active and the deactivated lookups.
            return participants(relName, role, query(con, role, ReposRelnRole.BY_KEY, params(keyOf(role, data), new Integer(status))));
        } catch (RelationshipRuntimeException e) {
            throw e;
        } catch (InterchangeExceptions e) {
            throw new RelationshipRuntimeException(e.getExceptionObject());
        } finally {
            con.release();
        }
    }

    /**
     * Returns the active participants of an instance in the role.
     */
    public static Participant[] retrieveParticipants(String relName, String roleName, int instanceId) throws RelationshipRuntimeException {
        ReposRelnDefinition def = definition(relName);
        PersistentSession con = connection(def);
        try {
            ReposRelnRole role = def.findRole(roleName);
            // Queries by instance id with status ACTIVE, so deactivated participants of the
            // instance are left out.
            return participants(relName, role, query(con, role, ReposRelnRole.BY_INSTANCE,
                    params(new Integer(instanceId), new Integer(ACTIVE))));
        } catch (RelationshipRuntimeException e) {
            throw e;
        } catch (InterchangeExceptions e) {
            throw new RelationshipRuntimeException(e.getExceptionObject());
        } finally {
            con.release();
        }
    }

    /**
     * Returns every active participant of the role.
     */
    public static Participant[] retrieveParticipants(String relName, String roleName) throws RelationshipRuntimeException {
        return retrieveParticipants(relName, new String[] { roleName }, true);
    }

    /**
     * Returns the participants of the given roles: the active ones, or with activeOnly false the
     * deactivated ones as well.
     */
    public static Participant[] retrieveParticipants(String relName, String[] roleNames, boolean activeOnly)
            throws RelationshipRuntimeException {
        // One connection serves every role. The result lists roles in the given order, each role's
        // active rows before its deactivated ones.
        ReposRelnDefinition def = definition(relName);
        PersistentSession con = connection(def);
        Vector all = new Vector();
        try {
            for (int r = 0; r < roleNames.length; r++) {
                ReposRelnRole role = def.findRole(roleNames[r]);
                all.addAll(Arrays.asList(participants(relName, role, query(con, role, ReposRelnRole.ALL, status(ACTIVE)))));
                // Deactivated rows are read in a second query with status DEACTIVATED, only when
                // activeOnly is false.
                if (!activeOnly)
                    all.addAll(Arrays.asList(participants(relName, role, query(con, role, ReposRelnRole.ALL, status(DEACTIVATED)))));
            }
        } catch (InterchangeExceptions e) {
            throw new RelationshipRuntimeException(e.getExceptionObject());
        } finally {
            con.release();
        }
        return (Participant[]) all.toArray(new Participant[all.size()]);
    }

    /**
     * Same key match as retrieveInstances(), but over rows with status DEACTIVATED.
     */
    public static Participant[] retrieveDeActivatedParticipantsByValue(String relName, String roleName, Object data)
            throws RelationshipRuntimeException {
        return byKey(relName, role(relName, roleName), data, DEACTIVATED);
    }

    /**
     * Deactivates the participant in every instance of the role.
     */
    public static void deactivateParticipant(String relName, String roleName, Object data) throws RelationshipRuntimeException {
        ReposRelnDefinition def = definition(relName);
        PersistentSession con = connection(def);
        try {
            ReposRelnRole role = def.findRole(roleName);
            // The first two values set the new status and change time. The key and the old status
            // select the rows, so only rows active with this key change, in every instance of the
            // role.
            CxVector values = new CxVector(4);
            values.addElement(new Integer(DEACTIVATED));
            values.addElement(Long.toString(System.currentTimeMillis()));
            values.addElement(keyOf(role, data));
            values.addElement(new Integer(ACTIVE));
            con.doService(role.accessorName(ReposRelnRole.SET_STATUS), values);
        } catch (RelationshipRuntimeException e) {
            throw e;
        } catch (InterchangeExceptions e) {
            throw new RelationshipRuntimeException(e.getExceptionObject());
        } finally {
            con.release();
        }
    }

    /**
     * Deletes the participant from its instance.
     */
    public static void deleteParticipant(Participant p) throws RelationshipRuntimeException {
        ReposRelnDefinition def = definition(p.getRelationshipName());
        PersistentSession con = connection(def);
        try {
            ReposRelnRole role = def.findRole(p.getRoleName());
            // The row is found by the participant's key and instance id; its data is not
            // consulted.
            con.doService(role.accessorName(ReposRelnRole.DELETE), params(p.getKeyStr(), new Integer(p.getInstanceId())));
        } catch (InterchangeExceptions e) {
            throw new RelationshipRuntimeException(e.getExceptionObject());
        } finally {
            con.release();
        }
    }

    /**
     * Deletes the participant, active or not, from every instance of the role.
     */
    public static void deleteParticipant(String relName, String roleName, Object data) throws RelationshipRuntimeException {
        // Two passes, first active then deactivated rows. byKey() and each deleteParticipant()
        // call open their own connections.
        ReposRelnRole role = role(relName, roleName);
        Participant[] found = byKey(relName, role, data, ACTIVE);
        for (int i = 0; i < found.length; i++)
            deleteParticipant(found[i]);
        found = byKey(relName, role, data, DEACTIVATED);
        for (int i = 0; i < found.length; i++)
            deleteParticipant(found[i]);
    }

    /**
     * Deletes the participant from the given instance of the role.
     */
    public static void deleteParticipantByInstance(String relName, String roleName, int instanceId, Object data)
            throws RelationshipRuntimeException {
        // Builds a participant only to carry the computed key and the instance id into
        // deleteParticipant().
        deleteParticipant(new Participant(relName, roleName, data, keyOf(role(relName, roleName), data), instanceId));
    }

    /**
     * Deletes every participant of an instance in the role.
     */
    public static void deleteParticipantByInstance(String relName, String roleName, int instanceId) throws RelationshipRuntimeException {
        ReposRelnDefinition def = definition(relName);
        PersistentSession con = connection(def);
        try {
            ReposRelnRole role = def.findRole(roleName);
            CxVector values = new CxVector(1);
            values.addElement(new Integer(instanceId));
            // Only the instance id is passed, so every row of that instance in this role is
            // removed, whatever its status.
            con.doService(role.accessorName(ReposRelnRole.DELETE_INSTANCE), values);
        } catch (InterchangeExceptions e) {
            throw new RelationshipRuntimeException(e.getExceptionObject());
        } finally {
            con.release();
        }
    }

    /**
     * Returns null for null. Otherwise it sorts a copy in ascending instance id order and leaves
     * the input array as it was.
     */
    public static Participant[] sortParticipantsByInstanceId(Participant[] participants) {
        if (participants == null)
            return null;
        Participant[] sorted = participants.clone();
        // Arrays.sort on objects is stable, so participants with equal instance ids keep their
        // input order.
        Arrays.sort(sorted, new Comparator() {
            public int compare(Object a, Object b) {
                return ((Participant) a).getInstanceId() - ((Participant) b).getInstanceId();
            }
        });
        return sorted;
    }

    /**
     * Drops the cached participants of a static relationship, so they are read again.
     */
    public static void unloadRelationshipCache(String relName) throws RelationshipRuntimeException {
        // Calls initTables() on the engine's entry for the relationship.
        try {
            EngineGlobals.getEngine().getRelationshipEntry(relName).initTables();
        } catch (InterchangeExceptions e) {
            throw new RelationshipRuntimeException(e.getExceptionObject());
        }
    }

    // ---- helpers of the identity relationships

    public static boolean _isSupportedCallingContext(String context) {
        // equalsIgnoreCase() returns false for null, so a null context is not supported.
        for (int i = 0; i < CALLING_CONTEXTS.length; i++)
            if (CALLING_CONTEXTS[i].equalsIgnoreCase(context))
                return true;
        return false;
    }

    /**
     * A case-insensitive match against VERBS, so "create" is accepted and null is rejected.
     */
    public static boolean _isSupportedVerb(String verb) {
        for (int i = 0; i < VERBS.length; i++)
            if (VERBS[i].equalsIgnoreCase(verb))
                return true;
        return false;
    }

    /** the first key attribute of the server-managed role, which holds the generic id */
    private static String genericIdAttr(ReposRelnDefinition def) throws RelationshipRuntimeException {
        // Takes the first role, in definition order, that is marked as server managed, and uses
        // its first key attribute. If no role is marked, error 26224 is raised.
        for (Enumeration e = def.getAllRoles(); e.hasMoreElements(); ) {
            ReposRelnRole role = (ReposRelnRole) e.nextElement();
            if (role.getIsCwManaged())
                return firstKey(role);
        }
        throw new RelationshipRuntimeException(CxContext.msgs.generateMsg(26224, 6, def.getEntityName(), "generic id"));
    }

    /**
     * Returns the first attribute flagged as key, in role order. A role with no key attribute
     * raises error 26224.
     */
    private static String firstKey(ReposRelnRole role) throws RelationshipRuntimeException {
        for (Enumeration e = role.getAllRoleBOAttrs(); e.hasMoreElements(); ) {
            ReposRelnRoleBOAttr attr = (ReposRelnRoleBOAttr) e.nextElement();
            if (attr.getIsKey())
                return attr.getEntityName();
        }
        throw new RelationshipRuntimeException(CxContext.msgs.generateMsg(26224, 6, role.getOwnerName(), role.getEntityName()));
    }

    /**
     * Returns the generic id that the generic business object carries, or null.
     */
    public static String _getGenericObjectId(ReposRelnDefinition def, BusObj bo) throws RelationshipRuntimeException {
        // A null object gives null before the definition's roles are searched.
        if (bo == null)
            return null;
        try {
            return bo.getString(genericIdAttr(def));
        } catch (CollaborationException e) {
            throw new RelationshipRuntimeException(e.getMessage());
        }
    }

    public static String _getGenericObjectId(ReposRelnDefinition def, MapExeContext context) throws RelationshipRuntimeException {
        return _getGenericObjectId(def, context.getGenericBO());
    }

    /**
     * The id is written in decimal form, so 42 is stored as "42".
     */
    public static void _setGenericObjectId(ReposRelnDefinition def, BusObj bo, int instanceId) throws RelationshipRuntimeException {
        _setGenericObjectId(def, bo, Integer.toString(instanceId));
    }

    public static void _setGenericObjectId(ReposRelnDefinition def, BusObj bo, String genericId) throws RelationshipRuntimeException {
        // A null object is skipped without an error.
        if (bo == null)
            return;
        try {
            bo.setWithCreate(genericIdAttr(def), genericId);
        } catch (CollaborationException e) {
            throw new RelationshipRuntimeException(e.getMessage());
        }
    }

    /**
     * Puts the application id into the first key attribute of the role on the business object.
     */
    public static void _setXrefAttr(String relName, ReposRelnRole role, BusObj bo, String appId) throws RelationshipRuntimeException {
        try {
            // Fails with error 26224 when the role has no key attribute.
            bo.setWithCreate(firstKey(role), appId);
        } catch (CollaborationException e) {
            throw new RelationshipRuntimeException(e.getMessage());
        }
    }

    /**
     * Copies the values of the key attributes of the role from the participant to the object.
     */
    public static void _applyParticipantAttributes(ReposRelnRole role, BusObj from, BusObj to) throws RelationshipRuntimeException {
        // A null source is ignored. Each key attribute is copied by name, so both objects need
        // attributes with those names.
        if (from == null)
            return;
        try {
            for (Enumeration e = role.getAllRoleBOAttrs(); e.hasMoreElements(); ) {
                ReposRelnRoleBOAttr attr = (ReposRelnRoleBOAttr) e.nextElement();
                if (attr.getIsKey())
                    to.setWithCreate(attr.getEntityName(), from.get(attr.getEntityName()));
            }
        } catch (CollaborationException e) {
            throw new RelationshipRuntimeException(e.getMessage());
        }
    }

    /**
     * Gives each target the event id of the source at the same position.
     */
    public static void _setObjEventId(BusObj[] from, BusObj[] to) throws RelationshipRuntimeException {
        try {
            // Pairs run to the shorter array's length, so sources of length 3 and targets of
            // length 2 touch positions 0 and 1. A null at either side of a position is skipped.
            for (int i = 0; i < from.length && i < to.length; i++)
                if (from[i] != null && to[i] != null)
                    to[i].set(OBJECT_EVENT_ID, from[i].get(OBJECT_EVENT_ID));
        } catch (CollaborationException e) {
            throw new RelationshipRuntimeException(e.getMessage());
        }
    }

    /**
     * Returns the position of the child whose key attributes equal those of the participant, or
     * -1 when no child has them.
     */
    public static int _isPartOfTheChildList(Participant p, Object children, String[] keyNames) throws RelationshipRuntimeException {
        // A participant whose data is not a business object never matches.
        BusObj part = p.getBusObj();
        if (part == null)
            return -1;
        try {
            // Accepts a BusObjArray, a single BusObj wrapped as a one-element list, or otherwise a
            // BusObj array.
            BusObj[] list = children instanceof BusObjArray ? ((BusObjArray) children).getElements()
                    : children instanceof BusObj ? new BusObj[] { (BusObj) children } : (BusObj[]) children;
            for (int i = 0; i < list.length; i++) {
                boolean same = true;
                // Compares the String.valueOf() forms of each named attribute and stops at the
                // first mismatch, so two null values match. With no key names the first child
                // matches.
                for (int k = 0; k < keyNames.length && same; k++)
                    same = String.valueOf(part.get(keyNames[k])).equals(String.valueOf(list[i].get(keyNames[k])));
                // The first matching child wins, so later children with the same keys are never
                // reported.
                if (same)
                    return i;
            }
        } catch (CollaborationException e) {
            throw new RelationshipRuntimeException(e.getMessage());
        }
        return -1;
    }
}
