package PrineVel.Dtp;

import Collaboration.BusObj;
import Collaboration.CollaborationException;

import Connector.BusObjManager;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.BusinessObject;
import PrineVel.CwDBConnection.CwDBConnectionException;
import PrineVel.CxContext;
import PrineVel.CxExecutionContext;
import PrineVel.CxHashMap;
import PrineVel.CxLogging;
import PrineVel.CxObjectAttr;
import PrineVel.CxObjectContainer;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.CxMissingIDException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.DtpConnectionException;
import PrineVel.Exceptions.DtpNoElementAtPositionException;
import PrineVel.Exceptions.FlowExecContextException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.MapNotFoundException;
import PrineVel.Exceptions.MetaDataNotFoundException;
import PrineVel.Exceptions.NoNeedToCleanUpXrefOnConsumeFailException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.UnableToChooseMapException;
import PrineVel.Exceptions.VerbNotSetOnBusinessObject;
import PrineVel.FlowExecContext;
import PrineVel.FlowExecStatus;

import DLM.BaseDLM;

import PrideTia.MapsAssociated;

import Server.Engine;
import Server.MapMetaData;
import Server.RepositoryServices.ReposAttribute;
import Server.RepositoryServices.ReposConnector;
import Server.RepositoryServices.ReposMercMap;
import Server.RepositoryServices.ReposNativeMapDefinition;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Map Service Facility is one of the core components of the Server.
 * All basic operations dealing with maps are exposed by this class; that is, the following operations are provided:
 * <ul>
 * 	<li>Creation of a map association</li>
 * 	<li>Deletion of a map association</li>
 * 	<li>Using appropriate Business Objects as inputs, in order to execute a Map, 
 * 	within the parameter of an Execution Context</li>
 * 	<li>Facilities for information gathering, 
 *      for instance obtaining a set of the map being involved in the transformation between Business Objects</li>
 * </ul>
 * The Map Service Facility maintains a collection of the associations between Business Objects along with a reference to the map
 * with which the aforementioned translation can be processed.
 * Subsequently, a client (for instance: Collaboration), wishes to process a specific Map.
 * The Map Service would provide this service for a Business Object specifying, besides the required Business Object,
 * a parameter of a Execution Context.
 * @see CxExecutionContext
 */
public class DtpMapService {

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    public static final String MERCMAPTYPE  = "MercMap";
    public static final String CWMAPTYPE    = "CwMap";
    public static final String NONETYPE     = "<None>";
	public static final String MAPEXCEPTION = "MapException";

    // The key of connListWithMaps is the name of a connector. The value is a
    // CxHashMap whose keys are the space separated source business object
    // names and whose values are the DtpMapEntity objects holding the maps
    // that take those source business objects as input.
    //
    // This list is not synchronized.
    private static CxHashMap connListWithMaps = new CxHashMap();

	// keeps the map details for a given BO at a given direction in a hashmap.
	private static CxHashMap collabListWithMaps    = new CxHashMap();
	// lock guarding the replacement of entries in collabListWithMaps
	private static Object    collabMapListInModification = new Object();


	/**
	 * Calls <code>findAllMapsForAConnector()</code> for every connector of the engine to
	 * fill the container of the connectors with a map for every source object.
	 * If there exist two maps with the same source business object, the system
	 * tries to choose one of them; if no choice is possible, nothing is deployed
	 * and a message is issued to the log file informing the user about this problem.
	 *
	 * @see #findAllMapsForAConnector( BusObjManager, Hashtable, CxHashMap, boolean )
	 * @exception CxEngineObjectNotFound
	 */
	public static void assocMapsToConnectors()
		throws CxEngineObjectNotFound
	{
		Engine engine = EngineGlobals.getEngine();

		// obtain all connectors from the engine
		String       connName;
		BusObjManager connector = null;
		CxHashMap    mapsForAnEvent;
		Enumeration  allConnectors = engine.getAllConnectors();

		while ( allConnectors.hasMoreElements() )
		{
			connName = ( String ) allConnectors.nextElement();
		    try
            {
                connector = engine.getConnector( connName );
            }
			catch( CxEngineObjectNotFound e1 )
			{
				CxContext.log.logMsg( e1.toString() );
				CxContext.log.logMsg( CxContext.msgs.generateMsg( 16015, 6, connName ) );
				continue;
			}

			// Each connector gets a fresh container, replacing any earlier one, before its
			// supported objects are checked. A connector with no supported objects is therefore
			// left with an empty container.
			mapsForAnEvent = new CxHashMap();
			connListWithMaps.put( connName, mapsForAnEvent );

			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16016, 2, connName ) );

			// Obtain all of the supported types
			Hashtable supportedBOs = connector.getSupportedBOs();

			// Empty supported bos hash table is, therefore no business objects are supported
			if ( supportedBOs.isEmpty() )
			{
				CxContext.log.logMsg( CxContext.msgs.generateMsg( 16018, 2, connName ) );
				continue;
			}

			// find all maps for this connector and update event listeners table
			findAllMapsForAConnector( connector, supportedBOs, mapsForAnEvent, false );
		}
	}

	/**
	 * Fills the container of the given connector with its maps.
	 * @param connName name of the connector
	 * @see #findAllMapsForAConnector( BusObjManager, Hashtable, CxHashMap, boolean )
	 */
	public static void assocMapsToTheConnector( String connName )
	{
		BusObjManager connector = null;
		Engine engine = EngineGlobals.getEngine();
		try
        {
            connector = engine.getConnector( connName );
        }
		catch( CxEngineObjectNotFound e1 )
		{
			CxContext.log.logMsg( e1.toString() );
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16015, 6, connName ) );
			return;
		}

		// The container replaces any earlier one before the supported objects are checked, so an
		// unsupported connector ends with an empty container.
		CxHashMap mapsForAnEvent = new CxHashMap();
		connListWithMaps.put( connName, mapsForAnEvent );

		CxContext.log.logMsg( CxContext.msgs.generateMsg( 16016, 2, connName ) );

		// Obtain all of the supported types
		Hashtable supportedBOs = connector.getSupportedBOs();

		// Empty supported bos hash table is, therefore no business objects are supported
		if ( supportedBOs.isEmpty() )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16018, 2, connName ) );
			return;
		}

		// find all maps for this connector and update event listeners table
		findAllMapsForAConnector( connector, supportedBOs, mapsForAnEvent, false );
	}

	/**
	 * Registers a map with every connector that supports all of its source and
	 * destination business objects, deploying it where possible.
	 * A message is logged if the map could not be deployed on any connector.
	 *
	 * @param map instance of a MapMetaData
	 * @see #connsMapBelongs(MapMetaData)
	 */
	public static void registerMap( MapMetaData map )
	{
		// find all of the connectors supporting the business objects of this map
		CxVector vectorOfConnectors = connsMapBelongs( map );

		String      connName;
		CxHashMap   connEventMaps;
		String      conventionSrcBOs;
		boolean     evenOneDeployment  = false;

		boolean     explicitlyBound;

		ReposConnector   connector      = null;
		DtpMapEntity     mapDep;
		ReposConnector   reposConn    = null;

		conventionSrcBOs = concatBONames( map.getSrcBOs() );
		Enumeration elem = vectorOfConnectors.elements();
		while ( elem.hasMoreElements() )
		{
			connector     = new ReposConnector();
			reposConn = null;
			connName = ( String ) elem.nextElement();
			try
			{
				reposConn = connector.retrieve( connName );
			}
			catch ( RepositoryException e )
			{
				CxContext.log.logMsg( e.getMessage() );
			}

			// The connector's entities are reset and their explicit flags reloaded before this
			// map's binding is examined. A null return means the connector has no container or the
			// reload failed.
			connEventMaps   = refreshExplicitlyBoundMaps( reposConn );
			if ( connEventMaps == null )
			{
				CxContext.log.logMsg( CxContext.msgs.generateMsg( 16018, 2, connName ) );
				continue;
			}
			// The refreshed container replaces the connector's entry in connListWithMaps.
			connListWithMaps.remove( connName );
			connListWithMaps.put( connName, connEventMaps );

			explicitlyBound = isExplicitBoundMap( reposConn, map );
			mapDep  = (DtpMapEntity) connEventMaps.get( conventionSrcBOs );
			if ( mapDep != null )
			{
				// Case 1: the same map is already deployed for these source BOs
				if ( mapDep.isDeployed()  &&  isTheSameMap( mapDep.getTheMap(), map ) )
				{
					// update map and explicitly bound info
					mapDep.setTheMap( map );
					mapDep.setExplicitAssociation( explicitlyBound );
					evenOneDeployment = true;

					replaceMap( mapDep.getMapsWithSameSrcBOs(), map );
				}
				else
				{
					// Case 2: the map is already in the list of maps with the same source BOs,
					//         replace it there and choose the map to deploy again
					if ( replaceMap( mapDep.getMapsWithSameSrcBOs(), map ) )
					{
						try
						{
							MapMetaData mapToDeploy = null;

							if ( explicitlyBound )
							{
								mapToDeploy = map;
							}
							else
							{
								mapToDeploy = chooseMap( mapDep.getMapsWithSameSrcBOs() );
							}

							// update map and explicitly bound info
							mapDep.setTheMap( mapToDeploy );
							mapDep.setExplicitAssociation( explicitlyBound );

							if ( isTheSameMap( mapToDeploy, map ) )
							{
								evenOneDeployment = true;
							}
						}
						catch ( UnableToChooseMapException e1 )
						{
							CxContext.log.logMsg( e1.getExceptionObject() );
							CxContext.log.logMsg( CxContext.msgs.generateMsg( 16021, 2, map.getMapName(), conventionSrcBOs, connName ) );
							continue;
						}
					}
					else
					{
						// Case 3: the map is new for these source BOs, add it to the list of maps with the same source BOs
						CxVector sameBOsMaps = mapDep.getMapsWithSameSrcBOs();

						// The first competitor joins an entity that held a single map. The
						// deployed map goes into the new list first, so it stays a candidate.
						if ( sameBOsMaps == null )
						{
							sameBOsMaps = new CxVector();

							// put the old deployed map into the mapsWithSameBOs list
							sameBOsMaps.addElement( mapDep.getTheMap() );
						}
						// add this new map into the mapsWithSameBOs list
						sameBOsMaps.addElement( map );

						// update the map with the updated vector of mapsWithSameBOs
						mapDep.setMapsWithSameSrcBOs( sameBOsMaps );

						// Case 3a: the current map is explicitly bound, a map that is not explicitly bound must not replace it
						if ( mapDep.isExplicitlyAssoc() && !explicitlyBound )
						{
							CxContext.log.logMsg( CxContext.msgs.generateMsg( 16021, 2, map.getMapName(), conventionSrcBOs, connName ) );
							continue;
						}
						// Case 3b: we can replace(deploy) the map
						try
						{
							MapMetaData mapToDeploy = null;

							if ( explicitlyBound )
							{
								mapToDeploy = map;
							}
							else
							{
								mapToDeploy = chooseMap( sameBOsMaps );
							}

                            // Set the map to use and update to indicate if is explicitly associated
                            mapDep.setTheMap( mapToDeploy );
							mapDep.setExplicitAssociation( explicitlyBound );
							mapDep.setDeployment( true );

                            // We specifically set the deployment flag even if we did not deploy to indicate a deployment
                            // occurred and we don't have to issue an error
							evenOneDeployment = true;
						}
						catch( UnableToChooseMapException e1 )
						{
							CxContext.log.logMsg( CxContext.msgs.generateMsg( 16021, 2, map.getMapName(), conventionSrcBOs, connName ) );
							continue;
						}
					}
				}
			}
			else
			{
				// The first map for these sources on this connector is deployed at once.
				mapDep = new DtpMapEntity();
				mapDep.setTheMap( map );
				mapDep.setExplicitAssociation( explicitlyBound );
				connEventMaps.put( conventionSrcBOs, mapDep );
				evenOneDeployment = true;
			}
		} // end while elements

		// we should issue an error message here if no deployment occured
		if ( !( evenOneDeployment ) )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16022, 2, map.getMapName() ) );
		}
	}

	/**
	 * Removes a map from the maps of every connector.
	 * @param map instance of a MapMetaData
	 * @see #isTheSameMap(MapMetaData, MapMetaData)
	 */
	public static void unRegisterMap( MapMetaData map )
	{
		String conventionSrcBO = concatBONames( map.getSrcBOs() );
		MapMetaData theMap         = null;
		Enumeration elements = connListWithMaps.keys();
		String      connName;
		CxVector     mapsList;
		CxHashMap   connEventMaps;
		DtpMapEntity   mapInfo;

		while ( elements.hasMoreElements() )
		{
			connName       = (String) elements.nextElement();
			connEventMaps  = (CxHashMap) connListWithMaps.get( connName );
			mapInfo        = (DtpMapEntity) connEventMaps.get( conventionSrcBO );
			// if this connector doesn't have source BOs, then continue
			if ( mapInfo == null ) continue;

			// Case 1: it is the currently active map in use, and it is the same as the map to be deleted
			if ( mapInfo.isDeployed()  &&  isTheSameMap( mapInfo.getTheMap(), map ) )
			{
				mapsList = mapInfo.getMapsWithSameSrcBOs();
				// A null list means the deleted map was the only one for these sources, so the
				// whole entry goes.
				if ( mapsList == null )
				{
					// this case only occured when we have the active map
					connEventMaps.remove( conventionSrcBO );
				}
				else
				{
					// remove active map
					mapInfo.setTheMap( null );
					deleteMap( mapsList, map );
					if ( mapsList.size() == 0 )
					{
						connEventMaps.remove( conventionSrcBO );
					}
					else
					{
						// choose the active map
						try
						{
							theMap = chooseMap( mapsList );
							mapInfo.setTheMap( theMap );
							mapInfo.setDeployment( true );
						}
						catch ( UnableToChooseMapException e1 )
						{
							continue;
						}
					}
				}
			}
			else
			{
			// Case 2: it is not currently in use, remove it from the list of maps with the same source BOs

				mapsList = mapInfo.getMapsWithSameSrcBOs();
				if ( !( deleteMap( mapsList, map ) ) )
				{
					continue;
				}
				else
				{
					// if the list of maps with the same source BOs is empty now
					if ( mapsList.size() == 0 )
					{
						connEventMaps.remove( conventionSrcBO );

						// if this mapinfo represents <None> map types, remove it from the repository as well
						if ( NONETYPE.equalsIgnoreCase( mapInfo.getMapType() ) )
						{
							// remove the element named as <None>&srcbos from the repository
							ReposAttribute reposMap = new ReposAttribute( connName, 3, "AssociatedMaps", NONETYPE + '&' + conventionSrcBO, 0, "", "Connector\"" + connName + "\"" );
							try
							{
								reposMap.delete();
							}
							catch( RepositoryException e2 )
							{
								CxContext.log.logMsg( CxContext.msgs.generateMsg( 16031, 2, e2.toString() ) );
							}
						}// end if mapType=<None>
					}
					else
					{
						// choose the active map
						try
						{
							theMap = chooseMap( mapsList );
							mapInfo.setTheMap( theMap );
							mapInfo.setDeployment( true );
						}
						catch ( UnableToChooseMapException e1 )
						{
							continue;
						}
					}
				}// end if deleteMap
			} // end else-part of case2
		} // end while elements
	}

	/**
	 * Intentionally does nothing.
	 * @param map updated map
	 */
	public static void updateRegisterMap( MapMetaData map )
	{
	}

	/**
	 * Returns the map entity bound to the given source business objects on the given connector.
	 *
	 * @param srcBOs the list of source BOs
	 * @param connName the name of the connector
	 * @return the bound map entity
	 * @throws MapNotFoundException if no map is registered for the source BOs
	 * @throws UnableToChooseMapException if no map is deployed for the source BOs
	 */
	public static DtpMapEntity getCurrentlyBoundMap( String[] srcBOs, String connName )
		throws MapNotFoundException, UnableToChooseMapException
	{
		String     conventionSrcBO = concatBONames( srcBOs );

		CxHashMap connEventMaps = ( CxHashMap ) connListWithMaps.get( connName );
		if ( connEventMaps == null )
			throw new MapNotFoundException( CxContext.msgs.generateMsg( 16002, 6, conventionSrcBO, connName ) );

		DtpMapEntity mep = ( DtpMapEntity ) connEventMaps.get( conventionSrcBO );
		if ( mep == null )
		{
			throw new MapNotFoundException( CxContext.msgs.generateMsg( 16002, 6, conventionSrcBO, connName ) );
		}
		else
		if ( !( mep.isDeployed() ) )
		{
			throw new UnableToChooseMapException
				( CxContext.msgs.generateMsg
					( 16007, 6, connName, conventionSrcBO, concatMapNames( mep.getMapsWithSameSrcBOs() ) ) );
		}

		return mep;
	}

	/**
	 * For a given set of source BO names and a connector this method retrieves
	 * a list of all maps that use this set of source BOs, regardless of the
	 * destination BOs.
	 *
	 * @param	srcBOs				String []		Non-concatenated A list of source BOs
	 * @param	connName			String				The connector whose maps should be searched
	 * @return	A CxVector			A vector of maps who have the same SrcBOs, or null
	 */
	public static CxVector getSameSrcBOsMaps( String[] srcBOs, String connName )
	{
		String conventionSrcBO = concatBONames( srcBOs );

        CxHashMap mapsContainer;
		mapsContainer = (CxHashMap) connListWithMaps.get( connName );
		if ( mapsContainer == null ) return null;

		DtpMapEntity mapEntry = (DtpMapEntity) mapsContainer.get( conventionSrcBO );
		if ( mapEntry == null ) return null;

		CxVector sameSrcBOsMaps = mapEntry.getMapsWithSameSrcBOs();
		// A deployed entity without competitors is returned as a one-element list. An undeployed
		// one without a list yields null.
		if ( sameSrcBOsMaps == null )
		{
            if ( !( mapEntry.isDeployed() ) ) return null;
            sameSrcBOsMaps = new CxVector( 1 );
			sameSrcBOsMaps.addElement( mapEntry.getTheMap() );
		}
		return sameSrcBOsMaps;
	}

	/**
	 * synchronize the explicitly bound maps which are already in use.
	 * add or remove those maps from currently activated maps list,
	 * choose those maps who are not explicitly bound and not in use.
	 * @param reposConn
	 * @return connEventMaps
	 */
	public static CxHashMap refreshExplicitlyBoundMaps( ReposConnector reposConn )
	{
		CxHashMap connEventMaps    = null;

		// update the repository connector
		connEventMaps = ( CxHashMap ) connListWithMaps.get( reposConn.getEntityName() );
		if ( connEventMaps == null ) return null;

		// reset the activated maps' explicitly bound info
		DtpMapEntity currentMap;
		Enumeration elem = connEventMaps.elements();
		while ( elem.hasMoreElements() )
		{
			currentMap = (DtpMapEntity) elem.nextElement();
			// Every flag is cleared first, so bindings removed from the repository no longer count
			// as explicit after the reload.
			currentMap.setExplicitAssociation( false );
		}

		// update the activated maps' explicitly bound info
		Engine   engine    = EngineGlobals.getEngine();
		BusObjManager connector = null;
		try
		{
			connector = engine.getConnector( reposConn.getEntityName() );
			loadExplicitMaps( connector, connEventMaps, null );
		}
		catch ( Exception e )
		{
			return null;
		}

		return connEventMaps;
	}

	/**
	 * Update the Connector's map list, the maps are read from the repository
	 * once again.
	 * @param reposConn instance of a ReposConnector
	 * @param supportedBos vector containing names of the business objects supported by that connector
	 * @return mapsForAnEvent
	 */
	public static CxHashMap mapsSelectionProcess( ReposConnector reposConn, String[] supportedBos )
	{
		if ( reposConn == null ) return null;

		String   connName = reposConn.getEntityName();
		if ( connName == null )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16015, 2, connName ) );
			return null;
		}

		Engine   engine = EngineGlobals.getEngine();
		BusObjManager connector;

		try
		{
			connector = engine.getConnector( connName );
		}
		catch ( Exception e )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16015, 2, connName ) );
			return null;
		}

		// Add it to the supported business objects table
		Hashtable supportedTypes = null;
		int i = 0;
		// An empty or null name array falls back to the business objects the running connector
		// reports.
		if ( supportedBos != null  &&  supportedBos.length > 0 )
		{
            supportedTypes = new Hashtable();
			while ( i < supportedBos.length )
			{
				// The name is stored as both key and value, so lookups by key (get) and by value
				// (contains in areSupportedBOs) both find it.
				supportedTypes.put( supportedBos[i], supportedBos[i] );
				++i;
			}
		}
		else
			supportedTypes = connector.getSupportedBOs();

		// reuse or create the map container of the connector
		CxHashMap mapsForAnEvent = ( CxHashMap ) connListWithMaps.get( connName );
		// An existing container is cleared in place instead of replaced, so references already
		// held to it see the reloaded maps.
		if ( mapsForAnEvent == null )
		{
			mapsForAnEvent = new CxHashMap();
			connListWithMaps.put( connName, mapsForAnEvent );
		}
		else
			mapsForAnEvent.clear();

		// find all maps for this connector and update event listeners table
		findAllMapsForAConnector( connector, supportedTypes, mapsForAnEvent, true );

		return mapsForAnEvent;
	}

	/**
	 * Compare two MapMetaData by their names and types
	 *
     * @param mapOne
     *            MapMetaData
     * @param mapTwo
     *            MapMetaData
	 * @return boolean <code>true</code> if <code>mapOne</code> is equal to <code>mapTwo</code>
	 */
	private static boolean isTheSameMap( MapMetaData mapOne, MapMetaData mapTwo )
	{
		// A null first map never matches. Maps are equal when their names match exactly and both
		// are, or both are not, native map definitions.
		if ( mapOne != null )
		{
			String          mapNameOne   = null;
			String          mapNameTwo   = null;
			String          mapTypeOne   = MERCMAPTYPE;
			String          mapTypeTwo   = MERCMAPTYPE;

			if ( mapTwo instanceof ReposNativeMapDefinition )
			{
				mapTypeTwo= CWMAPTYPE;
			}
			if ( mapOne instanceof ReposNativeMapDefinition )
			{
				mapTypeOne = CWMAPTYPE;
			}

			mapNameOne = mapOne.getMapName();
			mapNameTwo = mapTwo.getMapName();

			if ( !( mapNameOne.equals( mapNameTwo ) ) )
			{
				return false;
			}
			else if ( !(mapTypeTwo.equals( mapTypeOne ) ) )
			{
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Replaces the entry of the same map in the list with the given map.
	 * @param mapList vector of the maps
	 * @param map instance of a MapMetaData
	 * @return <code>true</code> if the map was found and replaced
	 */
	private static boolean replaceMap( CxVector mapList, MapMetaData map )
	{
		// if this map is not in the others list, return false
		if ( mapList == null ) return false;

		Enumeration elem = mapList.elements();
		MapMetaData currMap = null;
		while ( elem.hasMoreElements() )
		{
			currMap = (MapMetaData) elem.nextElement();
			if ( isTheSameMap( currMap, map ) )
			{
				// replace the old entry with the new map
				mapList.removeElement( currMap );
				mapList.addElement( map );
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes the entry of the same map from the list.
	 * @param mapList vector of the maps
	 * @param map instance of a MapMetaData
	 * @return <code>true</code> if the map was found and removed
	 */
	private static boolean deleteMap( CxVector mapList, MapMetaData map )
	{
		// if this map is not in the others list, do nothing, just return
		if ( mapList == null ) return false;

		Enumeration elem = mapList.elements();
		MapMetaData currMap = null;
		while ( elem.hasMoreElements() )
		{
			currMap = (MapMetaData) elem.nextElement();
			if ( isTheSameMap( currMap, map ) )
			{
				mapList.removeElement( currMap );
				return true;
			}
		}
		return false;
	}

	/**
	 * For a given map we find the connectors supporting all of its source and
	 * destination business objects.
	 *
	 * @param  map instance of a MapMetaData
	 * @return CxVector connectorsList names of the connectors
	 */
	private static CxVector connsMapBelongs( MapMetaData map )
	{
		CxVector connectorsList = new CxVector();
		String []    sourceBOs  = map.getSrcBOs();
		String []    destBOs    = map.getDestBOs();
		Engine        engine     = EngineGlobals.getEngine();

		BusObjManager curr_connector = null;
		String          connName        = null;
		Hashtable       supportedBOs    = null;
		int             i               = 0;
		int             j               = 0;
		boolean         isSupportedTypes= false;

		Enumeration elem = engine.getAllConnectors();
		while ( elem.hasMoreElements() )
		{
			connName = ( String ) elem.nextElement();

			try
			{
				curr_connector = engine.getConnector( connName );
			}
			catch ( Exception e )
			{
				continue;
			}
			supportedBOs = curr_connector.getSupportedBOs();
			if ( supportedBOs == null ) continue;

			isSupportedTypes = true;
			i = -1;
			while ( ++i < sourceBOs.length )
			{
				// This checks keys, while areSupportedBOs checks values. Both agree only while
				// each supported name is stored as its own value.
				if ( supportedBOs.get( sourceBOs[i] ) == null )
				{
					isSupportedTypes = false;
					break;
				}
			}
			if ( isSupportedTypes == false ) continue;

			j = -1;
			while ( ++j < destBOs.length )
			{
				if ( supportedBOs.get( destBOs[j] ) == null )
				{
					isSupportedTypes = false;
					break;
				}
			}
			if ( isSupportedTypes == false ) continue;

			connectorsList.addElement( connName );
		}
		return connectorsList;
	}

	/**
	 * @param connector an instance of a <code>BusObjManager</code>
	 * @param legalBos table containing keys and values of the legal business objects
	 * @param connectorEventMaps
	 * @param fromRepos
	 */
	private static void findAllMapsForAConnector
	( BusObjManager connector, Hashtable legalBos, CxHashMap connectorEventMaps, boolean fromRepos )
	{
		String connName = connector.getName();
		Hashtable nonDeployableMap = new Hashtable();
		Enumeration registeredMaps = null;
		try
		{
			if ( fromRepos )
				registeredMaps = getAllMapsFromRepos();
			else
				registeredMaps = EngineGlobals.getAllMaps();
		}
		catch ( MetaDataNotFoundException e )
		{
			CxContext.log.logMsg( e.getMessage() );
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16015, 6, connName ) );
			return;
		}
		catch ( RepositoryException e )
		{
			CxContext.log.logMsg( e.getMessage() );
			return;
		}

		String		sourceBos;

		// Select all the Maps and include those whose source and destination business objects
		// are all supported by the connector.

		MapMetaData map;
		Enumeration elem = registeredMaps;
		String []    sourceBOsArray;
		String []    destBOsArray;
		CxVector    sameSrcBosMaps;
		while ( elem.hasMoreElements() )
		{
			map = (MapMetaData) elem.nextElement();
			sourceBOsArray = map.getSrcBOs();
			destBOsArray = map.getDestBOs();

			// Step 1. if this map's source BOs are all supported
			if ( areSupportedBOs(sourceBOsArray, legalBos) )
			{
				// Step 2. if this map's destination BOs are all supported
				if ( areSupportedBOs(destBOsArray, legalBos) )
				{
					sourceBos = concatBONames( sourceBOsArray );
					// The first map met for a source key is deployed. Later maps with the same
					// sources are collected with that first map and decided after the explicit
					// bindings are loaded.
					if ( connectorEventMaps.containsKey( sourceBos ) )
					{
						if ( nonDeployableMap.containsKey( sourceBos ) )
							sameSrcBosMaps = ( CxVector ) nonDeployableMap.get( sourceBos );
						else
						{
							sameSrcBosMaps = new CxVector();
							sameSrcBosMaps.addElement( ( ( DtpMapEntity )
								connectorEventMaps.get( sourceBos ) ).getTheMap() );
							nonDeployableMap.put( sourceBos, sameSrcBosMaps );
						}
						sameSrcBosMaps.addElement( map );
						continue; // we are not issuing an error message here, only warnings are better.
					}

					// Step 3. Create a MapEntity object for every map
					DtpMapEntity mepForThisMap = new DtpMapEntity();

					mepForThisMap.setTheMap( map );
					connectorEventMaps.put( sourceBos, mepForThisMap );
				}
			}
		}
		// Explicit bindings must be loaded before the duplicates are resolved, because they remove
		// their keys from nonDeployableMap.
		loadExplicitMaps( connector, connectorEventMaps, nonDeployableMap );

		elem = nonDeployableMap.keys();
		String key;
		DtpMapEntity dmw;
		while ( elem.hasMoreElements() )
		{
			key = ( String ) elem.nextElement();
			sameSrcBosMaps = ( CxVector ) nonDeployableMap.get( key );
			dmw = new DtpMapEntity();
			try
			{
				// choose an appropriate default map which will be executed in runmap for this key if no mapName is specified
				dmw.setTheMap( chooseMap( sameSrcBosMaps ) );
			}
			catch ( UnableToChooseMapException e1 )
			{
				dmw.setMapsWithSameSrcBOs( sameSrcBosMaps );
				dmw.setDeployment( false );			// Deployment NOT OK
				// issue a warning to the log file for these maps
				CxContext.log.logMsg( CxContext.msgs.generateMsg( 16007, 2, connName, key, concatMapNames( dmw.getMapsWithSameSrcBOs() ) ) );
			}
			connectorEventMaps.put( key, dmw );
		}
	}

	/**
	 * Loads the maps explicitly associated with the connector into its event maps.
	 * Associations of type MercMap are deleted from the connector.
	 * @param bo instance of a BusObjManager
	 * @param eventMaps CxHashMap
	 * @param nonDeployM
	 */
	private static void loadExplicitMaps( BusObjManager bo, CxHashMap eventMaps, Hashtable nonDeployM )
	{
		Enumeration elem     = bo.getAllAssocMaps();
		DtpSplitString  theMap   = null;

		String mapName      = null;
		String mapType      = null;

		String conventionSrcBO = null;

		DtpMapEntity mapInfo = null;
		DtpMapEntity prevMapInfo   = null;
		CxVector    mapsVectorAll  = null;
		MapMetaData newMap         = null;

		while ( elem.hasMoreElements() )
		{
			// Associations are stored as "$"-separated text: name, type, and, for <None> entries,
			// the space-separated source objects as the third part. A <None> entry without a third
			// part throws DtpNoElementAtPositionException, which is logged and skipped.
			theMap  = new DtpSplitString( (String)elem.nextElement(), "$" );
			try
			{
				// check the name of the map
				if ( theMap.getElementCount() < 2 ) continue;

				mapName   = theMap.elementAt( 0 );
				mapType   = theMap.elementAt( 1 );
				prevMapInfo = null;
				mapInfo   = new DtpMapEntity();

				// if the map type is said to be MercMap, then remove it from the repository
				// and continue
				if ( MERCMAPTYPE.equalsIgnoreCase( mapType ) )
				{
					CxContext.log.logMsg( CxContext.msgs.generateMsg( 15011, 2, mapName, bo.getName() ) );

					try
					{
						bo.deleteAssociatedMap( mapName );
					}
					catch ( RepositoryException e1 )
					{
						CxContext.log.logMsg( CxContext.msgs.generateMsg( 15012, 4, mapName, bo.getName(), e1.getMessage() ) );
					}

					continue;
				} // end if MercMap

                if ( !( NONETYPE.equalsIgnoreCase( mapType ) ) )
                {
                    // retrieve this very map ( for CWMAP )
                    newMap = EngineGlobals.getMap( mapName, 2 );
                    conventionSrcBO = concatBONames( newMap.getSrcBOs() );

                    // put it to the intended places
                    mapInfo.setTheMap( newMap );
                } else {
                    // the third element holds the source BOs
                    conventionSrcBO = theMap.elementAt( 2 );

                    mapInfo.setTheNone( mapName );
                }

                mapInfo.setExplicitAssociation( true );
                // An explicit binding replaces whatever entity the source key had. The previous
                // entity is kept only so its list of competing maps can be carried over.
                prevMapInfo = (DtpMapEntity) eventMaps.put( conventionSrcBO, mapInfo );

				// take over the list of maps with the same source BOs
				mapsVectorAll = null;
				if ( nonDeployM == null )
				{
					if (prevMapInfo != null)
						mapsVectorAll = prevMapInfo.getMapsWithSameSrcBOs();
				}
				else
				{
					// Once taken over by an explicit binding, the source key is dropped from the
					// pending duplicates. The choosing loop in findAllMapsForAConnector then
					// cannot overwrite the explicit entity.
					mapsVectorAll = (CxVector) nonDeployM.get( conventionSrcBO );
					nonDeployM.remove( conventionSrcBO );
				}
				// A <None> binding without competing maps keeps the previously deployed map in its
				// list, so it is not lost if the <None> entry is later removed.
				if ( ( NONETYPE.equalsIgnoreCase( mapType ) ) && ( mapsVectorAll == null ) )
				{
					if ( prevMapInfo != null )
					{
						newMap = prevMapInfo.getTheMap();
						if ( newMap != null )
						{
							mapsVectorAll = new CxVector();
							mapsVectorAll.addElement( newMap );
						}
					}
				}

				mapInfo.setMapsWithSameSrcBOs( mapsVectorAll );

			}
			catch ( DtpNoElementAtPositionException e )
			{
				CxContext.log.logMsg( e.getMessage() );
				CxContext.log.logMsg( CxContext.msgs.generateMsg( 16015, 6, bo.getName() ) );
				continue;
			}
			catch ( MetaDataNotFoundException e )
			{
				CxContext.log.logMsg( e.getMessage() );
				CxContext.log.logMsg( CxContext.msgs.generateMsg( 16015, 6, bo.getName() ) );
				continue;
			}
		} // end while loop for maps of this connector

		return;
	}

	/**
	 * returns <code>true</code> if the map is explicitly bound with the connector
	 * @param  connector instance of a ReposConnector
	 * @param map instance of a MapMetaData
	 * @return booelan <code>true</code> if map is explicitly bound with the connector, otherwise <code>false</code>
	 */
	private static boolean isExplicitBoundMap( ReposConnector connector, MapMetaData map )
	{
		// Without repository data, no map counts as explicitly bound.
		if ( connector == null ) return false;
		String mapName = map.getMapName();
		String mapType = null;
		// Names beginning with "<None>" are matched as <None> bindings. Otherwise the Java class
		// decides the type, and any non-Mercator map counts as a native map. Name and type are
		// compared ignoring case.
		if ( mapName != null  &&  mapName.startsWith( DtpMapService.NONETYPE ) )
            mapType = NONETYPE;
		else
		{
			if ( map instanceof ReposMercMap )
				mapType = MERCMAPTYPE;
			else
				mapType = CWMAPTYPE;
		}

		DtpSplitString  theMap   = null;
		String          currName = null;
		String          currType = null;

		Enumeration elem = connector.getAllAssocMaps();
		while ( elem.hasMoreElements() )
		{
			theMap  = new DtpSplitString( (String)elem.nextElement(), "$" );
			try
			{
				if ( theMap.getElementCount() < 2 ) continue;

				currName = theMap.elementAt( 0 );
				currType = theMap.elementAt( 1 );

				if ( !(currName.equalsIgnoreCase( mapName ) ) ) continue;
				if ( !(currType.equalsIgnoreCase( mapType ) ) ) continue;

				return true;
			}
			catch ( DtpNoElementAtPositionException e )
			{
				CxContext.log.logMsg( e.getMessage() );
				CxContext.log.logMsg( CxContext.msgs.generateMsg( 16015, 6, connector.getEntityName() ) );
				continue;
			}
		}
		return false;
	}

	/**
	 * Chooses the only map whose destination business objects are all among the
	 * destination business objects of the given maps.
	 *
	 * @param mapList a vector of maps to be choosed from
	 * @return the chosen map if the choosing procedure has been succeeded
	 * @throws UnableToChooseMapException if more than one map or no map qualifies
	 */
	private static MapMetaData chooseMap( CxVector mapList ) throws UnableToChooseMapException
	{
		// A map qualifies when all of its destination business objects are in this union, and the
		// union holds every map's own destination objects, so every map qualifies. The choice
		// therefore succeeds only when the list holds exactly one map. For example, a list of one
		// map returns that map, and a list of two throws on the second map.
		CxVector  requiredDestBOsStr = new CxVector();
		MapMetaData     tmpMap         = null;
		MapMetaData     currMap        = null;
		String []       destNames	   = null;
		int             i              = 0;

		// collect the destination BOs of all maps
		Enumeration elem = mapList.elements();
		while ( elem.hasMoreElements() )
		{
			currMap = (MapMetaData) elem.nextElement();
			destNames  = currMap.getDestBOs();

			for ( i = 0; i < destNames.length; ++ i )
			{
				if ( !( requiredDestBOsStr.contains( destNames[i] ) ) )
					requiredDestBOsStr.addElement( destNames[i] );
			}
		}

		CxStringBuffer allMaps = new CxStringBuffer();
		tmpMap = null;
		elem = mapList.elements();
		while ( elem.hasMoreElements() )
		{
			currMap = (MapMetaData) elem.nextElement();
			allMaps.append( currMap.getMapName() );
			if ( areSupportedBOs( currMap.getDestBOs(), requiredDestBOsStr ) )
			{
				if ( tmpMap != null )
					throw new UnableToChooseMapException( CxContext.msgs.generateMsg( 16006, 10, currMap.getMapName(), tmpMap.getMapName() ) );
				tmpMap = currMap;
			}
		}
		// An empty list reaches this point with no candidate. The message then carries an empty
		// source-object string, because there is no first element to read names from.
		if ( tmpMap == null )
		{
			String conventionSrcBOs = "";

			if ( mapList.size() > 0 )
				conventionSrcBOs = concatBONames( ( ( MapMetaData ) mapList.elementAt( 0 ) ).getSrcBOs() );

			throw new UnableToChooseMapException( CxContext.msgs.generateMsg( 16007, 10, " ", conventionSrcBOs, allMaps.toString()  ) );
		}
		return tmpMap;
	}

	/**
	 * @return the configured Mercator maps and all native maps of the repository
	 */
	private static Enumeration getAllMapsFromRepos() throws RepositoryException
	{
		CxVector vect = new CxVector();

		try
		{
			ReposMercMap reposMap = new ReposMercMap();
			ReposMercMap temp;
			Enumeration  global = reposMap.retrieve();
			while ( global.hasMoreElements() )
			{
				temp = ( ReposMercMap ) global.nextElement();
				// Only Mercator maps flagged as configured are offered. All native map definitions
				// are included.
				if ( temp.getIsConfigured() )
					vect.addElement( temp );
			}

			global = ReposNativeMapDefinition.retrieveAll();
	        while ( global.hasMoreElements() )
			{
				vect.addElement( ( ReposNativeMapDefinition ) global.nextElement() );
			}
		}
		catch( RepositoryException e1 )
		{
			throw e1;
		}

		return vect.elements();
	}

	/**
	 * @param checkingBOs names of the business objects to check
	 * @param supportedBOs table whose values are the supported business objects
	 * @return boolean <code>true</code> if all business objects are supported
	 */
	private static boolean areSupportedBOs( String [] checkingBOs, Hashtable supportedBOs )
	{
		for ( int i = 0; i < checkingBOs.length; ++ i )
		{
			// Hashtable.contains checks values, not keys. This works because the tables passed in
			// hold each business object name as its own value, as the table built in
			// mapsSelectionProcess shows.
			if ( !( supportedBOs.contains( checkingBOs [i] ) ) ) return false;
		}
		return true;
	}

	/**
	 * @param checkingBOs names of the business objects to check
	 * @param supportedBOs vector of the supported business objects
	 * @return boolean <code>true</code> if all business objects are supported
	 */
	private static boolean areSupportedBOs( String [] checkingBOs, CxVector supportedBOs )
	{
		for ( int i = 0; i < checkingBOs.length; ++ i )
		{
			if ( !( supportedBOs.contains( checkingBOs [i] ) ) ) return false;
		}
		return true;
	}

    private static boolean validateSrcBOs(BusObj[] pSrcBOs)
    {
    	boolean valid = true;
    	// The inputs are valid if at least one element is non-null. A null or empty array, or one
    	// holding only nulls, makes runMap return null without mapping.
    	if(pSrcBOs == null || pSrcBOs.length <= 0)
    	{
    		valid = false;
    	}
    	else
    	{
    		int i = 0;
    		valid = false;
    		while(i < pSrcBOs.length)
    		{
    			if(pSrcBOs[i++] != null)
    			{
    				valid = true;
    				break;
    			}
    		}
    	}
    	return valid;
    }

	/**
	 * every map has its own source business object(s) and performs likewise a specific destination business objects.
	 * in this resect, this method facilitates the selection of the map for the transformation.
	 * @param sourceBO instance of the BusObj
	 * @param context instance of a CxExecutionContext
	 * @return the business objects produced by the map
	 * @throws MapNotFoundException
	 */
	public static BusObj[] runMap( BusObj [] sourceBO, CxExecutionContext context )
	throws MapNotFoundException, MapFailureException, CxMissingIDException, NoNeedToCleanUpXrefOnConsumeFailException
	{
		MapExeContext mapContext = null;
		String          connName   = null;
		if(!validateSrcBOs(sourceBO))
		{
			return null;
		}
		if ( context == null )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16025, 6 ) );
			throw new MapNotFoundException( CxContext.msgs.generateMsg( 16025, 6 ) );
		}

		mapContext = (MapExeContext) context.getContext( "MAPCONTEXT" );
		if ( mapContext == null )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16025, 6 ) );
			throw new MapNotFoundException( CxContext.msgs.generateMsg( 16025, 6 ) );
		}

		connName = mapContext.getConnName();

		if ( connName == null )
		{
			throw new MapNotFoundException( CxContext.msgs.generateMsg( 16009, 6, concatBONames( sourceBO ) ) );
		}

		String   conventionSrcBO = concatBONames( sourceBO );

		CxHashMap    connEventMaps   = ( CxHashMap ) connListWithMaps.get( connName );
		if ( connEventMaps == null )
			throw new MapNotFoundException( CxContext.msgs.generateMsg( 16001, 6, conventionSrcBO, connName ) );

		DtpMapEntity mepForThisEvent = ( DtpMapEntity ) connEventMaps.get( conventionSrcBO );
		if ( mepForThisEvent == null )
			throw new MapNotFoundException( CxContext.msgs.generateMsg( 16002, 6, conventionSrcBO, connName ) );
		MapMetaData eventMap  = null;
		// A registered but undeployed entity, left behind when no choice among competitors was
		// possible, reports 'map not found'.
		if ( mepForThisEvent != null  &&  mepForThisEvent.isDeployed() )
			eventMap = mepForThisEvent.getTheMap();
		if ( eventMap == null )
			throw new MapNotFoundException( CxContext.msgs.generateMsg( 16002, 6, conventionSrcBO, connName ) );

		return executeMap( eventMap, sourceBO, context );
	}

	/**
	 * Runs the map transforming the given source business objects into the named
	 * destination business objects.
	 * The context is checked for its availability.
	 *
	 * @param sourceBO instance of the BusObj
	 * @param destBOs array containing names of the destination business objects
	 * @param context instance of a ExecutionContext
	 * @return the business objects produced by the map
	 * @throws MapNotFoundException
	 */
	public static BusObj[] runMap( BusObj[] sourceBO, String [] destBOs, CxExecutionContext context )
		throws MapNotFoundException, MapFailureException, CxMissingIDException, NoNeedToCleanUpXrefOnConsumeFailException
	{
		if(!validateSrcBOs(sourceBO))
		{
			return null;
		}
		MapMetaData eventMap = null;
		Enumeration  eMaps   = null;
		MapExeContext mapContext = null;
		String          connName   = null;

		if ( context == null )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16025, 6 ) );
			throw new MapNotFoundException( CxContext.msgs.generateMsg( 16025, 6 ) );
		}

		mapContext = (MapExeContext) context.getContext( "MAPCONTEXT" );
		if ( mapContext == null )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16025, 6 ) );
			throw new MapNotFoundException( CxContext.msgs.generateMsg( 16025, 6 ) );
		}

		connName = mapContext.getConnName();

		if ( connName == null )
		{
			try
			{
				eMaps = EngineGlobals.getAllMaps();
			}
			catch ( MetaDataNotFoundException e )
			{
				CxContext.log.logMsg( e.getMessage() );
				throw new MapNotFoundException( e.getExceptionObject() );
			}
		}
		else
		{
			CxHashMap connEventMaps = ( CxHashMap ) connListWithMaps.get( connName );
			if ( connEventMaps == null )
				throw new MapNotFoundException( CxContext.msgs.generateMsg( 16001, 6, concatBONames( sourceBO ), connName ) );
			eMaps = connEventMaps.elements();
		}

		MapMetaData  currMap         = null;
		DtpMapEntity  mepForThisEvent = null;
		String     conventionSrcBOs;
		String		conventionDestBO = concatBONames( destBOs );
		String     realConDestBOs	 = null;
		conventionSrcBOs = concatBONames( sourceBO );

		while ( eMaps.hasMoreElements() )
		{
			// The engine hands out the maps themselves; a connector's table holds DtpMapEntity objects.
			Object next = eMaps.nextElement();
			if ( next instanceof DtpMapEntity )
			{
				mepForThisEvent = ( DtpMapEntity ) next;
				if ( mepForThisEvent.isDeployed() == false ) continue;
				currMap = mepForThisEvent.getTheMap();
			}
			else
				currMap = ( MapMetaData ) next;
			realConDestBOs = concatBONames( currMap.getDestBOs() );

			// Maps with different source objects are skipped, and the names are compared ignoring
			// case.
			if ( !( conventionSrcBOs.equalsIgnoreCase( concatBONames( currMap.getSrcBOs() ) ) ) )
				continue;

			if ( conventionDestBO.equalsIgnoreCase( realConDestBOs ) )
			{
				eventMap = currMap;
				break;
			}
			// An exact match on the destination names wins at once. Otherwise the first map whose
			// destination string contains the requested one is kept. For example, a request for
			// "Cust" is satisfied by "Customer Order".
			if ( ( eventMap == null ) && ( realConDestBOs.indexOf( conventionDestBO ) != -1 ) )
				eventMap = currMap;
		}

		if ( eventMap == null )
			throw new MapNotFoundException( CxContext.msgs.generateMsg( 16003, 6, conventionSrcBOs ) );

		return executeMap( eventMap, sourceBO, context );
	} // end of runMap

	/**
	 * Collects the deployed map entities of a connector that produce the given destination business object.
	 * @param	connName			String					The name of the connector
	 * @param	destBOName			String					The destination business object for which maps are needed.
	 *
	 * @return	Vector this vector contains all MapEntities whose map has the
	 * given destination business object.
	 */

	protected static CxVector getMapsForConnectorDestBO( String connName, String destBOName )
	{
		DtpMapEntity  mapDeployment = null;
		CxVector     mapsVec       = new CxVector();
		CxHashMap    connEventMaps = ( CxHashMap ) connListWithMaps.get( connName );
		if ( connEventMaps == null )
			return mapsVec;

		Enumeration eMaps = connEventMaps.elements();
		MapMetaData  currMap  = null;
		while ( eMaps.hasMoreElements() )
		{
			mapDeployment = (DtpMapEntity) eMaps.nextElement();
			if ( mapDeployment.isDeployed() )
			{
				currMap = mapDeployment.getTheMap();
	
				String [] destBOsArray = currMap.getDestBOs();
				for ( int i = 0; i < destBOsArray.length; ++ i )
					if ( destBOName.equals( destBOsArray[i] ) )
					{
						mapsVec.addElement( mapDeployment );
						break;
					}
			}
		}
		return mapsVec;
	}

	/**
	 * Runs the map with the given name and type.
	 * @param mapName name of the map
	 * @param mapType type of the map
	 * @param sourceBOs array including the source business objects
	 * @param context instance of a CxExecutionContext
	 * @return returnBOs, an array containing the transformed business objects
	 * @throws MapFailureException
	 * @throws MapNotFoundException
	 */
	public static BusObj[] runMap
	( String mapName, String mapType, BusObj[] sourceBOs, CxExecutionContext context )
	throws MapFailureException, MapNotFoundException, CxMissingIDException, NoNeedToCleanUpXrefOnConsumeFailException
	{
		if(!validateSrcBOs(sourceBOs))
		{
			return null;
		}
		// 1 for Mercator maps, 2 for native maps
		int mapTYPE = 0;
		if ( mapType.equalsIgnoreCase( MERCMAPTYPE ) )
			mapTYPE = 1;
		else mapTYPE = 2;


		// get the map with the specified name -- name is unique
		MapMetaData map = null;
		try
		{
			map = EngineGlobals.getMap( mapName, mapTYPE );
		}
		catch ( MetaDataNotFoundException e )
		{
			CxContext.log.logMsg( e.getMessage() );
		    throw new MapNotFoundException( e.getExceptionObject() );
		}

		return executeMap( map, sourceBOs, context );
	}

	/**
	 * @param map instance of the MapMetaData class
	 * @param sourceBOs list of the source business objects
	 * @param context instance of a ExecutionContext class
	 * @return BusObj[] returnBOs
	 * @throws MapFailureException
	 */
	private static BusObj[] executeMap( MapMetaData map, BusObj[] sourceBOs, CxExecutionContext context )
	throws MapFailureException, CxMissingIDException, NoNeedToCleanUpXrefOnConsumeFailException
	{
		BusObj[] returnBOs      = null;
		BusObj   fwdSrcBO       = null;
		String[] srcNames;
		int      lpCntr;

		srcNames = map.getSrcBOs();

		lpCntr = 0;
		// More inputs than the map has sources is rejected. Fewer inputs are allowed, and only the
		// leading positions are checked.
		if ( sourceBOs.length > srcNames.length )
		{
			throw new MapFailureException
				( CxContext.msgs.generateMsg( 16023, 6, concatBONames( sourceBOs ), map.getMapName(), concatBONames( srcNames ) ) );
		}

		// null entries are skipped, so the input array stays aligned to the
		// positions of the map's source business objects
		while ( ( lpCntr < srcNames.length ) && ( lpCntr < sourceBOs.length ) )
		{
			if ( sourceBOs [lpCntr] == null )
			{
				lpCntr ++;
				continue;
			}
			// The name comparison ignores case. A mismatch at any position fails the whole map,
			// not just that input.
			if ( !( srcNames[lpCntr].equalsIgnoreCase( sourceBOs[lpCntr].getName() ) ) )
			{
				throw new MapFailureException
				( CxContext.msgs.generateMsg( 16023, 6, concatBONames( sourceBOs ), map.getMapName(), concatBONames( srcNames ) ) );
			}

			fwdSrcBO = sourceBOs [lpCntr];

			String		srcBOName	= fwdSrcBO.getName();
			// check the trace level

			if ( ( fwdSrcBO.getFlowExecContext().getTraceLevel() == 2 ) )
			{
				CxContext.trace.write( srcBOName, 0, map.getMapName(), " Starting Mapping of " + map.getMapName() + " and the Source Business Object is " + srcBOName );
			}
			else if ( fwdSrcBO.getFlowExecContext().getTraceLevel() >= 3 )
			{
				CxContext.trace.write( srcBOName, 0, map.getMapName(), "Starting Mapping of  " + map.getMapName() + "  and the Source Business Object is " + srcBOName + " and Business Object Dump ", fwdSrcBO.getContent().dump() );
			}

			lpCntr++;
		}

		boolean successfulCompletion = false;

		// The status entry is pushed before the try block. Every exit then has to pop it exactly
		// once: either at the removal after the run completes, or in a catch block while
		// successfulCompletion is still false.
		addFlowExecStatusEntry( fwdSrcBO, map );

		try
		{
			// A map that is neither Mercator nor native runs nothing, leaves returnBOs null, and
			// is still counted as a successful completion.
			if ( map instanceof ReposMercMap )
			{
				returnBOs = runMercMap( (ReposMercMap) map, sourceBOs, context );
			}
			else if ( map instanceof ReposNativeMapDefinition )
			{
				returnBOs = runDLMMap( (ReposNativeMapDefinition) map, sourceBOs, context );
			}

			// The entry is popped as soon as the map returns. Exceptions thrown later, while
			// results are being post-processed, must not pop a second entry, so the flag is set
			// right after.
			removeFlowExecStatusEntry( fwdSrcBO );
			successfulCompletion = true;

			if ( returnBOs != null )
			{
				FlowExecContext txContext = null;
				java.util.Locale locale = null;
				for ( int ii = 0; ii < returnBOs.length; ++ ii )
				{
					if ( returnBOs[ ii ] != null )
					{
						// Every result object takes over the flow context and locale of the last
						// non-null source object.
						txContext = fwdSrcBO.getFlowExecContext();
						returnBOs[ ii ].setFlowExecContext( txContext );

						String	returnBOName	= returnBOs[ ii ].getName();
						locale = fwdSrcBO.getContent().getLocale();
						returnBOs[ ii ].getContent().setLocale( locale );

						if ( txContext.getTraceLevel() == 2 )
						{
							CxContext.trace.write( returnBOName, 0, map.getMapName(), map.getMapName() + " successfully mapped from Business Object(s) " + concatBONames( sourceBOs ) + " to " + returnBOName );
						}
						else if ( txContext.getTraceLevel() >= 3 )
						{
							CxContext.trace.write( returnBOName, 0, map.getMapName(), map.getMapName() + " successfully mapped from Business Object(s) " + concatBONames( sourceBOs ) + " to " + returnBOName + " and Business Object Dump ", returnBOs[ ii ].getContent().dump() );
						}
					}
				}
			}
		}
		catch ( CxMissingIDException e )
		{
			if ( !successfulCompletion )
			{
				removeFlowExecStatusEntry( fwdSrcBO );		// we only want to clean up the stack here
			}
			throw e;
		}
		catch ( MapFailureException e1 )
		{
			if ( !successfulCompletion )
			{
				removeFlowExecStatusEntry( fwdSrcBO );			// only clean up if we didn't good completion
			}
			throw e1;
		}
		catch ( NoNeedToCleanUpXrefOnConsumeFailException e1 )
		{
			if ( !successfulCompletion )
			{
				removeFlowExecStatusEntry( fwdSrcBO );			// only clean up if we didn't good completion
			}
			throw e1;
		}
		catch ( InterchangeExceptions e2 )
		{
			if ( !successfulCompletion )
			{
				removeFlowExecStatusEntry( fwdSrcBO );			// only clean up if we didn't good completion
			}
			throw new MapFailureException( e2.getExceptionObject() );
		}
		catch ( Exception e3 )
		{
			if ( !successfulCompletion )
			{
				removeFlowExecStatusEntry( fwdSrcBO );			// only clean up if we didn't good completion
			}
			throw new MapFailureException( CxContext.msgs.generateMsg( 16004, 6, map.getMapName(), e3.toString() ) );
		}

		return returnBOs;
	}

	/**
	 * This method is called from method <code>executeMap()</code> and runs a Mercator Map.
	 * @param eventMap instance of the ReposMercMap
	 * @param sourceBO ist of the source business objects
	 * @param context instance of the ExecutionContext class
	 * @return mapResult
	 * @exception MapFailureException
	 */
	private static BusObj[] runMercMap( ReposMercMap eventMap, BusObj [] sourceBO, CxExecutionContext context )
	throws MapFailureException, CxMissingIDException, NoNeedToCleanUpXrefOnConsumeFailException
	{
		BusinessObject mapResult  = null;
		String           initiator;
		String			 connectorName = "unknown";	// when passing what we can to the MapBO

		try
		{
			MapExeContext mapContext = ( MapExeContext )context.getContext( "MAPCONTEXT" );
			initiator = mapContext.getInitiator();

			// On a failed consume, the map runs only if it declares support for that case.
			// Otherwise the exception tells callers that no cross-reference cleanup is needed.
			if ( initiator.equalsIgnoreCase( "CONSUME_FAILED" ) )
			{
				// only run the map on a failed consume if the map supports it
				if ( !( eventMap.getConsumeFailSupported() ) )
				{
					throw new NoNeedToCleanUpXrefOnConsumeFailException
						( CxContext.msgs.generateMsg( 16005, 2, eventMap.getMapName() ) );
				}
			}

			connectorName = mapContext.getConnName();
		}
		catch ( NullPointerException exE )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16013, 2, eventMap.getMapName() ) );
			initiator = "Not defined";
		}

		try
		{
			BusObjMapping    tempMap      = new BusObjMapping( eventMap, context );
			// Only the first source object is passed to a Mercator map, and any further inputs are
			// ignored. A null in slot 0 is not skipped here.
			mapResult                     = tempMap.map( sourceBO[0]._getContent(), initiator );
		}
		catch ( InterchangeExceptions e )
		{
			throw new MapFailureException( e.getExceptionObject() );
		}

		if ( mapResult == null )
		{
			throw new MapFailureException
				( CxContext.msgs.generateMsg
				( 16020, 6, eventMap.getMapName(), sourceBO[0].getName(), eventMap.getDestBusObj(), connectorName ) );
		}

		// A Retrieve result that contains the marker value "CxMissingId" in any attribute is
		// turned into CxMissingIDException. Attributes that cannot be read are logged and skipped.
		if ( "Retrieve".equalsIgnoreCase( mapResult.getVerb() ) )
		{
			int attrCount = mapResult.getAttrCount();
			for ( int ii = 0; ii < attrCount; ++ii )
			{
				try
				{
					if ( mapResult.getAttrValue( ii ) != null &&
						 mapResult.getAttrValue( ii ).equals( "CxMissingId" ) )
						throw new CxMissingIDException
							( CxContext.msgs.generateMsg( 16012, 2, eventMap.getMapName() ) );
				}
				catch ( CxObjectNoSuchAttributeException e2 )
				{
					CxContext.log.logMsg( e2.getMessage() );
					continue;
				}
			}
		}

		BusObj[] result = null;
		result = new BusObj[1];
		result[0] = new BusObj( mapResult );

		return result;
	}

	/**
	 * This method is called from method <code>executeMap()</code> and runs a native (DLM based) map.
	 *
	 * @param eventMap instance of the ReposNativeMapDefinition
	 * @param sourceBO ist of the source business objects
	 * @param context instance of the ExecutionContext class
	 * @return mapResult
	 * @exception MapFailureException
	 */
	private static BusObj [] runDLMMap( ReposNativeMapDefinition eventMap, 
                                        BusObj [] sourceBO, 
                                        CxExecutionContext context )
	throws MapFailureException, CxMissingIDException, NoNeedToCleanUpXrefOnConsumeFailException
	{
		BaseDLM baseDLM = null;
		boolean success = true;
		String dlmMethodName;
		int ii;
        int traceLevel;
		BusObj sourceBOLocal;

		BusObj[] mapResult	= null;

		CxStringBuffer buffer = new CxStringBuffer();

		MapExeContext mapContext = ( MapExeContext ) context.getContext( "MAPCONTEXT" );
		String initiator = mapContext.getInitiator();
		// Native maps never run for a failed consume. The exception is thrown before a DLM is
		// acquired, so the finally block has nothing to release.
		if ( initiator.equalsIgnoreCase( "CONSUME_FAILED" ) )
		{
			throw new NoNeedToCleanUpXrefOnConsumeFailException
				( CxContext.msgs.generateMsg( 16005, 2, eventMap.getMapName() ) );
		}
		else if ( initiator.equalsIgnoreCase( "DELIVERBUSOBJ" ) )
		{
			String currentVerb = "";

			sourceBOLocal = null;
			// The verb and ObjectEventId are taken from the first non-null source object.
			// validateSrcBOs on the runMap paths ensures one exists.
			for ( ii = 0; ii < sourceBO.length; ii++ )
			{
				if ( sourceBO[ii] != null )
				{
					sourceBOLocal = sourceBO[ii];
					break;
				}
			}
			currentVerb = sourceBOLocal.getVerb();

			// copy the context, so that the generic BO set here doesn't leak into subsequent deliveries
			CxExecutionContext contextMVO = null;	// map delivery context
			
			// The copy gets its generic BO cleared first. The recursive search in
			// setCorrespondingGenericObject stops as soon as a generic BO is set, so starting from
			// null lets it record only a real match.
			contextMVO = context.copyOf();
			MapExeContext mapContextMVO = ( MapExeContext ) contextMVO.getContext( "MAPCONTEXT" );
			mapContextMVO.setGenericBO( null );
			
			BusObj genericBO = mapContext.getGenericBO();
			// A CREATE delivery needs a generic BO from the caller's context. Other verbs proceed
			// without one.
			if ( genericBO == null && "CREATE".equalsIgnoreCase( currentVerb ) )
			{
				throw new MapFailureException( CxContext.msgs.generateMsg( 16026, 6, eventMap.getMapName() ) );
			}
			else if ( genericBO != null )
			{
				setCorrespondingGenericObject( sourceBOLocal.getContent(), genericBO.getContent(), mapContextMVO );
			}
			// From here on, the copied context is the one read for the trace level and passed to
			// the DLM. The caller's context keeps its original generic BO.
			context = contextMVO;
		}

		Engine   engine = EngineGlobals.getEngine();

		try
		{
			dlmMethodName = eventMap.getDLMMethodName();
			baseDLM = engine.getDLM( eventMap.getDLMName() );
			traceLevel = baseDLM.getTraceLevel();
			mapContext = ( MapExeContext ) context.getContext( "MAPCONTEXT" );
			int mapTraceLevel = mapContext.getTraceLevel();
			
			// The effective trace level is the higher of the DLM's and the map context's, and it
			// is written back so the DLM method sees it. For example, DLM 3 and context 1 gives 3.
			if ( traceLevel > mapTraceLevel )
			{
				// use the higher trace level of the DLM and the map context
				mapTraceLevel = traceLevel;
				mapContext.setTraceLevel( traceLevel );
			}

			// At level 1 and above, object names and event ids are logged. At level 5 and above,
			// the full objects are also logged.
			if ( mapTraceLevel >= 1 )
			{
				// Write object information dump
				buffer.delete( 0, buffer.length() );
				buffer.append( "Passing the following objects into map " );
				buffer.append( eventMap.getMapName() );
				buffer.append( " : " );

				for ( ii = 0; ii < sourceBO.length; ii++ )
				{
					if ( sourceBO [ii] != null )
					{
						buffer.append( sourceBO[ii].getName() );
						buffer.append( " " );
						buffer.append("with ObjecteventId");
						buffer.append( " " );
						buffer.append(getObjectEventId(sourceBO[ii]));
						buffer.append( " " );
						
					}			
				}
				CxContext.log.logMsg( buffer.toString() );
			}
			if ( mapTraceLevel >= 5 )
			{
				for ( ii = 0; ii < sourceBO.length; ii++ )
					if ( sourceBO [ii] != null )
						CxContext.log.logMsg( sourceBO[ii].toString() );
			}

			mapResult = ( BusObj [] ) baseDLM.executeMethod
				( dlmMethodName, sourceBO, context );

			if ( mapTraceLevel >= 1
				&& mapResult != null )
			{
				// Write object information dump
				buffer.delete( 0, buffer.length() );
				buffer.append( "Getting the following objects from map " + eventMap.getMapName() );
				buffer.append( " : " );

				for ( ii = 0; ii < mapResult.length; ii++ )
				{
					if ( mapResult [ii] != null )
					{
						buffer.append( mapResult[ii].getName() );
						buffer.append( " " );
						buffer.append("with ObjecteventId");
						buffer.append( " " );
						buffer.append(getObjectEventId(mapResult[ii]));
						buffer.append( " " );
					}
				}

				CxContext.log.logMsg( buffer.toString() );
			}
			
			if ( mapTraceLevel >= 5
				&& mapResult != null )
			{
				for ( ii = 0; ii < mapResult.length; ii++ )
					if ( mapResult [ii] != null )
						CxContext.log.logMsg( mapResult[ii].toString() );
			}
		}
		catch ( CxMissingIDException e )
		{
			throw e;
		}
		catch( NoNeedToCleanUpXrefOnConsumeFailException e )
		{
			throw e;
		}
		catch ( CwDBConnectionException e2 )
		{
			success = false;
			throw new MapFailureException( e2.getExceptionObject() );
		}
		catch ( DtpConnectionException e3 )
		{
			success = false;
			throw new MapFailureException( e3 );
		}
		catch ( RunTimeEntityException jEE )
		{
			success = false;
			throw new MapFailureException( jEE );
		}
		catch( CxEngineObjectNotFound e4 )
		{
			success = false;
			throw new MapFailureException( e4.getExceptionObject() );
		}
		catch ( InterchangeExceptions e1 )
		{
			success = false;
			throw new MapFailureException( e1.getExceptionObject() );
		}
		catch ( Exception e6 )
		{
			success = false;
			throw new MapFailureException( CxContext.msgs.generateMsg( 16004, 6, eventMap.getMapName(), CxLogging.getExceptionString( e6 ) ) );
		}
		finally
		{
			// The release order is: end the implicit transaction with the success flag, release
			// the DB connections, release the relationship connection, then return the DLM to the
			// engine. A throw from an earlier step skips the later ones.
			try
			{
				if ( baseDLM != null )
				{
					baseDLM.implicitEndDBTransaction( 6, success );
					baseDLM.implicitReleaseDBConnections();
					baseDLM.releaseRelConnection( success );
					engine.releaseDLM( baseDLM );
				}
			}
			catch ( CwDBConnectionException dbException )
			{
			    // After a failed transaction end, connections are still released before the
			    // exception is rethrown. The DLM itself is not returned on this path.
			    baseDLM.implicitReleaseDBConnections();
				throw new MapFailureException( dbException.getExceptionObject() );
			}
			catch ( DtpConnectionException dbException )
			{
				throw new MapFailureException( dbException.getExceptionObject() );
			}
			catch ( CxEngineObjectNotFound e4 )
			{
			}
		}

		// Event ids are copied only after a successful run, because every failure path above
		// throws.
		copyObjectEventIds(sourceBO, mapResult);
		
		return mapResult;
	}

	/**
	 * gets all the destination business objects which are being performed by a single map.
	 * @param sourceB String
	 * @param context instance of the ExecutionContext
	 * @return String[] destinationBos names of the all destination business objects
	 */
	public static String[] getDestBONames( String sourceB, CxExecutionContext context )
	{
		MapExeContext mapContext = null;
		String          connName   = null;

		try
		{
			mapContext = ( MapExeContext )context.getContext( "MAPCONTEXT" );

			connName = mapContext.getConnName();
		}
		catch ( NullPointerException exE )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16009, 6, sourceB ) );
			return null;
		}

		CxHashMap connEventMaps = ( CxHashMap ) connListWithMaps.get( connName );
		if ( connEventMaps == null )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16001, 6, sourceB, connName ) );
			return null;
		}

		DtpMapEntity mepForThisEvent = ( DtpMapEntity ) connEventMaps.get( sourceB );

		if ( mepForThisEvent == null )
			return null;
		MapMetaData eventMap = mepForThisEvent.getTheMap();

		if ( eventMap == null )
			return null;

		return eventMap.getDestBOs();
	}

	/**
	 * @param sourceB name of the source business object
	 * @param context instance of the ExecutionContext
	 * @return destName name of the business objects
	 */
	public static String getDestBOName( String sourceB, CxExecutionContext context )
	{
		String [] destArray = getDestBONames( sourceB, context );
		if ( destArray == null ) return ( String ) null;
		return destArray [0];
	}

	/**
	 * gets the source business objects of the maps producing the given destination business object.
	 * @param destBO the destination business objects
	 * @param context instance of the ExecutionContext
	 * @return sourceBO names of the source business objects
	 */
	public static String[] getSrcBONames( String destBO, CxExecutionContext context )
	{
		MapExeContext mapContext = null;
		String          connName   = null;

		try
		{
			mapContext = ( MapExeContext )context.getContext( "MAPCONTEXT" );

			connName = mapContext.getConnName();
		}
		catch ( NullPointerException exE )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16010, 6, "DtpMapService.getsrcBONames()" ) );
			return null;
		}

		CxHashMap connEventMaps = ( CxHashMap ) connListWithMaps.get( connName );
		if ( connEventMaps == null )
		{
			CxContext.log.logMsg( CxContext.msgs.generateMsg( 16011, 6, connName ) );
			return null;
		}

		DtpMapEntity mepForThisEvent = null;
		MapMetaData eventMap             = null;
		Enumeration elem = connEventMaps.elements();
		CxVector vec = new CxVector();

		while ( elem.hasMoreElements() )
		{
			mepForThisEvent = ( DtpMapEntity ) elem.nextElement();
			// Entities bound to <None> carry no map and are skipped before their map is read.
			if ( NONETYPE.equalsIgnoreCase( mepForThisEvent.getMapType() ) ) continue;
			if ( mepForThisEvent == null )
				return null;
			if ( !( mepForThisEvent.isDeployed() ) ) continue;
			eventMap = mepForThisEvent.getTheMap();
			if ( eventMap == null )
				return null;

			String [] destBONames = eventMap.getDestBOs();

			boolean find = false;
			for ( int i = 0; i < destBONames.length; ++i )
			{
				if ( destBO.equalsIgnoreCase( destBONames [i] ) )
				{
					find = true;
					break;
				}
			}

			// if we have found the destination business object in the map, get the source business objects names
			if ( find )
			{
				String [] srcBONames = eventMap.getSrcBOs();
				for ( int ii = 0; ii < srcBONames.length; ++ii )
					vec.addElement( srcBONames [ii] );
			}
		}
		String [] array = new String[vec.size()];
		vec.copyInto( array );
		return array;
	}

	/**
	 * gets the map name according to the source business objects
	 * @param sourceB string of the source business objects
	 * @param context instance of the ExecutionContext
	 * @return theMap.getMapName() name of the map between source and destination business objects
	 */
	public static String getTheMapName( String sourceB, CxExecutionContext context )
	{
		MapExeContext mapContext = null;
		String          connName   = null;

		try
		{
			mapContext = ( MapExeContext )context.getContext( "MAPCONTEXT" );

			connName = mapContext.getConnName();
		}
		catch ( NullPointerException exE )
		{
			return null;
		}

		CxHashMap connEventMaps = ( CxHashMap ) connListWithMaps.get( connName );
		if ( connEventMaps == null )
			return null;

		DtpMapEntity theMap = ( DtpMapEntity ) connEventMaps.get( sourceB );

		if ( theMap == null )
			return null;
		else return theMap.getTheMapName();
	}

	/**
	 * @param businessObjects intance of an array containing business objects
	 * @return the space separated names of the business objects
	 */
	public static String concatBONames( BusObj[] businessObjects )
	{
        String[] bos = new String [businessObjects.length];
		for ( int ii = 0; ii < businessObjects.length; ++ii )
			bos [ii] = ( businessObjects[ii] == null ) ? null : businessObjects[ii].getName();
		return concatBONames( bos );
	}

	/**
	 * the business objects will be concatenated and stored in one single string
	 * @param bos names of the business objects
	 * @return the space separated names
	 */
	public static String concatBONames( String[] bos )
	{
		CxStringBuffer bosValues = new CxStringBuffer();
		for ( int ii = 0; ii < bos.length; ++ii )
		{
			if ( bos [ii] == null ) continue;
			bosValues.append( bos [ii] );
			bosValues.append( " " );
		}
		// Names are joined with single spaces and the trailing space is trimmed. For example,
		// {"A","B"} gives "A B", and an empty array gives "".
		return bosValues.toString().trim();
	}

	/**
	 * the map names will be concatenated and stored in one single string
	 * @param maps vector containing the maps
	 * @return the map names, each followed by a space
	 */
	public static String concatMapNames( CxVector maps )
	{
		CxStringBuffer bosValues = new CxStringBuffer();
		Enumeration elements = maps.elements();
		while ( elements.hasMoreElements() )
		{
			bosValues.append( ( ( MapMetaData ) elements.nextElement() ).getMapName() );
			bosValues.append( " " );
		}
		// Each name keeps its trailing space, so the result is not trimmed. An empty vector gives
		// "".
		return bosValues.toString();
	}

	/**
	 * @param bos names of the business objects
	 * @return the upper cased names in sorted order, concatenated
	 */
	public static String sortAndConcatBONames( String[] bos )
	{
		int i       = 0;
		CxVector vec = new CxVector();

		// This is an insertion sort on upper-cased names, with the result joined without
		// separators. For example, {"b","A"} gives "AB". Equal names are inserted before existing
		// ones.
		while ( i < bos.length )
		{
			String str = bos [i].toUpperCase();
			if ( i == 0 )
			{
				vec.insertElementAt( str, 0 );
				++i;
				continue;
			}

			int j = 0;
			int size = vec.size();
			if ( str.compareTo( ( String ) vec.elementAt( size - 1 ) ) >= 0 )
			{
				vec.insertElementAt( str, size );
				++i;
				continue;
			}

			while ( j < size )
			{
				if ( str.compareTo( ( String ) vec.elementAt( j ) ) <= 0 )
				{
					vec.insertElementAt( str, j );
					break;
				}
				++j;
			}
			++i;
		}

		if ( vec.size() != bos.length ) return null;

		CxStringBuffer sb = new CxStringBuffer();

		for ( i=0; i < bos.length; ++ i )
		{
			sb.append( vec.elementAt( i ) );
		}

		return sb.toString();
	}

	public static boolean isBoAgentSupported( String connName, String boName )
	{
		Engine engine        = EngineGlobals.getEngine();
		BusObjManager connector;

		try
		{
			connector = engine.getConnector( connName );
		}
		catch ( Exception e1 )
		{
			return false;
		}
		
		return connector.isBoAgentSupported( boName );
	}

	public static CxVector getSupportedBOsForRunningConnector( String connName )
	{
		CxVector vec = new CxVector();
		Engine engine        = EngineGlobals.getEngine();
		BusObjManager connector;

		try
		{
			connector = engine.getConnector( connName );
		}
		catch ( Exception e1 )
		{
			return vec;
		}

		Hashtable supportedBOs = connector.getSupportedBOs();
		if ( supportedBOs == null ) return vec;

		Enumeration elem = supportedBOs.elements();

		while ( elem.hasMoreElements() )
		{
			vec.addElement( ( String ) elem.nextElement() );
		}

		return vec;
	}

	/**
	 * Maps a business object with the map bound on the given connector, or with the
	 * map producing the named destination business object.
	 *
	 * @exception MapFailureException
	 * @exception MapNotFoundException
	 * @return Business Objects from a map
	 */
	public static BusinessObject mapBO
	( String connectorName, BusinessObject MetaBusObj, BusinessObject BO_to_Map, String mapName, String initiator )
	throws MapFailureException, MapNotFoundException, CxMissingIDException, VerbNotSetOnBusinessObject
	{

		MapExeContext mapContext = new MapExeContext();

		mapContext.setInitiator( initiator );
		mapContext.setConnName( connectorName );

		// the locale of the destination object defaults to the source object's locale

		// get the locale id from source business object
		if ( BO_to_Map.getLocale() != null )
			mapContext.setLocale( BO_to_Map.getLocale() );

		// Only these initiators carry the original request object into the map context.
		if( initiator.equalsIgnoreCase( "DELIVERBUSOBJ" )
			|| initiator.equalsIgnoreCase( "SUBSCRIPTION_DELIVERY" )
			|| initiator.equalsIgnoreCase( "SUBSCRIPTION_DELIVERY" )
			|| initiator.equalsIgnoreCase( "CONSUME" )
			|| initiator.equalsIgnoreCase( "CONSUME_FAILED" )
			|| initiator.equalsIgnoreCase( "ACCESS_RETURN_REQUEST" ) )
		{
			mapContext.setOriginalRequestBO( MetaBusObj );
		}

		CxExecutionContext execContext  = new CxExecutionContext();

		// set up the target component
		execContext.setContext( "MAPCONTEXT", mapContext );

		BusinessObject mapResult = null;
		BusObj toOfficialMap[] = new BusObj[1];
		BusObj[] newTransBO = null;

		try
		{
			toOfficialMap[0] = new BusObj( BO_to_Map );
			if ( mapName == null )
				newTransBO = runMap( toOfficialMap, execContext );
			else
			{
				String[]  mapNames = new String[1];
				mapNames[0] = mapName;
				newTransBO = runMap( toOfficialMap, mapNames, execContext );
			}
			// The first result that is not an empty object is taken, and all-empty results lead to
			// the 'no result' failure below.
			for ( int i = 0; i < newTransBO.length; ++ i )
			{
				mapResult = newTransBO[i]._getContent();
				if ( !( mapResult.isEmptyObject() ) ) break;
				mapResult = null;
			}
		}
		catch( MapNotFoundException mnfe )
		{
			throw mnfe;
		}
		catch ( MapFailureException mfe )
		{
			throw mfe;
		}
		catch ( NoNeedToCleanUpXrefOnConsumeFailException e )
		{
			// A failed consume that needs no cleanup is not an error here, and the caller receives
			// null.
			return null;
		}
		catch ( CxMissingIDException mIDE )
		{
			throw mIDE;
		}
		catch ( RunTimeEntityException jEE )
		{
			throw new MapFailureException( jEE.getExceptionObject() );
		}

		if ( mapResult == null )
		{
			throw new MapFailureException
				( CxContext.msgs.generateMsg( 16000, 6, getTheMapName( toOfficialMap[0].getName(), execContext ), toOfficialMap[0].getName(), getDestBOName( toOfficialMap[0].getName(), execContext ), connectorName ) );
		}

		String verb = mapResult.getVerb();

		// A result without a verb is rejected, because the delivered object must carry one.
		if ( ( verb == null ) || verb.equals( "" ) )
		{
			throw new VerbNotSetOnBusinessObject( CxContext.msgs.generateMsg( 16024, 6, mapResult.getName(), getTheMapName( toOfficialMap[0].getName(), execContext ) ) );
		}

		mapResult.setLocale( mapContext.getLocale() );
		return mapResult;
	}

	// This method is intended to copy the objectEventId from
	// the source BOs to the map results
	private static void copyObjectEventIds(BusObj[] sourceBO, BusObj[]mapResult)
	{
		int ii = 0;
		BusObj sourceBOLocal = null;

		for ( ii = 0; ii < sourceBO.length; ii++ )
		{
			if ( sourceBO [ii] != null )
			{
				sourceBOLocal = sourceBO[ii];
				break;
			}
		}
		if (sourceBOLocal == null)
		{
			return;
		}

		String sourceObjectEventId = null;
		
		try 
		{
			sourceObjectEventId = (String) sourceBOLocal.get("ObjectEventId");
		}
		catch(CollaborationException e)
		{
			return;
		}
		// A source object without an event id gets its content's string form as the id. The id is
		// written back to the source so that source and results carry the same value.
		if (sourceObjectEventId == null || sourceObjectEventId.length() == 0)
		{
			
			sourceObjectEventId = sourceBOLocal.getContent().toString();
			
			try 
		    {
		       	 sourceBOLocal.setWithCreate("ObjectEventId", sourceObjectEventId );
		    }
		    catch (CollaborationException e)
		    {
		    	
		    	return;
		    }
			
		}
		
		// The first result that cannot take the id ends the copying, and the remaining results are
		// left without it.
		for (ii = 0; ii < mapResult.length; ii ++)
		{
			if (mapResult[ii] != null)
			{
				try
				{
					mapResult[ii].setWithCreate("ObjectEventId", 
												sourceObjectEventId);
				}
				catch (CollaborationException e)
				{
					
					return;
				}
			}
		}
		
	}
	
	private static String getObjectEventId(BusObj Bo)
	{
		String objectEventId = null;
		try
		{	
			
			objectEventId = (String) Bo.get("ObjectEventId"); 
			
			// An id that is missing or a single blank is reported as the text "null", so the log
			// line always has a value.
			if (" ".equals(objectEventId) || objectEventId == null)
			{
				objectEventId = "null";
			}
		}	
		catch(Throwable e)
		{
			objectEventId = "look up for objecteventid failed  ";
			
			CxContext.log.logMsg(CxContext.msgs.generateMsg(80243, 6, e.toString()));
		}
		return objectEventId;
	}
	// This method is intended to copy the objectEventId from
	// the source BO to the generic object
	public static void setCorrespondingGenericObject(BusinessObject orgBO,
													 BusinessObject genBO,
													 MapExeContext mapConx)
	{
		String orgBOObjectEventId = null;
		try
		{
			orgBOObjectEventId =
				(String) orgBO.getAttrValue("ObjectEventId");
		}
		catch (CxObjectNoSuchAttributeException e){}
		setCorrespondingGenericObject(orgBOObjectEventId, genBO, mapConx);
	}
	
	// Searches genBO and its child objects for the object with the given
	// objectEventId and sets it as the generic BO of the map context
	public static void setCorrespondingGenericObject(String orgBOObjectEventId,
												  	 BusinessObject genBO,
												  	 MapExeContext mapConx)
	{	
		
		String genBOObjectEventId = null;
		try  
		{
			genBOObjectEventId = 
				(String) genBO.getAttrValue("ObjectEventId");			
		}
		catch (CxObjectNoSuchAttributeException e){}

		
		
		// The search is depth-first, and the first object whose id equals the original's becomes
		// the generic BO. A null original id never matches.
		if (genBOObjectEventId != null && genBOObjectEventId.equals(orgBOObjectEventId))
		{
			mapConx.setGenericBO(genBO); 
			return;
		}
	
		Enumeration attrs = genBO.getSpecFor().getAttributeList();
		while(attrs.hasMoreElements())
		{
			CxObjectAttr attr = (CxObjectAttr) attrs.nextElement();
			if( attr.isObjectType())
			{
				if( attr.isMultipleCard() )
				{
					CxObjectContainer children = null;
					try
					{
						children = (CxObjectContainer)genBO.getAttrValue(attr.getName());	
					}
					catch (CxObjectNoSuchAttributeException e)
					{
						continue;
					}
					if( children != null )
					{
						BusinessObject child = null;
						Enumeration childObjs = children.getObjectList();
						while(childObjs.hasMoreElements())
						{
							child = (BusinessObject)childObjs.nextElement();
							if( child != null )
							{
								setCorrespondingGenericObject(orgBOObjectEventId,
															  child,
														   	  mapConx);
								// A non-null generic BO after the recursive call means a
								// descendant matched, so the search stops there.
								if (mapConx.getGenericBO() != null)
								{
									return;
								}
							}
						}
					}
				}
				else
				{
					BusinessObject child = null;
					try {
						child = (BusinessObject)genBO.getAttrValue(attr.getName());
					} catch (CxObjectNoSuchAttributeException e) {
						continue;
					}
					if( child != null )
					{
						setCorrespondingGenericObject(orgBOObjectEventId, 
													  child, 
													  mapConx);
						if (mapConx.getGenericBO() != null)
						{
							return;
						}
					}
				}
			}
		}
	}
	
	//-------------------------------------------------------------------------------------------
	// Maps associated with collaboration ports
	//-------------------------------------------------------------------------------------------

	/**
	 * Register maps which are associated with a collaboration during
	 * collaboration instantiation
	 *
	 * @param connName Connector Name
	 * @param colName Collaboration Name
	 * @param maps Mappings associated with this collaboration
	 * @exception MetaDataNotFoundException
	 */

	public final static void registerMapsForCollabPort( String connName,
														String colName,
														MapsAssociated[] maps )
		throws MetaDataNotFoundException
	{
		MapsAssociated  currAssociatedMap	= null;
		MapMetaData		map					= null;
		String          mapName				= null;
		int				numMaps				= 0;
		Engine			engine				= null;

		CxHashMap map2DCollection = null;
		numMaps = maps.length;

		// if no maps are associated with the collaboration, no change
		if ( numMaps > 0 )
		{
			String key = generateKey( connName, colName );
			map2DCollection = new CxHashMap();
			collabListWithMaps.put( key, map2DCollection );
			engine = EngineGlobals.getEngine();
		}
		// save mapObject for quick execution
		for ( int index = 0; index < numMaps; ++ index )
		{
			currAssociatedMap = maps[ index ];
			mapName = currAssociatedMap.MapName;

			// verify that it really exists!
			map = engine.getMap
				( mapName, currAssociatedMap.MapType );

			// Unknown map names stop the registration, and maps already put stay in the new table.
			if ( map == null )
				throw new MetaDataNotFoundException( CxContext.msgs.generateMsg( 30013, 6, mapName ) );

			map2DCollection.put
				( generateBoKey( map.getSrcBOs(), currAssociatedMap.DirectionOfMap ), map );
		}

		return;
	}

	/**
	 * Generate a unique key for inserting into hash table.
	 * @param key1
	 * @param key2
	 */
	private static String generateKey( String key1, String key2 )
	{
		return key1 + key2;
	}

	/**
	 * Generate a unique key for inserting into hash table.
	 * @param src - String [] - Array of business objects
	 * @param direction - int - Source/Destination
	 * @return String
	 */

	private static String generateBoKey( String [] src, int direction )
	{
		String key = null;
		int len = src.length;

		// The direction digit comes first, and the source names follow with no separator. For
		// example, direction 2 with {"A","B"} gives "2AB".
		key = String.valueOf( direction );

		for ( int II = 0; II < len; ++ II )
			key += src[ II ];

		return key;
	}

	/**
	 * Obtain a Map from a hashtable holding maps for collaborations
	 * @param connName - String - Connector Name
	 * @param colName - String - Collaboration Name
	 * @param bo - String - Business Object name
	 * @param direction - int - Subscription/Publication
	 */

	public final static MapMetaData getMapForCollabPort
		( String connName, String colName, String bo, int direction )
		throws MetaDataNotFoundException
	{
		String key		= generateKey( connName, colName );
		CxHashMap map2DCollection = ( CxHashMap ) collabListWithMaps.get( key );

		if ( map2DCollection == null ) return null;

		// The lookup key is the direction followed by a single business object name. It matches
		// keys from generateBoKey only for maps with one source object. For example, direction 1
		// with source {"Order"} gives "1Order", but a map with sources {"A","B"} is stored under
		// "1AB" and is never found through one bo name.
		MapMetaData map
			= ( MapMetaData ) map2DCollection.get( String.valueOf( direction ) + bo );

		if ( map == null ) return null;

		return checkMapMetaData( connName, colName, bo, direction, map );
	}

	private final static MapMetaData getMapForCollabPortFromList
		( String connName, String colName, String bo, int direction )
	{
		String key		= generateKey( connName, colName );
		CxHashMap map2DCollection = ( CxHashMap ) collabListWithMaps.get( key );

		if ( map2DCollection == null ) return null;

		return ( MapMetaData ) map2DCollection.get( String.valueOf( direction ) + bo );
	}

	// Returns the engine's current version of the map and stores it in the
	// collaboration list if the listed one is outdated
	private static MapMetaData checkMapMetaData
		( String connName, String colName, String boName, int direction, MapMetaData map )
		throws MetaDataNotFoundException
	{
		String mapName = map.getMapName();
		int mapKind;
		// Only the two known map kinds can be looked up again in the engine. Any other MapMetaData
		// yields null, and getMapForCollabPort then returns null.
		if ( map instanceof ReposMercMap )
			mapKind = 1;
		else if ( map instanceof ReposNativeMapDefinition )
			mapKind = 2;
		else
			return null;

		MapMetaData currentMap = EngineGlobals.getEngine().getMap( mapName, mapKind );

		// An identical reference means the listed map is already the engine's current one, so no
		// lock is taken.
		if ( currentMap == null ) return null;
		else if ( map == currentMap ) return map;

		// The map read earlier may be outdated. Under the lock, the list is read again, and the
		// entry is replaced only if no other thread has already stored the engine's current
		// instance.
		synchronized ( collabMapListInModification )
		{
			MapMetaData listedMap = getMapForCollabPortFromList( connName, colName, boName, direction );

			// Instances are compared by reference. Another thread that stored the same current map
			// makes a second put unnecessary.
			if (listedMap == currentMap) return listedMap;							// someone else must have updated!

			String boKey = generateBoKey( map.getSrcBOs(), direction );
			String key = generateKey( connName, colName );
			CxHashMap map2DCollection = ( CxHashMap ) collabListWithMaps.get( key );

			map2DCollection.put( boKey, currentMap );
			return currentMap;
		}
	}

	/**
	 * 
	 * Execute the given map.
	 * 
	 * It's assumed and not checked whether business object types match
	 * the input types of the map.
	 * 
	 * @param connName String - name of the connector
	 * @param map MapMetaData - instance of the map to execute
	 * @param metaBO Meta Data business object
	 * @param inputBO Incoming Business Object
	 * @param mapInitiator String - initiator of why we're mapping
	 * 
	 * @return mappedBO The result of the mapping process
	 * @throws InterchangeExceptions 
	 */
	public final static BusinessObject mapBO( String connName, MapMetaData map, BusinessObject metaBO, BusinessObject inputBO, String mapInitiator )
	throws InterchangeExceptions 
	{
	
		MapExeContext mapContext = new MapExeContext();

		mapContext.setInitiator( mapInitiator );

		mapContext.setConnName( connName );
		mapContext.setOriginalRequestBO( metaBO );

	    // the locale of the destination object defaults to the source object's locale

	    // get the locale id from source business object
	    if ( inputBO.getLocale() != null )
	        mapContext.setLocale( inputBO.getLocale() );

	    CxExecutionContext execContext  = new CxExecutionContext();

		// set up the target component
	    execContext.setContext( "MAPCONTEXT", mapContext );

	    BusObj toOfficialMapInputs[] = new BusObj[1];

	    toOfficialMapInputs[0] = new BusObj( inputBO );
	    
	    BusObj immediateMapResults[] = executeMap(map, toOfficialMapInputs, execContext);
	    
	    BusinessObject mapResult = null;
	    
	    for ( int i = 0; i < immediateMapResults.length; ++ i )
			{
				mapResult = immediateMapResults[i]._getContent();
				if ( !( mapResult.isEmptyObject() ) ) break;
				mapResult = null;
			}
	
		if ( mapResult == null )
		{
			throw new InterchangeExceptions
				( CxContext.msgs.generateMsg( 16000, 6, map.getMapName(), inputBO.getName(), map.getDestBOs()[0], " " ) );
		}
	
		String verb = mapResult.getVerb();
	
		if ( ( verb == null ) || verb.equals( "" ) )
		{
			throw new VerbNotSetOnBusinessObject( CxContext.msgs.generateMsg( 16024, 6, mapResult.getName(), map.getMapName() ) );
		}
	
		if( mapResult != null )
		{
			mapResult.setLocale(mapContext.getLocale());
		}
			
		return mapResult;
	}
	
	/**
	 * Clears up the maps registered for a collaboration port.
	 * @param connName - String - Connector Name
	 * @param colName - String - Collaboration Name
	 */

	public final static void clearMapEntriesForCollab
		( String connName, String colName )
	{
		String key = generateKey( connName, colName );
		collabListWithMaps.remove( key );
	}
	
    // Pushes a status entry for the map being executed onto the flow context
    static public void addFlowExecStatusEntry( BusObj sourceBO, MapMetaData map )
    {
        try
        {
	        FlowExecContext txContext = sourceBO.getFlowExecContext();
			// The start time stored with the status entry is the wall-clock time in milliseconds
			// when mapping begins.
			long start = System.currentTimeMillis();
	        txContext.addFlowExecStatusEntry
	        	( new FlowExecStatus( map.getMapName(), "NativeMap", start ) );
			CxContext.setFlowContext( txContext );
        }
		catch ( FlowExecContextException e )
        {
            CxContext.log.logMsg( e.getExceptionObject() );
        }
    }
    static public void removeFlowExecStatusEntry( BusObj sourceBO )
    {
        try
        {
			FlowExecContext txContext = sourceBO.getFlowExecContext();
			// The stack is popped only when it has entries, so an extra removal call does nothing.
			if ( txContext != null && !( txContext.isFlowExecStatusStackEmpty() ) )
			{
				txContext.removeLastFlowExecStatusEntry();
				CxContext.setFlowContext( txContext );
			}
        }
        catch ( FlowExecContextException e )
        {
            CxContext.log.logMsg( e.getExceptionObject() );
        }
    }

	/**
	 * When the connector is unregistered, the map information needs to be cleared.
	 *
	 */
	public static void unregisterConnector( String connName )
	{
		// Removing the connector drops all of its map entities. Collaboration port tables are kept
		// separately and are not touched.
		connListWithMaps.remove( connName );
	}
}
