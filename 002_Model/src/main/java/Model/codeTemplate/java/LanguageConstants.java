/*
 * Holds Java keyword and comment-start strings for generated code. The fields are not final, so
 * reassigning one changes it for all code that reads it.
 */
package Model.codeTemplate.java;

/**
 * Constants to be used in code generation.
 */
public class LanguageConstants
{
    public static final String COPYRIGHT =
        "(C) Copyright Sample Software Ltd. 1997, 2003.";
    
	public static String COMMENT_HEADER = "//";
	public static String TRY = "try";
	public static String CATCH = "catch";
	public static String IF = "if";
	public static String THROW = "throw";
}
