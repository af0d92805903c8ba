/*
 * Stores the attributes of relationship roles in their own repository table, one row per
 * attribute, keyed by relationship name, version and role name. ReposRelnRole.retrieve loads them
 * with loadFor, and ReposRelnRole.write inserts each one with write after ReposRelnRole.delete has
 * removed the old rows with deleteFor.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An attribute of the business object of a relationship role, named by its path in the object
 * (such as "Address[0].City"); key attributes identify a participant. The column says where the
 * value would be stored.
 */
public class ReposRelnRoleBOAttr extends RepositoryEntity
{
    static final String MY_TABLE_NAME = "CxReposRoleBOAttrs";
    /**
     * This order fixes the indexes read in loadFor (3 attrName through 7 length) and the eight
     * placeholders in write.
     */
    private static final String COLUMNS = "relName, relVersion, roleName, attrName, isKey, columnName, dataType, length";

    private boolean isKey;
    private String columnName;
    private String dataType;
    private int length;
    private boolean isNewObject = true;

    public ReposRelnRoleBOAttr() {
        setReposObjType(REPOS_RELATIONSHIP_ROLE_BOATTR);
        myTableName = MY_TABLE_NAME;
    }

    public ReposRelnRoleBOAttr(String attrName, boolean isKey, String columnName, String dataType, int length) {
        this();
        setEntityName(attrName);
        this.isKey = isKey;
        this.columnName = columnName;
        this.dataType = dataType;
        this.length = length;
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "relName");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        // attrName allows 255 characters, enough for paths into contained objects, and isKey is
        // stored as text like the role flags.
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "relName VARCHAR(80) not null, relVersion VARCHAR(30) not null, roleName VARCHAR(80) not null, "
                + "attrName VARCHAR(255) not null, isKey VARCHAR(6), columnName VARCHAR(80), dataType VARCHAR(30), length integer",
                "relName, relVersion");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    static Vector loadFor(PersistentSession con, String relName, String relVersion, String roleName) throws RepositoryException {
        Vector attrs = new Vector();
        // Attributes come back in the order of the rows returned, with no ordering requested.
        Vector rows = ReposTable.rows(con, "select " + COLUMNS + " from " + MY_TABLE_NAME
                + " where relName = ? and relVersion = ? and roleName = ?", ReposTable.params(relName, relVersion, roleName), MY_TABLE_NAME);
        for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
            Object row = e.nextElement();
            // Indexes 0 to 2 hold the key of the owning role and are not kept on the attribute.
            ReposRelnRoleBOAttr a = new ReposRelnRoleBOAttr(ReposTable.str(row, 3), ReposTable.bool(row, 4),
                    ReposTable.str(row, 5), ReposTable.str(row, 6), ReposTable.num(row, 7));
            a.isNewObject = false;
            attrs.addElement(a);
        }
        return attrs;
    }

    void write(PersistentSession con, String relName, String relVersion, String roleName) throws RepositoryException {
        // Only inserts, so the caller must delete the rows for this key first or the attribute is
        // stored twice.
        ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (" + COLUMNS + ") values (?, ?, ?, ?, ?, ?, ?, ?)",
                ReposTable.params(relName, relVersion, roleName, getEntityName(), ReposTable.bool(isKey), columnName, dataType,
                        new Integer(length)), MY_TABLE_NAME);
        isNewObject = false;
    }

    static void deleteFor(PersistentSession con, String relName, String relVersion, String roleName) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where relName = ? and relVersion = ? and roleName = ?",
                ReposTable.params(relName, relVersion, roleName), MY_TABLE_NAME);
    }

    public boolean getIsKey() { return isKey; }
    public String getColumnName() { return columnName; }
    /**
     * Package-private, so only code in this package, such as the defaults step of ReposRelnRole,
     * can assign a column.
     */
    void setColumnName(String columnName) { this.columnName = columnName; }
    public String getDataType() { return dataType; }
    public int getLength() { return length; }
    public void setIsNewObject(boolean isNewObject) { this.isNewObject = isNewObject; }
}
