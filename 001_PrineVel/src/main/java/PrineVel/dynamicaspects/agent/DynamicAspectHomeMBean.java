/*
 * Management interface that controls aspects and weavers by name, so callers pass strings rather
 * than Class objects; DynamicAspectHome implements it by resolving each name with Class.forName
 * and passing the resulting class to its Class-based load, unload, enable and disable methods.
 */
package PrineVel.dynamicaspects.agent;

/**
 * This is a mgmt interface for the Cx server weaver 
 */
public interface DynamicAspectHomeMBean{
    
    public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
    
    public String[] getAspectNames();

    public void enableWeaver(String weaverName)  throws java.lang.ClassNotFoundException;

    public void disableWeaver(String weaverName) throws java.lang.ClassNotFoundException;

    public void enableWeaver(String[] weaverName)  throws java.lang.ClassNotFoundException;

    public void disableWeaver(String[] weaverName) throws java.lang.ClassNotFoundException;
    
    public void loadAspect(String aspectName) throws Exception;
    
    public void unloadAspect(String aspectName)throws Exception;
    
    public void enableAspect(String aspectName)throws Exception;
    
    public void disableAspect(String aspectName)throws Exception;
}
