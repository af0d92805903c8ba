package Model.codeTemplate.java.generic;

import Model.codeTemplate.Code;
import Model.codeTemplate.CodeException;
import Model.codeTemplate.CodeGenerator;

/**
 * Generate comments in code.
 */
public class Comments extends Code
{
    public static final String COPYRIGHT = 
        "(C) Copyright Sample Software Ltd. 1997, 2003.";

    /**
     * Constructor.
     * @param comments comments to be printed.  Not null.
     * @throws CodeException
     */
    public Comments( String[] comments ) throws CodeException
    {
        this( comments, (String)null );
    }
    
    
    /**
     * Constructor.
     * @param comments comments to be printed.  Not null.
     * @param basePrefix may be null if no base prefix is desired 
     * @throws CodeException
     */
    public Comments( String[] comments, String basePrefix ) throws CodeException
    {
        // A null comments array throws NullPointerException here.
        int length = comments.length;
        
        setBasePrefix( basePrefix );
        
        // Two extra slots hold the bare "//" lines that open and close the comment block; two
        // comments give four lines.
        CodeGenerator[] commentObjects = new CodeGenerator[ length + 2 ];
        // The raw basePrefix argument is passed, so null leaves these lines without a prefix.
        commentObjects[0] = new Code( "//", basePrefix );
    
        for (int i = 1; i <= length; i++)
        {
            commentObjects[i] = 
                new Code( "// " + comments[i-1], basePrefix );
        }
        
        commentObjects[length+1] = new Code( "//", basePrefix );
    
        setCodeObjects( commentObjects );
    }
}
