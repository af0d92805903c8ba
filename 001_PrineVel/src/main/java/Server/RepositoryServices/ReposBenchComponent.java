/*
 * Stores one benchmark component (a named, typed participant of a benchmark) as rows of one table,
 * one row per property name and value, and tracks the component's business objects in a wrapper
 * that tags each with a status. Reading groups table rows into component objects, then loads each
 * object's full property set and its business objects on the same session. Writing first writes or
 * deletes business objects by status. It then inserts every property row for a new component, or
 * deletes and reinserts them for a stored one. The property table, the business-object wrapper and
 * the newObject flag are the shared state that the add and remove methods change and write
 * persists. registerSpecialAccessors binds the extra query names on a session, and the methods
 * below run queries by name through doService.
 */
package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import PrideTia.BMBOProperty;

import com.ibm.btools.entity.Benchmark.benchComponent;
import com.ibm.btools.entity.Benchmark.businessObject;
import com.ibm.btools.entity.CWTypeLibrary.simpleProperty;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class ReposBenchComponent extends RepositoryEntity {
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

  /**
   * Together with componentType, these names identify a component's rows: the queries below filter
   * on bmName, benchComponent and componentType.
   */
  protected String benchmarkName = "";
  protected String componentName = "";
  protected int componentType;
  /**
   * Maps property name to value, and each entry becomes one table row with its key in
   * componentProperty. addProperty matches keys case-insensitively, but getProperty and
   * deleteProperty use the exact key.
   */
  protected Hashtable properties;
  /**
   * Holds this component's business objects, each with a status that write, the delete methods and
   * the business-object accessors read to decide what to store, remove or return; null until the
   * first one is loaded or added.
   */
  protected SubEntityWrapper busObjWrapper;

  private static final String REPOSITORY_VERSION_NUMBER = "4.2.0";
  private static final String MY_TABLE_NAME = "CxReposBMComp";
  /**
   * True only after the three-argument constructor and until write succeeds. While it is set,
   * write inserts rows without deleting first and delete does nothing. The other constructors
   * leave it false, so their objects are treated as already stored.
   */
  private boolean newObject;

  /**
   * Each name field is paired with the SQL in its _ACCESSOR field; registerSpecialAccessors
   * registers the pairs on a session, and a method passes a name to doService to run its SQL.
   */
  protected String COMPONENT_NAME_RETRIEVAL;
  protected String COMPONENT_NAME_RETRIEVAL_ACCESSOR;
  protected String BENCHMARK_NAME_RETRIEVAL;
  protected String BENCHMARK_NAME_RETRIEVAL_ACCESSOR;
  protected String PROPERTY_RETRIEVAL; 
  protected String PROPERTY_RETRIEVAL_ACCESSOR; 
  protected String PROPERTY_NAME_RETRIEVAL; 
  protected String PROPERTY_NAME_RETRIEVAL_ACCESSOR; 
  protected String BENCHMARK_DELETE; 
  protected String BENCHMARK_DELETE_ACCESSOR; 
  protected String DELETE_ALL;
  protected String DELETE_ALL_ACCESSOR;
  
  //----------------------------------------------------------------------------

  public ReposBenchComponent()
  {
    // Leaves newObject false and both names empty, so this object counts as stored and write
    // deletes its rows before inserting.
    super();
    initAccessors();
    initSpecialAccessors();
    setReposObjType(31);
    properties = new Hashtable();
  }

  //----------------------------------------------------------------------------

  public ReposBenchComponent(String benchmarkName, String componentName, int componentType)
  {
    super();
    // Null names keep the empty-string defaults, and the entity name is set from the field after
    // this check, so a null componentName gives an empty entity name.
    if (benchmarkName != null) this.benchmarkName = benchmarkName;
    if (componentName != null) this.componentName = componentName;
    this.componentType = componentType;
    newObject = true;
    initAccessors();
    initSpecialAccessors();
    setReposObjType(31);
    this.setEntityName(this.componentName);
    properties = new Hashtable();
  }

  //---------------------------------------------------------------------------------
  
  public ReposBenchComponent(CxVector vector) 
  {
    super();
    initAccessors();
    initSpecialAccessors();
    properties = new Hashtable();
    // mapFromVector must run before setEntityName so that the entity name comes from the row's
    // component name rather than the empty default. The row also seeds properties with its one
    // property pair.
    mapFromVector(vector);
    setReposObjType(31);
    this.setEntityName(componentName);
  }

  //---------------------------------------------------------------------------------
  
  private void loadBOs(PersistentSession session) throws RepositoryException
  {

    // Reads every stored business object of this component, matched on benchmark, component name
    // and type, into busObjWrapper. Only the first one creates the wrapper with a status; later
    // ones are added through setDelegate alone. A session failure is rethrown as a
    // RepositoryException.
    Enumeration llEnum;
    try {
      llEnum = new ReposBenchBusObj().retrieve(session, benchmarkName, componentName, componentType);
      while (llEnum.hasMoreElements()) {
          ReposBenchBusObj bob;
          bob = (ReposBenchBusObj) llEnum.nextElement();

          if (busObjWrapper == null) {
            // status 1: already stored in the repository
            busObjWrapper = new SubEntityWrapper(bob, SubEntityWrapper.STATUS_PRE_EXISTING);
          }

          else {
            busObjWrapper.setDelegate(bob);
          }
      }
      
    } catch (PersistentSessionException e) {
      throw new RepositoryException(e.getExceptionObject());
    }
  }

  //---------------------------------------------------------------------------------
  
  public final void initAccessors()
  {
    // Sets the inherited table name and query fields. The insert takes the five columns in table
    // order (bmName, benchComponent, componentType, componentProperty, value), matching
    // mapToVector. The delete takes benchComponent, componentType and bmName in that order,
    // matching the vectors built in delete, deleteComponent and write.
    myTableName = MY_TABLE_NAME;

    RETRIEVE = "Components Retrieve";
    PREDICATE_RETRIEVE = "BenchComponents PredicateRetrieve";

    RETRIEVE_ACCESSOR = "select * from CxReposBMComp";
    
    RETRIEVE_ACCESSOR_WITH_PREDICATE = RETRIEVE_ACCESSOR + " where bmName = ? "
         + " ";

    writeQuery = "insert into CxReposBMComp values (?,?,?,?,?)";

    updateQuery = "update CxReposBMComp set value = ? "
                  + " where bmName = ? and benchComponent = ? and componentType = ? " 
                  + " and componentProperty = ? "
                  + " ";

    deleteQuery = "delete from CxReposBMComp where benchComponent = ? and componentType = ? and bmName = ? "
                   + " ";
  }

  //---------------------------------------------------------------------------------

  public final void initSpecialAccessors()
  {
    // Parameter order for each special query: component name then type; benchmark name alone;
    // benchmark, component, type and property; benchmark, component and type. PROPERTY_RETRIEVAL
    // returns (componentProperty, value) pairs, which loadProperties reads as elements 0 and 1.
    COMPONENT_NAME_RETRIEVAL = "BenchComponent NameRetrieve";
    COMPONENT_NAME_RETRIEVAL_ACCESSOR = "select * from CxReposBMComp where "
                                         + "benchComponent = ? and "
                                         + "componentType = ? ";

    BENCHMARK_NAME_RETRIEVAL = "BenchmarkName Retrieval";
    BENCHMARK_NAME_RETRIEVAL_ACCESSOR = " select * from CxReposBMComp where "
                                         + "bmName = ? ";

    PROPERTY_NAME_RETRIEVAL = "ComponentPropertyName Retrieval";
    PROPERTY_NAME_RETRIEVAL_ACCESSOR = " select value from CxReposBMComp where "
                                         + "bmName = ? and "
                                         + "benchComponent = ? and "
                                         + "componentType = ? " 
                                         + " and componentProperty = ? ";

    PROPERTY_RETRIEVAL = "BenchComponentProperty Retrieval";
    PROPERTY_RETRIEVAL_ACCESSOR = "  select componentProperty, value from CxReposBMComp where "
                                         + "bmName = ? and "
                                         + "benchComponent = ? and "
                                         + "componentType = ? ";

    BENCHMARK_DELETE = "BenchmarkComponent Delete";
    BENCHMARK_DELETE_ACCESSOR = " delete from CxReposBMComp where "
                                 + "bmName = ? ";    

    // DELETE_ALL takes no parameters and removes every row of the table, across all benchmarks.
    DELETE_ALL = "RepositoryDelete";
    DELETE_ALL_ACCESSOR = "delete from CxReposBMComp";
  }

  //----------------------------------------------------------------------------

  /**
   *  Register special accessors to be used for this entity.
   *  @param session  A Persistent Session handle
   */
  public void registerSpecialAccessors(PersistentSession session) 
    throws RepositoryException 
  {
    // Registers the six special name and query pairs in order; a failure stops at that pair, and
    // the error is reported with this class name and the session's message.
    try {
      session.registerAccessor(COMPONENT_NAME_RETRIEVAL, COMPONENT_NAME_RETRIEVAL_ACCESSOR);
      session.registerAccessor(BENCHMARK_NAME_RETRIEVAL, BENCHMARK_NAME_RETRIEVAL_ACCESSOR);
      session.registerAccessor(PROPERTY_NAME_RETRIEVAL, PROPERTY_NAME_RETRIEVAL_ACCESSOR);
      session.registerAccessor(PROPERTY_RETRIEVAL, PROPERTY_RETRIEVAL_ACCESSOR);
      session.registerAccessor(BENCHMARK_DELETE, BENCHMARK_DELETE_ACCESSOR);
      session.registerAccessor(DELETE_ALL, DELETE_ALL_ACCESSOR);
    }
    catch (PersistentSessionException e) {
      Vector args = new Vector(2);
      args.addElement("ReposBenchComponent");
      args.addElement(e.getMessage());
      throw new RepositoryException(msg.generateMsg(2004,
                                                   8, args));
    }
  }

  //----------------------------------------------------------------------------

  public final void createSchema(PersistentSession psess) 
    throws RepositoryException 
  {
    // Creates the table and its index with column types chosen by the configured database kind,
    // then records the table version. The unique index on (bmName, benchComponent, componentType,
    // componentProperty) allows at most one row per property of a component, which is why write
    // deletes a stored component's rows before reinserting them. An unrecognised database kind
    // throws before any SQL runs.
    if (isTraceEnabled(5)) {
      printTrace("Create schema for " + MY_TABLE_NAME);
    }

    String query = null;

    // Each branch runs two statements. If the index statement fails, the table created by the
    // first statement stays in place and the error is reported.
    if ((getConfiguredDbms() == REPOS_DB_SQL_SERVER) || (getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE)) {
      try {
        query = "create table " + MY_TABLE_NAME + " (bmName " + " nvarchar(80)not null, " + 
                                             "benchComponent nvarchar(80)not null, " + 
                                             "componentType int not null, " + 
                                             "componentProperty nvarchar(80)not null, " + 
                                             "value nvarchar(80)null)";  // Value may be null!
        psess.executeImmediate(query);
        query = "create unique clustered index bmcompIndex on " + MY_TABLE_NAME + "(bmName, benchComponent,componentType, componentProperty)";
        psess.executeImmediate(query);
      }
      catch(InterchangeExceptions ie){
        throw new RepositoryException(msg.generateMsg(2006,
                                                     8, ie.getMessage()));
      }
    } else if (getConfiguredDbms() == REPOS_DB_ORACLE) {
      try {
        query = "create table " + MY_TABLE_NAME + " (bmName " + " varchar(80)not null, " + 
                                             "benchComponent varchar(80)not null, " + 
                                             "componentType int not null, " + 
                                             "componentProperty varchar(80)not null, " + 
                                             "value varchar(80)null)";  // Value may be null!
        psess.executeImmediate(query);
        query = "create unique  index bmcompIndex on " + MY_TABLE_NAME + "(bmName, benchComponent,componentType, componentProperty)";
        psess.executeImmediate(query);
      }
      catch(InterchangeExceptions ie){
        throw new RepositoryException(msg.generateMsg(2006,
                                                     8, ie.getMessage()));
      }
    } else if (getConfiguredDbms() == REPOS_DB_DB2) {
      try {
        query = "create table " + MY_TABLE_NAME + "("
            + "bmName varchar(80)not null, " 
            + "benchComponent varchar(80)not null, " 
            + "componentType int not null, " 
            + "componentProperty varchar(80)not null, " 
            + "value varchar(80)" 
            + ")";
        psess.executeImmediate(query);
        query = "create unique index bmcompIndex on " + MY_TABLE_NAME + "(bmName, benchComponent,componentType, componentProperty) cluster allow reverse scans";
        psess.executeImmediate(query);
      } catch (InterchangeExceptions ie) {
        throw new RepositoryException(msg.generateMsg(2006, 
            8, ie.getMessage()));
      }
    } else if(getConfiguredDbms() == REPOS_DB_INFORMIX) {
      try {
        query = "create table " + MY_TABLE_NAME + " (bmName " + " varchar(80)not null, " + 
                                             "benchComponent varchar(80)not null, " + 
                                             "componentType int not null, " + 
                                             "componentProperty varchar(80)not null, " + 
                                             "value varchar(80)null)";  // Value may be null!
        psess.executeImmediate(query);
        query = "create unique cluster index bmcompIndex on " + MY_TABLE_NAME + "(bmName, benchComponent,componentType, componentProperty)";
        psess.executeImmediate(query);
      }
      catch(InterchangeExceptions ie){
        throw new RepositoryException(msg.generateMsg(2006,
                                                     8, ie.getMessage()));
      }
    } else {
      throw new RepositoryException(msg.generateMsg(2139,
                                                   6));
    }

    // When no version row exists, the current one is written. When the stored version differs in
    // either direction from the current one, it is deleted and the current one is written. An
    // equal version is left as it is.
    ReposVersion dbVersion =
      new ReposVersion(MY_TABLE_NAME, REPOSITORY_VERSION_NUMBER);
    dbVersion.registerAccessors(psess);
    try {
      ReposVersion storedVersion = dbVersion.retrieve(psess, MY_TABLE_NAME);
      if (storedVersion.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) != 0) {
        storedVersion.delete(psess);
        dbVersion.write(psess);
      }
    }
    catch (ReposEntityNotFoundException e) {
      dbVersion.write(psess);
    }

  }  // end createSchema()

  //---------------------------------------------------------------------------------
  /**
   *  Upgrades the table to the current repository version if the stored
   *  version is older.
   */
  public void upgrade() throws RepositoryException
  {
    // Opens its own connection only when the stored version is older than the current one. An
    // up-to-date table therefore needs no session, and the finally block finds psession null.
    ReposVersion dbVersion = null;
    PersistentSession psession = null;
    String query = null;

    try {
      dbVersion = new ReposVersion().retrieve(MY_TABLE_NAME);

      CxVersion version = dbVersion.getVersion();

      // Only the first database kind gets column changes. For any other kind the version row is
      // still raised to the current number, with no SQL change to the table.
      if (version.compareTo(REPOSITORY_VERSION_NUMBER) < 0) {  // upgrade needed
        psession = getConnection();
        psession.beginWork();
        
        if (getConfiguredDbms() == REPOS_DB_SQL_SERVER) {
          
          // The index spans all four key columns that the following statements alter, so it is
          // dropped first if present and rebuilt afterwards only if it is then missing.
          if (psession.existsIndex(null, MY_TABLE_NAME, "bmcompIndex"))
            psession.executeImmediate("Drop Index " + MY_TABLE_NAME + ".bmcompIndex");
                  
          query = "alter table " 
            + MY_TABLE_NAME 
            + " alter column bmName nvarchar(80)not null";
          psession.executeImmediate(query);
          
          query = "alter table " 
            + MY_TABLE_NAME 
            + " alter column benchComponent nvarchar(80)not null";
          psession.executeImmediate(query);

          query = "alter table " 
            + MY_TABLE_NAME 
            + " alter column componentProperty nvarchar(80)not null";
          psession.executeImmediate(query);
          
          query = "alter table " 
            + MY_TABLE_NAME  
            + " alter column value nvarchar(80)null";  // Value may be null!
          psession.executeImmediate(query);

          if (!psession.existsIndex(null, MY_TABLE_NAME, "bmcompIndex")) {
            query = "create unique clustered index bmcompIndex on " + MY_TABLE_NAME + "(bmName, benchComponent,componentType, componentProperty)";
            psession.executeImmediate(query);
          }
        }
        
        // The new version is written in the same transaction as the column changes, so a failure
        // before commit rolls back both.
        dbVersion.setEntityVersion(new CxVersion(REPOSITORY_VERSION_NUMBER));
        dbVersion.update(psession);
        psession.commit();
      }
    }
    catch(InterchangeExceptions e) {
      // On failure the transaction is rolled back before the original error is rethrown; if the
      // rollback itself fails, that failure is reported instead of the original error.
      try {
        if (psession != null)
          psession.rollback();
      }
      catch(PersistentSessionException pe) {
        throw new RepositoryException(pe.getExceptionObject());
      }
      throw new RepositoryException(e.getExceptionObject());
    }
    finally {
      // Rolls back anything still open, for example when an unchecked exception escaped before
      // commit, and then releases the connection.
      if(null != psession) {
        try {
          if(psession.inTransaction())
            psession.rollback();
          psession.release();
          psession = null;
        }
        catch(PersistentSessionException pe) {
          throw new RepositoryException(pe.getExceptionObject());
        }
      }
    }
  }  // end upgrade()
  
  //---------------------------------------------------------------------------------
  
  protected void mapFromVector(CxVector vector) 
  {
    // Reads one table row in column order: benchmark, component, type, property, value. A vector
    // shorter than five elements stops at the first missing index, and fields not yet read keep
    // their current values. A null property name or value becomes the empty string.
    int count = 0;
    String temp = null;
    
    try {
      temp = (String) vector.elementAt(count++);
      if (temp != null)
        benchmarkName = temp;
      temp = (String) vector.elementAt(count++);
      if (temp != null)
        componentName = temp;
      componentType = ((Integer) vector.elementAt(count++)).intValue();

      String tempProp = null;
      String tempValue = null;
      
      tempProp = (String) vector.elementAt(count++);
      if (tempProp != null)
        tempProp = tempProp;
      else tempProp = "";
      
      tempValue = (String) vector.elementAt(count);
      if (tempValue != null)
        tempValue = tempValue;
      else tempValue = "";
      
      // A property is stored only when its key is absent or holds an empty value, so an existing
      // non-empty value is not overwritten here. Example: with {"port": ""}, a row ("port","9")
      // sets it to "9", and a later row ("port","7") is ignored.
      String datum = (String) properties.get(tempProp);
      
      if (datum == null || datum.length() == 0) {
        properties.put(tempProp, tempValue);
      }
    }
    catch (ArrayIndexOutOfBoundsException e) {}
  }  // end protected void mapFromVector(CxVector) 

  //---------------------------------------------------------------------------------

  protected Vector mapToVector(String theProp) 
  {
    
    // Builds the five insert parameters for one property, in table column order. The value is null
    // when theProp is not a key, and the value column accepts null.
    Vector vector = new Vector();

    vector.addElement(benchmarkName);
    vector.addElement(componentName);
    vector.addElement(new Integer(componentType));
    
    String temp = (String) properties.get(theProp);
    vector.addElement(theProp);
    vector.addElement(temp);
    return vector;
  }

  //---------------------------------------------------------------------------------
  
  private void loadProperties(PersistentSession session) throws RepositoryException
  {
    // Discards the properties the object held, including the pair seeded by mapFromVector, and
    // rebuilds them from all rows of this component. A row with fewer than two elements is
    // skipped. A null value leaves that property out, because addProperty ignores or removes on
    // null.
    properties = new Hashtable();

    CxVector vector = new CxVector();
    vector.addElement(benchmarkName);
    vector.addElement(componentName);
    vector.addElement(new Integer(componentType));
    
    try {
      session.doService(PROPERTY_RETRIEVAL, vector);
      while (session.hasMoreElements()) {
        CxVector cv = (CxVector) session.nextElement();
        
        try {
          addProperty((String) cv.elementAt(0), (String) cv.elementAt(1));
        } catch (ArrayIndexOutOfBoundsException e) {}
      }
    } catch (Exception e) {
      // Any failure, including a cast error on a row, is reported with the component name and
      // type.
      throw new RepositoryException(msg.generateMsg(45021,
            8, this.componentName, Integer.toString(this.componentType), e.getMessage()));
    }
  }  // end private void loadProperties(PersistentSession) 

  //---------------------------------------------------------------------------------
  
  public void addProperty(String name, String value)
  {
	 // A null name is ignored. Otherwise the first existing key whose trimmed form equals name
	 // ignoring case is updated in place and keeps its stored spelling: with key " Port" holding
	 // "1", addProperty("port", "2") leaves one entry " Port" → "2". A null value removes that key
	 // instead. With no match, a non-null value is added under name as given, and a null value
	 // does nothing.
	 if(name == null) {
		return;
	 }
    boolean rc = false;
    
    Enumeration llEnum = properties.keys();

    while (llEnum.hasMoreElements()) {
      String theName = (String) llEnum.nextElement();
      
      if (theName.trim().equalsIgnoreCase(name)) {
        if(value == null) {
          properties.remove(theName);
        } else {
          properties.put(theName, value);
        }
        rc = true;
        break;
      }
    } // end while ()
    
    if (!rc) {
      if(value != null) {
        properties.put(name, value);
      }
    }

  }  // end public void addProperty

  //---------------------------------------------------------------------------------
  
  public void deleteProperty(String name)
  {
    // Removes by exact key, unlike addProperty's trimmed, case-insensitive match, so a key stored
    // as "Port" is not removed by "port".
    properties.remove(name);

  }  // end public void deleteProperty(String)

  //---------------------------------------------------------------------------------
  
  public Enumeration retrieveAll() throws RepositoryException
  {
    // Reads every row of the table through its own connection and builds one component object for
    // each run of consecutive rows that share a component name (ignoring case) and type. Each
    // object is built from the first row of its run, and its full properties and business objects
    // are loaded afterwards. The connection is released in finally, and the returned enumeration
    // walks an in-memory vector that is already complete.
    PersistentSession session;
    Vector vect = new Vector();

    CxVector vector = new CxVector();
    ReposBenchComponent pc = null;
    
    session = getConnection();

    try {
	  session.doService(RETRIEVE, null);
      String tempComponentName = null;
      String currentComponentName = null;
      int tempComponentType = 0;
      int componentType = 0;

      while (session.hasMoreElements()) {
        vector = (CxVector) session.nextElement();
        
        tempComponentName = (String) vector.elementAt(1);
        tempComponentType = ((Integer) vector.elementAt(2)).intValue();
        
        if (pc == null && currentComponentName == null) {
          vect.addElement(new ReposBenchComponent(vector));
        }
        else {
          // currentComponentName holds the previous row's name, so the first row takes the branch
          // above and every row after it reaches this check.
          if ( ! (currentComponentName.equalsIgnoreCase(tempComponentName)
                && (componentType == tempComponentType)) ) {
            // Example: rows (A,3), (A,3), (B,3), (B,1) give three objects: A/3, B/3 and B/1. The
            // benchmark name column is not part of this comparison.
            vect.addElement(new ReposBenchComponent(vector));
          }
        }

        currentComponentName = tempComponentName;
        componentType = tempComponentType;
      } // end while()

      // Add in the properties
      Enumeration llEnum = vect.elements();
      // Properties and business objects are loaded only after the row loop has read every row,
      // because loadProperties and loadBOs run their own queries on the same session.
      while (llEnum.hasMoreElements()) {
        pc = (ReposBenchComponent) llEnum.nextElement();
        pc.loadProperties(session);
      }

      for (ReposBenchComponent bch : (Vector<ReposBenchComponent>)vect) {
    	bch.loadBOs(session);
      }
      
    }  // try
    catch(RepositoryException exc) {
      // A RepositoryException from loadProperties or loadBOs already carries its message and is
      // passed on as is; any other exception is wrapped.
      throw exc;
    }
    catch (Exception e) {
      throw new RepositoryException(msg.generateMsg(45029,
           8, e.getMessage()));
    }
    finally { 
      session.release(); 
    }
    return vect.elements();
  }  // end public Enumeration retrieveAll()
  
  //---------------------------------------------------------------------------------

  public Enumeration retrieveAll(String bmName) throws RepositoryException
  {
    // Opens a connection, delegates to retrieve for one benchmark, and releases the connection in
    // finally. retrieve builds the result fully before the release.
    PersistentSession psession = getConnection();
    try {
      return retrieve(psession, bmName);
    }
    catch (PersistentSessionException pse) {
      throw new RepositoryException(pse.getExceptionObject());
    }
    catch (Exception e) {
      throw new RepositoryException(msg.generateMsg(45021,
           8, bmName, e.getMessage()));
    }
    finally {
      psession.release();
    }
  }  // end public Enumeration retrieveAll(String)

  //---------------------------------------------------------------------------------
  
  protected Enumeration retrieve(PersistentSession session, String bmName) 
       throws PersistentSessionException, RepositoryException
  {
    // Groups rows the same way as retrieveAll, but only for rows of bmName, and it uses the
    // caller's session without releasing it. A row starts a new object unless it matches the
    // previous row's component name (ignoring case) and type, and that type is above zero.
    // Example: (A,3), (A,3) give one object; (A,0), (A,0) give two.
    Vector vect = new Vector();

    CxVector vector = new CxVector();
    ReposBenchComponent pc = null;

    String tempComponentName = null;
    String currentComponentName = null;
    int tempComponentType = 0;
    int componentType = 0;
    int tempNumberOfWrites = 0;

      vector.addElement(bmName);
      session.doService(BENCHMARK_NAME_RETRIEVAL, vector);

      while (session.hasMoreElements()) {
        vector = (CxVector) session.nextElement();
        
        tempComponentName = (String) vector.elementAt(1);
        tempComponentType = ((Integer) vector.elementAt(2)).intValue();
        
        if ( ! ((currentComponentName != null 
          && (tempComponentName.equalsIgnoreCase(currentComponentName))) 
          && ((componentType > 0) && (tempComponentType == componentType))) ) {
            vect.addElement(new ReposBenchComponent(vector));
        }
        
        currentComponentName = tempComponentName;
        componentType = tempComponentType;
      }

      // Add in the properties
      Enumeration llEnum = vect.elements();
      while (llEnum.hasMoreElements()) {
        pc = (ReposBenchComponent) llEnum.nextElement();
        pc.loadProperties(session);
      }

      for (ReposBenchComponent bch : (Vector<ReposBenchComponent>)vect) {
        bch.loadBOs(session);
      }
      
    return vect.elements();
    
  }  // end protected Enumeration retrieve (PersistentSession, String)
  
  //---------------------------------------------------------------------------------
  
  public Enumeration retrieveProperties()
  {
    // Returns only the values, not the names; getAllProperties gives the pairs.
    return properties.elements();
  }

  //---------------------------------------------------------------------------------

  public ReposBenchComponent addComponent(String bmName, String componentN, int compType, boolean wklddriver) throws RepositoryException
  {
    // Builds a new, unsaved component for the given names without changing this object or the
    // repository. It carries one property, isWorkloadGenerator, set to "true" or "false". A later
    // write inserts its rows because newObject is set.
    PersistentSession session = null;

    ReposBenchComponent repBC = new ReposBenchComponent(bmName, componentN, compType);
    String value = (wklddriver ? "true" : "false");
    repBC.addProperty("isWorkloadGenerator",value);

    return repBC;
  }

  //---------------------------------------------------------------------------------
  
  public void delete(PersistentSession psess) throws RepositoryException
  {
    // The vector follows deleteQuery's parameter order: component name, type, benchmark name. For
    // a stored component, every business object in the wrapper is deleted, whatever its status,
    // before the component's property rows, all on the caller's session.
    CxVector vector = new CxVector();
    vector.addElement(componentName);
    vector.addElement(new Integer(componentType));
    vector.addElement(benchmarkName);
    int busObjCnt = 0;
    
    if (newObject) return;  // not written to the repository yet

    try {
    	if(busObjWrapper != null) busObjCnt = busObjWrapper.size();
    	for(int i=0; i<busObjCnt; i++) {
    		ReposBenchBusObj rbb = (ReposBenchBusObj) busObjWrapper.getDelegate(i);
    		rbb.delete(psess);
    	}
    	psess.executeImmediate(deleteQuery, vector);

    } catch (PersistentSessionException e) {
      // The message carries only the entity name, not the session's error text.
      throw new RepositoryException(msg.generateMsg(45010,
            8, getEntityName()));
    }
  }  // end public void delete (PersistentSession)

  //---------------------------------------------------------------------------------
  
  public void deleteComponent(String componentN, int compType) throws RepositoryException
  {
    // Deletes rows for the given component name and type under this object's benchmark name, on a
    // connection it opens and releases in finally.
    PersistentSession session = null;
    CxVector vector = new CxVector();
    vector.addElement(componentN);
    vector.addElement(new Integer(compType));
    vector.addElement(benchmarkName);
    int busObjCnt = 0;
    
    try {
      session = getConnection();
      if(busObjWrapper != null) busObjCnt = busObjWrapper.size();
      // Only business objects marked 3 are deleted here. The property rows are deleted by the
      // componentN and compType arguments and this object's benchmark name.
      for(int i=0; i<busObjCnt; i++) {
    	 ReposBenchBusObj rbb = (ReposBenchBusObj) busObjWrapper.getDelegate(i);
    	 int entityStatus = busObjWrapper.getStatus(i);
    	 // status 3: marked for deletion
    	 if(entityStatus == SubEntityWrapper.STATUS_TO_BE_DELETED)
    	    rbb.delete(session);
      }
      session.executeImmediate(deleteQuery, vector);
    }
    
    catch (RepositoryException e) {
      // A RepositoryException from a business-object delete is passed on unwrapped; other failures
      // are wrapped with the given name and type.
      throw e;
    }

    catch (Exception e) {
      throw new RepositoryException(msg.generateMsg(45023,
                          8, componentN, Integer.toString(compType), e.getMessage()));
    }
    
    finally {
      session.release();
    }
  }

  //---------------------------------------------------------------------------------  

  public void deleteAll(PersistentSession psess) throws RepositoryException
  {
    // Clears the whole table through the DELETE_ALL service on the caller's session; the business
    // objects held in busObjWrapper are not touched.
    if (isTraceEnabled(4)) {
      printTrace("Deleting all repository benchmark component objects");
    }
      
    try {
      psess.doService(DELETE_ALL, null);
    } catch (InterchangeExceptions e) {
      throw new RepositoryException(msg.generateMsg(2117,
          6, "benchmark components", e.getMessage()));
    }

  }  // end public void deleteAll()

  //---------------------------------------------------------------------------------

  public void deleteAllInTransaction(String bmName, PersistentSession psession) throws RepositoryException
  {

    // Removes all component rows of one benchmark through BENCHMARK_DELETE on the caller's
    // session, so commit or rollback is left to the caller. This object's business objects that
    // are stored or marked for deletion are deleted first; new additions are skipped because they
    // have not been stored.
    CxVector vector = new CxVector();
    
    vector.addElement(bmName);
    
    int busObjCnt = 0;

    try {
      if(busObjWrapper != null) busObjCnt = busObjWrapper.size();
      for(int i=0; i<busObjCnt; i++) {
    	 ReposBenchBusObj rbb = (ReposBenchBusObj) busObjWrapper.getDelegate(i);
    	 int entityStatus = busObjWrapper.getStatus(i);
    	 if( (entityStatus == SubEntityWrapper.STATUS_TO_BE_DELETED)
    	    || (entityStatus == SubEntityWrapper.STATUS_PRE_EXISTING) )
    	    rbb.delete(psession);
      }
      psession.doService(BENCHMARK_DELETE, vector);
      
    } catch (Exception e) {
      throw new RepositoryException(msg.generateMsg(45024,
            8, bmName, e.getMessage()));
    }

  }  // end public void deleteAllInTransaction(String, PersistentSession)


  //---------------------------------------------------------------------------------
  
  protected void write(PersistentSession session) throws RepositoryException
  {
    // Persists business objects by status first, then this component's property rows, all on the
    // caller's session. Objects marked for deletion are deleted, new and stored ones are written,
    // and any other status is skipped. The statuses themselves are not changed here.
    Vector vector = null;
    Enumeration llEnum = null;
    int busObjCnt = 0;

    try {
      if(busObjWrapper != null) busObjCnt = busObjWrapper.size();	
      for(int i=0; i<busObjCnt; i++) {
    	 ReposBenchBusObj rbb = (ReposBenchBusObj) busObjWrapper.getDelegate(i);
    	 int entityStatus = busObjWrapper.getStatus(i);
    	 
    	 if(entityStatus == SubEntityWrapper.STATUS_TO_BE_DELETED) {
    		rbb.delete(session);   		 
    	 } else if ((entityStatus == SubEntityWrapper.STATUS_NEW_ADDITION) || 
    			 (entityStatus == SubEntityWrapper.STATUS_PRE_EXISTING)){
    		rbb.write(session);
    	 }
      }
      	
      // A new object has no rows yet, so its properties are inserted directly, one row per key.
      if (newObject) {
        llEnum = properties.keys();

        while (llEnum.hasMoreElements()) {
          String theName = (String) llEnum.nextElement();
          vector = mapToVector(theName);
          session.executeImmediate(writeQuery, vector);
        }
      }  // end if (newObject)
      
      else { // It is a persistent object.
        // Delete the persistent values and then insert the current values.
        vector = new Vector();
        vector.addElement(componentName);
        vector.addElement(new Integer(componentType));
        vector.addElement(benchmarkName);

        // For an object that is already persistent, all of its rows are removed and the current
        // properties are inserted again. This keeps the table in step with properties that were
        // removed in memory. The delete matches on component name, type and benchmark name.
        session.executeImmediate(deleteQuery, vector);
        
        llEnum = properties.keys();

        while (llEnum.hasMoreElements()) {
          String theName = (String) llEnum.nextElement();
          vector = mapToVector(theName);
          session.executeImmediate(writeQuery, vector);
        }
      }
      
      // Reached only after every statement succeeded. On failure newObject keeps its value, so a
      // retry of a new object inserts again instead of deleting first.
      newObject = false;
    }
    catch (Exception e) {
      throw new RepositoryException(msg.generateMsg(45025,
            8, componentName, Integer.toString(componentType), e.getMessage()));
    }
  }

  //---------------------------------------------------------------------------------
  
  public String getBenchmarkName()
  {
    // Never returns null; an empty string stands in for a missing name.
    if (benchmarkName == null) return "";
    return benchmarkName;
  }

  //---------------------------------------------------------------------------------
  
  public String getComponentName()
  {
    if (componentName == null) return "";
    return componentName;
  }

  //---------------------------------------------------------------------------------

  public int getBenchComponentType()
  {
    return componentType;
  }

  //---------------------------------------------------------------------------------
  
  public String getProperty(String p)
  {
    // Exact-key lookup; null when the name is absent or differs only in case or surrounding
    // spaces.
    return (String) properties.get(p);
  }

  //---------------------------------------------------------------------------------
  
  public Hashtable getAllProperties()
  {
    // Returns the live table, so changes made through it alter this object's properties and what
    // write stores.
    return properties;
  }

  //---------------------------------------------------------------------------------
  
  public boolean isWorkloadGenerator() 
  {
    
    // True only when the stored value equals "true" ignoring case, as addComponent sets it.
    if (((String) properties.get("isWorkloadGenerator")).equalsIgnoreCase("true"))
    return true;
    else return false;
    
  }

  //---------------------------------------------------------------------------------
	  /**
	   * Method assumes that the data being added is valid.
	   * @param propertys An array of the properties to be added to the repository.
	   * @exception RepositoryException If there is an internal repository error.
	   */
	  
	  public void addBO(BMBOProperty[] propertys) throws RepositoryException {
		// For each entry, looks for an active (stored or new) business object with the same name,
		// ignoring case. A match always takes the entry's size and verb, and its collaboration and
		// port are replaced too only when its stored collaboration equals the entry's, ignoring
		// case. Example: stored X with collaboration C1 and entry (X, C2) → only size and verb
		// change. An unmatched entry becomes a new business object keyed by this component's
		// benchmark, name and type.
		Enumeration llEnum = null;
		ReposBenchBusObj rbbo = null;
		boolean found = false;
		int busObjCnt = 0;
		int entityStatus = 0;
		String busObjName =null;
		String collaborationName = null;
		String portName = null;
		int sizeInBytes = 0;
		String verb = null;
		int numberBCProps = propertys.length;
		try {
		    busObjCnt = numberBCProps;
			for(int i=0; i<busObjCnt; i++) {
				busObjName =propertys[i].busobj;
				collaborationName =propertys[i].collaboration;
				portName =propertys[i].port;
				sizeInBytes =propertys[i].size;
				verb =propertys[i].verb;
				found = false;
				// Entries marked for deletion are not matched, so adding a name that was removed
				// creates a second entry beside the marked one.
				if(busObjWrapper != null) {
					for(int j=0; j<busObjWrapper.size(); j++) {
						rbbo =(ReposBenchBusObj) busObjWrapper.getDelegate(j);
						entityStatus = busObjWrapper.getStatus(j);
						if( ((rbbo.getBusObjName()).equalsIgnoreCase(busObjName))  && (  (entityStatus == SubEntityWrapper.STATUS_PRE_EXISTING) ||
								(entityStatus == SubEntityWrapper.STATUS_NEW_ADDITION) ) ) {
							String collabName = rbbo.getCollabName();
							if(collabName != null && collabName.equalsIgnoreCase(collaborationName)) {
								rbbo.setCollabName(collaborationName);
								rbbo.setPortName(portName);
								rbbo.setSize(sizeInBytes);
								rbbo.setVerb(verb);
								found = true;
							} else {
								rbbo.setSize(sizeInBytes);
								rbbo.setVerb(verb);
							    found = true;
							}
							break;
						}
					}
					if(!found) {
						ReposBenchBusObj obj = new ReposBenchBusObj(busObjName,benchmarkName, componentName, componentType);
						obj.setSize(sizeInBytes);
						obj.setVerb(verb);
						obj.setCollabName(collaborationName);
						obj.setPortName(portName);
						// The new object is appended and then given new-addition status, the same
						// pair of calls that setBO makes.
						busObjWrapper.setDelegate(obj);
						busObjWrapper.setStatus(SubEntityWrapper.STATUS_NEW_ADDITION);
					}
				} else {
				    ReposBenchBusObj obj = new ReposBenchBusObj(busObjName,benchmarkName, componentName, componentType);
					obj.setSize(sizeInBytes);
					obj.setVerb(verb);
					obj.setCollabName(collaborationName);
					obj.setPortName(portName);
					// With no wrapper yet, the first business object creates it with new-addition
					// status, and later entries in the same call go through the search above.
					busObjWrapper = new SubEntityWrapper(obj, SubEntityWrapper.STATUS_NEW_ADDITION);
				}
			}
				
				
			}
		 catch (RepositoryException exc) {
			throw exc;
		}
					}
					
	  
	  
	  /**
	   * Uses the same matching as the array form, reading the fields of obj directly. On a match,
	   * obj's values are copied onto the existing entry and obj itself is not stored. When nothing
	   * matches, obj itself goes into the wrapper, so later changes to it show in this component.
	   */
	  public void addBO(ReposBenchBusObj obj) throws RepositoryException 
	  {
			ReposBenchBusObj rbbo = null;
			boolean found = false;
			int busObjCnt = 0;
			int entityStatus = 0;
			String busObjName =obj.busObjName;
			String collaborationName = obj.collaborationName;
			String portName = obj.portName;
			int sizeInBytes = obj.sizeInBytes;
			String verb = obj.verb;
			found = false;
			if(busObjWrapper != null) {
				for(int j=0; j<busObjWrapper.size(); j++) {
					rbbo =(ReposBenchBusObj) busObjWrapper.getDelegate(j);
					entityStatus = busObjWrapper.getStatus(j);
					if( ((rbbo.getBusObjName()).equalsIgnoreCase(busObjName))  && (  (entityStatus == SubEntityWrapper.STATUS_PRE_EXISTING) ||
							(entityStatus == SubEntityWrapper.STATUS_NEW_ADDITION) ) ) {
						String collabName = rbbo.getCollabName();
						if(collabName != null && collabName.equalsIgnoreCase(collaborationName)) {
							rbbo.setCollabName(collaborationName);
							rbbo.setPortName(portName);
							rbbo.setSize(sizeInBytes);
							rbbo.setVerb(verb);
							found = true;
						} else {
							rbbo.setSize(sizeInBytes);
							rbbo.setVerb(verb);
						    found = true;
						}
						break;
					}
				}
				if(!found) {
					busObjWrapper.setDelegate(obj);
					busObjWrapper.setStatus(SubEntityWrapper.STATUS_NEW_ADDITION);
				}
			} else {
				busObjWrapper = new SubEntityWrapper(obj, SubEntityWrapper.STATUS_NEW_ADDITION);
			}
			}
		 	  
	  //---------------------------------------------------------------------------------
	  
		
		public void removeBO(BMBOProperty[] propertys) throws RepositoryException {
		  // For each entry, only the first business object whose name matches ignoring case is
		  // considered, whatever its status. A null collaboration removes it; otherwise it is
		  // removed only if its collaboration matches. A new addition has no stored row and is
		  // dropped from the wrapper; any other entry is marked for deletion so that write deletes
		  // it. Example: entry (X, C2) against stored X/C1 → nothing changes, and later X entries
		  // are not checked.
		  int numberBCProps =propertys.length;
		  String busObjName =null;
		  String collaborationName = null;
		  String portName = null;
		  ReposBenchBusObj rbbo = null;
		  String busObjNameLL =null;
		  String collabNameLL = null;
		  int busObjCount = 0;
		  int entityStatus = 0;

          // Nothing to remove when no business object has been loaded or added.
          if (busObjWrapper == null) return;
          for  (int i=0; i<numberBCProps; i++) {
			busObjName =propertys[i].busobj;
			collaborationName =propertys[i].collaboration;
			portName =propertys[i].port;
			
			for(int j=0; j<busObjWrapper.size(); j++) {
				rbbo =(ReposBenchBusObj) busObjWrapper.getDelegate(j); 
				entityStatus = busObjWrapper.getStatus(j);
				busObjNameLL = rbbo.getBusObjName();
				collabNameLL = rbbo.getCollabName();
				
				if(busObjName.equalsIgnoreCase(busObjNameLL)) {          
					if(collaborationName == null) {
						// It means collaboration should not be considered for removal. Hence removing the busObj regardless.
						if(entityStatus == SubEntityWrapper.STATUS_NEW_ADDITION) {
							// The break right after this means the indexes shifted by the removal
							// are not read.
							busObjWrapper.remove(j);
						} else {
							busObjWrapper.setStatus(SubEntityWrapper.STATUS_TO_BE_DELETED,j);
						}
					}
					else if(collaborationName.equalsIgnoreCase(collabNameLL)) {
						
						if(entityStatus == SubEntityWrapper.STATUS_NEW_ADDITION) {
							busObjWrapper.remove(j);
						} else {
                            busObjWrapper.setStatus(SubEntityWrapper.STATUS_TO_BE_DELETED,j);
						}
					}
					break;
				}
			}
          }
        }

		/**
		 * Returns a new vector of the business objects still in effect, leaving out those marked
		 * for deletion or invalid; the vector is empty, not null, when there is no wrapper.
		 */
		public Vector getAllBOs() {
			Vector rc = new Vector();
			int entityStatus = 0;
			if(busObjWrapper == null) {
				return rc;
			}
			for(int i=0; i<busObjWrapper.size(); i++) {
				ReposBenchBusObj obj = (ReposBenchBusObj)busObjWrapper.getDelegate(i);
				entityStatus = busObjWrapper.getStatus(i);
				if((entityStatus != SubEntityWrapper.STATUS_TO_BE_DELETED) && 
						(entityStatus != SubEntityWrapper.STATUS_INVALID) ) {
					rc.addElement(obj);
				}
			}
			return rc;
		}
		
		/**
		 * Returns the first active business object whose name equals busObjName ignoring case, or
		 * null when none matches or no wrapper exists.
		 */
		public ReposBenchBusObj getBO(String busObjName) {
			ReposBenchBusObj rc = null;
			if(busObjWrapper == null) return rc;
			int busObjCnt = busObjWrapper.size();
			int entityStatus = 0;
			for(int i=0; i<busObjCnt; i++) {
				rc = (ReposBenchBusObj)busObjWrapper.getDelegate(i);
				entityStatus = busObjWrapper.getStatus(i);
				if((entityStatus != SubEntityWrapper.STATUS_TO_BE_DELETED) && (entityStatus != SubEntityWrapper.STATUS_INVALID)) {
					if(rc.getBusObjName().equalsIgnoreCase(busObjName)) {
						return rc;
					}
				}
			}
			return null;
		}
		
		/**
		 * Adds bo with the caller's status and creates the wrapper for the first one; it does not
		 * look for an existing entry of the same name.
		 */
		protected void setBO(ReposBenchBusObj bo, int status) {
			if (busObjWrapper == null) {
				busObjWrapper = new SubEntityWrapper(bo,status);
			} else {
				busObjWrapper.setDelegate(bo);
				busObjWrapper.setStatus(status);
			}
		}


        // **********************************************************************
        // **  toXmlObject 
        // ** 
        // **********************************************************************
        public benchComponent toXmlObject( ) {
		
          // Builds the XML form: a type label from componentType, one simpleProperty per property
          // (name and value), and one business-object element per active business object. Type 1 →
          // "Collaboration"; type 3 → "BenchAccessClient" when the component has that name
          // ignoring case, else "Connector"; any other type → the empty label.
          Vector busObjAr = null;
          Vector propVec = null;
		
          simpleProperty simpPrp = null;
          

          String type = "";
          switch(componentType) {
          case 1:
        	  type = "Collaboration";
        	  break;
          case 3:
        	  if(componentName.equalsIgnoreCase("BenchAccessClient"))
        		  type = "BenchAccessClient";
        	  else 
        		  type = "Connector";
          }
          
          propVec = new Vector();
          Enumeration propNamesEnum = properties.keys();
          while (propNamesEnum.hasMoreElements()) {
            String ThisOne = (String) propNamesEnum.nextElement(); // getting name

            String ThatOne = (properties.get(ThisOne)).toString(); // getting value

            simpPrp = new simpleProperty();
            simpPrp.setSimpleProperty(ThisOne, ThatOne, null, null);
            propVec.add(simpPrp);
          }
          
          benchComponent rc = new benchComponent();
          rc.setBenchComponent(type, componentName, propVec);              
          // Business objects marked for deletion or invalid are left out because getAllBOs filters
          // them.
          busObjAr = getAllBOs();
          if(busObjAr != null) {
        	  for(int j=0; j<busObjAr.size(); j++) {
        		  rc.setBenchBusinessObject( ((ReposBenchBusObj)busObjAr.elementAt(j)).toXmlObject());
        	  }
          }
		
          return rc;
	
        }
        

        // **********************************************************************
        // **  initFromXml
        // **  
        // **********************************************************************
        public void initFromXml(benchComponent bc) throws RepositoryException {

          // Reverses toXmlObject. Name and type are set first, so each business object built below
          // inherits this component's benchmark name, component name and type. "Connector" and
          // "BenchAccessClient" both map to 3 and "Collaboration" maps to 1, ignoring case; any
          // other label throws after componentName has already been replaced. benchmarkName is not
          // read from the XML, so it must already hold the intended value.
          if(bc == null)
            throw new RepositoryException(CxContext.msgs.generateMsg(45200, 8));
          
          componentName = bc.name.getValue();
          String type = bc.type.getValue();
          
          if(type.equalsIgnoreCase("Connector") || type.equalsIgnoreCase("BenchAccessClient" ))
        	  componentType = 3;
          else
          if(type.equalsIgnoreCase("Collaboration"))
        	  componentType = 1;
          else
              throw new RepositoryException(CxContext.msgs.generateMsg(45200, 8));
          
          // Properties are merged into the existing table through addProperty rather than
          // replacing it, so a name that matches an existing key ignoring case updates that key.
          Iterator pit = bc.property.iterator();
          while (pit.hasNext()) {
            simpleProperty sp = (simpleProperty) pit.next();
            addProperty(sp.name.getValue(),sp.value.getValue());
          }

          Iterator bit = bc.benchBusinessObjects.iterator();
          while (bit.hasNext()) {
        	businessObject bo = (businessObject)bit.next();
            // Each business object is added through addBO, so one whose name matches an active
            // entry updates that entry instead of adding a second.
            ReposBenchBusObj rb = new ReposBenchBusObj();
            rb.benchmarkName = this.benchmarkName;
            rb.componentName = this.componentName;
            rb.componentType = this.componentType;
            rb.initFromXml(bo);
            addBO(rb);
          }
        }  // end initFromXml

}  // End of the ReposBenchComponent class
