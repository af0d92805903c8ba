/*
 * Keeps a set of (Name, Type) dependency rows for each workflow UUID. An instance is bound to one
 * UUID; it can list that UUID's rows, add rows or delete them all. queryDependingWaitingEvents
 * instead finds every UUID that depends on a given name and type. Standard services are named and
 * built by initAccessors. One extra query is named and built by initSpecialAccessors and
 * registered on a session by registerSpecialAccessors. The constructor sets only names, so the
 * full SQL needs the non-shallow init calls before registration. The bulk write stores outbound
 * names as type 4 and inbound names as type 1, inserting only pairs not yet present.
 */
package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.PersistentWorkflowDependencyException;
import PrineVel.Exceptions.TempPersistentEntityException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PersistentWorkflowDependency extends TemporaryPersistentEntity
{
    public final static String COPYRIGHT =
        "(C) Copyright Example Vendor 1997, 2003.";

    public final static String WF_DEPENDENCY_TABLE_NAME = "CxWorkflowDependency";
    public static final String WF_DEPENDENCY_TABLE_INDEX = "CxWorkflowDependI";
    public final static String WF_DEPENDENCY_TABLE_VERSION_NUMBER = "4.1.0";

    // special accesors
    private String QUERY_DEPENDENDING_EVENT;

    private final String m_uuid;
    private String m_name;
    private int m_type;

    // special accessor statement
    private String QUERY_DEPENDENDING_EVENT_ACCESSOR;

    public PersistentWorkflowDependency()
    {
        this(null, null, 0);
    }

    public PersistentWorkflowDependency(String uuid)
    {
        this(uuid, null, 0);
    }

    /**
     * Unboxes the type, so a null Integer throws NullPointerException here; retrieve uses this
     * form for each row it reads.
     */
    public PersistentWorkflowDependency(String uuid, String name, Integer type)
    {
        this(uuid, name, type.intValue());
    }

    public PersistentWorkflowDependency(String uuid, String name, int type)
    {
        super();

        // initAccessors must run first because the special query appends myTableName, which
        // initAccessors assigns even in shallow mode.
        initAccessors(true);
        initSpecialAccessors(true);

        m_uuid = uuid;
        m_name = name;
        m_type = type;
    }

    public void initAccessors()
    {
        initAccessors(false);
    }

    /**
     * Assigns the table and service names; when shallow is false it also builds the statements.
     * The select and delete match on UUID alone, so they cover every row of that UUID.
     */
    public void initAccessors(boolean shallow)
    {
        myTableName = WF_DEPENDENCY_TABLE_NAME;
        RETRIEVE = "WFDependencyRetrieve";
        PREDICATE_RETRIEVE = "WFDependencyPredRetrieve";
        WRITE = "WFDependencyWrite";
        UPDATE = "WFDependencyUpdate";
        DELETE = "WFDependencyDelete";

        if (shallow)
            return;

        RETRIEVE_ACCESSOR =
            new StringBuffer().append("select UUID, Name, Type ").append("from ").append(myTableName).toString();
        // The predicate select returns only Name and Type, which retrieve and the bulk write read
        // as elements 0 and 1 of each row.
        RETRIEVE_ACCESSOR_WITH_PREDICATE =
            new StringBuffer().append("select Name, Type ").append("from ").append(myTableName).append(" where UUID = ? ").toString();
        WRITE_ACCESSOR =
            new StringBuffer().append("insert into ").append(myTableName).append(" values (?, ?, ?)").toString();
        UPDATE_ACCESSOR =
            new StringBuffer().append("update ").append(myTableName).append(" set Name = ?, Type = ? where UUID = ?").toString();
        DELETE_ACCESSOR =
            new StringBuffer().append("delete from ").append(myTableName).append(" where UUID = ?").toString();
    }

    public void initSpecialAccessors()
    {
        initSpecialAccessors(false);
    }
    /**
     * Assigns the extra query's service name; when shallow is false it also builds a select of
     * distinct UUIDs matching a Name and Type, using the current myTableName.
     */
    public void initSpecialAccessors(boolean shallow)
    {
        QUERY_DEPENDENDING_EVENT = "PWFQueryDependingEvent";

        if (shallow)
            return;

        QUERY_DEPENDENDING_EVENT_ACCESSOR =
            new StringBuffer().append("select distinct(UUID) from ").append(myTableName).append(" where Name = ? and Type = ?").toString();
    }

    /**
     * Registers the extra query on the session. A DuplicateAccessorException is ignored, so
     * registering again does not fail; other exceptions from registerAccessor reach the caller.
     */
    public void registerSpecialAccessors(PersistentSession perSession) throws PersistentSessionException
    {
        try
        {
            perSession.registerAccessor(QUERY_DEPENDENDING_EVENT, QUERY_DEPENDENDING_EVENT_ACCESSOR);
        }
        catch (DuplicateAccessorException e)
        {
        }
    }

    /**
     * Same DBMS dispatch as the other entities: codes 1, 3 and 5 get their own DDL, and any other
     * code throws message 2139 without recording the version. The unique index spans UUID, Name
     * and Type, so one UUID may hold many rows but each (Name, Type) pair only once.
     */
    public void createSchema(PersistentSession perSession) throws PersistentWorkflowDependencyException
    {
        CxContext.log.logMsg(CxContext.msgs.generateMsg(5029, 2, "event management", WF_DEPENDENCY_TABLE_NAME));

        int dbms;

        try
        {
            dbms = getConfiguredDbms();
            if (dbms == 1)
            {
                StringBuffer flowTableSchema = new StringBuffer();
                flowTableSchema.append("create table ").append(WF_DEPENDENCY_TABLE_NAME);
                flowTableSchema.append(" (UUID nvarchar(80) not null, ");
                flowTableSchema.append("Name nvarchar(80) not null, ");
                flowTableSchema.append("Type int not null ");
                flowTableSchema.append(")");
                perSession.executeImmediate(flowTableSchema.toString());

                StringBuffer insertIndex = new StringBuffer();
                insertIndex.append("create unique index ").append(WF_DEPENDENCY_TABLE_INDEX);
                insertIndex.append(" on ").append(WF_DEPENDENCY_TABLE_NAME).append("(UUID, Name, Type)");
                perSession.executeImmediate(insertIndex.toString());
            }
            else if (dbms == 3)
            {
                StringBuffer flowTableSchema = new StringBuffer();
                flowTableSchema.append("create table ").append(WF_DEPENDENCY_TABLE_NAME);
                flowTableSchema.append(" (UUID varchar(80) not null, ");
                flowTableSchema.append("Name varchar(80) not null, ");
                flowTableSchema.append("Type int not null ");
                flowTableSchema.append(")");
                perSession.executeImmediate(flowTableSchema.toString());

                StringBuffer insertIndex = new StringBuffer();
                insertIndex.append("create unique index ").append(WF_DEPENDENCY_TABLE_INDEX);
                insertIndex.append(" on ").append(WF_DEPENDENCY_TABLE_NAME).append("(UUID, Name, Type)");
                perSession.executeImmediate(insertIndex.toString());
            }
            else if (dbms == 5)
            {
                StringBuffer flowTableSchema = new StringBuffer();
                flowTableSchema.append("create table ").append(WF_DEPENDENCY_TABLE_NAME);
                flowTableSchema.append(" (UUID varchar(80) not null, ");
                flowTableSchema.append("Name varchar(80) not null, ");
                flowTableSchema.append("Type int not null ");
                flowTableSchema.append(")");
                perSession.executeImmediate(flowTableSchema.toString());

                StringBuffer insertIndex = new StringBuffer();
                insertIndex.append("create unique index ").append(WF_DEPENDENCY_TABLE_INDEX);
                insertIndex.append(" on ").append(WF_DEPENDENCY_TABLE_NAME).append("(UUID, Name, Type)");
                insertIndex.append(" cluster allow reverse scans");
                perSession.executeImmediate(insertIndex.toString());
            }
            else
                throw new PersistentWorkflowDependencyException(msg.generateMsg(2139, 6));

            insertVersion(WF_DEPENDENCY_TABLE_NAME, new CxVersion(WF_DEPENDENCY_TABLE_VERSION_NUMBER));
        }
        catch (InterchangeExceptions ex)
        {
            throw new PersistentWorkflowDependencyException (ex.getExceptionObject());
        }
    }

    /**
     * Reports that no upgrade was done for any version list; neither parameter is read.
     */
    public boolean upgrade(PersistentSession perSession, CxVector versions) throws PersistentWorkflowDependencyException
    {
        return(false);
    }

    public String getUUID() { return m_uuid; }
    public String getName() { return m_name; }
    public int getType() { return m_type; }

    /**
     * Runs the predicate query for this UUID and turns each row into a new instance with the same
     * UUID and that row's Name and Type; no rows gives an empty vector. Session exceptions reach
     * the caller unwrapped.
     */
    public final CxVector retrieve(PersistentSession perSession) throws PersistentSessionException
    {
        CxVector parameters = new CxVector(1);
        parameters.addElement(m_uuid);

        perSession.doService(PREDICATE_RETRIEVE, parameters);

        CxVector names = new CxVector();

        while (perSession.hasMoreElements())
        {
            CxVector next = (CxVector)perSession.nextElement();
            names.add(new PersistentWorkflowDependency(m_uuid, (String)next.get(0), (Integer)next.get(1)));
        }
        return(names);
    }

    /**
     * Inserts one row for this UUID; a pair already stored breaks the unique index and surfaces as
     * the wrapped exception.
     */
    public final void write(PersistentSession perSession, String name, int type) throws PersistentWorkflowDependencyException
    {
        try
        {
            CxVector parameters = new CxVector(3);

            parameters.addElement(m_uuid);
            parameters.addElement(name);
            parameters.addElement(new Integer(type));
            perSession.doService(WRITE, parameters);
        }
        catch (PersistentSessionException ex)
        {
            throw new PersistentWorkflowDependencyException (ex.getExceptionObject());
        }
    }

    /**
     * Adds only the missing dependency rows. It reads the stored rows for this UUID, drops
     * already-present names from copies of the two sets, then inserts what is left: outbound names
     * as type 4, inbound names as type 1. Stored rows absent from the sets are kept.
     */
    final public void write(PersistentSession perSession, HashSet outbound, HashSet inbound)
        throws PersistentWorkflowDependencyException
    {
        try
        {
            // HashSet.clone makes a shallow copy, so removing names here leaves the caller's sets
            // unchanged.
            Set addOutbound = (Set)outbound.clone();
            Set addInbound = (Set)inbound.clone();

            // first query for existing set
            CxVector parameters = new CxVector(1);
            parameters.addElement(m_uuid);
            perSession.doService(PREDICATE_RETRIEVE, parameters);

            while (perSession.hasMoreElements())
            {
                CxVector next = (CxVector)perSession.nextElement();
                String name = (String)next.get(0);
                int type = ((Integer)next.get(1)).intValue();

                // A stored name matches only under its own type. Example: outbound {A, B}, inbound
                // {C}, stored rows (A,4) and (C,4). A leaves the outbound copy, but C stays in the
                // inbound copy because its row has type 4. So (B,4) and (C,1) are written.
                if (type == 4)
                    addOutbound.remove(name);
                else if (type == 1)
                    addInbound.remove(name);
            }

            // now write the remaining
            for (Iterator i = addOutbound.iterator(); i.hasNext(); )
                write(perSession, (String)i.next(), 4);
            // Inserts start only after the loop has drained the query results from the session.
            for (Iterator i = addInbound.iterator(); i.hasNext(); )
                write(perSession, (String)i.next(), 1);
        }
        catch (PersistentSessionException ex)
        {
            throw new PersistentWorkflowDependencyException (ex.getExceptionObject());
        }
    }

    /**
     * Borrows connection 0, deletes through the session form and releases the session in finally,
     * even when the delete throws.
     */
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
     * One statement removes every row for this UUID, since the delete matches on UUID alone.
     */
    public final void delete(PersistentSession perSession) throws PersistentWorkflowDependencyException
    {
        try
        {
            CxVector parameters = new CxVector(1);

            parameters.addElement(m_uuid);
            perSession.doService(DELETE, parameters);
        }
        catch (PersistentSessionException ex)
        {
            throw new PersistentWorkflowDependencyException (ex.getExceptionObject());
        }
    }

    /**
     * Empties the table for all UUIDs, not only this one.
     */
    public final void deleteAll(PersistentSession perSession) throws PersistentWorkflowDependencyException
    {
        try
        {
            perSession.executeImmediate(new StringBuffer().append("delete from ").append(WF_DEPENDENCY_TABLE_NAME).toString());
        }
        catch (PersistentSessionException ex)
        {
            throw new PersistentWorkflowDependencyException (ex.getExceptionObject());
        }
    }

    /**
     * Ignores this instance's UUID. It borrows connection 0, runs the query registered under
     * QUERY_DEPENDENDING_EVENT and collects element 0 of each row: a UUID holding a row with the
     * given name and type. The distinct in the SQL lists each UUID once. The session is released
     * in finally.
     */
    public final CxVector queryDependingWaitingEvents(String dependency, int type) throws TempPersistentEntityException
    {
        CxVector eventUUIDs = new CxVector();
        PersistentSession perSession = null;

        try
        {
            perSession = getConnection(0);

            CxVector parameters = new CxVector();

            parameters.addElement(dependency);
            parameters.addElement(new Integer(type));
            perSession.doService(QUERY_DEPENDENDING_EVENT, parameters);

            while (perSession.hasMoreElements())
                eventUUIDs.add(((CxVector)perSession.nextElement()).get(0));
        }
        catch (PersistentSessionException ex)
        {
            throw new PersistentWorkflowDependencyException (ex.getExceptionObject());
        }
        finally
        {
            if (perSession != null)
            {
                perSession.release();
                perSession = null;
            }
        }

        return(eventUUIDs);
    }
}
