package PrineVel.xbom.bx;

/**
 * Names used in the XML documents of business object definitions and
 * business objects.  A definition is an XML schema: one complex type per
 * business object, whose application information holds the version, the
 * verbs and, for each element, the attribute properties.
 */
public interface BusObjSpecConstants
{
    public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
    /**
     * Includes the colon: XSD_PREFIX + SCHEMA gives "xsd:schema".
     */
    public static final String XSD_PREFIX = "xsd:";

    public static final String SCHEMA = "schema";
    public static final String COMPLEX_TYPE = "complexType";
    public static final String SEQUENCE = "sequence";
    public static final String ELEMENT = "element";
    public static final String ANNOTATION = "annotation";
    public static final String APPINFO = "appinfo";

    /** Application information of a definition. */
    public static final String BO_DEFINITION = "BusinessObjectDefinition";
    /**
     * Verb, Attribute and BusinessObjectDefinition are written without a prefix, in no namespace.
     * BusObjSpecXMLReader finds them by local name in any namespace.
     */
    public static final String VERB = "Verb";

    /** Application information of an attribute. */
    public static final String ATTRIBUTE = "Attribute";

    public static final String NAME = "name";
    public static final String TYPE = "Type";
    public static final String VERSION = "Version";
    public static final String APP_SPECIFIC_INFO = "AppSpecificInfo";
    public static final String MIN_OCCURS = "minOccurs";
    public static final String MAX_OCCURS = "maxOccurs";
    /**
     * Value of maxOccurs for an attribute of multiple cardinality.
     */
    public static final String UNBOUNDED = "unbounded";
}
