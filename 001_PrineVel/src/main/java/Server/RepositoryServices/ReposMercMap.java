/*
 * Keeps Mercator map definitions in one table, one row per map name, and keeps each map's
 * properties through the inherited property methods. A map read from a row loads its properties
 * with the same session that read the row, before that session is released. isNewObject chooses
 * between insert and update in update(con), and each path writes the properties too. Engine
 * options are attributes of one property named by OPTIONS, created the first time an option is
 * set.
 */
package Server.RepositoryServices;

import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;
import Server.MapMetaData;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Mercator map bound to a connector: it maps business objects of a source type to a
 * destination type. Only configured maps are run; a map runs on a failed consume only if it
 * says it supports that.
 */
public class ReposMercMap extends ReposEntityWithProperties implements MapMetaData
{
    private static final String MY_TABLE_NAME = "CxReposMercMaps";
    /**
     * The insert lists values in this order, and the private row constructor reads columns 0 to 7
     * by these positions.
     */
    private static final String COLUMNS = "name, version, connectorName, mapName, srcBusObj, destBusObj, isConfigured, consumeFailSupported";

    private String connectorName;
    private String mapName;
    private String srcBusObj;
    private String destBusObj;
    private boolean isConfigured;
    private boolean consumeFailSupported;
    /**
     * True for a map made by name and false for one read from a row; cleared after the first
     * insert, so later writes take the update path.
     */
    private boolean isNewObject = true;
    private static final String OPTIONS = "MercatorOptions";

    public ReposMercMap() {
        setReposObjType(REPOS_MERC_MAPINFO);
        myTableName = MY_TABLE_NAME;
        // Used in messages and passed on to the property methods, so the property and attribute
        // messages also name a Mercator map.
        msgPrefix = "Mercator map";
    }

    /**
     * A new map of the given name, which may not be empty.
     */
    public ReposMercMap(String name) throws RepositoryException {
        this();
        // A null or empty name is rejected before anything is set, with message 2193.
        if (name == null || name.length() == 0)
            throw new RepositoryException(msg.generateMsg(2193, 6, "", msgPrefix, "Map name"));
        setEntityName(name);
        mapName = name;
        // A new map starts at version 1.0.0 with an empty property table.
        setEntityVersion(new CxVersion(1, 0, 0));
        properties = new Hashtable();
    }

    private ReposMercMap(PersistentSession con, Object row) throws RepositoryException {
        this();
        setEntityName(ReposTable.str(row, 0));
        try {
            // A stored version that does not parse is read as 0.0.0, so one bad row does not stop
            // select from loading the other maps.
            setEntityVersion(new CxVersion(ReposTable.str(row, 1)));
        } catch (CxVersionFormatException e) {
            setEntityVersion(new CxVersion(0, 0, 0));
        }
        connectorName = ReposTable.str(row, 2);
        mapName = ReposTable.str(row, 3);
        srcBusObj = ReposTable.str(row, 4);
        destBusObj = ReposTable.str(row, 5);
        // The flags are stored as text in VARCHAR(6) columns, and ReposTable.bool turns them back
        // into booleans here and into text on write.
        isConfigured = ReposTable.bool(row, 6);
        consumeFailSupported = ReposTable.bool(row, 7);
        isNewObject = false;
        // Uses the session from select, which is released only after every row, with its
        // properties, has been built.
        loadProperties(con, msgPrefix, getEntityName());
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "name");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "name VARCHAR(80) not null, version VARCHAR(30), connectorName VARCHAR(80), mapName VARCHAR(80), "
                + "srcBusObj VARCHAR(80), destBusObj VARCHAR(80), isConfigured VARCHAR(6), consumeFailSupported VARCHAR(6)",
                "name");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    /**
     * where is appended straight after the table name, so it must be empty or begin with a space.
     * retrieve passes "" with null parameters to read every map.
     */
    private Vector select(String where, CxVector params) throws RepositoryException {
        Vector maps = new Vector();
        PersistentSession con = getConnection();
        try {
            Vector rows = ReposTable.rows(con, "select " + COLUMNS + " from " + MY_TABLE_NAME + where, params, MY_TABLE_NAME);
            for (Enumeration e = rows.elements(); e.hasMoreElements(); )
                maps.addElement(new ReposMercMap(con, e.nextElement()));
        } finally {
            con.release();
        }
        return maps;
    }

    public Enumeration retrieve() throws RepositoryException {
        return select("", null).elements();
    }

    public ReposMercMap retrieve(String name) throws RepositoryException {
        // No row means not found, reported as message 2102. If several rows match, the first
        // returned is used.
        Vector maps = select(" where name = ?", ReposTable.params(name));
        if (maps.isEmpty())
            throw new ReposEntityNotFoundException(msg.generateMsg(2102, 6, "", "Mercator map", name));
        return (ReposMercMap) maps.firstElement();
    }

    /**
     * Puts the maps of a connector into the table, keyed by map name.
     */
    public void loadMapsForConnector(ReposConnector connector, Hashtable maps) throws RepositoryException {
        // Maps are matched on the connector's entity name and stored under their own names, so
        // each replaces any entry of that name already in the table.
        for (Enumeration e = select(" where connectorName = ?", ReposTable.params(connector.getEntityName())).elements(); e.hasMoreElements(); ) {
            ReposMercMap map = (ReposMercMap) e.nextElement();
            maps.put(map.getEntityName(), map);
        }
    }

    /**
     * Builds every map, with its properties, only to take its name.
     */
    public CxVector getAllNames() throws RepositoryException {
        CxVector names = new CxVector();
        for (Enumeration e = retrieve(); e.hasMoreElements(); )
            names.addElement(((ReposMercMap) e.nextElement()).getEntityName());
        return names;
    }

    /**
     * Writes the map: inserted when new, otherwise updated.
     */
    public void update(PersistentSession con) throws RepositoryException {
        if (isNewObject) {
            // The row goes in before the properties; the flag is cleared only after both succeed.
            ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (" + COLUMNS + ") values (?, ?, ?, ?, ?, ?, ?, ?)",
                    ReposTable.params(getEntityName(), getEntityVersion().toString(), connectorName, mapName, srcBusObj,
                            destBusObj, ReposTable.bool(isConfigured), ReposTable.bool(consumeFailSupported)), MY_TABLE_NAME);
            writeAllProperties(con);
            isNewObject = false;
        } else {
            // The row is found by name, and the name itself is never changed by an update.
            ReposTable.run(con, "update " + MY_TABLE_NAME + " set version = ?, connectorName = ?, mapName = ?, srcBusObj = ?, "
                    + "destBusObj = ?, isConfigured = ?, consumeFailSupported = ? where name = ?",
                    ReposTable.params(getEntityVersion().toString(), connectorName, mapName, srcBusObj, destBusObj,
                            ReposTable.bool(isConfigured), ReposTable.bool(consumeFailSupported), getEntityName()), MY_TABLE_NAME);
            updateAllProperties(con);
        }
    }

    public void update() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            update(con);
        } finally {
            con.release();
        }
    }

    public void delete() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            delete(con);
        } finally {
            con.release();
        }
    }

    public void delete(PersistentSession con) throws RepositoryException {
        // Properties are removed before the map row, in the same session.
        deleteAllProperties(con);
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where name = ?", ReposTable.params(getEntityName()), MY_TABLE_NAME);
    }

    /**
     * The options of the Mercator engine for this map are kept as attributes of its
     * "MercatorOptions" property.
     */
    public String getOption(String name) {
        // Returns null in three cases: the property is missing, the attribute is missing, or the
        // lookup throws.
        ReposProperty p = (ReposProperty) properties.get(OPTIONS);
        if (p == null || !p.attributeExists(name))
            return null;
        try {
            return p.findAttribute(name).getAttributeValue();
        } catch (RepositoryException e) {
            return null;
        }
    }

    public void setOption(String name, String value) throws RepositoryException {
        ReposProperty p = (ReposProperty) properties.get(OPTIONS);
        // The property is created on the first option set; setSafeAttributeValue then adds the
        // attribute with type 0 or changes its value. Without a session, ReposProperty holds the
        // change in memory until it is written.
        if (p == null) {
            p = createEmptyProperty(OPTIONS, msgPrefix);
            addProperty(p);
        }
        p.setSafeAttributeValue(name, 0, value);
    }

    public void setSrcBusObj(String srcBusObj) { this.srcBusObj = srcBusObj; }
    public void setDestBusObj(String destBusObj) { this.destBusObj = destBusObj; }
    public void setIsConfigured(boolean isConfigured) { this.isConfigured = isConfigured; }
    public void setConsumeFailSupported(boolean b) { this.consumeFailSupported = b; }
    public void setIsNewObject(boolean isNewObject) { this.isNewObject = isNewObject; }
    public String getConnectorName() { return connectorName; }
    public void setConnectorName(String connectorName) { this.connectorName = connectorName; }
    public String getMapName() { return mapName; }
    public String getSrcBusObj() { return srcBusObj; }
    public String getDestBusObj() { return destBusObj; }
    public boolean getIsConfigured() { return isConfigured; }
    public boolean getConsumeFailSupported() { return consumeFailSupported; }
    public String getVersion() { return getEntityVersion().toString(); }

    /**
     * Such a map reads one business object and writes one; none while its name is unset.
     */
    public String[] getSrcBOs() { return srcBusObj == null ? new String[0] : new String[] { srcBusObj }; }
    /**
     * Like getSrcBOs: an array holding one name, or an empty array while the destination is unset.
     */
    public String[] getDestBOs() { return destBusObj == null ? new String[0] : new String[] { destBusObj }; }
}
