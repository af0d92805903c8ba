package com.ibm.wbis.flowmonitor.components;

/**
 * A ComponentKey uniquely identifies a collaboration component. 
 */
public interface ComponentKey {
    /**
     * The name and the int type together identify a component, so two components may share a name
     * when their types differ.
     */
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

	/**
	 * Get the component name. 
    * @return name of the component e.g. activity name.
    */
    public String getComponentName(); 
    
    /**
    * Get the component type. 
    * @return int type.  
    */
    public int getComponentType(); 
    
    
}
