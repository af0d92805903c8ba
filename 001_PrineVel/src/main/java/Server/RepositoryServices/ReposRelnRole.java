/*
 * Stores one relationship role per row of the repository table, keyed by relationship name,
 * version and role name, and keeps its attributes in a second table through ReposRelnRoleBOAttr. A
 * role is built from its XML element by the third constructor or from stored rows by retrieve,
 * saved by write, and turned back into XML by toXml. For deployment, createRuntimeTables and
 * registerRuntimeAccessors each first call initializeAndSetDefaultsPriorToWrite, so both work on
 * the same table and column names. The run-time DBMS must be set with setRuntimeDBMS beforehand,
 * and ownerVersion must be non-null before write or delete.
 */
package Server.RepositoryServices;

import PrineVel.CxVersion;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import com.ibm.btools.entity.Relationship.role;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A role of a relationship definition: the business object (or simple value) that takes part
 * in the relationship in this role, its key attributes, and the run-time table that holds the
 * participants. A participant row holds the instance id of the relationship, a status (0 active,
 * 1 deactivated), the key of the participant, its data and the time of its last change in
 * milliseconds. The run time reaches the table through plain SQL accessors, and numbers new
 * instances with the id generator of the relationship. A role managed
 * by the server ("Generic") stands for the generic id of an identity relationship and has no table.
 */
public class ReposRelnRole extends RepositoryEntity
{
    /**
     * Holds one row per role; the attributes of a role are stored by ReposRelnRoleBOAttr in a
     * table of their own.
     */
    static final String MY_TABLE_NAME = "CxReposRelnRoles";
    /**
     * The order of these names fixes the indexes that retrieve reads (2 roleName through 10
     * statusColumn) and the order of the eleven placeholders in write, so changing it means
     * changing both.
     */
    private static final String COLUMNS = "relName, relVersion, roleName, busObjName, busObjVersion, isCwManaged, isSimpleBO, "
            + "tableOwner, tableName, instIdColumn, statusColumn";

    /** the accessors of the run-time table */
    public static final String INSERT = "Insert", BY_INSTANCE = "ByInstance", BY_KEY = "ByKey", ALL = "All",
            SET_STATUS = "SetStatus", SET_STATUS_INSTANCE = "SetStatusInstance", DELETE = "Delete",
            DELETE_INSTANCE = "DeleteInstance";

    /**
     * ownerName, ownerVersion and the role's entity name together form the key of the rows that
     * write, delete and ReposRelnRoleBOAttr use.
     */
    private String ownerName;
    private CxVersion ownerVersion;
    private String busObjDefName;
    private String busObjVersion;
    private boolean isCwManaged;
    private boolean isSimpleBO;
    /**
     * Starts empty, so the full run-time table name is the bare table name unless the XML or
     * setRunTimeTable gives an owner; a null owner is treated like an empty one.
     */
    private String tableOwner = "";
    private String tableName;
    private String instIdColumn;
    private String statusColumn;
    /**
     * Stays 0 unless setRuntimeDBMS is called, and it picks both the character column type and the
     * procedure name.
     */
    private int runtimeDBMS;
    private String logicalDeleteSeqName;
    /**
     * Kept in document or row order; that position is the number used for default column names
     * such as ATTR2.
     */
    private Vector boAttrs = new Vector();
    /**
     * Set to false once the role has been written or read back from the repository.
     */
    private boolean isNewObject = true;

    public ReposRelnRole() {
        setReposObjType(REPOS_RELATIONSHIP_ROLE);
        myTableName = MY_TABLE_NAME;
    }

    /**
     * msgPrefix starts every validation message of the role.
     */
    public ReposRelnRole(String name, String ownerName, CxVersion ownerVersion, String msgPrefix) {
        this();
        setEntityName(name);
        this.ownerName = ownerName;
        this.ownerVersion = ownerVersion;
        this.msgPrefix = msgPrefix;
    }

    /**
     * A role read from the role element of a relationship document.
     */
    public ReposRelnRole(role xml, String ownerName, CxVersion ownerVersion) throws RepositoryException {
        // The name is null at first and is set from the element's name attribute below.
        this(null, ownerName, ownerVersion, "Relationship definition \"" + ownerName + "\"");
        try {
            // The role object is written out as text and parsed again with DOM, so that its
            // attributes can be read by name.
            StringWriter text = new StringWriter();
            new XmlSerializer().serialize(xml, text);
            Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(text.toString().getBytes("UTF-8"))).getDocumentElement();
            // DOM returns "" for an attribute that is absent, so missing values become empty
            // strings rather than null; the defaults step later fills empty names.
            setEntityName(e.getAttribute("name"));
            busObjDefName = e.getAttribute("busObjName");
            busObjVersion = e.getAttribute("busObjVersion");
            // Only the exact text "true" sets a flag; any other value, including an absent one,
            // leaves it false.
            isCwManaged = "true".equals(e.getAttribute("isCwManaged"));
            isSimpleBO = "true".equals(e.getAttribute("isSimpleBO"));
            tableOwner = e.getAttribute("tableOwner");
            tableName = e.getAttribute("tableName");
            instIdColumn = e.getAttribute("instIdColumn");
            statusColumn = e.getAttribute("statusColumn");
            // getElementsByTagName searches every descendant of the role, not only its direct
            // children.
            NodeList attrs = e.getElementsByTagName("roleBOAttr");
            for (int i = 0; i < attrs.getLength(); i++) {
                Element a = (Element) attrs.item(i);
                // An empty length becomes 0, while a non-numeric one throws NumberFormatException,
                // which the catch below reports.
                String length = a.getAttribute("length");
                boAttrs.addElement(new ReposRelnRoleBOAttr(a.getAttribute("name"), "true".equals(a.getAttribute("isKey")),
                        a.getAttribute("column"), a.getAttribute("dataType"), length.length() == 0 ? 0 : Integer.parseInt(length)));
            }
        } catch (Exception ex) {
            // Any failure in serializing, parsing or reading a number is reported with message
            // 2001, naming the owner and the cause.
            throw new RepositoryException(msg.generateMsg(2001, 8, "relationship role of " + ownerName + ": " + ex));
        }
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "relName");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        // Booleans are stored as text, and six characters hold "false"; the last argument names
        // the columns that retrieve selects by.
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "relName VARCHAR(80) not null, relVersion VARCHAR(30) not null, roleName VARCHAR(80) not null, "
                + "busObjName VARCHAR(80), busObjVersion VARCHAR(30), isCwManaged VARCHAR(6), isSimpleBO VARCHAR(6), "
                + "tableOwner VARCHAR(80), tableName VARCHAR(80), instIdColumn VARCHAR(80), statusColumn VARCHAR(80)",
                "relName, relVersion");
    }

    /**
     * Clears the roles of every relationship; the attribute rows are cleared by
     * ReposRelnRoleBOAttr.deleteAll.
     */
    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    // ---- repository rows

    /**
     * Returns the roles of a relationship definition, with their attributes.
     */
    public Vector retrieve(PersistentSession con, String relName, String relVersion) throws RepositoryException {
        // Builds new role objects rather than filling this one; only msgPrefix is taken from this
        // instance.
        Vector roles = new Vector();
        Vector rows = ReposTable.rows(con, "select " + COLUMNS + " from " + MY_TABLE_NAME + " where relName = ? and relVersion = ?",
                ReposTable.params(relName, relVersion), MY_TABLE_NAME);
        for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
            Object row = e.nextElement();
            // Index 2 is roleName, as ordered in COLUMNS.
            ReposRelnRole r = new ReposRelnRole(ReposTable.str(row, 2), relName, null, msgPrefix);
            try {
                // A version text that does not parse falls back to 0.0.0, so a retrieved role
                // always has a non-null ownerVersion for later write or delete.
                r.ownerVersion = new CxVersion(relVersion);
            } catch (PrineVel.Exceptions.CxVersionFormatException ex) {
                r.ownerVersion = new CxVersion(0, 0, 0);
            }
            r.busObjDefName = ReposTable.str(row, 3);
            r.busObjVersion = ReposTable.str(row, 4);
            r.isCwManaged = ReposTable.bool(row, 5);
            r.isSimpleBO = ReposTable.bool(row, 6);
            r.tableOwner = ReposTable.str(row, 7);
            r.tableName = ReposTable.str(row, 8);
            r.instIdColumn = ReposTable.str(row, 9);
            r.statusColumn = ReposTable.str(row, 10);
            // One extra query per role loads its attributes.
            r.boAttrs = ReposRelnRoleBOAttr.loadFor(con, relName, relVersion, r.getEntityName());
            r.isNewObject = false;
            roles.addElement(r);
        }
        return roles;
    }

    public void write(PersistentSession con) throws RepositoryException {
        // Deleting the old role row and its attribute rows first turns a second write into a
        // replacement instead of a duplicate.
        delete(con);
        ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (" + COLUMNS + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                ReposTable.params(ownerName, ownerVersion.toString(), getEntityName(), busObjDefName, busObjVersion,
                        ReposTable.bool(isCwManaged), ReposTable.bool(isSimpleBO), tableOwner, tableName, instIdColumn,
                        statusColumn), MY_TABLE_NAME);
        // Every attribute is stored under the same relationship, version and role key as the role
        // row.
        for (Enumeration e = boAttrs.elements(); e.hasMoreElements(); )
            ((ReposRelnRoleBOAttr) e.nextElement()).write(con, ownerName, ownerVersion.toString(), getEntityName());
        isNewObject = false;
    }

    public void delete(PersistentSession con) throws RepositoryException {
        // Attribute rows are removed before the role row, under the same three-part key.
        ReposRelnRoleBOAttr.deleteFor(con, ownerName, ownerVersion.toString(), getEntityName());
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where relName = ? and relVersion = ? and roleName = ?",
                ReposTable.params(ownerName, ownerVersion.toString(), getEntityName()), MY_TABLE_NAME);
    }

    /**
     * Returns the names of the business objects that the roles of a relationship take.
     */
    public Enumeration retrieveBusObjForOwner(String relName) throws RepositoryException {
        Vector names = new Vector();
        // This method takes its own connection and releases it in the finally block, even when the
        // query fails.
        PersistentSession con = getConnection();
        try {
            // Only relName is matched, so business objects of every version of the relationship
            // are included, each name once.
            Vector rows = ReposTable.rows(con, "select distinct busObjName from " + MY_TABLE_NAME + " where relName = ?",
                    ReposTable.params(relName), MY_TABLE_NAME);
            for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
                String name = ReposTable.str(e.nextElement(), 0);
                // Roles that have no business object, such as those the server manages, give empty
                // or null names, and these are skipped.
                if (name != null && name.length() > 0)
                    names.addElement(name);
            }
        } finally {
            con.release();
        }
        return names.elements();
    }

    public role toXml() {
        // The attribute names written here are the ones the XML constructor reads, so a role
        // passed through toXml and back keeps its values; null fields come out as "".
        StringBuffer x = new StringBuffer("<role name=\"").append(esc(getEntityName()))
            .append("\" busObjName=\"").append(esc(busObjDefName)).append("\" busObjVersion=\"").append(esc(busObjVersion))
            .append("\" isCwManaged=\"").append(isCwManaged).append("\" isSimpleBO=\"").append(isSimpleBO)
            .append("\" tableOwner=\"").append(esc(tableOwner)).append("\" tableName=\"").append(esc(tableName))
            .append("\" instIdColumn=\"").append(esc(instIdColumn)).append("\" statusColumn=\"").append(esc(statusColumn)).append("\">");
        for (Enumeration e = boAttrs.elements(); e.hasMoreElements(); ) {
            ReposRelnRoleBOAttr a = (ReposRelnRoleBOAttr) e.nextElement();
            x.append("<roleBOAttr name=\"").append(esc(a.getEntityName())).append("\" isKey=\"").append(a.getIsKey())
             .append("\" column=\"").append(esc(a.getColumnName())).append("\" dataType=\"").append(esc(a.getDataType()))
             .append("\" length=\"").append(a.getLength()).append("\"/>");
        }
        x.append("</role>");
        role xml = new role();
        // The text is deserialized into a new role object, reversing the serialize step in the
        // constructor.
        new XmlSerializer().deserialize(new ByteArrayInputStream(x.toString().getBytes(StandardCharsets.UTF_8)), xml);
        return xml;
    }

    private static String esc(String s) {
        // The ampersand is replaced first so that the entities added by the later replacements are
        // not escaped twice; for example a<"b" becomes a&lt;&quot;b&quot;.
        return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;");
    }

    // ---- run-time schema

    /**
     * Fills in the names of the run-time table and its columns that the definition left empty.
     */
    public void initializeAndSetDefaultsPriorToWrite(PersistentSession con) {
        if (tableName == null || tableName.length() == 0)
            tableName = (ownerName + "_" + getEntityName() + "_T").replaceAll("[^A-Za-z0-9_]", "_");
        if (instIdColumn == null || instIdColumn.length() == 0)
            instIdColumn = "INSTANCEID";
        if (statusColumn == null || statusColumn.length() == 0)
            statusColumn = "STATUS";
        // i counts every attribute, not only those without a column, so the third attribute gets
        // ATTR2 even if the first two have columns.
        int i = 0;
        for (Enumeration e = boAttrs.elements(); e.hasMoreElements(); i++) {
            ReposRelnRoleBOAttr a = (ReposRelnRoleBOAttr) e.nextElement();
            if (a.getColumnName() == null || a.getColumnName().length() == 0)
                a.setColumnName("ATTR" + i);
        }
    }

    /**
     * A role needs a name, and unless the server manages it, a business object or simple type
     * with at least one key attribute.
     */
    public void validateSchemaInfo() throws RepositoryException {
        if (getEntityName() == null || getEntityName().length() == 0)
            throw new RepositoryException(msg.generateMsg(2193, 6, msgPrefix, "Role name"));
        // A role managed by the server needs only a name.
        if (isCwManaged)
            return;
        if (busObjDefName == null || busObjDefName.length() == 0)
            throw new RepositoryException(msg.generateMsg(2193, 6, msgPrefix, "Business object of role " + getEntityName()));
        // A simple value needs no key attribute, so only a business object role is checked for at
        // least one key.
        if (!isSimpleBO) {
            for (Enumeration e = boAttrs.elements(); e.hasMoreElements(); )
                if (((ReposRelnRoleBOAttr) e.nextElement()).getIsKey())
                    return;
            throw new RepositoryException(msg.generateMsg(2193, 6, msgPrefix, "Key attributes of role " + getEntityName()));
        }
    }

    /**
     * Creates the table that holds the participants of this role.
     */
    public void createRuntimeTables(PersistentSession con, String relationshipType) throws RepositoryException {
        // A role managed by the server has no participant table.
        if (isCwManaged)
            return;
        // Defaults are filled first so that the existence check below uses the final table name.
        initializeAndSetDefaultsPriorToWrite(con);
        try {
            // An empty owner is passed as null; an existing table is left unchanged and no indexes
            // are added.
            if (con.existsTable(tableOwner == null || tableOwner.length() == 0 ? null : tableOwner, tableName))
                return;
        } catch (PersistentSessionException e) {
            throw new RepositoryException(e.getExceptionObject());
        }
        // Uses nvarchar on SQL Server and SQL Anywhere and varchar on any other DBMS, so
        // setRuntimeDBMS must have been called before this.
        String character = runtimeDBMS == REPOS_DB_SQL_SERVER || runtimeDBMS == REPOS_DB_SQL_ANYWHERE ? "nvarchar" : "varchar";
        ReposTable.run(con, "create table " + getFullyFormedRunTimeTableName() + " (" + instIdColumn + " integer not null, "
                + statusColumn + " integer not null, KEYSTR " + character + "(255) not null, DATA " + character + "(2000), "
                + "CHANGED " + character + "(30))",
                null, tableName);
        // The index names are built from the table name alone, without its owner.
        ReposTable.run(con, "create index " + tableName + "_K on " + getFullyFormedRunTimeTableName() + " (KEYSTR)", null, tableName);
        ReposTable.run(con, "create index " + tableName + "_I on " + getFullyFormedRunTimeTableName() + " (" + instIdColumn + ")",
                null, tableName);
    }

    /**
     * The run time of a role uses SQL accessors and the id generator of the relationship, which
     * the definition creates. This makes sure that
     * the participant table the accessors work on exists.
     */
    public void createRuntimeStoredProcedures(PersistentSession con, String relationshipType, String relName, String seqName)
            throws RepositoryException {
        createRuntimeTables(con, relationshipType);
    }

    public String accessorName(String operation) {
        // Including the full table name keeps the accessors of different roles apart on one
        // session; for example "DBO.R_T Insert".
        return getFullyFormedRunTimeTableName() + " " + operation;
    }

    /**
     * Registers the SQL accessors of the participant table on the session; accessors registered
     * before the relationship was last started are registered again.
     */
    public void registerRuntimeAccessors(PersistentSession con, Date lastStartDate) throws RepositoryException {
        if (isCwManaged)
            return;
        // Fills defaults so that these statements name the same table and columns that
        // createRuntimeTables created.
        initializeAndSetDefaultsPriorToWrite(con);
        String t = getFullyFormedRunTimeTableName();
        String cols = "select " + instIdColumn + ", " + statusColumn + ", KEYSTR, DATA, CHANGED from " + t;
        // The status value is a parameter of each lookup, so one statement serves both active and
        // deactivated participants.
        String[][] accessors = {
            { INSERT, "insert into " + t + " (" + instIdColumn + ", " + statusColumn + ", KEYSTR, DATA, CHANGED) values (?, ?, ?, ?, ?)" },
            { BY_INSTANCE, cols + " where " + instIdColumn + " = ? and " + statusColumn + " = ?" },
            { BY_KEY, cols + " where KEYSTR = ? and " + statusColumn + " = ?" },
            { ALL, cols + " where " + statusColumn + " = ?" },
            { SET_STATUS, "update " + t + " set " + statusColumn + " = ?, CHANGED = ? where KEYSTR = ? and " + statusColumn + " = ?" },
            { SET_STATUS_INSTANCE, "update " + t + " set " + statusColumn + " = ?, CHANGED = ? where KEYSTR = ? and "
                    + instIdColumn + " = ?" },
            { DELETE, "delete from " + t + " where KEYSTR = ? and " + instIdColumn + " = ?" },
            { DELETE_INSTANCE, "delete from " + t + " where " + instIdColumn + " = ?" }
        };
        try {
            for (int i = 0; i < accessors.length; i++) {
                String name = accessorName(accessors[i][0]);
                // Only when a start date is given and the accessor already exists is its
                // registration date checked; it is stale if it is older than that start date.
                boolean stale = lastStartDate != null && con.isAccessorRegistered(name)
                        && con.getAccessorRegistrationDate(name).before(lastStartDate);
                try {
                    // The stale flag and the current time go to registerAccessor with each
                    // statement.
                    con.registerAccessor(name, accessors[i][1], stale, new Date());
                } catch (DuplicateAccessorException e) {
                    // already registered and current
                }
            }
        } catch (PersistentSessionException e) {
            // Session errors while checking or registering are rethrown as RepositoryException.
            throw new RepositoryException(e.getExceptionObject());
        }
    }

    public String getFullyFormedRunTimeTableName() {
        // For example owner "DBO" and table "R_T" give "DBO.R_T".
        return tableOwner == null || tableOwner.length() == 0 ? tableName : tableOwner + "." + tableName;
    }

    public String getRunTimeTableOwner() { return tableOwner; }

    /**
     * The procedure that the run time of the role calls: the id generator of its relationship,
     * which numbers the instances that its participants join. It is named as the definition names
     * it (the sequence of the relationship on ORACLE and DB2, else the shared sequence table, and
     * "_SP") and is looked for in the owner of the role's table.
     */
    public String getFullyFormedRunTimeSprocName() {
        // Only ORACLE and DB2 get a name built from the relationship, with the dots of its version
        // replaced by underscores (1.2.0 becomes 1_2_0).
        return (runtimeDBMS == REPOS_DB_ORACLE || runtimeDBMS == REPOS_DB_DB2
                ? ownerName + "_" + ownerVersion.toString().replace('.', '_') : "CxReposSequence") + "_SP";
    }

    public String getRunTimeSprocOwner() { return tableOwner; }

    /**
     * "Generic" for a role managed by the server, "Simple" for a simple value, otherwise
     * "BusinessObject".
     */
    public String getRoleType() {
        // A server-managed role counts as Generic even if isSimpleBO is also set.
        return isCwManaged ? "Generic" : isSimpleBO ? "Simple" : "BusinessObject";
    }

    /**
     * True when a key attribute lies in a contained business object ("Child.Attr").
     */
    public boolean hasSubObjectAttrsAsKeys() {
        for (Enumeration e = boAttrs.elements(); e.hasMoreElements(); ) {
            ReposRelnRoleBOAttr a = (ReposRelnRoleBOAttr) e.nextElement();
            // Only key attributes count, and any dot in the attribute path marks a contained
            // object.
            if (a.getIsKey() && a.getEntityName().indexOf('.') >= 0)
                return true;
        }
        return false;
    }

    public Enumeration getAllRoleBOAttrs() { return boAttrs.elements(); }
    public void addRoleBOAttr(ReposRelnRoleBOAttr attr) { boAttrs.addElement(attr); }
    public String getOwnerName() { return ownerName; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public String getBusObjDefName() { return busObjDefName; }
    public void setBusObjDefName(String name) { this.busObjDefName = name; }
    public String getBusObjVersion() { return busObjVersion; }
    public void setBusObjVersion(String version) { this.busObjVersion = version; }
    public boolean getIsCwManaged() { return isCwManaged; }
    public void setIsCwManaged(boolean b) { this.isCwManaged = b; }
    public boolean getIsSimpleBO() { return isSimpleBO; }
    public void setIsSimpleBO(boolean b) { this.isSimpleBO = b; }
    public String getRunTimeTableName() { return tableName; }
    /**
     * A null or empty owner means the bare table name is used.
     */
    public void setRunTimeTable(String owner, String name) { this.tableOwner = owner; this.tableName = name; }
    public String getInstIdColumn() { return instIdColumn; }
    public String getStatusColumn() { return statusColumn; }
    public void setColumns(String instIdColumn, String statusColumn) { this.instIdColumn = instIdColumn; this.statusColumn = statusColumn; }
    /**
     * Must be called before createRuntimeTables or getFullyFormedRunTimeSprocName, since both read
     * this value.
     */
    public void setRuntimeDBMS(int dbms) { this.runtimeDBMS = dbms; }
    public void setLogicalDeleteSeqName(String name) { this.logicalDeleteSeqName = name; }
    public void setIsNewObject(boolean isNewObject) { this.isNewObject = isNewObject; }
}
