/*
 * Persists a connector's definition in the CxReposConnectors table and keeps a matching XML
 * configuration document in step with that row. A connector enters either from a table row (the
 * CxVector constructor, used by the retrieve methods) or from an XML model (initFromXml). The XML
 * path fills supported business objects, delta support and associated maps as properties inherited
 * from the base entity, holds imported resources in xmlResourceToSave, and builds m_configInfo
 * (the properties part) and mReposInfo (the whole document). write inserts a new connector's row,
 * properties, maps, converted document and resources in one session, or sends an existing one
 * through updateAlreadyInTransaction. The isNewObject flag and the inherited dirty flag choose
 * between insert and update. upgrade moves rows, legacy AppEndConfInfo attributes and resources
 * written by older repository versions into the current layout.
 */
package Server.RepositoryServices;

import Connector.BusObjManager;
import Connector.ControllerEndConfig;

import PrineVel.Connectors.ConnUpgradeTemplate;
import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxProperty;
import PrineVel.CxPropertyAccessor;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.PropertyConvertionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.StatePersistenceException;
import PrineVel.Exceptions.XMLException;
import PrineVel.PersistentServices.CxSqlNull;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.ResourceManagement.ResourceAllocationInfo;
import PrineVel.ResourceManagement.ResourceInfo;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.MemberStatus;
import PrineVel.XMLServices.CxPropertyXMLDocHandler;

import Server.Engine;

import com.ibm.btools.entity.CWTypeLibrary.configProperties;
import com.ibm.btools.entity.CWTypeLibrary.configuration;
import com.ibm.btools.entity.CWTypeLibrary.header;
import com.ibm.btools.entity.CWTypeLibrary.nameElement;
import com.ibm.btools.entity.CWTypeLibrary.resource;
import com.ibm.btools.entity.CWTypeLibrary.resourceAllocation;
import com.ibm.btools.entity.CWTypeLibrary.state;
import com.ibm.btools.entity.Connector.Connector_2;
import com.ibm.btools.entity.Connector.ContainerConfig;
import com.ibm.btools.entity.Connector.associatedMaps;
import com.ibm.btools.entity.Connector.boDetails;
import com.ibm.btools.entity.Connector.dataHandler;
import com.ibm.btools.entity.Connector.mapDescription;
import com.ibm.btools.entity.Connector.messaging;
import com.ibm.btools.entity.Connector.resources;
import com.ibm.btools.entity.Connector.supportedBusinessObjects;
import com.ibm.btools.entity.HierarchicalProperty.property;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Element;

/**
* Repository entity for a connector: its row in the CxReposConnectors table,
* its supported business objects, delta support, associated maps, resources
* and its XML configuration document.
*/

public class ReposConnector extends ReposEntityWithProperties {


    /**
     * Public constant carried by the class; nothing in this class reads it.
     */
    static public final String COPYRIGHT = "(C) Copyright Example Corporation 1997, 2004.";

    /**
     * Value of the isConfigured column. It normally holds one of the *_CONN_STATE strings, and
     * setConfiguredStatus stores "false" when given null. mapToVector writes it as the second
     * column.
     */
    private String configuredStatus;
    /**
     * Both queue names start empty rather than null. The setters keep them non-null, and
     * mapFromVector leaves them unchanged when the column is SQL null.
     */
    private String listenQueue = "";
    private String sendQueue = "";
        /**
         * Default kept when a row's maxTranSupported column is null. It is always written back by
         * mapToVector.
         */
        private int maxTranLevelSupported = 2;
    /**
     * Holds the connectors built by the last list retrieval on this object; its enumeration is
     * what that retrieval returns, and the next retrieval replaces it.
     */
    private CxVector retrievalVector;
    /**
     * Chooses insert (true) or update (false) in write(PersistentSession). The name constructor
     * and initFromXml set it, a successful insert clears it, and connectors built from table rows
     * keep it false.
     */
    private boolean isNewObject = false;
    /**
     * Set by addSupportedBusObjSpec and deleteSupportedBusObjSpec. updateBusObjManager asks the
     * engine to refresh only when one of the two flags is set, then clears both.
     */
    private boolean isSupportedBOSpecAdded;
    private boolean isSupportedBOSpecDeleted;

    /**
      * The version number for this object.
      */
        private static final String REPOSITORY_VERSION_NUMBER = "4.3.0";

    /**
      * The name of the table that this object uses to persist itself.
      */
    protected static final String MY_TABLE_NAME = "CxReposConnectors";

    //Retrieval Accessor names (initialized in initSpecialAccessors())
    private String NAME_RETRIEVAL;
    /**
     * Each *_ACCESSOR field holds the SQL for the accessor name declared just before it.
     * initSpecialAccessors assigns both halves, and registerSpecialAccessors must be called on a
     * session before doService can run any of these names.
     */
    private String NAME_RETRIEVAL_ACCESSOR;
    private String STATE_RETRIEVAL;
    private String STATE_RETRIEVAL_ACCESSOR;
    private String STATE_UPDATE;
    private String STATE_UPDATE_ACCESSOR;

    //Connector state strings as stored in the repository table
    public static final String ACTIVE_CONN_STATE = "ACTIVE";
    public static final String INACTIVE_CONN_STATE = "INACTV";
    public static final String PAUSED_CONN_STATE = "PAUSED";
    public static final String UNAVAIL_CONN_STATE = "UNAVAL";
    /**
     * Every state string is at most six characters, the width of the isConfigured column in each
     * schema. INVALID_CONN_STATE equals the value setConfiguredStatus stores for a null status.
     */
    public static final String INVALID_CONN_STATE = "false";

    /**
     * Maps available for this connector.
     */
    Hashtable maps;

    /**
     * Configuration properties document for this connector (the configProperties part only).
     * convertToGrandScheme wraps it into a full connector document when the connector is written,
     * and getApplicationName reads the ApplicationName property from it.
     */
    CxPropertyXMLDocHandler m_configInfo;
    /**
     * Most recent full connector model, from import, load or a resource update.
     * convertToGrandScheme starts from it when it is set, so sections it does not rebuild carry
     * over into the written document.
     */
    protected Connector_2 xmlConnectorModel=null;
    /**
     * Full connector document as stored in the repository. The updateXxxInXmlDoc methods reparse
     * it, change one section and replace it with a new handler.
     */
    CxPropertyXMLDocHandler mReposInfo;
    /**
     * Resource list used once by populateModelResources, which clears it afterwards.
     * migrateConfigInfo fills it, and populateModelResources loads it lazily when it is empty.
     */
    ResourceInfo[] localResourceInfo = null;
    /**
     * Resources imported from XML, held until writeXmlResources saves them at the end of an insert
     * and then clears them.
     */
    ResourceInfo[] xmlResourceToSave = null;
    /**
     * Set by each addResource overload after the resource has been updated in the store.
     */
    protected boolean mResourceAdded = false;
    //Messaging section to put into the next converted configuration document
    protected messaging localMessaging=null;

    //cached classes used for component keys and XML vectors
    static Class reposCollaborationClass;
    /**
     * Class objects resolved by classForName on first use and kept for later calls. They are used
     * for component keys and for typed XML vectors.
     */
    static Class reposBusObjSpecificationClass;
    static Class reposNativeMapDefinitionClass;
    static Class resourceClass;
    static Class resourceAllocationClass;

   
    /**
     * Property whose attributes are business object names, each valued "true" or "false" for
     * whether mapping is required. isMapped, getAllConnsForBusObj and the prerequisite lookup all
     * read this layout.
     */
    public static final String BUSOBJ_SUPPORTED_PROPERTY = "BusObjSpecSupported";
    /**
     * Property whose attributes are business object names valued "true" or "false" for delta mode,
     * written by addDeltaSupport.
     */
    private static final String BUSOBJ_DELTA_SUPPORT = "DeltaSupport";
    /**
     * Property whose attributes are associated maps: attribute name is the map name, value is its
     * default type, and description is extra text that getBOfromAssocMap and getAssocMapBO read as
     * a business object name.
     */
    public static final String ASSOCIATED_MAPS_PROPERTY = "AssociatedMaps";

    /**
    *Separator between the name of a map, its default type and its description.
    */
    public static final String MAP_NAME_TYPE_SEPARATOR = "$";


    /**
     * Creates an empty connector entity. It is also used to reach the
     * retrieve and upgrade methods.
     */
    public ReposConnector() {
        // init runs after the base constructor so the table name, type and accessor strings are
        // set before any repository call on the new object.
        super();
        init();
    }

    /**
     * A null name is stored as an empty string. The entity is marked new, so its first write
     * inserts a row instead of updating one.
     */
    public ReposConnector(String name) {
        this();
                //a null name becomes an empty one
                if(name == null)
                {
            name = "";
                }
            if(isTraceEnabled(5))
            {
                printTrace("Create new repository connector "+name);
            }
        isNewObject = true;
        setEntityName(name);
    }

    /**
     * Builds a connector from one table row in column order name, isConfigured, sendQueue,
     * listenQueue, maxTranSupported, connectorVersion. isNewObject stays false, so a later write
     * updates the row.
     */
    public ReposConnector(CxVector columns) throws RepositoryException {
        this();
        mapFromVector(columns);
    }

    /**
     * Also called again from initFromXml, so a re-import resets the accessor strings, the object
     * type and the staged messaging section, but no other fields.
     */
    private void init() {
        setReposObjType(3);
        initAccessors();
        initSpecialAccessors();

        // Drops any messaging section staged by migrateConfigInfo so it is not copied into the
        // next converted document.
        localMessaging = null;
    }

    public void initFromXML(String xmlPropStr, boolean bool) throws PrideTia.ICwServerException {
            // Parses a ContainerConfig document from the string's UTF-8 bytes and imports its
            // ConnectorConfig. A null string returns with nothing changed, and the boolean
            // argument is not read. Parse and encoding failures become ICwServerException carrying
            // the exception's localized message.
            try{
                if(xmlPropStr== null)
                {
                        return;
                }
                ContainerConfig containerConfig = new ContainerConfig();
                containerConfig.setName("ContainerConfig");
                XmlSerializer ser = new XmlSerializer();
                ByteArrayInputStream bais = new ByteArrayInputStream(xmlPropStr.getBytes("UTF8"));
                ser.deserialize(bais,containerConfig );
                this.initFromXml(containerConfig.ConnectorConfig);
            }catch(InterchangeExceptions e)
            {
               throw new PrideTia.ICwServerException(e.getLocalizedMessage(),0, 8, 0);
            }
            catch(java.io.UnsupportedEncodingException e)
            {
               throw new PrideTia.ICwServerException(e.getLocalizedMessage(),0, 8, 0);
            }
    }
    /**
     * Imports the container's connector section only when it is present; otherwise nothing
     * changes.
     */
    public void initFromXml(ContainerConfig containerConfig) throws RepositoryException {
        if(containerConfig.ConnectorConfig!= null)
        {
                this.initFromXml(containerConfig.ConnectorConfig);
        }
    }

    /**
     * Initialises this connector from the given XML connector model: name,
     * version, supported business objects, resources, associated maps,
     * configured state, properties and the listen and send queues.
     */
    public void initFromXml(Connector_2 xmlConnectorModel) throws RepositoryException {
        // Resets accessors and the staged messaging section before import. Setting isNewObject
        // makes the next write an insert of a new row.
        init();
        isNewObject = true;
        this.xmlConnectorModel = xmlConnectorModel;
        // Name and version are taken only when the header carries them; otherwise the connector
        // keeps its current name and version.
        if(xmlConnectorModel.header != null && xmlConnectorModel.header.name != null)
        {
                setEntityName(xmlConnectorModel.header.name.getValue());
        }

        try {
            if(xmlConnectorModel.header != null && xmlConnectorModel.header.version != null)
            {
                entityVersion = new CxVersion(xmlConnectorModel.header.version.getValue());
            }

        } catch (CxVersionFormatException e) {
           // A malformed version string becomes a RepositoryException whose message includes the
           // raw version text.
           throw new RepositoryException(msg.generateMsg(2001,8, xmlConnectorModel.header.version.getValue()));
        }

            if(isTraceEnabled(5))
            {
                printTrace("Create new repository connector "+getEntityName());
            }
                // Each section is applied only when present. Supported business objects and maps
                // become properties at once, while resources are only staged in xmlResourceToSave
                // until write saves them.
                if(xmlConnectorModel.supportedBusinessObjects != null)
                {
                configureSupportedBOs(xmlConnectorModel.supportedBusinessObjects);
                }
                if(xmlConnectorModel.resources != null)
                {
                    configureResources(xmlConnectorModel.resources);
                }
                if(xmlConnectorModel.associatedMaps != null)
                {
                    configureAssocMaps(xmlConnectorModel.associatedMaps);
                }
                // Called even when ConfigurationState is absent; a missing section or state sets
                // ACTIVE.
                configureConfigurationState(xmlConnectorModel.ConfigurationState);
                if(xmlConnectorModel.properties != null)
                {
                        // The install id from ConfigurationInfo, when present, becomes the key of
                        // m_configInfo in configureProperties.
                        String installId = null;
                    if(xmlConnectorModel.ConfigurationInfo != null && xmlConnectorModel.ConfigurationInfo.installID != null)
                    {
                        installId = xmlConnectorModel.ConfigurationInfo.installID.getValue();
                    }
                    configureProperties(xmlConnectorModel.properties, installId);
                        // Clears the header install id before the model is serialized into
                        // mReposInfo, so the stored document keeps the id only under
                        // ConfigurationInfo. This runs only when a properties section exists.
                        xmlConnectorModel.header.installID = null;
                }


        this.xmlConnectorModel = xmlConnectorModel;

                // Serializes the whole model, after the steps above, into mReposInfo, the full
                // document that write later converts and saves.
                XmlSerializer xmls = new XmlSerializer();
                StringWriter writer = new StringWriter();
                xmls.serialize(xmlConnectorModel,writer);
                try{
                mReposInfo = new CxPropertyXMLDocHandler("Connector", getEntityName(), writer.toString());
                }catch (XMLException ex)
                 {
                throw new RepositoryException (ex.getExceptionObject());
                }

        String serverName = "valredor";
            if (EngineGlobals.getEngine () != null)
            serverName = EngineGlobals.getEngine ().getServerName ();
        // Queue names follow the patterns "IC/<server>/<connector>" for listening and
        // "AP/<connector>/<server>" for sending. "valredor" is used when no engine is running.
        this.setListenQueue("IC/" + serverName + "/" + getEntityName());
        // Both setters set dirty, so a later update of an existing row also rewrites the queue
        // columns.
        this.setSendQueue("AP/" + getEntityName() + "/" + serverName);

            if(isTraceEnabled(5))
            {
                printTrace("Done Create new repository connector "+getEntityName());
            }
    }

    /**
     * Each boDetails entry with a name is added as a supported business object; entries without a
     * name are skipped, and a missing isMappingRequired counts as false. Adding an entry sets
     * isSupportedBOSpecAdded for updateBusObjManager.
     */
    public void configureSupportedBOs(supportedBusinessObjects supportedBusinessObjects) 	throws RepositoryException
    {
        if(supportedBusinessObjects.boDetails == null)
        {
                return;
        }
        Enumeration enumeration = supportedBusinessObjects.boDetails.elements();
        while(enumeration.hasMoreElements())
        {
                boDetails boDetails = (boDetails)enumeration.nextElement();
                String bObjectName = boDetails.name ==null ? null: boDetails.name.getValue();
                if(bObjectName == null)
                {
                        continue;
                }
                addSupportedBusObjSpec(bObjectName, boDetails.isMappingRequired ==null?false:boDetails.isMappingRequired.getBoolValue());
        }
        if(isTraceEnabled(5))
        {
                printTrace("Configure supported BOs "+getEntityName());
        }
    }

    /**
     * Rebuilds the model's boDetails list from the BusObjSpecSupported property. Nothing is added
     * when the model section is null or no names come back.
     */
    public void populateModelBos(supportedBusinessObjects persitentBOs)
    {
        if(persitentBOs == null)
        {
               return;
        }
        // Prepares the boDetails list on the model before names are added to it.
        persitentBOs.initializeArray("boDetails");

        Enumeration enumeration = this.getSupportedBusObjSpecs();
        if(enumeration == null)
        {
                return;
        }
        while(enumeration.hasMoreElements())
        {
                String name = (String)enumeration.nextElement();
                boolean isMap = false;
                try{
                // An error reading the flag is swallowed, so that business object is written with
                // isMappingRequired false.
                isMap = isMapped(name);
                }catch(RepositoryException e)
                {
                }

                boDetails b  = new boDetails();
                b.name.setValue(name);
                b.isMappingRequired.setBoolValue(isMap);
                persitentBOs.boDetails.add(b);
        }
    }

    /**
     * Merges the AssociatedMaps attributes into the model's mapDescription list. An entry with the
     * same name, compared exactly and case-sensitively, is replaced in place, and other attributes
     * are appended. Nothing changes when the property cannot be read, is missing or has no
     * attributes.
     */
    public void populateModelMaps(associatedMaps persistentMaps)
    {
          ReposProperty prop = null;
          try{
          prop = this.getProperty(ASSOCIATED_MAPS_PROPERTY);
          }catch(RepositoryException e)
          {
          }
          if(prop == null)
          {
                return;
          }
          Hashtable attributes = prop.getAttributes();
          if(attributes == null)
          {
                return;
          }
          if(attributes.isEmpty())
          {
                return;
          }
          Enumeration en = attributes.elements();
          boolean foundAndReplaced = false;
          while(en.hasMoreElements())
          {
                // Reset for every attribute so one match does not stop the next attribute from
                // being appended.
                foundAndReplaced = false;
                ReposAttribute attr = (ReposAttribute) en.nextElement();
                mapDescription md = new mapDescription();
                md.name.setValue(attr.getAttributeName());
                md.value.setValue(attr.getAttributeValue());
                md.description.setValue(attr.getDescription());
                // Example: model entries [A, B] and attributes B and C give [A, B', C]; B is
                // replaced at index 1 and C is appended at the end.
                for(int i =0; i < persistentMaps.mapDescription.size() ; i++)
                {
                        mapDescription md1 = (mapDescription)persistentMaps.mapDescription.getAt(i);
                        if(md1.name.getValue().compareTo( attr.getAttributeName()) ==0)
                        {
                                //already exist ---replace
                                persistentMaps.mapDescription.setAt(i,md);
                                foundAndReplaced = true;
                                break;
                        }
                }
                if(!foundAndReplaced)
                {
                        persistentMaps.mapDescription.add(md);
                }
          }
    }

    /**
     * Only copies each resource into xmlResourceToSave. Nothing reaches the database until write
     * calls writeXmlResources, so the resources are saved with the connector row in the same
     * session.
     */
    public void configureResources(resources resources)  throws RepositoryException
    {
        if(resources.resource == null)
        {
                return;
        }
        xmlResourceToSave = new ResourceInfo[resources.resource !=null ? resources.resource.size(): 0];
        Enumeration enumeration = resources.resource.elements();
        int index = 0;
        while(enumeration.hasMoreElements())
        {
                resource resource = (resource)enumeration.nextElement();
                xmlResourceToSave[index] = new ResourceInfo(resource);
                index++;
        }
        /*do not save until all importation is done */
    }

    /**
     * Fills the model's resources section only when it is empty; a section that already has
     * entries is left as it is. The source is localResourceInfo when set, otherwise the default
     * upgrade resources for a new connector or the stored resources for an existing one.
     */
    public void populateModelResources(resources persistentResources)
    {
        if( (persistentResources != null) && (persistentResources.resource != null) && (persistentResources.resource.size() >0))
        {
                return;
        }
        if(localResourceInfo == null || localResourceInfo.length <= 0)
        {
                if(this.getIsNewObject())
                {
                  localResourceInfo = ControllerEndConfig.getAllResourcesToAddForUpgrade();
                }
                else{
                        try{
                        // A lookup failure is swallowed and leaves localResourceInfo null, so the
                        // method returns below without adding anything.
                        localResourceInfo = getAllResources();
                        }catch(RepositoryException e)
                        {
                        }
                }
        }
        if(localResourceInfo == null)
        {
                return;
        }
        if(localResourceInfo.length <= 0)
        {
                return;
        }
        for(int i = 0; i < localResourceInfo.length ; i++)
        {
                resource resource = new resource();
                resource.name.setValue(localResourceInfo[i].resourceName);
                resource.count.setIntValue(localResourceInfo[i].resourceValue);
                // Resources without allocation info are written with only a name and count.
                if(localResourceInfo[i].resAllocInfo != null)
                {
                        for(int j = 0; j< localResourceInfo[i].resAllocInfo.length ; j ++)
                        {
                                resourceAllocation allocation = new resourceAllocation();
                                allocation.className.setValue(localResourceInfo[i].resAllocInfo[j].resourceClassName);
                                allocation.tag.setValue(localResourceInfo[i].resAllocInfo[j].resourceTag);
                        allocation.minimum.setIntValue(localResourceInfo[i].resAllocInfo[j].resourceMinAllocValue);
                        allocation.maximum.setIntValue(localResourceInfo[i].resAllocInfo[j].resourceMaxAllocValue);
                        resource.allocation.add(allocation);
                        }
                }
                persistentResources.resource.add(resource);
        }
        // Cleared so the next conversion reads the resources again rather than reusing this list.
        localResourceInfo = null;
    }



    /**
     * Each mapDescription becomes an AssociatedMaps attribute: the name is the map, the value is
     * its default type, and the description is optional.
     */
    public void configureAssocMaps(associatedMaps assocMaps)  throws RepositoryException
    {
        if(assocMaps.mapDescription == null)
        {
                return;
        }
        Enumeration enumeration = assocMaps.mapDescription.elements();
        while(enumeration.hasMoreElements())
        {
                mapDescription md = (mapDescription)enumeration.nextElement();
                // A missing description element is passed as a null description instead of being
                // read.
                if(md.description == null)
                {
                        addAssociatedMapWithDescription(md.name.getValue(), md.value.getValue(), null);
                }
                else{
                addAssociatedMapWithDescription(md.name.getValue(), md.value.getValue(), md.description.getValue());
                }
        }
    }




        /**
         * For each handler property, wraps the name in a CxProperty with no element and sets a
         * single value. The value is the first entry of prop.value, or null when that list is
         * missing or empty or its first entry or value is null.
         */
        public void configureDataHandler(dataHandler handler)
        {
            if(handler.property == null)
            {
             return;
            }
            Enumeration enumeration = handler.property.elements();
                while(enumeration.hasMoreElements()){
             property prop = (property) enumeration.nextElement();
             CxProperty cxProperty = new CxProperty(prop.name.getValue(), (Element) null);
             CxPropertyAccessor accessor = new CxPropertyAccessor (cxProperty);
             Object[] values = new Object[1];
             if( (prop.value==null) || (prop.value.size() <=0) ||  (prop.value.getAt(0) ==null) || (prop.value.getAt(0).getValue() == null))
             {
                values[0] = null;
             }
             else{
             values[0] = prop.value.getAt(0).getValue();
             }
             accessor.setValues(values);

            }
        }


        /**
         * Serializes the configProperties part to text and wraps it as m_configInfo under this
         * connector's name. The install id, when given, becomes the handler's key. Any failure,
         * while serializing or while building the handler, becomes a RepositoryException.
         */
        public void configureProperties(configProperties configProps, String installId) throws RepositoryException
        {
            try{

                    XmlSerializer xmls = new XmlSerializer();
                StringWriter writer = new StringWriter();
                xmls.serialize(configProps,writer);
                m_configInfo = new CxPropertyXMLDocHandler("Connector", getEntityName(), writer.toString());
                        if(installId != null)
                {
                        m_configInfo.setKey(installId);
                }
                        writer.close();
            }catch(Exception e)
            {
                    throw new RepositoryException(CxContext.msgs.generateMsg(17211,6, e.getMessage()) );
            }
        }


    public CxPropertyXMLDocHandler getConfigInfo()
    {
        return m_configInfo;
    }
    public CxPropertyXMLDocHandler getReposInfo()
    {
        return mReposInfo;
    }

    /**
     * Loads the stored document through the handler constructor that takes no session.
     */
    private void loadConfigInfo() throws RepositoryException, XMLException
    {
        loadConfigInfo(null);
    }
    /**
     * Reads the stored connector document and parses it into a fresh default model. From that
     * model it rebuilds m_configInfo (properties part) and mReposInfo (whole document), both keyed
     * by the install id. The parsed model also becomes xmlConnectorModel.
     */
    private void loadConfigInfo(PersistentSession ps) throws RepositoryException, XMLException
    {
        CxPropertyXMLDocHandler xmlDocHandler;
        if (ps==null){
            xmlDocHandler = new CxPropertyXMLDocHandler("Connector", getEntityName());
        } else {
            xmlDocHandler = new CxPropertyXMLDocHandler(ps, "Connector", getEntityName());
        }


        //-----   Try to generate the XML Doc
                Connector_2 connectorModel = getNewModelConnector();
            XmlSerializer ser = new XmlSerializer();
        try{
            // An unsupported encoding is only logged, which leaves the model with the defaults
            // from getNewModelConnector.
            ser.deserialize(new ByteArrayInputStream(xmlDocHandler.getXMLDoc().getBytes("UTF8")), connectorModel );
        }catch(java.io.UnsupportedEncodingException utfEx )
        {
            CxContext.log.logMsg(utfEx.getMessage());
        }

    this.xmlConnectorModel = connectorModel;

       String installId = null;
    // The install id comes from ConfigurationInfo first and falls back to the header's install id.
    if(connectorModel.ConfigurationInfo != null && connectorModel.ConfigurationInfo.installID != null)
    {
        installId = connectorModel.ConfigurationInfo.installID.getValue();
    }
    if( (installId == null) && (connectorModel.header != null) && (connectorModel.header.installID != null))
    {
        installId = connectorModel.header.installID.getValue();
    }
    // Without a properties section, m_configInfo keeps whatever value it had before.
    if(connectorModel.properties != null)
    {
                configureProperties(connectorModel.properties, installId);
    }

        XmlSerializer xmls = new XmlSerializer();
    StringWriter writer = new StringWriter();
    xmls.serialize(connectorModel,writer);
    try{
        mReposInfo = new CxPropertyXMLDocHandler("Connector", getEntityName(), writer.toString());
            if(installId != null)
        {
                        mReposInfo.setKey(installId);
        }
        }catch (XMLException ex)
        {
    throw new RepositoryException (ex.getExceptionObject());
}

    }




    /**
     * Replaces the configuration XML and marks it new, so its next save inserts it. m_configInfo
     * must already exist. An XMLException is only printed, and the old document stays.
     */
    public void setConfigInfoDoc(String xmlDoc)
    {
        try{


        m_configInfo.setXMLDoc(xmlDoc);
        m_configInfo.setIsNew();
        }catch(XMLException ex)
        {
                ex.printStackTrace();
        }
    }

    /**
      * This method initialises the database service accessor variables
      * for this entity.
      */

    public final void initAccessors(){
        /**
          * The name of the table that this instance uses to persist
          * itself.
          */
        myTableName                  = MY_TABLE_NAME;

        /**
          * The name of the accessor used to retrieve all connectors
          * from the repository.  This is used by the
          * ReposConnector.retrieve() method.
          */
        RETRIEVE                     = "Connectors Retrieve";

        /**
          * The name of the accessor used to retrieve a specific connector
          * from the repository using the name of the connector as a
          * predicate.  This is used by the ReposConnector.retrieve(String)
          * method.
          */
        PREDICATE_RETRIEVE           = "Connectors PredRetrieve";

        /**
          * The query associated with the RETRIEVE accessor.
          */
        RETRIEVE_ACCESSOR            = "select * from CxReposConnectors";

        /**
          * The query associated with the PREDICATE_RETRIEVE accessor.
          */
        RETRIEVE_ACCESSOR_WITH_PREDICATE =
                                       "select * from CxReposConnectors"
                                       + " where name = ?";

        /**
          * The query used to write an instance of this entity into the
          * connector repository.
          */
        writeQuery                   = "insert into CxReposConnectors"
                                       + " values (?, ?, ?, ?, ?, ?)";

        /**
          * The query used to update an instance of this entity currently
          * persisted into the repository.
          */
        updateQuery                  = "update CxReposConnectors"
                                       + " set isConfigured = ?,"
                                       +      " sendQueue = ?,"
                                       +      " listenQueue = ?,"
                                       +      " maxTranSupported = ?,"
                                       +      " connectorVersion = ?"
                                       + " where name = ?";

        /**
          * The query used to delete an instance of this entity currently
          * persisted into the repository.
          */
        deleteQuery                  = "delete from CxReposConnectors"
                                       + " where name = ?";
    }

    /**
      * This method initialises the service accessor variables
      * for this entity.
      */

    public final void initSpecialAccessors(){
        // Only assigns names and SQL; nothing reaches a session here. STATE_UPDATE_ACCESSOR takes
        // the new state and then the name, the order that updateState's elems vector must follow.
        NAME_RETRIEVAL               = "ConnRetrieveName";
        NAME_RETRIEVAL_ACCESSOR      = "select name from CxReposConnectors";
        STATE_RETRIEVAL              = "ConnRetrieveState";
        STATE_RETRIEVAL_ACCESSOR     = "select isConfigured from CxReposConnectors"
                                       + " where name = ?";
        STATE_UPDATE                 = "ConnUpdateState";
        STATE_UPDATE_ACCESSOR        = "update CxReposConnectors"
                                       + " set isConfigured = ?"
                                       + " where name = ?";
    }

    /**
      * This method registers the special accessors of this entity with
      * the given PersistentSession.
      */

    public final void registerSpecialAccessors(PersistentSession ps)
    throws RepositoryException{

        // A PersistentSessionException from any of the three registrations becomes a
        // RepositoryException naming this class; accessors registered before the failure stay
        // registered on the session.
        try{
            ps.registerAccessor(NAME_RETRIEVAL, NAME_RETRIEVAL_ACCESSOR);
            ps.registerAccessor(STATE_RETRIEVAL, STATE_RETRIEVAL_ACCESSOR);
            ps.registerAccessor(STATE_UPDATE, STATE_UPDATE_ACCESSOR);
        }catch (PersistentSessionException pse){
            CxVector msgVector = new CxVector(2);
            msgVector.addElement("ReposConnector");
            msgVector.addElement(pse.getMessage());
            throw new RepositoryException(msg.generateMsg(2004,
                                                          8,
                                                          msgVector));
        }

    }

    /**
      * This method is used to create the schema for this object.
      */

    public final void createSchema(PersistentSession ps)
    throws RepositoryException{

        // Picks the DDL by the configured DBMS. Every branch creates the same six columns in the
        // order mapToVector and mapFromVector use, plus a unique index on name. The version row is
        // written only after the table exists.
        if (isTraceEnabled(6)){
            printTrace("Create schema for CxReposConnectors");
        }

        //Create the connector repository table and its indexes.
        if (getConfiguredDbms() == REPOS_DB_SQL_SERVER ||
            getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE){
            try{
                // isConfigured is six characters wide, room for the state strings, and name is 80
                // wide, the limit mapToVector enforces.
                ps.executeImmediate("create table CxReposConnectors "
                      + "(name nvarchar(80)not null, "
                      +  "isConfigured nvarchar(6) not null, "
                      +  "sendQueue nvarchar(255) null, "
                      +  "listenQueue nvarchar(255) null, "
                      +  "maxTranSupported integer, "
                      + "connectorVersion nvarchar(30)not null)");

                // The unique index keeps one row per connector name; retrieve(ps, name) reports an
                // error when it finds a second row.
                ps.executeImmediate("create unique clustered index ConnIndex on "
                                + "CxReposConnectors(name)");
            }catch (InterchangeExceptions cxe){
                throw new RepositoryException(msg.generateMsg(2006,
                                                              8,
                                                              cxe.getMessage()));
            }
        }
        else if (getConfiguredDbms() == REPOS_DB_ORACLE){
        
                try{
                // Same layout for REPOS_DB_ORACLE using varchar, with a plain unique index.
                ps.executeImmediate("create table CxReposConnectors "
                      + "(name varchar(80)not null, "
                      + "isConfigured varchar(6) not null, "
                      +"sendQueue varchar(255) null, "
                      +"listenQueue varchar(255) null, "
                      + "maxTranSupported integer, "
                      + "connectorVersion varchar(30)not null)");

                ps.executeImmediate("create unique index ConnIndex on "
                                + "CxReposConnectors(name)");
                }catch (InterchangeExceptions cxe){
                        throw new RepositoryException(msg.generateMsg(2006,
                                                              8,
                                                              cxe.getMessage()));
                   }
        }
        else if (getConfiguredDbms() == REPOS_DB_INFORMIX)
        {
                try{
                // Same layout for REPOS_DB_INFORMIX, with the index created using the cluster
                // keyword.
                ps.executeImmediate("create table CxReposConnectors "
                      + "(name varchar(80)not null, "
                      + "isConfigured varchar(6) not null, "
                      +"sendQueue varchar(255) null, "
                      +"listenQueue varchar(255) null, "
                      + "maxTranSupported integer, "
                      + "connectorVersion varchar(30)not null)");

                
                ps.executeImmediate("create unique cluster index ConnIndex on "
                                + "CxReposConnectors(name)");
                }catch (InterchangeExceptions cxe){
                        throw new RepositoryException(msg.generateMsg(2006,
                                                              8,
                                                              cxe.getMessage()));
                   }
        }
        else if (getConfiguredDbms() == REPOS_DB_DB2)
        {
                try{
                // Same layout for REPOS_DB_DB2; the queue columns carry no explicit null clause.
                ps.executeImmediate("create table CxReposConnectors "
                      + "(name varchar(80)not null, "
                      + "isConfigured varchar(6) not null, "
                      +"sendQueue varchar(255), "
                      +"listenQueue varchar(255), "
                      + "maxTranSupported integer, "
                      + "connectorVersion varchar(30)not null)");

                
                // The DB2 index is clustered and declared with allow reverse scans.
                ps.executeImmediate("create unique index ConnIndex on "
                                + "CxReposConnectors(name) cluster allow reverse scans");
                }catch (InterchangeExceptions cxe){
                        throw new RepositoryException(msg.generateMsg(2006,
                                                              8,
                                                              cxe.getMessage()));
                   }
        }
        else
        {
                // Any other configured database ends schema creation with an error before the
                // version row is written.
                throw new RepositoryException(msg.generateMsg(2139,
                                                              6));
        }


        //Finally, write this version out.
        ReposVersion ver = new ReposVersion(MY_TABLE_NAME, REPOSITORY_VERSION_NUMBER);
        // Records the schema version. A stored version that differs is replaced by deleting it and
        // writing a new one, a missing version is written, and an equal one is left alone.
        ver.registerAccessors(ps);
        try{
            ReposVersion rversion = ver.retrieve(ps, MY_TABLE_NAME);
            //Version in repository is different from current version.
            //So remove the old version number and add a new one.
            if (rversion.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) != 0){
                rversion.delete(ps);
                ver.write(ps);
            }
        }catch (ReposEntityNotFoundException renf){
            ver.write(ps);
        }

    }

    /**
      * This method retrieves all connectors found in the connector
      * registry.
      */

    public final Enumeration retrieve() throws RepositoryException{
        // Loads every connector with properties, maps and configuration document, on a connection
        // opened and released inside the call.
        return retrieve(false, null);
    }

    /**
     * Uses the caller's session and leaves it open.
     */
    public final Enumeration retrieve(PersistentSession ps) throws RepositoryException{
        return retrieve(false, ps);
    }

    /**
     * Same as retrieve, but the configuration document is not loaded; during upgrade
     * migrateConfigInfo builds it instead.
     */
    private final Enumeration retrieveForUpgrade(PersistentSession ps) throws RepositoryException{
        return retrieve(true, ps);
    }

    private final Enumeration retrieveForUpgrade() throws RepositoryException{
        return retrieve(true, null);
    }

    /**
     * Runs the retrieve-all query, builds a connector from each row, then loads each connector's
     * properties and maps, and its configuration document unless upgrade is true. All rows are
     * read off the session into a list before any per-connector loading, so the document loads,
     * which use the same session, start only after the result has been read to the end.
     */
    private final Enumeration retrieve(boolean upgrade, PersistentSession mPS) throws RepositoryException{

        PersistentSession ps;

        if (isTraceEnabled()) {
            printTrace("Retrieving all repository connectors...");
        }

        // A null session means this call owns the connection: it is opened here and released in
        // finally. A caller's session is never released here.
        if (mPS == null) {
           ps          = getConnection();
        } else {
           ps          = mPS;
        }

        try{
            ps.doService(RETRIEVE, null);

            ArrayList connectors = new ArrayList();
            while (ps.hasMoreElements()){
                connectors.add(new ReposConnector((CxVector)ps.nextElement()));
            }

            Iterator it = connectors.iterator();
            // The result is also kept in retrievalVector, replacing what an earlier retrieval on
            // this object left there.
            retrievalVector = new CxVector();
            while (it.hasNext()){
                ReposConnector rc = (ReposConnector)it.next();
                if (isTraceEnabled())
                    printTrace(rc.getEntityName());

                //Extract the properties for the connector.
                rc.loadProperties("Connector \"" + rc.getEntityName() + "\"",
                                    rc.getEntityName());

                //Extract the maps for the connector.
                rc.loadSupportedMaps();

                // Only the normal path loads the stored configuration document; the upgrade path
                // leaves m_configInfo and mReposInfo unset.
                if (!upgrade) {
                    rc.loadConfigInfo(ps);
                }
                //Add to the vector of connectors which will be returned.
                retrievalVector.addElement(rc);
            }


            return retrievalVector.elements();
        }catch(RepositoryException re){
            throw re;
        }catch(Exception ex){
            // Other exceptions become a generic RepositoryException naming connectors; their own
            // message is not included.
            CxVector args = new CxVector(2);

            args.addElement("connectors");
            throw new RepositoryException(msg.generateMsg(2113,
                                                          6,
                                                          args));
        } finally {
            if (mPS == null) {
                ps.release();
            }
        }
    }


    /**
      * This method retrives an entity with the given name.
      */

    public final ReposConnector retrieve(String name)
    throws RepositoryException{
        // args holds an empty first element, "connector" and the name; the catch blocks append the
        // error detail before building the message.
        CxVector args = new CxVector(4);
        args.addElement("");
        args.addElement("connector");
        args.addElement(name);

        if (isTraceEnabled()) {
            printTrace("Retrieving repository connector " + name);
        }

        // The connection opened here is released on every path. A RepositoryException from the
        // session variant passes through unchanged, while other failures are wrapped with their
        // message or toString.
        PersistentSession ps = getConnection();
        try{
            return this.retrieve(ps, name);
        }catch(PersistentSessionException pse){
            args.addElement(pse.getMessage());
            throw new RepositoryException(msg.generateMsg(2111,
                                                          6,
                                                          args));
        }catch(RepositoryException re){
            throw re;
        }catch (Exception e){
            if (e instanceof InterchangeExceptions) {
                args.addElement(e.getMessage());
            } else {
                args.addElement(e.toString());
            }
            throw new RepositoryException(msg.generateMsg(2111,
                                                          6,
                                                          args));
        }finally{
            ps.release();
        }
    }

    /**
      * This method retrieves an entity with th given name using the
      * given session.
      */

    public final ReposConnector retrieve(PersistentSession ps,
                                         String name)
    throws RepositoryException,
           PersistentSessionException,
           XMLException{
        // Runs the name query and requires exactly one row: none raises
        // ReposEntityNotFoundException and more than one a RepositoryException. The connector then
        // loads its properties and configuration document on the same session. Maps are not loaded
        // here, unlike the list retrieval.
        CxVector args = new CxVector(3);
        args.addElement("");
        args.addElement("connector");
        args.addElement(name);

        CxVector prv = new CxVector(1);
        prv.addElement(name);
        ps.doService(PREDICATE_RETRIEVE, prv);

        if (! ps.hasMoreElements()){
            throw new ReposEntityNotFoundException(msg.generateMsg(2102,
                                                                   6,
                                                                   args));
        }

        ReposConnector rc = new ReposConnector((CxVector)ps.nextElement());

        if (ps.hasMoreElements()){
            throw new RepositoryException(msg.generateMsg(2103,
                                                          6,
                                                          args));
        }

        //Extract the properties for the connector.
        rc.loadProperties(ps, "Connector \"" + rc.getEntityName() + "\"",
                                rc.getEntityName());
        rc.loadConfigInfo(ps);

        return rc;
    }

    /**
      * This method retrieves the names of all connectors found in the
      * connector registry.  <p>
      */

    public final CxVector getAllNamesInVector() throws RepositoryException{
        // Collects the first column of each row returned by the name query. NAME_RETRIEVAL is one
        // of the accessors registered by registerSpecialAccessors. The connection is released on
        // success and on failure, and any failure becomes message 2100 with the exception text.
        PersistentSession ps = getConnection();
        try{
            ps.doService(NAME_RETRIEVAL, null);
            CxVector names = new CxVector();
            while (ps.hasMoreElements()){
                names.addElement(((CxVector)ps.nextElement()).firstElement());
            }

            ps.release();
            return names;
        }catch(Exception e){
            ps.release();
            CxVector args = new CxVector(3);
            args.addElement("Connectors");
            args.addElement(e.toString());
            throw new RepositoryException(msg.generateMsg(2100,
                                                          6,
                                                          args));
        }
    }

    /**
      * This method retrieves the names of all connectors found in the
      * connector registry.  <p>
      */

    public final Enumeration getAllNames() throws RepositoryException{
        return getAllNamesInVector().elements();
    }

    /**
      * Loads all the maps for this connector.
      */

    private final void loadSupportedMaps()
    throws RepositoryException{
        // Replaces maps with a fresh table that ReposMercMap fills for this connector, so mappings
        // added in memory before this call are dropped.
        maps = new Hashtable(REPOS_DEFAULT_HASH_TABLE_SIZE);
        new ReposMercMap().loadMapsForConnector(this, maps);
    }

    /**
      * Saves all the maps of this connector to the connector registry.
      */

    private final void writeMaps(PersistentSession ps)
    throws RepositoryException{
        // Returns at once when no map table exists; otherwise each held map is updated through the
        // caller's session.
        if (maps == null) return;

        Enumeration keys = maps.elements();
        while (keys.hasMoreElements())
            ((ReposMercMap)keys.nextElement()).update(ps);
    }

    /**
      * Loads a CxVector into the internal data members of this
      * class.
      */

    private final void mapFromVector(CxVector data)
    throws RepositoryException{
        // Reads columns by position with a running index i that advances once per column even when
        // the column is null, which keeps later columns aligned. A null queue keeps the field's
        // current value and a null maxTranSupported keeps the default 2. Example: [Conn, ACTIVE,
        // null, Q, 3, 1.0.0] leaves sendQueue as it was, sets listenQueue to Q, the maximum to 3
        // and the version to 1.0.0.
        int i = 0;
        try{
            this.setEntityName((String)data.elementAt(i++));
            configuredStatus = (String)data.elementAt(i++);
            if (data.elementAt(i) == null)
                i++;
            else
                sendQueue = (String)data.elementAt(i++);
            if (data.elementAt(i) == null)
                i++;
            else
                listenQueue = (String)data.elementAt(i++);
            if (data.elementAt(i) != null)
                maxTranLevelSupported = ((Integer)data.elementAt(i++)).intValue();
            else
                i++;
            entityVersion = new CxVersion((String)data.elementAt(i++));
         }catch(ArrayIndexOutOfBoundsException ape){
            // A row with too few columns ends up here, and a bad version string in the next
            // handler; both give message 2001 naming the connector, or the class name when the
            // name was not read.
            CxVector args = new CxVector(2);

            //Entity name may not have loaded yet, so print something
            if (getEntityName() == null) args.addElement("ReposConnector");
            else                         args.addElement(getEntityName());

            throw new RepositoryException(msg.generateMsg(2001,
                                                          8,
                                                          args));
        }catch(CxVersionFormatException cvfe){
            CxVector args = new CxVector(2);

            //Entity name may not have loaded yet, so print something
            if (getEntityName() == null) args.addElement("ReposConnector");
            else                         args.addElement(getEntityName());

            throw new RepositoryException(msg.generateMsg(2001,
                                                          8,
                                                          args));
        }
    }

    /**
      * Converts an entity into a CxVector
      */

    private final CxVector mapToVector()
    throws RepositoryException{
        // Builds the insert row in table column order. updateAlreadyInTransaction reuses it after
        // moving the name to the end.
        CxVector data = new CxVector();

        //Verify the entity is of a valid name.
        if (getEntityName().length() > 80){
            // Names longer than 80 characters, the width of the name column, are rejected before
            // any SQL runs.
            CxVector args = new CxVector(4);
            args.addElement("");
            args.addElement("connector");
            args.addElement(getEntityName());
            args.addElement(new Integer(80));
            throw new RepositoryException(msg.generateMsg(2154,
                                                          6,
                                                          args));
        }

        data.addElement(this.getEntityName());
        data.addElement(configuredStatus);

        // A null queue is sent as a typed CxSqlNull value rather than a Java null.
        if (sendQueue==null) data.addElement(new CxSqlNull (5));
        else data.addElement(sendQueue);
        if (listenQueue==null) data.addElement(new CxSqlNull (5));
        else data.addElement(listenQueue);

        data.addElement(new Integer(maxTranLevelSupported));

        //Verify the entity has a valid version number.
        CxVersion var = this.getEntityVersion();
        // Without a version the connector cannot be stored, because connectorVersion is not null
        // in every schema variant.
        if (var == null){
            CxVector args = new CxVector(2);
            args.addElement("Connectors: ");
            args.addElement("Connector");
            args.addElement(this.getEntityName());
            throw new RepositoryException(msg.generateMsg(2123,
                                                          6,
                                                          args));
        }
        data.addElement(var.toString());
        return data;
    }

    /**
      * Writes an entity to the connector registry using the given
      * PersistentSession for the actual database insert.
      */

    public final void write(PersistentSession ps)
    throws RepositoryException{

        // The caller owns the transaction. A new connector inserts its row, then properties, maps,
        // the converted configuration document and staged resources, in that order, and only then
        // is marked not new. An existing connector goes through updateAlreadyInTransaction. Any
        // failure, a RepositoryException included, is rewrapped as message 2118 with "connector"
        // and the name.
        try {
            if (!isNewObject) {
                updateAlreadyInTransaction(ps);
            }
            else {
                if (isTraceEnabled(2)) {
                    printTrace("Writing repository connector " + this.getEntityName());
                    }


                // mapToVector can reject the name or a missing version here, before anything is
                // written.
                ps.executeImmediate(writeQuery, mapToVector());
                writeAllProperties(ps);
                writeMaps(ps);

                if (m_configInfo!=null){ //If m_configInfo is not null, update the info in the mReposInfo
                    //After update, mReposInfo is supposed to contain converted new schema xml.
                    this.mReposInfo = convertToGrandScheme(m_configInfo);
                                //...and save it
                                if(this.mReposInfo != null)
                    {
                        // Saved through the caller's session, so the document is committed or
                        // rolled back together with the row.
                        this.mReposInfo.save(ps);
                    }
                    else if(m_configInfo.getXMLDoc() != null)
                    {
                        // A failed conversion is an error only when there was a document to
                        // convert; an m_configInfo holding no document is passed over.
                        throw new RepositoryException(msg.generateMsg(2118, 6, "connector", this.getEntityName(), "XML conversion failed"));
                    }
                }


                // Resources staged by configureResources are saved last and then cleared.
                writeXmlResources(ps);
                // Cleared last, so a failure anywhere above leaves the object marked new and a
                // retry inserts again.
                isNewObject = false;
            }
        }catch(Exception e){
            CxVector args = new CxVector(4);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            if (e instanceof InterchangeExceptions) {
                args.addElement(e.getMessage());
            } else {
                args.addElement(e.toString());
            }
            throw new RepositoryException(msg.generateMsg(2118,
                                                          6,
                                                          args));
        }
    }

    /**
      * Writes an entity to the connector registry.
      */

    public final void write()
    throws RepositoryException{
        // Wraps write(ps) in a transaction of its own: commit and release on success, rollback and
        // release on failure. A RepositoryException is rethrown unchanged; if the rollback itself
        // fails, message 2003 carries the original message.
        PersistentSession ps = getConnection();

        try{
            ps.beginWork();
            write(ps);
            ps.commit();
            ps.release();
        }catch(RepositoryException re){
            try{
                ps.rollback();
                ps.release();
                throw re;
            }catch(PersistentSessionException pse){
                CxVector args = new CxVector(2);

                args.addElement(re.getMessage());

                ps.release();
                throw new RepositoryException(msg.generateMsg(2003,
                                                              8,
                                                              args));
            }
        }catch(Exception e){
            // Other exceptions, for example from commit, are rolled back and wrapped as message
            // 2118 with the name and error text.
            try{
                CxVector args = new CxVector(4);

                ps.rollback();
                ps.release();
                args.addElement("connector");
                args.addElement(this.getEntityName());
                if (e instanceof InterchangeExceptions) {
                    args.addElement(e.getMessage());
                } else {
                    args.addElement(e.toString());
                }

                throw new RepositoryException(msg.generateMsg(2118,
                                                              6,
                                                              args));
            }catch(PersistentSessionException pse){
                CxVector args = new CxVector(2);

                ps.release();
                args.addElement(e.getMessage());
                throw new RepositoryException(msg.generateMsg(2003,
                                                              8,
                                                              args));
            }
        }
    }

    /**
      * Writes an entity to the connector registry.
      */

    public final void write(boolean isUpgrade)
    throws RepositoryException{
        // Opens its own connection and transaction. During an upgrade of a new connector it first
        // applies the attribute, resource and configuration migrations on the same session, then
        // writes. On failure it rolls back only when a transaction is open, appends any rollback
        // error to the message, and releases the session.
        PersistentSession ps = null;
        boolean upgradeStarted = false;
        boolean transactionInProgress = false;
        try{
            ps = getConnection();
            // Set before beginWork so a failing beginWork still reaches the release below. If
            // getConnection fails, ps stays null and the flag stays false, so nothing is released.
            transactionInProgress=true;
            ps.beginWork();
            // Order: obsolete attributes are deleted, renamed ones carried over, new ones added
            // and default resources added; the document is then rebuilt, and migrateConfigInfo may
            // read AppEndConfInfo, so it runs after the attribute edits.
            if(isUpgrade  && this.isNewObject)
            {
            // upgradeStarted switches a RepositoryException to message 2258, which carries only
            // the name and error text.
            upgradeStarted = true;
            //apply the upgrade changes to attributes, resources and configuration
            deleteUpgradeAttributes(this, ps);
            updateUpgradeAttributes(this, ps);
            addUpgradeAttributes(this);
            addUpgradeResources(this, ps);
            migrateConfigInfo(ps);
            }
            write(ps);
            ps.commit();
            ps.release();
            transactionInProgress=false;
        }catch(PersistentSessionException e){
            String errMessage= e.getMessage();
            if(transactionInProgress)
            {
               try{
                if(ps.inTransaction())
               {
                ps.rollback();
               }
               }catch(PersistentSessionException e1)
               {
                       errMessage = new StringBuffer(errMessage).append(" : ").append(e1.getMessage()).toString();

               }
               ps.release();

            }

            // Session errors always use message 2116, even when the upgrade steps had started.
            throw new RepositoryException( CxContext.msgs.generateMsg(2116 ,6, "Write failed", "Connector", this.getEntityName(), errMessage));
        }catch(RepositoryException e){
            String errMessage= e.getMessage();
            if(transactionInProgress)
            {
               try{
                if(ps.inTransaction())
               {
                 ps.rollback();
               }
               }catch(PersistentSessionException e1)
               {
                        errMessage = new StringBuffer(errMessage).append(" : ").append(e1.getMessage()).toString();
               }
                   ps.release();
            }
            int  key  =2116;
            CxVector args = new CxVector(4);
            if(upgradeStarted)
            {
              key = 2258;
              args.add(this.getEntityName());
              args.add(errMessage);
            }
            else{
              args.add("Write failed");
              args.add("Connector");
              args.add(this.getEntityName());
              args.add(errMessage);
            }
            CxExceptionObject ceo = CxContext.msgs.generateMsg(key,6,args);
            throw new RepositoryException(ceo);
        }
    }


    public void createDomainMember()
    {
        // Adds three domain members for this connector, using its version or UNKNOWN when it has
        // none: types 2 and 3 under the connector name, and type 5 under the application name with
        // version UNKNOWN. A fourth member of type 4 is passed only to notifyListener, after the
        // three adds.
        String version = "UNKNOWN";
                if(getEntityVersion() == null)
                {
                        version = "UNKNOWN";
                }
                else
                {
         version = getEntityVersion().toString();
                }

        CxExceptionObject ceo = CxContext.msgs.generateMsg(157 ,2,this.getEntityName(), version);
        MemberStatus memberStatus = new MemberStatus(11, ceo);
        DomainMember connectorMember = new DomainMember (this.getEntityName(), version, 2, memberStatus);
        CxContext.domainStateManager.addMember(connectorMember);

        DomainMember brokerMember = new DomainMember (this.getEntityName(), version, 3, memberStatus);
        CxContext.domainStateManager.addMember(brokerMember);

        // getApplicationName falls back to the connector name, so this member has a name even
        // without configuration.
        String busObjectName = this.getApplicationName();
        DomainMember busObjMember = new DomainMember (busObjectName, "UNKNOWN", 5, memberStatus);
        CxContext.domainStateManager.addMember(busObjMember);

        //after all members are added, notify the listener
        DomainMember dummyMember = new DomainMember (this.getEntityName(), version, 4, memberStatus);
        CxContext.domainStateManager.notifyListener(dummyMember);
    }

    /**
     *maps to the xml properties "ApplicationName"
     */
    public String getApplicationName()
    {
        // Falls back to the connector name when there is no configuration document, no
        // ApplicationName property, or an empty value. A null first value is returned as null,
        // because only the empty string is tested.
        if(m_configInfo == null)
        {
            return this.getEntityName();
        }
        CxProperty prop = m_configInfo.getProp("ApplicationName");
        if(prop == null)
        {
                return this.getEntityName();
        }
        String value = prop.getFirstValue();
        if("".equals(value))
        {
                return this.getEntityName();
        }
        return value;
    }


    /**
      * This method updates an entity to the connector registry using
      * the given PersistentSession.
      */

    public final void update(PersistentSession ps)
       throws RepositoryException{
        // Runs updateAlreadyInTransaction in a transaction of its own on the caller's session. On
        // a session error it rolls back and releases that session; on a RepositoryException it
        // only rolls back and rethrows, leaving the session open. Success commits without
        // releasing.
        try{
            ps.beginWork();
            updateAlreadyInTransaction(ps);
            ps.commit();
        }catch(PersistentSessionException pse){
            try{
                CxVector args = new CxVector(4);

                ps.rollback();
                ps.release();
                args.addElement("connector");
                args.addElement(this.getEntityName());
                args.addElement(pse.getMessage());

                throw new RepositoryException(msg.generateMsg(2116,
                                                              6,
                                                              args));
            }catch(PersistentSessionException pse2){
                CxVector args = new CxVector(2);

                ps.release();
                args.addElement(pse.getMessage());
                throw new RepositoryException(msg.generateMsg(2003,
                                                              8,
                                                              args));
            }
        }catch(RepositoryException re){
            try{
                ps.rollback();
            }catch(PersistentSessionException pse){
                CxContext.log.logMsg(pse.getMessage());
            }
            throw re;
        }
    }

    /**
      * This method updates an entity to the connector registry assuming
      * that the caller has already begun this transaction.
      */

    public final void updateAlreadyInTransaction(PersistentSession ps)
    throws RepositoryException{
        // Maps and properties are always written, and the configuration document is rewritten
        // whenever m_configInfo exists. The table row is updated only when dirty is set.
        try{
            writeMaps(ps);
            writeAllProperties(ps);

                        if(m_configInfo!=null){ //If m_configInfo is not null, update the info in the mReposInfo
                                                        //After update, mReposInfo is supposed to contain converted new schema xml.
                     boolean xmlDocExist = false;
                                     // Probes for a stored document to choose between insert
                                     // (setIsNew) and update (resetIsNew) when saving below. A
                                     // RepositoryException while probing counts as no document,
                                     // while an XMLException stops the update as message 2116.
                                     try{
                                             CxPropertyXMLDocHandler temp = new CxPropertyXMLDocHandler(ps, "Connector", getEntityName());

                                        if(temp.getXMLDoc()== null)
                                        {       xmlDocExist = false;
                                        }
                                        else{
                                                xmlDocExist = true;
                                        }
                                        }
                                        catch(RepositoryException ree)
                                        {
                                                xmlDocExist = false;
                                        }
                     catch(XMLException xmle)
                                            {
                CxVector args = new CxVector(4);
                args.addElement("connector");
                args.addElement(this.getEntityName());
                args.addElement(xmle.getMessage());
                throw new RepositoryException(msg.generateMsg(2116, 6, args));
                     }

                                    try{
                            CxPropertyXMLDocHandler temp = convertToGrandScheme(m_configInfo);
                                    // Conversion returns null when m_configInfo holds no document;
                                    // here that is an error, unlike on the insert path in write.
                                    if(temp == null)
                                    {
                CxVector args = new CxVector(4);
                args.addElement("connector");
                args.addElement(this.getEntityName());
                args.addElement("XML conversion failed");
                throw new RepositoryException(msg.generateMsg(2116, 6, args));
                                    }
                                    if(!xmlDocExist)
                                    {
                                                temp.setIsNew();
                                    }
                                    else{
                                                temp.resetIsNew();
                            }
                            temp.save(ps);

                    }catch(PropertyConvertionException pce)
                    {
                CxVector args = new CxVector(4);
                args.addElement("connector");
                args.addElement(this.getEntityName());
                args.addElement(pce.getMessage());
                throw new RepositoryException(msg.generateMsg(2116, 6, args));
                    }
            }
            // dirty is set by the setters; a connector whose row fields did not change skips the
            // row update.
            if (!dirty) return;

            // mapToVector puts the name first, while updateQuery ends with the where name
            // placeholder, so the name is moved to the end. Example: [N, ACTIVE, s, l, 2, v]
            // becomes [ACTIVE, s, l, 2, v, N].
            CxVector data = mapToVector();

            String name = (String)data.firstElement();
            data.removeElementAt(0);
            data.addElement(name);

            if (isTraceEnabled(3)) {
                printTrace("Updating repository connector " + this.getEntityName());
                }


            ps.executeImmediate(updateQuery, data);
            // An update count of zero means no row with this name exists, which is reported as
            // message 2114.
            if (ps.getUpdateCount() <= 0){
                CxVector args = new CxVector(3);

                args.addElement("connector");
                args.addElement(name);

                throw new RepositoryException(msg.generateMsg(2114,
                                                              6,
                                                              args));
            }
        }catch(PersistentSessionException e){
                CxVector args = new CxVector(4);
                args.addElement("connector");
                args.addElement(this.getEntityName());
                args.addElement(e.getMessage());
            throw new RepositoryException(msg.generateMsg(2116,
                                                          6,
                                                          args));
        }
    }

    /**
      * This method updates the state of an entity to the connector
      * registry.  The 'elems' vector needs to include the new state
      * at the first element, and the entity name at the second element.
      */

    public void updateState(PersistentSession ps, CxVector elems)
    throws RepositoryException{
        // elems is [newState, name]. The state column and the stored document's ConfigurationState
        // are both updated on the same session; the document step uses the first element that is
        // not this connector's name.
        try{
            ps.doService(STATE_UPDATE, elems);
            updateStateInXmlDoc(ps, elems);
        } catch(PersistentSessionException pse){
            CxVector args = new CxVector(4);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            args.addElement(pse.getMessage());
            throw new RepositoryException(msg.generateMsg(2116,
                                                          6,
                                                          args));
        }

    }


    /**
      * This method deletes an entity from the connector registry.
      */

    public final void delete()
    throws RepositoryException{
        // Same transaction pattern as write(): commit and release on success, rollback and release
        // on failure, with message 2004 when the rollback fails.
        PersistentSession ps = getConnection();

        try{
            ps.beginWork();
            delete(ps);
            ps.commit();
            ps.release();
        } catch(RepositoryException re){
            try{
                ps.rollback();
                ps.release();
                throw re;
            }catch(PersistentSessionException pse){
                CxVector args = new CxVector(2);

                ps.release();
                args.addElement(pse.getMessage());
                throw new RepositoryException(msg.generateMsg(2004,
                                                              8,
                                                              args));
            }
        }catch(Exception e){
            try{
                CxVector args = new CxVector(4);

                ps.rollback();
                ps.release();
                args.addElement("connector");
                args.addElement(this.getEntityName());
                if (e instanceof InterchangeExceptions) {
                    args.addElement(e.getMessage());
                } else {
                    args.addElement(e.toString());
                }

                throw new RepositoryException(msg.generateMsg(2117,
                                                              6,
                                                              args));
            }catch(PersistentSessionException pse){
                CxVector args = new CxVector(2);

                ps.release();
                args.addElement(pse.getMessage());
                throw new RepositoryException(msg.generateMsg(2004,
                                                              8,
                                                              args));
            }
        }
    }

    /**
      * This method deletes an entity from the connector registry using
      * the given PersistentSession.
      */

    public void delete(PersistentSession ps)
    throws RepositoryException{
        // Removes dependants before the row: properties, the stored document, maps held in memory,
        // schedule entries for this name and version, and owned resources. The row goes last, on
        // the caller's session. A version is required, since the schedule delete uses its string
        // form.
        CxVector data = new CxVector();

        this.getApplicationName();
        data.addElement(this.getEntityName());


        if (isTraceEnabled(4)) {
            printTrace("Deleting repository connector " + this.getEntityName());
            }


        try{
            deleteAllProperties(ps);

            CxPropertyXMLDocHandler temp = new CxPropertyXMLDocHandler();
            temp.delete("Connector", this.getEntityName(), ps);

            // Only maps loaded or added on this object are deleted here.
            if (maps != null){
                Enumeration keys = maps.elements();
                while (keys.hasMoreElements())
                    ((ReposMercMap)keys.nextElement()).delete(ps);
            }

            new ReposScheduleEntry().deleteAll(ps, 4, this.getEntityName(), this.getEntityVersion().toString());

            deleteAllResources(ps);


            // data holds only the name, the single placeholder of deleteQuery.
            ps.executeImmediate(deleteQuery, data);
        }catch(RepositoryException re){
            throw re;
        }catch(Exception e){
            CxVector args = new CxVector(4);

            args.addElement("connector");
            args.addElement(this.getEntityName());
            if (e instanceof InterchangeExceptions) {
                args.addElement(e.getMessage());
            } else {
                args.addElement(e.toString());
            }

            throw new RepositoryException(msg.generateMsg(2117,
                                                          6,
                                                          args));
        }
    }

    /**
      * This method deletes all connectors from the connector registry
      * using the given PersistentSession .
      */

    public final void deleteAll(PersistentSession ps)
    throws RepositoryException{

        // Registers the delete-all accessor on first use; a DuplicateAccessorException means it is
        // already registered and is ignored, so repeated calls on the same session work. Only rows
        // of CxReposConnectors are removed, not properties, documents or resources.
        if (isTraceEnabled(4)) {
            printTrace("Deleting all repository connectors");
            }


        try {
            try {
                ps.registerAccessor("ConnDelAll",
                                    "delete from CxReposConnectors");
            }catch (DuplicateAccessorException dae){}
            ps.doService("ConnDelAll",null);
        }catch (InterchangeExceptions e2){
            throw new RepositoryException(msg.generateMsg(2117,
                                                          6,
                                                          "connectors",
                                                          e2.getMessage()));
        }
    }

    /**
      * This method performs the upgrade from previous repository versions
      * to the current version number.
      */

    public final void upgrade() throws RepositoryException{
        // Runs only when the stored version for this table is below 4.3.0. Versions below 2.0.0
        // first get the REPOS_DB_ORACLE not-null changes and an immediate version bump. Then one
        // transaction converts 'true' states to ACTIVE, alters REPOS_DB_SQL_SERVER and
        // REPOS_DB_SQL_ANYWHERE tables below 4.2.0, upgrades every connector's attributes and sets
        // the version to current.
        ReposVersion ver;
        CxVersion upgradeVersion;
                PersistentSession ps=null;

        try{
            ver = new ReposVersion().retrieve(MY_TABLE_NAME);
            upgradeVersion = ver.getVersion();
            // Example: a stored 4.2.0 is below 4.3.0, so the block runs; it is not below 2.0.0 or
            // 4.2.0, so only the 4.3.0 pass of upgradeAttrsForAllConnectors runs and adds
            // ControllerEventSequencing.
            if (upgradeVersion.compareTo(REPOSITORY_VERSION_NUMBER) < 0){
                CxContext.log.logMsg(msg.generateMsg(97,
                                         2,
                                         MY_TABLE_NAME));



                ps = getConnection();
                /**
                  * Upgrade statements for repository connector objects
                  * to repository version 2.0.
                  */
                if (upgradeVersion.compareTo("2.0.0") < 0){

                    if (getConfiguredDbms() == REPOS_DB_ORACLE) {
                        CxContext.log.logMsg(msg.generateMsg(97,
                                                             2,
                                                             MY_TABLE_NAME));


                        ps.executeImmediate("alter table CxReposConnectors modify name not null");
                        ps.executeImmediate("alter table CxReposConnectors modify connectorVersion not null");
                        ps.executeImmediate("alter table CxReposConnectors modify isConfigured not null");

                    }
                    try{
                    ps.beginWork();
                       // The version is already set to current here, in its own committed
                       // transaction; the final update below sets it again.
                       ver.setEntityVersion(new CxVersion(REPOSITORY_VERSION_NUMBER));
                       ver.update(ps);
                    ps.commit();
                    }catch(InterchangeExceptions ie){
                        if(ps.inTransaction()){
                            try{
                                ps.rollback();
                                ps.release();
                            }catch(PersistentSessionException pse){
                                ps.release();
                                throw new RepositoryException(pse.getExceptionObject());
                            }
                        }
                        else{
                            ps.release();
                        }
                        throw new RepositoryException(ie.getExceptionObject());
                    }
                }
                // Opens a transaction unless the below-2.0.0 branch left one open.
                if (!ps.inTransaction())
                   ps.beginWork();
                  // Converts stored 'true' states into ACTIVE, the string used by
                  // persistStateChange and configureConfiguredState.
                  ps.executeImmediate("update CxReposConnectors "
                                                + "set isConfigured = 'ACTIVE' "
                                                + "where isConfigured = 'true'");

                 if(((upgradeVersion.compareTo("4.2.0")) < 0) && ((getConfiguredDbms()== REPOS_DB_SQL_SERVER) || (getConfiguredDbms()== REPOS_DB_SQL_ANYWHERE)))
                {
                          alterSQLTableSchema(ps);
                          upgradeAttrsForAllConnectors(ps, upgradeVersion);
                }
                else{
                        upgradeAttrsForAllConnectors(ps, upgradeVersion);
                }

                                                   ver.setEntityVersion(new CxVersion(REPOSITORY_VERSION_NUMBER));
                ver.update(ps);
                // Commits only when a transaction is open, then releases the session on the
                // successful path.
                if (ps.inTransaction())
                   ps.commit();
                ps.release();
            }
        }catch(InterchangeExceptions e){
          // Failures roll back any open transaction and release the session before rethrowing the
          // exception object.
          if (ps != null)
            {
                   if(ps.inTransaction()){
                 try{
                   ps.rollback();
                   ps.release();
                 }catch(PersistentSessionException pse){
                    ps.release();
                    throw new RepositoryException(pse.getExceptionObject());
                 }
                   }
                   ps.release();
                }
                throw new RepositoryException(e.getExceptionObject());
        }
    }


   private void alterSQLTableSchema(PersistentSession ps)
    throws RepositoryException {
        // Drops the name index when it exists so the name column can be altered, converts each
        // column to nvarchar, then recreates the unique clustered index. Any failure becomes
        // message 2260 with the table name and exception text.
        try {
          if (ps.existsIndex(null,"CxReposConnectors", "ConnIndex")) {
            ps.executeImmediate("Drop Index CxReposConnectors.ConnIndex");
          }
          ps.executeImmediate("alter table CxReposConnectors alter column name nvarchar(80)not null");
          ps.executeImmediate("alter table CxReposConnectors alter column isConfigured nvarchar(6) not null");
          ps.executeImmediate("alter table CxReposConnectors alter column sendQueue nvarchar(255) ");
          ps.executeImmediate("alter table CxReposConnectors alter column listenQueue nvarchar(255) ");
          ps.executeImmediate("alter table CxReposConnectors alter column connectorVersion nvarchar(30) not null");
          ps.executeImmediate("create unique clustered index ConnIndex on "
                                + "CxReposConnectors(name)");
        }catch (Exception ex){
          throw new RepositoryException(msg.generateMsg(2260,
                                                         8,
                                                         "CxReposConnectors",
                                                         ex.toString()));

       }
   }
   private void upgradeAttrsForAllConnectors(PersistentSession ps, CxVersion theVersion) throws RepositoryException {
            // Below 4.2.0, each connector is loaded without its document and gets attribute
            // additions, deletions and renames, default resources and a rebuilt configuration
            // document, then is written. A version below 4.2.0 also runs the 4.3.0 pass, on
            // connectors retrieved again.
            if(theVersion.compareTo("4.2.0") < 0)
                   {
                           Enumeration conEnum = new ReposConnector().retrieveForUpgrade(ps);
                           while(conEnum.hasMoreElements())
                        {
                        ReposConnector theConnector = (ReposConnector)conEnum.nextElement();
                                                addUpgradeAttributes(theConnector);
                        deleteUpgradeAttributes(theConnector, ps);
                        updateUpgradeAttributes(theConnector, ps);
                            addUpgradeResources(theConnector, ps);
                        theConnector.migrateConfigInfo(ps);
                            // These connectors came from table rows and are not new, so write(ps)
                            // updates them within the caller's transaction.
                            theConnector.write(ps);
                        }

                   }
                // Below 4.3.0, each connector is loaded with its configuration document and gets a
                // ControllerEventSequencing property set to true with dynamic update, written back
                // to the document on this session, and the connector is then written.
                if(theVersion.compareTo("4.3.0") < 0)
                {
                Enumeration conEnum = new ReposConnector().retrieve(ps);
                           while(conEnum.hasMoreElements())
                        {
                        ReposConnector theConnector = (ReposConnector)conEnum.nextElement();
                        CxPropertyXMLDocHandler xmlInfo = theConnector.getConfigInfo();
                                  Element std = xmlInfo.getStd();
                         CxProperty prop = new CxProperty("ControllerEventSequencing", "true");
                                CxPropertyAccessor access = new CxPropertyAccessor (prop);
                                access.setUpdateMethod("dynamic");
                                access.setLocation(true, false, false);
                                access.setEncryptionFlag(false);
                       try
                                        {
                                        // XML and conversion errors become RepositoryException
                                        // with the original exception object.
                                        xmlInfo.addPropElement(std, "ControllerEventSequencing", prop);
                                        xmlInfo.updateXMLDoc(ps);
                                        }
                                        catch(XMLException ex)
                                        {
                                                throw new RepositoryException (ex.getExceptionObject());
                                        }
                                         catch(PropertyConvertionException pce)
                                        {
                                                throw new RepositoryException (pce.getExceptionObject());
                                        }
                        theConnector.write(ps);
                        }
                        }
   }

   /**
    * Builds m_configInfo from the existing document or, failing that, from the legacy
    * AppEndConfInfo attributes; if that fails it only logs and returns. Otherwise the legacy
    * property is dropped, stored resources go into localResourceInfo, and a default messaging
    * section is staged for the next convertToGrandScheme.
    */
   private void migrateConfigInfo(PersistentSession ps) throws RepositoryException
   {
    try{
                        String configinfoStr = configInfo2XML();
                        m_configInfo = new CxPropertyXMLDocHandler("Connector", this.getEntityName(), configinfoStr);
                        }catch(Exception e)
                        {
                                CxContext.log.logMsg(e.getMessage());
                                return;
                        }

                        //With the configuration document generated, the old 'AppEndConfInfo' property,
                        //the resources and the MESSAGING section are migrated.

                        //delete [AppEndConfInfo] property
                try{
                        // A missing AppEndConfInfo property is not an error here; there is simply
                        // nothing to remove.
                        deleteProperty("AppEndConfInfo");
                }catch(ReposEntityNotFoundException reNf)
                {
                        //the property may not have been loaded
                }
                  //retrieve resources
                try{
                        // Kept in localResourceInfo so populateModelResources writes them into the
                        // converted document without another lookup.
                        localResourceInfo = ReposResource.getAllResourceInfoForOwner(this.getEntityName(), Integer.toString(3), ps);

                }catch(ReposEntityNotFoundException ree)
                {
                  CxContext.log.logMsg(new StringBuffer("migrateConfigInfo(): exception = [").append(ree.getMessage()).append("]").toString());
                }


                // Staged here and copied by convertToGrandScheme into the document written next,
                // then cleared there.
                localMessaging = new messaging();
                populateDefaultMessagingSection(localMessaging);

   }

    /**
     * Returns the current document when one exists. Otherwise it converts the AppEndConfInfo
     * attributes with ConnUpgradeTemplate and the file key, and returns an empty string when
     * neither source exists.
     */
    private String configInfo2XML() throws RepositoryException, Exception{
        //XML only property registry.
        if (m_configInfo != null){
            String configInfoStr = m_configInfo.getXMLDoc();
            if (configInfoStr != null)
                return configInfoStr;
        }

        //We may have an old storge scheme to deal with .. check [AppEndConfInfo] property.
        ReposProperty repProp = null;
        try{
                repProp = this.getProperty("AppEndConfInfo");
        }
        catch(ReposEntityNotFoundException reposEx)
        {
        }

                // The empty string is still wrapped in a handler by migrateConfigInfo.
                if (repProp == null)
                return "";


            // The three lists are filled in the same loop, so index i refers to the same attribute
            // in each array passed to the template.
            ArrayList keysArr = new ArrayList();
            ArrayList valuesArr = new ArrayList();
            ArrayList attrTypesArr = new ArrayList();
            Enumeration enumr = repProp.getAttributes().elements();
            while (enumr.hasMoreElements()){
                ReposAttribute att = (ReposAttribute)enumr.nextElement();
                String attrName = att.getAttributeName();
                String attrValue = att.getAttributeValue();
                int attrType = att.getAttrType();
                keysArr.add(attrName);
                valuesArr.add(attrValue);
                attrTypesArr.add(new Integer(attrType));
            }

            String retStr = "";
            try{
                retStr = ConnUpgradeTemplate.upgradeToXML(getEntityName(),
                                                                                        (String[])keysArr.toArray(new String[0]),
                                                                                        (String[])valuesArr.toArray(new String[0]),
                                                                                        (Integer[])attrTypesArr.toArray(new Integer[0]),
                                                                                        CxContext.config.getFileKey(false));
            }catch(Exception ex){
                throw ex;
            }

            return retStr;
    }


    private void updateUpgradeAttributes(ReposConnector theConnector, PersistentSession ps) throws RepositoryException
    {
        // Each template row is [old name, new name, default value]. The old attribute is read,
        // then deleted from the store; the new one is added only when absent, with the old value
        // if it had one, else the default. Example: row [A, B, d] with A=x gives B=x, no A gives
        // B=d, and an existing B is left as it is.
        final int ATTRIBUTE_NAME_INDEX =0;
        final int ATTRIBUTE_VALUE_INDEX=1;
        final int ATTRIBUTE_DEFAULT_VALUE_INDEX =2;
    ReposProperty handlerProperty ;
    try{
        handlerProperty = theConnector.getProperty("AppEndConfInfo");
        }catch(ReposEntityNotFoundException e)
        {
                // When no AppEndConfInfo property exists, an empty one is created and added so the
                // renames below have a target.
                handlerProperty = createEmptyProperty("AppEndConfInfo", "Connector");
            addProperty(handlerProperty);
        }
    String allAttrsToUpdateForUpgrade[][] = ConnUpgradeTemplate.getAllAttrsToUpdateForUpgrade();

        String oldAttrName;
        String newAttrName;
        String oldValue;
        String defaultValue;
        ReposAttribute oldAttr=null;

    for(int i =0; i < allAttrsToUpdateForUpgrade.length; i++)
    {
       oldAttrName = allAttrsToUpdateForUpgrade[i][ATTRIBUTE_NAME_INDEX];
       newAttrName = allAttrsToUpdateForUpgrade[i][ATTRIBUTE_VALUE_INDEX];
       defaultValue = allAttrsToUpdateForUpgrade[i][ATTRIBUTE_DEFAULT_VALUE_INDEX];
           try{
               oldAttr = handlerProperty.findAttribute(oldAttrName);
       }
       catch(ReposEntityNotFoundException ree)
       {
               oldAttr = null;
       }
           // Deletion errors are ignored, so a missing old attribute does not stop the loop.
           try{
                   handlerProperty.deleteAttribute(oldAttrName, ps);
          }catch(RepositoryException e)
          {
         }
         if(!handlerProperty.attributeExists(newAttrName))
       {
           if((oldAttr == null) ||  (oldAttr != null && oldAttr.getAttributeValue() == null))
           {
               handlerProperty.addAttribute(newAttrName, defaultValue, 0);//add with default value
           }
           else{
               oldValue = oldAttr.getAttributeValue();
               handlerProperty.addAttribute(newAttrName, oldValue,0); //add with old value
           }
       }
    }
    }

    private void deleteUpgradeAttributes(ReposConnector theConnector, PersistentSession ps) throws RepositoryException
    {
    // Deletes each name from the template list through the session. A connector without
    // AppEndConfInfo returns at once, and failures on single names are ignored.
    ReposProperty handlerProperty ;
    try{
        handlerProperty = theConnector.getProperty("AppEndConfInfo");
        }catch(ReposEntityNotFoundException e)
        {
            return; //no need to delete
    }
    String allAttrsToDeleteForUpgrade[] = ConnUpgradeTemplate.getAllAttrsToDeleteForUpgrade();

    for(int i =0; i < allAttrsToDeleteForUpgrade.length; i++)
    {
        try{
            handlerProperty.deleteAttribute(allAttrsToDeleteForUpgrade[i], ps);
            }catch(RepositoryException e)
            {
        }
    }
    }

    private void addUpgradeResources(ReposConnector theConnector, PersistentSession ps) throws RepositoryException
    {
        // Adds the default upgrade resources with doesResourceExist false, so any resource the
        // connector already has keeps its value and allocations.
        ResourceInfo[] resourceInfoArray = ControllerEndConfig.getAllResourcesToAddForUpgrade();
                for(int i =0; i < resourceInfoArray.length; i ++)
                {
                        addResource(theConnector, resourceInfoArray[i], false, ps);

                }
    }

    /*
     *@param doesResourceExist whether an already existing resource may be updated; if false an existing resource is left unchanged.
     */
    public void addResource(ReposConnector theConnector,ResourceInfo resourceInfo, boolean doesResourceExist) throws RepositoryException
    {
        // The resource is keyed by resource name, connector name and owner type; exists decides
        // between returning, updating and creating.
        ReposResource reposResource = new ReposResource(resourceInfo.resourceName, theConnector.getEntityName(), Integer.toString(3), resourceInfo.resourceValue);
        boolean exists = reposResource.exists();
        // Example: an existing resource with doesResourceExist false returns with no change; with
        // true its value is replaced and every allocation is marked as existing and dirty, so
        // update rewrites them.
        if(exists && !doesResourceExist)
        {
                return;
        }
        if(exists )
    {
            reposResource.setResourceValue(resourceInfo.resourceValue);
    }
    // One pool allocation is built per allocation info, so resAllocInfo must not be null.
    ReposResourcePoolAllocation[] allocations = new ReposResourcePoolAllocation[resourceInfo.resAllocInfo.length];
    int noOfAllocations = resourceInfo.resAllocInfo.length;
    for(int i =0; i < noOfAllocations; i++)
    {
        allocations[i] = new ReposResourcePoolAllocation(resourceInfo.resourceName, theConnector.getEntityName(),
                                                                                         Integer.toString(3), resourceInfo.resAllocInfo[i].resourceClassName,
                                                                         resourceInfo.resAllocInfo[i].resourceMinAllocValue, resourceInfo.resAllocInfo[i].resourceMaxAllocValue);
        if(exists )
        {
            allocations[i].dirty = true;
            allocations[i].setIsNewObject (false);
        }
    }

    reposResource.setResourcePoolAllocations(allocations);
        // Runs on the resource's own connection, outside any caller transaction.
        reposResource.update();
        this.mResourceAdded = true;
    }

        public void addResource(ReposConnector theConnector,ResourceInfo resourceInfo, boolean doesResourceExist, PersistentSession ps) throws RepositoryException
    {
        ReposResource reposResource = new ReposResource(resourceInfo.resourceName, theConnector.getEntityName(), Integer.toString(3), resourceInfo.resourceValue);
        // An existing resource is updated only when the caller allows it; otherwise the call
        // returns without changes. A null session lets the resource use its own connection.
        boolean exists = (ps == null) ? reposResource.exists() : reposResource.exists(ps);
        if(exists && !doesResourceExist)
        {
                return;
        }
        if(exists )
        {
                reposResource.setResourceValue(resourceInfo.resourceValue);
        }
    ReposResourcePoolAllocation[] allocations = new ReposResourcePoolAllocation[resourceInfo.resAllocInfo.length];
    int noOfAllocations = resourceInfo.resAllocInfo.length;
    for(int i =0; i < noOfAllocations; i++)
    {
        allocations[i] = new ReposResourcePoolAllocation(resourceInfo.resourceName, theConnector.getEntityName(),
                                                                                         Integer.toString(3), resourceInfo.resAllocInfo[i].resourceClassName,
                                                                         resourceInfo.resAllocInfo[i].resourceMinAllocValue, resourceInfo.resAllocInfo[i].resourceMaxAllocValue);
        if(exists )
        {
            allocations[i].dirty = true;
            allocations[i].setIsNewObject (false);
        }
    }

    reposResource.setResourcePoolAllocations(allocations);
        // With a session the update joins the caller's transaction; without one the resource uses
        // its own connection.
        if(ps == null)
        {
                reposResource.update();
        }
        else{
                reposResource.update(ps);
        }
        this.mResourceAdded = true;
    }

        /**
         * Passes a null session, so the resource is checked and updated on its own connection.
         */
        public void addResource(ResourceInfo resourceInfo, boolean doesResourceExist) throws RepositoryException
        {
                addResource(this, resourceInfo, doesResourceExist,null);
                this.mResourceAdded = true;
        }


    private void addUpgradeAttributes(ReposConnector theConnector) throws RepositoryException
    {
        // Adds each template name and value pair, computed for this connector's name, only where
        // the attribute is missing, so existing values are kept. A missing AppEndConfInfo property
        // is created on theConnector first.
        final  int ATTRIBUTE_NAME_INDEX =0;
        final int ATTRIBUTE_VALUE_INDEX=1;

        ReposProperty handlerProperty ;
    String allAttrsToAddForUpgrade[][] = ConnUpgradeTemplate.getAllAttrsToAddForUpgrade(theConnector.getEntityName());
    try{
        handlerProperty = theConnector.getProperty("AppEndConfInfo");
        }catch(ReposEntityNotFoundException e)
        {
                handlerProperty = theConnector.createEmptyProperty("AppEndConfInfo", "Connector");
            theConnector.addProperty(handlerProperty);
        }


    for(int i =0; i < allAttrsToAddForUpgrade.length; i++)
    {
        if(!handlerProperty.attributeExists(allAttrsToAddForUpgrade[i][ATTRIBUTE_NAME_INDEX]))
        {
            handlerProperty.addAttribute(allAttrsToAddForUpgrade[i][ATTRIBUTE_NAME_INDEX], allAttrsToAddForUpgrade[i][ATTRIBUTE_VALUE_INDEX], 0);
        }
    }
    }


    /**
      * This method is used to specify a business object that this
      * connector supports.
      */

    public final void addSupportedBusObjSpec(String bObjectName, boolean mappingRequired)
    throws RepositoryException{
        // Creates the property on first use, then adds the business object name with "true" or
        // "false" and sets the flag that makes updateBusObjManager refresh the engine.
        ReposProperty prop;

        if (isTraceEnabled(2)) {
            printTrace("Adding supported business object " + bObjectName
                           + " to " + this.getEntityName());
            }


        // Any RepositoryException from getProperty, not only not-found, leads to a new property
        // being created and added.
        try{
            prop = this.getProperty(BUSOBJ_SUPPORTED_PROPERTY);
        }catch(RepositoryException re){
            prop = new ReposProperty(getEntityName(),
                                      BUSOBJ_SUPPORTED_PROPERTY,
                                      3,
                                      "Connector " + this.getEntityName());
            this.addProperty(prop);
        }

        // Boolean.toString gives "true" or "false", the two values getAllConnsForBusObj searches
        // for.
        prop.addAttribute(bObjectName, 0, new Boolean(mappingRequired).toString());
        isSupportedBOSpecAdded = true;
    }

    /**
      * This method is used to specify a business object that this
      * connector supports delta mode.
      */

    public final void addDeltaSupport(String bObjectName, boolean isDeltaMode)
    throws RepositoryException{
        // Same pattern as addSupportedBusObjSpec for the DeltaSupport property, but no refresh
        // flag is set.
        ReposProperty prop;

        if (isTraceEnabled(2)) {
            printTrace("Adding delta support for business object " + bObjectName
                           + " to " + this.getEntityName());
            }


        try{
            prop = this.getProperty(BUSOBJ_DELTA_SUPPORT);
        }catch(RepositoryException re){
            prop = new ReposProperty(getEntityName(),
                                      BUSOBJ_DELTA_SUPPORT,
                                      3,
                                      "Connector " + this.getEntityName());
            this.addProperty(prop);
        }

        prop.addAttribute(bObjectName, 0, new Boolean(isDeltaMode).toString());
    }


    /**
     * This method deletes a business object specification from this
     * connector's list of supported businesss object specifications
     */
    public final void deleteSupportedBusObjSpec(String bObjectName)
    throws RepositoryException{
        // A missing property raises ReposEntityNotFoundException with message 2106; otherwise the
        // attribute is removed and the deletion flag is set for updateBusObjManager.
        ReposProperty prop;

        if (isTraceEnabled(4)) {
            printTrace("Deleting supported business object " + bObjectName
                           + " from " + this.getEntityName());
            }


        //Retrieve the property.

        try{
            prop = this.getProperty(BUSOBJ_SUPPORTED_PROPERTY);
        }catch(RepositoryException re){
             CxVector args = new CxVector(5);

            args.addElement("supported business object definition");
            args.addElement(bObjectName);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            throw new ReposEntityNotFoundException(msg.generateMsg(2106,
                                                                   6,
                                                                   args));
        }


        prop.deleteAttribute(bObjectName);
        isSupportedBOSpecDeleted = true;
    }

    /**
    *This method returns true if the given business object is marked as requiring mapping, otherwise returns false.
    */

    public final boolean isMapped(String boName) throws RepositoryException{

        // Throws not-found when no properties are loaded or the property is missing. Otherwise the
        // attribute value is parsed with Boolean, so anything other than "true" in any letter case
        // gives false.
        if (properties == null){
             CxVector args = new CxVector(5);

            args.addElement("supported business object definition");
            args.addElement(boName);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            throw new ReposEntityNotFoundException(msg.generateMsg(2101,
                                                                   6,
                                                                   args));
        }

        //Retrieve the property.
        ReposProperty prop;
        ReposAttribute attr;

        try{
            prop = this.getProperty(BUSOBJ_SUPPORTED_PROPERTY);
        }catch(RepositoryException re){
            CxVector args = new CxVector(5);

            args.addElement("supported business object definition");
            args.addElement(boName);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            throw new ReposEntityNotFoundException(msg.generateMsg(2101,
                                                                   6,
                                                                   args));
        }

        attr = prop.findAttribute(boName);
        return new Boolean(attr.getAttributeValue()).booleanValue();
    }

        /**
    *This method returns true if the connector supports delta mode,
        *otherwise returns false.
    */

    public final boolean isDeltaSupported(String boName) throws RepositoryException {
        // Same lookup and parsing as isMapped, over the DeltaSupport property.
        if (properties == null) {
            CxVector args = new CxVector(5);

            args.addElement("delta supported for business object definition");
            args.addElement(boName);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            throw new ReposEntityNotFoundException(msg.generateMsg(2101,
                                                                   6,
                                                                   args));
        }

        //Retrieve the property.
        ReposProperty prop;
        ReposAttribute attr;

        try {
            prop = this.getProperty(BUSOBJ_DELTA_SUPPORT);
        } catch (RepositoryException re) {
            CxVector args = new CxVector(5);

            args.addElement("delta support for business object definition");
            args.addElement(boName);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            throw new ReposEntityNotFoundException(msg.generateMsg(2101,
                                                                   6,
                                                                   args));
        }

        attr = prop.findAttribute(boName);
        return new Boolean(attr.getAttributeValue()).booleanValue();
    }

    /**
    *This method returns an enumeration containing all the supported
        *business object specifications by this connector
    */

    public final Enumeration getSupportedBusObjSpecs(){

        // Returns an empty enumeration when no properties are loaded or the property is missing;
        // otherwise the attribute names, read with getAttrEnumerator(false).
        if (properties == null){
            CxVector dummy = new CxVector(1);
            return dummy.elements();
        }

        ReposProperty prop;
        CxVector names = new CxVector();

        try{
            prop = this.getProperty(BUSOBJ_SUPPORTED_PROPERTY);
        }catch(RepositoryException re){
            CxVector dummy = new CxVector(1);
            return dummy.elements();
        }

        Enumeration enumSpecs = prop.getAttrEnumerator(false);
        while (enumSpecs.hasMoreElements()){
            names.addElement(((ReposAttribute)enumSpecs.nextElement()).getAttributeName());
        }
        return names.elements();
    }

    /**
    *This method returns an ArrayList containing all the supported
        *business object specifications by this connector
    */

    public final ArrayList getSupportedBusObjSpecsList(){

        // Same lookup as getSupportedBusObjSpecs but returns a fresh list, empty when nothing can
        // be read.
        if (properties == null){
            return new ArrayList(0);
        }

        ReposProperty prop;

        try{
            prop = this.getProperty(BUSOBJ_SUPPORTED_PROPERTY);
        }catch(RepositoryException re){
            return new ArrayList(0);
        }

        ArrayList names = new ArrayList();

        Enumeration enumSpecs = prop.getAttrEnumerator(false);
        while (enumSpecs.hasMoreElements()){
            names.add(((ReposAttribute)enumSpecs.nextElement()).getAttributeName());
        }
        return names;
    }

    /**
     * Returns an enumeration of the names of all business objects for which this
     * connector supports deltas.
     */
    public final Enumeration getAllBusObjDeltaSupports() throws RepositoryException{

        // Names only, without their true or false values; an empty enumeration when nothing is
        // loaded or no DeltaSupport property exists.
        if (properties == null){
            CxVector dummy = new CxVector(1);
            return dummy.elements();
        }
        CxVector deltaSupports = new CxVector();

        ReposProperty prop;
        try{
            prop = this.getProperty(BUSOBJ_DELTA_SUPPORT);
        }catch(RepositoryException re){
            CxVector dummy = new CxVector(1);
            return dummy.elements();
        }

        Enumeration enumSpecs = prop.getAttrEnumerator(false);
        while (enumSpecs.hasMoreElements()){
            deltaSupports.addElement(((ReposAttribute)enumSpecs.nextElement()).getAttributeName());
        }

        return deltaSupports.elements();
    }

    /**
     * Returns a table mapping business object names to their delta support
     * value, or null if no properties are loaded.
     */
    public final Hashtable getDeltaSupports(){

        // Returns null when no properties are loaded, an empty table when there is no DeltaSupport
        // property, and otherwise a table from name to its "true" or "false" string.
        if (properties == null){
            return null;
        }
        Hashtable deltaSupports = new Hashtable();

        ReposProperty prop;
        try{
            prop = this.getProperty(BUSOBJ_DELTA_SUPPORT);
        }catch(RepositoryException re){
            return deltaSupports;
        }

        Enumeration enumSpecs = prop.getAttrEnumerator(false);
        while (enumSpecs.hasMoreElements()){
            ReposAttribute attr = (ReposAttribute)enumSpecs.nextElement();
            deltaSupports.put(attr.getAttributeName(), attr.getAttributeValue());
        }

        return deltaSupports;
    }

    /**
      * This method returns the names of all connectors which support
      * the given business object specification.
      */

    public CxVector getAllConnsForBusObj (String busObjName)
    throws RepositoryException{

       // Queries every owner whose BusObjSpecSupported attribute for this business object is
       // "true", then those with "false", and joins the two lists with mapping-required owners
       // first. The object's own fields are not used.
       ReposAttribute att = new ReposAttribute();

       Enumeration enum2 = att.getOwnerNames(3,
                                             BUSOBJ_SUPPORTED_PROPERTY,
                                             busObjName,
                                             "true");
       Enumeration enum3 = att.getOwnerNames(3,
                                             BUSOBJ_SUPPORTED_PROPERTY,
                                             busObjName,
                                             "false");

       CxVector dArray = new CxVector();

       while (enum2.hasMoreElements())
       {
            dArray.addElement(enum2.nextElement());
       }

       while (enum3.hasMoreElements())
       {
           dArray.addElement(enum3.nextElement());
       }

       return dArray;
    }

    /**
      * This method retrieves all associated maps for this
      * connector.
      */

    public Enumeration getAllAssocMaps(){

        // Each entry reads name$type$description; a null description appears as the text null.
        // Example: map M with type T and description B gives M$T$B.
        if (properties == null){
            CxVector dummy = new CxVector(1);
            return dummy.elements();
        }

        ReposProperty prop;
        CxVector names = new CxVector();

        try{
             prop = this.getProperty(ASSOCIATED_MAPS_PROPERTY);
        }catch(RepositoryException re){
            CxVector dummy = new CxVector(1);
            return dummy.elements();
        }

        Enumeration attrEnum = prop.getAttrEnumerator(false);
        while (attrEnum.hasMoreElements()){
            ReposAttribute attr = (ReposAttribute)attrEnum.nextElement();
            names.addElement(attr.getAttributeName()
                             + MAP_NAME_TYPE_SEPARATOR
                             + attr.getAttributeValue() + MAP_NAME_TYPE_SEPARATOR + attr.getDescription());
        }
        return names.elements();
    }

    /**
      * This method returns an string containing the name of BO (or the folder) from an associated map
      * for this connector.
      */

    public String getBOfromAssocMap(String mapName){

        // Returns the trimmed description of the first attribute named mapName, or an empty string
        // when properties, the property or a match is missing. mapName must not be null.
        if (properties == null) return "";
        ReposProperty prop;
        String boName = "";

        try{
             prop = this.getProperty(ASSOCIATED_MAPS_PROPERTY);
             Enumeration attrEnum = prop.getAttrEnumerator(false);
             while (attrEnum.hasMoreElements()) {
                 ReposAttribute attr = (ReposAttribute) attrEnum.nextElement();
                 if (mapName.equals(attr.getAttributeName())) {
                     boName = attr.getDescription().trim();
                     break;
                 }
             }
        }catch(RepositoryException re){
            return "";
        }
        return boName;
    }

    /**
      * This method returns a list holding, for each associated map of this connector
      * whose default type is not "<None>", the map name followed by the business object name.
      */

    public ArrayList getAssocMapBO(){

        // Returns a flat list of pairs [map, BO, map, BO, ...]. Entries with a null name or
        // description, or with type "<None>", are skipped, and a lookup error returns the pairs
        // gathered so far. Example: M1 (type T, description B1) and M2 (type <None>) give [M1,
        // B1].
        ArrayList names = new ArrayList();

        if (properties == null) return names;

        try{
             ReposProperty prop = this.getProperty(ASSOCIATED_MAPS_PROPERTY);
             Enumeration attrEnum = prop.getAttrEnumerator(false);
             while (attrEnum.hasMoreElements()) {
                 ReposAttribute attr = (ReposAttribute) attrEnum.nextElement();
                 String mapName = attr.getAttributeName();
                 String BOName = attr.getDescription();

                 if (mapName == null || BOName == null || "<None>".equals(attr.getAttributeValue())) {
                     continue;
                 }

                 names.add(mapName.trim());
                 names.add(BOName.trim());
             }

        }catch(RepositoryException re){}

        return names;
    }

    /**
      * This method associates a map to this connector.
      */

    public final void addAssociatedMapWithDescription(String mapLocationName,
                                                      String mapDefaultType,
                                                      String mapDesc)
    throws RepositoryException{
        // Creates the property on first use. The four-argument addAttribute is used only when a
        // description is given, else the three-argument form.
        ReposProperty prop;

        if (isTraceEnabled(2)) {
            printTrace("Associating the map " + mapLocationName
                           + " to " + this.getEntityName());
            }


        try{
             prop = this.getProperty(ASSOCIATED_MAPS_PROPERTY);
        }catch(RepositoryException re){
              prop = new ReposProperty(getEntityName(),
                                   ASSOCIATED_MAPS_PROPERTY,
                                   3,
                                   "Connector " + this.getEntityName());

            this.addProperty(prop);
        }
        if(mapDesc != null)
        {
                prop.addAttribute(mapLocationName, 0, mapDefaultType, mapDesc);
        }
        else{
        prop.addAttribute(mapLocationName, 0, mapDefaultType);
    }
    }

        public final void addAssociatedMapWithDescriptionAndPs(String mapLocationName,
                                                      String mapDefaultType,
                                                      String mapDesc, PersistentSession ps)
        throws RepositoryException{
            // A null session falls back to the variant without a session; otherwise attributes are
            // added through the given session.
            if(ps == null)
            {
                    this.addAssociatedMapWithDescription(mapLocationName, mapDefaultType, mapDesc);
                    return;
            }
            ReposProperty prop;

            if (isTraceEnabled(2)) {
                printTrace("Associating the map " + mapLocationName
                           + " to " + this.getEntityName());
                }


            try{
                 prop = this.getProperty(ASSOCIATED_MAPS_PROPERTY);
            }catch(RepositoryException re){
                  prop = new ReposProperty(getEntityName(),
                                       ASSOCIATED_MAPS_PROPERTY,
                                       3,
                                       "Connector " + this.getEntityName());

                this.addProperty(prop);
            }
            if(mapDesc != null)
            {
                    prop.addAttribute(ps, mapLocationName, 0, mapDefaultType, mapDesc);
            }
            else{
            prop.addAttribute(ps,mapLocationName, 0, mapDefaultType);
        }
        }

    /**
      * This method associates a map to this connector using the
      * given PersistentSession .
      */

    public final void addAssociatedMap(String mapLocationName,
                                       String mapDefaultType,
                                       PersistentSession ps)
    throws RepositoryException{
        // Same as addAssociatedMapWithDescriptionAndPs without a description, always through the
        // given session.
        ReposProperty prop;

        if (isTraceEnabled(2)) {
            printTrace("Associating the map " + mapLocationName
                           + " to " + this.getEntityName());
            }


        try{
             prop = this.getProperty(ASSOCIATED_MAPS_PROPERTY);
        }catch(RepositoryException re){
              prop = new ReposProperty(getEntityName(),
                                       ASSOCIATED_MAPS_PROPERTY,
                                       3,
                                       "Connector " + this.getEntityName());

            this.addProperty(prop);
        }
        prop.addAttribute(ps, mapLocationName, 0, mapDefaultType);
    }

     /**
      * This method removes the association of a map with this connector.
      */

    public final void deleteAssociatedMap(String mapLocationName)
    throws RepositoryException{
       // Opens a connection, delegates and releases it; the delegate does not release a session it
       // was given.
       PersistentSession ps = this.getConnection();
       this.deleteAssociatedMap(mapLocationName, ps);
       ps.release();
    }

    public final void deleteAssociatedMap(String mapLocationName,
                                          PersistentSession ps)
    throws RepositoryException{
        // Set only when this method opens its own connection, so finally releases that one and
        // never the caller's.
        boolean internalCall = false;

        if (isTraceEnabled(4)) {
            printTrace("Deleting associated map " + mapLocationName
                           + " from " + this.getEntityName());
            }


        //Retrieve the property.
        ReposProperty maps;

        try{
            // The property may come back null; then nothing is deleted and no error is raised.
            maps = this.getPropertyIgnoreNotFound(ASSOCIATED_MAPS_PROPERTY);
        }catch(RepositoryException re){
            CxVector args = new CxVector(5);

            args.addElement("associated map");
            args.addElement(mapLocationName);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            throw new ReposEntityNotFoundException(msg.generateMsg(2106,
                                                                   6,
                                                                   args));
        }

        try{
            if (ps == null){
                ps = this.getConnection();
                internalCall = true;
            }

            if (maps != null){
                maps.deleteAttributeIgnoreNotFound(mapLocationName, ps);
            }
        }catch(RepositoryException re){
            throw re;
        }finally{
            if (ps != null && internalCall)
               ps.release();
        }
    }

    /**
      * This method returns an enumeration of mappings to be used
      * for this connector.
      */

    public Enumeration getAllMercMappings(){
        // Returns an empty enumeration when no map table exists.
        CxVector dummy = new CxVector(0);

        if (maps == null) return dummy.elements();

        return maps.elements();
    }

    /**
      * This method is used to associate a map to this connector.
      */

    public void addMapping(ReposMercMap theMercMap)
    throws RepositoryException{

        // The table is created on first use.
        if (maps == null) maps = new Hashtable(REPOS_DEFAULT_HASH_TABLE_SIZE);

        //Try to add this mapping to the set of mappings for
        //this connector.  Since Hashtable replaces the previous
        //key, non-null values signify a previous mapping
        //definition where there shouldn't be one.
        if (maps.put(theMercMap.getEntityName(), theMercMap) != null){
            throw new RepositoryException(msg.generateMsg(2107,
                                                          6,
                                                          (new StringBuffer(getEntityName())).append(":").toString(),
                                                          "Mercator map meta-data",
                                                          theMercMap.getEntityName()));
        }
    }

    /**
      * This method is used to delete a map from this connector.
      */

    public final void deleteMapping(String mapName)
    throws RepositoryException{
        // Removes the map from the in-memory table, then deletes it from the store on its own
        // connection, released on every path. A missing table or name raises
        // ReposEntityNotFoundException with message 2109.
        if (isTraceEnabled(4)) {
            printTrace("Deleting mapping " + mapName
                           + " from " + this.getEntityName());
            }


        //Since no maps exist for this property, throw an exception.
        if (maps == null){
            CxVector args = new CxVector(5);

            args.addElement("mapping");
            args.addElement(mapName);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            throw new ReposEntityNotFoundException(msg.generateMsg(2109,
                                                                   8,
                                                                   args));
        }

        ReposMercMap mercMap = (ReposMercMap)maps.remove(mapName);
        if (mercMap == null){
            CxVector args = new CxVector(5);

            args.addElement("mapping");
            args.addElement(mapName);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            throw new ReposEntityNotFoundException(msg.generateMsg(2109,
                                                                   8,
                                                                   args));
        }

        PersistentSession ps = this.getConnection();
        try{
            mercMap.delete(ps);
            ps.release();
        }catch(RepositoryException re){
            ps.release();
            throw re;
        }catch(Exception ex){
            //Caught a non-repository exception.  Throw a repository
            //exception and return.
            CxVector args = new CxVector(5);
            args.addElement("mapping");
            args.addElement(mapName);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            ps.release();
            throw new RepositoryException(msg.generateMsg(2120,
                                                          8,
                                                          args));
        }
    }

    /**
      * This method returns an enumeration of all of this connector's
      * properties except the supported business objects.
      */

    public final Enumeration getAllProperties(){
        // Copies every property except BusObjSpecSupported; DeltaSupport and AssociatedMaps are
        // included.
        CxVector dummy = new CxVector();

        if (properties == null) return dummy.elements();
        Enumeration allItems = properties.elements();
        while (allItems.hasMoreElements()){
            ReposProperty theProp = (ReposProperty)allItems.nextElement();
            if (! theProp.getEntityName().equals(BUSOBJ_SUPPORTED_PROPERTY))
                dummy.addElement(theProp);
        }
        return dummy.elements();
    }

    /**
      * This method retrieves all resources available for this
      * connector.
      */

    public final ResourceInfo[] getAllResources() throws RepositoryException{
        // The owner type is passed as the text form of 3, the same value every resource call in
        // this class uses.
        return ReposResource.getAllResourceInfoForOwner(this.getEntityName(),
                                                        Integer.toString(3));
    }

    /**
      * This method retrieves a specific resource known to this connector.
      */

    public final ReposResource getResource(String resName) throws RepositoryException{
        // retrieveValue loads the stored value into the empty resource before it is returned.
        ReposResource res = this.getEmptyResource(resName);
        res.retrieveValue();
        return res;
    }

    /**
      * This method initialises an empty ReposResource object representing
      * a resource available for this connector.
      */

    public final ReposResource getEmptyResource(String resName) throws RepositoryException{
        return new ReposResource(resName, this.getEntityName(), Integer.toString(3));
    }

    /**
      * Deletes all resources owned by this connector.
      */

    public void deleteAllResources(PersistentSession ps)
    throws RepositoryException,
           PersistentSessionException{
        // Retrieves owned resources on the session and deletes each on it, so the deletions join
        // the caller's transaction.
        Enumeration resources =
           new ReposResource().retrieveResourcesForOwner(ps,
                                                         this.getEntityName(),
                                                         Integer.toString(3)).elements();
        while (resources.hasMoreElements())
            ((ReposResource)resources.nextElement()).delete(ps);
    }

    /**
     * Maps state codes 4, 6, 8 and 10 to ACTIVE, INACTV, PAUSED and UNAVAL and stores them through
     * updateState, which also updates the stored document. Any other code changes nothing. The
     * session from getPersistentSession(2) is released on every path.
     */
    public void persistStateChange(int theState)
    throws StatePersistenceException{
        PersistentSession ps;
        // args becomes [state, name], the order STATE_UPDATE_ACCESSOR expects.
        CxVector args = new CxVector(2);

        try{
            ps = EngineGlobals.getPersistentSession(2);
        }catch(InterchangeExceptions ie){
            // The caught exception's message text is used as the message for
            // StatePersistenceException.
            throw new StatePersistenceException(CxContext.msgs.generateMsg(ie.getMessage(),
                                                                           6));
        }
        switch (theState){
            case 4:
                args.addElement(ACTIVE_CONN_STATE);
                args.addElement(this.getEntityName());
                try{
                    this.updateState(ps, args);
                }catch(RepositoryException re){
                    ps.release();
                    throw new StatePersistenceException(CxContext.msgs.generateMsg(re.getMessage(),
                                                                                   6));
                }
                break;
            case 6:
                args.addElement(INACTIVE_CONN_STATE);
                args.addElement(this.getEntityName());
                try{
                    this.updateState(ps, args);
                }catch(RepositoryException re){
                    ps.release();
                    throw new StatePersistenceException(CxContext.msgs.generateMsg(re.getMessage(),
                                                                                   6));
                }
                break;
            case 8:
                args.addElement(PAUSED_CONN_STATE);
                args.addElement(this.getEntityName());
                try{
                    this.updateState(ps, args);
                }catch(RepositoryException re){
                    ps.release();
                    throw new StatePersistenceException(CxContext.msgs.generateMsg(re.getMessage(),
                                                                                   6));
                }
                break;
            case 10:
                args.addElement(UNAVAIL_CONN_STATE);
                args.addElement(this.getEntityName());
                try{
                    this.updateState(ps, args);
                }catch(RepositoryException re){
                    ps.release();
                    throw new StatePersistenceException(CxContext.msgs.generateMsg(re.getMessage(),
                                                                                   6));
                }
                break;
        }
        ps.release();
    }

    /**
     * This method updates the Connector's list of supported business object definitions.
     */
    public void updateBusObjManager()
        throws RepositoryException, CxEngineObjectNotFound{
        // Only after supported business objects were added or deleted is the engine's connector
        // asked to refresh its list; a connector unknown to the engine is skipped. Both flags are
        // cleared afterwards in every case.
        if (isSupportedBOSpecAdded || isSupportedBOSpecDeleted)
        {
           Engine theEngine = EngineGlobals.getEngine ();

           try{
           //Refresh Connector's list of supported business object definitions
              theEngine.getConnector(getEntityName()).updateSupportedBOSpecList (this);
           } catch (CxEngineObjectNotFound ceonf) {
           //if no connector entry exists, don't try to refresh BODefs
           }
        }
        isSupportedBOSpecAdded = false;
        isSupportedBOSpecDeleted = false;

    }

    public String getConfiguredStatus() {
        return configuredStatus;
    }

    public void setConfiguredStatus(String configuredStatus) {
       // null becomes "false", the INVALID_CONN_STATE value, so the not-null isConfigured column
       // always gets a value; dirty is set for the next update.
       if(configuredStatus == null)
        {
            this.configuredStatus = "false";
       }
       else {
           this.configuredStatus = configuredStatus;
       }

        dirty = true;
    }
    public final String getListenQueue() {
        return listenQueue;
    }

    public final void setListenQueue(String listenQueue) {
        // null becomes an empty string, so the field is never null after this setter; dirty is
        // set.
        if (listenQueue == null) {
            this.listenQueue = "";
        }
        else
        {
            this.listenQueue = listenQueue;
        }
        dirty = true;
    }

    public final String getSendQueue() {
        return sendQueue;
    }

    public final void setSendQueue(String sendQueue) {
        // Same null handling as setListenQueue.
        if (sendQueue == null) {
            this.sendQueue = "";
        }
        else
        {
            this.sendQueue = sendQueue;
        }
        dirty = true;
    }
    public final int getMaxTranLevelSupported() {
        return maxTranLevelSupported;
    }

    public final void setMaxTranLevelSupported(int maxTran) {
         // dirty makes the next update rewrite the maxTranSupported column.
         maxTranLevelSupported = maxTran;
         dirty=true;
    }
    public final boolean getIsNewObject() {
        return isNewObject;
    }

    /**
     * Changes whether the next write inserts or updates; dirty is not touched.
     */
    public final void setIsNewObject(boolean isNewObject) {
        this.isNewObject=isNewObject;
    }

    public final String getXMLPropertyString() {
        // Returns null when no configuration document has been built or loaded.
        return (m_configInfo != null) ? m_configInfo.getXMLDoc():null;
    }


        /**
         * Turns the properties document ph into a full connector document. It starts from
         * xmlConnectorModel or a fresh model, resets the header to this name and version, and sets
         * ConfigurationInfo's name and install id. It then refills business objects, maps,
         * resources and state from this object, adds the staged messaging section once, and embeds
         * ph's properties. It returns null when ph has no document or the final handler cannot be
         * built.
         */
        protected CxPropertyXMLDocHandler convertToGrandScheme(CxPropertyXMLDocHandler ph)
        {
                String configInfoStr = ph.getXMLDoc();
                CxPropertyXMLDocHandler temp = null;
        Connector_2  connector;
                if(configInfoStr == null)
                {
                        return null;
                }
                else{
                        // Reusing xmlConnectorModel keeps sections not rebuilt here, such as
                        // logging and tracing, from the last imported or loaded document.
                        connector = this.xmlConnectorModel == null ? getNewModelConnector() : this.xmlConnectorModel;
            connector.maxTranLevel = null;
            connector.header = new header();
            connector.header.installID= null;
            // Requires an entity version, since the header is given its string form.
            connector.setHeader(this.getEntityName(), this.getEntityVersion().toString());
                        connector.ConfigurationInfo.name.setValue(this.getEntityName());
                        if(connector.ConfigurationInfo.installID == null)
                        {
                                connector.ConfigurationInfo.installID = new PrimitiveXmlObject();
                        }
                        // The install id is ph's key when set; otherwise the configuration file
                        // key, and a failure reading that is only logged.
                        if(ph.getKey() != null)
                        {
                                connector.ConfigurationInfo.installID.setValue(ph.getKey());
                        }
                        else{
                                try{
                                String installKey = CxContext.config.getFileKey(false);
                                connector.ConfigurationInfo.installID.setValue(installKey);
                                }catch(Exception e)
                                {
                                        CxContext.log.logMsg(e.getMessage());
                                }

                        }

                }

                //--now we can do the other sub containers------
                populateModelBos(connector.supportedBusinessObjects);
                populateModelMaps(connector.associatedMaps);
                // Resources are filled only when the model's section is empty; see
                // populateModelResources.
                populateModelResources(connector.resources);
        // A null args vector means the state comes from configuredStatus alone.
        populateModelConfigurationState(connector.ConfigurationState, (CxVector)null);
                if(this.localMessaging != null)
                {
                        connector.MESSAGING = this.localMessaging;
                        // Cleared after use so the messaging defaults go into one document only.
                        this.localMessaging = null;
                }


                XmlSerializer ser = new XmlSerializer();
        StringWriter writer = new StringWriter();
                configProperties configProps = new configProperties();
                try{
                // An encoding failure is only logged, and configProps then stays as created.
                ByteArrayInputStream bais = new ByteArrayInputStream(configInfoStr.getBytes("UTF-8"));
            ser.deserialize(bais, configProps);
                }catch(java.io.UnsupportedEncodingException e)
                {
                    CxContext.log.logMsg(e);
                }
                         XmlSerializer xmls = new XmlSerializer();
                StringWriter writer1 = new StringWriter();
                xmls.serialize(configProps, writer1);
                            connector.properties = configProps;
                ser.serialize(connector,writer);
                    try {
                temp = new CxPropertyXMLDocHandler("Connector", getEntityName(),writer.toString());
                        // The chosen install id becomes the new handler's key, so later saves keep
                        // it.
                        if( connector.ConfigurationInfo.installID != null)
                        {
                                temp.setKey(connector.ConfigurationInfo.installID.getValue() );
                        }
            }catch(XMLException e)
            {
                CxContext.log.logMsg(e);
            }

            if (isTraceEnabled(6) && temp != null){
                printTrace("Done converting to new schema, doc " + temp.getXMLDoc());
            }
                    return temp;
        }


    public String toXML() throws PrideTia.ICwServerException
    {
        // Reads the stored document, not in-memory state, wraps the connector model in a
        // ContainerConfig and serializes it, the same shape initFromXML(String, boolean) reads.
        // With no stored document the result holds the default model from getNewModelConnector.
        try{
                        CxPropertyXMLDocHandler xmlDocHandler = new CxPropertyXMLDocHandler("Connector", getEntityName());
        //-----   Try to generate the XML Doc
                Connector_2 connectorModel = getNewModelConnector();
            XmlSerializer ser = new XmlSerializer();
                        if(xmlDocHandler != null && xmlDocHandler.getXMLDoc() != null)
                        {
                                ser.deserialize(new ByteArrayInputStream(xmlDocHandler.getXMLDoc().getBytes("UTF8")), connectorModel );
                        }

                        ContainerConfig containerConfig = new ContainerConfig();
                        containerConfig.setName("ContainerConfig");
                        containerConfig.ConnectorConfig = connectorModel;
                        XmlSerializer xmls = new XmlSerializer();
                        StringWriter writer = new StringWriter();
                        xmls.serialize(containerConfig,writer);
                        return writer.toString();
                }catch(InterchangeExceptions e)
                {
                       throw new PrideTia.ICwServerException(e.getLocalizedMessage(),0, 8, 0);
                }
                catch(java.io.UnsupportedEncodingException e)
                {
                       throw new PrideTia.ICwServerException(e.getLocalizedMessage(),0, 8, 0);
            }
        }
    protected Connector_2 getNewModelConnector()
    {
            // Creates an empty ConnectorConfig model with each sub-section initialised and no
            // maxTranLevel or header install id. Logging and tracing are set to mirror to standard
            // output when those elements exist.
            Connector_2 connector = new Connector_2();
                connector.setName("ConnectorConfig");
                connector.maxTranLevel = null;
                if(connector.header != null)
                {
                connector.header.installID= null;
                }
                connector.initializeScalar("ConfigurationInfo");
                connector.initializeScalar("supportedBusinessObjects");
                connector.initializeScalar("resources");
                connector.initializeScalar("associatedMaps");
                connector.initializeScalar("LOGGING");
                connector.initializeScalar("TRACING");
                connector.initializeScalar("MESSAGING");
                connector.initializeScalar("DATAHANDLERS");
                connector.initializeScalar("ConfigurationState");
                if(connector.LOGGING != null && connector.LOGGING.MIRROR_LOG_TO_STDOUT != null)
                {
                        connector.LOGGING.MIRROR_LOG_TO_STDOUT.setBoolValue(true);
                }
                if(connector.TRACING != null && connector.TRACING.MIRROR_TRACE_TO_STDOUT != null)
                {
                        connector.TRACING.MIRROR_TRACE_TO_STDOUT.setBoolValue(true);
                }
                return connector;
    }


    /**
    * Returns the keys of the components that depend on this connector:
    * the collaborations bound to it and its schedule entries.
    * @returns Set of ComponentKeys of dependent entities
    */

    public Set getDirectDependentKeys() throws RepositoryException{

        Set dependents = new HashSet();

        //collaborations bound to this connector
        Enumeration theNames = new ReposBusinessObjectReference().getCollaborationNamesForBinder(getComponentName());
        // The collaboration class is resolved once and cached in the static field.
        dependents.addAll(createComponentDescriptorKeys(reposCollaborationClass == null? ( reposCollaborationClass = classForName("Server.RepositoryServices.ReposCollaboration")): reposCollaborationClass, theNames));

        //schedule entries of this connector
        Enumeration all = new ReposScheduleEntry().getScheduleEntries(3, getComponentName());
        // Schedule entries are added as they come from getScheduleEntries.
        addEnumToASet(dependents, all);

        return dependents;

    }


    /**
    * Returns the keys of the components this connector references:
    * its supported business object specifications and its associated maps.
    *
    * @returns Set of ComponentKeys of prerequisite entities
    */

    public Set getDirectPrerequisiteKeys() throws  RepositoryException{
        Set prerequisites = new HashSet();
        ReposAttribute theReposAtt = new ReposAttribute();

        // Names come from attribute rows of this component under the BusObjSpecSupported property;
        // each becomes a key for the business object specification class.
        Enumeration busobj = theReposAtt.getDependedComponentNames(this.getComponentName(), 3, BUSOBJ_SUPPORTED_PROPERTY);
        while (busobj.hasMoreElements()){
        String busobjName = (String)busobj.nextElement();
        prerequisites.add(new ReposComponentKey(reposBusObjSpecificationClass == null ? (reposBusObjSpecificationClass = classForName("Server.RepositoryServices.ReposBusObjSpecification")): reposBusObjSpecificationClass, busobjName));
        }

        //this is where we are getting the maps
        Enumeration mapNames = theReposAtt.getDependedComponentNames(this.getComponentName(), 3, ASSOCIATED_MAPS_PROPERTY);
        // Associated map names become keys for the native map definition class, resolved once and
        // cached.
        while(mapNames.hasMoreElements())
        {
            String mapName = (String)mapNames.nextElement();
            prerequisites.add(new ReposComponentKey(reposNativeMapDefinitionClass == null ? (reposNativeMapDefinitionClass = classForName("Server.RepositoryServices.ReposNativeMapDefinition")):reposNativeMapDefinitionClass, mapName));
        }

        return prerequisites;
    }

    /**
    * Returns true if there are events owned by this connector;
    * false otherwise.
    */
     public Boolean isInUse() throws RepositoryException{
                   PersistentBusObjState busObjState = new PersistentBusObjState();
                   int noOfNonCompEvents;
                   try{
                                   // Counts events for this owner with the status value -1 as
                                   // passed; any count above zero means in use.
                                   noOfNonCompEvents = busObjState.getEventCountForOwnerForStatus(-1,this.getEntityName());
                   }catch(PersistentBusObjStateException e)
                   {
                           throw new RepositoryException(e.getExceptionObject());
                   }
                   return  noOfNonCompEvents > 0 ? Boolean.TRUE : Boolean.FALSE;
     }

     public ComponentDescriptor getAComponentDescriptor(String componentName) throws RepositoryException{
                 // Goes through retrieve(String), which opens and releases its own connection.
                 return this.retrieve(componentName);
     }

     public void populateModelConfigurationState(configuration configState, CxVector  args)
     {
        // Nothing is written when the configuration section is null; a missing state element is
        // created so the next call always has one to set.
        if(configState == null)
        {
                return;
        }
        if(configState.state == null)
        {
            configState.state = new state();
        }
                this.populateModelConfiguredState(configState.state, args);
     }

     public void populateModelConfiguredState(state configState, CxVector args)
     {
        if(configState == null)
        {
                return;
        }
        // The state comes from configuredStatus unless args holds a value other than this
        // connector's name, compared case-insensitively; the first such value wins. Example: args
        // [PAUSED, Conn] for connector Conn gives paused, while [Conn] alone keeps
        // configuredStatus.
        String updateConfState = this.getConfiguredStatus();
        if(args != null)
        {
                Object[] values = args.toArray();
                if(values != null)
                {
                        for(int i =0; i < values.length; i++)
                        {
                                String value = (String)values[i];
                                if(!value.equalsIgnoreCase(this.getEntityName()))
                                {
                                        updateConfState = value;
                                        break;
                                }

                        }

                }

        }

        if(updateConfState.equalsIgnoreCase(ACTIVE_CONN_STATE))
        {
                configState.setValue("active");
        }
        else if(updateConfState.equalsIgnoreCase(INACTIVE_CONN_STATE))
        {
            configState.setValue("inactive");

        }
        else if(updateConfState.equalsIgnoreCase(PAUSED_CONN_STATE))
        {
                configState.setValue("paused");
        }
        else if(updateConfState.equalsIgnoreCase(UNAVAIL_CONN_STATE))
        {
                // UNAVAL is written as active; any unrecognised value is written as unknown.
                configState.setValue("active");
        }
        else{
                configState.setValue("unknown");

        }
     }

     public void configureConfigurationState(configuration configState)
     {
        // A missing configuration section defaults to ACTIVE.
        if(configState == null)
        {
                setConfiguredStatus(ACTIVE_CONN_STATE);//default value
                return;
        }
        this.configureConfiguredState(configState.state);
     }
     public void configureConfiguredState(state configState)
     {
         // active, inactive and paused, in any letter case, map to the stored strings; any other
         // value and a missing state become ACTIVE, so UNAVAL is never produced here.
         if(configState == null)
        {
                setConfiguredStatus(ACTIVE_CONN_STATE);//default value
                return;
        }
        if( configState.getValue().equalsIgnoreCase("active"))
        {
                setConfiguredStatus(ACTIVE_CONN_STATE);
        }
        else if( configState.getValue().equalsIgnoreCase("inactive"))
        {
                setConfiguredStatus(INACTIVE_CONN_STATE);
        }
        else if( configState.getValue().equalsIgnoreCase("paused"))
        {
                setConfiguredStatus(PAUSED_CONN_STATE);
        }
        else{
                setConfiguredStatus(ACTIVE_CONN_STATE);
        }

     }

    public void updateResourcesInXmlDoc(PersistentSession ps, ResourceInfo[] rInfo)throws RepositoryException
    {
        // Replaces the resources section of the stored document with exactly rInfo, keeps the
        // parsed model as xmlConnectorModel, and saves the document as an update on ps. No stored
        // document means no change, and any failure becomes message 2116.
        if(this.mReposInfo == null)
        {
                return;
        }
        com.ibm.btools.orion.XmlObjectVector resVector = null;
        resources resList = null;
        String xmlDoc =mReposInfo.getXMLDoc();
        if((xmlDoc== null )||( xmlDoc.length() <=0))
        {
                //if no xml doc do nothing
                return;
        }
        try{
                Connector_2 connector = new Connector_2();
                        XmlSerializer ser = new XmlSerializer();
                ByteArrayInputStream bais = new ByteArrayInputStream(xmlDoc.getBytes("UTF8"));
                ser.deserialize(bais, connector );
                for(int i =0 ; i <rInfo.length; i++)
                {
                        ResourceInfo current = rInfo[i];
                        resList  = connector.resources;
                        // resVector is created once and collects every resource, while each
                        // resource gets its own allocation vector. Example: one resource with two
                        // allocations gives one resource element holding two allocation elements.
                        if(resVector == null)
                        {
                        resVector = new com.ibm.btools.orion.XmlObjectVector(resourceClass == null ? (resourceClass = classForName("com.ibm.btools.entity.CWTypeLibrary.resource")):resourceClass);
                        }
                        resource newResource  = new resource();
                        newResource.name.setValue(current.resourceName);
                        newResource.count.setIntValue(current.resourceValue);
                        ResourceAllocationInfo [] allocations = current.resAllocInfo;
                        com.ibm.btools.orion.XmlObjectVector allocVector = new com.ibm.btools.orion.XmlObjectVector(resourceAllocationClass == null ? (resourceAllocationClass = classForName( "com.ibm.btools.entity.CWTypeLibrary.resourceAllocation")):resourceAllocationClass);
                        for(int j =0; j< allocations.length; j++)
                        {
                                resourceAllocation newAlloc =  new resourceAllocation();
                                newAlloc.minimum.setIntValue(allocations[j].resourceMinAllocValue);
                                newAlloc.maximum.setIntValue(allocations[j].resourceMaxAllocValue);
                                newAlloc.className.setValue(allocations[j].resourceClassName);
                                newAlloc.tag.setValue(allocations[j].resourceTag);
                                allocVector.add(newAlloc);

                        }
                        newResource.allocation = allocVector;
                        resVector.add(newResource);
                }

                        resList.resource = resVector;
                this.xmlConnectorModel = connector;
                XmlSerializer ser1 = new XmlSerializer();
                StringWriter newXmlDocWriter = new StringWriter();
                ser1.serialize(connector,newXmlDocWriter);
                mReposInfo = new CxPropertyXMLDocHandler("Connector", getEntityName(),newXmlDocWriter.toString());
                // resetIsNew makes save update the stored document rather than insert a second
                // one.
                mReposInfo.resetIsNew();
                mReposInfo.save(ps);

    }catch(Exception e)
    {
            CxVector args = new CxVector(4);
            args.addElement("connector");
            args.addElement(this.getEntityName());
            args.addElement(e.getMessage());
            throw new RepositoryException(msg.generateMsg(2116,
                                                          6,
                                                          args));
    }

    }

    public void updateStateInXmlDoc(PersistentSession ps, CxVector args)throws RepositoryException
    {
        // Same reparse and save pattern for the ConfigurationState section, with args choosing the
        // state as in populateModelConfiguredState.
        if(this.mReposInfo == null)
        {
                return;
        }
        String xmlDoc = mReposInfo.getXMLDoc();
        if((xmlDoc== null )||( xmlDoc.length() <=0))
        {
                //if no xml doc do nothing
                return;
        }
        try{
                Connector_2 connector = new Connector_2();
                        XmlSerializer ser = new XmlSerializer();
                ByteArrayInputStream bais = new ByteArrayInputStream(xmlDoc.getBytes("UTF8"));
                ser.deserialize(bais, connector );
                this.populateModelConfigurationState(connector.ConfigurationState, args);
                XmlSerializer ser1 = new XmlSerializer();
                StringWriter newXmlDocWriter = new StringWriter();
                ser1.serialize(connector,newXmlDocWriter);
                mReposInfo = new CxPropertyXMLDocHandler("Connector", getEntityName(),newXmlDocWriter.toString());
                mReposInfo.resetIsNew();
                mReposInfo.save(ps);
        }catch(Exception e)
        {
            CxVector vargs = new CxVector(4);
            vargs.addElement("connector");
            vargs.addElement(this.getEntityName());
            vargs.addElement(e.getMessage());
            throw new RepositoryException(msg.generateMsg(2116,
                                                          6,
                                                          vargs));
        }
    }

    public void updateAssocMapsInXmlDoc(associatedMaps associatedMaps) throws RepositoryException {
        // Swaps in the given associatedMaps section and replaces mReposInfo with the result,
        // without saving it here. mReposInfo must not be null.
        String xmlDoc = mReposInfo.getXMLDoc();
        if((xmlDoc== null )||( xmlDoc.length() <=0))
        {
                //if no xml doc do nothing
                return;
        }
        try{
                Connector_2 connector = new Connector_2();
                        XmlSerializer ser = new XmlSerializer();
                ByteArrayInputStream bais = new ByteArrayInputStream(xmlDoc.getBytes("UTF8"));
                ser.deserialize(bais, connector );
                connector.associatedMaps=associatedMaps;
                XmlSerializer ser1 = new XmlSerializer();
                StringWriter newXmlDocWriter = new StringWriter();
                ser1.serialize(connector,newXmlDocWriter);
                mReposInfo = new CxPropertyXMLDocHandler("Connector", getEntityName(),newXmlDocWriter.toString());
        }catch(Exception e)
        {
            CxVector vargs = new CxVector(4);
            vargs.addElement("connector");
            vargs.addElement(this.getEntityName());
            vargs.addElement(e.getMessage());
            throw new RepositoryException(msg.generateMsg(2116,
                                                          6,
                                                          vargs));
        }
    }

    public void writeXmlResources(PersistentSession ps) throws RepositoryException
    {

    // Saves each staged imported resource on ps and clears the stage, so a second write does not
    // save them again.
    if(xmlResourceToSave == null || xmlResourceToSave.length <= 0)
    {
        return;
    }
    for(int i =0; i < xmlResourceToSave.length; i++)
    {
        convertResourceInfoAndSave(xmlResourceToSave[i], ps);
    }
    this.xmlResourceToSave = null;
    }

    public void convertResourceInfoAndSave(ResourceInfo resourceInfo, PersistentSession ps) throws RepositoryException
    {
    // Unlike addResource this always writes: an existing resource gets the new value and its
    // allocations marked existing and dirty, otherwise new ones are created.
    ReposResource reposResource = new ReposResource(resourceInfo.resourceName, this.getEntityName(), Integer.toString(3), resourceInfo.resourceValue);
    boolean exists = reposResource.exists(ps);
    if(exists )
    {
            reposResource.setResourceValue(resourceInfo.resourceValue);
    }
    ReposResourcePoolAllocation[] allocations = new ReposResourcePoolAllocation[resourceInfo.resAllocInfo.length];
    int noOfAllocations = resourceInfo.resAllocInfo.length;
    for(int i =0; i < noOfAllocations; i++)
    {
        allocations[i] = new ReposResourcePoolAllocation(resourceInfo.resourceName, this.getEntityName(),
                                                                                         Integer.toString(3), resourceInfo.resAllocInfo[i].resourceClassName,
                                                                         resourceInfo.resAllocInfo[i].resourceMinAllocValue, resourceInfo.resAllocInfo[i].resourceMaxAllocValue);
        if(exists )
        {
            allocations[i].dirty = true;
            allocations[i].setIsNewObject (false);
        }
    }

    reposResource.setResourcePoolAllocations(allocations);
        reposResource.update(ps);

    }

    public  void populateDefaultMessagingSection(messaging mess)
    {
            // Fills each missing messaging setting (host, type, port, queue manager, channel) from
            // the MESSAGING section of the server configuration, or from a built-in default;
            // settings already present are kept.
            if(mess == null)
            {
                    return; //do nothing
            }
            populateDefaultHostName(mess);
            populateDefaultMessagingType(mess);
            populateDefaultPort(mess);
            populateDefaultQueueManager(mess);
            populateDefaultChannel(mess);
    }

    public void populateDefaultHostName(messaging mess)
    {
        if(mess == null)
            {
                    return; //do nothing
            }
            // Any existing host name entry is kept as it is.
            if( (mess.HOST_NAME != null) && (mess.HOST_NAME.size() > 0) )
            {
                    return;
            }
        String theDefaultHostname = "localhost";
            boolean found = true;
            try{
                theDefaultHostname = CxContext.config.getAttrValue(CxConfig.MESSAGING_SECTION, CxConfig.HOST_NAME);
            }catch(CxConfigException cce)
            {
                    found = false;
            }
            // When the configuration has no host name, the local machine's host name is used; if
            // that lookup fails as well, the built-in default stays.
            if(!found)
            {
                try{
                java.net.InetAddress localhost = java.net.InetAddress.getLocalHost();
                theDefaultHostname = localhost.getHostName();
                }catch(Exception e)
                {

                }
            }
            try{
            // A null HOST_NAME list stays null and nothing is added.
            if(mess.HOST_NAME != null)
            {
                    nameElement ne = new nameElement();
                    ne.setElementValue(theDefaultHostname);
                    mess.HOST_NAME.add(ne);
            }
            }catch(Exception ex)
            {
                   CxContext.log.logMsg(ex.getMessage());
            }

    }

    public void populateDefaultMessagingType(messaging mess)
    {
        if(mess == null)
        {
                    return; //do nothing
        }
        // An existing entry is kept; otherwise the configured messaging type or the built-in
        // default is added.
        if( (mess.MESSAGING_TYPE != null) && (mess.MESSAGING_TYPE.size() > 0) )
        {
                    return;
        }
        String theDefaultMesssagingType = "MQSERIES";
        try{
            theDefaultMesssagingType = CxContext.config.getAttrValue(CxConfig.MESSAGING_SECTION, CxConfig.MESSAGING_TYPE);
            }catch(CxConfigException cce)
            {
                    //do nothing swallow it
            }
            try{
            if(mess.MESSAGING_TYPE != null)
            {
                    nameElement ne = new nameElement();
                    ne.setElementValue(theDefaultMesssagingType);
                    mess.MESSAGING_TYPE.add(ne);
            }
            }catch(Exception ex)
            {
                   CxContext.log.logMsg(ex.getMessage());

            }
    }


    public void populateDefaultPort(messaging mess)
    {
        if(mess == null)
        {
                    return; //do nothing
        }
        if( (mess.PORT != null) && (mess.PORT.size() > 0) )
        {
                    return;
        }
        // The configured port must parse as an integer; a non-numeric value is logged and no port
        // is added.
        String theDefaultPort = "1414";
            try{
        theDefaultPort = CxContext.config.getAttrValue(CxConfig.MESSAGING_SECTION, CxConfig.PORT);
            }catch(CxConfigException cce)
            {
                    //do nothing swallow it
            }
            try{
            if(mess.PORT != null)
            {
                    nameElement ne = new nameElement();
                    ne.setIntValue(Integer.parseInt(theDefaultPort));
                    mess.PORT.add(ne);
            }
            }catch(Exception ex)
            {
                   CxContext.log.logMsg(ex.getMessage());
            }


    }

    public void populateDefaultQueueManager(messaging mess)
    {
        if(mess == null)
        {
                    return; //do nothing
            }
            if( (mess.QUEUE_MANAGER != null) && (mess.QUEUE_MANAGER.size() > 0) )
            {
                    return;
            }
        // Built-in default used when the configuration has no queue manager entry.
        String theDefaultQueueManager = "valredor.queue.manager";
            try{
        theDefaultQueueManager = CxContext.config.getAttrValue(CxConfig.MESSAGING_SECTION, CxConfig.QUEUE_MANAGER);
            }catch(CxConfigException cce)
            {
                    //do nothing swallow it
            }
            try{
            if(mess.QUEUE_MANAGER != null)
            {
                    nameElement ne = new nameElement();
                    ne.setElementValue(theDefaultQueueManager);
                    mess.QUEUE_MANAGER.add(ne);
            }
            }catch(Exception ex)
            {
                   CxContext.log.logMsg(ex.getMessage());
            }

    }

    public void populateDefaultChannel(messaging mess)
    {
        if(mess == null)
        {
                    return; //do nothing
            }
            if( (mess.CLIENT_CHANNEL != null) && (mess.CLIENT_CHANNEL.size() > 0) )
            {
                    return;
            }
        // Built-in default used when the configuration has no client channel entry.
        String theDefaultChannel = "CHANNEL1";
            try{
        theDefaultChannel = CxContext.config.getAttrValue(CxConfig.MESSAGING_SECTION, CxConfig.CLIENT_CHANNEL);
            }catch(CxConfigException cce)
            {
                    //do nothing swallow it
            }
            try{
            if(mess.CLIENT_CHANNEL != null)
            {
                    nameElement ne = new nameElement();
                    ne.setElementValue(theDefaultChannel);
                    mess.CLIENT_CHANNEL.add(ne);
            }
            }catch(Exception ex)
            {
                   CxContext.log.logMsg(ex.getMessage());
            }

    }

    public void updateBOMReposMapAttribute(BusObjManager busObjManager)
    {
        try{
            // Passes the AssociatedMaps attributes to the business object manager; any failure, a
            // missing property included, is only logged.
            busObjManager.updateRuntimeMapAttribute(ASSOCIATED_MAPS_PROPERTY,this.getProperty(ASSOCIATED_MAPS_PROPERTY).getAttributes());
        }catch(Exception e)
        {
                CxContext.log.logMsg(e);
        }
    }

    /**
     * Resolves a class by name for the cached class fields.
     */
    static Class classForName(String className)
    {
        try{
            return Class.forName(className);
        }catch(ClassNotFoundException e)
        {
            // An unknown class becomes NoClassDefFoundError, an Error, so callers that catch only
            // exceptions do not handle it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
