/*
 * Stores and loads a map's run-time description in one table, keyed by name and version, together
 * with its properties and its methods. A ReposDLM is built empty or by retrieve, filled through
 * setters and addDLMMethod, and saved with write. write inserts the first time and updates after
 * that, as the isNewObject flag decides. Each save deletes the map's method rows and writes the
 * in-memory method list again through ReposDLMMethod. Method models come from the map document
 * through createEmptyModelDLMMethod, or, for preXML maps, are built from the stored method rows.
 */
package Server.RepositoryServices;

import Model.ModelDLMMethod;

import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The run-time description of a map: the class that implements it, its class path, whether it is
 * compiled or frozen, its trace level, its properties and its methods.
 */
public class ReposDLM extends ReposEntityWithProperties implements RunTimeMetaData
{
    /**
     * Name of the table for the map rows; schema creation, every query and the inherited table
     * name all use it.
     */
    private static final String MY_TABLE_NAME = "CxReposDLMs";
    /**
     * Column order used by the select and the insert; retrieve reads fields by these positions (0
     * = name ... 11 = parentVersion), so any change here must be matched there and in the insert
     * values.
     */
    private static final String COLUMNS = "name, version, description, ownerType, isFrozen, isCompiled, classPath, "
            + "creationDate, lastModified, traceLevel, parentName, parentVersion";

    private String description;
    private int ownerType = OWNER_TYPE_MAP;
    private boolean isFrozen;
    private boolean isCompiled;
    private String classPath;
    private String creationDate;
    private String lastModified;
    private int traceLevel;
    private String parentName;
    private CxVersion parentVersion;
    /**
     * Methods in insertion order; addDLMMethod keeps at most one per name, and writeMethods saves
     * exactly this list.
     */
    private Vector methods = new Vector();
    /**
     * True until the object has been inserted or read from the table; write uses it to choose
     * insert or update.
     */
    private boolean isNewObject = true;

    public ReposDLM() {
        // Uses "DLM" as the message prefix.
        this("DLM");
    }

    public ReposDLM(String msgPrefix) {
        setReposObjType(REPOS_DLM);
        this.msgPrefix = msgPrefix;
        myTableName = MY_TABLE_NAME;
        // Starts an empty property table so loadProperties and the property writes have a map to
        // work on.
        properties = new java.util.Hashtable();
    }

    public ReposDLM(String name, String version, String msgPrefix) throws RepositoryException {
        this(msgPrefix);
        setEntityName(name);
        setEntityVersion(version(version));
    }

    /**
     * Parses version text and turns a format error into a RepositoryException whose message
     * carries the bad text, so callers only deal with repository errors.
     */
    private static CxVersion version(String version) throws RepositoryException {
        try {
            return new CxVersion(version);
        } catch (CxVersionFormatException e) {
            throw new RepositoryException(CxContext.msgs.generateMsg(2001, 8, version));
        }
    }

    /**
     * Gives the run-time description the name and version of the map it belongs to.
     */
    public void setupDLM(String name, String version) throws RepositoryException {
        setEntityName(name);
        setEntityVersion(version(version));
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "name");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "name VARCHAR(80) not null, version VARCHAR(30) not null, description VARCHAR(255), ownerType integer, "
                + "isFrozen VARCHAR(6), isCompiled VARCHAR(6), classPath VARCHAR(1024), creationDate VARCHAR(80), "
                + "lastModified VARCHAR(80), traceLevel integer, parentName VARCHAR(80), parentVersion VARCHAR(30)",
                "name, version");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    public ReposDLM retrieve(String name, String version) throws RepositoryException {
        return retrieve(name, version, false);
    }

    public ReposDLM retrieve(String name, String version, boolean preXML) throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            return retrieve(name, version, preXML, con);
        } finally {
            con.release();
        }
    }

    /**
     * Reads a map's run-time description. The methods are read from their tables only for maps
     * stored before maps had documents (preXML); the others get them from the map document.
     */
    public ReposDLM retrieve(String name, String version, boolean preXML, PersistentSession con) throws RepositoryException {
        // Fetches every stored version of the name and picks one in Java, not in SQL.
        Vector rows = ReposTable.rows(con, "select " + COLUMNS + " from " + MY_TABLE_NAME + " where name = ?",
                ReposTable.params(name), MY_TABLE_NAME);
        Object row = null;
        for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
            Object r = e.nextElement();
            // "*.*.*" (CxVersion.LATESTVERSION_STRING) asks for the highest stored version
            if (CxVersion.LATESTVERSION_STRING.equals(version)
                    ? row == null || version(ReposTable.str(r, 1)).compareTo(version(ReposTable.str(row, 1))) > 0
                    : ReposTable.str(r, 1).equals(version))
                row = r;
        }
        if (row == null)
            throw new ReposEntityNotFoundException(msg.generateMsg(2102, 6, "", "DLM", name));
        // Replaces a requested "*.*.*" with the version actually found, so the method lookup below
        // asks for a real version.
        version = ReposTable.str(row, 1);
        ReposDLM dlm = new ReposDLM(ReposTable.str(row, 0), ReposTable.str(row, 1), msgPrefix);
        dlm.description = ReposTable.str(row, 2);
        dlm.ownerType = ReposTable.num(row, 3);
        dlm.isFrozen = ReposTable.bool(row, 4);
        dlm.isCompiled = ReposTable.bool(row, 5);
        dlm.classPath = ReposTable.str(row, 6);
        dlm.creationDate = ReposTable.str(row, 7);
        dlm.lastModified = ReposTable.str(row, 8);
        dlm.traceLevel = ReposTable.num(row, 9);
        dlm.parentName = ReposTable.str(row, 10);
        String pv = ReposTable.str(row, 11);
        // A null or empty stored parent version becomes a null CxVersion instead of a parse error.
        dlm.parentVersion = pv == null || pv.length() == 0 ? null : version(pv);
        // Marks the loaded object as stored, so a later write updates rather than inserts a
        // duplicate key.
        dlm.isNewObject = false;
        dlm.loadProperties(con, msgPrefix, dlm.getEntityName());
        if (preXML)
            dlm.methods = ReposDLMMethod.retrieveForDLM(con, name, version);
        return dlm;
    }

    /**
     * Inserts the map row, then its methods, then its properties, and only then clears
     * isNewObject. If a step fails, the flag stays true and the next write inserts again.
     */
    public void write(PersistentSession con) throws RepositoryException {
        if (!isNewObject) {
            update(con);
            return;
        }
        ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (" + COLUMNS + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                ReposTable.params(getEntityName(), getEntityVersion().toString(), description, new Integer(ownerType),
                        ReposTable.bool(isFrozen), ReposTable.bool(isCompiled), classPath, creationDate, lastModified,
                        new Integer(traceLevel), parentName, parentVersion == null ? null : parentVersion.toString()),
                MY_TABLE_NAME);
        // writeMethods first deletes any method rows left for this name and version, so the insert
        // never adds to stale methods.
        writeMethods(con);
        writeAllProperties(con);
        isNewObject = false;
    }

    /**
     * The where clause uses name and version, so those two can't be changed through an update;
     * only the other columns are rewritten, after which methods and properties are written again.
     */
    public void update(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "update " + MY_TABLE_NAME + " set description = ?, ownerType = ?, isFrozen = ?, isCompiled = ?, "
                + "classPath = ?, creationDate = ?, lastModified = ?, traceLevel = ?, parentName = ?, parentVersion = ? "
                + "where name = ? and version = ?",
                ReposTable.params(description, new Integer(ownerType), ReposTable.bool(isFrozen), ReposTable.bool(isCompiled),
                        classPath, creationDate, lastModified, new Integer(traceLevel), parentName,
                        parentVersion == null ? null : parentVersion.toString(), getEntityName(), getEntityVersion().toString()),
                MY_TABLE_NAME);
        writeMethods(con);
        updateAllProperties(con);
    }

    /**
     * Replaces, never merges: all stored methods and parameters of this name and version are
     * deleted, then each method in the list is written in list order.
     */
    private void writeMethods(PersistentSession con) throws RepositoryException {
        ReposDLMMethod.deleteForDLM(con, getEntityName(), getEntityVersion().toString());
        for (Enumeration e = methods.elements(); e.hasMoreElements(); )
            ((ReposDLMMethod) e.nextElement()).write(con, getEntityName(), getEntityVersion().toString());
    }

    public void delete() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            delete(con);
        } finally {
            con.release();
        }
    }

    /**
     * Deletes the method and parameter rows and the properties before the map row, so no dependent
     * rows are left if the last step is reached.
     */
    public void delete(PersistentSession con) throws RepositoryException {
        ReposDLMMethod.deleteForDLM(con, getEntityName(), getEntityVersion().toString());
        deleteAllProperties(con);
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where name = ? and version = ?",
                ReposTable.params(getEntityName(), getEntityVersion().toString()), MY_TABLE_NAME);
    }

    /**
     * Only builds the method; it is not added to this map until addDLMMethod is called.
     */
    public ReposDLMMethod createEmptyDLMMethod(String methodName) {
        return new ReposDLMMethod(methodName);
    }

    /**
     * A method with the same name (exact, case-sensitive match) is removed first, so the new one
     * takes its place at the end of the list.
     */
    public void addDLMMethod(ReposDLMMethod method) {
        ReposDLMMethod old = findMethod(method.getEntityName());
        if (old != null)
            methods.removeElement(old);
        methods.addElement(method);
    }

    /**
     * Linear search by exact name; returns null when no method matches.
     */
    private ReposDLMMethod findMethod(String methodName) {
        for (Enumeration e = methods.elements(); e.hasMoreElements(); ) {
            ReposDLMMethod m = (ReposDLMMethod) e.nextElement();
            if (m.getEntityName().equals(methodName))
                return m;
        }
        return null;
    }

    public ReposDLMMethod getDLMMethod(String methodName) throws RepositoryException {
        ReposDLMMethod m = findMethod(methodName);
        if (m == null)
            throw new ReposEntityNotFoundException(msg.generateMsg(2102, 6, "", "DLM method", methodName));
        return m;
    }

    /**
     * The enumeration runs over the live list, so adding or removing methods while it is in use
     * changes what it yields.
     */
    public Enumeration getAllDLMMethods() {
        return methods.elements();
    }

    /**
     * Makes a method with an empty model, for the map document to fill.
     */
    public ModelDLMMethod createEmptyModelDLMMethod(String methodName) {
        // Reuses a method that already exists, so its parameters are kept; only its model is
        // replaced by a new empty one.
        ReposDLMMethod m = findMethod(methodName);
        if (m == null) {
            m = createEmptyDLMMethod(methodName);
            addDLMMethod(m);
        }
        return m.createEmptyModelDLMMethod();
    }

    /**
     * Returns the model of a method; for a map stored before maps had documents (preXML) the
     * methods are first read from their tables.
     */
    public ModelDLMMethod getModelDLMMethod(String methodName, boolean preXML) throws RepositoryException {
        // Reloads only when the method is not yet in memory. The reload replaces the whole list
        // with the stored methods, so methods added but not yet written are dropped from it.
        if (preXML && findMethod(methodName) == null) {
            PersistentSession con = getConnection();
            try {
                methods = ReposDLMMethod.retrieveForDLM(con, getEntityName(), getEntityVersion().toString());
            } finally {
                con.release();
            }
        }
        // Throws ReposEntityNotFoundException if the method is still missing after the reload.
        return getDLMMethod(methodName).getModelDLMMethod();
    }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getOwnerType() { return ownerType; }
    public void setOwnerType(int ownerType) { this.ownerType = ownerType; }
    public boolean getIsFrozen() { return isFrozen; }
    public void setIsFrozen(boolean isFrozen) { this.isFrozen = isFrozen; }
    public boolean getIsCompiled() { return isCompiled; }
    public void setIsCompiled(boolean isCompiled) { this.isCompiled = isCompiled; }
    public String getClassPath() { return classPath; }
    public void setClassPath(String classPath) { this.classPath = classPath; }
    public String getCreationDate() { return creationDate; }
    public void setCreationDate(String creationDate) { this.creationDate = creationDate; }
    public String getLastModified() { return lastModified; }
    public void setLastModified(String lastModified) { this.lastModified = lastModified; }
    public int getTraceLevel() { return traceLevel; }
    public void setTraceLevel(int traceLevel) { this.traceLevel = traceLevel; }
    public void setParentName(String parentName) { this.parentName = parentName; }
    public void setParentVersion(CxVersion parentVersion) { this.parentVersion = parentVersion; }
    public void setIsNewObject(boolean isNewObject) { this.isNewObject = isNewObject; }
}
