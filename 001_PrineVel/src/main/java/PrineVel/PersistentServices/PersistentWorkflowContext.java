/*
 * Stores one workflow context row per UUID. Each instance is bound to the UUID given at
 * construction. It writes a row holding a connector name, WIP queue index, submit time, timeout
 * and a binary context stream, and can later update, read back or delete that row. Every statement
 * runs through a named service (WRITE, UPDATE, PREDICATE_RETRIEVE, DELETE) whose SQL text
 * initAccessors builds from myTableName. write, update and delete each also have a form that
 * borrows a connection with getConnection(0) and releases it in finally. createSchema creates the
 * table and its index for the configured DBMS and records the table version.
 */
package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.PersistentWorkflowContextException;
import PrineVel.Exceptions.TempPersistentEntityException;

import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.Timestamp;

public class PersistentWorkflowContext extends TemporaryPersistentEntity
{
    public final static String COPYRIGHT =
       "(C) Copyright Example Vendor 1997, 2004.";
    public final static String WORKFLOW_CONTEXT_TABLE_NAME = "CxWorkflowContext";
    public static final String WORKFLOW_CONTEXT_TABLE_INDEX = "CxWorkflowContextI";
    /**
     * Version recorded by createSchema through insertVersion once the table and index exist.
     */
    public final static String WORKFLOW_CONTEXT_TABLE_VERSION_NUMBER = "4.1.0";

    /**
     * Key of the row this object reads and writes; being final, an instance addresses the same
     * UUID for its whole life, and the no-argument constructor passes null.
     */
    private final String m_uuid;
    /**
     * Connector name, queue index, submit time and timeout are cached from the last write or
     * retrieve; update refreshes only submit time and timeout.
     */
    private String m_connectorName;
    private int m_wipQueueIndex;
    private Timestamp m_submitTime;
    private int m_timeout;

    public PersistentWorkflowContext()
    {
        this(null);
    }

    public PersistentWorkflowContext(String uuid)
    {
        super();
        // Shallow init assigns only the table name and service names, not the SQL text; the full
        // statements come from the no-argument initAccessors.
        initAccessors(true);

        m_uuid = uuid;
    }

    public void initAccessors()
    {
        initAccessors(false);
    }

    /**
     * Assigns the table name and the logical service names used with doService. When shallow is
     * true it stops there; otherwise it also builds each statement from myTableName, so
     * myTableName must be assigned first.
     */
    public void initAccessors(boolean shallow)
    {
        myTableName = WORKFLOW_CONTEXT_TABLE_NAME;
        RETRIEVE = "WFCTXRetrieve";
        PREDICATE_RETRIEVE = "WFCTXPredRetrieve";
        DELETE = "WFCTXDelete";
        UPDATE = "WFCTXUpdate";
        WRITE = "WFCTXWrite";

        if (shallow)
            return;
        RETRIEVE_ACCESSOR =
            new StringBuffer().append("select UUID, ConnectorName, WIPQueueIndex, SubmitTime, Timeout, WorkflowContext from ")
                .append(myTableName).toString();
        // The predicate select leaves out UUID, so retrieve finds ConnectorName in column 1 and
        // the context blob in column 5.
        RETRIEVE_ACCESSOR_WITH_PREDICATE =
            new StringBuffer().append("select ConnectorName, WIPQueueIndex, SubmitTime, Timeout, WorkflowContext from ")
                .append(myTableName).append(" where UUID = ?").toString();
        DELETE_ACCESSOR =
            new StringBuffer().append("delete from ").append(myTableName).append(" where UUID = ?").toString();

        // The insert has no column list, so its six placeholders bind in the table's column order
        // from createSchema: UUID, ConnectorName, WIPQueueIndex, SubmitTime, Timeout,
        // WorkflowContext.
        WRITE_ACCESSOR =
            new StringBuffer().append("insert into ").append(myTableName).append(" values (?, ?, ?, ?, ?, ?)").toString();
        // Only submit time, timeout and the context blob change on update; connector name and
        // queue index stay as first written.
        UPDATE_ACCESSOR =
            new StringBuffer().append("update ").append(myTableName).append(" set SubmitTime = ?, Timeout = ?, WorkflowContext = ? where UUID = ?").toString();
    }

    /**
     * Logs message 5029, then picks the DDL for configured DBMS code 1, 3 or 5. The variants
     * differ only in the column types for strings, the timestamp and the blob, and in index
     * options. Any other code throws message 2139 before insertVersion runs, so no version is
     * recorded. Session failures are rewrapped as PersistentWorkflowContextException.
     */
    public void createSchema(PersistentSession perSession) throws PersistentWorkflowContextException
    {
        CxContext.log.logMsg(CxContext.msgs.generateMsg(5029, 2, "event management", WORKFLOW_CONTEXT_TABLE_NAME));

        int dbms;

        try
        {
            dbms = getConfiguredDbms();
            if (dbms == 1)
            {
                StringBuffer workflowTableSchema = new StringBuffer();
                workflowTableSchema.append("create table ").append(WORKFLOW_CONTEXT_TABLE_NAME);
                workflowTableSchema.append(" (UUID nvarchar(80) not null, ");
                workflowTableSchema.append("ConnectorName nvarchar(255) not null, ");
                workflowTableSchema.append("WIPQueueIndex int not null, ");
                workflowTableSchema.append("SubmitTime datetime not null, ");
                workflowTableSchema.append("Timeout int null, ");
                workflowTableSchema.append("WorkflowContext image null)");
                perSession.executeImmediate(workflowTableSchema.toString());

                StringBuffer insertIndex = new StringBuffer();
                // The unique index on UUID makes a second insert for the same UUID fail at the
                // database instead of adding a duplicate row.
                insertIndex.append("create unique clustered index ").append(WORKFLOW_CONTEXT_TABLE_INDEX);
                insertIndex.append(" on ").append(WORKFLOW_CONTEXT_TABLE_NAME).append("(UUID)");
                perSession.executeImmediate(insertIndex.toString());
            }
            else if (dbms == 3)
            {
                StringBuffer workflowTableSchema = new StringBuffer();
                workflowTableSchema.append("create table ").append(WORKFLOW_CONTEXT_TABLE_NAME);
                workflowTableSchema.append(" (UUID varchar(80) not null, ");
                workflowTableSchema.append("ConnectorName varchar(255) not null, ");
                workflowTableSchema.append("WIPQueueIndex int not null, ");
                workflowTableSchema.append("SubmitTime date not null, ");
                workflowTableSchema.append("Timeout int null, ");
                workflowTableSchema.append("WorkflowContext long raw null)");
                perSession.executeImmediate(workflowTableSchema.toString());

                StringBuffer insertIndex = new StringBuffer();
                insertIndex.append("create unique index ").append(WORKFLOW_CONTEXT_TABLE_INDEX);
                insertIndex.append(" on ").append(WORKFLOW_CONTEXT_TABLE_NAME).append("(UUID)");
                perSession.executeImmediate(insertIndex.toString());
            }
            else if (dbms == 5)
            {
                StringBuffer workflowTableSchema = new StringBuffer();
                workflowTableSchema.append("create table ").append(WORKFLOW_CONTEXT_TABLE_NAME);
                workflowTableSchema.append(" (UUID varchar(80) not null, ");
                workflowTableSchema.append("ConnectorName varchar(255) not null, ");
                workflowTableSchema.append("WIPQueueIndex int not null, ");
                workflowTableSchema.append("SubmitTime timestamp not null, ");
                workflowTableSchema.append("Timeout int default null, ");
                workflowTableSchema.append("WorkflowContext blob(1G))");
                perSession.executeImmediate(workflowTableSchema.toString());

                StringBuffer insertIndex = new StringBuffer();
                insertIndex.append("create unique index ").append(WORKFLOW_CONTEXT_TABLE_INDEX);
                insertIndex.append(" on ").append(WORKFLOW_CONTEXT_TABLE_NAME).append("(UUID)");
                insertIndex.append(" cluster allow reverse scans");
                perSession.executeImmediate(insertIndex.toString());
            }
            else
                throw new PersistentWorkflowContextException(msg.generateMsg(2139, 6));

            // Reached only when both create statements succeed, since any failure above throws out
            // of the try first.
            insertVersion(WORKFLOW_CONTEXT_TABLE_NAME, new CxVersion(WORKFLOW_CONTEXT_TABLE_VERSION_NUMBER));

        }
        catch (InterchangeExceptions ex)
        {
            throw new PersistentWorkflowContextException(ex.getExceptionObject());
        }
    }

    /**
     * Reports that no upgrade was done for any version list; neither parameter is read.
     */
    public boolean upgrade(PersistentSession perSession, CxVector versions) throws PersistentWorkflowContextException
    {
        return(false);
    }

    public String getUUID() { return m_uuid; }
    public String getConnectorName() { return m_connectorName; }
    public int getWipQueueIndex() { return m_wipQueueIndex; }
    public Timestamp getSubmitTime() { return m_submitTime; }
    public int getTimeout() { return m_timeout; }

    /**
     * Borrows connection 0, delegates to the session form and releases the session in finally, so
     * it is returned even when the insert throws; if getConnection throws, perSession stays null
     * and nothing is released.
     */
    public final void write(String connectorName, int wipQueueIndex, InputStream ctx, int timeout) throws TempPersistentEntityException
    {
        PersistentSession perSession = null;

        try
        {
            perSession = getConnection(0);
            write(perSession, connectorName, wipQueueIndex, ctx, timeout);
        }
        finally
        {
            if (perSession != null)
            {
                perSession.release();
                perSession = null;
            }
        }
    }

    public final void write(PersistentSession perSession, String connectorName, int wipQueueIndex, InputStream ctx, int timeout) throws PersistentWorkflowContextException
    {
        try
        {
            // Fields are assigned before the insert, so after a failed insert the object still
            // holds the new values.
            m_wipQueueIndex = wipQueueIndex;
            m_connectorName = connectorName;
            // Submit time is stamped here from the local clock rather than supplied by the caller.
            m_submitTime = new Timestamp(System.currentTimeMillis());
            m_timeout = timeout;

            // Element order must match the insert's placeholders, that is, the table column order;
            // for example, swapping timeout and ctx would bind the stream to the Timeout column.
            CxVector parameters = new CxVector(6);

            parameters.addElement(m_uuid);
            parameters.addElement(connectorName);
            parameters.addElement(new Integer(m_wipQueueIndex));
            parameters.addElement(m_submitTime);
            parameters.addElement(new Integer(m_timeout));
            parameters.addElement(ctx);
            perSession.doService(WRITE, parameters);
        }
        catch (PersistentSessionException pse)
        {
            // Keeps the session exception as the cause while passing on its exception object.
            throw new PersistentWorkflowContextException(pse.getExceptionObject(), pse);
        }
    }

    /**
     * Same borrow-and-release pattern as write, wrapped around the session form of update.
     */
    public final void update(InputStream context, int timeout) throws TempPersistentEntityException
    {
        PersistentSession perSession = null;

        try
        {
            perSession = getConnection(0);
            update(perSession, context, timeout);
        }
        finally
        {
            if (perSession != null)
            {
                perSession.release();
                perSession = null;
            }
        }
    }

    public final void update(PersistentSession perSession, InputStream context, int timeout) throws PersistentWorkflowContextException
    {
        try
        {
            // Each update restamps the submit time, so it reflects the latest write or update
            // rather than the first submission.
            m_submitTime = new Timestamp(System.currentTimeMillis());
            m_timeout = timeout;

            // Order follows the update statement: the three SET values, then the UUID for the
            // where clause.
            CxVector parameters = new CxVector(4); // 4 '?'

            parameters.addElement(m_submitTime);
            parameters.addElement(new Integer(m_timeout));
            parameters.addElement(context);
            parameters.addElement(m_uuid);

            perSession.doService(UPDATE, parameters);
        }
        catch (PersistentSessionException pse)
        {
            throw new PersistentWorkflowContextException(pse.getExceptionObject(), pse);
        }
    }

    /**
     * Reads this UUID's row on the caller's session, refreshes the four cached fields and returns
     * the context column as a binary stream from the open result set. This method does not release
     * the session. When the result set is null or has no row, control leaves the try and message
     * 38001 with the UUID is thrown.
     */
    public final InputStream retrieve(PersistentSession perSession) throws PersistentWorkflowContextException
    {
        try
        {
            CxVector parameters = new CxVector(1);

            parameters.addElement(m_uuid);
            perSession.doService(PREDICATE_RETRIEVE, parameters);

            // The counter starts at 1 because JDBC columns are 1-based; after four reads it is 5,
            // the WorkflowContext column.
            int i = 1;
            ResultSet resultSet = perSession.getResultSet();

            if (resultSet != null && resultSet.next())
            {
                m_connectorName = resultSet.getString(i++);
                m_wipQueueIndex = resultSet.getInt(i++);
                m_submitTime = resultSet.getTimestamp(i++);
                m_timeout = resultSet.getInt(i++);
                return resultSet.getBinaryStream(i);
            }
        }
        catch (InterchangeExceptions iEx)
        {
            throw new PersistentWorkflowContextException (iEx.getExceptionObject());
        }
        catch (Exception ex)
        {
            // Any other exception, such as a SQLException from the result set, is reduced to its
            // toString text.
            throw new PersistentWorkflowContextException (ex.toString());
        }
        throw new PersistentWorkflowContextException(CxContext.msgs.generateMsg(38001, 6, m_uuid));
    }

    public final void delete() throws TempPersistentEntityException
    {
        PersistentSession perSession = null;

        try
        {
            perSession = getConnection(0);
            delete(perSession);
        }
        finally
        {
            if (perSession != null)
            {
                perSession.release();
                perSession = null;
            }
        }
    }

    /**
     * Deletes this UUID's row through the DELETE service on the caller's session.
     */
    public final void delete(PersistentSession perSession) throws PersistentWorkflowContextException
    {
        try
        {
            CxVector parameters = new CxVector();

            parameters.addElement(m_uuid);
            perSession.doService(DELETE, parameters);
        }
        catch (PersistentSessionException pse)
        {
            throw new PersistentWorkflowContextException(pse.getExceptionObject(), pse);
        }
    }

    /**
     * Empties the whole table whatever this object's UUID is, using a literal statement rather
     * than a registered service.
     */
    public final void deleteAll(PersistentSession perSession) throws PersistentWorkflowContextException
    {
        try
        {
            perSession.executeImmediate(new StringBuffer().append("delete from ").append(WORKFLOW_CONTEXT_TABLE_NAME).toString());
        }
        catch (InterchangeExceptions ex)
        {
            throw new PersistentWorkflowContextException(ex.getExceptionObject());
        }
    }
}
