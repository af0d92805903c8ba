/*
 * Abstract repository entity that keeps its properties in a name-keyed table of ReposProperty
 * objects, each holding attributes, and converts them to and from XML propertySet objects. The
 * table stays null until a load, an add, an update or getSafeProperty creates it, and each lookup
 * method treats that null state in its own way. The bulk write and delete methods run over a
 * session the caller supplies, while deleteProperty opens and releases its own connection. The
 * class also deletes serialized model files, and reads and writes per-entity message files under
 * the user home directory. The locale for those files comes from the entity's own LOCALE attribute
 * or else from the server configuration, and each message-file method first calls setupMsgFormat
 * to rebuild the two file formats it reads from.
 */
package Server.RepositoryServices;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.FormatFileName;
import PrineVel.PersistentServices.PersistentSession;

import com.ibm.btools.entity.CWTypeLibrary.propertySet;
import com.ibm.btools.entity.CWTypeLibrary.simpleProperty;
import com.ibm.btools.orion.XmlObjectVector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/** Repository entity that carries a collection of named properties,
    each holding a set of attributes.
*/
public abstract class ReposEntityWithProperties extends RepositoryEntity {

         /**
          * Constant string on the class; none of the methods in this class reads it.
          */
         public static final String COPYRIGHT =
         	"(C) Copyright IBM Corporation 1997, 2003.";

        /**
         * Maps each property's entity name to its ReposProperty. Null means no properties were
         * ever loaded or added, and the lookup methods below check for that first.
         */
        protected Hashtable properties;
        /**
         * Format for the locale-specific message file, rebuilt by setupMsgFormat and set back to
         * null once its file name has been taken.
         */
        private CxMsgFormat m_msgFormat = null;
        /**
         * Format for the default message file, whose name has no locale suffix; it is used only as
         * the fallback in getMsgFileContent.
         */
        private CxMsgFormat m_alt_msgFormat = null;
        /**
         * Message text that saveMsgFileContent writes out; null there means the old file is
         * deleted and no new one is created.
         */
        private String m_messages = null;

    ////////////////////////////////////////////////////
    // Properties
    ////////////////////////////////////////////////////

    public ReposProperty createPropertyWithAttrs(propertySet xmlProperty)
        throws RepositoryException {

            // Returns null when the XML property has no name, and otherwise returns a new property
            // that is not added to this entity's table, so the caller must add it. Attributes with
            // no name are skipped, and a description is passed only when one is present.
            ReposProperty property = null;

            // assign values
            String name;

            // name
            name = (xmlProperty.name == null) ? ((String)null) : xmlProperty.name.getValue();
            // A nameless XML property yields no ReposProperty at all, not an empty one.
            if(name == null)
                return property;

            // create property
            property = new ReposProperty(this.getEntityName(), name,
                                this.getReposObjType(), this.getMsgPrefix());

            // create property attributes
            if(xmlProperty.property == null)
                return property;

            // A property with no attribute list, or one whose list gives no enumeration, is
            // returned with no attributes.
            Enumeration xmlAttributes = xmlProperty.property.elements();
            if(xmlAttributes == null)
                return property;

            // Every attribute is given data type 0 whether or not the XML type element is present,
            // so only the name, value and description come from the XML.
            while(xmlAttributes.hasMoreElements()) {
                simpleProperty xmlAttribute = (simpleProperty)xmlAttributes.nextElement();

                // name
                name = (xmlAttribute.name == null) ? ((String)null) : xmlAttribute.name.getValue();
                if(name == null)
                    continue;

                // attribute data type
                int attrType = (xmlAttribute.type == null) ? (0) : (0);

                // attribute value
                String attrValue = (xmlAttribute.value == null) ? ((String)null) : xmlAttribute.value.getValue();


                // description is optional
                String desc = (xmlAttribute.description == null) ? ((String)null) : xmlAttribute.description.getValue();

                // add attribute to the property
                if(desc == null)
                    property.addAttribute(name, attrType, attrValue);
                else
                    property.addAttribute(name, attrType, attrValue, desc);

            }
            // The result holds the attributes in the order the XML list enumerated them.
            return property;
    }

    /**
     * Merges XML attributes into an existing property. Names not yet present are added, with their
     * description. Names already present get only their value replaced, and their type and
     * description stay as they were. The XML property's own name is not read, and nameless
     * attributes are skipped.
     */
    public void updateFromXmlProperty(ReposProperty property, propertySet xmlProperty)
        throws RepositoryException {

            // With no attribute list the property is left unchanged.
            if(xmlProperty.property == null)
                return;

            // for each attribute
            for(Iterator iter = xmlProperty.property.iterator(); ((iter != null) && (iter.hasNext()));  ) {
                    // get next XML attribute
                    simpleProperty xmlAttribute = (simpleProperty) iter.next();

                    // attribute name
                    String attrName = (xmlAttribute.name == null) ? ((String)null) : xmlAttribute.name.getValue();

                    // attribute data type
                    int attrType = (xmlAttribute.type == null) ? (0) : (0);

                    // attribute value
                    String attrValue = (xmlAttribute.value == null) ? ((String)null) : xmlAttribute.value.getValue();

                    // description is optional
                    String desc = (xmlAttribute.description == null) ? ((String)null) : xmlAttribute.description.getValue();

                    // attribute name is required
                    if(attrName == null)
                        continue;


                    // check if attribute already exists
                    ReposAttribute existingAttribute = null;
                    // findAttribute signals a missing name by throwing, so the empty catch turns
                    // that into existingAttribute staying null, which selects the add branch.
                    try {
                        existingAttribute = property.findAttribute(attrName);
                    }
                    catch (RepositoryException re) {
                        // we expect this exception if attribute does not exist yet
                    }


                    // if attribute does NOT exist
                    if(existingAttribute == null) {

                        // add attribute to the property
                        property.addAttribute(attrName, attrType, attrValue, desc);
                    }

                    // if attribute already exists
                    else {
                        // set existing attribute value to new one
                        existingAttribute.setAttributeValue(attrValue);
                    }
            }


    }

    /**
     * Passing null means nothing is excluded, so every property in the table is converted.
     */
    public XmlObjectVector toXmlPropertySet() {

        return toXmlPropertySet(null);
    }

    /**
     * Builds a vector of propertySet objects, one for each property whose name is not in the
     * exclusion list. Properties come out in Hashtable enumeration order, not insertion order.
     * Example: with properties A and B and the exclusion list {"A"}, the result holds one
     * propertySet, for B. If the table is null, the result is an empty vector.
     */
    public XmlObjectVector toXmlPropertySet(String[] exclPropertyList) {

        // assgin values
        int i;

            // Property set
            XmlObjectVector xmlPropertySet = new XmlObjectVector( (propertySetClass == null) ?
            		(propertySetClass = classForName("com.ibm.btools.entity.CWTypeLibrary.propertySet")) : propertySetClass );

            // if the entity has properties
            if(this.properties != null) {

                // for each property on the entity
                for(Enumeration enumProperty = this.properties.elements(); ((enumProperty != null) && (enumProperty.hasMoreElements())); ) {

                        // assign property
                        ReposProperty property  = (ReposProperty)enumProperty.nextElement();

                        // create new XML property
                        propertySet xmlProperty = new propertySet();

                        // property name
                        String propName = property.getEntityName();


                        // check is the property name need to be excluded
                        boolean isExcluded = false;
                        // Exclusion uses exact, case-sensitive equals, so "locale" in the list
                        // does not exclude a property named "LOCALE".
                        if(exclPropertyList != null) {

                            for(i=0; i<exclPropertyList.length; i++) {

                                if(exclPropertyList[i].equals(propName)) {
                                    isExcluded = true;
                                    // Stops scanning at the first match; the continue below then
                                    // skips the whole property before any XML object is filled for
                                    // it.
                                    break;
                                }
                            }

                            // go to next property in enum
                            if(isExcluded == true)
                                continue;
                        }


                        // The name is set only after the exclusion check, so an excluded property
                        // leaves no trace in the result.
                        xmlProperty.name.setValue(propName);


                        // for each attribute in property
                        for(Enumeration enumAttribute = property.getAttributes().elements();
                                ((enumAttribute != null) && (enumAttribute.hasMoreElements())); ) {

                                // create XML attribute
                                ReposAttribute attribute = (ReposAttribute)enumAttribute.nextElement();
                                // Each attribute builds its own XML form, so the attribute's
                                // fields and their format are decided by ReposAttribute.
                                simpleProperty xmlAttribute = attribute.toXmlObject();

                                // add attribute
                                xmlProperty.property.add(xmlAttribute);

                        } // for each attribute in property


                        // add property
                        xmlPropertySet.add(xmlProperty);

                } // for each property on the entity
            }


        // return object
        return xmlPropertySet;
    }


    /**
     * Replaces the table with a fresh empty Hashtable, dropping any properties held in memory, and
     * returns a bare ReposProperty that serves only as the loader.
     */
    private ReposProperty loadPropertiesSetup() {
        properties = new Hashtable(REPOS_DEFAULT_HASH_TABLE_SIZE);
        // This property carries only the message prefix and is not added to the table.
        return new ReposProperty(msgPrefix);
    }


    /**
     * Convenience form that passes a null session to the loading overload.
     */
    protected void loadProperties(String typeKey, String entityName)
        throws RepositoryException {
        loadProperties((PersistentSession)null, typeKey, entityName);
    }

    /**
     * The typeKey argument is not passed on; the object type comes from getReposObjType().
     */
    protected void loadProperties(PersistentSession conn, String typeKey, String entityName)
        throws RepositoryException {
        // The loader fills this.properties in place. Because the setup call runs first, the table
        // is always emptied before it is filled again.
        loadPropertiesSetup().load(conn, entityName, getReposObjType(), this.properties);
    }

  /**
   * Removes the property from the in-memory table only. Unlike deleteProperty it does nothing in
   * persistent storage, and it raises the same 2106 not-found error both when the table is null
   * and when the name is absent.
   */
  protected void deletePropertyForUpgrade(String propName)
    throws ReposEntityNotFoundException {
    if (this.isTraceEnabled(4))
      this.printTrace("Deleting property " + propName + " from " + getEntityName());

    // A null table means no property could be present, so it is reported as not found instead of
    // being created.
    if (this.properties == null) {
      Vector v = new Vector(5);
      v.addElement(this.msgPrefix + ": ");
      v.addElement("property");
      v.addElement(propName);
      v.addElement("business object reference");
      v.addElement(getEntityName());
      throw new ReposEntityNotFoundException(this.msg.generateMsg(2106, 6, v));
    }

    // Hashtable.remove returns null for an absent key, and that null is how a missing property is
    // detected.
    ReposProperty tmpProperty = (ReposProperty)this.properties.remove(propName);
    if (tmpProperty == null) {
      Vector v = new Vector(5);
      v.addElement(this.msgPrefix + ": ");
      v.addElement("property");
      v.addElement(propName);
      v.addElement("business object reference");
      v.addElement(getEntityName());
      throw new ReposEntityNotFoundException(this.msg.generateMsg(2106, 6, v));
    }
  }

    /**
     * Removes the property from the table first and then deletes it from storage through a
     * connection from getConnection(). If the storage delete fails, the in-memory removal is not
     * undone. A RepositoryException is rethrown unchanged after releasing the session, and any
     * other exception is wrapped in message 2120 together with its text.
     */
    protected void deleteProperty(String propName)
        throws RepositoryException {

                ReposProperty tmpProperty = null;

            if(this.isTraceEnabled(4)) {
                this.printTrace("Deleting property " + propName
                                                        + " from " + this.getEntityName());
            }

            // if the properties hashtable has not been loaded
            // the object was just created without any properties
            if(this.properties == null) {

                    Vector tmpV = new Vector(5);
                    tmpV.addElement(this.msgPrefix + ": ");
                    tmpV.addElement("property");
                    tmpV.addElement(propName);
                    tmpV.addElement("business object reference");
                    tmpV.addElement(this.getEntityName());
                    throw new ReposEntityNotFoundException(this.msg.generateMsg(2106,6,tmpV));
            }

            // remove the property from the collection
            tmpProperty = (ReposProperty)this.properties.remove(propName);
            // Lookup is by exact key, so a name that differs only in case is reported as not found
            // here.
            if(tmpProperty == null) {
                    Vector tmpV = new Vector(5);
                    tmpV.addElement(this.msgPrefix + ": ");
                    tmpV.addElement("property");
                    tmpV.addElement(propName);
                    tmpV.addElement("business object reference");
                    tmpV.addElement(this.getEntityName());
                    throw new ReposEntityNotFoundException(this.msg.generateMsg(2106,6,tmpV));
            }


            // delete property
            PersistentSession session = this.getConnection();
            try {
                    tmpProperty.delete(session);
                    // The session is released only after a successful delete, so the same
                    // connection serves just this one property.
                    session.release();
            }
            catch (RepositoryException we) {
                    // The session is released before the repository error propagates to the
                    // caller.
                    session.release();
                    throw we;
            }
            catch (Exception e) {
                    // if we catch non-repository exception
                    Vector msgObjs = new Vector(6);
                    // The prefix here has no trailing ": ", unlike the not-found messages above.
                    msgObjs.addElement(this.msgPrefix);
                    msgObjs.addElement("property");
                    msgObjs.addElement(propName);
                    msgObjs.addElement("");
                    msgObjs.addElement(this.getEntityName());
                    msgObjs.addElement(e.toString());
                    throw new RepositoryException(this.msg.generateMsg(2120, 6, msgObjs));
            }

    }



    /**
     * Writes each property in the table through the caller's session and leaves releasing that
     * session to the caller. A null table means nothing to write. If one write throws, the loop
     * stops, and the writes already done are left in the session.
     */
    protected void updateAllProperties(PersistentSession session)
        throws RepositoryException {


            // check if we have never loaded the properties
            if(this.properties == null)
                return;


            // Runs in table enumeration order, so the order in which properties are written is not
            // the order they were added.
            for(Enumeration enumProperty = this.properties.elements(); ((enumProperty != null) && (enumProperty.hasMoreElements())); ) {

                    // assign property
                    ReposProperty tmpProperty  = (ReposProperty)enumProperty.nextElement();

                    // update property - will write any changes into DB
                    tmpProperty.write(session);
            }

    }


    /**
     * Deletes each property from storage through the caller's session but keeps it in the
     * in-memory table. An exception from one delete stops the remaining ones.
     */
    protected void deleteAllProperties(PersistentSession session)
        throws RepositoryException {

            // check if we have never loaded the properties
            if(this.properties == null)
                return;


            for(Enumeration enumProperty = this.properties.elements(); ((enumProperty != null) && (enumProperty.hasMoreElements())); ) {

                    // assign property
                    ReposProperty tmpProperty  = (ReposProperty)enumProperty.nextElement();

                    // delete property from DB
                    tmpProperty.delete(session);
            }

    }



    /**
     * Same loop as updateAllProperties: writes each property through the caller's session and does
     * nothing when the table is null.
     */
    protected void writeAllProperties(PersistentSession session)
        throws RepositoryException {

            // check if we have never loaded the properties
            if(this.properties == null)
                return;


            for(Enumeration enumProperty = this.properties.elements(); ((enumProperty != null) && (enumProperty.hasMoreElements())); ) {

                    // assign property
                    ReposProperty tmpProperty  = (ReposProperty)enumProperty.nextElement();

                    // update property - will write any changes into DB
                    tmpProperty.write(session);
            }

    }

    /**
     * Builds a property with no attributes for this entity's name and type. The returned property
     * is not put in the table; getSafeProperty adds it.
     */
    public ReposProperty createEmptyProperty(String name, String desc)
        throws RepositoryException {

            return new ReposProperty(this.getEntityName(), name, this.getReposObjType(), desc);
    }

    /**
     * Get-or-create lookup that never reports not found. If the table is null or the name is
     * absent, a new empty property is created, added (addProperty creates the table if needed) and
     * returned. The desc argument is used only when creating.
     */
    public ReposProperty getSafeProperty(String propName, String desc)
        throws RepositoryException {

            ReposProperty tmpProperty = null;

            // if the properties hashtable has not been loaded
            // the object was just created without any properties
            if(this.properties == null) {
                // addProperty creates the missing table here, so after this call the entity holds
                // exactly this one property.
                tmpProperty = this.createEmptyProperty(propName, desc);
                this.addProperty(tmpProperty);
                return tmpProperty;
            }

            // if property does not exist
            if((tmpProperty = (ReposProperty)this.properties.get(propName)) == null) {
                tmpProperty = this.createEmptyProperty(propName, desc);
                this.addProperty(tmpProperty);
                return tmpProperty;
            }

            // An existing property is returned as is, and the desc argument is ignored.
            return tmpProperty;
    }

    /**
     * Returns null for any missing link in the chain: no table, no property, or no attribute.
     * Checking attributeExists first means findAttribute is reached only for an attribute that
     * exists. The result can also be null when the attribute itself holds a null value.
     */
    public String getSafeAttributeValue(String propName, String attributeName)
        throws RepositoryException {

            ReposProperty tmpProperty = null;

            // if the properties hashtable has not been loaded
            // the object was just created without any properties
            if(this.properties == null) {
                return (String)null;
            }


            // if property does not exist
            if((tmpProperty = (ReposProperty)this.properties.get(propName)) == null) {
                return (String)null;
            }


            // if attribute does not exist
            if( tmpProperty.attributeExists(attributeName) == false) {
                return (String)null;
            }


            // return atribute value
            ReposAttribute tmpAttrib = tmpProperty.findAttribute(attributeName);
            return tmpAttrib.getAttributeValue();
    }

    /**
     * Exact-key lookup that throws ReposEntityNotFoundException with message 2101 both when no
     * table exists and when the name is absent, so a non-null result is guaranteed on return.
     */
    public ReposProperty getProperty(String propName)
        throws RepositoryException {

            ReposProperty tmpProperty = null;

            // if the properties hashtable has not been loaded
            // the object was just created without any properties
            if (this.properties == null) {

                Vector tmpV = new Vector(5);
                tmpV.addElement(this.msgPrefix + ": ");
                tmpV.addElement("property");
                tmpV.addElement(propName);
                tmpV.addElement("business object reference");
                tmpV.addElement(this.getEntityName());
                throw new ReposEntityNotFoundException(this.msg.generateMsg(2101,
                                6, tmpV));
            }

            // check if the property exists
            if ((tmpProperty = (ReposProperty)this.properties.get(propName)) ==
                        null) {

                Vector tmpV = new Vector(5);
                tmpV.addElement(this.msgPrefix + ": ");
                tmpV.addElement("property");
                tmpV.addElement(propName);
                tmpV.addElement("business object reference");
                tmpV.addElement(this.getEntityName());
                throw new ReposEntityNotFoundException(this.msg.generateMsg(2101,6,tmpV));
            }

            return tmpProperty;
    }

    /**
     * Still throws 2101 when the table is null, but returns null instead of throwing when only the
     * name is absent.
     */
    public ReposProperty getPropertyIgnoreNotFound(String propName)
            throws RepositoryException {

            ReposProperty tmpProperty = null;

            // if the properties hashtable has not been loaded
            // the object was just created without any properties
            if (this.properties == null) {

                Vector tmpV = new Vector(5);
                tmpV.addElement(this.msgPrefix + ": ");
                tmpV.addElement("property");
                tmpV.addElement(propName);
                tmpV.addElement("business object reference");
                tmpV.addElement(this.getEntityName());
                throw new ReposEntityNotFoundException(this.msg.generateMsg(2101,
                                6, tmpV));
            }

            // Hashtable.get gives null for an absent key, and that null is returned to the caller
            // unchanged.
            tmpProperty = (ReposProperty)this.properties.get(propName);
            return tmpProperty;
    }

    /**
     * Linear scan that compares each property's entity name, not its hash key, ignoring case.
     * Example: a request for "Locale" finds a property named "LOCALE". If two names differ only by
     * case, whichever comes first in enumeration order wins. When no table exists or nothing
     * matches, it throws 2101.
     */
    public ReposProperty getPropertyIgnoreCase(String propName)
        throws RepositoryException {

            ReposProperty tmpProperty;
            Vector tmpV;

            // if the properties hashtable has not been loaded
            // the object was just created without any properties
            if (this.properties == null) {

                tmpV = new Vector(5);
                tmpV.addElement(this.msgPrefix + ": ");
                tmpV.addElement("property");
                tmpV.addElement(propName);
                tmpV.addElement("business object reference");
                tmpV.addElement(this.getEntityName());
                throw new ReposEntityNotFoundException(this.msg.generateMsg(2101,
                                6, tmpV));
            }

            // if the property is not found
            Enumeration propertyEnum = this.properties.elements();
            boolean done = false;
            tmpProperty = null;
            // tmpProperty is reset to null after each miss, so running out of elements leaves it
            // null and triggers the not-found error below.
            while (!done) {
                    if (!propertyEnum.hasMoreElements()) {
                            done = true;
                    }
                    else {
                            tmpProperty = (ReposProperty)propertyEnum.nextElement();
                            if (tmpProperty.getEntityName().equalsIgnoreCase(propName)) {
                                    done = true;
                            }
                            else {
                                    tmpProperty = null;
                            }
                    }
            }

            if (tmpProperty == null) {
                    tmpV = new Vector(5);
                    tmpV.addElement(this.msgPrefix + ": ");
                    tmpV.addElement("property");
                    tmpV.addElement(propName);
                    tmpV.addElement("business object reference");
                    tmpV.addElement(this.getEntityName());
                    throw new ReposEntityNotFoundException(this.msg.generateMsg(2101,
                                    6, tmpV));
            }

            return tmpProperty;
    }

    /**
     * Never returns null: a null table yields an empty enumeration. Otherwise the enumeration runs
     * directly over the live table.
     */
    public Enumeration getAllProperties() {

            // if the properties hashtable has not been loaded
            // the object was just created without any properties
            if (this.properties == null) {

                // return empty enumeration
                Vector tmpV = new Vector(1);
                return tmpV.elements();
            }

            return this.properties.elements();
    }

    /**
     * Creates the table on first use and rejects a second property with the same entity name,
     * throwing message 2108 and leaving the table unchanged. The key is the property's entity
     * name, which every lookup above relies on.
     */
    public void addProperty(ReposProperty property)
        throws RepositoryException {

            Vector msgObjs;
            if (this.isTraceEnabled(2)) {
                this.printTrace("Adding property "
                    + property.getEntityName() + " to "
                    + this.getEntityName());
            }


            // if the properties hash-table has not been created
            if (this.properties == null) {
                this.properties =
                        new Hashtable(REPOS_DEFAULT_HASH_TABLE_SIZE);
            }


            // check if property with the name already exists
            if ( (this.properties.containsKey(property.getEntityName())) == true) {
                msgObjs = new Vector(5);
                msgObjs.addElement(this.msgPrefix + ": ");
                msgObjs.addElement("Business object reference");
                msgObjs.addElement(this.getEntityName());
                msgObjs.addElement("property");
                msgObjs.addElement(property.getEntityName());
                throw new RepositoryException(this.msg.
                                              generateMsg(2108, 6, msgObjs));
            }
            // Only new names reach this put, so it never replaces an existing entry.
            properties.put(property.getEntityName(), property);
    }

    /**
     * Unlike addProperty, silently replaces any property under the same name. It also creates the
     * table if needed and clears the property's new-object flag before storing it.
     */
    protected void updateProperty(ReposProperty property)
        throws RepositoryException {

            if (this.isTraceEnabled(2)) {
                this.printTrace("Updating property "
                    + property.getEntityName() + " to "
                    + this.getEntityName());
            }


            // if the properties hash-table has not been created
            if (this.properties == null) {
                this.properties =
                        new Hashtable(REPOS_DEFAULT_HASH_TABLE_SIZE);
            }

            // just replace old value with new
            property.setIsNewObject(false);

         // replace property (if we are updating and not adding)
         this.properties.put(property.getEntityName(), property);
    }

    /**
     * A missing property propagates getProperty's not-found exception. A missing attribute,
     * signalled by ReposEntityNotFoundException from findAttribute, returns null instead. Other
     * repository errors from findAttribute propagate.
     */
    public String getAttrValue(String propName, String attrName) throws RepositoryException {
        ReposProperty tmpProperty = getProperty(propName);
        ReposAttribute tmpAttribute = null;
        try {
            tmpAttribute = tmpProperty.findAttribute(attrName);
        }
        catch(ReposEntityNotFoundException rde) {
            return (String)null;
        }
        return tmpAttribute.getAttributeValue();
    }

    /**
     * Deletes a serialized model file if it exists. Example: subsystem "DLM", entity "Orders" and
     * suffix "_map" give user.home/DLMs/models/Orders_map.dlm. Any subsystem other than
     * "collaboration" or "DLM" throws message 2249, and an absent file is not an error.
     */
    public final void delSerializedFile(String suffix) throws RepositoryException {
        // Get subsystem
        String subSystem = this.getSubSystemName();

        String extension = null;
        // Subsystem names are matched case-sensitively.
        if (subSystem.equals("collaboration"))
            extension = "clm";
        else if (subSystem.equals("DLM"))
            extension = "dlm";
        else
            throw new RepositoryException(msg.generateMsg(2249, 6, subSystem));

        // Constructing the filename
        String fileName = System.getProperty("user.home") + File.separator + subSystem +"s" + File.separator + "models" + File.separator + this.getEntityName() + suffix + "." + extension;

        // Check for file existence
        File file = new File(fileName);
        // Only a SecurityException is turned into a repository error (2245, "delete"); the boolean
        // result of delete is not checked.
        if (file.exists()) {
            try {
                file.delete();
            }
            catch (SecurityException se) {
                throw new RepositoryException(msg.generateMsg(2245, 6, "delete", fileName, se.getMessage()));
            }
        }
    }

    /**
     * Only DLM files carry the "_map" suffix; for collaboration the suffix is empty.
     */
    public final void delSerializedFile() throws RepositoryException {
        String subSystem = this.getSubSystemName();
        String suffix = "";
        if (subSystem.equals("DLM"))
            suffix = "_map";
        delSerializedFile(suffix);
    }

    /**
     * Reads the LOCALE attribute of the "PropertyValues" property. Any repository error, including
     * the property being absent, gives null, so the caller falls back to the server locale.
     */
    private final String getComponentLocale() {
        String locale = null;
        try {
            locale = getAttrValue("PropertyValues", "LOCALE");
        } catch (RepositoryException re) {locale = (String)null;}
        return locale;
    }

    /**
     * Reads LOCALE from the server's LOCALIZATION configuration section; a configuration error
     * gives null.
     */
    private final String getServerLocale() {
        String locale = null;
        try {
            locale = CxContext.config.getAttrValue("LOCALIZATION", "LOCALE");
        }
        catch (CxConfigException ce) {
            locale = (String)null;
        }
        return locale;
    }

    /**
     * The component setting takes precedence; the server setting is used only when the component
     * has none. The result may be null when neither is set.
     */
    public String getLocale() {
        String locale = (String)null;

        locale = getComponentLocale();
        if (locale == null) {
            locale = getServerLocale();
        }
        return locale;
    }

    /**
     * Rebuilds both message formats on every call. Example: subsystem "collaboration", entity
     * "Orders" and locale "en_US" give user.home/collaborations/messages/Orders_en_US.txt and
     * Orders.txt. With a null locale, string concatenation produces "Orders_null.txt" for the
     * localized name.
     */
    private final void setupMsgFormat() {
        String locale = null;
        locale = getLocale();

        String simpleLocalname = System.getProperty("user.home") + File.separator + this.getSubSystemName() + "s" + File.separator + "messages" + File.separator + this.getEntityName() + "_" + locale + ".txt";
        String simpleFilename = System.getProperty("user.home") + File.separator + this.getSubSystemName() + "s" + File.separator + "messages" + File.separator + this.getEntityName() + ".txt";
        m_msgFormat = new CxMsgFormat(simpleLocalname, "");
        m_alt_msgFormat = new CxMsgFormat(simpleFilename, "");
    }

    // Resolves the localized (or, if use_default, the default) message file and drops its format object.
    private File getFileInputStream(boolean use_default) {

        String filename = null;
        String localFileName = null;

        if (use_default)
            filename = m_alt_msgFormat.getMsgFileName();
        else
            filename = m_msgFormat.getMsgFileName();
        // The message file name is mapped to a local file path before the format object is
        // dropped.
        localFileName = FormatFileName.getLocalFileName(filename);

        // Nulling the field means each flag can be used only once per setupMsgFormat call; a
        // second call with the same flag would find the field null.
        if (use_default)
            m_alt_msgFormat = null;
        else
            m_msgFormat = null;

        // The File may not exist; the caller finds that out when opening the FileInputStream.
        return new File(localFileName);
    }

    /**
     * Returns an empty string whenever no content can be read. File bytes are decoded as UTF-8,
     * matching what saveMsgFileContent writes.
     */
    protected final String getMsgFileContent() {
        setupMsgFormat();
        // setupMsgFormat has just assigned this field, so this check guards only against a null
        // result from that setup.
        if (m_msgFormat == null) {
            return "";
        }

        // If the message index could not be created, the message file is unusable.
        if ( !(m_msgFormat.wasMsgsIndexCreated()) ) {
            // Dropping the format here keeps it from being reused after its index failed.
            m_msgFormat = null;
            return "";
        }

        int fileLength=0;
        File file = null;
        FileInputStream in = null;

        // Open file and determine it's size. Fall back on default file if we have to.
        try {
            // The length is read before the open. For a missing file the length is 0, but the open
            // then throws FileNotFoundException, which moves on to the default file.
            file = getFileInputStream(false);
            fileLength = (int)(file.length());
            in = new FileInputStream(file);
        }
        catch( FileNotFoundException e) {   // fall back on the default file
            try {
                // Falls back to the default file without the locale suffix; if that is missing as
                // well, the result is an empty string.
                file = getFileInputStream(true);
                fileLength = (int)(file.length());
                in = new FileInputStream(file);
            }
            catch( FileNotFoundException fe) {
                return "";
            }
        }

        // Read the file contents into a byte array
        byte[] buffer = new byte[fileLength];
        int readIndex = 0;
        // read may return fewer bytes than asked, so the loop adds up the counts until the buffer
        // is full. Example: a 10-byte file read as 6 and then 4 bytes takes two passes.
        while (readIndex < fileLength) {
            int shiftInFiles = 0;
            try {
                shiftInFiles += in.read(buffer, readIndex, fileLength - readIndex);
            }
            catch(java.io.IOException e1) {
                try {in.close();} catch (IOException excp) {}
                in = null;
                file = null;
                // Any read error closes the stream and gives an empty string, never partial
                // content.
                return "";
            }
            readIndex += shiftInFiles;
        }
        try {in.close();} catch (IOException excp) {}
        in = null;
        file = null;
        // If the UTF8 charset name were unsupported, the bytes would be decoded with the platform
        // default.
        try { return new String(buffer, "UTF8"); } catch (java.io.UnsupportedEncodingException ue) { return new String(buffer); }
    }

    /**
     * Rewrites the locale-specific message file from the stored messages. Any existing file is
     * deleted first. If the messages are null, it stops there and the file stays deleted. The
     * default file without a locale suffix is never written. Errors are reported with message 2245
     * and the failing step: delete, create or write.
     */
    protected final void saveMsgFileContent()
        throws RepositoryException {
        setupMsgFormat();
        // The format object is used only for its file name and is dropped at once.
        String localFileName = FormatFileName.getLocalFileName(m_msgFormat.getMsgFileName());
        m_msgFormat = null;
        // Remove file.
        File file = new File(localFileName);
        if (file.exists())
        {
            try {
                file.delete();
            }
            catch(SecurityException se) {
                throw new RepositoryException(msg.generateMsg(2245, 6, "delete", localFileName, se.getMessage()));
            }
        }
        // Deletion happens before this check, so setting the messages to null and saving removes
        // the file.
        String content = getMessages();
        if (content == null) {
            return;
        }

        // Create file
        try {
            // The file is created explicitly so that a creation failure is reported as "create"
            // instead of "write".
            file.createNewFile();
        }
        catch (Exception e) {
            throw new RepositoryException(msg.generateMsg(2245, 6, "create", localFileName, e.getMessage()));
        }

        // Write out the messages
        boolean isOpen = false; // Indicates the need to close stream again
        // isOpen records whether the stream was opened, so the catch block closes it only in that
        // case.
        FileOutputStream fStream = null;
        try {
            fStream = new FileOutputStream(file);
            isOpen = true;
            // Encodes as UTF-8 to match the decoding in getMsgFileContent.
            OutputStreamWriter oStream = new OutputStreamWriter(fStream, "UTF8");

            PrintWriter writer = new PrintWriter(oStream, true);
            // println appends a line separator after the content, so the file ends with one more
            // line break than the stored text.
            writer.println(content);

            // Closing the PrintWriter also closes the writer and file stream beneath it.
            writer.close();

        } // try
        catch (Exception e) {
            if (isOpen) {
                try {fStream.close();} catch (IOException excp) {}
            }
            throw new RepositoryException(msg.generateMsg(2245, 6, "write", localFileName, e.getMessage()));
        }
    }

    /**
     * Stores the text for the next saveMsgFileContent call; nothing is written until then.
     */
    public void setMessages(String contents) {m_messages = contents;}
    public String getMessages() {return m_messages;}

    /**
     * Loads a class by name and turns the checked ClassNotFoundException into an unchecked
     * NoClassDefFoundError, so it can be called inside an expression.
     */
    static Class classForName(String className)
    		 {
    			 try
    			 {
    				 return Class.forName(className);
    			 } catch(ClassNotFoundException e )
    			 {
    				 throw new NoClassDefFoundError(e.getMessage());
    			 }
    		 }
	/**
	 * Filled on first use by toXmlPropertySet and then reused. Because it is static, all instances
	 * share it.
	 */
	static Class	propertySetClass;

}
