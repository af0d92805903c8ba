package PrineVel.CorbaServices;

import PrineVel.CxConfigException;
import PrineVel.CxContext;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.Servant;

/*================================================================================================
     File: CxORBBase.java
     Desc: abstract class that defines ORB base methods and attributes
================================================================================================*/
public abstract class CxORBBase
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";


	/**
	 * These are static, so every subclass instance shares one ORB and one set of POAs. Once set,
	 * they stay in place until cleanOrb clears them.
	 */
	protected static ORB orb        = null;
	protected static POA rootPOA    = null;
	protected static POA namedPOA   = null;


	protected abstract void setOrb(String configSection, String args[]);
	protected abstract void setPOA();
	protected abstract ORB getOrb ();
	/**
	 * Builds the POAs on first use. The result is still null if setPOA leaves rootPOA unset.
	 */
	protected POA getRootPOA()
	{
		if (rootPOA != null)
		{
			return rootPOA;
		}
		else
		{
			setPOA();
			return rootPOA;
		}
	} 
	protected abstract POA getNamedPOA ();	

	/**
	 * If the property is not already set, its value is taken from the alias
	 * property or from the configuration and put into the properties.
	 * If no value is found the property is left unset.
	 * 
	 * @param properties a java.util.Properties object
	 * @param propertyName java.lang.String object
	 * @param propertyAlias alternative property name, may be null
	 * @param section configuration section to look in
	 * @param localSection local section name, may be null
	 * @param useDefaultSection whether to fall back to the CORBA section
	 * @return java.lang.String object containing return value or null
	 */
    protected static String setConfigORBProperty(Properties properties, 
												 String propertyName,
												 String propertyAlias,
												 String section,
												 String localSection,
												 boolean useDefaultSection)
    {
        String aString = null;
		String bString = null;
		// A value already present under propertyName always wins. The alias and the configuration
		// are read only when it is absent.
		String cString = properties.getProperty(propertyName);

		if (propertyAlias != null)		
		{
			bString = properties.getProperty(propertyAlias);
		}

		// Lookup order: the alias in properties, then propertyName in section, then the alias in
		// section, then propertyName and the alias in "CORBA". Each config step runs only when the
		// previous one threw CxConfigException. The "CORBA" step needs a non-null localSection and
		// useDefaultSection true. With no config loaded, only the alias is tried.
		if ( cString == null )
		{
			// 1) Use the alias value from the properties if present
			if ( bString != null )
			{
				// Set to the alias value
				cString = bString;
			}
 			else if (CxContext.config != null)
			{
            	try   
				{
					// 2) Look for property value in the given section
					cString = CxContext.config.getAttrValue(section, propertyName);	                
				}                             
            	catch  (CxConfigException ce1)  
				{     
                	try  
					{	
						// 3) Look for alias in the given section
						cString = CxContext.config.getAttrValue(section,propertyAlias);
					}	
					catch (CxConfigException ce2)
					{
						// 4) Look for property or alias value in CORBA section if the parameter useDefaultSection = true
						if (localSection != null && useDefaultSection == true)
						{
							try
							{
								cString = CxContext.config.getAttrValue("CORBA", propertyName);
							}
							catch (CxConfigException ce3)
							{
								try
								{
									cString = CxContext.config.getAttrValue("CORBA", propertyAlias);
								}
								catch (CxConfigException ce4)
								{
								}
							}
						}                               
					}
           	
				}
			}

			// if value actually specified, set it into the properties!
			if ( cString != null )
			{
				// new value exists, which will override default JVM value (if any)
				properties.put( propertyName, cString);
			}
		}
		else
		{
			// Use whatever the default value it had...
		}

		// Returns the existing value, the value found, or null. On null, properties is left
		// unchanged.
		return cString;
    }

	protected abstract org.omg.CORBA.Object cxBind(String shortIdlName,Class stubType) throws SystemException;
	protected abstract void cxExport(String idlName, Servant svt);

    /***********************************************************************
     * cleanORB - disassociate with ORB
     ***********************************************************************/

    public static void cleanOrb()
    {
        // Does nothing when no ORB exists, so repeated calls are harmless.
        if (orb != null)
        {
            namedPOA = null;
            if (rootPOA != null)
            {
                // Order matters here. The POA manager stops requests before the root POA is
                // destroyed, and both happen before the ORB is shut down. A deactivate failure is
                // logged so teardown still continues.
                POAManager poaMgr = rootPOA.the_POAManager();
                if (poaMgr != null)
                {
                    try
                    {
                        poaMgr.deactivate(false, false);
                    }
                    catch(Exception e)
                    {
                        CxContext.log.logMsg("poaMgr.deactivate threw exception "+e.toString());
                    }
                }
                rootPOA.destroy(false, false);
                rootPOA = null;
            }
            orb.shutdown(false);
            orb.destroy();
            orb = null;
        }
    }

}
