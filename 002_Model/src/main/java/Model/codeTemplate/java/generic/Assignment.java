package Model.codeTemplate.java.generic;

import Model.codeTemplate.Code;
import Model.codeTemplate.CodeException;
import Model.codeTemplate.CodeGenerator;

/**
 * Generate code that converts an expression of a source data type to another
 * data type for an assignment statement.  TRY-CATCH is added in cases where 
 * the source and destination types differ.
 */
public class Assignment extends Code
{
    public static final String COPYRIGHT =
        "(C) Copyright Sample Software Ltd. 1997, 2003.";
    
    /**
     * Name of the local variable the generated code declares for the source value before
     * converting it.
     */
    public static String SRC_LOCAL_VAR = "_cw_AssignmentSrcValue";
    private static String CATCH_EXC_TYPE = "Exception";
    private static String CATCH_EXC_VAR = "e";
    
    public static String INT_DECL = "int";
    public static String STR_DECL = "String";
    public static String FLT_DECL = "float";
    public static String DBL_DECL = "double";
    public static String BLN_DECL = "boolean";
    public static String DAT_DECL = STR_DECL;
    public static String LTX_DECL = STR_DECL;
    
    /**
     * Indexed by type code, so srcType and destType must be 0 to 6 and each position must match a
     * row and column of CONVERSION_STRING.
     */
    public static String[] DECLARATION_STRING =
    {
    	INT_DECL, 
    	STR_DECL, 
    	FLT_DECL, 
		DBL_DECL,
    	BLN_DECL, 
    	DAT_DECL, 
    	LTX_DECL,
    };
    
    
    public static String SAME = " = " + SRC_LOCAL_VAR + ";";    
    
    public static String INT_EQ = " = DtpDataConversion.toPrimitiveInt(" + 
        SRC_LOCAL_VAR + ");";
        
    public static String STR_EQ = " = DtpDataConversion.toString(" +
		SRC_LOCAL_VAR + ");";
        
    public static String FLT_EQ = " = DtpDataConversion.toPrimitiveFloat(" + 
		SRC_LOCAL_VAR + ");";
        
    public static String DBL_EQ = " = DtpDataConversion.toPrimitiveDouble(" + 
		SRC_LOCAL_VAR + ");";
        
    public static String BLN_EQ = " = DtpDataConversion.toPrimitiveBoolean(" + 
		SRC_LOCAL_VAR + ");";
        
    public static String DAT_EQ = STR_EQ;
    
    public static String LTX_EQ = STR_EQ;
        
    /**
     * Row is the destination type, column the source type, and the diagonal is a plain copy; with
     * destination 0 and source 1 the line is the destination expression followed by INT_EQ.
     */
    public static String[][] CONVERSION_STRING =
    {
        {SAME, INT_EQ, INT_EQ, INT_EQ, INT_EQ, INT_EQ, INT_EQ},
        {STR_EQ, SAME, STR_EQ, STR_EQ, STR_EQ, STR_EQ, STR_EQ },
        {FLT_EQ, FLT_EQ, SAME, FLT_EQ, FLT_EQ, FLT_EQ, FLT_EQ },
        {DBL_EQ, DBL_EQ, DBL_EQ, SAME, DBL_EQ, DBL_EQ, DBL_EQ },
        {BLN_EQ, BLN_EQ, BLN_EQ, BLN_EQ, SAME, BLN_EQ, BLN_EQ },
        {DAT_EQ, DAT_EQ, DAT_EQ, DAT_EQ, DAT_EQ, SAME, DAT_EQ },
        {LTX_EQ, LTX_EQ, LTX_EQ, LTX_EQ, LTX_EQ, LTX_EQ, SAME }
    };
    
    public static String SRC_ATTR_VALUE_VAR = "ASSIGN_SRC_ATTR_VALUE_VAR";
    public static String DEST_ATTR_VAR = "ASSIGN_DEST_ATTR_VAR";
    
    /**
     * These are the delimited forms written into the template text; the marker lists hold the bare
     * names, which replacement wraps in the delimiters.
     */
    public static String SRC_ATTR_VALUE_VAR_MARKER = BEGIN_PLACEMARKER +
    	SRC_ATTR_VALUE_VAR + END_PLACEMARKER;

    public static String DEST_ATTR_VAR_MARKER = BEGIN_PLACEMARKER +
        DEST_ATTR_VAR + END_PLACEMARKER;

    public static String[] COMPLETE_MARKER_LIST = 
    { 
        SRC_ATTR_VALUE_VAR,			    
    	DEST_ATTR_VAR
    };
    
    public static String[] DEST_MARKER_LIST = 
    {
		DEST_ATTR_VAR
    };
    
    public static String[] SRC_MARKER_LIST = 
    {
		SRC_ATTR_VALUE_VAR
    };


	/**
	 * Constructor
     * @param assignComments may be null if no comments are to be specified.
	 * @param srcType the input type
	 * @param destType the output type
	 * @param catchBody the body of the catch for when an exception is thrown
     * @param basePrefix may be null if no base prefix is desired 
	 * @throws CodeException
	 */
	public Assignment( 
		Comments assignComments,
		int srcType,		
		int destType,
		Code catchBody,
        String basePrefix ) throws CodeException
	{
		this( assignComments, srcType, SRC_ATTR_VALUE_VAR_MARKER, SRC_MARKER_LIST,
		    destType, DEST_ATTR_VAR_MARKER, DEST_MARKER_LIST, catchBody, 
		    basePrefix );
	}


	/**
	 * Constructor.  Base prefix defaults to null.
	 * @param assignComments may be null if no comments are to be specified.
	 * @param srcType
	 * @param destType
	 * @param catchBody
	 * @throws CodeException
	 */
	public Assignment( 
		Comments assignComments,
		int srcType,		
		int destType,
		Code catchBody ) throws CodeException
	{
		this( assignComments, srcType, destType, catchBody, (String)null );
	}


	/**
	 * Constructor.  Assignment comments and base prefix default to null.
	 * @param srcType
	 * @param destType
	 * @param catchBody
	 * @throws CodeException
	 */
	public Assignment( 
		int srcType,		
		int destType,
		Code catchBody ) throws CodeException
	{
		this( (Comments)null, srcType, destType, catchBody, (String)null );
	}


	/**
	 * Constructor.
     * @param assignComments may be null if no comments are to be specified.
	 * @param srcType the input type
     * @param srcExp the string representing the input expression
     * @param srcExpVarList the place markers found within the input
     * expression.  This can be null if not to be specified.
	 * @param destType the output type
     * @param destExp the string representing the output expression
     * @param destExpVarList the place markers found within the output
     * expression.  This can be null if not to be specified.
	 * @param catchBody the body of the catch for when an exception is thrown
     * @param basePrefix may be null if no base prefix is desired
	 * @throws CodeException
	 */
	public Assignment( 
	    Comments assignComments,
	    int srcType,
        String srcExp,
        String[] srcExpVarList,
	    int destType,
        String destExp,
        String[] destExpVarList,
	    Code catchBody,
        String basePrefix )
        throws CodeException
	{
        // The base prefix is set first because getBasePrefix() below passes it to the inner block.
        setBasePrefix( basePrefix );

		// srcType indexes DECLARATION_STRING, so a value outside 0 to 6 throws
		// ArrayIndexOutOfBoundsException.
		Code declCode = new Code( 
				DECLARATION_STRING[srcType] + " " + SRC_LOCAL_VAR + " = " + 
				    srcExp + ";",
                    srcExpVarList
			);
			
		// An empty leaf still emits its prefix and a line separator, giving a blank line.
		Code declBlankLine = new Code( "" );
		
		Code conversionCode;
		Code totalConversionBlock;
			
		// Equal types need no conversion call, so there is no try-catch either.
		if( srcType == destType )
		{
			conversionCode = new Code( 
				destExp + SAME,
                destExpVarList );
			totalConversionBlock = conversionCode;
		}
		else
		{
			conversionCode = new Code(
					destExp + CONVERSION_STRING[destType][srcType],
					destExpVarList
				);

			// A conversion call is wrapped in try-catch; a null catchBody gives the "Do nothing."
			// comment inside the catch.
			TryBlock assignTryBlock = new TryBlock( conversionCode );

			CatchBlock assignCatchBlock = 
			    new CatchBlock(
                    CATCH_EXC_TYPE, CATCH_EXC_VAR, catchBody );
			
			CodeGenerator[] totalConversionArray = 
				{ assignTryBlock, assignCatchBlock };
			
			totalConversionBlock = new Code( totalConversionArray );
		}
		
		CodeGenerator[] conversionBlockArray = 
			{
				declCode,
				declBlankLine,
				totalConversionBlock
			};
		
		CodeBlock conversionBlock = 
		    new CodeBlock( 
                assignComments, 
                new Code( conversionBlockArray ),
                getBasePrefix() );
                		
		CodeGenerator[] assignArray = { conversionBlock };
			
		// The group collects its children's markers here, so the Assignment exposes the source and
		// destination markers.
		setCodeObjects( assignArray );
	}
	

	/**
	 * Constructor.  Assignment comments default to null.
	 * @param srcType the input type
     * @param srcExp the string representing the input expression
     * @param srcExpVarList the place markers found within the input
     * expression.  This can be null if not to be specified.
	 * @param destType the output type
     * @param destExp the string representing the output expression
     * @param destExpVarList the place markers found within the output
     * expression.  This can be null if not to be specified.
	 * @param catchBody the body of the catch for when an exception is thrown
     * @param basePrefix may be null if no base prefix is desired
	 * @throws CodeException
	 */
	public Assignment( 
	    int srcType,
        String srcExp,
        String[] srcExpVarList,
	    int destType,
        String destExp,
        String[] destExpVarList,
	    Code catchBody,
        String basePrefix )
        throws CodeException
	{
	    this( 
	        (Comments)null, 
	        srcType, 
	        srcExp, 
	        srcExpVarList,
	        destType,
	        destExp,
	        destExpVarList,
	        catchBody,
	        basePrefix );
	}


	/**
	 * Constructor.  Assignment comments and base prefix default to null.
	 * @param srcType the input type
     * @param srcExp the string representing the input expression
     * @param srcExpVarList the place markers found within the input
     * expression.  This can be null if not to be specified.
	 * @param destType the output type
     * @param destExp the string representing the output expression
     * @param destExpVarList the place markers found within the output
     * expression.  This can be null if not to be specified.
	 * @param catchBody the body of the catch for when an exception is thrown
	 * @throws CodeException
	 */
	public Assignment( 
	    int srcType,
        String srcExp,
        String[] srcExpVarList,
	    int destType,
        String destExp,
        String[] destExpVarList,
	    Code catchBody )
        throws CodeException
	{
	    this( 
	        (Comments)null, 
	        srcType, 
	        srcExp, 
	        srcExpVarList,
	        destType,
	        destExp,
	        destExpVarList,
	        catchBody,
	        (String)null );
	}


	/**
	 * Constructor.  Assignment comments, place markers, catch body and base
     * prefix default to null.
	 * @param srcType the input type
     * @param srcExp the string representing the input expression
	 * @param destType the output type
     * @param destExp the string representing the output expression
	 * @throws CodeException
	 */
	public Assignment( 
	    int srcType,
        String srcExp,
	    int destType,
        String destExp )
        throws CodeException
	{
	    this( 
	        (Comments)null, 
	        srcType, 
	        srcExp, 
	        (String[])null,
	        destType,
	        destExp,
	        (String[])null,
	        (Code)null,
	        (String)null );
	}

}
