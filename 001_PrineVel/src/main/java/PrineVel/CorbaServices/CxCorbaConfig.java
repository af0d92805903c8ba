package PrineVel.CorbaServices;

import PrineVel.Configurable;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxUpgradeFailureException;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * CxCorbaConfig acts as the façade to the back-end CORBA service provider.
 * This class defines the default CORBA service apis used in WICS product, and 
 * delegates the call to the configured ORB service provider.
 * Note that: CxCorbaConfig maintains only one instance for the configured ORB.
 */

public class CxCorbaConfig implements Configurable {
    /**
     * Copyright
     */
    public static final String COPYRIGHT = "(C) Copyright Acme Holdings 1997, 2003.";
    
    /**
     * The name of this subsystem - "CORBA"
     */
    public static final String SUBSYSTEM_NAME = "CORBA";
    
    /**
     * The names of the properties used to indicate the ORB properties.
     */
    public static final String NAME_PROVIDER = "ORBNamingProvider";
    
    /**
     * The names of ORB service provider, CosNaming, LDAP or IORFile.
     */
    public static final String NAME_PROVIDER_COSNAME = "CosNaming";
    public static final String NAME_PROVIDER_LDAP = "LDAP";
    public static final String NAME_PROVIDER_IORFILE = "IORFile";

    /**
     * Holds the Name of the ORB types (name providers).
     */
    protected static String orbProviderName = null;
    
    /**
     * Holds the object of the decided ORB types (name providers).
     *  CxCorbaConfig delegates the call to orbProviderObj.
     */
    private static CxORBBase orbProviderObj = null;

    /**
     * set the configured orb type; If the ORB provider is not defined in the system property, it will use the CosNaming 
     * provider.
     */
    private static void setOrbProvider(String orbName, String[] args) {
           
        // The provider name is resolved once per JVM and cached in a static field; cleanOrb clears
        // only the provider object, so later calls reuse the cached name.
        if (orbProviderName == null) {

            String appName = null;

            /*
             * If an application name has been given, the ORB provider is looked up
             * for that application.
             */
            if(orbName != null) {
                // With orbName "Server1" the lookup label becomes "CORBA Server1".
                appName = new StringBuffer().append(CxCorbaConfig.SUBSYSTEM_NAME).append(" ").append(orbName).toString();
            } else {
                appName = CxCorbaConfig.SUBSYSTEM_NAME;
            }
            
            /*
             * Get the ORBNamingProvider name; If no value is set, we will use the 
             * CosNaming as default.
             */
            orbProviderName = CxORBBase.setConfigORBProperty((Properties)System.getProperties().clone(),
                                                       NAME_PROVIDER, //Name of Property to lookup
                                                       null,          //Default value for property
                                                       appName,       //Application name for log error
                                                       orbName,       //Application Name *used to lookup*
                                                       true           //set the system property so others can access
                                                      );
            // A missing property falls back to CosNaming with a warning rather than failing.
            if (orbProviderName == null) {
                orbProviderName = NAME_PROVIDER_COSNAME;
                // Before logging is set up, the warning goes to standard output.
                if (CxContext.log != null) {
                	CxContext.log.logMsg(
                            CxContext.msgs.generateMsg(24000,4,orbProviderName));
                } else {
                    System.out.println("WARNING: The ORB naming provider is not defind. Using the default provider:" + orbProviderName);
                }                
            }
        }
        
        // Runs on every call, including after the name was cached, so a provider object is rebuilt
        // after cleanOrb. Only CosNaming yields an object; LDAP, IORFile or any other name leaves
        // orbProviderObj null, and setOrb then exits the process.
        if ( orbProviderName.equalsIgnoreCase(NAME_PROVIDER_COSNAME) ) {
            orbProviderObj = new CxORBCosNaming();
        }
    }

    /**
     *  configure the ORB property and initialize the ORB. This method should be called only once to make
     * sure the ORB is initialized only once.
     *
     * @param appName The name of the application that the ORB to be initialized for.
     * @param args The arguments for the ORB.init.
     */
    public static void setOrb(String appName, String[] args) {
        // The provider is chosen only on the first call; later calls skip straight to delegating
        // setOrb, which runs again each time it is called.
        if (orbProviderObj == null) {
            setOrbProvider(appName, args);
        }
        // Provider selection can leave no object, for example when a non-CosNaming provider is
        // configured.
        if (orbProviderObj == null) {
            logErrorAndExit();
        }
        // When this line runs, orbProviderObj is not null, because logErrorAndExit ends the JVM.
        orbProviderObj.setOrb(appName, args);
    }
    /**
     * register the initialized ORB in the system and store the object to the naming service. This method should be called only once to make
     * sure it executes only once.
     */
    public static void setPOA() {
        // Every delegate below needs setOrb to have run first; otherwise the process ends with
        // exit status -1 instead of throwing.
        if (orbProviderObj == null) {
            logErrorAndExit();
        }
        orbProviderObj.setPOA();
    }
    /**
     * get the initialized ORB.
     */
    public static ORB getOrb() { 
        if (orbProviderObj == null) {
            logErrorAndExit();
        }
        return orbProviderObj.getOrb();
    }
    
    /** 
     * Clean ORB and set the ORB/POA to null
     */
    
    public static void cleanOrb() {    	
    	// The shared ORB state is cleared first, then the provider object is dropped, so the next
    	// setOrb builds a new provider from the cached provider name.
    	CxORBBase.cleanOrb();    	
    	orbProviderObj = null;
    }
    /**
     * Upgrade the configuration information to the new version
     *
     * @param  fromVersion    the previous version
     * @param  toVersion      the new version
     *
     * @exception  CxUpgradeFailureException   if the upgrade failed
     */
    public final void upgradeConfig(CxVersion fromVersion, CxVersion toVersion)
            throws CxUpgradeFailureException {
                
        //
        // nothing to be done in this version
        //
    }
    
    /**
     * Get the Root POA associated with this ORB instance.
     *
     * @return The POA to be passed through to the naming service.
     */
    public static POA getRootPOA() {
        if (orbProviderObj == null) {
            logErrorAndExit();
        }
        return orbProviderObj.getRootPOA();
    }
    /**
     * Get a POA that is child of the root POA
     *
     * @return The POA to be passed through to the naming service.
     */
    public static POA getNamedPOA() {
        if (orbProviderObj == null) {
            logErrorAndExit();
        }
        return orbProviderObj.getNamedPOA();
    }

    /**
    *  Binds the input name to the CORBA object from naming service
    *
    *  @param name                        Name to be used for the <code>CORBA</code> object in the ORB's namespace
    *  @param serverHelperInterfaceName   <code>Helper</code> class for the <code>CORBA</code> object
    *  @return Object                          Newly generated <code>CORBA</code> object (stub)
    *  @exception  org.omg.CORBA.SystemException
    */
    public static org.omg.CORBA.Object cxBind(String name, Class serverHelperInterfaceName) throws SystemException {
        if (orbProviderObj == null) {
            logErrorAndExit();
        }
        return orbProviderObj.cxBind(name, serverHelperInterfaceName);
    }
    
    /**
    *  Export the CORBA object to the naming service.
    *
    *  @param name                            The name of the ORB object used in naming service.
    *  @param servantImplementationInstance   Implementation instance of the
    *                           <code>CORBA</code> object
    */
    public static void cxExport(String name, Servant servantImplementationInstance) {
        if (orbProviderObj == null) {
            logErrorAndExit();
        }
        orbProviderObj.cxExport(name, servantImplementationInstance);
    }    

    /**
     * This is a fatal path. After logging, it calls System.exit, so callers never see a return.
     */
    private static void logErrorAndExit() {
        if (CxContext.log != null) {
            CxContext.log.logMsg(
                      CxContext.msgs.generateMsg(24001, 8));
        } else {
            System.out.println("ERROR (Internal fatal error): The ORB is not initialized yet when ORB service call invoked. Contect the tech support for help.");
        }

        // A JVM-wide exit code of -1 ends every thread, not just the calling one.
        System.exit (-1);
    }


}
