/*
 * Builds one process-wide CORBA ORB from JVM system properties and configuration sections, then
 * uses the CosNaming root context to publish servants by name and look up remote objects by name.
 * setOrb must run before setPOA, because setPOA reads the ORB's RootPOA; getOrb and the POA
 * getters initialise lazily on first use. The ORB, both POAs and the naming context live in static
 * fields, so every instance shares them and the first initialisation wins.
 */
package PrineVel.CorbaServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;

/************************************************************************************************************
 File:  CxORBCosNaming.java
 Desc:  ORB implementations with CosNaming options
*************************************************************************************************************/
public class CxORBCosNaming extends CxORBBase
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Printed, followed by exit, when the name service cannot be reached and no message log is set
	 * up.
	 */
	static final String ERROR_ROOTCONTEXT  = "Error: Cannot connect to the CORBA name server;"
													+" It may not be running or is running at a different port.";
	public static final String COSNAMING_NAMESERVER_HOST = "org.omg.CORBA.ORBInitialHost";
	public static final String COSNAMING_NAMESERVER_HOST_DFVALUE = "localhost";
	/**
	 * Holds only a value found in properties or configuration; when none exists it stays null
	 * while the default host is written into orbProps.
	 */
	public static String cosNamingHost = null;

	public static final String COSNAMING_NAMESERVER_PORT = "org.omg.CORBA.ORBInitialPort";
	public static final String COSNAMING_NAMESERVER_PORT_DFVALUE = "14500";
	public static String cosNamingPort = null;

	public static final String COSNAMING_LOCAL_HOST_ALIAS = "OAipAddr";
	public static final String LOCAL_HOST = "com.ibm.CORBA.LocalHost";

	public static final String COSNAMING_LISTENER_PORT_ALIAS = "OAport";
	public static final String LISTENER_PORT = "com.ibm.CORBA.ListenerPort";

	public static final String COSNAMING_ORBCLASS = "org.omg.CORBA.ORBClass";
	public static final String COSNAMING_ORBCLASS_DFVALUE = "com.ibm.CORBA.iiop.ORB";

	public static final String COSNAMING_SINGLETONCLASS = "org.omg.CORBA.ORBSingletonClass";
	public static final String COSNAMING_SINGLETONCLASS_DFVALUE = "com.ibm.rmi.corba.ORBSingleton";

	private static String cosNamingClass = null;
	private static String cosNamingSingletonClass = null;

	// JVM Property Inactivity timeout of idle OA threadpool threads before terminating
	public static final String COSNAMING_OATHREADMAXIDLE = "com.ibm.CORBA.ThreadPool.InactivityTimeout";
	public static final String COSNAMING_OATHREADMAXIDLE_ALIAS = "OAthreadMaxIdle";

	// JVM Property Maximum number of OA threadpool threads
	public static final String COSNAMING_OATHREADMAX = "com.ibm.CORBA.ThreadPool.MaximumSize";
	public static final String COSNAMING_OATHREADMAX_ALIAS = "OAthreadMax";

	// JVM Property Request Timeout
	public static final String REQUEST_TIMEOUT = "com.ibm.CORBA.RequestTimeout";


	/**
	 * A clone of the system properties, so values filled in for the ORB do not change JVM-wide
	 * properties.
	 */
	private static Properties orbProps = null;
	private static NamingContextExt rootContext = null;
	/**
	 * Cached Class for org.omg.CORBA.Object, loaded on first use in cxBind as the parameter type
	 * of narrow.
	 */
	static Class orbObjectClass = null;


	public CxORBCosNaming()
	{
		super();
	}

	protected void setOrb(String configSection, String args[])
	{
		String section = null;
		String localSection = null;
		String aString = null;

		// Later calls keep the first ORB, so their section name and args are ignored.
		if (orb != null)
			return;

		// A section name of "Srv" gives section "CORBA Srv"; null gives "CORBA" with an empty,
		// non-null localSection, so the fallback to the CORBA section still runs for
		// useDefaultSection lookups.
		if (configSection != null)
		{
			localSection = configSection;
			section = "CORBA "+localSection;
		}
		else
		{
			localSection = "";
			section = "CORBA";
		}

		orbProps = System.getProperties();
		orbProps = (Properties)orbProps.clone();

        // For CosNaming host value
        cosNamingHost = setConfigORBProperty(orbProps, COSNAMING_NAMESERVER_HOST, null, section, localSection, true);
		if (cosNamingHost == null)
			orbProps.put(COSNAMING_NAMESERVER_HOST, COSNAMING_NAMESERVER_HOST_DFVALUE);

		// For CosNaming port value
		cosNamingPort = setConfigORBProperty(orbProps, COSNAMING_NAMESERVER_PORT, null, section, localSection, true);
		if (cosNamingPort == null)
			orbProps.put(COSNAMING_NAMESERVER_PORT, COSNAMING_NAMESERVER_PORT_DFVALUE);

		// For CosNaming ORBClass value
		cosNamingClass = setConfigORBProperty(orbProps, COSNAMING_ORBCLASS, null, section, localSection, true);
		if (cosNamingClass == null)
			orbProps.put(COSNAMING_ORBCLASS, COSNAMING_ORBCLASS_DFVALUE);

		// For CosNaming ORBSingletonClass value
		cosNamingSingletonClass = setConfigORBProperty(orbProps, COSNAMING_SINGLETONCLASS, null, section, localSection, true);
		if (cosNamingSingletonClass == null)
			orbProps.put(COSNAMING_SINGLETONCLASS, COSNAMING_SINGLETONCLASS_DFVALUE);

		// Set OAport - listener port
		setConfigORBProperty(orbProps, LISTENER_PORT, COSNAMING_LISTENER_PORT_ALIAS, section, localSection, false);

		// Set OAipAddr - local host ip address
		setConfigORBProperty(orbProps, LOCAL_HOST, COSNAMING_LOCAL_HOST_ALIAS, section, localSection, true);

		// OAthreadMax - Maximum number of OA threadpool threads
		setConfigORBProperty(orbProps, COSNAMING_OATHREADMAX, COSNAMING_OATHREADMAX_ALIAS, section, localSection, true);

		// OAthreadMaxIdle - Inactivity timeout of idle OA threadpool threads
		setConfigORBProperty(orbProps, COSNAMING_OATHREADMAXIDLE, COSNAMING_OATHREADMAXIDLE_ALIAS, section, localSection, true);

		// RequestTimeout - timeout for a response to a call
		setConfigORBProperty(orbProps, REQUEST_TIMEOUT, null, section, localSection, true);

		// args is null when getOrb triggers initialisation; all collected settings reach the ORB
		// through orbProps.
		orb = ORB.init(args, orbProps);

		// We need a root naming context
		rootContext = getNameServerContext();

		// getNameServerContext exits by itself when no log is available, so a null here means the
		// failure was already logged.
		if (null == rootContext)
			// stop initializing orb
			System.exit(-1);
	}

	/**
	 * The named POA is created with the root POA's manager, so the single activate call below
	 * starts request processing for both. Any failure, including a null orb, is logged and ends
	 * the process.
	 */
	protected void setPOA()
	{
		if (rootPOA != null)
		{
			return;
		}
		else
		{
			try {
				rootPOA = POAHelper.narrow (orb.resolve_initial_references  ("RootPOA"));
				namedPOA = getNamedPOA(rootPOA, orb);

				// we need to activate the named POA AND the root POA
				rootPOA.the_POAManager().activate();
			}
			catch(Exception e)
			{
				if(CxContext.log!=null)
				{
					CxExceptionObject eo = CxContext.msgs.generateMsg(24003,8);
					eo.setExceptionStackString(e);
					CxContext.log.logMsg(eo);
				}
				else
				{
					System.out.println("ERROR: A fatal error was encountered while initializing POA. Shutting down the process. Make sure no process is running with the same CORBA name or with same port number.");
				}
				e.printStackTrace();
				System.exit(-1);
			}
		}
	}

	/**
	 * Initialises with the plain CORBA section and no command-line args, then warns that defaults
	 * were used.
	 */
	protected ORB getOrb ()
	{
		if (orb != null)
		{
			return orb;
		}
		else
		{
			setOrb(null, null);
			if(CxContext.log!=null)
			{
				CxContext.log.logMsg(CxContext.msgs.generateMsg(24005,5));
			}
			else
			{
				System.out.println("Warning: The orb is not initialized yet. Using the default value and args to initialize it.");
			}
			return orb;
		}
	}

	/**
	 * Lazily triggers setPOA, which creates the root and named POAs together.
	 */
	protected POA getNamedPOA ()
	{
		if (namedPOA != null)
		{
			return namedPOA;
		}
		else
		{
			setPOA();
			return namedPOA;
		}
	}

	/**
	 * Creates the child POA "Cx_named_poa" with user-assigned ids, which cxExport needs to supply
	 * the name as id, and a persistent lifespan for its references. If a POA of that name already
	 * exists under the parent, create_POA throws and the process ends like on any other failure.
	 */
	protected static POA getNamedPOA (POA parentPoa, ORB orb)
	{
		POA namedPoa = null;
		try
		{
			Policy[] policies = { parentPoa.create_id_assignment_policy (IdAssignmentPolicyValue.USER_ID) , parentPoa.create_lifespan_policy (LifespanPolicyValue.PERSISTENT)};
			namedPoa = parentPoa.create_POA ("Cx_named_poa", parentPoa.the_POAManager(), policies);
		}
		catch(Exception e)
		{

			if(CxContext.log!=null)
			{
				CxExceptionObject eo = CxContext.msgs.generateMsg(24004,8);
				eo.setExceptionStackString(e);
				CxContext.log.logMsg(eo);
			}
			else
			{
				System.out.println("ERROR: A fatal error was encountered while creating the named POA. Shutting down the process.");
			}

			e.printStackTrace();
			System.exit(-1);
		}
		return namedPoa;
	}

	/**
	 * Resolves the "NameService" initial reference. With a log available a failure is logged and
	 * null returned; without one the process exits. CORBA system exceptions raised by the lookup
	 * are not caught and reach the caller.
	 */
	private NamingContextExt getNameServerContext()
	{
		NamingContextExt rootContext_2 = null;
		try
		{
			rootContext_2 = NamingContextExtHelper.narrow (orb.resolve_initial_references ("NameService"));
			if(rootContext_2== null)
			{
				String errMsg = ERROR_ROOTCONTEXT;
				if(CxContext.log!=null && CxContext.msgs != null)
				{
					CxContext.log.logMsg(CxContext.msgs.generateMsg(24006,8," "));
				}
				else
				{
					System.out.println(errMsg);
					System.exit(-1);
				}

			}
		}
		catch(InvalidName in)
		{
			if(rootContext_2 == null)
			{
				String errMsg = ERROR_ROOTCONTEXT;
				if(CxContext.log!=null && CxContext.msgs != null)
				{
					CxExceptionObject eo = CxContext.msgs.generateMsg(24006,8,in.toString());
					eo.setExceptionStackString(in);
					CxContext.log.logMsg(eo);
				}
				else
				{
					System.out.println(errMsg+"\n"+in.toString());
					System.exit(-1);
				}


			}
		}
		return (rootContext_2);
	}


	/**
	 * Two passes run, with i equal to 0 and 1. Naming and reflection failures, including a
	 * testAlive failure wrapped in InvocationTargetException, become OBJECT_NOT_EXIST at once. Any
	 * other exception, such as a communication error or the OBJECT_NOT_EXIST thrown below for a
	 * null narrow result, re-resolves rootContext and goes on to the next pass; if the last pass
	 * fails that way, obj keeps an earlier pass's result or null.
	 */
	protected org.omg.CORBA.Object cxBind(String idlName,Class stubType) throws SystemException
	{
		org.omg.CORBA.Object obj = null;
		org.omg.CORBA.Object tempObj = null;

		int retryOnceMore = 1;
		for (int i = 0; i <= retryOnceMore; i++)
		{
			try{
				tempObj = rootContext.resolve_str(idlName);
				Class tempClass = orbObjectClass == null ? (orbObjectClass = loadClass("org.omg.CORBA.Object")) : orbObjectClass;
				// stubType must offer a public static narrow(org.omg.CORBA.Object), as
				// IDL-generated helper classes do; the stubType receiver passed to invoke is
				// ignored for a static method.
				Method m = stubType.getMethod("narrow", new Class[]
					   {tempClass});
				obj =  (org.omg.CORBA.Object)m.invoke(stubType, new Object[]{tempObj});

				if (obj != null)
				{
					// A null parameter-type array counts as no parameters, so this finds
					// testAlive(); for a remote reference the call shows the object responds.
					Method m2 = obj.getClass().getMethod("testAlive", null);
					m2.invoke(obj,null);
				}
				else
					throw new OBJECT_NOT_EXIST();
			}
			catch (org.omg.CosNaming.NamingContextPackage.InvalidName in){
				throw new OBJECT_NOT_EXIST();
			}
			catch (NotFound nf){
				throw new OBJECT_NOT_EXIST();
			}
			catch (NoSuchMethodException nsme)
			{
				throw new OBJECT_NOT_EXIST();
			}
			catch (IllegalAccessException iace)
			{
				throw new OBJECT_NOT_EXIST();
			}
			catch (InvocationTargetException ite)
			{
				throw new OBJECT_NOT_EXIST();
			}
			catch (CannotProceed cc)
			{
				throw new OBJECT_NOT_EXIST();
			}
			catch (Exception e){
				// Acquire a new rootContext
				rootContext = getNameServerContext();
				// retry by going around the loop
				continue;

			}
		}  // end for
		return obj;
	}

	/**
	 * The name string becomes both the naming path and, as bytes in the platform default charset,
	 * the object id. Activation errors are swallowed and rebind replaces any existing binding; if
	 * svt is not active, servant_to_reference throws ServantNotActive, which is printed to stderr.
	 */
	protected void cxExport(String idlName, Servant svt)
	{
		try
		{
			NamingContext nc = rootContext;
			NameComponent nc1[] = rootContext.to_name(idlName);
			// activate the servant with the named POA;
			// if it is already active, just rebind the name.
			try	{
				getNamedPOA().activate_object_with_id (idlName.getBytes(), svt);
			}
			catch(ServantAlreadyActive sa) {}
			catch (Exception e) {}
			nc.rebind (nc1, getNamedPOA().servant_to_reference (svt));
		}
		catch (org.omg.CosNaming.NamingContextPackage.InvalidName in)
		{
			System.err.println(in.getMessage());
		}
		catch (CannotProceed cc)
		{
			System.err.println(cc.getMessage());
		}
		catch (NotFound nf)
		{
			System.err.println(nf.getMessage());
		}
		catch (ServantNotActive sna)
		{
			System.err.println(sna.getMessage());
		}
		catch (WrongPolicy wp)
		{
			System.err.println(wp.getMessage());
		}

	}

	protected POA getRootPOA()
	{
		if (rootPOA != null)
		{
			return rootPOA;
		}
		else
		{
			setPOA();
		}
		return rootPOA;
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
	 */
	static Class loadClass(String name){
      try {return Class.forName(name);}
      catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage()) ;
      }
  }

}
