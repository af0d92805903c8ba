/*
 * Stores one collaboration (a non-template row of CxReposCollabs) together with its property sets,
 * business object references (ports) and scenarios. An instance is built in one of three ways:
 * from a result row through mapFromVector, from a template by copying its data and marking each
 * child as new, or from an XML model through initFromXml; toXml turns it back into XML. write()
 * inserts when isNewObject is set and updates otherwise, and both paths write properties and
 * references before the collaboration row. Runtime settings such as the effective transaction
 * level and the collaboration trace level live as attributes of RunTimeAttributesProperty.
 * Transaction states live in TranStatesProperty, and thread and error-handling defaults live in
 * SystemProperty. Every constructor calls initAccessors first, because each query and update uses
 * the SQL strings it builds.
 */
package Server.RepositoryServices;

import Collaboration.CollaborationGroup;
import Collaboration.CollaborationManager;
import Collaboration.CollaborationMonitorHandler;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.CxSqlNull;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.SystemManagement.MemberStatus;

import FlowControl.FCSConstants;

import PrideTia.MapsAssociated;

import Server.Engine;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.propertySet;
import com.ibm.btools.entity.CWTypeLibrary.simpleProperty;
import com.ibm.btools.entity.Collaboration.Collaboration_2;
import com.ibm.btools.entity.Collaboration.collaborationConfig;
import com.ibm.btools.entity.Collaboration.mapInfo;
import com.ibm.btools.entity.Collaboration.port;
import com.ibm.btools.entity.Collaboration.scenario;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.XmlSerializer;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Title         : ReposCollaboration.java<p>
 * Description   : holds the collab-specific business rules for a collaboraton, and performs the actual database queries.
 */
public class ReposCollaboration extends ReposBaseCollaboration
{
  public static final String COPYRIGHT = "(C) Copyright Example Corporation 1997, 2004.";

  /**
   * Name of the template this collaboration was made from. It is written to the fromTemplate
   * column and reported as a prerequisite component; setFromTemplate stores "" instead of null.
   */
  private String fromTemplate;
  /**
   * Holds ACTIVE, INACTV or PAUSED when set through populateConfiguration; a row read by
   * mapFromVector carries whatever the column holds. mapToVector writes it unchanged, without a
   * null substitute.
   */
  private String configuredStatus;

  public static final String ACTIVE_COLLAB_STATUS = "ACTIVE";
  public static final String INACTIVE_COLLAB_STATUS = "INACTV";
  public static final String PAUSED_COLLAB_STATUS = "PAUSED";

  private boolean isConfigured;

  /**
   * Chooses between insert and update in write(). The name and template constructors set it to
   * true, the row constructor leaves it false, and a successful insert resets it, so a second
   * write() updates.
   */
  private boolean isNewObject = false;

  /**
   * In-memory copy of the EffectiveTransactionLevel attribute; getEffectiveTranLevel refreshes it
   * from the repository and the setters overwrite it after changing the attribute.
   */
  private int effectiveTranLevel;
  /**
   * In-memory copy of the CollaborationTraceLevel attribute, refreshed by
   * getCollaborationTraceLevel and set by every setCollaborationTraceLevel overload.
   */
  private int collabTraceLevel;

  // System property
  public final static String SYSTEM_PROPERTY = "SystemProperty";

  /**
   * Property whose attribute names are transaction states and whose values are integer strings;
   * toXml leaves it out of the exported property sets and getAllProperties hides it.
   */
  public final static String TRAN_STATES_PROPERTY = "TranStatesProperty";

  /**
   * Property holding EffectiveTransactionLevel and CollaborationTraceLevel; getAllProperties hides
   * it, so callers listing user properties never see these runtime values.
   */
  public final static String RUNTIME_ATTRIBUTES_PROPERTY = "RunTimeAttributesProperty";

  // Run time attributes
  public final static String EFFECTIVE_TRAN_LEVEL_ATTRIBUTE = "EffectiveTransactionLevel";
  public final static String COLLABORATION_TRACE_LEVEL_ATTRIBUTE = "CollaborationTraceLevel";

  // System attributes
  public final static String MAX_NUM_THREADS_ATTRIBUTE = "MaxNumThreads";

  // Collaboration only attributes
  public final static String SUSPEND_ON_CRITICAL_ERROR_ATTRIBUTE = "SuspendOnCriticalError";
  public final static String IMPLICIT_DB_TRANSACTION_BRACKETING = "ImplicitDBTransactionBracketing";
  public final static String PROP_PROPERTY_VALUES  = "PropertyValues";
  public final static String LONG_LIVED_BUSINESS_PROCESS  = "LongLivedBusinessProcess";
  public final static String IN_TRANSIT_PERSISTENCE_ATTRIBUTE = "InTransitPersistence";
  /**
   * Prefix for owner and message strings; the code appends a quoted name, giving for a
   * collaboration named Orders the text Collaboration "Orders".
   */
  public final static String COLLABORATION_PREFIX = "Collaboration ";

  /**
   * Attribute name whose default is written as "Always" by setupCollabSystemProperty.
   */
  public final static String RECOVERYMODE_ATTRIBUTE = "RecoveryMode";

  /**
   * Built in initAccessors; it updates only maxTranLevel for the non-template row with the given
   * name, binding value, isTemplate and name in that order.
   */
  private String UPDATE_MIN_TRAN_LEVEL_ACCESSOR;

  /**
   * Static vector filled once at class load with the two system attribute names added below; it is
   * public and mutable, so any code holding it can change its content for every instance.
   */
  public static CxVector COLLABORATION_GROUP_SYSTEM_PROPERTY = new CxVector();

  static {
    COLLABORATION_GROUP_SYSTEM_PROPERTY.add(SUSPEND_ON_CRITICAL_ERROR_ATTRIBUTE);
    COLLABORATION_GROUP_SYSTEM_PROPERTY.add(IN_TRANSIT_PERSISTENCE_ATTRIBUTE);
  }

  /**
   * UPDATEMRQUERY and UPDATETLQUERY each change one column of this collaboration's row;
   * setMessageRecipientValue and setSystemTraceLevel bind the new value, "false" for isTemplate,
   * and the name, in that order.
   */
  private String UPDATEMRQUERY;
  private String UPDATETLQUERY;

  /**
   * System attribute whose default setupCollabSystemProperty writes as "true".
   */
  public final static String EVENT_SEQUENCING_ATTRIBUTE = "EventSequencingEnabled";

  /**
   * ReposCollaboration empty constructor<br>
   * This is needed for example to create the first collaboration in
   * the repository.
   *
   */
  public ReposCollaboration()
  {
    // Every constructor runs the same setup steps in the same order, so the SQL strings exist
    // before any retrieve, write or update is attempted.
    super();
    setReposObjType(1);
    initAccessors();
    initSpecialAccessors();
  }

  /**
   * Sets the name only; properties, references and scenarios stay empty until loaded. isNewObject
   * is true, so write() on this object performs an insert.
   */
  public ReposCollaboration(String aName)
  {
    super(aName);
    setReposObjType(1);
    initAccessors();
    initSpecialAccessors();
    isNewObject = true;
  }

  /**
   * Creates from template.
   * Inherits the following attributes: description, maxTranLevel,
   * properties.  Inherits business objects references and scenarios
   * with the content flag set.  The content objects are only written when write is invoked.
   *
   * @param	collabTemplate the template to create the collaboration from
   * @param	collabName the new Collaboration name
   */
  public ReposCollaboration(ReposCollaborationTemplate collabTemplate, String collabName)
    throws RepositoryException
  {
    super();

    // A null name becomes "", so the trace message and setEntityName receive a string rather than
    // null.
    String currName = collabName == null ? "" : collabName;

    // Building the trace text calls getEntityName on the template, so a null template fails here
    // when level 5 tracing is on, and at setDescription otherwise.
    if (isTraceEnabled(5))
      printTrace("Creating repository collaboration " + currName + " from template " +
                 collabTemplate.getEntityName());

    setReposObjType(1);
    initAccessors();
    initSpecialAccessors();
    isNewObject = true;

    // The name must be set before the transaction-state property and the ownership transfers
    // below, because both build their owner and message strings from getEntityName.
    setEntityName(currName);
    setDescription(collabTemplate.getDescription());
    setInstallDate(collabTemplate.getInstallDate());
    setCreationTime(collabTemplate.getCreationTime());
    setLastModified(collabTemplate.getLastModified());
    setStartExecutionTime(collabTemplate.getStartExecutionTime());
    setEndExecutionTime(collabTemplate.getEndExecutionTime());
    setRecurrenceFactor(collabTemplate.getRecurrenceFactor());
    setPackageName(collabTemplate.getPackageName());
    setParent(collabTemplate.getParent());
    setParentVersion(collabTemplate.getParentVersion());

    // Transaction level
    setMaxTranLevel(collabTemplate.getMaxTranLevel());

    // does the necessary clones
    setProperties(collabTemplate.getProperties());

    // The scenarios come from the template; markScenariosAsNew at the end hands them to this
    // collaboration, so their content is inserted only when write() runs.
    setScenarios(collabTemplate.getScenarios());

    // Recorded so the row's fromTemplate column and getDirectPrerequisiteKeys can name the source
    // template. The transaction-state property created next starts with no attributes, meaning no
    // states.
    fromTemplate = collabTemplate.getEntityName();

    // Initialize the transaction state property
    addProperty(createEmptyProperty(TRAN_STATES_PROPERTY,
                                    ReposCollaboration.COLLABORATION_PREFIX + "\"" +
                                    getEntityName() + "\""));

    // Initialize the effective transaction level
    setEffectiveTranLevel(collabTemplate.getMaxTranLevel());

    // Called with justUpdating false, so every default system attribute is set to its default
    // value, whether the template carried it or not. It runs before markPropsAsNew so that the
    // system property changes owner as well.
    setupCollabSystemProperty();

    // Update ownership for all system properties and their attributes to the requesting
    // collaboration
    markPropsAsNew();

    // Update ownership for all businessObject references and their verbs/properties/maps
    // to the requesting collaboration
    setBusinessObjects(collabTemplate.getBusinessObjects());

    // After this, each reference is flagged new, so the write that follows inserts the copied
    // references under this collaboration's name instead of updating the template's rows.
    markBusObjRefsAsNew();

    // update ownership for all scenarios ...
    // 1. set owner (template->collaboration)
    // 2. set the blob exists to true.
    // 3. set isNewObject to true
    markScenariosAsNew();

  }
  /**
   * Builds an instance from one result row of the RETRIEVE or PREDICATE_RETRIEVE query;
   * isNewObject stays false, so write() updates the existing row.
   */
  public ReposCollaboration(CxVector anEventVector)   throws RepositoryException
  {
    super();
    setReposObjType(1);
    initAccessors();
    initSpecialAccessors();
    // Fills only the row fields; the retrieve methods then load properties, references and
    // scenarios as separate steps.
    mapFromVector(anEventVector);
  }

  /**
   * Applies an XML collaboration model to this object in a fixed order: name, default system
   * attributes, transaction states, version, property sets, configuration and then ports. The name
   * comes first because the transaction-state property's message prefix contains it.
   */
  public void initFromXml(Collaboration_2 collab) throws RepositoryException
  {
    // Any name value replaces the one given to a constructor; collab.name and collab.version are
    // dereferenced without null checks.
    setEntityName(collab.name.getValue());

    //todo: revise this as ReposObject IS NOT ALWAYS WITHOUT system properties
    setupCollabSystemProperty();

    // Initialize the transaction state property
    addProperty(createEmptyProperty(TRAN_STATES_PROPERTY,
                                    ReposCollaboration.COLLABORATION_PREFIX + "\"" +
                                    getEntityName() + "\""));

    try
    {
      // A version string that CxVersion cannot parse is rethrown as RepositoryException carrying
      // the same exception object.
      setEntityVersion(new CxVersion(collab.version.getValue()));
    }
    catch (CxVersionFormatException ex1)
    {
      throw new RepositoryException(ex1.getExceptionObject());
    }

    // Each property set goes through addProperty(propertySet, ...), so SystemProperty entries
    // overwrite the defaults set above, while other sets are merged or added.
    if (collab.propertySet != null)
    {
      Iterator it = collab.propertySet.iterator();
      while (it.hasNext())
      {
        propertySet set = (propertySet)it.next();
          addProperty(set, this);
      }
    }

    // The configuration block is optional; without it the description, levels and status keep
    // their earlier values, and configuredStatus keeps its current value.
    if (collab.configuration != null)
      populateConfiguration(collab.configuration);

    // Each port becomes a business object reference, and the scenarios nested in it are added to
    // this collaboration.
    if (collab.port != null)
    {
      for (Iterator it = collab.port.iterator(); it.hasNext();)
      {
        port p = (port)it.next();
        populatePort(p);
      }
    }
  }

  /**
   * Copies each configuration element only when present. Negative integer levels are clamped to 0,
   * so a maxTranLevel of -3 is stored as 0, and a level of 5 stays 5.
   */
  protected void populateConfiguration(collaborationConfig config) throws
      RepositoryException
  {
    if (config.description != null)
      setDescription(config.description.getValue());

    if (config.fromTemplate != null)
      setFromTemplate(config.fromTemplate.getValue());

    if (config.parentVersion != null)
      setParentVersion(config.parentVersion.getValue());

    if (config.maxTranLevel != null)
    {
      int maxTranLevel = config.maxTranLevel.getIntValue();
      if (maxTranLevel < 0)
        maxTranLevel = 0;
      setMaxTranLevel(maxTranLevel);
    }

    if (config.effectiveTranLevel != null)
    {
      int effectiveTranLevel = config.effectiveTranLevel.getIntValue();
      if (effectiveTranLevel < 0)
        effectiveTranLevel = 0;
      setEffectiveTranLevel(effectiveTranLevel);
    }

    if (config.collaborationTraceLevel != null)
    {
      int collabTraceLevel = config.collaborationTraceLevel.getIntValue();

      if (collabTraceLevel < 0)
        collabTraceLevel = 0;
      // Passing false keeps the new trace level in memory, so loading from XML opens no database
      // session for it.
      setCollaborationTraceLevel(collabTraceLevel, false);
    }

    if (config.traceLevel != null)
    {
      int traceLevel = config.traceLevel.getIntValue();
      if (traceLevel < 0)
        traceLevel = 0;
      // Calls the base setter directly instead of setSystemTraceLevel, so no UPDATE is issued
      // while loading from XML.
      super.setTraceLevel(traceLevel);
    }

    // Memory only: the NoReposUpdate variant runs no UPDATEMRQUERY.
    if (config.messageRecipient != null)
      setMessageRecipientValueNoReposUpdate(config.messageRecipient.getValue());

    // Don't try to read it, if it is not set, assume that collaboration is not configured
    if (config.state == null)
      setConfiguredStatus(INACTIVE_COLLAB_STATUS);
    else
    {
      // The mapping is case-sensitive: "paused" becomes PAUSED, but "Active" or "true" becomes
      // INACTV.
      String state = config.state.getValue();

      // If false or anything else, make the collaboration inactive
      String value = state.equals("active") ? ACTIVE_COLLAB_STATUS
          : state.equals("paused") ? PAUSED_COLLAB_STATUS : INACTIVE_COLLAB_STATUS;

      setConfiguredStatus(value);
    }
  }

  /**
   * Turns one XML port into a ReposBusinessObjectReference on this collaboration. Each optional
   * element is copied only when present, and the port's maps and scenarios are attached.
   */
  protected void populatePort(port p) throws RepositoryException
  {
    String busObjRefName = p.name != null ? (p.name.getValue() != null ? p.name.getValue() : null) : null;
    String connectorName = p.connectorName != null ? (p.connectorName.getValue() != null ? p.connectorName.getValue() : null) : null;

    // The reference is keyed by the port name; p.name is dereferenced here without a null check.
    ReposBusinessObjectReference busObjRef = createEmptyBusObjRef(p.name.getValue());

    if (p.busObjType != null)
      busObjRef.setBusObjType(p.busObjType.getValue());

    if (p.connectorName != null)
      busObjRef.setConnectorName(p.connectorName.getValue());

    if (p.isRequired != null)
      busObjRef.setIsRequired(p.isRequired.getBoolValue());

    if (p.isConfigured != null)
      busObjRef.setIsConfigured(p.isConfigured.getBoolValue());

    if (p.bindingRule != null)
      busObjRef.setBindingRule(p.bindingRule.getValue());

    {
      // A remote port name is copied only when the port gives one.
      if (p.remotePort != null)
        busObjRef.setRemotePortName(p.remotePort.getValue());
    }

    if (p.associatedMap != null)
    {
      // One MapsAssociated entry per mapInfo, filled in list order through index. A mapInfo with a
      // null name and direction "outbound" yields MapName "", DirectionOfMap 2, and this port's
      // name as AssociatedOwnerName.
      MapsAssociated[] mapsAssociated = new MapsAssociated[p.associatedMap.size()];

      int index = 0;
      for (Iterator it = p.associatedMap.iterator(); it.hasNext();)
      {
        mapInfo mi = (mapInfo)it.next();

        mapsAssociated[index] = new MapsAssociated();

        String mapName = mi.name.getValue();
        if (mapName == null)
          mapName = "";
        mapsAssociated[index].MapName = mapName;

        // 1 = inbound, 2 = outbound, 0 = anything else
        String directionString = mi.direction.getValue();
        // Unrecognised direction strings fall back to 0; mi.direction must be non-null, since its
        // value is compared with equals.
        int direction = 0;
        if (directionString.equals("inbound"))
          direction = 1;
        else if (directionString.equals("outbound"))
          direction = 2;

        mapsAssociated[index].DirectionOfMap = direction;

        // MapType and OwnerType get the same fixed values for every map read from XML.
        mapsAssociated[index].MapType = 2;

        // The map's associated owner is the port, and its owner is this collaboration; a null in
        // either name becomes "".
        String associatedOwnerName = p.name.getValue();
        if (associatedOwnerName == null) associatedOwnerName = "";
        mapsAssociated[index].AssociatedOwnerName = associatedOwnerName;

        mapsAssociated[index].OwnerType = 1;

        String ownerName = getEntityName();
        if (ownerName == null) ownerName = "";
        mapsAssociated[index].OwnerName = ownerName;

        index++;
      }

      // All maps of the port are attached in one call, after the array is filled.
      busObjRef.addMaps(mapsAssociated);
    }

    // The reference is added before the scenarios are processed; p.scenario is then read without a
    // null check.
    addBusObjReference(busObjRef);

    //populate scenarios
    Enumeration scen = p.scenario.elements();
    // Scenarios found under any port are created through createEmptyScenario on this
    // collaboration, not on the reference.
    while (scen.hasMoreElements())
    {
      scenario xScenario = (scenario)scen.nextElement();

      // The scenario name is read without a null check; version, content and description are
      // optional.
      ReposScenario reposScenario = createEmptyScenario(xScenario.name.getValue());

      if (xScenario.version != null)
        reposScenario.setVersion(xScenario.version.getValue());

      try
      {
        // Content is stored as UTF-8 bytes; if that encoding is missing, the message is logged and
        // the scenario keeps no content.
        if (xScenario.content != null && xScenario.content.getValue() != null)
          reposScenario.setContent(xScenario.content.getValue().getBytes("UTF8"));
      }

      catch (UnsupportedEncodingException e2)
      {
        CxContext.log.logMsg(e2.getMessage());
      }


      if (xScenario.description != null)
        reposScenario.setDescription(xScenario.description.getValue());

      // Each scenario property set goes through addProperty with the scenario as the object that
      // builds it.
      Enumeration props = xScenario.propertySet.elements();
      while (props.hasMoreElements())
      {
        propertySet xProp = (propertySet)props.nextElement();
        addProperty(xProp, reposScenario);
      }
    }
  }


  /**
   * Merges one XML property set. SystemProperty entries update individual system attributes. Any
   * other set is looked up by name among this collaboration's properties: a missing one is built
   * by object.createPropertyWithAttrs and added here, and an existing one is merged with
   * updateFromXmlProperty.
   */
  public void addProperty(propertySet prop, ReposEntityWithProperties object)
    throws RepositoryException
  {
    // Compares by name only, so a set named SystemProperty is always treated as the system
    // property, whichever object is passed.
    if (SYSTEM_PROPERTY.equals(prop.name.getValue()))
    {
      Iterator it = prop.property.iterator();

      while (it.hasNext())
      {
        simpleProperty simpleProp = (simpleProperty)it.next();

        // An entry without a value element is stored as "".
        String value = simpleProp.value != null ? simpleProp.value.getValue() : "";

        ReposProperty rProp = null;

        // When SystemProperty is missing, the catch adds an empty one and continue skips this
        // entry; entries after it find the new property and are applied.
        try
        {
          // there is no way to do this without datamanager etc.. for now, try this..
          rProp = getProperty(this.SYSTEM_PROPERTY);

        }
        catch (RepositoryException ex)
        {
          addProperty(createEmptyProperty(this.SYSTEM_PROPERTY,
                                          ReposCollaboration.COLLABORATION_PREFIX + "\""));
          continue;
        }
        // updateSystemAttribute overwrites an existing attribute's value or adds the attribute if
        // it is absent.
        updateSystemAttribute(rProp, simpleProp.name.getValue(), value);
      }
    }
    else //add other property sets.
    {
      ReposProperty rProp = null;
      // A lookup failure is swallowed so that rProp stays null and the set is created instead of
      // merged.
      try
      {
        rProp = getProperty(prop.name.getValue());
      }
      catch (RepositoryException ex1)
      {
      }

      if (rProp == null) //create a new prop
        addProperty(object.createPropertyWithAttrs(prop));
      else
        updateFromXmlProperty(rProp, prop);
    }
  }

  /**
   * Builds the XML model from the current in-memory state. fillConfiguration also calls
   * getEffectiveTranLevel, which reloads properties from the repository, so export needs a working
   * connection for that value. Each reference becomes a port carrying the scenarios, and every
   * property set except TranStatesProperty is exported.
   */
  public String toXml()
  {
    Collaboration_2 xml = new Collaboration_2();

    xml.name.setValue(getEntityName());
    xml.type.setValue("Collaboration");
    xml.version.setValue(getEntityVersion().toString());
    // The structure version written here is a fixed string, not m_structureVersion.
    xml.structureVersion.setValue("4.2.0"); //todo: get a numeric value

    fillConfiguration(xml);

    // Ports follow the order in which getAllBusinessObjects enumerates them.
    Enumeration busObjRefs = this.getAllBusinessObjects();
    while (busObjRefs.hasMoreElements())
    {
      ReposBusinessObjectReference ref = (ReposBusinessObjectReference)busObjRefs.nextElement();
      port p = ref.toXmlObject();

      //dump scenarios
      fillScenarios(p);

      xml.port.add(p);
    }

    // Only the transaction-state property is excluded; runtime and system properties are exported
    // with the rest.
    xml.propertySet = this.toXmlPropertySet(new String[]{TRAN_STATES_PROPERTY});

    // The StringWriter starts at 2048 characters and grows as needed.
    XmlSerializer serializer = new XmlSerializer();
    StringWriter out = new StringWriter(2048);
    serializer.serialize(xml, out);
    return out.toString();
  }

  /**
   * Adds every scenario of the collaboration to the given port, so with 2 ports and 3 scenarios
   * the output lists 3 scenarios under each port, 6 in total.
   */
  private void fillScenarios(port p)
  {
    Enumeration scenarios = this.getAllScenarios();
    while (scenarios.hasMoreElements())
    {
      ReposScenario rScenario = (ReposScenario)scenarios.nextElement();
      scenario xml = rScenario.toXmlObject();
      p.scenario.add(xml);
    }
  }

  /**
   * Fills the configuration element: trace levels, state, description, template, parent version,
   * transaction levels and message recipient. Read failures for the collaboration trace level and
   * the effective level are swallowed.
   */
  private void fillConfiguration(Collaboration_2 xml)
  {
    // The system trace level comes from the base class getter and needs no repository access.
    xml.configuration.traceLevel.setIntValue(getTraceLevel());

    try
    {
      xml.configuration.collaborationTraceLevel.setIntValue(getCollaborationTraceLevel());
    }
    catch (RepositoryException ex2)
    {
    }

    // This reverses populateConfiguration's mapping: ACTIVE becomes "active", PAUSED becomes
    // "paused", and everything else, including a null status, becomes "inactive".
    String state = ACTIVE_COLLAB_STATUS.equals(configuredStatus) ? "active" :
        PAUSED_COLLAB_STATUS.equals(configuredStatus) ? "paused" : "inactive";
    xml.configuration.state.setValue(state);
    if (this.description != "")
    {
      xml.configuration.description = new Attribute(NameSpace.value);
      xml.configuration.description.setValue(this.description);
    }
    // Writes "" when the collaboration was built with a null template name through
    // setFromTemplate.
    xml.configuration.fromTemplate.setValue(this.getFromTemplate());
    // Setting the element to null drops parentVersion from the output when the collaboration has
    // none.
    if (this.parentVersion == null)
      xml.configuration.parentVersion = null;
    else
      xml.configuration.parentVersion.setValue(this.parentVersion.
                                               toString());

    xml.configuration.maxTranLevel.setIntValue(getMaxTranLevel());

    // Stays 0 when getEffectiveTranLevel fails, for example when the runtime property or its
    // attribute is missing.
    int tranLevel = 0;
    try
    {
      tranLevel = getEffectiveTranLevel();
    }
    catch (RepositoryException ex3)
    {
    }
    xml.configuration.effectiveTranLevel.setIntValue(tranLevel);

    // The recipient element is created only when a recipient is set; otherwise it is left out.
    if (messageRecipient != null && messageRecipient != "")
    {
      xml.configuration.messageRecipient = new Attribute(NameSpace.value);
      xml.configuration.messageRecipient.setValue(messageRecipient);
    }
  }

  // documented in base class
  public final void initAccessors()
  {
    // Sets the table name and every SQL string used by this class. The RETRIEVE_ACCESSOR column
    // order must match the order in which mapFromVector reads a row, and writeQuery's 21
    // placeholders must match the 21 elements of mapToVector(false).
    myTableName = "CxReposCollabs";
    RETRIEVE = "Collaborations Retrieve";
    PREDICATE_RETRIEVE = "Collaborations PredRetrieve";
    // The first parameter binds isTemplate, which every caller here sets to "false" so that
    // template rows are excluded.
    RETRIEVE_ACCESSOR = "select name, version, description, "
      + "configuredStatus, installDate, creationTime, lastModified, startExecutionTime,"
      + " endExecutionTime, recurrenceFactor, maxTranLevel, isDelTransaction, packageName,"
      + " parent, parentVersion, fromTemplate, traceLevel, messageRecipient, structureVersion from "
      + myTableName + " where isTemplate = ?";
    // Binds isTemplate and then name, which is why the predicate retrieves pass "false" before the
    // name.
    RETRIEVE_ACCESSOR_WITH_PREDICATE = RETRIEVE_ACCESSOR
      + " and name = ?";
    // 17 set parameters followed by isTemplate and name, 19 in all; updateRow reorders
    // mapToVector(true) to match.
    updateQuery = "update " + myTableName
      + " set version = ?, description = ?, configuredStatus = ?, installDate = ?, creationTime = ?, "
      + "lastModified = ?, startExecutionTime = ?, endExecutionTime = ?, recurrenceFactor = ?, "
      + "maxTranLevel = ?, isDelTransaction = ?, packageName = ?, parent = ?, parentVersion = ?,"
      + " fromTemplate = ?, traceLevel = ?, messageRecipient = ? where"
      + " isTemplate = ? and name = ?";
    // A positional insert, so the table's column order must be name, isTemplate, version, and so
    // on through structureVersion and inSync.
    writeQuery = "insert into " + myTableName + " values (?, ?, ?, ?, ?, ?, "
      + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    // The delete binds name first and then isTemplate, the reverse of the update statements.
    deleteQuery = "delete from " + myTableName + " where name = ? and isTemplate = ?";
    // The remaining update strings also bind isTemplate before name in their where clauses.
    UPDATE_MIN_TRAN_LEVEL_ACCESSOR = "update " + myTableName + " set" +
      " maxTranLevel = ? where" + " isTemplate = ? and name = ?";
    UPDATEMRQUERY = "update " + myTableName + " set messageRecipient = ? " +
      " where isTemplate = ? and name = ? ";
    UPDATETLQUERY = "update " + myTableName + " set traceLevel = ? " +
      " where isTemplate = ? and name = ? ";
  }

  /**
   * This function updates the given transaction state of a collaboration
   * @param collabstates The name of the attribute to be modified. Cannot be null.
   * @param value		 The value to be set.
   * @param p		 The transaction states property
   * @param name		 The name of the collaboration.
   */
  public static final void modifyTransactionState(String collabstates, int value, ReposProperty p, String name) throws RepositoryException
  {
    // Static form for callers without an instance: it takes a session from EngineGlobals,
    // delegates to the session overload, and releases the session on success and on
    // RepositoryException.
    PersistentSession session;
    // Create a session
    try
    {
      // A failure to get a session is rethrown as RepositoryException with the same exception
      // object.
      session = EngineGlobals.getPersistentSession(2);
    }
    catch (InterchangeExceptions e)
    {
      throw new RepositoryException(e.getExceptionObject());
    }

    try
    {
      modifyTransactionState(collabstates, value, p, session, name);
    }
    catch (RepositoryException e)
    {
      // Release comes before the rethrow, so a failed update does not keep the session.
      session.release();
      throw e;
    }

    session.release();
  }
  /**
   * Instance form that uses this collaboration's own transaction-state property and name; finally
   * releases the connection on every path.
   */
  public final void modifyTransactionState(String collabstates, int value) throws RepositoryException
  {
    // Create persistent session
    PersistentSession session = getConnection();

    try
    {
      // getProperty throws when the transaction-state property is missing, and the finally still
      // releases the session.
      modifyTransactionState(collabstates, value, getProperty(ReposCollaboration.TRAN_STATES_PROPERTY), session, getEntityName());
    }
    finally
    {
      session.release();
    }
  }
  /**
   * Sets or creates one transaction-state attribute and writes it through the given session. An
   * existing attribute always gets the new value. A missing attribute is created only for value 1,
   * so a value of 2 for a state not yet recorded changes nothing and writes nothing.
   */
  public static final void modifyTransactionState(String collabstates, int value, ReposProperty p, PersistentSession session, String name)
    throws RepositoryException
  {
    ReposAttribute collabAtt = null;
    // The value is stored as its decimal string, so 3 becomes "3".
    Integer iValue = new Integer(value);

    try
    {
      try
      {
        // update the attribute if it exists
        collabAtt = p.findAttribute(collabstates);
        // findAttribute throws RepositoryException for an absent state, which moves control to the
        // add branch.
        collabAtt.setAttributeValue(iValue.toString());
      }

      catch (RepositoryException e)
      {
        // If the attribute is not found, only a started state gets added
        if (value == 1)
        {
          // The new attribute is added in memory and looked up again, so the update below writes
          // the stored attribute object.
          p.addAttribute(collabstates,
                         0,
                         iValue.toString(),
                         "");

          // Get the attribute again to be consistent
          collabAtt = p.findAttribute(collabstates);
        }
      }

      // collabAtt is null only when a missing state was given a value other than 1; in that case
      // no database write happens.
      if (collabAtt != null)
      // ok, update the transaction state property
        collabAtt.update(session);
    }
    catch (RepositoryException e)
    {
      throw e; // pass it on
    }
    catch (Exception e)
    {
      // Non-repository failures are wrapped in a message built from the collaboration name and the
      // failure text.
      CxVector args = new CxVector(2);
      args.addElement(name);

      if (e instanceof InterchangeExceptions)
        args.addElement(e.getMessage());
      else
        args.addElement(e.toString());

      throw new RepositoryException(CxContext.msgs.generateMsg(2160, 6, args));
    }
  }

  // documented in base class
  public final Enumeration retrieve() throws RepositoryException
  {
    // Delegates with false, so no bench collaboration is moved to the front.
    return retrieve(false);
  }

  /**
   * Retrieves all collaborations from the repository<br>
   *
   * Any number of collaborations may be returned by this method.  The retrieve
   * retrieves all Collaboration data by default.  This method will put
   * bench collaborations (collaborations that have been configured as
   * the bench coordinator, if any) in the front of the returned enumeration.
   *
   * @return an Enumeration of ReposCollaboration instances
   */
  public final Enumeration retrieve(boolean returnTemplate) throws RepositoryException
  {
    // Opens one connection for the whole listing and releases it in finally.
    CxVector exArgs = new CxVector(3);
    PersistentSession session = getConnection();

    try
    {
      // The catch wraps every exception, RepositoryException included, into a new message that
      // carries the original text.
      return retrieve(session, returnTemplate);
    }
    catch (Exception e)
    {
      exArgs.addElement("");
      exArgs.addElement("collaborations");
      exArgs.addElement(e.getMessage());
      throw new RepositoryException(msg.generateMsg(2113, 6, exArgs));
    }
    finally
    {
      session.release();
    }
  }

  /**
   * Retrieves one Collaboration from the Repository using the given session.<p>
   */
  public final ReposCollaboration retrieve(PersistentSession sess, String collName) throws RepositoryException,
    PersistentSessionException
  {

    // Retrieves one non-template collaboration by name through the caller's session and loads its
    // properties, references and scenarios on that same session. The session is not released here.
    ReposCollaboration collaboration = null;

    if (isTraceEnabled())
      printTrace("Retrieving collaboration " + collName);

    CxVector args = new CxVector(3);
    args.addElement("");
    args.addElement("collaboration");
    args.addElement(collName);

    // The predicate parameters are isTemplate "false" and then the name, matching
    // RETRIEVE_ACCESSOR_WITH_PREDICATE.
    CxVector predVect = new CxVector(2);
    predVect.addElement("false");
    predVect.addElement(collName);
    sess.doService(PREDICATE_RETRIEVE, predVect);

    // Zero rows means the name is unknown, reported as ReposEntityNotFoundException.
    if (!sess.hasMoreElements())
      throw new ReposEntityNotFoundException(msg.generateMsg(
        2102,
        6, args));

    collaboration = new ReposCollaboration((CxVector)sess.nextElement());

    // A second row for the same name is an error, so callers either get exactly one match or an
    // exception.
    if (sess.hasMoreElements())
      throw new RepositoryException(msg.generateMsg(
        2103,
        6,
        args));

    // Load the property & business objects for the collaboration
    collaboration.loadProperties(sess, COLLABORATION_PREFIX + "\"" + collaboration.getEntityName() + "\"", collaboration.getEntityName());
    // Children load after the row so their owner strings can use the name read from it.
    collaboration.loadBusObjReferences(sess);
    collaboration.loadScenarios(sess);

    return collaboration;
  }

  /**
   * Returns the names, as Strings, of non-template collaborations created from the given template,
   * not ReposCollaboration objects. Its query binds the template name first and "false" second.
   */
  public final Enumeration retrieveWithTemplateName(String templateName) throws RepositoryException
  {
    ReposCollaboration collaboration = null;
    CxVector collabNames = new CxVector();

    if (isTraceEnabled())
      printTrace("Retrieving all collaborations... ");

    // Get one connection and use it through out the method
    PersistentSession sess = getConnection();

    try
    {
      // Get the names of all collaborations created from the template
      CxVector args = new CxVector(2);
      // The parameter order differs from the predicate retrieve: template name first, then
      // isTemplate.
      args.addElement(templateName);
      args.addElement("false");
      sess.doService(NAME_RETRIEVAL_ON_TEMPLATENAME, args);

      // Collect the name of each collaboration in the result
      while (sess.hasMoreElements())
      {
        // Only the first column of each result row is kept.
        collabNames.
          addElement(((String)((
          CxVector)
                               sess.nextElement()).elementAt(0)));

      } // end of the for-loop
    }
    catch (PersistentSessionException e)
    {
      CxVector exArgs = new CxVector(3);
      exArgs.addElement("");
      exArgs.addElement("collaborations");
      exArgs.addElement(e.getMessage());
      throw new RepositoryException(msg.generateMsg(
        2113, 6,
        exArgs));
    }
    finally
    {
      sess.release();
    }

    // An empty enumeration means no collaboration uses the template.
    return collabNames.elements();
  }

  public final Enumeration retrieve(PersistentSession sess, boolean returnTemplate) throws RepositoryException,
    PersistentSessionException
  {
    // Reads every non-template collaboration and loads its children. The child loaders called here
    // take no session argument. When returnTemplate is true, a collaboration whose PropertyValues
    // BenchCoordinator attribute equals its own name is held aside and inserted at position 0 of
    // the result.
    ReposCollaboration collaboration = null;
    ReposCollaboration benchCollaboration = null;
    if (isTraceEnabled())
      printTrace("Retrieving all collaborations... ");

    // Get all  collaborations and all their data in one shot
    CxVector args = new CxVector(1);
    // Only isTemplate is bound, so every non-template row is returned.
    args.addElement("false");
    sess.doService(RETRIEVE, args);
    CxVector roughOutput = new CxVector();

    // For each collaboration in the result, get its properties and Business Objects
    while (sess.hasMoreElements())
    {
      // Each row becomes a new instance through mapFromVector, so the row's column order must
      // match RETRIEVE_ACCESSOR.
      collaboration = new ReposCollaboration((CxVector)sess.nextElement());
      String name = collaboration.getEntityName();

      if (isTraceEnabled())
        printTrace(name);

      // Load the property & business objects for the collaboration
      collaboration.loadProperties(COLLABORATION_PREFIX + "\"" + name + "\"", name);
      collaboration.loadBusObjReferences();
      collaboration.loadScenarios();

      // A missing PropertyValues property or BenchCoordinator attribute throws
      // RepositoryException, which the empty catch ignores; that collaboration is then treated as
      // an ordinary one.
      if (returnTemplate)
      {
        try
        {
          ReposProperty p = collaboration.getProperty("PropertyValues");
          ReposAttribute a = p.findAttribute("BenchCoordinator");
          String typeValue = a.getAttributeValue();
          // The check is self-referential: collaboration Hub with BenchCoordinator "Hub" is the
          // bench, while Hub with BenchCoordinator "Other" is not. When several match, the last
          // one seen is held in benchCollaboration.
          if (typeValue.equals(name))
            benchCollaboration = collaboration;
        }
        catch (RepositoryException ex)
        {
        } // end of the catch block
      } // end of the if block

      // Put the collaboration in the roughOutput vector

      // Check if it's the bench then put it in front
      if (collaboration != benchCollaboration)
        roughOutput.addElement(collaboration);
    } // end of the for-loop

    // The bench collaboration was kept out of roughOutput in the loop, so it appears exactly once,
    // at the front.
    if (benchCollaboration != null)
      roughOutput.insertElementAt(benchCollaboration, 0);

    return roughOutput.elements();
  }


  /**
   * Used by upgrade; InterchangeExceptions from the session are rethrown as RepositoryException.
   */
  private final Enumeration retrieve(PersistentSession sess) throws
    RepositoryException
  {
    try
    {
      return retrieve(sess, false);
    }
    catch (InterchangeExceptions e)
    {
      throw new RepositoryException(e.getExceptionObject());
    }
  }


  /**
   * Retrieves one Collaboration from the Repository.<p>
   *
   *
   * @param collaborationName is the name of the Collaboration being retrieved
   * @return ReposCollaboration the retrieved object
   */
  public final ReposCollaboration retrieve(String collaborationName) throws RepositoryException
  {
    // Retrieves one non-template collaboration with its own connection and loads its properties,
    // references and scenarios. The connection is released on every exit path, in each catch and
    // after success.
    ReposCollaboration collaboration = null;
    CxVector exArgs = new CxVector(2);


    if (isTraceEnabled())
      printTrace("Retrieving collaboration " + collaborationName);


    // The vector starts as the predicate parameters; it is replaced by message arguments only on
    // the error paths.
    exArgs.addElement("false");
    exArgs.addElement(collaborationName);

    PersistentSession session = getConnection();

    try
    {
      // The same exactly-one-row rule as the session overload: no row gives not-found, and a
      // second row gives an error.
      session.doService(PREDICATE_RETRIEVE, exArgs);

      if (!session.hasMoreElements())
      {
        exArgs = new CxVector(3);
        exArgs.addElement("");
        exArgs.addElement("collaboration");
        exArgs.addElement(collaborationName);
        throw new ReposEntityNotFoundException(msg.generateMsg(
          2102,
          6, exArgs));
      }

      // mapFromVector can throw RepositoryException here; the catch below releases the session and
      // rethrows it unchanged.
      collaboration = new ReposCollaboration((CxVector)session.nextElement());

      if (session.hasMoreElements())
      {
        exArgs = new CxVector(3);
        exArgs.addElement("collaboration");
        exArgs.addElement(collaborationName);
        throw new RepositoryException(msg.generateMsg(
          2103,
          6,
          exArgs));
      }

      // Load the property & business objects for the collaboration
      collaboration.loadProperties(COLLABORATION_PREFIX + "\"" + collaboration.getEntityName() + "\"", collaboration.getEntityName());
      collaboration.loadBusObjReferences();
      collaboration.loadScenarios();
    }
    catch (PersistentSessionException e)
    {
      // Session-level failures are reported with the collaboration name and the session's message.
      exArgs = new CxVector(4);
      session.release();
      exArgs.addElement("");
      exArgs.addElement("collaboration");
      exArgs.addElement(collaborationName);
      exArgs.addElement(e.getMessage());
      throw new RepositoryException
        (msg.generateMsg(
        2111,
        6, exArgs));
    }
    catch (RepositoryException e)
    {
      // Repository errors, including not-found and duplicate-row errors, pass through unchanged
      // after the release.
      session.release();
      throw e;
    }
    catch (Exception e)
    {
      exArgs = new CxVector(4);
      session.release();
      exArgs.addElement("");
      exArgs.addElement("collaboration");
      exArgs.addElement(collaborationName);
      if (e instanceof InterchangeExceptions)
        exArgs.addElement(e.getMessage());
      else
        exArgs.addElement(e.toString());

      throw new RepositoryException
        (msg.generateMsg(
        2111, 6, exArgs));
    }
    // The success path releases the session here, since there is no finally block.
    session.release();
    return collaboration;
  }

  // documented in base class
  /* performs the update in a transaction */
  protected final void update(PersistentSession session) throws
    RepositoryException
  {
    // Runs updateRow inside a transaction on the given session. The finally rolls back only when
    // the session is still in a transaction, which is the case after a failure before commit. The
    // caller keeps ownership of the session.
    try
    {
      try
      {
        // Properties, references and the row are updated together; a failure in any of them leaves
        // none committed.
        session.beginWork();
        updateRow(session);
        session.commit();
      }
      catch (InterchangeExceptions ex)
      {
        // RepositoryException passes through as is; other InterchangeExceptions are rewrapped with
        // the same exception object.
        if (ex instanceof RepositoryException)
          throw (RepositoryException)ex;
        else
          throw new RepositoryException(ex.getExceptionObject());
      }
      catch (Exception ex2)
      {
        // Non-Interchange failures get a message that names the collaboration.
        CxVector exArgs = new CxVector(4);
        exArgs.addElement(msgPrefix);
        exArgs.addElement("collaboration");
        exArgs.addElement(this.getEntityName());

        if (ex2 instanceof InterchangeExceptions)
          exArgs.addElement(ex2.getMessage());
        else
          exArgs.addElement(ex2.toString());

        throw new RepositoryException
          (msg.generateMsg(
          2116,
          6, exArgs));
      }
    }
    finally
    {
      try
      {
        // Cleanup in finally runs on both success and failure. It rolls back only when the session
        // reports it is still in a transaction.
        if (session != null && session.inTransaction())
          session.rollback();
      }
      catch (PersistentSessionException ex2)
      {
        CxVector exArgs = new CxVector(2);
        exArgs.addElement(ex2.getMessage());
        throw new RepositoryException(msg.generateMsg(
          2003, 8,
          exArgs));
      } // end of the catch block
    }
  }

  // documented in base class
  protected final void updateRow(PersistentSession session) throws
    RepositoryException
  {
    // Write all properties
    writeAllProperties(session);

    // first write any business object references
    writeBusObjReferences(session);

    // get the current vector, and swap the key elements.
    CxVector vect = mapToVector(true);
    // mapToVector(true) starts with name and "false", but the update's where clause binds
    // isTemplate and then name at the end. Moving both gives [version, ..., messageRecipient,
    // "false", name], 19 values for 19 placeholders.
    String key = (String)vect.firstElement();
    vect.removeElementAt(0);
    String key2 = (String)vect.firstElement();
    vect.removeElementAt(0);
    vect.addElement(key2);
    vect.addElement(key);

    if (isTraceEnabled(3))
      printTrace("Updating collaboration " + getEntityName());

    // update the collaboration record
    try
    {
      // No update count is checked, so an update matching no row passes silently.
      session.executeImmediate(updateQuery, vect);
    }
    catch (PersistentSessionException e)
    {
      throw new RepositoryException(e.getExceptionObject());
    }

    return;
  }

  /**
   * Write this collaboration into the database<br>
   *
   * Writes business object references, business object verbs,
   * business object properties, maps associated with business
   * object properties, properties, and the collaboration itself.<br>
   *
   */
  public final void write() throws RepositoryException
  {

    // Saves the whole collaboration with a connection owned by this method. An existing object
    // goes through update(), which runs its own transaction. A new object is inserted through
    // write(session) inside a transaction here.
    PersistentSession session = null;

    session = getConnection();

    // The update path releases the session only after update() returns; if update() throws, the
    // exception propagates from here.
    if (!isNewObject)
    {
      update(session);
      session.release();
    }
    else
    {
      try
      {
        // Properties, references and the row are inserted as one unit, so a failure rolls back all
        // of them.
        session.beginWork();
        write(session);
        session.commit();

        // let's set the flag back to false, to eliminate side effects
        isNewObject = false;
      }
      catch (RepositoryException e)
      {
        // If the rollback itself fails, that failure is reported with the original exception's
        // message instead of rethrowing the original.
        try
        {
          session.rollback();
        }
        catch (PersistentSessionException excep)
        {
          CxVector exArgs = new CxVector(2);
          exArgs.addElement(e.getMessage());
          throw new RepositoryException(msg.generateMsg(
            2003,
            8, exArgs));
        } // end of the catch block

        throw e;
      } // end of the catchblock
      catch (Exception e2)
      {
        try
        {
          // A non-repository failure is rolled back and reported with the collaboration name and
          // the failure text.
          CxVector exArgs = new CxVector(5);
          session.rollback();
          exArgs.addElement("collaboration");
          exArgs.addElement(this.getEntityName());

          if (e2 instanceof InterchangeExceptions)
            exArgs.addElement(e2.getMessage());
          else
            exArgs.addElement(e2.toString());

          throw new RepositoryException(msg.generateMsg(
            2118,
            6, exArgs));
        }
        catch (PersistentSessionException excep)
        {
          CxVector exArgs = new CxVector(2);
          exArgs.addElement(e2.getMessage());
          throw new RepositoryException(msg.generateMsg(
            2003,
            8, exArgs));
        } // end of the catch block
      } // end of the catchblock
      finally
      {
        session.release();
      } // end of the finally
    }
  } // end of the write method

  /**
   * Inserts the collaboration without managing a transaction, so the caller must begin and commit
   * on the session. Properties and references are written before the row, and the row uses the
   * 21-value insert vector.
   */
  public final void write(PersistentSession session) throws RepositoryException
  {
    // write all properties
    writeAllProperties(session);

    // Then write any business object references
    writeBusObjReferences(session);

    if (isTraceEnabled(2))
      printTrace("Writing collaboration " + getEntityName());

    try
    {
      // mapToVector(false) adds the structure version and a null for the inSync column, matching
      // writeQuery's 21 placeholders.
      session.executeImmediate(writeQuery, mapToVector(false));
    }
    catch (PersistentSessionException e)
    {
      throw new RepositoryException(e.getExceptionObject());
    }
  } // end of the write method

  /**
   * The flag is ignored; this is the same as write().
   */
  public final void write(boolean aFlag) throws RepositoryException
  {
    write();
  }

  /**
    * Once a collaboration has been removed from the repository, it should also be removed from
    * the domain state manager members collection. It will be added on read-in
    * and when read-written, if the collaboration is fully bound.
    */
   public boolean createDomainMember()
   {
     // Registers the collaboration with the domain state manager only when every reference is
     // configured, and returns whether it did. A collaboration with no references counts as fully
     // bound, so it is registered.
     if( isFullyBound() )
     {
       createDMnoFullyBoundCheck();
       return true;
     }
     else
       return false;
   }
   /**
    * This method just creates the domain member. It is to be called only if the caller
    * has already checked to insure this collaboration is fully bound, otherwise use
    * the method which checks 'createDomainMember'
    */
   public void createDMnoFullyBoundCheck()
   {
     // Registers without checking binding. The member's status carries a message built from the
     // collaboration name and version string.
     String name = this.getEntityName();
     String version = this.getEntityVersion().toString();
     // construct a meaningful message for the user.
     CxExceptionObject eO =
       CxContext.msgs.generateMsg(156,
                                  2,
                                  name,
                                  version);

     // The CollaborationMonitorHandler added to the domain state manager is keyed by the same name
     // and version.
     MemberStatus ms = new MemberStatus(6,eO);
      CxContext.domainStateManager.
         addMember( new CollaborationMonitorHandler( name, version,ms ) );
  }

  public void upgrade() throws RepositoryException
  {
    // Brings stored collaborations up to the repository layout this class expects, using the
    // version recorded under CxReposCollaborations. Steps run in ascending order, and each
    // completed step stores its version and commits. For a stored version of 1.0.0, the steps run
    // to 2.0.0, 2.0.1 and 3.1.2, then the 4.0.0 column additions, then the final system attribute
    // refresh.
    PersistentSession session = null;
    CxVector args = new CxVector();


    try
    {

      // The stored version decides which steps run; everything below is skipped when it is already
      // 4.3.0 or later.
      ReposVersion version =
        new ReposVersion().retrieve("CxReposCollaborations");
      CxVersion collaborationVersion = version.getVersion();

      session = getConnection();

      // Each inner step tests collaborationVersion again, and the steps that record a version
      // reload it, so later tests see the result of earlier steps.
      if (collaborationVersion.compareTo("4.3.0") < 0)
      {
        CxContext.log.logMsg(
          msg.generateMsg(97, 2,
                          "CxReposCollabs"));

        // Upgrade from versions before 2.0.0
        if (collaborationVersion.compareTo("2.0.0") < 0)
        {
          // Oracle alone gets the NOT NULL column changes; on other databases this step changes
          // only properties and the version.
          session.beginWork();
          // Each collaboration gets an effective transaction level equal to its maximum, and any
          // missing system attributes are added. Passing true keeps existing attribute values.
          if (this.getConfiguredDbms() == REPOS_DB_ORACLE)
          {
            session.executeImmediate(
              "alter table CxReposCollabs modify name not null");
            session.executeImmediate(
              "alter table CxReposCollabs modify isTemplate not null");
            session.executeImmediate(
              "alter table CxReposCollabs modify version not null");
            session.executeImmediate(
              "alter table CxReposCollabs modify fromTemplate not null");
          }
          // Reads all collaborations through the same session, so the property updates share this
          // transaction.
          Enumeration collaborations = retrieve(session);
          ReposCollaboration collaboration = null;
          while (collaborations.hasMoreElements())
          {
            collaboration = (ReposCollaboration)collaborations.nextElement();
            // setEffectiveTranLevel changes memory only; updateAllProperties on the next lines
            // writes it.
            collaboration.setEffectiveTranLevel(collaboration.maxTranLevel);
            collaboration.setupCollabSystemProperty(true);
            collaboration.updateAllProperties(session);
          }
          // Recording 2.0.0 makes the next step's "== 2.0.0" test true, so the status conversion
          // always follows this step.
          version.setEntityVersion(new CxVersion("2.0.0"));
          version.update(session);
          if(session.inTransaction())
            session.commit();
          collaborationVersion = version.getVersion();
        }

        // Add additional values if going from or to 2.0.1
        if ((collaborationVersion.compareTo("1.3.3") < 0) ||
            (collaborationVersion.compareTo("2.0.0") == 0)
            )

        {
          if (!session.inTransaction())
            session.beginWork();

          // Old true/false statuses become codes: non-template true becomes ACTIVE, any false
          // becomes INACTV, and template true becomes PASSIV. Templates must be handled separately
          // because the first statement restricts itself to isTemplate 'false'.
          session.executeImmediate("update CxReposCollabs set " +
                                   "ConfiguredStatus = 'ACTIVE' where " +
                                   "ConfiguredStatus = 'true' and isTemplate = 'false'");
          session.executeImmediate("update CxReposCollabs set " +
                                   "ConfiguredStatus = 'INACTV' where " +
                                   "ConfiguredStatus = 'false'");
          session.executeImmediate("update CxReposCollabs set " +
                                   "ConfiguredStatus = 'PASSIV' where " +
                                   "ConfiguredStatus = 'true' and isTemplate = 'true'");
          // Version 2.0.1 places the repository inside the 2.0.0 to 3.1.2 window tested further
          // below.
          version.setEntityVersion(new CxVersion("2.0.1"));
          version.update(session);
          if(session.inTransaction())
            session.commit();
          collaborationVersion = version.getVersion();
        }

        // Column additions are guarded by existsColumn, so a repeated run skips columns that
        // already exist. This step records no version of its own.
        if (collaborationVersion.compareTo("4.0.0") < 0)
        {
          // Existing rows all get structure version 1.0.0, the same value mapFromVector assumes
          // for a null column.
          if (!session.existsColumn(null, "CxReposCollabs", "structureVersion"))
          {
            session.executeImmediate("alter table CxReposCollabs add structureVersion varchar(30)null");
            args.addElement("1.0.0");
            session.executeImmediate("update CxReposCollabs set structureVersion = ?", args);
          }
          // inSync is added without values; new rows get null there from mapToVector(false).
          if (!session.existsColumn(null, "CxReposCollabs", "inSync"))
            session.executeImmediate("alter table CxReposCollabs add inSync int null");
        }

        // Only versions strictly between 2.0.0 and 3.1.2 get this pass, which adds missing system
        // attributes without changing existing ones.
        if ( (collaborationVersion.compareTo("2.0.0") > 0) &&
             (collaborationVersion.compareTo("3.1.2") < 0) )
        {
          // Put system properties
          if (!session.inTransaction())
            session.beginWork();
          Enumeration collaborations = retrieve(session);
          ReposCollaboration collaboration = null;
          ReposProperty prop = null;
          Enumeration propEnum = null;
          while (collaborations.hasMoreElements())
          {
            collaboration = (ReposCollaboration)collaborations.nextElement();
            collaboration.setupCollabSystemProperty(true);
            collaboration.updateAllProperties(session);
          }

          // After recording 3.1.2 and committing, only the final below-4.3.0 step remains.
          version.setEntityVersion(new CxVersion("3.1.2"));
          version.update(session);
          if(session.inTransaction())
            session.commit();
          collaborationVersion = version.getVersion();
        }

        // Put new asynchronous (un-blocked) system properties attributes
        if (collaborationVersion.compareTo("4.3.0") < 0)
        {
          // This refresh adds any newly defined system attributes. It records no version and
          // commits nothing itself; the session goes on to super.upgrade afterwards.
          if (!session.inTransaction())
            session.beginWork();

          Enumeration collaborations = retrieve(session);
          ReposCollaboration collaboration = null;
          ReposProperty prop = null;
          Enumeration propEnum = null;
          while (collaborations.hasMoreElements())
          {
            collaboration = (ReposCollaboration)collaborations.nextElement();
            collaboration.setupCollabSystemProperty(true);
            collaboration.updateAllProperties(session);
          }
        }
      }
    }
    catch (InterchangeExceptions ex)
    {
      // On failure, any open transaction is rolled back and the session released before the error
      // is rethrown.
      if (session != null)
      {
        try
        {
          if (session.inTransaction())
            session.rollback();
          session.release();
        }
        catch (PersistentSessionException ex2)
        {
          CxVector exArgs = new CxVector(2);
          exArgs.addElement(ex.getMessage());
          throw new RepositoryException(msg.generateMsg(
            2003,
            8, exArgs));
        } // end of the catchblock
      }
      // Reached only after the cleanup above succeeds; a failed cleanup throws its own error from
      // the inner catch instead.
      throw new RepositoryException(ex.getExceptionObject());
    } // end of the catch block
    // The same session, possibly still in a transaction, is handed to the base class upgrade,
    // which then owns it.
    super.upgrade(session);
    return;
  }

  /**
   * True when no reference reports getIsConfigured() false. The scan stops at the first
   * unconfigured reference, and an empty list yields true.
   */
  public boolean isFullyBound()
  {
    boolean result = true;
    Enumeration busObjs = getAllBusinessObjects();
    ReposBusinessObjectReference busObj = null;

    while (busObjs.hasMoreElements())
    {
      busObj = (ReposBusinessObjectReference)busObjs.nextElement();
      if (!busObj.getIsConfigured())
      {
        result = false;
        break;
      }
    }
    return result;
  }

  /* instantiation method... pass in a cxVector that contains the entity values of the Collaboration object,
     According to the order in the select query.
     the vector SHOULD look like

     name
     version
     description
     configuredStatus
     installDate
     creationTime
     lastModified
     startExecutionTime
     endExecutionTime
     recurrenceFactor
     maxTranLevel
     isDelTransaction
     packageName
     parent
     parentVersion
     fromTemplate
     traceLevel
     messageRecipient
     structureVersion

     the mapFromVector method will map these values to their appropriate object fields.
   */

  private final void mapFromVector(CxVector entityInput) throws
    RepositoryException
  {
    // Reads the row in RETRIEVE_ACCESSOR column order through one running index, so adding or
    // moving a column means changing both. For optional text columns, null becomes "" and the
    // index still advances. maxTranLevel is clamped to at least 0, and a null structureVersion
    // becomes 1.0.0.
    int ordinal = 0;

    try
    {
      setEntityName((String)entityInput.elementAt(ordinal++));
      entityVersion = new CxVersion((String)entityInput.elementAt(ordinal++));
      // The else branches must increment ordinal themselves, because the ordinal++ in the if
      // branch does not run when the value is null.
      if (entityInput.elementAt(ordinal) != null)
        description = (String) (entityInput.elementAt(ordinal++));
      else
      {
        description = "";
        ordinal++;
      }
      configuredStatus = (String) (entityInput.elementAt(ordinal++));
      if (entityInput.elementAt(ordinal) != null)
        installDate = (String) (entityInput.elementAt(ordinal++));
      else
      {
        installDate = "";
        ordinal++;
      }
      if (entityInput.elementAt(ordinal) != null)
        creationTime = (String) (entityInput.elementAt(ordinal++));
      else
      {
        creationTime = "";
        ordinal++;
      }
      if (entityInput.elementAt(ordinal) != null)
        lastModified = (String) (entityInput.elementAt(ordinal++));
      else
      {
        lastModified = "";
        ordinal++;
      }
      if (entityInput.elementAt(ordinal) != null)
        startExecutionTime = (String) (entityInput.elementAt(ordinal++));
      else
      {
        startExecutionTime = "";
        ordinal++;
      }
      if (entityInput.elementAt(ordinal) != null)
        endExecutionTime = (String) (entityInput.elementAt(ordinal++));
      else
      {
        endExecutionTime = "";
        ordinal++;
      }
      if (entityInput.elementAt(ordinal) != null)
        recurrenceFactor = (String) (entityInput.elementAt(ordinal++));
      else
      {
        recurrenceFactor = "";
        ordinal++;
      }
      // A null level reads as 0 and a negative one is clamped to 0, so -2 gives 0 and 3 gives 3.
      Integer iTemp = (Integer) (entityInput.elementAt(ordinal++));
      int iTemp2 = iTemp == null ? 0 : iTemp.intValue();
      maxTranLevel = iTemp2 > 0 ? iTemp2 : 0;
      // force a null to be read as a false value, otherwise it converts
      // a valid 0 to a null.
      Boolean tempBool = new Boolean((String) (entityInput.elementAt(ordinal++)));
      // new Boolean(String) never yields null; a null or non-"true" string gives false, and "TRUE"
      // in any case gives true.
      isDelegatedTransaction = tempBool == null ? false : tempBool.booleanValue();
      packageName = (String) (entityInput.elementAt(ordinal++));
      parent = (String) (entityInput.elementAt(ordinal++));
      // A null parentVersion column leaves the field as it was instead of clearing it.
      String tempStr = (String) (entityInput.elementAt(ordinal++));
      if (tempStr != null)
        parentVersion = new CxVersion(tempStr);
      fromTemplate = (String)entityInput.elementAt(ordinal++);
      traceLevel = (Integer)entityInput.elementAt(ordinal++);
      messageRecipient = (String)entityInput.elementAt(ordinal++);
      // The structure version column is the last one read; the value is parsed into a CxVersion.
      if (entityInput.elementAt(ordinal) != null)
      {
        try
        {
          m_structureVersion = new CxVersion((String) (entityInput.elementAt(ordinal++)));
        }
        catch (CxVersionFormatException e3)
        {
          throw new RepositoryException(e3.getExceptionObject());
        }
      }
      else
      {
        try
        {
          // Rows written before the structure version column existed get 1.0.0, matching the value
          // upgrade fills in.
          m_structureVersion = new CxVersion("1.0.0");
          ordinal++;
        }
        catch (CxVersionFormatException e3)
        {
          throw new RepositoryException(e3.getExceptionObject());
        }
      }

    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      /* thrown by accessing a non-existant vector position */
      CxVector parmvector = new CxVector(2);
      // A row shorter than expected ends here; the error names the collaboration if its name was
      // already read, or the class otherwise.
      if (this.getEntityName() == null)
        parmvector.addElement("ReposCollaboration");
      else
        parmvector.addElement(this.getEntityName());
      throw new RepositoryException(msg.generateMsg
                                    (2001,
                                     8, parmvector));
    }
    catch (CxVersionFormatException e2)
    {
      CxVector parmvector = new CxVector(2);
      if (this.getEntityName() == null)
        parmvector.addElement("ReposCollaboration");
      else
        parmvector.addElement(this.getEntityName());
      throw new RepositoryException(msg.generateMsg
                                    (2001,
                                     8, parmvector));
    }

  }

  /*  This method returns the object data in vector form, in the appropriate order.

   name
   version
   description
   configuredStatus
   installDate
   creationTime
   lastModified
   startExecutionTime
   endExecutionTime
   recurrenceFactor
   maxTranLevel
   isDelTransaction
   packageName
   parent
   parentVersion
   fromTemplate
   traceLevel
   messageRecipient
   strucureVersion
   */

  private final CxVector mapToVector(boolean mappingTheStructureVersion)throws
    RepositoryException
  {
    // Builds the parameter vector for insert or update: name, "false" for isTemplate, then the row
    // fields in RETRIEVE_ACCESSOR order, with null optional values replaced by a CxSqlNull. false
    // adds structureVersion and a null inSync for the insert, giving 21 values; true stops at 19
    // for the update.
    CxVector collabVect = new CxVector();
    // One CxSqlNull instance stands for every null parameter in the vector.
    CxSqlNull nullObject = new CxSqlNull(5);
    String temp;

    // Names longer than 80 characters are rejected before any SQL runs; a name of exactly 80
    // characters is accepted.
    if (this.getEntityName().length() > 80)
    {
      CxVector exArgs = new CxVector(4);
      exArgs.addElement("");
      exArgs.addElement("collaboration");
      exArgs.addElement(this.getEntityName());
      exArgs.addElement(Integer.toString(80));
      throw new RepositoryException(msg.generateMsg(
        2154, 6,
        exArgs));
    }

    collabVect.addElement(this.getEntityName());
    collabVect.addElement("false");
    // A collaboration without a version cannot be written and is reported as an error naming it.
    CxVersion version = this.getEntityVersion();
    if (version == null)
    {
      CxVector exArgs = new CxVector(2);
      exArgs.addElement("Collaborations: ");
      exArgs.addElement("Collaboration");
      exArgs.addElement(this.getEntityName());
      throw new RepositoryException(msg.generateMsg(
        2123, 6,
        exArgs));
    }
    else
      collabVect.addElement(version.toString());

    // hasDescBeenEscaped makes the quote escaping run once per object, so repeated writes do not
    // escape the description again.
    if (description != null && (hasDescBeenEscaped == false))
    {
      description = escapeQuotes(description);
      hasDescBeenEscaped = true;
    }

    collabVect.addElement(this.description == null ? nullObject : this.description);
    collabVect.addElement(this.configuredStatus);
    temp = this.getInstallDate();
    collabVect.addElement(temp == null ? nullObject : temp);
    temp = this.getCreationTime();
    collabVect.addElement(temp == null ? nullObject : temp);
    temp = this.getLastModified();
    collabVect.addElement(temp == null ? nullObject : temp);
    temp = this.getStartExecutionTime();
    collabVect.addElement(temp == null ? nullObject : temp);
    temp = this.getEndExecutionTime();
    collabVect.addElement(temp == null ? nullObject : temp);
    temp = this.getRecurrenceFactor();
    collabVect.addElement(temp == null ? nullObject : temp);
    collabVect.addElement(new Integer(this.getMaxTranLevel()));
    collabVect.addElement(new Boolean(this.getIsDelegatedTransaction()).toString());
    temp = this.getPackageName();
    collabVect.addElement(temp == null ? nullObject : temp);
    temp = this.getParent();
    collabVect.addElement(temp == null ? nullObject : temp);
    temp = this.getParentVersion();
    collabVect.addElement(temp == null ? nullObject : temp);
    // fromTemplate and configuredStatus go in without null substitution.
    collabVect.addElement(this.fromTemplate);
    collabVect.addElement(new Integer(getTraceLevel()));
    temp = this.getMessageRecipient();
    collabVect.addElement(temp == null ? nullObject : temp);
    // the structure version and the inSync column are only part of an insert
    if(mappingTheStructureVersion == false)
    {
        // Missing structure versions are written as 4.2.0, the value toXml also reports.
        collabVect.addElement(m_structureVersion == null ? "4.2.0" :
                             m_structureVersion.toString());
        collabVect.addElement(nullObject);
    }
    return collabVect;
  }


  /**
   * Updates the connector names of the business object reference of this collaboration
   * that uses the given business object type.
   *
   * @param busObjType Name of the business Object
   * @param connectorName Name of the connector
   */
  public final void updateConnectorNames(String busObjType, String connectorName)
    throws
    RepositoryException
  {
    // Builds a reference only to compute the hash key under which this collaboration stores the
    // reference for busObjType, then fetches the stored one.
    ReposBusinessObjectReference template = new ReposBusinessObjectReference(this.getEntityName(),
      busObjType, COLLABORATION_PREFIX + getEntityName());

    // No reference for that business object type is an error naming both the type and the
    // collaboration.
    template = (ReposBusinessObjectReference) (this.getBusinessObjects().
      get(template.getBusObjRefHashKey()));
    if (template == null)
    {
      CxVector exArgs = new CxVector(5);
      exArgs.addElement("business object reference");
      exArgs.addElement(busObjType);
      exArgs.addElement("collaboration");
      exArgs.addElement(this.getEntityName());
      throw new RepositoryException
        (msg.generateMsg(2101, 6, exArgs));
    }

    // Changes the connector names on the stored reference; nothing is written to the database
    // here.
    template.updateAllConnectors(connectorName);

  }

  /**
   * This method changes ownership of all properties and attributes to
   * this collaboration
   *
   */
  private final void markPropsAsNew()
  {
    // Hands every property to this collaboration through changeOwnerShip with the collaboration's
    // name; used after copying a template.
    Enumeration props = getProperties().elements();
    ReposProperty prop = null;
    while (props.hasMoreElements())
    {
      prop = (ReposProperty)props.nextElement();
      if (isTraceEnabled(7))
        printTrace("Changing property ownership on " + prop.getEntityName() +
                   " to " + getEntityName());
      // The trace above shows only at level 7 or higher; the ownership change happens at any
      // level.
      prop.changeOwnerShip(getEntityName(), 1);

    }
  }

  /**
   * This method changes ownership of all business object references
   * and properties, verbs, maps and rules to
   * this collaboration
   *
   */
  private final void markBusObjRefsAsNew()
  {
    Enumeration busObjRefs = getBusinessObjects().elements();
    ReposBusinessObjectReference busObjRef = null;
    while (busObjRefs.hasMoreElements())
    {
      busObjRef = (ReposBusinessObjectReference)busObjRefs.nextElement();
      if (isTraceEnabled(7))
        printTrace("Changing business object reference ownership on " +
                   busObjRef.getEntityName() + " to " + getEntityName());

      // change isNewObject to true => will do insert instead
      // update ownership => cloning template
      busObjRef.setIsNewObject(true);
      // Keying the reference and its verbs by the new name makes the later insert create rows for
      // this collaboration instead of reusing the template's.
      busObjRef.setKey(getEntityName());
      busObjRef.transferVerbOwnership(getEntityName());
      busObjRef.setMsgPrefix(COLLABORATION_PREFIX + "\"" + getEntityName() + "\"");
    }
    return;
  }

  private final void markScenariosAsNew()
  {
    Enumeration scenarios = getScenarios().elements();
    ReposScenario scenario = null;

    while (scenarios.hasMoreElements())
    {
      scenario = (ReposScenario)scenarios.nextElement();
      if (isTraceEnabled(7))
        printTrace("Changing scenario object reference ownership on " +
                   scenario.getEntityName() + " to " + getEntityName());

      // change isNewObject to true => will do insert instead
      // update ownership => cloning template
      scenario.setIsNewObject(true);
      scenario.setKey(getEntityName());
      // The template's scenario content is treated as existing data to copy, and properties move
      // to the new owner name.
      scenario.setBlobExists(true);
      scenario.transferProperties(getEntityName());

      scenario.setMsgPrefix(COLLABORATION_PREFIX + "\"" + getEntityName() + "\"");
    }
    return;
  }

  public final Enumeration getAllTranStateNames() throws RepositoryException
  {
    // Lists the names of all transaction-state attributes; getProperty throws when the
    // transaction-state property is missing.
    CxVector attrNames = new CxVector();

    // Get the enumeration for all the attributes and
    // loop through them and put their names into
    // the vector.
    Enumeration attrs = (
      getProperty(ReposCollaboration.TRAN_STATES_PROPERTY)).getAttrEnumerator(
        false);
    // Names follow getAttrEnumerator(false) order.
    while (attrs.hasMoreElements())
      attrNames.addElement( ((
        ReposAttribute)attrs.nextElement()).getAttributeName());

    return attrNames.elements();
  }

  /**
   * Returns the attribute objects themselves, each naming a state and holding its integer value as
   * a string.
   */
  public final Enumeration getTranStates() throws RepositoryException
  {
    return (getProperty(TRAN_STATES_PROPERTY)).getAttrEnumerator(false);
  }

  /**
   * Tells whether any transaction state has the given value. For states {A:"1", B:"3"}, inState(3)
   * is true and inState(2) is false. State 0 is also true when no states exist. A state value that
   * is not numeric makes the check throw NumberFormatException.
   */
  public final boolean inState(int state) throws RepositoryException
  {
    ReposProperty tranStates = getProperty(TRAN_STATES_PROPERTY);
    ReposAttribute attr = null;
    boolean inState = false;
    Enumeration collabAttributes;

    // No transaction states at all counts as state 0
    if (state == 0)
    {
      // With states present, state 0 falls through to the normal scan, so it is true only if some
      // attribute holds "0".
      if (tranStates.getAttributes().isEmpty())
        return true;
    }

    collabAttributes = tranStates.getAttrEnumerator(false);

    // Check to see if the collaboration is in the current state.
    while (collabAttributes.hasMoreElements() && inState == false)
    {
      attr = (ReposAttribute)collabAttributes.nextElement();

      // Check to see if this attribute state is the same as param state value.
      if ( ((new Integer(attr.getAttributeValue())).intValue()) == state)
        inState = true;
    }

    // The loop stops at the first match, so later attributes are not parsed.
    return inState;
  }

  /**
   * Returns user-facing properties only, skipping the transaction-state and runtime properties; a
   * null property collection gives an empty enumeration.
   */
  public final Enumeration getAllProperties()
  {
    CxVector validProperties = new CxVector();
    String propName;
    Enumeration iter;

    if (properties == null)
      return validProperties.elements();

    iter = properties.elements();
    while (iter.hasMoreElements())
    {
      ReposProperty p = (ReposProperty) (iter.nextElement());
      propName = p.getEntityName();

      // SystemProperty is not filtered and appears among the returned properties.
      if ( (propName.equals(ReposCollaboration.TRAN_STATES_PROPERTY)) ||
          (propName.equals(ReposCollaboration.RUNTIME_ATTRIBUTES_PROPERTY)))
        continue;

      validProperties.addElement(p);
    }
    return validProperties.elements();
  }


  /**
   * Loads every non-template collaboration in full and returns, in retrieval order, the distinct
   * names of those with a reference of type busObjName.
   */
  public final Vector getAllCollabsForBusObj(String busObjName) throws
    RepositoryException
  {
    Enumeration allCollabs = retrieve();
    Vector cNames = new Vector();
    ReposCollaboration collaboration = null;
    Enumeration busObjRefs;
    ReposBusinessObjectReference busObjRef;

    while (allCollabs.hasMoreElements())
    {
      collaboration = (ReposCollaboration)allCollabs.nextElement();
      busObjRefs = collaboration.getAllBusinessObjects();
      while (busObjRefs.hasMoreElements())
      {
        busObjRef = (ReposBusinessObjectReference)busObjRefs.nextElement();
        // A collaboration with two matching ports is listed once, because of the contains check.
        if (busObjRef.getBusObjType().equals(busObjName))
          if (cNames.contains(collaboration.getEntityName()) == false)
            cNames.addElement(collaboration.getEntityName());
      }
    }
    return cNames;
  }
  /**
   * Returns two parallel vectors: element 0 holds collaboration names and element 1 holds the
   * matching port names. Collaboration C with ports P1 and P2 of the type gives [C, C] and [P1,
   * P2], so names repeat once per port.
   */
  public final CxVector [] getAllCollabsAndPortsForBusObj(String busObjName) throws
    RepositoryException
  {
    Enumeration allCollabs = retrieve();
    CxVector [] vReturn = new CxVector[2];
    CxVector collName = new CxVector();
    CxVector portName = new CxVector();
    ReposCollaboration collaboration = null;
    Enumeration busObjRefs;
    ReposBusinessObjectReference busObjRef;
    String cName;

    while (allCollabs.hasMoreElements())
    {
      collaboration = (ReposCollaboration)allCollabs.nextElement();
      cName = collaboration.getEntityName();
      busObjRefs = collaboration.getAllBusinessObjects();
      while (busObjRefs.hasMoreElements())
      {
        busObjRef = (ReposBusinessObjectReference)busObjRefs.nextElement();
        // References are compared by business object type, not by port name.
        if (busObjRef.getBusObjType().equals(busObjName))
        {
          collName.addElement(cName);
          portName.addElement(busObjRef.getEntityName());
        }
      }
    }
    // Both vectors always have the same length, and index i in one matches index i in the other.
    vReturn[0] = collName;
    vReturn[1] = portName;
    return vReturn;
  }
  // added simple accessor methods

  public final String getConfiguredStatus()
  {
    return configuredStatus;
  }

  /**
   * null keeps the current status, but the object is still marked dirty.
   */
  public final void setConfiguredStatus(String aState)
  {
    if (aState != null)
      this.configuredStatus = aState;
    // The dirty flag is set even when nothing changed, so a later save treats the object as
    // modified.
    dirty = true;
  }


  public final String getFromTemplate()
  {
    return fromTemplate;
  }


  /**
   * null is stored as "", so the fromTemplate column and XML export get an empty name.
   */
  public final void setFromTemplate(String aTemplate)
  {
    if (aTemplate == null)
      this.fromTemplate = "";
    else
      this.fromTemplate = aTemplate;
    dirty = true;
  }

  public final boolean getIsNewObject()
  {
    return isNewObject;
  }

  /**
   * Setting false on a collaboration that has no row makes write() try an update instead of an
   * insert.
   */
  public final void setIsNewObject(boolean aFlag)
  {
    this.isNewObject = aFlag;
  }


  /**
   * Reloads this collaboration's properties from the repository on every call, then parses the
   * EffectiveTransactionLevel attribute. Unsaved in-memory changes to the level are replaced by
   * the stored value.
   */
  public int getEffectiveTranLevel()throws RepositoryException
  {
    // Load in the properties for this collaboration
    loadProperties(
      COLLABORATION_PREFIX + "\"" + getEntityName() + "\"", getEntityName());

    // A missing runtime property or attribute throws RepositoryException; a non-numeric value
    // throws NumberFormatException.
    ReposProperty runtime = getProperty(ReposCollaboration.
                                        RUNTIME_ATTRIBUTES_PROPERTY);
    ReposAttribute  effTranLevelAttr = runtime.findAttribute(ReposCollaboration.EFFECTIVE_TRAN_LEVEL_ATTRIBUTE);
    // The cached field is refreshed as a side effect of reading.
    effectiveTranLevel = Integer.parseInt(effTranLevelAttr.getAttributeValue());
    return effectiveTranLevel;
  }

  /**
   * Sets the level in memory only, creating the runtime property and attribute if needed; a later
   * updateAllProperties or write must persist it. setTranLevel and the template constructor depend
   * on this.
   */
  public void setEffectiveTranLevel(int newEffectiveTranLevel)throws
    RepositoryException
  {
    ReposProperty runtime = null;

    try
    {
      // If the runtime attributes property doesn't exist, then create it
      runtime = getProperty(RUNTIME_ATTRIBUTES_PROPERTY);
    }
    catch (RepositoryException ex2)
    {
      // A new runtime property is owned through the Collaboration "name" prefix, like the other
      // properties created here.
      runtime = createEmptyProperty(RUNTIME_ATTRIBUTES_PROPERTY,
                                    COLLABORATION_PREFIX + "\"" +
                                    getEntityName() + "\"");
      addProperty(runtime);
    }

    ReposAttribute effTranLevelAttr = null;
    try
    {
      // An existing attribute gets the new value as a decimal string, so 2 becomes "2".
      effTranLevelAttr = runtime.findAttribute(
        ReposCollaboration.EFFECTIVE_TRAN_LEVEL_ATTRIBUTE);
      effTranLevelAttr.setAttributeValue(Integer.toString(newEffectiveTranLevel));
    }
    catch (RepositoryException a)
    {
      // A missing attribute is added with the value; findAttribute fetches it again so
      // effTranLevelAttr refers to the stored object.
      runtime.addAttribute(ReposCollaboration.EFFECTIVE_TRAN_LEVEL_ATTRIBUTE,
                           0,
                           Integer.toString(newEffectiveTranLevel), "");

      effTranLevelAttr = runtime.findAttribute(
        ReposCollaboration.EFFECTIVE_TRAN_LEVEL_ATTRIBUTE);
    }
    catch (Exception e)
    {
      CxVector exArgs = new CxVector(2);
      exArgs.addElement(getEntityName());
      if (e instanceof InterchangeExceptions)
      {
        exArgs.addElement(e.getMessage());
      }
      else
      { exArgs.addElement(e.toString()); } ;
      throw new RepositoryException(CxContext.msgs.generateMsg(
        32,
        6, exArgs));
    }

    // finally, update the in memory effective tran level.
    effectiveTranLevel = newEffectiveTranLevel;
  }

  /**
   * Like the one-argument form, but an existing attribute is written through the caller's session.
   * A newly added attribute stays in memory until the properties are written.
   */
  public void setEffectiveTranLevel(int newEffectiveTranLevel,
                                       PersistentSession session)throws
    RepositoryException
  {
    ReposProperty runtime = null;

    try
    {
      // If the runtime attributes property doesn't exist, then create it
      runtime = getProperty(RUNTIME_ATTRIBUTES_PROPERTY);
    }
    catch (RepositoryException ex2)
    {
      runtime = createEmptyProperty(RUNTIME_ATTRIBUTES_PROPERTY,
                                    COLLABORATION_PREFIX + "\"" +
                                    getEntityName() + "\"");
      addProperty(runtime);
    }

    ReposAttribute effTranLevelAttr = null;
    try
    {
      effTranLevelAttr = runtime.findAttribute(
        ReposCollaboration.EFFECTIVE_TRAN_LEVEL_ATTRIBUTE);
      // The caller owns the session and its transaction; this method neither commits nor releases
      // it.
      effTranLevelAttr.setAttributeValue(session,
                                         Integer.toString(newEffectiveTranLevel));
    }
    catch (RepositoryException a)
    {
      runtime.addAttribute(ReposCollaboration.EFFECTIVE_TRAN_LEVEL_ATTRIBUTE,
                           0,
                           Integer.toString(newEffectiveTranLevel), "");

      effTranLevelAttr = runtime.findAttribute(
        ReposCollaboration.EFFECTIVE_TRAN_LEVEL_ATTRIBUTE);
    }
    catch (Exception e)
    {
      CxVector exArgs = new CxVector(2);
      exArgs.addElement(getEntityName());
      if (e instanceof InterchangeExceptions)
      {
        exArgs.addElement(e.getMessage());
      }
      else
      { exArgs.addElement(e.toString()); } ;
      throw new RepositoryException(CxContext.msgs.generateMsg(
        32,
        6, exArgs));
    }

    // finally, update the in memory effective tran level.
    effectiveTranLevel = newEffectiveTranLevel;
  }

  /**
   * Sets one SystemProperty attribute, adding the property or attribute if missing, then writes
   * all properties with a connection of its own. The session is released on every path.
   */
  public final void setSystemProperty(String attributeName, String attributeValue)
    throws RepositoryException
  {
    // Create persistent session
    PersistentSession session = getConnection();
    ReposProperty sys = null;
    ReposAttribute sysAtt = null;
    try
    {
      // If the system property doesn't exist, then add it
      sys = getProperty(SYSTEM_PROPERTY);
    }
    catch (RepositoryException ex2)
    {
      // A SystemProperty created here uses a prefix without the collaboration name, unlike the
      // transaction-state and runtime properties.
      sys = createEmptyProperty(SYSTEM_PROPERTY,
                                ReposCollaboration.COLLABORATION_PREFIX + "\"");
      addProperty(sys);
    }
    try
    {
      // update the system property attribute
        sysAtt = sys.findAttribute(attributeName);
      // When the attribute exists, only its value changes here; the write happens in
      // updateAllProperties below.
      sysAtt.setAttributeValue(attributeValue);
    }
    catch (RepositoryException a)
    {
      try
      {
        // A missing attribute is added through the session; a failure here releases the session
        // before the error propagates.
        sys.addAttribute(session, attributeName,
                         1, attributeValue);

      }
      catch (RepositoryException e)
      {
        session.release();
        throw e;
      }
    }
    try
    {
      // All properties are written, not just SystemProperty, so other pending property changes are
      // saved too.
      updateAllProperties(session);
    }
    finally
    {
      session.release();
    }

  }

  /**
   * Deletes a system property attribute.<br>
   * Ignores the case when the attribute does not exist.
   *
   * @param attributeName  The attribute name
   */
  public final void deleteSystemAttribute(String attributeName) throws RepositoryException
  {
    // getProperty runs before the connection opens, so a missing SystemProperty throws without
    // opening a session.
    ReposProperty sys = getProperty(SYSTEM_PROPERTY);
    // Create persistent session
    PersistentSession session = getConnection();

    try
    {
      // An attribute that is not there is ignored, as the Javadoc states; other failures propagate
      // after finally releases the session.
      sys.deleteAttributeIgnoreNotFound(attributeName, session);
    }
    finally
    {
      session.release();
    }
  }

  /**
   * setProperty allows users to add new properties or modify
   * existing properties for a Collaboration.
   */
  public final void setProperty(String pName, String pValue) throws
    RepositoryException
  {
    // Sets one attribute of PropertyValues and then writes every property to the repository; a
    // null value is stored as "".
    String propertyValue = ((pValue == null) ? ""
                            : pValue);
    ReposProperty properties = null;
    ReposAttribute attribute = null;
    // condition counts how far the try got: 0 means PropertyValues was missing, 1 means the
    // attribute was missing, 2 means setting the value failed. Setting a new name on a
    // collaboration without PropertyValues runs from 0 to 1, creating both the property and the
    // attribute.
    int condition = 0;

    try
    {
      properties = getProperty(PROP_PROPERTY_VALUES);
      condition++;
      attribute = properties.findAttribute(pName);
      condition++;
      attribute.setAttributeValue(propertyValue);
    }

    catch (RepositoryException e)
    {
      // When the property is missing, it is created with the collaboration's owner prefix and
      // fetched back, which moves condition to 1 so the attribute is added below.
      if (condition == 0)
      {
        // add the property
        addProperty(createEmptyProperty(
          PROP_PROPERTY_VALUES,
          COLLABORATION_PREFIX + "\"" + getEntityName() + "\""));

        // get the recently added property from the collaboration
        properties = getProperty(PROP_PROPERTY_VALUES);
        condition++;
      }

      // add this attribute
      if (condition == 1)
        properties.addAttribute(pName, 1, propertyValue);

      // Reached only when setAttributeValue itself failed; that is reported as an error naming the
      // collaboration.
      if (condition > 1)
      {
        // Throw an exception: repository error
        CxVector exArgs = new CxVector(2);
        exArgs.addElement(getEntityName());
        if (e instanceof InterchangeExceptions)
        {
          exArgs.addElement(e.getMessage());
        }
        else
        { exArgs.addElement(e.toString()); } ;
        throw new RepositoryException(CxContext.msgs.generateMsg(
          32,
          6, exArgs));
      }
    }
    catch (Exception e)
    {
      // Throw an exception: repository error
      CxVector exArgs = new CxVector(2);
      exArgs.addElement(getEntityName());
      if (e instanceof InterchangeExceptions)
      {
        exArgs.addElement(e.getMessage());
      }
      else
      { exArgs.addElement(e.toString()); } ;
      throw new RepositoryException(CxContext.msgs.generateMsg(
        32,
        6, exArgs));
    }

    // Update the DB by writing the properties
    // Create persistent session
    PersistentSession session = getConnection();
    // The write uses a fresh connection with no explicit transaction; the release is not in a
    // finally block.
    updateAllProperties(session);
    session.release();
  } // end of setProperty(String pName, String pValue)

  /**
   * setProperty allows users to add new properties or modify
   * existing properties for a Collaboration.
   */
  public final void setProperty(String pName, String pValue,
                                   PersistentSession session) throws
    RepositoryException
  {
    // Same add-or-set logic as the two-argument form, but without writing anything; the session
    // parameter is not used in this body.
    String propertyValue = ((pValue == null) ? ""
                            : pValue);
    ReposProperty properties = null;
    ReposAttribute attribute = null;
    // The counter works as in the two-argument form: 0 means no PropertyValues, 1 means no
    // attribute, 2 means the set failed.
    int condition = 0;

    try
    {
      properties = getProperty(PROP_PROPERTY_VALUES);
      condition++;
      attribute = properties.findAttribute(pName);
      condition++;
      attribute.setAttributeValue(propertyValue);
    }

    catch (RepositoryException e)
    {
      if (condition == 0)
      {
        // add the property
        addProperty(createEmptyProperty(
          PROP_PROPERTY_VALUES,
          COLLABORATION_PREFIX + "\"" + getEntityName() + "\""));

        // get the recently added property from the collaboration
        properties = getProperty(PROP_PROPERTY_VALUES);
        condition++;
      }

      // add this attribute
      if (condition == 1)
        properties.addAttribute(pName, 1, propertyValue);

      if (condition > 1)
      {
        // Throw an exception: repository error
        CxVector exArgs = new CxVector(2);
        exArgs.addElement(getEntityName());
        if (e instanceof InterchangeExceptions)
        {
          exArgs.addElement(e.getMessage());
        }
        else
        { exArgs.addElement(e.toString()); } ;
        throw new RepositoryException(CxContext.msgs.generateMsg(
          32,
          6, exArgs));
      }
    }
    catch (Exception e)
    {
      // Throw an exception: repository error
      CxVector exArgs = new CxVector(2);
      exArgs.addElement(getEntityName());
      if (e instanceof InterchangeExceptions)
      {
        exArgs.addElement(e.getMessage());
      }
      else
      { exArgs.addElement(e.toString()); } ;
      throw new RepositoryException(CxContext.msgs.generateMsg(
        32,
        6, exArgs));
    }
  } // end of setProperty(String pName, String pValue, PersistentSession session)

  /**
   * getPropertyValue allows users to get the value of
   * existing properties to the Collaboration.
   *
   * @param pName String - name of the property
   */
  public final String getPropertyValue(String pName) throws RepositoryException
  {
    // Returns a PropertyValues attribute value; a missing property or attribute becomes a
    // RepositoryException naming the collaboration, never a default.
    String value = "";
    ReposProperty properties = null;
    ReposAttribute attribute = null;

    try
    {
      // Reads in-memory properties only, without reloading from the repository.
      properties = getProperty(PROP_PROPERTY_VALUES);
      attribute = properties.findAttribute(pName);
      value = attribute.getAttributeValue();

    }
    catch (Exception e)
    {
      // Throw an exception: repository error
      CxVector exArgs = new CxVector(2);
      exArgs.addElement(getEntityName());
      if (e instanceof InterchangeExceptions)
        exArgs.addElement(e.getMessage());
      else
        exArgs.addElement(e.toString());

      throw new RepositoryException(CxContext.msgs.
                                    generateMsg(
                                      32,
                                      6, exArgs));
    }

    return value;
  } // end of getPropertyValue(String pName)

  /**
   * getSystemPropertyValue allows users to get the value of
   * existing system properties of the Collaboration.
   *
   * @param pName String - name of the property
   */
  public final String getSystemPropertyValue(String pName) throws
    RepositoryException
  {
    // Same lookup pattern as getPropertyValue, against SystemProperty.
    String value = "";
    ReposProperty system = null;
    ReposAttribute attribute = null;

    try
    {
      system = getProperty(SYSTEM_PROPERTY);
      attribute = system.findAttribute(pName);
      value = attribute.getAttributeValue();

    }
    catch (Exception e)
    {
      // Throw an exception: repository error
      CxVector exArgs = new CxVector(2);
      exArgs.addElement(getEntityName());
      if (e instanceof InterchangeExceptions)
        exArgs.addElement(e.getMessage());
      else
        exArgs.addElement(e.toString());

      throw new RepositoryException(CxContext.msgs.
                                    generateMsg(
                                      32,
                                      6, exArgs));
    }

    return value;
  } // end of getSystemPropertyValue(String pName)


  /**
   * Sets the effective transaction level of this collaboration, or of every
   * member of its collaboration group.
   * Param takes an int.
   */
  public void setTranLevel(int max_tran_value)throws RepositoryException
  {
    // Group membership decides the scope: an empty member list means this collaboration stands
    // alone and only it changes.
    Enumeration entries = CollaborationGroup.memberNames(getEntityName());

    // Create persistent session
    PersistentSession session = getConnection();

    // The stand-alone path sets the level in memory and writes all properties in one call without
    // an explicit transaction.
    if (!entries.hasMoreElements()) //this a stand alone collaboration
    {
      setEffectiveTranLevel(max_tran_value);
      updateAllProperties(session);
      session.release();
      return;
    }

    // Loop through collaborations in group to put effective transaction levels

    try
    {
      // Loads each member's properties from the repository before the transaction starts, so the
      // updates run on fresh copies, not on instances held elsewhere.
      CxVector real_coll_vector = new CxVector();

      // Loop through the collaboration entries.
      while (entries.hasMoreElements())
      { // for each
        // Get the collaboration and put it in a variable.
        ReposCollaboration current_collaboration = new ReposCollaboration((
          String)entries.nextElement());

        // The name constructor marks each copy new, but only its properties are written below, so
        // no collaboration row is inserted.
        current_collaboration.
          loadProperties(
          COLLABORATION_PREFIX + "\"" + current_collaboration.getEntityName() +
          "\"",
          current_collaboration.getEntityName());

        // Add that collaboration into a collaboration
        real_coll_vector.addElement(current_collaboration);
      }

      // All members are updated in one transaction: either every effective level is stored or,
      // after a failure, none is.
      entries = real_coll_vector.elements();

      // start the local session, since we only need one now
      session.beginWork();

      // start updating the effective transaction levels
      while (entries.hasMoreElements())
      { // for each
        // Get the collaboration and put it in a variable.
        ReposCollaboration current_collaboration = (ReposCollaboration)entries.
          nextElement();

        // Each member first gets the value in memory, then all its properties are written on the
        // shared session.
        current_collaboration.setEffectiveTranLevel(max_tran_value);
        current_collaboration.updateAllProperties(session);
      }
      // The database has been updated...now commit.
      session.commit();
    }
    catch (InterchangeExceptions ex)
    {
      // On failure an open transaction is rolled back, and the error carries the original message.
      try
      {
      if( session.inTransaction() )
        session.rollback( );
      throw new RepositoryException( msg.generateMsg(
        	2163,
        	 6,ex.getMessage()));
      }

       catch (PersistentSessionException ex4)
       {
         throw new RepositoryException(msg.generateMsg(
         2003,
         8,ex.getMessage()+ex4.getMessage()));
       }
    }
    catch (Exception ex2)
    {
      try
      {
      if( session.inTransaction() )
         session.rollback( );
        throw new RepositoryException( msg.generateMsg(
        	2163,
        	6,ex2.getMessage()));
      }
      catch (PersistentSessionException ex4)
      {
        throw new RepositoryException(msg.generateMsg(
        2003,
        8,ex2.getMessage() + ex4.getMessage()));
      }
    }
    finally
    {
      session.release();
    }
  }

  /**
   * Reads the collaboration trace level from the runtime property in memory, without reloading. A
   * missing attribute is added with "0" and reported as 0; a missing runtime property throws.
   */
  public int getCollaborationTraceLevel() throws RepositoryException
  {
    // getProperty is outside the try, so its exception reaches the caller directly.
    ReposProperty runtime = getProperty(
      ReposCollaboration.RUNTIME_ATTRIBUTES_PROPERTY);
    ReposAttribute traceAttr;

    try
    {
      traceAttr = runtime.findAttribute(
        ReposCollaboration.COLLABORATION_TRACE_LEVEL_ATTRIBUTE);

    }
    catch (RepositoryException a)
    {
      // The default "0" is added in memory only; nothing is persisted here.
      runtime.addAttribute(ReposCollaboration.COLLABORATION_TRACE_LEVEL_ATTRIBUTE,
                           0, "0", "");
      // need to find it again to be consistent.
      traceAttr = runtime.findAttribute(
        ReposCollaboration.COLLABORATION_TRACE_LEVEL_ATTRIBUTE);
    }
    catch (Exception e)
    {
      CxVector exArgs = new CxVector(2);
      exArgs.addElement(getEntityName());
      if (e instanceof InterchangeExceptions)
      {
        exArgs.addElement(e.getMessage());
      }
      else
      { exArgs.addElement(e.toString()); } ;
      throw new RepositoryException(CxContext.msgs.generateMsg(
        32,
        6, exArgs));
    }

    // A non-numeric stored value throws NumberFormatException here.
    collabTraceLevel = Integer.parseInt(traceAttr.getAttributeValue());
    return collabTraceLevel;
  }

  /**
   * The public setter always persists, writing all properties right away.
   */
  public void setCollaborationTraceLevel(int coll_tran_level)throws RepositoryException
  {
    setCollaborationTraceLevel(coll_tran_level, true);
  }

  /**
   * Sets the trace level attribute, creating the runtime property or attribute if needed. With
   * persist true, all properties are written using a connection released in finally; with false,
   * the change stays in memory, as during XML loading.
   */
  protected void setCollaborationTraceLevel(int coll_tran_level,
                                            boolean persist) throws
      RepositoryException
  {
    ReposProperty runtime;

    try
    {
      // If the runtime attributes property doesn't exist, then create it
      runtime = getProperty(RUNTIME_ATTRIBUTES_PROPERTY);
    }
    catch (RepositoryException ex3)
    {
      runtime = createEmptyProperty(RUNTIME_ATTRIBUTES_PROPERTY,
                                    COLLABORATION_PREFIX + "\"" +
                                    getEntityName() + "\"");
      addProperty(runtime);
    }

    ReposAttribute transAttr = null;
    try
    {
      transAttr = runtime.findAttribute(
        ReposCollaboration.COLLABORATION_TRACE_LEVEL_ATTRIBUTE);

      // The level is stored as a decimal string, so 4 becomes "4".
      transAttr.setAttributeValue(Integer.toString(coll_tran_level));
    }
    catch (RepositoryException a)
    {
      runtime.addAttribute(ReposCollaboration.
                           COLLABORATION_TRACE_LEVEL_ATTRIBUTE,
                           0,
                           Integer.toString(coll_tran_level), "");

      // need to find it again to be consistent.
      transAttr = runtime.findAttribute(
        ReposCollaboration.COLLABORATION_TRACE_LEVEL_ATTRIBUTE);
    }
    catch (Exception e)
    {
      CxVector exArgs = new CxVector(2);
      exArgs.addElement(getEntityName());
      if (e instanceof InterchangeExceptions)
      {
        exArgs.addElement(e.getMessage());
      }
      else
      { exArgs.addElement(e.toString()); } ;
      throw new RepositoryException(CxContext.msgs.
                                    generateMsg(
                                      32,
                                      6, exArgs));
    }

    // Set the collaboration trace level in memory.
    collabTraceLevel = coll_tran_level;
    // The in-memory field is updated before persisting, so it keeps the new value even if the
    // write below fails.
    if (persist)
    {
      PersistentSession session = getConnection();
      try
      {
        updateAllProperties(session);
      }
      finally
      {
        session.release();
      }
    }
  }

  /**
   * Session form: an existing attribute is written through the caller's session, while a newly
   * added one stays in memory until the properties are written.
   */
  protected void setCollaborationTraceLevel(int coll_tran_level,
                                            PersistentSession session) throws
      RepositoryException
  {
    ReposProperty runtime;

    try
    {
      // If the runtime attributes property doesn't exist, then create it
      runtime = getProperty(RUNTIME_ATTRIBUTES_PROPERTY);
    }
    catch (RepositoryException ex3)
    {
      runtime = createEmptyProperty(RUNTIME_ATTRIBUTES_PROPERTY,
                                    COLLABORATION_PREFIX + "\"" +
                                    getEntityName() + "\"");
      addProperty(runtime);
    }

    ReposAttribute transAttr = null;
    try
    {
      transAttr = runtime.findAttribute(
        ReposCollaboration.COLLABORATION_TRACE_LEVEL_ATTRIBUTE);
      // The caller's session is used and is neither committed nor released here.
      transAttr.setAttributeValue(session, Integer.toString(coll_tran_level));
    }
    catch (RepositoryException a)
    {
      // The attribute is looked up again after adding it so transAttr refers to the stored object.
      runtime.addAttribute(ReposCollaboration.
                           COLLABORATION_TRACE_LEVEL_ATTRIBUTE,
                           0,
                           Integer.toString(coll_tran_level), "");

      // need to find it again to be consistent.
      transAttr = runtime.findAttribute(
        ReposCollaboration.COLLABORATION_TRACE_LEVEL_ATTRIBUTE);
    }
    catch (Exception e)
    {
      CxVector exArgs = new CxVector(2);
      exArgs.addElement(getEntityName());
      if (e instanceof InterchangeExceptions)
      {
        exArgs.addElement(e.getMessage());
      }
      else
      { exArgs.addElement(e.toString()); } ;
      throw new RepositoryException(CxContext.msgs.
                                    generateMsg(
                                      32,
                                      6, exArgs));
    }

    // Set the collaboration trace level in memory.
    collabTraceLevel = coll_tran_level;
  }

  /**
   * Writes the message recipient column directly with UPDATEMRQUERY using its own connection; the
   * in-memory value changes only after the update succeeds. null becomes "".
   */
  public void setMessageRecipientValue(String mValue) throws
    RepositoryException
  {
    CxVector parms = new CxVector();
    PersistentSession session = getConnection();

    // The update binds the value, "false" for isTemplate and the name, matching the query's
    // placeholder order.
    String recipientVal = ((mValue == null) ? ""
                           : mValue);
    parms.addElement(recipientVal);
    parms.addElement("false");
    parms.addElement(getEntityName());

    try
    {
      if (isTraceEnabled(3))
        printTrace("Updating Collaboration " + getEntityName() +
                   " for Message Recipient " + recipientVal);
      // Only this one column changes; other pending changes on the object are not written.
      session.executeImmediate(UPDATEMRQUERY, parms);
      // An update count of zero means no non-template row has this name.
      if (session.getUpdateCount() <= 0)
      {
        CxVector args = new CxVector(4);
        args.addElement(getEntityName() + ": ");
        args.addElement("input parameter \"" + "MessageRecipient" + "\", ");
        args.addElement("Collaboration");
        throw new
          RepositoryException(msg.generateMsg(2114,
          6,
          args));
      }
    }
    catch (Exception e)
    {
      // The zero-row error thrown above is caught here as well and reported again, along with any
      // other failure text; finally still releases the session.
      e.printStackTrace();
      CxVector args = new CxVector(5);
      args.addElement(getEntityName() + ": ");
      args.addElement("input " + "parameter \"" + "MessageRecipient" + "\", ");
      args.addElement("Collaboration");
      if (e instanceof InterchangeExceptions)
        args.addElement(e.getMessage());
      else
        args.addElement(e.toString());
      throw new
        RepositoryException(msg.generateMsg(2003,
        6,
        args));
    }
    finally
    {
      session.release();
    }

    // Set the collaboration messageRecipient value in memory
    super.setMessageRecipient(recipientVal);

  }

  /**
   * Same single-column update on the caller's session, which is not released here; the in-memory
   * value changes only on success.
   */
  public void setMessageRecipientValue(String mValue,
                                       PersistentSession session) throws
    RepositoryException
  {
    CxVector parms = new CxVector();

    String recipientVal = ((mValue == null) ? ""
                           : mValue);
    parms.addElement(recipientVal);
    parms.addElement("false");
    parms.addElement(getEntityName());

    try
    {
      if (isTraceEnabled(3))
        printTrace("Updating Collaboration " + getEntityName() +
                   " for Message Recipient " + recipientVal);
      // Parameter order is value, "false", name, as in the connection-owning form.
      session.executeImmediate(UPDATEMRQUERY, parms);
      if (session.getUpdateCount() <= 0)
      {
        CxVector args = new CxVector(4);
        args.addElement(getEntityName() + ": ");
        args.addElement("input parameter \"" + "MessageRecipient" + "\", ");
        args.addElement("Collaboration");
        throw new
          RepositoryException(msg.generateMsg(2114,
          6,
          args));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      CxVector args = new CxVector(5);
      args.addElement(getEntityName() + ": ");
      args.addElement("input " + "parameter \"" + "MessageRecipient" + "\", ");
      args.addElement("Collaboration");
      if (e instanceof InterchangeExceptions)
        args.addElement(e.getMessage());
      else
        args.addElement(e.toString());
      throw new
        RepositoryException(msg.generateMsg(2003,
        6,
        args));
    }

    // Set the collaboration messageRecipient value in memory
    super.setMessageRecipient(recipientVal);

  }

  /**
   * Memory-only setter used while loading from XML; null becomes "".
   */
  public void setMessageRecipientValueNoReposUpdate(String mValue)
  {
    String recipientVal = ((mValue == null) ? ""
                           : mValue);
    // Set the collaboration messageRecipient value in memory
    super.setMessageRecipient(recipientVal);
  }

  /**
   * Writes the traceLevel column directly with UPDATETLQUERY on its own connection, then updates
   * the base class field. A zero update count means the row was not found and is reported as an
   * error.
   */
  public void setSystemTraceLevel(int traceLevel) throws RepositoryException
  {
    CxVector parms = new CxVector();
    PersistentSession session = getConnection();

    // The level is bound as an Integer, not as a string, unlike the attribute-based levels.
    Integer tmpTraceLevel = new Integer(traceLevel);
    parms.addElement(tmpTraceLevel);
    parms.addElement("false");
    parms.addElement(getEntityName());

    try
    {
      if (isTraceEnabled(3))
        printTrace("Updating Collaboration " + getEntityName() +
                   " for System Trace level " + tmpTraceLevel);
      // No transaction is opened; the single statement runs as issued.
      session.executeImmediate(UPDATETLQUERY, parms);
      if (session.getUpdateCount() <= 0)
      {
        CxVector args = new CxVector(4);
        args.addElement(getEntityName() + ": ");
        args.addElement("input parameter \"" + "TraceLevel" + "\", ");
        args.addElement("Collaboration");
        throw new
          RepositoryException(msg.generateMsg(2114,
          6,
          args));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      CxVector args = new CxVector(5);
      args.addElement(getEntityName() + ": ");
      args.addElement("input " + "parameter \"" + "TraceLevel" + "\", ");
      args.addElement("Collaboration");
      if (e instanceof InterchangeExceptions)
        args.addElement(e.getMessage());
      else
        args.addElement(e.toString());
      throw new
        RepositoryException(msg.generateMsg(2003,
        6,
        args));
    }
    finally
    {
      session.release();
    }

    // Set the collaboration trace level value in memory
    super.setTraceLevel(traceLevel);

  }

  /**
   * Same single-column trace level update on the caller's session, which stays open; memory
   * changes only after success.
   */
  public void setSystemTraceLevel(int traceLevel,
                                  PersistentSession session) throws
      RepositoryException
  {
    CxVector parms = new CxVector();

    Integer tmpTraceLevel = new Integer(traceLevel);
    parms.addElement(tmpTraceLevel);
    parms.addElement("false");
    parms.addElement(getEntityName());

    try
    {
      if (isTraceEnabled(3))
        printTrace("Updating Collaboration " + getEntityName() +
                   " for System Trace level " + tmpTraceLevel);
      session.executeImmediate(UPDATETLQUERY, parms);
      if (session.getUpdateCount() <= 0)
      {
        CxVector args = new CxVector(4);
        args.addElement(getEntityName() + ": ");
        args.addElement("input parameter \"" + "TraceLevel" + "\", ");
        args.addElement("Collaboration");
        throw new
          RepositoryException(msg.generateMsg(2114,
          6,
          args));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      CxVector args = new CxVector(5);
      args.addElement(getEntityName() + ": ");
      args.addElement("input " + "parameter \"" + "TraceLevel" + "\", ");
      args.addElement("Collaboration");
      if (e instanceof InterchangeExceptions)
        args.addElement(e.getMessage());
      else
        args.addElement(e.toString());
      throw new
        RepositoryException(msg.generateMsg(2003,
        6,
        args));
    }

    // Set the collaboration trace level value in memory
    super.setTraceLevel(traceLevel);

  }

  /**
   *  Populates the default system property attribute used by FCS for a collaboration.
   */
  private final void setupCollabSystemProperty() throws RepositoryException
  {
    // Applies the defaults with overwrite enabled; both the template constructor and initFromXml
    // use this form.
    setupCollabSystemProperty(false);
  }

  /**
   * Makes sure SystemProperty exists with every default attribute. With justUpdating true,
   * existing attributes keep their values and only missing ones are added; with false, every
   * listed attribute is reset to its default.
   */
  private final void setupCollabSystemProperty(boolean justUpdating) throws
    RepositoryException
  {
    ReposProperty sys;
    try
    {
      // A missing SystemProperty is created and added before the attributes are applied.
      sys = getProperty(this.SYSTEM_PROPERTY);
    }
    catch (RepositoryException e)
    {
      // The created property's prefix lacks the collaboration name, as in the other SystemProperty
      // fallbacks.
      sys = createEmptyProperty(SYSTEM_PROPERTY, "Collaboration \"");
      addProperty(sys);
    }

    // The defaults are: MaxNumThreads "1", SuspendOnCriticalError "false",
    // ImplicitDBTransactionBracketing "true", LongLivedBusinessProcess "false", RecoveryMode
    // "Always", InTransitPersistence "false" and EventSequencingEnabled "true".
    updateSystemAttribute(sys, ReposCollaboration.MAX_NUM_THREADS_ATTRIBUTE,
                          "1", justUpdating);

    updateSystemAttribute(sys, ReposCollaboration.
                          SUSPEND_ON_CRITICAL_ERROR_ATTRIBUTE, "false",
                          justUpdating);

    updateSystemAttribute(sys, ReposCollaboration.
                          IMPLICIT_DB_TRANSACTION_BRACKETING,
                          "true", justUpdating);

    updateSystemAttribute(sys, ReposCollaboration.LONG_LIVED_BUSINESS_PROCESS,
                          "false", justUpdating);

    updateSystemAttribute(sys, ReposCollaboration.RECOVERYMODE_ATTRIBUTE,
                          "Always", justUpdating);

    updateSystemAttribute(sys,
                          ReposCollaboration.
                          IN_TRANSIT_PERSISTENCE_ATTRIBUTE, "false",
                          justUpdating);

    updateSystemAttribute(sys, ReposCollaboration.EVENT_SEQUENCING_ATTRIBUTE,
                          "true", justUpdating);

    // The event capacity default is read from configuration at call time rather than fixed in this
    // class.
    updateSystemAttribute(sys,
                          FCSConstants.MAX_EVENT_CAPACITY.getName(),
                          FCSConstants.COLLABDEFEVENTCAPACITY.readCFGVal().
                          toString(), justUpdating);

    // The blocked-status attribute defaults to "true" and becomes "false" when the configured
    // default value passes the == test against "NonBlocking".
    String nonBlockingDefVal = "true";
    if (FCSConstants.COLLAB_BLOCKED_STATUS.getDefValue()=="NonBlocking")
    	nonBlockingDefVal="false";

    // Stored under the name FCSConstants gives for the blocked status, as with the event capacity
    // attribute.
    updateSystemAttribute(sys,
		 FCSConstants.COLLAB_BLOCKED_STATUS.getName(),
		 nonBlockingDefVal, justUpdating);
  }

  /**
   * Updates a ReposAttribute in the sys ReposProperty.
   * If the attribute doesn't exist, it is created and added into the Property.
   *
   * @param sys ReposProperty   The property to update
   * @param attributeName String   The name of the attribute to update
   * @param attributeValue String The value to set the attribute to
   */
  private final void updateSystemAttribute(ReposProperty sys,
                                           String attributeName,
                                           String attributeValue) throws
      RepositoryException
  {
    // Always overwrites: equivalent to passing false for justUpdatePropInfo.
    updateSystemAttribute(sys, attributeName, attributeValue, false);
  }

  /**
   * Adds the attribute when it is missing, and sets its value only when justUpdatePropInfo is
   * false. With MaxNumThreads stored as "4" and default "1", true keeps "4" and false resets it to
   * "1".
   */
  private final void updateSystemAttribute(ReposProperty sys,
                                           String attributeName,
                                           String attributeValue,
                                           boolean justUpdatePropInfo) throws
      RepositoryException
  {
    try
    {
      // A missing attribute makes findAttribute throw RepositoryException, which leads to the add
      // below.
      ReposAttribute sysAtt = sys.findAttribute(attributeName);
      if (justUpdatePropInfo == false)
        sysAtt.setAttributeValue(attributeValue);
    }
    catch (RepositoryException e)
    {
      // New system attributes are added with the value given; the change stays in memory until the
      // properties are written.
      sys.addAttribute(attributeName, 1,
                       attributeValue);
    }
    catch (Exception e)
    {
      // Any non-repository failure is wrapped in an error naming the collaboration.
      CxVector exArgs = new CxVector(2);
      exArgs.addElement(getEntityName());
      if (e instanceof InterchangeExceptions)
      {
        exArgs.addElement(e.getMessage());
      }
      else
      { exArgs.addElement(e.toString()); } ;
      throw new RepositoryException(CxContext.msgs.generateMsg(
        32,
        6, exArgs));
    }
  }

  /**
   *  Removes a transaction state.
   *
   * @param    attributeName       The name of the state to delete
   */
  public final void deleteTransactionState(String attributeName) throws RepositoryException
  {
    // Looks up this collaboration's transaction-state property and deletes the named state through
    // the static overload. The connection opened here is released on every path but not passed on;
    // the static method opens its own.
    PersistentSession session = this.getConnection();
    ReposProperty tranProp;
    try
    {
      tranProp = this.getProperty(this.TRAN_STATES_PROPERTY);
    }
    catch (RepositoryException ex )
    {
      session.release();
      throw ex; // pass it on.
    }
      try
      {
        // A missing property or state propagates after the release.
        ReposCollaboration.deleteTransactionState(attributeName, tranProp);
      }
      catch(RepositoryException ex2)
      {
        session.release();
         throw ex2; // pass it on.
      }
    session.release();
  }

  /**
   * This is a convenience method that deals with only the transaction state properties and attributes.
   * @param attributeName
   * @param prop
   * @throws RepositoryException
   */
  public static final void deleteTransactionState( String attributeName, ReposProperty prop)
  throws RepositoryException
  {
    // Deletes one attribute from the given transaction-state property, using a session from
    // EngineGlobals that is released on every path.
    PersistentSession session;

    try
    {
      session = EngineGlobals.getPersistentSession(2);
    }
    catch (InterchangeExceptions e)
    {
      throw new RepositoryException(e.getExceptionObject());
    }

    try
    {
     // Unlike deleteSystemAttribute, a missing attribute here is an error, not ignored.
     prop.deleteAttribute( attributeName, session );
   } catch( RepositoryException e )
    {
      session.release( );
      throw e; // repository error, pass on.
    } catch( Exception e )
    {
      session.release( );
      // oops, something else happened
      Vector input = new Vector(1);
      input.addElement(attributeName);

      if( e instanceof InterchangeExceptions )
        input.addElement( e.getMessage( ) );
      else
       input.addElement( e.toString( ) );

      throw( new RepositoryException( CxContext.msgs.generateMsg(2250, 6, input) ) );
    }
    session.release( );
  }


  // Methods related to In Transit Persistence
  /**
    Returns the in transit persistence flag of the collaboration.

    @return     boolean       DB inTransitPersistence flag set.
  */
  public boolean getInTransitPersistence()throws RepositoryException
  {
    // Reloads properties from the repository, then reads InTransitPersistence from SystemProperty.
    // A missing attribute gives false, while a missing SystemProperty throws, because that lookup
    // is outside the try.
    ReposProperty collabStateProp = null;
    ReposAttribute collabAtt = null;
    // Load in the properties for this collaboration
    loadProperties(COLLABORATION_PREFIX + "\"" + getEntityName()+"\"", getEntityName());
    collabStateProp = getProperty(this.SYSTEM_PROPERTY);
    try
      {
        collabAtt = collabStateProp.findAttribute(this.IN_TRANSIT_PERSISTENCE_ATTRIBUTE);
        // Any value other than "true", in any letter case, reads as false.
        return new Boolean(collabAtt.getAttributeValue()).booleanValue();
      }
      catch(RepositoryException a)
      {
        return false;
      }
  }

  /**
      Sets or unsets the In Transit Persistence flag for a collaboration.

      @param     ipFlag       Attribute value to set the In Transit Persistence flag.

      @param	  session       PersistentSession currently in progress.
      */
   public void setInTransitPersistence(boolean ipFlag, PersistentSession session)throws RepositoryException
   {

     // Sets the flag, creating SystemProperty or the attribute if needed. An existing attribute is
     // written through the caller's session; a newly added attribute stays in memory until the
     // properties are written.
     ReposProperty collabStateProp = null;
     ReposAttribute collabAtt = null;

     try
     {
       collabStateProp = getProperty(this.SYSTEM_PROPERTY);
     }
     catch(RepositoryException a)
     {
       collabStateProp = createEmptyProperty(SYSTEM_PROPERTY,COLLABORATION_PREFIX + "\"");
       addProperty(collabStateProp);
     }
     try
       {
         // update the in transit persistence attribute
         collabAtt = collabStateProp.findAttribute(this.IN_TRANSIT_PERSISTENCE_ATTRIBUTE);
         // The flag is stored as "true" or "false".
         collabAtt.setAttributeValue(session, new Boolean(ipFlag).toString());
       }
       catch(RepositoryException a)
       {
         // A newly added attribute is not written through the session here.
         collabStateProp.addAttribute(this.IN_TRANSIT_PERSISTENCE_ATTRIBUTE,
                       0, new Boolean(ipFlag).toString(),"");
       }
       catch(Exception e){
        	CxVector exArgs = new CxVector(2);
         exArgs.addElement(getEntityName());
         if(e instanceof InterchangeExceptions)
     		     exArgs.addElement(e.getMessage());
     	  else
     		     exArgs.addElement(e.toString());

            throw new RepositoryException(CxContext.msgs.generateMsg(
            	32,
            	 6,exArgs));
     }


   }


  /**
      Sets the In Transit Persistence flag for a collaboration.

      @param     ipFlag       Attribute value to set the In Transit Persistence flag.
   */
  public void setInTransitPersistence(boolean ipFlag)throws RepositoryException
  {

    // Memory-only form: the caller must write the properties afterwards, as
    // setInTransitPersistenceAcrossGroup does with updateAllProperties.
    ReposProperty collabStateProp = null;
    ReposAttribute collabAtt = null;

    try
    {
      collabStateProp = getProperty(this.SYSTEM_PROPERTY);
    }
    catch(RepositoryException a)
    {
      collabStateProp = createEmptyProperty(SYSTEM_PROPERTY,COLLABORATION_PREFIX + "\"");
      addProperty(collabStateProp);
    }
    try
      {
        // update the in transit persistence attribute
        collabAtt = collabStateProp.findAttribute(this.IN_TRANSIT_PERSISTENCE_ATTRIBUTE);
        // An existing attribute gets "true" or "false" in memory.
        collabAtt.setAttributeValue(new Boolean(ipFlag).toString());
      }
      catch(RepositoryException a)
      {
        // A missing attribute is added in memory with the new flag value.
        collabStateProp.addAttribute(this.IN_TRANSIT_PERSISTENCE_ATTRIBUTE,
                      0, new Boolean(ipFlag).toString(),"");
      }
      catch(Exception e)
        {
       	 CxVector exArgs = new CxVector(2);
         exArgs.addElement(getEntityName());
         if(e instanceof InterchangeExceptions)
    		     exArgs.addElement(e.getMessage());
    	  else
    		     exArgs.addElement(e.toString());

           throw new RepositoryException(CxContext.msgs.generateMsg(
           	32,
           	 6,exArgs));
         }

  }


  /**
   * Sets the In Transit Persistence flag of every collaboration in the group
   * (or of this collaboration if it is not in a group) to ipFlag.
   * @param ipFlag  A boolean value indicating the flag to persist or not. True means persist
   * in-transite messages.
   */
  public void setInTransitPersistenceAcrossGroup(boolean ipFlag) throws RepositoryException
  {

    // Same scope rule as setTranLevel: no group members means only this collaboration changes.
    Enumeration entries = CollaborationGroup.memberNames(this.getEntityName());

    // Create a PersistentSession
    PersistentSession session = getConnection();

    // The stand-alone path sets the flag in memory, writes all properties with one call and
    // releases the session.
    if( ! entries.hasMoreElements() ) //this a stand alone collaboration, just set and forget
    {
      setInTransitPersistence( ipFlag);
      updateAllProperties( session);
      session.release( );
      return;
    }

    try
    {
      // Members are loaded fresh from the repository before the transaction begins; only their
      // properties are written afterwards.
      CxVector real_collab_vector = new CxVector();

      // Loop through the collaboration entries.
      while (entries.hasMoreElements())
      { // for each
        // Get the collaboration and put it in a variable.
	      	ReposCollaboration current_collaboration = new ReposCollaboration((String)entries.nextElement());

            // Properties are loaded from the repository using the member's name constructor and
            // quoted owner prefix.
            current_collaboration.loadProperties(COLLABORATION_PREFIX + "\"" + current_collaboration.getEntityName()+"\"", current_collaboration.getEntityName());

            // Add that collaboration into a collaboration
		  	real_collab_vector.addElement(current_collaboration);

      }

	  entries = real_collab_vector.elements();

      // start the local session, since we only need one now
      session.beginWork();

	   // start updating the in transit persistence flags
	 	while(entries.hasMoreElements()){ // for each
	 	 	// Get the collaboration and put it in a variable.
		    ReposCollaboration current_collaboration = (ReposCollaboration) entries.nextElement();

            // All members change in one transaction, so a failure rolls back the flag for the
            // whole group.
            current_collaboration.setInTransitPersistence(ipFlag);
			current_collaboration.updateAllProperties(session);

      	}
		// The database has been updated...now commit.
	   session.commit();

	   }
		catch(InterchangeExceptions ex)
		{
			// An open transaction is rolled back before reporting, and the error keeps the
			// original message text.
			try{
				if(session.inTransaction())
					session.rollback();
				throw new RepositoryException(msg.generateMsg(2163,
				 6,ex.getMessage()));
			}
			catch(PersistentSessionException ex4)
			{
				throw new RepositoryException( msg.generateMsg(2003,8,ex.getMessage()+ex4.getMessage()));
			}
		}
	    catch(Exception ex2)
	    {
	    	try{
	    		if (session.inTransaction())
	    			session.rollback();
	    	  	throw new RepositoryException( msg.generateMsg(
	    			2163, 6,ex2.getMessage()));
	        }
	    	catch(PersistentSessionException ex4)
	        {
	    		throw new RepositoryException( msg.generateMsg(2003, 8,ex2.getMessage()+ex4.getMessage()));
	        }

	    }
	    finally
	    {
	    	session.release();
	    }

  }


  /**
   * Asks the running engine whether the loaded collaboration of this name is recovering; a
   * collaboration that is not loaded counts as not in recovery.
   */
  boolean isInRecoveryState()
  {
    CollaborationManager collab;
    boolean result;

    try
    {
       // Looks up the live collaboration by name; nothing is read from the repository.
       collab=EngineGlobals.getEngine().getCollaboration(getEntityName());
       result = collab.isInRecovery();
    }
    catch(CxEngineObjectNotFound exc)
    {
      // Not loaded in the engine means not in recovery.
      result = false;
    }

    return result;
  }

  /**
   * Collects keys of components that depend on this collaboration: collaborations bound to it as a
   * binder, plus schedule entries that name it.
   */
  public java.util.Set getDirectDependentKeys() throws RepositoryException
  {
    HashSet result = new HashSet();
    // A blank reference object is created only to run the binder lookup by component name.
    ReposBusinessObjectReference short_term = new ReposBusinessObjectReference();
    Enumeration partner_collabs =
      short_term.getCollaborationNamesForBinder(getComponentName());
    result.addAll(
      createComponentDescriptorKeys(Server.RepositoryServices.ReposCollaboration.class, partner_collabs));

    // Schedule entries are looked up by this component's name and added through addEnumToASet.
    ReposScheduleEntry schedule = new ReposScheduleEntry();
    Enumeration theseSchedules = schedule.getScheduleEntries( 1 , getComponentName());
    addEnumToASet(result,theseSchedules);
    return result;
  }

  /**
   * Collects keys of components this collaboration needs: each referenced business object type,
   * the collaboration or connector each reference names, the source template, and the native maps
   * it owns.
   */
  public Set getDirectPrerequisiteKeys() throws RepositoryException
  {
    HashSet result = new HashSet( );
    // References with no connector name contribute only their business object type.
    result.addAll( distinctCollabAndConnectNames(this.getAllBusinessObjects( )) );
    // The template key is added even when getFromTemplate returns "" or null.
    result.add( new ReposComponentKey( Server.RepositoryServices.ReposCollaborationTemplate.class,
                                       getFromTemplate( ) ) );
    // maps owned by this collaboration
    ReposAssociatedMaps mapsForThisOne = new ReposAssociatedMaps();
    // Map names are looked up with this component's name as owner.
    Enumeration maps = mapsForThisOne.getMapNamesForOwner( this.getComponentName( ), 1 );
    while( maps.hasMoreElements() )
    {
      String nativeMapName = (String)maps.nextElement( );
      result.add( new ReposComponentKey( Server.RepositoryServices.ReposNativeMapDefinition.class, nativeMapName ) );
    }
    return result;
  }

	/**
	 *  Returns true if there are events owned by this collaboration.
     *  Return false otherwise.
	 *
     * @return  Boolean - Whether there are events for this collaboration or not.
	 */
	public Boolean isInUse() throws RepositoryException
	{
		// Counts events owned by this collaboration, passing -1 as the status argument, and
		// returns TRUE for any count above zero.
		PersistentBusObjState persistentBusObjState = new PersistentBusObjState();
		int eventCount = 0;
		try
		{
		  // Storage failures are rethrown as RepositoryException with the same exception object.
		  eventCount = persistentBusObjState.getEventCountForOwnerForStatus( -1, getEntityName() );
		}
		catch( PersistentBusObjStateException e )
		{
		  throw new RepositoryException( e.getExceptionObject() );
		}
		// The result is a Boolean object, never null.
		return  eventCount > 0 ? Boolean.TRUE : Boolean.FALSE;
	}

    /**
     * Classifies each reference's connector name against all collaboration names and all connector
     * names, each fetched once. For each reference a business object key is added, plus one of: a
     * collaboration key, a connector key, or a generic Object key. Blank names add nothing.
     */
    private Set distinctCollabAndConnectNames( Enumeration busObjRefs ) throws RepositoryException
    {
        HashSet result = new HashSet( );
        ReposCollaboration collab = new ReposCollaboration();
        // Both name lists are read from the repository on every call.
        CxVector collab_names = collab.getAllNamesInVector( );
        ReposConnector aConnector = new ReposConnector();
        CxVector aConnector_names = aConnector.getAllNamesInVector();
        ReposBusinessObjectReference busObjRef = null;
        while( busObjRefs.hasMoreElements( ) )
        {
            busObjRef = (ReposBusinessObjectReference)busObjRefs.nextElement();
            result.add( new ReposComponentKey( Server.RepositoryServices.ReposBusObjSpecification.class, busObjRef.getBusObjType( ) ) );
            String connect_name = busObjRef.getConnectorName();
            // Null names and names of only spaces are skipped.
            if( !((connect_name != null) && !"".equals(connect_name.trim())) )
                continue;
            // A collaboration name wins over a connector name: if Hub appears in both lists, the
            // key refers to the collaboration.
            if( collab_names.indexOf( connect_name ) != -1 )
                result.add( new ReposComponentKey( Server.RepositoryServices.ReposCollaboration.class, connect_name ) );
            else
                if( aConnector_names.indexOf( connect_name ) != -1 )
                    result.add( new ReposComponentKey( Server.RepositoryServices.ReposConnector.class, connect_name ) );
                else
                    if( !connect_name.equals("") )
                        result.add( new ReposComponentKey(java.lang.Object.class, connect_name) );
        }
        return result;
    }

    /**
     * Returns the fully loaded collaboration for the key, which is treated as a collaboration
     * name.
     */
    public ComponentDescriptor getAComponentDescriptor( String key ) throws RepositoryException
    {
       return retrieve(key);
    }

  /**
   * Asks the engine to load this collaboration by its component name.
   */
  public void start() throws InterchangeExceptions
  {
    EngineGlobals.getEngine().loadCollaboration(this.getComponentName(), true);
  }

  /**
   * Unloads this collaboration from the engine if it is loaded; both unload flags are false.
   */
  public void stop() throws InterchangeExceptions
  {
    Engine engine = EngineGlobals.getEngine();
    CollaborationManager cm = null;
    try
    {
      cm = engine.getCollaboration(this.getComponentName());
    }
    catch (CxEngineObjectNotFound ex)
    {
      // Stopping a collaboration that is not loaded does nothing.
      return;//this collaboration is not currently loaded
    }
    // The manager found by name is passed to the engine for unloading.
    engine.unloadCollaboration(cm, false, false);
  }
  
	/**
	 * A fixed type name for every instance.
	 */
	public String getComponentType()
	{
		return "Collaboration";
	}
}
