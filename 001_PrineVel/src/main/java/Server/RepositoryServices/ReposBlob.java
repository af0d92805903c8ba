/*
 * Keeps one row per component type and id in table CxReposBlobs and moves it between the database
 * and this object. Each operation has a form that takes an open PersistentSession and a form that
 * opens a connection, calls it and releases the connection in finally. retrieve fills the fields
 * from the first matching row, write inserts a row through a registered prepared statement, and
 * update replaces the row by deleting and then writing. A data type of 0 means nothing is stored;
 * it becomes DATA_TYPE_BYTES once bytes are set or written.
 */
package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.CxSqlNull;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Vector;

/**
 * A large value stored for a component, such as the XML document of a collaboration template or
 * of a map. It is keyed by component type and id, and holds bytes, a text, a data type (0 while
 * nothing is stored) and flags for the client, such as whether the bytes are compressed.
 */
public class ReposBlob extends RepositoryEntity
{
    private static final String MY_TABLE_NAME = "CxReposBlobs";
    /**
     * This column order fixes both the row indices read in retrieve (2 data type, 3 flags, 4 text,
     * 5 content) and the parameter order of the insert.
     */
    private static final String COLUMNS = "componentType, id, dataType, clientFlags, text, content";

    /** data type of a blob that holds bytes */
    public static final int DATA_TYPE_BYTES = 1;

    private String componentType;
    private String id;
    private int dataType;
    private int clientFlags;
    private String text;
    private byte[] blob;

    /**
     * Sets the inherited table name along with the object type.
     */
    public ReposBlob() {
        setReposObjType(REPOS_BLOBS);
        myTableName = MY_TABLE_NAME;
    }

    public ReposBlob(String componentType) throws RepositoryException {
        this();
        setComponentType(componentType);
    }

    public ReposBlob(String componentType, String id) throws RepositoryException {
        // The id is stored unchecked; only the component type is validated.
        this(componentType);
        this.id = id;
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "id");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        int dbms = getConfiguredDbms();
        // Picks the binary column type by database: image for SQL Server and SQL Anywhere, a sized
        // BLOB for DB2 and a plain BLOB for any other.
        String binary = dbms == REPOS_DB_SQL_SERVER || dbms == REPOS_DB_SQL_ANYWHERE ? "image"
                : dbms == REPOS_DB_DB2 ? "BLOB(" + REPOS_DBMS_DB2_BLOB_ATTRIBUTE + ")" : "BLOB";
        ReposTable.create(con, dbms, MY_TABLE_NAME, "componentType VARCHAR(30) not null, id VARCHAR(160) not null, "
                + "dataType integer, clientFlags integer, text VARCHAR(2000), content " + binary, "componentType, id");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    public void retrieveIt() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            retrieve(con);
        } finally {
            // The connection is released even when retrieval throws.
            con.release();
        }
    }

    /**
     * Reads the blob of this type and id; when none is stored the data type stays 0.
     */
    public void retrieve(PersistentSession con) throws RepositoryException {
        Vector rows = ReposTable.rows(con, "select " + COLUMNS + " from " + MY_TABLE_NAME + " where componentType = ? and id = ?",
                ReposTable.params(componentType, id), MY_TABLE_NAME);
        // The data type is reset before the lookup, so with no matching row it reads 0 while the
        // flags, text and bytes keep their earlier values.
        dataType = 0;
        if (rows.isEmpty())
            return;
        // Only the first row is used when several match.
        Vector row = (Vector) rows.firstElement();
        dataType = ReposTable.num(row, 2);
        clientFlags = ReposTable.num(row, 3);
        text = ReposTable.str(row, 4);
        blob = bytes(row.elementAt(5));
    }

    /**
     * The driver may return the content as a java.sql.Blob or as a byte array; a null column stays
     * null. Blob positions start at 1, so getBytes(1, length) reads the whole value.
     */
    private byte[] bytes(Object content) throws RepositoryException {
        try {
            if (content instanceof java.sql.Blob)
                return ((java.sql.Blob) content).getBytes(1, (int) ((java.sql.Blob) content).length());
            return (byte[]) content;
        } catch (java.sql.SQLException e) {
            // A failed Blob read is reported as message 2113, naming the table.
            throw new RepositoryException(CxContext.msgs.generateMsg(2113, 6, MY_TABLE_NAME));
        }
    }

    public void write() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            write(con);
        } finally {
            con.release();
        }
    }

    public void write(PersistentSession con) throws RepositoryException {
        // Bytes that have no type yet are marked DATA_TYPE_BYTES before the row is built.
        if (blob != null && dataType == 0)
            dataType = DATA_TYPE_BYTES;
        // The bytes need a prepared statement: an ad hoc query takes only literal values.
        String insert = MY_TABLE_NAME + " Insert";
        try {
            // The insert statement is registered once per session under the name "CxReposBlobs
            // Insert" and reused on later writes.
            if (!con.isAccessorRegistered(insert))
                con.registerAccessor(insert, "insert into " + MY_TABLE_NAME + " (" + COLUMNS + ") values (?, ?, ?, ?, ?, ?)");
            // Null text and null bytes are sent as CxSqlNull values instead of Java null.
            con.doService(insert, ReposTable.params(componentType, id, new Integer(dataType), new Integer(clientFlags),
                    text == null ? new CxSqlNull(5) : (Object) text, blob == null ? new CxSqlNull(1) : (Object) blob));
        } catch (PersistentSessionException e) {
            throw new RepositoryException(CxContext.msgs.generateMsg(2117, 6, MY_TABLE_NAME, e.getMessage()));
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

    public void update(PersistentSession con) throws RepositoryException {
        // Replaces the row: the delete removes any row with this type and id, then write inserts
        // the current fields, both on the same session.
        delete(con);
        write(con);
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
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where componentType = ? and id = ?",
                ReposTable.params(componentType, id), MY_TABLE_NAME);
    }

    /**
     * Deletes every blob of this component type.
     */
    public void deletebyType(PersistentSession con) throws RepositoryException {
        // The id is ignored, so every blob of the component type is deleted.
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where componentType = ?", ReposTable.params(componentType), MY_TABLE_NAME);
    }

    public String getComponentType() { return componentType; }

    public void setComponentType(String componentType) throws RepositoryException {
        // A null or empty type is rejected with message 2001.
        if (componentType == null || componentType.length() == 0)
            throw new RepositoryException(CxContext.msgs.generateMsg(2001, 8, "ReposBlob"));
        this.componentType = componentType;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getDataType() { return dataType; }

    public void setDataType(int dataType) throws RepositoryException {
        // Negative types are rejected; 0, meaning nothing stored, is accepted.
        if (dataType < 0)
            throw new RepositoryException(CxContext.msgs.generateMsg(2001, 8, "ReposBlob"));
        this.dataType = dataType;
    }

    public int getClientFlags() { return clientFlags; }
    public void setClientFlags(int clientFlags) { this.clientFlags = clientFlags; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public byte[] getBlob() { return blob; }

    public void setBlob(byte[] blob) {
        this.blob = blob;
        // The type is set only while it is still 0, so an explicit data type survives; with type
        // 0, even setBlob(null) sets it to DATA_TYPE_BYTES.
        if (dataType == 0)
            dataType = DATA_TYPE_BYTES;
    }
}
