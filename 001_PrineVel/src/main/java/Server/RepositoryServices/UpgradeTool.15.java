package Server.RepositoryServices;

import PrineVel.CxVector;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposNativeMapDLMInfo;
import PrideTia.IReposNativeMapDefinition;
import PrideTia.IReposSession;
import PrideTia.NativeMapId;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Reads definitions from an upgrade file into a repository session. Every native map definition
 * saved here is recorded in objectsAdded.
 */
public class UpgradeTool {
    private int currentLineNumber = 1;
    
    private CxVector objectsAdded = new CxVector();
    
    private IReposSession session;
    
    private static Console GenericUIConsole;
    
    private static final String LINE_SEPARATOR = 
        System.getProperty("line.separator");
    static
    {
        GenericUIConsole = new GenericUIConsole();
    }
    
    /**
     * Read in a native map definition and save it in the repository session.
     * @param mapName - the name of the native map.
     * @param mapType - the type of the native map.
     * @param structureVersion - the native map definition structure version.
     * @param reader - the upgrade file Reader.
     * @exception UIExitException
     */
    private void readNativeMapDefinition( String mapName, String mapType, 
                                          String structureVersion, BufferedReader reader )
        throws UIExitException
    {	
        boolean notDone = true;
        NativeMapId id = null;
        IReposNativeMapDefinition mapDefinition;
        IReposNativeMapDLMInfo dlmInfo;
        String line = null;
        StringTokenizer tokenizer = null;
        // 4 = active, 6 = inactive, 11 = unknown
        int status = 4;
        StringBuffer buffer = new StringBuffer();
        String checksumStr = new String();
    	    	    	
        //default when the file doesn't state the compression status.
        boolean compressed = true; 
        
        boolean isFrozen = false;
        boolean isCompiled = false;
        String classPath = null;
        String methodName = null;
        
        while ( notDone )
        {
            tokenizer = readLine( reader );
            if ( tokenizer == null )
            {
                GenericUIConsole.printMessage
                    ( 
                      2,
                      LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR
                      );
            
                // undo() is called before exitSystem, so it always runs before the tool exits.
                undo();
					
                GenericUIConsole.exitSystem
                    ( -1,
                      LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR
                      );
            }
            String token = getTrimmedToken( tokenizer );
            		
            // Keywords that match none of these branches are silently ignored. A second
            // [BeginBlob] block appends to the same buffer.
            if ( token.equalsIgnoreCase( "[End]" ) )
            {
                notDone = false;
            }
            else if ( token.equalsIgnoreCase( "State" ) )
            {
                String mapState = getTillEndOfLine( tokenizer ).trim();
                // An unrecognised State value leaves the status unchanged, which by default is 4
                // (active).
                if ( mapState.equalsIgnoreCase( "Active" ) )
                {
                    status = 4;
                }
                else if ( mapState.equalsIgnoreCase( "InActive" ) )
                {
                    status = 6;
                }
                else if (  mapState.equalsIgnoreCase( "Unknown" ) )
                {
                    status = 11;
                }
            }
            else if ( token.equalsIgnoreCase( "DLMName" ) )
            {
                // The DLM name is read and ignored.
                getTillEndOfLine( tokenizer );
            }
            else if ( token.equalsIgnoreCase( "DLMVersion" ) )
            {
            // Same as DLMName
                getTillEndOfLine( tokenizer );
            }
            
            else if ( token.equalsIgnoreCase( "DLMIsFrozen" ) )
            {
                String isDLMFrozen = getTillEndOfLine( tokenizer );
                // Any value other than TRUE, in any case, means false.
                isFrozen = "TRUE".equalsIgnoreCase(isDLMFrozen);
            }
            else if ( token.equalsIgnoreCase( "DLMOwnerType" ) )
            {
             // Same as DLMName
                Integer.parseInt( 
                                  getTillEndOfLine( tokenizer ) );
            }
            else if ( token.equalsIgnoreCase( "DLMTraceLevel" ) )
            {
            // Same as DLMName
                Integer.parseInt( getTillEndOfLine( tokenizer ) );
            }
    
            else if ( token.equalsIgnoreCase( "DLMIsCompiled" ) )
            {
                String isDLMCompiled = getTillEndOfLine( tokenizer );
                isCompiled = "TRUE".equalsIgnoreCase(isDLMCompiled);
            }
            else if ( token.equalsIgnoreCase( "DLMClassPath" ) )
            {
                classPath = 
                    getTillEndOfLine( tokenizer );
            }
            else if ( token.equalsIgnoreCase( "MethodName" ) )
            {
                methodName = 
                    getTillEndOfLine( tokenizer );
            }
            else if ( "Compressed".equalsIgnoreCase( token ) ) 
            {
                String yorn = getTillEndOfLine( tokenizer );
                // A value other than TRUE or FALSE keeps the default of compressed.
                if ( "TRUE".equalsIgnoreCase( yorn ) )
                {
                    compressed = true;
                }
                else if( "FALSE".equalsIgnoreCase( yorn ) )
                {
                    compressed = false;
                }
            }
            else if ( token.equalsIgnoreCase( "Checksum" ) )
            {
                String tmp = getTillEndOfLine( tokenizer );
                if ( tmp != null )
                {	
                    checksumStr = tmp;
                }
            }
            else if ( token.equalsIgnoreCase( "[BeginBlob]" ) )
            {
                while ( true )
                {
                    try
                    {
                        line = reader.readLine();
                        if ( line == null )
                            genSyntaxError
                                (reader,
                                 " unexpected end of file, " 
                                 + " [BeginBlob] is misissing matching [EndBlob]");
                    }
                    catch ( IOException e )
                    {
                        GenericUIConsole.printMessage
                            ( 2,
                              "IOException encountered:" + 
                              e.getMessage() 
                              );
                    
                        undo();
					
                        GenericUIConsole.exitSystem
                            ( -1,
                              "IOException encountered:" + 
                              e.getMessage() 
                              );
                    }
                    // Each blob line is counted so that error messages, which print
                    // currentLineNumber - 1, point near the failing line.
                    currentLineNumber++;
                    // '=' is a delimiter, so a line such as "[EndBlob]=" still ends the blob.
                    tokenizer = new StringTokenizer
                        ( line, 
                          "\t\n\r=",
                          false
                          );
			
                    if ( tokenizer.hasMoreElements() )
                    {
                        token = getTrimmedToken( tokenizer );
                        if ( token.equalsIgnoreCase( "[EndBlob]" ) )
                        {
                            break;
                        }
                        else
                        {
                            // The raw line is appended with no line separator, so the checksum
                            // covers the blob lines joined end to end. Blank lines, or lines made
                            // only of tabs or '=', have no tokens and are dropped entirely.
                            buffer.append( line );
                        }
                    }
                }
            }
        }
        try
        {
            String defXml = buffer.toString();
            // The checksum covers only the lines between [BeginBlob] and [EndBlob], never the
            // markers themselves.
            long actualChecksum = computeCheckSum( defXml );
            
            // Long.toString always yields at least one digit, so a file with no Checksum line
            // leaves checksumStr empty and the map is never saved.
            if ( checksumStr.equals( Long.toString( actualChecksum ) ) )	
            {
                mapDefinition = 
                    session.IcreateEmptyNativeMapDefinition(mapName,mapType);
                mapDefinition.IsetStructureVersion( structureVersion );
                mapDefinition.IsetXMLDoc( defXml, compressed );
                
                if ( !isNull( methodName ) )
                {
                    dlmInfo = mapDefinition.IcreateEmptyDLMInfo(methodName);
                    dlmInfo.IsetIsFrozen( isFrozen );
                    dlmInfo.IsetIsCompiled( isCompiled );
                    dlmInfo.IsetClassPath(classPath);
                }
                else //it's unknown status because of no DLM.
                {
		    // Without a MethodName line no DLM info is created, and the map is forced to unknown
		    // whatever its State line said.
		    status = 11;	
                }
                
                session.IsaveMap(mapDefinition);
    
                //Set the correct state this map should be in.
                //If it's a compiled map, try to load it.
                if ( isCompiled && status == 4 )
                {
                    // In this branch the status is set only when loading fails, and it is then set
                    // to 11. A successful load leaves the status untouched.
                    try 
                    {
                        if ( mapName == null ) mapName = "";
                        if ( mapType == null ) mapType = "";
                        if ( structureVersion == null ) structureVersion = "";
                        id = new NativeMapId(mapName, mapType, structureVersion);
                        mapDefinition.IloadMap( id );
                    }
                    catch(ICxServerError e)
                    {
                        // A load failure is reported but is not fatal: the definition is already
                        // saved and is still added to objectsAdded.
                        mapDefinition.IsetStatus(11);
                        GenericUIConsole.printMessage
                            ( 2,
                              "Fail to load the map " + 
                              mapDefinition.IgetName() + 
                              " due to the error: " + e.IerrorMessage
                              ); 
                    }
                }
                else
                {
                    // A map that is not compiled always ends up unknown, even if its State line
                    // said Active. A compiled map marked InActive keeps status 6.
                    if ( !isCompiled )
                        status = 11;
                    mapDefinition.IsetStatus(status);
                }	   										
                // Only definitions that passed the checksum and were saved are recorded here.
                objectsAdded.addElement( mapDefinition );
            }
            else
            {
                // A checksum mismatch is not fatal: the map is skipped and reading of the file
                // continues.
                GenericUIConsole.printMessage
                    ( 2,
                      LINE_SEPARATOR + "The definition for native map " + mapName
                      + " has been modified. Thus, it will not be loaded." );
            }
        }
        catch ( ICxServerError e )
        {
            GenericUIConsole.printMessage
                ( 2,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage 
                  );
			
            undo();
					
            GenericUIConsole.exitSystem
                ( -1,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage
                  );
        }
        catch ( ICwServerException e )
        {
            GenericUIConsole.printMessage
                ( 2,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage 
                  );
			
            undo();
					
            GenericUIConsole.exitSystem
                ( -1,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage
                  );
        }
        catch ( ICwServerNullException e )
        {
            GenericUIConsole.printMessage
                ( 2,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage 
                  );
			
            undo();
					
            GenericUIConsole.exitSystem
                ( -1,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage
                  );
        }
    }
}
