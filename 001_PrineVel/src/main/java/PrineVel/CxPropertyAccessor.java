/*
 * Wraps one CxProperty and forwards reads and writes of its values, encryption flag, update
 * method, location and value source to it. Yes-or-no questions are answered by passing the
 * property's update method, name or location to static ConnectorConstants helpers. The only state
 * is the wrapped reference, so a change made here is seen by every holder of the same CxProperty.
 */
package PrineVel;

import PrineVel.Connectors.ConnectorConstants;

/**
 * 
 *   CxPropertyAccessor is a wrapper class of CxProperty for accessing the encrption flag
 * and update method of property.
 *
 */

public class CxPropertyAccessor
{
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";
    
    private CxProperty m_property;
    
    public CxPropertyAccessor( CxProperty property )
    {
        super();
        this.m_property = property;
    }
    
    
    public CxProperty getCxProperty()
    {
        return m_property;
    }
    
    public void setValues( Object [] values )
    {
        // CxProperty.setValues blanks whitespace-only Strings inside the caller's array and then
        // keeps that same array.
        m_property.setValues( values );
    }
    
    public boolean getEncryptionFlag() { return m_property.getEncryptionFlag(); }
    public void setEncryptionFlag( boolean bSetting ) { m_property.setEncryptionFlag( bSetting ); } 
    
    public void setUpdateMethod( String method )  { m_property.setUpdateMethod( method ); }
    public String getUpdateMethod()               { return m_property.getUpdateMethod(); }
    /**
     * These three answers depend on the update method string, which the (name, Element)
     * constructor sets to "system restart" and the (name, Object[]) constructor leaves null.
     */
    public boolean isUpdateableAtRuntime()        { return ConnectorConstants.isUpdateableAtRuntime( m_property.getUpdateMethod() ); }
    public boolean isComponentRestartable()       { return ConnectorConstants.isComponentRestartable( m_property.getUpdateMethod() ); }
    public boolean isSystemRestartable()          { return ConnectorConstants.isSystemRestartable( m_property.getUpdateMethod() ); }
        
    public boolean isStandardProperty()            { return ConnectorConstants.isStandardProperty( m_property.getName() ); }

    public int getLocation()                       { return m_property.getLocation(); }
    public void setLocation( boolean isAppEnd , boolean isBootstrap, boolean isJifProp )
    {
        // Replaces the stored code, such as the 6 the (name, Element) constructor gives, with one
        // derived from the three flags.
        m_property.setLocation( ConnectorConstants.coculateLocation( isAppEnd, isBootstrap, isJifProp ) ); 
    }
    public boolean isControllerEndProp()           { return ConnectorConstants.isControllerEndProp( m_property.getLocation() ); }
    public boolean isAppEndProp()                  { return ConnectorConstants.isAppEndProp( m_property.getLocation() ); }
    public boolean isLocalConfig()                 { return ConnectorConstants.isLocalConfigProp( m_property.getLocation() ); }
    
    public String getValueFromWhere()               { return m_property.getValueFromWhere(); }
    public void setValueFromWhere( String location) { m_property.setValueFromWhere( location ); }
}
