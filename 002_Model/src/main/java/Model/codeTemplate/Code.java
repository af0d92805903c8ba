package Model.codeTemplate;

import Model.ModelContext;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Code object has either one string of code, or an ordered group
 * of Code objects.  If it does not have a string of code, it will have
 * an ordered group of objects, which will in turn comprise either a 
 * string of code, or further groups of code objects.  Code that may
 * be repeated can be implemented with "place markers" in the string of
 * code, and a corresponding list of keywords pointing to the modifiable
 * portions of the code.
 */
public class Code implements CodeGenerator
{
    public static final String COPYRIGHT = 
        "(C) Copyright Sample Software Ltd. 1997, 2003.";
        
    public static String INDENT = "\t";
    public static String NEWLINE = System.getProperty("line.separator");
    public static String BEGIN_PLACEMARKER = "<";
    public static String END_PLACEMARKER = ">";
    public static String DEFAULT_CODE_PREFIX = "";
    public static int DEFAULT_BUFFER_SIZE = 512;
            
    private String codeString;
    private CodeGenerator[] codeObjects;
    private String[] placeMarkers;
    private String basePrefix;


    /**
     * Constructor.
     * @throws CodeException
     */
    public Code() throws CodeException
    {
    }


    /**
     * Constructor.  
     * @param codeString the string of code
     * @param placeMarkers may be null if no markers are to be specified
     * @param basePrefix may be null if no base prefix is desired
     * @throws CodeException
     */
    public Code( String codeString, String[] placeMarkers, String basePrefix )
        throws CodeException
    {
        // The code string is set first so that a non-null value clears any code objects before the
        // markers are validated and stored.
        setCodeString( codeString );
        setPlaceMarkers( placeMarkers );
        setBasePrefix( basePrefix );
    }


    /**
     * Constructor.  Place markers default to null.
     * @param codeString
     * @param basePrefix may be null if no base prefix is desired
     * @throws CodeException
     */
    public Code( String codeString, String basePrefix ) throws CodeException
    {
        // The cast picks the array overload; a bare null would be ambiguous between the String and
        // String[] constructors.
        this( codeString, (String[])null, basePrefix );
    }


    /**
     * Constructor.  Base prefix defaults to null.
     * @param codeString
     * @param placeMarkers may be null if no markers are to be specified
     * @throws CodeException
     */
    public Code( String codeString, String[] placeMarkers )
        throws CodeException
    {
        this( codeString, placeMarkers, (String)null );
    }


    /**
     * Constructor.  Place markers and base prefix default to null.
     * @param codeString
     * @throws CodeException
     */
    public Code( String codeString ) throws CodeException
    {
        this( codeString, (String[])null, (String)null );
    }


    /**
     * Constructor.
     * @param codeObjects may be null if code objects are not to be specified.
     * @param basePrefix may be null if no base prefix is desired
     * @throws CodeException
     */
    public Code( CodeGenerator[] codeObjects, String basePrefix ) 
        throws CodeException
    {
        // Code objects are set before the prefix so that addBasePrefix can also push the prefix
        // down into each child.
        setCodeObjects( codeObjects );
        // Unlike the leaf constructors, this appends to the base prefix, so a null base prefix
        // stays null here and each child's prefix grows by the given value.
        addBasePrefix( basePrefix );
    }
    
    
    /**
     * Constructor.  Base prefix defaults to null.
     * @param codeObjects may be null if code objects are not to be specified.
     * @throws CodeException
     */
    public Code( CodeGenerator[] codeObjects ) throws CodeException
    {
        this( codeObjects, (String)null );
    }
    
    
    /**
     * Returns a string that repesents the specified object and all sub-objects.
     * @return String
     */
    public String generateCode() throws CodeException
    {
        return generateCode( (Hashtable)null, DEFAULT_CODE_PREFIX );
    }
        
    
    /**
     * Returns a string that repesents the specified object and all sub-objects.
     * @param markerValues may be null if no place markers exist
     * @return String the generated code
     */
    public String generateCode( Hashtable markerValues ) throws CodeException
    {
        return generateCode( markerValues, DEFAULT_CODE_PREFIX );
    }
        
    
    /**
     * Returns a string that repesents the specified object and all sub-objects.
     * @param prefix information to insert before the beginning of the actual
     * 	code string.
     * @return String the generated code
     */
    public String generateCode( String prefix ) throws CodeException
    {
        return generateCode( (Hashtable)null, prefix );
    }
        
    
    /**
     * Returns a string that repesents the specified object and all sub-objects.
     * @param prefix information to insert before the beginning of the actual
     * 	code string.
     * @param markerValues may be null if no place markers exist
     * @return String the generated code
     */
    public String generateCode( Hashtable markerValues, String prefix ) 
        throws CodeException
    {
        String result;

        // A non-null code string marks a leaf; otherwise the object is a group, even when its code
        // objects are null.
        if (codeString != null)
        {
            result = generateLeafCode( markerValues, prefix );
        }
        else
        {
            result = generateTreeCode( markerValues, prefix );
        }
        
        return result;        
    }
        
    
    /**
     * Set the code string.  If the value is not null, codeObjects is 
     * set to null.
     */
    public void setCodeString( String codeString ) throws CodeException
    {
        // A non-null string replaces any group, so a Code is never both a leaf and a group after
        // this call.
        this.codeString = codeString;
        
        if (codeString != null)
            setCodeObjects( (CodeGenerator[])null );
    }
        
    
    /**
     * Returns the value of codeString.
     */
    public String getCodeString()
    {
        return codeString;
    }
    
    
    /**
     * Set the code objects.  If not null, construct a list of unique place 
     * markers and set the code string to null.
     */
    public void setCodeObjects( CodeGenerator[] codeObjects ) 
        throws CodeException 
    {
		// The marker list below is built from the children as they are now, so later changes to a
		// child's markers are not reflected here.
		this.codeObjects = codeObjects;
		
		if (codeObjects != null) 
		{
			Hashtable seenList = new Hashtable();
			Vector markerList = new Vector();
			int length = codeObjects.length;
			
			for (int i = 0; i < length; i++) 
			{
				CodeGenerator element = codeObjects[i];
				
				if (element != null) 
				{
					String[] codeObjectMarkers = element.getPlaceMarkers();
					
					if (codeObjectMarkers != null) 
					{
						int numMarkers = codeObjectMarkers.length;
						
						for (int j = 0; j < numMarkers; j++) 
						{
      						// Hashtable.put returns null only for a key not seen before, so each
      						// marker is added once, in first-seen order; for children with markers
      						// {a,b} and {b,c} the list is {a,b,c}.
      						if (seenList.put(
      						    codeObjectMarkers[j], 
      						    codeObjectMarkers[j]) == null) 
      						{
      							markerList.addElement( codeObjectMarkers[j] );
      						}
						}	
					}
				}
			}
			
			// Construct the list of place markers.
			String[] uniqueMarkerList = new String[markerList.size()];
			markerList.copyInto( uniqueMarkerList );			
			// This replaces any markers set earlier on this object with the union gathered from
			// the children.
			setPlaceMarkers( uniqueMarkerList );
			
			// Null the code string
			setCodeString( (String)null );
		}
    }
    
    
    /**
     * Return the object array.
     */
    public CodeGenerator[] getCodeObjects()
    {
        return codeObjects;
    }
    
        
    /**
     * Set the place markers.
     */
    public void setPlaceMarkers( String[] placeMarkers ) 
        throws CodeException
    {
        validatePlaceMarkers( placeMarkers );
        this.placeMarkers = placeMarkers;
    }
    
    
    /**
     * Return the place markers.
     */
    public String[] getPlaceMarkers()
    {
        return placeMarkers;
    }
    
    
    /**
     * Update the place markers for this code object and any sub-objects.
     * @param markerValues maps place markers to their new values.
     *  If null, nothing is updated.
     */
    public void updatePlaceMarkers( Hashtable markerValues ) 
    	throws CodeException
    {
        if (codeString != null)
        {
            updateLeafCode( markerValues );
        }
        else
        {   
            updateTreeCode( markerValues );
        }
    }


	/**
	 * Append the specified string to each place marker.
	 */
	public void appendToPlaceMarkers( String appendedString ) 
		throws CodeException
	{
		Hashtable hashTable = new Hashtable();
		// Throws NullPointerException when no place markers were set.
		int length = placeMarkers.length;
		
		// Build the string to be passed to updatePlaceMarkers
		for (int i=0; i < length; i++)
		{
			// For marker "x" and appended string "1", the table maps "x" to "x1", so "<x>" becomes
			// "<x1>" in the code and the marker list.
			hashTable.put( placeMarkers[i],
				placeMarkers[i] + appendedString );
		}
		
		updatePlaceMarkers( hashTable );
	}


	/**
	 * Prepend the specified string to each place marker.
	 */
	public void prependToPlaceMarkers( String prependedString ) 
		throws CodeException
	{
		Hashtable hashTable = new Hashtable();
		int length = placeMarkers.length;
		
		// Build the string to be passed to updatePlaceMarkers
		for (int i=0; i < length; i++)
		{
			hashTable.put( placeMarkers[i],
				prependedString + placeMarkers[i] );
		}
		
		updatePlaceMarkers( hashTable );
	}


    /**
     * Does the place marker list contain the specified place marker?
     * @param placeMarker the marker to look for.
     */
	public boolean hasPlaceMarker( String placeMarker )
	{
		if (placeMarkers != null)
		{
		    int length = placeMarkers.length;
		    
			for (int i = 0; i < length; i++)
			{
				// A null argument never matches, since equals on a non-null marker returns false.
				if (placeMarkers[i].equals( placeMarker ))
				{
				    return true;
				}
			}
		}
				
		return false;
	}


    /**
     * Set the base prefix.  If null, sets a blank string
     * @param basePrefix
     */
    public void setBasePrefix( String basePrefix )
    {
        // A null base prefix is stored as "", so generateLeafCode adds nothing for it.
        if (basePrefix == null)
        {
            this.basePrefix = "";
        }
        else
        {
            this.basePrefix = basePrefix;
        }
    }
    
    
    /**
     * Append to the base prefix of this object and all sub-objects.
     * If null, nothing is appended.
     * @param basePrefix
     */
    public void addBasePrefix( String basePrefix )
    {
        if (basePrefix != null)
        {
            // The prefix is null only while no setter has run, as with the no-argument
            // constructor.
            if (this.basePrefix != null)
            {
                this.basePrefix += basePrefix;
            }
            else
            {
                this.basePrefix = basePrefix;
            }
        }
        
        if (codeObjects != null)
        {
            int length = codeObjects.length;
            
            for (int i = 0; i < length; i++)
            {
                CodeGenerator codeObject = codeObjects[i];
                
                if (codeObject != null)
                {
                    // Each child gets only the newly added part, not this object's whole prefix,
                    // so nested prefixes add up once per level.
                    codeObject.addBasePrefix( basePrefix );
                }            
            }
        }
    }
    
    
    /**
     * Returns the base prefix.
     */
    public String getBasePrefix()
    {
        return basePrefix;
    }

        
    /**
     * Returns a string that repesents the specified object and all sub-objects.
     * @param markerValues may be null if no place markers exist
     * @param prefix information to insert before the beginning of the actual
     *  code string.
     * @return String the generated code
     */
    private String generateTreeCode( Hashtable markerValues, String prefix ) 
        throws CodeException
    {
        // This is only the starting capacity; StringBuffer grows as needed.
        StringBuffer stringBuffer = new StringBuffer( DEFAULT_BUFFER_SIZE );
        
        if (codeObjects != null)
        {
            int length = codeObjects.length;
            
            for (int i = 0; i < length; i++)
            {
                CodeGenerator codeObject = codeObjects[i];
                
                if (codeObject != null)
                {
                    // Every child gets the same marker values and prefix, and null children are
                    // skipped.
                    stringBuffer.append( 
                    	codeObject.generateCode( markerValues, prefix ));
                }            
            }
        }
            
        return stringBuffer.toString(); 
    }
        
        
    /**
     * Returns a string that repesents the specified object which is itself 
     * a code string.
     * @param markerValues may be null if no place markers exist
     * @param prefix information to insert before the beginning of the actual
     *	code string.
     * @return String the generated code
     */
    private String generateLeafCode( Hashtable markerValues, String prefix )
        throws CodeException
    {
        // This throws unless every marker of this leaf has a value, so markerValues is non-null by
        // the time the loop reads it.
        validatePlaceMarkerValues( markerValues );
        
        String outputString = getCodeString();
           
        if (placeMarkers != null)
        {
            int length = placeMarkers.length;
            
            for (int i = 0; i < length; i++)
            {
                String markerString = placeMarkers[i];
                String keywordValue = (String)markerValues.get( markerString );
                
                // Every "<marker>" in the string is replaced, including later uses of the same
                // marker.
                outputString = 
                	replacePlaceMarker(
                		outputString,
                		markerString,
                		keywordValue );
            }
        }
        
        if (prefix == null)
        {
            prefix = DEFAULT_CODE_PREFIX;
        }
        
        // The caller's prefix comes first and this object's base prefix after it; with prefix "\t"
        // and base prefix "\t" the line starts with two tabs.
        if (basePrefix != null)
        {
            prefix += basePrefix;
        }

        // Every leaf ends with the platform line separator, so each leaf is one output line.
        return prefix + outputString + NEWLINE;
    }
        
    
    /**
     * Updates the place marker values in a code object and all sub-objects.
     * @param markerValues may be null.  If null, nothing is updated.
     */
    private void updateTreeCode( Hashtable markerValues ) throws CodeException
    {        
        // With null values nothing happens, and this object's own marker list is left unchanged
        // too.
        if (codeObjects != null && markerValues != null)
        {
            int length = codeObjects.length;
        
            for (int i = 0; i < length; i++)
            {
                CodeGenerator codeObject = codeObjects[i];
            
                if (codeObject != null)
                {
                    codeObject.updatePlaceMarkers( markerValues );
                }
            }
                
            // The children are renamed first; then this object's aggregate list is renamed with
            // the same table so it keeps matching them.
            updateMarkerList( markerValues );
        }
    }
        
        
    /**
     * Updates the place marker values in a code string
     * @param markerValues may be null
     */
    private void updateLeafCode( Hashtable markerValues ) throws CodeException
    {
        // Calls the Hashtable overload, which checks the values in the table, the new marker
        // names, and not the current markers.
        validatePlaceMarkers( markerValues );
            
        String outputString = getCodeString();
        
        if (placeMarkers != null && markerValues != null)
        {        
            int length = placeMarkers.length;
            
            for (int i = 0; i < length; i++)
            {
                String markerString = placeMarkers[i];
                String keywordValue = (String)markerValues.get( markerString );
                
                // Markers with no entry in the table keep their current name.
                if (keywordValue != null)
                {
                    outputString = 
                        replacePlaceMarker( outputString, markerString,
                        keywordValue );
                }
            }
                    
            // Storing a non-null string also nulls the code objects, which a leaf does not have
            // anyway.
            setCodeString( outputString );
            // The marker names change only after the text has been rewritten, because the
            // replacement searches for the old "<name>".
            updateMarkerList( markerValues );
        }
    }
        
        
    /**
     * Updates the place marker list
     * @param markerValues a hash table returned from another marker object.
     *	If null, do nothing.
     */
    private void updateMarkerList( Hashtable markerValues )
    {
        if (placeMarkers != null && markerValues != null)
        {
            int length = placeMarkers.length;
        
            for (int i = 0; i < length; i++)
            {
                String markerString = placeMarkers[i];
                String keywordValue = (String)markerValues.get( markerString );
                
                if (keywordValue != null)
                {
                    // The array is changed in place, so any other holder of this same array sees
                    // the new names.
                    placeMarkers[i] = keywordValue; 
                }
            }
        }
    }
        
        
    /**
     * Replaces place markers in code strings.
     * @param charString the code string
     * @param keywordString the name of the place marker
     * @param keywordValue the string to be inserted
     */
    private String replacePlaceMarker( 
        String charString,
        String keywordString,
        String keywordValue )
    {
        String searchString = 
            BEGIN_PLACEMARKER + keywordString + END_PLACEMARKER;
            
        String outputString;
            
        // Every match is replaced, searching on after each inserted value.
        int position = charString.indexOf( searchString );
            
        if (position == -1)
        {
            outputString = charString;
        }
        else
        {
            // The two substrings keep all text before and after the marker; with "a <x> b", marker
            // "x" and value "y", the result is "a y b".
            outputString = charString;
            while (position != -1)
            {
                outputString = outputString.substring( 0, position ) +
                    keywordValue +
                    outputString.substring( 
                        position + searchString.length(), 
                        outputString.length() );
                position = outputString.indexOf( searchString,
                    position + keywordValue.length() );
            }
        }
        
        return outputString;
    }
        
    
    /**
     * Validate that the place markers in a list are valid markers.
     * @param markerList may be null.  If null, do nothing.
     */
    private void validatePlaceMarkers( String[] markerList )
        throws CodeException
    {
        int i;

        if (markerList != null)
        {
            int count = markerList.length;
            
            for (i = 0; i < count; i++)
            {
                String placeMarker = markerList[i];
                
                // Null and empty names are refused, because an empty name would match the bare
                // "<>" in a code string.
                if ((placeMarker == null) || (placeMarker.length() == 0))
                {
                    throw new CodeException( ModelContext.msgs.generateMsg( 
                        26401, 8 ));
                }
            }
        }
    }
                
    
    /**
     * Validate that each value in the markerValues Hashtable is a non-empty
     * String.
     * @param markerValues may be null
     */        
    private void validatePlaceMarkers( Hashtable markerValues ) 
        throws CodeException
    {
        if (markerValues != null)
        {
            int i = 0;
            // Only the values are collected, because the keys are the old marker names and the
            // values are the new ones.
            String[] markerStringList = new String[ markerValues.size() ];

            for (Enumeration e = markerValues.elements(); e.hasMoreElements();)
            {
                markerStringList[i] = (String)e.nextElement();
                i++;
            }

            validatePlaceMarkers( markerStringList );        
        }
    }
             
    
   /**
    * validate the place marker values of a list.
    * @param markerValues may be null only if the length of placeMarkers is
    *	zero.
    */
    private void validatePlaceMarkerValues( Hashtable markerValues ) 
        throws CodeException
    {            
        // The check fails only when there are markers to fill but no values were given; no markers
        // with any table, including null, passes.
        if (!((markerValues == null || markerValues.size() == 0) &&
        	(placeMarkers != null && placeMarkers.length != 0)))
        { 		   		
            if (placeMarkers != null)
            {
                int length = placeMarkers.length;
                                    
                for (int i = 0; i < length; i++)
                {
                    String markerValue = 
                        (String)markerValues.get( placeMarkers[i] );
                                        
                    // A null value, or a marker absent from the table, throws; a non-String value
                    // fails at the cast before this test.
                    if ((markerValue == null) || !(markerValue instanceof String))
                    {
                        throw new CodeException( 
                        	ModelContext.msgs.generateMsg( 26402, 8 ));
                    }
                }
            }
        }
        else
        { 
            throw new CodeException( 
                ModelContext.msgs.generateMsg( 26403, 8 ));
        }
    }
}
