package Model.codeTemplate.java.generic;

import Model.codeTemplate.Code;
import Model.codeTemplate.CodeException;
import Model.codeTemplate.CodeGenerator;

/**
 * Generate the standard Java code block:
 * <pre>
 * {
 *      statement1;
 *      statement2;
 *      statement3;
 * }
 * </pre>
 */
public class CodeBlock extends Code
{
    public static final String COPYRIGHT = 
        "(C) Copyright Sample Software Ltd. 1997, 2003.";


    /**
     * Constructor.
     * @param comments may be null if comments are not to be specified
     * @param body the object or sub-objects that comprise the body of the block
     * 	Set to null if no body is to be created.
     * @param basePrefix may be null if no base prefix is desired 
     * @throws CodeException
     */
    public CodeBlock( 
        Comments comments,
        CodeGenerator body,
        String basePrefix ) 
        throws CodeException
    {
        // The prefix is set first so that the children below are given this object's prefix.
        setBasePrefix( basePrefix );
    
        if (body != null)
            body.addBasePrefix( INDENT + getBasePrefix() );
            
        if (comments != null)
            comments.addBasePrefix( getBasePrefix() );
        
        // Null comments or body entries are allowed, since grouping and generation skip null
        // children.
        CodeGenerator[] blockObjects = new CodeGenerator[] 
            { 
                comments,
                new Code( "{", getBasePrefix() ), body,
                new Code( "}", getBasePrefix() )
            };
            
        setCodeObjects( blockObjects );
    }
    
    
    /**
     * Constructor.  Comments and basePrefix default to null
     * @param body the object or sub-objects that comprise the body of the block
     * 	Set to null if no body is to be created.
     * @throws CodeException
     */
    public CodeBlock( 
        CodeGenerator body ) 
        throws CodeException
    {
        this( (Comments)null, body, (String)null );
    }
    
    
    /**
     * Constructor.  Base prefix defaults to null
     * @param comments may be null if comments are not to be specified
     * @param body the object or sub-objects that comprise the body of the block
     * 	Set to null if no body is to be created.
     * @throws CodeException
     */
    public CodeBlock( 
        Comments comments,
        CodeGenerator body ) 
        throws CodeException
    {
        this( comments, body, (String)null );
    }
    
    
    /**
     * Constructor.  Comments defaults to null
     * @param body the object or sub-objects that comprise the body of the block
     * 	Set to null if no body is to be created.
     * @param basePrefix may be null if no base prefix is desired 
     * @throws CodeException
     */
    public CodeBlock( 
        CodeGenerator body,
        String basePrefix ) 
        throws CodeException
    {
        this( (Comments)null, body, basePrefix );
    }
}
