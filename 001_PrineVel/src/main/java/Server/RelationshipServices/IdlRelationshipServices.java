/*
 * Serves relationship queries and changes over CORBA. It loads the participants of a relationship
 * through the Relationship class, filters them in memory and groups them by instance id into
 * RelationshipInstance results. Each call resolves its relationship name through rel, which falls
 * back to the servant's default when the key is null or empty. Relationship errors are rethrown as
 * ICwServerException carrying the message and message number. Changing calls delegate to
 * Relationship or write a status through a role accessor, and several then read the instance back
 * by id, so the caller sees its state after the change.
 */
package Server.RelationshipServices;

import PrideTia.DateDef;
import PrideTia.ICwServerException;
import PrideTia.IRelationshipServicesPOA;
import PrideTia.ParticipantInstance;
import PrideTia.RelReqPkg;
import PrideTia.RelationshipInstance;

import PrineVel.CxVector;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RelationshipRuntimeException;
import PrineVel.PersistentServices.PersistentSession;

import Server.RepositoryServices.ReposRelnDefinition;
import Server.RepositoryServices.ReposRelnRole;
import Server.SecurityServices.CwSessionContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

/**
 * CORBA servant with which the clients look at and change the instances of relationships. The key
 * of each call names the relationship (an empty key means the relationship the servant was made
 * for); a participant is named by its role and given by its key value.
 */
public class IdlRelationshipServices extends IRelationshipServicesPOA
{
    /**
     * Stays empty for servants made with the session-handle constructor, so those must name the
     * relationship in each key.
     */
    private String defaultRelationship = "";

    /**
     * A servant for any relationship, named in each call.
     */
    public IdlRelationshipServices(String sessionHandle, String userRole) {
    }

    /**
     * A servant for the given relationship.
     */
    public IdlRelationshipServices(String relationshipName, String side, CwSessionContext sessionContext) {
        // A null name is stored as empty, so rel never hands back null from the default.
        this.defaultRelationship = relationshipName == null ? "" : relationshipName;
    }

    private String rel(String key) {
        // With a default of Customer, rel(null) and rel("") give Customer, while rel("Order")
        // gives Order.
        return key == null || key.length() == 0 ? defaultRelationship : key;
    }

    private static ICwServerException error(InterchangeExceptions e) {
        // Uses the message number of the wrapped exception object when there is one, and 0
        // otherwise.
        return new ICwServerException(e.getMessage(), e.getExceptionObject() == null ? 0 : e.getExceptionObject().getMsgNumber(), 4, 0);
    }

    /** the roles of a relationship that hold participants */
    private static String[] roles(String relName) throws RelationshipRuntimeException {
        Vector names = new Vector();
        for (Enumeration e = Relationship.definition(relName).getAllRoles(); e.hasMoreElements(); ) {
            ReposRelnRole role = (ReposRelnRole) e.nextElement();
            // Roles whose getIsCwManaged flag is set are left out, so participants are read only
            // for the remaining roles.
            if (!role.getIsCwManaged())
                names.addElement(role.getEntityName());
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    private static Participant[] all(String relName, boolean activeOnly) throws RelationshipRuntimeException {
        // activeOnly is passed to Relationship.retrieveParticipants. Callers pass false where
        // inactive participants matter, such as activation, activity and deletion queries.
        return Relationship.retrieveParticipants(relName, roles(relName), activeOnly);
    }

    private static DateDef date(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Calendar months start at 0, so one is added: a time in March gives month 3. The default
        // time zone of the JVM is used.
        return new DateDef(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    private static long millis(DateDef d) {
        // A null date maps to Long.MAX_VALUE, which as an upper bound admits every change time.
        if (d == null)
            return Long.MAX_VALUE;
        Calendar c = Calendar.getInstance();
        // clear zeroes the milliseconds, which set leaves alone, so equal DateDefs always give
        // equal times.
        c.clear();
        // The month is shifted back to Calendar's 0-based form, mirroring date.
        c.set(d.year, d.month - 1, d.day, d.hour, d.minute, d.second);
        return c.getTimeInMillis();
    }

    private static ParticipantInstance instance(Participant p) {
        return new ParticipantInstance(p.getRoleName(), p.getInstanceId(), p.getKeyStr(), p.isActive(), date(p.getChanged()));
    }

    /**
     * Groups participants into relationship instances, in the order of their ids.
     */
    private static RelationshipInstance[] instances(String relName, List participants) {
        // A TreeMap keyed by Integer id yields instances in ascending id order, while participants
        // keep their input order inside each instance.
        TreeMap byId = new TreeMap();
        for (int i = 0; i < participants.size(); i++) {
            Participant p = (Participant) participants.get(i);
            // For participants with ids 7, 3, 7, the map ends as {3:[p2], 7:[p1, p3]}, and the
            // result has two instances, with id 3 first.
            List list = (List) byId.get(new Integer(p.getInstanceId()));
            if (list == null)
                byId.put(new Integer(p.getInstanceId()), list = new ArrayList());
            list.add(instance(p));
        }
        RelationshipInstance[] result = new RelationshipInstance[byId.size()];
        int i = 0;
        for (java.util.Iterator it = byId.keySet().iterator(); it.hasNext(); i++) {
            Integer id = (Integer) it.next();
            List list = (List) byId.get(id);
            result[i] = new RelationshipInstance(relName, id.intValue(),
                    (ParticipantInstance[]) list.toArray(new ParticipantInstance[list.size()]));
        }
        return result;
    }

    /**
     * Each criterion is ignored when null, or when id is negative, so select(ps, null, -1, null,
     * null) returns every participant. The Boolean active allows three states: any, only active,
     * or only inactive.
     */
    private static List select(Participant[] ps, String roleName, int id, String value, Boolean active) {
        List result = new ArrayList();
        for (int i = 0; i < ps.length; i++)
            if ((roleName == null || roleName.equals(ps[i].getRoleName())) && (id < 0 || id == ps[i].getInstanceId())
                    && (value == null || value.equals(ps[i].getKeyStr())) && (active == null || active.booleanValue() == ps[i].isActive()))
                result.add(ps[i]);
        return result;
    }

    /** the full instances (all roles) in which some of the given participants take part */
    private static RelationshipInstance[] fullInstances(String relName, Participant[] all, List matching) {
        // Collects the instance ids of the matches, then takes every participant of those
        // instances from all. A match on one role therefore brings back the other roles of its
        // instance.
        List ids = new ArrayList();
        for (int i = 0; i < matching.size(); i++)
            ids.add(new Integer(((Participant) matching.get(i)).getInstanceId()));
        List result = new ArrayList();
        for (int i = 0; i < all.length; i++)
            if (ids.contains(new Integer(all[i].getInstanceId())))
                result.add(all[i]);
        return instances(relName, result);
    }

    public RelationshipInstance IcreateRelationshipInstance(String key, String roleName, String value) throws ICwServerException {
        try {
            // create returns the new instance id, which is read back with all its roles. The raw
            // key is passed on because IretrieveRelationshipInstanceByID resolves it again.
            int id = Relationship.create(rel(key), roleName, value);
            return IretrieveRelationshipInstanceByID(key, id);
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public RelationshipInstance[] IretrieveRelationshipInstances(String key, RelReqPkg pkg) throws ICwServerException {
        try {
            // A relationship name inside the package overrides the one resolved from the key.
            String relName = pkg.relationshipName == null || pkg.relationshipName.length() == 0 ? rel(key) : pkg.relationshipName;
            Participant[] all = all(relName, true);
            List ids = null;
            // Each criterion gives the ids of active participants matching its role and value, and
            // the ids are intersected across criteria. For example, criteria matching ids {1,2}
            // and {2,3} leave {2}. With no criteria, ids stays null and every active instance is
            // returned.
            for (int i = 0; pkg.participants != null && i < pkg.participants.length; i++) {
                List found = new ArrayList();
                List matching = select(all, pkg.participants[i].partName, -1, pkg.participants[i].partValue, Boolean.TRUE);
                for (int k = 0; k < matching.size(); k++)
                    found.add(new Integer(((Participant) matching.get(k)).getInstanceId()));
                if (ids == null)
                    ids = found;
                else
                    ids.retainAll(found);
            }
            List result = new ArrayList();
            for (int i = 0; i < all.length; i++)
                if (ids == null || ids.contains(new Integer(all[i].getInstanceId())))
                    result.add(all[i]);
            return instances(relName, result);
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public int ICountRelationshipInstances(String key, RelReqPkg pkg) throws ICwServerException {
        // Builds the full instances and counts them, so a count costs as much as a retrieval.
        return IretrieveRelationshipInstances(key, pkg).length;
    }

    public RelationshipInstance[] IretrieveRelationshipInstancesByName(String relName) throws ICwServerException {
        try {
            // The name goes through rel, so an empty name falls back to the default relationship,
            // as an empty key does.
            return instances(rel(relName), java.util.Arrays.asList(all(rel(relName), true)));
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public RelationshipInstance IretrieveRelationshipInstanceByID(String key, int id) throws ICwServerException {
        RelationshipInstance[] found = IretrieveRelationshipInstanceByIDRange(key, id, id);
        // When no active participant has the id, an empty instance with that id is returned
        // instead of null or an error.
        return found.length == 0 ? new RelationshipInstance(rel(key), id, new ParticipantInstance[0]) : found[0];
    }

    public RelationshipInstance[] IretrieveRelationshipInstanceByIDRange(String key, int startId, int endId) throws ICwServerException {
        try {
            // Both bounds are inclusive. A start above the end gives an empty array.
            Participant[] all = all(rel(key), true);
            List result = new ArrayList();
            for (int i = 0; i < all.length; i++)
                if (all[i].getInstanceId() >= startId && all[i].getInstanceId() <= endId)
                    result.add(all[i]);
            return instances(rel(key), result);
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public RelationshipInstance[] IretrieveParticipantInstanceByName(String key, String roleName) throws ICwServerException {
        try {
            // Instances are built only from participants of the role, so each holds just that
            // role's participants. A null role name matches every role.
            return instances(rel(key), select(all(rel(key), true), roleName, -1, null, null));
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public RelationshipInstance[] IretrieveParticipantInstanceByValue(String key, String roleName, String value) throws ICwServerException {
        try {
            // Works like the by-name lookup but also matches the key value.
            return instances(rel(key), select(all(rel(key), true), roleName, -1, value, null));
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public RelationshipInstance[] IretrieveRelationshipInstanceByValue(String key, String relName, String value) throws ICwServerException {
        try {
            String name = relName == null || relName.length() == 0 ? rel(key) : relName;
            Participant[] all = all(name, true);
            // Matches the value in any role, then returns the complete instances that contain
            // those matches.
            return fullInstances(name, all, select(all, null, -1, value, null));
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public RelationshipInstance IretrieveParticipantByID(String key, String roleName, int id, String reserved) throws ICwServerException {
        try {
            // Inactive participants are read too, so a deactivated participant is still returned.
            // The current-instance variant below keeps only active ones.
            return instanceOf(rel(key), id, select(all(rel(key), false), roleName, id, null, null));
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public RelationshipInstance IretrieveCurrentParticipantInstance(String key, String roleName, int id, String reserved)
            throws ICwServerException {
        try {
            return instanceOf(rel(key), id, select(all(rel(key), true), roleName, id, null, Boolean.TRUE));
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    /**
     * Callers filter by id, so a non-negative id gives at most one instance. A negative id matches
     * any id, and the lowest-id instance is returned. An empty list gives an empty instance with
     * the requested id.
     */
    private static RelationshipInstance instanceOf(String relName, int id, List participants) {
        RelationshipInstance[] found = instances(relName, participants);
        return found.length == 0 ? new RelationshipInstance(relName, id, new ParticipantInstance[0]) : found[0];
    }

    private List changedBetween(String key, String roleName, long from, long to) throws RelationshipRuntimeException {
        // Includes inactive participants. A null or empty role name means every role, and both
        // bounds are inclusive milliseconds compared with getChanged.
        Participant[] all = all(rel(key), false);
        List result = new ArrayList();
        for (int i = 0; i < all.length; i++)
            if ((roleName == null || roleName.length() == 0 || roleName.equals(all[i].getRoleName()))
                    && all[i].getChanged() >= from && all[i].getChanged() <= to)
                result.add(all[i]);
        return result;
    }

    private static ParticipantInstance[] participantInstances(List participants) {
        ParticipantInstance[] result = new ParticipantInstance[participants.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = instance((Participant) participants.get(i));
        return result;
    }

    public ParticipantInstance[] IretrieveParticipantActivityToDate(String key, String roleName, DateDef to) throws ICwServerException {
        try {
            // A lower bound of 0 takes every change up to the date, and a null date removes the
            // upper bound.
            return participantInstances(changedBetween(key, roleName, 0, millis(to)));
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public ParticipantInstance[] IretrieveParticipantActivity(String key, String roleName, DateDef from, DateDef to) throws ICwServerException {
        try {
            return participantInstances(changedBetween(key, roleName, millis(from), millis(to)));
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public RelationshipInstance[] IretrieveDeactivatedParticipantInstance(String key, String versionRetro) throws ICwServerException {
        try {
            // Collects inactive participants only, grouped into instances without their active
            // partners.
            return instances(rel(key), select(all(rel(key), false), null, -1, null, Boolean.FALSE));
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public RelationshipInstance IaddParticipantInstance(String key, String roleName, int id, String value) throws ICwServerException {
        try {
            // Adds to an existing instance id, then returns that instance with all its active
            // roles.
            Relationship.addParticipant(rel(key), roleName, id, value);
            return IretrieveRelationshipInstanceByID(key, id);
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    /**
     * Replaces the participants of the role in the instance by the given value.
     */
    public RelationshipInstance IupdateParticipantInstance(String key, String roleName, int id, String value) throws ICwServerException {
        try {
            // Deleting first leaves the role with only the new value instead of both the old and
            // the new one.
            Relationship.deleteParticipantByInstance(rel(key), roleName, id);
            Relationship.addParticipant(rel(key), roleName, id, value);
            return IretrieveRelationshipInstanceByID(key, id);
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public void IdeleteAllParticipantInstances(String key, boolean deleteInactive) throws ICwServerException {
        try {
            // With deleteInactive true, all participants are read, so inactive ones are deleted as
            // well. With false, only active ones are read and deleted.
            Participant[] all = all(rel(key), !deleteInactive);
            for (int i = 0; i < all.length; i++)
                Relationship.deleteParticipant(all[i]);
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public void IdeleteASpecificParticipantInstance(String key, String roleName, int id, String value, boolean deleteInactive)
            throws ICwServerException {
        try {
            // A null role, negative id or null value widens the match, so leaving all three unset
            // deletes every participant read.
            List found = select(all(rel(key), !deleteInactive), roleName, id, value, null);
            for (int i = 0; i < found.size(); i++)
                Relationship.deleteParticipant((Participant) found.get(i));
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    /**
     * Makes active again the participants of the role deactivated in the period.
     */
    public void IreverseParticipantActivity(String key, String roleName, DateDef from, DateDef to) throws ICwServerException {
        try {
            // Of the participants changed in the period, only those now inactive are set active,
            // and active ones are left as they are. The catch takes InterchangeExceptions because
            // setStatus can throw them.
            List changed = changedBetween(key, roleName, millis(from), millis(to));
            for (int i = 0; i < changed.size(); i++) {
                Participant p = (Participant) changed.get(i);
                if (!p.isActive())
                    setStatus(p, Relationship.ACTIVE);
            }
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public void IreverseParticipantActivityToDate(String key, String roleName, DateDef to) throws ICwServerException {
        // The start of 1970 in local time lies near 0 ms, so nearly every change up to the end
        // date is covered.
        IreverseParticipantActivity(key, roleName, new DateDef(1970, 1, 1, 0, 0, 0), to);
    }

    /**
     * Deletes the participants of the role deactivated up to the date.
     */
    public void IdeleteDeActivatedParticipants(String key, String roleName, DateDef to) throws ICwServerException {
        try {
            // Deletes only participants that are inactive. Active ones changed in the period stay.
            List changed = changedBetween(key, roleName, 0, millis(to));
            for (int i = 0; i < changed.size(); i++) {
                Participant p = (Participant) changed.get(i);
                if (!p.isActive())
                    Relationship.deleteParticipant(p);
            }
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }

    public RelationshipInstance IactivateParticipantInstance(String key, String roleName, int id, String value) throws ICwServerException {
        try {
            // Matches inactive participants by role, id and value, sets each one active, then
            // returns the instance as it now stands.
            List found = select(all(rel(key), false), roleName, id, value, Boolean.FALSE);
            for (int i = 0; i < found.size(); i++)
                setStatus((Participant) found.get(i), Relationship.ACTIVE);
            return IretrieveRelationshipInstanceByID(key, id);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    private static void setStatus(Participant p, int status) throws InterchangeExceptions {
        ReposRelnDefinition def = Relationship.definition(p.getRelationshipName());
        ReposRelnRole role = def.findRole(p.getRoleName());
        PersistentSession con = Relationship.connection(def);
        try {
            // The arguments are passed in the order status, current time as a decimal string, key
            // value, instance id.
            CxVector values = new CxVector(4);
            values.addElement(new Integer(status));
            values.addElement(Long.toString(System.currentTimeMillis()));
            values.addElement(p.getKeyStr());
            values.addElement(new Integer(p.getInstanceId()));
            con.doService(role.accessorName(ReposRelnRole.SET_STATUS_INSTANCE), values);
        } finally {
            // release runs even when doService throws.
            con.release();
        }
    }

    /**
     * Reads the participants of a cached relationship again.
     */
    public void IreloadRelationshipCache(String key) throws ICwServerException {
        try {
            // The cache is dropped first, then each participant-holding role is loaded again
            // through the engine's relationship entry.
            Relationship.unloadRelationshipCache(rel(key));
            String[] roles = roles(rel(key));
            for (int i = 0; i < roles.length; i++)
                PrineVel.EngineGlobals.getEngine().getRelationshipEntry(rel(key)).loadParticipants(rel(key), roles[i]);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    public void IunloadRelationshipCache(String key) throws ICwServerException {
        try {
            // Drops the cached participants without loading them again.
            Relationship.unloadRelationshipCache(rel(key));
        } catch (RelationshipRuntimeException e) {
            throw error(e);
        }
    }
}
