package PrineVel.SOAPServices;

/**
 * Constans for the SOAP handlers
 *
 */
public interface SOAPConstants {

    static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    // Namespaces
    static final String URI_SOAPREQUEST = "http://www.ibm.com/websphere/valredor/2002/SOAPRequest/";
    static final String URI_SOAPRESPONSE = "http://www.ibm.com/websphere/valredor/2002/SOAPResponse/";
    static final String UTI_CW = "http://www.ibm.com/websphere/valredor/2002/ComponentSchemas/";
    static final String URI_W3_XML = "http://www.w3.org/XML/1998/namespace/";
    static final String URI_W3_SCHEMA = "http://www.w3.org/2001/XMLSchema/";
    static final String URI_W3_INSTANCE = "http://www.w3.org/2001/XMLSchema-instance/";
    static final String URI_SAX_VALIDATION = "http://xml.org/sax/features/validation";
    static final String URI_SAX_NAMESPACES = "http://xml.org/sax/features/namespaces";
    static final String URI_SAX_NS_PREFIXES = "http://xml.org/sax/features/namespace-prefixes";
    /**
     * SOAP 1.1 envelope namespace; it must match incoming requests exactly.
     */
    static final String URI_SOAP_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String URI_SOAP_ENCODING = "http://schemas.xmlsoap.org/soap/encoding/";

    // Apache-specific fetaures and properties
    static final String SCHEMA_FEATURE = "http://apache.org/xml/features/validation/schema";
    static final String SCHEMA_FULL_CHECKING_FEATURE = "http://apache.org/xml/features/validation/schema-full-checking";
    static final String SCHEMA_LOCATION_PROPERTY = "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation";

    // Third-party classes
    static final String CLASS_SAX_PARSER = "org.apache.xerces.parsers.SAXParser";
    static final String CLASS_DOM_PARSER = "org.apache.xerces.parsers.DOMParser";

    // default encoding
    static final String DEFAULT_ENCODING = "UTF-8";

    // Default schema etnesion and namespace id
    static final String DEFAULT_SCHEMA_EXT = ".xsd";
    /**
     * No default schema namespace id is set; callers must allow for null.
     */
    static final String DEFAULT_SCHEMA_ID = null;

    // Prefixes
    static final String PREFIX_BO = "bo";
    static final String PREFIX_BX = "bx";
    static final String PREFIX_XS = "xs";
    static final String PREFIX_XML = "xml";
    static final String PREFIX_XMLNS = "xmlns";

    // Text
    static final String TXT_ZERO = "0";
    static final String TXT_ONE = "1";
    static final String TXT_TRUE = "true";
    static final String TXT_FALSE = "false";
    static final String TXT_VERSION = "version";
    static final String TXT_VERSION_ZERO = "0.0.0";

    // Simple types
    static final String TYPE_BOOLEAN = "boolean";
    static final String TYPE_DATE = "date";
    static final String TYPE_DOUBLE = "double";
    static final String TYPE_FLOAT = "float";
    static final String TYPE_INTEGER = "int";
    static final String TYPE_NMTOKEN = "NMTOKEN";
    static final String TYPE_STRING = "string";
    static final String TYPE_TOKEN = "token";
    static final String TYPE_POSITIVE_INT = "positiveInteger";
    static final String TYPE_UNSIGNED = "unsignedInt";

    // XML schema tokens
    static final String XS_SCHEMA = "schema";
    static final String XS_IMPORT = "import";
    static final String XS_NAMESPACE = "namespace";
    static final String XS_SCHEMA_LOCATION = "schemaLocation";
    static final String XS_TARGET_NAMESPACE = "targetNamespace";
    static final String XS_FORM_DEFAULT = "elementFormDefault";
    static final String XS_QUALIFIED = "qualified";
    static final String XS_UNQUALIFIED = "unqualified";
    static final String XS_ELEMENT = "element";
    static final String XS_NAME = "name";
    static final String XS_TYPE = "type";
    static final String XS_REF = "ref";
    static final String XS_MIN_OCCURS = "minOccurs";
    static final String XS_MAX_OCCURS = "maxOccurs";
    static final String XS_SEQUENCE = "sequence";
    static final String XS_COMPLEX_TYPE = "complexType";
    static final String XS_SIMPLE_TYPE = "simpleType";
    static final String XS_RESTRICTION = "restriction";
    static final String XS_BASE = "base";
    static final String XS_ENUMERATION = "enumeration";
    static final String XS_VALUE = "value";
    static final String XS_MAX_LENGTH = "maxLength";
    static final String XS_ANNOTATION = "annotation";
    static final String XS_DOCUMENTATION = "documentation";
    static final String XS_APPINFO = "appinfo";
    static final String XS_ATTRIBUTE = "attribute";
    static final String XS_ATTRIBUTE_GROUP = "attributeGroup";
    static final String XS_USE = "use";
    static final String XS_DEFAULT = "default";
    static final String XS_REQUIRED = "required";
    static final String XS_UNBOUNDED = "unbounded";
    static final String XS_UNIQUE = "unique";
    static final String XS_SELECTOR = "selector";
    static final String XS_FIELD = "field";
    static final String XS_XPATH = "xpath";

    // SOAP Fault error numbers
    static final int ERR_PARSE_ERROR = 36501;
    static final int ERR_MALFORMED_REQUEST = 36503;
    static final int ERR_SERVER_INTERNAL_FAILURE = 36506;
    static final int ERR_REQUEST_FAILED = 36507;
    
    /**
     * Upper size bound for building a DOM: 20,000,000, in whatever unit the callers measure.
     */
    static final int MAXSIZEFORDOM = 20000000;
    
    /*
    ** SOAP Node information Constant values
    */

    // Server Name
    static final String DEFAULT_SERVER_NAME = "ValreDor";

    // Server Version
    static final String DEFAULT_SERVER_VERSION = "4.2.0.0";

    /***********************************************************************
    **
    ** SOAP specific Constants
    **
    ***********************************************************************/

    // Document Type
    static final String DOCUMENT_TYPE_SOAP = "SOAP";

    // The Envelope node NS prefix suffix
    static final String SOAP_ENV_STRING = "SOAP-ENV";

    // The XML namespace prefix
    static final String IBMCW_NS_PREFIX = "t";

    /*
    ** SOAP Node Tag Names for SOAPNodeStructure
    */
    static final String ENVELOPE_NODE_TAGNAME = SOAP_ENV_STRING + ":" + "envelope";

    // The SOAP Header node tagname
    static final String HEADER_NODE_TAGNAME = SOAP_ENV_STRING + ':' + "Header";

    // The SOAP Body node tagname
    static final String BODY_NODE_TAGNAME = SOAP_ENV_STRING + ':' + "Body";

    // The SOAP encodingStyle attribute tagname
    static final String ENCODINGSTYLE = "encodingStyle";

    // The SOAP mustUnderstand atribute tagname
    static final String MUSTUNDERSTAND = SOAP_ENV_STRING + ':' + "mustUnderstand";

    /*
    ** SOAP header Tag Names
    */

    // The authenticationInformation node tagname
    static final String AUTHENTICATIONINFORMATION_NODE_TAGNAME = IBMCW_NS_PREFIX + ':'
    + "authenticationInformation";

    // The single value session node tagname
    static final String SESSION_NODE_TAGNAME = IBMCW_NS_PREFIX + ":" + "session";

    // The operationInformation node tagname
    static final String OPERATIONINFO_NODE_TAGNAME = IBMCW_NS_PREFIX + ":"
    + "operationInformation";

    // The single value targetModuleName node tagname
    static final String TARGETMODULENAME_NODE_TAGNAME = IBMCW_NS_PREFIX + ":"
    + "targetModuleName";

    // The single value stargetOperationName node tagname
    static final String TARGETOPERATIONNAME_NODE_TAGNAME = IBMCW_NS_PREFIX + ":"
    + "targetOperationName";

    // The single value stargetSubOperationName node tagname
    static final String TARGETSUBOPERATIONNAME_NODE_TAGNAME = IBMCW_NS_PREFIX + ":"
    + "targetSubOperationName";

    // The bookKeeping node tagname
    static final String BOOKKEEPINGINFORMATION_NODE_TAGNAME = IBMCW_NS_PREFIX + ":"
    + "bookKeepingInformation";

    // The single value completedDateTime node tagname
    static final String COMPLETEDDATETIME_NODE_TAGNAME = IBMCW_NS_PREFIX + ":"
    + "completedDateTime";

    // The single value invokeDateTime node tagname
    static final String INVOKEDATETIME_NODE_TAGNAME = IBMCW_NS_PREFIX + ":" + "invokeDateTime";

    // The clientInformation node tagname
    static final String CLIENTINFORMATION_NODE_TAGNAME = IBMCW_NS_PREFIX + ":"
    + "clientInformation";

    // The singlevalue clientTool node tagname
    static final String CLIENTTOOL_NODE_TAGNAME = IBMCW_NS_PREFIX + ":" + "clientTool";

    // The single value clientVersion node tagname
    static final String CLIENTVERSION_NODE_TAGNAME = IBMCW_NS_PREFIX + ":" + "clientVersion";

    // The serverInformation node tagname
    static final String SERVERINFORMATION_NODE_TAGNAME = IBMCW_NS_PREFIX + ":"
    + "serverInformation";

    // The single value serverName node tagname
    static final String SERVERNAME_NODE_TAGNAME = IBMCW_NS_PREFIX + ":" + "serverName";

    // The single value serverVersion node tagname
    static final String SERVERVERSION_NODE_TAGNAME = IBMCW_NS_PREFIX + ":" + "serverVersion";

    /*
    ** SOAP Body Tag Names
    */

    // The fault node tagname
    static final String FAULT_NODE_TAGNAME = SOAP_ENV_STRING + ":" + "Fault";

    // The single value faultcode node tagname
    static final String FAULTCODE_NODE_TAGNAME = SOAP_ENV_STRING + ":" + "faultcode";

    // The single value faultstring node tagname
    static final String FAULTSTRING_NODE_TAGNAME = SOAP_ENV_STRING + ":" + "faultstring";

    // The single value faultactor node tagname
    static final String FAULTACTOR_NODE_TAGNAME = SOAP_ENV_STRING + ":" + "faultactor";

    // The faultdetail node tagname
    static final String FAULTDETAIL_NODE_TAGNAME = SOAP_ENV_STRING + ':' + "faultdetail";

    // The single value serverLocale node tagname
    static final String SERVERLOCALE_NODE_TAGNAME = IBMCW_NS_PREFIX + ':' + "serverLocale";

    // The errorInformation node tagname
    static final String ERRORINFORMATION_NODE_TAGNAME = IBMCW_NS_PREFIX + ':'
    + "errorInformation";

    // The single value errorNumber node tagname
    static final String ERRORNUMBER_NODE_TAGNAME = IBMCW_NS_PREFIX + ':' + "errorNumber";

    // The single value errrosString node tagname
    static final String ERRORSTRING_NODE_TAGNAME = IBMCW_NS_PREFIX + ':' + "errosString";

    // The single value errorExplaination node tagname
    static final String ERROREXPLAINATION_NODE_TAGNAME = IBMCW_NS_PREFIX + ':'
    + "errorExplaination";

    /*
    ** SOAP Specified Fault String Values
    */

    // SOAP fault code string versionMismatch - Faultcode
    static final String SOAP_FC_VERSIONMISMATCH = "VersionMismatch";

    // SOAP fault code string mustUnderstand - Faultcode
    static final String SOAP_FC_MUSTUNDERSTAND = "MustUnderstand";

    // SOAP fault code string Client - Faultcode
    static final String SOAP_FC_CLIENT = "Client";

    // SOAP fault code string Server - Faultcode
    static final String SOAP_FC_SERVER = "Server";


    static final String URI_REPOS_QUERY = "http://www.ibm.com/websphere/valredor/2002/ReposQuery/";
    static final String REPOS_QUERY_PREFIX = "Q";
    /**
     * This concatenation adds no colon, so the result is "QReposQuery". It is not a prefixed
     * qualified name.
     */
    static final String REPOS_QUERY_TAGNAME = REPOS_QUERY_PREFIX + "ReposQuery";

    static final String RQ_ATTR_OPTIONS = "options";
    static final String RQ_ATTR_NAME = "name";
    static final String RQ_ATTR_TYPE = "type";
    static final String RQ_ATTR_VERSION = "version";
    static final String RQ_ATTR_STRUCTURE_VERSION = "structureVersion";
    static final String RQ_ARTIFACT_TAGNAME = "artifact";
    static final String RQ_SUMMARY_TAGNAME = "summary";

    static final String RQ_SOAP_MODULE = "ReposQuery";
    static final String OP_DEPLOY = "deploy";
    static final String OP_ZIPTEST = "ziptest";
    static final String OP_UPDATE = "update";
}
