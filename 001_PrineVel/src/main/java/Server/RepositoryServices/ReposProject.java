/*
 * Keeps each project in three places: a row in the project table, one row per component in the
 * element table, and the project document as a blob keyed by BLOB_TYPE and the project name. write
 * parses the document first, then in one session deletes all three and writes them again.
 * retrieveIt reads the structure version and the blob back and parses the document. The entity
 * name is the key in all three places, and elements is rebuilt by each parse and grown by
 * getElementInstance.
 */
package Server.RepositoryServices;

import JallaLin.XMLReposEntities.XMLProjectProcessor;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A project of the development clients: a named group of components, stored as the project document. The name,
 * flags, description, time stamp and components are read from the document when it is written
 * or read back.
 */
public class ReposProject extends RepositoryEntity
{
    private static final String MY_TABLE_NAME = "CxReposProjects";
    /**
     * Every project document is a blob of this type, named by its project; deleteAll removes them
     * all by type.
     */
    private static final String BLOB_TYPE = "Project";

    private String projectName;
    private int clientFlags;
    private String description;
    /**
     * Written as milliseconds in text; for example, new Date(1500) is stored as "1500".
     */
    private Date timeStamp;
    private String content;
    /**
     * Stays 1.0.0 until set from a stored row or by setStructureVersion.
     */
    private CxVersion structureVersion = new CxVersion(1, 0, 0);
    private Vector elements = new Vector();

    public ReposProject() {
        setReposObjType(REPOS_PROJECTS);
        myTableName = MY_TABLE_NAME;
        msgPrefix = "Project";
    }

    public ReposProject(String name) {
        this();
        setEntityName(name);
        projectName = name;
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "name");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "name VARCHAR(80) not null, structureVersion VARCHAR(30), clientFlags integer, description VARCHAR(2000), "
                + "timeStamp VARCHAR(30)", "name");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
        // Clears the project table and every project blob; the component table is left to its own
        // deleteAll.
        new ReposBlob(BLOB_TYPE).deletebyType(con);
    }

    /**
     * Returns every project, without its document.
     */
    public Enumeration retrieve() throws RepositoryException {
        // Each project returned has only its name; fields, components and document are filled only
        // by retrieveIt.
        Vector projects = new Vector();
        for (Enumeration e = getAllNames().elements(); e.hasMoreElements(); )
            projects.addElement(new ReposProject((String) e.nextElement()));
        return projects.elements();
    }

    public CxVector getAllNames() throws RepositoryException {
        CxVector names = new CxVector();
        PersistentSession con = getConnection();
        try {
            Vector rows = ReposTable.rows(con, "select name from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
            for (Enumeration e = rows.elements(); e.hasMoreElements(); )
                names.addElement(ReposTable.str(e.nextElement(), 0));
        } finally {
            con.release();
        }
        return names;
    }

    /**
     * Reads the project of this name with its document.
     */
    public void retrieveIt() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            Vector rows = ReposTable.rows(con, "select structureVersion from " + MY_TABLE_NAME + " where name = ?",
                    ReposTable.params(getEntityName()), MY_TABLE_NAME);
            // A missing row is reported as not found with message 2102, and the blob is not read.
            if (rows.isEmpty())
                throw new ReposEntityNotFoundException(msg.generateMsg(2102, 6, "", "project", getEntityName()));
            setStructureVersion(ReposTable.str(rows.firstElement(), 0));
            ReposBlob blob = new ReposBlob(BLOB_TYPE, getEntityName());
            blob.retrieve(con);
            // The document is decoded as UTF-8 and parsed only when the blob's data type is
            // nonzero; otherwise content and elements keep their earlier values.
            if (blob.getDataType() != 0) {
                content = new String(blob.getBlob(), "UTF8");
                parse();
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RepositoryException(msg.generateMsg(2113, 6, "project"));
        } finally {
            con.release();
        }
    }

    /**
     * Stores the project, its components and its document, replacing an earlier one.
     */
    public void write() throws RepositoryException {
        // Parsing comes before the session is opened, so a document that fails to parse throws
        // before anything stored is deleted.
        parse();
        PersistentSession con = getConnection();
        try {
            // Deleting first turns the write into a replace of the row, the components and the
            // blob.
            delete(con);
            ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (name, structureVersion, clientFlags, description, timeStamp) "
                    + "values (?, ?, ?, ?, ?)", ReposTable.params(getEntityName(), structureVersion.toString(),
                            new Integer(clientFlags), description, timeStamp == null ? null : Long.toString(timeStamp.getTime())),
                    MY_TABLE_NAME);
            // Components are written in list order, all under this project's entity name.
            for (Enumeration e = elements.elements(); e.hasMoreElements(); )
                ((ReposProjElement) e.nextElement()).write(con, getEntityName());
            ReposBlob blob = new ReposBlob(BLOB_TYPE, getEntityName());
            // A null document is stored as an empty byte array.
            blob.setBlob(content == null ? new byte[0] : content.getBytes("UTF8"));
            blob.setClientFlags(clientFlags);
            blob.write(con);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RepositoryException(msg.generateMsg(2118, 6, "", "project", getEntityName(), e.toString()));
        } finally {
            con.release();
        }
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
     * The component rows go first, then the project row, then the blob, all in the caller's
     * session.
     */
    private void delete(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + ReposProjElement.MY_TABLE_NAME + " where projectName = ?",
                ReposTable.params(getEntityName()), ReposProjElement.MY_TABLE_NAME);
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where name = ?", ReposTable.params(getEntityName()), MY_TABLE_NAME);
        new ReposBlob(BLOB_TYPE, getEntityName()).delete(con);
    }

    /**
     * Sets the project document; the project is read from it when it is written.
     */
    public void setBlob(String document) {
        content = document;
    }

    /**
     * Reads the name, flags, description, time stamp and components from the document.
     */
    private void parse() throws RepositoryException {
        // Cleared first, so a parse does not add duplicate components; an empty or null document
        // leaves no components and the other fields unchanged.
        elements.removeAllElements();
        if (content == null || content.length() == 0)
            return;
        try {
            parseRepositoryDocument(new ByteArrayInputStream(content.getBytes("UTF8")), XMLProjectProcessor.createInstance(this));
        } catch (Exception e) {
            // Any failure while reading the document becomes message 2113, which names the project
            // and the cause.
            throw new RepositoryException(CxContext.msgs.generateMsg(2113, 6, "project " + getEntityName() + ": " + e));
        }
    }

    public String getBlob() {
        return content;
    }

    /**
     * Returns the component of the given name and type, adding it to the project when new.
     */
    public ReposProjElement getElementInstance(String name, String type) {
        // A component matches on both name and type; the type argument must not be null, because
        // it is the receiver of equals.
        for (Enumeration e = elements.elements(); e.hasMoreElements(); ) {
            ReposProjElement element = (ReposProjElement) e.nextElement();
            if (element.getEntityName().equals(name) && type.equals(element.getType()))
                return element;
        }
        ReposProjElement element = new ReposProjElement(name, type);
        // A new component is appended, so write stores components in the order they were first
        // asked for.
        elements.addElement(element);
        return element;
    }

    public ArrayList getElementNames() {
        ArrayList names = new ArrayList();
        for (Enumeration e = elements.elements(); e.hasMoreElements(); )
            names.add(((ReposProjElement) e.nextElement()).getEntityName());
        return names;
    }

    public CxVersion getStructureVersion() {
        return structureVersion;
    }

    public void setStructureVersion(String version) throws RepositoryException {
        try {
            structureVersion = new CxVersion(version);
        } catch (CxVersionFormatException e) {
            // A version that does not parse is reported with message 2001 and leaves the old
            // structure version in place.
            throw new RepositoryException(msg.generateMsg(2001, 8, "project " + getEntityName()));
        }
    }

    public String getProjectName() { return projectName; }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
        // Keeps the entity name in step, because it is the key for the row, the components and the
        // blob.
        setEntityName(projectName);
    }

    public void setClientFlags(int clientFlags) { this.clientFlags = clientFlags; }
    public void setDescription(String description) { this.description = description; }
    public void setTimeStamp(Date timeStamp) { this.timeStamp = timeStamp; }
}
