/*
 * Reads and writes the rows of the schedule table, one row per entry, through ReposTable. Each
 * read goes through select, which turns every row into a new entry with the private row
 * constructor. Each write without a session goes through run, which opens its own connection and
 * releases it. Dates are stored as strings of milliseconds, and a null text or date is stored as
 * an empty string. The id is not generated here: the caller sets it, and getMaxID reports the
 * highest one in use. toXml and initFromXml carry the same columns to and from a Schedule
 * document, and the import writes in the caller's session.
 */
package Server.RepositoryServices;

import PrineVel.CxVector;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import com.ibm.btools.entity.Schedule.Schedule;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A scheduled action on a component, as the job scheduler stores it: at the start time, and then
 * at each recurrence (every repeatInterval units of the recurrence type, none when the type is
 * -1), the action (for example start or pause) is taken on the component of the given type
 * (1 collaboration, 3 or 4 connector). Only entries whose status is on are acted upon. Times are
 * kept as milliseconds; the next occurrence moves on as the entry runs.
 */
public class ReposScheduleEntry extends RepositoryEntity
{
    private static final String MY_TABLE_NAME = "CxReposSchedule";
    /**
     * The order here is the row order: the row constructor reads indexes 0 to 11 in this order,
     * and writeQuery's placeholders follow it with id first.
     */
    private static final String COLUMNS = "id, componentType, componentName, componentVersion, action, startTime, "
            + "nextOccurrence, recurrenceType, recurrenceWeeks, repeatInterval, status, userComments";

    private int id;
    private int componentType;
    private String componentVersion;
    private int action;
    private Date startTime;
    private Date nextOccurrence;
    /**
     * -1 means no recurrence; initFromXml uses the same default when the attribute is absent.
     */
    private int recurrenceType = -1;
    private int recurrenceWeeks;
    private int repeatInterval;
    private boolean status;
    private String userComments;

    public ReposScheduleEntry() {
        setReposObjType(REPOS_SCHEDULE);
        initAccessors();
    }

    /**
     * Reads the columns by their position in COLUMNS; this() sets the object type and the
     * accessors before the fields are filled.
     */
    private ReposScheduleEntry(Object row) {
        this();
        id = ReposTable.num(row, 0);
        componentType = ReposTable.num(row, 1);
        setEntityName(ReposTable.str(row, 2));
        componentVersion = ReposTable.str(row, 3);
        action = ReposTable.num(row, 4);
        // Empty or null time strings come back as null dates, so what time() writes as "" reads
        // back as null.
        startTime = date(ReposTable.str(row, 5));
        nextOccurrence = date(ReposTable.str(row, 6));
        recurrenceType = ReposTable.num(row, 7);
        recurrenceWeeks = ReposTable.num(row, 8);
        repeatInterval = ReposTable.num(row, 9);
        status = ReposTable.bool(row, 10);
        userComments = ReposTable.str(row, 11);
    }

    public void initAccessors() {
        myTableName = MY_TABLE_NAME;
        RETRIEVE = "Schedule Retrieve";
        PREDICATE_RETRIEVE = "Schedule PredRetrieve";
        RETRIEVE_ACCESSOR = "select " + COLUMNS + " from " + MY_TABLE_NAME;
        RETRIEVE_ACCESSOR_WITH_PREDICATE = RETRIEVE_ACCESSOR + " where componentType = ?";
        writeQuery = "insert into " + MY_TABLE_NAME + " (" + COLUMNS + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "id integer not null, componentType integer not null, componentName VARCHAR(80) not null, "
                + "componentVersion VARCHAR(30), action integer, startTime VARCHAR(20), nextOccurrence VARCHAR(20), "
                + "recurrenceType integer, recurrenceWeeks integer, repeatInterval integer, status VARCHAR(6), "
                + "userComments VARCHAR(255)",
                "componentType, componentName");
        registerAccessors(con);
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    /**
     * Deletes every entry inside the transaction of the given session.
     */
    public void deleteAllTx(PersistentSession con) throws RepositoryException {
        deleteAll(con);
    }

    /**
     * Deletes the entries of one component version, and those of the component without a version.
     */
    public void deleteAll(PersistentSession con, int type, String name, String version) throws RepositoryException {
        // Since values() stores a null version as "", the two extra tests match entries saved
        // without a version; with version "2.0" this removes rows whose version is "2.0", null or
        // "".
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where componentType = ? and componentName = ? "
                + "and (componentVersion = ? or componentVersion is null or componentVersion = '')",
                ReposTable.params(new Integer(type), name, version), MY_TABLE_NAME);
    }

    /**
     * Writes the entry as a new row.
     */
    public void write() throws RepositoryException {
        CxVector values = values();
        // values() leaves out the id, and id is the first column of writeQuery, so it goes in
        // front.
        values.insertElementAt(Integer.valueOf(id), 0);
        run(writeQuery, values);
    }

    /**
     * Writes the entry over the row of its id.
     */
    public void update() throws RepositoryException {
        CxVector values = values();
        // The eleven set values come first and the id is last, matching the final "where id = ?".
        values.addElement(Integer.valueOf(id));
        run("update " + MY_TABLE_NAME + " set componentType = ?, componentName = ?, componentVersion = ?, action = ?, "
                + "startTime = ?, nextOccurrence = ?, recurrenceType = ?, recurrenceWeeks = ?, repeatInterval = ?, "
                + "status = ?, userComments = ? where id = ?", values);
    }

    /**
     * Deletes the row of the entry's id.
     */
    public void delete() throws RepositoryException {
        run("delete from " + MY_TABLE_NAME + " where id = ?", ReposTable.params(Integer.valueOf(id)));
    }

    /** The values of the row, without the id. */
    private CxVector values() {
        // The order matches the set list of update and COLUMNS without the id; a null version or
        // comment becomes "", and dates become millisecond strings.
        return ReposTable.params(Integer.valueOf(componentType), getEntityName(), text(componentVersion),
                Integer.valueOf(action), time(startTime), time(nextOccurrence), Integer.valueOf(recurrenceType),
                Integer.valueOf(recurrenceWeeks), Integer.valueOf(repeatInterval), ReposTable.bool(status),
                text(userComments));
    }

    /**
     * Uses a connection of its own, released even on failure, so these writes do not join a
     * caller's transaction as the session-taking methods do.
     */
    private void run(String sql, CxVector params) throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            ReposTable.run(con, sql, params, MY_TABLE_NAME);
        } finally {
            con.release();
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static String time(Date d) {
        // A date 1500 ms after the epoch becomes "1500"; null becomes "", which date() maps back
        // to null.
        return d == null ? "" : String.valueOf(d.getTime());
    }

    private static Date date(String millis) {
        // A value that is not a whole number makes Long.parseLong throw NumberFormatException.
        return millis == null || millis.length() == 0 ? null : new Date(Long.parseLong(millis));
    }

    public int getID() { return id; }
    public void setID(int id) { this.id = id; }
    public int getType() { return componentType; }
    public void setType(int componentType) { this.componentType = componentType; }
    public void setComponentName(String name) { setEntityName(name); }
    public String getComponentVersion() { return componentVersion; }
    public void setComponentVersion(String version) { componentVersion = version; }
    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
    public Date getStartTime() { return startTime; }
    public void setStartTime(Date startTime) { this.startTime = startTime; }
    public Date getNextOccurrence() { return nextOccurrence; }
    public void setNextOccurrence(Date next) { nextOccurrence = next; }
    public int getRecurrenceType() { return recurrenceType; }
    public void setRecurrenceType(int type) { recurrenceType = type; }
    public int getRecurrenceWeeks() { return recurrenceWeeks; }
    public void setRecurrenceWeeks(int weeks) { recurrenceWeeks = weeks; }
    public int getRepeatInterval() { return repeatInterval; }
    public void setRepeatInterval(int interval) { repeatInterval = interval; }
    public void setScheduleStatus(boolean status) { this.status = status; }
    public String getUserComments() { return userComments; }
    public void setUserComments(String comments) { userComments = comments; }

    public String getComponentName() {
        return getEntityName();
    }

    public boolean getScheduleStatus() {
        return status;
    }

    public Enumeration getScheduleEntries() throws RepositoryException {
        return select(RETRIEVE_ACCESSOR, null);
    }

    public Enumeration getScheduleEntries(int type) throws RepositoryException {
        return select(RETRIEVE_ACCESSOR_WITH_PREDICATE, ReposTable.params(new Integer(type)));
    }

    public Enumeration getScheduleEntries(int type, String name) throws RepositoryException {
        return select(RETRIEVE_ACCESSOR_WITH_PREDICATE + " and componentName = ?", ReposTable.params(new Integer(type), name));
    }

    /**
     * The entry of the given id, null when there is none.
     */
    public ReposScheduleEntry getScheduleEntry(int id) throws RepositoryException {
        Enumeration e = select(RETRIEVE_ACCESSOR + " where id = ?", ReposTable.params(Integer.valueOf(id)));
        // If several rows share the id, only the first one returned is used; the table's index is
        // on component type and name, not on id.
        return e.hasMoreElements() ? (ReposScheduleEntry) e.nextElement() : null;
    }

    /**
     * The highest id in use, 0 when there are no entries.
     */
    public int getMaxID() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            Vector rows = ReposTable.rows(con, "select max(id) from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
            // On an empty table max(id) gives a row holding null, which ReposTable.num turns into
            // 0; the isEmpty test covers a result with no row.
            return rows.isEmpty() ? 0 : ReposTable.num(rows.firstElement(), 0);
        } finally {
            con.release();
        }
    }

    public boolean doSchedulesExist() throws RepositoryException {
        // Loads every entry only to test whether at least one exists.
        return select(RETRIEVE_ACCESSOR, null).hasMoreElements();
    }

    private Enumeration select(String sql, CxVector params) throws RepositoryException {
        Vector result = new Vector();
        PersistentSession con = getConnection();
        try {
            // All rows are turned into entries before the connection is released, so the returned
            // enumeration does not depend on the session.
            for (Enumeration e = ReposTable.rows(con, sql, params, MY_TABLE_NAME).elements(); e.hasMoreElements(); )
                result.addElement(new ReposScheduleEntry(e.nextElement()));
        } finally {
            con.release();
        }
        return result.elements();
    }

    /**
     * Writes every entry as the Schedule document of an export.
     */
    public String toXml() throws RepositoryException {
        // Only the text attributes go through escape; numbers, times and the TRUE/FALSE status are
        // written as they are.
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Schedule>\n");
        for (Enumeration e = select(RETRIEVE_ACCESSOR, null); e.hasMoreElements(); ) {
            ReposScheduleEntry s = (ReposScheduleEntry) e.nextElement();
            xml.append("  <ScheduleEntry id=\"").append(s.id)
               .append("\" componentType=\"").append(s.componentType)
               .append("\" componentName=\"").append(escape(s.getEntityName()))
               .append("\" componentVersion=\"").append(escape(s.componentVersion))
               .append("\" action=\"").append(s.action)
               .append("\" startTime=\"").append(time(s.startTime))
               .append("\" nextOccurrence=\"").append(time(s.nextOccurrence))
               .append("\" recurrenceType=\"").append(s.recurrenceType)
               .append("\" recurrenceWeeks=\"").append(s.recurrenceWeeks)
               .append("\" repeatInterval=\"").append(s.repeatInterval)
               .append("\" status=\"").append(ReposTable.bool(s.status))
               .append("\" userComments=\"").append(escape(s.userComments)).append("\"/>\n");
        }
        return xml.append("</Schedule>\n").toString();
    }

    private static String escape(String s) {
        if (s == null)
            return "";
        // The ampersand is replaced first, so the ampersands of the entities added next are not
        // escaped again; for example a<"b" becomes a&lt;&quot;b&quot;.
        return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;");
    }

    /** A whole-number attribute; the given default when it is absent. */
    private static Integer num(Element e, String name, int dflt) {
        String s = e.getAttribute(name);
        // An attribute that is not a whole number makes parseInt throw, and initFromXml wraps that
        // in a RepositoryException.
        return Integer.valueOf(s.length() == 0 ? dflt : Integer.parseInt(s));
    }

    /**
     * Writes the entries of a deployed Schedule document, in the session's transaction.
     */
    public void initFromXml(PersistentSession con, Schedule schedule) throws RepositoryException {
        try {
            StringWriter text = new StringWriter();
            // The Schedule object is written out as text and parsed again with DOM so that each
            // ScheduleEntry's attributes can be read by name.
            new XmlSerializer().serialize(schedule, text);
            NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(text.toString().getBytes("UTF-8")))
                    .getElementsByTagName("ScheduleEntry");
            for (int i = 0; i < entries.getLength(); i++) {
                Element e = (Element) entries.item(i);
                // An absent text attribute gives "" from getAttribute, so the version, times and
                // comments are stored as empty strings. Absent numbers take the defaults given to
                // num. Status is TRUE only when the attribute reads "true" in any case. The
                // caller's session is used and is not released here.
                ReposTable.run(con, writeQuery, ReposTable.params(num(e, "id", 0), num(e, "componentType", 0),
                        e.getAttribute("componentName"), e.getAttribute("componentVersion"), num(e, "action", 0),
                        e.getAttribute("startTime"), e.getAttribute("nextOccurrence"), num(e, "recurrenceType", -1),
                        num(e, "recurrenceWeeks", 0), num(e, "repeatInterval", 0),
                        ReposTable.bool("TRUE".equalsIgnoreCase(e.getAttribute("status"))),
                        e.getAttribute("userComments")), MY_TABLE_NAME);
            }
        } catch (RepositoryException e) {
            // Repository errors pass through unchanged, so only serializing, parsing and number
            // errors are wrapped in message 2118.
            throw e;
        } catch (Exception e) {
            throw new RepositoryException(msg.generateMsg(2118, 6, "", "schedule", "Schedule", e.toString()));
        }
    }
}
