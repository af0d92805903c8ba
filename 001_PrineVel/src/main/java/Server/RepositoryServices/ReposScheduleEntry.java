package Server.RepositoryServices;

import PrineVel.CxVector;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import com.ibm.btools.entity.Schedule.Schedule;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A scheduled action on a component: at a start time, and then every interval minutes when the
 * interval is positive, the action (for example start or pause) is taken on the component of the
 * given type (1 collaboration, 3 or 4 connector). Only entries whose status is on are acted upon.
 */
public class ReposScheduleEntry extends RepositoryEntity
{
    private static final String MY_TABLE_NAME = "CxReposSchedule";
    private static final String COLUMNS = "componentType, componentName, componentVersion, action, startTime, repeatInterval, status";

    private int componentType;
    private String componentVersion;
    private String action;
    private String startTime;
    private int repeatInterval;
    private boolean status;

    public ReposScheduleEntry() {
        setReposObjType(REPOS_SCHEDULE);
        initAccessors();
    }

    private ReposScheduleEntry(Object row) {
        this();
        componentType = ReposTable.num(row, 0);
        setEntityName(ReposTable.str(row, 1));
        componentVersion = ReposTable.str(row, 2);
        action = ReposTable.str(row, 3);
        startTime = ReposTable.str(row, 4);
        repeatInterval = ReposTable.num(row, 5);
        status = ReposTable.bool(row, 6);
    }

    public void initAccessors() {
        myTableName = MY_TABLE_NAME;
        RETRIEVE = "Schedule Retrieve";
        PREDICATE_RETRIEVE = "Schedule PredRetrieve";
        RETRIEVE_ACCESSOR = "select " + COLUMNS + " from " + MY_TABLE_NAME;
        RETRIEVE_ACCESSOR_WITH_PREDICATE = RETRIEVE_ACCESSOR + " where componentType = ?";
        writeQuery = "insert into " + MY_TABLE_NAME + " (" + COLUMNS + ") values (?, ?, ?, ?, ?, ?, ?)";
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "componentType integer not null, componentName VARCHAR(80) not null, componentVersion VARCHAR(30), "
                + "action VARCHAR(30), startTime VARCHAR(80), repeatInterval integer, status VARCHAR(6)",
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
     * Deletes the entries of one component version.
     */
    public void deleteAll(PersistentSession con, int type, String name, String version) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where componentType = ? and componentName = ? and componentVersion = ?",
                ReposTable.params(new Integer(type), name, version), MY_TABLE_NAME);
    }

    public String getComponentName() {
        return getEntityName();
    }

    public boolean getScheduleStatus() {
        return status;
    }

    public Enumeration getScheduleEntries(int type) throws RepositoryException {
        return select(RETRIEVE_ACCESSOR_WITH_PREDICATE, ReposTable.params(new Integer(type)));
    }

    public Enumeration getScheduleEntries(int type, String name) throws RepositoryException {
        return select(RETRIEVE_ACCESSOR_WITH_PREDICATE + " and componentName = ?", ReposTable.params(new Integer(type), name));
    }

    public boolean doSchedulesExist() throws RepositoryException {
        return select(RETRIEVE_ACCESSOR, null).hasMoreElements();
    }

    private Enumeration select(String sql, CxVector params) throws RepositoryException {
        Vector result = new Vector();
        PersistentSession con = getConnection();
        try {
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
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Schedule>\n");
        for (Enumeration e = select(RETRIEVE_ACCESSOR, null); e.hasMoreElements(); ) {
            ReposScheduleEntry s = (ReposScheduleEntry) e.nextElement();
            xml.append("  <ScheduleEntry componentType=\"").append(s.componentType)
               .append("\" componentName=\"").append(escape(s.getEntityName()))
               .append("\" componentVersion=\"").append(escape(s.componentVersion))
               .append("\" action=\"").append(escape(s.action))
               .append("\" startTime=\"").append(escape(s.startTime))
               .append("\" repeatInterval=\"").append(s.repeatInterval)
               .append("\" status=\"").append(ReposTable.bool(s.status)).append("\"/>\n");
        }
        return xml.append("</Schedule>\n").toString();
    }

    private static String escape(String s) {
        if (s == null)
            return "";
        return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;");
    }

    /**
     * Writes the entries of a deployed Schedule document, in the session's transaction.
     */
    public void initFromXml(PersistentSession con, Schedule schedule) throws RepositoryException {
        try {
            StringWriter text = new StringWriter();
            new XmlSerializer().serialize(schedule, text);
            NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(text.toString().getBytes("UTF-8")))
                    .getElementsByTagName("ScheduleEntry");
            for (int i = 0; i < entries.getLength(); i++) {
                Element e = (Element) entries.item(i);
                String interval = e.getAttribute("repeatInterval");
                ReposTable.run(con, writeQuery, ReposTable.params(new Integer(e.getAttribute("componentType")),
                        e.getAttribute("componentName"), e.getAttribute("componentVersion"), e.getAttribute("action"),
                        e.getAttribute("startTime"), new Integer(interval.length() == 0 ? "0" : interval),
                        ReposTable.bool("TRUE".equalsIgnoreCase(e.getAttribute("status")))), MY_TABLE_NAME);
            }
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new RepositoryException(msg.generateMsg(2118, 6, "", "schedule", "Schedule", e.toString()));
        }
    }
}
