package Server.RepositoryServices;

import PrineVel.CxVector;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * A named property of a repository entity (its owner, known by name and repository object type).
 * It holds a set of named attributes, stored as ReposAttribute rows keyed by owner and property
 * name. Changes made without a session are kept in memory until write.
 */
public class ReposProperty extends RepositoryEntity
{
    private static final String MY_TABLE_NAME = "CxReposProperties";

    private String ownerName;
    private int ownerType;
    private Hashtable attributes = new Hashtable();
    private Vector deletedAttributes = new Vector();
    private boolean isNewObject = true;

    /**
     * Used by the repository, which makes each stored entity by its class name.
     */
    public ReposProperty() {
        this("Property");
    }

    /**
     * A loader of properties, which uses the prefix in its messages.
     */
    public ReposProperty(String msgPrefix) {
        setReposObjType(REPOS_PROPERTIES);
        myTableName = MY_TABLE_NAME;
        this.msgPrefix = msgPrefix;
    }

    public ReposProperty(String ownerName, String name, int ownerType, String msgPrefix) {
        this(msgPrefix);
        this.ownerName = ownerName;
        this.ownerType = ownerType;
        setEntityName(name);
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "id");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "id VARCHAR(160) not null, idType integer not null, propertyName VARCHAR(80) not null, numAttributes integer",
                "id, idType");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    /**
     * Puts the properties of an owner, with their attributes, into the table, keyed by property
     * name. Without a session one is taken from the pool for the load.
     */
    public void load(PersistentSession con, String owner, int type, Hashtable properties) throws RepositoryException {
        // A session is taken from the pool only when none is passed in, and only that one is
        // released afterwards. A caller's session stays open.
        boolean release = con == null;
        if (release)
            con = getConnection();
        try {
            Vector rows = ReposTable.rows(con, "select propertyName from " + MY_TABLE_NAME + " where id = ? and idType = ?",
                    ReposTable.params(owner, new Integer(type)), MY_TABLE_NAME);
            for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
                ReposProperty p = new ReposProperty(owner, ReposTable.str(e.nextElement(), 0), type, msgPrefix);
                // The attributes load straight into the new property's own table, so each loaded
                // property carries its attributes without a later copy.
                new ReposAttribute(msgPrefix).load(con, owner, type, p.getEntityName(), p.attributes, null);
                // Loaded properties already have a row, so their next write updates the count
                // instead of inserting a second row.
                p.isNewObject = false;
                properties.put(p.getEntityName(), p);
            }
        } catch (PersistentSessionException e) {
            throw new RepositoryException(e.getExceptionObject());
        } finally {
            if (release)
                con.release();
        }
    }

    /**
     * Writes the property and every attribute change made in memory.
     */
    public void write(PersistentSession con) throws RepositoryException {
        // Pending deletions run before the updates, so the old row of a replaced attribute is gone
        // before its replacement of the same name is written.
        for (Enumeration e = deletedAttributes.elements(); e.hasMoreElements(); )
            ((ReposAttribute) e.nextElement()).deleteIgnoreNotExist(con);
        deletedAttributes.removeAllElements();
        for (Enumeration e = attributes.elements(); e.hasMoreElements(); )
            ((ReposAttribute) e.nextElement()).update(con);
        // The property row is inserted only on the first write. Later writes change only
        // numAttributes, which is the size of the in-memory table at the time.
        if (isNewObject)
            ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (id, idType, propertyName, numAttributes) values (?, ?, ?, ?)",
                    ReposTable.params(ownerName, new Integer(ownerType), getEntityName(), new Integer(attributes.size())), MY_TABLE_NAME);
        else
            updateCount(con);
        isNewObject = false;
    }

    private void updateCount(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "update " + MY_TABLE_NAME + " set numAttributes = ? where id = ? and idType = ? and propertyName = ?",
                ReposTable.params(new Integer(attributes.size()), ownerName, new Integer(ownerType), getEntityName()), MY_TABLE_NAME);
    }

    /**
     * Deletes the property and its attributes from the repository.
     */
    public void delete(PersistentSession con) throws RepositoryException {
        // Unwritten attributes have no rows, so deletes here ignore rows that do not exist.
        for (Enumeration e = attributes.elements(); e.hasMoreElements(); )
            ((ReposAttribute) e.nextElement()).deleteIgnoreNotExist(con);
        for (Enumeration e = deletedAttributes.elements(); e.hasMoreElements(); )
            ((ReposAttribute) e.nextElement()).deleteIgnoreNotExist(con);
        deletedAttributes.removeAllElements();
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where id = ? and idType = ? and propertyName = ?",
                ReposTable.params(ownerName, new Integer(ownerType), getEntityName()), MY_TABLE_NAME);
        // After a delete, a later write inserts the property again.
        isNewObject = true;
    }

    public ReposAttribute addAttribute(String name, int type, String value) throws RepositoryException {
        return addAttribute(name, type, value, null);
    }

    /**
     * Adds an attribute after the others, replacing one of the same name. An attribute needs a
     * name.
     */
    public ReposAttribute addAttribute(String name, int type, String value, String description) throws RepositoryException {
        if (name == null || name.length() == 0)
            throw new RepositoryException(msg.generateMsg(2193, 6, msgPrefix, getEntityName(), "Attribute name"));
        // The position is the count before the put, so a replacement moves after the others. With
        // a, b, c at 0, 1, 2, replacing b gives b position 3.
        ReposAttribute attr = new ReposAttribute(ownerName, ownerType, getEntityName(), name, type, value,
                attributes.size(), msgPrefix);
        if (description != null)
            attr.setDescription(description);
        ReposAttribute old = (ReposAttribute) attributes.put(name, attr);
        // A replaced attribute that was never stored is just dropped. Only stored ones wait for
        // deletion on the next write.
        if (old != null && !old.getIsNewObject())
            deletedAttributes.addElement(old);
        return attr;
    }

    /**
     * The form that some callers use, with the value before the type.
     */
    public ReposAttribute addAttribute(String name, String value, int type) throws RepositoryException {
        return addAttribute(name, type, value, null);
    }

    /**
     * Adds an attribute and stores it at once in the session.
     */
    public ReposAttribute addAttribute(PersistentSession con, String name, int type, String value) throws RepositoryException {
        return addAttribute(con, name, type, value, null);
    }

    public ReposAttribute addAttribute(PersistentSession con, String name, int type, String value, String description)
            throws RepositoryException {
        // A stored attribute of the same name is removed and deleted at once, before the size is
        // taken for the new position. An unstored one stays in the table until the put below.
        ReposAttribute old = (ReposAttribute) attributes.get(name);
        if (old != null && !old.getIsNewObject()) {
            attributes.remove(name);
            old.delete(con);
        }
        ReposAttribute attr = new ReposAttribute(con, ownerName, ownerType, getEntityName(), name, type, value,
                attributes.size(), msgPrefix);
        if (description != null)
            attr.setDescription(description);
        attributes.put(name, attr);
        attr.write(con);
        // An unwritten property has no row to update. Its first write inserts the count.
        if (!isNewObject)
            updateCount(con);
        return attr;
    }

    /**
     * Sets the value of an attribute, adding the attribute when it is missing.
     */
    public void setSafeAttributeValue(String name, int type, String value) throws RepositoryException {
        // When the attribute is missing, it is added without a session, so it reaches the
        // repository only on the next write.
        ReposAttribute attr = (ReposAttribute) attributes.get(name);
        if (attr == null)
            addAttribute(name, type, value);
        else
            attr.setAttributeValue(value);
    }

    public boolean attributeExists(String name) {
        return attributes.containsKey(name);
    }

    public ReposAttribute findAttribute(String name) throws RepositoryException {
        ReposAttribute attr = (ReposAttribute) attributes.get(name);
        if (attr == null)
            throw notFound(name);
        return attr;
    }

    public ReposAttribute findAttributeIgnoreCase(String name) throws RepositoryException {
        // This is a linear scan. When two keys differ only in case, the one found depends on the
        // Hashtable's order.
        for (Enumeration e = attributes.keys(); e.hasMoreElements(); ) {
            String key = (String) e.nextElement();
            if (key.equalsIgnoreCase(name))
                return (ReposAttribute) attributes.get(key);
        }
        throw notFound(name);
    }

    private ReposEntityNotFoundException notFound(String name) {
        CxVector v = new CxVector(5);
        v.addElement(msgPrefix + ": ");
        v.addElement("attribute");
        v.addElement(name);
        v.addElement("property");
        v.addElement(getEntityName());
        return new ReposEntityNotFoundException(msg.generateMsg(2106, 6, v));
    }

    /**
     * Removes an attribute; it is deleted from the repository on the next write.
     */
    public void deleteAttribute(String name) throws RepositoryException {
        ReposAttribute attr = findAttribute(name);
        // An attribute that was never stored is simply dropped. A stored one is deleted on the
        // next write.
        attributes.remove(name);
        if (!attr.getIsNewObject())
            deletedAttributes.addElement(attr);
    }

    /**
     * Removes an attribute and deletes it at once in the session.
     */
    public void deleteAttribute(String name, PersistentSession con) throws RepositoryException {
        ReposAttribute attr = findAttribute(name);
        attributes.remove(name);
        if (!attr.getIsNewObject())
            attr.delete(con);
        // The count row exists only once the property has been written.
        if (!isNewObject)
            updateCount(con);
    }

    public void deleteAttributeIgnoreNotFound(String name, PersistentSession con) throws RepositoryException {
        if (attributeExists(name))
            deleteAttribute(name, con);
    }

    /**
     * The property now belongs to another owner; it and its attributes are written there as new.
     */
    public void changeOwnerShip(String newOwner, int newOwnerType) {
        // Pending deletions refer to rows of the old owner. They are dropped, so those rows are
        // not deleted.
        ownerName = newOwner;
        ownerType = newOwnerType;
        // The next write inserts the property under the new owner.
        isNewObject = true;
        deletedAttributes.removeAllElements();
        for (Enumeration e = attributes.elements(); e.hasMoreElements(); )
            ((ReposAttribute) e.nextElement()).changeOwnerShip(newOwner, newOwnerType, getEntityName());
    }

    /**
     * Returns the attributes in the order of their position. A property keeps only its own
     * attributes, so the local table and the full set are the same.
     */
    public Enumeration getAttrEnumerator(boolean localTableOnly) {
        // localTableOnly makes no difference here.
        Vector sorted = new Vector(attributes.values());
        Collections.sort(sorted, new Comparator() {
            public int compare(Object a, Object b) {
                // Positions come from table sizes and are small and non-negative, so subtraction
                // cannot overflow. The sort is stable, so equal positions keep the Hashtable
                // order.
                return ((ReposAttribute) a).getOrdinalPosition() - ((ReposAttribute) b).getOrdinalPosition();
            }
        });
        return sorted.elements();
    }

    String getOwnerName() {
        return ownerName;
    }

    /**
     * This is the live table. Removing through it skips the bookkeeping of pending deletions.
     */
    public Hashtable getAttributes() {
        return attributes;
    }

    /**
     * Replaces the attributes held in memory, as after a change made at run time.
     */
    public void setAttributes(Hashtable attributes) {
        for (Iterator it = this.attributes.values().iterator(); it.hasNext(); ) {
            ReposAttribute old = (ReposAttribute) it.next();
            // Stored attributes that are not values of the new table wait for deletion on the next
            // write. The match uses equals.
            if (!old.getIsNewObject() && !attributes.containsValue(old))
                deletedAttributes.addElement(old);
        }
        // The given table is kept itself, not copied.
        this.attributes = attributes;
    }

    public int getNumAttributes() {
        return attributes.size();
    }

    public void setIsNewObject(boolean isNewObject) {
        this.isNewObject = isNewObject;
    }
}
