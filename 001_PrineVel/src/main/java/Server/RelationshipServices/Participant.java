package Server.RelationshipServices;

import Collaboration.BusObj;
import Collaboration.CollaborationException;

import Server.RepositoryServices.ReposRelnRole;
import Server.RepositoryServices.ReposRelnRoleBOAttr;

import java.util.Enumeration;

/**
 * A participant of a relationship instance in one role: a business object, or a simple value.
 * Two participants are equal when they have the same relationship, role and key; the key of a
 * business object is made of the values of the key attributes of its role.
 */
public class Participant
{
    private String relationshipName;
    private String roleName;
    private Object data;
    private String keyStr;
    /**
     * -1 when no instance is known, as after the public constructor.
     */
    private int instanceId = -1;
    private boolean active = true;
    private long changed;

    /**
     * A participant whose key is worked out from the role of the running relationship.
     */
    public Participant(String relationshipName, String roleName, Object data) throws PrineVel.Exceptions.RelationshipRuntimeException {
        this(relationshipName, roleName, data, Relationship.keyOf(Relationship.role(relationshipName, roleName), data), -1);
    }

    Participant(String relationshipName, String roleName, Object data, String keyStr, int instanceId) {
        this.relationshipName = relationshipName;
        this.roleName = roleName;
        this.data = data;
        this.keyStr = keyStr;
        this.instanceId = instanceId;
    }

    /**
     * Joins the values of the key attributes of the role, read from the business object.
     */
    static String keyOf(ReposRelnRole role, BusObj bo) throws CollaborationException {
        // Only key attributes count, in the order the role lists them, joined by '|'; a null value
        // adds nothing, so values "42" and null give "42|". Reordering the attributes changes
        // every key, and keys stored earlier no longer match.
        StringBuffer key = new StringBuffer();
        for (Enumeration e = role.getAllRoleBOAttrs(); e.hasMoreElements(); ) {
            ReposRelnRoleBOAttr attr = (ReposRelnRoleBOAttr) e.nextElement();
            if (!attr.getIsKey())
                continue;
            if (key.length() > 0)
                key.append('|');
            String value = bo.getString(attr.getEntityName());
            key.append(value == null ? "" : value);
        }
        return key.toString();
    }

    public String getRelationshipName() { return relationshipName; }
    public String getRoleName() { return roleName; }
    public Object getData() { return data; }
    public String getKeyStr() { return keyStr; }
    public int getInstanceId() { return instanceId; }

    void setState(boolean active, long changed) {
        this.active = active;
        this.changed = changed;
    }

    /** false once the participant is deactivated */
    public boolean isActive() { return active; }

    /** the time of the last change, in milliseconds */
    public long getChanged() { return changed; }

    /**
     * null for a simple value, and for stored data whose text could not be parsed back into a
     * business object.
     */
    public BusObj getBusObj() {
        return data instanceof BusObj ? (BusObj) data : null;
    }

    /**
     * Data, instance id and state take no part, so the same key in two instances gives equal
     * participants.
     */
    public boolean equals(Object o) {
        if (!(o instanceof Participant))
            return false;
        Participant p = (Participant) o;
        return relationshipName.equals(p.relationshipName) && roleName.equals(p.roleName) && keyStr.equals(p.keyStr);
    }

    /**
     * Built from the same three fields as equals, so equal participants hash alike.
     */
    public int hashCode() {
        return (relationshipName + "/" + roleName + "/" + keyStr).hashCode();
    }
}
