package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import PrideTia.BMBOProperty;

import com.ibm.btools.entity.Benchmark.benchVerb;
import com.ibm.btools.entity.Benchmark.businessObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each instance is one row of CxReposBenchBO. The column order is fixed by createSchema, and
 * mapToVector, mapFromVector and writeQuery all rely on that order.
 */
public class ReposBenchBusObj extends RepositoryEntity
implements Serializable{

/**
 * Implementation of a business object that is associated with a benchmark.
 */

public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

/*INSTANCE VARIABLES*/
protected String benchmarkName = "";                    //the benchmark name
protected String componentName = "";            //the component name
protected int   componentType;              //the component type
protected String busObjName = "";           //The public name of the BO
protected String verb = "";                     //the VERBS are a row of verbs separated by semicolons
protected String collaborationName = "";        //may be null
protected String portName = "";                 //may be null
protected int sizeInBytes;              //the size of the BO
private  static final String REPOSITORY_VERSION_NUMBER = "4.2.0";
private static final String MY_TABLE_NAME = "CxReposBenchBO";

static final long serialVersionUID = 1234554321L;

/**
 * Decides whether write inserts or updates, and makes both delete methods return without touching
 * the table.
 */
private boolean newObject = false ;                     //true until written to the repository

/*INSTANCE VARIABLES to be added to persistent session*/
protected String NAME_RETRIEVAL;
protected String NAME_RETRIEVAL_ACCESSOR;
protected String COMPONENTNAME_RETRIEVAL;
protected String COMPONENTNAME_RETRIEVAL_ACCESSOR;
protected String BENCHCOMP_RETRIEVAL;
protected String BENCHCOMP_RETRIEVAL_ACCESSOR;
protected String BENCH_RETRIEVAL;
protected String BENCH_RETRIEVAL_ACCESSOR;
protected String BENCHCOMPBO_RETRIEVAL;
protected String BENCHCOMPBO_RETRIEVAL_ACCESSOR;
protected String BENCHBO_ROW_DELETE;
protected String BENCHBO_ROW_DELETE_ACCESSOR;
protected String BENCHBO_ROW_DELETE_WITH_COLLAB;
protected String BENCHBO_ROW_DELETE_WITH_COLLAB_ACCESSOR;
protected String BENCHMARK_BO_DELETE;
protected String BENCHMARK_BO_DELETE_ACCESSOR;
protected String REPOS_DELETE_ALL;
protected String REPOS_DELETE_ALL_ACCESSOR;
protected String REPOS_UPDATE;
protected String REPOS_UPDATE_ACCESSOR;

//separators used by the stringified form
public static String DELIMITER = "&";
/**
 * toString ends every object with DELIMITER followed by END_OF_OBJ.
 */
public static String END_OF_OBJ = "!";


 /**ReposBenchBusObj
 * Create a Benchmark BO.
 */
public ReposBenchBusObj()
{
    super();

    setReposObjType(32);
    // initAccessors must run before initSpecialAccessors, because the special accessor strings are
    // built from myTableName, which initAccessors sets.
    initAccessors();
    initSpecialAccessors();
}

 /**
 * Constructor with the basic info needed to define a benchmark business object
 * The object is constructed as "new," so a database write is
 * required before the object will be available in the repository
 * @param busObjName String the name of the business object for the BMBO
 * @param benchmarkName String the name of the currently checked out benchmark
 * @param componentName String component name that this business object is part of
 * @param componentType int indicating the type of component that this object is part of
 */
public ReposBenchBusObj(String busObjName,
                        String benchmarkName,
                        String componentName,
                        int componentType)
{
    // A null argument leaves the field at its empty-string default, so the getters never return
    // null for these three names.
    if (benchmarkName != null)
    {
        this.benchmarkName = benchmarkName;
    }
    if (componentName != null)
    {
        this.componentName = componentName;
    }
    this.componentType = componentType;
    if (busObjName != null)
    {
        this.busObjName = busObjName;
    }
    //this must be called so we can fill this object up
    initAccessors();
    initSpecialAccessors();

    //set the entity Name
    setEntityName(this.busObjName);
    setReposObjType (32);
    // A row built here exists only in memory, so the first write inserts it.
    newObject = true;
}

/**
 * Used in a retrieve with a vector as passed into the method.
 * @param v The vector used to initialize the object.
 * @throws       RepositoryException
 */
public ReposBenchBusObj(CxVector v) throws RepositoryException
{
    super();

    setReposObjType(32);
    initAccessors();
    initSpecialAccessors();


    try
    {
        // Any failure while mapping, such as a short vector or a wrong element type, is reported
        // as a RepositoryException.
        mapFromVector(v);
    }
    catch (Exception e)
    {
        CxExceptionObject cxexcp = msg.generateMsg(2001, 8, e.getMessage());
        cxexcp.setExceptionStackString(e);
        throw new RepositoryException(cxexcp);
    }

    //set the entity Name
    setEntityName(this.busObjName);
    setReposObjType (32);
}

/**
 * Constructs from a stringified object.
 * @param objInString the stringified object.
 */
public ReposBenchBusObj (String objInString) throws RepositoryException {
    super();

    setReposObjType(32);
    //this must be called so we can fill this object up
    initAccessors();
    initSpecialAccessors();

    try {
        // Only the fields that toString emits are restored, so collaborationName and portName keep
        // their empty defaults, and newObject stays false.
        deStringifyObject(objInString);
    }
    catch (Exception e) {
        CxExceptionObject cxexcp =
            CxContext.msgs.generateMsg(45005, 6, e.getMessage());
        throw new RepositoryException (cxexcp);
    }
}
/**
 * Initialize the main accessors for this class (since the repository entity
 * interface requires them
 */
public final void initAccessors()
    {
     myTableName = MY_TABLE_NAME;
     RETRIEVE = "BenchBO Retrieve";
     PREDICATE_RETRIEVE = "BenchBO PredicateRetrieve";
     // The unqualified select returns every row. retrieve() keys the result by business object
     // name, so rows that share a name collapse to one.
     RETRIEVE_ACCESSOR = "select * from " + myTableName;
     RETRIEVE_ACCESSOR_WITH_PREDICATE =
         "select * from " + myTableName +
              " where benchmarkName = ? and benchComponentName = ? and " +
              "benchComponentType = ? and benchBusObjName = ?  ";


     // The eight placeholders take mapToVector's elements in order: busObjName, benchmarkName,
     // componentName, componentType, collaborationName, portName, sizeInBytes, verb.
     writeQuery = "insert into " + myTableName + " values (?, ?, ?, ?, ?, ?,?,?)";
         // The parameter layout is three SET values (portName, sizeInBytes, verb) followed by five
         // key values; write builds the vector in exactly that layout.
         updateQuery = "update "+ myTableName + " set portName = ? , " +
                        "sizeInBytes = ? , verb = ? where benchBusObjName = ? and " +
                        "benchmarkName = ? and benchComponentName = ? and benchComponentType = ? " +
                        "and collaborationName = ? ";

     // Has a single placeholder, the business object name, so every row with that name is removed,
     // whatever the benchmark or component.
     deleteQuery = "delete from "+ myTableName + " where benchBusObjName = ? ";

    }

/**
 * Initialize the non-standard accessors
 */
public final void initSpecialAccessors()
{
    NAME_RETRIEVAL = "BenchBO NameRetrieve";
    NAME_RETRIEVAL_ACCESSOR =
    "select * from " + myTableName +
    " where benchBusObjName = ? ";

    COMPONENTNAME_RETRIEVAL = "BenchBusObjByComponent Retrieve";
    COMPONENTNAME_RETRIEVAL_ACCESSOR =
    " select * from " + myTableName+ " where " +
    " benchComponentName = ? and benchComponentType = ? ";

    BENCHCOMP_RETRIEVAL = "BenchComp Retrieve";
    BENCHCOMP_RETRIEVAL_ACCESSOR =
    " select * from  " + myTableName + " where " +
    " benchmarkName = ? and" +
    " benchComponentName = ? and benchComponentType = ? ";

    BENCH_RETRIEVAL = "Bench Retrieve";
    BENCH_RETRIEVAL_ACCESSOR =
    " select * from " + myTableName + " where" +
    " benchmarkName = ? ";

    BENCHCOMPBO_RETRIEVAL = "BenchmarkCompBOName Retrieval";
    BENCHCOMPBO_RETRIEVAL_ACCESSOR =
    " select * from " + myTableName + " where" +
    " benchBusObjName = ?  and" +
    " benchmarkName = ? and" +
    " benchComponentName = ? and benchComponentType = ? ";

    BENCHBO_ROW_DELETE = "BenchBO RowDelete";
    BENCHBO_ROW_DELETE_ACCESSOR =
    " delete from " + myTableName + " where" +
    " benchBusObjName = ? and" +
    " benchmarkName = ? and" +
    " benchComponentName = ? and benchComponentType = ?  ";

    BENCHBO_ROW_DELETE_WITH_COLLAB = "BenchBOWithCollab RowDelete ";
    BENCHBO_ROW_DELETE_WITH_COLLAB_ACCESSOR =
    " delete from " + myTableName + " where" +
    " benchBusObjName = ? and" +
    " benchmarkName = ? and" +
    " benchComponentName = ? and benchComponentType = ? and" +
    " collaborationName = ? and portName = ? ";

    BENCHMARK_BO_DELETE = "BenchmarkBO Delete";
    BENCHMARK_BO_DELETE_ACCESSOR =
    " delete from " + myTableName + " where" +
    " benchmarkName = ? ";

    REPOS_DELETE_ALL = "DeleteEntireTable";
    REPOS_DELETE_ALL_ACCESSOR = "delete from " + myTableName;

    //update used when the collaboration name is null
    REPOS_UPDATE = "UpdateWhenCollabIsNUll";
    REPOS_UPDATE_ACCESSOR =
    "update "+ myTableName + " set  sizeInBytes = ? , verb = ? where " +
     "benchBusObjName = ? and " +
     "benchmarkName = ? and benchComponentName = ? and benchComponentType = ? and " +
     "collaborationName is null " ;
}

 /**
 * Register the query strings that this class will use everytime it connects to the
 * repository.
 * @param sess A repository session that is open.
 * @throws       RepositoryException
 */
public void registerSpecialAccessors(PersistentSession sess) throws RepositoryException

{
    try
    {
        // These names are what doService looks up, so this registration must happen on a session
        // before the named services are used on it.
        sess.registerAccessor(this.NAME_RETRIEVAL,this.NAME_RETRIEVAL_ACCESSOR);
        sess.registerAccessor(this.COMPONENTNAME_RETRIEVAL,
                              this.COMPONENTNAME_RETRIEVAL_ACCESSOR);
        sess.registerAccessor(this.BENCHCOMP_RETRIEVAL,
                              this.BENCHCOMP_RETRIEVAL_ACCESSOR);
        sess.registerAccessor(this.BENCHCOMPBO_RETRIEVAL,
                              this.BENCHCOMPBO_RETRIEVAL_ACCESSOR);
        sess.registerAccessor(this.BENCH_RETRIEVAL,
                              this.BENCH_RETRIEVAL_ACCESSOR);
        sess.registerAccessor(this.BENCHBO_ROW_DELETE,
                              this.BENCHBO_ROW_DELETE_ACCESSOR);
        sess.registerAccessor(this.
                              BENCHBO_ROW_DELETE_WITH_COLLAB,
                              this.BENCHBO_ROW_DELETE_WITH_COLLAB_ACCESSOR);
        sess.registerAccessor(this.BENCHMARK_BO_DELETE,
                              this.BENCHMARK_BO_DELETE_ACCESSOR);
        sess.registerAccessor(this.REPOS_DELETE_ALL,
                              this.REPOS_DELETE_ALL_ACCESSOR);
        sess.registerAccessor(this.REPOS_UPDATE,
                              this.REPOS_UPDATE_ACCESSOR);

    }
    catch(PersistentSessionException pse)
    {
        //something bad has happened
        Vector params = new Vector(2);
        params.addElement("ReposBenchBusObj");
        params.addElement (pse.getMessage());
        CxExceptionObject cxexcp =
             msg.generateMsg(2004, 8, params);
        cxexcp.setExceptionStackString(pse);
        throw (new RepositoryException(cxexcp));
    }
}

/**
 * Create the repository table and its index for the configured DBMS,
 * then record the table version.
 *
 * @param sess A repository session that is open.
 * @throws       RepositoryException
 */
public final void createSchema(PersistentSession sess) throws RepositoryException
{
    if(isTraceEnabled(5))
    {
        printTrace("Create schema for " +
        MY_TABLE_NAME);
    }

    // The DBMS codes 1 and 2 share the nvarchar layout. Codes 3, 4 and 5 use varchar, and any
    // other code is rejected before any version is recorded.
    if ((this.getConfiguredDbms() ==  REPOS_DB_SQL_SERVER)
        ||(this.getConfiguredDbms() ==  REPOS_DB_SQL_ANYWHERE))
    {
        //create the table (notice that we switch the
        //mapping depending on the DBMS)
        try
        {
            sess.executeImmediate(
            "create table "+MY_TABLE_NAME+
            " (benchBusObjName nvarchar(80)not null, "+
            "benchmarkName nvarchar(80)not null, "+
            "benchComponentName nvarchar(80)null, "+
            "benchComponentType int null,"+
            "collaborationName nvarchar(80), "+
            "portName nvarchar(80) ,"+
            "sizeInBytes int, "+
            "verb nvarchar(25) )");
            //make it an index
            sess.executeImmediate(
                    "create index bmbusobjIndex on "+
                    MY_TABLE_NAME+
                            "(benchBusObjName, benchmarkName)");
        }
        catch (InterchangeExceptions ie)
        {
            CxExceptionObject cxexcp =
              msg.generateMsg(2006, 8, ie.getMessage());
            cxexcp.setExceptionStackString(ie);
            throw (new RepositoryException(cxexcp));
        }

  }
  else if (this.getConfiguredDbms() == REPOS_DB_ORACLE)
  {
      try
      {
          sess.executeImmediate(
          "create table "+MY_TABLE_NAME+
          " (benchBusObjName varchar(80)not null, "+
          "benchmarkName varchar(80)not null, "+
          "benchComponentName varchar(80)null, "+
          "benchComponentType  int null, "+
          "collaborationName varchar(80), "+
          "portName varchar(80), "+
          "sizeInBytes integer, "+
          "verb varchar(25) )");
          sess.executeImmediate("create index bmbusobjindex on "
        	  +MY_TABLE_NAME+
              "(benchBusObjName, benchmarkName)");
      }
      catch(InterchangeExceptions e)
      {
        CxExceptionObject ex =
          msg.generateMsg(2006, 8, e.getMessage());
        ex.setExceptionStackString(e);
        throw new RepositoryException(ex);
      }
  }
  else if (this.getConfiguredDbms() ==
            REPOS_DB_DB2)
  {
    //create the table
    try
    {
      sess.executeImmediate(
      "create table "+MY_TABLE_NAME+
      "(benchBusObjName varchar(80)not null, "+
      "benchmarkName varchar(80)not null, "+
      "benchComponentName varchar(80), "+
      "benchComponentType int , "+
      "collaborationName varchar(80), "+
      "portName varchar(80), "+
      "sizeInBytes integer , "+
      "verb varchar(25) )");

      //make it an index
      sess.executeImmediate(
          "create index bmbusobjindex on "+
          MY_TABLE_NAME+
          "(benchBusObjName, benchmarkName)");
    }
    catch (InterchangeExceptions ie)
    {
      CxExceptionObject cxexcp =
        msg.generateMsg(2006, 8, ie.getMessage());
      cxexcp.setExceptionStackString(ie);
      throw (new RepositoryException(cxexcp));
    }
  }
  else if (this.getConfiguredDbms() == REPOS_DB_INFORMIX)
  {
      try
      {
          sess.executeImmediate(
          "create table "+MY_TABLE_NAME+
          " (benchBusObjName varchar(80)not null, "+
          "benchmarkName varchar(80)not null,"+
          "benchComponentName varchar(80)null, "+
          "benchComponentType int null,"+
          "collaborationName varchar(80), "+
          "portName varchar(80), "+
          "sizeInBytes integer, "+
          "verb varchar(25) )");
          sess.executeImmediate("create index bmbusobjindex on "
        	  +MY_TABLE_NAME+
              "(benchBusObjName, benchmarkName)");
      }
      catch(InterchangeExceptions e)
      {
        CxExceptionObject ex =
          msg.generateMsg(2006, 8, e.getMessage());
        ex.setExceptionStackString(e);
        throw new RepositoryException(ex);
      }
  }
  else
  {
    //unsupported DBMS
    throw (new RepositoryException(
        msg.generateMsg(2139, 6)));
  }

  // Recording the version runs only after the table and index were created without an exception.
  ReposVersion reposVersion =
      new ReposVersion(MY_TABLE_NAME,
      REPOSITORY_VERSION_NUMBER);
  reposVersion.registerAccessors(sess);
  try
  {//replace the stored version if it differs
      ReposVersion current =
    	      reposVersion.retrieve(sess,MY_TABLE_NAME);
      String currentVersionStr = current.getVersion().toString();
      // Any difference, older or newer, replaces the stored row with REPOSITORY_VERSION_NUMBER.
      if (currentVersionStr.compareTo(
      		REPOSITORY_VERSION_NUMBER) != 0)
      {
          
          current.delete(sess);
          reposVersion.write(sess);
      }
      //else do nothing
  }
  catch (ReposEntityNotFoundException ree)
  {//not there, table not up to date
      //add the current version
      reposVersion.write(sess);
  }
  
}

/**
 * Upgrades any columns that are not up to current version.
 * @exception RepositoryException
 */
public void upgrade() throws RepositoryException
{
	PersistentSession ps = null;

	//get the current version information
	try
	{
		ReposVersion retriever = new ReposVersion();
		ReposVersion theVersion = retriever.retrieve(MY_TABLE_NAME);
		// The comparison is lexicographic on the version strings. For example, "4.1.0" sorts
		// before "4.2.0", so an older table is upgraded.
		if (theVersion.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) < 0)
		{
			//this table version is OLD!
			ps = this.getConnection();
			ps.beginWork();
			// Only DBMS code 1 gets its columns altered, but the stored version is raised for
			// every DBMS once this branch runs.
			if (this.getConfiguredDbms() == REPOS_DB_SQL_SERVER)
			{
				//old version, alter the columns
				if (ps.existsIndex(null, MY_TABLE_NAME,
				                   "bmbusobjIndex"))
                {
                    //drop the existing index
                    ps.executeImmediate(
                        "Drop Index "+
                        MY_TABLE_NAME+".bmbusobjIndex");
                }
				ps.executeImmediate(
				    "alter table "+ MY_TABLE_NAME+
				    " alter column benchBusObjName nvarchar(80)not null");
				ps.executeImmediate(
				     "alter table "+ MY_TABLE_NAME+
				     " alter column benchmarkName nvarchar(80)not null");
				ps.executeImmediate(
				     "alter table "+ MY_TABLE_NAME+
				     " alter column benchComponentName nvarchar(80)not null");
				ps.executeImmediate(
				     "alter table "+ MY_TABLE_NAME+
				     " alter column collaborationName nvarchar(80)");
				ps.executeImmediate(
				     "alter table "+ MY_TABLE_NAME+
				     " alter column portName nvarchar(80)");
				ps.executeImmediate(
				     "alter table "+ MY_TABLE_NAME+
				     " alter column verb  nvarchar(25)");
				//recreate the index
		 		if (!ps.existsIndex(null, MY_TABLE_NAME,
				                   "bmbusobjIndex"))
                {
 					ps.executeImmediate(
				    	"create index bmbusobjIndex on "+
				    	MY_TABLE_NAME+
				    	" (benchBusObjName, benchmarkName)");
				}
			}
			// The version is updated inside the same transaction as the ALTERs, so a failure rolls
			// both back together.
			theVersion.setEntityVersion(new CxVersion(
				REPOSITORY_VERSION_NUMBER));
			theVersion.update(ps);
			ps.commit();
		}
	}
	catch (InterchangeExceptions x)
	{
		try
		{
			ps.rollback();
		}
		catch (PersistentSessionException pse)
		{
		    throw new RepositoryException(pse.getExceptionObject());
		}
		throw new RepositoryException(x.getExceptionObject());
	}
	finally
	{
		if (ps != null)
		{
			try
			{
				// After a successful commit no transaction is open. Otherwise any work left
				// uncommitted is rolled back before the session is released.
				if (ps.inTransaction())
				{
					ps.rollback();
				}
				ps.release();
			}
			catch (PersistentSessionException pse)
			{
			    throw new RepositoryException(pse.getExceptionObject());
			}
			ps = null;
		}
    }
}


/**
 * <p>Map this vector (containg this object) into this object.</p>
 *
 * @param v The vector containg this object.
 * @throws       Exception
 */
protected void mapFromVector(CxVector v) throws Exception
{
    int i=0; //the watched integer value
    try
    {
        // Reads by position in the order of mapToVector and the table columns. A null string keeps
        // the field's current value.
        String strThatMayBeNull = (String) v.elementAt( i++);
        if (strThatMayBeNull != null )
        {
            busObjName = strThatMayBeNull;
        }

        strThatMayBeNull = (String) v.elementAt( i++);
        if (strThatMayBeNull != null )
        {
            benchmarkName = strThatMayBeNull;
        }

        strThatMayBeNull = (String) v.elementAt(i++);
        if (strThatMayBeNull != null )
        {
            componentName = strThatMayBeNull;
        }

        // The integer columns have no null guard, so a null componentType or sizeInBytes throws a
        // NullPointerException, which callers wrap.
        Integer intThatMayBeNull = (Integer) v.elementAt(i++);
        componentType = intThatMayBeNull.intValue();

        strThatMayBeNull = (String) v.elementAt(i++);
        if (strThatMayBeNull != null )
        {
            collaborationName = strThatMayBeNull;
        }

        strThatMayBeNull = (String) v.elementAt(i++);
        if (strThatMayBeNull != null )
        {
            portName = strThatMayBeNull;
        }

        intThatMayBeNull = (Integer) v.elementAt(i++);
        sizeInBytes = intThatMayBeNull.intValue();

        strThatMayBeNull = (String) v.elementAt(i++);
        if (strThatMayBeNull != null )
        {
            verb = strThatMayBeNull;
        }
    }
    catch (ArrayIndexOutOfBoundsException aie)
    {
        throw aie;
    }
}

/**
 * <p>Map the instance variables of this object to a <CODE>CxVector</CODE></p>
 *
 * @return <CODE>CxVector</CODE> the vector containing object's instance variables.
 */
protected CxVector mapToVector()
{
    // Positions here must match writeQuery, mapFromVector and the index arithmetic in write.
    CxVector toReturn = new CxVector();
    //!! the order is IMPORTANT

    toReturn.addElement(busObjName);
    toReturn.addElement(benchmarkName);
    toReturn.addElement(componentName);
    toReturn.addElement(new Integer(componentType));
    toReturn.addElement(collaborationName);
    toReturn.addElement(portName);
    toReturn.addElement( new Integer(sizeInBytes));
    toReturn.addElement(verb);

    return toReturn;
}

/**
 * Set the verb associated with this object in the BenchmarkBO
 * @param v an object verb
 * @throws RepositoryException
 */
public void setVerb(String v) throws RepositoryException
{
    if (v != null)
    {
        verb = v;
    }
}

/**
 * Get the verb associated with this BO
 */
public String getVerb()
{
    return verb;
}

/**
 * Set the collaboration  name of this object
 * @param collabName the collaboration that this object is participating in
 */
public void setCollabName(String collabName)
{
     if (collabName != null)
     {
     	collaborationName = collabName;
     }
}

/**
 * Get the collaboration name of this object that it participates in
 * @return String the collaboration name
 */
public String getCollabName()
{
    return collaborationName;
}

/**
 * Set the port name of this object that is participating in a collab if appropriate
 * @param portName the port name
 */
public void setPortName(String portName)
{
     if (portName != null)
     {
     	this.portName = portName;
     }
}

/**
 * Get the port name of this object that is participating in a collab if appropriate
 * @return String the port name
 */
public String getPortName()
{
    return portName;
}

/**
 * Set the size of this bo
 * @param size the size
 */
public void setSize(int size)
{
    sizeInBytes = size;
}

/**
 * Get the size of this bo
 * @return int the size of this BO
 */
public int getSize()
{
    return sizeInBytes;
}

/**
 * Actually write an object to the repository. New objects are inserted,
 * existing ones are updated.
 *
 * @param session the session connected to an initialized repository
 */
protected void write(PersistentSession session) throws RepositoryException
{
    CxVector writeParms = mapToVector();
    try
    {
        // mapToVector yields [bo, bench, comp, type, collab, port, size, verb]. Removing five
        // leaves [port, size, verb], then the four keys are appended.
        if (!newObject)//may be ok to call update
        {
            //keep port, size and verb as the values to set;
            //the key columns follow as the predicate
            for (int i=0; i<5; i++)
            {
                writeParms.remove(0);
            }
            //collect what is now needed
            writeParms.addElement(busObjName);
            writeParms.addElement(benchmarkName);
            writeParms.addElement(componentName);
            writeParms.addElement(new Integer(componentType));
            // With a collaboration, the vector becomes [port, size, verb, bo, bench, comp, type,
            // collab]: eight values matching updateQuery.
            if (collaborationName != null)
            {
                writeParms.addElement(collaborationName);
            }
            else
            {
                // Without a collaboration, port is dropped, giving [size, verb, bo, bench, comp,
                // type]: six values matching REPOS_UPDATE_ACCESSOR.
                writeParms.remove(0);
            }
            if (collaborationName != null)
            {
                session.executeImmediate(updateQuery, writeParms);
            }
            else
            {//use a different updater when collab is null
                session.doService(REPOS_UPDATE, writeParms);
            }
        }
        else
        {//brand new one---call other write
            session.executeImmediate(writeQuery,writeParms);
        }
    }
    catch (Exception e)
    {
        CxExceptionObject cxexcp =
            msg.generateMsg(45017, 8, getEntityName(), e.getMessage());
        cxexcp.setExceptionStackString(e);
        throw  (new RepositoryException(cxexcp));
    }

    // Reached only when the statement did not throw, so a failed insert is retried as an insert on
    // the next write.
    newObject = false;
}
/**
 *  Add benchmark business objects from an array of BO properties.
 * @param benchmarkName the benchmark name
 * @param propertysArg      array of BO properties
 * @throws RepositoryException
 */
public void addBenchBusObj(String benchmarkName, BMBOProperty[] propertysArg) throws RepositoryException
{
    boolean ok = true;
    //benchName is SAME for entire array
    //predicate must be CONSTANT for the update()

    int size = propertysArg.length;

    Hashtable ht = new Hashtable();
    PersistentSession ps = null;
    boolean committed = true;
    Hashtable exist = new Hashtable();
    Integer compType = null;

    try
    {
        //collect the existing benchmark business objects
        Enumeration bmObjs = retrieve();
        while (bmObjs.hasMoreElements())
        {
            ReposBenchBusObj bObj = (ReposBenchBusObj)bmObjs.nextElement();
            exist.put(bObj.getEntityName(), bObj);
        }
        for (int j=0; j< size; j++)
        {
            ReposBenchBusObj ex = null;
            //check if the business object exists already
            ex = (ReposBenchBusObj) exist.get(propertysArg[j].busobj);
            // An existing row under another benchmark marks the whole batch as failed. The loop
            // still runs to the end, and nothing is written.
            if (ex != null)
            {
                //if the benchmark name we are adding to
                //is not same as the BO's, abort.
                if (!ex.getBenchmarkName().equals(benchmarkName))
                {
                    //big trouble, ABORT here
                    ok = false;
                }
                else
                {
                    //update must have same comp name/type
                    String existingComponentName = ex.getComponentName();
                    int existingCompType = ex.getBenchComponentType();
                    // An existing row whose component name matches (ignoring case) and whose type
                    // is already 3 is left unwritten. Its collaboration, port, size and verb are
                    // not refreshed.
                    if ((!existingComponentName.equalsIgnoreCase(propertysArg[j].componentName)) ||
                        (existingCompType!= 3))
                    {
                        //the component name/type changed
                        CxVector values = new CxVector();
                        values.addElement(propertysArg[j].busobj);
                        compType = new Integer(3);
                        values.addElement(benchmarkName);
                        values.addElement(propertysArg[j].componentName);
                        values.addElement(compType);
                       
                        values.addElement(propertysArg[j].collaboration);
                        values.addElement(propertysArg[j].port);
                        compType = new Integer(propertysArg[j].size);
                        values.addElement(compType);
                        values.addElement(propertysArg[j].verb);
                        // The constructor marks the object as new, so write inserts it even when a
                        // row with that name already exists.
                        ReposBenchBusObj bbobj = new ReposBenchBusObj(propertysArg[j].busobj, benchmarkName,propertysArg[j].componentName, 3);
                        // The vector overrides the constructor's fields in mapToVector order.
                        // componentType is always 3 in this method.
                        bbobj.mapFromVector(values);
                        // Keyed by name, so when the array repeats a business object the last
                        // entry wins.
                        ht.put(bbobj.getEntityName(), bbobj);
                    }
                }
            }
            else
            {
                //build the values from the wrapper and set them into a new BMBO
                CxVector values = new CxVector();
                values.addElement(propertysArg[j].busobj);
                compType = new Integer(3);
                values.addElement(benchmarkName);
                values.addElement(propertysArg[j].componentName);
                values.addElement(compType);
               
                values.addElement(propertysArg[j].collaboration);
                values.addElement(propertysArg[j].port);
                compType = new Integer(propertysArg[j].size);
                values.addElement(compType);
                values.addElement(propertysArg[j].verb);
                ReposBenchBusObj bbobj = new ReposBenchBusObj(propertysArg[j].busobj, benchmarkName,propertysArg[j].componentName, 3);
                bbobj.mapFromVector(values);
                ht.put(bbobj.getEntityName(), bbobj);
            }
        }//end for j<size
            if (!ok)
            {
                //happens when a business object already belongs
                //to another benchmark
                CxExceptionObject cxe =
                    msg.generateMsg(45018, 6, benchmarkName);
                throw new RepositoryException(cxe);
            }

            //for all good, commit the entire thing
        ps = this.getConnection();
        ps.beginWork();
        committed = false;
        Enumeration benchObj = ht.elements();
        while (benchObj.hasMoreElements())
        {
            ReposBenchBusObj b = (ReposBenchBusObj)benchObj.nextElement();
            b.write(ps);
        }
        ps.commit();
        committed = true;
        ps.release();

    }
    catch (Exception e)
    {
        // committed starts true and turns false only after beginWork, so a rollback is attempted
        // only once a transaction has been opened.
        if (committed == false)
        {
            try
            {
                ps.rollback();
                ps.release();
                CxExceptionObject ce = msg.generateMsg(45020, 8, e.getMessage());
                ce.setExceptionStackString(e);
                throw new RepositoryException(ce);
            }
            catch (PersistentSessionException pe)
            {
                ps.release();
                CxExceptionObject ce = msg.generateMsg(45020, 8, pe.getMessage());
                ce.setExceptionStackString(pe);
                throw new RepositoryException(ce);
            }
        }
        else
        {
            if (ps != null)
            {
                ps.release();
            }
            if (e instanceof RepositoryException)
            {
                throw (RepositoryException) e;
            }
            CxExceptionObject ce = msg.generateMsg(45020, 8, e.getMessage());
            ce.setExceptionStackString(e);
            throw new RepositoryException(ce);
        }
    }

}

/**
 * Retrieve all objects from the repository table.
 * Accessor is: "BenchBO Retrieve".
 *
 * @exception RepositoryException
 */
public Enumeration retrieve() throws RepositoryException
{
    //execute the default retrieve string on all objects (no predicate)
    PersistentSession session = this.getConnection();
    try
    {
       Hashtable list = new Hashtable();
      // The session is released in finally on both success and failure, so the caller gets a
      // detached enumeration.
      session.doService(RETRIEVE,null);
      while (session.hasMoreElements())
      {
        ReposBenchBusObj brc =
          new ReposBenchBusObj((CxVector) session.nextElement());
        list.put(brc.getEntityName(),brc);
      }
      return list.elements();
    }
    catch (Exception e)
    {
        CxExceptionObject cxexcp =
            msg.generateMsg(45013,8,busObjName,benchmarkName,componentName,e.getMessage());
          cxexcp.setExceptionStackString(e);
          throw (new RepositoryException(cxexcp));
    }
    finally
    {
       session.release();
       session = null;
    }
}

/**
 * Helper method that retrieves a Benchmark Componnt Bus Object
 *
 * @param session the session to use
 * @param benchmarkName the benchmark the component is a part of
 * @param componentName the component the business object is a part of
 * @param componentType int indicating componnt type
 *
 * @return Enumeration elements of the ReposBenchBusObj that describes a business object for this
 * component
 */
protected Enumeration retrieve(PersistentSession session,
                                String benchmarkName, String componentName, int componentType)
                                throws RepositoryException, PersistentSessionException
                                {

  Hashtable list = new Hashtable();
  CxVector predicate = null;
  predicate = new CxVector();
  predicate.addElement(benchmarkName);
  predicate.addElement(componentName);
  predicate.addElement(new Integer(componentType));

  //search for only the objects that share this bm component name and type
  session.doService(this.BENCHCOMP_RETRIEVAL, predicate);

  while(session.hasMoreElements())
  {
      ReposBenchBusObj brc = new ReposBenchBusObj((CxVector) session.nextElement());
      list.put(brc.getEntityName(),brc);
  }

  return list.elements();

}

/**
 * Retrieve the business object by the public name of the BO
 *
 * @param busObjName the specific BO name to retrieve
 *
 * @return Enumeration elements of the ReposBenchBusObj that describes this business object
 */
public Enumeration retrieve( String busObjName)
                                throws RepositoryException
{

  CxVector predicate = null;
  PersistentSession session = this.getConnection();
  Hashtable list = new Hashtable();

  predicate = new CxVector();
  predicate.addElement(busObjName);
  //search --the service used only has one level and object
  try
  {
      session.doService(this.NAME_RETRIEVAL, predicate);

      while(session.hasMoreElements())
      {
          ReposBenchBusObj rb = new ReposBenchBusObj((CxVector) session.nextElement());

          list.put(rb.getEntityName(),rb);
      }
  }
  catch (Exception e)
  {
      CxExceptionObject cxexcp =
      msg.generateMsg(45014,8,busObjName,e.getMessage());
      cxexcp.setExceptionStackString(e);
      throw (new RepositoryException(cxexcp));
  }
  finally
  {
      session.release();
      session = null;
  }
  return list.elements();
}

/**
 * Retrieve the business object
 *
 * @param busObjName the specific BO name to retrieve
 *
 * @return Enumeration elements of the ReposBenchBusObj that describes this business object
 */
public Enumeration retrieve( String busObjName, String benchmarkName,String componentName,
                            int componentType)throws RepositoryException
{

    PersistentSession session = null;
    Hashtable list = new Hashtable();
    CxVector predicate = null;

    predicate = new CxVector();
    predicate.addElement(busObjName);
    predicate.addElement(benchmarkName);
    predicate.addElement(componentName);
    predicate.addElement(new Integer(componentType));

    //search --the service used only has one level and object
    try
    {
        //use good connection object
        session = this.getConnection();
        session.doService(this.BENCHCOMPBO_RETRIEVAL, predicate);

        while(session.hasMoreElements())
        {
            ReposBenchBusObj rb = new ReposBenchBusObj((CxVector) session.nextElement());

            // Unlike the other retrieves, this keys by the object itself, so rows with the same
            // name are not collapsed.
            list.put(rb,rb);
        }
        session.release();
    }
    catch (Exception e)
    {
        session.release();
        CxExceptionObject cxexcp =
          msg.generateMsg(45013, 8, busObjName,
                  benchmarkName, componentName, e.getMessage());
        cxexcp.setExceptionStackString(e);
        throw (new RepositoryException(cxexcp));
    }

    return list.elements();
}


/**
 * Delete all the objects in the table.
 * Accessor is: "DeleteEntireTable".
 * NOTE this is a helper to other deletes and for the repos maintenance
 *
 * @param session the session to use
 *
 * @exception RepositoryException
 */
public void deleteAll(PersistentSession session)
   throws RepositoryException
{
  if (isTraceEnabled(4))
  {
    printTrace("Deleting all repository benchmark business objects");
  }
  try
  {
    // Runs on the caller's session with no transaction control of its own.
    session.doService(this.REPOS_DELETE_ALL,null);
  }
  catch (InterchangeExceptions e)
  {
    throw (new RepositoryException(msg.generateMsg(2117,6,
                                   "benchmark business objects",e.getMessage())));
  }
}

/**
 * Helper method that deletes all the rows for the given business object name
 *
 * @param busObjName the business object name
 */
public void deleteAll(String busObjName) throws RepositoryException
{
    PersistentSession session = null;
    boolean committed = false;
    CxVector predicate = null;
    predicate = new CxVector();
    predicate.addElement(busObjName);
    try
    {
        session = this.getConnection();
        // Deletes every row whose business object name matches, across all benchmarks, in one
        // committed transaction.
        session.beginWork();
        session.executeImmediate(this.deleteQuery, predicate );
        session.commit();
        committed = true;
        session.release();
    }
    catch (Exception e)
    {
        try
        {
            if (committed == false)
            {//we have a problem --rollback
                session.rollback();
            }
            session.release();
            CxExceptionObject cxexcp =
                msg.generateMsg(45011, 8, e.getMessage());
            cxexcp.setExceptionStackString(e);
            throw (new RepositoryException(cxexcp));
        }
        catch (PersistentSessionException pse)
        {
            session.release();
            CxExceptionObject cxexcp =
                msg.generateMsg(45012,8,pse.getMessage(),busObjName);
            cxexcp.setExceptionStackString(pse);
            throw (new RepositoryException(cxexcp));
        }
    }
}

/**
 * Deletes all the business objects of the given benchmark name,
 * using the given session.
 *
 * @param benchmarkName the benchmark name to delete for
 * @param session the connection made up to this point
 *
 */
public void deleteAll(String benchmarkName,
                       PersistentSession session) throws RepositoryException
{
    CxVector predicate = null;

    predicate = new CxVector();
    predicate.addElement(benchmarkName);
    try
    {
        // The caller's session is released here only on failure. On success it stays open for the
        // caller.
        session.doService(this.BENCHMARK_BO_DELETE, predicate);
    }
    catch (Exception e)
    {
        session.release();
        CxExceptionObject cxexcp =
            msg.generateMsg(45011, 8, e.getMessage());
        cxexcp.setExceptionStackString(e);
        throw (new RepositoryException(cxexcp));
    }
}

/**
 * Delete all of the records for the given benchmark/component name/type that is passed in.
 * The instance variables are not used
 *
 * @param busObjName the specific object to delete
 * @param benchmarkName the benchmark name
 * @param componentName the component to delete
 * @param componentType the component type that matches
 *
 */
public void deleteAll(String busObjName, String benchmarkName,
                            String componentName,int componentType)
                                        throws RepositoryException
{
    PersistentSession sess = null;
    CxVector predicate = null;
    predicate = new CxVector();
    predicate.addElement(busObjName);
    predicate.addElement(benchmarkName);
    predicate.addElement(componentName);
    predicate.addElement(new Integer(componentType));
    try
    {
        sess = this.getConnection();
        // The row delete is executed with the four-value predicate.
        sess.executeImmediate(BENCHBO_ROW_DELETE_ACCESSOR, predicate );
        sess.release();
    }
    catch (Exception e)
    {
        sess.release();
        CxExceptionObject cxexcp =
            msg.generateMsg(45012, 8,
                      e.getMessage(),benchmarkName);
        cxexcp.setExceptionStackString(e);
        throw (new RepositoryException(cxexcp));
    }
}

/**
 * Return the benchmark name for this object
 */
public String getBenchmarkName()
{
    return benchmarkName;
}

/**
 * Return the business object name described by this
 */
public String getBusObjName()
{
    return busObjName;
}

/**
 * Return the business object prospective component name
 */
public String getComponentName()
{
    return componentName;
}

/**
 * Return the type of component this busObj is a part of
 */
public int getBenchComponentType()
{
    return componentType;
}

/**
 * Delete the instance varaibles of the business object from
 * the benchmakr table
 *
 * @param session the connection
 * @param benchmarkName the benchmark name
 * @param componentName the component name
 * @param componentType the component type
 * @param collabName the collab name
 * @param portName the port name
 *
 * @exception RepositoryException for an unexpected problem
 */
public void delete(PersistentSession session,String benchmarkName,String componentName,
                       int componentType,String collabName,String portName) throws RepositoryException
{   CxVector predicate = null;

    predicate = new CxVector();
    predicate.addElement(this.busObjName);
    predicate.addElement(benchmarkName);
    predicate.addElement(componentName);
    //the component type is always 3 here
    predicate.addElement(new Integer(3));
    // The six-column delete is used only when both collaboration and port are non-null. Otherwise
    // all rows for the four keys go, whatever their collaboration or port.
    if (collabName != null && portName != null)
    {//which collab and port?
        predicate.addElement(collabName);
        predicate.addElement(portName);
    }
    //else add nothing more to predicate
    if (newObject)
    {//there is nothing to delete!
       return;
    }
    try
    {
        if (collabName != null && portName != null)
        {
            session.doService(this.BENCHBO_ROW_DELETE_WITH_COLLAB,predicate);
        }
        else
        {
            //delete on hook bus obj
            session.doService(this.BENCHBO_ROW_DELETE, predicate);
        }
    }
    catch (Exception e)
    {
        CxExceptionObject cxexcp =
            msg.generateMsg(45034, 8, e.getMessage());
        cxexcp.setExceptionStackString(e);
        throw (new RepositoryException(cxexcp));
    }
}


/**
 * Delete the instance varaibles of the business object from
 * the benchmakr table
 *
 * @param session the connection
 *
 * @exception RepositoryException for an unexpected problem
 */
public void delete(PersistentSession session) throws RepositoryException
{
    CxVector predicate = new CxVector();

    predicate.addElement(busObjName);
    predicate.addElement(benchmarkName);
    predicate.addElement(componentName);
    predicate.addElement(new Integer(componentType));
    // Uses this object's own componentType, unlike the overload above, which always uses 3.
    if (collaborationName != null && portName != null)
    {//which collab and port?
        predicate.addElement(collaborationName);
        predicate.addElement(portName);
    }
    //else add nothing more to predicate
    if (newObject)
    {//there is nothing to delete!
       return;
    }
    try
    {
        if (collaborationName != null && portName != null)
        {
            session.doService(this.BENCHBO_ROW_DELETE_WITH_COLLAB, predicate);
        }
        else
        {
            //delete on hook bus obj
            session.doService(this.BENCHBO_ROW_DELETE, predicate);
        }
    }
    catch (Exception e)
    {
        CxExceptionObject cxexcp =
            msg.generateMsg(45010, 8, busObjName);
        cxexcp.setExceptionStackString(e);
        throw (new RepositoryException(cxexcp));
    }
}

/**
 * Convert the object to a stringified version of itself.  This is a simple
 * DELIMITER-separated flat string.  There is no return character inserted, and
 * data names are used to describe the fields.
 * By default this method does not stringify any superclass information.
 * @return a stringified version of the "this" object.
 */
public String toString () {
    // Example output:
    // "BenchmarkName=B&ComponentName=C&ComponentType=3&BusObjName=X&SizeInBytes=10&Verb=Create&!".
    // A value that contains "&" or "=" breaks the round trip.
    StringBuffer sb = new StringBuffer(1024);
    sb.append ("BenchmarkName=" + benchmarkName);
    sb.append(ReposBenchBusObj.DELIMITER);
    sb.append("ComponentName=" +componentName);
    sb.append(ReposBenchBusObj.DELIMITER);
    sb.append("ComponentType=" +( new Integer(componentType)).toString());
    sb.append(ReposBenchBusObj.DELIMITER);
    sb.append("BusObjName=" +busObjName);
    sb.append(ReposBenchBusObj.DELIMITER);
    sb.append("SizeInBytes=" +(new Integer(sizeInBytes)).toString());
    sb.append(ReposBenchBusObj.DELIMITER);
    sb.append("Verb=" +verb);
    sb.append(ReposBenchBusObj.DELIMITER);
    sb.append(ReposBenchBusObj.END_OF_OBJ);

    return sb.toString();
}
/**
 * Given a stringified object, set the values found in the object.
 * String format of objInString is assumed to be the output of the
 * <code>toString()</code> method.
 */
protected void deStringifyObject (String objInString) {
    String fieldName=null;
    String fieldValue=null;
    StringTokenizer tokens1 = null;

    //simple parse
    tokens1 = new StringTokenizer (objInString, "=", false);
    while (tokens1.hasMoreTokens()) {
        // The tokenizer's delimiter switches between "=" and DELIMITER. With the delimiter "=",
        // the token after the first field still begins with the preceding "&", which is stripped
        // below.
        fieldName = tokens1.nextToken("=");
        if (fieldName.equals(ReposBenchBusObj.DELIMITER + ReposBenchBusObj.END_OF_OBJ)) {
            break;
        }
        // Splitting on DELIMITER returns the value with its leading "=", for example "=B" for
        // "BenchmarkName=B".
        fieldValue = tokens1.nextToken(ReposBenchBusObj.DELIMITER);
        if (fieldValue == null) fieldValue = "";
        //strip the leading '=' from the value
        fieldValue = fieldValue.substring(1);
        if ((fieldName.startsWith(ReposBenchBusObj.DELIMITER)) ||
            (fieldName.startsWith("="))) {
            fieldName = fieldName.substring(1);
        }

        //look for matching field names, and then set the member
        if (fieldName.equalsIgnoreCase("BenchmarkName")){
                benchmarkName = fieldValue;
        }
        else if (fieldName.equalsIgnoreCase("ComponentName")) {
           componentName = fieldValue;
        }
        else if (fieldName.equalsIgnoreCase("ComponentType")) {
           // A non-numeric value throws a NumberFormatException. The String constructor wraps it
           // as a RepositoryException.
           componentType = Integer.parseInt(fieldValue);
        }
        else if (fieldName.equalsIgnoreCase("BusObjName")) {
           busObjName = fieldValue;
        }
        else if (fieldName.equalsIgnoreCase("SizeInBytes")) {
           sizeInBytes = Integer.parseInt(fieldValue);
        }
        else if (fieldName.equalsIgnoreCase("Verb")) {
           verb = fieldValue;
        }
    }// end-while
}

/**
 * Convert this object to an instance of an xml-serializable businessObject
 * to represent this object's being in a benchmark.
 * @return businessObject the xml-serializable instance.
 * @see businessObject
 */
public businessObject toXmlObject() {
    String verbStr = getVerb();
    ArrayList alVerbs = new ArrayList();
    String[] verbArr = new String[0];
    if (verbStr != null) {
        // The verb column stores verbs joined by ";"; empty segments are dropped here. For
        // example, "Create;;Update" becomes ["Create", "Update"].
        StringTokenizer st = new StringTokenizer(verbStr, ";");
        while (st.hasMoreTokens()) {
            alVerbs.add(st.nextToken());
        }

        verbArr = (String[])alVerbs.toArray(new String[0]);
    }

    businessObject bo = new businessObject();
    bo.setBusinessObject(verbArr,
                         (new Integer(sizeInBytes)).toString(),
                         collaborationName,
                         portName,
                         busObjName);
    return (bo);
}

/**
 * This method operates on "this" object.
 * Given an instance of an xml-serializable businessObject,
 * initialize this object to represent
 * the same content.
 * @param bo businessObject the xml-serializable instance to
 * initialized this object with.
 * @see businessObject
 * @throws RepositoryException If a problem occurs.
 */
public void initFromXml(businessObject bo)
throws RepositoryException {

    if (bo == null) {
        throw (new RepositoryException(
               CxContext.msgs.generateMsg(45200, 8)));
    }

    // A row built from XML is always treated as new, so its next write inserts it.
    this.newObject = true;
    //bo name
    String strThatMayBeNull = bo.name.getValue();
    if (strThatMayBeNull != null )
    {
        busObjName = strThatMayBeNull;
    }
    //size
    this.setSize(bo.size.getIntValue());
    //collab name
    strThatMayBeNull = bo.collaborationName.getValue();
    // Unlike setCollabName and setPortName, a null value here is stored as null. That makes delete
    // use the four-key form and write use the "is null" update.
    if ((strThatMayBeNull != null) && (strThatMayBeNull.equals(""))) {
        this.collaborationName = "";
    }
    else {
        this.collaborationName = strThatMayBeNull;
    }
    //port name
    strThatMayBeNull = bo.portName.getValue();
    if ((strThatMayBeNull != null) && (strThatMayBeNull.equals(""))) {
        this.portName = "";
    }
    else {
        this.portName = strThatMayBeNull;
    }
    //verbs
    StringBuffer sb = new StringBuffer();
    benchVerb currBv = null;
    String currVal = null;

    boolean firstVal = true;
    Iterator boverbs = bo.boverbs.iterator();
    while (boverbs.hasNext()) {
        currBv = (benchVerb)boverbs.next();
        currVal = currBv.getValue();
        if (firstVal == false) {
            sb.append(";");
        }
        else {
            firstVal = false;
        }
        // The verbs are joined with ";", the inverse of the split in toXmlObject. For example,
        // Create and Update become "Create;Update".
        sb.append(currVal);
    }

    this.setVerb(sb.toString());

}



}    // end:ReposBenchBusObj
