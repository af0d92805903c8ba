/*
 * Stores business object definitions in a repository table, with their attributes, verbs and
 * properties in tables of their own, and turns them into run-time definitions for the engine's
 * directory and into XML schema text, or reads such text back in. Instances serve two roles: a
 * blank one acts as a loader whose retrieve methods build new instances from rows, and a loaded
 * one is edited in memory and written back as a whole. The attributes of a loaded definition stay
 * in the repository until a method first needs them, while verbs and properties are read at once.
 * Writing deletes every stored row of the definition and inserts the current state.
 */
package Server.RepositoryServices;

import PrineVel.BusObjSpec;
import PrineVel.BusObjSpecDirectory;
import PrineVel.BusObjVerb;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.Exceptions.BusObjDuplicateSpecNameException;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.xbom.model.BusObjSchema;
import PrineVel.xbom.model.BusObjSpecAttribute;
import PrineVel.xbom.model.BusObjSpecDefinition;

import com.ibm.btools.entity.CWTypeLibrary.property;
import com.ibm.btools.entity.ObjectProperties.ObjectProperties;
import com.ibm.btools.entity.ObjectProperties.object;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A business object definition: its attributes, its verbs, the text that tells the applications
 * how to handle it, and its flow trace level. It is exchanged as an XML schema, in which each
 * definition is a complexType; the flags of an attribute and the verbs are written as attributes
 * and elements of the "bo" namespace. The attributes of a stored definition are read when first
 * needed.
 */
public class ReposBusObjSpecification extends ReposEntityWithProperties
{
    /** the definition whose attributes every business object has */
    public static final String BASE_BUSINESS_OBJECT = "BaseBusinessObject";

    /**
     * Main table; each definition is one row keyed by name, and the attribute rows point to it
     * through their own boName column.
     */
    private static final String MY_TABLE_NAME = "CxReposBusObjSpecs";
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";
    /**
     * Namespace of the non-schema attributes and the verb elements; toSchema writes it and
     * fromSchema reads only attributes in it, so the two must agree.
     */
    private static final String BO_NS = "urn:repository:businessobject";

    /**
     * May be null on an object built in memory; toSchema and getDefinition write null as an empty
     * string.
     */
    private String appSpecificInfo;
    private int flowTraceLevel;
    /**
     * ReposBusObjSpecAttr objects. Code that reads or changes this field directly must call
     * attributes() first, or a later lazy load would replace the vector and lose the change.
     */
    private Vector attributes = new Vector();
    /** false while the attributes of a stored definition are still only in the repository */
    private boolean attributesLoaded = true;
    /**
     * ReposVerb objects keyed by verb name, read at once by retrieve, so unlike attributes this
     * field can be used without a loading call.
     */
    private Hashtable verbs = new Hashtable();
    /**
     * Chooses in write between inserting all properties and updating the stored ones; it is set
     * false after a retrieve or the first write.
     */
    private boolean isNewObject = true;

    /**
     * Loader or empty definition; it has no name or version until they are set, so only the
     * retrieve and schema methods should be called on it.
     */
    public ReposBusObjSpecification() {
        setReposObjType(REPOS_BUSOBJ_SPEC);
        myTableName = MY_TABLE_NAME;
        msgPrefix = "Business object definition";
        properties = new Hashtable();
    }

    /**
     * A new definition with version 1.0.0, no attributes and no verbs.
     */
    public ReposBusObjSpecification(String name) {
        this();
        setEntityName(name);
        setEntityVersion(new CxVersion(1, 0, 0));
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "name");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "name VARCHAR(80) not null, version VARCHAR(30), appSpecificInfo VARCHAR(2000), flowTraceLevel integer", "name");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    /**
     * Join key under which ReposVerb stores the verbs of this definition, for example
     * "BusinessObject:Order"; the load, delete and write steps must all use the same key.
     */
    private String verbKey() {
        return "BusinessObject:" + getEntityName();
    }

    // ---- reading and writing

    public Enumeration retrieve() throws RepositoryException {
        // Opens one connection for all rows, so each definition is read through it and the
        // connection is released even when one read fails.
        Vector specs = new Vector();
        PersistentSession con = getConnection();
        try {
            Vector rows = ReposTable.rows(con, "select name from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
            for (Enumeration e = rows.elements(); e.hasMoreElements(); )
                specs.addElement(retrieve(con, ReposTable.str(e.nextElement(), 0)));
        } finally {
            con.release();
        }
        return specs.elements();
    }

    public ReposBusObjSpecification retrieve(String name) throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            return retrieve(con, name);
        } finally {
            con.release();
        }
    }

    /**
     * Builds a new definition from the row named by name; this object's own state is not used or
     * changed. An unknown name throws ReposEntityNotFoundException.
     */
    public ReposBusObjSpecification retrieve(PersistentSession con, String name) throws RepositoryException {
        Vector rows = ReposTable.rows(con, "select name, version, appSpecificInfo, flowTraceLevel from " + MY_TABLE_NAME
                + " where name = ?", ReposTable.params(name), MY_TABLE_NAME);
        if (rows.isEmpty())
            throw new ReposEntityNotFoundException(msg.generateMsg(2102, 6, "", "business object definition", name));
        Object row = rows.firstElement();
        ReposBusObjSpecification spec = new ReposBusObjSpecification(name);
        // A stored version that CxVersion cannot parse becomes 0.0.0 instead of failing the read;
        // fromSchema uses 1.0.0 in the same case.
        try {
            spec.setEntityVersion(new CxVersion(ReposTable.str(row, 1)));
        } catch (CxVersionFormatException e) {
            spec.setEntityVersion(new CxVersion(0, 0, 0));
        }
        spec.appSpecificInfo = ReposTable.str(row, 2);
        spec.flowTraceLevel = ReposTable.num(row, 3);
        // Attributes are deferred: the first call of attributes() reads them under this name.
        spec.attributesLoaded = false;
        ReposVerb.load(con, spec.verbKey(), spec.verbs, spec.msgPrefix);
        spec.loadProperties(con, spec.msgPrefix, name);
        // Marks the object as stored, so its next write updates its properties rather than
        // inserting them again.
        spec.isNewObject = false;
        return spec;
    }

    public Enumeration getAllNames() throws RepositoryException {
        Vector names = new Vector();
        PersistentSession con = getConnection();
        try {
            Vector rows = ReposTable.rows(con, "select name from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
            for (Enumeration e = rows.elements(); e.hasMoreElements(); )
                names.addElement(ReposTable.str(e.nextElement(), 0));
        } finally {
            con.release();
        }
        return names.elements();
    }

    /**
     * Uses its own connection; the definition is not put into the engine's directory, which
     * updateBOSpecDir does.
     */
    public void write() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            write(con);
        } finally {
            con.release();
        }
    }

    /**
     * Stores the definition with its attributes and verbs, replacing the stored one.
     */
    public void write(PersistentSession con) throws RepositoryException {
        // deleteRows removes the attribute rows, so a definition whose attributes were never read
        // must load them now or it would write back none.
        attributes(con); // read before the stored rows are replaced
        // Replaces the definition wholesale: attributes and verbs removed in memory disappear from
        // the repository only because every row is deleted here before the current ones are
        // inserted.
        deleteRows(con);
        ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (name, version, appSpecificInfo, flowTraceLevel) values (?, ?, ?, ?)",
                ReposTable.params(getEntityName(), getEntityVersion().toString(), appSpecificInfo, new Integer(flowTraceLevel)),
                MY_TABLE_NAME);
        // Each attribute row gets this definition's name as its owner.
        for (Enumeration e = attributes.elements(); e.hasMoreElements(); )
            ((ReposBusObjSpecAttr) e.nextElement()).write(con, getEntityName());
        for (Enumeration e = verbs.elements(); e.hasMoreElements(); )
            ((ReposVerb) e.nextElement()).write(con);
        // Properties are inserted the first time and updated afterwards, so a second write of a
        // new object does not insert them twice.
        if (isNewObject)
            writeAllProperties(con);
        else
            updateAllProperties(con);
        isNewObject = false;
    }

    /**
     * Deletes the attribute rows, then the verbs under verbKey, then the main row; the names used
     * come from the object, so a renamed object deletes the rows of its new name.
     */
    private void deleteRows(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + ReposBusObjSpecAttr.MY_TABLE_NAME + " where boName = ?",
                ReposTable.params(getEntityName()), ReposBusObjSpecAttr.MY_TABLE_NAME);
        ReposVerb.deleteFor(con, verbKey());
        ReposTable.run(con, "delete from " + MY_TABLE_NAME + " where name = ?", ReposTable.params(getEntityName()), MY_TABLE_NAME);
    }

    /**
     * Leaves the engine's directory untouched; deleteWithRefs also removes the entry there.
     */
    public void delete(PersistentSession con) throws RepositoryException {
        deleteRows(con);
        deleteAllProperties(con);
    }

    /**
     * Deletes the definition with its attributes, verbs and properties, and takes it out of the
     * engine's directory of definitions.
     */
    public void deleteWithRefs() throws RepositoryException {
        PersistentSession con = getConnection();
        try {
            delete(con);
        } finally {
            con.release();
        }
        // Runs after the connection is released, and only when the delete succeeded, since a
        // thrown exception skips it.
        updateBOSpecDir(true);
    }

    /**
     * Stores the base business object definition when the repository has none.
     */
    public void ensureBaseBusinessObject() throws RepositoryException {
        // Writes the base definition only when no row of that name exists; an existing one, with
        // its attributes, is left as it is.
        PersistentSession con = getConnection();
        try {
            if (ReposTable.rows(con, "select name from " + MY_TABLE_NAME + " where name = ?",
                    ReposTable.params(BASE_BUSINESS_OBJECT), MY_TABLE_NAME).isEmpty())
                new ReposBusObjSpecification(BASE_BUSINESS_OBJECT).write(con);
        } finally {
            con.release();
        }
    }

    /**
     * Puts the run-time definition into the engine's directory, or with remove takes it out.
     */
    public void updateBOSpecDir(boolean remove) throws RepositoryException {
        // Without a directory in the context, for example outside the running engine, the method
        // does nothing.
        BusObjSpecDirectory dir = CxContext.getSpecDir();
        if (dir == null)
            return;
        try {
            // Cases: not found and adding inserts; found and removing deletes the found version;
            // found and adding replaces it with the current definition; not found and removing
            // does nothing.
            BusObjSpec old = dir.find(getEntityName());
            if (old == null) {
                if (!remove)
                    insertIntoSpecDir(dir);
            }
            else if (remove)
                dir.delete(getEntityName(), old.getVersion().toString());
            else
                dir.update(old, getBusObjSpec());
        } catch (InterchangeExceptions notFound) {
            // Any InterchangeExceptions from find, delete or update is handled like a missing
            // entry: with remove false the definition is inserted, with remove true it is ignored.
            if (!remove)
                insertIntoSpecDir(dir);
        }
    }

    /**
     * A definition of that name already in the directory is reported as a RepositoryException
     * carrying the directory's exception object.
     */
    private void insertIntoSpecDir(BusObjSpecDirectory dir) throws RepositoryException {
        try {
            dir.insert(getBusObjSpec());
        } catch (BusObjDuplicateSpecNameException e) {
            throw new RepositoryException(e.getExceptionObject());
        }
    }

    /**
     * Changes only the stored row of boName, not the field of this object; a name without a row is
     * updated in no row, so nothing changes.
     */
    public void setReposBusObjFlowTraceLevel(PersistentSession con, String boName, int traceLevel) throws RepositoryException {
        ReposTable.run(con, "update " + MY_TABLE_NAME + " set flowTraceLevel = ? where name = ?",
                ReposTable.params(new Integer(traceLevel), boName), MY_TABLE_NAME);
    }

    // ---- run-time definitions

    /**
     * Returns the attributes, reading those of a stored definition the first time.
     */
    private Vector attributes(PersistentSession con) throws RepositoryException {
        // Loads once; later calls, and objects built in memory, return the field as it is.
        if (!attributesLoaded) {
            attributes = ReposBusObjSpecAttr.loadFor(con, getEntityName());
            attributesLoaded = true;
        }
        return attributes;
    }

    /**
     * Opens a connection only when a load is still due, so objects built in memory need no
     * repository.
     */
    private Vector attributes() throws RepositoryException {
        if (attributesLoaded)
            return attributes;
        PersistentSession con = getConnection();
        try {
            return attributes(con);
        } finally {
            con.release();
        }
    }

    /**
     * Builds the run-time form: version as text, application text, verbs in the Hashtable's order,
     * and attributes with their ordinal positions.
     */
    private BusObjSpecDefinition getDefinition() throws RepositoryException {
        BusObjSpecDefinition defn = new BusObjSpecDefinition(getEntityName(), getEntityVersion().toString());
        // The run-time definition gets an empty string in place of a null.
        defn.setAppText(appSpecificInfo == null ? "" : appSpecificInfo);
        for (Enumeration e = verbs.elements(); e.hasMoreElements(); ) {
            ReposVerb verb = (ReposVerb) e.nextElement();
            defn.addVerb(new BusObjVerb(verb.getEntityName(), verb.getAppSpecificInfo()));
        }
        // Reading the attributes here may open a connection for a stored definition.
        for (Enumeration e = attributes().elements(); e.hasMoreElements(); ) {
            ReposBusObjSpecAttr attr = (ReposBusObjSpecAttr) e.nextElement();
            try {
                defn.addAttribute(new BusObjSpecAttribute(attr.toObjectAttr(), attr.getOrdinalPosition()));
            } catch (InterchangeExceptions ie) {
                throw new RepositoryException(ie.getExceptionObject());
            }
        }
        return defn;
    }

    /**
     * RepositoryException from getDefinition is rethrown unchanged so that the second catch wraps
     * only other InterchangeExceptions.
     */
    public BusObjSpec getBusObjSpec() throws RepositoryException {
        try {
            return new BusObjSpec(getDefinition());
        } catch (RepositoryException e) {
            throw e;
        } catch (InterchangeExceptions e) {
            throw new RepositoryException(e.getExceptionObject());
        }
    }

    /**
     * Returns the run-time definitions of every business object in the repository.
     */
    public BusObjSchema getBusObjSchema() throws RepositoryException {
        // Each definition comes from retrieve(), so its attributes are read during getDefinition
        // through one connection per definition.
        BusObjSchema schema = new BusObjSchema();
        for (Enumeration e = retrieve(); e.hasMoreElements(); )
            schema.addBusObjSpecDefinition(((ReposBusObjSpecification) e.nextElement()).getDefinition());
        return schema;
    }

    // ---- schemas

    /**
     * Returns the schema of a business object; unless isSpecific, also those of the business
     * objects it contains, at any depth.
     */
    public Enumeration getBusinessObjectSchema(String name, boolean isSpecific) throws RepositoryException {
        Vector schemas = new Vector();
        Vector done = new Vector();
        Vector todo = new Vector();
        todo.addElement(name);
        while (!todo.isEmpty()) {
            String next = (String) todo.remove(0);
            if (done.contains(next))
                continue;
            done.addElement(next);
            // Every contained type must exist as a definition; an unknown type name throws
            // ReposEntityNotFoundException and no schema is returned.
            ReposBusObjSpecification spec = retrieve(next);
            // The requested definition's schema comes first; for Order with attributes of types
            // Item and Address, the result is Order, Item, Address, then any types those contain.
            schemas.addElement(spec.toSchema());
            if (!isSpecific)
                for (Enumeration e = spec.attributes().elements(); e.hasMoreElements(); ) {
                    ReposBusObjSpecAttr attr = (ReposBusObjSpecAttr) e.nextElement();
                    // Only attributes whose type is not simple name another definition to visit.
                    if (!attr.isSimpleType())
                        todo.addElement(attr.getType());
                }
        }
        return schemas.elements();
    }

    /**
     * Returns the schema of every business object, keyed by name.
     */
    public Hashtable getAllBusinessObjectSchemas(boolean includeBase) throws RepositoryException {
        // Reads every definition with its attributes; the base definition is left out unless
        // includeBase.
        Hashtable schemas = new Hashtable();
        for (Enumeration e = retrieve(); e.hasMoreElements(); ) {
            ReposBusObjSpecification spec = (ReposBusObjSpecification) e.nextElement();
            if (includeBase || !BASE_BUSINESS_OBJECT.equals(spec.getEntityName()))
                schemas.put(spec.getEntityName(), spec.toSchema());
        }
        return schemas;
    }

    /**
     * Replaces & first so that the entities added next are not escaped again: "a<b" becomes
     * "a&lt;b", whereas escaping & last would give "a&amp;lt;b". Null becomes an empty string.
     */
    private static String esc(String s) {
        return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;");
    }

    /**
     * Writes one schema document holding a single complexType: the definition's version and text
     * as bo attributes, its verbs in the annotation, and one element per attribute.
     */
    private String toSchema() throws RepositoryException {
        StringBuffer x = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        x.append("<xsd:schema xmlns:xsd=\"").append(XSD).append("\" xmlns:bo=\"").append(BO_NS).append("\">\n");
        x.append("  <xsd:complexType name=\"").append(esc(getEntityName())).append("\" bo:version=\"")
         .append(getEntityVersion()).append("\" bo:appSpecificInfo=\"").append(esc(appSpecificInfo)).append("\">\n");
        x.append("    <xsd:annotation><xsd:appinfo>\n");
        // Verbs are written in the Hashtable's order, which is not fixed.
        for (Enumeration e = verbs.elements(); e.hasMoreElements(); ) {
            ReposVerb verb = (ReposVerb) e.nextElement();
            x.append("      <bo:verb name=\"").append(esc(verb.getEntityName())).append("\" appSpecificInfo=\"")
             .append(esc(verb.getAppSpecificInfo())).append("\"/>\n");
        }
        x.append("    </xsd:appinfo></xsd:annotation>\n    <xsd:sequence>\n");
        // Attributes are written in vector order; the bo:position attribute carries the ordinal
        // position, so the order in the text does not set it.
        for (Enumeration e = attributes().elements(); e.hasMoreElements(); ) {
            ReposBusObjSpecAttr a = (ReposBusObjSpecAttr) e.nextElement();
            // Required becomes minOccurs 1 and cardinality "n" becomes maxOccurs unbounded;
            // fromSchema maps both back, and every other cardinality comes back as "1". Null text
            // values are written empty, so they return as empty strings, not null.
            x.append("      <xsd:element name=\"").append(esc(a.getEntityName())).append("\" type=\"").append(esc(a.getType()))
             .append("\" minOccurs=\"").append(a.getIsRequired() ? "1" : "0").append("\" maxOccurs=\"")
             .append("n".equals(a.getCardinality()) ? "unbounded" : "1").append("\" bo:position=\"").append(a.getOrdinalPosition())
             .append("\" bo:key=\"").append(a.getIsKey()).append("\" bo:foreignKey=\"").append(a.getIsForeignKey())
             .append("\" bo:requiredServerBound=\"").append(a.getIsRequiredServerBound()).append("\" bo:default=\"")
             .append(esc(a.getDefaultValue())).append("\" bo:version=\"").append(esc(a.getVersion()))
             .append("\" bo:relationship=\"").append(esc(a.getRelationshipType())).append("\" bo:maxLength=\"")
             .append(a.getMaxLength()).append("\" bo:appSpecificInfo=\"").append(esc(a.getAppSpecificInfo()))
             .append("\" bo:comments=\"").append(esc(a.getComments())).append("\"/>\n");
        }
        return x.append("    </xsd:sequence>\n  </xsd:complexType>\n</xsd:schema>\n").toString();
    }

    /**
     * Stores the business objects of a schema and returns the name of the first one, or null
     * when the schema holds none or cannot be parsed. With isSpecific only that first one is stored.
     */
    public String saveBusinessObjectSchema(String schema, boolean isSpecific) throws RepositoryException, IOException {
        PersistentSession con = getConnection();
        try {
            ReposBusObjSpecification spec = saveBusinessObjectSchema(schema, isSpecific, con);
            return spec == null ? null : spec.getEntityName();
        } finally {
            con.release();
        }
    }

    /**
     * Parses the text and stores each complexType found, in document order, writing it and putting
     * it into the engine's directory.
     */
    public ReposBusObjSpecification saveBusinessObjectSchema(String schema, boolean isSpecific, PersistentSession con)
            throws RepositoryException, IOException {
        NodeList types;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed because the elements and bo attributes below are
            // looked up by namespace.
            f.setNamespaceAware(true);
            // The parser does not load external entities or an external DTD, so parsing reads only
            // the given text.
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // complexType elements are found at any depth of the document.
            types = f.newDocumentBuilder().parse(new ByteArrayInputStream(schema.getBytes("UTF-8")))
                    .getElementsByTagNameNS(XSD, "complexType");
        } catch (IOException e) {
            // IOException, including the one for an unsupported encoding, reaches the caller; any
            // other parse or setup failure returns null and stores nothing.
            throw e;
        } catch (Exception e) {
            return null;
        }
        ReposBusObjSpecification first = null;
        // With isSpecific the loop ends once the first definition is stored; with no complexType
        // at all it stores nothing and returns null.
        for (int i = 0; i < types.getLength() && (first == null || !isSpecific); i++) {
            ReposBusObjSpecification spec = fromSchema((Element) types.item(i));
            // Definitions are written one at a time through con; when one fails, those before it
            // have already been written and entered into the directory.
            spec.write(con);
            spec.updateBOSpecDir(false);
            if (first == null)
                first = spec;
        }
        return first;
    }

    /**
     * Builds an unsaved definition whose isNewObject is true, so its write inserts its properties.
     */
    private static ReposBusObjSpecification fromSchema(Element type) throws RepositoryException {
        ReposBusObjSpecification spec = new ReposBusObjSpecification(type.getAttribute("name"));
        String version = type.getAttributeNS(BO_NS, "version");
        try {
            // A missing bo:version keeps the constructor's 1.0.0, and one CxVersion rejects also
            // becomes 1.0.0.
            if (version.length() > 0)
                spec.setEntityVersion(new CxVersion(version));
        } catch (CxVersionFormatException e) {
            spec.setEntityVersion(new CxVersion(1, 0, 0));
        }
        spec.appSpecificInfo = type.getAttributeNS(BO_NS, "appSpecificInfo");
        // Finds bo:verb elements at any depth inside this type; a repeated verb name makes addVerb
        // throw and stops the save.
        NodeList verbs = type.getElementsByTagNameNS(BO_NS, "verb");
        for (int i = 0; i < verbs.getLength(); i++) {
            Element v = (Element) verbs.item(i);
            ReposVerb verb = spec.createVerb(v.getAttribute("name"));
            verb.setAppSpecificInfo(v.getAttribute("appSpecificInfo"));
            spec.addVerb(verb);
        }
        // Every xsd:element below the type becomes an attribute, nested ones included.
        NodeList elements = type.getElementsByTagNameNS(XSD, "element");
        for (int i = 0; i < elements.getLength(); i++) {
            Element e = (Element) elements.item(i);
            String pos = e.getAttributeNS(BO_NS, "position");
            // Without bo:position the attribute takes its index among the elements, so the third
            // element gets 2; a non-numeric position throws NumberFormatException.
            ReposBusObjSpecAttr a = new ReposBusObjSpecAttr(e.getAttribute("name"), pos.length() == 0 ? i : Integer.parseInt(pos));
            a.setType(e.getAttribute("type"));
            // Only minOccurs "1" makes the attribute required; "2" or a missing value gives false.
            a.setIsRequired("1".equals(e.getAttribute("minOccurs")));
            a.setCardinality("unbounded".equals(e.getAttribute("maxOccurs")) ? "n" : "1");
            // Flags are true only for the exact text "true"; any other or missing value gives
            // false.
            a.setIsKey("true".equals(e.getAttributeNS(BO_NS, "key")));
            a.setIsForeignKey("true".equals(e.getAttributeNS(BO_NS, "foreignKey")));
            a.setIsRequiredServerBound("true".equals(e.getAttributeNS(BO_NS, "requiredServerBound")));
            a.setDefaultValue(e.getAttributeNS(BO_NS, "default"));
            a.setVersion(e.getAttributeNS(BO_NS, "version"));
            a.setRelationshipType(e.getAttributeNS(BO_NS, "relationship"));
            String max = e.getAttributeNS(BO_NS, "maxLength");
            // A missing maxLength gives 0; text that is not a number throws NumberFormatException.
            a.setMaxLength(max.length() == 0 ? 0 : Integer.parseInt(max));
            a.setAppSpecificInfo(e.getAttributeNS(BO_NS, "appSpecificInfo"));
            a.setComments(e.getAttributeNS(BO_NS, "comments"));
            // Added to the field directly, without the duplicate check, so two elements with one
            // name give two attributes.
            spec.attributes.addElement(a);
        }
        return spec;
    }

    // ---- object properties

    /**
     * Adds the properties of the named business object (its flow trace level) to the list.
     */
    public void getBOProperties(ObjectProperties props, String name) throws RepositoryException {
        // Reads the whole definition to get its flow trace level; an unknown name throws
        // ReposEntityNotFoundException and adds nothing.
        ReposBusObjSpecification spec = retrieve(name);
        object o = new object();
        o.name.setValue(name);
        o.type.setValue("BusinessObject");
        property p = new property();
        p.name.setValue("flowTraceLevel");
        p.value.setValue(Integer.toString(spec.flowTraceLevel));
        o.property.add(p);
        props.object.add(o);
    }

    public void getAllBOsProperties(ObjectProperties props) throws RepositoryException {
        // Each name is read through its own connection.
        for (Enumeration e = getAllNames(); e.hasMoreElements(); )
            getBOProperties(props, (String) e.nextElement());
    }

    // ---- attributes

    /**
     * Makes an attribute for this definition, which must not have one of that name yet; it is
     * added with addAttribute.
     */
    public ReposBusObjSpecAttr createEmptyAttribute(String name, int ordinalPosition) throws RepositoryException {
        // Checks for a duplicate now and again in addAttribute, since another attribute of that
        // name may be added in between.
        checkNoAttribute(name);
        return new ReposBusObjSpecAttr(name, ordinalPosition);
    }

    /**
     * Goes through attributes(), so a stored definition's attributes are loaded before the name is
     * compared.
     */
    private void checkNoAttribute(String name) throws RepositoryException {
        for (Enumeration e = attributes().elements(); e.hasMoreElements(); )
            if (((ReposBusObjSpecAttr) e.nextElement()).getEntityName().equals(name))
                throw new RepositoryException(msg.generateMsg(2108, 6, "", "business object definition", getEntityName(),
                        "attribute", name));
    }

    public void addAttribute(ReposBusObjSpecAttr attr) throws RepositoryException {
        checkNoAttribute(attr.getEntityName());
        // Safe to use the field here because checkNoAttribute has just loaded the attributes.
        attributes.addElement(attr);
    }

    /**
     * Names are compared exactly; an unknown name throws ReposEntityNotFoundException.
     */
    public ReposBusObjSpecAttr getAttribute(String name) throws RepositoryException {
        for (Enumeration e = attributes().elements(); e.hasMoreElements(); ) {
            ReposBusObjSpecAttr attr = (ReposBusObjSpecAttr) e.nextElement();
            if (attr.getEntityName().equals(name))
                return attr;
        }
        throw new ReposEntityNotFoundException(msg.generateMsg(2101, 6, "", "attribute", name, "business object definition",
                getEntityName()));
    }

    public void deleteAttribute(String name) throws RepositoryException {
        // getAttribute loads the attributes first, so the removal acts on the loaded vector; the
        // stored row goes at the next write.
        attributes.removeElement(getAttribute(name));
    }

    public Enumeration getAllSpecAttributes() throws RepositoryException {
        return attributes().elements();
    }

    /**
     * The next three methods throw ReposEntityNotFoundException for an unknown attribute name.
     */
    public int getOrdinalPosition(String name) throws RepositoryException {
        return getAttribute(name).getOrdinalPosition();
    }

    public String getType(String name) throws RepositoryException {
        return getAttribute(name).getType();
    }

    public void updateOrdinalPosition(String name, int ordinalPosition) throws RepositoryException {
        getAttribute(name).setOrdinalPosition(ordinalPosition);
    }

    // ---- verbs

    public ReposVerb createVerb(String verbName) {
        // The verb is only made, under this definition's key; it belongs to the definition once
        // addVerb is called.
        return new ReposVerb(verbKey(), verbName, msgPrefix);
    }

    /**
     * Adds a verb to the definition; it may not have a verb of that name yet.
     */
    public void addVerb(ReposVerb verb) throws RepositoryException {
        // The duplicate check uses verbs directly, since retrieve has already read them.
        if (verbs.containsKey(verb.getEntityName()))
            throw new RepositoryException(msg.generateMsg(2108, 6, "", "business object definition", getEntityName(),
                    "verb", verb.getEntityName()));
        // Sets the key so that a verb made for another owner is stored under this definition when
        // it is written.
        verb.setJoinKey(verbKey());
        verbs.put(verb.getEntityName(), verb);
    }

    public void addVerb(String verbName) throws RepositoryException {
        addVerb(createVerb(verbName));
    }

    public ReposVerb getVerb(String verbName) throws RepositoryException {
        ReposVerb verb = (ReposVerb) verbs.get(verbName);
        if (verb == null)
            throw new ReposEntityNotFoundException(msg.generateMsg(2101, 6, "", "verb", verbName, "business object definition",
                    getEntityName()));
        return verb;
    }

    /**
     * getVerb throws for an unknown name before anything is removed; the stored verb is deleted at
     * the next write.
     */
    public void deleteVerb(String verbName) throws RepositoryException {
        getVerb(verbName);
        verbs.remove(verbName);
    }

    /**
     * Returns the live verbs, so adding or removing verbs while enumerating changes what the
     * enumeration sees.
     */
    public Enumeration getVerbEnumerator() {
        return verbs.elements();
    }

    public String getAppSpecificInfo() { return appSpecificInfo; }
    public void setAppSpecificInfo(String appSpecificInfo) { this.appSpecificInfo = appSpecificInfo; }
    public boolean getIsNewObject() { return isNewObject; }
    public void setIsNewObject(boolean isNewObject) { this.isNewObject = isNewObject; }
}
