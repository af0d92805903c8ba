/*
 * Maps verbs to rows of one table, each row tagged with the joinKey of its owner. A constructor
 * sets the object type and table name. The static load reads every row for one joinKey into a
 * caller's Hashtable keyed by verb name, and deleteFor removes them all. Each verb writes itself
 * as one inserted row. The isNewObject flag tracks whether the current values are already stored:
 * load and write clear it, and setJoinKey sets it again.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A verb supported by a business object definition or by a port of a collaboration. The join
 * key names its owner (the business object definition, or the collaboration and port); a port
 * verb says whether it subscribes to events and which scenario it starts.
 */
public class ReposVerb extends RepositoryEntity
{
    static final String MY_TABLE_NAME = "CxReposVerbs";

    private String joinKey;
    private boolean subscribesEvents;
    private String scenarioName;
    private String appSpecificInfo;
    /**
     * Starts true for a verb built in memory; load, write, setJoinKey and setIsNewObject are the
     * only shown code that change it.
     */
    private boolean isNewObject = true;

    public ReposVerb() {
        setReposObjType(REPOS_VERBS);
        myTableName = MY_TABLE_NAME;
    }

    /**
     * Calls this() first so the object type and table name are set before the owner, prefix and
     * name.
     */
    public ReposVerb(String joinKey, String verbName, String msgPrefix) {
        this();
        this.joinKey = joinKey;
        this.msgPrefix = msgPrefix;
        setEntityName(verbName);
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "joinKey");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        // subscribesEvents is kept as short text in a VARCHAR(6) column and goes through
        // ReposTable.bool on both reading and writing.
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "joinKey VARCHAR(255) not null, verbName VARCHAR(80) not null, subscribesEvents VARCHAR(6), "
                + "scenarioName VARCHAR(80), appSpecificInfo VARCHAR(2000)", "joinKey");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    /**
     * Puts the verbs of an owner into the table, keyed by verb name.
     */
    static void load(PersistentSession con, String joinKey, Hashtable verbs, String msgPrefix) throws RepositoryException {
        // Selects the four columns in the order that the loop below reads them by position, from 0
        // to 3.
        Vector rows = ReposTable.rows(con, "select verbName, subscribesEvents, scenarioName, appSpecificInfo from "
                + MY_TABLE_NAME + " where joinKey = ?", ReposTable.params(joinKey), MY_TABLE_NAME);
        for (Enumeration e = rows.elements(); e.hasMoreElements(); ) {
            Object row = e.nextElement();
            ReposVerb verb = new ReposVerb(joinKey, ReposTable.str(row, 0), msgPrefix);
            verb.subscribesEvents = ReposTable.bool(row, 1);
            verb.scenarioName = ReposTable.str(row, 2);
            verb.appSpecificInfo = ReposTable.str(row, 3);
            // Rows read back are already stored, so they are not new.
            verb.isNewObject = false;
            // put replaces any entry the Hashtable already holds under the same verb name.
            verbs.put(verb.getEntityName(), verb);
        }
    }

    /**
     * Deletes every verb of an owner.
     */
    static void deleteFor(PersistentSession con, String joinKey) throws RepositoryException {
        // Matches on joinKey alone, so it also removes rows that were never loaded into memory.
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where joinKey = ?", ReposTable.params(joinKey), MY_TABLE_NAME);
    }

    void write(PersistentSession con) throws RepositoryException {
        // Each call inserts a new row and never updates one.
        ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (joinKey, verbName, subscribesEvents, scenarioName, appSpecificInfo) "
                + "values (?, ?, ?, ?, ?)", ReposTable.params(joinKey, getEntityName(), ReposTable.bool(subscribesEvents),
                        scenarioName, appSpecificInfo), MY_TABLE_NAME);
        isNewObject = false;
    }

    public String getJoinKey() { return joinKey; }
    /**
     * A new owner key means the row under that key is not stored yet, so the verb is marked new
     * again.
     */
    void setJoinKey(String joinKey) { this.joinKey = joinKey; isNewObject = true; }
    public boolean getSubscribesEvents() { return subscribesEvents; }
    public void setSubscribesEvents(boolean subscribesEvents) { this.subscribesEvents = subscribesEvents; }
    public String getScenarioName() { return scenarioName; }
    public void setScenarioName(String scenarioName) { this.scenarioName = scenarioName; }
    public String getAppSpecificInfo() { return appSpecificInfo; }
    public void setAppSpecificInfo(String appSpecificInfo) { this.appSpecificInfo = appSpecificInfo; }
    public void setIsNewObject(boolean isNewObject) { this.isNewObject = isNewObject; }
}
