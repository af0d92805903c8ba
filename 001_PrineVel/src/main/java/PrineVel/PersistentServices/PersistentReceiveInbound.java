/*
 * Keeps inbound event entries, each keyed by a UUID and holding connector name, business object
 * name, verb, event mask and filter, in one table. An instance is bound to the single UUID given
 * at construction, and write and delete act on that UUID. Both constructors set only the accessor
 * names. The SQL text is filled in only by the no-argument initAccessors and initSpecialAccessors,
 * and registerSpecialAccessors then registers the four query statements with a session. Every
 * query method borrows a session with getConnection(0), releases it in finally, and returns null
 * rather than an empty list when no row matches.
 */
package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentReceiveInboundException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.TempPersistentEntityException;

import java.util.ArrayList;
import java.util.List;

public class PersistentReceiveInbound extends TemporaryPersistentEntity {

   // Constant data
   public static final String COPYRIGHT =
      "(C) Copyright IBM Corporation 1997, 2004.";

   // The name of the ReceiveInbound table
   public static final String RECV_INBOUND_TABLE_NAME = "CxReceiveInbound";
   public static final String RECV_INBOUND_TABLE_INDEX = "CxReceiveInboundI";
   /**
    * Parsed into a CxVersion when the schema is created and stored as the table's version.
    */
   public static final String RECV_INBOUND_TABLE_VERSION_NUMBER = "4.1.0";

  /**
    * Column positions in a row returned by the subscription query
    */
   public static final int QUERY_RECV_INBOUND_SUBSCRIPTION_BONAME = 0;
       /**
        * Positions within each row vector returned by queryReceiveInboundSubscriptions, matching
        * the select list of the subscription query.
        */
       public static final int QUERY_RECV_INBOUND_SUBSCRIPTION_BOVERB = 1;

   // Store the accessors
   private String QUERY_RECV_INBOUND_MASK;
   /**
    * Each pair holds an accessor name, which is the key passed to doService, and the SQL text
    * registered under that name.
    */
   private String QUERY_RECV_INBOUND_MASK_ACCESSOR;

       private String QUERY_RECV_INBOUND_EVENT;
   private String QUERY_RECV_INBOUND_EVENT_ACCESSOR;

 private String QUERY_RECV_INBOUND_SUBSCRIPTION;
 private String QUERY_RECV_INBOUND_SUBSCRIPTION_ACCESSOR;

 private String NUM_WAITING_EVENTS_FOR_CONNECTOR;
 private String NUM_WAITING_EVENTS_FOR_CONNECTOR_ACCESSOR;

       // MaxEventFilter len, used for constructing the create
       // schema/statements
       private static final int MAX_EVENT_FILTER_LEN = 1024;

       /**
        * Fixed at construction. The no-argument constructor leaves it null, and write and delete
        * bind it unchanged.
        */
       private final String m_uuid;
       /**
        * These four fields and m_filter hold the values from the last write call. They are
        * assigned before the insert runs, so they keep those values even when the insert fails.
        */
       private String m_connectorName;
   private String m_boName;
   private String m_boVerb;
       private String m_mask;
   private String m_filter;

       public PersistentReceiveInbound() {
              this(null);
       }

       public PersistentReceiveInbound(String i_uuid) {
              // Passing true sets only the accessor names. The SQL fields keep whatever value they
              // had until the no-argument init methods run.
              initAccessors(true);
              initSpecialAccessors(true);

              m_uuid = i_uuid;
       }

       public void initAccessors() {
              initAccessors(false);
       }

       public void initAccessors(boolean rSkipRetrSQL) {
              // Set before the SQL is built, because every statement below is formed by
              // concatenating myTableName.
              myTableName   = RECV_INBOUND_TABLE_NAME;

              RETRIEVE = "WFBLOBRetrieve";
              PREDICATE_RETRIEVE = "WFBLOBPredRetrieve";
              DELETE = "WFBLOBDelete";
              UPDATE = "WFBLOBUpdate";
              WRITE = "WFBLOBWrite";

              if (true == rSkipRetrSQL) {
                     return;
              }

              RETRIEVE_ACCESSOR = "select UUID, ConnectorName, BoName, BoVerb, EventMask, EventFilter from "
                         + myTableName;

              RETRIEVE_ACCESSOR_WITH_PREDICATE = "select ConnectorName, BoName, BoVerb, EventMask, EventFilter from "
                         + myTableName + " where UUID = ? ";

              DELETE_ACCESSOR = "delete from " + myTableName + " where UUID = ?";

              // The insert lists no columns, so its six values must follow the CREATE TABLE order:
              // UUID, ConnectorName, BoName, BoVerb, EventMask, EventFilter.
              WRITE_ACCESSOR = "insert into " + myTableName + " values (?, ?, ?, ?, ?, ?)";

              // UUID is bound last, after the five new column values.
              UPDATE_ACCESSOR = "update " + myTableName + " set "
                         + "ConnectorName = ?, BoName = ?, BoVerb = ?, EventMask = ?, EventFilter = ?" + " where UUID = ?";
     }

       public void initSpecialAccessors() {
              initSpecialAccessors(false);
   }

       public void initSpecialAccessors(boolean rSkipRetrSQL) {

      // Names are always assigned. The SQL below is built only when rSkipRetrSQL is false.
      QUERY_RECV_INBOUND_MASK      = "PRECINBQueryReceiveInboundMask";
          QUERY_RECV_INBOUND_EVENT     = "PRECINBQueryReceiveInboundEvent";
      QUERY_RECV_INBOUND_SUBSCRIPTION = "PRECINBQueryReceiveInboundSubscription";
          NUM_WAITING_EVENTS_FOR_CONNECTOR = "NumOfWaitingEventsForConnector";

              if (true == rSkipRetrSQL) {
                     return;
              }

      // Returns each distinct mask once for a connector and business object pair.
      QUERY_RECV_INBOUND_MASK_ACCESSOR =
                "select distinct(EventMask) from " +
                         myTableName + " where ConnectorName = ? and BoName = ?";

              QUERY_RECV_INBOUND_EVENT_ACCESSOR =
                "select UUID from " +
                         myTableName + " where ConnectorName = ? and BoName = ? and " +
                         "EventMask = ? and EventFilter = ?";

      // This query and the count below name the table directly instead of going through
      // myTableName.
      QUERY_RECV_INBOUND_SUBSCRIPTION_ACCESSOR =
         "select distinct(BoName), BoVerb from CxReceiveInbound where ConnectorName = ?";

         NUM_WAITING_EVENTS_FOR_CONNECTOR_ACCESSOR =
         "select count(*) from CxReceiveInbound where ConnectorName = ?";
       }

       /**
        * initSpecialAccessors() must have run first, or the SQL strings passed here are still
        * unset. A DuplicateAccessorException ends the whole try block. For example, if the mask
        * accessor is already registered, the other three are not registered by this call.
        */
       public void registerSpecialAccessors(PersistentSession writeSes)
                                          throws PersistentSessionException {

              try {
                     writeSes.registerAccessor(QUERY_RECV_INBOUND_MASK,
                                                                              QUERY_RECV_INBOUND_MASK_ACCESSOR);

                     writeSes.registerAccessor(QUERY_RECV_INBOUND_EVENT,
                                                                              QUERY_RECV_INBOUND_EVENT_ACCESSOR);

         writeSes.registerAccessor(QUERY_RECV_INBOUND_SUBSCRIPTION,
                                                                              QUERY_RECV_INBOUND_SUBSCRIPTION_ACCESSOR);

         writeSes.registerAccessor(NUM_WAITING_EVENTS_FOR_CONNECTOR,
                                                                              NUM_WAITING_EVENTS_FOR_CONNECTOR_ACCESSOR);
              } catch (DuplicateAccessorException dae) {
         // So if accessor is already registered, ignore...
      }
   }

   // -------------------------
   // Schema methods
   // -------------------------
   public void createSchema(PersistentSession con) throws PersistentReceiveInboundException {

      // Logged before the DBMS check, so the message appears even when creation is then refused.
      CxContext.log.logMsg(CxContext.msgs.generateMsg(5029, 2, "event management", RECV_INBOUND_TABLE_NAME));

      try {
         // The three branches differ only in column types and index options. Any code other than
         // 1, 3 or 5 throws message 2139 before any SQL runs.
         int rDbmsType = getConfiguredDbms();
         if (rDbmsType == 1) {
            con.executeImmediate
                ("create table " + RECV_INBOUND_TABLE_NAME +
                 " (UUID nvarchar(80) not null, " +
                 "ConnectorName nvarchar(80) not null, " +
                 "BoName nvarchar(80) not null, " +
                 "BoVerb nvarchar(80) not null, " +
                 "EventMask nvarchar(255) not null, " +
                 "EventFilter nvarchar(" + MAX_EVENT_FILTER_LEN + ") not null" +
                 " )");

            // The unique index on UUID makes a second write with the same UUID fail.
            con.executeImmediate
              ("create unique clustered index " +
               RECV_INBOUND_TABLE_INDEX + " on " + RECV_INBOUND_TABLE_NAME + "(UUID)");

         } else if (rDbmsType == 3) {
            con.executeImmediate
                ("create table " + RECV_INBOUND_TABLE_NAME +
                 " (UUID varchar(80) not null, " +
                 "ConnectorName varchar(80) not null, " +
                 "BoName varchar(80) not null, " +
                 "BoVerb varchar(80) not null, " +
                 "EventMask varchar(255) not null, " +
                 "EventFilter varchar(" + MAX_EVENT_FILTER_LEN + ") not null" +
                 " )");

            con.executeImmediate
              ("create unique index " +
               RECV_INBOUND_TABLE_INDEX + " on " + RECV_INBOUND_TABLE_NAME + "(UUID)");

         } else if (rDbmsType == 5) {
            con.executeImmediate
                ("create table " + RECV_INBOUND_TABLE_NAME +
                 " (UUID varchar(80) not null, " +
                 "ConnectorName varchar(80) not null, " +
                 "BoName varchar(80) not null, " +
                 "BoVerb varchar(80) not null, " +
                 "EventMask varchar(255) not null, " +
                 "EventFilter varchar(" + MAX_EVENT_FILTER_LEN + ") not null" +
                 " )");

            con.executeImmediate
              ("create unique index " +
               RECV_INBOUND_TABLE_INDEX + " on " + RECV_INBOUND_TABLE_NAME +
               "(UUID) cluster allow reverse scans");

         } else {
            throw new PersistentReceiveInboundException(msg.generateMsg(2139, 6));
         }

    // The version row is stored only after both the table and its index have been created.
    insertVersion(RECV_INBOUND_TABLE_NAME, new CxVersion(RECV_INBOUND_TABLE_VERSION_NUMBER));
      } catch (InterchangeExceptions e) {
         throw new PersistentReceiveInboundException(e.getExceptionObject());
      }
   }

   /**
    * No upgrade is performed for this table.
    */
   public boolean upgrade(PersistentSession con, CxVector oldSysInfo)
                                         throws PersistentReceiveInboundException
       {
              // Always false; no migration is done whatever oldSysInfo holds.
              return false;
  }

   public String getUUID() {
              return m_uuid;
   }

   // -------------------------
   // CRUD methods
   // -------------------------
   public final void write(String i_connectorName, String i_boName,
                                                     String i_boVerb, String i_mask,
                                                     String i_filter) throws TempPersistentEntityException {

              PersistentSession con = null;
              try {
                     // Borrows a session, delegates to the session overload, and releases the
                     // session even when the write throws.
                     con = getConnection(0);
                     write (con, i_connectorName, i_boName,
                                i_boVerb, i_mask, i_filter);
              } finally {
                     if (con != null) {
                            con.release();
                            con = null;
                     }
              }
   }

   public final void write(PersistentSession con, String i_connectorName, String i_boName,
                                     String i_boVerb, String i_mask,
                                     String i_filter) throws PersistentReceiveInboundException {

              try {
                     m_connectorName   = i_connectorName;
                     m_boName   = i_boName;
                     m_boVerb = i_boVerb;
                     m_mask = i_mask;
                     m_filter = i_filter;

                     // The six values are added in the column order that the positional insert
                     // requires.
                     CxVector rTmpParms = new CxVector(5);
                     rTmpParms.addElement(m_uuid);
                     rTmpParms.addElement(m_connectorName);
                     rTmpParms.addElement(m_boName);
                     rTmpParms.addElement(m_boVerb);
                     rTmpParms.addElement(m_mask);
                     rTmpParms.addElement(m_filter);

                     con.doService(WRITE, rTmpParms);
              } catch(PersistentSessionException ex) {
                     throw new PersistentReceiveInboundException(ex.getExceptionObject());
              }
   }

       public final void delete() throws TempPersistentEntityException {
              PersistentSession con = null;
              try {
                     con = getConnection(0);
                     delete(con);
              } finally {
                     if (con != null) {
                            con.release();
                            con = null;
                     }
              }
   }

   public final void delete(PersistentSession con) throws PersistentReceiveInboundException {
              try {
                     CxVector rTmpParms = new CxVector(1);
                     rTmpParms.addElement(m_uuid);
                     // Deletes every row whose UUID matches this instance's UUID. If none matches,
                     // nothing is removed and no error is raised.
                     con.doService(DELETE, rTmpParms);

              }
              catch(PersistentSessionException ex) {
                     // This overload also passes the session exception as the cause, unlike the
                     // other wrappers.
                     throw new PersistentReceiveInboundException(ex.getExceptionObject(), ex);
              }
   }

       public final void deleteAll(PersistentSession con) throws PersistentReceiveInboundException {
              try {
                     // Runs directly without a registered accessor and removes every row, whatever
                     // its UUID.
                     con.executeImmediate("delete from " + RECV_INBOUND_TABLE_NAME);
              }
              catch(PersistentSessionException ex) {
                     throw new PersistentReceiveInboundException(ex.getExceptionObject());
              }
       }

       public final int numOfWaitingEventsForAConnector(String i_name) throws TempPersistentEntityException {
               PersistentSession con = null;
              int rNumOfEvents = 0;

              try {
                     con = getConnection(0);

                     CxVector rParms = new CxVector();
                     rParms.addElement(i_name);

                     con.doService(NUM_WAITING_EVENTS_FOR_CONNECTOR, rParms);

                     // count(*) yields one row, so the loop reads a single value. If no row were
                     // returned, the result would stay 0.
                     while (con.hasMoreElements()) {
                            CxVector rOneRow = (CxVector)con.nextElement();
                            // Drivers return count(*) as Integer or Long.
                            rNumOfEvents = ((Number)rOneRow.get(0)).intValue();
                     }
              } catch(PersistentSessionException ex) {
                     throw new PersistentReceiveInboundException(ex.getExceptionObject());
          }
          finally {
                     if (con != null) {
                            con.release();
                            con = null;
                     }
              }

              return rNumOfEvents;
   }

   /**
    * Callers must handle a null return, which means no mask exists for the pair.
    */
   public final List queryReceiveInboundEventMasks(String inConnectorName, String inBoName)
                                                 throws TempPersistentEntityException {

      List rEventMasks = null;

      PersistentSession con = null;
      try {
         con = getConnection(0);

         CxVector rParms = new CxVector();
         rParms.addElement(inConnectorName);
         rParms.addElement(inBoName);

         con.doService(QUERY_RECV_INBOUND_MASK, rParms);

         while (con.hasMoreElements()) {
            // The list is created lazily on the first row, which is why an empty result comes back
            // as null.
            if (rEventMasks == null) {
               rEventMasks = new ArrayList();
            }

            CxVector rOneRow = (CxVector)con.nextElement();
            rEventMasks.add(rOneRow.get(0));
         }
      } catch(PersistentSessionException ex) {
         throw new PersistentReceiveInboundException(ex.getExceptionObject());
      }
      finally {
         if (con != null) {
            con.release();
         con = null;
         }
      }

      return rEventMasks;
   }

   public final List queryReceiveInboundSubscriptions(String inConnectorName)
                                             throws TempPersistentEntityException
   {

      List rSubscriptions = null;

      PersistentSession con = null;
      try {
         con = getConnection(0);

         CxVector rParms = new CxVector();
         rParms.addElement(inConnectorName);

         con.doService(QUERY_RECV_INBOUND_SUBSCRIPTION, rParms);

         while (con.hasMoreElements()) {
            if (rSubscriptions == null) {
               rSubscriptions = new ArrayList();
            }

            // Whole row vectors are stored, not single values. Read them with
            // QUERY_RECV_INBOUND_SUBSCRIPTION_BONAME (0) and
            // QUERY_RECV_INBOUND_SUBSCRIPTION_BOVERB (1).
            rSubscriptions.add(con.nextElement());
         }
      } catch(PersistentSessionException ex) {
          throw new PersistentReceiveInboundException(ex.getExceptionObject());
      }
      finally {
         if (con != null) {
            con.release();
            con = null;
         }
      }

      return rSubscriptions;
   }

       /**
        * Returns the UUIDs of rows whose connector, business object, mask and filter all match
        * exactly, or null when none do.
        */
       public final List queryReceiveInboundEvents(String i_connectorName, String i_boName,
                                                                                          String i_eventMask, String i_eventFilter)
                                                       throws TempPersistentEntityException {

              List rRecvEvents = null;

              PersistentSession con = null;
              try {
                     con = getConnection(0);

                     CxVector rParms = new CxVector();
                     rParms.addElement(i_connectorName);
                     rParms.addElement(i_boName);
                     rParms.addElement(i_eventMask);
                     rParms.addElement(i_eventFilter);

                     con.doService(QUERY_RECV_INBOUND_EVENT, rParms);
                     while (con.hasMoreElements()) {
                            if (rRecvEvents == null) {
                                   rRecvEvents = new ArrayList();
                            }

                            CxVector rOneRow = (CxVector)con.nextElement();
                            // Only the first column, the UUID, is kept from each row.
                            rRecvEvents.add(rOneRow.get(0));
                     }

              }
              catch(PersistentSessionException ex) {
                     throw new PersistentReceiveInboundException(ex.getExceptionObject());
              }
              finally {
                     if (con != null) {
                            con.release();
                            con = null;
                     }
              }

              return rRecvEvents;
   }
} // end class
