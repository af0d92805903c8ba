/*
 * Keeps rows of a two-column table, name and version, in step with ReposVersion objects, and
 * reads, inserts, updates and deletes those rows through a PersistentSession. initAccessors runs
 * in every constructor and fills the inherited table name, service names and SQL text that the
 * other methods use. createSchema builds the table and a unique index on name for the configured
 * DBMS, then inserts the "Master" row at REPOS_MASTER_VERSION_NUMBER. Rows read through the
 * RETRIEVE and PREDICATE_RETRIEVE services become objects through mapFromVector, and objects
 * become insert parameters through mapToVector. upgrade reads the Master row and, when its number
 * is older, alters the table for some DBMSs and then raises the stored number.
 */
package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Enumeration;

public class ReposVersion extends RepositoryEntity
{
    public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

   /**
    * Name of the row that createSchema inserts and upgrade reads to find the repository's stored
    * version.
    */
   protected static final String REPOS_MASTER_VERSION          = "Master";
   protected static final String REPOS_COLLABORATIONS_VERSION  = "CxReposCollaborations";
   protected static final String REPOS_CONNECTORS_VERSION      = "CxReposConnectors";
   protected static final String REPOS_BUSOBJ_SPEC_VERSION     = "CxReposBusinessObjectSpecs";
   protected static final String REPOS_BUSOBJ_SPEC_ATTR_VERSION= "CxReposBusObjSpecAttrs"; 
   protected static final String REPOS_BUSOBJREFS_VERSION      = "CxReposBusinessObjectReferences"; 
   protected static final String REPOS_PROPERTIES_VERSION      = "CxReposProperties"; 
   protected static final String REPOS_ATTRIBUTES_VERSION      = "CxReposAttributes";
   protected static final String REPOS_VERBS_VERSION           = "CxReposVerbs";
   protected static final String REPOS_MERC_MAPPING_VERSION    = "CxReposMercMaps"; 
   protected static final String REPOS_SPECATTRIBUTES_VERSION  = "CxReposSpecAttributes"; 
   protected static final String REPOS_SCENARIOS_VERSION       = "CxReposScenarios";
   protected static final String REPOS_BLOBS_VERSION           = "CxReposBlobs";
   protected static final String REPOS_DEPENDENCY_VERSION      = "CxReposDependency";
   protected static final String REPOS_SYSINFO_VERSION         = "CxReposSysInfo";
   protected static final String REPOS_SCHEDULE_VERSION        = "CxReposSchedule";
   protected static final String REPOS_RELNS_VERSION           = "CxReposRelns";
   protected static final String REPOS_RELN_ROLES_VERSION      = "CxReposRelnRoles";
   protected static final String REPOS_RELN_ROLE_BOATTR_VERSION= "CxReposRoleBOAttrs";
   protected static final String REPOS_NATIVE_MAPS_VERSION     = "CxReposNativeMaps";
   protected static final String REPOS_DLMS_VERSION            = "CxReposDLMs";
   protected static final String REPOS_DLMMETHODS_VERSION      = "CxReposDLMMethods";
   protected static final String REPOS_DLMPARMREFS_VERSION     = "CxReposDLMParmRefs";
   protected static final String REPOS_ASSOCIATED_MAPS         = "CxReposAssociatedMaps";
   protected static final String REPOS_BENCHMARK_VERSION       = "CxReposBenchmark";
   protected static final String REPOS_BENCH_COMPONENT_VERSION = "CxReposBMComp";
   protected static final String REPOS_BENCHBUSOBJ_VERSION     = "CxReposBenchBO";
   protected static final String REPOS_RESOURCE                = "CxReposResources";
   protected static final String REPOS_RESOURCE_CLASS          = "CxReposResourceClasses";
   protected static final String REPOS_RESOURCE_POOL_ALLOCATION = "CxReposResourcePoolAllocation";
   protected static final String REPOS_PROJECTS_VERSION        = "CxReposProjects";
   protected static final String REPOS_PROJELEMENTS_VERSION    = "CxReposProjElements";
   public static final String REPOS_USER                      = "CxReposUser";
   protected static final String REPOS_ACL                     = "CxReposACL";
   protected static final String REPOS_ROLE                    = "CxReposRole";
   protected static final String REPOS_MEMBERSHIP              = "CxReposMembership";

   /**
    * Number that createSchema stores for Master; upgrade treats a Master row that compares below
    * it as older and raises the row to this value.
    */
   private static final String REPOS_MASTER_VERSION_NUMBER = "4.2.0";
   
   /**
    * On Oracle, Master rows below this number also get the NOT NULL alterations in upgrade.
    */
   private static final String OLD_REPOSITORY_VERSION = "2.0.0";
   /**
    * Every query built in initAccessors uses this name, but upgrade and alterTableSchema write the
    * table name as a literal, so the two must match.
    */
   private static final String MY_TABLE_NAME = "CxReposVersions";
   
   /**
    * Sets only the query strings and does not assign a name or version, so the object can serve as
    * a handle for retrieve, deleteAll or upgrade.
    */
   public ReposVersion()
   
   {
      initAccessors();
   }



   /**
    * Builds an entity meant to be written.
    */
   public ReposVersion(String name, String version) 

   {
      if (isTraceEnabled(5))
         printTrace("Created version " + name + ", " + version); 

      setEntityName(name);
      try
      {
         setEntityVersion(new CxVersion(version));
      }
      catch(CxVersionFormatException e)
      {
         // A version string that CxVersion rejects is stored as 0.0.0 instead of failing the
         // constructor.
         setEntityVersion(new CxVersion(0, 0, 0));
      }
      
      initAccessors();
   }



   /**
    * Form used for each row a retrieve returns; a row with fewer than two values or a version that
    * cannot be parsed makes mapFromVector raise RepositoryException.
    */
   public ReposVersion(CxVector versionInfo) throws RepositoryException

   {
      initAccessors();

      // versionInfo holds the column values of a 
      // version record, retrieved from a predicate or 
      // non-predicate retrieve operation.

      mapFromVector(versionInfo);
   }

   /**
    * RETRIEVE and PREDICATE_RETRIEVE are service names run through doService, and createSchema and
    * SystemTableManager call registerAccessors on the session before these services are used. The
    * update, insert and delete strings are passed directly to executeImmediate.
    */
   public final void initAccessors()
   {
      myTableName = MY_TABLE_NAME;
      RETRIEVE = "Versions Retrieve";
      PREDICATE_RETRIEVE = "Versions PredRetrieve";
      
      RETRIEVE_ACCESSOR =
         "select * from " + myTableName;
   
      // Its single placeholder takes the name that retrieve(connection, name) puts in its
      // parameter vector.
      RETRIEVE_ACCESSOR_WITH_PREDICATE =
         RETRIEVE_ACCESSOR + " where name = ?";
   
      // Placeholder order is version, then name, which is the order update builds its vector in.
      updateQuery = "update " + myTableName + " set version = ? where name = ?";
   
      // The positional insert relies on the table's column order, name then version, which
      // mapToVector follows.
      writeQuery = "insert into " + myTableName + " values (?, ?)";
   
      deleteQuery = "delete from " + myTableName + " where name = ?";
   }

   public void initSpecialAccessors() // for subclasses to override
   {

   }
   
   public void   registerSpecialAccessors(PersistentSession connection)    throws RepositoryException // for subclasses to override
   {
      
   }
   
   /**
    * Each of the four supported DBMS branches creates the table and then a unique index on name.
    * That index is what makes a second row with the same name fail on insert. Any other DBMS
    * raises message 2139 before anything is created.
    */
   public final void createSchema(PersistentSession connection)
      throws RepositoryException
   {
      if (isTraceEnabled(6))
         printTrace("Creating schema for " + myTableName);

 // The SQL Server and SQL Anywhere branch uses nvarchar columns and a clustered index, while the
 // other branches use varchar columns.
 if ( getConfiguredDbms() == REPOS_DB_SQL_SERVER   ||
   getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE )  {

    
    
         try
         {
   connection.executeImmediate(
        "create table " +
        myTableName +
        "(name nvarchar(80)not null, " +
        "version nvarchar(30) not null)");
    
   connection.executeImmediate(
        "create unique clustered index " +
        "VersionsIndex" +
        " on " +
        myTableName+
        "(name)");
         }
         catch (InterchangeExceptions e) {
  // A failure in either statement is reported as message 2050 with the driver's text, and a table
  // already created by the first statement is not dropped here.
  throw new RepositoryException(
     msg.generateMsg(
      2050, 
      6,
      "Versions",
      e.getMessage() 
        ));
         }
        }
        
 else if ( getConfiguredDbms() == REPOS_DB_DB2 )  {

  try
  {
       // The DB2 branch makes the index clustered and allows reverse scans.
       connection.executeImmediate(
       "create table " +
       myTableName +
       "(name varchar(80)not null, " +
       "version varchar(30) not null)");
   
       connection.executeImmediate(
       "create unique index " +
       "VersionsIndex" +
       " on " +
       myTableName +
       "(name) cluster allow reverse scans");
  }
  catch (InterchangeExceptions e)
  {
         throw new RepositoryException(
        msg.generateMsg(
        2050, 
        6,
        "Versions",
        e.getMessage() 
          ));
  }}
        
 else if ( getConfiguredDbms() == REPOS_DB_INFORMIX )  {
  try
  {
   connection.executeImmediate(
        "create table " +
        myTableName +
        "(name varchar(80)not null, " +
        "version varchar(30) not null)");
   
   connection.executeImmediate(
        "create unique cluster index " +
        "VersionsIndex" +
        " on " +
        myTableName +
        "(name)");
  }
  catch (InterchangeExceptions e)
  {
   throw new RepositoryException(
      msg.generateMsg(
      2050, 
      6,
      "Versions",
      e.getMessage() 
        ));
  }}
        
 else if ( getConfiguredDbms() == REPOS_DB_ORACLE )  {
  try
  {
   connection.executeImmediate(
        "create table " + myTableName +
        "(name varchar(80)not null, " +
        "version varchar(30) not null)");
   
   connection.executeImmediate(
        "create unique index " +
        "VersionsIndex" +
        " on " + myTableName +
        "(name)");
  }
  catch (InterchangeExceptions e)
  {
   throw new RepositoryException(
      msg.generateMsg(
      2050, 
      6,
      "Versions",
      e.getMessage() 
        ));
  }}
        
        
        
 else {
  // An unrecognised DBMS stops here, so no Master row is written.
  throw new RepositoryException(
   msg.generateMsg(2139, 6));
  
        }
   
         // Now write the master version
  
   ReposVersion masterVersion =
    new ReposVersion(REPOS_MASTER_VERSION, REPOS_MASTER_VERSION_NUMBER);
   
   // register the accessors used for reading/writing metadata
   // to the repository through a persistent session.
   
   registerAccessors(connection);
         // A new schema starts at REPOS_MASTER_VERSION_NUMBER, so a later upgrade finds nothing
         // older to convert; if the insert fails, write raises message 2118.
         masterVersion.write(connection);   
   }

   public final CxVersion getVersion()

   { 
      // returns the version of this entity

      return getEntityVersion();
   }

   /**
    * Gathers every row into an in-memory CxVector before returning, so the session can be released
    * first. Any exception while reading, including a bad row rejected by the ReposVersion
    * constructor, releases the session and becomes message 2113 without the original message.
    */
   public final Enumeration retrieve()
   throws RepositoryException

   {
      // Returns an enumeration of all versions in this repository.

      CxVector allVersions = new CxVector();
      if (isTraceEnabled()) printTrace("Retrieving all version entries...");

      PersistentSession connection;
      connection = getConnection();

      try
      {
         // Passes no parameters because the plain retrieve query has no placeholders.
         connection.doService(RETRIEVE, 
                              null); // no parameters

         while (connection.hasMoreElements())
         {
            ReposVersion nextVersion =
            new ReposVersion((CxVector)(connection.nextElement())); 

            if (isTraceEnabled()) printTrace(nextVersion.getEntityName());
            allVersions.addElement(nextVersion);
         }
         // The caller's enumeration walks the collected vector, not the released session.
         connection.release();
         return allVersions.elements();
      }
      catch (Exception e)
      {
         connection.release();
         throw new RepositoryException(
                   msg.generateMsg(
                   2113, 
                   6,
                   "versions")); 
      }
   }

   /**
    * Opens its own session and releases it in finally, so the session is released whether the
    * lookup returns, reports not found or fails.
    */
   public final ReposVersion retrieve(String versionName)
   throws RepositoryException

   {
      // Returns the version for the entity named 'versionName'.

      PersistentSession connection = null;

      try
      {
         connection = getConnection();
         return retrieve(connection, versionName);
      }
      finally
      {
         if (connection != null)
            connection.release();
      }
   }

   /**
    * Needs exactly one matching row and does not release the caller's session on success or on not
    * found. No row raises ReposEntityNotFoundException (message 2102), which SystemTableManager
    * uses to decide to insert a row. Two or more rows raise message 2103.
    */
   public final ReposVersion retrieve(PersistentSession connection,
                                      String versionName)
   throws RepositoryException

   {
      // Returns the version for the entity named 'versionName'.

      CxVector versionInfo = new CxVector();
      ReposVersion version;


      if (isTraceEnabled()) printTrace("Retrieving version for " + versionName);

      versionInfo.addElement(versionName);
      try
      {
         connection.doService(PREDICATE_RETRIEVE, versionInfo);
         if (connection.hasMoreElements())
         {
            version = new ReposVersion((CxVector)(connection.nextElement())); 
            if (connection.hasMoreElements())
            {
               connection.release();
               throw new RepositoryException(
                         msg.generateMsg(
                         2103, 
                         6,
                "version entry",
                versionName)); 
            }
         }
         else
         {
            throw new ReposEntityNotFoundException(
                      msg.generateMsg(
                      2102, 
                      6,
                      "",
                      "version entry",
                      versionName)); 

         
         }
         return version;
      }
      catch (PersistentSessionException e)
      {
         // A session failure during the lookup is reported as message 2111 with the name and the
         // driver's text.
         throw new RepositoryException(msg.generateMsg(2111, 6, "","version entry", versionName, e.getMessage())); 
      }
   }

   /**
    * Writes the current version string over the row that has this name.
    */
   public final void update(PersistentSession connection)
   throws RepositoryException

   {
      // Updates itself to the repository.

      CxVector updateValues = new CxVector();
      if (isTraceEnabled(3))
         printTrace("Updating version for " + getEntityName());

      updateValues.addElement(getEntityVersion().toString());
      updateValues.addElement(getEntityName());

      try
      {
         connection.executeImmediate(updateQuery, updateValues);

         // A count of zero means no row has this name, for example updating "Master" on an empty
         // table. In that case the session is rolled back and message 2114 is raised, and a
         // failure of the rollback itself is reported as message 2003.
         if (connection.getUpdateCount() <= 0)
         {
            try
            {
               CxVector params = new CxVector(3);
   
               connection.rollback();
   
               params.addElement("version entry");
               params.addElement(getEntityName());
         
               throw new RepositoryException(
                         msg.generateMsg(
                         2114, 
                         6,
                         params)); 
            }
            catch (PersistentSessionException e)
            {
    CxVector params = new CxVector(2);
    params.addElement(e.getMessage());               
    throw new RepositoryException(msg.generateMsg(
         2003, 
         8,
         params));
            }
         }
      }
      catch (PersistentSessionException e)
      {
         // A failure running the update is reported as message 2117 with the entity name and the
         // driver's text.
         CxVector params = new CxVector(4);    

         params.addElement("version entry");
         params.addElement(getEntityName());
         params.addElement(e.getMessage());    
         throw new RepositoryException(msg.generateMsg(2117, 6, params));
      }      
   }

   /**
    * Deletes the row with this name. Unlike update, it does not check the affected count, so a
    * name with no row does not raise an error here.
    */
   public final void delete(PersistentSession connection)
   throws RepositoryException

   {
      // Deletes itself from the repository.

      CxVector deleteValues = new CxVector();
      
      if (isTraceEnabled(4))
         printTrace("Deleting version for " + getEntityName());
      deleteValues.addElement(getEntityName());

      try
      {
         connection.executeImmediate(deleteQuery, deleteValues);
      }
      catch (PersistentSessionException e)
      {
         CxVector params = new CxVector(4);

         params.addElement("version entry");
         params.addElement(getEntityName());
         params.addElement(e.getMessage());
         throw new RepositoryException(msg.generateMsg(2117, 6, params));
      }
   }



   /**
    * Removes every row from the table without a condition.
    */
   public final void deleteAll(PersistentSession connection)
   throws RepositoryException

   {
      if (isTraceEnabled(4)) printTrace("Deleting all version entries");

      String deleteAllQuery = "delete from " + myTableName;

      try
      {
         try
         {
            // The first call on a session registers the service, and a DuplicateAccessorException
            // on later calls means it is already there, so the method can be run again on the same
            // session.
            connection.registerAccessor("VersionDelAll", deleteAllQuery);
         }
         catch (DuplicateAccessorException e)
         {
            // already registered
         }

  // Execute the delete all statement.

         connection.doService("VersionDelAll", null);
      }
      catch (InterchangeExceptions e)
      {
         // A failure in registering or running the delete is reported as message 2117.
         throw new RepositoryException(msg.generateMsg(2117, 6, "versions", e.getMessage()));
      }
   }

   /**
    * Inserts this object as a new row using the values from mapToVector.
    */
   public final void write(PersistentSession connection)
   throws RepositoryException

   {
       // Writes itself to the repository.

       if (isTraceEnabled(2))
          printTrace("Writing version for " + getEntityName());

       try
       {
          connection.executeImmediate(writeQuery, mapToVector());
       }
       catch (PersistentSessionException e)
       {
          CxVector params = new CxVector(4);

          params.addElement("");
          params.addElement("version entry");
          params.addElement(getEntityName());
          params.addElement(e.getMessage());
          // A session failure is reported as message 2118 with four parameters, the first of them
          // empty.
          throw new RepositoryException(msg.generateMsg(2118, 6, params));
       }
       catch (Exception e2) 
       {
          CxVector params = new CxVector(4);

          params.addElement("version entry");
          params.addElement(getEntityName());
          params.addElement(e2.toString());
          // Any other exception is also reported as message 2118, but with three parameters and
          // the exception's toString in place of its message.
          throw new RepositoryException(msg.generateMsg(2118, 6, params));
       }

   }
   
   /**
    * Runs write on a session of its own and releases it on success or on RepositoryException. With
    * tracing at level 2 the trace line prints here and again inside write(connection).
    */
   public final void write() throws RepositoryException
   {
      PersistentSession connection = null;
      
      if (isTraceEnabled(2))
         printTrace("Writing version for " + getEntityName());
      
      connection = getConnection();
      try
      {
         write(connection);
         connection.release();
      } 
      catch (RepositoryException re)
      {
         connection.release();
        throw re;
      }
   }

   /**
    * Reads Master through a session of its own. If the stored number is older, for example 4.1.0
    * against 4.2.0, it opens a second session, makes the DBMS-specific changes and stores the new
    * number. A number equal to or above REPOS_MASTER_VERSION_NUMBER leaves everything untouched.
    */
   public final void upgrade()
   throws RepositoryException
   {
      PersistentSession connection = null; 
      
      try
      {
         // We need to retrieve the master version first.
         ReposVersion versionMaster = retrieve(REPOS_MASTER_VERSION);
   
         CxVersion rVersion = versionMaster.getVersion();
   
         if (rVersion.compareTo(REPOS_MASTER_VERSION_NUMBER) < 0 )
         {
    connection = getConnection();
        
    // Runs only on Oracle for rows below 2.0.0, for example 1.5.0: it logs message 97 and adds NOT
    // NULL to both columns. A 3.0.0 row on Oracle skips this step but still has its number raised.
    if ((rVersion.compareTo(OLD_REPOSITORY_VERSION)  < 0) &&
    getConfiguredDbms() == REPOS_DB_ORACLE ) {
         CxContext.log.logMsg(
           msg.generateMsg(
    97, 
    2,
    "CxReposVersions"));
         connection.executeImmediate("alter table CxReposVersions modify name not null");
         connection.executeImmediate("alter table CxReposVersions modify version not null");        
    }
    
    // On SQL Server and SQL Anywhere, any upgrade from below 4.2.0 rebuilds the columns and index,
    // however old the stored number is.
    if (getConfiguredDbms() == REPOS_DB_SQL_SERVER ||
    getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE ) {
         alterTableSchema(connection);
      }
    
            versionMaster.setEntityVersion(
      new CxVersion(
       REPOS_MASTER_VERSION_NUMBER));
   
            // The Master row is rewritten only after the alterations succeed, so a failed
            // alteration leaves the old number and a later upgrade tries again.
            versionMaster.update(connection);
   
            // Release happens only on the upgrade path, because the connection is never opened
            // when Master is already current.
            connection.release();
         }
      }
      catch (InterchangeExceptions e)
      {
         if (connection != null)
            connection.release();
         // On InterchangeExceptions the second session, if it was opened, is released and the
         // error is rewrapped from its exception object.
         throw new RepositoryException(e.getExceptionObject());
      }
   }

   /**
    * Alters version first, then drops the index on name before altering name, and recreates the
    * index as unique and clustered. The existsIndex check keeps the drop from failing when the
    * index is absent. Any failure becomes message 2260, and steps already done are not undone
    * here.
    */
   private void alterTableSchema(PersistentSession connection)
      throws RepositoryException
   {
      try
      {
         connection.executeImmediate("alter table CxReposVersions alter column version nvarchar(30)not null");
         
         if (connection.existsIndex(null,
  "CxReposVersions",
  "VersionsIndex")) 
         {
  connection.executeImmediate("Drop Index CxReposVersions.VersionsIndex");
         }
         
         connection.executeImmediate("alter table CxReposVersions alter column name nvarchar(80)not null");
         
         
         connection.executeImmediate("create unique clustered index " +
                                      "VersionsIndex" +
                                      " on " + "CxReposVersions" +
                                      "(name)");
  
      }
      catch (Exception ei)
      {
  throw new RepositoryException(msg.generateMsg(
   2260,
         8,
         "CxReposVersions", ei.toString()));
      }         
      
   }



   // ---------
   // PRIVATES
   // ---------

   private final void mapFromVector(CxVector versionInfo)
   throws RepositoryException

   { 
      // versionInfo is CxVector that contains the following fields:
      //
      // name, version

      int i = 0;
      try
      {
         // Reads element 0 as the name and element 1 as the version, which is the table's column
         // order; the version text must parse as a CxVersion.
         setEntityName((String) versionInfo.elementAt(i++));
         setEntityVersion(new CxVersion(
                                (String) versionInfo.elementAt(i++)));
      }

      catch (ArrayIndexOutOfBoundsException e)
      {
         CxVector eparams = new CxVector(2);
      
         // A failure on the first element happens before any name is set, so the literal
         // "ReposVersion" names the entity in message 2001.
         if (getEntityName() == null)
            eparams.addElement("ReposVersion");
         else
            eparams.addElement(getEntityName());
         
         throw new RepositoryException(
                   msg.generateMsg(
                   2001, 
                   8,
                   eparams)); 
      }
      
      catch (CxVersionFormatException e)
      {
         CxVector eparams = new CxVector(2);

         if (getEntityName() == null)
            eparams.addElement("ReposVersion");
         else
            eparams.addElement(getEntityName());
         
         throw new RepositoryException(
                   msg.generateMsg(
                   2001, 
                   8,
                   eparams)); 
      }
   }

   private final CxVector mapToVector() 
   throws RepositoryException

   {
      // Returns the CxVector that contains the values 
      // for the columns in version record, to be used in write query.

      CxVector versionValues = new CxVector();

      // The 80-character limit matches the width of the name column in createSchema, so an
      // 81-character name is rejected with message 2154 before any SQL runs. Version length is not
      // checked here.
      if (this.getEntityName().length() > 80)
      {
         CxVector params = new CxVector(4);

         params.addElement("");
         params.addElement("version");
         params.addElement(this.getEntityName());
         params.addElement(new Integer(80));
         
         throw new RepositoryException(
                   msg.generateMsg(
                   2154, 
                   6,
                   params)); 
      }

      versionValues.addElement(this.getEntityName());
      // Stores the version as its toString, the same form that update sends and that mapFromVector
      // parses back.
      versionValues.addElement(this.getEntityVersion().toString());

      return versionValues;
   }
}
