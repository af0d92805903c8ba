/*
 * Stores and queries rows of the CxReposAssociatedMaps table, each linking an owner name and type
 * and an associated owner name to a map name, type and direction. An instance carries one row. It
 * is built from a MapsAssociated value, from a result row vector, or from the three owner key
 * fields alone. createSchema creates the table and unique index in the configured DBMS dialect and
 * records the table version, and upgrade migrates older SQL Server layouts. Queries run either as
 * plain SQL through executeImmediate or through named accessors registered on the session and
 * invoked with doService.
 */
package Server.RepositoryServices;

import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import PrideTia.MapsAssociated;

import java.util.Enumeration;

public class ReposAssociatedMaps extends RepositoryEntity implements ReposStorable
{
	public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";
	private String ownerName = null;
	/**
	 * Minus one until a constructor or a loaded row sets it; getAttributes passes it through
	 * unchanged.
	 */
	private int ownerType = -1;
	private String associatedOwnerName = null;
	private int mapDirection;
	private String mapName = null;
	private int mapType;
	private final static String MY_TABLE_NAME = "CxReposAssociatedMaps";
	/**
	 * Written to the version table by createSchema and stamped by upgrade; it is compared as a
	 * string.
	 */
	private final static String REPOSITORY_VERSION_NUMBER = "4.2.0";
	
	/**
	 * Accessor name that registerSpecialAccessors binds to the three-column delete SQL in the next
	 * field; delete invokes it by this name.
	 */
	private String DELETE_SPECIAL_ACCESSOR = null;
	private String DELETE_ACCESSOR_WITH_PREDICATE = null;
	
	/**
	 * Passed as the first message argument of every error raised by the query, write and delete
	 * methods; empty by default.
	 */
	protected String msgPrefix = "";
	
	/**
	 * These static names and SQL strings are reassigned by initSpecialAccessors on every
	 * construction, always to the same constant text.
	 */
	private static String GET_MAP_NAMES_FOR_OWNER;
	private static String GET_MAP_NAMES_FOR_OWNER_ACCESSOR;
	
	private static String GET_OWNER_NAMES_BY_MAP;
	private static String GET_OWNER_NAMES_BY_MAP_ACCESSOR;


	/**
	 * Every other constructor chains here, so the accessor names and SQL strings are set before
	 * any query method runs.
	 */
	public ReposAssociatedMaps()
	{
		super();
		initAccessors();
		initSpecialAccessors();
	}

	/**
	 * Leaves the map name, type and direction at their defaults; the three owner fields set here
	 * are all that delete binds.
	 */
	public ReposAssociatedMaps(String ownerName, int ownerType, String associatedOwnerName)
	{
		this();
		this.ownerName = ownerName;
		this.ownerType = ownerType;
		this.associatedOwnerName = associatedOwnerName;
	}

	/**
	 * Row vectors come from the accessor queries, which return the columns in table order.
	 */
	public ReposAssociatedMaps(CxVector resultVector)
	{
		this();
		mapFromVector(resultVector);
	}
	
	/**
	 * Copies the six fields one to one with no null checks; null strings are kept as given until
	 * getAttributes replaces them.
	 */
	public ReposAssociatedMaps(MapsAssociated maps)
	{
		this();
		ownerName = maps.OwnerName;
		ownerType = maps.OwnerType; 
		associatedOwnerName = maps.AssociatedOwnerName;
		mapName = maps.MapName;	
		mapDirection = maps.DirectionOfMap;
		mapType = maps.MapType;
	}
	
	public void createSchema( PersistentSession session ) throws RepositoryException
	{
		CxExceptionObject exceptObj = null;

		if (isTraceEnabled(6))
			printTrace("Create schema for " + MY_TABLE_NAME);

		// Each supported DBMS gets its own DDL. SQL Server and SQL Anywhere use nvarchar columns
		// and a clustered unique index, and DB2 asks for a clustered index that allows reverse
		// scans. Oracle and Informix declare the integer columns without not null. Any other DBMS
		// raises message 2139 before the version table is touched.
		if (getConfiguredDbms() == REPOS_DB_SQL_SERVER || getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE)
		{
	        try 
	        {
				session.executeImmediate(
	                    "create table " + MY_TABLE_NAME + " (" +
	                    "ownerName nvarchar(80)not null, " +
	                    "ownerType integer not null, " +
	                    "associatedOwnerName nvarchar(80)not null, " +
	                    "mapName nvarchar(80)not null, " +
	                    "mapType integer not null, " +
	                    "mapDirection integer not null)" );

				// The unique index spans all six columns, so inserting an exact duplicate row
				// fails, while rows that differ in any one field are allowed.
				session.executeImmediate("create unique clustered index AssociatedMapIndex on " 
						+ MY_TABLE_NAME + "(" +
						"ownerName, " +
						"ownerType, " +
						"associatedOwnerName, " +
						"mapName, " +
						"mapType, " +
						"mapDirection)");
	        }
	        catch (InterchangeExceptions ie)
	        {
			    // A DDL failure on any dialect is reported as message 2006, with the driver
			    // message and stack attached.
			    exceptObj = msg.generateMsg(2006, 8, ie.getMessage()); 
			    exceptObj.setExceptionStackString(ie);
			    throw new RepositoryException(exceptObj);
			}    
		}
		else if (getConfiguredDbms() == REPOS_DB_ORACLE)
		{
	        try 
	        {
				session.executeImmediate(
	                    "create table " + MY_TABLE_NAME + " (" +
	                    "OwnerName varchar(80)not null, " +
	                    "OwnerType integer, " +
	                    "AssociatedOwnerName varchar(80)not null, " +
	                    "MapName varchar(80)not null, " +
	                    "MapType integer, " +
	                    "MapDirection integer)" );


				session.executeImmediate("create unique index AssociatedMapIndex on " + MY_TABLE_NAME + "(OwnerName, OwnerType, AssociatedOwnerName, MapName, MapType, MapDirection)");
	        }
	        catch (InterchangeExceptions ie)
	        {
				exceptObj = msg.generateMsg(2006, 8, ie.getMessage()); 
				exceptObj.setExceptionStackString(ie);
				throw new RepositoryException(exceptObj);
	        }    
		}
		else if (getConfiguredDbms() == REPOS_DB_DB2)
		{
	        try 
			{
				session.executeImmediate(
	                    "create table " + MY_TABLE_NAME + "(" +
		                    "ownerName varchar(80)not null, " +
		                    "ownerType integer not null, " +
		                    "associatedOwnerName varchar(80)not null, " +
		                    "mapName varchar(80)not null, " +
		                    "mapType integer not null, " +
		                    "mapDirection integer not null)" );
				session.executeImmediate("create unique index AssociatedMapIndex on " + MY_TABLE_NAME + "(ownerName, ownerType, associatedOwnerName, mapName, mapType, mapDirection) cluster allow reverse scans");
	        }
	        catch (InterchangeExceptions ie)
	        {
	            exceptObj = msg.generateMsg(2006, 8, ie.getMessage()); 
	            exceptObj.setExceptionStackString(ie);
	            throw new RepositoryException(exceptObj);
			}    
		}
		else if (getConfiguredDbms() == REPOS_DB_INFORMIX)
		{
	        try 
	        {
				session.executeImmediate(
	                    "create table " + MY_TABLE_NAME + " (" +
	                    "OwnerName varchar(80)not null, " +
	                    "OwnerType integer, " +
	                    "AssociatedOwnerName varchar(80)not null, " +
	                    "MapName varchar(80)not null, " +
	                    "MapType integer, " +
	                    "MapDirection integer)" );

				session.executeImmediate("create unique clustered index AssociatedMapIndex on " + MY_TABLE_NAME + "(OwnerName, OwnerType, AssociatedOwnerName, MapName, MapType, MapDirection)");
	        }
	        catch (InterchangeExceptions ie)
	        {
				exceptObj = msg.generateMsg(2006, 8, ie.getMessage()); 
				exceptObj.setExceptionStackString(ie);
				throw new RepositoryException(exceptObj);
	        }    
		}
		else
		{
			throw new RepositoryException(msg.generateMsg(
				2139, 6));
		}


		// Now write the current version to the version  table
		ReposVersion version = new ReposVersion(MY_TABLE_NAME, REPOSITORY_VERSION_NUMBER);
		// Version accessors must be registered on this session before retrieve, delete and write
		// can use it.
		version.registerAccessors(session);
		
		try
		{
			ReposVersion storedVersion = version.retrieve(session, MY_TABLE_NAME);
			// Example: a stored "4.1.1" differs from "4.2.0", so the old entry is replaced; a
			// stored "4.2.0" is left alone.
			if (storedVersion.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) != 0)	
			{   // If the versions don't match, remove old entry and write new one.
				storedVersion.delete(session);
				version.write(session);
			}
		}
		catch (ReposEntityNotFoundException re)
		{	// doesn't exist, write the new entry
			version.write(session);
		}
	}
	

	public void deleteAll( PersistentSession session ) throws RepositoryException
	{
		// Removes every row with no filter; a failure becomes message 2142 naming associated maps.
		String deleteQuery = "delete from " + MY_TABLE_NAME;
		if (isTraceEnabled(4))
			printTrace("Deleting all Associated Maps ");
    	
	    try
		{
			session.executeImmediate(deleteQuery);
		}
		catch (InterchangeExceptions e)
		{
			throw new RepositoryException(msg.generateMsg(
				2142, 6, 
				"Associated Maps", e.getMessage()));
		}
	}
	
	//***************************************************************************
	//
	// 					START OF PERSISTENT ACCESSOR METHODS
	// 
	//***************************************************************************


	public void initAccessors( )
	{
		// RETRIEVE and PREDICATE_RETRIEVE name the accessors; the SQL below matches on the exact
		// six-column key and on the three owner columns respectively.
		RETRIEVE = "AssociatedMapRet";
		PREDICATE_RETRIEVE = "AssociatedMapPredRet";

		RETRIEVE_ACCESSOR = "select * from CxReposAssociatedMaps where " +
		"ownerName = ? and " + 
		"ownerType = ? and " + 
		"associatedOwnerName = ? and " +
		"mapName = ? and " +
		"mapType = ? and " +
		"mapDirection = ? ";

		RETRIEVE_ACCESSOR_WITH_PREDICATE = "select * from CxReposAssociatedMaps where " +
		"ownerName = ? and " + 
		"ownerType = ? and " + 
		"associatedOwnerName = ?";

		// Positional insert: the parameter order must match the column order declared in
		// createSchema, which write follows.
		writeQuery = "insert into CxReposAssociatedMaps values (?, ?, ?, ?, ?, ?)";                    
		
		updateQuery = "update CxReposAssociatedMaps set " +
			"ownerName = ?, " + 
			"ownerType = ?, " + 
			"associatedOwnerName = ?, " +
			"mapName = ?, " +
			"mapType = ?, " +
			"mapDirection = ? ";

		// Used by deleteThis with all six fields bound, so with the unique index it removes at
		// most one row.
		deleteQuery = "delete from CxReposAssociatedMaps where " +
			"ownerName = ? and " + 
			"ownerType = ? and " + 
			"associatedOwnerName = ? and " +
			"mapName = ? and " +
			"mapType = ? and " +
			"mapDirection = ? ";
	}
		
	public void initSpecialAccessors( )
	{
		//  Special delete accessor
		DELETE_SPECIAL_ACCESSOR = "MapDelete";
		// Binds only the owner name, owner type and associated owner name, so every map row under
		// that owner pair is removed at once.
		DELETE_ACCESSOR_WITH_PREDICATE = "delete from CxReposAssociatedMaps where " +
		"ownerName = ? and " + 
		"ownerType = ? and " + 
		"associatedOwnerName = ?";
		
		//  Accessor for getMapNamesForOwner()
		GET_MAP_NAMES_FOR_OWNER = "GetMapNamesForOwner";
		// Filters on owner name and type only and ignores the associated owner; distinct collapses
		// repeated map names.
		GET_MAP_NAMES_FOR_OWNER_ACCESSOR = "select distinct mapName from CxReposAssociatedMaps where " +
		"OwnerName = ? and OwnerType = ? ";
		
		//  Accessor for getOwnerNamesByMap()
		GET_OWNER_NAMES_BY_MAP = "GetOwnerNamesByMap";
		// The reverse lookup: distinct owner names of one owner type that reference the given map
		// name.
		GET_OWNER_NAMES_BY_MAP_ACCESSOR = "select distinct ownerName from CxReposAssociatedMaps where " +
		"mapName = ? and OwnerType = ? ";
	}
	
	//***************************************************************************
	//
	//			Register accessors
	//
	//***************************************************************************
	public void registerSpecialAccessors(PersistentSession session)
			throws RepositoryException
		{
			try 
			{
				// delete, getMapNamesForOwner and getOwnerNamesByMap pass these three names to
				// doService. Session errors are rethrown with their original exception object.
				session.registerAccessor(DELETE_SPECIAL_ACCESSOR, DELETE_ACCESSOR_WITH_PREDICATE);
				session.registerAccessor(GET_MAP_NAMES_FOR_OWNER, GET_MAP_NAMES_FOR_OWNER_ACCESSOR);
				session.registerAccessor(GET_OWNER_NAMES_BY_MAP, GET_OWNER_NAMES_BY_MAP_ACCESSOR);
			} 
			catch (PersistentSessionException e) 
			{
				throw new RepositoryException(e.getExceptionObject());
			}
		}
	
	//***************************************************************************
	//          END OF PERSISTENT ACCESSOR METHODS
	//***************************************************************************		
	
	public String getMyTableName()
	{
		return MY_TABLE_NAME;
	}
	/**
	 * Reads the stored version for this table, opens its own connection, migrates if needed, then
	 * stamps the current version and commits. The connection is released in finally whether or not
	 * the upgrade fails.
	 */
	public void upgrade() throws RepositoryException 
	{
		PersistentSession session = null;
		ReposVersion version = null;
		try 
		{
			version = new ReposVersion().retrieve(MY_TABLE_NAME);
		session = getConnection();

		// String comparison: a stored "4.1.0" is below both "4.2.0" and "4.1.1", so it migrates,
		// while "4.1.1" fails the second test and only has its version restamped. Only SQL Server
		// and SQL Anywhere have migration steps; other DBMSs just get the new version.
		if (version.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) < 0 && version.getVersion().compareTo("4.1.1") < 0)
		{
			if (getConfiguredDbms() == REPOS_DB_SQL_SERVER || getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE )
			{
				// - Migrate CxReposAssociatedMaps table from pre-4.1.1:
				// changing CX_NVARCHAR data from nchar to nvarchar.  Also
				// need to change AssociatedMapIndex to clustered from non-clustered.
				if ( !session.inTransaction() )
				{
					session.beginWork();
				}

		        // The index covers the columns altered next, so it is dropped first if present and
		        // rebuilt afterwards as clustered.
		        if ( session.existsIndex(null, MY_TABLE_NAME, "AssociatedMapIndex") ) 
				{
		            session.executeImmediate("Drop Index " + MY_TABLE_NAME + "." + "AssociatedMapIndex");
				}

				session.executeImmediate("alter table " + MY_TABLE_NAME + " alter column ownerName nvarchar(80)not null");
				session.executeImmediate("alter table " + MY_TABLE_NAME + " alter column associatedOwnerName nvarchar(80)not null");
				session.executeImmediate("alter table " + MY_TABLE_NAME + " alter column mapName nvarchar(80)not null");

				
				// Recreated only if absent, which is the expected case after the drop above.
				if ( !session.existsIndex(null, MY_TABLE_NAME, "AssociatedMapIndex") ) 
				{
							session.executeImmediate("create unique clustered index AssociatedMapIndex on " 
						+ MY_TABLE_NAME + "(" +
						"ownerName, " +
						"ownerType, " +
						"associatedOwnerName, " +
						"mapName, " +
						"mapType, " +
						"mapDirection)");
				}
			}
		}

		// Runs whether or not any migration steps ran, so any older version ends up recorded as
		// the current one.
		version.setEntityVersion(new CxVersion(REPOSITORY_VERSION_NUMBER));
		version.update(session);

		if ( session.inTransaction() )
		{
			session.commit();
		}
		} 
		catch (InterchangeExceptions e) 
		{
			throw new RepositoryException(e.getExceptionObject());
		} 
		finally 
		{
			if ( session != null ) 
			{
			    session.release();
			    session = null;
			}
		}
	}

	CxVector getMaps(
		String ownerName, int ownerType, String associatedOwnerName) throws RepositoryException
	{
		// Opens and always releases its own connection. Any failure, including a
		// RepositoryException from the inner call, is rewrapped as message 2113.
		PersistentSession session = getConnection();
		try 
		{
			return getMaps(session, ownerName, ownerType, associatedOwnerName);
		}
		catch(Exception e)
	   	{
			throw new RepositoryException(msg.generateMsg( 2113, 6, 
													msgPrefix,
													"Retrieval of associated maps for ownerName", 
													ownerName,
													e.toString()));
        }
		finally 
		{
		    session.release();
		}
	}

	CxVector getMaps(PersistentSession session,
		String ownerName, int ownerType, String associatedOwnerName) throws RepositoryException,PersistentSessionException
	{
		// Uses the caller's session and leaves it open. It runs the three-column predicate
		// retrieve and turns each result row into a new instance, returning an empty vector when
		// nothing matches.
		if (isTraceEnabled())
			printTrace("Retrieving all maps for " + ownerName + " " + associatedOwnerName);

		CxVector parameters = new CxVector(3);
		parameters.addElement(ownerName);
		parameters.addElement(new Integer(ownerType));
		parameters.addElement(associatedOwnerName);
		session.doService(PREDICATE_RETRIEVE, parameters);
		CxVector mapsColl = new CxVector();
		while(session.hasMoreElements()) 
		{
			ReposAssociatedMaps maps = new ReposAssociatedMaps((CxVector) session.nextElement());
			if (isTraceEnabled())
				printTrace(maps.ownerName);
			mapsColl.addElement(maps);
		}
		return mapsColl;
	}


	/** 	Returns an Enumeration of the names of all maps associated with the given owner
	 *
	 */

	public Enumeration getMapNamesForOwner(String name, int type) throws RepositoryException
	{
		PersistentSession session = null;
		CxVector mapNamesCV = null;
		CxVector parameters = null;


		if (isTraceEnabled())
			printTrace("Retrieving all maps for " + name + " " + associatedOwnerName);

		parameters = new CxVector(2);

		parameters.addElement(name);
		parameters.addElement(new Integer(type));

		// The session is released on both the success and the failure path. The returned
		// Enumeration walks a fully collected vector, so it stays usable after release.
		session = getConnection();
		try
		{
			session.doService(GET_MAP_NAMES_FOR_OWNER, parameters);

			mapNamesCV = new CxVector();

			while(session.hasMoreElements())
			{
				// The parameters variable is reused to hold each one-column result row; the map
				// name is its first element.
				parameters = (CxVector) session.nextElement();
				mapNamesCV.addElement(parameters.elementAt(0));
			}


			if (session != null)
			{
				session.release();
				session = null;
			}
		}

		catch(Exception e)
		{
			if (session != null)
			{
				session.release();
			    session = null;
			}

			// Any exception, including a cast failure on a row, is reported as message 2113.
			throw new RepositoryException(msg.generateMsg( 2113, 6,
													msgPrefix,
													"Retrieval of associated maps for ownerName",
													name,
													e.toString()));
		}

		return (mapNamesCV.elements());
	}
	

	/** 	Returns an Enumeration of the names of all owners of the given type
	 * 		associated with the given map
	 *
	 */
	public Enumeration getOwnerNamesByMap(String name, int type) throws RepositoryException
	{
		PersistentSession session = null;
		CxVector ownerNamesCV = null;
		CxVector parameters = null;


		if (isTraceEnabled())
			printTrace("Retrieving all owner names for " + name + ", type " + type);

		parameters = new CxVector(2);

		parameters.addElement(name);
		parameters.addElement(new Integer(type));

		// Same pattern as getMapNamesForOwner: collect the first column of each row and release
		// the session; on any exception, release it and raise message 2113.
		session = getConnection();
		try
		{
			session.doService(GET_OWNER_NAMES_BY_MAP, parameters);

			ownerNamesCV = new CxVector();

			while(session.hasMoreElements())
			{
				parameters = (CxVector) session.nextElement();
				ownerNamesCV.addElement(parameters.elementAt(0));
			}


			if (session != null)
			{
				session.release();
				session = null;
			}
		}

		catch(Exception e)
		{
			if (session != null)
			{
				session.release();
			    session = null;
			}

			throw new RepositoryException(msg.generateMsg( 2113, 6,
													msgPrefix,
													"Retrieval of associated maps for ownerName",
													ownerName,
													e.toString()));
		}

		return (ownerNamesCV.elements());
	}

	
	public MapsAssociated getAttributes()
	{
		// Builds the MapsAssociated form of this row and replaces null names with empty strings.
		// The three integers are copied as they are, so an unset owner type comes out as -1.
		MapsAssociated myMap = new MapsAssociated();
		String hackString = "";

		if (ownerName == null)
			hackString = "";
		else
			hackString = ownerName;
		myMap.OwnerName = hackString;

		myMap.OwnerType = ownerType;

		if (associatedOwnerName == null)
			hackString = "";
		else
			hackString = associatedOwnerName;
		myMap.AssociatedOwnerName = hackString;

		myMap.DirectionOfMap = mapDirection;

		if (mapName == null)
			hackString = "";
		else
			hackString = mapName;
		myMap.MapName = hackString;

		myMap.MapType = mapType;

		return myMap;
	}
	

	private final void mapFromVector(CxVector p)
	{
		// Reads fields in table column order: owner name, owner type, associated owner name, map
		// name, map type, direction. Each integer position must hold an Integer; a null there
		// throws when intValue is called.
		int i = 0;

		ownerName = (String) p.elementAt(i++);
		ownerType = ((Integer) p.elementAt(i++)).intValue();
		associatedOwnerName = (String) p.elementAt(i++);
		mapName = (String) p.elementAt(i++);
		mapType = ((Integer) p.elementAt(i++)).intValue();
		mapDirection = ((Integer) p.elementAt(i++)).intValue();
	}

	//  Public inteface methods  

	public void write(PersistentSession session) throws RepositoryException
	{
		// Binds all six fields in the insert's column order. A duplicate of an existing row breaks
		// the unique index, and the failure is raised as message 2118.
		CxVector parameters = new CxVector();

		parameters.addElement(ownerName);
		parameters.addElement(new Integer(ownerType));
		parameters.addElement(associatedOwnerName);

		parameters.addElement(mapName);
		parameters.addElement(new Integer(mapType));
		parameters.addElement(new Integer(mapDirection));

		if (isTraceEnabled())
			printTrace("Adding maps for " + ownerName + " " + associatedOwnerName);
        try 
		{
			session.executeImmediate(writeQuery, parameters);
		} 
		catch (Exception e) 
		{
			throw new RepositoryException(msg.generateMsg( 2118, 6, 
													msgPrefix,
													"Adding maps for ownerName", 
													ownerName,
													e.toString()));
		}
	}

	public void delete(PersistentSession session) throws RepositoryException
	{
		// Deletes every row that shares this instance's owner name, type and associated owner
		// name, whatever its map fields, through the registered special accessor.
		CxVector parameters = new CxVector(3);
		parameters.addElement(ownerName);
		parameters.addElement(new Integer(ownerType));
		parameters.addElement(associatedOwnerName);
        try 
		{
			session.doService(DELETE_SPECIAL_ACCESSOR, parameters);
		} 
		catch (Exception e) 
		{
			throw new RepositoryException(msg.generateMsg( 2117, 6, 
													msgPrefix,
													"Delete associatedmaps for ownerName", 
													ownerName,
													e.toString()));
		}
	}

	public void deleteThis(PersistentSession session) throws RepositoryException
	{
		// Removes only the row that matches all six fields, using the plain delete SQL; both
		// delete forms report failure as message 2117.
		CxVector parameters = new CxVector();
		parameters.addElement(ownerName);
		parameters.addElement(new Integer(ownerType));
		parameters.addElement(associatedOwnerName);
		parameters.addElement(mapName);
		parameters.addElement(new Integer(mapType));
		parameters.addElement(new Integer(mapDirection));
		try 
		{
			session.executeImmediate(deleteQuery, parameters);
		} 
		catch (Exception e) 
		{
			throw new RepositoryException(msg.generateMsg( 2117, 6, 
													msgPrefix,
													"Delete associatedmaps for ownerName", 
													ownerName,
													e.toString()));
		}
	}
}
