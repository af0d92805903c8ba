package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Vector;

/**
 * Runs the SQL of the smaller repository tables on a persistent session. Values always go in as
 * parameters; rows come back as CxVector of column values.
 */
final class ReposTable
{
    private ReposTable() {
    }

    /**
     * Creates a table and an index on it. In the column list VARCHAR stands for the character
     * type of the configured DBMS.
     */
    static void create(PersistentSession con, int dbms, String table, String columns, String indexColumns)
            throws RepositoryException {
        // SQL Server and SQL Anywhere get nvarchar so the columns hold Unicode text; every other
        // DBMS gets varchar.
        String type = (dbms == RepositoryEntity.REPOS_DB_SQL_SERVER || dbms == RepositoryEntity.REPOS_DB_SQL_ANYWHERE)
                ? "nvarchar" : "varchar";
        // replaceAll treats "VARCHAR" as a case-sensitive pattern and replaces every occurrence,
        // including one inside a column name.
        run(con, "create table " + table + " (" + columns.replaceAll("VARCHAR", type) + ")", null, table);
        if (indexColumns != null)
            run(con, "create index " + table + "Idx on " + table + " (" + indexColumns + ")", null, table);
    }

    /**
     * Sets the retrieval accessors that the repository registers for every stored entity: all
     * rows of the table, and the rows of one key value.
     */
    static void accessors(RepositoryEntity entity, String table, String keyColumn) {
        entity.myTableName = table;
        entity.RETRIEVE = table + " Retrieve";
        entity.PREDICATE_RETRIEVE = table + " PredRetrieve";
        entity.RETRIEVE_ACCESSOR = "select * from " + table;
        entity.RETRIEVE_ACCESSOR_WITH_PREDICATE = entity.RETRIEVE_ACCESSOR + " where " + keyColumn + " = ?";
    }

    static void run(PersistentSession con, String sql, CxVector params, String what) throws RepositoryException {
        try {
            // A null params vector runs the SQL without bindings.
            if (params == null)
                con.executeImmediate(sql);
            else
                con.executeImmediate(sql, params);
        } catch (PersistentSessionException e) {
            throw new RepositoryException(CxContext.msgs.generateMsg(2117, 6, what, e.getMessage()));
        }
    }

    /**
     * Runs a select and returns its rows; without a session it reads on one of the repository's.
     */
    static Vector rows(PersistentSession con, String sql, CxVector params, String what) throws RepositoryException {
        if (con == null) {
            try {
                // Without a session, one is taken from pool 2 and released after the recursive
                // call, which then goes through the non-null branch.
                con = EngineGlobals.getPersistentSession(2);
            } catch (InterchangeExceptions e) {
                throw new RepositoryException(e.getExceptionObject());
            }
            try {
                return rows(con, sql, params, what);
            } finally {
                con.release();
            }
        }
        Vector rows = new Vector();
        run(con, sql, params, what);
        try {
            while (con.hasMoreElements())
                rows.addElement(con.nextElement());
        } catch (PersistentSessionException e) {
            // A read failure reports only the table name; the session's message is not passed on.
            throw new RepositoryException(CxContext.msgs.generateMsg(2113, 6, what));
        }
        return rows;
    }

    static CxVector params(Object... values) {
        CxVector v = new CxVector(values.length);
        for (int i = 0; i < values.length; i++)
            v.addElement(values[i]);
        return v;
    }

    static String str(Object row, int i) {
        Object o = ((Vector) row).elementAt(i);
        // A null column stays null; any other value is trimmed.
        return o == null ? null : o.toString().trim();
    }

    static int num(Object row, int i) {
        Object o = ((Vector) row).elementAt(i);
        if (o instanceof Number)
            return ((Number) o).intValue();
        // Null gives 0; text that is not an integer throws NumberFormatException.
        return o == null ? 0 : Integer.parseInt(o.toString().trim());
    }

    static boolean bool(Object row, int i) {
        // Only "TRUE", in any case, is true; null, "FALSE" or any other text is false.
        return "TRUE".equalsIgnoreCase(str(row, i));
    }

    static String bool(boolean b) {
        return b ? "TRUE" : "FALSE";
    }
}
