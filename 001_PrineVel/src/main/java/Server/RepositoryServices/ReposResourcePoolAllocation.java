/*
 * Maps rows of the resource pool allocation table to objects and back, and creates, reads, writes,
 * updates, deletes and migrates that table through a PersistentSession. Each instance holds one
 * row of four string columns and two integer allocation values. The constructors, mapToVector,
 * mapFromVector, the insert statements and the created table all keep the same column order. Every
 * constructor fills the SQL fields through initAccessors and initSpecialAccessors; the retrieve
 * methods build one object per row vector the session returns, and update hands off to write while
 * isNewObject is set. upgrade reads the stored table version, refuses rows whose resourceClassName
 * is longer than 450 characters, and rebuilds the table through a temporary copy before recording
 * the new version.
 */
package Server.RepositoryServices;

import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

// This class is responsible for encapsulating information about
// allocation values for resource pools.
//
// Notes on the table structure:
//      resourceName is the name of a resourcePool object.
//      ownerName is the name of the owning object.
//      ownerType is the type of the owning object.

public class ReposResourcePoolAllocation extends RepositoryEntity {
    public static final String COPYRIGHT =
            "(C) Copyright Sample Vendor 1997, 2004.";

    //tuple attribute variables
    private String resourceName;
    /**
     * With resourceName, these four string fields form the key that update and delete match on,
     * and their concatenation becomes the entity name; none of the four has a setter, so the key
     * of a loaded object stays as read.
     */
    private String ownerName;
    private String ownerType;
    private String resourceClassName;
    /**
     * Only these two values change through setters, which mark the object dirty; they are the only
     * columns updateQuery sets.
     */
    private int minAllocValue;
    private int maxAllocValue;

    //business objects should query this flag (through the
    //getIsNewObject() method) to find out whether they should
    //invoke the update or write methods when these are requested.
    private boolean isNewObject;

    /**
     * Version that createSchema inserts and upgrade records; upgrade compares the stored table
     * version against it to decide whether to migrate.
     */
    private static final String REPOSITORY_VERSION_NUMBER = "4.2.0";
    /**
     * Every statement built in this class targets this table, and the copy helper compares table
     * names against it to pick its statements.
     */
    private static final String MY_TABLE_NAME = "CxReposResourcePoolAllocation";
    private static final String MY_IDX_NAME = "ResrcePoolAllocIdx";

    // SQL to select all those rows in the repository where the size of
    // the resourceClassName column is greater than 450 bytes
    private static final String GREATER_SIZE_SQL =
            "for MS SQL select all those rows with resouceclassname greater than 450 in size";

    // SQL to select all those rows in the repository where the size of
    // the resourceClassName column is greater than 450 bytes
    private static final String GREATER_SIZE_ORA_DB2 =
            "for Oracle /DB2 select all those rows with resouceclassname greater than 450 in size";

    // This SQL is used to insert resource pool allocation related info
    // into temp table called CxPoolAlloc_Temp
    private static final String WRITE_TEMP_TABLE_REPOSRESOURCEPOOL =
            "insert into temp table of reposresourcepool";

    //  This SQL is to copy data from temp table CxPoolAlloc_Temp
    private static final String RETRIEVE_TEMP_TABLE_REPOSRESOURCEPOOL =
            "retrieve from temp table of reposresourcepool";

    //This SQL is to insert resource pool allocation related info into
    //the table CxReposResourcePoolAllocation
    private static final String WRITE_TABLE_REPOSRESOURCEPOOL =
            "insert into table of reposresourcepool";

    //variables specific to this class
    protected String greaterSizeSql;
    /**
     * SQL text for the five accessor names above, built per instance by initSpecialAccessors and
     * handed to the session by registerSpecialAccessors.
     */
    protected String greterSizeOraDb2;
    protected String writeTempTableReposResourcePool;
    protected String retrieveTempTableReposResourcePool;
    protected String writeTableReposResourcePool;


    //********************  methods for this class   *************************

    //constructor methods

    public ReposResourcePoolAllocation() {
        // Row fields stay at their Java defaults here; the SQL fields are still filled because the
        // retrieve, schema and upgrade methods read them from the instance.
        initAccessors();
        initSpecialAccessors();
    }

    public ReposResourcePoolAllocation(String msgPrefix) {
        // msgPrefix starts the error messages that write, update, delete and mapFromVector build,
        // so a handle made this way labels its failures.
        setReposObjType(26);
        this.msgPrefix = msgPrefix;
        initAccessors();
        initSpecialAccessors();
    }

    public ReposResourcePoolAllocation(ReposResourcePoolAllocation resPools) {
        // Delegating runs the field assignments and trace of the six-value constructor, including
        // the SQL field setup.
        this(resPools.resourceName, resPools.ownerName, resPools.ownerType, resPools.resourceClassName, resPools.minAllocValue, resPools.maxAllocValue);
        // The delegated constructor always sets isNewObject to true, so the source's flag is
        // copied afterwards; a copy of a stored row therefore updates instead of inserting.
        this.isNewObject = resPools.getIsNewObject();
    }

    public ReposResourcePoolAllocation(String resourceName, String ownerName, String ownerType, String resourceClassName, int minAllocValue, int maxAllocValue) {
        if (this.isTraceEnabled(5)) {
            this.printTrace("Resource Pool Allocation entry " + resourceName + "," + minAllocValue + "," + maxAllocValue + " for owner " + ownerName + ", " + ownerType + " created");
        }
        setReposObjType(26);
        this.isNewObject = true;
        // The entity name joins the four strings with no separator, e.g. "Pool1", "Conn",
        // "Connector", "Cls" gives "Pool1ConnConnectorCls".
        setEntityName(resourceName + ownerName + ownerType + resourceClassName);
        this.resourceName = resourceName;
        this.ownerName = ownerName;
        this.ownerType = ownerType;
        this.resourceClassName = resourceClassName;
        this.minAllocValue = minAllocValue;
        this.maxAllocValue = maxAllocValue;

        // Runs after the fields are set, although the SQL text does not depend on them.
        initAccessors();
        initSpecialAccessors();

    }

    /**
     * Used by the retrieve methods for each row vector; isNewObject keeps its default of false, so
     * calling update on the result issues an UPDATE, not an INSERT.
     */
    public ReposResourcePoolAllocation(CxVector resourcePoolAllocation) throws RepositoryException {
        this.setReposObjType(26);
        initAccessors();
        initSpecialAccessors();
        mapFromVector(resourcePoolAllocation);
    }

    //initialize accessors
    public final void initAccessors() {
        // All statements bind values by position, so the placeholder order here must match the
        // vectors built by update, delete, mapToVector and the retrieve methods.
        this.myTableName = MY_TABLE_NAME;

        this.RETRIEVE = "Resource Pool Allocation Retrieve";
        this.PREDICATE_RETRIEVE = "Resource Pool Alocation PredRetrieve";

        this.RETRIEVE_ACCESSOR = "select * from " + MY_TABLE_NAME;
        // The predicate uses only three of the four key columns, so one call can return several
        // rows that differ in resourceClassName.
        this.RETRIEVE_ACCESSOR_WITH_PREDICATE = RETRIEVE_ACCESSOR + " where "
                + "resourceName = ? " + "and "
                + "ownerName = ? " + "and "
                + "ownerType = ?";

        // Placeholders run min, max, then the four key columns; update builds its parameter vector
        // in exactly this order.
        this.updateQuery = "update " + MY_TABLE_NAME + " set "
                + "minAllocValue = ? , "
                + "maxAllocValue = ? "
                + " where resourceName = ? "
                + " and ownerName = ? "
                + "and ownerType = ? "
                + "and resourceClassName = ? ";

        // The insert has no column list, so its six values must follow the column order of the
        // table created in createSchema and upgrade.
        this.writeQuery = "insert into " + MY_TABLE_NAME + " values (?, ?, ?, ?, ?, ?)";

        // Deletes match all four key columns, while the predicate retrieve matches only three.
        this.deleteQuery = "delete from " + MY_TABLE_NAME + " where resourceName = ? "
                + " and ownerName = ? "
                + "and ownerType = ? "
                + "and resourceClassName = ? ";

    }

    // Special Accessors used for upgrades
    public void initSpecialAccessors() {
        // len() serves REPOS_DB_SQL_SERVER and REPOS_DB_SQL_ANYWHERE in upgrade; length() serves
        // every other configured DBMS.
        greaterSizeSql = "select * from " + MY_TABLE_NAME + " where len(resourceClassName) > 450";
        greterSizeOraDb2 = "select * from " + MY_TABLE_NAME + " where length(resourceClassName) > 450";
        writeTableReposResourcePool = "insert into " + MY_TABLE_NAME + " values (?, ?, ?, ?, ?, ?)";
        // The temporary table exists only while upgrade runs, between its create and drop
        // statements.
        writeTempTableReposResourcePool = "insert into " + "CxPoolAlloc_Temp" + " values (?, ?, ?, ?, ?, ?)";
        // Columns are listed in the order the copy helper reads by name and re-inserts by
        // position.
        retrieveTempTableReposResourcePool = "select resourceName , "
                + "ownerName ,ownerType ,"
                + "resourceClassName ,minAllocValue ,"
                + "maxAllocValue from " + "CxPoolAlloc_Temp";
    }

    /**
     * The names registered here are the ones upgrade and copyReposResourcePoolAllocationTable pass
     * to doService, so a session must have them before those methods run; any registration failure
     * is reported as message 2004 naming this class.
     */
    public void registerSpecialAccessors(PersistentSession sess) throws RepositoryException {
        try {
            sess.registerAccessor(GREATER_SIZE_SQL, greaterSizeSql);
            sess.registerAccessor(GREATER_SIZE_ORA_DB2, greterSizeOraDb2);
            sess.registerAccessor(WRITE_TEMP_TABLE_REPOSRESOURCEPOOL, writeTempTableReposResourcePool);
            sess.registerAccessor(RETRIEVE_TEMP_TABLE_REPOSRESOURCEPOOL, retrieveTempTableReposResourcePool);
            sess.registerAccessor(WRITE_TABLE_REPOSRESOURCEPOOL, writeTableReposResourcePool);
        } catch (PersistentSessionException pse) {
            CxVector args = new CxVector(2);
            args.addElement("ReposResourcePoolAllocation");
            args.addElement(pse.getMessage());
            throw new RepositoryException(msg.generateMsg(2004, 8, args));
        }
    }

    public final void createSchema(PersistentSession sess) throws RepositoryException {
        // Only REPOS_DB_SQL_SERVER gets nvarchar columns; every other DBMS, including
        // REPOS_DB_SQL_ANYWHERE, gets varchar.
        if (this.isTraceEnabled(6)) {
            this.printTrace("Creating schema for table " + MY_TABLE_NAME);
        }
        try {
            if (getConfiguredDbms() == REPOS_DB_SQL_SERVER) {
                sess.executeImmediate(
                        "create table " + MY_TABLE_NAME + " ("
                        + "resourceName nvarchar(160)not null, "
                        + "ownerName nvarchar(160) not null, "
                        + "ownerType nvarchar(80) not null, "
                        + "resourceClassName nvarchar(450) not null, "
                        + "minAllocValue integer not null, "
                        + "maxAllocValue integer not null)");
            } else {
                sess.executeImmediate(
                        "create table " + MY_TABLE_NAME + " ("
                        + "resourceName varchar(160)not null, "
                        + "ownerName varchar(160) not null, "
                        + "ownerType varchar(80) not null, "
                        + "resourceClassName varchar(450) not null, "
                        + "minAllocValue integer not null, "
                        + "maxAllocValue integer not null)");
            }

            // The version row is written only after the create succeeds, since a failing create
            // jumps to the catch; both failures become message 2006.
            insertVersion(sess, MY_TABLE_NAME, REPOSITORY_VERSION_NUMBER);
        } catch (InterchangeExceptions caught) {
            throw new RepositoryException(msg.generateMsg(2006, 8, caught.getMessage()));
        }
    }

    public void upgrade() throws RepositoryException {
        PersistentSession midasSess = null;
        ResultSet rs = null;
        // The stored version is read before any session is taken, so a missing version row fails
        // before the try block and its cleanup.
        ReposVersion thisTable = new ReposVersion().retrieve(MY_TABLE_NAME);
        CxVersion tableVersion = thisTable.getVersion();

        try {
            midasSess = getConnection();
            // Migration runs only when the stored version is below both values: e.g. 4.1.0 is
            // migrated, while 4.1.1 skips to recording the new version.
            if (tableVersion.compareTo(REPOSITORY_VERSION_NUMBER) < 0
                    && tableVersion.compareTo("4.1.1") < 0) {
                // Work is begun only if no transaction is open, so an outer transaction is joined
                // rather than restarted.
                if (midasSess.inTransaction() == false) {
                    midasSess.beginWork();
                }

                // Select the tuples, if any, with resourceClassName
                //more than 450 characters in length
                // For MS SQL
                if (getConfiguredDbms() == REPOS_DB_SQL_SERVER ||
                        getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE) {
                    midasSess.doService(GREATER_SIZE_SQL);

                } else {
                    //for Oracle
                    midasSess.doService(GREATER_SIZE_ORA_DB2);
                }

                // The result set is read from the session right after the size query, before any
                // other statement replaces it.
                rs = midasSess.getResultSet();
                int cnt = 0;
                String allResName = " ";
                while (rs.next()) {
                    // Names are collected for the error text: with rows "A" and "B", allResName
                    // grows from " " to "  A" to "  A B", and cnt ends at 2.
                    allResName = allResName + " " + rs.getString("resourceName");
                    cnt++;
                }


                // Any oversized row stops the upgrade before the table is touched, so no data is
                // copied or dropped in that case.
                if (cnt > 0) {
                    //If more than one tuple is found with
                    //resourceClassName column more than 450 bytes
                    throw new RepositoryException(msg.generateMsg(2260, 8, MY_TABLE_NAME, "following " + cnt + " tuples with resourceName" + allResName + " have resourceClassName more than 450 characters. As this is not supported in the current version, this table can't be upgraded"));
                }

                // Coming to this part of the code means that
                //no tuple has a resourceClassName longer than 450 characters

                //Create a temporary CxPoolAlloc_Temp table for copying
                //current resource pool allocation related info in main table
                //CxReposResourcePoolAllocation , to this temp table
                if (getConfiguredDbms() == REPOS_DB_SQL_SERVER) {
                    // The temporary table uses the same column types as the main table for each
                    // DBMS, so every copied value fits on the way out and back.
                    midasSess.executeImmediate("create table " + "CxPoolAlloc_Temp" + " ("
                            + "resourceName nvarchar(160)not null, "
                            + "ownerName nvarchar(160) not null, "
                            + "ownerType nvarchar(80) not null, "
                            + "resourceClassName nvarchar(450) not null, "
                            + "minAllocValue integer not null, "
                            + "maxAllocValue integer not null)");
                } else {
                    midasSess.executeImmediate("create table " + "CxPoolAlloc_Temp" + " ("
                            + "resourceName varchar(160)not null, "
                            + "ownerName varchar(160) not null, "
                            + "ownerType varchar(80) not null, "
                            + "resourceClassName varchar(450) not null, "
                            + "minAllocValue integer not null, "
                            + "maxAllocValue integer not null)");
                }

                //copy CxReposResourcePoolAllocation table to CxPoolAlloc_Temp table
                copyReposResourcePoolAllocationTable(MY_TABLE_NAME, "CxPoolAlloc_Temp", midasSess);

                //Drop CxReposResourcePoolAllocation table
                midasSess.executeImmediate(" drop table " + MY_TABLE_NAME);

                //Now create the CxReposResourcePoolAllocation table with the new len of columns
                if (getConfiguredDbms() == REPOS_DB_SQL_SERVER) {
                    // The table is recreated with the same column definitions as createSchema
                    // before the rows are copied back.
                    midasSess.executeImmediate("create table " + MY_TABLE_NAME + " ("
                            + "resourceName nvarchar(160)not null, "
                            + "ownerName nvarchar(160) not null, "
                            + "ownerType nvarchar(80) not null, "
                            + "resourceClassName nvarchar(450) not null, "
                            + "minAllocValue integer not null, "
                            + "maxAllocValue integer not null)");
                } else {
                    midasSess.executeImmediate("create table " + MY_TABLE_NAME + " ("
                            + "resourceName varchar(160)not null, "
                            + "ownerName varchar(160) not null, "
                            + "ownerType varchar(80) not null, "
                            + "resourceClassName varchar(450) not null, "
                            + "minAllocValue integer not null, "
                            + "maxAllocValue integer not null)");
                }


                //Copy the resource pool related info from the temp table
                //to the new CxReposResourcePoolAllocation table, which has
                //increased size for resourceClassName column
                copyReposResourcePoolAllocationTable("CxPoolAlloc_Temp", MY_TABLE_NAME, midasSess);

                //Drop the temporary table CxPoolAlloc_Temp

                midasSess.executeImmediate(" drop table " + "CxPoolAlloc_Temp");

            } //end if version lesser than current schema version

            // The version is set to the current number whether or not the migration ran, e.g. a
            // table at 4.1.1 is simply recorded as 4.2.0.
            thisTable.setEntityVersion(new CxVersion(REPOSITORY_VERSION_NUMBER));
            thisTable.update(midasSess);
            // Commit runs only if a transaction is open at this point.
            if (midasSess.inTransaction() == true) {
                midasSess.commit();
            }

        } catch (InterchangeExceptions caught) {
            // Session-layer exceptions keep their exception object; any other exception becomes
            // message 2135 with its message text.
            throw new RepositoryException(caught.getExceptionObject());
        } catch (Exception e) {
            CxVector args = new CxVector(4);
            args.addElement(e.getMessage());
            throw new RepositoryException(msg.generateMsg(2135, 6, args));
        } finally {
            // The session is released in every path, and the result set from the size check is
            // closed if it was opened; a close failure is also reported as message 2135.
            if (midasSess != null) {
                midasSess.release();
                midasSess = null;
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    CxVector args = new CxVector(4);
                    args.addElement(e.getMessage());
                    throw new RepositoryException(msg.generateMsg(2135, 6, args));
                }
            }
        }
    }

    public void copyReposResourcePoolAllocationTable(String srcTableName, String destTableName, PersistentSession sess) throws RepositoryException {
        CxVector args = null;
        // Source and destination are chosen by comparing names against the main table name and
        // "CxPoolAlloc_Temp"; a destination matching neither reads the rows but inserts nothing.
        try {
            //Retrieve from the source table
            if (srcTableName.equals(MY_TABLE_NAME)) {
                // Reading the main table uses the retrieve accessor name; the temporary table uses
                // its registered retrieve statement with an empty parameter vector.
                sess.doService(RETRIEVE);
            } else if (srcTableName.equals("CxPoolAlloc_Temp")) {
                sess.doService(RETRIEVE_TEMP_TABLE_REPOSRESOURCEPOOL,
                        new CxVector());
            }
            ResultSet tuples = sess.getResultSet();

            //Retrieve all of them into an ArrayList
            ArrayList al = new ArrayList();
            // Every row is buffered before any insert, because the inserts run through the same
            // session whose result set is being read.
            while (tuples.next()) {
                String resName =
                        tuples.getString("resourceName");
                String ownerName =
                        tuples.getString("ownerName");
                String ownerType =
                        tuples.getString("ownerType");
                String resClassName =
                        tuples.getString("resourceClassName");

                int minAllocVal =
                        tuples.getInt("minAllocValue");
                int maxAllocVal =
                        tuples.getInt("maxAllocValue");

                //Store retrieved tuple into a CxVector
                CxVector resPoolAllocVector = new CxVector();
                resPoolAllocVector.addElement(resName);
                resPoolAllocVector.addElement(ownerName);
                resPoolAllocVector.addElement(ownerType);
                resPoolAllocVector.addElement(resClassName);
                // Values are stored in table column order, with the integers boxed, matching the
                // six positional placeholders of both insert statements.
                resPoolAllocVector.addElement(new Integer(minAllocVal));
                resPoolAllocVector.addElement(new Integer(maxAllocVal));

                //Add to the ArrayList
                al.add(resPoolAllocVector);
            }

            //Now insert each of the CxVectors stored in the ArrayList into the destination table
            for (CxVector resPoolAllocTuple : (ArrayList<CxVector>) al) {
                //insert tuple stored in the CxVector into the table CxPoolAlloc_Temp
                if (destTableName.equals("CxPoolAlloc_Temp")) {
                    sess.doService(WRITE_TEMP_TABLE_REPOSRESOURCEPOOL,
                            resPoolAllocTuple);
                }

                //insert tuple stored in the CxVector into the table CxReposResourcePoolAllocation
                if (destTableName.equals(MY_TABLE_NAME)) {
                    sess.doService(WRITE_TABLE_REPOSRESOURCEPOOL,
                            resPoolAllocTuple);
                }
            } //end for each
        } catch (Exception caught) {
            // Any failure while reading or inserting becomes message 2006 with the cause's
            // message.
            throw new RepositoryException(msg.generateMsg(2006, 8, caught.getMessage()));
        }
    }

    public final Enumeration retrieve() throws RepositoryException {
        // The Enumeration walks a freshly built Vector, so later repository changes do not affect
        // it.
        return retrieveAsAVector().elements();
    }

    public final Vector retrieveAsAVector() throws RepositoryException {
        ReposResourcePoolAllocation allocs;
        PersistentSession midasSess = null;

        if (this.isTraceEnabled()) {
            this.printTrace("Retrieving all resource pool allocations... ");
        }
        // The session is taken outside the try and released in each path, including the success
        // path before returning.
        midasSess = getConnection();
        try {
            midasSess.doService(this.RETRIEVE);

            Vector resPoolAllocsList = new Vector();

            while ((midasSess.hasMoreElements())) {
                // Each row vector becomes its own object through the vector constructor, which
                // runs mapFromVector on it.
                allocs = new ReposResourcePoolAllocation((CxVector) midasSess.nextElement());
                if (this.isTraceEnabled()) {
                    this.printTrace(allocs.getEntityName());
                }
                resPoolAllocsList.addElement(allocs);
            }
            midasSess.release();
            return resPoolAllocsList;
        } catch (PersistentSessionException pse) {
            midasSess.release();
            Vector errVector = new Vector(3);
            errVector.addElement("");
            errVector.addElement("all resource pool allocations");
            errVector.addElement(pse.getMessage());
            throw new RepositoryException(msg.generateMsg(2113, 6, errVector));
        } catch (RepositoryException pse) {
            midasSess.release();
            // A RepositoryException, such as one from mapFromVector, is rethrown unchanged after
            // the release instead of being rewrapped.
            throw pse;
        } catch (Exception pse) {
            midasSess.release();
            Vector errVector = new Vector(3);
            errVector.addElement("");
            errVector.addElement("all resource pool allocations");
            // Session-layer exceptions contribute their message, other exceptions their toString,
            // which also names the exception class.
            if (pse instanceof InterchangeExceptions) {
                errVector.addElement(pse.getMessage());
            } else {
                errVector.addElement(pse.toString());
            }
            throw new RepositoryException(msg.generateMsg(2113, 6, errVector));
        } // connection is now released
    }   // retrieve Resource pool allocs that fulfill a certain criterion

    public final Enumeration retrieve(String resourceName, String ownerName, String ownerType) throws RepositoryException {
        return retrieveAsAVector(resourceName, ownerName, ownerType).elements();
    }

    public final Vector retrieveAsAVector(String resourceName, String ownerName, String ownerType) throws RepositoryException {
        // Passing null makes the four-argument form open and release its own session.
        return retrieveAsAVector(null, resourceName, ownerName, ownerType);
    }

    public final Vector retrieveAsAVector(PersistentSession midasSess, String resourceName, String ownerName, String ownerType) throws RepositoryException {
        // The three values fill the predicate placeholders in order: resourceName, ownerName,
        // ownerType.
        CxVector pv = new CxVector(3);
        pv.addElement(resourceName);
        pv.addElement(ownerName);
        pv.addElement(ownerType);


        if (this.isTraceEnabled()) {
            this.printTrace("Retrieving all resource pool allocations for " + resourceName + ", " + ownerName + ", " + ownerType + "... ");
        }

        // A caller-supplied session is owned by the caller and is not released here; only a
        // session taken here is released in the finally block.
        boolean hadToGetMySession = (midasSess == null);
        if (hadToGetMySession) {
            midasSess = getConnection();
        }
        try {
            midasSess.doService(this.PREDICATE_RETRIEVE, pv);
            Vector resourcePoolAllocs = new Vector();
            // call the constructor that takes a vector, passing the vector to it
            // as an arg.
            while ((midasSess.hasMoreElements())) {
                ReposResourcePoolAllocation tmp = new ReposResourcePoolAllocation((CxVector) midasSess.nextElement());
                if (this.isTraceEnabled()) {
                    this.printTrace(tmp.getEntityName());
                }
                resourcePoolAllocs.addElement(tmp);
            }
            return resourcePoolAllocs;
        } catch (PersistentSessionException pse) {
            Vector args = new Vector(3);
            args.addElement("");
            args.addElement("resource pool allocations for " + resourceName + ", " + ownerName + ", " + ownerType + "... ");
            args.addElement(pse.getMessage());
            throw new RepositoryException(msg.generateMsg(2113, 6, args));
        } catch (Exception pse) {
            Vector args = new Vector(3);
            args.addElement("");
            args.addElement("resource pool allocations for " + resourceName + ", " + ownerName + ", " + ownerType + "... ");
            if (pse instanceof InterchangeExceptions) {
                args.addElement(pse.getMessage());
            } else {
                args.addElement(pse.toString());
            }
            throw new RepositoryException(msg.generateMsg(2113, 6, args));
        } finally {
            if (hadToGetMySession) {
                midasSess.release();
            }
        }
    }


    //Insert a new resource pool allocation entry
    protected final void write(PersistentSession midasSess) throws RepositoryException {
        // Inserts this row with mapToVector's six values in column order; msgPrefix, the entity
        // name and the cause go into message 2118 on failure.
        try {
            if (this.isTraceEnabled(2)) {
                this.printTrace("Writing " + this.getEntityName() + "," + this.minAllocValue + "," + this.maxAllocValue);
            }
            midasSess.executeImmediate(this.writeQuery, mapToVector());
            // The flag is cleared only after the insert succeeds, so a failed write leaves the
            // object marked new and a later update tries the insert again.
            this.isNewObject = false;
        } catch (InterchangeExceptions caught) {
            Vector args = new Vector(4);
            args.addElement(msgPrefix + ": ");
            args.addElement("resource pool allocation entry:");
            args.addElement(getEntityName());
            args.addElement(caught.getMessage());
            throw new RepositoryException(msg.generateMsg(2118, 6, args));
        }
    }

    //update method for entry in repository
    public final void update(PersistentSession midasSess) throws RepositoryException {
        //call the write method if the object is new
        if (this.isNewObject) {
            // New objects are inserted instead, and the dirty flag is not checked in that case.
            write(midasSess);
            return;
        }
        // exit if nothing to do
        if (dirty == false) {
            return;
        }


        if (this.isTraceEnabled(3)) {
            this.printTrace("Updating " + this.getEntityName() + "," + this.maxAllocValue + ", " + this.minAllocValue);
        }

        // Order matches updateQuery: the two values being set, then the four key columns of the
        // WHERE clause.
        Vector pVec = new Vector(4);
        pVec.addElement(new Integer(minAllocValue));
        pVec.addElement(new Integer(maxAllocValue));
        pVec.addElement(resourceName);
        pVec.addElement(ownerName);
        pVec.addElement(ownerType);
        pVec.addElement(resourceClassName);

        try {
            midasSess.executeImmediate(this.updateQuery, pVec);

            // Zero updated rows means no row matched all four keys; the session is rolled back and
            // message 2114 names the entity.
            if (midasSess.getUpdateCount() <= 0) {
                try {
                    Vector args = new Vector(4);
                    midasSess.rollback();
                    args.addElement(msgPrefix + ": ");
                    args.addElement("resource pool allocation entry:");
                    args.addElement(getEntityName());
                    throw new RepositoryException(msg.generateMsg(2114, 6, args));
                } catch (PersistentSessionException rollbackFailed) {
                    Vector args = new Vector(1);
                    args.addElement(rollbackFailed.getMessage());
                    // If the rollback itself fails, that failure is reported as message 2003 in
                    // place of the no-match error.
                    throw new RepositoryException(msg.generateMsg(2003, 8, args));
                }
            } //end updateCount <=0
        } catch (RepositoryException t) {
            // Exceptions built above are rethrown as they are, ahead of the InterchangeExceptions
            // handler that builds message 2116.
            throw t;
        } catch (InterchangeExceptions caught) {
            Vector args = new Vector(4);
            args.addElement(msgPrefix + ": ");
            args.addElement("resource pool allocation entry:");
            args.addElement(getEntityName());
            args.addElement(caught.getMessage());
            throw new RepositoryException(msg.generateMsg(2116, 6, args));
        }
    }

    //delete the specific resource pool allocation entry from the repository
    public void delete(PersistentSession midasSess) throws RepositoryException {
        // The four key values bind to deleteQuery's placeholders in the same order.
        Vector args = new Vector(3);
        args.addElement(resourceName);
        args.addElement(ownerName);
        args.addElement(ownerType);
        args.addElement(resourceClassName);

        try {
            if (this.isTraceEnabled(4)) {
                this.printTrace("Deleting " + this.getEntityName() + "," + this.minAllocValue + "," + this.maxAllocValue);
            }
            midasSess.executeImmediate(this.deleteQuery, args);

            // A delete that removes no row is reported as message 2136 naming the entity.
            if (midasSess.getUpdateCount() <= 0) {
                Vector exc = new Vector(4);
                exc.addElement(msgPrefix + ": ");
                exc.addElement("resource pool allocation entry:");
                exc.addElement(getEntityName());
                throw new RepositoryException(msg.generateMsg(2136, 6, exc));
            }
        } catch (InterchangeExceptions caught) {
            Vector exc = new Vector(5);
            exc.addElement(msgPrefix + ": ");
            exc.addElement("resource pool allocation entry:");
            exc.addElement(getEntityName());
            exc.addElement(caught.getMessage());
            throw new RepositoryException(msg.generateMsg(2117, 6, exc));
        }
    }

    //delete all the allocations from the repository
    public void deleteAll(PersistentSession midasSess) throws RepositoryException {
        try {
            if (this.isTraceEnabled(4)) {
                this.printTrace("Deleting all resource pool allocations.");
            }
            // Removes every row with no count check, so an empty table is not an error.
            midasSess.executeImmediate("delete from " + MY_TABLE_NAME);
        } catch (InterchangeExceptions caught) {
            throw new RepositoryException(msg.generateMsg(2117, 6, "resource pool allocation entry", caught.getMessage()));
        }
    }

    public final void mapFromVector(CxVector pv) throws RepositoryException {
        // Reads the six values in table column order; the four strings come first, so the entity
        // name is set before the integers are read.
        int index = 0;

        try {
            this.resourceName = (String) pv.elementAt(index++);
            this.ownerName = (String) pv.elementAt(index++);
            this.ownerType = (String) pv.elementAt(index++);
            this.resourceClassName = (String) pv.elementAt(index++);
            this.setEntityName(this.resourceName + this.ownerName + this.ownerType + this.resourceClassName);
            // Positions four and five must hold Integer objects, as mapToVector and the copy
            // helper produce.
            this.minAllocValue = ((Integer) pv.elementAt(index++)).intValue();
            this.maxAllocValue = ((Integer) pv.elementAt(index++)).intValue();

        } catch (ArrayIndexOutOfBoundsException iobe) {
            // If fewer than six elements are present, the entity name is reported when it is
            // already set, e.g. after four strings were read; otherwise the class name is used.
            Vector args = new Vector(1);
            args.addElement(msgPrefix + ": ");
            if (getEntityName() != null) {
                args.addElement(getEntityName());
            } else {
                args.addElement("ReposResourcePoolAllocation");
            }

            throw new RepositoryException(msg.generateMsg(2002, 8, args));

        }
    }

    public final CxVector mapToVector() throws RepositoryException {
        // Produces the six values in the order writeQuery and mapFromVector expect, so a vector
        // from here can be mapped back unchanged.
        CxVector pv = new CxVector(6);
        pv.addElement(this.resourceName);
        pv.addElement(this.ownerName);
        pv.addElement(this.ownerType);
        pv.addElement(this.resourceClassName);
        pv.addElement(new Integer(this.minAllocValue));
        pv.addElement(new Integer(this.maxAllocValue));

        return pv;
    }

    public final String getResourceName() {
        return this.resourceName;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    public final String getOwnerType() {
        return this.ownerType;
    }

    public final String getResourceClassName() {
        return this.resourceClassName;
    }

    public int getMinAllocValue() {
        return this.minAllocValue;
    }

    public int getMaxAllocValue() {
        return this.maxAllocValue;
    }

    public void setMinAllocValue(int minVal) {
        this.minAllocValue = minVal;
        // Marking dirty is what makes a later update on a stored object issue its UPDATE.
        dirty = true;
    }

    public void setMaxAllocValue(int maxVal) {
        this.maxAllocValue = maxVal;
        dirty = true;
    }

    public final boolean getIsNewObject() {
        // Business objects check this flag to decide whether update will insert or update; it is
        // true after the six-value constructor and false after a successful write.
        return this.isNewObject;
    }

    public final void setIsNewObject(boolean isNew) {
        // Setting this to true makes the next update insert the row, and setting it to false makes
        // it try an UPDATE.
        this.isNewObject = isNew;
    }

}
