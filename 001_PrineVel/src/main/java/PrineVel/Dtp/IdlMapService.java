package PrineVel.Dtp;

import Collaboration.BusObj;

import PrideTia.DtpMapAttributes;
import PrideTia.DtpMapNameType;
import PrideTia.ICxServerError;
import PrideTia.IMapServicePOA;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExecutionContext;
import PrineVel.CxHashMap;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MapNotFoundException;
import PrineVel.StringMessage;

import Server.MapMetaData;
import Server.RepositoryServices.ReposConnector;
import Server.RepositoryServices.ReposNativeMapDefinition;

import java.util.Enumeration;

/**
 * CORBA servant through which clients query and run the maps of the map service.
 * Business objects travel in their string message form; a connector name is given per
 * call (an empty name means none), and the failures of the map service come back as
 * ICxServerError with the message and its number.
 */
public class IdlMapService extends IMapServicePOA
{
	/**
	 * Runs the named map of the given type ("MercMap" or a native map) on the source
	 * business objects, for the given connector and initiator.
	 */
	public String[] IrunSpecificMap( String mapName, String mapType, String[] srcBOs, String connName, String initiator )
		throws ICxServerError
	{
		try
		{
			// Parsing the source objects happens inside the try, so a malformed message also comes
			// back as ICxServerError.
			return strings( DtpMapService.runMap( mapName, mapType, busObjs( srcBOs ), context( connName, initiator ) ) );
		}
		catch ( InterchangeExceptions e )
		{
			throw error( e );
		}
	}

	/**
	 * Runs the map of the connector that produces the named destination business objects
	 * from the source business object.
	 */
	public String[] IrunMap( String srcBO, String[] destBOs, String connName, String initiator )
		throws ICxServerError
	{
		try
		{
			// The single source is passed as a one-element list.
			return strings( DtpMapService.runMap( busObjs( new String[] { srcBO } ), destBOs, context( connName, initiator ) ) );
		}
		catch ( InterchangeExceptions e )
		{
			throw error( e );
		}
	}

	/**
	 * Names and types of the maps of the engine with exactly these source and destination
	 * business objects, in any order.
	 */
	public DtpMapNameType[] IgetMapNames( String[] srcBOs, String[] destBOs ) throws ICxServerError
	{
		// A failure reading the engine's maps already arrives as ICxServerError.
		CxVector maps = registeredMaps( srcBOs, destBOs );
		DtpMapNameType[] result = new DtpMapNameType[maps.size()];
		for ( int i = 0; i < result.length; ++i )
		{
			MapMetaData map = (MapMetaData) maps.elementAt( i );
			result[i] = new DtpMapNameType( map.getMapName(), mapType( map ) );
		}
		return result;
	}

	/**
	 * The map the connector currently uses for the source business objects.
	 */
	public DtpMapAttributes IgetRunTimeBoundMap( String[] srcBOs, String connName ) throws ICxServerError
	{
		try
		{
			return attributes( DtpMapService.getCurrentlyBoundMap( srcBOs, connName ), srcBOs, connName );
		}
		catch ( InterchangeExceptions e )
		{
			throw error( e );
		}
	}

	/**
	 * All maps of the connector that take the source business objects, deployed or not.
	 */
	public DtpMapAttributes[] IgetRunTimeSameSrcBOsMaps( String[] srcBOs, String connName ) throws ICxServerError
	{
		return attributes( DtpMapService.getSameSrcBOsMaps( srcBOs, connName ), connName );
	}

	/**
	 * Chooses again the maps of the connector and returns the one now bound to the source
	 * business objects. With reload the maps are read again from the repository for the
	 * given supported business objects (none given: those of the running connector);
	 * otherwise only the explicit map associations are read again.
	 */
	public DtpMapAttributes IchooseMap( String connName, String[] srcBOs, String[] supportedBOs, boolean reload )
		throws ICxServerError
	{
		try
		{
			ReposConnector reposConn = new ReposConnector().retrieve( connName );
			// supportedBOs is used only on reload.
			if ( reload )
				DtpMapService.mapsSelectionProcess( reposConn, supportedBOs );
			else
				DtpMapService.refreshExplicitlyBoundMaps( reposConn );
			// The bound map is read only after choosing again, so the result reflects the new
			// choice.
			return attributes( DtpMapService.getCurrentlyBoundMap( srcBOs, connName ), srcBOs, connName );
		}
		catch ( InterchangeExceptions e )
		{
			throw error( e );
		}
	}

	/**
	 * Of the connector's maps that take the source business objects, the one that a run
	 * without a map name would take for the destination business objects: the one with
	 * exactly these destinations, else the first whose destinations contain them.
	 */
	public DtpMapAttributes IgetImplicitMap( String connName, String[] srcBOs, String[] destBOs )
		throws ICxServerError
	{
		CxVector maps = DtpMapService.getSameSrcBOsMaps( srcBOs, connName );
		// Names are joined in the given order, not sorted as in registeredMaps, so order matters
		// here.
		String wanted = DtpMapService.concatBONames( destBOs );
		MapMetaData found = null;
		for ( int i = 0; maps != null && i < maps.size(); ++i )
		{
			MapMetaData map = (MapMetaData) maps.elementAt( i );
			String dest = DtpMapService.concatBONames( map.getDestBOs() );
			// An exact match wins at once, even after a containing map was found.
			if ( wanted.equalsIgnoreCase( dest ) )
				return attributes( map, connName );
			// Containment is case-sensitive while the exact match ignores case. The first
			// containing map in list order is kept.
			if ( found == null && dest.indexOf( wanted ) != -1 )
				found = map;
		}
		if ( found == null )
			throw error( new MapNotFoundException( CxContext.msgs.generateMsg( 16003, 6, DtpMapService.concatBONames( srcBOs ) ) ) );
		return attributes( found, connName );
	}

	/**
	 * All maps of the engine that take the source business objects, in any order.
	 */
	public DtpMapAttributes[] IgetSameSrcBOsMaps( String[] srcBOs ) throws ICxServerError
	{
		// An empty connector name gives every map direction 0.
		return attributes( registeredMaps( srcBOs, null ), "" );
	}

	/**
	 * Reads the maps of the connector again from the repository and returns those it deploys.
	 */
	public DtpMapAttributes[] IgetAllToBeDeployedMaps( String connName ) throws ICxServerError
	{
		CxHashMap entities;
		try
		{
			entities = DtpMapService.mapsSelectionProcess( new ReposConnector().retrieve( connName ), null );
		}
		catch ( InterchangeExceptions e )
		{
			throw error( e );
		}
		// a connector that is not running has no maps to deploy
		if ( entities == null )
			return new DtpMapAttributes[0];
		CxVector maps = new CxVector();
		// The order follows the hash map, so the result order is not fixed.
		for ( Enumeration e = entities.elements(); e.hasMoreElements(); )
		{
			DtpMapEntity entity = (DtpMapEntity) e.nextElement();
			// <None> associations have no map and are skipped, as are undeployed ones.
			if ( entity.isDeployed() && entity.getTheMap() != null )
				maps.addElement( entity.getTheMap() );
		}
		return attributes( maps, connName );
	}

	/**
	 * Names and types of the deployed maps of the connector that produce the business object.
	 */
	public DtpMapNameType[] IgetMapsForConnectorDestBO( String connName, String destBO ) throws ICxServerError
	{
		CxVector entities = DtpMapService.getMapsForConnectorDestBO( connName, destBO );
		DtpMapNameType[] result = new DtpMapNameType[entities.size()];
		for ( int i = 0; i < result.length; ++i )
		{
			MapMetaData map = ( (DtpMapEntity) entities.elementAt( i ) ).getTheMap();
			result[i] = new DtpMapNameType( map.getMapName(), mapType( map ) );
		}
		return result;
	}

	private static ICxServerError error( InterchangeExceptions e )
	{
		// A null message becomes the text "null", and 0 stands for no message number.
		return new ICxServerError( String.valueOf( e.getMessage() ), e.getExceptionObject() == null ? 0 : e.getExceptionObject().getMsgNumber() );
	}

	/**
	 * The map context of a run; an empty connector name means no connector.
	 */
	private static CxExecutionContext context( String connName, String initiator )
	{
		MapExeContext mapContext = new MapExeContext();
		// An empty name is stored as null, the form for no connector.
		mapContext.setConnName( connName.length() == 0 ? null : connName );
		mapContext.setInitiator( initiator );
		CxExecutionContext context = new CxExecutionContext();
		context.setContext( "MAPCONTEXT", mapContext );
		return context;
	}

	private static BusObj[] busObjs( String[] bos ) throws InterchangeExceptions
	{
		BusObj[] result = new BusObj[bos.length];
		for ( int i = 0; i < bos.length; ++i )
			result[i] = new BusObj( new BusinessObject( new StringMessage( bos[i] ) ) );
		return result;
	}

	/**
	 * The string forms of the mapped business objects; an empty string stands for a
	 * missing one, and no result (no source given) gives an empty list.
	 */
	private static String[] strings( BusObj[] bos )
	{
		if ( bos == null )
			return new String[0];
		String[] result = new String[bos.length];
		for ( int i = 0; i < bos.length; ++i )
			result[i] = bos[i] == null ? "" : bos[i].getContent().toStringMessage().toString();
		return result;
	}

	/**
	 * The maps of the engine with these source business objects and, unless destBOs is
	 * null, these destination business objects.
	 */
	private static CxVector registeredMaps( String[] srcBOs, String[] destBOs ) throws ICxServerError
	{
		CxVector result = new CxVector();
		// Names are sorted before joining, so source and destination lists match in any order. The
		// comparison is case-sensitive.
		String src = DtpMapService.sortAndConcatBONames( srcBOs );
		String dest = destBOs == null ? null : DtpMapService.sortAndConcatBONames( destBOs );
		try
		{
			for ( Enumeration e = EngineGlobals.getAllMaps(); e.hasMoreElements(); )
			{
				MapMetaData map = (MapMetaData) e.nextElement();
				// A null dest matches any destination.
				if ( src.equals( DtpMapService.sortAndConcatBONames( map.getSrcBOs() ) )
					&& ( dest == null || dest.equals( DtpMapService.sortAndConcatBONames( map.getDestBOs() ) ) ) )
					result.addElement( map );
			}
		}
		catch ( InterchangeExceptions e )
		{
			throw error( e );
		}
		return result;
	}

	/**
	 * 2 for a native map, else 1 (a Mercator map), as the engine numbers them.
	 */
	private static int mapType( MapMetaData map )
	{
		return map instanceof ReposNativeMapDefinition ? 2 : 1;
	}

	/**
	 * The attributes of a map. Where a connector is named, the direction is 1 (into the
	 * server) when the connector's agent supports the first source business object and 2
	 * otherwise; without a connector it is 0.
	 */
	private static DtpMapAttributes attributes( MapMetaData map, String connName )
	{
		String[] src = map.getSrcBOs();
		int direction = 0;
		// Only the first source object decides the direction, and a map without sources stays at
		// 0.
		if ( connName != null && connName.length() > 0 && src.length > 0 )
			direction = DtpMapService.isBoAgentSupported( connName, src[0] ) ? 1 : 2;
		return new DtpMapAttributes( map.getMapName(), mapType( map ), DtpMapService.concatBONames( src ),
			DtpMapService.concatBONames( map.getDestBOs() ), direction );
	}

	private static DtpMapAttributes[] attributes( CxVector maps, String connName )
	{
		// A null list gives an empty array rather than null.
		if ( maps == null )
			return new DtpMapAttributes[0];
		DtpMapAttributes[] result = new DtpMapAttributes[maps.size()];
		for ( int i = 0; i < result.length; ++i )
			result[i] = attributes( (MapMetaData) maps.elementAt( i ), connName );
		return result;
	}

	/**
	 * The attributes of a bound map; an association with &lt;None&gt; has no map, so it
	 * gives its name, type 0, the source business objects and no destination.
	 */
	private static DtpMapAttributes attributes( DtpMapEntity entity, String[] srcBOs, String connName )
	{
		if ( entity.getTheMap() != null )
			return attributes( entity.getTheMap(), connName );
		return new DtpMapAttributes( entity.getTheMapName(), 0, DtpMapService.concatBONames( srcBOs ), "", 0 );
	}
}
