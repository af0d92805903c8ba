package Model.codeTemplate;

import java.util.Hashtable;

/**
 * Implemented by Code leaves and groups, so a group can nest any mix of the two and is walked
 * recursively.
 */
public interface CodeGenerator
{
    public static final String COPYRIGHT = 
        "(C) Copyright Sample Software Ltd. 1997, 2003.";
    
    
    /**
     * Translates a code template into generated code.
     * @return String
     */
    public String generateCode() throws CodeException;
    
    
    /**
     * Translates a code template into generated code.
     * @param markerValues the values to be substituted for the place markers
     * @return String
     */
    public String generateCode( Hashtable markerValues ) throws CodeException;
    
    
    /**
     * Translates a code template into generated code.
     * @param prefix some characters inserted before the actual code string.  Used
     * to support the generation of correctly indented code.
     * @return String
     */
    public String generateCode( String prefix ) throws CodeException;
    
    
    /**
     * Translates a code template into generated code.
     * @param markerValues the values to be substituted for the place markers
     * @param prefix some characters inserted before the actual code string.  Used
     * to support the generation of correctly indented code.
     * @return String
     */
    public String generateCode( 
        Hashtable markerValues,
        String prefix 
    ) throws CodeException;


    /**
     * Returns an array of strings that repesent place markers in the code string 
     * of the specified object, and all of its sub-objects.
     * @return String[]
     */
    public String[] getPlaceMarkers();
    
    
    /** 
     * Does the place marker list contain the specified place marker?
     * @param placeMarker the marker to look for.
     */
    public boolean hasPlaceMarker( String placeMarker );


    /** 
     * Replace the value of the contents of the place markers between 
     * begin_placemarker and end_placemarker delimiters for each string 
     * of code in a specified object as well as all sub-objects.
     * @param keywordValues returned from another marker object.
     */
    public void updatePlaceMarkers( Hashtable keywordValues )
        throws CodeException;
        
    
    /**
     * Append the specified string to each place marker contained in a 
     * specified object, and all of its sub-objects.  
     */
    public void appendToPlaceMarkers( String stringToBeAppended )
        throws CodeException;
        
    
    /**
     * Prepend the specified string to each place marker contained in a 
     * specified object, and all of its sub-objects.
     */
    public void prependToPlaceMarkers( String stringToBePrepended )
        throws CodeException;
        
    
    /** 
     * Appends the string argument to the base prefix, which is 
     * inserted into the generated code.
     * @param prefix if null, nothing is appended.
     */
    public void addBasePrefix( String prefix );
}
