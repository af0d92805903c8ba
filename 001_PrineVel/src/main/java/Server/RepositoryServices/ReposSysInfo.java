package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Vector;

/**
 * One row of the system information of the repository: a named value with a description. It
 * holds, among others, the install id of the repository database ("DBInstallId"), from which
 * stored secrets are encrypted, and the passwords of the repository users.
 */
public class ReposSysInfo extends RepositoryEntity
{
    /**
     * The name column is indexed but not declared unique, so a lookup by name may return more than
     * one row.
     */
    private static final String MY_TABLE_NAME = "CxReposSysInfo";
    private static final String DB_INSTALL_ID = "DBInstallId";

    private String value;
    private String description;

    public ReposSysInfo() {
        setReposObjType(REPOS_SYSINFO);
        initAccessors();
    }

    public ReposSysInfo(String name, String value, String description) {
        this();
        setEntityName(name);
        this.value = value;
        this.description = description;
    }

    public void initAccessors() {
        myTableName = MY_TABLE_NAME;
        RETRIEVE = "SysInfo Retrieve";
        PREDICATE_RETRIEVE = "SysInfo PredRetrieve";
        RETRIEVE_ACCESSOR = "select name, value, description from " + MY_TABLE_NAME;
        RETRIEVE_ACCESSOR_WITH_PREDICATE = RETRIEVE_ACCESSOR + " where name = ?";
        writeQuery = "insert into " + MY_TABLE_NAME + " (name, value, description) values (?, ?, ?)";
        updateQuery = "update " + MY_TABLE_NAME + " set value = ?, description = ? where name = ?";
        deleteQuery = "delete from " + MY_TABLE_NAME + " where name = ?";
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "name VARCHAR(80) not null, value VARCHAR(255), description VARCHAR(255)", "name");
        registerAccessors(con);
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ReposSysInfo retrieve(String name) throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            return retrieve(con, name);
        } finally {
            con.release();
        }
    }

    public ReposSysInfo retrieve(PersistentSession con, String name) throws RepositoryException {
        // An empty result throws ReposEntityNotFoundException; if several rows share the name, the
        // first row returned is used.
        Vector rows = ReposTable.rows(con, RETRIEVE_ACCESSOR_WITH_PREDICATE, ReposTable.params(name), MY_TABLE_NAME);
        if (rows.isEmpty())
            throw new ReposEntityNotFoundException(CxContext.msgs.generateMsg(2102, 6, "", "system info", name));
        Object row = rows.firstElement();
        return new ReposSysInfo(ReposTable.str(row, 0), ReposTable.str(row, 1), ReposTable.str(row, 2));
    }

    /**
     * Inserts the row, or replaces the value of an existing row of the same name.
     */
    public void write() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            write(con);
        } finally {
            con.release();
        }
    }

    public void write(PersistentSession con) throws RepositoryException {
        // The name is not unique in the schema, so this check decides between insert and update.
        // With no row an insert is made, otherwise every row of that name is updated.
        Vector rows = ReposTable.rows(con, RETRIEVE_ACCESSOR_WITH_PREDICATE, ReposTable.params(getEntityName()), MY_TABLE_NAME);
        if (rows.isEmpty())
            ReposTable.run(con, writeQuery, ReposTable.params(getEntityName(), value, description), MY_TABLE_NAME);
        else
            ReposTable.run(con, updateQuery, ReposTable.params(value, description, getEntityName()), MY_TABLE_NAME);
    }

    public void delete() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            ReposTable.run(con, deleteQuery, ReposTable.params(getEntityName()), MY_TABLE_NAME);
        } finally {
            con.release();
        }
    }

    /**
     * Makes the install id of the repository database once, a key of CxEncryptJavaInterface; an
     * existing id is kept, since the stored secrets are encrypted with it. A repository that
     * cannot be read or written is logged, and the install id stays unset.
     */
    public void createDBInstallId() {
        try {
            PersistentSession con = getConnection();
            try {
                // The check and the write share one session, released before the value is read
                // back. An existing id is never overwritten.
                if (ReposTable.rows(con, RETRIEVE_ACCESSOR_WITH_PREDICATE, ReposTable.params(DB_INSTALL_ID), MY_TABLE_NAME).isEmpty())
                    new ReposSysInfo(DB_INSTALL_ID, new CxEncryptJavaInterface().genkey(), "install id of the repository").write(con);
            } finally {
                con.release();
            }
            // The value is read back instead of using the generated key, so CxContext gets the
            // stored id whether it was made now or earlier.
            CxContext.DBInstallID = retrieve(DB_INSTALL_ID).getValue();
        } catch (InterchangeExceptions e) {
            CxContext.log.logMsg(e.getExceptionObject());
        }
    }
}
