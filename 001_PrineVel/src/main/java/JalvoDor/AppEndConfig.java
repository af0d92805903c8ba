/*
 * Holds the connector agent's configuration properties in one shared instance reached through
 * getConfig, kept by name in a hashtable next to delta-support modes, message set ids, and static
 * copies of the trace level and poll frequency. Startup fills it either from local business object
 * definition files, through setupConfig(), or from a repository proxy, through
 * setupConfig(MetaDataProxy), which also loads the standard and user property arrays, delta
 * support, resource info and bench mark properties. setupConfigLogAndTraceFromICS adds the logging
 * and tracing sections. Every store goes through a setConfigProp overload that also mirrors the
 * string value into allAgentProperties and refreshes the static caches. Runtime changes arrive
 * through updateConfigProp, which first forwards them when this agent is a master with slaves and
 * then applies rules per property. Role and parallelism queries read the AgentRole property and
 * the ParallelProcessDegree resource.
 */
package JalvoDor;

import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BusObjSpec;
import PrineVel.BusObjSpecDirectory;
import PrineVel.BusObjVerb;
import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxConfigSupportedBusObj;
import PrineVel.CxContext;
import PrineVel.CxLogging;
import PrineVel.CxProperty;
import PrineVel.CxPropertyAccessor;
import PrineVel.Exceptions.BusObjDuplicateSpecNameException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Exceptions.XMLException;
import PrineVel.Messaging.ClientTransportManager;
import PrineVel.Messaging.CwConnectorSubInfo;
import PrineVel.Messaging.CwProperty;
import PrineVel.Messaging.MetaDataProxy;
import PrineVel.ResourceManagement.ResourceInfo;
import PrineVel.StringMessage;
import PrineVel.Tracing.TraceLevelChecker;
import PrineVel.XMLServices.CxPropertyXMLDocHandler;
import PrineVel.dom.DOMException;
import PrineVel.security.WBIcrypto.PrivacyService;
import PrineVel.xbom.BusObjDocumentException;
import PrineVel.xbom.BusObjSpecDefinitionNotFoundException;
import PrineVel.xbom.bx.BusObjSpecXMLReader;
import PrineVel.xbom.model.BusObjSpecDefinition;

import PrideTia.BenchProperty;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.SystemException;
import org.xml.sax.SAXException;

/**
 * This class holds the values of all configuration properties for the connector: ones coming
 * from the config file, from the repository, from the command line, and ones that have defaults.
 * When a call is made to getConfigProp, it is this class which is consulted for the current
 * value of the property.
 */
public class AppEndConfig implements TraceLevelChecker {
    static public final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

    /*
     * The static variables used to avoid reading properties frequently
     */
    static public int traceLevel = 0;

    /**
     * Copy of the PollFrequency value, refreshed by both setConfigProp overloads whenever that
     * name is stored. It stays null until then, so readers of this static must allow for a missing
     * frequency.
     */
    static public String pollFreq = null;
    /**
     * Passed as the section name to CxContext.config.isEncrypted whenever a property value is
     * traced. setLogAndTraceConfig overwrites it with each section name it walks, and
     * setSubsystemName replaces it, so later encryption checks use whichever name was written
     * last.
     */
    static public String subsystemName = "ConnectorAgent "; //the trailing space is part of the name

    /*
     * The constant strings for the corresponding configuration identifiers
     */
    static public final String TRACELEVEL = "AgentTraceLevel";
    /**
     * setConfigProp and updateConfigProp compare property names with equals against these
     * constants to pick side effects, so those matches are case-sensitive, unlike the role and
     * transport comparisons.
     */
    static public final String POLLFREQ = "PollFrequency";
    static public final String CONNECTOR_NAME = "ConnectorName";
    static public final String OAD_AUTO_RESTART_AGENT = "OADAutoRestartAgent";

    /**
     * Set by setManager. setupSubscriptions, getBusObjSpecArray, updateResources and several
     * updateConfigProp branches dereference it, so they need setManager to have run first; logMsg
     * alone falls back to the shared log while it is null.
     */
    private AgentBusinessObjectManager agentBom = null;
    /**
     * The single instance handed out by getConfig, created on the first call.
     */
    private static AppEndConfig theConfig = null;

    /*
     * Shared configuration state
     */
    static private int parallelProcessDegree;
    /**
     * Filled by setupConfig() from the config file's supported BO list, or by
     * setupConfig(MetaDataProxy) from the head of the repository spec array; null before either
     * runs.
     */
    static private String[] supportedBusObjNames = null;

    /*
     * The name for CxProperty configuration information set
     */
    static private final String propName = "AppEndConfInfo";
    static private final String deltaPropName = "DeltaSupport";
    /**
     * Last OADAutoRestartAgent value applied. updateConfigProp compares new values with this field
     * rather than with the table entry to decide whether activation must be registered or
     * unregistered; it starts as "false".
     */
    private String autoRestartAgent = "false";

    /*
     * The configuration information set
     */
    private Hashtable configPropsSet;
    /**
     * BO name to delta-support mode, filled from the repository in setupConfig(MetaDataProxy).
     * getDeltaSupport answers "false" for any name missing here.
     */
    private Hashtable deltaSupport;
    /**
     * Flow name to trace level as Integer. setFlowTracing never stores zero, so the default 0 from
     * getFlowTracing covers both a missing flow and a zero level.
     */
    private Hashtable flowTracing;

    /**
     * Holds the raw XML from the proxy's getAllProperties call in setupConfig(MetaDataProxy); it
     * stays null after the stand-alone setupConfig().
     */
    private String xmlStringOfAllProps; // returned by getAppConfigInfo

    /**
     * The ParallelProcessDegree entry last seen, from setupConfig(MetaDataProxy) or
     * updateResources; getParallelProcessDegreeResource returns it unchanged.
     */
    private ResourceInfo parallelProcessDegreeResource;

    //Properties holder
    private static String[] busobjSpecs;
    /**
     * These statics and busobjSpecs are reset at the start of each setupConfig. After the proxy
     * setup they are cleared again unless this agent is a master with slaves, whose accessors then
     * hand the arrays on.
     */
    private static CwProperty[] deltaProp;
    private static ResourceInfo[] resInfoArray;

    //Connector subscription queue holders
    private static CwConnectorSubInfo[] allSubs;

    /**
     * Set to true by deleteConfigProp and by each updateConfigProp call that does not return
     * early.
     */
    private boolean appConfigPropCacheInvalid = false;

    /**
     * Mirror of configPropsSet holding each property's first value as a plain string. Properties
     * whose first value is null are left out, so a name can be in configPropsSet without being
     * here.
     */
    private Hashtable allAgentProperties;

    /**
     * BO name to message set id, filled from either form of the supported-BO list and read through
     * getMessageSetId; a later entry for the same name replaces the earlier id.
     */
    private Hashtable messageIdMap;

    /**
     * Poller that a PollFrequency change restarts. While it is null, a frequency update only
     * stores the new value.
     */
    private AppPolling mAppPollingObject;

    /** name of method to use to get configuration data over ICS */
    private String methodNameToCallForLogTraceInfo = "getAllConfiguration";
    /**
     * Static holder, reached only through setPrivacyService and getPrivacyService.
     */
    private static PrivacyService mprivacyService = null;

    //standard and user properties as read from the repository or config file
    private static CxProperty[] stdConfigProps;
    /**
     * Ordered arrays behind getAllConfigProperties and the two per-kind getters. The four-argument
     * setConfigProp fills them front to back and treats the first null slot as the end of the used
     * part.
     */
    private static CxProperty[] userConfigProps;

    /**
     * the default constructor to set up a hash table for holding the configuration information
     */
    public AppEndConfig() {
        // Only the instance tables are created here; the static arrays and fields keep whatever an
        // earlier setup stored, because every instance shares them.
        configPropsSet = new Hashtable();
        deltaSupport = new Hashtable();
        flowTracing = new Hashtable();
        allAgentProperties = new Hashtable();
        messageIdMap = new Hashtable();
        mAppPollingObject = null;
    }

    public String getAppConfigInfo() {
        return xmlStringOfAllProps;
    } // end getAppConfigInfo


    //============================================================
    public String[] getSupportedBusObjNames(){
        // Returns the shared array itself, so a caller's changes to it are seen by every other
        // caller; null before any setupConfig has run.
        return supportedBusObjNames;
    }//============================================================
    /**
     * A duplicate-name exception from the shared spec directory is only logged, so loading carries
     * on with the next spec instead of stopping.
     */
    private void insertBOSpec(BusObjSpec spec){
        BusObjSpecDirectory specDir = CxContext.getSpecDir();
        try{
            specDir.insert(spec);
        }catch (BusObjDuplicateSpecNameException duplex){
            CxContext.log.logMsg(duplex);

        }//end catch
    }
    //============================================================
    private BusObjSpec findBOSpec(String boName){
        // Returns whatever the shared spec directory holds for the name; setupSubscriptions treats
        // a null result as a fatal missing definition.
        BusObjSpecDirectory specDir = CxContext.getSpecDir();

        BusObjSpec spec = specDir.find(boName);

        return spec;
    }
    //============================================================
    public Vector getSuppBusObjFromConfigFile(String strSuppBOs){
        // Parses semicolon-separated name=msgId pairs. "Order=1;Item=2" gives the names Order and
        // Item and puts Order to 1 and Item to 2 into messageIdMap. Each pair is split at its
        // first '=', so "A=b=c" gives name A and id "b=c"; a pair with no '=' makes indexOf return
        // -1 and substring throw StringIndexOutOfBoundsException. A repeated name appears twice in
        // the vector while the map keeps the later id.
        StringTokenizer strings = new StringTokenizer(strSuppBOs, ";");

        int numOfBOs = strings.countTokens();
        Vector vBONames = new Vector(numOfBOs);
        String nVPair, name, value;
        while (strings.hasMoreTokens()) {
            nVPair = strings.nextToken();
            name = nVPair.substring(0,nVPair.indexOf('='));
            value = nVPair.substring(nVPair.indexOf('=')+1, nVPair.length());
            messageIdMap.put(name, value);
            vBONames.add(name);
        } // end while
        return vBONames;
    } // end getSuppBusObjFromConfigFile

    //============================================================
    public String getMessageSetId(String messageName){
        // Null when the name never appeared in a supported-BO list.
        return (String) messageIdMap.get(messageName);
    } // end getMessageSetId
    //============================================================
    public void setupSubscriptions( ){
        /*
         * Subscribe to all supported business objects.
         */
        String[] suppBos = getSupportedBONamesFromConfig();
        // The names come from the config file's supported BO section even when setupConfig read
        // them from the SupportedBusinessObjects property; getSupportedBONamesFromConfig returns
        // an array only when CxContext.config is set.
        for(int uu = 0; uu < suppBos.length; uu++){
            String currBo = suppBos[uu];
            BusObjSpec spec = findBOSpec(currBo);

            // A supported BO with no loaded spec is logged with its name and ends the process with
            // exit code -1. Every listed definition must therefore have been loaded into the spec
            // directory before this runs.
            if(spec == null){
                AppEnd theEnd = AppEnd.getTheEnd();
                CxContext.log.logMsg(3,
                        theEnd.getConnectorName(),
                        CxContext.msgs.generateMsg(17318, 8, currBo));
                System.exit(-1);
            } // end if spec == null

            BusObjVerb[] verbs = spec.getVerbList();
            // Each verb of the spec gets its own subscription, all at priority 0, through the
            // manager given to setManager.
            for(int ee = 0; ee < verbs.length; ee++){
                agentBom.SubscribeTo(spec.getName(),
                        verbs[ee].getVerb(),
                        0); //priority
            } // end for ee

        } // end for uu
    } // end setupSubscriptions
    //============================================================
    /**
     * This method sets up the configuration information from the local
     * repository directory. Any failure while reading the business object
     * definitions terminates the agent.
     */
    //============================================================
    public void setupConfig() {

        // Clears the repository-side arrays first, so their accessors cannot return data left from
        // an earlier proxy-based setup.
        busobjSpecs = null;
        deltaProp = null;
        resInfoArray = null;

        ArrayList cxMessageArray = null;
        Vector cxResMapArray = null;

        int colonIndex = 0;

        Vector boVector = new Vector();

        /**
         * Get and parse the supported business object property
         * Format is
         * SupportedBusinessObjects=bo1=msgId1;bo2=msgId2
         */
        String strSuppBO = getConfigProp("SupportedBusinessObjects");
        Vector vBONames = null;
        // A missing SupportedBusinessObjects property falls back to the config file list, whose
        // vector holds CxConfigSupportedBusObj objects rather than strings, so the file names
        // below use their string form. An empty property leaves vBONames null, and then no file is
        // read.
        if(strSuppBO == null){
            // Get the supported business objects from the config file
            vBONames = setupSupportedBOFromConfigFile();
        } else if(!strSuppBO.equals("")) {
            vBONames = getSuppBusObjFromConfigFile(strSuppBO);
        } // end else-if not blank

        /**
         * Build the file names from the IR location, bo names
         * and xsd extension. Then load into spec directory
         * using the .bx (xml) parser.
         */
        String irLocation = getConfigProp("RepositoryDirectory");
        String currentFile = null;
        // One reader reads every file and is asked only once, after the loop, for the names of all
        // definitions it holds.
        BusObjSpecXMLReader specReader = new BusObjSpecXMLReader();
        Collection boNames = null;

        try{
            for(int uu = 0; vBONames != null && uu < vBONames.size(); uu++){
                // File name is RepositoryDirectory, then AppEndConstants.FILE_SEPERATOR, then the
                // BO name and ".xsd"; for a directory "/ir" and BO Order that gives "/ir" +
                // separator + "Order.xsd". A missing RepositoryDirectory makes the path start with
                // the text "null".
                currentFile = irLocation + AppEndConstants.FILE_SEPERATOR +
                vBONames.elementAt(uu) + ".xsd";
                specReader.read(currentFile);
            } // end for uu

            boNames = specReader.getBusObjSpecDefinitionNames();

            Iterator  iter = boNames.iterator();
            int counter = 0;
            String tempName = null;
            BusObjSpecDefinition defn = null;
            // Each definition found becomes a BusObjSpec and goes into the shared spec directory;
            // boVector and counter only record what was seen and are not read afterwards.
            while(iter.hasNext()){
                tempName = (String)iter.next();
                boVector.add(tempName);
                defn = specReader.
                        getBusObjSpecDefinition(tempName);
                BusObjSpec spec = new BusObjSpec( defn );
                insertBOSpec(spec);
                counter++;
            } // end while iter.hasNext()

            // The names kept for getSupportedBusObjNames come from the config file, not from
            // vBONames.
            supportedBusObjNames = getSupportedBONamesFromConfig();

        }catch (FileNotFoundException fnfe){
            CxContext.log.logMsg(3,
                    AppEnd.getTheEnd().getConnectorName(), fnfe.getMessage() + " " + currentFile );
            System.exit(-1);
        }catch (IOException ioe){
            CxContext.log.logMsg(3,
                    AppEnd.getTheEnd().getConnectorName(), ioe.getMessage() + " " + currentFile );
            System.exit(-1);
        }catch (DOMException de){
            CxContext.log.logMsg(3,
                    AppEnd.getTheEnd().getConnectorName(), de.getMessage() + " " + currentFile );
            System.exit(-1);
        }catch (BusObjSpecDefinitionNotFoundException bode){
            CxContext.log.logMsg(3,
                    AppEnd.getTheEnd().getConnectorName(), bode.getMessage() + " " + currentFile );
            System.exit(-1);
        }catch (BusObjDocumentException bood){
            CxContext.log.logMsg(3,
                    AppEnd.getTheEnd().getConnectorName(), bood.getMessage() + " " + currentFile );
            System.exit(-1);
        }
    } // end setupConfig
    //============================================================
    // Use following method of setup config for controller version
    //============================================================
    public void setupConfig(MetaDataProxy _proxy) {

        // Controller version: specs, properties, delta support, resources and bench mark
        // properties all come from the proxy, in that order.
        busobjSpecs = null;
        deltaProp = null;
        resInfoArray = null;

        Object cel = null;
        int cl = 0;

        try {
            // The proxy is asked for all specs once; the whole array stays in busobjSpecs for
            // getBusObjSpecArray.
            busobjSpecs = _proxy.getAllBusObjSpecs(); //Get just once

            // The first element holds the number of supported BO names, which follow it;
            // after one more element the serialized BO specs start.
            int elementsAfterBODefs = 1;
            // read the bos from the string
            int busobjCounter = 0;
            // Layout of the array from getAllBusObjSpecs: [n, name1 .. nameN, spec1 .. specM]; the
            // one element counted in elementsAfterBODefs is n itself. For example, with a length of
            // 7 and n = 2, M = 7 - (2 + 1) = 4.
            int supbusobjs  = Integer.valueOf(busobjSpecs[busobjCounter++]).intValue();
            supportedBusObjNames= new String[supbusobjs];
            for (int counter = 0; counter < supbusobjs ; counter++){
                supportedBusObjNames[counter]= busobjSpecs[busobjCounter++];
            }
            // now read the bo definitions from the string array

            // number of serialized bo specs
            int len = busobjSpecs.length - (supbusobjs + elementsAfterBODefs);

            BusObjSpec bs = null;

            StringMessage strmsg = null;

            // busobjCounter resumes right after the names, where the first spec is. With the
            // example above, elements 3 to 6 are read.
            for (int counter = 0 ; counter < len ; counter++){

                // Each remaining element is one serialized spec wrapped in a StringMessage. A
                // version format error is rethrown as TransportException so the handler below logs
                // it and stops the agent.
                strmsg = new StringMessage(busobjSpecs[busobjCounter++]);
                try {
                    bs = new BusObjSpec(strmsg);
                }
                catch (SerializationVersionFormatException s){
                    throw new TransportException(s.getExceptionObject());
                } // end catch ssfe
                insertBOSpec(bs);

            }
        } // end try for getAllBusObj
        catch (TransportException te){
            // Any transport failure while fetching or decoding specs exits with -1 before the
            // property steps run.
            CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), te.getMessage());
            System.exit(-1);
        } // catches TransportException

        try{
            /* Get messaging params from repos */
            xmlStringOfAllProps = _proxy.getAllProperties(propName);
            // Sets stdConfigProps and userConfigProps from the XML; when the XML cannot be parsed
            // both arrays keep their earlier values, which may be null.
            initCxPropertyArrays(xmlStringOfAllProps);
            if (stdConfigProps != null) {
                for (int i=0;i < stdConfigProps.length; i++) {
                    String name = stdConfigProps[i].getName();
                    String value = stdConfigProps[i].getFirstValue();
                    if ("DeliveryTransport".equalsIgnoreCase(name)) {
                        /* IDL and MQ in the repository need an IDL agent, JMS needs a JMS agent. */
                        String trans = null;
                        String agentTransport = null;
                        // trans is the transport this agent runs with: IDL for any slave;
                        // otherwise JMS only when the agent's own DeliveryTransport says JMS in
                        // any case, and IDL in every other case, including when it is unset.
                        if (getConfig().isThisASlave()) {
                            /* a slave always uses IDL */
                            trans = "IDL";
                            // For a slave the repository property itself is rewritten to IDL
                            // through its values array, so the property stored further down also
                            // reads IDL.
                            Object[] values = stdConfigProps[i].getValues();
                            value = "IDL";
                            values[0] = "IDL";
                        } else {
                            /* if not a slave, take value from the agent or command line, if provided */
                            agentTransport = getConfigProp("DeliveryTransport");
                            if (agentTransport != null && agentTransport.equalsIgnoreCase("JMS")){
                                trans = "JMS";
                            } else {
                                trans = "IDL";
                            }
                        }
                        /* a JMS repository value overrides the agent transport */
                        if (value.equalsIgnoreCase("JMS") && !value.equalsIgnoreCase(trans)) {
                            trans = value;
                        }
                        // Accepted pairs are repository IDL or MQ with agent IDL, and repository
                        // JMS with agent JMS. For example, a master whose agent setting is JMS and
                        // whose repository value is MQ fails the MQ check, logs both values and
                        // exits with -1; any other repository value exits the same way.
                        if ("IDL".equalsIgnoreCase(value)) {
                            if (!trans.equalsIgnoreCase("IDL")) {
                                CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(17317, 8, value, trans));
                                System.exit(-1);
                            }
                        }else if ("MQ".equalsIgnoreCase(value)) {
                            if (!trans.equalsIgnoreCase("IDL")) {
                                CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(17317, 8, value, trans));
                                System.exit(-1);
                            }
                        }else if ("JMS".equalsIgnoreCase(value)) {
                            if (!trans.equalsIgnoreCase("JMS")) {
                                CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(17317, 8, value, trans));
                                System.exit(-1);
                            }
                        } else {
                            CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(17317, 8, value, trans));
                            System.exit(-1);
                        }
                    }
                    // Every standard property, DeliveryTransport included, is tagged as coming
                    // from the repository and replaces any table entry of the same name.
                    CxProperty prop = stdConfigProps[i];
                    CxPropertyAccessor propAccessor = new CxPropertyAccessor(prop);
                    propAccessor.setValueFromWhere(" from Repository.");
                    setConfigProp(name, prop);
                }
            }
            // User properties are stored the same way, with no special cases.
            if (userConfigProps != null) {
                for (int i=0;i < userConfigProps.length; i++) {
                    CxProperty prop = userConfigProps[i];
                    CxPropertyAccessor propAccessor = new CxPropertyAccessor(prop);
                    String propertyLocation = " from Repository.";
                    propAccessor.setValueFromWhere(propertyLocation);
                    setConfigProp(prop.getName(), prop);
                }
            }
        } // end try
        catch (SystemException se) {
            // A CORBA system failure or transport failure here is logged without exiting;
            // properties already stored stay, and the delta and resource steps below still run.
            CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(),
                    CxContext.msgs.generateMsg(17001, 4, AppEnd.getTheEnd().getInterchangeName(), se.toString() ));
        } catch (TransportException tre) {
            CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), tre.getMessage());
        }
        try {

            // Delta entries with a null value are skipped; the others map BO name to mode through
            // setDeltaSupport.
            deltaProp = _proxy.getDeltaSupportForAgentBOs();

            /* Set up the delta support for this agent from repository */
            if (deltaProp != null) {
                for (int a=0; a < deltaProp.length; a++) {

                    if(deltaProp[a].value != null){
                        setDeltaSupport(deltaProp[a].name, deltaProp[a].value);
                    }
                }
            }

            /* Get resource info from ics*/
            resInfoArray = _proxy.getAllResourceInfo();
            // Only the resource named ParallelProcessDegree, in any case, is used; when several
            // match, the last one sets the degree.
            if (resInfoArray != null) {
                int size = resInfoArray.length;
                for (int j=0;j<size;j++ ) {
                    if (resInfoArray[j].resourceName.equalsIgnoreCase("ParallelProcessDegree" ) ) {
                        parallelProcessDegreeResource = resInfoArray[j];
                        setParallelProcessDegree( resInfoArray[j].resourceValue);
                    }
                }
            } // end if resInfoArray null
            // Only a master with slaves keeps these arrays
            if (!isThisAMasterWithSlaves()) {
                busobjSpecs = null;
                deltaProp = null;
                resInfoArray = null;
            }

            // isAMaster and isThisAMasterWithSlaves read AgentRole, which must be stored by now:
            // with no AgentRole getOneConfigProp returns null and the role check throws
            // NullPointerException.
            if (isAMaster()) {
                //A master reads the bench mark properties from the repository;
                //a master with slaves also passes them on with the standard properties.
                BenchProperty[] bps = null;
                // The cast assumes the proxy is a BenchAdminProxy. If it is not, the
                // ClassCastException is caught below and logged under the BenchMark tag, and no
                // bench mark property is read.
                bps = ((BenchAdminProxy)_proxy).getBenchProperties();

                Vector cxpVector = new Vector();
                // For a master with slaves cxpVector starts with the standard properties, so the
                // bench mark properties are added after them.
                if(isThisAMasterWithSlaves() && stdConfigProps != null){
                    for(int count = 0; count < stdConfigProps.length; count++){
                        cxpVector.add(stdConfigProps[count]);
                    }
                }

                // A null result is treated as no bench mark properties.
                if(bps == null){
                    bps = new BenchProperty[0];
                }

                boolean amIMaster = false;
                boolean isBenchThroughput = false;

                // Each bench mark property is stored in the table and added to cxpVector. A
                // PollFrequency entry is also copied under the name
                // AgentThroughputRequestFrequency with the same value.
                for ( int i1 = 0; i1 < bps.length ; i1 ++) {
                    try {
                        CxProperty cxp = new CxProperty(bps[i1].propertyName,bps[i1].value);
                        getConfig().setConfigProp(bps[i1].propertyName,cxp);
                        // add cxp to vector
                        cxpVector.add(cxp);
                        if("AgentThroughputBenchMark".equalsIgnoreCase(bps[i1].value)){
                            isBenchThroughput = true;
                        } else {
                            isBenchThroughput = false;
                        }
                        if("PollFrequency".equalsIgnoreCase(bps[i1].propertyName)){
                            String boName = new String("AgentThroughputRequestFrequency");
                            String value = bps[i1].value;
                            CxProperty cxpAth = new CxProperty(boName,value);
                            getConfig().setConfigProp(boName,cxpAth);
                        }
                    } catch (NullPointerException npe){//an incorrect bench mark property was passed in
                        // A NullPointerException from an incomplete entry skips only that entry; a
                        // log message is written only when its name is BenchMarkType.
                        if(bps[i1].propertyName.equalsIgnoreCase("BenchMarkType")){
                            CxContext.log.logMsg(CxContext.msgs.generateMsg(80006,6));
                        }
                    }
                }
                if (isThisAMasterWithSlaves()) {
                    // The rebuilt array replaces stdConfigProps, so getAllStandardProperties and
                    // getAllConfigProperties then include the bench mark properties after the
                    // repository ones.
                    stdConfigProps = (CxProperty[])cxpVector.toArray(new CxProperty[0]);
                }

            }
        }
        catch (TransportException tre) {
            // Transport failures in this stage are logged in their toString form and setup carries
            // on without exiting.
            CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), tre.toString());
        } catch(ClassCastException cce) {
            CxContext.log.logMsg("BenchMark", AppEnd.getTheEnd().getConnectorName()+cce.getMessage());
        }
    }

    /**
     * Decodes the repository property XML into the standard and user arrays. The decoding key is
     * first the config file key when CxContext.config exists, set before the document is loaded;
     * once the document is parsed, a non-empty install id read from it replaces that key.
     */
    private void initCxPropertyArrays(String info) {
        ArrayList list = new ArrayList();
        CxPropertyXMLDocHandler docHandler = new CxPropertyXMLDocHandler();

        //get encryption key from the location configuration file installId info tag.
        String encodeString = null;
        if (CxContext.config != null) {
            encodeString = CxContext.config.getFileKey(false);
            docHandler.setKey(encodeString);
        }

        try {
            //if there is a  Install_Id, replace this encode string with its value
            docHandler.setXMLDoc(info);
            String encodeString2 = docHandler.getInstallIdFromDoc();
            if (encodeString2 != null && !encodeString2.equals("")) {
                encodeString = encodeString2;
                docHandler.setKey(encodeString);
            }
        } catch (XMLException xmle) {
            // On an XML error both arrays are left as they were.
            return ;    // exit right here when have exception
        }

        stdConfigProps = docHandler.getStdProps();
        userConfigProps = docHandler.getUserProps();
    }

    /**
     * Returns the first value of the stored property, or null when the name is absent or
     * getOneConfigProp caught a NullPointerException. Lookup is by exact, case-sensitive key.
     */
    public String getConfigProp(String propName) {
        String strVl = null;
        CxProperty property = getOneConfigProp(propName);
        if(property != null){
            strVl = property.getFirstValue();
        }
        return strVl;
    }

    /**
     * Looks the name up in configPropsSet and, at trace level 5 or above, writes a trace line with
     * the value and where it came from.
     */
    public CxProperty getOneConfigProp(String propName) {
        CxProperty property = null;
        try{
            property = (CxProperty)configPropsSet.get(propName);
            if(property == null){
                return null;
            }
            // these are returned without tracing
            if (propName == CONNECTOR_NAME) return property;
            if (CONNECTOR_NAME.equalsIgnoreCase(propName)) return property;
            if ("AgentRole".equalsIgnoreCase(propName)) return property;
            if ("AgentTraceLevel".equalsIgnoreCase(propName)) return property;
            if (traceLevel >= 5) {
                CxPropertyAccessor propertyInfo = new CxPropertyAccessor(property);
                String retrLoc = propertyInfo.getValueFromWhere();

                try {
                    // Encrypted values are traced without their content, with subsystemName as the
                    // section checked. A CxConfigException from that check only drops the trace
                    // line; the property is still returned.
                    if (CxContext.config.isEncrypted(subsystemName,propName)) {
                        CxContext.trace.write(AppEnd.getTheEnd().getConnectorName(),
                                "ConnectorAgent", "   ",
                                "Property = "+propName+" and Value is encrypted." +
                                " The Property value is"+retrLoc);
                    } else {
                        CxContext.trace.write(AppEnd.getTheEnd().getConnectorName(),
                                "ConnectorAgent", "   ",
                                "Property = "+propName+", Value = "+property.getFirstValue()+" and the Property value is"+ retrLoc);

                    }
                } catch (CxConfigException cce) {
                }
            }
        }
        catch(NullPointerException np){
            // A NullPointerException, for example while CxContext.config or CxContext.trace is
            // null during tracing, makes this lookup return null even though the entry exists.
            property = null;
        }
        return property;
    } // end getOneConfigProp

    // Removes a property and marks the cached configuration invalid
    public void deleteConfigProp(String propName) {
        // Only the table entry goes; allAgentProperties and the standard and user arrays keep the
        // name.
        configPropsSet.remove(propName);
        appConfigPropCacheInvalid = true;
    } // end deleteConfigProp

    /**
     * insert/update the configuration properties hashtable
     */
    public void setConfigProp(String propName, String val) {
        // Values stored through this form are tagged " default value." as their origin.
        setConfigProp( propName, val, " default value." );
    }
    //============================================================
    public void setConfigProp(String propName, String val, String location) {
        // Wraps the string in a new CxProperty tagged with location. updateConfigProp later reads
        // that tag, for example " from Repository.", to decide whether a change is allowed.
        CxProperty property = new CxProperty(propName, val);
        CxPropertyAccessor propertyInfo = new CxPropertyAccessor(property);
        propertyInfo.setValueFromWhere(location);
        setConfigProp(propName,property);
    }

    //============================================================
    public void setConfigProp(String propName, CxProperty property) {
        // The old entry is removed first and kept so the change trace below can show the previous
        // value.
        CxProperty oldProperty = (CxProperty) configPropsSet.remove(propName);
        configPropsSet.put(propName, property);

        /* This is for getting all Agent properties */
        allAgentProperties.remove(propName);
        String val = property.getFirstValue();
        if (val != null) {
            allAgentProperties.put(propName, val);
        }

        // Passphrase values are never traced. For other names, at level 2 or more a "Changing"
        // line is written when a non-empty old value existed and a "Setting" line otherwise;
        // values the config marks encrypted are hidden.
        if (!"PassPhrase".equalsIgnoreCase(propName) && !"ControllerPassPhrase".equalsIgnoreCase(propName)) {
            CxPropertyAccessor propertyInfo = new CxPropertyAccessor(property);
            String retrLoc = propertyInfo.getValueFromWhere();
            String newVal = property.getFirstValue();
            if (AppEndConfig.traceLevel >= 2) {
                try {
                    if (oldProperty != null && oldProperty.getFirstValue() != null && !oldProperty.getFirstValue().equals("")) {
                        if (CxContext.config.isEncrypted(subsystemName,propName)) {
                            CxContext.trace.write(AppEnd.getTheEnd().getConnectorName(),
                                    "ConnectorAgent", "   ",
                                    "Changing property = "+propName +" and value is encrypted." +
                                    " Property value is"+retrLoc);
                        } else {
                            CxContext.trace.write(AppEnd.getTheEnd().getConnectorName(),
                                    "ConnectorAgent", "   ",
                                    "Changing property = "+propName +" from "+oldProperty.getFirstValue()+" to "+newVal+" and the property value is"+retrLoc);
                        }
                    } else {
                        if (CxContext.config.isEncrypted(subsystemName,propName)) {
                            CxContext.trace.write(AppEnd.getTheEnd().getConnectorName(),
                                    "ConnectorAgent", "   ",
                                    "Setting property = "+propName+" and value is encrypted. "+"Property value is"+retrLoc);
                        } else {
                            CxContext.trace.write(AppEnd.getTheEnd().getConnectorName(),
                                    "ConnectorAgent", "   ",
                                    "Setting property = "+propName+" to "+newVal+" and the property value is"+retrLoc);
                        }
                    }
                } // end try
                catch (CxConfigException cce) {
                    //do not log any additional information if this error is for
                    //the subsystemName "ConnectorAgent "
                    if(!subsystemName.equalsIgnoreCase("ConnectorAgent ")){
                        CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), cce.toString());
                    }
                }
            }
        }
        // these are cached in statics
        if (propName.equals(POLLFREQ)) {
            // pollFreq and traceLevel are statics read elsewhere without a lookup, so every store
            // of these names refreshes them.
            pollFreq = property.getFirstValue();
        }

        if (propName.equals(TRACELEVEL)) {
            int newValue = 0;
            try {
                // A non-numeric level is logged and leaves traceLevel unchanged even though the
                // table already holds the new text; for example "abc" is stored while traceLevel
                // keeps its old number.
                newValue = (Integer.valueOf(property.getFirstValue()).intValue());
            } catch (NumberFormatException funcex) {
                CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(14207, 6));
                return;
            }
            traceLevel = newValue;
            /* Also update the level on the Trace object. */
            String connectorName = null;
            // The trace object's level for the ConnectorAgent component follows only once
            // ConnectorName is stored and CxContext.trace exists.
            if (null != (connectorName = getConfigProp(CONNECTOR_NAME))) {
                if (null != CxContext.trace) CxContext.trace.setTraceFor(connectorName, "ConnectorAgent", newValue);
            }

        }
    }
    //============================================================
    /**
     * Re-reads the standard and user properties from the local configuration.
     * @param configFile the name of the config file, used for the value location
     */
    public void updateConfigProperties(String configFile) {
        // Walks every section of CxContext.config, skips the supported BO, resource and associated
        // map sections, and merges std_properties and user_properties entries through the
        // four-argument setConfigProp, which keeps the arrays and the table in step.
        try {
            Enumeration subSystems = CxContext.config.getSubSystems();
            while (subSystems.hasMoreElements()) {
                String subSystem = (String) subSystems.nextElement();
                int subSystemSize = CxContext.config.getSizeOfSubSystem(subSystem);
                Enumeration attrs = CxContext.config.getAttrs(subSystem);
                if (subSystem.equalsIgnoreCase(CxConfig.SUPPORTED_BOS) || subSystem.equalsIgnoreCase(CxConfig.RESOURCE)
                        || subSystem.equalsIgnoreCase(CxConfig.ASSOCIATED_MAPS)) {
                    continue;
                }
                if (subSystem.equalsIgnoreCase("std_properties")) {
                    // An existing array is enlarged only when it is shorter than the section. The
                    // new array keeps the entries already held; setConfigProp updates them or
                    // fills the free slots after them.
                    if (stdConfigProps == null) {
                        stdConfigProps = new CxProperty[subSystemSize];
                    } else if (stdConfigProps.length < subSystemSize) {
                        // For example, with 3 held entries and a section of 5 entries, grown has
                        // length 8, keeps the 3 entries in slots 0 to 2, and slots 3 to 7 start
                        // empty.
                        CxProperty[] grown = new CxProperty[stdConfigProps.length + subSystemSize];
                        System.arraycopy(stdConfigProps, 0, grown, 0, stdConfigProps.length);
                        stdConfigProps = grown;
                    }
                    while (attrs.hasMoreElements()) {
                        String attrName = (String) attrs.nextElement();
                        // controller properties cannot be set from the agent config file
                        if ("ControllerTraceLevel".equalsIgnoreCase(attrName)) {
                            CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(),
                                    CxContext.msgs.generateMsg(14212, 4, "ControllerTraceLevel"));
                            continue;
                        }
                        if ("ControllerStoreAndForwardMode".equalsIgnoreCase(attrName)) {
                            CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(),
                                    CxContext.msgs.generateMsg(14212, 5, "ControllerStoreAndForwardMode"));
                            continue;
                        }
                        // Each entry is tagged with the file it came from; updateConfigProp later
                        // refuses repository changes to an AgentTraceLevel carrying such a tag.
                        CxProperty prop = CxContext.config.getAttrValueAsCxProperty(subSystem, attrName);
                        prop.setValueFromWhere(" from Config file " + configFile);
                        setConfigProp(subSystem, attrName, prop);
                    }
                }
                if (subSystem.equalsIgnoreCase("user_properties")) {
                    if (userConfigProps == null) {
                        userConfigProps = new CxProperty[subSystemSize];
                    } else if (userConfigProps.length < subSystemSize) {
                        CxProperty[] grown = new CxProperty[userConfigProps.length + subSystemSize];
                        System.arraycopy(userConfigProps, 0, grown, 0, userConfigProps.length);
                        userConfigProps = grown;
                    }
                    while (attrs.hasMoreElements()) {
                        String attrName = (String) attrs.nextElement();
                        CxProperty prop = CxContext.config.getAttrValueAsCxProperty(subSystem, attrName);
                        prop.setValueFromWhere(" from Config file " + configFile);
                        setConfigProp(subSystem, attrName, prop);
                    }
                }
            }
        } catch (CxConfigException cce) {
            // A config failure only prints the stack trace; sections merged before it stay
            // applied.
            cce.printStackTrace();
        }
    } // end updateConfigProperties
    //============================================================
    /**
     * Stores a property in the standard or user property array of the given
     * subsystem and in the configuration properties hashtable.
     */
    public void setConfigProp(String subSystem, String propName, CxProperty property) {
        // found is shared by both branches; only one of them can match a given section name.
        boolean found = false;
        int unused = 0;
        // Section names are compared by value, ignoring case, as updateConfigProperties does.
        if ("std_properties".equalsIgnoreCase(subSystem)) {
            // stdConfigProps must already exist, as updateConfigProperties ensures before calling.
            int length = stdConfigProps.length;
            int index;
            // The scan stops at the first null slot, which marks the end of the used part, and a
            // name match (exact, case-sensitive) replaces in place. For example [A, B, null] with
            // a new C puts C at index 2, while a full [A, B] grows to [A, B, C].
            for (index = 0; index < length && stdConfigProps[index] != null; index++) {
                if (stdConfigProps[index].getName().compareTo(propName) == 0) {
                    stdConfigProps[index] = property;
                    found = true;
                    break;
                }
            }
            if (!found) {
                if (index < length) {
                    stdConfigProps[index] = property;
                } else {
                    CxProperty[] grown = new CxProperty[index + 1];
                    for (int copy = 0; copy < stdConfigProps.length; copy++) {
                        grown[copy] = stdConfigProps[copy];
                    }
                    grown[index] = property;
                    stdConfigProps = grown;
                }
            }
        }
        if ("user_properties".equalsIgnoreCase(subSystem)) {
            // userConfigProps must already exist; placement follows the same rules as the standard
            // array above.
            int length = userConfigProps.length;
            int index;
            for (index = 0; index < length && userConfigProps[index] != null; index++) {
                if (userConfigProps[index].getName().compareTo(propName) == 0) {
                    userConfigProps[index] = property;
                    found = true;
                    break;
                }
            }
            if (!found) {
                if (index < length) {
                    userConfigProps[index] = property;
                } else {
                    CxProperty[] grown = new CxProperty[index + 1];
                    for (int copy = 0; copy < userConfigProps.length; copy++) {
                        grown[copy] = userConfigProps[copy];
                    }
                    grown[index] = property;
                    userConfigProps = grown;
                }
                userConfigProps[index] = property;
            }
        }
        // Unlike the two-argument form, this store writes no change trace, and it also applies
        // CharacterEncoding and Locale values to CxContext.
        if ((CxProperty) configPropsSet.get(propName) != null) {
            configPropsSet.remove(propName);
            configPropsSet.put(propName, property);
        } else {
            configPropsSet.put(propName, property);
        }
        allAgentProperties.remove(propName);
        String val = property.getFirstValue();
        if (val != null) {
            allAgentProperties.put(propName, val);
        }
        if (propName.equals(POLLFREQ)) {
            pollFreq = property.getFirstValue();
        }
        if (propName.equals("CharacterEncoding")) {
            CxContext.setEncoding(property.getFirstValue());
        }
        if (propName.equals("Locale")) {
            // Locale is read as ll_CC: "fr_CA" gives language "fr" from the first two characters
            // and country "CA" from index 3 on. A value shorter than 5 characters, such as "fr",
            // selects CxContext's default locale.
            String localeValue = property.getFirstValue();
            // expected form is ll_CC
            if (localeValue.length() >= 5) {
                CxContext.setLocale(new Locale(localeValue.substring(0, 2), localeValue.substring(3)));
            } else {
                CxContext.setLocale(CxContext.getDefaultLocale());
            }
        }
        if (propName.equals(TRACELEVEL)) {
            int newValue = 0;
            try {
                // Same level handling as the two-argument form: a non-numeric value is logged and
                // traceLevel is left alone.
                newValue = (Integer.valueOf(property.getFirstValue()).intValue());
            } catch (NumberFormatException funcex) {
                CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(14207, 6));
                return;
            }
            traceLevel = newValue;
            String connectorName = null;
            if (null != (connectorName = getConfigProp(CONNECTOR_NAME))) {
                if (null != CxContext.trace) CxContext.trace.setTraceFor(connectorName, "ConnectorAgent", newValue);
            }
        }
    }
    //============================================================
    // Maps old style property names to their current names.
    //============================================================
    private String mapDeprecatedPropertyNames(String propName) {

        // Only the exact name TraceLevel is renamed, to AgentTraceLevel; every other name passes
        // through unchanged.
        if (propName.equals("TraceLevel")) propName = TRACELEVEL;
        return propName;

    }
    //============================================================
    //============================================================
    public static AppEndConfig getConfig() {
        // Creates the instance on the first call; later calls return that same object.
        if (theConfig == null) {
            theConfig = new AppEndConfig();
        }

        return theConfig;
    }
    //============================================================
    private void setDeltaSupport(String busonew, String mode) {
        // A null name or mode is ignored; a repeated name keeps the latest mode.
        if (busonew == null || mode == null) {
        } else {
            deltaSupport.put(busonew, mode);
        }
        return;
    }
    //============================================================
    public String getDeltaSupport (String busoname) {
        // A null name, or one with no stored mode, yields "false".
        String retStr = "false";
        if (busoname != null) {
            retStr = (String) deltaSupport.get(busoname);
            if ( retStr != null ) {
                return retStr;
            }
        }
        return "false";
    }
    //============================================================
    private void setFlowTracing(String flowName, int newValue) {
        // A null flow name or a zero level is not stored.
        if (flowName == null || newValue == 0) {
        } else {
            flowTracing.put(flowName, new Integer(newValue));
        }
        return;
    }
    //============================================================
    public int getFlowTracing (String flowName) {
        // A null or unknown flow name gives 0.
        int value = 0;
        if (flowName != null) {
            try {
                Integer stored = (Integer)flowTracing.get(flowName);
                if (stored != null) {
                    value = stored.intValue();
                }
            } catch (NumberFormatException nfe) {
                value = 0;
            }
        }
        return value;
    }
    //============================================================
    public void updateConfigProp(String name, CxProperty property) {
        // A master with slaves forwards the change to its agent master before any check here,
        // including for values this agent goes on to reject.
        if (isThisAMasterWithSlaves()) {
            agentBom.getAgentMaster().updateConfigProp(name,property);
        }

        // Null arguments end the call only after that forwarding.
        if (name == null || property == null) return;

        String value = null;
        value = property.getFirstValue();
        // The incoming property is tagged as coming from the repository before it is compared or
        // stored.
        CxPropertyAccessor subConfAccessor = new CxPropertyAccessor(property);
        String subConfLocation = " from Repository.";
        subConfAccessor.setValueFromWhere(subConfLocation);
        CxProperty currProp = getConfig().getOneConfigProp(name);
        // A name not set before takes the general branch.
        if (currProp == null) {
            setConfigProp(name, property); // set the value for the name property
            appConfigPropCacheInvalid = true;
            return;
        }
        String currVal = currProp.getFirstValue();
        CxPropertyAccessor currPropConfAccessor = new CxPropertyAccessor(currProp);
        // currLocation is the origin tag of the stored value and drives the rules below: an
        // AgentTraceLevel from a config file or the command line cannot be changed, and LOG_FILE
        // and TRACE_FILE change only when their stored value came from the repository.
        String currLocation = currPropConfAccessor.getValueFromWhere();

        if (name.equals("PollFrequency")) {
            // An invalid frequency is logged with the old and new values and nothing is stored. A
            // valid one is stored and, when a poller is attached, it is told the data changed and
            // restarted; a poller whose type was POLLING_KEY before the restart is also set
            // running and its semaphore triggered.
            if(!AppPolling.isPollFreqValid(value)){
                if (currVal == null || currVal == "") currVal = "null";
                logMsg(CxContext.msgs.generateMsg(14208, 4, value,
                            currVal).getFormattedMsg(), 4);
            } else {
                // this will ensure that we will be using the most current pollfreq.
                setConfigProp(POLLFREQ, property);
                if (null != mAppPollingObject) {
                    boolean wasType2 = mAppPollingObject.getPollType() == AppPolling.POLLING_KEY ? true : false;
                    mAppPollingObject.pollDataIsUpdated();
                    mAppPollingObject.startPoll(); // start the Polling
                    // if the poll type was 2 before the update, signal the polling thread.
                    if(true == wasType2){
                        mAppPollingObject.setPollState(AppPolling.STATE_RUNNING);
                        mAppPollingObject.triggerPollingSemaphore();
                    }
                }
            }
        } else if (name.equals(TRACELEVEL)) {
            int newValue = 0;
            try {
                // A non-numeric level is logged and nothing changes; a value equal to the stored
                // one is skipped without a message.
                newValue = (Integer.valueOf(value).intValue());
            } catch (NumberFormatException funcex) {
                logMsg(CxContext.msgs.generateMsg(14207, 6).getFormattedMsg(), 6);
                return;
            }
            if (!value.equals(currVal)) {
                if (currLocation.startsWith(" from Config file ")) {
                    CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(14211, 4, TRACELEVEL));
                    return;
                }
                if (" from Command Line.".equalsIgnoreCase(currLocation)) {
                    CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(14329, 4, TRACELEVEL));
                    return;
                }
                // Only a native single-threaded interface is given the new level; any other kind
                // is left as it is.
                AppSideOperations op = agentBom.getTheSingleThreadedNativeInterface();
                if (op instanceof BusObjNativeInterface) {
                    ((BusObjNativeInterface)op).setTraceLevel(value);
                }
                setConfigProp(name, property); // must do this in order to read in the new number from the hashtable
                logMsg(CxContext.msgs.generateMsg(14244, 2, value).getFormattedMsg(), 4);
            }

        } else if (name.equals("LOG_FILE")) {
            if (!value.equalsIgnoreCase(currVal)){
                //if it is not from the repository
                if (!" from Repository.".equalsIgnoreCase(currLocation)) {
                    CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(14211, 4,"LOG_FILE"));
                    return;
                }
                // The log file is switched before the table entry is updated, so the table only
                // changes once the reset call has returned.
                CxContext.log.resetLogFile(value);
                setConfigProp(name, property); // must do this in order to read in the new number correctly
            }
        } else if (name.equals("TRACE_FILE")) {
            if(!value.equalsIgnoreCase(currVal)){
                //if it is not from the repository
                if(!" from Repository.".equalsIgnoreCase(currLocation)){
                    CxContext.log.logMsg(3,
                            AppEnd.getTheEnd().getConnectorName(),
                            CxContext.msgs.generateMsg(14211, 4,"TRACE_FILE"));
                    return;
                }
                // Here the table is updated first and the trace file reset afterwards, using the
                // new value directly.
                setConfigProp(name, property); // must do this in order to read in the new number correctly
                //use the value variable vs. calling getProperty again
                CxContext.trace.resetTraceFile(value);
            }
        } else if (name.equals("MessageFileName")) {
            // A bare file name is resolved under the user's home directory: "msgs.txt" becomes
            // home, connectors, messages and "msgs.txt" joined by the platform separator. A value
            // containing the separator is used as given. The file is opened only to test that it
            // exists; if it is missing the change is logged and dropped.
            String fileName = value;
            if(!value.equalsIgnoreCase(currVal)){
                String homedir = System.getProperty("user.home");
                String fSep = System.getProperty("file.separator");
                if (value.indexOf(fSep, 0) == -1) {
                    fileName = homedir + fSep + "connectors" + fSep + "messages"
                                    + fSep + value;
                }
                try {
                    new FileInputStream(fileName);
                } catch (FileNotFoundException e) {
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(14312, 4, value, currVal));
                    return;
                }

            }
            // The resolved path replaces the property's values, so the table holds the full path;
            // when the value equals the stored one the path is that value and the messaging file
            // is still reloaded.
            Object[] logArgs = new Object[1];
            logArgs[0] = fileName;
            subConfAccessor.setValues(logArgs);
            setConfigProp(name, property);
            // The interface reloads its messaging file; anything that is not a BusObjJavaInterface
            // is cast to BusObjNativeInterface.
            AppSideOperations op = agentBom.getTheSingleThreadedNativeInterface();
            if (op instanceof BusObjJavaInterface) {
                ((BusObjJavaInterface)op).setMessagingFile();
            } else {
                ((BusObjNativeInterface)op).setMessagingFile();
            }
        } else if (name.equals(OAD_AUTO_RESTART_AGENT)) {
            // Compared with autoRestartAgent rather than the table. Only the exact value "true"
            // registers activation and anything else unregisters; with no agent manager the value
            // is stored without either call.
            if (!value.equals(this.autoRestartAgent)){
                setConfigProp(name, property);
                this.autoRestartAgent = value;
                AgentBusinessObjectManager abom = AppEnd.getTheEnd().getTheAgentBOM();
                if (abom != null) {
                    if (value.equals("true")) { //begin activation
                        abom.activationRegister();
                    } else {
                        abom.activationUnregister();
                    }
                }
            }

        } else {
            setConfigProp(name, property); // set the value for the name property
        }
        // Reached after any branch that did not return early, including a rejected poll frequency.
        appConfigPropCacheInvalid = true;
    } // end updateConfigProp
    //============================================================

    //============================================================
    public void updateConfigProp(String name, String value) {
        // String form of the update with the same rules; each store builds a new property tagged "
        // from Repository." unless noted.
        if(isThisAMasterWithSlaves()){
            agentBom.getAgentMaster().updateConfigProp(name,value);
        }

        // A null name or value ends the call here, after the forwarding to the agent master.
        if (name == null || value == null || value == "") return;
        if (name.equals("PollFrequency")) {
            if(!AppPolling.isPollFreqValid(value)){
                String currVal = getConfig().getConfigProp("PollFrequency");
                if (currVal == null || currVal == "") { currVal = "null"; }
                logMsg(CxContext.msgs.generateMsg(14208, 4, value, currVal).getFormattedMsg(), 4);
            } else {
                // this could be optimized so that it does not add the prop if it were the same...
                setConfigProp("PollFrequency", value, " from Repository.");
                // Unlike the property form, a valid frequency here also logs a confirmation
                // message with the new value.
                logMsg(CxContext.msgs.generateMsg(14243, 2, value).getFormattedMsg(), 4);
                // this will ensure that we will be using the most current pollfreq.
                if (null != mAppPollingObject) {
                    boolean wasType2 = mAppPollingObject.getPollType() == AppPolling.POLLING_KEY ? true : false;
                    mAppPollingObject.pollDataIsUpdated();
                    mAppPollingObject.startPoll(); // start the Polling
                    // if the poll type was 2 before the update, signal the polling thread.
                    if(true == wasType2){
                        mAppPollingObject.setPollState(AppPolling.STATE_RUNNING);
                        mAppPollingObject.triggerPollingSemaphore();
                    }
                }
            }

        } else if (name.equals(TRACELEVEL)) {
            int newValue = 0;
            try {
                newValue = (Integer.valueOf(value).intValue());
            } catch (NumberFormatException funcex) {
                logMsg(CxContext.msgs.generateMsg(14207, 6).getFormattedMsg(), 6);
                return;
            }
            // This branch expects AgentTraceLevel to be stored already, since the current value
            // and its origin tag are read from that entry.
            CxProperty currProp = getConfig().getOneConfigProp(TRACELEVEL);
            String currVal = currProp.getFirstValue();
            if (!value.equals(currVal)) {
                CxPropertyAccessor currPropertyAccessor = new CxPropertyAccessor(currProp);
                String currLocation = currPropertyAccessor.getValueFromWhere();
                if(currLocation.startsWith(" from Config file ")){
                    CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(14211, 4, TRACELEVEL));
                    return;
                }
                if(" from Command Line.".equalsIgnoreCase(currLocation)){
                    CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(14329, 4, TRACELEVEL));
                    return;
                }
                AppSideOperations op = agentBom.getTheSingleThreadedNativeInterface();
                if (op instanceof BusObjNativeInterface) {
                    ((BusObjNativeInterface)op).setTraceLevel(value);
                }
                setConfigProp(name, value, " from Repository.");
                logMsg(CxContext.msgs.generateMsg(14244, 2, value).getFormattedMsg(), 4);
            }

        } else if (name.equals("LOG_FILE")) {
            // The LOG_FILE and TRACE_FILE branches likewise expect an existing entry; the change
            // is allowed only when that entry came from the repository.
            CxProperty currProp = getConfig().getOneConfigProp("LOG_FILE");
            CxPropertyAccessor subConfAccessor = new CxPropertyAccessor(currProp);
            String currVal = currProp.getFirstValue();
            if (!value.equalsIgnoreCase(currVal)) {
                String currLocation = subConfAccessor.getValueFromWhere();
                if(!" from Repository.".equalsIgnoreCase(currLocation)){
                    CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(14211, 4,"LOG_FILE"));
                    return;
                }
                CxContext.log.resetLogFile(value);
                setConfigProp(name, value, " from Repository.");
            }
        } else if (name.equals("TRACE_FILE")) {
            CxProperty currProp = getConfig().getOneConfigProp("TRACE_FILE");
            CxPropertyAccessor subConfAccessor = new CxPropertyAccessor(currProp);
            String currVal = currProp.getFirstValue();
            if (!value.equalsIgnoreCase(currVal)) {
                String currLocation = subConfAccessor.getValueFromWhere();
                if(!" from Repository.".equalsIgnoreCase(currLocation)){
                    CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), CxContext.msgs.generateMsg(14211, 4,"TRACE_FILE"));
                    return;
                }
                setConfigProp("TRACE_FILE", value, " from Repository.");
                //use the value variable vs. calling getProperty again
                CxContext.trace.resetTraceFile(value);
            }
        } else if (name.equals("MessageFileName")) {
            CxProperty currProp = getConfig().getOneConfigProp("MessageFileName");
            // A value equal to the stored one, ignoring case, is stored again and the messaging
            // file reloaded, without any file check.
            if (value.equalsIgnoreCase(currProp.getFirstValue())) {
                setConfigProp("MessageFileName", value, " from Repository.");
                AppSideOperations op = agentBom.getTheSingleThreadedNativeInterface();
                if (op instanceof BusObjJavaInterface) {
                    ((BusObjJavaInterface)op).setMessagingFile();
                } else {
                    ((BusObjNativeInterface)op).setMessagingFile();
                }
            } else {
                FileInputStream fis = null;
                String fullName = null;
                String homedir = System.getProperty("user.home");
                String fSep = System.getProperty("file.separator");
                // A different value is resolved as in the property form and checked by opening it;
                // the full path, not the raw value, is what gets stored.
                if (value.indexOf(fSep, 0) == -1) {
                    fullName = homedir + fSep + "connectors" + fSep + "messages"
                                    + fSep + value;
                } else {
                    fullName = value;
                }
                try {
                    fis = new FileInputStream(fullName);
                } catch (FileNotFoundException e) {
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(14312, 4, value, currProp.getFirstValue()));
                    return;
                }
                setConfigProp("MessageFileName", fullName, " from Repository.");
                AppSideOperations op = agentBom.getTheSingleThreadedNativeInterface();
                if (op instanceof BusObjJavaInterface) {
                    ((BusObjJavaInterface)op).setMessagingFile();
                } else {
                    ((BusObjNativeInterface)op).setMessagingFile();
                }
            }
        } else if (name.equals(OAD_AUTO_RESTART_AGENT)) {
            if (!value.equals(this.autoRestartAgent)){
                // The two-argument setConfigProp tags this value " default value." rather than as
                // from the repository.
                setConfigProp(name, value);
                this.autoRestartAgent = value;
                AgentBusinessObjectManager abom = AppEnd.getTheEnd().getTheAgentBOM();
                if (abom != null) {
                    if (value.equals("true")) { //begin activation
                        abom.activationRegister();
                    } else {
                        abom.activationUnregister();
                    }
                }
            }

        } else {
            setConfigProp(name, value, " from Repository.");
        }
        appConfigPropCacheInvalid = true;
    } // end updateConfigProp
    //============================================================
    /**
     * This method logs a message to the appropriate connector log
     * @param message The message to log
     * @param severity The severity of the message
     */
    //============================================================
    private void logMsg(String message, int severity){
        // Before setManager has run, the message goes to the shared log under the connector name
        // instead.
        if( agentBom != null){
            agentBom.logMsg(message, severity);
        }else{
            CxContext.log.logMsg( 3,
                    AppEnd.getTheEnd().getConnectorName(),
                    severity, message );
        }//end else no agent bom, must still be starting up
    }//end logMsg
    //============================================================
    public void setManager(AgentBusinessObjectManager agentBom) {
        this.agentBom = agentBom;
    } // end setManager

    public AgentBusinessObjectManager getManager() {
        return agentBom;
    } // end getManager

    //============================================================
    public String getControllerPassPhrase(){
        // Expects ControllerPassPhrase to be stored; otherwise getOneConfigProp returns null and
        // this call throws NullPointerException.
        String controllerPassPhrase = getOneConfigProp("ControllerPassPhrase").getFirstValue();

        return controllerPassPhrase;
    }
    //============================================================
    private void setParallelProcessDegree( int p ) {
        parallelProcessDegree = p;
    }
    //============================================================
    public int getParallelProcessDegree( ) {
        return parallelProcessDegree;
    }
    //============================================================
    public boolean isAMaster() {
        // Role checks read AgentRole and compare it ignoring case; with no AgentRole stored they
        // throw NullPointerException.
        String role = getOneConfigProp("AgentRole").getFirstValue();
        return "Master".equalsIgnoreCase(role);
    }
    //============================================================
    public boolean isThisAPollingSlave() {
        String role = getOneConfigProp("AgentRole").getFirstValue();
        return  "PollingSlave".equalsIgnoreCase(role);
    }
    //============================================================
    public boolean isThisARequestSlave() {
        String role = getOneConfigProp("AgentRole").getFirstValue();
        return  "RequestSlave".equalsIgnoreCase(role);
    }
    //============================================================
    public boolean isThisASlave() {
        return (isThisAPollingSlave() || isThisARequestSlave());
    }
    //============================================================
    public boolean isParallel(){
        // Parallel means a ParallelProcessDegree above 1. The static degree is 0 until resource
        // info arrives, so an agent counts as serial until then.
        return ( parallelProcessDegree > 1 );
    }
    //============================================================
    public boolean isSerial(){
        return ( !this.isParallel() );
    }
    //============================================================
    public boolean isThisAMasterWithSlaves(){
        return this.isAMaster() && this.isParallel();
    }
    //============================================================
    public boolean isThisAMasterWithoutSlaves(){
        // Any serial agent counts as master-without-slaves, whatever its role.
        return this.isSerial();
    }
    //============================================================
    public ResourceInfo getParallelProcessDegreeResource( ) {
        return parallelProcessDegreeResource;
    }
    //============================================================
    public boolean isStandAlone() {
        // Stand-alone means RepositoryDirectory is set to something other than "<REMOTE>",
        // compared ignoring case.
        String repository = getConfigProp("RepositoryDirectory");
        if (repository != null && !repository.equalsIgnoreCase("<REMOTE>"))
            return true;
        else
            return false;
    }
    //============================================================
    public boolean isTraceEnabled() {
        // Both level checks read the static traceLevel, which changes only when AgentTraceLevel is
        // stored with a numeric value.
        if (traceLevel > 0) return true;
        return false;
    }
    //============================================================
    public boolean isTraceEnabled(int level) {
        if (traceLevel >= level) return true;
        return false;
    }
    //============================================================
    //============================================================
    //============================================================
    public synchronized String[] getBusObjSpecArray() {
        // When the manager flags the cache invalid, the specs are fetched again through the
        // transport manager's metadata proxy and the flag cleared; the method is synchronized so
        // concurrent callers do not refresh at the same time. On a transport failure the agent is
        // shut down and the null set just before the fetch is returned.
        if (agentBom.getBusObjSpecsCacheInvalid()) {
            //refresh the cached specs
            try {
                ClientTransportManager tm = (ClientTransportManager)getManager().getTransportManager();
                busobjSpecs = null;
                busobjSpecs =  tm.getMetaDataProxy().getAllBusObjSpecs();
                agentBom.setBusObjSpecsCacheInvalid(false);
		    } catch(TransportException tre) {
		        CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), tre.getMessage());
		        try {
                    agentBom.shutDown();
                } catch(ActionFailedException afe ) {
                    afe.printStackTrace();
                    /* can't stop the agent? nothing much to do ...*/
                }
            }

        }

        return busobjSpecs;
    }
    //============================================================
    public CwProperty[] getDeltaPropArray() {
        // Both return the shared arrays, which after proxy setup are non-null only for a master
        // with slaves.
        return deltaProp;
    }
    //============================================================
    public ResourceInfo[] getResourceInfoArray() {
        return resInfoArray;
    }
    //============================================================
    public void saveSubs(CwConnectorSubInfo[] cwc) {
        // Kept in a static, so restoreSubs returns the same array from any instance.
        allSubs = cwc;
    }
    //============================================================
    public CwConnectorSubInfo[] restoreSubs() {
        return allSubs;
    }
    //============================================================
    /**
     * Update the resource info from ics
     */
    public void updateResources(byte[] resStream) throws IOException, ClassNotFoundException, AgentMasterException {

        // Reads one serialized ResourceInfo array from the bytes. The classes found from
        // ResourceInfo[] are collected before reading, and resolveClass rejects any other class in
        // the stream with InvalidClassException, which ends the read.
        ByteArrayInputStream byteris = new ByteArrayInputStream(resStream);
        final Set resourceClasses = new HashSet();
        collectResourceClasses(ResourceInfo[].class, resourceClasses);
        ObjectInputStream objis = new ObjectInputStream(byteris) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                Class cl = super.resolveClass(desc);
                if (!resourceClasses.contains(cl)) {
                    throw new InvalidClassException(desc.getName(), "unexpected class in resource stream");
                }
                return cl;
            }
        };

        ResourceInfo[] resInfoArray = (ResourceInfo[]) objis.readObject();

        objis.close();
        byteris.close();
        int size = resInfoArray.length;
        // For the ParallelProcessDegree entry, a master with slaves first has its agent master
        // adapt to the new entry, then the degree is stored. The role check runs against the old
        // degree, so an agent moving from degree 1 to 4 does not call the agent master.
        for (int j=0;j<size;j++ ) {
            if ( resInfoArray[j].resourceName.equalsIgnoreCase("ParallelProcessDegree")) {
                if (isThisAMasterWithSlaves()) {
                    agentBom.getAgentMaster().adaptToNewParallelProcessDegree(resInfoArray[j]);
                }
                parallelProcessDegreeResource = resInfoArray[j];
                setParallelProcessDegree(resInfoArray[j].resourceValue);
            }
        } // end for j
    } // end updateResources
    //============================================================
    /**
     * Collects the given class, its superclasses and the types of its instance fields.
     */
    private static void collectResourceClasses(Class cl, Set classes) {
        // Set.add returning false stops the recursion on any class already collected, which also
        // ends cycles between field types. Starting from ResourceInfo[], the set gets the array
        // class, ResourceInfo, its superclasses up to Object, and the types of its non-static
        // fields, followed the same way.
        if (cl == null || cl.isPrimitive() || !classes.add(cl)) {
            return;
        }
        if (cl.isArray()) {
            collectResourceClasses(cl.getComponentType(), classes);
            return;
        }
        collectResourceClasses(cl.getSuperclass(), classes);
        Field[] fields = cl.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (!Modifier.isStatic(fields[i].getModifiers())) {
                collectResourceClasses(fields[i].getType(), classes);
            }
        }
    }
    //============================================================

    /* Privacy service accessors */

    public static void setPrivacyService(PrivacyService ps) {
        mprivacyService = ps;
    }

    public static PrivacyService getPrivacyService() {
        return mprivacyService;
    }


    /**
     * This method sets the subsystem name
     * @param msname The subsystem name
     */
    public void setSubsystemName(String msname){
        // Writes the static, so the section used by encryption checks changes for every instance.
        AppEndConfig.subsystemName = msname;
    }

    public Hashtable getAllConnectorAgentProperties() {
        // The clone is shallow: callers may add or remove keys without touching
        // allAgentProperties, but the value objects are shared.
        Hashtable hash = (Hashtable)allAgentProperties.clone();
        return hash;
    }

    /**
     * Concatenates the standard array and then the user array, empty slots included; lengths 3 and
     * 2 give 5 entries with the standard ones first.
     */
    public CxProperty[] getAllConfigProperties() {
        // first lets calculate the length
        int stdlength = 0;
        int userlength = 0;
        int length = 0;
        int count = 0;
        CxProperty[] props = new CxProperty[0];
        if (stdConfigProps != null) {
            stdlength = stdConfigProps.length;
        }
        if (userConfigProps != null) {
            userlength = userConfigProps.length;
        }
        length = stdlength + userlength;
        props = new CxProperty[length];
        if (stdConfigProps != null) {
            for (int x=0; x < stdConfigProps.length; x++)
                props[count++] = stdConfigProps[x];
        }
        if (userConfigProps != null) {
            for (int y=0; y < userConfigProps.length; y++)
                props[count++] = userConfigProps[y];
        }
        return props;
    }

    /**
     * The clones are shallow: the array is new, but the CxProperty objects are the stored ones.
     */
    public CxProperty[] getAllUserProperties() {
        if (userConfigProps == null) {
            return new CxProperty[0];
        }
        else {
            CxProperty[] props = userConfigProps.clone();
            return props;
        }
    }

    public CxProperty[] getAllStandardProperties() {
        if (stdConfigProps == null)
            return new CxProperty[0];
        else {
            CxProperty[] props = stdConfigProps.clone();
            return props;
        }
    }

    /**
     * Trace all the properties and resources. Encrypted values are masked.
     * Property contents are traced only at level 6.
     */

    public void traceAllPropertiesAndResources() {

        CxProperty property = null;
        String retrLoc = null;
        String propertyString = null;
        CxPropertyAccessor propertyInfo = null;
        String displayValue = null;
        int valueCount = 0;

        String cn = AppEnd.getTheEnd().getConnectorName();

        // Walks the table keys. Each property is rendered to XML with the config file key, and its
        // first value is shown unless it has children or is flagged encrypted, in which case
        // asterisks are shown.
        Enumeration   temp = configPropsSet.keys();
        String tempPropName = "";

        CxContext.trace.write(cn, "ConnectorAgent", "   ",
                " ******* Tracing all property values *******");

        while (temp.hasMoreElements()) {
            tempPropName = (String)temp.nextElement();

            // Any exception other than NullPointerException is logged and ends the whole trace, so
            // the resource part below is skipped as well.
            try { // in case NULL returned when using hashtable get
                property = (CxProperty)configPropsSet.get(tempPropName);
                CxPropertyXMLDocHandler docHandler = new CxPropertyXMLDocHandler();
                //get encryption key from the location configuration file installId info tag.
                String encodeString = null;
                if (CxContext.config != null) {
                    encodeString = CxContext.config.getFileKey(false);
                    docHandler.setKey(encodeString);
                }
                propertyString = docHandler.prop2XMLstring(property, false);
                propertyInfo = new CxPropertyAccessor(property);
                retrLoc = propertyInfo.getValueFromWhere();
                if (property.hasChildren())
                    displayValue = "not applicable, has child properties";
                else
                    displayValue = property.getFirstValue();
                if (propertyInfo.getEncryptionFlag())
                    displayValue = "********";
            } catch (NullPointerException npe) {
                property = null;
            } catch (Exception e) {
                CxContext.log.logMsg(e.getMessage());
                return;
            }
            // Full XML content is appended only at trace level 6 or higher.
            CxContext.trace.write(cn, "ConnectorAgent", "   ",
                    "PROPERTY NAME  "+tempPropName+"   PROPERTY IS "+ retrLoc+
                    "   PROPERTY VALUE IS "+ displayValue +
				(isTraceEnabled(6) ? "   PROPERTY CONTENT  " + propertyString : ""));
        }

        CxContext.trace.write(cn, "ConnectorAgent", "   ",
                " ******* Finished tracing all property values *******");

        // now let's output resource information

        if (resInfoArray == null) return;

        // Resources are traced only while the static resInfoArray is set, which after proxy setup
        // holds for a master with slaves.
        CxContext.trace.write(cn, "ConnectorAgent", "   ",
                " ******* Tracing all resource values *******");

        // now let's loop through each resInfoArray

        for (int y = 0; y < resInfoArray.length; y++) {

            CxContext.trace.write(cn, "ConnectorAgent", "   ",
                    "Resource Name ='"+ resInfoArray[y].resourceName +"'"+
                    ", Value = "+ resInfoArray[y].resourceValue);

            CxContext.trace.write(cn, "ConnectorAgent", "   ",
                    "Allocations:");

            // One line per allocation entry, with its class name and minimum and maximum values.
            for (int z = 0; z < resInfoArray[y].resAllocInfo.length; z++) {
                CxContext.trace.write(cn, "ConnectorAgent", "   ",
                        "\tResource Class Name ='"+
                        resInfoArray[y].resAllocInfo[z].resourceClassName+"'"+
                        ", Minimum Value = "+
                        resInfoArray[y].resAllocInfo[z].resourceMinAllocValue+
                        ", Maximum Value = "+
                        resInfoArray[y].resAllocInfo[z].resourceMaxAllocValue);
            } // end inner for loop
        } // end outer for loop
        CxContext.trace.write(cn, "ConnectorAgent", "   ",
                " ******* Finished tracing all resource values *******");
    } // end traceAllPropertiesAndResources

    //============================================================
    public void setAppPollingObject(AppPolling obj) {
        this.mAppPollingObject = obj;
    }

    //============================================================
    public Vector setupSupportedBOFromConfigFile(){
        // Returns null when there is no config; otherwise records each BO's message id and returns
        // the CxConfigSupportedBusObj objects themselves, not their names.
        CxConfig cxc = CxContext.config;
        if (cxc == null) return null;
        CxConfigSupportedBusObj[] cxcbo = cxc.getSuppBOs();

        Vector boVector = new Vector();
        int length = cxcbo.length;
        for (int i = 0; i < length; i++) {
            messageIdMap.put(cxcbo[i].getName(), cxcbo[i].getMsgId());
            boVector.add(cxcbo[i]);
        }
        return boVector;
    } // end setupSupportedBOFromConfigFile
    //============================================================

    public String[] getSupportedBONamesFromConfig(){
        // Same source as above but returns only the names, in config order, and touches no map.
        CxConfig cxc = CxContext.config;
        if (cxc == null) return null;
        CxConfigSupportedBusObj[] cxcbo = cxc.getSuppBOs();

        String[] boNames = new String[cxcbo.length];
        int length = cxcbo.length;
        for (int i = 0; i < length; i++) {
            boNames[i] = cxcbo[i].getName();
        }
        return boNames;
    } // end getSupportedBONamesFromConfig

    //============================================================
    /**
     * Initialize the logging and tracing configuration from the IS
     * into the central location.
     */
    public void setupConfigLogAndTraceFromICS(MetaDataProxy _proxy) {
        // Fetches the configuration XML through invokeMethodNeededForLogTraceInfo, parses it into
        // a separate CxConfig, and copies its logging and tracing sections. Parse failures are
        // printed to standard output and exit with -1, since the connector log is not yet set up;
        // a null XML just returns.
        String tmpXML = null;

        CxConfig cxc = null;
        Object docElement = null;
        try {
            // get all messaging params
            if ( ( tmpXML = invokeMethodNeededForLogTraceInfo(_proxy) ) == null ) return;
            try {
                cxc = new CxConfig(tmpXML, CxContext.getInfrastructureVersion(), true);
            } catch (CxConfigException e) {
                // can't log this to appropriate connector log file yet
                logStdOut(3, AppEnd.getTheEnd().getConnectorName(),
                            6, e.getMessage(), e);
                System.exit(-1);
            } catch (SAXException e) {
                // can't log this to appropriate connector log file yet
                logStdOut(3, AppEnd.getTheEnd().getConnectorName(),
                            6, e.getMessage(), e);
                System.exit(-1);
            }
            setLogAndTraceConfig(cxc);

        } // end try
        catch (SystemException sex) {
            // A CORBA system failure is printed and setup carries on without the log and trace
            // settings.
            logStdOut(3, AppEnd.getTheEnd().getConnectorName(),
                                6, sex.getMessage());
        } // end catch SystemException
    } // end setupConfigLogAndTraceFromICS
    //============================================================

    //============================================================
    private String invokeMethodNeededForLogTraceInfo(MetaDataProxy _proxy) {
        // Finds, among the proxy class's own declared methods, the first named
        // methodNameToCallForLogTraceInfo, getAllConfiguration by default, and calls it without
        // arguments. getDeclaredMethods covers only the runtime class itself, so a method declared
        // only in a superclass is not found. A String result is returned; a missing method, a
        // failed call or a non-String result prints a message and yields null.
        boolean usingAltMethod = false; // for now until we have it

        ClassLoader loader = null;
        Method tmd = null;
        Object paramObjects[] = null;

        // With usingAltMethod set, the name switches to getAllProperties and the property set name
        // is passed as the one argument.
        if (usingAltMethod)
        {
            methodNameToCallForLogTraceInfo = "getAllProperties";
            Class params[] = new Class[1];
            params[0] = String.class;
            paramObjects = new Object[]{propName};
        }

        try {
            // A SecurityException while listing methods is printed, leaving tmd null so the lookup
            // failure below applies.
            Method methods[] = _proxy.getClass().getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().equals(methodNameToCallForLogTraceInfo)) {
                    tmd = methods[i];
                    break;
                }
            }
        } catch (java.lang.SecurityException se) {
            logStdOut(3, AppEnd.getTheEnd().getConnectorName(),
                            6,  se.getMessage(), se);
        }

        if (tmd == null) {
            logStdOut(3, AppEnd.getTheEnd().getConnectorName(),
                CxContext.msgs.generateMsg(14330, 4).getFormattedMsg());
            return null;
        }
        // the alternate method takes the property set name as its parameter
        Class params[] = new Class[0];
        paramObjects = new Object[0];
        if (usingAltMethod) {
            params = new Class[1];
            params[0] = String.class;
            paramObjects = new Object[]{propName};
        }
        String configToolXML = null;

        try {
            // If the found method expects parameters, invoke throws IllegalArgumentException,
            // which the generic handler prints before the failure message.
            Object returnedVal = tmd.invoke(_proxy,paramObjects);
            if ( returnedVal instanceof String ) {
                configToolXML = (String) returnedVal;
                return configToolXML;
            }
            // else not legal type...
        } catch (java.lang.IllegalAccessException iae) {
            logStdOut(3, AppEnd.getTheEnd().getConnectorName(),
                            6,  "IllegalAccessException caught: "+ iae.getMessage(), iae);
        } catch (InvocationTargetException ite) {
            // reported by the failure message below
        } catch (Exception e) {
            logStdOut(3, AppEnd.getTheEnd().getConnectorName(),
                            6, e.getMessage(), e);
        }

        logStdOut(3, AppEnd.getTheEnd().getConnectorName(),
            CxContext.msgs.generateMsg(14330, 4).getFormattedMsg());
        return null;
    } // end invokeMethodNeededForLogTraceInfo
    //============================================================

    //============================================================
    private void setLogAndTraceConfig( CxConfig cxc ) {
        String sectionName;
        Enumeration sections;
        Enumeration propNamesEnum;
        CxProperty prop;

        try {
            sections = cxc.getSubSystems();

            while (sections.hasMoreElements()) {
                // Each section name is written into the static subsystemName as the loop goes, so
                // after this call it holds the last section seen.
                this.subsystemName = (String) sections.nextElement();
                propNamesEnum = cxc.getAttrs(this.subsystemName);

                // Only the logging and tracing sections are copied. Each entry is tagged as from
                // the repository, written into CxContext.config under the same section, and stored
                // in the table.
                if (this.subsystemName.equalsIgnoreCase(CxConfig.LOGGING_SECTION)) {
                    while (propNamesEnum.hasMoreElements()) {
                        String propName = (String)propNamesEnum.nextElement();
                        //get the prop
                        prop = new CxProperty(propName, cxc.getAttrValue(this.subsystemName, propName));
                        prop.setValueFromWhere(" from Repository.");
                        // update the newest location in CxContext
                        CxContext.config.setProperty(this.subsystemName, prop);
                        setConfigProp(prop.getName(), prop);
                    } // end while
                } else if (this.subsystemName.equalsIgnoreCase(CxConfig.TRACING_SECTION)) {
                    while (propNamesEnum.hasMoreElements()) {
                        String propName = (String)propNamesEnum.nextElement();
                        //get the prop
                        prop = new CxProperty(propName, cxc.getAttrValue(this.subsystemName, propName));
                        //use generic "from repository" text for value location
                        prop.setValueFromWhere(" from Repository.");
                        // update the newest location in CxContext
                        CxContext.config.setProperty(this.subsystemName, prop);
                        setConfigProp(prop.getName(), prop);
                    } // end while
                }
            } // end while
        } // end try
        catch (CxConfigException se) {
            // error case - can't log this to appropriate connector log file yet
            logStdOut(3, AppEnd.getTheEnd().getConnectorName(),
                                6,  se.getMessage(), se);
            // A config failure here cannot reach the connector log yet, so it is printed and the
            // process exits with -1.
            System.exit(-1);
        } // end catch
    } // end setLogAndTraceConfig

    //============================================================
    //============================================================
    //============================================================

    /**
     * Logs a message to standard output.
     * @param severity The severity of the message
     * @param connectorName The name of the agent
     * @param msg The message to log
     */
    private void logStdOut(int severity, String connectorName, String msg){
        // Standard-output logging is used while the connector log is not yet configured.
        CxLogging.logStdOut(severity, connectorName, msg);
    } // end logStdOut
    //============================================================
    /**
     * Logs a message to standard output.
     * @param severity the severity of the message
     * @param connectorName the name of the connector
     * @param category the message category
     * @param msg The message to log
     */
    private void logStdOut(int severity, String connectorName, int category, String msg){

        CxLogging.logStdOut(severity, connectorName, msg, category);
    } // end logStdOut

    //============================================================
    /**
     * This method logs details of an exception to standard output.
     * @param severity the severity of the message
     * @param connectorName the name of the connector
     * @param category the message category
     * @param msg the message to log
     * @param e the exception whose stack trace is logged
     */
    private void logStdOut(int severity, String connectorName, int category,
                            String msg, Exception e){
        // The stack trace follows the message, each ending with a newline.
        String stackTrace = CxLogging.getStackTrace(e);
        CxLogging.logStdOut(severity, connectorName,
                                msg + "\n" + stackTrace + "\n", category);
    } // end logStdOut
    //============================================================

}
