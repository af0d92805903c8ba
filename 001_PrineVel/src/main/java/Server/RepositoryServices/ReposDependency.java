/*
 * Stores parent-to-child dependencies between components as rows of four strings. The same object
 * serves as a query handle, keyed by the parent given at construction, and as a result row, built
 * by select from each stored row. Lookups go in either direction: by parent to get children, or by
 * child to get parents. Deletion is always by parent. Methods without a session take one from
 * getConnection and release it in finally.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One dependency between two components: the parent (type and name) uses the child.
 */
public class ReposDependency extends RepositoryEntity
{
    private static final String MY_TABLE_NAME = "CxReposDependency";
    /**
     * select reads each row by these positions: 0 and 1 give the parent, 2 and 3 the child.
     */
    private static final String COLUMNS = "parentType, parentName, childType, childName";

    private String parentType;
    private String parentName;
    private String childType;
    private String childName;

    public ReposDependency() {
        setReposObjType(REPOS_DEPENDENCY);
        myTableName = MY_TABLE_NAME;
    }

    /**
     * The dependencies of the given parent.
     */
    public ReposDependency(String parentType, String parentName) {
        this();
        // Only the parent is set; the child stays null until setChild, as in select.
        setParent(parentType, parentName);
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "parentName");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "parentType VARCHAR(30) not null, parentName VARCHAR(80) not null, childType VARCHAR(30) not null, "
                + "childName VARCHAR(80) not null", "parentType, parentName");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    /**
     * The where clause must hold exactly two placeholders, filled with type and then name. All
     * rows are copied into new objects before the session is released, so the returned enumeration
     * no longer depends on the session.
     */
    private Enumeration select(String where, String type, String name) throws RepositoryException {
        Vector result = new Vector();
        PersistentSession con = getConnection();
        try {
            Vector rows = ReposTable.rows(con, "select " + COLUMNS + " from " + MY_TABLE_NAME + " where " + where,
                    ReposTable.params(type, name), MY_TABLE_NAME);
            for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
                Object row = e.nextElement();
                // Passing the parent through the constructor also makes the parent name the
                // result's entity name.
                ReposDependency d = new ReposDependency(ReposTable.str(row, 0), ReposTable.str(row, 1));
                d.setChild(ReposTable.str(row, 2), ReposTable.str(row, 3));
                result.addElement(d);
            }
        } finally {
            con.release();
        }
        return result.elements();
    }

    /**
     * Returns the dependencies of the parent given at construction.
     */
    public Enumeration retrieve() throws RepositoryException {
        // Uses the parent fields, which are both null when the object was made with the
        // no-argument constructor.
        return retrieve(parentType, parentName);
    }

    /**
     * Returns the dependencies of the given parent, each naming a child.
     */
    public Enumeration retrieve(String type, String name) throws RepositoryException {
        return select("parentType = ? and parentName = ?", type, name);
    }

    /**
     * Returns the dependencies on the given child, each naming a parent.
     */
    public Enumeration retrieveParents(String type, String name) throws RepositoryException {
        // Same query as retrieve but matched on the child columns; each result still carries its
        // own parent in the parent fields.
        return select("childType = ? and childName = ?", type, name);
    }

    public void write(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (" + COLUMNS + ") values (?, ?, ?, ?)",
                ReposTable.params(parentType, parentName, childType, childName), MY_TABLE_NAME);
    }

    /**
     * Deletes every dependency of the given parent.
     */
    public void delete(String type, String name) throws RepositoryException {
        // Opens and releases its own session; the overload below uses the caller's session and
        // leaves releasing it to the caller.
        PersistentSession con = getConnection();
        try {
            delete(type, name, con);
        } finally {
            con.release();
        }
    }

    public void delete(String type, String name, PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where parentType = ? and parentName = ?",
                ReposTable.params(type, name), MY_TABLE_NAME);
    }

    public void setParent(String type, String name) {
        parentType = type;
        parentName = name;
        // The entity name follows the parent name alone, so two parents of different types with
        // the same name share an entity name.
        setEntityName(name);
    }

    public void setChild(String type, String name) {
        childType = type;
        childName = name;
    }

    public String getParentType() { return parentType; }
    public String getParentName() { return parentName; }
    public String getChildType() { return childType; }
    public String getChildName() { return childName; }
}
