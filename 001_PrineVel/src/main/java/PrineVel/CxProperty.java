package PrineVel;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

/**
 *
 *  A named property holding one or more values; a value is either a String or
 *  a child CxProperty.
 *  
 */

public class CxProperty
{
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";
    
	/**  name of the property  */
	private String m_name;
	/**  method of property update  */
	private String m_updateMethod;
	/**  tells where the property's value came from  */
	private String m_valueFromWhere;
	
	/**  DOM element of the property data  */
	private Element m_element;
	/**
	 *   array of the values of the property; entries are Strings or child properties
	 **/
	private Object [] m_values;
	
	/** location code of the property */
	private int m_location;
	/** flag showing if the property value is encrypted or not */
	private boolean m_isEncrypted;
	
	private final static String PROPERTY_NAME_SEPARATOR = "/";
	
	/**
	 *  normal constructor methods
	 * 
	 */
    public CxProperty()
	{
		// Leaves every field unset, including m_values.
		super();
	}
    public CxProperty(String name, Element element )
	{
		this.m_name = name;
		this.m_element = element;
		this.m_valueFromWhere = "UNKNOWN";
		this.m_values = null;
		this.m_isEncrypted = false;
        this.m_updateMethod = "system restart";
        // Defaults for a property read from an element: no values yet, not encrypted, source
        // unknown.
        this.m_location = 6;
	}
	public CxProperty(String name, String value )
	{
		this( name, (Element)null );
		this.m_values = new Object[1];
		this.m_values[0] = value;
	}
	
	/**
	 * The caller's array is kept as it is, not copied; the update method and source stay null, and
	 * the location stays 0.
	 */
	public CxProperty(String name, Object [] values)
	{
		this.m_name = name;
		this.m_values = values;
	}
	
	/**
	 * Requires m_values to be non-null.
	 */
	public boolean hasChildren()
	{
	    boolean r =  false;
	    // true as soon as one value is a child property
	    if (m_values.length > 0)
	    {
	        for (int i = 0; i < m_values.length; i++)
	        {
	            if (m_values[i] instanceof CxProperty)
	            {
	                r = true;
	                break;
	            }
	        }
	    }
	    return r;
	}
	
	public String getName() { return m_name; }    // getter for Name
	
	/**
	 *  return the value of the property
	 * @return (Object [])
	 */
	public Object [] getValues() { return m_values; }
	/**
	 * set the values for the property; String values that contain only
	 * whitespace are replaced by the empty string.
	 * 
	 * @param values
	 */
	public void setValues(Object [] values)
	{
	    for (int i = 0; i < values.length; i++)
        {
            // Whitespace-only strings are replaced in the caller's array itself, which is then
            // kept as it is, not copied.
            if ( (values [i] instanceof String) && ((String)(values [i])).trim().equalsIgnoreCase(""))
            {
                values [i] = "";
            }
        }
		this.m_values = values;
	}
	
	/** 
	 *  getter for the first value
	 * @return String, the first value if it is a String, otherwise the empty string
	 */
	public String getFirstValue()
	{
		// A child property in the first slot also gives the empty string, the same as having no
		// values.
		String r = "";
		if (m_values != null && m_values.length != 0)
		{
			if (m_values[0] instanceof String)
			{
				r = (String)m_values[0];
			}
		}
		else
		{
			r = "";
		}
		return r;
	}

	// returns this property when it holds more than one value, otherwise null
	public CxProperty getValue()
    {
        CxProperty r = null;
        if (m_values != null && m_values.length != 0)
        {
            if ( m_values.length > 1)
            {
                r = this;
            }
        }
        else
        {
            r = null;
        }
        return r;
    }

    /** 
     *  getter for the array of string values that are under this property node
     * @return String [] or Null
     */
    public String [] getStringValues()
    {
        Object [] r = null;
        
        if (m_values != null && m_values.length != 0)
        {
            ArrayList l = new ArrayList();
            for (int i = 0; i < m_values.length; i++)
            {
                if (m_values [i] instanceof String)
                {
                    l.add( m_values[i] );
                }
            }
            if (l.size() == 0)
            {
                r = null;
            }
            else
            {
                // The String[0] argument makes toArray return a String[], so the cast on return
                // succeeds.
                r = l.toArray( new String[0] );
            }
        }
        else
        {
           r = null;
        }
        return (String[]) r;
    }

    /** 
     *  getter for the array of child properties that are under this property node
     * @return CxProperty [] or Null
     */
    public CxProperty [] getAllChildProps()
    {
        Object [] r = null;
        
        if (m_values != null && m_values.length != 0)
        {
            ArrayList l = new ArrayList();
            for (int i = 0; i < m_values.length; i++)
            {
                if (m_values [i] instanceof CxProperty)
                {
                    l.add( m_values[i] );
                }
            }
            if (l.size() == 0)
            {
                r = null;
            }
            else
            {
                r = l.toArray( new CxProperty[0] );
            }
        }
        else
        {
           r = null;
        }
        return (CxProperty[]) r;
    }
    
    /**
     * A path such as "a/b" finds the child named a, then its child named b, and the first match at
     * each level wins. Empty segments are skipped, so "a//b" is the same path. A property with no
     * values gives null even for an empty path.
     */
    public CxProperty getChildProp( String subPath )
    {
        CxProperty r = null;
        
        if (m_values != null && m_values.length != 0)
        {
            r = getChildProp( new StringTokenizer( subPath, this.PROPERTY_NAME_SEPARATOR) );
        }
        
        return r;
    }
    
    // recursive sub method for getChildProp( String subPath )
    private CxProperty getChildProp( StringTokenizer tk )
    {
        CxProperty r = null;
        // Once every segment has been matched, the node reached is the result.
        if (tk.hasMoreTokens() == false)
        {
            r = this;
        }
        else
        {
            String childNodeName = tk.nextToken();
            for (int i = 0; i < m_values.length; i++)
            {
                if (m_values[i] instanceof CxProperty && childNodeName.equals( ((CxProperty)(m_values[i])).getName() ))
                {
                    r = ((CxProperty)(m_values[i])).getChildProp( tk ); 
                    break;
                }
            }
        }
        
        return r;
    }
    
	/**
	 *  tells if the property is encrypted or not
	 * @return boolean
	 */
	public boolean getEncryptionFlag() { return m_isEncrypted; }
	/**
	 *   set the encryption flag of the property
	 * @param bSetting
	 */
	public void setEncryptionFlag( boolean bSetting ) { this.m_isEncrypted = bSetting; }
    
    public String getUpdateMethod()       { return m_updateMethod;  }
    // getter for m_location
    public int getLocation()              { return m_location;  }
    // setter for m_location
    public void setLocation( int latestLocation )  { this.m_location = latestLocation; }
    public void setUpdateMethod( String updateMethod )     { this.m_updateMethod = updateMethod; }
    
    public String getValueFromWhere()               { return m_valueFromWhere; }
    public void setValueFromWhere( String location) { this.m_valueFromWhere = location; }
} // end CxProperty class
