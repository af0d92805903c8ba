/*
 * Reads and writes rows of the map-method parameter table. A row is keyed by map name, map version
 * and method name, which the object does not hold. The caller passes them to write, and
 * retrieveParmObjTypesForDLM queries across them by map name. An object built from a table row is
 * marked as stored, and so is one that has been written.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One parameter of a map method: its variable name, the business object type it takes, the
 * version required of that type, its position, and whether it is an input (1) or an output (2).
 */
public class ReposDLMParmReference extends RepositoryEntity
{
    static final String MY_TABLE_NAME = "CxReposDLMParmRefs";
    /**
     * The insert in write lists values in this order, and the row constructor reads its fields by
     * these positions: 3 parmName, 4 parmObjType, 5 versionReq, 6 seqNo, 7 parmUsage.
     */
    static final String COLUMNS = "dlmName, dlmVersion, methodName, parmName, parmObjType, versionReq, seqNo, parmUsage";

    private String parmObjType;
    private String versionReq;
    private int seqNo;
    private int parmUsage;
    /**
     * True until the reference is written or built from a stored row.
     */
    private boolean isNewObject = true;

    public ReposDLMParmReference() {
        setReposObjType(REPOS_DLMPARMREFS);
        myTableName = MY_TABLE_NAME;
    }

    public ReposDLMParmReference(String parmName, int seqNo, int parmUsage) {
        this();
        setEntityName(parmName);
        this.seqNo = seqNo;
        this.parmUsage = parmUsage;
    }

    /** Builds a reference from a row of the table, read from the parmName column on. */
    ReposDLMParmReference(Object row) {
        // Reads column 3 as the parameter name, 6 as its position and 7 as its usage, then 4 and 5
        // as the type and required version, keeping the order of COLUMNS.
        this(ReposTable.str(row, 3), ReposTable.num(row, 6), ReposTable.num(row, 7));
        parmObjType = ReposTable.str(row, 4);
        versionReq = ReposTable.str(row, 5);
        isNewObject = false;
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "dlmName");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "dlmName VARCHAR(80) not null, dlmVersion VARCHAR(30) not null, methodName VARCHAR(80) not null, "
                + "parmName VARCHAR(80) not null, parmObjType VARCHAR(80), versionReq VARCHAR(30), seqNo integer, parmUsage integer",
                "dlmName, dlmVersion, methodName");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    void write(PersistentSession con, String dlmName, String dlmVersion, String methodName) throws RepositoryException {
        // The values follow COLUMNS, and the caller-supplied key comes first; the two ints are
        // boxed because the parameter list holds objects.
        ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (" + COLUMNS + ") values (?, ?, ?, ?, ?, ?, ?, ?)",
                ReposTable.params(dlmName, dlmVersion, methodName, getEntityName(), parmObjType, versionReq,
                        new Integer(seqNo), new Integer(parmUsage)), MY_TABLE_NAME);
        // Set only after the insert returns, so a failed insert leaves the reference marked new.
        isNewObject = false;
    }

    /**
     * Returns the distinct business object types that the methods of the maps of the given name
     * take as parameters.
     */
    public Enumeration retrieveParmObjTypesForDLM(String dlmName) throws RepositoryException {
        Vector types = new Vector();
        PersistentSession con = getConnection();
        try {
            // The query is distinct over every version and method of the map, so a type used by
            // several parameters appears once.
            Vector rows = ReposTable.rows(con, "select distinct parmObjType from " + MY_TABLE_NAME + " where dlmName = ?",
                    ReposTable.params(dlmName), MY_TABLE_NAME);
            for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
                String type = ReposTable.str(e.nextElement(), 0);
                // Null and empty types are skipped, so a parameter whose type is unset adds
                // nothing to the result.
                if (type != null && type.length() > 0)
                    types.addElement(type);
            }
        } finally {
            // Released in finally, so the session is returned even when the query throws.
            con.release();
        }
        return types.elements();
    }

    public String getParmObjType() {
        return parmObjType;
    }

    public void setParmObjType(String parmObjType) {
        this.parmObjType = parmObjType;
    }

    public String getVersionReq() {
        return versionReq;
    }

    public void setVersionReq(String versionReq) {
        this.versionReq = versionReq;
    }

    public int getseqNo() {
        return seqNo;
    }

    public int getparmUsage() {
        return parmUsage;
    }

    public void setParmUsage(int parmUsage) {
        this.parmUsage = parmUsage;
    }

    public void setIsNewObject(boolean isNewObject) {
        this.isNewObject = isNewObject;
    }
}
