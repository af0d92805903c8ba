package Server.metadata.management;

import PrineVel.ConstantDispenser;
import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.UnsupportedConstantException;
import PrineVel.Exceptions.UnsupportedZipEntryException;
import PrineVel.Tracing.BaseTrace;
import PrineVel.metadata.client.ConstantMaps;
import PrineVel.metadata.client.ErrorMessages;

import Server.metadata.DeployContentHandler;
import Server.metadata.FileHandler;
import Server.metadata.XmlObjectHandler;
import Server.metadata.XmlZipEntry;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * This class is used to read contents of metadata components
 * stored in a Xml Zip file. The contents are represented
 * in the Java form and in a linear fashion.
 */
final class DeployContentReader extends BaseTrace
	implements ErrorMessages, DeploymentContentTypes
{
	/**
	 * Creates a new <code>DeployContentReader</code> instance.
	 */
	public DeployContentReader()
	{
		// The map must exist before init fills it.
		super(TRACE_SUBSYSTEM);
		this.m_zipHandlers = new CxHashMap();
		init();
	}

	private void init()
	{
		DeployContentHandler objectHandler = new XmlObjectHandler();
		DeployContentHandler fileHandler   = new FileHandler();

		// Types 0 up to, not including, TI_META are read as XML objects; this relies on those
		// constants being contiguous.
		for ( int i = TI_BUSINESS_OBJECT; i != TI_META; i++)
			addZipEntryHandler( objectHandler, i );

		// XML configuration types
		addZipEntryHandler( objectHandler, TI_OBJECT_PROPERTIES );
		// Types 23 to 25 lie outside both loop ranges, so each needs its own registration.
		addZipEntryHandler( objectHandler, TI_SECURITY_CONFIG );
		addZipEntryHandler( objectHandler, TI_ROLEMEMBERSHIP_CONFIG );

		// Compiled class entries are handled as plain files, like the other native files.
		addZipEntryHandler( fileHandler,   TI_MAP_IMPL_CLASS );
		addZipEntryHandler( fileHandler,   TI_TEMPLATE_IMPL_CLASS );

		// Types TI_META to 19 go to the file handler; TI_UNSUPPORTED itself is never registered,
		// so getHandler rejects entries of that type.
		for ( int i = TI_META; i != TI_UNSUPPORTED; i++)
			addZipEntryHandler( fileHandler, i );
	}

	private void addZipEntryHandler( DeployContentHandler h, int e)
	{
		// A second registration for the same type replaces the first; none of the ranges above
		// overlap.
		m_zipHandlers.put(new Integer(e), h );
	}

	// this method does the work of partitioning the contents
	// of a iz. basically tries to return one deployment after
	// another. it is an "extract one" method
	private boolean read() throws InterchangeExceptions
	{
		XmlZipEntry     ze      = null;
		ZipEntry        te      = null;    // temporary ze
		String          zef     = null;    // zip entry filename
		DeployContentHandler h = null;

		try {
			// An I/O failure surfaces as an unchecked IllegalStateException, not as an
			// InterchangeExceptions.
			te = zipStream.getNextEntry();
		} catch ( IOException ioe ) {
			throw new IllegalStateException( ioe.getMessage() );
		}

		// 1. get the next entry, its name  
		if ( te == null )
		{
			// End of stream: the cache is cleared and readNext then closes the reader.
			cache = null;
			return false;
		}

		else
			ze = new XmlZipEntry(te.getName());

		ze.setIsDirectory( te.isDirectory() );
		// Directories and ignored entries are skipped by calling read again, one extra stack frame
		// per skipped entry in a row.
		zef = ze.getName();

		// 2. skip directories and ignored entries
		if ( ze.isDirectory() || isIgnoredEntry( zef ) ) return read();

		// 3. determine how to read the xml entry...
		try {
			// A folder name that is not a known type is reported with the entry's full path.
			fillEntry( ze, zef );
		} catch ( UnsupportedConstantException uce ) {
			throw new UnsupportedZipEntryException(
				CxContext.msgs.generateMsg( 2726, 6, zef ));
		}

		try {
			// The handler must read the entry now, because the next getNextEntry call moves the
			// shared stream past this entry's data.
			h = getHandler( ze.getType(), ze.getName() );
			h.read( zipStream, ze );
		} catch ( UnsupportedEncodingException uee ) {
			throw new UnsupportedZipEntryException(
				CxContext.msgs.generateMsg( 2814, 6, ze.getFilename() ));
		}

		// 5. cache the entry
		cache = ze;

		return true;
	}

	//=================================================================
	// entries that are skipped while reading an interchange
	private static final String[] ignoredEntries =
	{
		"META-INF/MANIFEST.MF"
	};
	//=================================================================

	private boolean isIgnoredEntry( String zef )
	{
		// A whole-path, case-insensitive match; an entry with the same name in a folder is not
		// ignored.
		for ( int i = 0; i < ignoredEntries.length; i++)
			if( ignoredEntries[i].equalsIgnoreCase( zef ) ) return true;
		return false;
	}

	// ==============================================================
	// Zip Entry Reader Implementation
	private final DeployContentHandler  getHandler( int type , String filename )
		throws UnsupportedZipEntryException
	{
		Integer typeInteger = new Integer(type);
		DeployContentHandler h = (DeployContentHandler)m_zipHandlers.get( typeInteger );

		// Types with no registered handler, such as TI_UNSUPPORTED, fail here with the entry name.
		if ( h == null )
			throw new UnsupportedZipEntryException(
				CxContext.msgs.generateMsg( 2727, 7, filename ));

		return h;
	}

	/**
	 * This method will fill the XmlZipEntry with all of the information
	 * omitted to save space (basically all of the NOF definitions)
	 * 
	 * @param path the path of the zip entry
	 * 
	 * Note: We'll try deriving data from the filename and folder name
	 * of the xmlZipEntry.  The folder name must correspond to a known
	 * entry type. 
	 */
	private final void fillEntry( final XmlZipEntry entry, final String path )
		throws UnsupportedConstantException
	{
		// parse the path
		int    i = path.indexOf('/');
		// Only the first slash splits: "a/b/c.xml" gives folder "a" and file "b/c.xml". With no
		// slash, the folder is the whole path minus its extension and the file is the whole path.
		String d = null, f = path;
		int    t = TI_UNSUPPORTED;

		if ( i == -1 )       //if no slash..
			d = stripExtension(path);
		else             //else parse out the parts
		{
			d = path.substring(0, i);
			f = path.substring(i + 1);
		}

		// note that ns['name'] is also stripped of its extension
		int    n = m_typeDispenser.type2int( d );
		// The owner name defaults to the file name without its last extension, for example
		// "m.java" gives "m".
		String s = stripExtension(f);
		// May throw UnsupportedConstantException for a TI_META entry whose file name is not a
		// known type.
		int    c = factorType( f, n );

		// "fill the entry"
		trace(4, "Parsed packet: " + entry.toString() );

		// By default an entry is its own owner; the switch below redirects implementation, message
		// and class entries to their map or template.
		entry.setFilename     ( f );
		entry.setName         ( stripExtension(f) );
		entry.setType         ( c );
		entry.setOwnerName    ( s );
		entry.setOwnerType    ( c );

		// correct some settings now...
		switch( c )
		{
			case TI_MAP_IMPL_CLASS:     entry.setOwnerType( TI_NATIVE_MAP );      break;
			case TI_MAP_IMPL:           entry.setOwnerType( TI_NATIVE_MAP );      break;
			case TI_MAP_MESSAGES:       {
				entry.setOwnerName  ( stripLocale( s ) );
				entry.setOwnerType  ( TI_NATIVE_MAP );  }                         break;
			case TI_TEMPLATE_IMPL_CLASS:entry.setOwnerType( TI_COLLABORATION_TEMPLATE );
			                            break;
			case TI_TEMPLATE_IMPL:      entry.setOwnerType( TI_COLLABORATION_TEMPLATE );
			                            break;
			case TI_TEMPLATE_MESSAGES:  {
				entry.setOwnerName  ( stripLocale( s ) );
				entry.setOwnerType  ( TI_COLLABORATION_TEMPLATE ); }              break;
			// Every system relationship default shares this fixed owner name, whatever the file is
			// called.
			case TI_SYSTEM_RELN_DEFAULT:entry.setOwnerName("System Global Defaults"); break;
			case TI_STATIC_RELATIONSHIP:
			case TI_DYNAMIC_RELATIONSHIP:
			case TI_SCHEDULE:
			case TI_DB_CONNECTION:
			case TI_CONNECTOR:
			case TI_COLLABORATION:
			case TI_BUSINESS_OBJECT:
			case TI_BENCHMARK:    break;
                            // do nothing
		}
	}

	private String stripLocale(String s )
	{
		int i = s.length()-6;
		// Only a "_xx_XX" locale suffix is cut, the form the export writes beside the plain
		// "<name>.txt": "Map_en_US" gives "Map", "My_Map" stays "My_Map".
		if ( i > 0 && s.charAt(i) == '_' && s.charAt(i+3) == '_' ) return s.substring(0, i );
		else         return s;
	}

	/**
	 * @param filepath A filepath as defined by the Zip specification.
	 * 
	 * @return The filepath with everything after the last '.' trimmed off.
	 * 
	 * (@ i)   "name.ns.xml" >> "name.ns"
	 * (@ ii)  "name.xml"    >> "name"
	 * 
	 * This is used primarily to strip the unwanted .xml part of the file.
	 */
	private final String stripExtension(String path)
	{
		String rv = path;
		int    i  = rv.lastIndexOf('.');

		// A dot at index 0 is kept, so ".xml" is returned unchanged.
		if ( i > 0 ) rv = path.substring(0,i);
		return rv;
	}

	/**
	 * Try to determine a constant that describes C3PO depoyment packets not
	 * described by the interchange spec itself.  Example, the constant, "TI_NATIVE_MAP"
	 * always refers to an interchange based map.  Since the interchange specifies some ambiguity
	 * with map and map implementation, and template/template implementation, the zip
	 * reader must make that distiction itself.
	 */
	private final int factorType(String s, int zet)
		throws UnsupportedConstantException
	{
		// Types not handled below are returned unchanged.
		int rv = zet;
		switch(zet)
		{
			case TI_REPOS_DEPENDENCY: rv = TI_REPOS_DEPENDENCY;                 break; //(always)
			// In the meta folder the real type comes from the file name, for example a file named
			// after a known type plus ".xml".
			case TI_META:             rv = m_typeDispenser.type2int( stripExtension(s) );break;
			// The extension picks the variant; any other extension, such as ".xml", leaves the
			// entry as TI_NATIVE_MAP.
			case TI_NATIVE_MAP:       {if(isImplFile(s))    rv = TI_MAP_IMPL;
			                           else if(isMessageFile(s)) rv = TI_MAP_MESSAGES;
			                           else if(isClassFile(s)) rv = TI_MAP_IMPL_CLASS; } break;
			case TI_COLLABORATION_TEMPLATE: {
				if(isImplFile(s))         rv = TI_TEMPLATE_IMPL;
				else if(isMessageFile(s)) rv = TI_TEMPLATE_MESSAGES;
				else if(isClassFile(s))   rv = TI_TEMPLATE_IMPL_CLASS; }          break;
			case TI_SCHEDULE:
			case TI_CONNECTOR:
            default:	break;
		}

		return rv;
	}

	private final boolean isImplFile( String path ) { return path.endsWith( ".java"  ); }
	private final boolean isClassFile( String path ) { return path.endsWith( ".class"  ); }
	private final boolean isMessageFile( String path ) { return path.endsWith( ".txt"  ); }

	private static final String TRACE_SUBSYSTEM = "XML_ZIP_READER";

	// =======================================================
	// Reader operations
	// =======================================================
	public XmlZipEntry peek() throws InterchangeExceptions, NoSuchElementException
	{
		// After the end there is nothing to return; before the first feedContents call, state is
		// invalid.
		if ( isEOF && cache == null ) throw new NoSuchElementException();
		if ( cache == null          ) throw new IllegalStateException();
		return cache;
	}

	public void feedContents( ZipInputStream iz ) throws InterchangeExceptions
	{
		// The first entry is read at once, so hasNext and peek work right after this call; an
		// archive with no usable entry is closed immediately.
		zipStream = iz;
		readNext();
	}

	public boolean hasNext() throws InterchangeExceptions
	{
		// Once EOF is set, hasNext returns false; it is only reached with a null cache before
		// contents are fed.
		if ( isEOF )
			return ( cache != null    ) ? true : false;
		if ( cache != null )
			return true;
		throw new IllegalStateException();
	}

	// read the next non-directory, non-ignored zip entry
	private void readNext() throws InterchangeExceptions
	{
		while ( read() ) if ( cache.isDirectory() == false ) return;
		close();
	}

	public XmlZipEntry next() throws InterchangeExceptions, NoSuchElementException
	{
		XmlZipEntry rv = null;

		if ( !hasNext() ) throw new java.util.NoSuchElementException();

		// The returned entry is replaced by reading one ahead, so the next entry's data is already
		// consumed when the caller gets this one.
		rv    = cache;
		cache = null;

		readNext(); // always must get one ahead
		return rv;
	}

	public void close()
	{
		// EOF is flagged first, so hasNext reports false even if closing the stream fails.
		isEOF = true;
		cache = null;
		try {
			zipStream.close();
		} catch ( IOException ioe ) {
			throw new IllegalStateException( ioe.getLocalizedMessage() );
		}
	}

	// *******************************************************
	// data
	private ZipInputStream   zipStream;
	private XmlZipEntry      cache;
	private boolean          isEOF = false;

	/**
	 * Keys are Integer type codes registered in init.
	 */
	private final Map             m_zipHandlers; // entry type -> DeployContentHandler
	// *******************************************************

	private ConstantDispenser m_typeDispenser;

	{ m_typeDispenser = ConstantMaps.deployTypeDispenser; }

	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";
}
