/*
 * Stores each attribute of a business object definition as one row of CxReposBusObjSpecAttrs,
 * keyed by the owning definition's name, which callers pass in because the attribute does not hold
 * it. write inserts a row with the boolean flags converted by ReposTable.bool. loadFor reads a
 * definition's rows ordered by position and builds each attribute through the row constructor.
 * retrieveSubBOs and getAllAttributeNames are built on loadFor, and toObjectAttr copies an
 * attribute into the CxObjectAttr used at run time. isNewObject is true for attributes made in
 * memory and false once an attribute is read or written.
 */
package Server.RepositoryServices;

import PrineVel.CxObjectAttr;
import PrineVel.CxObjectAttrType;
import PrineVel.CxVector;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An attribute of a business object definition: its name, type (a simple type or the name of a
 * contained business object), position, key and required flags, cardinality, default value and
 * the text that tells the applications how to handle it.
 */
public class ReposBusObjSpecAttr extends RepositoryEntity
{
    static final String MY_TABLE_NAME = "CxReposBusObjSpecAttrs";
    /**
     * The row constructor reads by index in this order, 0 boName, 1 name, 2 type, 3 position and
     * so on up to 14 comments, and write passes its parameters in the same order.
     */
    static final String COLUMNS = "boName, name, type, position, isKey, isForeignKey, isRequired, isRequiredServerBound, "
            + "defaultValue, version, cardinality, relationshipType, maxLength, appSpecificInfo, comments";

    private String type;
    private int ordinalPosition;
    private boolean isKey;
    private boolean isForeignKey;
    private boolean isRequired;
    private boolean isRequiredServerBound;
    private String defaultValue;
    private String version;
    /**
     * New attributes start with single cardinality; an attribute read from a row takes the stored
     * value instead, which may be null.
     */
    private String cardinality = CxObjectAttr.SINGLE_CARDINALITY;
    private String relationshipType;
    private int maxLength;
    private String appSpecificInfo;
    private String comments;
    /**
     * True until the attribute is read from a row or written; setIsNewObject sets it from outside.
     */
    private boolean isNewObject = true;

    public ReposBusObjSpecAttr() {
        setReposObjType(REPOS_BUSOBJ_SPEC_ATTR);
        myTableName = MY_TABLE_NAME;
    }

    public ReposBusObjSpecAttr(String name, int ordinalPosition) {
        this();
        setEntityName(name);
        // The position is stored as given; nothing checks it against the other attributes.
        this.ordinalPosition = ordinalPosition;
    }

    /** Builds an attribute from a row of the table. */
    ReposBusObjSpecAttr(Object row) {
        // Name and position go through the other constructor first, so the defaults apply before
        // the remaining columns overwrite them.
        this(ReposTable.str(row, 1), ReposTable.num(row, 3));
        type = ReposTable.str(row, 2);
        isKey = ReposTable.bool(row, 4);
        isForeignKey = ReposTable.bool(row, 5);
        isRequired = ReposTable.bool(row, 6);
        isRequiredServerBound = ReposTable.bool(row, 7);
        defaultValue = ReposTable.str(row, 8);
        version = ReposTable.str(row, 9);
        cardinality = ReposTable.str(row, 10);
        relationshipType = ReposTable.str(row, 11);
        maxLength = ReposTable.num(row, 12);
        appSpecificInfo = ReposTable.str(row, 13);
        comments = ReposTable.str(row, 14);
        // An attribute read from the table counts as already stored.
        isNewObject = false;
    }

    public void initAccessors() {
        ReposTable.accessors(this, MY_TABLE_NAME, "boName");
    }

    public void createSchema(PersistentSession con) throws RepositoryException {
        // Boolean flags are stored as short text columns, converted by ReposTable.bool in both
        // directions.
        ReposTable.create(con, getConfiguredDbms(), MY_TABLE_NAME,
                "boName VARCHAR(80) not null, name VARCHAR(80) not null, type VARCHAR(80), position integer, isKey VARCHAR(6), "
                + "isForeignKey VARCHAR(6), isRequired VARCHAR(6), isRequiredServerBound VARCHAR(6), defaultValue VARCHAR(255), "
                + "version VARCHAR(30), cardinality VARCHAR(6), relationshipType VARCHAR(80), maxLength integer, "
                + "appSpecificInfo VARCHAR(2000), comments VARCHAR(2000)", "boName");
    }

    public void deleteAll(PersistentSession con) throws RepositoryException {
        ReposTable.run(con, "delete from " + MY_TABLE_NAME, null, MY_TABLE_NAME);
    }

    void write(PersistentSession con, String boName) throws RepositoryException {
        // The fifteen placeholders match the fifteen names in COLUMNS; the owner name comes from
        // the caller.
        ReposTable.run(con, "insert into " + MY_TABLE_NAME + " (" + COLUMNS + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                ReposTable.params(boName, getEntityName(), type, new Integer(ordinalPosition), ReposTable.bool(isKey),
                        ReposTable.bool(isForeignKey), ReposTable.bool(isRequired), ReposTable.bool(isRequiredServerBound),
                        defaultValue, version, cardinality, relationshipType, new Integer(maxLength), appSpecificInfo, comments),
                MY_TABLE_NAME);
        // Only a successful insert clears the new flag; if the insert throws, the flag is left
        // unchanged.
        isNewObject = false;
    }

    /**
     * Returns the attributes of a business object definition in the order of their position.
     */
    static Vector loadFor(PersistentSession con, String boName) throws RepositoryException {
        Vector attrs = new Vector();
        // Ordering by position makes the result follow the attributes' positions; a name with no
        // rows gives an empty vector.
        Vector rows = ReposTable.rows(con, "select " + COLUMNS + " from " + MY_TABLE_NAME + " where boName = ? order by position",
                ReposTable.params(boName), MY_TABLE_NAME);
        for (Enumeration e = rows.elements(); e.hasMoreElements(); )
            attrs.addElement(new ReposBusObjSpecAttr(e.nextElement()));
        return attrs;
    }

    /**
     * Returns the names of the business objects that the given one contains.
     */
    public Enumeration retrieveSubBOs(String boName) throws RepositoryException {
        Vector subs = new Vector();
        // One connection serves the lookup and is released even when it fails.
        PersistentSession con = getConnection();
        try {
            for (Enumeration e = loadFor(con, boName).elements(); e.hasMoreElements(); ) {
                ReposBusObjSpecAttr attr = (ReposBusObjSpecAttr) e.nextElement();
                // Types that are not simple name contained business objects; each one is added
                // once, in first-seen order. An attribute with a null type is not simple, so null
                // can appear once in the result.
                if (!attr.isSimpleType() && !subs.contains(attr.type))
                    subs.addElement(attr.type);
            }
        } finally {
            con.release();
        }
        return subs.elements();
    }

    /**
     * Returns the distinct attribute names of the given business object definitions.
     */
    public Enumeration getAllAttributeNames(CxVector boNames) throws RepositoryException {
        Vector names = new Vector();
        // All names share one connection. Names keep their first-seen order across definitions: A
        // with id and name and B with id and date give id, name, date.
        PersistentSession con = getConnection();
        try {
            for (Enumeration b = boNames.elements(); b.hasMoreElements(); )
                for (Enumeration e = loadFor(con, (String) b.nextElement()).elements(); e.hasMoreElements(); ) {
                    String name = ((ReposBusObjSpecAttr) e.nextElement()).getEntityName();
                    if (!names.contains(name))
                        names.addElement(name);
                }
        } finally {
            con.release();
        }
        return names.elements();
    }

    /**
     * True for a simple type such as integer or string, false for a contained business object.
     */
    public boolean isSimpleType() {
        // A null type counts as not simple; otherwise CxObjectAttrType.isSupportedType decides.
        return type != null && CxObjectAttrType.isSupportedType(type);
    }

    /**
     * Describes this attribute for the run-time definition of its business object.
     */
    CxObjectAttr toObjectAttr() throws CxObjectInvalidAttrException {
        // Names such as appText and containedObjectVersion in the initializer below are fields
        // inherited from CxObjectAttr; this attribute's own values are read through a, which keeps
        // them apart where the names coincide.
        final ReposBusObjSpecAttr a = this;
        return new CxObjectAttr(getEntityName(), type) {
            {
                // A null cardinality becomes single cardinality and null application text becomes
                // an empty string; the other fields are copied as they are.
                cardinality = a.cardinality == null ? SINGLE_CARDINALITY : a.cardinality;
                maxLength = a.maxLength;
                isKey = a.isKey;
                isForeignKey = a.isForeignKey;
                isRequired = a.isRequired;
                appText = a.appSpecificInfo == null ? "" : a.appSpecificInfo;
                defaultValue = a.defaultValue;
                containedObjectVersion = a.version;
                relationship = a.relationshipType;
                comments = a.comments;
            }
        };
    }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getOrdinalPosition() { return ordinalPosition; }
    public void setOrdinalPosition(int ordinalPosition) { this.ordinalPosition = ordinalPosition; }
    public boolean getIsKey() { return isKey; }
    public void setIsKey(boolean isKey) { this.isKey = isKey; }
    public boolean getIsForeignKey() { return isForeignKey; }
    public void setIsForeignKey(boolean isForeignKey) { this.isForeignKey = isForeignKey; }
    public boolean getIsRequired() { return isRequired; }
    public void setIsRequired(boolean isRequired) { this.isRequired = isRequired; }
    public boolean getIsRequiredServerBound() { return isRequiredServerBound; }
    public void setIsRequiredServerBound(boolean b) { this.isRequiredServerBound = b; }
    public String getDefaultValue() { return defaultValue; }
    public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getCardinality() { return cardinality; }
    public void setCardinality(String cardinality) { this.cardinality = cardinality; }
    public String getRelationshipType() { return relationshipType; }
    public void setRelationshipType(String relationshipType) { this.relationshipType = relationshipType; }
    public int getMaxLength() { return maxLength; }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public String getAppSpecificInfo() { return appSpecificInfo; }
    public void setAppSpecificInfo(String appSpecificInfo) { this.appSpecificInfo = appSpecificInfo; }
    public String getComments() { return comments; }
    public void setComments(String comments) { this.comments = comments; }
    public void setIsNewObject(boolean isNewObject) { this.isNewObject = isNewObject; }
}
