package Server.RepositoryServices;

import PrideTia.CollabAndTriggerDef;
import PrideTia.MapsAssociated;

import PrineVel.CxVector;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import com.ibm.btools.entity.Collaboration.port;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A port of a collaboration template or collaboration (its owner, the key): the type of business
 * object it takes, the verbs it supports, whether it is required, and, in a collaboration, the
 * connector or collaboration it is bound to. The verbs of a port are defined by the template; a
 * collaboration reads them from there. The verbs of a stored port are read when first needed.
 */
public class ReposBusinessObjectReference extends ReposEntityWithProperties
{
    private static final String MY_TABLE_NAME = "CxReposBusObjRefs";
    private static final String COLUMNS = "ownerName, templateName, portName, busObjType, connectorName, bindingRule, "
            + "remotePortName, isRequired, isConfigured";
    private static final String MAPS_TABLE = "CxReposAssociatedMaps";

    /**
     * The owner of the port: the template for a template's port, the collaboration for a
     * collaboration's port. The row, properties, verbs and maps of the port are all stored under
     * it.
     */
    private String key;
    private String templateName;
    private String busObjType;
    private String connectorName;
    private String bindingRule;
    private String remotePortName;
    private boolean isRequired;
    private boolean isConfigured;
    /**
     * Maps verb name to ReposVerb. For a stored port it stays empty until verbs() reads it, so go
     * through verbs() unless a read has just been forced.
     */
    private Hashtable verbs = new Hashtable();
    /** false while the verbs of a stored port are still only in the repository */
    private boolean verbsLoaded = true;
    /** the owner the verbs were handed to before they were read, if any */
    private String verbOwner;
    private Vector addedMaps = new Vector();
    private Vector deletedMaps = new Vector();
    private boolean isNewObject = true;

    public ReposBusinessObjectReference() {
        this("Business object reference");
    }

    /**
     * A loader of references, which uses the prefix in its messages.
     */
    public ReposBusinessObjectReference(String msgPrefix) {
        setReposObjType(REPOS_BUSOBJREFS);
        myTableName = MY_TABLE_NAME;
        this.msgPrefix = msgPrefix;
        properties = new Hashtable();
    }

    public ReposBusinessObjectReference(String key, String portName, String msgPrefix) {
        this(msgPrefix);
        // The owner is also taken as the template, which holds for a template's own port. A
        // collaboration's port needs setTemplateName.
        this.key = key;
        this.templateName = key;
        setEntityName(portName);
    }

    /** The template whose verbs the port takes. */
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "ownerName");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "ownerName VARCHAR(80) not null, templateName VARCHAR(80), portName VARCHAR(80) not null, busObjType VARCHAR(80), "
                + "connectorName VARCHAR(80), bindingRule VARCHAR(255), remotePortName VARCHAR(80), isRequired VARCHAR(6), "
                + "isConfigured VARCHAR(6)", "ownerName");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    /** the key that joins the verbs and properties of this port to it */
    private String joinKey(String owner) {
        // For owner "OrderCollab" and port "Input" this gives "OrderCollab:Input".
        return owner + ":" + getEntityName();
    }

    public String getBusObjRefHashKey() {
        return getEntityName();
    }

    public void load(String templateName, String owner, Hashtable refs) throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            load(con, templateName, owner, refs);
        } finally {
            con.release();
        }
    }

    /**
     * Puts the ports of an owner into the table. A collaboration gets its own bound ports, and
     * the ports of its template that it has not stored yet, unbound.
     */
    public void load(PersistentSession con, String templateName, String owner, Hashtable refs) throws RepositoryException {
        // The owner's own rows go in first. Where a collaboration has stored a port, the
        // template's port of the same name is then skipped below.
        loadOwned(con, owner, owner, refs);
        if (!templateName.equals(owner))
            loadOwned(con, templateName, owner, refs);
    }

    private void loadOwned(PersistentSession con, String rowOwner, String owner, Hashtable refs) throws RepositoryException {
        Vector rows = ReposTable.rows(con, "select " + COLUMNS + " from " + MY_TABLE_NAME + " where ownerName = ?",
                ReposTable.params(rowOwner), MY_TABLE_NAME);
        for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
            ReposBusinessObjectReference ref = fromRow(e.nextElement(), msgPrefix);
            // A port already in the table, whether from the owner or put there by the caller, is
            // kept.
            if (refs.containsKey(ref.getBusObjRefHashKey()))
                continue;
            // Properties are read under the row's owner. For a port copied from the template that
            // is the template's key, and write moves them to the collaboration's key.
            ref.loadProperties(con, msgPrefix, ref.joinKey(rowOwner));
            if (!rowOwner.equals(owner)) {
                // A template port handed to a collaboration becomes the collaboration's own, and
                // new. Its first write then inserts a row under the collaboration and leaves the
                // template's row alone.
                ref.key = owner;
                ref.isNewObject = true;
            }
            refs.put(ref.getBusObjRefHashKey(), ref);
        }
    }

    private static ReposBusinessObjectReference fromRow(Object row, String msgPrefix) {
        ReposBusinessObjectReference ref = new ReposBusinessObjectReference(ReposTable.str(row, 0), ReposTable.str(row, 2), msgPrefix);
        ref.templateName = ReposTable.str(row, 1);
        ref.busObjType = ReposTable.str(row, 3);
        ref.connectorName = ReposTable.str(row, 4);
        ref.bindingRule = ReposTable.str(row, 5);
        ref.remotePortName = ReposTable.str(row, 6);
        ref.isRequired = ReposTable.bool(row, 7);
        ref.isConfigured = ReposTable.bool(row, 8);
        ref.isNewObject = false;
        // A stored port's verbs are read only when first needed; see verbs(con).
        ref.verbsLoaded = false;
        return ref;
    }

    /**
     * Returns the verbs, reading those of a stored port from its template the first time.
     */
    private Hashtable verbs(PersistentSession con) throws RepositoryException {
        if (!verbsLoaded) {
            // Verbs are always read under the template's key, as only the template stores them.
            ReposVerb.load(con, joinKey(templateName), verbs, msgPrefix);
            verbsLoaded = true;
            // An owner set while the table was still empty is applied now to the verbs just read.
            if (verbOwner != null)
                transferVerbOwnership(verbOwner);
        }
        return verbs;
    }

    private Hashtable verbs() throws RepositoryException {
        // A connection is opened only when the verbs still have to be read.
        if (verbsLoaded)
            return verbs;
        PersistentSession con = getConnection();
        try {
            return verbs(con);
        } finally {
            con.release();
        }
    }

    public void write(PersistentSession con) throws RepositoryException {
        write(con, true);
    }

    /**
     * Stores the port and its properties; with writeVerbs, as for a template, its verbs too.
     */
    public void write(PersistentSession con, boolean writeVerbs) throws RepositoryException {
        for (Enumeration e = getAllProperties(); e.hasMoreElements(); ) {
            ReposProperty p = (ReposProperty) e.nextElement();
            // Properties read under the template's key for a copied port are moved to this owner
            // before they are written.
            if (!joinKey(key).equals(p.getOwnerName()))
                p.changeOwnerShip(joinKey(key), REPOS_BUSOBJREFS);
        }
        // A stored port is rewritten by deleting its row and inserting it again; a new one is only
        // inserted.
        if (!isNewObject)
            ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where ownerName = ? and portName = ?",
                    ReposTable.params(key, getEntityName()), MY_TABLE_NAME);
        ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (" + COLUMNS + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                ReposTable.params(key, templateName, getEntityName(), busObjType, connectorName, bindingRule, remotePortName,
                        ReposTable.bool(isRequired), ReposTable.bool(isConfigured)), MY_TABLE_NAME);
        if (writeVerbs) {
            // The verbs are read before deleteFor. For a template port the template key is this
            // port's own key, so deleting first would remove the rows the read needs.
            Hashtable all = verbs(con);
            ReposVerb.deleteFor(con, joinKey(key));
            for (Enumeration e = all.elements(); e.hasMoreElements(); ) {
                ReposVerb verb = (ReposVerb) e.nextElement();
                // Every verb is stored under this port's key, whichever key it was read under.
                verb.setJoinKey(joinKey(key));
                verb.write(con);
            }
        }
        // Deletions run before additions, so a map that was both removed and added ends up stored.
        for (Enumeration e = deletedMaps.elements(); e.hasMoreElements(); )
            new ReposAssociatedMaps((MapsAssociated) e.nextElement()).deleteThis(con);
        for (Enumeration e = addedMaps.elements(); e.hasMoreElements(); )
            new ReposAssociatedMaps((MapsAssociated) e.nextElement()).write(con);
        // The pending lists are cleared only after every map was written. If a write throws, they
        // are kept for the next write.
        deletedMaps.removeAllElements();
        addedMaps.removeAllElements();
        if (isNewObject)
            writeAllProperties(con);
        else
            updateAllProperties(con);
        // From now on a write deletes the stored row before inserting.
        isNewObject = false;
    }

    /**
     * Deletes the port of a template with its verbs, properties and maps.
     */
    public void delete(PersistentSession con) throws RepositoryException {
        _delete(con);
        ReposVerb.deleteFor(con, joinKey(key));
    }

    /**
     * Deletes the port of a collaboration with its properties and maps; its verbs belong to the
     * template.
     */
    public void _delete(PersistentSession con) throws RepositoryException {
        deleteAllProperties(con);
        ReposTable.run(con, "delete from " + MAPS_TABLE + " where ownerName = ? and associatedOwnerName = ?",
                ReposTable.params(key, getEntityName()), MAPS_TABLE);
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where ownerName = ? and portName = ?",
                ReposTable.params(key, getEntityName()), MY_TABLE_NAME);
    }

    /**
     * Returns the maps associated with this port.
     */
    public MapsAssociated[] getMaps() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            // Only stored maps are read. Maps added or removed since the last write are not
            // reflected.
            Vector rows = ReposTable.rows(con, "select ownerName, ownerType, associatedOwnerName, mapName, mapType, mapDirection from "
                    + MAPS_TABLE + " where ownerName = ? and associatedOwnerName = ?", ReposTable.params(key, getEntityName()), MAPS_TABLE);
            MapsAssociated[] maps = new MapsAssociated[rows.size()];
            for (int i = 0; i < maps.length; i++)
                maps[i] = new ReposAssociatedMaps(new CxVector((Vector) rows.elementAt(i))).getAttributes();
            return maps;
        } finally {
            con.release();
        }
    }

    /**
     * Associates maps with this port; they are stored with the port.
     */
    public void addMaps(MapsAssociated[] maps) throws RepositoryException {
        // Nothing is written here; the maps are kept until the next write(con).
        for (int i = 0; i < maps.length; i++)
            addedMaps.addElement(maps[i]);
    }

    /**
     * Removes maps from this port; they are removed from the repository with the next write.
     */
    public void deleteMaps(MapsAssociated[] maps) throws RepositoryException {
        for (int i = 0; i < maps.length; i++)
            deletedMaps.addElement(maps[i]);
    }

    public void deleteAllMaps() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            // Deletes at once, unlike deleteMaps. Maps still pending from addMaps are written by
            // the next write.
            ReposTable.run(con, "delete from " + MAPS_TABLE + " where ownerName = ? and associatedOwnerName = ?",
                    ReposTable.params(key, getEntityName()), MAPS_TABLE);
        } finally {
            con.release();
        }
    }

    /**
     * Returns the names of the collaborations that have a port bound to the given connector.
     */
    public Enumeration getCollaborationNamesForBinder(String binder) throws RepositoryException {
        Vector names = new Vector();
        PersistentSession con = getConnection();
        try {
            Vector rows = ReposTable.rows(con, "select distinct ownerName from " + MY_TABLE_NAME + " where connectorName = ?",
                    ReposTable.params(binder), MY_TABLE_NAME);
            for (Enumeration e = rows.elements(); e.hasMoreElements(); )
                names.addElement(ReposTable.str(e.nextElement(), 0));
        } finally {
            con.release();
        }
        return names.elements();
    }

    /**
     * Returns, as CollabAndTriggerDef, every subscription of a collaboration port bound to a
     * connector: one for each verb of the port that subscribes to events.
     */
    public CxVector loadAllSubscriptions() throws RepositoryException {
        CxVector subscriptions = new CxVector();
        PersistentSession con = getConnection();
        try {
            Vector rows = ReposTable.rows(con, "select " + COLUMNS + " from " + MY_TABLE_NAME
                    + " where connectorName is not null and ownerName <> templateName", null, MY_TABLE_NAME);
            for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
                ReposBusinessObjectReference ref = fromRow(e.nextElement(), msgPrefix);
                // The query drops null connectors but not empty names, which updateAllConnectors
                // also treats as unbound.
                if (ref.connectorName.length() == 0)
                    continue;
                // Each port's verbs are read from its template over the same connection.
                for (Enumeration v = ref.verbs(con).elements(); v.hasMoreElements(); ) {
                    ReposVerb verb = (ReposVerb) v.nextElement();
                    if (verb.getSubscribesEvents())
                        subscriptions.addElement(new CollabAndTriggerDef(ref.connectorName, ref.connectorName,
                                ref.busObjType, verb.getEntityName(), 4));
                }
            }
        } finally {
            con.release();
        }
        return subscriptions;
    }

    public ReposVerb createVerb(String verbName) {
        // The verb is made under this port's key but not added; pass it to addVerb.
        return new ReposVerb(joinKey(key), verbName, msgPrefix);
    }

    /**
     * Adds a verb to the port; the port may not have a verb of that name yet.
     */
    public void addVerb(ReposVerb verb) throws RepositoryException {
        // verbs() forces a stored port's verbs to be read first. A name already in the repository
        // is therefore caught as a duplicate.
        if (verbs().containsKey(verb.getEntityName()))
            throw new RepositoryException(msg.generateMsg(2108, 6, "", "port", getEntityName(), "verb", verb.getEntityName()));
        // Kept in memory only; write(con, true) stores it.
        verbs.put(verb.getEntityName(), verb);
    }

    public ReposVerb getVerb(String verbName) throws RepositoryException {
        ReposVerb verb = (ReposVerb) verbs().get(verbName);
        if (verb == null)
            throw new ReposEntityNotFoundException(msg.generateMsg(2101, 6, "", "verb", verbName, "port", getEntityName()));
        return verb;
    }

    public void deleteVerb(String verbName) throws RepositoryException {
        // Throws ReposEntityNotFoundException for an unknown verb before anything is removed. The
        // removal is stored by the next write with verbs.
        getVerb(verbName);
        verbs.remove(verbName);
    }

    public Enumeration getAllVerbs() throws RepositoryException {
        return verbs().elements();
    }

    /**
     * The verbs now belong to the port under the given owner.
     */
    public void transferVerbOwnership(String newOwner) {
        // Remembered so that verbs read later get the same key. Before that read the table is
        // empty and the loop re-keys nothing.
        verbOwner = newOwner;
        for (Enumeration e = verbs.elements(); e.hasMoreElements(); )
            ((ReposVerb) e.nextElement()).setJoinKey(newOwner + ":" + getEntityName());
    }

    /**
     * Binds the port to the given connector.
     */
    public void updateAllConnectors(String connectorName) {
        this.connectorName = connectorName;
        // A null or empty name leaves the port unconfigured.
        isConfigured = connectorName != null && connectorName.length() > 0;
    }

    public port toXmlObject() {
        port xml = new port();
        xml.name.setValue(getEntityName());
        xml.connectorName.setValue(connectorName);
        xml.busObjType.setValue(busObjType);
        xml.isRequired.setValue(ReposTable.bool(isRequired));
        xml.isConfigured.setValue(ReposTable.bool(isConfigured));
        xml.bindingRule.setValue(bindingRule);
        xml.remotePort.setValue(remotePortName);
        return xml;
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getBusObjName() { return getEntityName(); }
    public void setBusObjName(String name) { setEntityName(name); }
    public String getBusObjType() { return busObjType; }
    public void setBusObjType(String busObjType) { this.busObjType = busObjType; }
    public String getConnectorName() { return connectorName; }
    public void setConnectorName(String connectorName) { this.connectorName = connectorName; }
    public String getBindingRule() { return bindingRule; }
    public void setBindingRule(String bindingRule) { this.bindingRule = bindingRule; }
    public String getRemotePortName() { return remotePortName; }
    public void setRemotePortName(String remotePortName) { this.remotePortName = remotePortName; }
    public boolean getIsRequired() { return isRequired; }
    public void setIsRequired(boolean isRequired) { this.isRequired = isRequired; }
    public boolean getIsConfigured() { return isConfigured; }
    public void setIsConfigured(boolean isConfigured) { this.isConfigured = isConfigured; }
    public void setMsgPrefix(String msgPrefix) { this.msgPrefix = msgPrefix; }
    public void setIsNewObject(boolean isNewObject) { this.isNewObject = isNewObject; }
}
