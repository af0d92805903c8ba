package Model.codeTemplate.java.generic;

import Model.codeTemplate.Code;
import Model.codeTemplate.CodeException;
import Model.codeTemplate.CodeGenerator;

/**
 * Generate catch block in code.  If an insufficient number of parameters are 
 * provided, some defaults are assumed.
 */
public class CatchBlock extends Code
{
    public static final String COPYRIGHT = 
        "(C) Copyright Sample Software Ltd. 1997, 2003.";
    
    /**
     * These bare names are the marker names; the constructors pass the delimited forms into the
     * catch line.
     */
    public static String CATCH_EXCEPTION_TYPE = "CATCH_EXCEPTION_TYPE";
    public static String CATCH_EXCEPTION_VARIABLE = "CATCH_EXCEPTION_VARIABLE";
    public static String CATCH_EXCEPTION_TYPE_MARKER =
        BEGIN_PLACEMARKER + CATCH_EXCEPTION_TYPE + END_PLACEMARKER;
    public static String CATCH_EXCEPTION_VARIABLE_MARKER =
        BEGIN_PLACEMARKER + CATCH_EXCEPTION_VARIABLE + END_PLACEMARKER;
    public static String[] COMPLETE_MARKER_LIST = 
    {
        CATCH_EXCEPTION_TYPE,
        CATCH_EXCEPTION_VARIABLE
    };
    /**
     * Comment text used as the catch body when no body is given.
     */
    public static String DO_NOTHING_COMMENT = "Do nothing.";


    /**
     * Constructor.
     * @param body the body of the catch block.  May be null if no body is 
     * to be specified.
     * @param basePrefix may be null if no base prefix is desired 
     * @throws CodeException
     */
    public CatchBlock( CodeGenerator body, String basePrefix ) 
        throws CodeException
    {
        // The default type and variable are the delimited markers, so they must be filled before
        // generation; otherwise the catch leaf throws.
        this( CATCH_EXCEPTION_TYPE_MARKER, CATCH_EXCEPTION_VARIABLE_MARKER, 
            COMPLETE_MARKER_LIST, body, basePrefix );
    }
    
    
    /**
     * Constructor.  Base prefix and body default to be null.
     * @throws CodeException
     */
    public CatchBlock() throws CodeException
    {
        this( (CodeGenerator)null, (String)null );
    }
    

    /**
     * Constructor.  Base prefix defaults to null.
     * @param body the body of the catch block.  May be null if no body is 
     * to be specified.
     * @throws CodeException
     */
    public CatchBlock( CodeGenerator body ) 
        throws CodeException
    {
        this( body, (String)null );
    }
    
    
    /**
     * Constructor.  Body defaults to null.
     * @param basePrefix may be null if no base prefix is desired 
     * @throws CodeException
     */
    public CatchBlock( String basePrefix ) throws CodeException
    {
        this( (CodeGenerator)null, basePrefix );
    }
    
    
    /**
     * Constructor.  
     * @param exceptionType the string representing the exception type.
     * 	May be a place marker.
     * @param exceptionVariable the string representing the name of the 
     * exception variable.  May be a place marker.
     * @param placeMarkers may be null if no place markers are to be specified
     * @param body the object or sub-objects that comprise the body of the catch
     * 	block.  If null, a "do nothing" comment is used.
     * @param basePrefix may be null if no base prefix is desired 
     * @throws CodeException
     */
    public CatchBlock( 
        String exceptionType, 
        String exceptionVariable, 
        String[] placeMarkers,
        CodeGenerator body,
        String basePrefix ) 
        throws CodeException
    {
        // The base prefix is set first because the catch line and block below are built with it.
        setBasePrefix( basePrefix );

        if (body == null)
        {
            // Without a body the block holds this comment instead of being empty.
            String[] commentString = { DO_NOTHING_COMMENT };
            body = new Comments( commentString );
        }
        
        // The catch line and the braces use the same prefix, so they line up.
        CodeGenerator[] catchObjects =
            {new Code(
                "catch(" + exceptionType + " " + exceptionVariable + ")",
                placeMarkers,
                getBasePrefix() ),
             new CodeBlock( body, getBasePrefix() )};
         
        // This collects the markers of the catch line, so the catch exposes its type and variable
        // markers for later update.
        setCodeObjects( catchObjects );
    }
         

    /**
     * Constructor.  Base prefix defaults to null.
     * @param exceptionType the string representing the exception type.
     * 	May be a place marker.
     * @param exceptionVariable the string representing the name of the 
     * exception variable.  May be a place marker.
     * @param placeMarkers may be null if no place markers are to be specified
     * @param body the object or sub-objects that comprise the body of the catch
     * 	block.  If null, a "do nothing" comment is used.
     * @throws CodeException
     */
    public CatchBlock( 
        String exceptionType, 
        String exceptionVariable, 
        String[] placeMarkers,
        CodeGenerator body ) 
        throws CodeException
    {
        this( exceptionType, exceptionVariable, placeMarkers, body, (String)null );
    }

        
    /**
     * Constructor.  Place markers and body default to null.
     * @param exceptionType the string representing the exception type.
     * 	May be a place marker.
     * @param exceptionVariable the string representing the name of the 
     * exception variable.  May be a place marker.
     * @param basePrefix may be null if no base prefix is desired 
     * @throws CodeException
     */
    public CatchBlock( String exceptionType, String exceptionVariable, String basePrefix ) 
        throws CodeException
    {
        this( exceptionType, exceptionVariable, (String[])null, 
            (CodeGenerator)null, basePrefix );
    }
        
      
    /**
     * Constructor.  Place markers and base prefix default to null.
     * @param exceptionType the string representing the exception type.
     * 	May be a place marker.
     * @param exceptionVariable the string representing the name of the 
     * exception variable.  May be a place marker.
     * @param body the object or sub-objects that comprise the body of the catch
     * 	block.  If null, a "do nothing" comment is used.
     * @throws CodeException
     */
    public CatchBlock( 
        String exceptionType, 
        String exceptionVariable, 
        CodeGenerator body ) 
        throws CodeException
    {
        this( exceptionType, exceptionVariable, (String[])null, 
            body, (String)null );
    }

        
    /**
     * Constructor.  Body and base prefix default to null.
     * @param exceptionType the string representing the exception type.
     * 	May be a place marker.
     * @param exceptionVariable the string representing the name of the 
     * exception variable.  May be a place marker.
     * @param placeMarkers may be null if no place markers are to be specified
     * @throws CodeException
     */
    public CatchBlock( 
        String exceptionType, 
        String exceptionVariable, 
        String[] placeMarkers ) 
        throws CodeException
    {
        this( exceptionType, exceptionVariable, placeMarkers, 
            (CodeGenerator)null, (String)null );
    }

        
    /**
     * Constructor.  Place markers, body and base prefix default to null.
     * @param exceptionType the string representing the exception type.
     * 	May be a place marker.
     * @param exceptionVariable the string representing the name of the 
     * exception variable.  May be a place marker.
     * @throws CodeException
     */
    public CatchBlock( String exceptionType, String exceptionVariable ) 
        throws CodeException
    {
        this( exceptionType, exceptionVariable, (String[])null, 
            (CodeGenerator)null, (String)null );
    }
}
